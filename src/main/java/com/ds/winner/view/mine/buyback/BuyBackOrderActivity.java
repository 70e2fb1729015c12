/*
 * Lets the user pick how many units of a goods item to sell back and then place the buy-back
 * order. The screen starts with a goods id, loads that item's buy-back details through
 * MineController and stores them in data. The quantity lives only as text in tvNum; the minus and
 * plus buttons keep it between 1 and the item's goods count and recompute the total as quantity
 * times buy-back price. Confirm opens a dialog that repeats the total and quantity, and accepting
 * it calls buyBackMakeOrder. On success the screen posts a refresh message, opens the success
 * screen with name, quantity and total text, and finishes.
 */
package com.ds.winner.view.mine.buyback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.BuyBackGoodsBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.util.XUtil;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.RoundImageView;

public class BuyBackOrderActivity extends BaseActivity {


    /**
     * Null until the detail request succeeds. The plus button checks it, and refreshTotalPrice and
     * the order success path read it.
     */
    BuyBackGoodsBean.DataBean data;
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
    @BindView(R.id.tvPrecent)
    TextView tvPrecent;
    @BindView(R.id.ivPrecentOrientation)
    ImageView ivPrecentOrientation;
    @BindView(R.id.tvBuyBack)
    TextView tvBuyBack;
    @BindView(R.id.tvStockNum)
    TextView tvStockNum;
    @BindView(R.id.ivJian)
    ImageView ivJian;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.ivJia)
    ImageView ivJia;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    MineController mineController;
    /**
     * Goods id from the "id" extra, used for both the detail request and the order request.
     */
    String id;

    public static void launch(Context context, String id) {
        context.startActivity(new Intent(context, BuyBackOrderActivity.class).putExtra("id", id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_back_order);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        // This view is hidden on this screen.
        tvBuyBack.setVisibility(View.GONE);
        getDtail();
    }


    /**
     * Fetches the buy-back details for id. Only the success path fills the views; a failure just
     * shows the message.
     */
    private void getDtail() {
        if (mineController == null)
            mineController = new MineController();
        mineController.getBuyBack(id, this, new onCallBack<BuyBackGoodsBean>() {
            @Override
            public void onSuccess(BuyBackGoodsBean bean) {
                hideLoadingLayout();
                setData(bean.getData());
            }

            @Override
            public void onFail(String meg) {
                hideLoadingLayout();
                showErrorToast(meg);
            }
        });
    }


    private void setData(BuyBackGoodsBean.DataBean data) {
        this.data = data;
        ImageUtil.setImage(getActivity(), data.getCoverImage(), ivCovert, R.mipmap.img_defaultimg);
        XUtil.setText(tvGoodsTitle, data.getName());
        XUtil.setText(tvSpace, data.getSpecsValName());
        XUtil.setText(tvPrice, "￥ " + FormatUtil.setDoubleToString(Double.valueOf(data.getBuyBackPrice())));
        // Range is shown as a percentage. A rangeType of 1 uses the main color and the rise icon;
        // any other value uses a fixed hex color and the drop icon.
        XUtil.setText(tvPrecent, FormatUtil.setDoubleToString(Double.valueOf(data.getRange())) + "%");
        if (data.getRangeType() == 1) {//升
            XUtil.setTextColor(tvPrecent, getResources().getColor(R.color.main_color));
            XUtil.setImageResource(ivPrecentOrientation, R.mipmap.rise);
        } else {
            XUtil.setTextColor(tvPrecent, Color.parseColor("#4BBA6D"));
            XUtil.setImageResource(ivPrecentOrientation, R.mipmap.drop);
        }
        // The goods count shown here is also the upper limit the plus button enforces.
        tvStockNum.setText("" + data.getGoodsNum());
        // Recomputes the total from the quantity already in tvNum now that the price is known.
        refreshTotalPrice();
    }


    @OnClick({R.id.ivJian, R.id.ivJia, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivJian:
                // The quantity is parsed back from tvNum's text, so tvNum must always hold a plain
                // integer.
                int currentCan = Integer.valueOf(tvNum.getText().toString());
                // The quantity never goes below 1; pressing minus at 1 does nothing.
                if (currentCan <= 1) {
                    return;
                } else {
                    tvNum.setText("" + (currentCan - 1));
                    refreshTotalPrice();
                }
                break;
            case R.id.ivJia:
                int currentCan1 = Integer.valueOf(tvNum.getText().toString());
                // For example, with goodsNum 5, a quantity of 5 ignores the press, while 4 becomes
                // 5 and the total is recomputed.
                if (data == null || currentCan1 >= data.getGoodsNum()) {
                    return;
                } else {
                    tvNum.setText("" + (currentCan1 + 1));
                    refreshTotalPrice();
                }
                break;
            case R.id.tvConfirm:
                showConfirmDialog();
                break;
        }

    }

    /**
     * Multiplies the quantity by the buy-back price. For example, 3 × 12.5 = 37.5, which
     * FormatUtil formats behind a currency sign.
     */
    private void refreshTotalPrice() {
        int current = Integer.valueOf(tvNum.getText().toString());
        double total = current * data.getBuyBackPrice();
        tvTotalPrice.setText("￥" + FormatUtil.setDoubleToString(Double.valueOf(total)));
    }

    /**
     * The dialog copies the current total and quantity text from this screen. Its local tvNum
     * hides the field, which is why the field is reached through BuyBackOrderActivity.this.
     */
    private void showConfirmDialog() {
        DialogUtil.showViewDialog(getActivity(), new DialogUtil.InitDialogView() {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_confirm_buy_back;
            }

            @Override
            public void initView(Dialog dialog, View view) {
                TextView tvTotalPremium = view.findViewById(R.id.tvTotalPrice);
                TextView tvNum = view.findViewById(R.id.tvNum);
                tvTotalPremium.setText(BuyBackOrderActivity.this.tvTotalPrice.getText().toString());
                tvNum.setText(BuyBackOrderActivity.this.tvNum.getText().toString() + "件");

                view.findViewById(R.id.tv_confirm).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // The dialog is closed before the order request starts.
                        dialog.dismiss();
                        confirm();
                    }
                });
                view.findViewById(R.id.tv_cancel).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void confirm() {
        showProgressDialog();
        // The quantity is read when the order is sent, and the same value is passed to the success
        // screen.
        int buyBackNum = Integer.valueOf(tvNum.getText().toString());
        if (mineController == null)
            mineController = new MineController();
        mineController.buyBackMakeOrder(id, buyBackNum,this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissProgressDialog();
                // Posts the "refresh_user_info" message through PostEventBus for any listeners
                // once the order succeeds.
                PostEventBus.postMsg("refresh_user_info");
                // The total is passed as already formatted text, so the success screen shows it
                // unchanged.
                BuyBackSuccessActivity.launch(getActivity(),data.getName(),buyBackNum,tvTotalPrice.getText().toString());
                // Finishing removes the order screen, so going back from the success screen does
                // not return here.
                finish();
            }

            @Override
            public void onFail(String meg) {
                dismissProgressDialog();
                showErrorToast(meg);
            }
        });

    }

    @Override
    protected String setTitleText() {
        return "回购下单";
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
