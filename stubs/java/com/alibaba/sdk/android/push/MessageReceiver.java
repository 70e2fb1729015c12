// Stand-in for the Aliyun mobile push SDK (not served; a push service is not rebuilt): a
// BroadcastReceiver that hands each push intent to the callback its action names. Whoever plays the
// push channel sends an intent with one of the ACTION_* actions (to the app's package) and the
// EXTRA_* extras; extraMap is a JSON object text.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_RECEIVED = "com.alibaba.push2.action.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED_IN_APP = "com.alibaba.push2.action.NOTIFICATION_RECEIVED_IN_APP";
    public static final String ACTION_MESSAGE_RECEIVED = "com.alibaba.push2.action.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    public static final String ACTION_NOTIFICATION_CLICKED_NO_ACTION = "com.alibaba.push2.action.NOTIFICATION_CLICKED_NO_ACTION";

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    /** JSON object text of the notification's extra parameters. */
    public static final String EXTRA_EXTRA_MAP = "extraMap";
    /** Id of the removed notification (ACTION_NOTIFICATION_REMOVED). */
    public static final String EXTRA_MESSAGE_ID = "messageId";
    /** Body of a message (ACTION_MESSAGE_RECEIVED). */
    public static final String EXTRA_CONTENT = "content";
    /** int: 1 open the app, 2 open an activity, 3 open a URL, 4 no action. */
    public static final String EXTRA_OPEN_TYPE = "openType";
    public static final String EXTRA_OPEN_ACTIVITY = "openActivity";
    public static final String EXTRA_OPEN_URL = "openUrl";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        String extraMap = intent.getStringExtra(EXTRA_EXTRA_MAP);
        if (extraMap == null) {
            extraMap = "{}";
        }
        if (ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotification(context, title, summary, toMap(extraMap));
        } else if (ACTION_NOTIFICATION_RECEIVED_IN_APP.equals(action)) {
            onNotificationReceivedInApp(context, title, summary, toMap(extraMap), intent.getIntExtra(EXTRA_OPEN_TYPE, 1),
                    intent.getStringExtra(EXTRA_OPEN_ACTIVITY), intent.getStringExtra(EXTRA_OPEN_URL));
        } else if (ACTION_MESSAGE_RECEIVED.equals(action)) {
            onMessage(context, new CPushMessage(title, intent.getStringExtra(EXTRA_CONTENT)));
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotificationOpened(context, title, summary, extraMap);
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID));
        } else if (ACTION_NOTIFICATION_CLICKED_NO_ACTION.equals(action)) {
            onNotificationClickedWithNoAction(context, title, summary, extraMap);
        } else {
            Log.w("AliPush-stub", "unknown push action " + action);
        }
    }

    /** null when the text is not a JSON object, as for a notification without extras. */
    private static Map<String, String> toMap(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map.isEmpty() ? null : map;
        } catch (JSONException e) {
            return null;
        }
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }
}
