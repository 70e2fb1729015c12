/*
 * Loads images into ImageViews through Glide. Most methods first check isTest, which swaps the URL
 * for testUrl. They then show a default drawable for empty input, or else resolve relative paths
 * against baseUrl through getUrl and load the result with placeholder and error drawables. The
 * variants differ in which drawables they use, whether they round or circle-crop, and whether
 * getUrl runs at all. getVideoThumb instead pulls a frame with MediaMetadataRetriever.
 */
package com.eb.baselibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.eb.baselibrary.R;

import java.util.HashMap;

public class ImageUtil {
    /**
     * Prefix for relative image paths. getUrl adds no separator, so it must end with "/" for paths
     * to join correctly.
     */
    public static String baseUrl="";

    /**
     * When true, every loader except setImageResource, displayCircleImage and getVideoThumb
     * ignores its argument and loads testUrl.
     */
    public static boolean isTest;
    public static String testUrl="https://media.example/uploads/202111/1638019774vr7uEtKCpo.jpeg";

    /**
     * 设置图片
     *
     * @param mContext        上下文Context
     * @param imgUrl          图片地址
     * @param mImageView      ImageView控件
     */
    public static void setImage(Context mContext, String imgUrl, ImageView mImageView) {
        // The swap happens before the empty check, so in test mode the default drawable never
        // appears.
        if(isTest){
            imgUrl=testUrl;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            // Empty input shows img_defaultimg directly, with no placeholder or error options.
            Glide.with(mContext).load(R.drawable.img_defaultimg).into(mImageView);
        }else {
            // The resolved value is logged both before and after the fixed prefix is added.
            imgUrl=getUrl(imgUrl);
            Log.d("tlqqq", "setImage: "+imgUrl);
            // Any result without "https" gets the fixed image-path prefix. That includes "http"
            // URLs and paths built from a baseUrl that lacks "https". The setting "winner.baseUrl"
            // replaces its host, as it does in NetWorkLink.
            if(!imgUrl.contains("https")){
                imgUrl=System.getProperty("winner.baseUrl", "https://api.shop.example") + "/api/file/Image/images/" + imgUrl;
                Log.d("tlqqq", "setImage: url "+imgUrl);
            }

            // Both drawables are rotate_pro, so the spinner stays in place if the load fails. The
            // listener only logs, and returning false lets Glide still apply the error drawable.
            Glide.with(mContext)
                    .load(imgUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.rotate_pro))
                    .apply(new RequestOptions().error(R.drawable.rotate_pro))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("tlqqq", "onException: 1111"+ e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d("tlqqq", "onResourceReady: ");
                            return false;
                        }
                    })
                    .into(mImageView);
        }

    }

    /**
     * 设置图片
     *
     * @param mContext        上下文Context
     * @param imgUrl          图片地址
     * @param mImageView      ImageView控件
     */
    public static void setPosterImage(Context mContext, String imgUrl, ImageView mImageView) {
        if(isTest){
            imgUrl=testUrl;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            Glide.with(mContext).load(R.drawable.img_defaultimg).into(mImageView);
        }else {
            // Unlike setImage, this adds no fixed prefix when the resolved URL lacks "https"; the
            // URL is loaded exactly as getUrl returns it.
            imgUrl=getUrl(imgUrl);

            Glide.with(mContext)
                    .load(imgUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.rotate_pro))
                    .apply(new RequestOptions().error(R.drawable.rotate_pro))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("tlqqq", "onException: ");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d("tlqqq", "onResourceReady: ");
                            return false;
                        }
                    })
                    .into(mImageView);
        }

    }

    /**
     * Empty input returns baseUrl itself, and values starting with "http" pass unchanged. Anything
     * else drops one leading slash and is appended to baseUrl, so "/img/a.jpg" becomes baseUrl +
     * "img/a.jpg".
     */
    public static String getUrl(String imgUrl){
        if (TextUtils.isEmpty(imgUrl)) {
            return baseUrl;
        }else {
            if (!imgUrl.startsWith("http")) {
                if (imgUrl.startsWith("/")) {
                    imgUrl = imgUrl.substring(1);
                }
                imgUrl = baseUrl + imgUrl;
            }
            return imgUrl;
        }
    }

    public static void setBanner(Context context,String urlStr,ImageView imageView){
    }

    /**
     * 设置圆角图片
     *
     * @param mContext        上下文Context
     * @param imgUrl          图片地址
     * @param mImageView      ImageView控件
     */
    public static void displayImage(final Context mContext, String imgUrl, final ImageView mImageView) {
        if(isTest){
            imgUrl=testUrl;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            Glide.with(mContext).load(R.drawable.img_defaultimg).into(mImageView);
        }else {
            imgUrl=getUrl(imgUrl);

            // The default image serves as both placeholder and error drawable, and the corners are
            // rounded with a 60-pixel radius applied as a bitmap transform.
            Glide.with(mContext)
                    .load(imgUrl) //直接加载网络图片，但是不确定图片一定能加载出来。
                    .apply(new RequestOptions().placeholder(R.drawable.img_defaultimg))
                    .apply(new RequestOptions().error(R.drawable.img_defaultimg))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(60)))
                    .into(mImageView);
        }

    }

    public static void setImage(Context mContext, String imgUrl, ImageView mImageView,int defaultImage) {
        if(isTest){
            imgUrl=testUrl;
        }
        // The literal text "null" is treated like an empty URL here, unlike the other loaders.
        if (TextUtils.isEmpty(imgUrl)||imgUrl==null||imgUrl.equals("null")) {
            Glide.with(mContext).load(defaultImage).apply(new RequestOptions().placeholder(defaultImage)).apply(new RequestOptions().error(defaultImage)).into(mImageView);
        }else {
            imgUrl=getUrl(imgUrl);
            Glide.with(mContext)
                    .load(imgUrl)
                    .apply(new RequestOptions().placeholder(defaultImage))
                    .apply(new RequestOptions().error(defaultImage))
                    .into(mImageView);
        }

    }

    /**
     * Same flow as the four-argument setImage, except that the text "null" goes through getUrl
     * instead of showing the default.
     */
    public static void setImageVideo(Context mContext, String imgUrl, ImageView mImageView,int defaultImage) {
        if(isTest){
            imgUrl=testUrl;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            Glide.with(mContext).load(defaultImage).apply(new RequestOptions().placeholder(defaultImage)).apply(new RequestOptions().error(defaultImage)).into(mImageView);
        }else {
            imgUrl=getUrl(imgUrl);
            Glide.with(mContext)
                    .load(imgUrl)
                    .apply(new RequestOptions().placeholder(defaultImage))
                    .apply(new RequestOptions().error(defaultImage))
                    .into(mImageView);
        }

    }

    /**
     * defaultImage is both the placeholder and the empty-URL image, while isDefaultImg is shown
     * only when a network load fails.
     */
    public static void setImage(Context mContext, String imgUrl, ImageView mImageView,int defaultImage,int isDefaultImg) {
        if(isTest){
            imgUrl=testUrl;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            Glide.with(mContext).load(defaultImage).apply(new RequestOptions().placeholder(defaultImage)).apply(new RequestOptions().error(defaultImage)).into(mImageView);
        }else {
            imgUrl=getUrl(imgUrl);
            Glide.with(mContext)
                    .load(imgUrl)
                    .apply(new RequestOptions().placeholder(defaultImage))
                    .apply(new RequestOptions().error(isDefaultImg))
                    .into(mImageView);
        }

    }
    /**
     * The value is loaded as given, without getUrl, so it must be a full URL or a local path Glide
     * can read.
     */
    public static void setLocalImage(Context mContext, String imgUrl, ImageView mImageView,int defaultImage) {
        if(isTest){
            imgUrl=testUrl;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            Glide.with(mContext).load(defaultImage).apply(new RequestOptions().placeholder(defaultImage)).apply(new RequestOptions().error(defaultImage)).into(mImageView);
        }else {
            Glide.with(mContext)
                    .load(imgUrl)
                    .apply(new RequestOptions().placeholder(defaultImage))
                    .apply(new RequestOptions().error(defaultImage))
                    .into(mImageView);
        }

    }
    /**
     * 设置本地图片
     *
     * @param mContext        上下文Context
     * @param drawable 本地图片资源
     * @param mImageView      ImageView控件
     */
    public static void setImageResource(Context mContext, int drawable, ImageView mImageView) {
        // Loads a drawable resource id and falls back to img_defaultimg if the load fails.
        Glide.with(mContext).load(drawable).apply(new RequestOptions().placeholder(R.drawable.img_defaultimg)).apply(new RequestOptions().error(R.drawable.img_defaultimg)).into(mImageView);
    }

    /**
     * 设置圆形图片
     *
     * @param mContext        上下文Context
     * @param imgUrl          图片地址
     * @param mImageView      ImageView控件
     */
    public static void displayCircleImage(final Context mContext, String imgUrl, final ImageView mImageView) {
        // There is no isTest swap, no getUrl and no empty check here: the value goes straight to
        // Glide with a circle crop.
        RequestOptions options = RequestOptions.circleCropTransform();
        Glide.with(mContext).load(imgUrl).apply(options).into(mImageView);
    }

    /**
     * 用MediaMetadataRetriever取视频帧作为缩略图
     *
     * @param videoPath
     * @return
     */
    public static Bitmap getVideoThumb(String videoPath) {
        // Extracts a frame synchronously and returns null if the source is rejected with an
        // IllegalArgumentException.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath, new HashMap<String, String>());
            // With no time argument, the retriever returns a representative frame from any
            // position it chooses.
            Bitmap bitmap = media.getFrameAtTime();
            return bitmap;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // release runs on both paths, so the native retriever is freed even when setDataSource
            // fails.
            try {
                media.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
