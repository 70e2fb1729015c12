/*
 * Wraps every subclass screen in a shared layout: a header with back arrow, left text, title and
 * right text, with the subclass content and stacked loading and network-error overlays beneath it.
 * onCreate registers the activity with AppManager, locks portrait, applies the status bar style
 * chosen by setUi, installs the base layout, finds the header views, registers with EventBus and
 * wires the header clicks. The subclass then calls setContentView(int), which places its layout
 * below the header, adds the overlays, binds ButterKnife and calls initData. EventBus messages
 * reach handlerEventMessage on the main thread, and onDestroy undoes both registrations.
 */
package com.eb.baselibrary.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.eb.baselibrary.R;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.AppManager;
import com.eb.baselibrary.util.NetWorkUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.StatusBarUtil;
import com.eb.baselibrary.widget.SignView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BaseToastActivity {
    /**
     * Public so callers can restyle or hide the header directly; it is the R.id.ll_header
     * container that setTitleBarView empties.
     */
    public RelativeLayout rl_header;
    private SignView signView;
    private TextView tvTitle;
    private TextView tvLeft;
    private TextView tvRight;
    protected InputMethodManager inputMethodManager;
    /**
     * Status bar style codes read by setStateBarUi; setUi returns one of them,
     * TRANSPARENCYBARLIGHT (4) by default.
     */
    protected final int TRANSPARENCYBAR = 0;
    protected final int SETSTATUSBARCOLOR = 1;
    protected final int STATUSBARLIGHTMODE = 2;
    protected final int STATUSBARDARKMODE = 3;
    protected final int TRANSPARENCYBARLIGHT = 4;
    private ProgressBar loadingProgressBar;
    private TextView tvRefresh;
    private TextView tvNetExceptionText;
    private ImageView netExceptionImegeView;
    private TextView netExceptionDesc;
    private View childView;
    private RelativeLayout rlRoot;
    private View view;
    /**
     * Runs at the end of onCreate, before the subclass has called setContentView, so
     * titleBarIsGone and setTitleText are evaluated while only the header views exist.
     */
    private void initBaseView() {
        rl_header.setVisibility(titleBarIsGone()?View.GONE:View.VISIBLE);
        // The arrow and the left text both route to onBackClick, so overriding that one method
        // changes both.
        signView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                onBackClick();
            }
        });
        tvLeft.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                onBackClick();
            }
        });
        // A null title becomes an empty string; setTitleText() is called twice here, so any side
        // effect in an implementation happens twice.
        tvTitle.setText(setTitleText()==null?"":setTitleText());

        tvRight.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                onRightClick();
            }
        });

    }

    /**
     * Hook for the right header text; does nothing unless a subclass overrides it.
     */
    public void onRightClick() {
    }

    /**
     * Default back action closes the activity; override it to intercept or confirm first.
     */
    public void onBackClick() {
        finish();
    }

    /**
     * 日志输出
     *
     * @param tag
     * @param text
     */
    public void logoutput(String tag, String text) {
        // Logs at error level for every message, whatever its importance.
        Log.e(tag, text);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setStateBarUi(setUi());
        // Calls the superclass version directly because this class's own setContentView override
        // adds to rlRoot, which is still null at this point.
        super.setContentView(R.layout.activity_base_noscroll_main);
        // These lookups must follow the layout install above, or every findViewById returns null.
        rl_header = (RelativeLayout) findViewById(R.id.ll_header);
        signView = (SignView) findViewById(R.id.arrowView);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        rlRoot = (RelativeLayout) findViewById(R.id.rlRoot);
        view = findViewById(R.id.view);
        // Registration is undone in onDestroy; the subscriber method is Event below.
        EventBus.getDefault().register(this);
        initBaseView();
        // hideSoftKeyboard relies on this field, so it must not be called before onCreate
        // finishes.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the root layout params of the child's XML, so
        // full-size params are built here instead. Every call adds another child and another pair
        // of overlays to rlRoot and repoints the fields at the newest ones.
        childView = getLayoutInflater().inflate(layoutResID, null);
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        // Keeps the content below the header rather than under it.
        params.addRule(RelativeLayout.BELOW, R.id.ll_header);
        rlRoot.addView(childView,params);
        // Until this method runs these overlay fields are null, so showLoadingLayout,
        // hideLoadingLayout and showNetException need setContentView to have been called first.
        loadingLayout = getLayoutInflater().inflate(R.layout.layout_loading, null);
        netExceptionLayout = getLayoutInflater().inflate(R.layout.layout_net_exception, null);
        tvRefresh = (TextView) netExceptionLayout.findViewById(R.id.tvRefresh);
        tvNetExceptionText = (TextView) netExceptionLayout.findViewById(R.id.tvNetExceptionText);
        netExceptionImegeView = (ImageView) netExceptionLayout.findViewById(R.id.netExceptionImegeView);
        netExceptionDesc = (TextView) netExceptionLayout.findViewById(R.id.netExceptionDesc);
        loadingProgressBar= (ProgressBar) loadingLayout.findViewById(R.id.loadingProgressBar);

        // Reuses the same params object, so both overlays also fill the area below the header;
        // being added after the child, they draw on top of it.
        params.addRule(RelativeLayout.BELOW, R.id.ll_header);
        rlRoot.addView(loadingLayout,params);
        rlRoot.addView(netExceptionLayout,params);
        // Retry path: hide the error, show the loading overlay, then let the subclass reload;
        // refreshNet must later call hideLoadingLayout or showNetException to end the loading
        // state.
        tvRefresh.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                netExceptionLayout.setVisibility(View.GONE);
                showLoadingLayout();
                refreshNet();
            }
        });
        // The error overlay starts hidden; the loading overlay keeps whatever visibility its
        // layout gives it.
        netExceptionLayout.setVisibility(View.GONE);
        // Binding comes after the child is in the hierarchy so ButterKnife can find the child
        // layout's views through the activity.
        ButterKnife.bind(this);
        // initData therefore runs inside the subclass's setContentView call, with views already
        // bound.
        initData();
    }
    private View loadingLayout;
    private View netExceptionLayout;
    public void showLoadingLayout(){
        loadingLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Hides both overlays, which is also how showNetException clears the spinner before showing
     * the error.
     */
    public void hideLoadingLayout(){
        loadingLayout.setVisibility(View.GONE);
        netExceptionLayout.setVisibility(View.GONE);
    }

    protected abstract void refreshNet();

    /**
     * 右边按钮的文字
     * @param text
     */
    public void setRightText(String text) {
        tvRight.setText(text);
    }/**
     * 左边按钮的文字
     * @param text
     */
    public void setLeftText(String text) {
        // Replaces the arrow with text; tvLeft already routes to onBackClick.
        signView.setVisibility(View.GONE);
        tvLeft.setText(text);
    }
    /**
     * 右边按钮的文字颜色
     * @param color
     */
    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }
    //移动位置修改
    public void movingSetTitleText(String text) {
        // Same effect as setTitleText(String) but public.
        tvTitle.setText(text);
    }

    /**
     * Removes the arrow, title and side texts from the header, so the title and side-text setters
     * and their click hooks have no visible effect afterwards.
     */
    public void setTitleBarView(View view) {
        rl_header.removeAllViews();
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        rl_header.addView(view, params);
    }
    /**
     * Always shows the no-network image and fixed text, whatever the connection state.
     */
    public void showNetException() {
        hideLoadingLayout();
        netExceptionLayout.setVisibility(View.VISIBLE);
        netExceptionImegeView.setImageResource(R.mipmap.net_no);
        netExceptionDesc.setText("网络竟然崩溃了");
    }
    public void showNetException(String desc) {
        hideLoadingLayout();
        netExceptionLayout.setVisibility(View.VISIBLE);
        // Chooses by live connectivity: online shows the system-error image with desc, while
        // offline ignores desc and shows the same image and text as the no-argument version.
        boolean online = NetWorkUtil.isOnline(getActivity());
        if(online){
            netExceptionImegeView.setImageResource(R.mipmap.icon_sys_error);
            netExceptionDesc.setText(desc);
        }else{
            netExceptionImegeView.setImageResource(R.mipmap.net_no);
            netExceptionDesc.setText("网络竟然崩溃了");
        }
    }
    protected void setTitleText(String text) {
        tvTitle.setText(text);
    }

    /**
     * 标题文字颜色
     * @param color
     */
    public void setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }
    public void setBackColor(int color) {
        // Colours the back arrow drawn by SignView, not the left text.
        signView.setColor(color);
    }



    public void setBarBackgroundColor(int color) {
        rl_header.setBackgroundColor(color);
    }

    public void setLineViwGone(){
        view.setVisibility(View.GONE);
    }

    /**
     * 设置状态栏UI
     *
     * @param setSateType TRANSPARENCYBAR 全透明状态栏,STATUSBARLIGHTMODE 亮色系状态栏,STATUSBARDARKMODE 暗色系状态栏,SETSTATUSBARCOLOR 默认透明状态颜色
     */
    public void setStateBarUi(int setSateType) {
        // Any code other than 0 to 4 leaves the status bar as it is. For SETSTATUSBARCOLOR the
        // value from setStateBarColor, a color resource id, is passed to StatusBarUtil.
        switch (setSateType) {
            case TRANSPARENCYBAR:
                //全透明状态栏
                StatusBarUtil.transparencyBar(this);
                break;
            case STATUSBARLIGHTMODE:
                //亮色系状态栏
                StatusBarUtil.statusBarLightMode(this, StatusBarUtil.androidSystem(this));
                break;
            case STATUSBARDARKMODE:
                //暗色系状态栏
                StatusBarUtil.statusBarDarkMode(this, StatusBarUtil.androidSystem(this));
                break;
            case SETSTATUSBARCOLOR:
                //透明状态颜色
                StatusBarUtil.setStatusBarColor(this, setStateBarColor());
                break;
            case TRANSPARENCYBARLIGHT:
                //全透明状态栏模式，黑色字体
                StatusBarUtil.transparencyBarLight(this);
                break;
            default:
                new RuntimeException("The status bar does not change.");
        }
    }

    /**
     * Read once in onCreate before the layout is installed; override to pick another style code.
     */
    protected int setUi() {
        return TRANSPARENCYBARLIGHT;
    };

    /**
     * 状态栏颜色 SETSTATUSBARCOLOR 时设置颜色
     *
     * @return
     */
    protected int setStateBarColor() {
        // Returns a resource id, not a color value; only used when setUi returns
        // SETSTATUSBARCOLOR.
        return R.color.color;
    }

    /**
     * Called from setContentView(int) after ButterKnife binding.
     */
    protected abstract void initData();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, as finishActivity pairs with addActivity.
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Delivered on the main thread, so handlerEventMessage may touch views; subclasses override
     * that method rather than this subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        handlerEventMessage(event);
    }

    public void handlerEventMessage(MessageEvent event) {

    }

    protected void hideSoftKeyboard() {
        // Compares the whole softInputMode, which carries both state and adjust flags; a window
        // set to stateHidden plus adjustResize does not equal SOFT_INPUT_STATE_HIDDEN and is still
        // processed. Without a focused view there is no window token and nothing is done.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns this typed as BaseActivity, used where a Context is needed, such as the connectivity
     * check in showNetException.
     */
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Read during onCreate; returning null gives an empty title. The abstract titleBarIsGone below
     * is read at the same time, true hiding the header.
     */
    protected abstract String setTitleText();

    /**
     * true:标题不显示  false显示
     *
     * @return
     */
    public abstract boolean titleBarIsGone();
}
