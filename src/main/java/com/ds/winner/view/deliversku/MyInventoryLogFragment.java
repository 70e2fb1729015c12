/*
 * Shows a paged list of inventory log entries for one goods item, loaded from the server, with
 * pull-to-refresh and load-more. initData reads the "mode" and "goodId" arguments, and
 * initRecyclerView then builds the shared list and adapter and makes the first getData call. Each
 * successful response goes to setData, which appends to the shared list and then refreshes the
 * adapter. It clears the list first only while page equals NetWorkLink.first_page. Both the
 * refresh and load-more indicators are stopped on success and on failure.
 */
package com.ds.winner.view.deliversku;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ds.winner.R;
import com.ds.winner.bean.InventoryLogListBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyInventoryLogFragment extends BaseFragment {


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Comes from the "mode" argument and is sent to the server as a string; stays 0 when the
     * fragment has no arguments.
     */
    int mode;
    /**
     * Comes from the "goodId" argument; stays null when there are no arguments, and is still
     * passed to getUserStockDetail.
     */
    String goodId;

    /**
     * The adapter's backing list; setData changes it in place so the adapter sees the new rows.
     */
    List<InventoryLogListBean.DataBean> list;

    CommonAdapter<InventoryLogListBean.DataBean> adapter;
    MineController mineController;

    /**
     * Compared with NetWorkLink.first_page in setData to decide whether old rows are dropped;
     * onRefresh sets it back to that value.
     */
    int page = NetWorkLink.first_page;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_inventory_log;
    }

    @Override
    protected void initData() {
        if (getArguments()!=null){
            mode = getArguments().getInt("mode");
            goodId = getArguments().getString("goodId");
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<InventoryLogListBean.DataBean>(getActivity().getApplicationContext(), R.layout.item_my_inventory_log, list) {
            @Override
            protected void convert(ViewHolder holder, InventoryLogListBean.DataBean bean, int position) {
                holder.setText(R.id.tvTitle, bean.getType());
                holder.setText(R.id.tvOrderSn, bean.getOrderNo());
                holder.setText(R.id.tvTime, bean.getCreateTime());

                // goodsNum arrives as a string and must parse as an integer, otherwise parseInt
                // throws while the row binds. A positive count gets a leading plus, so "5" shows
                // as "+5", while "0" or "-3" show unchanged.
                if (Integer.parseInt(bean.getGoodsNum())>0){
                    holder.setTextColor(R.id.tvPrice,getResources().getColor(R.color.black));
                    holder.setText(R.id.tvPrice, "+"+Integer.parseInt(bean.getGoodsNum()));
                }else {
                    holder.setTextColor(R.id.tvPrice,getResources().getColor(R.color.black));
                    holder.setText(R.id.tvPrice, ""+Integer.parseInt(bean.getGoodsNum()));
                }
            }
        };
        // This layout is shown while the list holds no entries.
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page makes setData clear the list before adding the fresh results.
                page = NetWorkLink.first_page;
                getData();
            }
        });
        // The first load runs only after the listener is installed, so the refresh and load-more
        // indicators can be finished by the callback.
        getData();
    }

    private void getData() {

        // Every query value is sent as a string, including the numeric mode, user type and user
        // id.
        String str_mode = String.valueOf(mode);
        String str_userType = String.valueOf(UserUtil.getInstanse().getUserType());
        String str_userId = String.valueOf(UserUtil.userUtil.getUserId());

        // The controller is created on first use and reused for later pages and refreshes.
        if (mineController==null){
            mineController = new MineController();
        }
        mineController.getUserStockDetail(goodId, str_userType, str_userId, str_mode, this, new onCallBack<InventoryLogListBean>() {
            @Override
            public void onSuccess(InventoryLogListBean inventoryLogListBean) {
                // A single callback serves both refresh and load-more, so both indicators are
                // finished whatever triggered the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                setData(inventoryLogListBean);
            }

            @Override
            public void onFail(String msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    private void setData(InventoryLogListBean inventoryLogListBean) {
        // On the first page the old rows are discarded; on any other page value the new rows are
        // appended after them.
        if (page==NetWorkLink.first_page){
            list.clear();
        }
        List<InventoryLogListBean.DataBean> list2 = inventoryLogListBean.getList();
        list.addAll(list2);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // Load-more is switched back on after every successful response.
        smartRefreshLayout.setEnableLoadMore(true);
    }

}
