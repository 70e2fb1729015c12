/*
 * Receives push events from the push SDK's MessageReceiver and, when a notification is opened,
 * decides which screen to start. Most callbacks only log, and onNotification also keeps the latest
 * extras map in a field. onNotificationOpened gets the extras as one JSON-like string and flattens
 * it by stripping backslashes, braces and quotes. It cuts out the part after "Extras" with
 * cutString and splits that into key/value pairs. The numeric msgType then picks an activity,
 * which gets msgId and, for some types, urlId or orderNo as intent extras.
 */
package com.ds.winner.component;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.view.MainActivity;
import com.ds.winner.view.mine.order.OrderDetailActivity;
import com.ds.winner.view.mine.wallet.MyRedEnevlopeLogActivity;
import com.ds.winner.view.mine.wallet.TradingDetailActivity;
import com.eb.baselibrary.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送消息接收器，记录推送事件并在点击通知时跳转到对应页面。
 */
public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";

    /**
     * Holds the extras of the most recent onNotification call; each call replaces it, and it is
     * null when that call had no extras.
     */
    Map<String, String> map;

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                Log.i(REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            Log.i(REC_TAG, "@收到通知" + " && 自定义消息为空");
        }
        Log.i(REC_TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
        map = extraMap;
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // Logs the in-app notification details only; nothing is stored and no screen is opened.
        Log.i(REC_TAG, "onNotificationReceivedInApp ： "
                + " : " + title + " : " + summary + "  " + extraMap
                + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.i(REC_TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationOpened ： " + " : " + title + " : " + summary + " : " + extraMap);

        // Removing backslashes and braces turns nested, escaped JSON into one flat string, so a
        // value that itself contains a brace or backslash loses it. For example,
        // {"Extras":"{\"msgType\":\"3\",\"msgId\":\"9\"}"} becomes
        // "Extras":""msgType":"3","msgId":"9"".
        String s = extraMap.replace("\\", "").replace("{", "").replace("}", "");
        Log.d(REC_TAG, "onNotificationOpened: s " + s);
        // 解析 Extras 部分中的 key:value 参数
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // Without "Extras" there is nothing to parse and no screen is opened.
        // Together with the substring below, three leading characters and one trailing character
        // are dropped. For example, cutString("abcdefg") gives "def" plus a NUL, and substring
        // then leaves "def".
        String[] parts = s.split("Extras");
        if (parts.length < 2) {
            return;
        }
        // Continuing the example, parts[1] is ":""msgType":"3","msgId":"9"". cutString drops the
        // three leading characters (quote, colon, quote) and replaces the last quote with a NUL,
        // and the substring removes that NUL. Removing quotes then leaves msgType:3,msgId:9, which
        // splits into two pairs.
        String extras = cutString(parts[1]);
        // Quotes are removed and pairs are split on commas; a piece without a colon belongs to
        // the value before it and is joined back onto it.
        String[] s1 = extras.substring(0, extras.length() - 1).replace("\"", "").split(",");
        String lastKey = null;
        for (String str :
                s1) {
            // Only the first colon separates key and value. A later duplicate key overwrites an
            // earlier one.
            String[] split = str.split(":", 2);
            if (split.length < 2) {
                // A piece without a colon that comes before any key has nothing to join to and is
                // dropped.
                if (lastKey != null) {
                    stringStringHashMap.put(lastKey, stringStringHashMap.get(lastKey) + "," + str);
                }
                continue;
            }
            lastKey = split[0];
            stringStringHashMap.put(split[0], split[1]);
        }
        Log.d(REC_TAG, "onNotificationOpened:msgId " + stringStringHashMap.get("msgId"));

        // msgId is null when the extras lack that key, and it is still passed as an extra to every
        // screen below.
        String msgType = stringStringHashMap.get("msgType");
        String msgId = stringStringHashMap.get("msgId");
        for (Map.Entry<String, String> entry : stringStringHashMap.entrySet()) {
            Log.i(REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
        }

        // msgType must be present and numeric. A null or non-numeric value opens no screen.
        int type;
        try {
            type = Integer.valueOf(msgType);
        } catch (NumberFormatException e) {
            return;
        }
        Log.d(REC_TAG, "onNotificationOpened: type " + type);
        // Each case adds FLAG_ACTIVITY_NEW_TASK because the activity is started from the
        // receiver's context rather than from an Activity. A msgType with no matching case, such
        // as 0 or 7, opens nothing.
        switch (type) {
            case 1:
                Intent intent1 = new Intent(context, MainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("position", 3).putExtra("msgId", msgId);
                context.startActivity(intent1);
                break;
            case 2:
                Log.d(REC_TAG, "jumpActivity:免单成功 ");
                Intent intent2 = new Intent(context, MyRedEnevlopeLogActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("type", 1).putExtra("msgId", msgId);
                context.startActivity(intent2);
                break;

            case 3:
                String urlId = stringStringHashMap.get("urlId");
                Log.d(REC_TAG, "onNotificationOpened: urlId " + urlId + " msgType " + msgType);
                Intent intent3 = new Intent(context, TradingDetailActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("mode", 2)
                        .putExtra("urlId", urlId).putExtra("msgId", msgId);
                context.startActivity(intent3);
                break;
            // Types 3 and 4 take the same path: TradingDetailActivity in mode 2 with the parsed
            // urlId, which is null if the extras had no urlId key.
            case 4:
                String urlId4 = stringStringHashMap.get("urlId");
                Log.d(REC_TAG, "onNotificationOpened: urlId " + urlId4 + " msgType " + msgType);
                Intent intent4 = new Intent(context, TradingDetailActivity.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("mode", 2)
                        .putExtra("urlId", urlId4).putExtra("msgId", msgId);
                context.startActivity(intent4);
                break;
            case 5:
                // Type 5 passes orderNo instead of urlId; a missing orderNo key gives a null
                // extra.
                String orderNo = stringStringHashMap.get("orderNo");
                Log.d(REC_TAG, "onNotificationOpened: urlId " + orderNo + " msgType " + msgType);
                Intent intent5 = new Intent(context, OrderDetailActivity.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("mode", 2)
                        .putExtra("orderNo", orderNo).putExtra("msgId", msgId);
                context.startActivity(intent5);
                break;
            case 6:
                // Types 2 and 6 open the same screen with the same "type" 1.
                Intent intent = new Intent(context, MyRedEnevlopeLogActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("type", 1).putExtra("msgId", msgId);
                context.startActivity(intent);
                break;

        }

    }

    /**
     * Asks MineController to mark msgId as read. The context is cast to LifecycleOwner, so a
     * context that is not one throws ClassCastException; both success and failure are ignored.
     */
    private void readMessage(String msgId, Context context) {

        MineController mineController = new MineController();

        mineController.readMessage(msgId, (LifecycleOwner) context, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {

            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    // 去掉前三个字符，结果的最后一个字符保持为空字符
    public static String cutString(String s) {


        // Null in gives null out. Otherwise the input needs at least three characters: with fewer,
        // the array size is negative and NegativeArraySizeException is thrown, and with exactly
        // three the result is empty. The loop stops one short, so the last input character is
        // never copied.
        if (s == null)
            return null;

        char[] temp = s.toCharArray();
        char[] newTemp = new char[temp.length - 3];

        for (int i = 0; i < newTemp.length - 1; i++) {
            newTemp[i] = temp[i + 3];
        }
        return String.copyValueOf(newTemp);
    }


    /**
     * Only reads msgType from the map and logs it; no activity is started.
     */
    public static void jumpActivity(HashMap<String, String> stringStringHashMap) {
        String msgType = stringStringHashMap.get("msgType");
        Log.d(REC_TAG, "jumpActivity: " + msgType);

    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Log.i(REC_TAG, "onNotificationRemoved ： " + messageId);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {
        Log.i(REC_TAG, "onNotificationClickedWithNoAction ： " + " : " + s + " : " + s1 + " : " + s2);
    }

}
