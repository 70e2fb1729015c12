package com.ds.winner.view.login;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eb.baselibrary.util.DisplayUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Look of the one-key sign-in page. A subclass sets the page up in configAuthPage; init picks the
 * one the app uses (full screen, portrait).
 */
public abstract class BaseUIConfig {
    protected Activity mActivity;
    protected Context mContext;
    protected PhoneNumberAuthHelper mAuthHelper;
    /**
     * Screen size in dp for the orientation last given to updateScreenSize.
     */
    protected int mScreenWidthDp;
    protected int mScreenHeightDp;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    public static BaseUIConfig init(Activity activity, PhoneNumberAuthHelper authHelper) {
        return new FullPortConfig(activity, authHelper);
    }

    public abstract void configAuthPage();

    /**
     * Called from the activity's onResume; nothing to redo for the full-screen page.
     */
    public void onResume() {
    }

    /**
     * The "switch to another way" link, centred, marginTop dp below the top of the page body.
     */
    protected View initSwitchView(int marginTop) {
        TextView switchTV = new TextView(mActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                DisplayUtil.dip2px(mContext, 50));
        params.setMargins(0, DisplayUtil.dip2px(mContext, marginTop), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchTV.setText("切换到其他方式");
        switchTV.setTextColor(Color.parseColor("#666666"));
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        switchTV.setGravity(Gravity.CENTER);
        switchTV.setLayoutParams(params);
        return switchTV;
    }

    /**
     * Works out the screen size in dp for an ActivityInfo.SCREEN_ORIENTATION_* value: landscape
     * ones swap the longer side to the width.
     */
    protected void updateScreenSize(int screenOrientation) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        boolean landscape = screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            landscape = metrics.widthPixels > metrics.heightPixels;
        }
        mScreenWidthDp = (int) ((landscape ? longSide : shortSide) / metrics.density + 0.5f);
        mScreenHeightDp = (int) ((landscape ? shortSide : longSide) / metrics.density + 0.5f);
    }
}
