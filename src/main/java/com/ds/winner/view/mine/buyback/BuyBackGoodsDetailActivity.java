/*
 * Shows one buy-back record. initData reads the id passed by launch, fetches the record through
 * MineController, and the response fills the cover image, title, spec, unit and total price,
 * quantity, order number and times. The request is made once from initData. On failure only the
 * loading layout is hidden and the error text shown, so the views keep their layout defaults.
 */
package com.ds.winner.view.mine.buyback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ds.winner.R;
import com.ds.winner.bean.BuyBackDetailBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.XUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.RoundImageView;

public class BuyBackGoodsDetailActivity extends BaseActivity {


    /**
     * The id travels as the "id" string extra, the same key initData reads back.
     */
    public static void launch(Context context, String id) {
        context.startActivity(new Intent(context, BuyBackGoodsDetailActivity.class).putExtra("id", id));
    }

    @BindView(R.id.ivCovert)
    RoundImageView ivCovert;

    @BindView(R.id.tvGoodsTitle)
    TextView tvGoodsTitle;

    @BindView(R.id.tvSpace)
    TextView tvSpace;

    @BindView(R.id.tvBuyBackTxt)
    TextView tvBuyBackTxt;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvNum)
    TextView tvNum;

    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;

    @BindView(R.id.tvOrderSn)
    TextView tvOrderSn;

    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;

    @BindView(R.id.tvBuyBackTime)
    TextView tvBuyBackTime;

    MineController mineController;


    /**
     * Record id from the launching intent. It is null if the activity was started without the
     * extra.
     */
    String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_back_goods_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        getDetail();
    }

    private void getDetail() {
        // The controller is created lazily on the first request and reused afterwards.
        if (mineController==null){
            mineController = new MineController();
        }
        mineController.buyBackDetail(id, this, new onCallBack<BuyBackDetailBean>() {
            @Override
            public void onSuccess(BuyBackDetailBean buyBackDetailBean) {
                hideLoadingLayout();
                setData(buyBackDetailBean.getData());
            }

            @Override
            public void onFail(String s) {
                hideLoadingLayout();
                showErrorToast(s);
            }
        });
    }

    private void setData(BuyBackDetailBean.DataBean data) {
        ImageUtil.setImage(getActivity(),data.getCoverImage(),ivCovert,R.mipmap.img_defaultimg);
        tvGoodsTitle.setText(data.getName());
        tvSpace.setText(data.getSpecsValName());
        // Both prices are converted with Double.valueOf and formatted by FormatUtil before the
        // yuan sign is prefixed. The quantity is prefixed with x, so 3 shows as x3.
        tvPrice.setText("￥"+FormatUtil.setDoubleToString(Double.valueOf(data.getBackPrice())));
        tvTotalPrice.setText("￥"+FormatUtil.setDoubleToString(Double.valueOf(data.getBackTotalPrice())));
        tvNum.setText("x"+data.getBackNum());
        tvOrderSn.setText(data.getOrderNo());
        tvOrderTime.setText(data.getCreateTime());
        XUtil.setText(tvBuyBackTime,data.getCreateTime());
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "回购商品详情";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
