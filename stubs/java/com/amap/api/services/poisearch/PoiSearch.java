// Stand-in for the AMap search SDK (the served search jar asks AMap's server, which can't be had
// here): place search over the place list (amap/places.json). A place matches when its name or
// address contains the keyword (all places for an empty keyword), its type contains the category
// (if one is given) and, with a city given, its city, city code or adcode equals it; with a
// SearchBound it must lie within the radius, and the results are then nearest first, each with its
// distance. Pages are pageSize long; page numbers 0 and 1 both mean the first page. The result
// reaches the listener on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        final SearchBound b = bound;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l == null) {
                return;
            }
            if (b != null && b.center == null) {
                l.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
            } else {
                l.onPoiSearched(new PoiResult(query, search(query, b)), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static ArrayList<PoiItem> search(Query query, SearchBound bound) {
        String keyword = lower(query.keyword);
        String category = lower(query.category);
        List<PoiItem> found = new ArrayList<>();
        for (JSONObject place : PlaceList.all()) {
            if (!keyword.isEmpty() && !lower(place.optString("name")).contains(keyword)
                    && !lower(place.optString("address")).contains(keyword)) {
                continue;
            }
            if (!category.isEmpty() && !lower(place.optString("type")).contains(category)) {
                continue;
            }
            if (!TextUtils.isEmpty(query.city) && !query.city.equals(place.optString("city"))
                    && !query.city.equals(place.optString("cityCode")) && !query.city.equals(place.optString("adcode"))) {
                continue;
            }
            PoiItem item = PlaceList.toPoiItem(place);
            if (bound != null) {
                double d = PlaceList.distance(bound.center.getLatitude(), bound.center.getLongitude(),
                        place.optDouble("lat"), place.optDouble("lng"));
                if (d > bound.radius) {
                    continue;
                }
                item.setDistance((int) Math.round(d));
            }
            found.add(item);
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, (a, c) -> a.getDistance() - c.getDistance());
        }
        int page = Math.max(0, query.pageNum - 1);
        int from = Math.min(found.size(), page * query.pageSize);
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize)));
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * @param city city name, city code or adcode; empty for the whole country
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        /** Only places in the query's city; the place list has no wider matches to leave out. */
        public void setCityLimit(boolean cityLimit) {
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle around a point, radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = distanceSort;
        }
    }
}
