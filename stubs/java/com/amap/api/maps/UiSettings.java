// Stand-in for the AMap 3D map SDK (the served 3dmap jar draws with native code and lacks the
// privacy calls, so it is not used; a map renderer is not rebuilt): switches for the map's own
// controls (zoom buttons, my-location button). The stand-in map draws no controls, so nothing
// changes.
package com.amap.api.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
