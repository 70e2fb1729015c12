/*
 * Shows the courier's completed task orders as a paged list with pull-to-refresh and load-more.
 * initData builds the list and adapter and then calls getData, which asks OrderController for one
 * page using the stored location; a successful reply goes to setData, which replaces or extends
 * the shared list and switches load-more on or off. The page counter is shared by the refresh
 * callbacks, the network callbacks and the event handler, and it is rolled back whenever a page
 * cannot be loaded. Each row shows distance, a masked phone number, the address, the price, a
 * nested goods list and a delivery-time summary.
 */
package com.ds.winner.view.task;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.ds.winner.R;
import com.ds.winner.bean.TaskOrderListBean;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.view.mine.myextension.TaskCommissionActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.TimeUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TaskCompleteOrdersFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Backing list handed to the adapter, which reads it in place, so it is only cleared and
     * appended to, never replaced.
     */
    List<TaskOrderListBean.DataBean.ListBean> list;
    /**
     * Page requested next: increased on load-more, reset to first_page on refresh and events,
     * decreased again when a later page fails or cannot be requested.
     */
    int page = NetWorkLink.first_page;

    CommonAdapter<TaskOrderListBean.DataBean.ListBean> adapter;
    /**
     * Consecutive failed requests. It goes back to 0 on success; at 3 or more, location-update
     * events stop triggering reloads.
     */
    int errorNum;
    OrderController orderController;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_task_grab_orders;
    }

    @Override
    protected void initData() {
        // Order matters: getData uses the adapter and smartRefreshLayout set up by
        // initRecyclerView.
        initRecyclerView();
        getData();
    }

    private void initRecyclerView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<TaskOrderListBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_task_complete_order, list) {
            @Override
            protected void convert(ViewHolder holder, TaskOrderListBean.DataBean.ListBean listBean, int position) {
                holder.setVisible(R.id.tvDistance, true);
                // Straight-line distance from the user's stored position to the delivery address,
                // measured by the AMap utility.
                LatLng start = new LatLng(Double.valueOf(UserUtil.getInstanse().getLatitude()), Double.valueOf(UserUtil.getInstanse().getLongitude()));
                LatLng end = new LatLng(Double.valueOf(listBean.appAddressInfoVo.latitude), Double.valueOf(listBean.appAddressInfoVo.longitude));
                float distance = AMapUtils.calculateLineDistance(start, end);//获取两点之间的距离
                // Under 1000 the metres are cut to an int, so 850.6 becomes "850m"; otherwise 2345
                // is divided to 2.345 before FormatUtil formats it and "Km" is appended. Both are
                // prefixed with the address's locations text.
                if (distance < 1000) {
                    holder.setText(R.id.tvDistance, listBean.appAddressInfoVo.locations + (int) distance + "m");
                } else {
                    holder.setText(R.id.tvDistance, listBean.appAddressInfoVo.locations + FormatUtil.setDoubleOneToString(distance / 1000) + "Km");
                }
                // Keeps the first three and last four characters of the phone with "****" between
                // them, so 13812345678 shows as 138****5678. The phone needs at least four
                // characters for the substrings.
                holder.setText(R.id.tvNamePhone, listBean.appAddressInfoVo.receiveName + "　" + listBean.appAddressInfoVo.receivePhone.substring(0, 3) + "****" +
                        listBean.appAddressInfoVo.receivePhone.substring(listBean.appAddressInfoVo.receivePhone.length() - 4));
                holder.setText(R.id.tvAddress, listBean.appAddressInfoVo.province + listBean.appAddressInfoVo.city +
                        listBean.appAddressInfoVo.area + listBean.appAddressInfoVo.locations + listBean.appAddressInfoVo.address);
                holder.setText(R.id.tvPrice, "￥" + FormatUtil.setDoubleToString(Double.valueOf(listBean.judgeTaskPrice)));

                RecyclerView recyclerView2 = holder.getView(R.id.recyclerView);
                // Each row builds its own goods list. The row position is passed so that tapping a
                // goods item opens this row's order.
                setGoods(listBean.platform, recyclerView2, listBean.appOrderListGoodsVos, position);

                // With a completion time, a completion date matching the start of taskPlanTime
                // shows "当日" plus HH:mm; any other case shows the completion time itself. A
                // timeout adds the minutes in a red font span, which setTextHtml renders.
                final String descText;
                if (!TextUtils.isEmpty(listBean.completeTime)) {
                    long timeCompleteTime = TimeUtil.dateToTimestamp(listBean.completeTime, "yyyy-MM-dd HH:mm:ss");
                    String dataCompleteTime = TimeUtil.timeToData(timeCompleteTime, "yyyy-MM-dd");
                    if (!TextUtils.isEmpty(listBean.taskPlanTime) && listBean.taskPlanTime.startsWith(dataCompleteTime)) {
                        if (listBean.isTimeout) {
                            descText = "当日" + TimeUtil.timeToData(timeCompleteTime, "HH:mm") + "送达，超时<font color= '#D40006'>"+listBean.timeoutTime+"分钟</font>";
                        } else {
                            descText = "当日" + TimeUtil.timeToData(timeCompleteTime, "HH:mm") + "送达，准时送达";
                        }
                    } else {
                        if (listBean.isTimeout) {
                            // The first 16 characters of a "yyyy-MM-dd HH:mm:ss" time keep the
                            // date plus hours and minutes.
                            descText = listBean.completeTime.substring(0, 16) + "送达，超时<font color= '#D40006'>"+listBean.timeoutTime+"分钟</font>";
                        } else {
                            descText = listBean.completeTime.substring(0, 16) + "送达，准时送达";
                        }
                    }
                } else {
                    // Without a completion time the summary is blank.
                    descText = "";
                }
                holder.setTextHtml(R.id.tvDesc, descText);
                holder.getView(R.id.tvChange).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        TaskCommissionActivity.launch(getActivity());
                    }
                });
            }
        };
        // The loading layout stays up until a response or the no-location branch calls
        // hideLoading; the empty layout covers a list with no items.
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        adapter.setLoadingLayoutId(R.layout.layout_loading);
        adapter.showLoading();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (list.get(position) == null) {
                    return;
                }
                TaskOrderDetailActivity.launch(getActivity(), list.get(position).orderNo);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before fetching. onFail and the no-location branch undo
                // this, so the next load-more asks for the same page again.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = NetWorkLink.first_page;
                getData();
            }
        });
    }

    private void getData() {
        // A latitude of 0 is read as no location yet. Shopper users then make no request and only
        // close the spinners and loading view; other user types still request with the zero
        // coordinates.
        if (UserUtil.getInstanse().getLatitude() == 0) {
            if (UserUtil.getInstanse().getUserType()==UserUtil.USER_TYPE_SHOPPER) {
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                adapter.hideLoading();
                adapter.notifyDataSetChangedByMultiItemTypeAdapter();
                return;
            }
        }
        // The controller is created on first use and reused for later pages.
        if (orderController == null) {
            orderController = new OrderController();
        }
        // Requests the current page, passing 4 as the list selector, with the user's coordinates.
        orderController.getTaskOrderList(4, page, UserUtil.getInstanse().getLatitude(), UserUtil.getInstanse().getLongitude(), this, new onCallBack<TaskOrderListBean>() {
            @Override
            public void onSuccess(TaskOrderListBean taskOrderListBean) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                adapter.hideLoading();
                // A success clears the failure streak, so location events can trigger reloads
                // again.
                errorNum = 0;
                setData(taskOrderListBean.data);
            }

            @Override
            public void onFail(String errMsg) {
                // Never goes below first_page, so a failed first load leaves the counter
                // unchanged.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                errorNum++;
                dismissProgressDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                adapter.hideLoading();
                showErrorToast(errMsg);
            }
        });
    }

    private void setData(TaskOrderListBean.DataBean data) {
        // The first page replaces the contents, and later pages append.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(data.list);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // Broadcasts how many orders are now loaded so other views can show the count.
        PostEventBus.postMsg("refresh_TaskCompleteOrders_num", list.size());
        // Load-more is switched off once everything is loaded, for example total 25 with 25 rows.
        // Over-scroll drag is kept on so the list can still bounce.
        if (data.pagination.total <= list.size()) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Called on every parent bind, so each call installs a fresh layout manager and adapter over
     * that order's goods.
     */
    private void setGoods(int platform, RecyclerView recyclerView, List<TaskOrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean> appOrderListGoodsVos, final int parentPosition) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        CommonAdapter<TaskOrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean> adapter = new CommonAdapter<TaskOrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean>(getActivity().getApplicationContext(), R.layout.item_order_goods, appOrderListGoodsVos) {
            @Override
            protected void convert(ViewHolder holder, TaskOrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean appOrderListGoodsVosBean, int position) {
                // Platform 2 gets the "同城配送" label and main-colour background; any other value
                // gets "品鉴" with the alternate background.
                if (platform == 2) {
                    holder.setVisible(R.id.tvGoodsType, true);
                    holder.setText(R.id.tvGoodsType, "同城配送");
                    holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80main));
                } else {
                    holder.setVisible(R.id.tvGoodsType, true);
                    holder.setText(R.id.tvGoodsType, "品鉴");
                    holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80443415));
                }

                holder.setImageViewByGlide(R.id.ivCovert, appOrderListGoodsVosBean.coverImage, R.mipmap.img_defaultimg);
                holder.setText(R.id.tvTitle, appOrderListGoodsVosBean.name);
                holder.setText(R.id.tvSpace, appOrderListGoodsVosBean.specsValName);
                holder.setText(R.id.tvNum, "×" + appOrderListGoodsVosBean.goodsNum);
                holder.setText(R.id.tvPrice, FormatUtil.setDoubleToString(Double.valueOf(appOrderListGoodsVosBean.salesPrice)));
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Uses the parent position captured when the row was bound, not the goods item's
                // own position.
                if (list.get(parentPosition) == null) {
                    return;
                }
                TaskOrderDetailActivity.launch(getActivity(), list.get(parentPosition).orderNo);
            }
        });
    }

    @Override
    public void handlerEventMessage(MessageEvent messageEvent) {
        super.handlerEventMessage(messageEvent);
        // Location updates only reload when nothing is shown yet and fewer than three requests in
        // a row have failed, which stops repeated location events from re-requesting after success
        // or steady failure.
        if (messageEvent.getMessage().equals("refresh_Latitude")) {
            if (errorNum >= 3) {
                return;
            }
            if (list.size() == 0) {
                page = NetWorkLink.first_page;
                getData();
            }
        } else if (messageEvent.getMessage().equals("refresh_task_order_list")) {//刷新
            page = NetWorkLink.first_page;
            getData();
        }
    }
}
