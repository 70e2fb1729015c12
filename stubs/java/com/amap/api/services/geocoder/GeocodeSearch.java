// Stand-in for the AMap search SDK (the served search jar asks AMap's server, which can't be had
// here): reverse geocoding over the place list (amap/places.json). A point gets the administrative
// area (province, city, district, township) of the nearest listed place within 50 km; farther from
// every place the address is empty. The answer reaches the listener on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import org.json.JSONObject;

public class GeocodeSearch {
    /** Coordinates in AMap's own system (the only one the place list has). */
    public static final String AMAP = "autonavi";
    private static final double MAX_AREA_DISTANCE_M = 50000;

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) {
                LatLonPoint p = query.getPoint();
                l.onRegeocodeSearched(new RegeocodeResult(address(p.getLatitude(), p.getLongitude())),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /** The address of a point from the place list (also used by the location stand-in). */
    public static RegeocodeAddress address(double lat, double lng) {
        JSONObject place = PlaceList.nearest(lat, lng, MAX_AREA_DISTANCE_M);
        if (place == null) {
            return new RegeocodeAddress("", "", "", "", "");
        }
        String province = place.optString("province");
        String city = place.optString("city");
        String district = place.optString("district");
        String township = place.optString("township");
        String format = province + (city.equals(province) ? "" : city) + district + township;
        return new RegeocodeAddress(province, city, district, township, format);
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
