/*
 * Shows the after-payment screen. It reads an order number and order type from the launching
 * intent, fetches the paid order's details through OrderController, and lists them as key/value
 * rows. initData builds the list and adapter before starting the request, because the success
 * callback appends rows to that list through setData and then notifies the adapter. The confirm
 * button sends type 2 orders to a purchase-log screen and all other orders to the order list, then
 * closes this screen.
 */
package com.ds.winner.view.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ds.winner.R;
import com.ds.winner.bean.OrderPaySuccessInfoBean;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.view.index.red.RedGoodsBuyLogActivity;
import com.ds.winner.view.mine.order.MyOrderActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    List<OrderInfoItemBean> listOrderInfoItem;
    CommonAdapter<OrderInfoItemBean> adapterOrderInfo;
    OrderController orderController;
    String orderNo;
    int orderType;

    /**
     * Starts this screen with the extras that initData reads back; the keys "orderNo" and
     * "orderType" must match the ones read there.
     */
    public static void launch(Context context, String orderNo, int orderType) {

        Intent intent = new Intent(context, PaySuccessActivity.class).putExtra("orderNo", orderNo).putExtra("orderType", orderType);

        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Binding after setContentView fills recyclerView and tvConfirm, which initData uses, so
        // it must happen before initData touches them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        // A missing orderType defaults to 1, which takes the non-type-2 path for both the toast
        // and the confirm button.
        orderType = getIntent().getIntExtra("orderType", 1);
        // The list and adapter are created before getData so that the callback's setData has a
        // list and adapter to fill.
        initInfoRecyclerView();
        hideLoadingLayout();
        getData();

        if (orderType == 2) {
            showToast("商品已加入您的酒库，请使用【提货】或【品鉴】");
        }

        // The destination is chosen from orderType as read above; finish then removes this screen,
        // so back from the next screen does not return here.
        tvConfirm.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (orderType == 2) {//红酒
                    RedGoodsBuyLogActivity.launch(getActivity());
                } else {
                    MyOrderActivity.launch(getActivity(), 2);
                }
                finish();
            }
        });

    }

    @Override
    protected void refreshNet() {

    }

    private void getData() {
        // The controller is created on first use and reused for any later request.
        if (orderController == null) {
            orderController = new OrderController();
        }
        // On success the response's data object fills the rows; on failure the message is shown
        // and no rows are added.
        orderController.getOrderPaySuccessInfo(orderNo, orderType, this, new onCallBack<OrderPaySuccessInfoBean>() {
            @Override
            public void onSuccess(OrderPaySuccessInfoBean data) {
                hideLoadingLayout();
                setData(data.getData());
            }

            @Override
            public void onFail(String desc) {
                hideLoadingLayout();
                showErrorToast(desc);
            }
        });
    }

    /**
     * Rows are appended, not replaced, so each call adds after any existing rows. Example: payMode
     * 1, a null expressType and an empty shopName give three rows: payment method, order number
     * and order time. Every row has isShowDesc false, so tvDesc is hidden in all of them.
     */
    private void setData(OrderPaySuccessInfoBean.DataBean bean) {

        // payMode 1 picks one payment label; any other value, including 0, picks the other.
        if (bean.getPayMode() == 1) {
            listOrderInfoItem.add(new OrderInfoItemBean("支付方式", "微信支付", false));
        } else {
            listOrderInfoItem.add(new OrderInfoItemBean("支付方式", "支付宝支付", false));
        }

        listOrderInfoItem.add(new OrderInfoItemBean("订单编号", bean.getOrderNo(), false));
        listOrderInfoItem.add(new OrderInfoItemBean("下单时间", bean.getCreateTime(), false));
        // expressType is boxed, so null leaves out the delivery row; 1 gives one delivery label
        // and any other value gives the other.
        if (bean.getExpressType() != null) {
            if (bean.getExpressType() == 1) {
                listOrderInfoItem.add(new OrderInfoItemBean("配送方式", "物流配送", false));
            } else {
                listOrderInfoItem.add(new OrderInfoItemBean("配送方式", "同城配送", false));
            }
        }
        // The shop row is added only when shopName is non-null and non-empty.
        if (!TextUtils.isEmpty(bean.getShopName())) {
            listOrderInfoItem.add(new OrderInfoItemBean("配送门店", bean.getShopName(), false));
        }

        adapterOrderInfo.notifyDataSetChanged();
    }

    private void initInfoRecyclerView() {

        listOrderInfoItem = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));

        recyclerView.setNestedScrollingEnabled(false);
        adapterOrderInfo = new CommonAdapter<OrderInfoItemBean>(getActivity().getApplicationContext(), R.layout.item_confirm_order_info, listOrderInfoItem) {
            @Override
            protected void convert(ViewHolder holder, OrderInfoItemBean bean, int position) {

                holder.setText(R.id.tvKey, bean.key);
                holder.setText(R.id.tvValue, bean.value);
                // setGone gets the inverse of isShowDesc, so a false flag hides tvDesc and a true
                // flag shows it.
                holder.setGone(R.id.tvDesc, !bean.isShowDesc);

            }
        };

        recyclerView.setAdapter(adapterOrderInfo);
    }


    @Override
    protected String setTitleText() {
        return "下单成功";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }


    /**
     * One key/value row of the info list; isShowDesc decides tvDesc's visibility in convert.
     */
    class OrderInfoItemBean {

        public OrderInfoItemBean(String key, String value, boolean isShowDesc) {
            this.key = key;
            this.value = value;
            this.isShowDesc = isShowDesc;
        }

        public String key;
        public String value;
        public boolean isShowDesc;

    }
}
