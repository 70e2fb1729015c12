/*
 * Confirms a purchase order for goods passed in as a JSON list, picks a delivery address, fetches
 * server-priced confirmation data and submits the order. initData builds both lists and fills them
 * from the intent JSON with totals summed locally, then loads addresses. Choosing an address,
 * either automatically or from AddressActivity's result, runs setAddress, which stores addressId
 * and requests confirmation data that replaces the local figures. Submitting requires a non-empty
 * addressId; on success it opens the cash register screen with the returned order data and closes
 * this one.
 */
package com.ds.winner.view.deliversku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.AddressListBean;
import com.ds.winner.bean.OrderTempBean;
import com.ds.winner.bean.SubmitOrderBean;
import com.ds.winner.controller.GoodsController;
import com.ds.winner.controller.MineController;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.XUtil;
import com.ds.winner.view.index.CashRegisterActivity;
import com.ds.winner.view.mine.address.AddressActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.util.AndroidBug;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.ScreenUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderConfirmActivity extends BaseActivity {

    @BindView(R.id.tvTotalTxt)
    TextView tvTotalTxt;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.recyclerViewGoods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.recyclerViewInfo)
    RecyclerView recyclerViewInfo;
    @BindView(R.id.llNoAddress)
    LinearLayout llNoAddress;
    @BindView(R.id.clAddress)
    ConstraintLayout clAddress;
    @BindView(R.id.tvAddressName)
    TextView tvAddressName;
    @BindView(R.id.tvAddressPhone)
    TextView tvAddressPhone;
    @BindView(R.id.tvDef)
    TextView tvDef;
    @BindView(R.id.tvAddressDetail)
    TextView tvAddressDetail;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.etMark)
    EditText etMark;

    /**
     * Goods backing list, filled first from the intent JSON and then replaced by the server's
     * goods list; getOrderConfirmInfo reads element 0, so it must not be empty by then.
     */
    List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> list;
    CommonAdapter<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> adapter;

    /**
     * Key/value rows for the summary, in the order goods total, delivery fee, delivery stock once
     * server data arrives.
     */
    List<OrderInfoItemBean> listOrderInfoItem;
    CommonAdapter<OrderInfoItemBean>adapterOrderInfo;

    MineController mineController;
    OrderController orderController;
    GoodsController goodsController;
    /**
     * Null until an address is chosen; submitting is refused while it is empty.
     */
    String addressId;

    /**
     * json must be a JSON array of AppOrderConfirmGoodsVoBean, because setCartTempUIData parses it
     * with that element type.
     */
    public static void launch(Context context,String json){
        context.startActivity(new Intent(context,PurchaseOrderConfirmActivity.class)
                .putExtra("json",json));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug.assistActivity(this);
        setContentView(R.layout.activity_purchase_order_confirm);
    }

    @Override
    protected String setTitleText() {
        return "采购下单";
    }

    @Override
    protected void initData() {
        // Both recycler views are set up before setCartTempUIData because it fills their lists and
        // notifies their adapters; the address load runs last and starts the server confirmation
        // chain.
        ScreenUtil.setNavigationBarTemp(this,findViewById(R.id.view_nav_bar));
        initGoodsRecyclerView();
        initInfoRecyclerView();
        setCartTempUIData();
        getAddress();
        tvTip.setVisibility(View.GONE);
    }

    /**
     * One summary row: key and value fill tvKey and tvValue, and html is rendered into tvSecKey
     * through XUtil.setTextHtml; every row built in this class passes null html.
     */
    class OrderInfoItemBean{

        public String key;
        public String value;
        public String html;

        public OrderInfoItemBean(String key,String value,String html){
            this.key = key;
            this.value = value;
            this.html = html;
        }
    }

    private void setCartTempUIData() {

        String json = getIntent().getStringExtra("json");
        Type type = new TypeToken<List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean>>() {}.getType();
        List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> list_beans = new Gson().fromJson(json,type);
        list.clear();
        list.addAll(list_beans);
        adapter.notifyDataSetChanged();

        // Local totals until the server replies: num sums quantities and price sums quantity times
        // sales price, so 2 items at 10.5 and 3 at 4 give num 5 and price 33.0.
        int num = 0;
        double price = 0;
        for (int i = 0; i < list_beans.size(); i++) {
            num = num + list_beans.get(i).getGoodsNum();
            price = price + list_beans.get(i).getGoodsNum()*list_beans.get(i).getSalesPrice();
        }

        listOrderInfoItem.clear();
        // Preliminary single row with the ¥ sign; setTempData later rebuilds this list from the
        // server values.
        listOrderInfoItem.add(new OrderInfoItemBean("商品总额","\u00A5 "+ FormatUtil.setDoubleToString(price),null));
        adapterOrderInfo.notifyDataSetChanged();
        tvTotalPrice.setText(FormatUtil.setDoubleToString(price));
        // Reads "N bottles in total, delivery fee included", with N the summed quantity.
        tvNum.setText("共"+num+"瓶，含配送费");
    }

    private void getAddress() {
        if (mineController==null){
            mineController = new MineController();
        }
        mineController.get100AddressList(1
                , this, new onCallBack<AddressListBean>() {
                    @Override
                    public void onSuccess(AddressListBean addressListBean) {
                        List<AddressListBean.DataBean.ListBean> list = addressListBean.getData().getList();
                        // The no-address placeholder is shown first; setAddress switches to the
                        // address card if an address is chosen.
                        llNoAddress.setVisibility(View.VISIBLE);
                        clAddress.setVisibility(View.GONE);
                        // The first default address wins, and the return skips the fallback below.
                        for (int i = 0; i < list.size(); i++) {
                            AddressListBean.DataBean.ListBean listBean = list.get(i);
                            if (listBean.isDefault()) {
                                setAddress(listBean);
                                return;
                            }
                        }
                        // Without a default the first address is used; with an empty list the
                        // placeholder stays, addressId stays null and no confirmation request is
                        // made.
                        if (list.size() > 0) {
                            AddressListBean.DataBean.ListBean listBean = list.get(0);
                            setAddress(listBean);
                        }else {
                            // Only the confirmation callbacks hide the loading layout, so it is
                            // hidden here when no request will follow.
                            hideLoadingLayout();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        hideLoadingLayout();
                        showErrorToast(msg);
                    }
                });
    }

    /**
     * Called after the address list loads and after AddressActivity returns; each call sends a new
     * confirmation request for the chosen address.
     */
    private void setAddress(AddressListBean.DataBean.ListBean listBean) {
        llNoAddress.setVisibility(View.GONE);
        clAddress.setVisibility(View.VISIBLE);
        addressId = listBean.getId();
        tvAddressName.setText(listBean.getReceiveName());
        tvAddressPhone.setText(listBean.getReceivePhone());
        tvAddressDetail.setText(listBean.getProvince() + listBean.getCity()
                + listBean.getArea() + listBean.getLocations() + listBean.getAddress());
        if (listBean.isDefault()) {
            tvDef.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the card layout does not
            // shift.
            tvDef.setVisibility(View.INVISIBLE);
        }

        getOrderConfirmInfo();
    }

    private void getOrderConfirmInfo() {
        if (orderController==null){
            orderController = new OrderController();
        }

        // Ids, quantity and spec price id come only from the first goods entry, so list must hold
        // at least one item.
        orderController.getOrderConfirm(addressId, 5, null, 2, list.get(0).getGoodsId(),list.get(0).getId()
                , list.get(0).getGoodsNum(), list.get(0).getGoodsSpecsPriceId(),list.get(0).getId()
                ,null,list.get(0).getId(), this, new onCallBack<OrderTempBean>() {
                    @Override
                    public void onSuccess(OrderTempBean orderTempBean) {
                        // The loading layout and any progress dialog are closed on both success
                        // and failure.
                        hideLoadingLayout();
                        dismissProgressDialog();
                        OrderTempBean.DataBean data = orderTempBean.getData();
                        setTempData(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        hideLoadingLayout();
                        dismissProgressDialog();
                        showErrorToast(msg);
                    }
                });
    }

    private void setTempData(OrderTempBean.DataBean data) {

            // Submitting is enabled once the server's confirmation data has arrived.
            tvSubmit.setEnabled(true);
            // The server's goods list replaces the one parsed from the intent.
            List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> list2 = data.getAppOrderConfirmGoodsVo();
            list.clear();
            list.addAll(list2);
            adapter.notifyDataSetChanged();

            listOrderInfoItem.clear();
            listOrderInfoItem.add(new OrderInfoItemBean("商品总额",
                    "\u00A5 "+ FormatUtil.setDoubleToString(data.getGoodsPrice()),null));

            // The stock count from the server, shown as the third summary row.
            int paySort = data.getStock();
            listOrderInfoItem.add(new OrderInfoItemBean("配送费",
                    "\u00A5 "+ FormatUtil.setDoubleToString(data.getFreight()),null));
            listOrderInfoItem.add(new OrderInfoItemBean("配送库存",paySort+"",null));
            adapterOrderInfo.notifyDataSetChanged();

            // The server's total replaces the locally summed price.
            tvTotalPrice.setText(FormatUtil.setDoubleToString(data.getTotalPrice()));
            tvNum.setText("共"+data.getGoodsNum()+"瓶，含配送费");

    }

    private void initGoodsRecyclerView() {
        list = new ArrayList<>();
        recyclerViewGoods.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerViewGoods.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean>(getActivity().getApplicationContext(), R.layout.item_confirm_order_goods, list) {
            @Override
            protected void convert(ViewHolder holder, OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean bean, int position) {
                holder.setImageViewByGlide(R.id.ivCovert, bean.getCoverImage(),R.mipmap.img_defaultimg);
                holder.setText(R.id.tvGoodsName, bean.getName());
                holder.setText(R.id.tvAttr, bean.getSpecsValName());
                holder.setText(R.id.tvPrice, FormatUtil.setDoubleToString(bean.getSalesPrice()));
                holder.setText(R.id.tvNum, "×"+bean.getGoodsNum());
                // The goods type label is hidden in every row on this screen.
                holder.setVisible(R.id.tvGoodsType, false);

            }
        };
        recyclerViewGoods.setAdapter(adapter);
    }

    private void initInfoRecyclerView() {
        listOrderInfoItem = new ArrayList<>();
        recyclerViewInfo.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerViewInfo.setNestedScrollingEnabled(false);
        adapterOrderInfo = new CommonAdapter<OrderInfoItemBean>(getActivity().getApplicationContext(), R.layout.item_confirm_order_info,listOrderInfoItem) {
            @Override
            protected void convert(ViewHolder holder, OrderInfoItemBean bean, int position) {
                holder.setText(R.id.tvKey,bean.key);
                holder.setText(R.id.tvValue,bean.value);
                XUtil.setTextHtml((TextView) holder.getView(R.id.tvSecKey),bean.html);
            }
        };
        recyclerViewInfo.setAdapter(adapterOrderInfo);
    }

    @OnClick({R.id.llNoAddress, R.id.clAddress, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both address views open AddressActivity with request code 1, the code
            // onActivityResult handles.
            case R.id.llNoAddress:
                AddressActivity.launchForResult(getActivity(),1,1);
                break;
            case R.id.clAddress:
                AddressActivity.launchForResult(getActivity(),1,1);
                break;
            case R.id.tvSubmit:
                // Blocks submitting until an address has been set by setAddress.
                if (TextUtils.isEmpty(addressId)){
                    showTipToast("请添加收货地址");
                    return;
                }
                submitOrder();
                break;
        }
    }

    private void submitOrder() {


        // The progress dialog is dismissed in both callbacks below.
        showProgressDialog();
        if (orderController==null){
            orderController = new OrderController();
        }
        // Sends the whole goods list together with the address and the remark text typed by the
        // user.
        orderController.submitOrder(null, addressId, 5,  etMark.getText().toString(), 1
                , list, null, "", this, new onCallBack<SubmitOrderBean>() {
                    @Override
                    public void onSuccess(SubmitOrderBean bean) {
                        dismissProgressDialog();
                        String orderNo = bean.getData().getOrderNo();
                        double payPrice = bean.getData().getPayPrice();
                        String stayPayTime = bean.getData().getStayPayTime();
                        // The returned order number, pay price and pay deadline go to the cash
                        // register screen; finish removes this screen so back does not return to
                        // an order that is already submitted.
                        CashRegisterActivity.launch(getActivity(),orderNo,payPrice,stayPayTime,4);
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        showErrorToast(msg);
                    }
                });
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is done when the launched screen returns no intent.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                // The chosen address arrives as a Serializable "bean" extra and runs through
                // setAddress like an automatically chosen one.
                AddressListBean.DataBean.ListBean listBean = (AddressListBean.DataBean.ListBean) data.getSerializableExtra("bean");
                setAddress(listBean);
                break;
        }
    }
}
