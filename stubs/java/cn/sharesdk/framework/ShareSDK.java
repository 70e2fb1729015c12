// Stand-in for ShareSDK (not served; a sign-in/share service is not rebuilt): keeps one Platform
// per platform name, as the callers fetch it again for every share or sign-in.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /**
     * Forgets the sign-in of every platform handed out so far.
     */
    public static synchronized void deleteCache() {
        for (Platform platform : platforms.values()) {
            platform.removeAccount(true);
        }
    }
}
