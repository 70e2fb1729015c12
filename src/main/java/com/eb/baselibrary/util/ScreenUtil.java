/*
 * Sizes a bottom spacer view to the navigation bar height when the window draws under the
 * navigation bar. The height comes from comparing the display's real height with its app-usable
 * height.
 */
package com.eb.baselibrary.util;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕相关
 */
public class ScreenUtil {

    /**
     * 底部占位View：窗口内容延伸到导航栏下面时，高度设为导航栏高度，否则为0
     */
    public static void setNavigationBarTemp(Activity activity, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Zero height takes the spacer out of the layout when the navigation bar already reserves
        // its own space.
        params.height = isLayoutUnderNavigationBar(activity.getWindow()) ? getNavigationBarHeight(activity) : 0;
        view.setLayoutParams(params);
    }

    private static boolean isLayoutUnderNavigationBar(Window window) {
        int flags = window.getAttributes().flags;
        // Any one of translucent navigation, no-limits layout or the hide-navigation layout bit
        // counts as drawing under the bar.
        return (flags & (WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)) != 0
                || (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) != 0;
    }

    /**
     * 导航栏高度：屏幕真实高度减去应用可用高度
     */
    private static int getNavigationBarHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // E.g. real height 2400 and usable 2274 give 126 px. Clamped at 0 so the result is never
        // negative.
        return Math.max(0, realSize.y - size.y);
    }
}
