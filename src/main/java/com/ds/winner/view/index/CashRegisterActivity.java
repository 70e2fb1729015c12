/*
 * Checkout screen for one order: it shows the order number, the amount and a countdown to the
 * payment deadline, lets the user pick WeChat Pay (payMode 1) or Alipay (payMode 2), and runs the
 * payment. Callers open it through launch, which gives the deadline as a date string, or through
 * launchAddPrice, which gives it as epoch milliseconds plus a price type; initData reads these
 * extras back. Confirm sends a zero amount to OrderController.payZero; any other amount first
 * fetches payment parameters with getPayInfo and then passes them to the WeChat or Alipay helper.
 * Each success path ends in paySuccess, and when the countdown runs out the screen also closes.
 */
package com.ds.winner.view.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.PayInfoBean;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.wxapi.WXPayUtil;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.AliPayUtil;
import com.eb.baselibrary.util.CountDownUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.TimeUtil;
import com.eb.baselibrary.view.BaseActivity;

/**
 *  功能简介: 收银台
 */

public class CashRegisterActivity extends BaseActivity
{
    @BindView(R.id.tvOrderSn)
    TextView tvOrderSn; //订单编号
    @BindView(R.id.tvPrice)
    TextView tvPrice; //订单金额
    @BindView(R.id.tvTime)
    TextView tvTime; //倒计时时间
    @BindView(R.id.ivWechat)
    ImageView ivWechat; //微信选择
    @BindView(R.id.rlWechat)
    RelativeLayout rlWechat; //微信
    @BindView(R.id.ivAli)
    ImageView ivAli; //支付宝选择
    @BindView(R.id.rlAli)
    RelativeLayout rlAli; //支付宝
    @BindView(R.id.tvConfirm)
    TextView tvConfirm; //确定

    /*订单接口*/
    OrderController orderController;
    /*预付款订单编号*/
    String orderNo;
    /*支付金额*/
    double payPrice;
    /*预付款剩余支付时间*/
    String stayPayTime;
    /*加价金额剩余支付时间*/
    long stayPayTimeLong;
    long time;
    /*订单类型*/
    int orderType = 0;
    /*支付方式 1 微信 2 支付宝*/
    int payMode = 0;
    /*支付金额类型*/
    int judgePriceType = 0;

    /**
     * Starts the screen for an order whose deadline is a "yyyy-MM-dd HH:mm:ss" string; no
     * judgePriceType extra is sent, so it reads back as 0.
     */
    public static void launch(Context context, String orderNo, double payPrice, String stayPayTime, int orderType)
    {
        context.startActivity(new Intent(context, CashRegisterActivity.class)
                .putExtra("orderNo", orderNo)
                .putExtra("payPrice", payPrice)
                .putExtra("stayPayTime", stayPayTime)
                .putExtra("orderType", orderType));
    }

