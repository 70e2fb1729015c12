/*
 * Shows a paged list of task orders fetched through OrderController with the user's stored
 * coordinates, and lets the user transfer an order, call its recipient or submit a verification
 * code for it. initData must build the RecyclerView and adapter before the first getData call,
 * because getData and its callbacks use adapter and smartRefreshLayout. The page field is shared
 * by pull-to-refresh, load-more and the event handler: refresh resets it, load-more increments it,
 * and a failed request steps it back. A successful code check or transfer posts
 * refresh_task_order_list, which handlerEventMessage answers by reloading the first page.
 */
package com.ds.winner.view.task;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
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
import com.ds.winner.util.LogUtil;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.widget.VerificationCodeView;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.TimeUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.util.Util;
import com.eb.baselibrary.view.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TaskReceiveOrdersFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Backing rows shared by the outer adapter and every click handler, which index it by the
     * position captured at bind time; setData clears it only when the first page arrives.
     */
    List<TaskOrderListBean.DataBean.ListBean> list;

    CommonAdapter<TaskOrderListBean.DataBean.ListBean> adapter;

    /**
     * Next page to request; onLoadMore increments it, onRefresh and the event handler reset it,
     * and onFail steps it back so the same page is retried.
     */
    int page = NetWorkLink.first_page;
    /**
     * Count of consecutive failed list requests; reset to 0 on success and checked against 3 in
     * handlerEventMessage. The early return for a missing latitude in getData does not change it.
     */
    int errorNum;
    /**
     * Created lazily by whichever of getData, checkCode or changeOrder runs first, then reused.
     */
    OrderController orderController;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_task_grab_orders;
    }

    @Override
    protected void initData() {
        // The adapter must exist before getData, since both its callbacks and its early return
        // call adapter.hideLoading().
        initRecyclerView();
        getData();
    }

    private void initRecyclerView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<TaskOrderListBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_task_receive_order, list) {
            @Override
            protected void convert(ViewHolder holder, TaskOrderListBean.DataBean.ListBean taskOrderListInfo, int position) {

                // The user's stored position is read on every bind, so rows rebound after a
                // location update show the new distance.
                LatLng oldLatLng = new LatLng(Double.valueOf(UserUtil.getInstanse().getLatitude()), Double.valueOf(UserUtil.getInstanse().getLongitude()));
                LatLng newLatLng = new LatLng(Double.valueOf(taskOrderListInfo.appAddressInfoVo.latitude), Double.valueOf(taskOrderListInfo.appAddressInfoVo.longitude));
                LogUtil.saveLog("TaskReceiveOrdersFragment initRecyclerView position " + position + "   " + UserUtil.getInstanse().getLatitude() + "    " + UserUtil.getInstanse().getLongitude());
                float distance = AMapUtils.calculateLineDistance(oldLatLng, newLatLng);
                // Under 1 km the distance is cut to whole meters, e.g. 850.7 gives "850m" after
                // the locations text; otherwise it is divided by 1000, e.g. 2345 becomes 2.345 and
                // is passed to FormatUtil.setDoubleOneToString before "Km" is appended.
                if (distance < 1000) {
                    holder.setText(R.id.tvDistance, taskOrderListInfo.appAddressInfoVo.locations + (int)distance + "m");
                }else {
                    holder.setText(R.id.tvDistance, taskOrderListInfo.appAddressInfoVo.locations + FormatUtil.setDoubleOneToString(distance / 1000) + "Km");
                }

                Log.e("xing", "oldLatLng = " + UserUtil.getInstanse().getLatitude() + "     " + UserUtil.getInstanse().getLongitude());
                Log.e("xing", "newLatLng = " + taskOrderListInfo.appAddressInfoVo.latitude + "     " + taskOrderListInfo.appAddressInfoVo.longitude);
                Log.e("xing", "distance = " + distance);


                // Masks the phone by keeping its first 3 and last 4 characters, e.g. 13812345678
                // becomes 138****5678; a full-width space separates it from the name.
                holder.setText(R.id.tvNamePhone, taskOrderListInfo.appAddressInfoVo.receiveName +"　"+ taskOrderListInfo.appAddressInfoVo.receivePhone.substring(0, 3) + "****" + taskOrderListInfo.appAddressInfoVo.receivePhone.substring(taskOrderListInfo.appAddressInfoVo.receivePhone.length() - 4));
                holder.setText(R.id.tvAddress, taskOrderListInfo.appAddressInfoVo.province + taskOrderListInfo.appAddressInfoVo.city + taskOrderListInfo.appAddressInfoVo.area + taskOrderListInfo.appAddressInfoVo.locations + taskOrderListInfo.appAddressInfoVo.address);
                holder.setText(R.id.tvPrice, "￥" + FormatUtil.setDoubleToString(Double.valueOf(taskOrderListInfo.judgeTaskPrice)));

                RecyclerView goodsRecycler = holder.getView(R.id.recyclerView);
                // A fresh inner adapter is built on every bind, so recycled rows always show the
                // goods of the order now bound.
                setGoods(taskOrderListInfo.platform, goodsRecycler, taskOrderListInfo.appOrderListGoodsVos, position);
                String desc = "";
                int minutes = 0;
                // taskPlanTime is expected as "yyyy-MM-dd HH:mm:ss"; when it is empty desc stays
                // empty and minutes stays 0, so the row shows only the remaining-minutes text with
                // 0.
                if (!TextUtils.isEmpty(taskOrderListInfo.taskPlanTime)){
                    String currentDate = TimeUtil.getCurrentTime("yyyy-MM-dd");
                    if (taskOrderListInfo.taskPlanTime.startsWith(currentDate)) {
                        // For a deadline today only the time is kept, e.g. "... 18:30:00" gives
                        // "当日18:30前送达" (deliver before 18:30 today).
                        desc = "当日" + taskOrderListInfo.taskPlanTime.split(" ")[1].substring(0,5) + "前送达";
                    }else{
                        // For another day the first 16 characters keep the date plus hours and
                        // minutes, dropping the seconds.
                        desc = taskOrderListInfo.taskPlanTime.substring(0, 16) + "前送达";
                    }

                    //计算当前时间距离超时时间的分钟数
                    minutes = (int) ((TimeUtil.dateToTimestamp(taskOrderListInfo.taskPlanTime, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis()) / 1000 / 60);
                }
                // A negative value means the deadline has passed; e.g. 90 minutes left gives "还剩"
                // (remaining) with "90分钟" in red.
                if (minutes < 0) {
                    desc += "<font color= '#D40006'>订单已超时</font>";
                }else {
                    desc += "还剩<font color= '#D40006'>" + minutes + "分钟</font>";
                }
                // Rendered as HTML so the font tags added above color the red part.
                holder.setTextHtml(R.id.tvDesc, desc);

                //是否可以转单
                if (!TextUtils.isEmpty(taskOrderListInfo.taskTime)) {
                    // For example, an order taken at 10:00:00 can be transferred until 10:05:00;
                    // after that the button is greyed and disabled.
                    long endTime = TimeUtil.dateToTimestamp(taskOrderListInfo.taskTime, "yyyy-MM-dd HH:mm:ss") + 5 * 60 * 1000;//接单后5分钟内可以转单
                    if (System.currentTimeMillis() > endTime) {//已超过可转单的截止时间
                        holder.setTextColor(R.id.tvChange, Color.parseColor("#CCCCCC"));
                        holder.setEnable(R.id.tvChange, false);
                        holder.setBackgroundDrawable(R.id.tvChange, getResources().getDrawable(R.drawable.bg_radiu15_stroke_cc));
                    }else {
                        holder.setTextColor(R.id.tvChange, getResources().getColor(R.color.color_text));
                        holder.setBackgroundDrawable(R.id.tvChange, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                        holder.setEnable(R.id.tvChange, true);
                    }
                }else {
                    // Without a taskTime the transfer button is shown disabled, just as when the
                    // window has passed.
                    holder.setTextColor(R.id.tvChange, Color.parseColor("#CCCCCC"));
                    holder.setEnable(R.id.tvChange, false);
                    holder.setBackgroundDrawable(R.id.tvChange, getResources().getDrawable(R.drawable.bg_radiu15_stroke_cc));
                }


                // Listeners are set again on every bind and capture this bind's position, which
                // later indexes list.
                holder.getView(R.id.tvChange).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Rebinding all rows re-runs the transfer-window check against the current
                        // time before the confirm dialog opens.
                        adapter.notifyDataSetChanged();
                        showChangeDialog(position);
                    }
                });
                holder.getView(R.id.tvConnect).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Reads the phone from list at the captured position, not from the bound
                        // item.
                        callPhone(list.get(position).appAddressInfoVo.receivePhone);
                    }
                });
                holder.getView(R.id.tvGetGoods).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        showGetCodeDialog(position);
                    }
                });


            }
        };
        // The loading layout is shown until the first response or early return calls hideLoading;
        // after that an empty list shows the empty layout.
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        adapter.setLoadingLayoutId(R.layout.layout_loading);
        adapter.showLoading();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Guards against a null entry at the tapped position before opening the order
                // detail screen.
                if (list.get(position) == null) return;
                TaskOrderDetailActivity.launch(getActivity(), list.get(position).orderNo);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; if the request fails, onFail steps it back.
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
        LogUtil.saveLog("TaskReceiveOrdersFragment getData getLatitude " + UserUtil.getInstanse().getLatitude());
        // For shopper users a latitude of exactly 0 is treated as no location yet: spinners are
        // stopped and the list is left unchanged without any request.
        if (UserUtil.getInstanse().getLatitude() == 0 && UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_SHOPPER) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            dismissProgressDialog();
            adapter.hideLoading();
            adapter.notifyDataSetChangedByMultiItemTypeAdapter();
            return;
        }
        if (orderController == null) {
            orderController = new OrderController();
        }
        // The current page and stored coordinates are sent; results go to setData on success.
        orderController.getTaskOrderList(3, page, UserUtil.getInstanse().getLatitude(), UserUtil.getInstanse().getLongitude(), this, new onCallBack<TaskOrderListBean>() {
            @Override
            public void onSuccess(TaskOrderListBean taskOrderListBean) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                adapter.hideLoading();
                // A success clears the failure count, so handlerEventMessage can trigger
                // location-based reloads again.
                errorNum = 0;
                setData(taskOrderListBean.data);
            }

            @Override
            public void onFail(String msg) {
                errorNum ++;
                // Steps back only above the first page, so a failed load-more retries the same
                // page while a failed first load keeps page at first_page.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                dismissProgressDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                adapter.hideLoading();
                showErrorToast(msg);
            }
        });
    }

    private void setData(TaskOrderListBean.DataBean data) {
        // A first-page response replaces the rows; any later page is appended.
        if (page == NetWorkLink.first_page)
            list.clear();
        list.addAll(data.list);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();

        // Broadcasts the number of rows now loaded, including both pages after a load-more.
        PostEventBus.postMsg("refresh_TaskReceiveOrders_num", list.size());

        // For example, a total of 25 with 25 rows loaded disables load-more; with 20 rows it stays
        // enabled.
        if (data.pagination.total <= list.size()) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        }else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    private void setGoods(int platform, RecyclerView recyclerView, List<TaskOrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean> appOrderListGoodsVos, int position) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        // This local adapter shadows the adapter field; it only fills the goods of one order row.
        CommonAdapter<TaskOrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean> adapter = new CommonAdapter<TaskOrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean>(getActivity().getApplicationContext(), R.layout.item_order_goods, appOrderListGoodsVos) {
            @Override
            protected void convert(ViewHolder holder, TaskOrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean appOrderListGoodsVosBean, int position) {

                // The badge depends on the order's platform, not on each goods item: 2 shows
                // "同城配送" (same-city delivery), any other value shows "品鉴" (tasting).
                if (platform == 2) {//同城配送
                    holder.setVisible(R.id.tvGoodsType, true);
                    holder.setText(R.id.tvGoodsType, "同城配送");
                    holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80main));
                }else {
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
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int childPosition) {
                // Tapping a goods row opens the parent order, using the outer position, since
                // childPosition is not used.
                if (list.get(position) == null) return;
                TaskOrderDetailActivity.launch(getActivity(), list.get(position).orderNo);

            }
        });
    }

    /**
     * 输入核销码对话框
     * @param position
     */
    private void showGetCodeDialog(int position) {

        DialogUtil.showViewDialog(getActivity(), new DialogUtil.InitDialogView() {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_input_check_code;
            }

            @Override
            public void initView(Dialog dialog, View view) {
                VerificationCodeView verificationCodeView = view.findViewById(R.id.verificationCodeView);
                // These callbacks only log; the code is read and checked when confirm is tapped.
                verificationCodeView.setOnVerificationCodeCompleteListener(new VerificationCodeView.OnVerificationCodeCompleteListener() {
                    @Override
                    public void verificationCodeComplete(String content) {
                        Log.e("xing", "verificationCodeComplete " + content);
                    }

                    @Override
                    public void verificationCodeIncomplete(String content) {
                        Log.e("xing", "verificationCodeIncomplete " + content);
                    }

                    @Override
                    public void verificationCodeActionDone(String content) {
                        Log.e("xing", "verificationCodeActionDone " + content);
                    }
                });

                view.findViewById(R.id.tv_cancel).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_confirm).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {


                        // An empty entry is rejected first, then one shorter than 6 characters,
                        // e.g. "12345", so only a code of at least 6 characters reaches checkCode.
                        if (TextUtils.isEmpty(verificationCodeView.getInputContent())) {
                            showTipToast("请输入核销码");
                            return;
                        }
                        if (verificationCodeView.getInputContent().length() < 6) {
                            showTipToast("请输入完整的核销码");
                            return;
                        }

                        // The dialog is closed before the request starts, so a failed check does
                        // not reopen it; the user must tap again.
                        dialog.dismiss();

                        checkCode(position, verificationCodeView.getInputContent());
                    }
                });
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void checkCode(int position, String content) {
        // onSuccess does not dismiss this progress dialog; the posted refresh event leads to
        // getData, whose callbacks dismiss it when this fragment handles that event.
        showProgressDialog();
        if (orderController == null) {
            orderController = new OrderController();
        }
        orderController.checkCode(list.get(position).orderNo, content, UserUtil.getInstanse().getLatitude(), UserUtil.getInstanse().getLongitude(), this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showSuccessToast(baseBean.getMessage());
                // Other listeners, including this fragment's handlerEventMessage, reload their
                // first page on this message.
                PostEventBus.postMsg("refresh_task_order_list");
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    private void showChangeDialog(int position) {
        // Asks the user to confirm releasing the order; only confirm calls changeOrder, while
        // cancel and dismiss do nothing.
        DialogUtil.showDefaultDialog(getActivity(), "确认转单", "确定将此单释放？", new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                changeOrder(position);

            }

            @Override
            public void cancel() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void changeOrder(int position) {
        showProgressDialog();
        if (orderController == null) {
            orderController = new OrderController();
        }
        // The order number is read from list at the position captured when the row was bound.
        orderController.changeOrder(list.get(position).orderNo, UserUtil.getInstanse().getLatitude(), UserUtil.getInstanse().getLongitude(), this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showSuccessToast(baseBean.getMessage());
                PostEventBus.postMsg("refresh_task_order_list");
            }

            @Override
            public void onFail(String msg) {
                // Rebinds all rows so the transfer buttons are recomputed after the failed
                // attempt.
                adapter.notifyDataSetChanged();
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }


    private void callPhone(String phone) {
        Util.call(getActivity(), phone);
    }

    @Override
    public void handlerEventMessage(MessageEvent event) {
        super.handlerEventMessage(event);
        // Location updates reload only while errorNum is under 3 and nothing has been loaded yet.
        if (event.getMessage().equals("refresh_Latitude")) {
            //这里一直请求接口， 经纬度拿不到，就一直会这么请求，所以这里限制，如果请求了3次还没有经纬度信息，就不在请求了，得重新进入当前页面
            if (errorNum >= 3) {
                return;
            }
            // Rows already shown are kept; a location update does not reload a list that has
            // entries.
            if (list.size() == 0) {
                page = NetWorkLink.first_page;
                getData();
            }
        }else if (event.getMessage().equals("refresh_task_order_list")) {
            // Always resets to the first page, so any appended pages are replaced by the fresh
            // first page.
            page = NetWorkLink.first_page;
            getData();
        }

    }
}
