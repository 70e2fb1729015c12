// Stand-in for the AMap 3D map SDK (the served 3dmap jar draws with native code and lacks the
// privacy calls, so it is not used; a map renderer is not rebuilt): a camera move, made by
// CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
