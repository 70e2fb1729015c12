/*
 * Drives a one-tap phone-number login. On creation it asks for phone-state and storage permissions
 * and builds the auth helper around one token listener. It then applies the auth-page UI config
 * and requests a login token with a 5000 ms timeout. The listener is the hub: a success result
 * with code "600000" starts a background phone-number request that later closes the auth page, and
 * also passes the token to LoginController. A failure either just closes this screen or falls back
 * to LoginActivity. After the backend login succeeds, the returned token is stored and user info
 * is fetched; comparing the user type then decides whether to broadcast a login event or restart
 * MainActivity.
 */
package com.ds.winner.view.login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ds.winner.bean.LoginBean;
import com.ds.winner.bean.UserInfoBean;
import com.ds.winner.controller.LoginController;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.ExecutorManager;
import com.ds.winner.util.MockRequest;
import com.ds.winner.util.PermissionUtils;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.view.MainActivity;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * Hosts the auth SDK flow; the helper, listener and UI config fields are filled in onCreate and
 * shared by every callback below.
 */
public class OneKeyLoginActivity extends BaseActivity {
    private static final String TAG = "OneKeyLoginActivity";
    /**
     * Assigned in sdkInit and reassigned in oneKeyLogin with the same listener, so both calls
     * deliver results to mTokenResultListener.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mTokenResultListener;
    /**
     * Created lazily by showLoadingDialog and reused for every later call.
     */
    private ProgressDialog mProgressDialog;
    private BaseUIConfig mUIConfig;
    LoginController loginController;
    MineController mineController;
    /**
     * Overwritten on each login attempt and sent along with the token.
     */
    long timestamp;

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void refreshNet() {

    }

    @Override
    public boolean titleBarIsGone() {
        // Returning true hides the BaseActivity title bar, so the null title is never shown.
        return true;
    }

    //启动一键登录界面
    public static void launch(Context context) {
        Intent intent = new Intent(context, OneKeyLoginActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The permission request is not awaited; initialization and token fetching continue at
            // once.
            PermissionUtils.checkAndRequestPermissions(this, 10001, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        }

        // Must run before BaseUIConfig.init, which receives the helper created here.
        sdkInit("YOUR_AUTH_SDK_INFO");

        mUIConfig = BaseUIConfig.init(this, mPhoneNumberAuthHelper);
        oneKeyLogin();
    }

    //初始化sdk
    public void sdkInit(String sdkInfo) {
        Log.d(TAG, "sdkInit: " + "1111111111111");
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    // Code "600001" is only logged; the activity keeps waiting for a later
                    // callback.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("tlq", "唤起授权页成功：" + ret);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("tlq", "获取token成功：11");
                        Log.d("tlq", "onTokenSuccess: tokenRet");
                        getResultWithToken(tokenRet.getToken());
                        //点击一键登录时利用onTokenSuccess“600000”返回的token，结合手机号码鉴权调试至返回手机号码脱敏信息。 根据业务需求进行关闭的处理。
                        mPhoneNumberAuthHelper.setAuthListener(null);
                        login(tokenRet.getToken());
                        Log.d("tlq", "onTokenSuccess: vvvvvvvvvvv");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                Log.e(TAG, "获取token失败：" + ret);
                hideLoadingDialog();
                // Clears the SDK's own loading state on the auth page, separate from this
                // activity's spinner.
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    // Code "700000" closes the screen with no fallback; any other failure code
                    // shows a toast and opens LoginActivity first.
                    if ("700000".equals(tokenRet.getCode())) {
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "一键登录失败切换到其他登录方式", Toast.LENGTH_SHORT).show();
                        LoginActivity.launch(getActivity());
                        finish();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even if parsing the failure JSON throws, so the listener is always detached
                // after a failure.
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };

        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(sdkInfo);
        Log.d(TAG, "sdkInit: " + "222222222222222");

    }


    //取号
    private void oneKeyLogin() {
        // 初始化SDK
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);

        // 检测当前网络环境是否支持号码认证
        mPhoneNumberAuthHelper.checkEnvAvailable();

        // 设置授权页
        mUIConfig.configAuthPage();

        // 开始网络请求直接进行授权登录
        getLoginToken(5000);

    }


    //开始登录
    public void getLoginToken(int timeOut) {
        // timeOut is in milliseconds. The spinner is shown after the request is issued and is
        // hidden by hideLoadingDialog in either listener method.
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        showLoadingDialog("正在唤起授权页");
    }

    public void showLoadingDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//显示旋转的那个圈
        }
        // The message is replaced on every call, so one dialog instance serves all loading texts.
        mProgressDialog.setMessage(msg);
        //让触摸屏幕 和 点击返回键 都可以取消加载框
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void getResultWithToken(final String loginToken) {

        // The phone-number lookup runs off the main thread; quitLoginPage is posted back to the UI
        // thread because it touches the auth page.
        ExecutorManager.run(new Runnable() {
            @Override
            public void run() {
                MockRequest.getPhoneNumber(loginToken);
                OneKeyLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //关闭授权页面
                        mPhoneNumberAuthHelper.quitLoginPage();
                    }
                });
            }
        });

    }

    private void login(String token) {
        // Uses the BaseActivity progress dialog, which is separate from mProgressDialog.
        showProgressDialog();
        if (loginController == null) {
            loginController = new LoginController();
        }
        timestamp = System.currentTimeMillis();
        loginController.onekeylogin(token, timestamp, this, new onCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                dismissProgressDialog();
                // The backend token is saved before getUserIdentity runs.
                UserUtil.getInstanse().setToken(bean.data.token);
                getUserIdentity();
            }

            @Override
            public void onFail(String msg) {
                Log.d("tlq", "onFail: ddddddddd");
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }


    private void getUserIdentity() {
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getUserInfo(this, new onCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                dismissProgressDialog();
                Log.d("tlq", "onSuccess: " + "mmmmmmm");

                // When the stored type equals the returned identity, only a "login_success" event
                // is posted. For example, stored 1 and returned 2 takes the else branch: it saves
                // 2, tells the running MainActivity to finish, and launches a new one at index 0.
                if (UserUtil.getInstanse().getUserType() == bean.data.userIdentity) {
                    PostEventBus.postMsg("login_success");
                    finish();
                } else {
                    UserUtil.getInstanse().setUserType(bean.data.userIdentity);
                    PostEventBus.postMsg("finish_MainActivity");
                    MainActivity.launch(getActivity(), 0);
                    finish();
                }

            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }


    public void hideLoadingDialog() {
        // Guards the case where a callback arrives before showLoadingDialog has created the
        // dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the UI config, which was built in onCreate and is therefore non-null
        // here.
        mUIConfig.onResume();
    }
}
