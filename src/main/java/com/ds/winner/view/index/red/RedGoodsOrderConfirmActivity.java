/*
 * Shows an order confirmation screen for goods passed in as a JSON array in the launch intent,
 * first with quantity and price totals computed locally and then with totals returned by the
 * server. After the location permissions are granted, it gets the user's province and city from a
 * one-shot AMap fix or, after three seconds, from values stored in UserUtil; only the first of the
 * two is used. That place goes to queryCity, and only a non-null answer enables submitting, stores
 * queueId and loads server totals through getOrderConfirm. Submitting sends the goods list and
 * queueId and opens the cash register screen with the returned order.
 */
package com.ds.winner.view.index.red;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ds.winner.R;
import com.ds.winner.bean.OrderTempBean;
import com.ds.winner.bean.QueryCityBean;
import com.ds.winner.bean.SubmitOrderBean;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.XUtil;
import com.ds.winner.view.index.CashRegisterActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.ScreenUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class RedGoodsOrderConfirmActivity extends BaseActivity {
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvOrderTotalPrice)
    TextView tvOrderTotalPrice;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.recyclerViewGoods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.recyclerViewInfo)
    RecyclerView recyclerViewInfo;
    @BindView(R.id.llTip)
    LinearLayout llTip;
    /**
     * Goods shown in recyclerViewGoods and sent by submitOrder; filled first from the intent JSON
     * in setGoods and replaced later by the server's goods in setData.
     */
    List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> list;
    CommonAdapter<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> adapter;
    /**
     * Key/value rows shown in recyclerViewInfo; rebuilt by both setGoods and setData.
     */
    List<OrderInfoItemBean> listOrderInfoItem;
    CommonAdapter<OrderInfoItemBean> adapterOrderInfo;
    String json;
    String addressId;
    OrderController orderController;
    /**
     * Set only when queryCity reports the city as open, which is also the only path that enables
     * the submit button, so every submit carries it.
     */
    String queueId;

    /**
     * The json extra must be a JSON array of AppOrderConfirmGoodsVoBean, because setGoods parses
     * it with a List TypeToken.
     */
    public static void launch(Context context, String json) {
        context.startActivity(new Intent(context, RedGoodsOrderConfirmActivity.class)
                .putExtra("json", json));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_goods_order_confirm);
    }

    @Override
    protected void initData() {
        // The two recycler views must be set up before setGoods, since setGoods clears and fills
        // both lists and notifies both adapters. Submit stays grey and disabled until queryCity
        // succeeds.
        ScreenUtil.setNavigationBarTemp(this, findViewById(R.id.view_nav_bar));
        tvSubmit.setBackground(getResources().getDrawable(R.drawable.bg_radiu20_f0eeeb));
        tvSubmit.setTextColor(getResources().getColor(R.color.color_99));
        tvCity.setText( "请先同意定位授权查看");
        json = getIntent().getStringExtra("json");
        initInfoRecyclerView();
        initGoodsRecyclerView();
        setGoods();
        tvSubmit.setEnabled(false);
        hideLoadingLayout();
        llTip.setVisibility(View.GONE);
        initPermission();
        tvSubmit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                submitOrder();
            }
        });
    }

    /**
     * Reuses the one lazily created OrderController that queryCity and getOrderConfirm also use.
     * On success it passes the order number, pay price, stay-pay time and the constant 2 to the
     * cash register screen, then finishes so Back does not return here. On failure it only shows
     * the error, so the user can submit again.
     */
    private void submitOrder() {
        showProgressDialog();
        if (orderController == null) {
            orderController = new OrderController();
        }
        orderController.submitOrder(null, addressId, 3, null, 0, list, null, queueId, this, new onCallBack<SubmitOrderBean>() {
            @Override
            public void onSuccess(SubmitOrderBean t) {
                dismissProgressDialog();
                CashRegisterActivity.launch(getActivity(), t.getData().getOrderNo(),
                        t.getData().getPayPrice(), t.getData().getStayPayTime(),2);
                finish();
            }

            @Override
            public void onFail(String str) {
                dismissProgressDialog();
                showErrorToast(str);
            }
        });

    }


    /**
     * initPermission appends to this list each time it runs, so it is only called once, from
     * initData.
     */
    List<String> permissions = new ArrayList<>();

    private void initPermission() {
        permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        permissions.add(android.Manifest.permission.CHANGE_WIFI_STATE);
        permissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(android.Manifest.permission.ACCESS_WIFI_STATE);
        permissions.add(android.Manifest.permission.ACCESS_NETWORK_STATE);
        permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Starts true and turns false at the first permission not yet granted. The dialog is then
        // shown and the loop stops, so location starts here only when all eight permissions are
        // already granted.
        boolean needCheck = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                //没有授权，申请权限
                needCheck = false;
                showApplyDialog();
                break;
            }
        }
        if (needCheck) {
            startLocation();
        }
    }

    /**
     * Requests the same eight permissions as initPermission. RxPermissions emits true only when
     * all of them are granted; otherwise nothing happens, tvCity keeps its prompt text and submit
     * stays disabled.
     */
    private void getPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                android.Manifest.permission.CHANGE_WIFI_STATE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.ACCESS_FINE_LOCATION).subscribe(
                aBoolean -> {
                    if (aBoolean) {
                        startLocation();
                    }
                }
        );
    }

    /**
     * Only confirm leads to the permission request. Cancel and dismiss do nothing, so the screen
     * stays in its disabled state.
     */
    private void showApplyDialog() {
        DialogUtil.showDefaultDialog(getActivity(), "当前定位授权", "加入惊喜红包活动商品队列需要您同意\n定位授权，否则将不能加入队列；",
                "拒绝", "同意", getResources().getColor(R.color.color_99), getResources().getColor(R.color.main_color), new DialogUtil.DialogClickLisenter() {
                    @Override
                    public void confirm() {
                        getPermission();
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
     * Created in startLocation and stopped and released in onDestroy when it exists.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Error code 0 means a good fix, and its province, city and coordinates go to setLocation. Any
     * other code shows the failure text and logs the details. A null location is ignored.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {

                    Log.e("AMapLocation", amapLocation.getAddress() + "   " + amapLocation.getLatitude() + "    " + amapLocation.getLongitude());
                    setLocation(amapLocation.getProvince(), amapLocation.getCity(), amapLocation.getLatitude(), amapLocation.getLongitude());
                    //解析定位结果
                } else {
                    tvCity.setText("定位失败");
                    Log.e("AmapError", "amapLocation.getLocationDetail() = " + amapLocation.getLocationDetail());
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }

        }
    };

    /**
     * Two sources race for the place. A fallback posted on tvSubmit runs on the UI thread after
     * 3000 ms and uses the coordinates stored in UserUtil, skipping the work if the activity is
     * finishing. A single high-accuracy fix with address is also requested. If creating the client
     * throws, the exception is only printed and the fallback still supplies the place.
     */
    private void startLocation() {
        tvCity.setText("正在获取当前位置");
        tvSubmit.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                setLocation(UserUtil.getInstanse().getProvince(),UserUtil.getInstanse().getCity(),UserUtil.getInstanse().getLatitude(),UserUtil.getInstanse().getLongitude());
            }
        }, 3000);
        try {

            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(mLocationListener);
            //设置单次精确定位
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            if (null != mLocationClient) {
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mLocationOption.setInterval(12000);
                //设置是否只定位一次,默认为false
                mLocationOption.setOnceLocation(true);
                //设置是否返回地址信息（默认返回地址信息）
                mLocationOption.setNeedAddress(true);
                //是否允许模拟位置,默认为false，不允许模拟位置
                mLocationOption.setMockEnable(false);
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.startLocation();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Makes setLocation act only once. Example: a fix at 1.2 s sets the city and queries it, and
     * the fallback at 3 s then returns at once. If the fix fails, the failure text is replaced by
     * the fallback values at 3 s.
     */
    boolean isFirst = true;

    /**
     * Shows province and city joined with no separator (p "A", c "B" gives "AB"), then checks
     * whether that place is open.
     */
    private void setLocation(String p, String c, double lat, double lon) {
        if (!isFirst) {
            return;
        }
        isFirst = false;
        String place = p + c;
        Log.d("tlq", "setLocation: place " + place);
        tvCity.setText(place);
        queryCity(p, c, lat, lon);

    }

    /**
     * 查询城市
     */
    private void queryCity(String p, String c, double lat, double lon) {
        // Non-null data means the city is open: submit turns active and coloured, the tip appears,
        // the id is stored as queueId and server totals are fetched. Null data and a failed call
        // both show the "not open" text with city c, leaving submit disabled.
        showProgressDialog();
        if (orderController == null) {
            orderController = new OrderController();
        }
        orderController.queryCity(p, c, lat, lon, this, new onCallBack<QueryCityBean>() {

            @Override
            public void onSuccess(QueryCityBean t) {
                dismissProgressDialog();
                if (t.getData() != null) {
                    //开通
                    tvSubmit.setEnabled(true);
                    llTip.setVisibility(View.VISIBLE);
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.bg_radiu20_main));
                    tvSubmit.setTextColor(getResources().getColor(R.color.white));
                    queueId = t.getData().getId();
                    getOrderConfirm();
                } else {
                    tvCity.setText("您所在定位" + c + "地区暂未开放");
                }
            }

            @Override
            public void onFail(String str) {
                dismissProgressDialog();
                tvCity.setText("您所在定位" + c + "地区暂未开放");
            }
        });
    }

    private void getOrderConfirm() {
        showProgressDialog();
        if (orderController == null) {
            orderController = new OrderController();
        }
        // Uses only the first goods entry, so the list from the intent must not be empty. Its id
        // is passed in two argument positions; 3 and 1 are fixed constants.
        orderController.getOrderConfirm(null, 3, null, 1, list.get(0).getGoodsId(),
                list.get(0).getId(), list.get(0).getGoodsNum(), list.get(0).getGoodsSpecsPriceId(), null,
                list.get(0).getId(), null, this, new onCallBack<OrderTempBean>() {
                    @Override
                    public void onSuccess(OrderTempBean t) {
                        dismissProgressDialog();
                        setData(t.getData());
                    }

                    @Override
                    public void onFail(String str) {
                        hideLoadingLayout();
                        dismissProgressDialog();
                        showErrorToast(str);
                    }
                });
    }

    /**
     * Replaces the locally computed rows with server values. The bottom total comes from
     * getTotalPrice, which may differ from the goods price row. tvNum is not touched here, so it
     * keeps the count from setGoods.
     */
    private void setData(OrderTempBean.DataBean data) {
        List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> goodsList = data.getAppOrderConfirmGoodsVo();
        list.clear();
        list.addAll(goodsList);
        adapter.notifyDataSetChanged();
        //info
        listOrderInfoItem.clear();
        listOrderInfoItem.add(new OrderInfoItemBean("购买数量", data.getGoodsNum() + "", null));
        listOrderInfoItem.add(new OrderInfoItemBean("商品总价", "¥ " + FormatUtil.setDoubleToString(data.getGoodsPrice()), null));
        adapterOrderInfo.notifyDataSetChanged();

        tvOrderTotalPrice.setText(FormatUtil.setDoubleToString(data.getTotalPrice()));

    }

    /**
     * Binds each goods row: cover image with a default placeholder, name, spec text, sales price
     * and "×" count.
     */
    private void initGoodsRecyclerView() {
        list = new ArrayList<>();
        recyclerViewGoods.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerViewGoods.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean>(getActivity().getApplicationContext(),
                R.layout.item_confirm_order_goods, list) {
            @Override
            protected void convert(ViewHolder holder, OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean bean, int position) {
                holder.setImageViewByGlide(R.id.ivCovert, bean.getCoverImage(), R.mipmap.img_defaultimg);
                holder.setText(R.id.tvGoodsName, bean.getName());
                holder.setText(R.id.tvAttr, bean.getSpecsValName());
                holder.setText(R.id.tvPrice, FormatUtil.setDoubleToString(Double.valueOf(bean.getSalesPrice())));
                holder.setText(R.id.tvNum, "×" + bean.getGoodsNum());
            }
        };
        recyclerViewGoods.setAdapter(adapter);
    }

    /**
     * tvDesc is shown with HTML only when html is non-empty and hidden otherwise. Setting
     * visibility in both branches resets recycled rows. Every row this class builds passes null
     * html, so the description stays hidden.
     */
    private void initInfoRecyclerView() {
        listOrderInfoItem = new ArrayList<>();
        recyclerViewInfo.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerViewInfo.setNestedScrollingEnabled(false);
        adapterOrderInfo = new CommonAdapter<OrderInfoItemBean>(getActivity().getApplicationContext(),
                R.layout.item_confirm_order_info, listOrderInfoItem) {
            @Override
            protected void convert(ViewHolder holder, OrderInfoItemBean bean, int position) {
                holder.setText(R.id.tvKey, bean.key);
                holder.setText(R.id.tvValue, bean.value);
                TextView tvDesc = (TextView) holder.getView(R.id.tvDesc);
                if (!TextUtils.isEmpty(bean.html)) {
                    holder.setGone(R.id.tvDesc, false);
                    XUtil.setTextHtml(tvDesc, bean.html);


                } else {
                    holder.setGone(R.id.tvDesc, true);
                }
            }
        };

        recyclerViewInfo.setAdapter(adapterOrderInfo);
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "购买下单";
    }

    /**
     * Plain row model for the info list; html is optional extra text shown under the row.
     */
    class OrderInfoItemBean {
        public String key;
        public String value;
        public String html;

        public OrderInfoItemBean(String key, String value, String html) {
            this.key = key;
            this.value = value;
            this.html = html;
        }

    }

    /**
     * Parses the intent JSON into the goods list and sums the count and count × price. Example:
     * items 2 × 10.5 and 1 × 3.0 give pnum 3 and pp 24.0, so the rows read 3 and "¥ " plus the
     * formatted 24.0, and tvNum reads "共3瓶，含配送费". These values are shown until setData replaces
     * them with server values.
     */
    private void setGoods() {
        Gson gson = new Gson();
        List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> tlist = gson.fromJson(json,
                new TypeToken<List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean>>() {
                }.getType());
        list.clear();
        list.addAll(tlist);
        adapter.notifyDataSetChanged();
        int pnum = 0;
        double pp = 0;
        for (int i = 0; i < tlist.size(); i++) {
            pnum += tlist.get(i).getGoodsNum();
            pp += tlist.get(i).getGoodsNum() * tlist.get(i).getSalesPrice();
        }
        //info
        listOrderInfoItem.clear();
        listOrderInfoItem.add(new OrderInfoItemBean("购买数量", pnum + "", null));
        listOrderInfoItem.add(new OrderInfoItemBean("商品总价", "¥ " + FormatUtil.setDoubleToString(pp), null));
        adapterOrderInfo.notifyDataSetChanged();
        Log.d("tlq", "setGoods: 购买数量 " + pnum + "商品总价 " + FormatUtil.setDoubleToString(pp));

        tvNum.setText("共" + pnum + "瓶，含配送费");
        tvOrderTotalPrice.setText(FormatUtil.setDoubleToString(pp));

    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    /**
     * Stops and destroys the location client only when startLocation created one. The pending
     * fallback runnable is not removed here and relies on its own isFinishing check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
