// Stand-in for ShareSDK (not served; a sign-in/share service is not rebuilt). There is no WeChat
// app here, so:
// - showUser answers with a WeChat identity taken from the system properties "stub.wechat.openid",
//   "stub.wechat.unionid", "stub.wechat.nickname" and "stub.wechat.headimgurl" (plain defaults
//   below), under the keys of a WeChat user-info answer (openid, unionid, nickname, headimgurl),
//   or reports cancelled when "stub.wechat.login" is "cancel";
// - share reports done, or cancelled when "stub.wechat.share" is "cancel"; an image share whose
//   file does not exist reports an error.
// Every result reaches the listener on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    /** Action code of showUser. */
    public static final int ACTION_USER_INFOR = 8;
    /** Action code of share. */
    public static final int ACTION_SHARE = 9;

    private static final String TAG = "ShareSDK-stub";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String name;
    private PlatformActionListener listener;
    private boolean authorized;
    private boolean disableSSO;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void removeAccount(boolean removeCookie) {
        authorized = false;
    }

    /**
     * true: sign in through the web page, false: through the client app. Neither exists here.
     */
    public void SSOSetting(boolean disableSSO) {
        this.disableSSO = disableSSO;
    }

    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if ("cancel".equals(System.getProperty("stub.wechat.login"))) {
            MAIN.post(() -> {
                if (l != null) {
                    l.onCancel(Platform.this, ACTION_USER_INFOR);
                }
            });
            return;
        }
        final HashMap<String, Object> res = new HashMap<>();
        String openid = System.getProperty("stub.wechat.openid", "stub_wechat_openid_0001");
        res.put("openid", openid);
        res.put("unionid", System.getProperty("stub.wechat.unionid", "union_" + openid));
        res.put("nickname", System.getProperty("stub.wechat.nickname", "微信用户"));
        res.put("headimgurl", System.getProperty("stub.wechat.headimgurl", ""));
        authorized = true;
        Log.i(TAG, name + " showUser (stand-in, web sign-in=" + disableSSO + "): " + res);
        MAIN.post(() -> {
            if (l != null) {
                l.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        });
    }

    public void share(final ShareParams params) {
        Log.i(TAG, name + " share (stand-in): " + params);
        final PlatformActionListener l = listener;
        MAIN.post(() -> {
            if (l == null) {
                return;
            }
            if (params.shareType == SHARE_IMAGE && TextUtils.isEmpty(params.imageUrl)
                    && (params.imagePath == null || !new File(params.imagePath).isFile())) {
                l.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException("image not found: " + params.imagePath));
            } else if ("cancel".equals(System.getProperty("stub.wechat.share"))) {
                l.onCancel(Platform.this, ACTION_SHARE);
            } else {
                l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    public static class ShareParams {
        int shareType;
        String title;
        String text;
        String imageUrl;
        String imagePath;
        String url;

        public ShareParams() {
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "type=" + shareType + ", title=" + title + ", text=" + text + ", imageUrl=" + imageUrl
                    + ", imagePath=" + imagePath + ", url=" + url;
        }
    }
}
