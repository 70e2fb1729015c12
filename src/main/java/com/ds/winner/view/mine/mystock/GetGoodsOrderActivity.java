/*
 * Shows a stock item and lets the user place an order to take that stock out, shipped to a chosen
 * address. The item id comes from the launching Intent. Loading runs as a chain: getDetail fetches
 * the goods, setData fills the item views, then getAddress picks a delivery address. Plus and
 * minus buttons keep the quantity between 1 and the stock on hand. Confirm sends the address id,
 * item id, quantity and express choice through MineController, then closes the screen on success.
 */
package com.ds.winner.view.mine.mystock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.AddressListBean;
import com.ds.winner.bean.GetGoodsBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.view.mine.address.AddressActivity;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.RoundImageView;

import java.util.List;

public class GetGoodsOrderActivity extends BaseActivity {
    @BindView(R.id.llNoAddress)
    LinearLayout llNoAddress;
    @BindView(R.id.tvAddressName)
    TextView tvAddressName;
    @BindView(R.id.tvAddressPhone)
    TextView tvAddressPhone;
    @BindView(R.id.tvDef)
    TextView tvDef;
    @BindView(R.id.tvAddressDetail)
    TextView tvAddressDetail;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.ivCovert)
    RoundImageView ivCovert;
    @BindView(R.id.tvGoodsTitle)
    TextView tvGoodsTitle;
    @BindView(R.id.tvSpace)
    TextView tvSpace;
    @BindView(R.id.tvStock)
    TextView tvStock;

    @BindView(R.id.ivJian)
    ImageView ivJian;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.ivJia)
    ImageView ivJia;

    /**
     * Item id read from the "id" Intent extra; it is sent both to the detail request and to the
     * order request.
     */
    String id;

    MineController mineController;

    /**
     * Loaded goods detail; it stays null until getDetail succeeds, so the plus button checks it
     * before reading the stock limit.
     */
    GetGoodsBean.DataBean data;

    /**
     * Id of the shown address; only setAddress assigns it, and confirm refuses to submit while it
     * is empty.
     */
    String addressId;
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;
    @BindView(R.id.llAddExpress)
    LinearLayout llAddExpress;
    /**
     * Express choice sent with the order; it starts false and each tap on llAddExpress flips it.
     */
    boolean isAddExpress;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.clAddress)
    ConstraintLayout clAddress;

    /**
     * Starts this screen and passes the item id under the "id" extra, which initData reads back.
     */
    public static void launch(Context context, String id) {
        context.startActivity(new Intent(context, GetGoodsOrderActivity.class).putExtra("id", id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_goods_order);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The id must be read before getDetail, because the request sends it.
        id = getIntent().getStringExtra("id");
        getDetail();
        // Only shop users see the express toggle; for others INVISIBLE hides it but keeps its
        // space in the layout.
        if (UserUtil.getInstanse().getIsShop()) {
            llAddExpress.setVisibility(View.VISIBLE);
            Log.d("tlqqq", "initData: 11111111111");
        } else {
            Log.d("tlqqq", "initData: 222222222");
            llAddExpress.setVisibility(View.INVISIBLE);
        }
        // This runs straight away, without waiting for the detail request, which answers later
        // through its callback.
        hideLoadingLayout();
    }

    private void getDetail() {
        // The controller is created lazily, and getDetail, getAddress and submit all share it.
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getGoods(id, this, new onCallBack<GetGoodsBean>() {
            @Override
            public void onSuccess(GetGoodsBean data) {
                // On success, control moves on to setData, which then starts the address request,
                // so both requests run one after the other.
                setData(data.getData());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                hideLoadingLayout();
                showErrorToast(msg);
            }
        });

    }

    private void setData(GetGoodsBean.DataBean data) {
        this.data = data;
        // The image and texts all come from the nested stock record, which also holds the stock
        // count used as the plus button's upper limit.
        ImageUtil.setImage(getActivity(), data.getAppUserStockListVo().getCoverImage(), ivCovert, R.mipmap.img_defaultimg);
        tvGoodsTitle.setText(data.getAppUserStockListVo().getName());
        tvSpace.setText(data.getAppUserStockListVo().getSpecsValName());
        tvStock.setText("库存:" + data.getAppUserStockListVo().getGoodsNum());
        // The quantity shown at first comes from the detail, and the plus and minus buttons then
        // parse this text.
        tvNum.setText("" + data.getGoodsNum());
        getAddress();
    }

    private void getAddress() {
        if (mineController == null) {
            mineController = new MineController();
        }

        mineController.get100AddressList(1, this, new onCallBack<AddressListBean>() {
            @Override
            public void onSuccess(AddressListBean data) {
                List<AddressListBean.DataBean.ListBean> lists = data.getData().getList();
                // The empty-address view is shown first, and setAddress swaps it out only if an
                // address is found.
                llNoAddress.setVisibility(View.VISIBLE);
                clAddress.setVisibility(View.GONE);
                Log.d("tlq", "onSuccess:getAddrType " + data.getData().getList());
                // Prefer the default address, otherwise fall back to the first one
                for (int i = 0; i < lists.size(); i++) {
                    AddressListBean.DataBean.ListBean listBean = lists.get(i);
                    if (listBean.isDefault()) {
                        if(listBean.getAddrType()!=0){
                            lists.remove(i);
                        }
                        setAddress(listBean);
                        return;
                    }
                }
                if (lists.size() > 0) {
                    AddressListBean.DataBean.ListBean listBean = lists.get(0);
                    setAddress(listBean);
                } else {
                    // With no address, the empty-address view stays visible and addressId stays
                    // unset, so confirm asks the user to add one.
                    hideLoadingLayout();
                }
            }

            @Override
            public void onFail(String msg) {
                Log.d("tlq", "onFail: getAddress11111");
                hideLoadingLayout();
                showErrorToast(msg);
            }
        });
    }

    private void setAddress(AddressListBean.DataBean.ListBean data) {
        Log.d("tlq", "setAddress: data.getAddrType()" + data.getAddrType());
        llNoAddress.setVisibility(View.GONE);
        clAddress.setVisibility(View.VISIBLE);
        addressId = data.getId();
        tvAddressName.setText(data.getReceiveName());
        tvAddressPhone.setText(data.getReceivePhone());
        // The full address is built by joining province, city, area, locations and address with no
        // separators.
        tvAddressDetail.setText(data.getProvince() + data.getCity() + data.getArea() + data.getLocations() + data.getAddress());
        // The default tag shows only for a default address; INVISIBLE keeps its space in the
        // layout.
        if (data.isDefault()) {
            tvDef.setVisibility(View.VISIBLE);
        } else {
            tvDef.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        return "提货下单";
    }

    @OnClick({R.id.llNoAddress, R.id.ivJian, R.id.ivJia, R.id.llAddExpress, R.id.tvConfirm, R.id.clAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llNoAddress:
                // Opens the address screen for a result; onActivityResult reads the chosen address
                // back on request code 1.
                AddressActivity.launchForResult(getActivity(), 1, 1);
                break;
            case R.id.ivJian:
                // The quantity is stored only as the text of tvNum, and it is parsed on each tap.
                int num = Integer.valueOf(tvNum.getText().toString());
                // The quantity never goes below 1: a tap at 1 does nothing, and a tap at 3 gives
                // 2.
                if (num <= 1) {
                    return;
                }
                num = num - 1;
                tvNum.setText("" + num);
                break;
            case R.id.ivJia:
                if (data == null) {
                    return;
                }
                num = Integer.valueOf(tvNum.getText().toString());
                // The quantity never goes above the stock: with stock 5, a tap at 4 gives 5, and a
                // tap at 5 does nothing.
                if (num >= data.getAppUserStockListVo().getGoodsNum()) {
                    return;
                }
                num = num + 1;
                tvNum.setText("" + num);
                break;
            case R.id.llAddExpress:
                isAddExpress = !isAddExpress;
                if (isAddExpress) {
                    ivSwitch.setImageResource(R.mipmap.button_open);
                } else {
                    ivSwitch.setImageResource(R.mipmap.button_close);
                }
                break;
            case R.id.tvConfirm:
                // An order needs a selected address, which means setAddress must have run.
                if (TextUtils.isEmpty(addressId)) {
                    showTipToast("请添加收货地址");
                    return;
                }
                submit();
                break;
            case R.id.clAddress:
                AddressActivity.launchForResult(getActivity(), 1, 1);
                break;
        }
    }

    private void submit() {
        showProgressDialog();
        // The quantity sent is whatever tvNum shows at that moment.
        int num = Integer.valueOf(tvNum.getText().toString());
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getGoodsMakeOrder(addressId,
                id,
                num,
                isAddExpress,
                this,
                new onCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        dismissProgressDialog();
                        // A refresh_user_info event goes out before finish, so screens that listen
                        // for it can reload the user's data.
                        PostEventBus.postMsg("refresh_user_info");
                        showSuccessToast("提货成功");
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no Intent comes back, for example because the picker was closed without a choice,
        // the current address stays as it is.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            // The chosen address arrives as a serializable "bean" extra and replaces the shown one
            // through setAddress; resultCode is not checked.
            setAddress((AddressListBean.DataBean.ListBean) data.getSerializableExtra("bean"));
        }
    }
}
