/*
 * Shows an order-confirmation screen for goods passed in as JSON through the launching Intent,
 * lets the user choose express or same-city delivery and a receiving address, and submits the
 * order. initData first fills the goods list and price rows locally from the JSON, then loads
 * addresses; picking an address triggers a pre-order request whose response replaces the goods,
 * price rows, totals and submit tip. The fields expressType, addressId, shopId and submitBtnTip
 * carry state between these steps, and the submit click reads addressId and submitBtnTip to decide
 * whether submitOrder runs. After a successful submit the screen opens CashRegisterActivity with
 * the order number and closes itself.
 */
package com.ds.winner.view.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.ds.winner.R;
import com.ds.winner.bean.AddressListBean;
import com.ds.winner.bean.OrderTempBean;
import com.ds.winner.bean.SubmitOrderBean;
import com.ds.winner.controller.GoodsController;
import com.ds.winner.controller.MineController;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.XUtil;
import com.ds.winner.view.mine.address.AddressActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.AndroidBug;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.ScreenUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.RoundImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单
 */
public class OrderConfirmActivity extends BaseActivity {

    @BindView(R.id.ivSameCity)
    ImageView ivSameCity;
    @BindView(R.id.tvTotalTxt)
    TextView tvTotalTxt;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvSameCity)
    TextView tvSameCity;
    @BindView(R.id.tvExpress)
    TextView tvExpress;
    @BindView(R.id.ivExpress)
    ImageView ivExpress;
    @BindView(R.id.llNoAddress)
    LinearLayout llNoAddress;
    @BindView(R.id.clAddress)
    ConstraintLayout clAddress;
    @BindView(R.id.tvAddressName)
    TextView tvAddressName;
    @BindView(R.id.tvAddressPhone)
    TextView tvAddressPhone;
    @BindView(R.id.tvAddressDetail)
    TextView tvAddressDetail;
    @BindView(R.id.recyclerViewGoods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.etMark)
    EditText etMark;
    @BindView(R.id.recyclerViewInfo)
    RecyclerView recyclerViewInfo;
    @BindView(R.id.llExpress)
    LinearLayout llExpress;
    @BindView(R.id.llSameCity)
    LinearLayout llSameCity;
    @BindView(R.id.ivStorePortrait)
    RoundImageView ivStorePortrait;
    @BindView(R.id.tvStoreAddress)
    TextView tvStoreAddress;
    @BindView(R.id.clStoreAddress)
    ConstraintLayout clStoreAddress;
    @BindView(R.id.tvDef)
    TextView tvDef;

    /**
     * 1 means express and 2 means same-city; it is set only by setExpressView and setSameCityView,
     * is sent with the pre-order and submit requests, and selects the extra delivery-fee
     * description in both price builders.
     */
    int expressType = 1;                    //快递购买和同城购买
    boolean isCanConfirmOrder = true;       //判断是不是可以确认订单
    /**
     * Passed as the type filter to the address list request and to AddressActivity; onViewClicked
     * sets it alongside expressType, but it is kept as a separate field.
     */
    int isreceivingWay = 1;                 //当前选择的收货方式
    /**
     * Cleared on each pre-order response and set again only in same-city mode, when no shop comes
     * back or the distance exceeds 20 km.
     */
    String submitBtnTip = "";               //点击提交按钮时的提示，不为空则不可提交
    /**
     * Read from the "buyType" extra, defaulting to 0; the values 1 and 2 make submitOrder pass
     * innerType 1 to the cash register.
     */
    int buyType;
    /**
     * Null when the screen was opened through launch(), since only launchByCart puts this extra.
     */
    String cartIds;

    /**
     * Direct-purchase entry. "json" must hold a JSON array of goods items, because
     * setCartTempUIData parses it as a list and getOrderConfirmInfo reads its first element.
     */
    public static void launch(Context context, int buyType,String goodsJsonData) {
        context.startActivity(new Intent(context, OrderConfirmActivity.class)
                .putExtra("buyType", buyType)
                .putExtra("json",goodsJsonData));
    }

    //购物车购买跳转
    public static void launchByCart(Context context, int buyType, String cartIds,String json) {
        // Cart entry: the same extras plus cartIds, which are forwarded to both the pre-order and
        // the submit requests.
        context.startActivity(new Intent(context, OrderConfirmActivity.class)
                .putExtra("buyType", buyType)
                .putExtra("cartIds", cartIds)
                .putExtra("json",json));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug.assistActivity(this);
        setContentView(R.layout.activity_order_confirm);
        // Binding has to come after setContentView, because ButterKnife looks the annotated views
        // up in the inflated layout; every bound field stays null until then.
        ButterKnife.bind(this);

    }

    @Override
    protected String setTitleText() {
        return "确认订单";
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void initData() {
        // Order matters below: the two init calls create list and listOrderInfoItem, which
        // setCartTempUIData then clears and fills. cartIds and buyType have to be read before
        // getAddress, whose callback leads to getOrderConfirmInfo, which uses them.
        ScreenUtil.setNavigationBarTemp(this, findViewById(R.id.view_nav_bar));


        initGoodsRecyclerView();

        initInfoRecyclerView();

        cartIds = getIntent().getStringExtra("cartIds");
        buyType = getIntent().getIntExtra("buyType", 0);

        // Shows locally computed figures until the pre-order response replaces them.
        setCartTempUIData();
        getAddress(isreceivingWay);

    }


    /**
     * 商品集合数据
     */
    List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> list;
    CommonAdapter<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> adapter;
    /**
     * 订单信息集合数据
     */
    List<OrderInfoItemBean> listOrderInfoItem;
    CommonAdapter<OrderInfoItemBean> adapterOrderInfo;


    /**
     * The three controllers start null and are created on first use by the method that needs them.
     */
    GoodsController goodsController;
    OrderController orderController;
    MineController mineController;              //地址数据

    /**
     * 设置数据
     */
    private void setCartTempUIData() {

        String goodsJsonData = getIntent().getStringExtra("json");
        // The element type is given through a TypeToken so that Gson builds a typed list and not
        // generic maps.
        List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> goodsEntityList = new Gson().fromJson(goodsJsonData,
                new TypeToken<List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean>>() {
                }.getType());
        list.clear();
        list.addAll(goodsEntityList);
        adapter.notifyDataSetChanged();
        //界面数据的设置
        double totalPrice = 0;
        int totalNum = 0;

        // Example: items of 2 × 99.5 and 1 × 300 give totalNum 3 and totalPrice 499.0. The red
        // packet and delivery-fee rows are zero placeholders until the server data arrives.
        for (int i = 0; i < goodsEntityList.size(); i++) {
            totalNum += goodsEntityList.get(i).getGoodsNum();
            totalPrice += goodsEntityList.get(i).getGoodsNum() * goodsEntityList.get(i).getSalesPrice();
        }

        listOrderInfoItem.clear();
        listOrderInfoItem.add(new OrderInfoItemBean("商品总价", "¥ " + FormatUtil.setDoubleToString(totalPrice), null));
        listOrderInfoItem.add(new OrderInfoItemBean("消费红包", "-¥ 0.00", null));

        // expressType starts at 1, so when the screen opens the plain fee row is added; the
        // same-city text appears only if this ran in mode 2.
        if (expressType == 2) {
            listOrderInfoItem.add(new OrderInfoItemBean("配送费", "¥ 0.00", "当前订单<font color= '#D40006'>" +
                    "满1000</font>，满足<font color= '#D40006'>同城20KM</font>内，支付<font color= '#D40006'>0元</font>配送费配送"));
        } else {
            listOrderInfoItem.add(new OrderInfoItemBean("配送费", "¥ 0.00", null));
        }
        adapterOrderInfo.notifyDataSetChanged();


        tvTotalPrice.setText(FormatUtil.setDoubleToString(totalPrice));
        // The count label says the total includes the delivery fee, even though the local total
        // adds no fee.
        tvNum.setText("共" + totalNum + "瓶，含配送费");
    }


    /**
     * 获取地址
     */
    private void getAddress(int type) {

        // Fetches addresses of the given type. It prefers the first entry flagged as default,
        // otherwise takes the first entry, and hands the choice to setAddress, which triggers the
        // pre-order request.
        if (mineController == null) {
            mineController = new MineController();
        }

        mineController.get100AddressList(type, this, new onCallBack<AddressListBean>() {
            @Override
            public void onSuccess(AddressListBean bean) {

                List<AddressListBean.DataBean.ListBean> list = bean.getData().getList();
                // Starts from the no-address state; setAddress switches the panels back when an
                // entry is found.
                llNoAddress.setVisibility(View.VISIBLE);
                clAddress.setVisibility(View.GONE);
                for (int i = 0; i < list.size(); i++) {
                    AddressListBean.DataBean.ListBean bean1 = list.get(i);
                    if (bean1.isDefault()) {
                        setAddress(bean1);
                        // Returning here skips the first-entry fallback below.
                        return;
                    }
                }
                //没有默认地址时取第一条
                if (list.size() > 0) {
                    AddressListBean.DataBean.ListBean bean1 = list.get(0);
                    setAddress(bean1);
                } else {
                    // With no addresses, addressId is cleared, so submitting shows the add-address
                    // tip and delivery switches skip the pre-order request. The loading layout is
                    // hidden here because no pre-order callback will run to hide it.
                    addressId = null;
                    hideLoadingLayout();
                }
            }

            @Override
            public void onFail(String error) {
                hideLoadingLayout();
                showNetException(error);
            }
        });



    }


    /**
     * Id of the chosen address; null or empty means none. It gates submitting and the pre-order
     * refresh on a delivery switch.
     */
    String addressId;

    /**
     * Set from the pre-order response's shop in same-city mode and emptied on every response
     * otherwise; sent with submitOrder.
     */
    String shopId;

    /**
     * 设置地址
     */
    private void setAddress(AddressListBean.DataBean.ListBean bean) {
        // Called from the getAddress callback and from onActivityResult after the user picks an
        // address.
        llNoAddress.setVisibility(View.GONE);
        clAddress.setVisibility(View.VISIBLE);
        addressId = bean.getId();
        tvAddressName.setText(bean.getReceiveName());
        tvAddressPhone.setText(bean.getReceivePhone());
        // Parts are joined with no separator.
        tvAddressDetail.setText(bean.getProvince() + bean.getCity() + bean.getArea()
                + bean.getLocations() + bean.getAddress());
        if (bean.isDefault()) {
            tvDef.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the badge keeps its space and the layout does not
            // shift.
            tvDef.setVisibility(View.INVISIBLE);
        }
        // Freight and shop depend on the address, so each address change refetches the pre-order
        // data.
        getOrderConfirmInfo();
    }



    /**
     * 获取预下单数据
     */
    private void getOrderConfirmInfo() {
        if (orderController == null) {
            orderController = new OrderController();
        }
        // The request carries the first goods item's goods id, item id, count and spec price id
        // together with the mode and address. Both callbacks hide the loading layout and the
        // progress dialog, since either may be showing depending on which path started the
        // request.
        orderController.getOrderConfirm(addressId, buyType, cartIds, expressType,list.get(0).getGoodsId(),
                list.get(0).getId(),list.get(0).getGoodsNum(),list.get(0).getGoodsSpecsPriceId(),null,
                null,null,this, new onCallBack<OrderTempBean>() {
                    @Override
                    public void onSuccess(OrderTempBean bean) {
                        hideLoadingLayout();
                        dismissProgressDialog();
                        setTempData(bean.getData());
                    }

                    @Override
                    public void onFail(String error) {
                        hideLoadingLayout();
                        dismissProgressDialog();
                        showErrorToast(error);
                    }
                });
    }


    /**
     * Rebuilds the shop panel, goods list, price rows and totals from the server's pre-order data.
     */
    private void setTempData(OrderTempBean.DataBean bean) {
        String html = "";
        isCanConfirmOrder = true;
        submitBtnTip = "";
        shopId = "";
        if (expressType == 2) {
            if(bean.getShopInfoVo() != null) {
                //设置门店数据
                ImageUtil.setImage(getApplicationContext(), bean.getShopInfoVo().getShopPhoto(), ivStorePortrait, R.mipmap.img_defaulthead);
                tvStoreAddress.setText(bean.getShopInfoVo().getName());
                shopId = bean.getShopInfoVo().getId();
            } else if (!TextUtils.isEmpty(addressId)) {
                //这里说明地址不为空，但是没有门店的时候才提醒
                isCanConfirmOrder = false;
                submitBtnTip = "附近无推广点，不可下单";
                ImageUtil.setImageResource(getApplicationContext(), R.mipmap.img_defaulthead, ivStorePortrait);
                tvStoreAddress.setText("添加收货地址后进行分配");

            }

        }

        // The goods list is replaced by the server's items, so submitOrder later sends these items
        // and not the parsed JSON.
        List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> goodsEntityList = bean.getAppOrderConfirmGoodsVo();
        list.clear();
        list.addAll(goodsEntityList);
        adapter.notifyDataSetChanged();
        //界面数据的设置
        listOrderInfoItem.clear();
        listOrderInfoItem.add(new OrderInfoItemBean("商品总价", "¥ " + FormatUtil.setDoubleToString(bean.getGoodsPrice()), null));
        listOrderInfoItem.add(new OrderInfoItemBean("消费红包", "-¥ " + FormatUtil.setDoubleToString(bean.getRedPrice()), null));

        // Cleared again, so the tip that the submit click reads is decided only by the delivery
        // check below.
        submitBtnTip = "";
        //同城配送，20KM外不可下单
        if (expressType == 2) {

            if (bean.getShopInfoVo() == null) {
                submitBtnTip = "附近无推广点，不可下单";
                html = "同城20KM内无推广点不可下单";

            } else {


                // Latitude and longitude arrive as strings and are parsed with Double.valueOf;
                // calculateLineDistance returns a straight-line distance in metres.
                LatLng latLng1 = new LatLng(Double.valueOf(bean.getShopInfoVo().getLatitude()), Double.valueOf(bean.getShopInfoVo().getLongitude()));
                LatLng latLng2 = new LatLng(Double.valueOf(bean.getAppAddressInfoVo().getLatitude()), Double.valueOf(bean.getAppAddressInfoVo().getLongitude()));
                float distanceWithShop = AMapUtils.calculateLineDistance(latLng1, latLng2);
                // Example: total 1200 at 15000 m gives the "over 1000" text; total 800 at 15000 m
                // gives the "under 1000" text; any total at 25000 m blocks submitting. Exactly
                // 1000 takes the first branch, and exactly 20000 m is still allowed.
                if (bean.getTotalPrice() >= 1000 && distanceWithShop <= 20000) {
                    html = "当前订单<font color= '#D40006'>满1000</font>，满足<font color= '#D40006'>同城20KM</font>内，支付<font color= '#D40006'>" + FormatUtil.setDoubleToString(bean.getFreight()) + "元</font>配送费配送";
                } else if (bean.getTotalPrice() < 1000 && distanceWithShop <= 20000) {
                    html = "当前订单<font color= '#D40006'>不满1000</font>，满足<font color= '#D40006'>同城20KM</font>内，支付<font color= '#D40006'>" + FormatUtil.setDoubleToString(bean.getFreight()) + "元</font>配送费配送";
                } else if (distanceWithShop > 20000) {
                    submitBtnTip = "当前订单超过20KM不支持同城配送";
                    html = "当前订单超过20KM不支持同城配送";
                }

            }
            // The html becomes the grey description under the fee row; the adapter hides that view
            // when html is empty.
            listOrderInfoItem.add(new OrderInfoItemBean("配送费", "¥ " + FormatUtil.setDoubleToString(bean.getFreight()), html));
        } else {
            listOrderInfoItem.add(new OrderInfoItemBean("配送费", "¥ " + FormatUtil.setDoubleToString(bean.getFreight()), null));
        }
        adapterOrderInfo.notifyDataSetChanged();
        // The server's totals replace the locally computed ones from setCartTempUIData.
        tvTotalPrice.setText(FormatUtil.setDoubleToString(bean.getTotalPrice()));
        tvNum.setText("共" + bean.getGoodsNum() + "瓶，含配送费");

    }


    /**
     * 提示订单无法匹配到服务店
     */
    private void showNoNearDialog() {
        // One-button notice; all three callbacks are empty, so closing it has no further effect.
        DialogUtil.showOKDialog(getActivity(), "提示", "当前收货地址附近无推广点,不可下单", "确定", new DialogUtil.DialogClickLisenter() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 初始化商品列表
     */
    private void initGoodsRecyclerView() {
        // Created once here; later updates only clear and refill it and call notifyDataSetChanged,
        // never reassign it.
        list = new ArrayList<>();
        recyclerViewGoods.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        // Nested scrolling is turned off so that the list scrolls together with its parent instead
        // of on its own.
        recyclerViewGoods.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean>(getActivity().getApplicationContext(),
                R.layout.item_confirm_order_goods, list) {
            @Override
            protected void convert(ViewHolder holder, OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean bean, int position) {
                holder.setImageViewByGlide(R.id.ivCovert, bean.getCoverImage(), R.mipmap.img_defaultimg);
                holder.setText(R.id.tvGoodsName, bean.getName());
                holder.setText(R.id.tvAttr, bean.getSpecsValName());
                holder.setText(R.id.tvPrice, FormatUtil.setDoubleToString(bean.getSalesPrice()));
                holder.setText(R.id.tvNum, "×" + bean.getGoodsNum());
            }
        };
        recyclerViewGoods.setAdapter(adapter);
    }

    /**
     * 初始化订单信息列表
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
                // The description view is hidden when html is null or empty, and otherwise shown
                // with the html rendered through XUtil.setTextHtml.
                TextView tvDesc = (TextView) holder.getView(R.id.tvDesc);
                if (TextUtils.isEmpty(bean.html)) {
                    holder.setGone(R.id.tvDesc, true);
                } else {
                    holder.setGone(R.id.tvDesc, false);
                    XUtil.setTextHtml(tvDesc, bean.html);
                }

            }
        };
        recyclerViewInfo.setAdapter(adapterOrderInfo);
    }


    @OnClick({R.id.llExpress, R.id.llSameCity, R.id.tvSubmit, R.id.clStoreAddress, R.id.llNoAddress, R.id.clAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clAddress:
            case R.id.llNoAddress:
                // Request code 1 matches the check in onActivityResult, and the current receiving
                // mode filters the address list.
                AddressActivity.launchForResult(getActivity(), 1, isreceivingWay);
                break;
            case R.id.llExpress:
                // Switching the mode restyles the buttons and reloads addresses of that mode,
                // whose callback requests fresh pre-order data for the chosen address.
                isreceivingWay = 1;
                setExpressView();
                getAddress(isreceivingWay);
                break;
            case R.id.llSameCity:
                isreceivingWay = 2;
                setSameCityView();
                getAddress(isreceivingWay);
                break;
            case R.id.tvSubmit:
                // The address check runs first, so with no address the user sees the add-address
                // tip even if a delivery tip is also set.
                if(TextUtils.isEmpty(addressId)) {
                    showTipToast("请添加地址");
                    return;
                }
                if(!TextUtils.isEmpty(submitBtnTip)) {
                    showTipToast(submitBtnTip);
                    return;
                }
                submitOrder();
                break;
        }
    }


    /**
     * 提交订单
     */
    private void submitOrder() {
        // The progress dialog is dismissed in both callbacks.
        showProgressDialog();
        if (orderController == null) {
            orderController = new OrderController();
        }

        // Sends the remark text, the current goods list, shopId (empty outside same-city mode) and
        // an empty string in the slot after shopId.
        orderController.submitOrder(cartIds,addressId,buyType,etMark.getText().toString(),expressType,list,shopId,"",this, new onCallBack<SubmitOrderBean>() {
            @Override
            public void onSuccess(SubmitOrderBean bean) {
                dismissProgressDialog();
                // innerType is 1 when buyType is 1 or 2, and 0 otherwise.
                int innerType = 0;
                if(buyType == 1 || buyType == 2) {
                    innerType = 1;
                }
                CashRegisterActivity.launch(getActivity(), bean.getData().getOrderNo(), bean.getData().getPayPrice(), bean.getData().getStayPayTime(),innerType);
                // Finishing removes this screen, so going back from the cash register skips it.
                finish();
            }

            @Override
            public void onFail(String error) {
                dismissProgressDialog();
                showErrorToast(error);
            }
        });
    }


    /**
     * 切换到同城配送
     */
    private void setSameCityView() {
        llExpress.setBackground(getResources().getDrawable(R.drawable.bg_radiu20_fa));
        llSameCity.setBackground(getResources().getDrawable(R.drawable.bg_radiu20_main));
        ivExpress.setImageResource(R.mipmap.wlps_gray);
        ivSameCity.setImageResource(R.mipmap.tcps_white);
        tvExpress.setTextColor(getResources().getColor(R.color.color_66));
        tvSameCity.setTextColor(Color.WHITE);
        // Same-city mode shows the store panel that setTempData fills from the response's shop.
        clStoreAddress.setVisibility(View.VISIBLE);
        expressType = 2;
        // Without an address no request is made, so the price rows keep their previous values
        // until an address is chosen.
        if(TextUtils.isEmpty(addressId)) {
            return;
        }
        showProgressDialog();
        getOrderConfirmInfo();

    }

    /**
     * 切换到快递配送
     */
    private void setExpressView() {
        llExpress.setBackground(getResources().getDrawable(R.drawable.bg_radiu20_main));
        llSameCity.setBackground(getResources().getDrawable(R.drawable.bg_radiu20_fa));
        ivExpress.setImageResource(R.mipmap.wlps_white);
        ivSameCity.setImageResource(R.mipmap.tcps_gray);
        tvExpress.setTextColor(Color.WHITE);
        tvSameCity.setTextColor(getResources().getColor(R.color.color_66));
        // Express mode hides the store panel; setTempData then leaves shopId empty.
        clStoreAddress.setVisibility(View.GONE);
        expressType = 1;
        if(TextUtils.isEmpty(addressId)) {
            return;
        }
        showProgressDialog();
        getOrderConfirmInfo();

    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the address screen closes without returning an Intent, and the current
        // address is then kept.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            // The picked address comes back as the serializable "bean" extra and goes through
            // setAddress, which refetches the pre-order data.
            AddressListBean.DataBean.ListBean bean = (AddressListBean.DataBean.ListBean) data.getSerializableExtra("bean");
            setAddress(bean);
        }
    }

    /**
     * One price row: key is the label, value the formatted amount, and html an optional
     * description that is hidden when null or empty.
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
}
