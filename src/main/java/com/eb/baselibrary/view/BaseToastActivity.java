package com.eb.baselibrary.view;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.eb.baselibrary.dialog.LoadingPregressDialog;
import com.eb.baselibrary.util.ToastUtils;

/**
 * 基类Activity共用的加载框和Toast
 */
public class BaseToastActivity extends AppCompatActivity {

    LoadingPregressDialog loadingDialog;
    /**
     * loadingDialog显示的文字，null为布局里的默认文字
     */
    private String loadingText;

    /**
     * 显示加载状态
     */
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    /**
     * 显示加载状态
     *
     * @param text 加载框文字
     */
    public void showProgressDialog(String text) {
        if (isActivityFinish()) {
            return;
        }

        // The dialog is built once per text and reused. A call while it is showing does nothing.
        if (loadingDialog == null || !TextUtils.equals(loadingText, text)) {
            dismissProgressDialog();
            loadingDialog = new LoadingPregressDialog.Builder(this, text).create();
            loadingText = text;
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
}
