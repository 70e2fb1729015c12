/*
 * Shows one tab of the user's orders as a paged list with pull-to-refresh and load-more. Each
 * row's status text and up to three action buttons are chosen from the order's type, delivery
 * type, order status and task status. initData reads the tab's type argument, builds the list and
 * its adapter, then calls getData. getData asks OrderController for the current page, and setData
 * merges the result into the shared list, which the adapters and click handlers all index by
 * position. Row buttons are routed by their displayed label through itemBtnClick, so the label set
 * while binding also selects the action.
 */
package com.ds.winner.view.mine.order;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ds.winner.R;
import com.ds.winner.bean.OrderListBean;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.OrderUtil;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.view.index.CashRegisterActivity;
import com.ds.winner.view.mine.aftersale.AfterSaleDetailActivity;
import com.ds.winner.view.mine.aftersale.ApplyAfterSaleActivity;
import com.ds.winner.widget.NoClickRecyclerView;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.util.Util;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.view.BaseFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for one order tab. Its fields keep the paging state, the shared row list and its
 * adapter between requests, so repeated getData calls can build on earlier pages.
 */
public class OrderFragment extends BaseFragment {


    /**
     * Both views are used by initRecyclerView and by the request callbacks, so they must be bound
     * before initData runs.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Current page number, starting at NetWorkLink.first_page. onLoadMore increments it before the
     * request, while onRefresh and the refresh event reset it. A failed request steps it back by
     * one when it is past the first page, so the next load-more asks for the same page again.
     */
    int page = NetWorkLink.first_page;
    /**
     * Tab filter taken from the "type" argument and sent unchanged to getOrderList. It stays 0
     * when the fragment has no arguments.
     */
    int type;

    /**
     * Row data shared by the outer adapter, both click routers and setData. It is passed to the
     * adapter once, so setData changes it in place and then notifies, instead of assigning a new
     * list.
     */
    List<OrderListBean.DataBean.ListBean> list;
    CommonAdapter<OrderListBean.DataBean.ListBean> adapter;
    /**
     * Created lazily on the first getData call and reused for every list request after that;
     * cancelAfterOrder builds its own instance instead.
     */
    OrderController orderController;

    /**
     * The layout inflated here must contain the smartRefreshLayout and recyclerView ids bound
     * above.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order;
    }


    /**
     * The order of steps matters here. type has to be read before getData sends it, and
     * initRecyclerView has to create list and adapter before getData's callback reaches setData,
     * which uses both.
     */
    @Override
    protected void initData() {

        // Without arguments, type keeps its default of 0, and that value is sent to the server as
        // the tab filter.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }

        initRecyclerView();

        getData();

    }

