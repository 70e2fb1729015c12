// Stand-in for ShareSDK (not served; a sign-in/share service is not rebuilt): result of a share or
// of showUser, called on the main thread.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
