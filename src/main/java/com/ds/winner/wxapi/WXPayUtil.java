package com.ds.winner.wxapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a prepaid order from the server (api/app/pay) to the WeChat app. When WeChat is missing or
 * won't take the request, weChatPayFail is called at once and the order stays unpaid. A request
 * WeChat takes is answered by WeChat itself, not through this class.
 */
public class WXPayUtil {

    public void pay(Context context, String appId, String sign, String mchId, String prepayId,
                    String nonceStr, String timestamp, weChatPayRespond respond) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        if (!api.isWXAppInstalled()) {
            Log.e("WXPayUtil", "WeChat is not installed");
            respond.weChatPayFail();
            return;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = mchId;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timestamp;
        req.sign = sign;
        if (!api.sendReq(req)) {
            respond.weChatPayFail();
        }
    }

    public interface weChatPayRespond {
        void weChatPaySuccess();

        void weChatPayFail();
    }
}
