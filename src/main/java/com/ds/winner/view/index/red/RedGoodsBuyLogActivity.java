/*
 * Shows the signed-in user's purchase records for red goods as a paged list with pull-to-refresh
 * and load-more. launch sends users without a token to the login screen instead. initRecyclerView
 * builds the adapter, wires item clicks and the refresh layout, then fetches the first page;
 * getData requests the current page, and setData either replaces or extends the shared list. The
 * page field holds all paging state: refresh resets it, load more advances it, and a failed
 * request rolls it back.
 */
package com.ds.winner.view.index.red;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ds.winner.R;
import com.ds.winner.bean.RedGoodsBuyLogListBean;
import com.ds.winner.controller.GoodsController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.view.login.LoginActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RedGoodsBuyLogActivity extends BaseActivity {

    public static void launch(Context context) {
        // A null or empty token counts as signed out.
        if (TextUtils.isEmpty(UserUtil.userUtil.getToken())) {
            LoginActivity.launch(context);
            return;
        }
        context.startActivity(new Intent(context, RedGoodsBuyLogActivity.class));
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    List<RedGoodsBuyLogListBean.DataBean.ListBean> list;
    CommonAdapter<RedGoodsBuyLogListBean.DataBean.ListBean> adapter;
    int page = NetWorkLink.first_page;
    GoodsController goodsController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_goods_buy_log);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // initRecyclerView also issues the first request.
        initRecyclerView();
    }

    @Override
    protected String setTitleText() {
        return "购买记录";
    }

    @Override
    protected void refreshNet() {

    }

    private void initRecyclerView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<RedGoodsBuyLogListBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_red_goods_buy_log, list) {
            @Override
            protected void convert(ViewHolder holder, RedGoodsBuyLogListBean.DataBean.ListBean item, int position) {
                holder.setText(R.id.tvTime, item.getCreateTime());
                // Status 2 shows the status icon and blanks the city text; any other status hides
                // the icon and shows the queue name with the position.
                if (item.getRedStatus() == 2) {
                    holder.setVisible(R.id.ivRedStatus, true);
                    holder.setText(R.id.tvCity, "");
                } else {
                    holder.setGone(R.id.ivRedStatus, true);
                    // "市队列" is stripped before "队列" so a city queue loses its trailing 市; e.g.
                    // "广州市队列" with ranking 3 shows "广州:第3".
                    holder.setText(R.id.tvCity, item.getQueueName().replace("市队列","").replace("队列","") + ":第" + item.getRanking());
                }
                // The goods type label is hidden on every row.
                holder.setVisible(R.id.tvGoodsType, false);
                holder.setImageViewByGlide(R.id.ivCovert, item.getAppOrderListGoodsVO().getCoverImage(), R.mipmap.img_defaultimg);
                holder.setText(R.id.tvTitle, item.getAppOrderListGoodsVO().getName());
                holder.setText(R.id.tvSpace, item.getAppOrderListGoodsVO().getSpecsValName());
                holder.setText(R.id.tvNum, "×" + item.getAppOrderListGoodsVO().getGoodsNum());
                holder.setText(R.id.tvPrice, FormatUtil.setDoubleToString(Double.valueOf(item.getAppOrderListGoodsVO().getSalesPrice())));
            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clicks on rows whose list entry is null are ignored.
                if (list.get(position) == null) {
                    return;
                }
                RedGoodsDetailActivity.launch(getActivity(), list.get(position).getId());
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more advances the page before fetching, while refresh resets to the first
                // page so that setData clears the old rows.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = NetWorkLink.first_page;
                getData();
            }
        });
        getData();
    }

    private void getData() {
        if (goodsController == null) {
            goodsController = new GoodsController();
        }
        goodsController.getRedGoodsBuyLog(page, RedGoodsBuyLogActivity.this, new onCallBack<RedGoodsBuyLogListBean>() {
            @Override
            public void onSuccess(RedGoodsBuyLogListBean data) {
                // Both refresh and load-more indicators are finished on success and on failure, so
                // neither keeps spinning.
                hideLoadingLayout();
                dismissProgressDialog();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                setData(data.getData());
            }

            @Override
            public void onFail(String msg) {
                hideLoadingLayout();
                dismissProgressDialog();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                showErrorToast(msg);
                // A failed load-more restores the previous page number so the next attempt
                // requests the same page again; the page never drops below the first page.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                // Notifies the adapter again so the list is redrawn from its unchanged contents
                // after a failure.
                adapter.notifyDataSetChangedByMultiItemTypeAdapter();
            }
        });
    }

    private void setData(RedGoodsBuyLogListBean.DataBean data) {
        // Only the first page replaces existing rows; later pages append to them.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(data.getList());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // Load more is turned off once the collected rows reach the server's total; e.g. with a
        // total of 25, having 25 rows disables it, while 20 keeps it on. Overscroll drag stays
        // enabled so the list still bounces after paging stops.
        if (list.size() >= data.getPagination().getTotal()) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Returns false so the base title bar is shown, with the title from setTitleText.
     */
    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
