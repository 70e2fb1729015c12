package com.eb.baselibrary.view;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.eb.baselibrary.dialog.LoadingPregressDialog;
import com.eb.baselibrary.util.AppManager;
import com.eb.baselibrary.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity without the shared header. Content is set directly, and ButterKnife binds on each
 * setContentView(int).
 */
public class BaseFullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This class declares no @Subscribe method, so subclasses must declare one or
        // EventBus.register throws.
        EventBus.getDefault().register(this);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    LoadingPregressDialog loadingDialog;

    /**
     * 显示加载状态
     */
    public void showProgressDialog() {
        if (isActivityFinish()) {
            return;
        }

        // The dialog is built once and reused. A call while it is showing does nothing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingPregressDialog.Builder(this, null).create();
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }

    /**
     * 取消显示dialog
     */
    public void dismissProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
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

    public void showToast(String s) {
        ToastUtils.getInstanse().showText(this, s);
    }
    /**
     * isDestroyed() exists only from API 17.
     */
    public boolean isActivityFinish() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isFinishing() || isDestroyed();
        } else {
            return isFinishing();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().finishActivity(this);
    }

}
