/*
 * Form for requesting an invoice on one order. It shows the image, order number and total received
 * in the launch extras. The user chooses an invoice type and a header type from bottom dialogs,
 * picks an invoice header from InvoiceActivity (request code 1), and toggles a default flag. The
 * three text views hold the choices. Submit checks that all three are non-empty, then sends
 * invoiceId, orderNo and isDef. On success it broadcasts "refresh_order_list", opens the result
 * screen and closes itself. invoiceId is set only when a header comes back in onActivityResult.
 */
package com.ds.winner.view.mine.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ds.winner.R;
import com.ds.winner.bean.InvoiceListBean;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.view.mine.invoice.InvoiceActivity;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.RoundImageView;

public class ApplyInvoiceActivity extends BaseActivity {

    @BindView(R.id.ivCovert)
    RoundImageView ivCovert;
    @BindView(R.id.tvOrderSn)
    TextView tvOrderSn;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvInvoiceType)
    TextView tvInvoiceType;
    @BindView(R.id.tvTitleType)
    TextView tvTitleType;
    @BindView(R.id.tvInvoiceTitle)
    TextView tvInvoiceTitle;
    @BindView(R.id.rlDef)
    RelativeLayout rlDef;
    @BindView(R.id.ivDef)
    ImageView ivDef;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Toggled by the rlDef row and sent with the request. The switch image follows it through
     * setDefView.
     */
    boolean isDef = false;
    String orderNo;
    /**
     * Stays 0 if the launch intent carries no total.
     */
    double totalPrice = 0;
    /**
     * Set only from the header returned by the picker; submit sends it as it stands.
     */
    String invoiceId;
    String img;

    OrderController orderController;

    /**
     * Extra keys must match the ones read in initData.
     */
    public static void launch(Context context, String img, String orderNo, double totalPrice) {
        context.startActivity(new Intent(context, ApplyInvoiceActivity.class)
                .putExtra("img", img)
                .putExtra("orderNo", orderNo)
                .putExtra("totalPrice", totalPrice)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_invoice);
    }

    @Override
    protected void initData() {
        img = getIntent().getStringExtra("img");
        orderNo = getIntent().getStringExtra("orderNo");
        totalPrice = getIntent().getDoubleExtra("totalPrice", 0);

        ImageUtil.setImage(getApplicationContext(), img, ivCovert, R.mipmap.img_defaultimg);
        tvOrderSn.setText("订单编号：" + orderNo);
        tvPrice.setText("￥" + FormatUtil.setDoubleToString(totalPrice));

        tvInvoiceType.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showTypeDialog();
            }
        });

        tvTitleType.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Special VAT invoice fixes the header type to enterprise (see showTypeDialog), so
                // the header type dialog does not open.
                if (tvInvoiceType.getText().toString().equals("增值税专用发票"))
                    return;
                showTitleTypeDialog();
            }
        });

        tvInvoiceTitle.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Request code 1 is the one onActivityResult handles.
                InvoiceActivity.launchForResult(getActivity(), 1, true);
            }
        });

        rlDef.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                isDef = !isDef;
                setDefView();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order: invoice type, header type, then invoice header. The
                // first empty one shows a tip and stops the submit.
                if (TextUtils.isEmpty(tvInvoiceType.getText().toString())) {
                    showTipToast("请选择发票类型");
                    return;
                }

                if (TextUtils.isEmpty(tvTitleType.getText().toString())) {
                    showTipToast("请选择抬头类型");
                    return;
                }

                // This field gets text only in onActivityResult, where invoiceId is also set. The
                // dialogs only ever clear it.
                if (TextUtils.isEmpty(tvInvoiceTitle.getText().toString())) {
                    showTipToast("请选择发票抬头");
                    return;
                }
                submit();
            }
        });
        // Nothing is loaded over the network at start, so the loading layout is hidden once setup
        // is done.
        hideLoadingLayout();
    }

    private void submit() {
        showProgressDialog();
        if (orderController == null) {
            orderController = new OrderController();
        }
        orderController.applyInvoice(invoiceId, orderNo, isDef, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissProgressDialog();
                // Posts an event so that listeners for "refresh_order_list" can reload, before
                // this screen closes.
                PostEventBus.postMsg("refresh_order_list");
                // Carries the same image, order number and total over to the result screen.
                InvoiceResultActivity.launch(getActivity(), img, orderNo, totalPrice);
                // Closing the form means going back does not return to an already submitted
                // request.
                finish();
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }


    private void showTitleTypeDialog() {
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(final Dialog dialog, View view) {
                view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Same layout as the invoice-type dialog, with both options relabelled here as
                // individual/non-enterprise and enterprise.
                TextView tvType0 = view.findViewById(R.id.tv0), tvType1 = view.findViewById(R.id.tv1);
                tvType0.setText("个人/非企业单位");
                tvType1.setText("企业单位");

                tvType0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        tvTitleType.setText("个人/非企业单位");
                        // Changing the header type clears the chosen header, so a matching one has
                        // to be picked again.
                        tvInvoiceTitle.setText("");
                    }
                });

                tvType1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        tvTitleType.setText("企业单位");
                        tvInvoiceTitle.setText("");
                    }
                });
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_invoice_type;
            }
        });
    }

    private void setDefView() {
        if (isDef)
            ivDef.setImageResource(R.mipmap.button_open);
        else
            ivDef.setImageResource(R.mipmap.button_close);
    }

    private void showTypeDialog() {

        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(final Dialog dialog, View view) {
                view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Electronic ordinary VAT invoice: clears both the header and the header type, so
                // both must be chosen again.
                view.findViewById(R.id.tv0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        tvInvoiceType.setText("增值税电子普通发票");
                        tvInvoiceTitle.setText("");
                        tvTitleType.setText("");
                    }
                });
                view.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Special VAT invoice: clears the header and forces the header type to
                        // enterprise.
                        tvInvoiceType.setText("增值税专用发票");
                        tvInvoiceTitle.setText("");
                        tvTitleType.setText("企业单位");
                    }
                });
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_invoice_type;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data means the picker returned nothing, so the current choices are kept.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 1:
                InvoiceListBean.DataBean bean = (InvoiceListBean.DataBean) data.getSerializableExtra("bean");
                // Header type 1 maps to individual/non-enterprise; any other value maps to
                // enterprise. Invoice type 1 maps to electronic ordinary; any other value maps to
                // special.
                if (bean.getHeaderType() == 1) {
                    tvTitleType.setText("个人/非企业单位");
                } else {
                    tvTitleType.setText("企业单位");
                }
                if (bean.getInvoiceType() == 1) {
                    tvInvoiceType.setText("增值税电子普通发票");
                } else {
                    tvInvoiceType.setText("增值税专用发票");
                }

                // Fills the header and records its id for submit, which meets the third validation
                // check.
                tvInvoiceTitle.setText(bean.getInvoiceHeader());
                invoiceId = bean.getId();
                break;
        }
    }


    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        return "申请开票";
    }

    @Override
    protected void refreshNet() {

    }
}
