/*
 * Binds a phone number to a third-party login: profile data arrives through launch extras, the
 * user requests an SMS code and then submits phone and code. Text watchers enable each button only
 * for valid input, and a 60-step countdown blocks repeat code requests. A successful bind stores
 * the new token, then fetches the user info to decide, by comparing the stored user type, whether
 * to restart the main screen or only report the login through event messages. The timestamp
 * recorded in getCode is sent again in bindPhone, so a code request has to come before binding.
 */
package com.ds.winner.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.LoginBean;
import com.ds.winner.bean.UserInfoBean;
import com.ds.winner.controller.LoginController;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.view.MainActivity;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.CountDownUtil;
import com.eb.baselibrary.util.PhoneUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.SignView;

public class BindPhoneActivity extends BaseActivity {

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

    /**
     * Login data handed over through the launch extras and read back in initData; all of it except
     * token is sent with the bind request.
     */
    String token, unionid, openId, headimgurl, nickname;

    LoginController loginController;
    CountDownUtil countDownUtil;
    /**
     * True while the resend countdown runs; the text watchers check it, so editing the phone
     * number cannot re-enable the code button mid-countdown.
     */
    boolean counting;
    /**
     * Time of the latest SMS request; bindPhone sends the same value again, pairing the bind with
     * that code request.
     */
    long timestamp;
    MineController mineController;
    public static void launch(Context context, String token, String headimgurl, String nickname, String openId, String unionid) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("unionid", unionid);
        intent.putExtra("openId", openId);
        intent.putExtra("headimgurl", headimgurl);
        intent.putExtra("nickname", nickname);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    public boolean titleBarIsGone() {
        return true;
    }

    @Override
    protected void initData() {
        token = getIntent().getStringExtra("token");
        headimgurl = getIntent().getStringExtra("headimgurl");
        nickname = getIntent().getStringExtra("nickname");
        openId = getIntent().getStringExtra("openId");
        unionid = getIntent().getStringExtra("unionid");

        initView();
        hideLoadingLayout();
    }

    private void initView() {
        // Both buttons start disabled until the watchers see valid input.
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
                // Any edit to either field recomputes both buttons: getting a code needs a valid
                // phone and no running countdown, binding needs a valid phone and a code that
                // passes isSixCode.
                tvGetCode.setEnabled(!counting && PhoneUtil.isPhone(etPhone.getText().toString()));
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
                tvGetCode.setEnabled(!counting && PhoneUtil.isPhone(etPhone.getText().toString()));
                tvLogin.setEnabled(PhoneUtil.isPhone(etPhone.getText().toString()) && PhoneUtil.isSixCode(etCode.getText().toString()));
            }
        });
    }


    @OnClick({R.id.backView, R.id.tvGetCode, R.id.tvLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backView:
                finish();
                break;
            case R.id.tvGetCode:
                getCode();
                break;
            case R.id.tvLogin:
                bindPhone();
                break;
        }
    }

    private void bindPhone() {
        showProgressDialog();
        if (loginController == null) {
            loginController = new LoginController();
        }

        // Sends the profile data from the extras together with the entered phone, code and the
        // stored SMS timestamp.
        loginController.wxLogin(headimgurl, nickname, openId, unionid, etPhone.getText().toString(), etCode.getText().toString(), timestamp, this, new onCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                dismissProgressDialog();
                // The returned token is stored before the user-info request starts.
                UserUtil.getInstanse().setToken(bean.data.token);
                getUserIdentity();
            }

            @Override
            public void onFail(String errMsg) {
                dismissProgressDialog();
                showErrorToast(errMsg);
            }
        });
    }

    private void getUserIdentity() {
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getUserInfo(BindPhoneActivity.this, new onCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                dismissProgressDialog();
                // A changed identity is saved and restarts the main screen: finish_MainActivity is
                // posted and MainActivity relaunched with 0, otherwise only login_success is
                // posted; bind_phone_success is posted on both paths and this screen finishes.
                if (UserUtil.getInstanse().getUserType() != bean.data.userIdentity) {
                    UserUtil.getInstanse().setUserType(bean.data.userIdentity);
                    PostEventBus.postMsg("finish_MainActivity");
                    PostEventBus.postMsg("bind_phone_success");
                    MainActivity.launch(getActivity(), 0);
                    finish();
                } else {
                    PostEventBus.postMsg("login_success");
                    PostEventBus.postMsg("bind_phone_success");
                    finish();
                }
            }

            @Override
            public void onFail(String errMsg) {
                dismissProgressDialog();
                showErrorToast(errMsg);
            }
        });
    }


    /**
     * 获取验证码
     */
    private void getCode() {
        showProgressDialog();
        if (loginController == null) {
            loginController = new LoginController();
        }

        // Each request takes a new timestamp, so asking again replaces the value bindPhone will
        // send.
        timestamp = System.currentTimeMillis();
        phone = etPhone.getText().toString();
        loginController.sendSms(3, phone, timestamp, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissProgressDialog();
                // The countdown starts only after the server accepts the request; on failure the
                // button stays usable.
                setTime();
            }

            @Override
            public void onFail(String errMsg) {
                dismissProgressDialog();
                showErrorToast(errMsg);
            }
        });

    }

    private void setTime() {
        if (countDownUtil == null) {
            countDownUtil = new CountDownUtil();
        }
        // Set before the countdown starts so the watchers keep the button off; each tick also
        // disables it and shows the seconds left, e.g. 42s.
        counting = true;
        countDownUtil.start(60, 1, new CountDownUtil.onTimerCallBack() {
            @Override
            public void onTick(long seconds) {
                tvGetCode.setEnabled(false);
                tvGetCode.setText(seconds + "s");
            }

            @Override
            public void onFimish() {
                // Clearing the flag lets later edits re-evaluate the code button again.
                counting = false;
                tvGetCode.setText("重新获取");
                tvGetCode.setEnabled(true);
            }
        });
    }

    /**
     * The number the latest code was sent to; bindPhone reads the phone field again instead of
     * this value.
     */
    String phone;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is created only once a code has been sent, so it can still be null here.
        if (countDownUtil != null) {
            countDownUtil.onDestroy();
        }
    }
}
