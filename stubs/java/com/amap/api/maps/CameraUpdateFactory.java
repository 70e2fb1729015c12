// Stand-in for the AMap 3D map SDK (the served 3dmap jar draws with native code and lacks the
// privacy calls, so it is not used; a map renderer is not rebuilt): makes camera moves.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(new CameraPosition(target, zoom));
    }
}
