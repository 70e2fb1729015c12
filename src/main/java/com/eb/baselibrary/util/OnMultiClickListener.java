/*
 * Debounces clicks. onClick forwards to onMultiClick only when at least 500 ms of elapsedRealtime
 * have passed since the last forwarded click, and each listener instance keeps its own time.
 */
package com.eb.baselibrary.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：同一个监听两次点击间隔不到MIN_CLICK_DELAY_TIME时，后一次不响应
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starting at minus the delay lets the first click through even when elapsedRealtime is still
     * below 500.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
