/*
 * Shows the details of one wallet transaction: its amount, kind, time, order number and status.
 * The "mode" extra picks how the data arrives. Mode 1 reads every value from intent extras and
 * fills the views at once. Mode 2 reads a record id, fetches the record through MineController,
 * and fills the views from the callback. In either mode a "msgId" extra, if present, has that
 * message marked read. A customer-service panel offers either a confirmed phone call or online
 * chat.
 */
package com.ds.winner.view.mine.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.ds.winner.R;
import com.ds.winner.bean.UserRecordBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.IMkfUtil;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.SignView;

public class TradingDetailActivity extends BaseActivity {
    @BindView(R.id.arrowView)
    SignView arrowView;
    @BindView(R.id.cusService)
    ConstraintLayout cusService;
    /**
     * These fields hold the record on screen. They come from intent extras in mode 1, or from the
     * fetched record in setData for mode 2.
     */
    Double price;
    int type;
    String time;
    String orderSn;
    String state;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvPrice1)
    TextView tvPrice1;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvOrderSn)
    TextView tvOrderSn;
    @BindView(R.id.tvState)
    TextView tvState;
    MineController mineController;
    /**
     * Mode 1 fills the views from extras and mode 2 fetches by id. Any other value fills no views
     * and keeps the loading layout up.
     */
    int mode = 0;
    String rId;
