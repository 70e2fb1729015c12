/*
 * Collects a real name and an ID number, checks that neither is empty, and sends them through
 * MineController.realAuth. On success it posts "refresh_user_info", which makes
 * PersonalInfoActivity reload its profile, and then closes itself. On failure it stays open and
 * shows an error toast.
 */
package com.ds.winner.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.view.BaseActivity;

public class RealNameActivity extends BaseActivity {
    public static void launch(Context context){
        context.startActivity(new Intent(context, RealNameActivity.class));
    }

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        ButterKnife.bind(this);
        
    }

    @Override
    protected void initData() {
        // Nothing is loaded on this screen, so the loading layout is hidden right away.
        hideLoadingLayout();
    }
    
    @Override
    protected String setTitleText() {
        return "实名认证";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void refreshNet() {

    }


    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        // The fields are checked in order, so when both are empty only the name prompt appears.
        // Input made only of spaces passes both checks.
        if (TextUtils.isEmpty(etName.getText().toString())){
            showErrorToast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(etNum.getText().toString())){
            showErrorToast("请输入身份证号码");
            return;
        }
        submit();

    }

    MineController mineController;
    private void submit() {
        showProgressDialog();
        if (mineController==null)
            mineController=new MineController();
        // realAuth takes the ID number first and the name second.
        mineController.realAuth(etNum.getText().toString(), etName.getText().toString(),
                this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                dismissProgressDialog();
                PostEventBus.postMsg("refresh_user_info");
                finish();
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }
}
