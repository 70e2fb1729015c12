/*
 * Reads display metrics from the context's resources for dp-to-px conversion and screen size in
 * pixels.
 */
package com.eb.baselibrary.util;

import android.content.Context;

/**
 * 尺寸换算和屏幕宽高
 */
public class DisplayUtil {

    /**
     * dp转px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest; e.g. 10 dp at density 2.75 is 27.5 px
        // and becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
