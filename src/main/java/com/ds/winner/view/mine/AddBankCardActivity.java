/*
 * Collects a real name, ID number, bank, card number, reserved phone and SMS code, then submits
 * them through MineController. The bank is picked from a fixed in-memory list in a bottom dialog,
 * which sets both the visible name and the bankNo code sent with the card. Requesting a code
 * stores the phone and a timestamp in shared fields. Submit reuses that same timestamp and rejects
 * the form if the phone has changed since, so getCode must succeed before submit. The
 * five-argument launch pre-fills the form and passes bankId through to addBankCard.
 */
package com.ds.winner.view.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.ConfigBean;
import com.ds.winner.controller.LoginController;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.view.mine.setting.QuestionDetailActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.CountDownUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:添加银行卡
 */
public class AddBankCardActivity extends BaseActivity  {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIDNum)
    EditText etIDNum;
    @BindView(R.id.tvCardName)
    TextView tvCardName;
    @BindView(R.id.etCardNum)
    EditText etCardNum;
    @BindView(R.id.etCardPhone)
    EditText etCardPhone;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.ivAgree)
    ImageView ivAgree;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.llAgree)
    LinearLayout llAgree;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Opens an empty form; every extra is absent, so initData fills nothing in and addBankCard
     * later receives a null bankId.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, AddBankCardActivity.class));
    }
    /**
     * Opens the form pre-filled from existing card data; bankId is never shown but is sent back
     * unchanged with the submission.
     */
    public static void launch(Context context,String bankId,String bankName,String bankCardNum,String bankRealName,String bankCertificatesNumber) {
        context.startActivity(new Intent(context, AddBankCardActivity.class)
                .putExtra("bankId",bankId)
                .putExtra("bankName",bankName)
                .putExtra("bankCardNum",bankCardNum)
                .putExtra("bankRealName",bankRealName)
                .putExtra("bankCertificatesNumber",bankCertificatesNumber)
        );
    }

    /**
     * Both controllers are created lazily on the first request that needs them and reused
     * afterwards.
     */
    LoginController loginController;
    MineController mineController;
    /**
     * Phone number the latest SMS code request was sent for; submit compares the current input
     * against it.
     */
    String getCodePhone;
    String bankId,bankName,bankCardNum,bankRealName,bankCertificatesNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        // Binding goes through AddBankCardActivity_ViewBinding, which fills the @BindView fields
        // and routes the @OnClick views to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void initData() {
        // These extras are absent when launched through launch(Context), so any of these values
        // may be null.
        bankId=getIntent().getStringExtra("bankId");
        bankName=getIntent().getStringExtra("bankName");
        bankCardNum=getIntent().getStringExtra("bankCardNum");
        bankRealName=getIntent().getStringExtra("bankRealName");
        bankCertificatesNumber=getIntent().getStringExtra("bankCertificatesNumber");

        // Only non-empty values overwrite a field, so a new card leaves the inputs as the layout
        // defines them.
        if (!TextUtils.isEmpty(bankRealName))etName.setText(bankRealName);
        if (!TextUtils.isEmpty(bankCertificatesNumber))etIDNum.setText(bankCertificatesNumber);
        if (!TextUtils.isEmpty(bankName))tvCardName.setText(bankName);
        if (!TextUtils.isEmpty(bankCardNum))etCardNum.setText(bankCardNum);

        // isCheck starts false, so the grey icon shows on first display; the red icon marks
        // agreement.
        if (isCheck){
            ivAgree.setImageResource(R.mipmap.xz_red);
        }else {
            ivAgree.setImageResource(R.mipmap.xz_gray);
        }
        hideLoadingLayout();
        // Tapping the bank name opens the picker instead of letting the user type a name.
        tvCardName.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                showBankListDialog();
            }
        });
    }

    /**
     * Shows a bottom sheet listing getBankList; tapping a row copies its name into tvCardName and
     * its code into bankNo, then closes the sheet, while Cancel closes it without changes.
     */
    private void showBankListDialog() {
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View inflate) {
                inflate.findViewById(R.id.tvCancel).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        dialog.dismiss();
                    }
                });

                MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) inflate.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setNestedScrollingEnabled(false);
                // The list is rebuilt each time the dialog opens, and the click handler indexes
                // this same list by adapter position, so the row shown and the code stored always
                // match.
                final List<BankBean> list = getBankList();
                final CommonAdapter<BankBean> recyclerAdapter = new CommonAdapter<BankBean>(getApplicationContext(),R.layout.item_tv_dp44,list) {
                    @Override
                    protected void convert(ViewHolder holder, BankBean s, int position) {
                        holder.setText(R.id.tv, s.bankName);
                    }
                };
                recyclerView.setAdapter(recyclerAdapter);

                recyclerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        tvCardName.setText(list.get(position).bankName);
                        // bankNo is what addBankCard sends as the bank code; the displayed name is
                        // sent as a separate argument.
                        bankNo=list.get(position).bankNo;
                        dialog.dismiss();
                    }
                });

            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_bank_list;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Fixed name and code pairs in display order; the codes are kept as strings and passed through
     * unparsed.
     */
    private List<BankBean> getBankList() {
        List<BankBean> strings=new ArrayList<>();

        strings.add(new BankBean("中国工商银行","102100099996"));
        strings.add(new BankBean("中国农业银行","103100000026"));
        strings.add(new BankBean("中国银行","104100000004"));
        strings.add(new BankBean("中国建设银行","105100000017"));
        strings.add(new BankBean("中国农业发展银行","203100000019"));
        strings.add(new BankBean("交通银行","301290000007"));
        strings.add(new BankBean("中信银行","302100011000"));
        strings.add(new BankBean("中国光大银行","303100000006"));
        strings.add(new BankBean("华夏银行","304100040000"));
        strings.add(new BankBean("中国民生银行","305100000013"));
        strings.add(new BankBean("广发银行股份有限公司","306581000003"));
        strings.add(new BankBean("平安银行（原深圳发展银行）","307584007998"));
        strings.add(new BankBean("招商银行","308584000013"));
        strings.add(new BankBean("兴业银行","309391000011"));
        strings.add(new BankBean("上海浦东发展银行","310290000013"));
        strings.add(new BankBean("汇丰银行(中国)有限公司上海分行","501290000012"));

        return strings;

    }

    @Override
    protected String setTitleText() {
        return "添加银行卡";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }


    /**
     * Agreement flag toggled by llAgree; submit refuses to proceed while it is false.
     */
    boolean isCheck=false;
    /**
     * One handler for four views, dispatched by view id; a validation failure returns early with a
     * toast rather than reaching break.
     */
    @OnClick({R.id.llAgree, R.id.tvAgree, R.id.tvGetCode, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAgree:
                isCheck = !isCheck;
                if (isCheck) {
                    ivAgree.setImageResource(R.mipmap.xz_red);
                } else {
                    ivAgree.setImageResource(R.mipmap.xz_gray);
                }

                break;
            case R.id.tvAgree:
                // Fetches the service agreement under this config key and opens it in
                // QuestionDetailActivity.
                getConfig("AppUserBankService");
                break;
            case R.id.tvGetCode:
                // Only the phone is required to request a code; the other fields are checked at
                // submit.
                if (TextUtils.isEmpty(etCardPhone.getText().toString())) {
                    showErrorToast("请输入预留手机号");
                    return;
                }
                getCode();
                break;
            case R.id.tvSubmit:
                // Checks run in on-screen order and stop at the first failure, so the user sees
                // one message at a time; emptiness is the only test, with no format check on ID,
                // card or phone.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showErrorToast("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(etIDNum.getText().toString())) {
                    showErrorToast("请输入身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(tvCardName.getText().toString())) {
                    showErrorToast("请选择银行卡名称");
                    return;
                }
                if (TextUtils.isEmpty(etCardNum.getText().toString())) {
                    showErrorToast("请输入银行卡卡号");
                    return;
                }
                if (TextUtils.isEmpty(etCardPhone.getText().toString())) {
                    showErrorToast("请输入预留手机号");
                    return;
                }
                // the code must have been sent to the phone number entered now
                if (!etCardPhone.getText().toString().equals(getCodePhone)) {
                    // A null getCodePhone, meaning no code was requested yet, also fails this
                    // equals check, so a code must be requested first.
                    showErrorToast("手机号不一致");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    showErrorToast("请输入验证码");
                    return;
                }
                if (!isCheck) {
                    showErrorToast("请查看并同意服务协议");
                    return;
                }

                submit();
                break;
        }
    }


    /**
     * Shows the progress dialog for the whole request; both callbacks dismiss it before navigating
     * or showing the error.
     */
    private void getConfig(String appCodeKey) {
        showProgressDialog();
        if (mineController == null) mineController = new MineController();
        mineController.getConfig(appCodeKey, this, new onCallBack<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean o) {
                dismissProgressDialog();
                // The title and content of the fetched config entry become the detail page.
                QuestionDetailActivity.launch(getActivity(),o.data.title,o.data.content);
            }

            @Override
            public void onFail(String msg) {
                Log.e("debug", "activity msg = " + msg);
                dismissProgressDialog();
                showErrorToast(msg);

            }
        });
    }

    /**
     * Sends the form values, the bank name as displayed, the timestamp from the last getCode and
     * the bankNo chosen in the dialog. On success it posts refresh_user_info through PostEventBus,
     * shows a success toast and closes the screen.
     */
    private void submit() {
        showProgressDialog();
        if (mineController == null) mineController = new MineController();
        mineController.addBankCard(bankId,etName.getText().toString(),etIDNum.getText().toString(),
                tvCardName.getText().toString(),etCardNum.getText().toString(),
                etCardPhone.getText().toString(),etCode.getText().toString(),
                timestamp,bankNo,
                this, new onCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean o) {
                        dismissProgressDialog();
                        PostEventBus.postMsg("refresh_user_info");
                        showSuccessToast("提交成功");
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        showErrorToast(msg);

                    }
                });
    }

    /**
     * Records the timestamp and phone before the request so submit can pair the code with them;
     * both are overwritten on every request, even one that then fails.
     */
    private void getCode() {
        showProgressDialog();
        if (loginController == null) loginController = new LoginController();
        timestamp = System.currentTimeMillis();
        getCodePhone = etCardPhone.getText().toString();
        loginController.sendSms(2,getCodePhone,timestamp, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean o) {
                dismissProgressDialog();
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button usable.
                setTime();
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    /**
     * Milliseconds of the latest code request, sent again with addBankCard; it stays 0 until
     * getCode runs.
     */
    long timestamp;
    CountDownUtil countDownUtil;
    /**
     * Code of the bank chosen in the picker; null until a row is tapped.
     */
    String bankNo;
    private void setTime() {

        if (countDownUtil == null) countDownUtil = new CountDownUtil();

        // Counts from 60 in steps of 1; each tick disables the button and shows the tick value
        // with an s suffix, and onFimish re-enables it with a retry label.
        countDownUtil.start(60, 1, new CountDownUtil.onTimerCallBack() {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setEnabled(false);
                tvGetCode.setText(millisUntilFinished + "s");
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
        // Releases the countdown when the activity goes away; it is null, and skipped, if no code
        // was ever sent.
        if (countDownUtil != null) countDownUtil.onDestroy();
    }

    /**
     * Pairs a display name with the code sent as bankNo; as a non-static inner class each instance
     * also holds a reference to the activity.
     */
    class BankBean{
        String bankName;
        String bankNo;

        public BankBean(String bankName, String bankNo) {
            this.bankName = bankName;
            this.bankNo = bankNo;
        }
    }
}
