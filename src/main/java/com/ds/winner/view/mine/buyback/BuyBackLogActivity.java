/*
 * Shows the user's buy-back records as a paged list in a RecyclerView inside a pull-to-refresh
 * layout. initData builds the list and adapter, then requests the first page through
 * MineController. Pull-to-refresh resets the page counter and load-more increments it, and both
 * then call getData. On success, setData replaces the list on the first page and appends to it on
 * later pages. It turns load-more on only while fewer records are loaded than the server's total.
 * On failure the page counter is rolled back so the next load-more asks for the same page again.
 */
package com.ds.winner.view.mine.buyback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ds.winner.R;
import com.ds.winner.bean.BuyBackLogListBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BuyBackLogActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Renders the shared list below, so setData only changes that list and then notifies the
     * adapter.
     */
    CommonAdapter<BuyBackLogListBean.DataBean.ListBean> adapter;

    List<BuyBackLogListBean.DataBean.ListBean> list;

    MineController mineController;
    /**
     * Page number for the next request, starting at NetWorkLink.first_page. The refresh listeners,
     * getData and setData all read or change it.
     */
    int page = NetWorkLink.first_page;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BuyBackLogActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_back_log);
        ButterKnife.bind(this);
    }

    /**
     * The RecyclerView must be set up before getData, because the request callback writes into the
     * list and adapter created there.
     */
    @Override
    protected void initData() {
        initRecyclerView();
        getData();
    }


    private void initRecyclerView() {
        // setData changes this list in place; it is never reassigned after this point.
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new CommonAdapter<BuyBackLogListBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_buy_back_log, list) {
            @Override
            protected void convert(ViewHolder holder, BuyBackLogListBean.DataBean.ListBean bean, int position) {
                holder.setText(R.id.tvTime, bean.getCreateTime());
                holder.setImageViewByGlide(R.id.ivCovert, bean.getCoverImage(), R.mipmap.img_defaultimg);
                holder.setText(R.id.tvTitle, bean.getName());
                holder.setText(R.id.tvSpace, bean.getSpecsValName());
                // Back price is formatted by FormatUtil and prefixed with a currency sign;
                // quantity is prefixed with "x".
                holder.setText(R.id.tvPrice, "￥ " + FormatUtil.setDoubleToString(Double.valueOf(bean.getBackPrice())));
                holder.setText(R.id.tvNum, "x" + bean.getBackNum());
            }
        };
        // The adapter uses this layout when the list has no records.
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Null entries are ignored; otherwise the record's id opens its goods detail
                // screen.
                if (list.get(position) == null) return;
                BuyBackGoodsDetailActivity.launch(getActivity(), list.get(position).getId());
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; onFail undoes this if the page cannot be loaded.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to the first page makes setData clear the old records instead of
                // appending.
                page = NetWorkLink.first_page;
                getData();
            }
        });
        // Load-more stays off until the first response shows that more records exist. Over-scroll
        // dragging stays enabled.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(true);
    }


    private void getData() {
        // The controller is created on first use and reused for later pages.
        if (mineController == null)
            mineController = new MineController();
        mineController.buyBackLog(page, this, new onCallBack<BuyBackLogListBean>() {
            @Override
            public void onSuccess(BuyBackLogListBean bean) {
                // Both finishRefresh and finishLoadMore are called, since either gesture may have
                // started this request.
                dismissProgressDialog();
                hideLoadingLayout();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                setData(bean.getData());
            }

            @Override
            public void onFail(String meg) {
                dismissProgressDialog();
                hideLoadingLayout();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // For example, if loading page 3 fails, page goes back to 2 and the next load-more
                // requests 3 again; the first page is never decremented.
                if (page > NetWorkLink.first_page)
                    page--;
                showErrorToast(meg);
            }
        });
    }

    private void setData(BuyBackLogListBean.DataBean data) {
        // For example, if the server reports a total of 25 and three pages of 10, 10 and 5 have
        // been appended, list size 25 reaches the total and load-more is switched off.
        if (page == NetWorkLink.first_page)
            list.clear();
        list.addAll(data.getList());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();

        if (list.size() >= data.getPagination().getTotal()) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        } else
            smartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected String setTitleText() {
        return "回购记录";
    }

    /**
     * Nothing is reloaded here; refreshing goes through the pull-to-refresh listener.
     */
    @Override
    protected void refreshNet() {

    }

    /**
     * Returning false keeps the base class title bar visible.
     */
    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
