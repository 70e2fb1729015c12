/*
 * Lets the user edit their nickname: the current one arrives as the nick extra and fills the text
 * field, and the right title-bar action sends the edited text to MineController.updataUserInfo. A
 * text watcher shows the clear icon only while the field holds text. On success the screen posts a
 * refresh_user_info event, returns the new nickname in the result intent and closes. On failure it
 * stays open and shows the server message.
 */
package com.ds.winner.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.UserInfoBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.eb.baselibrary.view.BaseActivity;

public class ResetNickNameActivity extends BaseActivity {

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    String nick;
    /**
     * The id argument is stored under the nick extra, and initData reads it back as the starting
     * nickname.
     */
    public static void launch(FragmentActivity context, String id,int requestCode){
        context.startActivityForResult(new Intent(context,ResetNickNameActivity.class).putExtra("nick",id),requestCode);
    }
    @Override
    protected String setTitleText() {
        return "修改昵称";
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_nick_name);
        ButterKnife.bind(this);
    }
    MineController mineController;
    @Override
    protected void initData() {
        nick=getIntent().getStringExtra("nick");
        setRightText("完成");
        setLeftText("取消");
        ivDelete.setVisibility(View.INVISIBLE);
        // The watcher is attached before setText, so filling in the old nickname runs
        // afterTextChanged and shows the clear icon whenever that nickname is not empty.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(et.getText().toString())) {
                    ivDelete.setVisibility(View.INVISIBLE);
                }else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        et.setText(nick);
        // Puts the cursor after the last character. The nick extra must be present, because a null
        // nick makes length() throw.
        et.setSelection(nick.length());
        hideLoadingLayout();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        save();
    }
    private void save() {
        showProgressDialog();
        if(mineController==null){
            mineController=new MineController();
        }
        // The field text is sent exactly as typed, including an empty string. Both callbacks
        // dismiss the progress dialog shown above.
        mineController.updataUserInfo(1, et.getText().toString(), this, new onCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                dismissProgressDialog();
                PostEventBus.postMsg("refresh_user_info");
                showSuccessToast("修改成功");
                // The result code is 0, which is the value of Activity.RESULT_CANCELED, so the
                // caller gets the new nickname only through the nick extra.
                setResult(0,new Intent().putExtra("nick",et.getText().toString()));
                finish();
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                showErrorToast(message);
            }
        });

    }

    @OnClick(R.id.ivDelete)
    public void onViewClicked() {
        // Clearing the text fires the watcher, which hides this icon again.
        et.setText("");
    }
}
