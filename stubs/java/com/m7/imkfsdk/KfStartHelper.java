// Stand-in for the 7moor customer-service chat SDK (not served; a chat service is not rebuilt):
// keeps the visitor's card and parameters, and initSdkChat tells the user that online chat is not
// available here instead of opening the chat screen.
package com.m7.imkfsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.moor.imkf.model.entity.CardInfo;
import com.moor.imkf.model.entity.NewCardInfo;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class KfStartHelper {
    private static final String TAG = "7moor-stub";
    private static KfStartHelper instance;

    /** Avatar shown for the visitor in the chat. */
    public static String userPortrait;

    private WeakReference<Activity> activity = new WeakReference<>(null);
    private CardInfo card;
    private NewCardInfo newCardInfo;
    private JSONObject otherParams;

    public static synchronized KfStartHelper getInstance() {
        if (instance == null) {
            instance = new KfStartHelper();
        }
        return instance;
    }

    public void setHelper(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void setCard(CardInfo card) {
        this.card = card;
    }

    public void setNewCardInfo(NewCardInfo newCardInfo) {
        this.newCardInfo = newCardInfo;
    }

    public void setUserOtherParams(String userLabel, JSONObject params, boolean isShow, JSONObject extras) {
        this.otherParams = params;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        Log.i(TAG, "chat requested (stand-in, no chat service): accessId=" + accessId + ", user=" + userName
                + "/" + userId + ", portrait=" + userPortrait + ", card=" + card + ", newCard=" + newCardInfo
                + ", params=" + otherParams);
        final Activity a = activity.get();
        if (a != null && !a.isFinishing()) {
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(a, "在线客服暂不可用", Toast.LENGTH_SHORT).show());
        }
    }
}
