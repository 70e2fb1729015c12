/*
 * Shows an order confirmation screen for goods passed in as a JSON list, lets the user pick a
 * delivery address and step the first item's quantity, and submits the order. initData builds the
 * two list adapters, fills them from the JSON with totals computed locally, then loads addresses.
 * Choosing an address, whether default, first or returned from the address screen, calls the
 * server for confirmation, and that reply replaces the goods, price rows and totals and enables
 * submit. Two chained config requests fill the delivery fee figures into an HTML tip. Shared
 * fields addressId, list and goodStock tie these steps together.
 */
package com.ds.winner.view.taste;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.AddressListBean;
import com.ds.winner.bean.ConfigBean;
import com.ds.winner.bean.OrderTempBean;
import com.ds.winner.bean.SubmitOrderBean;
import com.ds.winner.controller.GoodsController;
import com.ds.winner.controller.MineController;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.XUtil;
import com.ds.winner.view.index.CashRegisterActivity;
import com.ds.winner.view.login.LoginActivity;
import com.ds.winner.view.mine.address.AddressActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.AndroidBug;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.ScreenUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TasteConfirmOrderActivity extends BaseActivity {
  @BindView(R.id.recyclerViewGoods)
  RecyclerView        recyclerViewGoods;
  @BindView(R.id.recyclerViewInfo)
  RecyclerView        recyclerViewInfo;
  @BindView(R.id.tvTotalPrice)
  TextView            tvTotalPrice;
  @BindView(R.id.tvSubmit)
  TextView            tvSubmit;
  @BindView(R.id.tvAddressName)
  TextView            tvAddressName;
  @BindView(R.id.tvAddressPhone)
  TextView            tvAddressPhone;
  @BindView(R.id.tvAddressDetail)
  TextView            tvAddressDetail;
  @BindView(R.id.llNoAddress)
  LinearLayout        llNoAddress;
  @BindView(R.id.clAddress)
  ConstraintLayout    clAddress;
  @BindView(R.id.etMark)
  EditText            etMark;
  @BindView(R.id.tvDef)
  TextView            tvDef;
  @BindView(R.id.tvNum)
  TextView            tvNum;
  @BindView(R.id.tvTip)
  TextView            tvTip;
  @BindView(R.id.tvGoodsNum)
  TextView            tvGoodsNum;
  @BindView(R.id.tvTotalTxt)
  TextView            tvTotalTxt;

  /**
   * Goods shown on screen; its first element supplies the fields for the confirm request and is
   * the item the plus and minus buttons change.
   */
  List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> list;
  CommonAdapter<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> adapter;
  /**
   * Rows of the price breakdown, each a key, a value and optional HTML text.
   */
  List<OrderInfoItemBean> listOrderInfoItem;
  CommonAdapter<OrderInfoItemBean>                                 adapterOrderInfo;
  /**
   * Empty until setAddress runs; submit and the quantity buttons check it before calling the
   * server.
   */
  String addressId;
  OrderTempBean.DataBean data;
  GoodsController        goodsController;
  OrderController        orderController;

  MineController mineController;
  /**
   * Tip text rebuilt by setExpressAddPrice; the two fee defaults below are used until the config
   * requests replace them.
   */
  String         htmlExpressAddPrice = "";
  String price5_10  = "10";
  String price10_15 = "20";

  /**
   * Upper bound for the plus button, first taken from the JSON's first item stock, then from the
   * server's goodsStock.
   */
  int goodStock = 0;

  /**
   * Without a login token the user is sent to login instead; the JSON must be a list of goods
   * beans, as setTempUIData parses it.
   */
  public static void launch(Context context, String json) {
    if (TextUtils.isEmpty(UserUtil.userUtil.getToken())) {
      LoginActivity.launch(context);
    } else {
      context.startActivity(
          new Intent(context, TasteConfirmOrderActivity.class)
              .putExtra("json", json)
      );
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AndroidBug.assistActivity(this);
    setContentView(R.layout.activity_taste_confirm_order);
    ButterKnife.bind(this);
  }

  /**
   * The recycler views must be built first, because setTempUIData fills the lists they create and
   * notifies their adapters.
   */
  @Override
  protected void initData() {
    ScreenUtil.setNavigationBarTemp(this, findViewById(R.id.view_nav_bar));

    initGoodsRecyclerView();
    initInfoRecyclerView();
    setTempUIData();
    getAddress();
    get5_10Config();
    // The config request is asynchronous, so this builds the tip from the default fees at once;
    // the tip is only put on screen by a config callback.
    setExpressAddPrice();
  }

  /**
   * Chains the two fee lookups: success stores the 5 to 10 km fee and starts the 10 to 15 km
   * lookup, while failure shows the tip with the current fees. For example, if this returns "8"
   * and the second lookup fails, the tip shows 8 and 20.
   */
  private void get5_10Config() {
    if (mineController == null) {
      mineController = new MineController();
    }
    mineController.getConfig("AppExpress5_10AddService", this, new onCallBack<ConfigBean>() {
      @Override
      public void onSuccess(ConfigBean configBean) {
//        5_10配置
        price5_10 = configBean.data.content;
        setExpressAddPrice();
        get10_15Config();
      }

      @Override
      public void onFail(String message) {
        XUtil.setTextHtml(tvTip, htmlExpressAddPrice);
      }
    });
  }

  /**
   * Only rebuilds the HTML from price5_10 and price10_15; callers must pass the result to
   * XUtil.setTextHtml to show it.
   */
  private void setExpressAddPrice() {
    htmlExpressAddPrice = "配送须知：<br>1.正常下单<font color= '#D40006'>5KM</font>范围内支付<font color= '#D40006'>配送费0元</font>，配送员接单后预计<font color= '#D40006'>30-40分钟</font>内送达；<br>2.<font color= '#D40006'>5KM-10KM</font>范围内<font color= '#D40006'>加配送费"
        + FormatUtil.setDoubleToString(price5_10)
        + "元</font>，配送员接单后预计<font color= '#D40006'>40-60分钟</font>内送达；<br>3.<font color= '#D40006'>10KM-15KM</font>范围内<font color= '#D40006'>加配送费"
        + FormatUtil.setDoubleToString(price10_15)
        + "元</font>，配送员接单后预计<font color= '#D40006'>60-90分钟</font>内送达；<br>4.<font color= '#D40006'>超出15KM</font>或订单无人接单将自动取消订单<font color= '#D40006'>原路返还支付金额</font>；";
  }

  private void get10_15Config() {
    if (mineController == null) {
      mineController = new MineController();
    }
    mineController.getConfig("AppExpress10_15AddService", this, new onCallBack<ConfigBean>() {
      @Override
      public void onSuccess(ConfigBean configBean) {
//        10_15配置
        price10_15 = configBean.data.content;
        setExpressAddPrice();
        XUtil.setTextHtml(tvTip, htmlExpressAddPrice);
      }

      @Override
      public void onFail(String message) {
        XUtil.setTextHtml(tvTip, htmlExpressAddPrice);
      }
    });
  }

  /**
   * Fills the screen from the launch JSON before the server replies. For example, items 2 × 30 and
   * 1 × 50 give num 3 and a total of 110, shown as the single goods price row.
   */
  private void setTempUIData() {
    String json = getIntent().getStringExtra("json");
    Gson gson = new Gson();
    List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> lisTemp = gson.fromJson(json, new TypeToken<List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean>>() {
    }.getType());
    list.clear();
    list.addAll(lisTemp);
    this.adapter.notifyDataSetChanged();

    int num = 0;
    double totalPrice = 0d;
    for (int i = 0; i < lisTemp.size(); i++) {
      num += lisTemp.get(i).getGoodsNum();
      totalPrice += lisTemp.get(i).getGoodsNum() * lisTemp.get(i).getSalesPrice();
    }
    // Stock of the first item caps the plus button until setTempData replaces it.
    goodStock = list.get(0).getStock();
    tvGoodsNum.setText(num + "");
    listOrderInfoItem.clear();
    listOrderInfoItem.add(new OrderInfoItemBean("商品总价", "¥ " + FormatUtil.setDoubleToString(totalPrice), null));
    adapterOrderInfo.notifyDataSetChanged();
    tvTotalPrice.setText(FormatUtil.setDoubleToString(totalPrice));
    tvNum.setText("共" + num + "瓶，含配送费");
  }

  /**
   * Shows the no-address layout first, then picks the first default address, or failing that the
   * first entry. With no addresses only the loading layout is hidden, since no confirm request
   * will follow to hide it.
   */
  private void getAddress() {
    if (mineController == null) {
      mineController = new MineController();
    }
    mineController.get100AddressList(2, this, new onCallBack<AddressListBean>() {
      @Override
      public void onSuccess(AddressListBean addressListBean) {
        List<AddressListBean.DataBean.ListBean> list = addressListBean.getData().getList();
        llNoAddress.setVisibility(View.VISIBLE);
        clAddress.setVisibility(View.GONE);
        for (int i = 0; i < list.size(); i++) {
          AddressListBean.DataBean.ListBean addressBean = list.get(i);
          if (addressBean.isDefault()) {
            setAddress(addressBean);
            return;
          }
        }
        if (list.size() > 0) {
          AddressListBean.DataBean.ListBean addressBean = list.get(0);
          setAddress(addressBean);
        } else {
          hideLoadingLayout();
        }
      }

      @Override
      public void onFail(String message) {
        hideLoadingLayout();
        showErrorToast(message);
      }
    });
  }

  /**
   * Called from getAddress and from onActivityResult; every call stores the new addressId and
   * fetches fresh confirmation figures for it.
   */
  private void setAddress(AddressListBean.DataBean.ListBean addressBean) {
    Log.d("tlq", "setAddress: "+addressBean.getAddrType());
    llNoAddress.setVisibility(View.GONE);
    clAddress.setVisibility(View.VISIBLE);
    addressId = addressBean.getId();
    tvAddressName.setText(addressBean.getReceiveName());
    tvAddressPhone.setText(addressBean.getReceivePhone());

    tvAddressDetail.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea()
        + addressBean.getLocations() + addressBean.getAddress());
    if (addressBean.isDefault()) {
      tvDef.setVisibility(View.VISIBLE);
    } else {
      tvDef.setVisibility(View.INVISIBLE);
    }
    getOrderConfirmInfo();
  }

  /**
   * Sends the first item's goods id, id, quantity and spec price id, so the quantity buttons
   * change list.get(0) before calling this. Both callbacks hide the loading layout and progress
   * dialog, since either may be showing.
   */
  private void getOrderConfirmInfo() {
    if (orderController == null) {
      orderController = new OrderController();
    }
    orderController.getOrderConfirm(addressId, 4, null, 1, list.get(0).getGoodsId(), list.get(0).getId(), list.get(0).getGoodsNum(), list.get(0).getGoodsSpecsPriceId(), list.get(0).getId(), null, null, this, new onCallBack<OrderTempBean>() {
      @Override
      public void onSuccess(OrderTempBean orderTempBean) {
        hideLoadingLayout();
        dismissProgressDialog();
        setTempData(orderTempBean.getData());
      }

      @Override
      public void onFail(String message) {
        hideLoadingLayout();
        dismissProgressDialog();
        showErrorToast(message);
      }
    });
  }

  /**
   * Server figures replace the local ones: the goods list, goodsStock, and three rows for goods
   * price, a stock deduction with remaining stock as HTML, and freight. Submit is enabled only
   * here.
   */
  private void setTempData(OrderTempBean.DataBean data) {
    this.data = data;
    goodStock = data.goodsStock;
    tvSubmit.setEnabled(true);
    List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> listTemp = data.getAppOrderConfirmGoodsVo();
    this.list.clear();
    this.list.addAll(listTemp);
    adapter.notifyDataSetChanged();

    listOrderInfoItem.clear();
    listOrderInfoItem.add(new OrderInfoItemBean("商品总价", "¥ " + FormatUtil.setDoubleToString(data.goodsPrice), null));
    listOrderInfoItem.add(new OrderInfoItemBean("我的库存", "-¥ " + FormatUtil.setDoubleToString(data.stockPrice), "(剩余库存:" + data.stock + ")"));
    listOrderInfoItem.add(new OrderInfoItemBean("配送费", "¥ " + FormatUtil.setDoubleToString(data.freight), null));
    adapterOrderInfo.notifyDataSetChanged();
    tvTotalPrice.setText(FormatUtil.setDoubleToString(data.totalPrice));
    tvNum.setText("共" + data.goodsNum + "瓶，含配送费");
    tvGoodsNum.setText(data.goodsNum + "");
  }

  /**
   * All three listener methods are empty, so the dialog only informs the user.
   */
  private void showNoShopDailog() {
    DialogUtil.showOKDialog(getActivity(), "无服务提醒", "抱歉所选地区目前尚未开通品鉴服务，暂无法下单", "知道了", new DialogUtil.DialogClickLisenter() {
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
   * Creates list, which setTempUIData and setTempData later clear and refill.
   */
  private void initGoodsRecyclerView() {
    list = new ArrayList<>();
    recyclerViewGoods.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
    recyclerViewGoods.setNestedScrollingEnabled(false);
    adapter = new CommonAdapter<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean>(getActivity().getApplicationContext(), R.layout.item_confirm_order_goods, list) {
      @Override
      protected void convert(ViewHolder holder, OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean bean, int position) {
        holder.setImageViewByGlide(R.id.ivCovert, bean.getCoverImage(), R.mipmap.img_defaultimg);
        holder.setText(R.id.tvGoodsName, bean.getName());
        holder.setText(R.id.tvAttr, bean.getSpecsValName());
        holder.setText(R.id.tvPrice, FormatUtil.setDoubleToString(bean.getSalesPrice()));
        holder.setText(R.id.tvNum, "×" + bean.getGoodsNum());
        // Goods type label is set visible for every row.
        holder.setVisible(R.id.tvGoodsType, true);
      }
    };
    recyclerViewGoods.setAdapter(adapter);
  }

  private void initInfoRecyclerView() {
    listOrderInfoItem = new ArrayList<>();
    recyclerViewInfo.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
    recyclerViewInfo.setNestedScrollingEnabled(false);
    adapterOrderInfo = new CommonAdapter<OrderInfoItemBean>(getActivity().getApplicationContext(), R.layout.item_confirm_order_info, listOrderInfoItem) {
      @Override
      protected void convert(ViewHolder holder, OrderInfoItemBean bean, int position) {
        holder.setText(R.id.tvKey, bean.key);
        holder.setText(R.id.tvValue, bean.value);
        // html is null for the goods price and freight rows and holds the remaining stock text for
        // the stock row.
        XUtil.setTextHtml((TextView) holder.getView(R.id.tvSecKey), bean.html);
      }
    };
    recyclerViewInfo.setAdapter(adapterOrderInfo);
  }

  @Override
  protected String setTitleText() {
    return "确认订单";
  }

  @Override
  public boolean titleBarIsGone() {
    return false;
  }

  @Override
  protected void refreshNet() {
  }

  /**
   * Address taps open the address screen with request code 1, which onActivityResult handles.
   */
  @OnClick({R.id.clAddress, R.id.tvSubmit, R.id.llNoAddress, R.id.ivJian, R.id.ivJia})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.clAddress:
      case R.id.llNoAddress:
        //跳转收货地址
        AddressActivity.launchForResult(getActivity(), 1, 2);
        break;
      case R.id.tvSubmit:
        //提交
        if (TextUtils.isEmpty(addressId)) {
          showTipToast("请添加收货地址");
        } else {
          submitOrder();
        }
        break;
      case R.id.ivJian: {
        // Quantity is read back from tvGoodsNum, which changes only after a server reply. For
        // example, showing 3 with stock 3, plus returns at once while minus stores 2 and
        // refetches. Without an address the new quantity is stored but the text stays, so the next
        // tap starts from the old value.
        int num = Integer.valueOf(tvGoodsNum.getText().toString());
        if (num <= 1) return;
        num = num - 1;
        list.get(0).setGoodsNum(num);
        if (TextUtils.isEmpty(addressId)) {
          return;
        }
        showProgressDialog();
        getOrderConfirmInfo();
        break;
      }
      case R.id.ivJia: {
        int num = Integer.valueOf(tvGoodsNum.getText().toString());
        // Stops the quantity from going past goodStock.
        if (num >= goodStock) return;
        num = num + 1;
        list.get(0).setGoodsNum(num);
        if (TextUtils.isEmpty(addressId)) {
          return;
        }
        showProgressDialog();
        getOrderConfirmInfo();
        break;
      }
    }
  }

  /**
   * Sends the whole list, including any changed quantity, with the remark text. On success it
   * opens the cash register with the order number, pay price and payment time limit, then finishes
   * so the user cannot return to this screen.
   */
  private void submitOrder() {
    showProgressDialog();
    if (orderController == null) {
      orderController = new OrderController();
    }
    orderController.submitOrder(null, addressId, 4, etMark.getText()
        .toString(), 1, list, null, "", this, new onCallBack<SubmitOrderBean>() {
      @Override
      public void onSuccess(SubmitOrderBean submitOrderBean) {
        dismissProgressDialog();
        CashRegisterActivity.launch(getActivity(), submitOrderBean.getData()
            .getOrderNo(), submitOrderBean.getData()
            .getPayPrice(), submitOrderBean.getData()
            .getStayPayTime(), 3);
        finish();
      }

      @Override
      public void onFail(String message) {
        dismissProgressDialog();
        showErrorToast(message);
      }
    });
  }

  /**
   * Request code 1 matches the address screen launch; the returned "bean" extra is cast to an
   * address bean and applied, which triggers a new confirm request.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data == null) return;
    if (requestCode == 1) {
      AddressListBean.DataBean.ListBean addressBean = (AddressListBean.DataBean.ListBean) data.getSerializableExtra("bean");
      setAddress(addressBean);
    }
  }

  /**
   * One row of the price breakdown; html is shown through XUtil.setTextHtml in the secondary key
   * view.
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
