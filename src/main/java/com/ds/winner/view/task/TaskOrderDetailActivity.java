/*
 * Shows one delivery task order, fetched by its order number, and lets the courier act on it
 * according to its status. getData requests the detail along with the current coordinates from
 * UserUtil, and setData fills the status header, address and distance, goods list, fee rows and
 * order rows, then decides which of the bottom buttons tv0, tv1 and tv2 appear and what they say.
 * Button clicks are routed by their label text through itemBtnClick to grab, pickup verification,
 * call, commission or release actions. The network actions call OrderController, post a refresh
 * message, and then either reload through getData or finish. The AMap MapView receives the
 * activity lifecycle calls, and one CountDownUtil timer is shared by setCountTime, setData and
 * onDestroy; when the grab window ends, it closes the screen.
 */
package com.ds.winner.view.task;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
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
import com.ds.winner.bean.KeyValueBean;
import com.ds.winner.bean.OrderDetailBean;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.GuideUtil;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.util.XUtil;
import com.ds.winner.view.mine.myextension.TaskCommissionActivity;
import com.ds.winner.widget.GoodsCommentStartView;
import com.ds.winner.widget.VerificationCodeView;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.BaseBean;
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
import com.eb.baselibrary.widget.RoundRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in fields. data and status hold the last loaded detail. The three list and
 * adapter pairs are created once in initData and refilled in place by setData. aMap and
 * countDownUtil are created lazily and released in setData or onDestroy.
 */
