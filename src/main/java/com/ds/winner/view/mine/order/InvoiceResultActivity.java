/*
 * Shows the invoice state of one order, or forwards to ApplyInvoiceActivity when there is no
 * invoice to show. launch passes an image, the order number and the total price as extras, and
 * initData reads them. The extras are used only so they can be handed on unchanged to
 * ApplyInvoiceActivity. Null data, status 1 or a failed request each forward to the apply screen
 * and close this one. Statuses 2, 3 and 4 fill the header and a key-value list: amount, optional
 * email, application time, plus one status-specific time row for 3 and 4.
 */
package com.ds.winner.view.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ds.winner.R;
import com.ds.winner.bean.KeyValueBean;
import com.ds.winner.bean.OrderInvoiceDetailBean;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.onCallBack;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/*
发票信息
 */
public class InvoiceResultActivity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvStatusDesc)
    TextView tvStatusDesc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    CommonAdapter<KeyValueBean> adapter;
    OrderController orderController;
    List<KeyValueBean> list;
    /**
     * These three values are not displayed here; they are only forwarded when the flow switches to
     * the apply screen.
     */
    String img;
    String orderNo;
    double totalPrice = 0;

    /**
     * The extra keys here must match those read in initData.
     */
    public static void launch(Context context, String img, String orderNo, double totalPrice) {
        context.startActivity(new Intent(context, InvoiceResultActivity.class).putExtra("orderNo",
                orderNo).putExtra("img", img).putExtra("totalPrice", totalPrice));
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        return "发票信息";
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_result);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        img = getIntent().getStringExtra("img");
        orderNo = getIntent().getStringExtra("orderNo");
        // A missing price extra falls back to 0.
        totalPrice = getIntent().getDoubleExtra("totalPrice", 0);
        initRecyclerView();
        getDetail();
    }

    private void getDetail() {
        if (orderController == null) {
            orderController = new OrderController();
        }
        orderController.getOrderInvoiceDetail(orderNo, this,
                new onCallBack<OrderInvoiceDetailBean>() {
                    @Override
                    public void onSuccess(OrderInvoiceDetailBean response) {
                        // A response with no data counts as no invoice yet, so the user goes to
                        // the apply screen instead.
                        if (response.data == null) {
                            ApplyInvoiceActivity.launch(getActivity(), img, orderNo,
                                    totalPrice);
                            finish();
                        } else {
                            hideLoadingLayout();
                            // The amount is converted with Double.valueOf, formatted by FormatUtil
                            // and prefixed with the yuan sign.
                            list.add(new KeyValueBean("开票金额",
                                    "￥" + FormatUtil.setDoubleToString(Double.valueOf(response.data.invoicePrice))));
                            // The email row is added only when an address is present; an empty or
                            // null address adds no row.
                            if (!TextUtils.isEmpty(response.data.receiveEmail)) {
                                list.add(new KeyValueBean("接收邮箱", response.data.receiveEmail));

                            }
                            list.add(new KeyValueBean("申请时间", response.data.invoiceTime));
                            // The three common rows are shown first. Statuses 3 and 4 then append
                            // one more row and refresh again.
                            adapter.notifyDataSetChanged();
                            // Status 2 adds no extra row. An unlisted status such as 5 keeps the
                            // common rows but leaves the header image and texts unchanged.
                            if (response.data.invoiceStatus == 2) {
                                iv.setImageResource(R.mipmap.kpz);
                                tvStatus.setText("开票中");
                                tvStatusDesc.setText("财务正在审核中，请耐心等待");
                            } else if (response.data.invoiceStatus == 3) {
                                iv.setImageResource(R.mipmap.kpcg);
                                tvStatus.setText("开票成功");
                                showSuccessToast("发票已寄出，请留意快递电话");
                                // The description is set only when an email exists; otherwise it
                                // keeps whatever the layout provides.
                                if (!TextUtils.isEmpty(response.data.receiveEmail)) {
                                    tvStatusDesc.setText("请到接收邮箱中查看发票");
                                }
                                list.add(new KeyValueBean("开票时间", response.data.invoiceApplyTime));
                                adapter.notifyDataSetChanged();
                            } else if (response.data.invoiceStatus == 4) {
                                iv.setImageResource(R.mipmap.kpsb);
                                tvStatus.setText("开票失败");
                                tvStatusDesc.setText("开票失败，请联系在线客服");
                                // For a failed invoice, invoiceApplyTime is shown under a
                                // review-time label instead of the issue-time label used for
                                // status 3.
                                list.add(new KeyValueBean("审核时间", response.data.invoiceApplyTime));
                                adapter.notifyDataSetChanged();
                            } else if (response.data.invoiceStatus == 1) {
                                ApplyInvoiceActivity.launch(getActivity(), img, orderNo,
                                        totalPrice);
                                finish();
                            }

                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        // A failed request also opens the apply screen, without showing any error
                        // message.
                        ApplyInvoiceActivity.launch(getActivity(), img, orderNo, totalPrice);
                        finish();
                    }
                });


    }

    /**
     * This must run before getDetail, because the callback adds to list and notifies adapter.
     */
    private void initRecyclerView() {
        list = new ArrayList<>();
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new CommonAdapter<KeyValueBean>(getApplicationContext(),
                R.layout.item_key_value_30dp, list) {
            @Override
            protected void convert(ViewHolder holder, KeyValueBean bean, int position) {
                holder.setText(R.id.tvKey, bean.getKey());
                holder.setText(R.id.tvValue, bean.getValue());
            }
        };
        recyclerView.setAdapter(adapter);
    }
}
