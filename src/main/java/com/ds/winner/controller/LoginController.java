/*
 * Sends SMS verification requests, three login variants, two logout-style calls and phone binding
 * through NetWorkModel, and reports each outcome through the caller's onCallBack. The login
 * variants post a JSON body to the same api/oauth/Login URL, whose query carries the timestamp n
 * and fixed client and grant parameters; they differ in the platform number and the body fields.
 * Each reply is parsed as BaseBean and compared with NetWorkLink.SUCCESS_CODE. On a match the
 * caller gets either that BaseBean or a LoginBean parsed from the same string; otherwise it gets
 * the body's message. The message getter differs by method: getMsg in logout, unRegister, login
 * and onekeylogin, getMessage in the rest.
 */
package com.ds.winner.controller;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ds.winner.bean.LoginBean;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.NetWorkModel;
import com.ds.winner.http.onCallBack;
import com.ds.winner.http.onNetWorkListener;
import com.eb.baselibrary.bean.BaseBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class LoginController {

    /**
     * Posts account, the timestamp n and type as a JSON body. On success the caller receives the
     * same BaseBean that was used for the code check, since no other bean is parsed.
     */
    public void sendSms(int type, String account, long n, LifecycleOwner lifecycleOwner, onCallBack<BaseBean> callBack) {
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("account", account);
        parmas.put("timestamp", n);
        parmas.put("type", type);

        Gson gson = new Gson();
        String json = gson.toJson(parmas);
        Log.e("xing", "json = " + json);
        // postJson takes the already serialized string, so every key must be in the map before
        // toJson runs above.
        NetWorkModel.postJson("api/app/sms/send", json, lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    callBack.onSuccess(baseBean);
                } else {
                    // Error text here comes from getMessage, while logout reads getMsg for the
                    // same purpose.
                    callBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onFail(msg);
            }
        });
    }


    /**
     * Calls api/oauth/Logout through getDataAddToken with an empty map, so the request carries
     * only what that NetWorkModel call adds itself.
     */
    public void logout(LifecycleOwner mLifecycleOwner, onCallBack<BaseBean> callBack) {
        Gson gson = new Gson();
        Map<String, Object> parmas = new HashMap<String, Object>();
        NetWorkModel.getDataAddToken("api/oauth/Logout", parmas, mLifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    callBack.onSuccess(baseBean);
                } else {
                    // getMsg is read here rather than getMessage, so the caller's failure text
                    // depends on which of the two fields the reply fills.
                    callBack.onFail(baseBean.getMsg());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * 登出接口
     *
     * @param mLifecycleOwner
     * @param callBack
     */
    public void unRegister(LifecycleOwner mLifecycleOwner, onCallBack<BaseBean> callBack) {
        Gson gson = new Gson();
        Map<String, Object> parmas = new HashMap<String, Object>();
        // Posts an empty map to api/app/user/logout with postHeaderToken, which is a different
        // path and NetWorkModel call from the one logout uses.
        NetWorkModel.postHeaderToken("api/app/user/logout", parmas, mLifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    callBack.onSuccess(baseBean);
                } else {
                    callBack.onFail(baseBean.getMsg());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * Signs in with an account and verification code. The body also carries the push device id,
     * the fixed deviceToken value android and platform 2; that platform number separates it from
     * onekeylogin (5) and wxLogin (3) on the shared endpoint.
     */
    public void login(String account, String code, long n, LifecycleOwner lifecycleOwner, onCallBack<LoginBean> callBack) {
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("account", account);
        parmas.put("timestamp", n);
        // The device id is read from the cloud push service at request time, not cached, and is
        // read again for the debug log below.
        parmas.put("deviceId",PushServiceFactory.getCloudPushService().getDeviceId());
        parmas.put("deviceToken","android");
        Log.d("tlqqq", "onekeylogin:PushServiceFactory.getCloudPushService().getDeviceId() "+PushServiceFactory.getCloudPushService().getDeviceId()+"");
        parmas.put("code", code);
        parmas.put("platform", 2);

        Gson gson = new Gson();
        String json = gson.toJson(parmas);

        final Gson finalGson = gson;
        // n is sent twice, once in the URL query and once as timestamp in the JSON body. The other
        // query parameters are fixed and identical across the three login methods.
        NetWorkModel.postJson("api/oauth/Login?n=" + n + "&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&scope=all&grant_type=password", json, lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                // finalGson is a final alias of gson so the anonymous listener can capture it;
                // gson is already effectively final, so either name would compile.
                BaseBean baseBean = finalGson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // LoginBean is parsed from the same reply string only after the code check
                    // passes.
                    LoginBean loginBean = finalGson.fromJson(data, LoginBean.class);
                    callBack.onSuccess(loginBean);
                } else {
                    callBack.onFail(baseBean.getMsg());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onFail(msg);
            }
        });

    }

    /**
     * 一键登录
     *
     * @param account
     * @param n
     * @param lifecycleOwner
     * @param callBack
     */
    public void onekeylogin(String account, long n, LifecycleOwner lifecycleOwner, onCallBack<LoginBean> callBack) {
        Map<String, Object> parmas = new HashMap<String, Object>();
        // The account argument goes out under mobileToken rather than account, no code field is
        // added, and platform 5 marks this variant.
        parmas.put("mobileToken", account);
        parmas.put("timestamp", n);
        parmas.put("deviceId",PushServiceFactory.getCloudPushService().getDeviceId());
        parmas.put("deviceToken","android");
        Log.d("tlqqq", "onekeylogin:PushServiceFactory.getCloudPushService().getDeviceId() "+PushServiceFactory.getCloudPushService().getDeviceId()+"");
        parmas.put("platform", 5);

        Gson gson = new Gson();
        String json = gson.toJson(parmas);

        final Gson finalGson = gson;
        NetWorkModel.postJson("api/oauth/Login?n=" + n + "&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&scope=all&grant_type=password", json, lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = finalGson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    Log.d("tlq", "baseBean.getCode(): "+baseBean.getCode());
                    LoginBean loginBean = finalGson.fromJson(data, LoginBean.class);
                    callBack.onSuccess(loginBean);
                } else {
                    // As in login, a failed code reports getMsg, not getMessage.
                    callBack.onFail(baseBean.getMsg());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onFail(msg);
            }
        });

    }

    /**
     * Sends the profile fields headIcon, nickName, openId and unionId with platform 3. Unlike the
     * other two logins it reports errors with getMessage.
     */
    public void wxLogin(String iconUrl, String name, String openId, String unionId, String account, String code, long n, LifecycleOwner lifecycleOwner, onCallBack<LoginBean> callBack) {
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("headIcon", iconUrl);
        parmas.put("nickName", name);
        parmas.put("openId", openId);
        parmas.put("unionId", unionId);
        parmas.put("platform", 3);

        // Account, code and timestamp are only sent when a phone account is given
        if (!TextUtils.isEmpty(account)) {
            parmas.put("account", account);
            parmas.put("code", code);
            // n still goes into the URL query when account is empty, so the timestamp is always in
            // the query even when it is missing from the body.
            parmas.put("timestamp", n);
        }

        Gson gson = new Gson();
        String json = gson.toJson(parmas);

        final Gson finalGson = gson;
        NetWorkModel.postJson("api/oauth/Login?n=" + n + "&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&scope=all&grant_type=password", json, lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = finalGson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    LoginBean loginBean = finalGson.fromJson(data, LoginBean.class);
                    callBack.onSuccess(loginBean);
                } else {
                    // Failure text comes from getMessage here, while login and onekeylogin read
                    // getMsg.
                    callBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onFail(msg);
            }
        });

    }

    /**
     * 绑定手机号码
     *
     * @param phone
     * @param code
     * @param timestamp
     * @param lifecycleOwner
     * @param callBack
     */
    public void bindPhone(String phone, String code, long timestamp, LifecycleOwner lifecycleOwner, onCallBack<LoginBean> callBack) {
        Map<String, Object> parmas = new HashMap<String, Object>();
        // The number is sent under phone rather than account, unlike sendSms and login, together
        // with the code and its timestamp.
        parmas.put("phone", phone);
        parmas.put("code", code);
        parmas.put("timestamp", timestamp);

        Gson gson = new Gson();
        String json = gson.toJson(parmas);

        final Gson finalGson = gson;
        // Uses the token-adding JSON post, and a successful reply is parsed as LoginBean just like
        // the login calls.
        NetWorkModel.postJsonAddToken("api/app/user/bind/phone", json, lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = finalGson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    LoginBean loginBean = finalGson.fromJson(data, LoginBean.class);
                    callBack.onSuccess(loginBean);
                } else {
                    callBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onFail(msg);
            }
        });
    }
}