    /**
     * Starts the screen with the deadline as epoch milliseconds, stored under a different key
     * ("stayPayTimeLong") from launch's string deadline, and with a judgePriceType that is later
     * passed only to getPayInfo.
     */
    public static void launchAddPrice(Context context, String orderNo, double payPrice, long stayPayTime, int orderType,int judgePriceType)
    {
        context.startActivity(new Intent(context, CashRegisterActivity.class)
                .putExtra("orderNo", orderNo)
                .putExtra("payPrice", payPrice)
                .putExtra("stayPayTimeLong", stayPayTime)
                .putExtra("orderType", orderType)
                .putExtra("judgePriceType", judgePriceType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_register);
        // Fills the @BindView fields through the generated binding class; it must come after
        // setContentView because the views are looked up in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData()
    {
        // An extra that was not sent reads back as null for strings and 0 for numbers, so launch
        // leaves stayPayTimeLong at 0 and launchAddPrice leaves stayPayTime null.
        orderNo = getIntent().getStringExtra("orderNo");
        stayPayTime = getIntent().getStringExtra("stayPayTime");
        payPrice = getIntent().getDoubleExtra("payPrice", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        judgePriceType = getIntent().getIntExtra("judgePriceType", 0);
        stayPayTimeLong = getIntent().getLongExtra("stayPayTimeLong", 0);
        tvOrderSn.setText("订单号:" + orderNo);
        tvPrice.setText("￥ " + FormatUtil.setDoubleToString(payPrice));
        // A non-empty string deadline takes precedence, the long deadline is used only when it is
        // non-zero, and with neither the countdown is hidden.
        if (!TextUtils.isEmpty(stayPayTime))
        {
            // The parsed deadline is subtracted from System.currentTimeMillis and divided by 1000
            // to get whole seconds left, e.g. a deadline 90 500 ms away gives 90.
            int endTime = (int) ((TimeUtil.dateToTimestamp(stayPayTime, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis()) / 1000);
            if (endTime > 0)
            {
                setTime(endTime);
            }
            else
            {
                // INVISIBLE hides the countdown but keeps its space in the layout; an expired
                // deadline (endTime 0 or less) starts no timer.
                tvTime.setVisibility(View.INVISIBLE);
            }
        }
        else if (stayPayTimeLong != 0)
        {
            int endTime = (int) ((stayPayTimeLong - System.currentTimeMillis()) / 1000);
            if (endTime > 0)
            {
                setTime(endTime);
            }
            else
            {
                tvTime.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            tvTime.setVisibility(View.INVISIBLE);
        }
        // WeChat is preselected, so from here on payMode is 1 or 2 and the payMode == 0 check in
        // onViewClicked only matters before this runs.
        ivWechat.setImageResource(R.mipmap.xz_red);
        ivAli.setImageResource(R.mipmap.xz_gray);
        payMode = 1;
        hideLoadingLayout();
    }

    /**
     * The two payment rows act as a radio pair by swapping the red and gray marks and setting
     * payMode; confirm chooses the zero-price path or the normal payment path.
     */
    @OnClick({R.id.rlWechat, R.id.rlAli, R.id.tvConfirm})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.rlWechat:
                ivWechat.setImageResource(R.mipmap.xz_red);
                ivAli.setImageResource(R.mipmap.xz_gray);
                payMode = 1;
                break;

            case R.id.rlAli:
                ivWechat.setImageResource(R.mipmap.xz_gray);
                ivAli.setImageResource(R.mipmap.xz_red);
                payMode = 2;
                break;

            case R.id.tvConfirm:
            {
                if (payMode == 0)
                {
                    showTipToast("选择支付方式");
                    return;
                }
                // The double is compared exactly with 0, so only an amount of exactly 0.0 takes
                // the payZero path.
                if (payPrice == 0)
                {
                    payZero();
                }
                else
                {
                    getPayInfo();
                }
            }

            break;
        }
    }

    /**
     * 价格为 0 时的处理
     */
    private void payZero()
    {
        // The progress dialog is dismissed in both callbacks below, so it closes on success and on
        // failure alike.
        showProgressDialog();
        // The controller is created lazily and shared by payZero and getPayInfo, whichever is
        // called first.
        if (orderController == null)
        {
            orderController = new OrderController();
        }
        // A successful zero-amount call goes straight to paySuccess without involving any payment
        // SDK.
        orderController.payZero(orderNo, orderType, payMode, this, new onCallBack<BaseBean>()
        {
            @Override
            public void onSuccess(BaseBean data)
            {
                dismissProgressDialog();
                paySuccess();
            }

            @Override
            public void onFail(String err)
            {
                dismissProgressDialog();
                showErrorToast(err);
            }
        });
    }

    /*获取支付参数*/
    private void getPayInfo()
    {
        showProgressDialog();
        if (orderController == null)
        {
            orderController = new OrderController();
        }
        // Unlike payZero, this request also sends judgePriceType, the price type given by
        // launchAddPrice (0 otherwise).
        orderController.getPayInfo(orderNo, orderType, payMode, judgePriceType, this, new onCallBack<PayInfoBean>()
        {
            @Override
            public void onSuccess(PayInfoBean data)
            {
                dismissProgressDialog();
                // payMode is read when the response arrives: 1 goes to WeChat, and any other value
                // goes to Alipay.
                if (payMode == 1)
                {
                    weChatPay(data.getData());
                }
                else
                {
                    aliPay(data.getData());
                }
            }

            @Override
            public void onFail(String error)
            {
                dismissProgressDialog();
                showErrorToast(error);
            }
        });
    }

    /*支付宝支付*/
    private void aliPay(PayInfoBean.DataBean alipayOrder)
    {
        if (aliPayUtil == null)
        {
            aliPayUtil = new AliPayUtil();
        }
        // Only the body field of the returned data is handed to the Alipay helper; its callbacks
        // share paySuccess and payFail with WeChat.
        aliPayUtil.startPay(alipayOrder.getBody(), new AliPayUtil.aliPayCallBack()
        {
            @Override
            public void onSuccess()
            {
                paySuccess();
            }

            @Override
            public void onFail()
            {
                payFail();
            }
        });
    }

    /**
     * Created on first WeChat payment and reused for later attempts on this screen.
     */
    WXPayUtil wxPayUtil;

    /*微信支付*/
    private void weChatPay(PayInfoBean.DataBean weChatOrder)
    {
        if (wxPayUtil == null)
        {
            wxPayUtil = new WXPayUtil();
        }
        // mchId and timestamp are concatenated with an empty string so they reach the helper as
        // strings, whatever type the bean returns.
        wxPayUtil.pay(this, weChatOrder.getAppId(), weChatOrder.getSign(),
                weChatOrder.getMchId() + "", weChatOrder.getPrepayId(), weChatOrder.getNonceStr(), weChatOrder.getTimestamp() + "",
                new WXPayUtil.weChatPayRespond()
                {
                    @Override
                    public void weChatPaySuccess()
                    {
                        paySuccess();
                    }

                    @Override
                    public void weChatPayFail()
                    {
                        payFail();
                    }
                });
    }

    private void payFail()
    {
        showErrorToast("支付失败");
    }

    /*支付成功*/
    private void paySuccess()
    {
        // Both refresh events are posted before leaving so that the order list and index screens
        // reload the new order state.
        PostEventBus.postMsg("refresh_order_list");
        PostEventBus.postMsg("refresh_index");
        PaySuccessActivity.launch(getActivity(), orderNo, orderType);
        // Finishing removes the checkout from the back stack, so going back from the success
        // screen does not return here.
        finish();
    }

    @Override
    protected void refreshNet()
    {

    }

    @Override
    public boolean titleBarIsGone()
    {
        // Returning false keeps the base activity's title bar visible, showing the text from
        // setTitleText.
        return false;
    }

    @Override
    protected String setTitleText()
    {
        return "收银台";
    }

    /*定时器*/
    CountDownUtil countDownUtil;

    /**
     * 设置倒计时
     *
     * @param time 剩余时间
     */
    private void setTime(int time)
    {
        // A single timer instance is reused; it is released in onDestroy.
        if (countDownUtil == null)
        {
            countDownUtil = new CountDownUtil();
        }
        countDownUtil.start(time, 1, new CountDownUtil.onTimerCallBack()
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Each tick's value goes to getTimeString, which formats it as mm:ss or h:mm:ss.
                tvTime.setText("剩余支付时间: " + getTimeString(millisUntilFinished));
            }

            @Override
            public void onFimish()
            {
                // When time runs out the order list is told to refresh and the screen closes with
                // an "order closed" tip.
                PostEventBus.postMsg("refresh_order_list");
                showTipToast("订单关闭");
                finish();
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The timer and Alipay helper are released only if they were created, since both are built
        // lazily.
        if (countDownUtil != null)
        {
            countDownUtil.onDestroy();
        }
        if (aliPayUtil != null)
        {
            aliPayUtil.onDestroy();
        }
    }

    /**
     * Created lazily by aliPay and released in onDestroy.
     */
    AliPayUtil aliPayUtil;

    /**
     * 时间拼接
     *
     * @param time 时间
     * @return 返回 00:00时间字符串
     */
    public String getTimeString(long time)
    {
        // The argument is read as whole seconds: 7 gives "00:07" and 125 gives "02:05". From 3600
        // up hours are added: 3725 gives "1:02:05".
        if (time < 60) //小于1分钟 显示秒
        {
            if (time < 10)
            {
                return "00:0" + time;
            }
            else
            {
                return "00:" + time;
            }
        }
        else if (time > 59 && time < 60 * 60) //大于1分钟, 小于1小时 显示分秒
        {
            // Minutes and seconds are zero-padded to two digits, e.g. 605 gives minute 10 and
            // second 5, producing "10:05".
            long minute = time / 60;
            long second = time % 60;
            return (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second);
        }
        else
        {
            // Hours are neither padded nor capped, e.g. 36 000 gives "10:00:00".
            long hour = time / (60 * 60);
            long minute = time % (60 * 60) / 60;
            long second = time % 60;
            return hour + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second);
        }
    }
}
