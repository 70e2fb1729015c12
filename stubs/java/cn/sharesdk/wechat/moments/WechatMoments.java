// Stand-in for ShareSDK's WeChat Moments platform (not served; a sign-in/share service is not
// rebuilt): its name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
