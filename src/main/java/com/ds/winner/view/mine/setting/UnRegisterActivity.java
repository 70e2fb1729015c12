/*
 * Shows an account deletion screen whose confirm button asks LoginController to delete the
 * account. On success it broadcasts finish_settingActivity so an open SettingActivity closes,
 * shows a success toast, opens OneKeyLoginActivity and finishes itself. On failure it shows the
 * error message and stays open. A progress dialog covers the request from start until either
 * callback runs.
 */
package com.ds.winner.view.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ds.winner.R;
import com.ds.winner.controller.LoginController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.view.login.OneKeyLoginActivity;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.view.BaseActivity;

public class UnRegisterActivity extends BaseActivity {

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        return "注销账号";
    }

    public static void launch(Context activity) {
        activity.startActivity(new Intent(activity, UnRegisterActivity.class));
    }


    @Override
    protected void refreshNet() {

    }

    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_register);
    }

    @Override
    protected void initData() {
        hideLoadingLayout();
        // Each tap calls unRegister, which starts its own request and progress dialog.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unRegister();
            }
        });
    }

    LoginController loginController;

    private void unRegister() {
        showProgressDialog();
        // Created on the first request and kept for later taps.
        if (loginController == null) loginController = new LoginController();

        loginController.unRegister(this, new onCallBack<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                dismissProgressDialog();
                // The message is posted before the next screen is launched, so SettingActivity
                // receives it and finishes instead of staying behind the login screen.
                PostEventBus.postMsg("finish_settingActivity");
                showSuccessToast("注销成功");
                OneKeyLoginActivity.launch(getActivity());
                finish();
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                showErrorToast(message);
            }
        });


    }

}
