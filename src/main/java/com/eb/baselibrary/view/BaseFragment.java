/*
 * Loads lazily: the layout is inflated once and cached, and initData runs only when the view
 * exists and the fragment is either visible to the user or set to preload. onCreateView and
 * setUserVisibleHint both call isCanLoadData, which runs initUi to bind ButterKnife, register with
 * EventBus and call initData, then clears the flags so later calls do nothing. Toasts go through
 * MToast centred on screen, and the progress dialog through MProgressDialog with one shared
 * config.
 */
package com.eb.baselibrary.view;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.NetWorkUtil;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.MToast;
import com.maning.mndialoglibrary.config.MDialogConfig;
import com.maning.mndialoglibrary.config.MToastConfig;
import com.maning.mndialoglibrary.listeners.OnDialogDismissListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    private View view;

    /**
     * Shared by both showProgressDialog variants: back press cancels the dialog, touches outside
     * do not, and the dismiss listener does nothing.
     */
    MDialogConfig mDialogConfig = new MDialogConfig.Builder()
            .setMinWidthAndHeight(50, 50)
            .isWindowFullscreen(true)
            .isCanceledOnTouchOutside(false)
            .isCancelable(true)
            .setCornerRadius(5)
            .setStrokeWidth(2)
            .setProgressWidth(2)
            .setProgressRimWidth(4)
            .setTextSize(15)
            .setPadding(40, 20, 40, 20)
            .setOnDialogDismissListener(new OnDialogDismissListener() {
                @Override
                public void onDismiss() {
                }
            })
            .build();
    MToastConfig config = new MToastConfig.Builder()
            .setGravity(MToastConfig.MToastGravity.CENTRE)
            .build();


    /**
     * 日志输出
     *
     * @param tag
     * @param text
     */
    public void logoutput(String tag, String text) {
        Log.e(tag, text);
    }

    /**
     * 获取布局ID
     *
     * @return 布局资源ID
     */
    protected abstract int setLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because onCreateView may return the cached view, and subclasses may still want the
        // creation bundle.
        this.savedInstanceState = savedInstanceState;
    }

    private Bundle savedInstanceState;

    protected Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is never reset to null, so later calls return the same view without inflating
        // or calling isCanLoadData again.
        if (view == null) {
            view = inflater.inflate(setLayoutId(), container, false);
            isInit = true;
            isCanLoadData();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: 销毁了");
        super.onDestroy();
        isInit = false;
        isLoad = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    public void isCanLoadData() {
        if (!isInit) {
            return;
        }
        // Preloading skips the visibility test, so initData runs as soon as the view is created.
        if (isOpenPreLoad) {
            isLoad = true;
            initUi();
        } else if (getUserVisibleHint()) {
            isLoad = true;
            initUi();
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }

    private void initUi() {
        // Binding needs the cached view, which is why this only runs after onCreateView has set
        // isInit.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initData();
        // With isInit false every later isCanLoadData call returns at once, so initData runs at
        // most once per fragment instance.
        isLoad = false;
        isInit = false;
    }


    /**
     * All three variants share showToast, so they look the same.
     */
    public void showErrorToast(String s) {
        showToast(s);
    }

    public void showSuccessToast(String s) {
        showToast(s);
    }

    public void showTipToast(String s) {
        showToast(s);
    }

    public void showToast(String s) {
        // Skipped when the fragment is detached, as MToast needs an activity.
        if (getActivity() == null) {
            return;
        }
        MToast.makeTextShort(getActivity(), s, config);
    }

    /**
     * 显示加载状态
     */
    public void showProgressDialog() {
        // No dialog for a detached, finishing or destroyed activity.
        if (isActivityFinish()) {
            return;
        }
        MProgressDialog.showProgress(getActivity(), "加载中...", mDialogConfig);
    }

    /**
     * 显示加载状态
     */
    public void showProgressDialog(String text) {
        if (isActivityFinish()) {
            return;
        }
        MProgressDialog.showProgress(getActivity(), text, mDialogConfig);
    }

    /**
     * 取消显示dialog
     */
    public void dismissProgressDialog() {
        // Static dismissal, so it has no activity check and runs even after detach.
        MProgressDialog.dismissProgress();
    }

    public boolean isActivityFinish() {
        if (getActivity() == null) {
            //当前Fragment没有和Activity关联
            return true;
        } else {
            //Activity是否已结束运行或已销毁
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // isDestroyed exists only from API 17; older versions can only test isFinishing.
                return getActivity().isFinishing() || getActivity().isDestroyed();
            } else {
                return getActivity().isFinishing();
            }
        }
    }

    /**
     * 判断是否联网
     *
     * @return
     */
    public boolean isOnline() {
        // Shows a toast as a side effect when offline.
        if (!NetWorkUtil.isOnline(getContext())) {
            showErrorToast("未连接到网络");
            return false;
        }
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        handlerEventMessage(event);
    }

    public void handlerEventMessage(MessageEvent event) {

    }

    protected final String TAG = "LazyLoadFragment";

    /**
     * 初始化数据
     */
    protected abstract void initData();

    protected boolean isInit = false;
    protected boolean isLoad = false;
    /**
     * Set before the view is created to load without waiting for visibility.
     */
    public boolean isOpenPreLoad = false;

    /**
     * 停止加载数据
     */
    private void stopLoad() {
    }

}