String msgId;

    /**
     * Only extras for the mode 1 path are set here. Neither "urlId" nor "msgId" is put, so mode 2
     * and read-marking depend on the starting intent carrying those keys.
     */
    public static void launch(Context context, Double price, int type, String time, String orderSn, String state, int mode) {
        context.startActivity(new Intent(context, TradingDetailActivity.class)
                .putExtra("price", price)
                .putExtra("type", type)
                .putExtra("time", time)
                .putExtra("orderSn", orderSn)
                .putExtra("state", state)
                .putExtra("mode", mode)
        );
    }


    @Override
    protected void refreshNet() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_detail);
        ButterKnife.bind(this);
        // initData writes to the bound TextViews, so it must run after ButterKnife.bind. Before
        // the bind those fields are still null.
        initData();
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        return "交易详情";
    }

    @Override
    protected void initData() {
        // An intent without "mode" gives 0, which matches neither branch below.
        mode = getIntent().getIntExtra("mode", 0);
        if (mode == 1) {
            // In mode 1 nothing is loaded over the network, so the loading layout is hidden at
            // once.
            hideLoadingLayout();
            Log.d("receiver", "initData: mode" + mode);
            price = getIntent().getDoubleExtra("price", 0);
            type = getIntent().getIntExtra("type", 0);
            time = getIntent().getStringExtra("time");
            orderSn = getIntent().getStringExtra("orderSn");
            state = getIntent().getStringExtra("state");
            // Each known type code maps to a label. Codes not listed, such as 8, 10 to 13, or 17,
            // leave tvType with whatever text the layout gave it. For example, type 6 shows the
            // withdrawal label.
            if (type == 1) {
                tvType.setText("惊喜红包奖励");
            } else if (type == 2) {
                tvType.setText("推广佣金");
            } else if (type == 3) {
                tvType.setText("回购商品");
            } else if (type == 4) {
                tvType.setText("配送任务库存金额反还");
            } else if (type == 5) {
                tvType.setText("配送任务佣金奖励");
            } else if (type == 6) {
                tvType.setText("提现");
            } else if (type == 7) {
                tvType.setText("配送任务超时罚款");
            } else if (type == 9) {
                tvType.setText("红包购买商品抵扣");
            } else if (type == 14) {
                tvType.setText("扫码开盖/幸运红包");
            } else if (type == 15) {
                tvType.setText("配送超时消费红包");
            } else if (type == 16) {
                tvType.setText("排行包消费红包");
            } else if (type == 18) {
                tvType.setText("提现失败余额退回");
            } else if (type == 19) {
                tvType.setText("订单取消返回红包");
            } else if (type == 20) {
                tvType.setText("惊喜红包奖励平台手续费");
            } else if (type == 21) {
                tvType.setText("推广佣金代缴个税");
            } else if (type == 22) {
                tvType.setText("回购商品平台手续费");
            } else if (type == 23) {
                tvType.setText("配送任务佣金奖励代缴个税");
            }
            // One formatted string feeds both price views, so the two always show the same amount.
            String s = FormatUtil.setDoubleToString(price);
            tvPrice.setText(s);
            tvPrice1.setText(s);
            tvTime.setText(time);
            tvOrderSn.setText(orderSn);
            // A null state means no message was supplied. It is shown as success in grey, while a
            // non-null state keeps the layout's text color.
            if (state==null){
                tvState.setText("成功");
                tvState.setTextColor(Color.parseColor("#999999"));
            }else {
                tvState.setText(state);


            }
        } else if (mode == 2) {
            Log.d("receiver", "initData: mode" + mode);
            // The record id comes from the "urlId" extra. If the extra is absent, null is passed
            // on to the fetch.
            rId = getIntent().getStringExtra("urlId");
            Log.d("receiver", "initData:rId " + rId);
            getData(rId);
        }
        // This runs after the mode branch whatever the mode, so a mode-0 intent can still mark a
        // message read.
        msgId=getIntent().getStringExtra("msgId");
        if (msgId!=null){
            readMessage(msgId);
        }
    }

    private void readMessage(String messageId) {
        // This uses its own local controller instead of the shared mineController field.
        MineController mineController = new MineController();
        mineController.readMessage(messageId, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // A successful call is only logged. Failures are ignored, so a message that stays
                // unread gives the user no sign.
                Log.d("tlqqq", "onSuccess: 消息已读");
            }

            @Override
            public void onFail(String err) {

            }
        });
    }

    private void getData(String s) {
        // The controller is created on the first fetch and reused for later ones.
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getUserRecordByrId(s, this, new onCallBack<UserRecordBean>() {
            @Override
            public void onSuccess(UserRecordBean userRecordBean) {
                // Both callbacks hide the loading layout, so it never stays up after a reply, good
                // or bad.
                hideLoadingLayout();
                // The record's data is read without a null check, so a reply without data would
                // fail inside setData.
                setData(userRecordBean.data);
            }

            @Override
            public void onFail(String err) {
                hideLoadingLayout();
                showErrorToast(err);
            }
        });
    }

    /**
     * Fills the same views as the mode 1 path, from server fields: withdrawalType becomes type,
     * withdrawalMsg becomes state, and orderNo becomes orderSn.
     */
    private void setData(UserRecordBean.DataBean data) {
        price = data.price;
        type = data.withdrawalType;
        time = data.createTime;
        orderSn = data.orderNo;
        state = data.withdrawalMsg;
        if (type == 1) {
            tvType.setText("惊喜红包奖励");
        } else if (type == 2) {
            tvType.setText("推广佣金");
        } else if (type == 3) {
            tvType.setText("回购商品");
        } else if (type == 4) {
            tvType.setText("配送任务库存金额反还");
        } else if (type == 5) {
            tvType.setText("配送任务佣金奖励");
        } else if (type == 6) {
            tvType.setText("提现");
        } else if (type == 7) {
            tvType.setText("配送任务超时罚款");
        } else if (type == 9) {
            tvType.setText("红包购买商品抵扣");
        } else if (type == 14) {
            tvType.setText("扫码开盖/幸运红包");
        } else if (type == 15) {
            tvType.setText("配送超时消费红包");
        } else if (type == 16) {
            tvType.setText("排行包消费红包");
        } else if (type == 18) {
            tvType.setText("提现失败余额退回");
        } else if (type==19){
            tvType.setText("订单返回取消红包");

        } else if (type == 20) {
            tvType.setText("惊喜红包奖励平台手续费");
        } else if (type == 21) {
            tvType.setText("推广佣金代缴个税");
        } else if (type == 22) {
            tvType.setText("回购商品平台手续费");
        } else if (type == 23) {
            tvType.setText("配送任务佣金奖励代缴个税");
        }
        String s = FormatUtil.setDoubleToString(price);
        tvPrice.setText(s);
        tvPrice1.setText(s);
        tvTime.setText(time);
        tvOrderSn.setText(orderSn);
        if (state==null){
            tvState.setText("成功");
            tvState.setTextColor(Color.parseColor("#999999"));
        }else {
            tvState.setText(state);


        }

    }

    /**
     * Handles both views bound as click targets. The back arrow closes the screen, and the service
     * area opens the bottom panel.
     */
    @OnClick({R.id.arrowView, R.id.cusService})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arrowView:
                finish();
                break;
            case R.id.cusService:
                showBottomSheetDialog();
                break;
        }
    }

    private void showBottomSheetDialog() {

        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView(){
            @Override
            public void onDismiss() {
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_customer_service;
            }
            @Override
            public void initView(Dialog dialog, View view) {
                // Tapping the phone option asks for confirmation before anything is dialed.
                view.findViewById(R.id.telCusService).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {

                        // The AlertDialog belongs to the activity, not the bottom sheet. That is
                        // why it stays on screen after the sheet is dismissed below.
                        AlertDialog.Builder builder = new AlertDialog.Builder(TradingDetailActivity.this);
                        builder.setMessage("您确定要拨号给400-000-0000吗?");

                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.d("tlq", "onClick: 电话客服");
                                // ACTION_DIAL opens the dialer with the number filled in. It
                                // needs no runtime permission.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + "400-000-0000"));
                                startActivity(intent);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        // The confirmation is shown first and then the sheet is closed, so the
                        // user sees only the confirmation.
                        builder.create().show();
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.onlineCusService).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Log.d("tlqq", "onClick: 在线客服");

                        // The chat utility is initialized on every tap, just before the chat
                        // screen is started.
                        IMkfUtil.init(getActivity());
                        IMkfUtil.startKf(getActivity());
                        dialog.dismiss();
                    }
                });
            }
        });
    }
}
