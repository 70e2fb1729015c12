// Stand-in for the AMap search SDK (the served search jar asks AMap's server, which can't be had
// here): the place list the stand-in searches, read once from the class-path resource
// amap/places.json (stubs/resources), whose "places" array holds {id, name, address, type, lat, lng, province,
// city, district, township, adcode, cityCode}. Not part of AMap's API.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceList {
    private static final double EARTH_RADIUS_M = 6371008.8;
    private static List<JSONObject> places;

    public static synchronized List<JSONObject> all() {
        if (places == null) {
            List<JSONObject> list = new ArrayList<>();
            try (InputStream in = PlaceList.class.getClassLoader().getResourceAsStream("amap/places.json")) {
                if (in == null) {
                    throw new IllegalStateException("amap/places.json is not on the class path");
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                JSONArray array = new JSONObject(bytes.toString("UTF-8")).getJSONArray("places");
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getJSONObject(i));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot read amap/places.json", e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** The place nearest to the point, or null when none is within maxMetres. */
    public static JSONObject nearest(double lat, double lng, double maxMetres) {
        JSONObject best = null;
        double bestDistance = maxMetres;
        for (JSONObject place : all()) {
            double d = distance(lat, lng, place.optDouble("lat"), place.optDouble("lng"));
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public static PoiItem toPoiItem(JSONObject place) {
        PoiItem item = new PoiItem(place.optString("id"), new LatLonPoint(place.optDouble("lat"), place.optDouble("lng")),
                place.optString("name"), place.optString("address"));
        item.setProvinceName(place.optString("province"));
        item.setCityName(place.optString("city"));
        item.setAdName(place.optString("district"));
        item.setTypeDes(place.optString("type"));
        return item;
    }
}
