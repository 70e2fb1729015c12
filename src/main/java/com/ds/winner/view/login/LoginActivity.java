/*
 * Runs the phone-and-SMS-code login screen, with WeChat and one-key login as alternatives, and a
 * consent line whose links open agreement pages. Text watchers on the phone and code fields decide
 * when the two buttons are enabled. getCode records a timestamp, and login later sends that same
 * timestamp with the code. Each successful login path stores the returned token and then calls
 * getUserIdentity, which either relaunches MainActivity or posts a success event before the screen
 * closes. WeChat results reach wechatLogin only through LoginHandler, and onDestroy clears that
 * handler and the countdown.
 */
package com.ds.winner.view.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.ConfigBean;
import com.ds.winner.bean.LoginBean;
import com.ds.winner.bean.UserInfoBean;
import com.ds.winner.controller.LoginController;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.LoginUtil;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.view.MainActivity;
import com.ds.winner.view.mine.setting.QuestionDetailActivity;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.CountDownUtil;
import com.eb.baselibrary.util.PhoneUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.SignView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 *  验证码登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null before that call and after
     * unbind.
     */
    @BindView(R.id.backView)
    SignView backView;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.llWechat)
    LinearLayout llWechat;
    @BindView(R.id.oneKeyLogin)
    TextView oneKeyLogin;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    /**
     * Lazily created helpers shared by the request methods; each is built on first use and reused
     * afterwards.
     */
    CountDownUtil countDownUtil;
    LoginController loginController;
    MineController mineController;
    /**
     * Millisecond time taken in getCode when the SMS is requested; login sends this same value
     * with the code, and it stays 0 if no code was requested.
     */
    long timestamp;
    /**
     * Starts this screen from any Context; the plain Intent carries no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Created while the activity is constructed, so the handler is tied to the thread that builds
     * the activity, which on Android is the main thread.
     */
    LoginHandler loginHandler = new LoginHandler(this);
    /**
     * Message code that handleMessage matches to route a WeChat result to wechatLogin.
     */
    private final int MSG_WECHAT_LOGIN = 1;
    /**
     * Static nested handler that holds only a WeakReference, so queued messages do not keep a
     * finished activity reachable; if the activity is gone, the message is dropped.
     */
    static class LoginHandler extends Handler {
        WeakReference<LoginActivity> loginActivityWeakReference;

        public LoginHandler(LoginActivity loginActivity) {
            loginActivityWeakReference = new WeakReference<>(loginActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginActivity loginActivity = loginActivityWeakReference.get();
            if (loginActivity != null) {
                if(msg.what == loginActivity.MSG_WECHAT_LOGIN){
                    // msg.obj is the map put there by getWeChatData; the cast is unchecked.
                    loginActivity.wechatLogin((HashMap<String, Object>)msg.obj);
                }

            }
        }
    }

    @Override
    protected void initData() {
        // Clears any stored token as the screen opens, so requests made here start logged out,
        // then posts "refresh_user_info" on the event bus.
        UserUtil.getInstanse().setToken(null);
        PostEventBus.postMsg("refresh_user_info");
        initAgree();
        initView();
        hideLoadingLayout();
    }

    private void initView() {
        // Both buttons start disabled because the fields start empty; the watchers below enable
        // them.
        tvGetCode.setEnabled(false);
        tvLogin.setEnabled(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Get-code is enabled as soon as the phone passes PhoneUtil.isPhone; login also
                // needs PhoneUtil.isSixCode on the code field. Both watchers run the same two
                // checks, so editing either field re-evaluates both buttons.
                tvGetCode.setEnabled(PhoneUtil.isPhone(etPhone.getText().toString()));
                tvLogin.setEnabled(PhoneUtil.isPhone(etPhone.getText().toString()) && PhoneUtil.isSixCode(etCode.getText().toString()));
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvGetCode.setEnabled(PhoneUtil.isPhone(etPhone.getText().toString()));
                tvLogin.setEnabled(PhoneUtil.isPhone(etPhone.getText().toString()) && PhoneUtil.isSixCode(etCode.getText().toString()));
            }
        });
    }

    private void initAgree() {
        // The span offsets below are fixed character positions in this exact string. For example,
        // 32 is the first character of 服务协议, 39 of 隐私保护指引 and 48 of 个人信息收集处理规则, which ends at 58,
        // the string length. Changing the wording means recomputing every offset.
        String content = "若您的账号未注册，将为您自动注册。注册或登录即代表您同意我们的 服务协议 和 隐私保护指引 和 个人信息收集处理规则";
        tvAgree.setText(content);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tvAgree.getText().toString());

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getConfig("AppServiceAgreement");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // A transparent highlight means a tapped link shows no selection background.
        tvAgree.setHighlightColor(Color.TRANSPARENT);
        spannableString.setSpan(clickableSpan1, 32, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgree.setText(spannableString);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5082B0")), 32, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes ClickableSpan.onClick fire on taps; without it the
        // spans only render.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setText(spannableString);


        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getConfig("AppPrivacyAgreement");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        tvAgree.setHighlightColor(Color.TRANSPARENT);
        spannableString.setSpan(clickableSpan2, 39, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgree.setText(spannableString);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5082B0")), 39, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setText(spannableString);


        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // This third link opens a fixed URL page directly instead of fetching its content
                // through getConfig.
                QuestionDetailActivity.launchUrl(getActivity(), "个人信息收集清单", NetWorkLink.PERSONAL_COLLECT_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        tvAgree.setHighlightColor(Color.TRANSPARENT);
        spannableString.setSpan(clickableSpan3, 48, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgree.setText(spannableString);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5082B0")), 48, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setText(spannableString);


    }
    /**
     * Fetches the server config entry for the given type (the two agreement types above) and shows
     * its title and content in QuestionDetailActivity. A failure logs the error and shows it in a
     * toast; the progress dialog is dismissed on both paths.
     */
    private void getConfig(String type) {
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getConfig(type, this, new onCallBack<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean bean) {
                dismissProgressDialog();
                QuestionDetailActivity.launch(getActivity(), bean.data.title, bean.data.content);
            }

            @Override
            public void onFail(String error) {
                Log.e("alex", "activity msg = " + error);
                dismissProgressDialog();
                showErrorToast(error);
            }
        });
    }

    /**
     * One handler for the five bound clickable views, dispatched by view id; any other id falls
     * through with no action.
     */
    @OnClick({R.id.backView, R.id.tvGetCode, R.id.tvLogin,R.id.llWechat,R.id.oneKeyLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backView:
                finish();
                break;
            case R.id.llWechat:
                Toast.makeText(this, "微信登录", Toast.LENGTH_LONG).show();
                getWeChatData();
                break;
            case R.id.oneKeyLogin:
                Toast.makeText(this, "一键登录", Toast.LENGTH_LONG).show();
                getOneKeyLogin();
                break;
            case R.id.tvGetCode:
                getCode();
                break;
            case R.id.tvLogin:
                login();
                break;

        }
    }

    /**
     * Starts WeChat authorization through LoginUtil.wxLogin. Only a callback with action code 8
     * and a non-null map is forwarded, as a MSG_WECHAT_LOGIN message, to wechatLogin.
     */
    private void getWeChatData(){
        showProgressDialog();
        LoginUtil.wxLogin(new LoginUtil.LoginCallback() {
            @Override
            public void onComplete(int i, HashMap<String, Object> stringObjectHashMap) {
                // Every outcome closes the progress dialog shown above; a WeChat user (code 8)
                // shows it again while the login request runs. A null result stops here.
                dismissProgressDialog();
                if (stringObjectHashMap == null) {
                    return;
                }
                for (Map.Entry<String, Object> entry : stringObjectHashMap.entrySet()) {
                    Object key = entry.getKey();
                    Object val = entry.getValue();
                    System.out.println(key + ":" + val);
                    Log.e("alex-8-31", "-------------------------"+ key + ":" + val);
                }
                Log.e("alex-8-31", "-------wechatLogin-------------- i = "  + i);
                // action code 8 carries the WeChat user info
                if (i == 8){
                    Message message = new Message();
                    message.what = MSG_WECHAT_LOGIN;
                    message.obj = stringObjectHashMap;
                    // onDestroy sets the handler to null, so a callback arriving afterwards builds
                    // a new one bound to this activity.
                    if(loginHandler == null){
                        loginHandler = new LoginHandler(LoginActivity.this);
                    }
                    loginHandler.sendMessage(message);
                }



            }
        });
    }

    /**
     * Sends the phone, the typed code and the timestamp saved by getCode. On success, the token
     * must be stored before getUserIdentity runs, so the order of those two lines matters.
     */
    private void login() {
        showProgressDialog();
        if (loginController == null) {
            loginController = new LoginController();
        }
        loginController.login(etPhone.getText().toString(), etCode.getText().toString(), timestamp,this, new onCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                Log.d("kimm", "onSuccess: qqqqqqqqqqqqqq");
                dismissProgressDialog();
                //自己保存 token信息，获取用户信息接口需要
                UserUtil.getInstanse().setToken(bean.data.token);
                getUserIdentity();
            }

            @Override
            public void onFail(String error) {
                dismissProgressDialog();
                showErrorToast(error);
            }
        });
    }

    /**
     * Loads the user's info and compares its userIdentity with the cached user type. If they
     * differ (for example, cached 1 and server 2), the new type is stored, "finish_MainActivity"
     * is posted and MainActivity is relaunched with 0. If they match, only "login_success" is
     * posted. Either way this screen finishes; on failure it stays open with an error toast.
     */
    private void getUserIdentity() {
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        Log.d("kim", "getUserIdentity: 22222222222");
        mineController.getUserInfo(this, new onCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean getMyIdentityBean) {
                dismissProgressDialog();
                if (UserUtil.getInstanse().getUserType() != getMyIdentityBean.data.userIdentity) {
                    UserUtil.getInstanse().setUserType(getMyIdentityBean.data.userIdentity);
                    PostEventBus.postMsg("finish_MainActivity");
                    Log.d("kim", "onSuccess: 33333");
                    MainActivity.launch(getActivity(),0);
                    finish();
                } else {
                    PostEventBus.postMsg("login_success");
                    finish();
                }
            }

            @Override
            public void onFail(String error) {
                dismissProgressDialog();
                showErrorToast(error);
            }
        });

    }

    /**
     * Requests an SMS code with type 1 for the typed phone. The timestamp is taken first and kept
     * for the matching login call. The countdown starts only after the request succeeds.
     */
    private void getCode() {
        showProgressDialog();
        if (loginController == null) {
            loginController = new LoginController();
        }
        timestamp = System.currentTimeMillis();
        loginController.sendSms(1,etPhone.getText().toString(), timestamp,this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissProgressDialog();
                setTime();
            }

            @Override
            public void onFail(String error) {
                dismissProgressDialog();
                showErrorToast(error);
            }
        });
    }

    /**
     * Runs a 60-second countdown in 1-second steps. Each tick disables the button and shows the
     * remaining seconds, such as "42s"; the end restores "重新获取" and re-enables the button. An
     * existing util instance is reused.
     */
    private void setTime() {
        if (countDownUtil == null) {
            countDownUtil = new CountDownUtil();
        }
        countDownUtil.start(60, 1, new CountDownUtil.onTimerCallBack() {
            @Override
            public void onTick(long seconds) {
                tvGetCode.setEnabled(false);
                tvGetCode.setText(seconds + "s");
            }

            @Override
            public void onFimish() {
                tvGetCode.setText("重新获取");
                tvGetCode.setEnabled(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the countdown through its own onDestroy, then drops queued WeChat messages so that
        // wechatLogin is not reached after destruction.
        if (countDownUtil != null) {
            countDownUtil.onDestroy();
        }
        if (loginHandler != null) {
            loginHandler.removeCallbacksAndMessages(null);
        }
        loginHandler = null;
    }

    @Override
    protected void refreshNet() {

    }

    /**
     * Returns no title; the title bar is hidden anyway, since titleBarIsGone returns true.
     */
    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    public boolean titleBarIsGone() {
        return true;
    }

    /**
     * Reads openid, headimgurl, nickname and unionid from the WeChat map, each cast to String; a
     * missing key gives null. These are sent with two null arguments and the current time.
     */
    private void wechatLogin(HashMap<String, Object> stringObjectHashMap) {
        Log.e("http", "-------wechatLogin--------------  "  );
        showProgressDialog();
        if (loginController == null) {
            loginController = new LoginController();
        }
        final String openid = (String) stringObjectHashMap.get("openid");
        final String headimgurl = (String) stringObjectHashMap.get("headimgurl");
        final String nickname = (String) stringObjectHashMap.get("nickname");
        final String unionid = (String) stringObjectHashMap.get("unionid");
       if(loginController == null){
           loginController = new LoginController();
       }
        loginController.wxLogin(headimgurl,nickname,openid,unionid,null,null,System.currentTimeMillis(),this, new onCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                dismissProgressDialog();
               // isPhone is a Boolean, so null is treated like false. An unbound account goes to
               // BindPhoneActivity with the token and profile fields instead of having its token
               // stored here.
               if(bean.data.isPhone != null  && bean.data.isPhone){//已绑定

                   UserUtil.getInstanse().setToken(bean.data.token);
                   getUserIdentity();

               }else{//没绑定
                   BindPhoneActivity.launch(getActivity(),bean.data.token,headimgurl,nickname,openid,unionid);
               }

            }

            @Override
            public void onFail(String error) {
                dismissProgressDialog();
                showErrorToast(error);
            }
        });
    }

    /**
     * Opens OneKeyLoginActivity without finishing this screen.
     */
    private void getOneKeyLogin(){
        startActivity(new Intent(this,OneKeyLoginActivity.class));
    }

    /**
     * Finishes this screen when a "bind_phone_success" event arrives; other events get only the
     * base handling.
     */
    @Override
    public void handlerEventMessage(MessageEvent messageEvent) {
        super.handlerEventMessage(messageEvent);
        if(messageEvent.getMessage().equals("bind_phone_success")){
            finish();
        }
    }
}
