/*
 * Edits or creates a personal invoice title. If the fragment receives arguments, it takes the "id"
 * from them, loads that title's detail into the three inputs and shows a delete action. Without
 * arguments, id stays null and the form starts empty. Pressing tvAdd checks the title, phone and
 * email in that order, then calls addInvoice with the current id. A successful save or delete
 * posts "refresh_invoice_list" on the event bus and closes the host activity. Every network call
 * goes through one MineController, created on first use.
 */
package com.ds.winner.view.mine.invoice;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.InvoiceDetailBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.PhoneUtil;
import com.eb.baselibrary.view.BaseFragment;

/**
 * 添加个人发票抬头
 */
public class InvoiceAddTitlePersonalFragment extends BaseFragment {
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    /**
     * Created by whichever of getDetail, delete or saveInvoice runs first, then reused by the
     * others.
     */
    MineController mineController;

    /**
     * Title id from the arguments; it is passed as-is to the detail, delete and save requests, and
     * is null when no arguments were given.
     */
    String id;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_invoice_add_title_personal;
    }

    @Override
    protected void initData() {
        // Having arguments is the only sign of edit mode; the edit activity always sets a bundle,
        // so from there the detail load and delete button always happen.
        if (getArguments() !=null){
            id=getArguments().getString("id");
            getDetail();
            // Delete is only offered in edit mode; nothing else in this class changes tvDelete's
            // visibility.
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog();
                }
            });
        }
    }

    /**
     * Only the confirm button of this dialog leads to delete(); cancel and dismiss do nothing.
     */
    private void showDeleteDialog() {
        DialogUtil.showDefaultDialog(getActivity(), "确认删除", "确定删除发票抬头？", "取消", "删除",
                getResources().getColor(R.color.color_99), getResources().getColor(R.color.main_color),
                new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                delete();
            }

            @Override
            public void cancel() {
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    private void delete() {
        showProgressDialog();
        if (mineController==null){
            mineController=new MineController();
        }
        // The delete response is typed as InvoiceDetailBean, but its content is never read; only
        // success or failure matters.
        mineController.deleteInvoice(id,this, new onCallBack<InvoiceDetailBean>() {
            @Override
            public void onSuccess(InvoiceDetailBean invoice) {
                dismissProgressDialog();
                // The list is told to reload before this screen closes, so it no longer shows the
                // deleted title.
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

    private void getDetail() {
        showProgressDialog();
        if (mineController==null){
            mineController=new MineController();
        }
        // If loading fails, the screen closes because there is nothing to edit.
        mineController.getInvoiceDetail(id,this, new onCallBack<InvoiceDetailBean>() {
            @Override
            public void onSuccess(InvoiceDetailBean invoice) {
                dismissProgressDialog();
                // setData reads the fields of invoice.data directly, so data must be present in a
                // successful response.
                setData(invoice.data);
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
                getActivity().finish();
            }
        });
    }

    private void setData(InvoiceDetailBean.DataBean data) {
        etTitle.setText(data.invoiceHeader);
        etPhone.setText(data.contactTelePhone);
        etEmail.setText(data.receiveEmail);
        // Moves the cursor to the end of the loaded title; for example, a 6-character title gives
        // selection 6.
        etTitle.setSelection(etTitle.getText().toString().length());
    }

    @OnClick({R.id.tvType, R.id.tvAdd})
    public void onClick(View view) {
        // The checks stop at the first failure, so only one error toast shows; an empty title with
        // a bad phone reports only the title.
        switch (view.getId()) {
            case R.id.tvAdd:
                if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    showErrorToast("请输入发票抬头");
                    return;
                }
                // Unlike the title and email, the phone is checked for format through
                // PhoneUtil.isPhone, not just for presence.
                if (!PhoneUtil.isPhone(etPhone.getText().toString())) {
                    showErrorToast("请输入正确联系电话");
                    return;
                }
                if (TextUtils.isEmpty(etEmail.getText().toString())) {
                    showErrorToast("请输入电子邮箱");
                    return;
                }
                saveInvoice();
                break;
        }

    }

    private void saveInvoice() {
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        // The id, phone, title and email come from this form; the literal 1 values, false, and
        // nulls for the parameters this form has no input for are fixed.
        mineController.addInvoice(id,null, null, null,
                null, etPhone.getText().toString(), 1,
                etTitle.getText().toString(), 1, false, null, etEmail.getText().toString(),
                null, this, new onCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean s) {
                        // On success: refresh the list, hide progress, toast, then finish, the
                        // same order as delete.
                        PostEventBus.postMsg("refresh_invoice_list");
                        dismissProgressDialog();
                        showSuccessToast("保存成功");
                        getActivity().finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure the screen stays open with the inputs kept, so the user can
                        // retry.
                        dismissProgressDialog();
                        showErrorToast(msg);
                    }
                });
    }
}
