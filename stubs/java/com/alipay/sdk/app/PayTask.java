// Stand-in for the Alipay SDK's pay call (not served; a payment service is not rebuilt). A payment
// stand-in answers unpaid: payV2 never pays and always gives resultStatus "4000" (payment failed)
// with a memo saying Alipay is not available here.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.i("Alipay-stub", "payV2 from " + activity + ", order: " + orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝不可用：此环境未接入支付宝");
        return result;
    }
}