    /**
     * Sets up the outer order list: the list instance, the row binding, the loading and empty
     * layouts, row taps and the refresh and load-more listeners. It runs once from initData.
     */
    private void initRecyclerView() {

        list = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // convert binds one order row. It first resets every variable view, then walks one of
        // three status tables: orderType 3, same-city delivery, or the general one. Last, it wires
        // the three buttons. Rows are recycled, so the reset is what stops a button from one order
        // showing on another.
        adapter = new CommonAdapter<OrderListBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_order, list) {
            @Override
            protected void convert(ViewHolder holder, OrderListBean.DataBean.ListBean dataBean, int position) {


                // orderType 3 and expressType 2 (except 售后) each get their own status table below;
                // every other combination uses the general table. orderStatus follows the codes in the comment
                // on the next line.
                int orderType = dataBean.getOrderType();
                int expressType = dataBean.getExpressType();
                int orderStatus = dataBean.getOrderStatus();// 1.待付款2待发货3.待收货 4.待评价5售后6已关闭7已完成

                //普通用户不显示已转单，按待接单处理
                if ((UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_NORMAL || UserUtil.getInstanse().getUserType() == 0) && dataBean.getTaskStatus() == 5) {
                    // The rewrite is stored on the bean itself, so it stays in list and later
                    // binds of the same row read 2 straight away. A user type of 0 is treated the
                    // same as a normal user.
                    dataBean.setTaskStatus(2);
                }
                // Read after the rewrite above, so every table below sees the adjusted task
                // status.
                int taskStatus = dataBean.getTaskStatus();

                // For orderType 2 the price block is hidden. This matches setGoods, which shows
                // "库存提货" with an empty price for that type.
                holder.setGone(R.id.llPrice, orderType == 2);

                // The row's own nested goods list. Inside convert this local name hides the
                // fragment's recyclerView field.
                NoClickRecyclerView recyclerView = holder.getView(R.id.recyclerView);
                // position is passed along so that a tap on a goods item can look up and open its
                // parent order in list.
                setGoods(recyclerView, dataBean.getAppOrderListGoodsVos(), orderType, expressType, position);

                holder.setText(R.id.tvOrderSn, dataBean.getOrderNo());
                //订单总价
                holder.setText(R.id.tvOrderTotalPrice, FormatUtil.setDoubleToString(Double.valueOf(dataBean.getTotalPrice())));
                //实付价格
                holder.setText(R.id.tvRealPayPrice, FormatUtil.setDoubleToString(Double.valueOf(dataBean.getActualPrice())));


                // The paid-amount label reads "待付款" only while orderStatus is 1, and "实付款" for
                // every other status.
                if (orderStatus == 1) {
                    holder.setText(R.id.tvPayStatus, "待付款");
                } else {
                    holder.setText(R.id.tvPayStatus, "实付款");
                }

                // Reset block. The description is hidden, greyed and blanked, all three buttons
                // are gone and the bottom bar is shown. The branches below then turn on only the
                // views their state needs.
                holder.setVisible(R.id.tvOrderDesc, false);
                holder.setTextColor(R.id.tvOrderDesc, getResources().getColor(R.color.color_99));

                holder.setGone(R.id.tv2, true);
                holder.setGone(R.id.tv1, true);
                holder.setGone(R.id.tv0, true);
                holder.setVisible(R.id.llBottom, true);
                holder.setText(R.id.tvOrderDesc, "");


                // Logs every bind at error level with the row position, orderType and orderStatus.
                Log.e("OrderFragment", "position = " + position + "    orderType =" + orderType + "    orderStatus = " + orderStatus);


                // The orderType 3 table checks orderStatus 6 first, then taskStatus. orderStatus
                // is looked at again only when taskStatus is below 2, or above 3 and not 5.
                if (orderType == 3) {

                    if (orderStatus == 6) {
                        holder.setText(R.id.tvStatus, "已关闭");
                        holder.setVisible(R.id.tv0, true);
                        holder.setText(R.id.tv0, "删除订单");
                        holder.setTextColor(R.id.tv0, getResources().getColor(R.color.main_color));
                        holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu20_stroke_main));
                    } else {

                        // When taskStatus is below 2, payment decides the layout. For example,
                        // orderStatus 2 with taskStatus 1 shows "待接单", while orderStatus 1 shows
                        // "去付款" and "取消订单".
                        if (taskStatus < 2) {

                            if (orderStatus > 1) { //已付款
                                holder.setText(R.id.tvStatus, "待接单");

                                // isAfter decides whether tv0 appears, and stockNum decides its
                                // label. The label then picks the action in itemBtnClick: "申请售后"
                                // opens ApplyAfterSaleActivity, and "申请退款" opens the refund
                                // dialog.
                                if (dataBean.isAfter()) {
                                    holder.setVisible(R.id.tv0, true);
                                    if (dataBean.getStockNum() > 0) {
                                        holder.setText(R.id.tv0, "申请售后");
                                    } else {
                                        holder.setText(R.id.tv0, "申请退款");
                                    }
                                } else {
                                    holder.setGone(R.id.tv0, true);
                                }
                            } else { //未付款
                                // Unpaid orders of type 3 get the same pay and cancel buttons as
                                // the other two tables.
                                holder.setText(R.id.tvStatus, "待付款");
                                holder.setVisible(R.id.tv0, true);
                                holder.setText(R.id.tv0, "去付款");
                                holder.setTextColor(R.id.tv0, getResources().getColor(R.color.main_color));
                                holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu20_stroke_main));

                                holder.setVisible(R.id.tv1, true);
                                holder.setText(R.id.tv1, "取消订单");
                                holder.setTextColor(R.id.tv1, getResources().getColor(R.color.color_text));
                                holder.setBackgroundDrawable(R.id.tv1, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                            }

                        } else {

                            // taskStatus 2 repeats the paid "待接单" layout, including the isAfter
                            // button. For normal users this is also where a task status of 5 lands
                            // after the rewrite.
                            if (taskStatus == 2) {
                                holder.setText(R.id.tvStatus, "待接单");
                                if (dataBean.isAfter()) {
                                    holder.setVisible(R.id.tv0, true);
                                    if (dataBean.getStockNum() > 0) {
                                        holder.setText(R.id.tv0, "申请售后");
                                    } else {
                                        holder.setText(R.id.tv0, "申请退款");
                                    }
                                } else {
                                    holder.setGone(R.id.tv0, true);
                                }
                            } else {
                                // taskStatus 3 means ready for pickup. tvOrderDesc shows the write
                                // code in the darker text colour, and "联系配送员" dials
                                // getClerkTelePhone through itemBtnClick.
                                if (taskStatus == 3) {
                                    holder.setText(R.id.tvStatus, "待提货");
                                    holder.setVisible(R.id.tv0, true);
                                    holder.setText(R.id.tv0, "联系配送员");

                                    holder.setText(R.id.tvOrderDesc, "提货码:" + dataBean.getWriteCode());
                                    holder.setTextColor(R.id.tvOrderDesc, getResources().getColor(R.color.color_text));
                                    holder.setVisible(R.id.tvOrderDesc, true);
                                } else {

                                    // Reached only for user types other than normal or 0, because
                                    // the rewrite above turns 5 into 2 for those users.
                                    if (taskStatus == 5) {
                                        holder.setText(R.id.tvStatus, "已转单");

                                        holder.setVisible(R.id.tv0, true);
                                        holder.setText(R.id.tv0, "删除订单");
                                        holder.setTextColor(R.id.tv0, getResources().getColor(R.color.main_color));
                                        holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu20_stroke_main));

                                    } else {

                                        if (orderStatus == 4) {
                                            holder.setText(R.id.tvStatus, "待评价");
                                            holder.setVisible(R.id.tv0, true);
                                            holder.setText(R.id.tv0, "去评价");
                                            holder.setTextColor(R.id.tv0, getResources().getColor(R.color.main_color));
                                            holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu20_stroke_main));
                                        } else {
                                            // A taskStatus of 4 also counts as finished when
                                            // orderStatus is not 7. For example, orderStatus 3
                                            // with taskStatus 4 lands here and shows a delete
                                            // button and an invoice button.
                                            if (orderStatus == 7 || taskStatus == 4) {
                                                holder.setText(R.id.tvStatus, "已完成");
                                                holder.setVisible(R.id.tv0, true);
                                                holder.setText(R.id.tv0, "删除订单");
                                                holder.setTextColor(R.id.tv0, getResources().getColor(R.color.color_text));
                                                holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));

                                                holder.setVisible(R.id.tv1, true);
                                                holder.setText(R.id.tv1, "申请开票");
                                                holder.setTextColor(R.id.tv1, getResources().getColor(R.color.color_text));
                                                holder.setBackgroundDrawable(R.id.tv1, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                                            } else {
                                                if (orderStatus == 6) {
                                                    holder.setText(R.id.tvStatus, "已关闭");
                                                    holder.setVisible(R.id.tv0, true);
                                                    holder.setText(R.id.tv0, "删除订单");
                                                    holder.setTextColor(R.id.tv0, getResources().getColor(R.color.color_text));
                                                    holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                } else {

                    // Orders not of type 3 that use expressType 2 get a pickup-oriented table,
                    // unless they are in after-sale.
                    if (expressType == 2 && orderStatus != 5) {

                        // An unpaid same-city order offers the same pay and cancel pair as the
                        // general table.
                        if (orderStatus == 1) {
                            holder.setText(R.id.tvStatus, "待付款");
                            holder.setVisible(R.id.tv0, true);
                            holder.setText(R.id.tv0, "去付款");
                            holder.setTextColor(R.id.tv0, getResources().getColor(R.color.main_color));
                            holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu20_stroke_main));

                            holder.setVisible(R.id.tv1, true);
                            holder.setText(R.id.tv1, "取消订单");
                            holder.setTextColor(R.id.tv1, getResources().getColor(R.color.color_text));
                            holder.setBackgroundDrawable(R.id.tv1, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                        } else {
                            // orderStatus 5 never reaches this line, because those rows go to the
                            // 售后 branch of the general table. A status outside 1, 4, 6 and 7
                            // that is 4 or higher leaves tvStatus holding a recycled value.
                            if (orderStatus < 4) {
                                // Any status below 4 other than 1 shows "待提货", with the pickup
                                // code in tvOrderDesc. Its "联系推广点" button dials getShopTelePhone.
                                holder.setText(R.id.tvStatus, "待提货");
                                holder.setVisible(R.id.tv0, true);
                                holder.setText(R.id.tv0, "联系推广点");
                                // In this table the after-sale button sits in tv1, while the
                                // general table puts it in tv2. The label, not the slot, selects
                                // the action.
                                if (dataBean.isAfter()) {
                                    holder.setVisible(R.id.tv1, true);
                                    holder.setText(R.id.tv1, "申请售后");
                                    holder.setTextColor(R.id.tv1, getResources().getColor(R.color.color_text));
                                    holder.setBackgroundDrawable(R.id.tv1, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                                } else {
                                    holder.setGone(R.id.tv1, true);
                                }

                                holder.setText(R.id.tvOrderDesc, "提货码:" + dataBean.getWriteCode());
                                holder.setTextColor(R.id.tvOrderDesc, getResources().getColor(R.color.color_text));
                                holder.setVisible(R.id.tvOrderDesc, true);
                            } else {
                                // A same-city order waiting for review shows only "去评价", with no
                                // logistics button, unlike the general table.
                                if (orderStatus == 4) {
                                    holder.setText(R.id.tvStatus, "待评价");
                                    holder.setVisible(R.id.tv0, true);
                                    holder.setText(R.id.tv0, "去评价");
                                    holder.setTextColor(R.id.tv0, getResources().getColor(R.color.main_color));
                                    holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu20_stroke_main));
                                } else {
                                    if (orderStatus == 6) {
                                        holder.setText(R.id.tvStatus, "已关闭");
                                        holder.setVisible(R.id.tv0, true);
                                        holder.setText(R.id.tv0, "删除订单");
                                        holder.setTextColor(R.id.tv0, getResources().getColor(R.color.color_text));
                                        holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                                    } else {
                                        // A finished same-city order always offers "申请开票" in tv1.
                                        // The shopper check used by the general table is not
                                        // applied here.
                                        if (orderStatus == 7) {
                                            holder.setText(R.id.tvStatus, "已完成");
                                            holder.setVisible(R.id.tv0, true);
                                            holder.setText(R.id.tv0, "删除订单");
                                            holder.setTextColor(R.id.tv0, getResources().getColor(R.color.color_text));
                                            holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));

                                            holder.setVisible(R.id.tv1, true);
                                            holder.setText(R.id.tv1, "申请开票");
                                            holder.setTextColor(R.id.tv1, getResources().getColor(R.color.color_text));
                                            holder.setBackgroundDrawable(R.id.tv1, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                                        }
                                    }
                                }
                            }
                        }
                    } else {

                        // The general table covers every orderType not handled above. orderStatus
                        // 1 through 7 each have a case, and 5 also shows the after-sale
                        // sub-status.
                        if (orderStatus == 1) {
                            holder.setText(R.id.tvStatus, "待付款");
                            holder.setVisible(R.id.tv0, true);
                            holder.setText(R.id.tv0, "去付款");
                            holder.setTextColor(R.id.tv0, getResources().getColor(R.color.main_color));
                            holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu20_stroke_main));

