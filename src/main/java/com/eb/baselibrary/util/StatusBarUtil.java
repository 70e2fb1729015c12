/*
 * Configures the status bar through window flags and system UI visibility bits. transparencyBar
 * and setStatusBarColor both clear translucent status and enable system bar backgrounds before
 * setting a color. The light and dark mode methods toggle only the light-status-bar bit, and only
 * when androidSystem reports Android 6.0 or above. transparencyBarLight must apply transparency
 * first, because transparencyBar replaces the whole visibility value and would drop a light flag
 * set earlier.
 */
package com.eb.baselibrary.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏：透明、颜色、亮色/暗色图标
 */
public class StatusBarUtil {
    /**
     * androidSystem的返回值：不支持切换状态栏图标颜色
     */
    public static final int SYSTEM_OTHER = 0;
    /**
     * androidSystem的返回值：Android 6.0以上，系统支持亮色状态栏
     */
    public static final int SYSTEM_ANDROID_M = 3;

    /**
     * 全透明状态栏，内容延伸到状态栏下
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Assigns rather than ORs, so any visibility bits set earlier, including the light status
        // bar bit, are cleared.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The color only takes effect because FLAG_TRANSLUCENT_STATUS was cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added first.
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 全透明状态栏，黑色图标文字
     */
    public static void transparencyBarLight(Activity activity) {
        transparencyBar(activity);
        statusBarLightMode(activity, androidSystem(activity));
    }

    /**
     * 状态栏颜色
     *
     * @param colorId 颜色资源id
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorId must be a color resource id, which ContextCompat.getColor resolves to the actual
        // color value.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    /**
     * 判断系统能否切换状态栏图标颜色
     */
    public static int androidSystem(Activity activity) {
        // The light status bar bit exists from API 23, so older versions get SYSTEM_OTHER and both
        // mode methods do nothing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? SYSTEM_ANDROID_M : SYSTEM_OTHER;
    }

    /**
     * 亮色状态栏（黑色图标文字）
     *
     * @param type androidSystem的返回值
     */
    public static void statusBarLightMode(Activity activity, int type) {
        if (type == SYSTEM_ANDROID_M) {
            View decorView = activity.getWindow().getDecorView();
            // ORs the bit in, so other visibility flags, such as the layout flags from
            // transparencyBar, stay set.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 暗色状态栏（白色图标文字）
     *
     * @param type androidSystem的返回值
     */
    public static void statusBarDarkMode(Activity activity, int type) {
        if (type == SYSTEM_ANDROID_M) {
            View decorView = activity.getWindow().getDecorView();
            // Clears only the light bit and keeps every other visibility flag.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
