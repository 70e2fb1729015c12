/*
 * Shows the detail page for one surprise-goods purchase. The order id arrives as an Intent extra
 * set by launch, and initData creates the two key/value lists before getDetail asks
 * GoodsController for the record. On success, setData fills the header views, appends rows to
 * list0 (amounts) and list1 (order info), and then refreshes both adapters. Which rows and header
 * text appear depends on whether the red-envelope status equals 2.
 */
package com.ds.winner.view.index.red;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ds.winner.R;
import com.ds.winner.bean.KeyValueBean;
import com.ds.winner.bean.RedGoodsBuyDetailBean;
import com.ds.winner.controller.GoodsController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.XUtil;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class RedGoodsDetailActivity extends BaseActivity {
    @BindView(R.id.ivRedStatus)
    ImageView ivRedStatus;//红包状态 2：已到账
    @BindView(R.id.tvCity)
    TextView tvCity;//队列及排名
    @BindView(R.id.tvGoodsTitle)
    TextView tvGoodsTitle;//商品标题
    @BindView(R.id.tvSpace)
    TextView tvSpace;//规格
    @BindView(R.id.tvPrice)
    TextView tvPrice;//商品售价
    @BindView(R.id.tvNum)
    TextView tvNum;//数量
    @BindView(R.id.ivCovert)
    RoundImageView ivCovert;//商品图片

    @BindView(R.id.recyclerView0)
    RecyclerView recyclerView0;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    CommonAdapter<KeyValueBean> adapter0, adapter1;
    List<KeyValueBean> list0, list1;
    String id;

    /**
     * Stores the id under the "id" extra key, which initData reads back with the same key.
     */
    public static void launch(Context context, String id) {
        context.startActivity(new Intent(context, RedGoodsDetailActivity.class).putExtra("id", id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_goods_detail);
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void initData() {
        // The id is read before getDetail runs, because the request is made with it.
        id = getIntent().getStringExtra("id");
        initRecyclerView0();
        getDetail();
    }

    private void initRecyclerView0() {
        //金额
        list0 = new ArrayList<>();
        recyclerView0.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView0.setNestedScrollingEnabled(false);
        // Rows whose desc is empty show a key and value; otherwise they show only the desc line,
        // with key and value hidden.
        adapter0 = new CommonAdapter<KeyValueBean>(getActivity().getApplicationContext(), R.layout.item_key_value_30dp, list0) {
            @Override
            protected void convert(ViewHolder holder, KeyValueBean value, int position) {
                if (TextUtils.isEmpty(value.getDesc())) {
                    holder.setGone(R.id.tvDesc, true);
                    if (value.getKey().equals("应付金额")) {
                        // The colour is set on both branches because recycled row views keep the
                        // colour from their previous binding.
                        holder.setTextColor(R.id.tvValue, getResources().getColor(R.color.main_color));
                    } else {
                        holder.setTextColor(R.id.tvValue, getResources().getColor(R.color.color_text));
                    }
                    holder.setText(R.id.tvKey, value.getKey());
                    holder.setText(R.id.tvValue, value.getValue());
                } else {
                    holder.setGone(R.id.tvKey, true);
                    holder.setGone(R.id.tvValue, true);
                    holder.setGone(R.id.tvDesc, false);
                    holder.setText(R.id.tvDesc, value.getDesc());
                }

            }
        };
        recyclerView0.setAdapter(adapter0);

        //订单信息
        list1 = new ArrayList<>();
        recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView1.setNestedScrollingEnabled(false);
        // Uses the same row layout and binding rules as adapter0, so the order-info rows look like
        // the amount rows.
        adapter1 = new CommonAdapter<KeyValueBean>(getActivity().getApplicationContext(), R.layout.item_key_value_30dp, list1) {
            @Override
            protected void convert(ViewHolder holder, KeyValueBean value, int position) {
                if (TextUtils.isEmpty(value.getDesc())) {
                    holder.setGone(R.id.tvDesc, true);
                    if (value.getKey().equals("应付金额")) {
                        holder.setTextColor(R.id.tvValue, getResources().getColor(R.color.main_color));
                    } else {
                        holder.setTextColor(R.id.tvValue, getResources().getColor(R.color.color_text));
                    }
                    holder.setText(R.id.tvKey, value.getKey());
                    holder.setText(R.id.tvValue, value.getValue());
                } else {
                    holder.setGone(R.id.tvKey, true);
                    holder.setGone(R.id.tvValue, true);
                    holder.setGone(R.id.tvDesc, false);
                    holder.setText(R.id.tvDesc, value.getDesc());
                }
            }
        };
        recyclerView1.setAdapter(adapter1);
    }

    GoodsController goodsController;

    private void getDetail() {
        // The controller is created on the first call and reused by later calls.
        if (goodsController == null) {
            goodsController = new GoodsController();
        }
        goodsController.getRedGoodsBuyDetail(id, this, new onCallBack<RedGoodsBuyDetailBean>() {
            @Override
            public void onSuccess(RedGoodsBuyDetailBean result) {
                // The loading layout is hidden on both success and failure, so the page never
                // stays on the loading state.
                hideLoadingLayout();
                setData(result.getData());
            }

            @Override
            public void onFail(String msg) {
                hideLoadingLayout();
                showErrorToast(msg);
            }
        });
    }

    /**
     * Rows are appended to list0 and list1, not swapped in. For status 2 the lists end with two
     * amount rows and three info rows; for any other status they end with one amount row and two
     * info rows.
     */
    private void setData(RedGoodsBuyDetailBean.DataBean dataBean) {
        list0.add(new KeyValueBean("惊喜商品总额",
                "￥" + FormatUtil.setDoubleToString(Double.valueOf(dataBean.getAppOrderListGoodsVO().getTotalPrice()))));
        list1.add(new KeyValueBean("订单编号",
                dataBean.getOrderNo()));
        list1.add(new KeyValueBean("下单时间",
                dataBean.getCreateTime()));

        // Status 2 is the arrived state named in the field comment. It shows the badge, clears the
        // queue text, and adds the arrived total and its arrival time.
        if (dataBean.getRedStatus() == 2) {
            XUtil.setVisible(ivRedStatus,true);
            XUtil.setText(tvCity, "");
            list0.add(new KeyValueBean("到账惊喜商品总额",
                    "￥" + FormatUtil.setDoubleToString(dataBean.getRedToPrice())));
            list1.add(new KeyValueBean("红包到账时间",
                    dataBean.getRedToTime()));
        } else {
            XUtil.setGone(ivRedStatus,true);
            // Removes the longer suffix "市队列" first, then any remaining "队列". For example, queue
            // name "深圳市队列" with ranking 5 becomes "深圳:第5".
            XUtil.setText(tvCity, dataBean.getQueueName().replace("市队列","").replace("队列","")+ ":第" + dataBean.getRanking());
        }

        ImageUtil.setImage(getActivity(), dataBean.getAppOrderListGoodsVO().getCoverImage(), ivCovert, R.mipmap.img_defaultimg);
        XUtil.setText(tvGoodsTitle, dataBean.getAppOrderListGoodsVO().getName());
        XUtil.setText(tvSpace, dataBean.getAppOrderListGoodsVO().getSpecsValName());
        XUtil.setText(tvNum, "×" + dataBean.getAppOrderListGoodsVO().getGoodsNum());
        XUtil.setText(tvPrice, FormatUtil.setDoubleToString(Double.valueOf(dataBean.getAppOrderListGoodsVO().getSalesPrice())));

        // Both adapters are notified only after all rows are added, because the lists were filled
        // in place.
        adapter0.notifyDataSetChanged();
        adapter1.notifyDataSetChanged();
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        return "惊喜商品详情";
    }
}
