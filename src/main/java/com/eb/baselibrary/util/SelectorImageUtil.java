/*
 * Opens an image picker after requesting storage and camera permissions, and builds a folder path
 * for compressed images. Each opener subscribes to an RxPermissions request and starts the picker
 * only when all three permissions are granted; a denial does nothing. Every picker starts with
 * request code 188, so the result reaches the activity's onActivityResult under that code.
 */
package com.eb.baselibrary.util;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;

public class SelectorImageUtil {
    /**
     * Opens a single-select picker capped at one image, with camera and preview enabled.
     */
    public static void openGalleryPortrait(FragmentActivity context, boolean multi) {
        RxPermissions permission = new RxPermissions(context);
        permission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(true)  //设置是否单选
                                .setMaxSelectCount(1) // 图片的最大选择数量，小于等于0时，不限数量。
                                .setSelected(null) // 把已选的图片传入默认选中。
                                .canPreview(true) //是否可以预览图片，默认为true
                                .start(context, 188); // 打开相册
                    }
                });
    }

    /**
     * Opens a multi-select picker that allows up to selectNum images, with none selected at the
     * start.
     */
    public static void openGallery(FragmentActivity context, int selectNum, List<String> strings) {
        RxPermissions permission = new RxPermissions(context);
        permission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(false)  //设置是否单选
                                .setMaxSelectCount(selectNum) // 图片的最大选择数量，小于等于0时，不限数量。
                                .setSelected(null) // 把已选的图片传入默认选中。
                                .canPreview(true) //是否可以预览图片，默认为true
                                .start(context, 188); // 打开相册
                    }
                });
    }

    /**
     * Same as openGallery, but with cropping turned on.
     */
    public static void openGalleryPortrait(FragmentActivity context, int selectNum, List<String> strings) {
        RxPermissions permission = new RxPermissions(context);
        permission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(false)  //设置是否单选
                                .setMaxSelectCount(selectNum) // 图片的最大选择数量，小于等于0时，不限数量。
                                .setSelected(null) // 把已选的图片传入默认选中。
                                .setCrop(true)
                                .canPreview(true) //是否可以预览图片，默认为true
                                .start(context, 188); // 打开相册
                    }
                });
    }

    /**
     * Builds <files dir>/Luban/image/ from the application context of the activity that AppManager
     * reports as current, creating the folders if they are absent. The path ends with a slash and
     * is returned whether or not mkdirs succeeds, so callers can append a file name directly.
     */
    public static String getPath() {
        String path = AppManager.getAppManager().currentActivity().getApplicationContext().getFilesDir().getAbsolutePath() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    public static void openImg(String picPath) {
    }
}
