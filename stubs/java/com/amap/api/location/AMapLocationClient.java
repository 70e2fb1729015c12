// Stand-in for the AMap location SDK (the served location jar needs its own Android service and
// AMap's location server, neither of which can be had here; a positioning service is not rebuilt).
// The device's position is the system properties "stub.location.lat" / "stub.location.lng" (default
// 31.2304, 121.4737: People's Square, Shanghai); its province, city, district and address come from
// the place list of the search stand-in (amap/places.json). Without ACCESS_FINE_LOCATION or
// ACCESS_COARSE_LOCATION granted, each fix is error 12. Fixes reach the listener on the main
// thread: once, or every interval until stopLocation.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.amap.api.services.core.PlaceList;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;

import org.json.JSONObject;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable fixTask = this::deliverFix;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            main.post(fixTask);
        }
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(fixTask);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliverFix() {
        if (!started) {
            return;
        }
        if (option.onceLocation) {
            started = false;
        } else {
            main.postDelayed(fixTask, option.interval);
        }
        if (listener != null) {
            listener.onLocationChanged(fix());
        }
    }

    private AMapLocation fix() {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            location.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
            location.errorInfo = "缺少定位权限";
            location.locationDetail = "请在设置中打开定位权限";
            return location;
        }
        double lat = setting("stub.location.lat", 31.2304);
        double lng = setting("stub.location.lng", 121.4737);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(30);
        RegeocodeAddress area = GeocodeSearch.address(lat, lng);
        location.province = area.getProvince();
        location.city = area.getCity();
        location.district = area.getDistrict();
        JSONObject near = PlaceList.nearest(lat, lng, 1000);
        location.address = area.getFormatAddress() + (near == null ? "" : near.optString("address") + "靠近" + near.optString("name"));
        return location;
    }

    private static double setting(String name, double fallback) {
        try {
            return Double.parseDouble(System.getProperty(name, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
