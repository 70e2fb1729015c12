/*
 * Shows a form for creating or editing an enterprise invoice title, which can be one of two
 * invoice types, each with its own set of fields. If the fragment has an arguments bundle, it
 * loads the existing record through MineController, fills the form and offers deletion. Without
 * one, it starts empty in type 1. The invoiceType field decides which rows are visible, which
 * fields onViewClicked requires, and the type value sent by saveInvoice. A successful save or
 * delete posts "refresh_invoice_list" and finishes the host activity. The receiving address is
 * filled from the AddressActivity result that comes back with request code 1.
 */
package com.ds.winner.view.mine.invoice;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.InvoiceDetailBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.view.mine.address.AddressActivity;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.view.BaseFragment;

public class InvoiceAddTitleEnterpriseFragment extends BaseFragment {

    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etRegisterAddress)
    EditText etRegisterAddress;
    @BindView(R.id.etBankName)
    EditText etBankName;
    @BindView(R.id.etBankNum)
    EditText etBankNum;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.llRegisterAddress)
    LinearLayout llRegisterAddress;
    @BindView(R.id.llBankName)
    LinearLayout llBankName;
    @BindView(R.id.llBankNum)
    LinearLayout llBankNum;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.etContactphone)
    EditText etContactphone;
    @BindView(R.id.llContactphone)
    LinearLayout llContactphone;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.llEmail)
    LinearLayout llEmail;
    /**
     * Created lazily by whichever network method runs first, then reused by getDetail, saveInvoice
     * and delete.
     */
    MineController mineController;
    /**
     * 1 selects the ordinary-invoice layout (contact phone and email), and any other value selects
     * the special-invoice layout (registered address, bank, phone and receiving address). It is
     * written by setData and the type dialog and read by validation and saveInvoice; the default
     * of 1 matches the layout a new title starts with.
     */
    int invoiceType = 1;
    /**
     * Stays null when there are no arguments, and is passed unchanged to getInvoiceDetail,
     * addInvoice and deleteInvoice.
     */
    String id;
    int headerType;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_invoice_add_title_enterprise;
    }

    @Override
    protected void initData() {
        // Edit mode depends on whether an arguments bundle exists, not on the "id" value, so a
        // bundle without "id" still takes this path with a null id.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            getDetail();
            // The delete button is only made visible here, in edit mode.
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog();
                }
            });
        } else {
            // The same visibility setup appears in setData's type-1 branch and in the tv0 handler,
            // so all three must change together when rows are added or removed.
            invoiceType = 1;
            tvType.setText("增值税电子普通发票");
            llRegisterAddress.setVisibility(View.GONE);
            llBankName.setVisibility(View.GONE);
            llBankNum.setVisibility(View.GONE);
            llPhone.setVisibility(View.GONE);
            rlAddress.setVisibility(View.GONE);

            llContactphone.setVisibility(View.VISIBLE);
            llEmail.setVisibility(View.VISIBLE);
        }
    }

    private void getDetail() {
        showProgressDialog();
        if (mineController == null) mineController = new MineController();
        mineController.getInvoiceDetail(id, this, new onCallBack<InvoiceDetailBean>() {
            @Override
            public void onSuccess(InvoiceDetailBean o) {
                dismissProgressDialog();
                InvoiceAddTitleEnterpriseFragment.this.setData(o.data);
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
                // A failed load closes the host activity instead of leaving an empty edit form on
                // screen.
                getActivity().finish();
            }
        });
    }

    /**
     * Only the rows of the loaded type get values. The other group's fields stay empty but are
     * still sent by saveInvoice, so a type-1 record is saved with empty bank fields.
     */
    private void setData(InvoiceDetailBean.DataBean data) {
        invoiceType = data.invoiceType;
        if (invoiceType == 1) {
            tvType.setText("增值税电子普通发票");
            llRegisterAddress.setVisibility(View.GONE);
            llBankName.setVisibility(View.GONE);
            llBankNum.setVisibility(View.GONE);
            llPhone.setVisibility(View.GONE);
            rlAddress.setVisibility(View.GONE);

            llContactphone.setVisibility(View.VISIBLE);
            llEmail.setVisibility(View.VISIBLE);

            etContactphone.setText(data.contactTelePhone);
            etEmail.setText(data.receiveEmail);
        } else {
            tvType.setText("增值税专用发票");
            llContactphone.setVisibility(View.GONE);
            llEmail.setVisibility(View.GONE);

            llRegisterAddress.setVisibility(View.VISIBLE);
            llBankName.setVisibility(View.VISIBLE);
            llBankNum.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.VISIBLE);

            etRegisterAddress.setText(data.companyAddress);
            etBankName.setText(data.bankDeposit);
            etBankNum.setText(data.bankAccount);
            etPhone.setText(data.companyTelePhone);
            tvAddress.setText(data.receiveAddress);
        }

        etTitle.setText(data.invoiceHeader);
        // Places the cursor after the loaded title so typing continues at its end.
        etTitle.setSelection(etTitle.getText().toString().length());
        etCode.setText(data.unitTaxNo);
    }

    @OnClick({R.id.tvType, R.id.tvAddress, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvType:
                showTypeDialog();
                break;
            case R.id.tvAddress:
                // Request code 1 must match the check in onActivityResult, or the picked address
                // is ignored.
                AddressActivity.launchForResult(getActivity(), 1);
                break;
            case R.id.tvAdd:
                // Checks run in order: title, tax number, then the type's own fields. The first
                // empty one shows a toast and returns, so only one message appears per tap.
                // TextUtils.isEmpty only tests length, so whitespace-only input passes.
                if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    showErrorToast("请输入发票抬头");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    showErrorToast("请输入单位税号");
                    return;
                }
                if (invoiceType == 1) {
                    if (TextUtils.isEmpty(etContactphone.getText().toString())) {
                        showErrorToast("请输入联系人电话");
                        return;
                    }
                    if (TextUtils.isEmpty(etEmail.getText().toString())) {
                        showErrorToast("请输入邮箱");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(etRegisterAddress.getText().toString())) {
                        showErrorToast("请输入注册地址");
                        return;
                    }
                    if (TextUtils.isEmpty(etBankName.getText().toString())) {
                        showErrorToast("请输入开户银行");
                        return;
                    }
                    if (TextUtils.isEmpty(etBankNum.getText().toString())) {
                        showErrorToast("请输入银行账号");
                        return;
                    }
                    if (TextUtils.isEmpty(etPhone.getText().toString())) {
                        showErrorToast("请输入注册电话");
                        return;
                    }
                    // tvAddress is not editable; it only gets text from setData or from the picker
                    // result in onActivityResult.
                    if (TextUtils.isEmpty(tvAddress.getText().toString())) {
                        showErrorToast("请选择收件地址");
                        return;
                    }
                }
                saveInvoice();
                break;
        }
    }

    /**
     * Reads every field whatever the type, including hidden rows, which may still hold text typed
     * before the type was switched.
     */
    private void saveInvoice() {
        showProgressDialog();
        if (mineController == null) mineController = new MineController();
        mineController.addInvoice(id, etBankName.getText().toString(), etBankNum.getText().toString(),
                etRegisterAddress.getText().toString(), etPhone.getText().toString(), etContactphone.getText().toString(),
                2, etTitle.getText().toString(), invoiceType, false, tvAddress.getText().toString(), etEmail.getText().toString(),
                etCode.getText().toString(), this, new onCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean o) {
                        // Posts the refresh event before finishing so that listeners of
                        // "refresh_invoice_list" can reload.
                        PostEventBus.postMsg("refresh_invoice_list");
                        dismissProgressDialog();
                        showSuccessToast("保存成功");
                        getActivity().finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure the screen stays open with the entered values, so the user
                        // can tap add again.
                        dismissProgressDialog();
                        showErrorToast(msg);
                    }
                });
    }

    /**
     * Shows a bottom sheet in which tv0 sets type 1 and tv1 sets type 2. Switching only toggles
     * row visibility, so text already typed in the hidden rows is kept.
     */
    private void showTypeDialog() {
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        invoiceType = 1;
                        tvType.setText("增值税电子普通发票");
                        llRegisterAddress.setVisibility(View.GONE);
                        llBankName.setVisibility(View.GONE);
                        llBankNum.setVisibility(View.GONE);
                        llPhone.setVisibility(View.GONE);
                        rlAddress.setVisibility(View.GONE);

                        llContactphone.setVisibility(View.VISIBLE);
                        llEmail.setVisibility(View.VISIBLE);
                    }
                });

                view.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        invoiceType = 2;
                        tvType.setText("增值税专用发票");

                        llContactphone.setVisibility(View.GONE);
                        llEmail.setVisibility(View.GONE);

                        llRegisterAddress.setVisibility(View.VISIBLE);
                        llBankName.setVisibility(View.VISIBLE);
                        llBankNum.setVisibility(View.VISIBLE);
                        llPhone.setVisibility(View.VISIBLE);
                        rlAddress.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_invoice_type;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent returns early, so closing the picker without a result leaves the current
        // address unchanged.
        if (data == null) return;
        Log.e("xing", "onActivityResult requestCode = " + requestCode);
        // Only request code 1, the address picker, is handled; it fills tvAddress from the
        // "full_address" extra.
        if (requestCode == 1) {
            String full_address = data.getStringExtra("full_address");
            Log.e("xing", "onActivityResult full_address = " + full_address);
            tvAddress.setText(full_address);
        }
    }

    /**
     * Only confirm acts, by calling delete; cancel and dismiss do nothing.
     */
    private void showDeleteDialog() {
        DialogUtil.showDefaultDialog(getActivity(), "确认删除", "确定删除发票抬头？", "取消", "删除", getResources().getColor(R.color.color_99), getResources().getColor(R.color.main_color), new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                InvoiceAddTitleEnterpriseFragment.this.delete();
            }

            @Override
            public void cancel() {
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Uses the current id and, like saveInvoice, posts "refresh_invoice_list" and finishes the
     * host activity on success, while failure only shows the message.
     */
    private void delete() {
        showProgressDialog();
        if (mineController == null) mineController = new MineController();
        mineController.deleteInvoice(id, this, new onCallBack<InvoiceDetailBean>() {
            @Override
            public void onSuccess(InvoiceDetailBean o) {
                dismissProgressDialog();
                PostEventBus.postMsg("refresh_invoice_list");
                dismissProgressDialog();
                showSuccessToast("删除成功");
                getActivity().finish();
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }
}