                            holder.setVisible(R.id.tv1, true);
                            holder.setText(R.id.tv1, "取消订单");
                            holder.setTextColor(R.id.tv1, getResources().getColor(R.color.color_text));
                            holder.setBackgroundDrawable(R.id.tv1, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                        } else {
                            // Awaiting shipment. For orderType 2 the whole bottom bar is hidden,
                            // so no button shows. Other types show "申请退款" in tv0 only when isAfter
                            // is true.
                            if (orderStatus == 2) {
                                holder.setText(R.id.tvStatus, "待发货");
                                if (orderType == 2) {
                                    holder.setGone(R.id.tv0, true);
                                    holder.setGone(R.id.llBottom, true);
                                } else {
                                    holder.setVisible(R.id.llBottom, true);
                                    if (dataBean.isAfter()) {
                                        holder.setVisible(R.id.tv0, true);
                                        holder.setText(R.id.tv0, "申请退款");
                                        holder.setTextColor(R.id.tv0, getResources().getColor(R.color.color_text));
                                        holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                                    } else {
                                        holder.setGone(R.id.tv0, true);
                                    }
                                }
                            } else {
                                // Awaiting receipt gives up to three buttons: confirm receipt,
                                // view logistics, and "申请售后" in tv2 when isAfter is true.
                                if (orderStatus == 3) {
                                    holder.setText(R.id.tvStatus, "待收货");
                                    holder.setVisible(R.id.tv0, true);
                                    holder.setText(R.id.tv0, "确认收货");
                                    holder.setTextColor(R.id.tv0, getResources().getColor(R.color.main_color));
                                    holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu20_stroke_main));

                                    holder.setVisible(R.id.tv1, true);
                                    holder.setText(R.id.tv1, "查看物流");
                                    holder.setTextColor(R.id.tv1, getResources().getColor(R.color.color_text));
                                    holder.setBackgroundDrawable(R.id.tv1, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));

