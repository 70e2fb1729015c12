/*
 * Runs one payment through PayTask.payV2 on a new background thread, since that call blocks until
 * the payment screen returns. The thread then posts the outcome to the main looper, which calls
 * onSuccess or onFail. onDestroy clears the callback and any pending posts, so a result that
 * arrives afterwards is dropped.
 */
package com.eb.baselibrary.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调起支付，结果回到主线程通知aliPayCallBack。
 * resultStatus为"9000"表示支付成功，其余都按失败处理。
 */
public class AliPayUtil {
    private static final String PAY_SUCCESS = "9000";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private aliPayCallBack callBack;

    /**
     * @param orderInfo 服务端签好的订单信息
     */
    public void startPay(final String orderInfo, aliPayCallBack callBack) {
        this.callBack = callBack;
        // 支付页面从当前Activity打开
        final Activity activity = AppManager.getAppManager().currentActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // A null map, or any resultStatus other than 9000 including a missing one, counts
                // as failure.
                final boolean success = result != null && PAY_SUCCESS.equals(result.get("resultStatus"));
                // Posting runs the callback on the main thread, where onDestroy is also expected
                // to run, so the null check below sees the cleared callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroy之后不再回调
                        if (AliPayUtil.this.callBack == null) {
                            return;
                        }
                        if (success) {
                            AliPayUtil.this.callBack.onSuccess();
                        } else {
                            AliPayUtil.this.callBack.onFail();
                        }
                    }
                });
            }
        }).start();
    }

    public void onDestroy() {
        callBack = null;
        // Also removes a result that was posted but has not run yet.
        handler.removeCallbacksAndMessages(null);
    }

    public interface aliPayCallBack {
        void onSuccess();

        void onFail();
    }
}
