/*
 * Checks whether a map app is installed by package name, using the package constants below, and
 * opens a driving route to a coordinate in that app through its URI scheme, started from the
 * current activity.
 */
package com.ds.winner.util;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.eb.baselibrary.util.AppManager;

import java.io.File;

public class GuideUtil {
    public static final String GAO_DE = "com.autonavi.minimap";
    public static final String BAI_DU = "com.baidu.BaiduMap";
    public static final String TENG_XUN = "com.tencent.map";

    /**
     * 是否安装
     *
     * @param uri 包名
     * @return
     */
    public static boolean isAvailable(String uri) {
        PackageInfo packageInfo = null;
        try {
            //获取packagemanager
            PackageManager packageManager = AppManager.getAppManager().currentActivity().getPackageManager();
            //获取该包名的包信息
            packageInfo = packageManager.getPackageInfo(uri, 0);
            // getPackageInfo throws NameNotFoundException for a missing package, so this folder
            // check only runs if it returns null instead. The result is true when package info is
            // found or when that folder exists.
            if (packageInfo == null) {
                // 通过这个包名找到这个App存在时所在的位置,判断这个文件夹到底存不存在
                File file = new File("/data/data/" + uri);
                if (file.exists()) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 调起高德地图导航功能
     */
    public static void toGaoDeGuide(String name, double lat, double lon) {
        try {
            // lat and lon are written with Double's string form, so 39.9 and 116.4 give
            // "dlat=39.9&dlon=116.4". name is placed in the URI as given.
            String url = "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lon + "&dname=" + name + "&dev=0&t=0";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // When no app handles the URI, startActivity throws, the catch below only prints the
            // error, and the caller gets no signal.
            AppManager.getAppManager().currentActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 调起百度地图导航功能
     */
    public static void toBaiduGuide(String name, double lat, double lon) {

        try {
            // Baidu takes the destination as "latlng:lat,lon|name:name", with driving mode chosen
            // in the query.
            String url = "baidumap://map/direction?destination=latlng:" + lat + "," + lon + "|name:" + name + "&mode=driving";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            AppManager.getAppManager().currentActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 调起腾讯地图导航功能
     */
    public static void toTengXunGuide(String name, double lat, double lon) {
        //启动腾讯位置服务
        try {
            String url = "qqmap://map/routeplan?type=drive"
                    + "&to=" + name
                    + "&tocoord=" + lat + "," + lon
                    + "&policy=2"
                    + "&referer=myapp";
            // The intent carries only the URI as its data. Failures are swallowed as in the other
            // two methods.
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            AppManager.getAppManager().currentActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
