package com.eb.baselibrary.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 全局只用一个Toast，新的文字替换正在显示的
 */
public class ToastUtils {
    private static ToastUtils instanse;
    private Toast toast;

    private ToastUtils() {
    }

    public static ToastUtils getInstanse() {
        if (instanse == null) {
            instanse = new ToastUtils();
        }
        return instanse;
    }

    public void showText(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
