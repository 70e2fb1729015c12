/*
 * Downloads a URL through Glide's cache and returns the cached File, using either the Glide 4
 * request style or the older download-only style. Both calls block the calling thread until the
 * download finishes and return null on any exception.
 */
package com.eb.baselibrary.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageCacheUtils {

    /**
     * glide4.xx
     * 下载视频到本地
     * context
     * url
     */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            return Glide.with(context)
                    .downloadOnly()
                    .load(url)//视频url
                    .submit()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * glide3.xx
     * 下载一个视频到本地：
     * context
     * url
     */
    public static File getCacheFileTo3x(Context context, String url) {

        try {
            return Glide.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