                                    if (dataBean.isAfter()) {
                                        holder.setVisible(R.id.tv2, true);
                                        holder.setText(R.id.tv2, "申请售后");
                                        holder.setTextColor(R.id.tv2, getResources().getColor(R.color.color_text));
                                        holder.setBackgroundDrawable(R.id.tv2, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                                    } else {
                                        holder.setGone(R.id.tv2, true);
                                    }
                                } else {
                                    // Waiting for review keeps the logistics button next to "去评价".
                                    if (orderStatus == 4) {
                                        holder.setText(R.id.tvStatus, "待评价");
                                        holder.setVisible(R.id.tv0, true);
                                        holder.setText(R.id.tv0, "去评价");
                                        holder.setTextColor(R.id.tv0, getResources().getColor(R.color.main_color));
                                        holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu20_stroke_main));

                                        holder.setVisible(R.id.tv1, true);
                                        holder.setText(R.id.tv1, "查看物流");
                                        holder.setTextColor(R.id.tv1, getResources().getColor(R.color.color_text));
                                        holder.setBackgroundDrawable(R.id.tv1, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));

                                    } else {
                                        if (orderStatus == 7) {
                                            holder.setText(R.id.tvStatus, "已完成");
                                            holder.setVisible(R.id.tv0, true);
                                            holder.setText(R.id.tv0, "删除订单");
                                            holder.setTextColor(R.id.tv0, getResources().getColor(R.color.color_text));
                                            holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));

                                            holder.setVisible(R.id.tv1, true);
                                            holder.setText(R.id.tv1, "查看物流");
                                            holder.setTextColor(R.id.tv1, getResources().getColor(R.color.color_text));
                                            holder.setBackgroundDrawable(R.id.tv1, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));

                                            // Shopper users get no invoice button on finished
                                            // orders. Every other user type sees "申请开票" in tv2.
                                            if (UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_SHOPPER) {
                                                holder.setGone(R.id.tv2, true);
                                            } else {
                                                holder.setVisible(R.id.tv2, true);
                                                holder.setText(R.id.tv2, "申请开票");
                                                holder.setTextColor(R.id.tv2, getResources().getColor(R.color.color_text));
                                                holder.setBackgroundDrawable(R.id.tv2, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                                            }

                                        } else {

                                            if (orderStatus == 6) {
                                                holder.setText(R.id.tvStatus, "已关闭");
                                                holder.setVisible(R.id.tv0, true);
                                                holder.setText(R.id.tv0, "删除订单");
                                                holder.setTextColor(R.id.tv0, getResources().getColor(R.color.color_text));
                                                holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                                            } else {

                                                if (orderStatus == 5) {//售后 1.待审核 2.待收货 3.已通过 4已拒绝

                                                    // tv1 and tv2 are hidden first because only
                                                    // orderAfterStatus 2 shows tv1 again. tvOrderDesc
                                                    // carries the after-sale sub-status text.
                                                    holder.setVisible(R.id.tv1, false);
                                                    holder.setVisible(R.id.tv2, false);

                                                    holder.setText(R.id.tvStatus, "售后");
                                                    holder.setVisible(R.id.tvOrderDesc, true);
                                                    // For example, orderAfterStatus 1 shows "待审核" with
                                                    // "取消售后", which itemBtnClick sends to
                                                    // showCancelDialog. Statuses 3 and 4 show text only,
                                                    // with tv0 hidden.
                                                    if (dataBean.getOrderAfterStatus() == 1) {
                                                        holder.setText(R.id.tvOrderDesc, "待审核");
                                                        holder.setVisible(R.id.tv0, true);
                                                        holder.setTextColor(R.id.tv0, getResources().getColor(R.color.color_text));
                                                        holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                                                        holder.setText(R.id.tv0, "取消售后");
                                                    } else {
                                                        if (dataBean.getOrderAfterStatus() == 2) {
                                                            holder.setText(R.id.tvOrderDesc, "待收货");
                                                            holder.setVisible(R.id.tv0, true);
                                                            holder.setTextColor(R.id.tv0, getResources().getColor(R.color.color_text));
                                                            holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                                                            holder.setText(R.id.tv0, "确认收货");

                                                            holder.setVisible(R.id.tv1, true);
                                                            holder.setTextColor(R.id.tv1, getResources().getColor(R.color.color_text));
                                                            holder.setBackgroundDrawable(R.id.tv1, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                                                            holder.setText(R.id.tv1, "查看物流");

                                                        } else {
                                                            if (dataBean.getOrderAfterStatus() == 3) {
                                                                holder.setText(R.id.tvOrderDesc, "已通过");
                                                                holder.setVisible(R.id.tv0, false);

                                                            } else {
                                                                if (dataBean.getOrderAfterStatus() == 4) {
                                                                    holder.setText(R.id.tvOrderDesc, "已拒绝");
                                                                    holder.setVisible(R.id.tv0, false);

                                                                } else {
                                                                    // Any other sub-status hides the description but
                                                                    // still offers "取消售后".
                                                                    holder.setVisible(R.id.tvOrderDesc, false);
                                                                    holder.setVisible(R.id.tv0, true);
                                                                    holder.setTextColor(R.id.tv0, getResources().getColor(R.color.color_text));
                                                                    holder.setBackgroundDrawable(R.id.tv0, getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                                                                    holder.setText(R.id.tv0, "取消售后");
                                                                }
                                                            }

                                                        }
                                                    }
                                                }


                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Each listener reads the button's text at click time, so whatever label the
                // tables above set decides the action. The position used is the one captured when
                // this row was bound.
                holder.getView(R.id.tv0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemBtnClick(position, ((TextView) holder.getView(R.id.tv0)).getText().toString());
                    }
                });

                holder.getView(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemBtnClick(position, ((TextView) holder.getView(R.id.tv1)).getText().toString());
                    }
                });

                holder.getView(R.id.tv2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemBtnClick(position, ((TextView) holder.getView(R.id.tv2)).getText().toString());
                    }
                });
            }
        };
        // The adapter starts in its loading state. setData and onFail each call hideLoading to
        // leave it.
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        adapter.setLoadingLayoutId(R.layout.layout_loading);
        adapter.showLoading();
        // A row tap opens the after-sale detail for orderStatus 5 and the order detail otherwise.
        // setGoods installs the same routing on the inner goods list, so taps on goods behave the
        // same way.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                if (list.get(position).getOrderStatus() == 5) {
                    AfterSaleDetailActivity.launch(getActivity(), list.get(position).getOrderNo(), list.get(position).getExpressType(), list.get(position).getOrderType());
                } else {
                    OrderDetailActivity.launch(getActivity(), list.get(position).getOrderNo());
                }

            }
        });
        recyclerView.setAdapter(adapter);

        // Load-more moves page forward before requesting, and refresh resets it. Both go through
        // getData, whose callbacks end both indicators.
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

    }

    /**
     * Dispatches a row button by its visible label. Each string here must match, character for
     * character, the text set in convert, and an unknown label does nothing. Every branch reads
     * the order at position from list.
     */
    private void itemBtnClick(int position, String text) {

        if (text.equals("去付款")) {


            // Passes the order number, actual price, stay-pay time and order type to the cash
            // register screen.
            CashRegisterActivity.launch(getActivity(), list.get(position).getOrderNo(), list.get(position).getActualPrice(), list.get(position).getStayPayTime(), list.get(position).getOrderType());

        } else {


            if (text.equals("取消订单")) {
                // Cancel and delete go through OrderUtil dialogs. The cast requires the host
                // activity to be a BaseActivity, or it throws ClassCastException.
                OrderUtil.showCancelDialog((BaseActivity) getActivity(), list.get(position).getOrderNo());
            } else {


                if (text.equals("删除订单")) {
                    OrderUtil.showDeleteDialog((BaseActivity) getActivity(), list.get(position).getOrderNo());
                } else {

                    if (text.equals("取消售后")) {
                        // Cancelling an after-sale request uses this fragment's own confirmation
                        // dialog, which then calls cancelAfterOrder.
                        showCancelDialog(list.get(position).getOrderNo());
                    } else {


                        if (text.equals("申请售后")) {

                            // The whole row bean is serialised to JSON with Gson and handed to the
                            // next screen as a string. The same is done for "去评价" below.
                            Gson gson = new Gson();
                            OrderListBean.DataBean.ListBean bean = list.get(position);
                            ApplyAfterSaleActivity.launch(getActivity(), gson.toJson(bean));
                        } else {

                            if (text.equals("查看物流")) {
                                // View logistics needs only the order number.
                                ExpressDetailActivity.launch(getActivity(), list.get(position).getOrderNo());
                            } else {

                                if (text.equals("去评价")) {


                                    Gson gson = new Gson();
                                    OrderListBean.DataBean.ListBean bean = list.get(position);
                                    MakeCommentActivity.launch(getActivity(), gson.toJson(bean));
                                } else {

                                    if (text.equals("申请开票")) {

                                        // Uses the cover image of the first goods entry, so this
                                        // branch needs at least one entry in
                                        // getAppOrderListGoodsVos.
                                        String coverImage = list.get(position).getAppOrderListGoodsVos().get(0).getCoverImage();

                                        InvoiceResultActivity.launch(getActivity(), coverImage, list.get(position).getOrderNo(), list.get(position).getTotalPrice());
                                    } else {


                                        if (text.equals("申请退款")) {

                                            // The actual price is turned into a string by
                                            // concatenation before it goes to the refund dialog.
                                            OrderUtil.showApplyRefundDialog((BaseActivity) getActivity(), list.get(position).getOrderNo(), "" + list.get(position).getActualPrice());

                                        } else {

                                            if (text.equals("联系推广点")) {
                                                // Pickup and delivery contacts are dialled through
                                                // callPhone with the shop or clerk number taken from
                                                // the bean.
                                                callPhone(list.get(position).getShopTelePhone());
                                            } else {

                                                if (text.equals("联系配送员")) {
                                                    callPhone(list.get(position).getClerkTelePhone());

                                                } else {

                                                    if (text.equals("确认收货")) {
                                                        // Confirming receipt also passes orderType along to
                                                        // OrderUtil.
                                                        OrderUtil.showConfirmReceiveialog((BaseActivity) getActivity(), list.get(position).getOrderNo(), list.get(position).getOrderType());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }


                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for confirmation before cancelling an after-sale request. Only confirm acts; cancel and
     * dismiss do nothing.
     */
    private void showCancelDialog(String orderNo) {
        DialogUtil.showDefaultDialog(getActivity(), "提示", "取消售后将不能再次提交", new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                cancelAfterOrder(orderNo);
            }

            @Override
            public void cancel() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Shows a progress dialog and calls cancelAfter with this fragment and a callback. On success
     * it shows the server message and posts "refresh_order_list", the message handlerEventMessage
     * reloads on. On failure it only shows the error toast and leaves list untouched.
     */
    private void cancelAfterOrder(String orderNo) {

        showProgressDialog();
        new OrderController().cancelAfter(orderNo, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                dismissProgressDialog();
                showSuccessToast(data.getMessage());
                PostEventBus.postMsg("refresh_order_list");
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                showErrorToast(message);
            }
        });
    }

    /**
     * Hands the phone string from the bean, together with the host activity, to Util.call.
     */
    private void callPhone(String phone) {

        Util.call(getActivity(), phone);
    }

    /**
     * Builds a fresh adapter for one row's goods list on every bind of that row. orderType and
     * expressType choose the badge and the price display, and parentPosition links a tap back to
     * the parent order in list.
     */
    private void setGoods(NoClickRecyclerView recyclerView, List<OrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean> appOrderListGoodsVos,
                          int orderType, int expressType, int parentPosition) {

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        CommonAdapter<OrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean> adapter = new CommonAdapter<OrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean>(getActivity().getApplicationContext(), R.layout.item_order_goods, appOrderListGoodsVos) {
            @Override
            protected void convert(ViewHolder holder, OrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean testBean, int position) {


                // Badge order: "品鉴" for orderType 3, else "同城配送" for expressType 2, else hidden.
                // orderType is checked first, so a same-city order of type 3 still shows "品鉴".
                if (orderType == 3) {
                    holder.setVisible(R.id.tvGoodsType, true);
                    holder.setText(R.id.tvGoodsType, "品鉴");
                    holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80443415));
                } else {
                    if (expressType == 2) {
                        holder.setVisible(R.id.tvGoodsType, true);
                        holder.setText(R.id.tvGoodsType, "同城配送");
                        holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80main));
                    } else {

                        if (orderType == 1) {
                            holder.setVisible(R.id.tvGoodsType, false);
                        } else {
                            holder.setVisible(R.id.tvGoodsType, false);
                        }
                    }

                }


                // Loads the cover with Glide through the holder, using img_defaultimg as the
                // placeholder.
                holder.setImageViewByGlide(R.id.ivCovert, testBean.getCoverImage(), R.mipmap.img_defaultimg);

                holder.setText(R.id.tvTitle, testBean.getName());

                holder.setText(R.id.tvSpace, testBean.getSpecsValName());
                holder.setText(R.id.tvNum, "×" + testBean.getGoodsNum());

                // orderType 2 shows "库存提货" in place of the currency sign and leaves the price
                // empty, matching the parent row's hidden price block.
                if (orderType == 2) {
                    holder.setText(R.id.tvSign, "库存提货");
                    holder.setText(R.id.tvPrice, "");
                } else {
                    holder.setText(R.id.tvSign, "¥ ");
                    holder.setText(R.id.tvPrice, FormatUtil.setDoubleToString(Double.valueOf(testBean.getSalesPrice())));
                }

            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Routes by the parent order's status, the same rule as the outer row click.
                if (list.get(parentPosition).getOrderStatus() == 5) {
                    AfterSaleDetailActivity.launch(getActivity(), list.get(parentPosition).getOrderNo(), list.get(parentPosition).getExpressType(), list.get(parentPosition).getOrderType());
                } else {
                    OrderDetailActivity.launch(getActivity(), list.get(parentPosition).getOrderNo());

                }
            }
        });

    }


    /**
     * Requests one page for the current tab and page number. Both callbacks stop the refresh and
     * load-more indicators and dismiss the progress dialog, so pull, load-more and the refresh
     * event all end the same way.
     */
    private void getData() {

        if (orderController == null) {
            orderController = new OrderController();
        }

        // The role sent is 1 only when the user type is 1, and 2 for every other type. For
        // example, a user type of 3 sends role 2.
        int userRoleType = 2;
        if (UserUtil.getInstanse().getUserType() == 1) {
            userRoleType = 1;
        }


        // this is passed to getOrderList together with the callback that handles both outcomes.
        orderController.getOrderList(userRoleType, type, page, this, new onCallBack<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean data) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                dismissProgressDialog();
                // setData reads page to choose between replacing and appending, so page must still
                // hold the requested number when this runs.
                setData(data.getData());
            }

            @Override
            public void onFail(String message) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                dismissProgressDialog();
                // On failure a load-more page is moved back and list is kept. Hiding the loading view lets
                // the existing items, or the empty layout, show again.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                adapter.hideLoading();
                adapter.notifyDataSetChangedByMultiItemTypeAdapter();
                showErrorToast(message);
            }
        });
    }

    /**
     * The first page replaces the list and later pages append to it. Load-more is turned off
     * when the accumulated size reaches the server's total; a smaller count leaves it on.
     */
    private void setData(OrderListBean.DataBean data) {

        // Leaves the loading layout that has been showing since initRecyclerView.
        adapter.hideLoading();

        if (page == NetWorkLink.first_page) {
            list.clear();
        }

        // Items are appended in server order. Rows already in list are not checked for duplicates.
        list.addAll(data.getList());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();

        // For example, with a total of 25 and 10 orders per page, list holds 25 after page 3, so
        // load-more turns off and over-scroll drag is switched on. A later refresh that returns
        // fewer than the total turns load-more back on.
        if (list.size() >= data.getPagination().getTotal()) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Calls the base handler first, then acts only on "refresh_order_list". It resets page, shows
     * a progress dialog and reloads, and setData then clears list because page is back at the
     * first page.
     */
    @Override
    public void handlerEventMessage(MessageEvent event) {
        super.handlerEventMessage(event);
        if (event.getMessage().equals("refresh_order_list")) {
            page = NetWorkLink.first_page;
            showProgressDialog();
            getData();
        }
    }

}
