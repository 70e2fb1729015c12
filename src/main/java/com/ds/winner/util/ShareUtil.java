/*
 * Shares through ShareSDK to the two platforms named by Wechat.NAME and WechatMoments.NAME. One
 * pair of methods sends a web page built from a title, text, image and link. The other pair sends
 * a local image and relays the outcome to an onShareCallBack. The two web page methods differ only
 * in the platform they fetch, and they report nothing back.
 */
package com.ds.winner.util;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eb.baselibrary.util.ImageUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;

/**
 * 分享工具类
 */

public class ShareUtil {
    private IWXAPI api;

    public static void shareToWechat(String title,String text,String imgUrl,String webUrl){
        String shareImgUrl="";
        // When ImageUtil.isTest is set, the caller's image is ignored and ImageUtil.testUrl is
        // used instead.
        if(ImageUtil.isTest){
            shareImgUrl=ImageUtil.testUrl;
        }else {
            shareImgUrl=imgUrl;
        }
        // Relative paths get ImageUtil.baseUrl prepended, so "img/a.png" becomes baseUrl +
        // "img/a.png"; anything starting with "http", including "https", is kept as it is.
        if(!shareImgUrl.startsWith("http")){
            shareImgUrl=ImageUtil.baseUrl+shareImgUrl;
        }
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sharaParams = new Platform.ShareParams();
        sharaParams.setShareType(Platform.SHARE_WEBPAGE);
        sharaParams.setTitle(title);
        sharaParams.setText(text);
        sharaParams.setImageUrl(shareImgUrl);
        // The page link is passed through unchanged; only the image URL is rewritten above.
        sharaParams.setUrl(webUrl);
        platform.share(sharaParams);
    }
    public static void shareToMonents(String title,String text,String imgUrl,String webUrl){
        String shareImgUrl="";
        if(ImageUtil.isTest){
            shareImgUrl=ImageUtil.testUrl;
        }else {
            shareImgUrl=imgUrl;
        }
        if(!shareImgUrl.startsWith("http")){
            shareImgUrl=ImageUtil.baseUrl+shareImgUrl;
        }
        Platform platform = ShareSDK.getPlatform(WechatMoments. NAME);
        Platform.ShareParams sharaParams = new Platform.ShareParams();
        sharaParams.setShareType(Platform.SHARE_WEBPAGE);
        sharaParams.setTitle(title);
        sharaParams.setText(text);
        sharaParams.setImageUrl(shareImgUrl);
        sharaParams.setUrl(webUrl);
        platform.share(sharaParams);
    }

    public static void shareImgToMonents(String imgUrl, final onShareCallBack callBack){
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // Image shares pass a path through setImagePath instead of a URL, and they send empty
        // text.
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareParams.setText("");
        //图片路径
        Log.e("xing","path = "+imgUrl);
        shareParams.setImagePath(imgUrl);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        //回调信息，可以在这里获取详细的分享信息
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                callBack.onComplete();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                callBack.onError(throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                callBack.onCancel();
            }
        });
        platform.share(shareParams);
    }

    public static void shareImgToWeChat(String imgUrl, final onShareCallBack callBack){
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareParams.setText("");
        //图片路径
        Log.e("xing","path = "+imgUrl);
        shareParams.setImagePath(imgUrl);
        // Same as shareImgToMonents except for the platform fetched here.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        //回调信息，可以在这里获取详细的分享信息
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                callBack.onComplete();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                callBack.onError(throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                callBack.onCancel();
            }
        });
        platform.share(shareParams);
    }

    /**
     * Receives the outcome of the image shares; only shareImgToMonents and shareImgToWeChat invoke
     * it, and onError gets the message text of the failure.
     */
    public interface onShareCallBack{
        void onComplete();
        void onCancel();
        void onError(String msg);
    }
}
