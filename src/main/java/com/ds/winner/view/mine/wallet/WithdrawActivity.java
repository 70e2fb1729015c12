/*
 * Runs the withdrawal screen. It loads the user's profile, the wallet amount and a tips text
 * through MineController, then shows either a masked bound bank card or an add-card entry, and
 * lets the user type an amount or fill one in. Clicks on all the bound views go through
 * onViewClicked, whose submit branch checks the amount against the profile balance in a fixed
 * order before withDraw sends it. The loaded profile is kept in fields that later clicks read, and
 * a refresh_user_info event reloads it. A bottom dialog offers customer service by phone or in the
 * app.
 */
package com.ds.winner.view.mine.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.ConfigBean;
import com.ds.winner.bean.UserInfoBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.IMkfUtil;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.view.mine.AddBankCardActivity;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseActivity;

public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tvCurrentBalance)
    TextView tvCurrentBalance;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.llAddBankCard)
    LinearLayout llAddBankCard;
    @BindView(R.id.llBankCard)
    LinearLayout llBankCard;
    @BindView(R.id.tvBankCardNum)
    TextView tvBankCardNum;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.cusService)
    ConstraintLayout cusService;
    @BindView(R.id.content)
    TextView content;
    //整百 余额
    int balance100;
    /**
     * Set only from the user-info response in setData. It is the limit the submit checks use, not
     * the figure shown in tvCurrentBalance, which comes from the wallet call.
     */
    double balance;//余额
    /**
     * Gates submission: while this is false, the submit branch stops with a tip.
     */
    boolean isBank;
    /**
     * Created lazily by whichever loader runs first, so each method that uses it checks it for
     * null.
     */
    MineController mineController;
    /**
     * Last profile received. The bank-card row click passes its card fields to the edit screen, so
     * this stays null until getData succeeds.
     */
    UserInfoBean.DataBean data;

    /**
     * Starts the screen with no extras; everything it shows is fetched after creation.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, WithdrawActivity.class));
    }

    @Override
    protected String setTitleText() {
        return "提现";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. initData reads et, so it relies on this having run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Three independent requests whose callbacks can arrive in any order; each one only
        // touches its own views or fields.
        getData();
        getUserWalletData();
        withDrawTips();
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Prefixes the currency sign when the field holds exactly one character: typing 5 into
            // an empty field gives ¥5 with the cursor after the 5. The setText call re-enters this
            // method with two characters, so the prefix is not added again. A field holding only ¥
            // is left alone, so the sign can remain after the digits are deleted.
            @Override
            public void afterTextChanged(Editable s) {
                final String string = et.getText().toString();
                if (string.equals("￥")) return;
                if (string.length() == 1) {
                    et.setText("￥" + string);
                    et.setSelection(2);
                }
            }
        });
    }

    private void getData() {
        if (null == mineController) mineController = new MineController();
        mineController.getUserInfo(this, new onCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                hideLoadingLayout();
                dismissProgressDialog();
                // setData fills balance, isBank and data, which the submit checks read. Until this
                // runs, those fields hold their defaults.
                setData(bean.data);
            }

            @Override
            public void onFail(String ex) {
                hideLoadingLayout();
                dismissProgressDialog();
                showErrorToast(ex);
            }
        });
    }

    private void setData(UserInfoBean.DataBean data) {
        this.data = data;
        balance = data.balance;//余额
        isBank = data.isBank;
        if (data.isBank && !TextUtils.isEmpty(data.bankName) && !TextUtils.isEmpty(data.bankCardNum)) {
            llAddBankCard.setVisibility(View.GONE);
            llBankCard.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            // Masks the card as name(first four****last three): 1234567890123456 gives
            // name(1234****456). The card row is shown only when the flag and both text fields are
            // set; otherwise the add-card row replaces it.
            sb.append(data.bankName).append("(").append(data.bankCardNum.substring(0, 4)).append("****").append(data.bankCardNum.substring(data.bankCardNum.length() - 3, data.bankCardNum.length())).append(")");
            tvBankCardNum.setText(sb.toString());
        } else {
            llAddBankCard.setVisibility(View.VISIBLE);
            llBankCard.setVisibility(View.GONE);
        }
    }

    private void getUserWalletData() {
        if (null == mineController) mineController = new MineController();
        mineController.getWallet(this, new onCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                // Shows totalReCashRedPrice, parsed from its string form and formatted. A failure
                // leaves the label as laid out.
                tvCurrentBalance.setText("可提现金额:￥" + FormatUtil.setDoubleToString(Double.valueOf(bean.data.totalReCashRedPrice)));
            }

            @Override
            public void onFail(String ex) {

            }
        });
    }

    /**
     * One handler for all five clickable views, routed by view id.
     */
    @OnClick({R.id.tvAll, R.id.llAddBankCard, R.id.cusService, R.id.llBankCard, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cusService:
                showBottomSheetDialog();
                break;
            case R.id.tvAll:
                if (balance < 100) {
                    showToast("提现金额为整百");
                } else {
                    // Fills in the largest whole hundred not above the balance: 356.78 / 100 =
                    // 3.5678, cast to 3, times 100 gives 300. The text is set without the currency
                    // sign, because the watcher only adds it when the field has one character.
                    balance100 = (int) (balance / 100);
                    balance100 = balance100 * 100;
                    et.setText(balance100 + "");
                    et.setSelection(et.getText().toString().length());
                }
                break;
            case R.id.llAddBankCard:
                AddBankCardActivity.launch(getActivity());
                break;
            case R.id.llBankCard:
                AddBankCardActivity.launch(getActivity(), data.bankId, data.bankName, data.bankCardNum, data.bankRealName, data.bankCertificatesNumber);
                break;
            case R.id.tvSubmit:
                // the field may hold only the currency sign after the amount was deleted
                if (TextUtils.isEmpty(et.getText().toString().replace("￥", ""))) {
                    showTipToast("请输入提现金额");
                    return;
                }
                // The sign is stripped again because the watcher puts it in front of typed
                // amounts.
                double withdrawalAmount = Double.valueOf(et.getText().toString().replace("￥", ""));
                if (withdrawalAmount == 0) {
                    showTipToast("请输入提现金额");
                    return;
                }
                // Checks run in this order: empty, zero, under 100, not a whole hundred, no card,
                // above balance, zero balance. The first one that fails shows its tip and stops,
                // so later messages appear only after the earlier checks pass.
                if (withdrawalAmount < 100) {
                    showToast("提现金额为整百");
                    return;
                }
                // Rounds down to a hundred and compares. ¥250 gives 250.0; the cast of 2.5 is 2,
                // so 200, and 250 != 200 rejects it, while ¥300 passes. Amounts with decimals such
                // as 300.5 are rejected the same way.
                balance100 = (int) (withdrawalAmount / 100);
                balance100 = balance100 * 100;
                if (withdrawalAmount != balance100) {
                    showToast("提现金额为整百");
                    return;
                }
                if (!isBank) {
                    showTipToast("请添加银行卡");
                    return;
                }
                if (withdrawalAmount < 100) {
                    showTipToast("最低100元起申请");
                    return;
                }
                // Compared with balance from the profile call, not with the wallet figure shown on
                // screen.
                if (withdrawalAmount > balance) {
                    showTipToast("最多可提现" + FormatUtil.setDoubleToString(balance));
                    return;
                }
                if (0d == balance) {
                    showTipToast("无余额可提现");
                    return;
                }
                withDraw();
                break;
            default:
                break;
        }
    }


    /**
     * Bottom dialog with two choices, each of which closes it after starting its action.
     */
    private void showBottomSheetDialog() {
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_customer_service;
            }

            @Override
            public void initView(Dialog dialog, View view) {
                view.findViewById(R.id.telCusService).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("您确定要拨号给400-555-0199吗?");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.d("devlog", "onClick: 电话客服");


                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call itself.
                                Intent intent = new Intent(Intent.ACTION_DIAL);

                                Uri data = Uri.parse("tel:400-555-0199");

                                intent.setData(data);

                                startActivity(intent);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                        builder.create().show();

                        // The bottom dialog closes as soon as the confirm dialog is shown, so
                        // cancelling leaves neither one open.
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.onlineCusService).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Log.d("devlogg", "onClick: 在线客服");

                        // init runs before startKf on every tap.
                        IMkfUtil.init(getActivity());
                        IMkfUtil.startKf(getActivity());

                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Sends the typed amount with the sign removed. On success it posts refresh_user_info so
     * listeners reload the profile, then closes the screen; on failure the screen stays open and
     * shows the error.
     */
    private void withDraw() {
        showProgressDialog();
        if (null == mineController) mineController = new MineController();
        mineController.withdrawal(et.getText().toString().replace("￥", ""), this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                PostEventBus.postMsg("refresh_user_info");
                dismissProgressDialog();
                showSuccessToast("提交成功");
                finish();
            }

            @Override
            public void onFail(String ex) {
                dismissProgressDialog();
                showErrorToast(ex);
            }
        });
    }

    /**
     * Loads the APPWithdrawTips config entry into the content label. A failure is ignored, and the
     * label keeps its layout text.
     */
    private void withDrawTips() {
        if (null == mineController) mineController = new MineController();
        mineController.getConfig("APPWithdrawTips", this, new onCallBack<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean bean) {
                content.setText(bean.data.content);
            }

            @Override
            public void onFail(String ex) {

            }
        });

    }

    @Override
    public void handlerEventMessage(MessageEvent event) {
        super.handlerEventMessage(event);
        // Reloads the profile whenever refresh_user_info arrives, with a progress dialog that
        // getData's callbacks dismiss, so the shown card and the balance limit follow changes made
        // elsewhere.
        if (event.getMessage().equals("refresh_user_info")) {
            showProgressDialog();
            getData();
        }
    }
}
