// Stand-in for the AMap 3D map SDK (the served 3dmap jar draws with native code and lacks the
// privacy calls, so it is not used; a map renderer is not rebuilt): screen pixels <-> points, a
// linear mapping around the camera target (Mercator scale at the target: 256 * 2^zoom px per 360
// degrees of longitude, in dp), the target at the centre of the map view.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int centerX;
    private final int centerY;
    private final double pxPerDegLng;
    private final double pxPerDegLat;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.pxPerDegLng = 256 * density * Math.pow(2, camera.zoom) / 360;
        this.pxPerDegLat = pxPerDegLng / Math.cos(Math.toRadians(camera.target.latitude));
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(centerX + (latLng.longitude - camera.target.longitude) * pxPerDegLng),
                (int) Math.round(centerY - (latLng.latitude - camera.target.latitude) * pxPerDegLat));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(camera.target.latitude - (point.y - centerY) / pxPerDegLat,
                camera.target.longitude + (point.x - centerX) / pxPerDegLng);
    }
}
