/*
 * Starts WeChat login in one of two ways. The ShareSDK path clears earlier authorization,
 * authorizes and fetches the user's info, then reports through LoginCallback. The OpenSDK path
 * only registers the app and sends an auth request, and this class does not receive its reply.
 */
package com.ds.winner.util;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class LoginUtil {
    public static void wxLogin(final LoginCallback loginCallback) {
        // Clearing the cache and removing the stored account forces a fresh authorization instead
        // of reusing an earlier token.
        ShareSDK.deleteCache();
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        // 移除授权重新来
        plat.removeAccount(true);
        //SSO授权：传false默认使用网页授权;true，使用客户端授权
        plat.SSOSetting(false);
        // 设置回调
        plat.setPlatformActionListener(new PlatformActionListener() {
            // 回调信息，可以在这里获取详细的微信返回的信息
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.e("dev", "---------onComplete----------------i = " + i);
                // hashMap holds the user info that WeChat returned. i is the action code passed
                // through unchanged.
                loginCallback.onComplete(i, hashMap);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("dev", "--------onError-----------------i = " + i + "，throwable = " + throwable.getMessage());
                // Errors and cancels reach the caller as a null result.
                loginCallback.onComplete(i, null);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.e("dev", "-------onCancel------------------i = " + i);
                loginCallback.onComplete(i, null);
            }
        });

        // 获取用户信息
        plat.showUser(null);
    }

    /**
     * 微信登录
     *
     * @param context
     */
    public static void wxLogin(Context context) {
        // The same app id string must be used both to create the API and to register it.
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        // 发送授权登录信息
        SendAuth.Req req = new SendAuth.Req();
        // 授权的作用域，获取用户个人信息
        req.scope = "snsapi_userinfo";
        // 用作标识
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * A null hashMap means the login failed or was cancelled.
     */
    public interface LoginCallback {
        void onComplete(int i, HashMap<String, Object> hashMap);
    }
}
