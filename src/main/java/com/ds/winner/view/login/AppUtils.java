/*
 * Static helpers that convert between dp and pixels using the display density and read the screen
 * width and height in pixels.
 */
package com.ds.winner.view.login;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context mContext, float dpValue) {
        float scale;
        try {
            scale = mContext.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            // If the resources cannot be read, for example with a null context, the value comes
            // back unscaled, only truncated to int.
            return (int) dpValue;
        }
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, truncated to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context mContext, float pxValue) {
        float scale;

        try {
            scale = mContext.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) pxValue;
        }

        // Rounds the same way in reverse: 28 px at density 2.75 gives about 10.18 + 0.5, truncated
        // to 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获得屏幕宽度
     */
    public static int getPhoneWidthPixels(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager the fresh metrics are never filled, so the width comes back as
        // 0.
        if (wm != null)
            wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获得屏幕长度
     */
    public static int getPhoneHeightPixels(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // Same fallback as for the width: without a WindowManager the height is 0.
        if (wm != null)
            wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
