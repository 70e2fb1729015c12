/*
 * Places the subclass content inside a NestedScrollView below a shared header in
 * activity_base_main. onCreate registers with AppManager, locks portrait, applies the status bar
 * style from setUi, installs the base layout, finds the header, scroll view and loading views,
 * registers with EventBus and wires the arrow and right text. The loading panel belongs to the
 * base layout, so it is usable before setContentView; setLoadingError swaps its spinner for a
 * message and showLoadingLayout restores both. setContentView adds the child, binds ButterKnife
 * and calls initData, and onDestroy undoes the registrations.
 */
package com.eb.baselibrary.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.eb.baselibrary.R;
import com.eb.baselibrary.util.AppManager;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.StatusBarUtil;
import com.eb.baselibrary.widget.SignView;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseScrollActivity extends BaseToastActivity {
    private RelativeLayout ll_header;
    private SignView signView;
    private TextView tvTitle;
    private TextView tvRight;
    /**
     * Status bar style codes read by setStateBarUi; setUi picks TRANSPARENCYBARLIGHT (4) by
     * default.
     */
    protected final int TRANSPARENCYBAR = 0;
    protected final int SETSTATUSBARCOLOR = 1;
    protected final int STATUSBARLIGHTMODE = 2;
    protected final int STATUSBARDARKMODE = 3;
    protected final int TRANSPARENCYBARLIGHT = 4;

    /**
     * Runs from onCreate before setContentView, so titleBarIsGone and setTitleText see only the
     * header views.
     */
    private void initBaseView() {
        ll_header.setVisibility(titleBarIsGone() ? View.GONE : View.VISIBLE);
        signView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                onBackClick();
            }
        });

        // A null title becomes an empty string; setTitleText() is called twice here.
        tvTitle.setText(setTitleText() == null ? "" : setTitleText());

        tvRight.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                onRightClick();
            }
        });

    }

    public void onRightClick() {
    }

    /**
     * Default back action closes the activity; the arrow is the only header view routed here.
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
        Log.e(tag, text);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setStateBarUi(setUi());
        // Calls the superclass directly because the override below adds to scrollView, which has
        // not been found yet.
        super.setContentView(R.layout.activity_base_main);
        ll_header = (RelativeLayout) findViewById(R.id.ll_header);
        signView = (SignView) findViewById(R.id.arrowView);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loadingProgressBar);
        tvLoadingText = (TextView) findViewById(R.id.tvLoadingText);
        // Saved from the layout so showLoadingLayout can put the text back after setLoadingError
        // replaced it.
        loadingDefaultText = tvLoadingText.getText();
        EventBus.getDefault().register(this);
        initBaseView();
    }

    private NestedScrollView scrollView;
    public View childView;

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the child's own root params are dropped and full-size
        // params are supplied here.
        childView = getLayoutInflater().inflate(layoutResID, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        scrollView.addView(childView, params);
        // Bound after the child is attached so its views can be found through the activity;
        // initData then runs with them ready.
        ButterKnife.bind(this);
        initData();
    }

    ProgressBar loadingProgressBar;
    TextView tvLoadingText;
    private LinearLayout loadingLayout;
    private CharSequence loadingDefaultText;

    /**
     * Leaves the panel's visibility unchanged; it only hides the spinner and shows the message.
     */
    public void setLoadingError(String sss) {
        loadingProgressBar.setVisibility(View.GONE);
        tvLoadingText.setText(sss);
    }

    /**
     * Undoes setLoadingError before showing the panel.
     */
    public void showLoadingLayout() {
        loadingProgressBar.setVisibility(View.VISIBLE);
        tvLoadingText.setText(loadingDefaultText);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoadingLayout() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 右边按钮的文字
     *
     * @param text
     */
    public void setRightText(String text) {
        tvRight.setText(text);
    }

    /**
     * 右边按钮的文字颜色
     *
     * @param color
     */
    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }


    public void setStateBarUi(int setSateType) {
        // Codes outside 0 to 4 leave the status bar unchanged; SETSTATUSBARCOLOR passes the
        // resource id from setStateBarColor.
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
    }

    ;

    /**
     * 状态栏颜色 SETSTATUSBARCOLOR 时设置颜色
     *
     * @return
     */
    protected int setStateBarColor() {
        // A resource id, used only when setUi returns SETSTATUSBARCOLOR.
        return R.color.color;
    }

    protected abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register and addActivity calls in onCreate.
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Read during onCreate; null gives an empty title. The titleBarIsGone below is read then too,
     * true hiding the header.
     */
    protected abstract String setTitleText();

    /**
     * true:标题不显示  false显示
     *
     * @return
     */
    public abstract boolean titleBarIsGone();
}
