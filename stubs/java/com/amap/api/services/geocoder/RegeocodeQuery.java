// Stand-in for the AMap search SDK (the served search jar asks AMap's server, which can't be had
// here): a reverse-geocode question: a point, a search radius (metres) and the coordinate system of
// the point. The place list answers by nearest place, so only the point counts.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
