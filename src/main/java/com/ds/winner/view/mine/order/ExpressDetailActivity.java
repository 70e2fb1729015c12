/*
 * Shows the delivery tracking of one order: a status line, carrier, tracking number, dispatch time
 * and a timeline of tracking entries. The order number arrives as the "orderNo" intent extra set
 * by launch. initData reads it, builds the list view and only then requests the tracking data
 * through OrderController. This order matters because the success callback writes into the list
 * and adapter created by initRecyclerView. On failure the screen shows the error and closes
 * itself.
 */
package com.ds.winner.view.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ds.winner.R;
import com.ds.winner.bean.ExpressDetailBean;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.onCallBack;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/*
物流详情
 */
public class ExpressDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvSn)
    TextView tvSn;
    @BindView(R.id.tvTime)
    TextView tvTime;

    /**
     * The adapter is built over the same list instance held in the field below, so changes to that
     * list are what the adapter displays.
     */
    CommonAdapter<ExpressDetailBean.DataBean.ListBean> adapter;
    List<ExpressDetailBean.DataBean.ListBean> list;
    OrderController orderController;
    String orderNo;

    /**
     * The extra key here must match the one read in initData.
     */
    public static void launch(Context context, String orderNo) {
        context.startActivity(new Intent(context, ExpressDetailActivity.class).putExtra("orderNo",
                orderNo));
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        return "物流详情";
    }

    /**
     * Left empty, so this screen defines no refresh action of its own.
     */
    @Override
    protected void refreshNet() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_detail);
        // Binding has to follow setContentView, since the bound views are looked up in the layout
        // just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        initRecyclerView();
        getExpressDetail();
    }

    private void getExpressDetail() {
        // The controller is created lazily and reused if the request is made again.
        if (orderController == null) {
            orderController = new OrderController();
        }
        orderController.getExpress(orderNo, this, new onCallBack<ExpressDetailBean>() {
            @Override
            public void onSuccess(ExpressDetailBean response) {
                hideLoadingLayout();
                setData(response.data);
            }

            @Override
            public void onFail(String errMsg) {
                hideLoadingLayout();
                showErrorToast(errMsg);
                // Closing on failure leaves no empty tracking page behind the error toast.
                finish();
            }
        });
    }

    private void setData(ExpressDetailBean.DataBean data) {
        // Status codes "0" to "6" each pick a fixed label. Any other value, for example "7",
        // leaves only the bare label prefix with no status text.
        if (data.deliverystatus.equals("0")) {
            tvStatus.setText("物流状态：快递收件");
        } else if (data.deliverystatus.equals("1")) {
            tvStatus.setText("物流状态：在途中");
        } else if (data.deliverystatus.equals("2")) {
            tvStatus.setText("物流状态：正在派件");
        } else if (data.deliverystatus.equals("3")) {
            tvStatus.setText("物流状态：已签收");
        } else if (data.deliverystatus.equals("4")) {
            tvStatus.setText("物流状态：派送失败");
        } else if (data.deliverystatus.equals("5")) {
            tvStatus.setText("物流状态：疑难件");
        } else if (data.deliverystatus.equals("6")) {
            tvStatus.setText("物流状态：退件签收");
        } else {
            tvStatus.setText("物流状态：");
        }
        tvCompany.setText("承运公司：" + data.expName);
        tvSn.setText("快递编号：" + data.number);
        // The entry at index size - 1 supplies the dispatch time; with three entries that is index
        // 2. With no entries the time row is hidden instead.
        if (data.list.size() > 0) {
            tvTime.setText("发货时间：" + data.list.get(data.list.size() - 1).time);
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // Clearing before adding replaces the old entries, so repeated calls do not pile up
        // duplicates in the shared list.
        list.clear();
        list.addAll(data.list);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
    }


    private void initRecyclerView() {
        list = new ArrayList<>();
        // Nested scrolling is turned off so the list scrolls along with its parent instead of on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new CommonAdapter<ExpressDetailBean.DataBean.ListBean>(getApplicationContext(),
                R.layout.item_express, list) {
            @Override
            protected void convert(ViewHolder holder, ExpressDetailBean.DataBean.ListBean bean,
                                   int position) {
                holder.setText(R.id.tvTitle, bean.status);
                holder.setText(R.id.tvTime, bean.time);
                // The first row hides its upper connector line and the last row hides its lower
                // one. A single entry, at position 0 of a one-item list, hides both.
                if (position == 0) {
                    holder.setVisible(R.id.lineTop, false);
                } else {
                    holder.setVisible(R.id.lineTop, true);
                }
                // This compares against the size of the shared list, which is also the adapter's
                // data.
                if (position == list.size() - 1) {
                    holder.setVisible(R.id.lineBottom, false);
                } else {
                    holder.setVisible(R.id.lineBottom, true);
                }
            }
        };
        // The empty layout is shown when the list holds no entries, for example before data
        // arrives or when the tracking list is empty.
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
    }
}
