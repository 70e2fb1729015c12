// Stand-in for the Aliyun phone-number one-key sign-in SDK (not served; a carrier sign-in service
// is not rebuilt). There is no SIM or carrier here: the device's phone number is the system
// property "stub.onekey.phone". Without it getLoginToken fails with code 600008 (no mobile
// network), so the app falls back to SMS sign-in. With it, getLoginToken shows a sign-in page
// (AuthPage) and answers 600001; the page's sign-in button answers 600000 with a token that is
// Base64("onekey:" + phone) (UTF-8, no wrap) for the server to turn back into the number; back
// answers 700000. Results reach the listener set at the time of delivery, on the main thread.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private String sdkInfo;
    AuthUIControlClickListener uiClickListener;
    AuthUIConfig uiConfig = new AuthUIConfig();
    final Map<String, AuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private AuthPage page;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /**
     * Whether one-key sign-in can work here, i.e. whether a phone number is configured.
     */
    public boolean checkEnvAvailable() {
        return !TextUtils.isEmpty(phone());
    }

    public void getLoginToken(Context context, int timeoutMs) {
        log("getLoginToken, sdkInfo set: " + !TextUtils.isEmpty(sdkInfo) + ", timeout " + timeoutMs);
        final String phone = phone();
        if (TextUtils.isEmpty(phone)) {
            deliver(false, "600008", "蜂窝网络未开启或不稳定", null);
            return;
        }
        final Activity activity = context instanceof Activity ? (Activity) context : ReflectionUtils.getActivity();
        main.post(() -> {
            if (activity == null || activity.isFinishing()) {
                deliver(false, "600002", "唤起授权页失败", null);
                return;
            }
            quitLoginPage();
            page = new AuthPage(activity, this, phone);
            page.show();
            deliver(true, "600001", "唤起授权页成功", null);
        });
    }

    public void hideLoginLoading() {
        if (page != null) {
            page.setLoading(false);
        }
    }

    public void quitLoginPage() {
        if (page != null) {
            page.close();
            page = null;
        }
    }

    public void setUIClickListener(AuthUIControlClickListener uiClickListener) {
        this.uiClickListener = uiClickListener;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
        viewConfigs.put(id, config);
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void setAuthUIConfig(AuthUIConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    /** The page's sign-in button, with the privacy terms accepted. */
    void onSignIn(String phone) {
        String token = Base64.encodeToString(("onekey:" + phone).getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
        deliver(true, "600000", "获取token成功", token);
    }

    /** The page was left by back (700000) or by its own "other way" link (700001). */
    void onPageLeft(String code, String msg) {
        page = null;
        deliver(false, code, msg, null);
    }

    void uiClick(String code, Context context, String json) {
        log("ui click " + code + " " + json);
        if (uiClickListener != null) {
            uiClickListener.onClick(code, context, json);
        }
    }

    private void deliver(final boolean success, String code, String msg, String token) {
        final String ret = new TokenRet(code, msg, token).toJsonString();
        log((success ? "success " : "failure ") + ret);
        main.post(() -> {
            TokenResultListener l = listener;
            if (l == null) {
                return;
            }
            if (success) {
                l.onTokenSuccess(ret);
            } else {
                l.onTokenFailed(ret);
            }
        });
    }

    private static String phone() {
        return System.getProperty("stub.onekey.phone", "").trim();
    }

    private void log(String text) {
        if (reporter.loggerEnable) {
            Log.i("PnsAuth-stub", text);
        }
    }
}
