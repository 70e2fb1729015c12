/*
 * Shows one status-filtered, paged list of commission records with pull-to-refresh and load-more.
 * initData reads the status argument, and initRecyclerView builds the adapter and refresh
 * listener, then starts the first request. getData asks MineController for the current status and
 * page. On success setData either replaces or extends the shared list and turns load-more on only
 * while the server total exceeds what is loaded. The page field is shared: load-more raises it
 * before the request, refresh resets it, and a failed load-more lowers it again.
 */
package com.ds.winner.view.mine.myextension;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ds.winner.R;
import com.ds.winner.bean.ExtensionDetailBean;
import com.ds.winner.bean.KeyValueBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.view.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ExtensionDetailFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The page to request next; setData checks it to choose between replacing and appending.
     */
    int page = NetWorkLink.first_page;
    List<ExtensionDetailBean.DataBean.ListBean> list;
    CommonAdapter<ExtensionDetailBean.DataBean.ListBean> adapter;
    MineController mineController;
    /**
     * Status sent to the server; it stays 0 when the fragment has no arguments.
     */
    int status;

    @Override
    protected void initData() {
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter holds this same list instance, so setData changes it in place instead of
        // assigning a new list.
        adapter = new CommonAdapter<ExtensionDetailBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_extension_detail, list) {
            @Override
            protected void convert(ViewHolder holder, ExtensionDetailBean.DataBean.ListBean bean, int position) {
                holder.setImageViewByGlide(R.id.ivPortrait, bean.headIcon, R.mipmap.img_defaulthead);
                holder.setText(R.id.tvName, bean.nickName, bean.realName);
                if (!TextUtils.isEmpty(bean.account)) {
                    // Keeps the first three and last four characters of the account and masks the
                    // middle, so "12345678901" shows as "123****8901".
                    holder.setText(R.id.tvPhone, bean.account.substring(0, 3) + "****" + bean.account.substring(bean.account.length() - 4));
                } else {
                    holder.setText(R.id.tvPhone, "");
                }
                RecyclerView view = (RecyclerView) holder.getView(R.id.recyclerView);
                // A new key/value list and child adapter are built on every bind, so a recycled
                // row never shows another record's values.
                List<KeyValueBean> list = new ArrayList<>();
                list.add(new KeyValueBean("订单编号", bean.orderNo));
                list.add(new KeyValueBean("下单时间", bean.createTime));
                // Status 1 shows the pending layout with order amount and pending amount. Any
                // other value shows the settled layout, which adds completion time,
                // pending-activation amount and activated amount.
                if (bean.status == 1) {
                    holder.setText(R.id.tvStatus, "待结算");
                    holder.setTextColor(R.id.tvStatus, getResources().getColor(R.color.main_color));
                    list.add(new KeyValueBean("下单金额", "￥" + FormatUtil.setDoubleToString(Double.valueOf(bean.buyPrice))));
                    list.add(new KeyValueBean("待结算金额", "￥" + FormatUtil.setDoubleToString(Double.valueOf(bean.profitPrice))));
                } else {
                    holder.setText(R.id.tvStatus, "已结算");
                    holder.setTextColor(R.id.tvStatus, getResources().getColor(R.color.color_text));

                    list.add(new KeyValueBean("完成时间", bean.completeTime));
                    list.add(new KeyValueBean("下单金额", "￥" + FormatUtil.setDoubleToString(Double.valueOf(bean.buyPrice))));
                    list.add(new KeyValueBean("待激活金额", "￥" + FormatUtil.setDoubleToString(Double.valueOf(bean.toBeActivatedPrice))));
                    list.add(new KeyValueBean("已激活金额", "￥" + FormatUtil.setDoubleToString(bean.activatedPrice)));
                }
                setChildRecyclerView(view, list);
            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        adapter.setLoadingLayoutId(R.layout.layout_loading);
        // The loading layout shows until the first response arrives; both callbacks hide it, and
        // after that the empty layout appears if the list is still empty.
        adapter.showLoading();
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; onFail lowers it again, so the next
                // load-more retries the same page.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at the first page, and setData then clears the list before
                // adding to it.
                page = NetWorkLink.first_page;
                getData();
            }
        });
        // Load-more starts disabled, and only setData turns it on once the server reports more
        // records than are loaded.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(true);
        getData();
    }

    private void setChildRecyclerView(RecyclerView view, List<KeyValueBean> list) {
        view.setNestedScrollingEnabled(false);
        view.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        view.setAdapter(new CommonAdapter<KeyValueBean>(getActivity().getApplicationContext(), R.layout.item_key_value_30dp, list) {
            @Override
            protected void convert(ViewHolder holder, KeyValueBean bean, int position) {
                holder.setText(R.id.tvKey, bean.getKey());
                holder.setText(R.id.tvValue, bean.getValue());
                // Value colour is picked by matching the key text, so these strings must equal the
                // keys added in convert above.
                if (bean.getKey().equals("待结算金额")) {
                    holder.setTextColor(R.id.tvValue, getResources().getColor(R.color.main_color));
                } else if (bean.getKey().equals("待激活金额")) {
                    holder.setTextColor(R.id.tvValue, Color.parseColor("#EFA729"));
                } else {
                    holder.setTextColor(R.id.tvValue, getResources().getColor(R.color.color_66));
                }
            }
        });
    }

    private void getData() {
        // The controller is created on first use and reused for later pages.
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getExtensionDetail(status, page, this, new onCallBack<ExtensionDetailBean>() {
            @Override
            public void onSuccess(ExtensionDetailBean bean) {
                // Both the refresh and load-more indicators are finished, whichever gesture
                // started this request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                adapter.hideLoading();
                setData(bean.data);
            }

            @Override
            public void onFail(String message) {
                // Lowering only above the first page keeps a failed refresh or first load from
                // making page smaller than the first page.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                adapter.hideLoading();
                showErrorToast(message);
            }
        });
    }

    private void setData(ExtensionDetailBean.DataBean bean) {
        // On the first page, whether the initial load or a refresh, the list is replaced instead
        // of extended.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(bean.list);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();

        // If the server total is 25 and 20 records are loaded, load-more stays on; once all 25 are
        // in, it is turned off.
        if (bean.pagination.total <= list.size()) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected int setLayoutId() {
        // Layout inflated by BaseFragment; it must contain the recyclerView and smartRefreshLayout
        // ids bound above.
        return R.layout.fragment_extension_detail;
    }
}