public class TaskOrderDetailActivity extends BaseActivity {
    @BindView(R.id.ivOrderStatus)
    ImageView ivOrderStatus;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvOrderStatusTime)
    TextView tvOrderStatusTime;

    @BindView(R.id.rlMap)
    RoundRelativeLayout rlMap;
    @BindView(R.id.tvTopAddress)
    TextView tvTopAddress;
    @BindView(R.id.tvJudgeTaskPrice)
    TextView tvJudgeTaskPrice;
    @BindView(R.id.recyclerViewGoods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.recyclerViewInfo)
    RecyclerView recyclerViewGoodsInfo;
    @BindView(R.id.recyclerViewOrder)
    RecyclerView recyclerViewOrder;
    /**
     * Stays null until initMap first runs, and that null check makes the map settings and both
     * markers get added only once per activity.
     */
    private AMap aMap;
    private MapView mapView;
    /**
     * Read from the launching intent. It is sent with every OrderController request and is also
     * shown as the first order-info row.
     */
    String orderNo;
    /**
     * The extra key "orderNo" must match the key read in initData, or the screen requests a null
     * order number.
     */
    public static void launch(Context context, String orderNo) {
        context.startActivity(new Intent(context, TaskOrderDetailActivity.class).putExtra("orderNo", orderNo));
    }
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvStorePhone)
    TextView tvStorePhone;
    @BindView(R.id.ivStorePortrait)
    RoundImageView ivStorePortrait;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvNamePhone)
    TextView tvNamePhone;
    @BindView(R.id.llTagetTime)
    LinearLayout llTagetTime;
    @BindView(R.id.tvTagetTime)
    TextView tvTagetTime;

    @BindView(R.id.tvSurplusTime)
    TextView tvSurplusTime;
    @BindView(R.id.tvtvSurplusTimeTxt)
    TextView tvtvSurplusTimeTxt;
    @BindView(R.id.tvGetGoodsCode)
    TextView tvGetGoodsCode;
    @BindView(R.id.tvSku)
    TextView tvSku;
    @BindView(R.id.llExtension)
    LinearLayout llExtension;

    @BindView(R.id.tvExtensionDesc)
    TextView tvExtensionDesc;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    /**
     * Backing list handed to adapterGoods. setData clears and refills this same object, because
     * the adapter keeps the reference it was built with; assigning a new list would leave the
     * adapter showing the old one.
     */
    List<OrderDetailBean.DataBean.AppOrderListGoodsVosBean> listGoods;
    CommonAdapter<OrderDetailBean.DataBean.AppOrderListGoodsVosBean> adapterGoods;
    @BindView(R.id.recyclerViewCommentImg)
    RecyclerView recyclerViewCommentImg;
    /**
     * Filled with three empty strings in initRecyclerViewGoodsCommentImg, which gives the
     * three-column grid exactly three cells.
     */
    List<String> listCommentImg;
    CommonAdapter<String> adapterCommentImg;
    @BindView(R.id.llComment)
    LinearLayout llComment;
    @BindView(R.id.goodsCommentStartView)
    GoodsCommentStartView goodsCommentStartView;
    @BindView(R.id.tvCommentContent)
    TextView tvCommentContent;
    @BindView(R.id.llGuideAddress)
    LinearLayout llGuideAddress;
    OrderController orderController;
    /**
     * The MapView is looked up with findViewById instead of ButterKnife. It must receive onCreate
     * with the saved bundle before any map call, because the other lifecycle overrides below
     * forward to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_order_detail);
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The four adapters are built before getData because setData writes into listGoods,
     * listGoodsInfo and listOrderInfo and calls notifyDataSetChanged on their adapters. If the
     * lists were not built first, a fast response would hit null lists.
     */
    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        initRecyclerViewGoods();
        initRecyclerViewGoodsCommentImg();
        initRecyclerViewGoodsInfo();
        initRecyclerViewOrderInfo();
        getData();
        // Opens the navigation choice sheet. The chosen app is launched only once data has loaded,
        // because toBiadu and toGaode return early while data is null.
        llGuideAddress.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                showGuideDialog();
            }
        });
    }

    /**
     * Null until the first successful getData. The navigation, map marker and call-customer paths
     * read the receiver address from it.
     */
    OrderDetailBean.DataBean data;
    /**
     * 1 until the first load. Afterwards it holds data.taskStatus, with 5 already folded into 2,
     * and it selects the setData branch and decides whether the countdown is torn down.
     */
    int status = 1;
    /**
     * Grab request. On a normal reply, the progress dialog shown here stays up until getData's
     * callback dismisses it. onFail dismisses it directly.
     */
    private void getTaskOrder() {
        showProgressDialog();
        if (orderController == null) {
            orderController = new OrderController();
        }
        orderController.getTaskOrder(orderNo, UserUtil.getInstanse().getLatitude(), UserUtil.getInstanse().getLongitude(), this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // A reply code of 402 means someone else took the order. The order number is
                // posted with "remove_grab_order" so a listening list can drop that entry, and the
                // screen closes without reloading.
                if (bean.getCode() == 402){
                    showToast("来晚了，已被其他人抢走了哦");
                    PostEventBus.postMsg("remove_grab_order",   orderNo);
                    finish();
                }else{
                    // On success the list screens are told to refresh and the detail is reloaded,
                    // which re-runs setData and moves the page into the accepted state.
                    PostEventBus.postMsg("refresh_task_order_list");
                    showSuccessToast(bean.getMessage());
                    getData();
                }
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }
    /**
     * Created by setCountTime only in the waiting-to-grab state. It is destroyed and nulled by
     * setData when the status is anything else, and destroyed in onDestroy, so its finish callback
     * cannot fire after the order has moved on.
     */
    CountDownUtil countDownUtil;
    /**
     * Bottom sheet with cancel and two navigation choices. Each choice dismisses the sheet before
     * starting its app, so the sheet is not left open behind the external app.
     */
    private  void showGuideDialog() {
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_guide;
            }

            @Override
            public void initView(Dialog dialog, View view) {
                view.findViewById(R.id.tvCancel).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.llBaidu).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        dialog.dismiss();
                        toBiadu();
                    }
                });
                view.findViewById(R.id.llGaode).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        dialog.dismiss();
                        toGaode();
                    }
                });
            }

            @Override
            public void onDismiss() {

            }
        });

    }
    /**
     * Returns quietly if data has not loaded. If GuideUtil reports the checked package as
     * unavailable, it shows an install tip instead of launching.
     */
    private void toBiadu() {
        if (data == null) {
            return;
        }
        if (!GuideUtil.isAvailable("com.baidu.BaiduMap")) {
            showTipToast("请安装百度地图");
            return;
        }
        // The receiver coordinates arrive as strings and are parsed with Double.valueOf, so a
        // non-numeric value throws NumberFormatException here.
        GuideUtil.toBaiduGuide(data.getAppAddressInfoVo().getLocations(),Double.valueOf(data.getAppAddressInfoVo().getLatitude()), Double.valueOf(data.getAppAddressInfoVo().getLongitude()));
    }
    /**
     * Same flow as toBiadu with the other package name and GuideUtil entry point: no data means no
     * action, a missing app means a tip, otherwise the address text and parsed coordinates are
     * passed through.
     */
    private void toGaode() {
        if (data == null) {
            return;
        }
        if (!GuideUtil.isAvailable("com.autonavi.minimap") ) {
            showTipToast("请安装高德地图");
            return;
        }
        GuideUtil.toGaoDeGuide(data.getAppAddressInfoVo().getLocations(),Double.valueOf(data.getAppAddressInfoVo().getLatitude()), Double.valueOf(data.getAppAddressInfoVo().getLongitude()));
    }
    /**
     * Used for the first load and for every reload after a grab or verification. Both callbacks
     * hide the loading layout and dismiss the progress dialog, so whichever path started the
     * request leaves no spinner behind.
     */
    private void getData() {
        if (orderController == null) {
            orderController = new OrderController();
        }
        orderController.getOrderDetail(orderNo,  UserUtil.getInstanse().getLatitude(), UserUtil.getInstanse().getLongitude(),this, new onCallBack<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean bean) {
                hideLoadingLayout();
                dismissProgressDialog();
                setData(bean.getData());
            }

            @Override
            public void onFail(String msg) {
                hideLoadingLayout();
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });

    }

    /**
     * Rebuilds the whole page from one detail object. It can run many times on the same activity,
     * so every visibility and list it touches is reset or refilled instead of appended to.
     */
    private void setData(OrderDetailBean.DataBean data) {
        this.data = data;
        // Status 5 is rewritten to 2 on the bean itself before status is read, so a 5 from the
        // server renders as the waiting-to-grab page with its countdown.
        if (data.taskStatus == 5){
            data.taskStatus = 2;
        }
        status = data.taskStatus;
        // Straight-line distance in metres from the courier's stored coordinates to the receiver,
        // computed by AMapUtils on the two parsed LatLng points.
        float   distance = AMapUtils.calculateLineDistance(new LatLng(Double.valueOf(UserUtil.getInstanse().getLatitude()),Double.valueOf(UserUtil.getInstanse().getLongitude())), new LatLng(Double.valueOf(data.getAppAddressInfoVo().getLatitude()), Double.valueOf(data.getAppAddressInfoVo().getLongitude())));
        Log.e("xing", "oldLatLng = "+UserUtil.getInstanse().getLatitude()+"     "+UserUtil.getInstanse().getLongitude());
        Log.e("xing", "newLatLng = "+data.getAppAddressInfoVo().getLatitude()+"     "+data.getAppAddressInfoVo().getLongitude());
        Log.e("xing", "distance = "+distance);
        // Below 1000 m the float is truncated to whole metres, so 850.7 shows as "850m". Otherwise
        // 12345 m is divided to 12.345 and passed to FormatUtil.setDoubleOneToString before "Km"
        // is appended.
        if (distance < 1000) {
            tvTopAddress.setText(data.getAppAddressInfoVo().getLocations() + (int)distance  + "m");
        } else {
            tvTopAddress.setText(data.getAppAddressInfoVo().getLocations() + FormatUtil.setDoubleOneToString(distance / 1000) + "Km");
        }
        tvJudgeTaskPrice.setText("￥"+FormatUtil.setDoubleToString(data.judgeTaskPrice));
        // Masks the middle of the receiver phone: the first three characters, four asterisks, then
        // the last four. For example, "12345678901" becomes "123****8901", with a full-width space
        // between the name and the masked number.
        tvNamePhone.setText( data.getAppAddressInfoVo().getReceiveName()+"　"+data.getAppAddressInfoVo().getReceivePhone().substring(0, 3)+"****"+data.getAppAddressInfoVo().getReceivePhone().substring(data.getAppAddressInfoVo().getReceivePhone().length() - 4));
        // Joins province, city, area, locations and address with no separators, in that order.
        tvAddress.setText( data.getAppAddressInfoVo().getProvince()+data.getAppAddressInfoVo().getCity()+data.getAppAddressInfoVo().getArea()+data.getAppAddressInfoVo().getLocations()+data.getAppAddressInfoVo().getAddress());
        List<OrderDetailBean.DataBean.AppOrderListGoodsVosBean> appOrderListGoodsVos = data.getAppOrderListGoodsVos();
        listGoods.clear();
        listGoods.addAll(appOrderListGoodsVos);
        adapterGoods.notifyDataSetChanged();
        // Clears state left by a previous render: the status time line is hidden but keeps its
        // space, and all three buttons are removed. Each status branch below then re-enables only
        // what it needs.
        tvOrderStatusTime.setVisibility(View.INVISIBLE);
        tv0.setVisibility(View.GONE);
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        // Stops a grab countdown from an earlier render once the order is no longer waiting, so
        // its onFimish cannot close the screen after a successful grab.
        if (status != 2 && countDownUtil != null) {
            countDownUtil.onDestroy();
            countDownUtil = null;
        }

        listGoodsInfo.clear();
        listGoodsInfo.add(new KeyValueBean("商品佣金",  "¥ " + FormatUtil.setDoubleToString(data.judgeTaskPrice)));
        // The shown delivery fee is freight plus deliveryFeePrice. For example, 5 and 3 give a row
        // of "¥ " followed by 8 formatted by setDoubleToString.
        double postPrice = data.freight +data.deliveryFeePrice;
        listGoodsInfo.add(new KeyValueBean("配运服务费", "¥ " + FormatUtil.setDoubleToString(postPrice)));

        String desc = "";
        // The third fee row is an HTML note chosen by order type. For orderType 3, feePriceSize 0,
        // 1 or 2 picks the distance band text. Any other feePriceSize leaves desc empty.
        if (data.orderType == 3){
            if (data.feePriceSize == 0){
                desc = "当前收货地址在<font color= '#D40006'>5KM</font>服务范围内<font color= '#D40006'>￥"+FormatUtil.setDoubleToString(postPrice)+"元</font>配送费";
            }else if (data.feePriceSize == 1){
                desc = "当前收货地址在<font color= '#D40006'>5-10KM</font>服务范围内<font color= '#D40006'>加价￥"+FormatUtil.setDoubleToString(postPrice)+"元</font>配送费";
            }else  if (data.feePriceSize == 2){
                desc = "当前收货地址在<font color= '#D40006'>10-15KM</font>服务范围内<font color= '#D40006'>加价￥"+FormatUtil.setDoubleToString(postPrice)+"元</font>配送费";
            }
        }else{
            // For other order types, the note depends only on whether totalPrice is under 1000.
            // For example, 999.99 gets the first text and exactly 1000 gets the second.
            if (data.totalPrice < 1000){
                desc = "当前订单<font color= '#D40006'>不满1000</font>，满足<font color= '#D40006'>同城20KM</font>内，支付<font color= '#D40006'>"+FormatUtil.setDoubleToString(postPrice)+"元</font>配送费";
            }else{
                desc = "当前订单<font color= '#D40006'>已满1000</font>，满足<font color= '#D40006'>同城20KM</font>内，支付<font color= '#D40006'>"+FormatUtil.setDoubleToString(postPrice)+"元</font>配送费";
            }
        }
        // The goods-info adapter renders rows with a non-empty desc as HTML in tvDesc, which is
        // how the font tags above become red text.
        listGoodsInfo.add(new KeyValueBean(desc));
        adapterGoodsInfo.notifyDataSetChanged();

        // The three base rows are order number, creation time and remark. Statuses 3 and 4 insert
        // a time row at index 2, which places it between creation time and remark.
        listOrderInfo.clear();
        listOrderInfo.add(new KeyValueBean("订单编号",   orderNo));
        listOrderInfo.add(new KeyValueBean("下单时间", data.createTime));
        listOrderInfo.add(new KeyValueBean("客户备注", data.getRemarks()));
        adapterOrderInfo.notifyDataSetChanged();
        String codeStrTime = "";
        // Waiting-to-grab state: countdown header, no map or target time, and a single grab
        // button.
        if (status == 2){
            ivOrderStatus.setImageResource(R.mipmap.djd);
            tvOrderStatus.setText("待抢单");
            tvOrderStatusTime.setVisibility(View.VISIBLE);
            long stayTaskTimeMills = 0;
            // An empty stayTaskTime leaves the millis at 0, and any result below 1 shows an empty
            // time line with no timer started.
            if (!TextUtils.isEmpty(data.stayTaskTime)){
                stayTaskTimeMills = TimeUtil.dateToTimestamp(data.stayTaskTime, "yyyy-MM-dd HH:mm:ss");
            }
            if (stayTaskTimeMills < 1){
                tvOrderStatusTime.setText("");
            }else{
                tvOrderStatusTime.setVisibility(View.VISIBLE);
                setCountTime(stayTaskTimeMills);
            }
            rlMap.setVisibility(View.GONE);
            llTagetTime.setVisibility(View.GONE);
            tv0.setVisibility(View.VISIBLE);
            tv0.setText("抢单");
            tv0.setTextColor(getResources().getColor(R.color.white));
            // Grab is disabled and greyed when stock is 0 or smaller than the quantity of the
            // first goods row only. For example, a stock of 3 against a goodsNum of 5 disables it.
            if (data.stock == 0 || data.stock < listGoods.get(0).goodsNum){
                tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu20_cc));
                tv0.setEnabled(false);
            }else{
                tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu20_main));
                tv0.setEnabled(true);
            }
            tvGetGoodsCode.setVisibility(View.VISIBLE);
            // In this state, the line under the goods shows the delivery time limit in minutes.
            tvGetGoodsCode.setText("配送时间" + data.getExpressTime() + "分钟");
            tvSku.setVisibility(View.VISIBLE);
            tvSku.setText("");
        }else if (status == 3){
            ivOrderStatus.setImageResource(R.mipmap.dth);
            tvOrderStatus.setText("已接单");
            rlMap.setVisibility(View.VISIBLE);
            initMap();
            llTagetTime.setVisibility(View.VISIBLE);
            // 按计划送达时间计算剩余分钟数
            int minutes = 0;
            if (!TextUtils.isEmpty(data.taskPlanTime)){
                String nowTime = TimeUtil.getCurrentTime("yyyy-MM-dd");
                // If the planned time starts with today's date in yyyy-MM-dd form, only the part
                // after the first space, the clock time, is shown with a same-day wording.
                // Otherwise the full timestamp is shown.
                if (data.taskPlanTime.startsWith(nowTime)) {
                    String[] times = data.taskPlanTime.split(" ");
                    tvTagetTime.setText("请在当日"+times[1]+"前送达");
                }else{
                    tvTagetTime.setText("请在"+data.taskPlanTime+"前送达");
                }
                // Remaining whole minutes until the planned time. Integer division truncates
                // toward zero, so 150000 ms gives 2, while -30000 ms gives 0 and still shows
                // "还剩0分钟".
                long mills = TimeUtil.dateToTimestamp(data.taskPlanTime, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
                minutes = (int) (mills / (1000 * 60));
            }
            tvGetGoodsCode.setVisibility(View.VISIBLE);

            // Overdue is shown only once minutes is negative, meaning at least a full minute past
            // the plan. For example, -90000 ms gives -1.
            if (minutes < 0) {
                tvtvSurplusTimeTxt.setText("");
                tvSurplusTime.setText("订单已超时");
                codeStrTime = "<font color= '#D40006'>订单已超时</font>";
            } else {
                tvtvSurplusTimeTxt.setText("还剩");
                tvSurplusTime.setText(minutes + "分钟");
                codeStrTime = "还剩<font color= '#D40006'>" + minutes + "分钟</font>";
            }
            XUtil.setTextHtml(tvGetGoodsCode, codeStrTime);
            // The same taskTime row gets a different label for promoter users than for other user
            // types.
            if (UserUtil.getInstanse().getUserType() ==UserUtil.USER_TYPE_PROMOTER) {
                listOrderInfo.add(2, new KeyValueBean("抢单时间", data.taskTime));
            }else{
                listOrderInfo.add(2, new KeyValueBean("接单时间", data.taskTime));
            }
            adapterOrderInfo.notifyDataSetChanged();
            tv0.setVisibility(View.VISIBLE);
            tv0.setText("提货核销");
            tv0.setTextColor(getResources().getColor(R.color.main_color));
            tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu20_stroke_main));
            tv1.setVisibility(View.VISIBLE);
            tv1.setText("联系客户");
            tv1.setTextColor(getResources().getColor(R.color.color_text));
            tv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
            tv2.setVisibility(View.VISIBLE);
            tv2.setText("转单");
            tv2.setTextColor(getResources().getColor(R.color.color_text));
            tv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
            // Release is allowed only within five minutes (300000 ms) of taskTime. For example, an
            // order grabbed at 14:00:00 keeps tv2 enabled until 14:05:00, after which it turns
            // grey and disabled.
            if (!TextUtils.isEmpty(data.taskTime)) {// 直接时间加5分钟
                long taskTimeMills = TimeUtil.dateToTimestamp(data.taskTime, "yyyy-MM-dd HH:mm:ss");
                long micllsIM = taskTimeMills + 5 * 60 * 1000;

                if (System.currentTimeMillis() > micllsIM) {
                    tv2.setTextColor(Color.parseColor("#CCCCCC"));
                    tv2.setEnabled(false);
                    tv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_cc));
                }else{
                    tv2.setTextColor(getResources().getColor(R.color.color_text));
                    tv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));
                    tv2.setEnabled(true);
                }
            }else{
                    // With no taskTime there is no window to measure, so release starts disabled.
                    tv2.setTextColor(Color.parseColor("#CCCCCC"));
                    tv2.setEnabled(false);
                tv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_cc));
            }
        }else if (status == 4){
            ivOrderStatus.setImageResource(R.mipmap.sc_jycc);
            tvOrderStatus.setText("交易成功");
            rlMap.setVisibility(View.GONE);
            llTagetTime.setVisibility(View.GONE);
            if (UserUtil.getInstanse().getUserType() ==UserUtil.USER_TYPE_PROMOTER) {
                listOrderInfo.add(2, new KeyValueBean("抢单时间", data.taskTime));
            }else{
                listOrderInfo.add(2, new KeyValueBean("接单时间", data.taskTime));
            }
            adapterOrderInfo.notifyDataSetChanged();
            String vv1 = "";
            if (!TextUtils.isEmpty(data.completeTime)){
                vv1 = data.completeTime + "送达";
            }
            String vv2 = "";
            // Overtime is appended only when positive. For example, 12 adds "，超时" followed by
            // "12分钟" in red. A missing completeTime leaves just the overtime part, or an empty
            // line.
            if (data.timeoutTime > 0)
                vv2 = "，超时<font color= '#D40006'>"+data.timeoutTime+"分钟</font>";

            tvGetGoodsCode.setVisibility(View.VISIBLE);
            XUtil.setTextHtml(tvGetGoodsCode, vv1 + vv2);
            tv0.setVisibility(View.VISIBLE);
            tv0.setText("查看佣金");
            tv0.setTextColor(getResources().getColor(R.color.color_text));
            tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));

        }else if (status == 5){
            ivOrderStatus.setImageResource(R.mipmap.sc_qxdd);
            tvOrderStatus.setText("交易关闭");
            rlMap.setVisibility(View.GONE);
            llTagetTime.setVisibility(View.GONE);
            listOrderInfo.add(new KeyValueBean("订单编号",   orderNo));
            listOrderInfo.add(new KeyValueBean("抢单时间", data.taskTime));
            listOrderInfo.add(new KeyValueBean("转单时间", data.cancelTime));
            listOrderInfo.add(new KeyValueBean("客户备注", data.getRemarks()));
            adapterOrderInfo.notifyDataSetChanged();

            tv0.setVisibility(View.VISIBLE);
            tv0.setText("已转单");
            tv0.setTextColor(getResources().getColor(R.color.color_text));
            tv0.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radiu15_stroke_99));

            tvGetGoodsCode.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Sets up the map the first time the accepted state renders. Zoom controls, the location
     * button and the location layer are all turned off, and the LocationSource callbacks are left
     * empty.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);// 右下角 放大缩小 显示隐藏
            aMap.setLocationSource(new LocationSource() {
                @Override
                public void activate(OnLocationChangedListener onLocationChangedListener) {

                }

                @Override
                public void deactivate() {

                }
            });
            aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示 
            aMap.setMyLocationEnabled(false); // 设置为true 表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            aMap.setMyLocationType(1);

            // 这是用户自己的头像
            Glide.with(this).asBitmap().load(ImageUtil.getUrl(UserUtil.getInstanse().getUserPortrait())).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                // Runs when the courier's portrait bitmap loads. It inflates the portrait marker
                // layout with the white-ring background, turns that view into the icon, and places
                // a flat, non-draggable marker at the UserUtil coordinates.
                @Override
                public void onResourceReady(@NonNull Bitmap b, @Nullable Transition<? super Bitmap> transition) {
                    MarkerOptions markerOption = new MarkerOptions();
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_map_portrait, null);
                    RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.root);
                    RoundImageView riv = (RoundImageView) view.findViewById(R.id.ivPortrait);
                    riv.setImageBitmap(b);
                    rl.setBackground(getResources().getDrawable(R.drawable.bg_oval_stroke_ff));
                    markerOption.title("配送员/推广点");
                    markerOption.position(new LatLng(Double.valueOf(UserUtil.getInstanse().getLatitude()), Double.valueOf(UserUtil.getInstanse().getLongitude())));
                    markerOption.draggable(false);
                    markerOption.icon(BitmapDescriptorFactory.fromView(view));
                    markerOption.setFlat(true);

                    aMap.addMarker(markerOption);
                }
            });
            // 收货人
            Glide.with(this).asBitmap().load(ImageUtil.getUrl(data.getAppAddressInfoVo().headIcon)).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                // Receiver marker from the address head icon, using the main-colour ring. Only
                // this callback moves the camera, centring on the receiver at zoom 16 once its
                // image has loaded.
                @Override
                public void onResourceReady(@NonNull Bitmap b, @Nullable Transition<? super Bitmap> transition) {
                    MarkerOptions markerOption = new MarkerOptions();
                    LatLng latLng = new LatLng(Double.valueOf(data.getAppAddressInfoVo().latitude), Double.valueOf(data.getAppAddressInfoVo().longitude));
                    markerOption.position(latLng);
                    markerOption.title(data.getAppAddressInfoVo().receiveName);
                    markerOption.draggable(false);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_map_portrait, null);
                    RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.root);
                    RoundImageView riv = (RoundImageView) view.findViewById(R.id.ivPortrait);
                    rl.setBackground(getResources().getDrawable(R.drawable.bg_oval_stroke_main));
                    riv.setImageBitmap(b);
                    markerOption.icon(BitmapDescriptorFactory.fromView(view));
                    markerOption.setFlat(true);
                    aMap.addMarker(markerOption);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                }
            });
            // Returning true marks the click as handled, so the map does not run its default
            // marker-click behaviour.
            aMap.addOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    return true;
                }
            });
        }
    }

    /**
     * Converts the grab deadline to whole seconds left. For example, a deadline 90500 ms away
     * gives 90, which is cast to int and passed to the shared timer. An existing timer object is
     * reused instead of recreated.
     */
    private void setCountTime(long stayTaskTimeMills) {
        // 距离抢单时间，自动关闭
        long localTime = System.currentTimeMillis();
        long countTime = (stayTaskTimeMills - localTime) / 1000;
        if (countDownUtil == null){
            countDownUtil = new CountDownUtil();
        }
        // Each tick writes the remaining time joined with colons. When it finishes, the header is
        // hidden, list screens are told to refresh, and this screen closes.
        countDownUtil.start((int) countTime, 1, new CountDownUtil.onTimerCallBack() {
            @Override
            public void onTick(long millisUntilFinished) {
                tvOrderStatusTime.setText("" +CountDownUtil.getTimeString(millisUntilFinished, ":", ":", ""));
            }

            @Override
            public void onFimish() {
                tvOrderStatusTime.setVisibility(View.INVISIBLE);
                PostEventBus.postMsg("refresh_task_order_list");
                finish();
            }
        });
    }
    /**
     * Three-column grid with placeholder items. convert binds nothing, so the cells show whatever
     * item_img contains by default.
     */
    private void initRecyclerViewGoodsCommentImg() {
        // 评论图片
        listCommentImg = new ArrayList<>();
        listCommentImg.add("");
        listCommentImg.add("");
        listCommentImg.add("");
        recyclerViewCommentImg.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        recyclerViewCommentImg.setNestedScrollingEnabled(false);
        adapterCommentImg = new CommonAdapter<String>(getActivity().getApplicationContext(), R.layout.item_img, listCommentImg) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {

            }
        };
        recyclerViewCommentImg.setAdapter(adapterCommentImg);
    }
    /**
     * One row per ordered goods item, built from item_order_goods.
     */
    private void initRecyclerViewGoods() {
        listGoods = new ArrayList<>();
        recyclerViewGoods.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerViewGoods.setNestedScrollingEnabled(false);
        adapterGoods = new CommonAdapter<OrderDetailBean.DataBean.AppOrderListGoodsVosBean>(getActivity().getApplicationContext(), R.layout.item_order_goods, listGoods) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailBean.DataBean.AppOrderListGoodsVosBean bean, int position) {
                // The type tag reads the activity's data, which setData assigns before calling
                // notifyDataSetChanged, so rows are only bound after it is set. Platform 2 gets
                // the same-city tag, and any other value gets the other label and colour.
                if (TaskOrderDetailActivity.this.data.getPlatform() == 2) {
                    holder.setVisible(R.id.tvGoodsType, true);
                    holder.setText(R.id.tvGoodsType, "同城配送");
                    holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80main));
                }else {
                    holder.setVisible(R.id.tvGoodsType, true);
                    holder.setText(R.id.tvGoodsType, "品鉴");
                    holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80443415));
                }


                holder.setImageViewByGlide(R.id.ivCovert, bean.getCoverImage(), R.mipmap.img_defaultimg);
                holder.setText(R.id.tvTitle, bean.getName());
                holder.setText(R.id.tvSpace, bean.getSpecsValName());
                holder.setText(R.id.tvNum, "×"+bean.getGoodsNum());
                holder.setText(R.id.tvPrice, FormatUtil.setDoubleToString(bean.getSalesPrice()));
            }
        };
        recyclerViewGoods.setAdapter(adapterGoods);
    }
    CommonAdapter<KeyValueBean> adapterGoodsInfo;
    List<KeyValueBean> listGoodsInfo;
    /**
     * Fee rows share one layout with two modes: a key/value pair, or an HTML description.
     */
    private void initRecyclerViewGoodsInfo() {
        listGoodsInfo = new ArrayList<>();
        recyclerViewGoodsInfo.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerViewGoodsInfo.setNestedScrollingEnabled(false);
        adapterGoodsInfo = new CommonAdapter<KeyValueBean>(getActivity().getApplicationContext(), R.layout.item_key_value_30dp, listGoodsInfo) {
            @Override
            protected void convert(ViewHolder holder, KeyValueBean bean, int position) {
                // Rows without a desc hide tvDesc and show key and value. Only a key of "应付金额"
                // colours the value with the main colour. Rows with a desc hide key and value and
                // render the desc as HTML.
                if (TextUtils.isEmpty(bean.getDesc())) {
                    holder.setGone(R.id.tvDesc, true);
                    if (bean.getKey().equals("应付金额")) {
                        holder.setTextColor(R.id.tvValue, getResources().getColor(R.color.main_color));
                    }else{
                        holder.setTextColor(R.id.tvValue, getResources().getColor(R.color.color_text));
                    }
                    holder.setText(R.id.tvKey, bean.getKey());
                    holder.setText(R.id.tvValue, bean.getValue());
                }else{
                    holder.setGone(R.id.tvKey, true);
                    holder.setGone(R.id.tvValue, true);
                    holder.setGone(R.id.tvDesc, false);
                    holder.setTextHtml(R.id.tvDesc, bean.getDesc());
                }
            }
        };
        recyclerViewGoodsInfo.setAdapter(adapterGoodsInfo);
    }

    CommonAdapter<KeyValueBean> adapterOrderInfo;
    List<KeyValueBean> listOrderInfo;
    /**
     * Order rows are plain key/value pairs from the same item layout.
     */
    private void initRecyclerViewOrderInfo() {
        listOrderInfo = new ArrayList<>();
        recyclerViewOrder.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerViewOrder.setNestedScrollingEnabled(false);
        adapterOrderInfo = new CommonAdapter<KeyValueBean>(getActivity().getApplicationContext(), R.layout.item_key_value_30dp, listOrderInfo) {
            @Override
            protected void convert(ViewHolder holder, KeyValueBean bean, int position) {
                holder.setText(R.id.tvKey, bean.getKey());
                // An empty customer remark is shown as "无" instead of a blank value.
                if (bean.getKey().equals("客户备注")) {
                    if (TextUtils.isEmpty(bean.getValue())) {
                        holder.setText(R.id.tvValue, "无");
                    }else{
                        holder.setText(R.id.tvValue, bean.getValue());
                    }
                }else {
                    holder.setText(R.id.tvValue, bean.getValue());
                }
            }
        };
        recyclerViewOrder.setAdapter(adapterOrderInfo);
    }

    /**
     * All three buttons share one handler that forwards their current label. The action therefore
     * depends on which text setData gave the button, not on its position.
     */
    @OnClick({R.id.tv2, R.id.tv1, R.id.tv0})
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
        }
    }
    /**
     * Labels are matched exactly against the strings set in setData, so changing a button text
     * there needs the same change here. "已转单" and any unmatched label do nothing.
     */
    private void itemBtnClick(String string) {
        if (string.equals("抢单")){
            getTaskOrder();
        }else if (string.equals("提货核销")){
            showGetCodeDialog();
        }else if (string.equals("联系客户")){
            // Reads the receiver phone straight from data, so it needs a loaded detail, which is
            // the case because this label only appears after setData.
            callPhone(data.appAddressInfoVo.receivePhone);
        }else if (string.equals("查看佣金")){
            TaskCommissionActivity.launch(getActivity());
        }else if (string.equals("已转单")){
        }else if (string.equals("转单")){
            showChangeDialog();
        }
    }
    private void callPhone( String string){
        Util.call(getActivity(), string);
    }

    /**
     * Dialog for entering the pickup code. The code view's completion callbacks only log, so
     * nothing is sent until confirm is pressed.
     */
    private void showGetCodeDialog(){
        DialogUtil.showViewDialog(getActivity(), new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View contentView) {
                VerificationCodeView verificationCodeView = contentView.findViewById(R.id.verificationCodeView);
                verificationCodeView.setOnVerificationCodeCompleteListener(new VerificationCodeView.OnVerificationCodeCompleteListener() {
                    @Override
                    public void verificationCodeComplete(String codeStr) {
                          Log.e("xing", "verificationCodeComplete");
                    }

                    @Override
                    public void verificationCodeIncomplete(String codeStr) {
                        Log.e("xing", "verificationCodeIncomplete");
                    }

                    @Override
                    public void verificationCodeActionDone(String codeStr) {
                        Log.e("xing", "verificationCodeActionDone");
                    }
                });
                contentView.findViewById(R.id.tv_cancel).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                    }
                });
                contentView.findViewById(R.id.tv_confirm).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Confirm checks in order: empty input shows one tip, fewer than 6
                        // characters shows another (for example, "12345"), and only then is the
                        // dialog dismissed and the code sent.
                        if (TextUtils.isEmpty(verificationCodeView.getInputContent())){
                            showTipToast("请输入核销码");
                            return;
                        }
                        if (verificationCodeView.getInputContent().length() < 6) {
                            showTipToast("请输入完整的核销码");
                            return;
                        }
                        dialog.dismiss();
                        checkCode(verificationCodeView.getInputContent());
                    }
                });
            }
            @Override
            public int getLayoutId() {
                return R.layout.dialog_input_check_code;
            }

            @Override
            public void onDismiss() {

            }
        });
    }
    /**
     * Asks for confirmation before releasing. Only confirm triggers the request, and cancel or
     * dismiss do nothing.
     */
    private void showChangeDialog(){
        DialogUtil.showDefaultDialog(getActivity(), "确认转单", "确定将此单释放？", new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                changeOrder();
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
     * Release request. On success the list screens are told to refresh and this screen closes
     * without dismissing the progress dialog itself. On failure the dialog is dismissed and the
     * error is shown.
     */
    private void changeOrder() {
        showProgressDialog();
        if (orderController == null) {
            orderController = new OrderController();
        }
        orderController.changeOrder(orderNo, UserUtil.getInstanse().getLatitude(), UserUtil.getInstanse().getLongitude(), this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showSuccessToast(bean.getMessage());
                PostEventBus.postMsg("refresh_task_order_list");
                finish();
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }
     /**
      * Sends the entered pickup code with the current coordinates. Success refreshes the lists and
      * reloads the detail, whose callback dismisses the progress dialog. Failure dismisses it
      * here.
      */
     private void checkCode(String inputContent) {
        showProgressDialog();
        if (orderController == null) {
            orderController = new OrderController();
        }
        orderController.checkCode(orderNo, inputContent, UserUtil.getInstanse().getLatitude(), UserUtil.getInstanse().getLongitude(), this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showSuccessToast(bean.getMessage());
                PostEventBus.postMsg("refresh_task_order_list");
                getData();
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

    @Override
    protected void refreshNet() {
    }

    /**
     * The MapView is forwarded resume, pause and saved-state calls, as the AMap MapView requires.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(null != mapView){
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(null != mapView){
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(null != mapView){
            mapView.onSaveInstanceState(outState);
        }
    }
    /**
     * Stops the grab countdown so its finish callback cannot run against a destroyed activity,
     * then releases the MapView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != countDownUtil){
            countDownUtil.onDestroy();
        }
        mapView.onDestroy();
    }
}
