/*
 * Shows a paged list of stock items loaded through OrderController.getJudgeList, with
 * pull-to-refresh and load-more on a SmartRefreshLayout. initData builds the list and adapter in
 * initRecyclerView, then calls getData. The page field is the state all callbacks share: refresh
 * resets it to the first page, load-more raises it, and a failed request lowers it again. setData
 * clears the list only for the first page, appends the rows, and switches load-more on or off by
 * comparing the list size with the pagination total. Tapping a row opens GoodsDetailActivity, and
 * its inventory button opens InventoryDetailActivity.
 */
package com.ds.winner.view.deliversku;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ds.winner.R;
import com.ds.winner.bean.JudgeGoodsListBean;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.view.index.GoodsDetailActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DeliverSkuFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;

    OrderController orderController;

    List<JudgeGoodsListBean.DataBean.ListBean> list;
    CommonAdapter<JudgeGoodsListBean.DataBean.ListBean> adapter;
    /**
     * Page number of the latest request. The refresh and load-more handlers change it before
     * calling getData, and onFail and setData read it afterwards.
     */
    int page = NetWorkLink.first_page;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_deliver_sku;
    }

    @Override
    protected void initData() {
        // Hosts such as DistStockActivity pass "hideTitle" = true to hide this fragment's own
        // header row. With no arguments the header stays visible.
        if (getArguments() != null && getArguments().getBoolean("hideTitle", false)) {
            llTitle.setVisibility(View.GONE);
        }

        // initRecyclerView must run before getData, because the request callbacks use the list,
        // adapter and refresh listener created there.
        initRecyclerView();
        getData();
    }

    private void initRecyclerView() {
        // The adapter gets this same list object, so setData changes it in place and then notifies
        // the adapter instead of replacing it.
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<JudgeGoodsListBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_deliver_sku, list) {
            @Override
            protected void convert(ViewHolder holder, JudgeGoodsListBean.DataBean.ListBean bean, int position) {
                holder.setImageViewByGlide(R.id.ivCovert, bean.getCoverImage(), R.mipmap.img_defaultimg);
                holder.setText(R.id.tvTitle, bean.getName());
                holder.setText(R.id.tvSpace, bean.getSpecsValName());

                // The price is converted with Double.valueOf and formatted by FormatUtil; the
                // empty-string prefix makes the argument a String.
                holder.setText(R.id.tvPrice, "" + FormatUtil.setDoubleToString(Double.valueOf(bean.getPurchasePrice())));
                if (UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_PROMOTER) {
                    //推客,隐藏采购
                    holder.setGone(R.id.tvBuy, true);
                }

                holder.setText(R.id.tvSku, "库存: " + bean.getGoodsNum());
                holder.setText(R.id.tvUnSku, "待入库: " + bean.getStayStock());

                // Passes every header field of the row at this position, so the detail screen can
                // fill its header before its own request returns.
                holder.getView(R.id.tvInventoryDetail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InventoryDetailActivity.launch(getActivity(),
                                list.get(position).getId(),
                                list.get(position).getGoodsId(),
                                list.get(position).getName(),
                                list.get(position).getCoverImage(),
                                list.get(position).getPurchasePrice(),
                                list.get(position).getSpecsValName(),
                                list.get(position).getGoodsNum(),
                                list.get(position).getStayStock());
                    }
                });

            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        adapter.setLoadingLayoutId(R.layout.layout_loading);
        // The loading layout stays up until the first response, success or failure, calls
        // hideLoading.
        adapter.showLoading();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (list.get(position) == null) {
                    return;
                }
                //跳转到商品详情
                GoodsDetailActivity.launch(getActivity(), 4, list.get(position).getId());
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. If the request fails, onFail lowers it
                // again so a retry asks for the same page.
                page += 1;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to the first page makes setData clear the list instead of appending to
                // it.
                page = NetWorkLink.first_page;
                getData();
            }
        });
    }

    private void getData() {
        if (orderController == null) {
            orderController = new OrderController();
        }
        orderController.getJudgeList(page, this, new onCallBack<JudgeGoodsListBean>() {
            @Override
            public void onSuccess(JudgeGoodsListBean data) {
                dismissProgressDialog();
                adapter.hideLoading();
                // Both finish calls run whichever gesture started the request, so the active
                // indicator always stops.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                setData(data.getData());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                adapter.hideLoading();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                showErrorToast(msg);
                // The check keeps the page from going below first_page. For example, a load-more
                // that raised the page to first_page + 1 and then failed brings it back to
                // first_page.
                if (page > NetWorkLink.first_page) {
                    page -= 1;
                }
            }
        });
    }

    private void setData(JudgeGoodsListBean.DataBean data) {
        // The first page replaces the rows and later pages append to them.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(data.getList());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();

        // Example: with a total of 25 and pages of 10, the sizes after each load are 10, 20 and
        // 25. Load-more stays on after 10 and 20 and turns off at 25, while over-scroll drag stays
        // on.
        if (list.size() >= data.getPagination().getTotal()) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

}
