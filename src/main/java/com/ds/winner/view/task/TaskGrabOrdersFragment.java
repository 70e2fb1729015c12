/*
 * Shows a paged, pull-to-refresh list of open task orders that the user can grab, and drops each
 * order once its stayTaskTime deadline has passed. getData requests a page through
 * OrderController, and setData merges it into the shared list, removes orders already past their
 * deadline and queues a handler message for each remaining deadline. The same handler also runs a
 * distance sweep every two minutes. A grab request posts EventBus messages that
 * handlerEventMessage here receives, either to remove one order or to reload from the first page.
 * Each change to the list posts refresh_TaskGrabOrders_num with the new size, which
 * TaskIndexFragment shows on its first tab.
 */
package com.ds.winner.view.task;

import android.os.Handler;
import android.os.Message;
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
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.BaseBean;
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

/**
 * 抢单 (待接单)
 */
public class TaskGrabOrdersFragment extends BaseFragment {



    /**
     * Backing list handed to the adapter. getData/setData, the handler and the event handler all
     * change it in place and then call notify, so the adapter always reads this same instance.
     * Every removal loop walks from the end so removals do not shift the indices still to be
     * visited.
     */
    List<TaskOrderListBean.DataBean.ListBean> list;
    CommonAdapter<TaskOrderListBean.DataBean.ListBean> adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_task_grab_orders;
    }

    @Override
    protected void initData() {
        initRecyclerView();
        getData();
        // Starts the distance sweep (what 1). The handler posts it again each time it runs, so the
        // cycle repeats until onDestroy clears the handler's messages.
        handler.sendEmptyMessageDelayed(1, 2 * 60 * 1000);
    }

    private void initRecyclerView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<TaskOrderListBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_task_grab_order, list) {
            @Override
            protected void convert(ViewHolder holder, TaskOrderListBean.DataBean.ListBean bean, int position) {
                // The grab button is greyed and disabled when stock is zero or below the quantity
                // of the first goods line; for example, stock 2 and goodsNum 3 disables it. Only
                // the first goods entry is compared.
                if (bean.stock == 0 || bean.stock < bean.appOrderListGoodsVos.get(0).goodsNum) {

                    holder.setBackgroundDrawable(R.id.tvGrab, getResources().getDrawable(R.drawable.bg_radiu20_cc));
                    holder.setEnable(R.id.tvGrab, false);
                } else {
                    holder.setBackgroundDrawable(R.id.tvGrab, getResources().getDrawable(R.drawable.bg_radiu20_main));
                    holder.setEnable(R.id.tvGrab, true);

                }
                // Straight-line distance in metres, computed by AMap from the user's stored
                // coordinates to the delivery address.
                float distance = AMapUtils.calculateLineDistance(new LatLng(Double.valueOf(UserUtil.getInstanse().getLatitude()), Double.valueOf(UserUtil.getInstanse().getLongitude())),
                        new LatLng(Double.valueOf(bean.appAddressInfoVo.latitude), Double.valueOf(bean.appAddressInfoVo.longitude)));
                // Below 1000 m the distance is shown as whole metres, truncated by the int cast,
                // so 742.6 becomes "742m". From 1000 m up it is divided by 1000 and formatted as
                // kilometres, so 2350 is passed on as 2.35.
                if (distance < 1000) {
                    holder.setText(R.id.tvDistance, bean.appAddressInfoVo.locations + (int) distance + "m");
                } else {
                    holder.setText(R.id.tvDistance, bean.appAddressInfoVo.locations + FormatUtil.setDoubleOneToString(distance / 1000) + "Km");
                }
                // Masks the receiver's phone as its first three characters, four asterisks and its
                // last four characters.
                holder.setText(R.id.tvNamePhone, bean.appAddressInfoVo.receiveName + "　"
                        + bean.appAddressInfoVo.receivePhone.substring(0, 3) + "****"
                        + bean.appAddressInfoVo.receivePhone.substring(bean.appAddressInfoVo.receivePhone.length() - 4));

                holder.setText(R.id.tvAddress, bean.appAddressInfoVo.province + bean.appAddressInfoVo.city + bean.appAddressInfoVo.area + bean.appAddressInfoVo.locations + bean.appAddressInfoVo.address);
                holder.setText(R.id.tvStock, "库存:" + bean.stock);
                holder.setText(R.id.tvPrice, "￥" + FormatUtil.setDoubleToString(bean.judgeTaskPrice));
                holder.setText(R.id.tvExpressTime, "配送时间" + bean.expressTime + "分钟");

                // Each bind builds a fresh adapter for the nested goods list through setGoods.
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                setGoods(bean.platform, recyclerView, bean.appOrderListGoodsVos, position);

                // The listener keeps the position from bind time, and getTaskOrder reads the order
                // number from list at that index when it is tapped.
                holder.getView(R.id.tvGrab).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        getTaskOrder(position);
                    }
                });
            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        adapter.setLoadingLayoutId(R.layout.layout_loading);
        // The loading layout stays up until a getData callback, or its early return, calls
        // hideLoading.
        adapter.showLoading();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                TaskOrderDetailActivity.launch(getActivity(), list.get(position).orderNo);

            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request. getData steps it back on failure, or when
                // it skips the request, so the next load-more asks for the same page again.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to the first page makes setData clear the list before it appends the
                // new rows.
                page = NetWorkLink.first_page;
                getData();
            }
        });
    }

    /**
     * Created lazily and shared by getTaskOrder and getData.
     */
    OrderController orderController;

    /**
     * Sends a grab request with the order number and the user's current coordinates. Code 402 is
     * treated as the order already taken by someone else: the order number is posted as
     * remove_grab_order, and handlerEventMessage here drops it locally. Any other success code
     * posts refresh_task_order_list, which reloads the list from the first page.
     */
    private void getTaskOrder(int position) {
        showProgressDialog();
        if (orderController == null)
            orderController = new OrderController();
        final String orderNo = list.get(position).orderNo;
        orderController.getTaskOrder(orderNo, UserUtil.getInstanse().getLatitude(), UserUtil.getInstanse().getLongitude(), this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissProgressDialog();
                if (bean.getCode() == 402) {
                    showToast("来晚了，已被其他人抢走了哦");
                    PostEventBus.postMsg("remove_grab_order", orderNo);
                } else {
                    PostEventBus.postMsg("refresh_task_order_list");
                    showSuccessToast(bean.getMessage());
                }

            }

            @Override
            public void onFail(String error) {
                dismissProgressDialog();
                showErrorToast(error);
            }
        });
    }

    /**
     * Consecutive list-load failures. A success resets it to 0, and at 3 or more, refresh_Latitude
     * events no longer trigger a reload.
     */
    int errorNum;
    int page = NetWorkLink.first_page;

    private void getData() {
        if (UserUtil.getInstanse().getLatitude() == 0 && UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_SHOPPER) {
            // 商家身份且未定位时不请求列表
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            dismissProgressDialog();
            adapter.hideLoading();
            adapter.notifyDataSetChangedByMultiItemTypeAdapter();
            if (page > NetWorkLink.first_page) page--;
            return;
        }
        if (orderController == null)
            orderController = new OrderController();

        // Both callbacks end the refresh indicators and the progress dialog, so the pull gestures
        // never stay stuck.
        orderController.getTaskOrderList(2, page, UserUtil.getInstanse().getLatitude(), UserUtil.getInstanse().getLongitude(), this, new onCallBack<TaskOrderListBean>() {
            @Override
            public void onSuccess(TaskOrderListBean bean) {
                errorNum = 0;
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                adapter.hideLoading();
                setData(bean.data);
            }

            @Override
            public void onFail(String error) {
                dismissProgressDialog();
                errorNum++;
                if (page > NetWorkLink.first_page) page--;
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                adapter.hideLoading();
                showErrorToast(error);

            }
        });
    }

    /**
     * Appends a page of results, or replaces the list on the first page, then makes one backward
     * pass over the whole list. For each order it takes stayTaskTime minus the current time. If
     * that is positive it queues a what-2 message after that delay; for example, a deadline 90 s
     * away queues one for 90000 ms. Orders already past their deadline are removed at once.
     * Earlier pages are scanned again, so one order can have several pending messages; each
     * message only rescans the list.
     */
    private void setData(TaskOrderListBean.DataBean bean) {
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(bean.list);
        for (int i = list.size() - 1; i > -1; i--) {
            long s = TimeUtil.dateToTimestamp(list.get(i).stayTaskTime, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
            if (s > 0) {
                //未超时   定时删除集合
                handler.sendEmptyMessageDelayed(2, s);
            } else {
                list.remove(i);
            }
        }
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        PostEventBus.postMsg("refresh_TaskGrabOrders_num", list.size());
        // Load-more switches off once the server total is no greater than the list size; for
        // example, a total of 25 with 20 rows keeps it on. Expired orders are removed before this
        // check, so the size can be smaller than the number of rows received.
        if (bean.pagination.total <= list.size()) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);

        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Fills one order's nested goods list. platform 2 is labelled 同城配送 and any other value 品鉴,
     * each with its own badge background. Tapping a goods row opens the parent order's detail.
     */
    private void setGoods(int platform, RecyclerView recyclerView, List<TaskOrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean> list, int parentPosition) {

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        CommonAdapter<TaskOrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean> adapter = new CommonAdapter<TaskOrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean>(getActivity().getApplicationContext(), R.layout.item_order_goods, list) {
            @Override
            protected void convert(ViewHolder holder, TaskOrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean bean, int position) {
                if (platform == 2) {
                    holder.setVisible(R.id.tvGoodsType, true);
                    holder.setText(R.id.tvGoodsType, "同城配送");
                    holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80main));

                } else {

                    holder.setVisible(R.id.tvGoodsType, true);
                    holder.setText(R.id.tvGoodsType, "品鉴");
                    holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80443415));


                }
                holder.setImageViewByGlide(R.id.ivCovert, bean.coverImage, R.mipmap.img_defaultimg);
                holder.setText(R.id.tvTitle, bean.name);
                holder.setText(R.id.tvSpace, bean.specsValName);
                holder.setText(R.id.tvNum, "×" + bean.goodsNum);
                holder.setText(R.id.tvPrice, FormatUtil.setDoubleToString(bean.salesPrice));

            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (list.get(position) == null)
                    return;
                // The parameter list here is the goods list, so the outer field has to be named
                // through TaskGrabOrdersFragment.this to look up the parent order's number by
                // parentPosition.
                TaskOrderDetailActivity.launch(getActivity(), TaskGrabOrdersFragment.this.list.get(parentPosition).orderNo);
            }
        });


    }

    @Override
    public void handlerEventMessage(MessageEvent event) {
        super.handlerEventMessage(event);
        // A location update reloads from the first page only while the list is empty and there
        // have been fewer than three consecutive failures.
        if (event.getMessage().equals("refresh_Latitude")) {
            //刷新列表
            if (errorNum >= 3)
                return;
            if (list.size() == 0) {
                page = NetWorkLink.first_page;
                getData();
            }
        } else if (event.getMessage().equals("remove_grab_order")) {
            // Removes every entry with the matching order number, including any duplicates across
            // pages, then posts the new count.
            String orderNo = event.getParameterStr();
            for (int i = list.size() - 1; i > -1; i--) {
                if (list.get(i).orderNo.equals(orderNo)) {
                    list.remove(i);
                }

            }
            adapter.notifyDataSetChangedByMultiItemTypeAdapter();
            PostEventBus.postMsg("refresh_TaskGrabOrders_num", list.size());
        } else if (event.getMessage().equals("refresh_task_order_list")) {
            page = NetWorkLink.first_page;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing all messages cancels both the two-minute sweep and every pending deadline
            // message before the handler is dropped.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Handles two messages. what 1 removes distant orders and posts itself again after two
     * minutes. what 2 removes orders whose deadline has passed and is not posted again.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {

            if (msg.what == 1) {
                for (int i = list.size() - 1; i > -1; i--) {
                    float distance = AMapUtils.calculateLineDistance(new LatLng(Double.valueOf(UserUtil.getInstanse().getLatitude()), Double.valueOf(UserUtil.getInstanse().getLongitude())),
                            new LatLng(Double.valueOf(list.get(i).appAddressInfoVo.latitude), Double.valueOf(list.get(i).appAddressInfoVo.longitude)));
                    // An order is removed only when it is over 10000 m away and its feePriceSize
                    // is 0. For example, an order 12 km away stays if its feePriceSize is 1.
                    if (distance > 10000) {
                        //抢单距离在10km以内
                        if (list.get(i).feePriceSize == 0) {
                            list.remove(i);
                        }
                    }
                }
                adapter.notifyDataSetChangedByMultiItemTypeAdapter();
                PostEventBus.postMsg("refresh_TaskGrabOrders_num", list.size());
                handler.sendEmptyMessageDelayed(1, 2 * 60 * 1000);
            } else if (msg.what == 2) {
                for (int i = list.size() - 1; i > -1; i--) {
                    long s = TimeUtil.dateToTimestamp(list.get(i).stayTaskTime, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
                    if (s <= 0) {
                        //超时   定时删除集合
                        list.remove(i);
                    }
                }
                adapter.notifyDataSetChangedByMultiItemTypeAdapter();
                PostEventBus.postMsg("refresh_TaskGrabOrders_num", list.size());
            }

        }
    };
}
