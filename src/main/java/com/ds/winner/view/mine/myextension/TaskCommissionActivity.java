/*
 * Shows a paged list of task orders fetched through OrderController. Each row shows a completion
 * time, a price, a nested list of goods and a delivery-timing description. initData builds the
 * list, adapter and refresh listeners, then calls getData. getData requests the current page; on
 * success, setData either replaces or appends rows and decides whether load-more stays enabled.
 * The shared list, page and adapter tie these together: pull-to-refresh resets page, load-more
 * increments it, and a failed load rolls it back.
 */
package com.ds.winner.view.mine.myextension;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ds.winner.R;
import com.ds.winner.bean.TaskOrderListBean;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.widget.NoClickRecyclerView;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.TimeUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 任务佣金
 */
public class TaskCommissionActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    CommonAdapter<TaskOrderListBean.DataBean.ListBean> adapter;
    List<TaskOrderListBean.DataBean.ListBean> list;
    OrderController orderController;

    /**
     * Current page number; only the refresh listeners and onFail change it, and setData reads it
     * to choose between replacing and appending.
     */
    int page= NetWorkLink.first_page;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, TaskCommissionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_commission);
    }

    @Override
    protected void initData() {
        // Must run before getData, because the network callbacks use adapter, list and
        // smartRefreshLayout.
        initRecyclerView();
        getData();
    }

    @Override
    protected String setTitleText() {
        return "任务佣金记录";
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    private void initRecyclerView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<TaskOrderListBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_task_commission, list) {

            @Override
            protected void convert(ViewHolder holder, TaskOrderListBean.DataBean.ListBean carCartVOList, int position) {
                // The row binds straight from the ListBean, so a recycled holder is fully
                // overwritten each time, including tvDesc, which may be set to an empty string.
                holder.setText(R.id.tvTime, carCartVOList.completeTime);
                // Double.valueOf throws on a null or non-numeric judgeTaskPrice, so the server
                // must send a number string here.
                holder.setText(R.id.tvPrice, "￥" + FormatUtil.setDoubleToString(Double.valueOf(carCartVOList.judgeTaskPrice)));
                NoClickRecyclerView numberRecyclerView = holder.getView(R.id.recyclerView);
                setGoods(carCartVOList.platform, numberRecyclerView, carCartVOList.appOrderListGoodsVos, position);
                String strDesc = "";
                // With no completeTime, strDesc stays empty and tvDesc shows nothing.
                if (!TextUtils.isEmpty(carCartVOList.completeTime)) {
                    //实际到达时间
                    long completeTimeStamp = TimeUtil.dateToTimestamp(carCartVOList.completeTime, "yyyy-MM-dd HH:mm:ss");
                    String completeTimeStr = TimeUtil.timeToData(completeTimeStamp, "yyyy-MM-dd");

                    // The same-day form shows only the HH:mm time. For example, completion at
                    // 14:05 with isTimeout and timeoutTime 12 shows 14:05 followed by 12 minutes
                    // inside a coloured font tag.
                    if (!TextUtils.isEmpty(carCartVOList.taskPlanTime) && carCartVOList.taskPlanTime.startsWith(completeTimeStr)) {
                        if (carCartVOList.isTimeout) {
                            strDesc = "当日" + TimeUtil.timeToData(completeTimeStamp, "HH:mm") + "送达，超时<font color= '#D40006'>" + carCartVOList.timeoutTime + "分钟</font>";
                        } else {
                            strDesc = "当日" + TimeUtil.timeToData(completeTimeStamp, "HH:mm") + "送达，准时送达";
                        }

                    } else {
                        if (carCartVOList.isTimeout) {
                            // substring(0, 16) keeps the yyyy-MM-dd HH:mm part and drops the
                            // seconds; this needs completeTime to have at least 16 characters.
                            strDesc = carCartVOList.completeTime.substring(0, 16) + "送达，超时<font color= '#D40006'>" + carCartVOList.timeoutTime + "分钟</font>";
                        } else {
                            strDesc = carCartVOList.completeTime.substring(0, 16) + "送达，准时送达";
                        }

                    }
                }

                // Uses the HTML setter so the font tag around the overtime minutes is rendered,
                // not shown as text.
                holder.setTextHtml(R.id.tvDesc, strDesc);
            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                TaskOrderListBean.DataBean.ListBean taskOrderBean = list.get(position);
                if (taskOrderBean == null) {
                    return;
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request; onFail steps it back if the load does not
                // succeed.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to the first page makes setData clear the list, so a refresh replaces
                // the rows.
                page=NetWorkLink.first_page;
                getData();
            }
        });
        // Load-more stays off until setData sees that fewer rows are loaded than the reported
        // total.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(true);
    }

    private void getData() {
        // Created on first use and reused for every later page request.
        if(orderController == null){
            orderController = new OrderController();
        }
        // Sends the current page and the latitude and longitude held by UserUtil; the result
        // arrives on one of the two callbacks below.
        orderController.getTaskOrderList(4,page, UserUtil.getInstanse().getLatitude(), UserUtil.getInstanse().getLongitude(), this, new onCallBack<TaskOrderListBean>() {


            @Override
            public void onSuccess(TaskOrderListBean bean) {

                // Both finish calls run whichever gesture started the request, so neither the
                // refresh nor the load-more indicator stays spinning.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                adapter.hideLoading();
                hideLoadingLayout();
                setData(bean.data);
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                adapter.hideLoading();
                hideLoadingLayout();
                // If load-more moved page from n to n+1 and the request fails, page returns to n,
                // so the next load-more asks for n+1 again. The first page is never decremented.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                showErrorToast(msg);
            }
        });
    }

    private void setData(TaskOrderListBean.DataBean bean) {
        // The first page replaces the contents; later pages append to them.
        if(page==NetWorkLink.first_page){
            list.clear();
        }
        list.addAll(bean.list);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // Compares the loaded row count with pagination.total. For example, with a total of 25,
        // pages of 10, 10 and 5 reach 25 and load-more is switched off.
        if (list.size() >= bean.pagination.total) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Called on every bind of an outer row, so it builds a fresh layout manager and adapter for
     * the nested goods list each time. platform is captured by the inner adapter.
     */
    private void setGoods(int platform, RecyclerView numberRecyclerView, List<TaskOrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean> goodsVos, int position) {
        numberRecyclerView.setNestedScrollingEnabled(false);
        numberRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        CommonAdapter<TaskOrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean> adapter = new CommonAdapter<TaskOrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean>(getActivity().getApplicationContext(), R.layout.item_order_goods, goodsVos) {

            @Override
            protected void convert(ViewHolder holder, TaskOrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean carCartGoodsVOList, int position) {
                // platform 2 gets one label and background; any other value gets the other pair.
                // The label is made visible in both branches, so a recycled holder never keeps it
                // hidden.
                if (platform == 2) {
                    holder.setVisible(R.id.tvGoodsType, true);
                    holder.setText(R.id.tvGoodsType, "同城配送");
                    holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80main));

                } else {
                    holder.setVisible(R.id.tvGoodsType, true);
                    holder.setText(R.id.tvGoodsType, "品鉴");
                    holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80443415));
                }
                holder.setImageViewByGlide(R.id.ivCovert, carCartGoodsVOList.coverImage, R.mipmap.img_defaultimg);
                holder.setText(R.id.tvTitle, carCartGoodsVOList.name);
                holder.setText(R.id.tvSpace, carCartGoodsVOList.specsValName);
                holder.setText(R.id.tvNum, "×" + carCartGoodsVOList.goodsNum);
                // salesPrice goes through Double.valueOf like the order price, so it must also be
                // a number string.
                holder.setText(R.id.tvPrice, FormatUtil.setDoubleToString(Double.valueOf(carCartGoodsVOList.salesPrice)));
            }
        };
        numberRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                TaskOrderListBean.DataBean.ListBean taskOrderBean = list.get(position);
                if (taskOrderBean == null) {
                    return;
                }
            }
        });
    }
}
