/*
 * Shows a paged, pull-to-refresh list of goods that can be bought back, loaded through
 * MineController, and opens either the buy-back order screen or the record screen from it.
 * initData builds the list and adapter before the first request, so the callbacks in getData
 * always have them to fill. The page counter is shared by refresh, load-more and the event
 * handler, and setData uses it to decide whether to replace rows or append them. Each response
 * ends both the refresh and load-more animations, then turns load-more on or off by comparing the
 * list size with the reported total.
 */
package com.ds.winner.view.mine.buyback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ds.winner.R;
import com.ds.winner.bean.BuyBackCenterListBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BuyBackCenterActivity extends BaseActivity {


    public static void launch(Context context) {
        context.startActivity(new Intent(context, BuyBackCenterActivity.class));
    }


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list given to the adapter. It is cleared and refilled in place rather than replaced,
     * because the adapter keeps this same instance.
     */
    List<BuyBackCenterListBean.DataBean.ListBean> list;

    CommonAdapter<BuyBackCenterListBean.DataBean.ListBean> adapter;

    /**
     * Page to request next. Refresh resets it to the first page, load-more increments it before
     * the request, and a failed request steps it back.
     */
    int page = NetWorkLink.first_page;

    // 我的接口
    MineController mineController;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_back_center);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setRightText("回购记录");
        // The list must be built before getData, because setData writes into list and adapter.
        initRecyclerView();
        getData();
    }

    private void getData() {
        // The controller is created lazily on the first request and reused by every later one.
        if (mineController==null){
            mineController = new MineController();
        }
        mineController.getBackBuyList(page, this, new onCallBack<BuyBackCenterListBean>() {
            @Override
            public void onSuccess(BuyBackCenterListBean buyBackCenterListBean) {
                dismissProgressDialog();
                hideLoadingLayout();
                // Both are finished because the callback does not know whether a refresh or a
                // load-more started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                setData(buyBackCenterListBean.getData());
            }

            @Override
            public void onFail(String s) {
                dismissProgressDialog();
                hideLoadingLayout();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again. For example, a failure on page first_page+1 sets it back to
                // first_page, and the first page itself is never decremented.
                if (page>NetWorkLink.first_page){
                    page--;
                }
                showErrorToast(s);
            }
        });
    }

    private void setData(BuyBackCenterListBean.DataBean data) {
        // On the first page the old rows are dropped, so a refresh replaces the list. On later
        // pages the new rows are appended.
        if (page==NetWorkLink.first_page){
            list.clear();
        }
        list.addAll(data.getList());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // Load-more stays on only while fewer rows are shown than the server total. With a total
        // of 25 and pages of 10, 10 and 5 rows, the list reaches 25 after the third page and
        // load-more is turned off.
        if (list.size() >=  data.getPagination().getTotal()){
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        }else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }


    @Override
    public void handlerEventMessage(MessageEvent messageEvent) {
        super.handlerEventMessage(messageEvent);
        // This event reloads from the first page behind a progress dialog. Any other message is
        // only passed to the base class.
        if (messageEvent.getMessage().equals("refresh_user_info")){
            page = NetWorkLink.first_page;
            showProgressDialog();
            getData();
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // 回购记录
        BuyBackLogActivity.launch(getActivity());
    }

    private void initRecyclerView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<BuyBackCenterListBean.DataBean.ListBean>(getActivity().getApplicationContext(),R.layout.item_buy_back_center, list) {

            @Override
            protected void convert(ViewHolder holder, BuyBackCenterListBean.DataBean.ListBean bean, int position) {
                //可回购数量大于0，就是可以回购，此时背景为主题色，否则就是灰色不能点击
                if (bean.getGoodsNum() > 0) {
                    holder.setBackgroundDrawable(R.id.tvBuyBack, getResources().getDrawable(R.drawable.bg_radiu20_main));
                } else {
                    holder.setBackgroundDrawable(R.id.tvBuyBack, getResources().getDrawable(R.drawable.bg_radiu20_cc));
                }

                // A new listener is set on every bind because a holder can be reused for another
                // row. The goods number is checked again at click time, so greyed rows do nothing.
                holder.getView(R.id.tvBuyBack).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        if (bean.getGoodsNum() > 0) {
                            //去回购
                            BuyBackOrderActivity.launch(getActivity(), list.get(position).getId());
                        }
                    }
                });

                holder.setImageViewByGlide(R.id.ivCovert, bean.getCoverImage(), R.mipmap.img_defaultimg);
                holder.setText(R.id.tvGoodsTitle, bean.getName());
                holder.setText(R.id.tvSpace, bean.getSpecsValName());
                // The price gets a yuan-sign prefix and the range gets a percent suffix. Both are
                // parsed with Double.valueOf and formatted by FormatUtil.
                holder.setText(R.id.tvPrice, "￥ " + FormatUtil.setDoubleToString(Double.valueOf(bean.getBuyBackPrice())));
                holder.setText(R.id.tvPrecent, FormatUtil.setDoubleToString(Double.valueOf(bean.getRange())) + "%");
                // A range type of 1 shows the rise icon in the theme colour. Any other value falls
                // through to the drop icon with a fixed colour literal.
                if (bean.getRangeType() == 1) {
                    //上涨
                    holder.setTextColor(R.id.tvPrecent, getResources().getColor(R.color.main_color));
                    holder.setImageResource(R.id.ivPrecentOrientation, R.mipmap.rise);
                } else {
                    //下降
                    holder.setTextColor(R.id.tvPrecent, Color.parseColor("#4BBA6D"));
                    holder.setImageResource(R.id.ivPrecentOrientation, R.mipmap.drop);
                }
            }
        };
        // The adapter shows this layout instead of rows when the list is empty.
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = NetWorkLink.first_page;
                getData();
            }
        });
        // Load-more starts disabled until setData has seen the first page's total. Over-scroll
        // drag stays on so the list can still be pulled.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(true);
    }


    @Override
    protected void refreshNet() {

    }


    @Override
    protected String setTitleText() {
        return "回购中心";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
