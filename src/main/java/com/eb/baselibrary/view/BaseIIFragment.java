/*
 * Has no lazy loading: each onCreateView inflates setLayoutId, binds ButterKnife, registers with
 * EventBus and calls initData at once, and onDestroyView unregisters, so registration follows the
 * view's life rather than the fragment's. A LoadingPregressDialog is made on first use and reused,
 * and toasts go through ToastUtils.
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

import com.eb.baselibrary.R;
import com.eb.baselibrary.dialog.LoadingPregressDialog;
import com.eb.baselibrary.util.NetWorkUtil;
import com.eb.baselibrary.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class BaseIIFragment extends Fragment {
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view each time, unlike BaseFragment, so initData runs again whenever the view is
        // recreated.
        View view = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取布局ID
     *
     * @return 布局资源ID
     */
    protected int setLayoutId() {
        // Default layout when a subclass does not override this.
        return R.layout.fragment_base;
    }

    public void initData() {
    }

    LoadingPregressDialog loadingDialog;

    /**
     * 显示加载状态
     */
    public void showProgressDialog() {
        if (isActivityFinish()) {
            return;
        }

        if (loadingDialog == null) {
            // Built with the activity current at first use and kept for later calls.
            loadingDialog = new LoadingPregressDialog.Builder(getActivity(), null).create();
        }
        // Prevents a second show while one is on screen.
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }

    /**
     * 取消显示dialog
     */
    public void dismissProgressDialog() {
        // Skipped once the activity is destroyed or detached, leaving the dialog as it is.
        if (getActivity() == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed())) {
            return;
        }
        // Null when showProgressDialog never got past its checks.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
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
        if (!NetWorkUtil.isOnline(getContext())) {
            // Shows a toast as a side effect when offline.
            showErrorToast("未连接到网络");
            return false;
        }
        return true;
    }
    public void showErrorToast(String s) {
        showToast(s);
    }

    public void showSuccessToast(String s) {
        showToast(s);
    }

    public void showTipToast(String s) {
        showToast(s);
    }

    /**
     * Skipped when the fragment is detached.
     */
    public void showToast(String s) {
        if (getActivity() == null) {
            return;
        }
        ToastUtils.getInstanse().showText(getActivity(), s);
    }
}
