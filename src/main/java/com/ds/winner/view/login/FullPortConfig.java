/*
 * Sets up the portrait one-tap number login page of PhoneNumberAuthHelper for an activity.
 * configAuthPage installs a listener for the SDK's built-in controls and clears earlier custom
 * registrations. It then registers a switch-to-SMS view and an XML layout whose back view closes
 * the page, picks an orientation, and applies one AuthUIConfig. The SMS switch and the default
 * return button both open LoginActivity, while the custom back view does not. Each of these three
 * paths quits the login page before finishing the host activity.
 */
package com.ds.winner.view.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ds.winner.R;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import org.json.JSONException;
import org.json.JSONObject;

public class FullPortConfig extends BaseUIConfig {

  private final String TAG = "全屏竖屏样式";

  public FullPortConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
    super(activity, authHelper);
  }

  @Override
  public void configAuthPage() {
    //授权页点击事件回调
    mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
      @Override
      public void onClick(String code, Context context, String jsonObj) {
        // jsonObject stays null when jsonObj is empty, while malformed JSON gives an empty object
        // whose optBoolean returns false and optString an empty string.
        JSONObject jsonObject = null;
        try {
          if (!TextUtils.isEmpty(jsonObj)) {
            jsonObject = new JSONObject(jsonObj);
          }
        } catch (JSONException e) {
          jsonObject = new JSONObject();
        }
        // Codes not listed fall to default and are ignored, and only 700000 changes navigation.
        switch (code) {
          case "700001":
            Log.e(TAG, "点击了授权页默认切换其他登录方式");
            break;
          case "700003":
            Log.e(TAG, "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
            break;
          case "700002":
            // The custom toast shows only when isChecked is false or the key is missing.
            if (!jsonObject.optBoolean("isChecked")) {
              Toast.makeText(mContext, R.string.custom_toast, Toast.LENGTH_SHORT).show();
            }
            break;
          case "700004":
            Log.e(TAG, "点击协议，name: " + jsonObject.optString("name") + ", url: " + jsonObject.optString("url"));
            break;
          case "700000":
            Log.e(TAG, "点击了授权页默认返回按钮");
            // LoginActivity is started before the SDK page and this activity close, so the SMS
            // screen is what remains.
            LoginActivity.launch(mActivity);
            mAuthHelper.quitLoginPage();
            mActivity.finish();
            break;
          default:
            break;
        }
      }
    });
    // Removing prior registrations first means a repeat call to configAuthPage does not keep the
    // views added by an earlier call.
    mAuthHelper.removeAuthRegisterXmlConfig();
    mAuthHelper.removeAuthRegisterViewConfig();

    mAuthHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
        .setView(initSwitchView(450))
        .setRootViewId(0)
        .setCustomInterface(new CustomInterface() {
          @Override
          public void onClick(Context context) {
            Toast.makeText(mContext, "切换到短信登录方式", Toast.LENGTH_SHORT).show();
            //跳转到短信登录界面
            Intent intent = new Intent(mActivity, LoginActivity.class);
            mActivity.startActivityForResult(intent, 1002);
            mAuthHelper.quitLoginPage();
            mActivity.finish();
          }
        }).build());
    //关闭按钮
    mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
        .setLayout(R.layout.custom_full_port, new AbstractPnsViewDelegate() {
          @Override
          public void onViewCreated(View view) {
            // findViewById here looks inside the inflated custom_full_port layout through the
            // delegate.
            View viewBack = findViewById(R.id.backView);
            viewBack.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // Unlike the default return button, this back view closes the page and activity
                // without opening LoginActivity.
                mAuthHelper.quitLoginPage();
                mActivity.finish();
              }
            });
          }
        }).build());

    // Only on API level 26 does SCREEN_ORIENTATION_BEHIND replace the sensor-portrait value. The
    // chosen value goes both to updateScreenSize and to setScreenOrientation below, so the two
    // agree.
    int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    if (Build.VERSION.SDK_INT == 26) {
      screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
    }
    updateScreenSize(screenOrientation);
    Log.d(TAG, "configAuthPage: 1111111111111111111111");
    // Sets the privacy checkbox to checked and hides it. The return button, switch-account link
    // and login-button toast are hidden too, and the two agreement links follow the lead-in text.
    mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
        .setPrivacyOffsetY_B(10)
        .setPrivacyState(true)//勾选框默认状态
        .setPrivacyBefore("若您的账号未注册，将为您自动注册。注册或登录即代表您同意我们的")
        .setAppPrivacyOne("服务协议", "https://api.shop.example/h5/#/pages/agreement/agreement")
        .setAppPrivacyTwo("隐私政策", "https://api.shop.example/h5/#/pages/agreement/privacy")
        .setCheckboxHidden(true)
        .setAppPrivacyColor(Color.GRAY, Color.parseColor("#66B3FF"))
        .setSwitchAccHidden(true)
        .setLogBtnToastHidden(true)
        .setStatusBarColor(Color.parseColor("#00000000"))
        .setNavColor(Color.parseColor("#00000000"))
        .setWebViewStatusBarColor(Color.parseColor("#00000000"))
        .setWebNavColor(Color.parseColor("#FFFFFF"))
        .setWebNavTextColor(Color.parseColor("#000000"))
        .setNavText("  ")
        .setStatusBarHidden(false)
        .setLightColor(true)
        .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        .setNavReturnHidden(true)
        .setLogoHidden(false)
        .setLogoImgPath("icon")
        .setSloganOffsetY(180)
        .setSloganTextSize(10)
        .setSloganTextColor(Color.parseColor("#000000"))
        .setNumFieldOffsetY(140)
        .setWebNavTextSizeDp(20)
        .setAuthPageActIn("in_activity", "out_activity")
        .setAuthPageActOut("in_activity", "out_activity")
        .setProtocolShakePath("protocol_shake")
        .setPageBackgroundPath("page_background")
        .setLogBtnText("同意协议并登录")
        .setLogBtnBackgroundPath("logbtn_background")
        .setLogBtnOffsetY(300)
        .setScreenOrientation(screenOrientation)
        .create());
    Log.d(TAG, "configAuthPage: 2222222222222222222222222");
  }
}
