/*
 * Shows one order's full detail screen and lets the user act on it. `initData` reads the order
 * number, builds four lists, then fetches the detail; `setData` re-renders everything from the
 * response on every fetch. Each fetch follows the same path: order status, then same-city
 * delivery, then tasting-order task state, and finally the stock-pickup order type. Each step may
 * overwrite the header, money rows, order rows and up to three buttons. The buttons carry no fixed
 * action: their label text is matched in `itemBtnClick`. A countdown and a five-second polling
 * handler re-fetch while an order waits for pickup, and a one-time map shows markers for the
 * receiver and the courier or store.
 */
package com.ds.winner.view.mine.order;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ds.winner.R;
import com.ds.winner.bean.AddressListBean;
import com.ds.winner.bean.ConfigBean;
import com.ds.winner.bean.KeyValueBean;
import com.ds.winner.bean.OrderDetailBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.IMkfUtil;
import com.ds.winner.util.OrderUtil;
import com.ds.winner.util.XUtil;
import com.ds.winner.view.index.CashRegisterActivity;
import com.ds.winner.view.mine.address.AddressActivity;
import com.ds.winner.view.mine.aftersale.ApplyAfterSaleActivity;
import com.ds.winner.widget.GoodsCommentStartView;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.CountDownUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.TimeUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.util.Util;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.RoundImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Order number from the launch intent; sent with every detail fetch, address change, payment,
     * cancel and delete call.
     */
    String orderNo;
    /**
     * Optional message id; when present, the screen marks that message read once, and a failure is
     * ignored.
     */
    String msgId;
    @BindView(R.id.ivOrderStatus)
    ImageView ivOrderStatus;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvOrderStatusTime)
    TextView tvOrderStatusTime;
    /**
     * Copied from the latest response in `setData`. The goods adapter, the countdown callbacks and
     * the button handlers read these instead of `data`, so they must be set before the adapters
     * are notified.
     */
    int status, orderType;
    /**
     * Created lazily by `setCountTime` and reused, so at most one countdown runs at a time;
     * released in `onDestroy`.
     */
    CountDownUtil countDownUtil;
    @BindView(R.id.tvNamePhone)
    TextView tvNamePhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.recyclerViewGoods)
    RecyclerView recyclerViewGoods;
    /**
     * Both adapters wrap the same `listGoods` instance, so the goods rows and the comment rows
     * always show the same items.
     */
    CommonAdapter<OrderDetailBean.DataBean.AppOrderListGoodsVosBean> adapterGoods, adapterComment;
    /**
     * Shared by the goods and comment adapters. Whichever init method runs first creates it; it is
     * cleared and refilled in place so both adapters keep their reference.
     */
    List<OrderDetailBean.DataBean.AppOrderListGoodsVosBean> listGoods;
    @BindView(R.id.recyclerViewInfo)
    RecyclerView recyclerViewGoodsInfo;
    CommonAdapter<KeyValueBean> adapterGoodsInfo;
    /**
     * Money rows. A two-argument `KeyValueBean` is a key/value line. A one-argument one carries an
     * HTML description that the adapter renders in place of the key and value.
     */
    List<KeyValueBean> listGoodsInfo;
    @BindView(R.id.recyclerViewOrder)
    RecyclerView recyclerViewOrder;
    CommonAdapter<KeyValueBean> adapterOrderInfo;
    /**
     * Order info rows. Which keys appear depends on status, delivery type and order type, and the
     * list is rebuilt on every `setData`.
     */
    List<KeyValueBean> listOrderInfo;
    @BindView(R.id.tvGetGoodsCode)
    TextView tvGetGoodsCode;
    /**
     * `tv0` to `tv2` are the bottom action buttons. Their text is both the label and the action
     * key read back by `itemBtnClick`, so changing a label means changing the matching branch
     * there.
     */
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    OrderController orderController;
    MineController mineController;
    /**
     * When this is 2 and the order is not type 3, `setData` switches to the same-city layout, and
     * the goods rows get the same-city tag.
     */
    int expressType;
    @BindView(R.id.rlMap)
    RelativeLayout rlMap;
    @BindView(R.id.llComment)
    LinearLayout llComment;
    /**
     * True only while a type-3 order is polling for pickup. Seeing `taskStatus` 3 while it is true
     * is what triggers the courier-accepted dialog, so a screen opened after pickup does not show
     * it.
     */
    boolean taskLoop = false;
    /**
     * Null until the first `initMap` call. Its null check makes marker setup run once, so later
     * refreshes never move or duplicate markers.
     */
    private AMap aMap;
    private MapView mapView;
    /**
     * Latest detail response, kept for click handlers, dialogs and map callbacks that run after
     * `setData` returns.
     */
    OrderDetailBean.DataBean data;
    @BindView(R.id.recyclerViewComment)
    RecyclerView recyclerViewComment;
    @BindView(R.id.llExtension)
    LinearLayout llExtension;
    @BindView(R.id.tvExtensionDesc)
    TextView tvExtensionDesc;
    @BindView(R.id.ivStorePortrait)
    RoundImageView ivStorePortrait;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvStorePhone)
    TextView tvStorePhone;
    @BindView(R.id.ivStorePhone)
    ImageView ivStorePhone;
    @BindView(R.id.llShopper)
    LinearLayout llShopper;
    @BindView(R.id.tvShopperDesc)
    TextView tvShopperDesc;
    @BindView(R.id.ivShopperPortrait)
    RoundImageView ivShopperPortrait;
    @BindView(R.id.tvShopperName)
    TextView tvShopperName;
    @BindView(R.id.tvShopperPhone)
    TextView tvShopperPhone;
    @BindView(R.id.ivShopperPhone)
    ImageView ivShopperPhone;
    @BindView(R.id.cusService)
    ConstraintLayout cusService;

    /**
     * Binds the views and starts the map.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // The map view is looked up by hand, not bound, and `mapView.onCreate` must receive the
        // saved state before `getMap` is used in `initMap`.
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        // Binding has to follow `setContentView`. Every `@BindView` field used by `initData` and
        // `setData` is null until it runs.
        ButterKnife.bind(this);
    }

    /**
     * Retry path after a network error: fetches the detail again with the same order number.
     */
    @Override
    protected void refreshNet() {
        getDetail();
    }

    /**
     * The lists and adapters are created before `getDetail`, because its success callback clears
     * and fills them.
     */
    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        initRecyclerViewGoods();
        initRecyclerViewGoodsComment();
        initRecyclerViewGoodsInfo();
        initRecyclerViewOrderInfo();
        getDetail();

        // Only launchers that attach `msgId` mark a message read; the static `launch` below passes
        // just the order number.
        msgId = getIntent().getStringExtra("msgId");
        if (msgId != null) {
            readMessage(msgId);
        }
    }

    /**
     * 通知消息已读
     */
    private void readMessage(String msgId) {
        // Uses a fresh controller rather than the shared `mineController` field; the result only
        // matters for the debug log.
        MineController controller = new MineController();
        controller.readMessage(msgId, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {

                Log.d("tlqqq", "onSuccess: 消息已读");
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 获取详情
     */
    private void getDetail() {
        // The controller is created lazily here and then reused by `resetAddress`, which therefore
        // depends on a prior `getDetail` call.
        if (orderController == null) {
            orderController = new OrderController();
        }
        // The user's stored latitude and longitude go with the order number, so the server can
        // fill in distances for the courier or store.
        orderController.getOrderDetail(orderNo, UserUtil.getInstanse().getLatitude(), UserUtil.getInstanse().getLongitude(), this, new onCallBack<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean bean) {
                // Both indicators are cleared: the initial loading layout and the progress dialog
                // shown by event-driven refreshes.
                hideLoadingLayout();
                dismissProgressDialog();
                setData(bean.data);
            }

            @Override
            public void onFail(String msg) {
                // A failed fetch replaces the page with the network-error view, whose retry calls
                // `refreshNet`.
                hideLoadingLayout();
                showNetException(msg);
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData(OrderDetailBean.DataBean data) {
        // Rebuilds the whole screen from one response. Later blocks overwrite earlier ones, so the
        // final look comes from the last matching block: status, then same-city delivery, then
        // tasting task state, then stock pickup.
        this.data = data;

        Log.e("xing", "UserUtil.getInstanse().getUserType() = " + UserUtil.getInstanse().getUserType());
        // Normal users never see `taskStatus` 5. It is rewritten to 2 before `taskStatus` is read
        // below, so for them a transferred tasting order shows the waiting view with countdown and
        // polling.
        if (UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_NORMAL && data.taskStatus == 5) {
            data.taskStatus = 2;
        }
        status = data.orderStatus;
        Log.e("xing", "status = " + status);
        expressType = data.expressType;
        orderType = data.orderType;

        // The receiver phone is masked to its first three and last four characters, for example
        // 12345678901 becomes 123****8901. The phone needs at least four characters, or
        // `substring` throws.
        tvNamePhone.setText(data.appAddressInfoVo.receiveName + "　" + data.appAddressInfoVo.receivePhone.substring(0, 3) + "****" + data.appAddressInfoVo.receivePhone.substring(data.appAddressInfoVo.receivePhone.length() - 4));
        tvAddress.setText(data.appAddressInfoVo.province + data.appAddressInfoVo.city + data.appAddressInfoVo.area + data.appAddressInfoVo.locations + data.appAddressInfoVo.address);


        List<OrderDetailBean.DataBean.AppOrderListGoodsVosBean> goodsVosBeans = data.appOrderListGoodsVos;
        // Cleared and refilled in place, not reassigned, because both goods adapters hold this
        // exact list.
        listGoods.clear();
        listGoods.addAll(goodsVosBeans);
        adapterGoods.notifyDataSetChanged();

        // `setData` runs again on every poll and refresh, and views keep their old state, so the
        // countdown text and all three buttons are hidden first. Each branch below then shows only
        // what it needs.
        tvOrderStatusTime.setVisibility(View.INVISIBLE);
        tvGetGoodsCode.setText("");
        tv0.setVisibility(View.GONE);
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        //金额信息
        listGoodsInfo.clear();
        // The discount row is prefixed with a minus sign. The freight row shows `freight` plus
        // `deliveryFeePrice`, for example 8 + 2 shows 10.
        listGoodsInfo.add(new KeyValueBean("商品总额", "¥ " + FormatUtil.setDoubleToString(data.totalPrice)));
        listGoodsInfo.add(new KeyValueBean("消费红包", "-¥ " + FormatUtil.setDoubleToString(data.redPrice)));
        listGoodsInfo.add(new KeyValueBean("配运费", "¥ " + FormatUtil.setDoubleToString(data.freight + data.deliveryFeePrice)));
        String feeDesc;
        // For tasting orders (type 3), `feePriceSize` selects a distance tier: 0, 1 or 2 pick the
        // three ranges, and any other value gives an empty description.
        if (orderType == 3) {
            if (data.feePriceSize == 0) {
                feeDesc = "当前收货地址在<font color= '#D40006'>5KM</font>服务范围内<font color= '#D40006'>￥0.00元</font>配送费";
            }else if(data.feePriceSize == 1){
                feeDesc = "当前收货地址在<font color= '#D40006'>5-10KM</font>服务范围内<font color= '#D40006'>加价￥10.00元</font>配送费";
            }else if(data.feePriceSize == 2){
                feeDesc = "当前收货地址在<font color= '#D40006'>10-15KM</font>服务范围内<font color= '#D40006'>加价￥20.00元</font>配送费";
            }else{
                feeDesc = "";
            }
        }else{
            // For other orders, 1000 is the threshold in the description. A `totalPrice` of
            // exactly 1000 takes the "reached" text, and 999.99 the "not reached" one.
            if (data.totalPrice >= 1000) {
                feeDesc = "当前订单已满<font color= '#D40006'>1000</font>满足同城<font color= '#D40006'>20KM</font>内，支付<font color= '#D40006'>" + FormatUtil.setDoubleToString(data.freight + data.deliveryFeePrice) + "元</font>配送费";
            } else {
                feeDesc = "当前订单不满<font color= '#D40006'>1000</font>满足同城<font color= '#D40006'>20KM</font>内，支付<font color= '#D40006'>" + FormatUtil.setDoubleToString(data.freight + data.deliveryFeePrice) + "元</font>配送费";
            }
        }

        // A one-argument row is drawn by the goods info adapter as an HTML description line
        // instead of a key/value pair.
        listGoodsInfo.add(new KeyValueBean(feeDesc));
        listGoodsInfo.add(new KeyValueBean("实付金额", "¥ " + FormatUtil.setDoubleToString(data.actualPrice)));
        adapterGoodsInfo.notifyDataSetChanged();
        //订单信息
        listOrderInfo.clear();
        listOrderInfo.add(new KeyValueBean("订单编号", data.orderNo));
        listOrderInfo.add(new KeyValueBean("下单时间", data.createTime));
        String payType;
        // `payMode` 1 picks the first label; every other value, including 0, picks the second.
        if (data.payMode == 1) {
            payType = "微信";
        } else {
            payType = "支付宝";
        }
        // Status 1 waits for payment. Its three buttons are pay, cancel and change address, and
        // the pay deadline row is added only while that deadline is ahead.
        if (status == 1) {
            ivOrderStatus.setImageResource(R.mipmap.dd_dfk);
            tvOrderStatus.setText("等待买家付款");
            // `stayPayTime` is parsed as "yyyy-MM-dd HH:mm:ss". The countdown starts only when
            // that moment is still in the future, so an expired deadline leaves the time text
            // invisible.
            long countTime = TimeUtil.dateToTimestamp(data.stayPayTime, "yyyy-MM-dd HH:mm:ss");
            if (countTime > System.currentTimeMillis()) {
                tvOrderStatusTime.setVisibility(View.VISIBLE);
                setCountTime(countTime);
            }
            listOrderInfo.add(new KeyValueBean("订单备注", data.remarks));

            tv0.setVisibility(View.VISIBLE);
            tv0.setText("去付款");
            tv0.setTextColor(getResources().getColor(R.color.main_color));
            tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu20_stroke_main));

            tv1.setVisibility(View.VISIBLE);
            tv1.setText("取消订单");
            tv1.setTextColor(getResources().getColor(R.color.color_text));
            tv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));

            tv2.setVisibility(View.VISIBLE);
            tv2.setText("修改地址");
            tv2.setTextColor(getResources().getColor(R.color.color_text));
            tv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
        } else if (status == 2) {
            ivOrderStatus.setImageResource(R.mipmap.sc_dfh);
            tvOrderStatus.setText("等待卖家发货");
            listOrderInfo.add(new KeyValueBean("支付时间", data.payTime));
            listOrderInfo.add(new KeyValueBean("支付方式", payType));
            listOrderInfo.add(new KeyValueBean("订单备注", data.remarks));
            adapterOrderInfo.notifyDataSetChanged();

            tv0.setVisibility(View.VISIBLE);
            tv0.setText("修改地址");
            tv0.setTextColor(getResources().getColor(R.color.color_text));
            tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));

            // Stock pickup orders (type 2) never get the refund button here.
            if (orderType == 2) {
                tv1.setVisibility(View.GONE);
            } else {
                if (data.isAfter) {
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText("申请退款");
                    tv1.setTextColor(getResources().getColor(R.color.color_text));
                    tv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                } else {
                    tv1.setVisibility(View.GONE);
                }
            }

        } else if (status == 3) {
            ivOrderStatus.setImageResource(R.mipmap.sc_dfh);
            tvOrderStatus.setText("卖家已发货");
            listOrderInfo.add(new KeyValueBean("支付时间", data.payTime));
            listOrderInfo.add(new KeyValueBean("发货时间", data.deliveryTime));
            listOrderInfo.add(new KeyValueBean("支付方式", payType));
            listOrderInfo.add(new KeyValueBean("订单备注", data.remarks));
            adapterOrderInfo.notifyDataSetChanged();

            tv0.setVisibility(View.VISIBLE);
            tv0.setText("确认收货");
            tv0.setTextColor(getResources().getColor(R.color.main_color));
            tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu20_stroke_main));

            tv1.setVisibility(View.VISIBLE);
            tv1.setText("查看物流");
            tv1.setTextColor(getResources().getColor(R.color.color_text));
            tv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));

            if (data.isAfter) {
                tv2.setVisibility(View.VISIBLE);
                tv2.setText("申请售后");
                tv2.setTextColor(getResources().getColor(R.color.color_text));
                tv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
            } else {
                tv2.setVisibility(View.GONE);
            }

        } else if (status == 4) {
            ivOrderStatus.setImageResource(R.mipmap.dpj);
            tvOrderStatus.setText("评个分鼓励一下吧");
            listOrderInfo.add(new KeyValueBean("支付时间", data.payTime));
            listOrderInfo.add(new KeyValueBean("发货时间", data.deliveryTime));
            if (!TextUtils.isEmpty(data.completeTime)) {
                listOrderInfo.add(new KeyValueBean("完成时间", data.completeTime));
            }
            listOrderInfo.add(new KeyValueBean("支付方式", payType));
            listOrderInfo.add(new KeyValueBean("订单备注", data.remarks));
            adapterOrderInfo.notifyDataSetChanged();

            tv0.setVisibility(View.VISIBLE);
            tv0.setText("去评价");
            tv0.setTextColor(getResources().getColor(R.color.main_color));
            tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu20_stroke_main));

            tv1.setVisibility(View.VISIBLE);
            tv1.setText("查看物流");
            tv1.setTextColor(getResources().getColor(R.color.color_text));
            tv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
        } else if (status == 5) {
            llComment.setVisibility(View.VISIBLE);
            ivOrderStatus.setImageResource(R.mipmap.sc_jycc);
            tvOrderStatus.setText("交易成功");
            listOrderInfo.add(new KeyValueBean("支付时间", data.payTime));
            listOrderInfo.add(new KeyValueBean("发货时间", data.deliveryTime));
            if (!TextUtils.isEmpty(data.completeTime)) {
                listOrderInfo.add(new KeyValueBean("完成时间", data.completeTime));
            }
            listOrderInfo.add(new KeyValueBean("支付方式", payType));
            listOrderInfo.add(new KeyValueBean("订单备注", data.remarks));
            adapterOrderInfo.notifyDataSetChanged();


            tv0.setVisibility(View.VISIBLE);
            tv0.setText("删除订单");
            tv0.setTextColor(getResources().getColor(R.color.color_text));
            tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));

            tv1.setVisibility(View.VISIBLE);
            tv1.setText("查看物流");
            tv1.setTextColor(getResources().getColor(R.color.color_text));
            tv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));

            tv2.setVisibility(View.VISIBLE);
            tv2.setText("申请开票");
            tv2.setTextColor(getResources().getColor(R.color.color_text));
            tv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
        } else if (status == 6) {
            ivOrderStatus.setImageResource(R.mipmap.sc_qxdd);
            tvOrderStatus.setText("交易关闭");
            if (!TextUtils.isEmpty(data.payTime)) {
                listOrderInfo.add(new KeyValueBean("支付时间", data.payTime));
            }
            if (!TextUtils.isEmpty(data.deliveryTime)) {
                listOrderInfo.add(new KeyValueBean("发货时间", data.deliveryTime));
            }
            if (!TextUtils.isEmpty(data.completeTime)) {
                listOrderInfo.add(new KeyValueBean("完成时间", data.completeTime));
            }
            listOrderInfo.add(new KeyValueBean("支付方式", payType));
            listOrderInfo.add(new KeyValueBean("订单备注", data.remarks));
            adapterOrderInfo.notifyDataSetChanged();

            tv0.setVisibility(View.VISIBLE);
            tv0.setText("删除订单");
            tv0.setTextColor(getResources().getColor(R.color.color_text));
            tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
        } else if (status == 7) {
            ivOrderStatus.setImageResource(R.mipmap.sc_jycc);
            tvOrderStatus.setText("交易成功");
            if (!TextUtils.isEmpty(data.payTime)) {
                listOrderInfo.add(new KeyValueBean("支付时间", data.payTime));
            }
            if (!TextUtils.isEmpty(data.deliveryTime)) {
                listOrderInfo.add(new KeyValueBean("发货时间", data.deliveryTime));
            }
            if (!TextUtils.isEmpty(data.completeTime)) {
                listOrderInfo.add(new KeyValueBean("完成时间", data.completeTime));
            }
            listOrderInfo.add(new KeyValueBean("支付方式", payType));
            listOrderInfo.add(new KeyValueBean("订单备注", data.remarks));
            if (data.getAppOrderListGoodsVos().get(0).appOrderEvaluateVo != null) {
                llComment.setVisibility(View.VISIBLE);
            } else {
                llComment.setVisibility(View.GONE);
            }
            tv0.setVisibility(View.VISIBLE);
            tv0.setText("申请开票");
            tv0.setTextColor(getResources().getColor(R.color.color_text));
            tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));

            tv1.setVisibility(View.VISIBLE);
            tv1.setText("查看物流");
            tv1.setTextColor(getResources().getColor(R.color.color_text));
            tv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));


            tv2.setVisibility(View.VISIBLE);
            tv2.setText("删除订单");
            tv2.setTextColor(getResources().getColor(R.color.color_text));
            tv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
        }
        // This single notify also covers the branches (status 1 and 7) that do not notify on their
        // own.
        adapterOrderInfo.notifyDataSetChanged();
        //如果是同城配送
        if (expressType == 2 && orderType != 3) {
            // Status 2 and 3 share one same-city view: store card, map, a pickup code and a
            // contact-store button. After-sale is offered when `isAfter` is true.
            if (status == 2 || status == 3) {
                tvOrderStatusTime.setVisibility(View.INVISIBLE);
                tv0.setVisibility(View.GONE);
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                // The fee text switches on the 1000 total; for example, a `totalPrice` of 1200
                // takes the zero-fee wording.
                if (data.totalPrice < 1000){
                    feeDesc = "当前订单<font color= '#D40006'>不满1000</font>，满足<font color= '#D40006'>同城20KM</font>内，支付<font color= '#D40006'>10元</font>配送费";
                }else{
                    feeDesc = "当前订单<font color= '#D40006'>已满1000</font>，满足<font color= '#D40006'>同城20KM</font>内，支付<font color= '#D40006'>0元</font>配送费";
                }
                //金额信息
                listGoodsInfo.clear();
                listGoodsInfo.add(new KeyValueBean("商品总额", "¥ " + FormatUtil.setDoubleToString(data.totalPrice)));
                listGoodsInfo.add(new KeyValueBean("消费红包", "-¥ " + FormatUtil.setDoubleToString(data.redPrice)));
                listGoodsInfo.add(new KeyValueBean("配运费", "¥ " + FormatUtil.setDoubleToString(data.freight + data.deliveryFeePrice)));
                listGoodsInfo.add(new KeyValueBean(feeDesc));
                listGoodsInfo.add(new KeyValueBean("实付金额", "¥ " + FormatUtil.setDoubleToString(data.actualPrice)));
                adapterGoodsInfo.notifyDataSetChanged();
                ivOrderStatus.setImageResource(R.mipmap.dth);
                tvOrderStatus.setText("推广点已接单，请耐心等待");
                llExtension.setVisibility(View.VISIBLE);

                // `initExtension` must run before `initMap`, because it sets `isShowShopper` to
                // false, which tells the map to place the store marker.
                initExtension();
                rlMap.setVisibility(View.VISIBLE);

                initMap();
                listOrderInfo.clear();
                listOrderInfo.add(new KeyValueBean("订单编号", data.orderNo));
                listOrderInfo.add(new KeyValueBean("下单时间", data.createTime));
                listOrderInfo.add(new KeyValueBean("支付时间", data.payTime));
                listOrderInfo.add(new KeyValueBean("支付方式", payType));
                listOrderInfo.add(new KeyValueBean("订单备注", data.remarks));
                adapterOrderInfo.notifyDataSetChanged();

                tv0.setVisibility(View.VISIBLE);
                tv0.setText("联系推广点");
                tv0.setTextColor(getResources().getColor(R.color.color_text));
                tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));

                if (data.isAfter) {
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText("申请售后");
                    tv1.setTextColor(getResources().getColor(R.color.color_text));
                    tv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                } else {
                    tv1.setVisibility(View.GONE);
                }

                tvGetGoodsCode.setVisibility(View.VISIBLE);
                // The pickup code is prefixed with its label and shown in full.
                tvGetGoodsCode.setText("提货码:" + data.writeCode);
            } else if (status == 4) {
                tvOrderStatusTime.setVisibility(View.INVISIBLE);
                tv0.setVisibility(View.GONE);
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                if (data.totalPrice < 1000){
                    feeDesc = "当前订单<font color= '#D40006'>不满1000</font>，满足<font color= '#D40006'>同城20KM</font>内，支付<font color= '#D40006'>10元</font>配送费";
                }else{
                    feeDesc = "当前订单<font color= '#D40006'>已满1000</font>，满足<font color= '#D40006'>同城20KM</font>内，支付<font color= '#D40006'>0元</font>配送费";
                }
                //金额信息
                listGoodsInfo.clear();
                listGoodsInfo.add(new KeyValueBean("商品总额", "¥ " + FormatUtil.setDoubleToString(data.totalPrice)));
                listGoodsInfo.add(new KeyValueBean("消费红包", "-¥ " + FormatUtil.setDoubleToString(data.redPrice)));
                listGoodsInfo.add(new KeyValueBean("配运费", "¥ " + FormatUtil.setDoubleToString(data.freight + data.deliveryFeePrice)));
                listGoodsInfo.add(new KeyValueBean(feeDesc));
                listGoodsInfo.add(new KeyValueBean("实付金额", "¥ " + FormatUtil.setDoubleToString(data.actualPrice)));
                adapterGoodsInfo.notifyDataSetChanged();
                ivOrderStatus.setImageResource(R.mipmap.dpj);
                tvOrderStatus.setText("评个分鼓励一下吧");
                llExtension.setVisibility(View.VISIBLE);

                initExtension();
                rlMap.setVisibility(View.VISIBLE);

                initMap();
                listOrderInfo.clear();
                listOrderInfo.add(new KeyValueBean("订单编号", data.orderNo));
                listOrderInfo.add(new KeyValueBean("下单时间", data.createTime));
                listOrderInfo.add(new KeyValueBean("支付时间", data.payTime));
                listOrderInfo.add(new KeyValueBean("发货时间", data.deliveryTime));
                if (!TextUtils.isEmpty(data.completeTime)) {
                    listOrderInfo.add(new KeyValueBean("完成时间", data.completeTime));
                }
                listOrderInfo.add(new KeyValueBean("支付方式", payType));
                listOrderInfo.add(new KeyValueBean("订单备注", data.remarks));
                adapterOrderInfo.notifyDataSetChanged();

                tv0.setVisibility(View.VISIBLE);
                tv0.setText("去评价");
                tv0.setTextColor(getResources().getColor(R.color.main_color));
                tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu20_stroke_main));
            }
        }
        // Read after the normal-user rewrite above, so a normal user never reaches the
        // `taskStatus` 5 branch below.
        int taskStatus = data.taskStatus;
        // Tasting orders (type 3) override all earlier layout. The discount row becomes a stock
        // deduction row using `stockPrice`, and the fee line follows the `feePriceSize` tier.
        if (orderType == 3) {
            tvOrderStatusTime.setVisibility(View.INVISIBLE);
            tv0.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            if (data.feePriceSize == 0){
                feeDesc = "当前收货地址在<font color= '#D40006'>5KM</font>服务范围内<font color= '#D40006'>￥0.00元</font>配送费";
            }else if(data.feePriceSize == 1){
                feeDesc = "当前收货地址在<font color= '#D40006'>5-10KM</font>服务范围内<font color= '#D40006'>加价￥10.00元</font>配送费";
            }else if(data.feePriceSize == 2){
                feeDesc = "当前收货地址在<font color= '#D40006'>10-15KM</font>服务范围内<font color= '#D40006'>加价￥20.00元</font>配送费";
            }else{
                feeDesc = "";
            }
            listGoodsInfo.clear();
            listGoodsInfo.add(new KeyValueBean("商品总额", "¥ " + FormatUtil.setDoubleToString(data.totalPrice)));
            listGoodsInfo.add(new KeyValueBean("我的库存", "-¥ " + FormatUtil.setDoubleToString(data.stockPrice)));
            listGoodsInfo.add(new KeyValueBean("配运费", "¥ " + FormatUtil.setDoubleToString(data.freight + data.deliveryFeePrice)));
            listGoodsInfo.add(new KeyValueBean(feeDesc));
            listGoodsInfo.add(new KeyValueBean("实付金额", "¥ " + FormatUtil.setDoubleToString(data.actualPrice)));
            adapterGoodsInfo.notifyDataSetChanged();

            // Order of checks matters. A closed order (status 6) wins over any task state.
            // `taskStatus` 2, 3 and 5 come next, and status 4 is only reached when `taskStatus` is
            // none of those.
            if (status == 6) {
                ivOrderStatus.setImageResource(R.mipmap.sc_qxdd);
                XUtil.setText(tvOrderStatus, "已关闭");
                tv0.setVisibility(View.VISIBLE);
                tv0.setText("删除订单");
                tv0.setTextColor(getResources().getColor(R.color.color_text));
                tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
            } else if (taskStatus == 2) {
                ivOrderStatus.setImageResource(R.mipmap.djd);
                String fee;
                if (data.feePriceSize == 0){
                    fee = "当前订单<font color= '#D40006'>5KM</font>范围内等待接单";
                }else if(data.feePriceSize == 1){
                    fee = "当前订单<font color= '#D40006'>5-10KM</font>范围内等待接单";
                }else if(data.feePriceSize == 2){
                    fee = "当前订单<font color= '#D40006'>10-15KM</font>范围内等待接单";
                }else{
                    fee = "当前订单<font color= '#D40006'>5KM</font>范围内等待接单";
                }
                XUtil.setTextHtml(tvOrderStatus,fee );
                tvOrderStatusTime.setVisibility(View.VISIBLE);
                // The countdown runs to `stayTaskTime`. When it ends, `setCountTime` offers the
                // next distance tier for an extra fee.
                long countTime = TimeUtil.dateToTimestamp(data.stayTaskTime, "yyyy-MM-dd HH:mm:ss");
                setCountTime(countTime);

                if (data.isAfter) {
                    tv0.setVisibility(View.VISIBLE);
                    // With stock left (`stockNum` > 0) the button reads after-sale, otherwise
                    // refund; both are only shown when `isAfter` is true.
                    if (data.stockNum > 0) {
                        tv0.setText("申请售后");
                    } else {
                        tv0.setText("申请退款");
                    }
                    tv0.setTextColor(getResources().getColor(R.color.color_text));
                    tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));

                } else {
                    tv0.setVisibility(View.GONE);
                }
                // Polling runs only while the acceptance deadline is ahead. Each message
                // re-fetches the detail, and this branch schedules the next one, so polling
                // repeats every five seconds until the state changes.
                if (countTime > System.currentTimeMillis()) {
                    taskLoop = true;
                    handler.sendEmptyMessageDelayed(1, 5000);
                }
            } else if (taskStatus == 3) {
                if (taskLoop) {
                    taskLoop = false;
                    handler.removeCallbacksAndMessages(null);
                    if (data.getAppDeliveryClerkDistanceVo() != null) {
                        showGrabOrderDialog();
                    }
                }
                ivOrderStatus.setImageResource(R.mipmap.dth);

                // The courier card is preferred. The store card is the fallback, and with neither,
                // both cards are hidden but the map is still initialised.
                if (data.getAppDeliveryClerkDistanceVo() != null) {
                    tvOrderStatus.setText("配送员已接单，正努力飞奔中");
                    llShopper.setVisibility(View.VISIBLE);

                    initShopper();
                } else if (data.getShopDistanceVo() != null) {
                    tvOrderStatus.setText("推广点已接单");
                    llExtension.setVisibility(View.VISIBLE);

                    initExtension();
                } else {
                    llShopper.setVisibility(View.GONE);
                    llExtension.setVisibility(View.GONE);
                }
                rlMap.setVisibility(View.VISIBLE);

                initMap();
                listOrderInfo.clear();
                listOrderInfo.add(new KeyValueBean("订单编号", data.orderNo));
                listOrderInfo.add(new KeyValueBean("下单时间", data.createTime));
                listOrderInfo.add(new KeyValueBean("支付时间", data.payTime));
                // Adds the acceptance time row (`taskTime`), which the status-based branches do
                // not have.
                listOrderInfo.add(new KeyValueBean("接单时间", data.taskTime));
                listOrderInfo.add(new KeyValueBean("支付方式", payType));
                listOrderInfo.add(new KeyValueBean("订单备注", data.remarks));
                adapterOrderInfo.notifyDataSetChanged();

                tv0.setVisibility(View.VISIBLE);
                tv0.setText("联系配送员");
                tv0.setTextColor(getResources().getColor(R.color.color_text));
                tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                tvGetGoodsCode.setVisibility(View.VISIBLE);
                tvGetGoodsCode.setText("提货码:" + data.writeCode);

            } else if (taskStatus == 5) {
                ivOrderStatus.setImageResource(R.mipmap.sc_qxdd);
                XUtil.setText(tvOrderStatus, "已转单");
                tv0.setVisibility(View.VISIBLE);
                tv0.setText("删除订单");
                tv0.setTextColor(getResources().getColor(R.color.color_text));
                tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
            } else if (status == 4) {
                ivOrderStatus.setImageResource(R.mipmap.dpj);
                tvOrderStatus.setText("评个分鼓励一下吧");
                llShopper.setVisibility(View.VISIBLE);

                initShopper();
                rlMap.setVisibility(View.VISIBLE);

                initMap();
                listOrderInfo.clear();
                listOrderInfo.add(new KeyValueBean("订单编号", data.orderNo));
                listOrderInfo.add(new KeyValueBean("下单时间", data.createTime));
                listOrderInfo.add(new KeyValueBean("支付时间", data.payTime));
                listOrderInfo.add(new KeyValueBean("接单时间", data.taskTime));
                if (!TextUtils.isEmpty(data.completeTime)) {
                    listOrderInfo.add(new KeyValueBean("完成时间", data.completeTime));
                }
                listOrderInfo.add(new KeyValueBean("支付方式", payType));
                listOrderInfo.add(new KeyValueBean("订单备注", data.remarks));
                adapterOrderInfo.notifyDataSetChanged();

                tv0.setVisibility(View.VISIBLE);
                tv0.setText("去评价");
                tv0.setTextColor(getResources().getColor(R.color.main_color));
                tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu20_stroke_main));
            }
        }
        // Stock pickup orders (type 2) drop every money row and keep only the order number,
        // creation time and delivery time rows.
        if (orderType == 2) {
            listGoodsInfo.clear();
            adapterGoodsInfo.notifyDataSetChanged();
            // Iterates backwards so removing index `i` never shifts an unvisited row. For example,
            // number, created, paid, shipped, method and remarks reduce to number, created and
            // shipped; any row with a description is removed too.
            for (int i = listOrderInfo.size() - 1; i > -1; i--) {
                if (!TextUtils.isEmpty(listOrderInfo.get(i).getDesc())) {
                    listOrderInfo.remove(i);
                } else {
                    if (!listOrderInfo.get(i).getKey().equals("订单编号") &&
                            !listOrderInfo.get(i).getKey().equals("下单时间") &&
                            !listOrderInfo.get(i).getKey().equals("发货时间")) {
                        listOrderInfo.remove(i);
                    }
                }
            }
            adapterOrderInfo.notifyDataSetChanged();
        }
    }

    /**
     * Set by `initShopper` (true) and `initExtension` (false), and read by `initMap` to choose the
     * second marker. Because of this, one of them must run before `initMap`.
     */
    boolean isShowShopper = false;

    /**
     * 初始化推广点信息
     */
    private void initExtension() {
        // Fills the store card and points the map at the store. It needs `shopDistanceVo` and a
        // store phone of at least four characters.
        isShowShopper = false;
        ImageUtil.setImage(getActivity(), data.shopDistanceVo.shopPhoto, ivStorePortrait, R.mipmap.img_defaulthead);
        XUtil.setText(tvStoreName, data.shopDistanceVo.name);
        XUtil.setText(tvStorePhone, data.shopDistanceVo.telePhone.substring(0, 3) + "****" + data.shopDistanceVo.telePhone.substring(data.shopDistanceVo.telePhone.length() - 4));
        // Arrival time shown in the card: the default is the end of the current day. When
        // `taskPlanTime` starts with today's "yyyy-MM-dd", only the part after the space is kept,
        // prefixed with the same-day word; otherwise the full value is shown.
        String time = "当日23:59:59";
        if (!TextUtils.isEmpty(data.taskPlanTime)) {
            String currentDay = TimeUtil.getCurrentTime("yyyy-MM-dd");
            if (data.taskPlanTime.startsWith(currentDay)) {
                time = "当日" + data.taskPlanTime.split(" ")[1];
            } else {
                time = data.taskPlanTime;
            }
        }
        String shopDesc = "推广点已接单，预计<font color= '#D40006'>" + time + "</font>到达收货目的地，请注意电话接听，祝您购物愉快，谢谢！";
        XUtil.setTextHtml(tvExtensionDesc, shopDesc);
        // The listener reads `data` when tapped, so it dials the phone from the latest response,
        // not the one present when it was set.
        ivStorePhone.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                callPhone(data.shopDistanceVo.telePhone);
            }
        });
    }

    /**
     * 初始化配送员
     */
    private void initShopper() {
        // Fills the courier card and makes the map use the courier's photo and position.
        isShowShopper = true;
        ImageUtil.setImage(getActivity(), data.appDeliveryClerkDistanceVo.photo, ivShopperPortrait, R.mipmap.img_defaulthead);
        XUtil.setText(tvShopperName, data.appDeliveryClerkDistanceVo.realName);
        XUtil.setText(tvShopperPhone, data.appDeliveryClerkDistanceVo.telePhone.substring(0, 3) + "****" + data.appDeliveryClerkDistanceVo.telePhone.substring(data.appDeliveryClerkDistanceVo.telePhone.length() - 4));
        String time = "当日23:59:59";
        if (!TextUtils.isEmpty(data.taskPlanTime)) {
            String currentDay = TimeUtil.getCurrentTime("yyyy-MM-dd");
            // On the current day, the time is cut to hours and minutes, for example "18:30:00"
            // becomes "18:30". On other days the first 16 characters keep "yyyy-MM-dd HH:mm". Both
            // cuts need a full "yyyy-MM-dd HH:mm:ss" value.
            if (data.taskPlanTime.startsWith(currentDay)) {
                String planTime = data.taskPlanTime.split(" ")[1].substring(0, 5);
                time = "当日" + planTime;
            } else {
                time = data.taskPlanTime.substring(0, 16);
            }
        }
        String shopperDesc = "配送员已出发，预计<font color= '#D40006'>" + time + "</font>到达收货目的地，请注意电话接听，祝您购物愉快，谢谢！";
        XUtil.setTextHtml(tvShopperDesc, shopperDesc);
        ivShopperPhone.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                callPhone(data.appDeliveryClerkDistanceVo.telePhone);
            }
        });

    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Runs only once per screen, because `aMap` is assigned here. Markers are added from the
        // data available at that moment, and later polls do not update them.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // An empty location source and the calls below keep the map from tracking or drawing
            // the device's own position.
            aMap.setLocationSource(new LocationSource() {
                @Override
                public void activate(OnLocationChangedListener onLocationChangedListener) {

                }

                @Override
                public void deactivate() {

                }
            });
            //隐藏默认的定位按钮
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            //关闭定位蓝点
            aMap.setMyLocationEnabled(false);
            //设置定位蓝点的Style
            aMap.setMyLocationType(1);
            // Receiver marker: the address head icon in a main-colour ring, placed at the address
            // coordinates. Loading through the application context keeps the request alive
            // independent of this screen's lifecycle.
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(ImageUtil.getUrl(data.getAppAddressInfoVo().headIcon))
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            // `Double.valueOf` needs the address latitude and longitude as numeric
                            // strings, or it throws inside the load callback.
                            LatLng latLng = new LatLng(Double.valueOf(data.getAppAddressInfoVo().latitude), Double.valueOf(data.getAppAddressInfoVo().longitude));
                            markerOptions.position(latLng);
                            markerOptions.title(data.getAppAddressInfoVo().receiveName);
                            markerOptions.draggable(false);
                            View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_map_portrait, null);
                            RelativeLayout rlRoot = convertView.findViewById(R.id.root);
                            RoundImageView ivPortrait = convertView.findViewById(R.id.ivPortrait);
                            rlRoot.setBackground(getResources().getDrawable(R.drawable.bg_oval_stroke_main));
                            ivPortrait.setImageBitmap(resource);
                            markerOptions.icon(BitmapDescriptorFactory.fromView(convertView));
                            markerOptions.setFlat(true);
                            aMap.addMarker(markerOptions);
                            // Centres at zoom 16 on the receiver; the second marker's callback may
                            // move the camera again.
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

            // Second marker: the courier's photo when the courier card was shown, otherwise the
            // store's, if any. Whichever image finishes loading last decides where the camera ends up.
            String imageUrl = null;
            if (isShowShopper) {
                imageUrl = data.appDeliveryClerkDistanceVo.photo;
            } else if (data.shopDistanceVo != null) {
                imageUrl = data.shopDistanceVo.shopPhoto;
            }
            // The second marker is loaded only when there is a courier card or a store. With
            // neither, the map shows just the receiver.
            if (isShowShopper || data.shopDistanceVo != null) {
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(ImageUtil.getUrl(imageUrl))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_map_portrait, null);
                            RelativeLayout rlRoot = convertView.findViewById(R.id.root);
                            RoundImageView ivPortrait = convertView.findViewById(R.id.ivPortrait);
                            ivPortrait.setImageBitmap(resource);
                            rlRoot.setBackground(getResources().getDrawable(R.drawable.bg_oval_stroke_ff));
                            // `latLng` stays null when the chosen party has no latitude. In that
                            // case no marker is added and the camera is not moved.
                            LatLng latLng = null;
                            if (isShowShopper) {
                                markerOptions.title(data.appDeliveryClerkDistanceVo.realName);
                                if (!TextUtils.isEmpty(data.appDeliveryClerkDistanceVo.latitude)) {
                                    latLng = new LatLng(Double.valueOf(data.appDeliveryClerkDistanceVo.latitude), Double.valueOf(data.appDeliveryClerkDistanceVo.longitude));
                                }
                            } else {
                                if (!TextUtils.isEmpty(data.shopDistanceVo.latitude)) {
                                    markerOptions.title(data.shopDistanceVo.name);
                                    latLng = new LatLng(Double.valueOf(data.shopDistanceVo.latitude), Double.valueOf(data.shopDistanceVo.longitude));
                                }
                            }
                            if (latLng != null) {
                                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                                markerOptions.position(latLng);
                                markerOptions.draggable(false);
                                markerOptions.icon(BitmapDescriptorFactory.fromView(convertView));
                                markerOptions.setFlat(true);
                                aMap.addMarker(markerOptions);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
            }
            // Every marker tap is consumed here.
            aMap.addOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                // marker 对象被点击时回调的接口
                // 返回 true 则表示接口已响应事件，否则返回false
                @Override
                public boolean onMarkerClick(Marker marker) {
                    return true;
                }
            });
        }
    }

    /**
     * 配送员接单成功弹窗
     */
    private void showGrabOrderDialog() {
        // Shown once when polling sees a courier accept. Back closes both the dialog and this
        // screen; the phone icon closes the dialog and dials the courier.
        DialogUtil.showViewDialog(getActivity(), new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                view.findViewById(R.id.tvBack).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
                RoundImageView portraitImage = view.findViewById(R.id.ivPortrait);
                ImageView callImage = view.findViewById(R.id.ivPhone);
                TextView tvName = view.findViewById(R.id.tvName);
                TextView tvNum = view.findViewById(R.id.tvPhone);
                tvName.setText(data.appDeliveryClerkDistanceVo.realName);
                // Same masking as the receiver phone: the first three and last four characters are
                // kept around "****".
                tvNum.setText(data.appDeliveryClerkDistanceVo.telePhone.substring(0, 3) + "****" + data.appDeliveryClerkDistanceVo.telePhone.substring(data.appDeliveryClerkDistanceVo.telePhone.length() - 4));
                ImageUtil.setImage(getActivity(), data.appDeliveryClerkDistanceVo.photo, portraitImage, R.mipmap.img_defaulthead);
                callImage.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                        callPhone(data.appDeliveryClerkDistanceVo.telePhone);
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_shopper_grab_order;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 设置倒计时
     *
     * @param countTime 目标时间
     */
    private void setCountTime(long countTime) {
        // Converts the target time to whole seconds left. For example, a target 90,500 ms ahead
        // gives 90, and integer division drops the remainder.
        long systemTime = System.currentTimeMillis();
        long timeSub = (countTime - systemTime) / 1000;
        // Cancelling the previous timer before restarting keeps repeated `setData` calls from
        // stacking countdowns on the same text view.
        if (countDownUtil == null) {
            countDownUtil = new CountDownUtil();
        } else {
            countDownUtil.cancel();
        }
        countDownUtil.start((int) timeSub, 1, new CountDownUtil.onTimerCallBack() {
            @Override
            public void onTick(long second) {
                // Tasting orders show a colon form. For example, 3725 seconds becomes "1时02分05秒"
                // from `getTimeString` and then "1:02:05"; other orders append an auto-end suffix.
                if (orderType == 3) {
                    String timeString = getTimeString(second);
                    timeString = timeString.replace("时", ":");
                    timeString = timeString.replace("分", ":");
                    timeString = timeString.replace("秒", "");
                    tvOrderStatusTime.setText(timeString);
                } else {
                    tvOrderStatusTime.setText(getTimeString(second) + "后自动结束");
                }
            }

            @Override
            public void onFimish() {
                // On expiry the time text is hidden. Tasting orders also stop polling and, for
                // tier 0 or 1, fetch the next tier's extra price; tier 2 and above get no offer.
                tvOrderStatusTime.setVisibility(View.INVISIBLE);
                countDownUtil.cancel();
                if (orderType == 3) {
                    handler.removeCallbacksAndMessages(null);
                    if (data.feePriceSize < 1){
                        getConfig("AppExpress5_10AddService");
                    }else if (data.feePriceSize == 1){
                        getConfig("AppExpress10_15AddService");
                    }

                }
            }
        });
    }

    /**
     * Message `what` 1 is the polling tick: it re-fetches the detail, and `setData` decides
     * whether to schedule another.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getDetail();
            }
        }
    };

    /**
     * 获取配置
     */
    private void getConfig(String type) {
        // The progress dialog covers the config request; on success the returned content is passed
        // to `showAddPriceDialog` as the extra price.
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getConfig(type, this, new onCallBack<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean bean) {
                dismissProgressDialog();
                // `content` is used as the price. It must parse as a number, because the pay
                // button converts it with `Double.valueOf`.
                String content = bean.data.content;
                showAddPriceDialog(content);
            }

            @Override
            public void onFail(String msg) {
                Log.e("xing", "activity msg = " + msg);
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    /**
     * 是否支持加价弹窗
     */
    private void showAddPriceDialog(String price) {
        // Offers to widen the delivery range for an extra fee. Back cancels the order through
        // `OrderUtil`; pay opens the cashier for the surcharge and closes this screen.
        DialogUtil.showViewDialog(getActivity(), new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                view.findViewById(R.id.tvBack).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                        OrderUtil.cancelOrder(getActivity(), orderNo);
                    }
                });
                view.findViewById(R.id.tvPay).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                        int size;
                        // The tier passed to the cashier is the next one: current tier 0 becomes
                        // 1, and any other tier becomes 2.
                        if (data.feePriceSize == 0){
                            size = 1;
                        }else{
                            size = 2;
                        }
                        // The payment deadline is the acceptance deadline plus ten minutes
                        // (600,000 ms). For example, 12:00:00 becomes 12:10:00 as a timestamp.
                        long countTime = TimeUtil.dateToTimestamp(data.stayTaskTime, "yyyy-MM-dd HH:mm:ss") + 10 * 60 * 1000;
                        CashRegisterActivity.launchAddPrice(getActivity(), orderNo, Double.valueOf(price), countTime, orderType,size);

                        finish();
                    }
                });
                TextView tvDesc = view.findViewById(R.id.tvContent);
                TextView tvPrice = view.findViewById(R.id.tvPrice);
                String desc;
                tvPrice.setText(FormatUtil.setDoubleToString(price));
                // The description names the current tier's range and the range that payment opens.
                // Any tier other than 0 or 1 leaves it empty.
                if (data.feePriceSize == 0) {
                    desc = "当前定位地址<font color= '#D40006'>5KM</font>范围内无人接单，是否<font color= '#D40006'>加价" + FormatUtil.setDoubleToString(price) + "元</font>开启<font color= '#D40006'>5-10KM</font>服务范围内配送；接单后预计<font color= '#D40006'>40-60分钟</font>内送达";
                } else if (data.feePriceSize == 1){
                    desc = "当前定位地址<font color= '#D40006'>5-10KM</font>范围内无人接单，是否<font color= '#D40006'>加价" + FormatUtil.setDoubleToString(price) + "元</font>开启<font color= '#D40006'>10-15KM</font>服务范围内配送；接单后预计<font color= '#D40006'>60-90分钟</font>内送达";
                }else{
                    desc = "";
                }
                XUtil.setTextHtml(tvDesc, desc);
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_add_price;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 设置评论图片
     */
    private void setCommentImg(RecyclerView recyclerViewCommentImg, String images) {
        // Splits a comma-separated image list into grid cells, for example "a.jpg,b.jpg" gives
        // two. By Java's `split`, an empty string still yields one empty entry.
        List<String> list = new ArrayList<>();
        String[] imgArr = images.split(",");
        for (int i = 0; i < imgArr.length; i++) {
            list.add(imgArr[i]);
        }
        // Three images per row. Nested scrolling is off so the grid scrolls with the page.
        recyclerViewCommentImg.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        recyclerViewCommentImg.setNestedScrollingEnabled(false);
        recyclerViewCommentImg.setAdapter(new CommonAdapter<String>(getActivity().getApplicationContext(), R.layout.item_img, list) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setImageViewByGlide(R.id.iv, item, R.mipmap.img_defaultimg);
            }
        });
    }

    /**
     * 初始化评论
     */
    private void initRecyclerViewGoodsComment() {
        // Creates `listGoods` only if `initRecyclerViewGoods` has not, so both adapters end up
        // sharing one list.
        if (listGoods == null) {
            listGoods = new ArrayList<>();
        }
        recyclerViewComment.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerViewComment.setNestedScrollingEnabled(false);
        adapterComment = new CommonAdapter<OrderDetailBean.DataBean.AppOrderListGoodsVosBean>(getActivity().getApplicationContext(), R.layout.item_order_comment, listGoods) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailBean.DataBean.AppOrderListGoodsVosBean item, int position) {
                holder.setImageViewByGlide(R.id.ivGoodsImg, item.coverImage, R.mipmap.img_defaultimg);
                holder.setText(R.id.tvGoodsName, item.name);
                GoodsCommentStartView startView = (GoodsCommentStartView) holder.getView(R.id.startView);
                RecyclerView recyclerViewCommentImg = (RecyclerView) holder.getView(R.id.recyclerViewCommentImg);
                // Items without an evaluation still get a row, with empty text, zero stars and no
                // image grid. The reset matters because rows are recycled.
                if (item.appOrderEvaluateVo != null) {
                    holder.setText(R.id.tvContent, item.appOrderEvaluateVo.content);
                    startView.setStar(item.appOrderEvaluateVo.star);
                    recyclerViewCommentImg.setVisibility(View.VISIBLE);
                    setCommentImg(recyclerViewCommentImg, item.appOrderEvaluateVo.images);
                } else {
                    holder.setText(R.id.tvContent, "");
                    startView.setStar(0);
                    recyclerViewCommentImg.setVisibility(View.GONE);
                }
            }
        };
        recyclerViewComment.setAdapter(adapterComment);
    }

    /**
     * 初始化商品列表
     */
    private void initRecyclerViewGoods() {
        if (listGoods == null) {
            listGoods = new ArrayList<>();
        }
        recyclerViewGoods.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerViewGoods.setNestedScrollingEnabled(false);
        adapterGoods = new CommonAdapter<OrderDetailBean.DataBean.AppOrderListGoodsVosBean>(getActivity().getApplicationContext(), R.layout.item_order_goods, listGoods) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailBean.DataBean.AppOrderListGoodsVosBean item, int position) {
                holder.setImageViewByGlide(R.id.ivCovert, item.coverImage, R.mipmap.img_defaultimg);
                holder.setText(R.id.tvTitle, item.name);
                holder.setText(R.id.tvSpace, item.specsValName);
                holder.setText(R.id.tvNum, "×" + item.goodsNum);
                // The corner tag depends on order-level fields read at bind time: tasting orders
                // get one tag, same-city delivery another, and everything else hides it.
                if (orderType == 3) {
                    holder.setVisible(R.id.tvGoodsType, true);
                    holder.setText(R.id.tvGoodsType, "品鉴");
                    holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80443415));
                } else {
                    if (expressType == 2) {
                        holder.setVisible(R.id.tvGoodsType, true);
                        holder.setText(R.id.tvGoodsType, "同城配送");
                        holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80main));
                    } else if(orderType == 1) {
                        holder.setVisible(R.id.tvGoodsType, false);
                    } else{
                        holder.setVisible(R.id.tvGoodsType, false);
                    }
                }
                // Stock pickup orders (type 2) show a pickup label in place of the currency sign
                // and leave the price blank.
                if (orderType == 2) {
                    holder.setText(R.id.tvSign, "库存提货");
                    holder.setText(R.id.tvPrice, "");
                } else {
                    holder.setText(R.id.tvSign, "¥ ");
                    holder.setText(R.id.tvPrice, FormatUtil.setDoubleToString(item.salesPrice));
                }
            }
        };
        recyclerViewGoods.setAdapter(adapterGoods);
    }

    /**
     * 初始化货品金额
     */
    private void initRecyclerViewGoodsInfo() {
        listGoodsInfo = new ArrayList<>();
        recyclerViewGoodsInfo.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerViewGoodsInfo.setNestedScrollingEnabled(false);
        adapterGoodsInfo = new CommonAdapter<KeyValueBean>(getActivity().getApplicationContext(), R.layout.item_key_value_30dp, listGoodsInfo) {
            @Override
            protected void convert(ViewHolder holder, KeyValueBean item, int position) {
                // Rows without a description are key/value lines, and the paid and payable amounts
                // are drawn in the main colour. Rows with a description hide the key and value and
                // render the description as HTML.
                if (TextUtils.isEmpty(item.getDesc())) {
                    holder.setGone(R.id.tvDesc, true);
                    holder.setText(R.id.tvKey, item.getKey());
                    holder.setText(R.id.tvValue, item.getValue());
                    if (item.getKey().equals("应付金额") || item.getKey().equals("实付金额")) {
                        holder.setTextColor(R.id.tvValue, getResources().getColor(R.color.main_color));
                    } else {
                        // Colours are set in both branches, because recycled rows would otherwise
                        // keep the main colour from an earlier amount row.
                        holder.setTextColor(R.id.tvValue, getResources().getColor(R.color.color_text));
                    }
                } else {
                    holder.setGone(R.id.tvKey, true);
                    holder.setGone(R.id.tvValue, true);
                    holder.setGone(R.id.tvDesc, false);
                    holder.setTextHtml(R.id.tvDesc, item.getDesc());
                }
            }
        };
        recyclerViewGoodsInfo.setAdapter(adapterGoodsInfo);
    }

    /**
     * 初始化订单信息
     */
    private void initRecyclerViewOrderInfo() {
        // Order info rows are plain key/value lines.
        listOrderInfo = new ArrayList<>();
        recyclerViewOrder.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerViewOrder.setNestedScrollingEnabled(false);
        adapterOrderInfo = new CommonAdapter<KeyValueBean>(getActivity().getApplicationContext(), R.layout.item_key_value_30dp, listOrderInfo) {
            @Override
            protected void convert(ViewHolder holder, KeyValueBean item, int position) {
                holder.setText(R.id.tvKey, item.getKey());
                holder.setText(R.id.tvValue, item.getValue());
                // An empty remark is shown as a placeholder word instead of a blank value.
                if (item.getKey().equals("订单备注")) {
                    if (TextUtils.isEmpty(item.getValue())) {
                        holder.setText(R.id.tvValue, "无");
                    } else {
                        holder.setText(R.id.tvValue, item.getValue());
                    }
                }
            }
        };
        recyclerViewOrder.setAdapter(adapterOrderInfo);
    }


    /**
     * Each action button forwards its current label to `itemBtnClick`, since the same view means
     * different actions in different states.
     */
    @OnClick({R.id.tv0, R.id.tv1, R.id.tv2, R.id.cusService})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv0:
                itemBtnClick(tv0.getText().toString());
                break;
            case R.id.tv1:
                itemBtnClick(tv1.getText().toString());
                break;
            case R.id.tv2:
                itemBtnClick(tv2.getText().toString());
                break;
            case R.id.cusService:
                showBottomSheetDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出底部弹层
     */
    private void showBottomSheetDialog(){
        // Customer service sheet with two options: a phone line confirmed by an alert before
        // opening the dialer, and an online chat started through `IMkfUtil`.
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                view.findViewById(R.id.telCusService).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("您确定要拨号给400-555-0100吗?");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Log.d("tlq", "onClick: 电话客服");

                                // `ACTION_DIAL` only opens the dialer with the number filled in;
                                // the user still places the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:400-555-0100"));
                                startActivity(intent);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {}
                        });
                        AlertDialog dialog1 = builder.create();
                        dialog1.show();
                        // The bottom sheet closes as soon as the confirmation alert is shown,
                        // whichever answer the user later picks.
                        dialog.dismiss();
                    }
                });

                view.findViewById(R.id.onlineCusService).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Log.d("tlqq", "onClick: 在线客服");
                        // The chat helper is initialised right before each start, so no earlier
                        // setup is required.
                        IMkfUtil.init(getActivity());
                        IMkfUtil.startKf(getActivity());
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_customer_service;
            }

            @Override
            public void onDismiss() {

            }
        });
    }
    /**
     * 按钮的点击事件
     */
    private void itemBtnClick(String text) {
        // Matches the exact button labels set in `setData`; a label with no matching branch does
        // nothing. The payment branch passes the unparsed `stayPayTime`, so the cashier runs its
        // own countdown.
        if (text.equals("去付款")) {
            CashRegisterActivity.launch(getActivity(), orderNo, data.actualPrice, data.stayPayTime, orderType);
        } else if (text.equals("取消订单")) {
            OrderUtil.showCancelDialog(getActivity(), orderNo);
        } else if (text.equals("删除订单")) {
            OrderUtil.showDeleteDialog(getActivity(), orderNo);
        } else if (text.equals("申请售后")) {
            // After-sale and review screens receive the whole detail response serialised to JSON
            // by Gson.
            Gson gson = new Gson();
            ApplyAfterSaleActivity.launch(getActivity(), gson.toJson(data));
        } else if (text.equals("查看物流")) {
            ExpressDetailActivity.launch(getActivity(), orderNo);
        } else if (text.equals("去评价")) {
            Gson gson = new Gson();
            MakeCommentActivity.launch(getActivity(), gson.toJson(data));
        } else if (text.equals("申请开票")) {
            // Invoicing uses the first goods item's cover image, so it needs at least one goods
            // item.
            String img = data.appOrderListGoodsVos.get(0).coverImage;
            InvoiceResultActivity.launch(getActivity(), img, orderNo, data.totalPrice);
        } else if (text.equals("申请退款")) {
            // The amount is passed as text via string concatenation, for example 12.5 becomes
            // "12.5".
            OrderUtil.showApplyRefundDialog(getActivity(), orderNo, data.actualPrice + "");
        } else if (text.equals("联系推广点")) {
            // Contact buttons return quietly when the response lacks the party to call.
            if (data == null || data.shopDistanceVo == null) {
                return;
            }
            callPhone(data.shopDistanceVo.telePhone);
        } else if (text.equals("联系配送员")) {
            if (data == null || data.appDeliveryClerkDistanceVo == null) {
                return;
            }
            callPhone(data.appDeliveryClerkDistanceVo.telePhone);
        } else if (text.equals("修改地址")) {
            // Request code 1 is what `onActivityResult` checks to pick up the chosen address.
            AddressActivity.launchForResult(getActivity(), 1);
        } else if (text.equals("确认收货")) {
            OrderUtil.showConfirmReceiveialog(getActivity(), orderNo, orderType);
        }

    }

    /**
     * 拨打电话
     */
    private void callPhone(String telePhone) {
        // All phone actions on this screen go through this one helper.
        Util.call(getActivity(), telePhone);
    }

    @Override
    protected void onResume() {
        // The map view needs each activity lifecycle call forwarded to keep its rendering in step
        // with the screen.
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown, drops any pending poll and releases the map, so no timer or
        // re-fetch fires after the screen is gone.
        if (countDownUtil != null) {
            countDownUtil.onDestroy();
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
        mapView.onDestroy();
    }

    /**
     * 格式化时间
     */
    public String getTimeString(long second) {
        // Formats seconds as minutes and seconds, adding hours from 3600 up; minutes and seconds
        // are zero-padded but hours are not. For example: 5 gives "00分05秒", 125 gives "02分05秒",
        // 3725 gives "1时02分05秒".
        String str = "";
        if (second < 60) {
            if (second < 10) {
                str = "00分" + "0" + second + "秒";
            } else {
                str = "00分" + second + "秒";
            }
        } else if (second > 59 && second < 3600) {
            long temp = second / 60;
            long temp2 = second % 60;
            String minuteStr;
            if (temp < 10) {
                minuteStr = "0" + temp;
            } else {
                minuteStr = "" + temp;
            }
            String secondStr;
            if (temp2 < 10) {
                secondStr = "0" + temp2;
            } else {
                secondStr = "" + temp2;
            }
            str = minuteStr + "分" + secondStr + "秒";
        } else if (second >= 3600) {
            // The hour count is split off first, and the remainder gives minutes and seconds. For
            // example, 3725 gives 1 hour and 125 left, which is 2 minutes and 5 seconds.
            int temp = (int) (second / 3600);
            int temp1 = (int) (second % 3600);
            long temp2 = temp1 / 60;
            long temp3 = temp1 % 60;
            String minuteStr;
            String secondStr;
            if (temp2 < 10) {
                minuteStr = "0" + temp2;
            } else {
                minuteStr = "" + temp2;
            }
            if (temp3 < 10) {
                secondStr = "0" + temp3;
            } else {
                secondStr = "" + temp3;
            }
            str = temp + "时" + minuteStr + "分" + secondStr + "秒";
        }
        return str;
    }

    @Override
    public void handlerEventMessage(MessageEvent messageEvent) {
        // An order-list refresh event re-fetches this order with a progress dialog; a delete event
        // closes the screen.
        if (messageEvent.getMessage().equals("refresh_order_list")) {
            Log.e("http", "handlerEventMessage   refresh_order_list");
            showProgressDialog();
            getDetail();
        } else if (messageEvent.getMessage().equals("order_delete")) {
            finish();
        }
    }

    /**
     * Starts the screen with only the order number, so no message is marked read.
     */
    public static void launch(Context context, String orderNo) {
        context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("orderNo", orderNo));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no intent and is ignored. Only request code 1 with a non-null
        // serialised "bean" leads on to the confirmation.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            AddressListBean.DataBean.ListBean bean = (AddressListBean.DataBean.ListBean) data.getSerializableExtra("bean");
            if (bean == null) {
                return;
            }
            showResetAddressDialog(bean);
        }
    }

    private void showResetAddressDialog(AddressListBean.DataBean.ListBean bean) {
        // The confirmation shows the chosen address with the full phone; the header masks it only
        // after the server accepts the change.
        String addressDesc = bean.getReceiveName() + "　" + bean.getReceivePhone() + "\n" + bean.getProvince() + bean.getCity() + bean.getArea() + bean.getLocations() + bean.getAddress();
        DialogUtil.showDefaultDialog(getActivity(), "收货人信息", addressDesc, "取消", "确认修改", getResources().getColor(R.color.color_text), getResources().getColor(R.color.main_color), new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                resetAddress(bean.getId(), bean);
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
     * Sends the new address id for this order. On success the header shows the new receiver
     * without re-fetching the detail, and on failure the old header stays.
     */
    private void resetAddress(String addressId, AddressListBean.DataBean.ListBean address) {
        showProgressDialog();
        orderController.resetAddress(orderNo, addressId, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissProgressDialog();
                showToast(bean.getMessage());
                // Same masking rule as the header in `setData`: the phone needs at least four
                // characters.
                tvNamePhone.setText(address.getReceiveName() + "　" + address.getReceivePhone().substring(0, 3) + "****" + address.getReceivePhone().substring(address.getReceivePhone().length() - 4));
                tvAddress.setText(address.getProvince() + address.getCity() + address.getArea() + address.getLocations() + address.getAddress());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    @Override
    protected String setTitleText() {
        return "订单详情";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
