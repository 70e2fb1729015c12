// Stand-in for the AMap location SDK (the served location jar needs its own Android service and
// AMap's location server, neither of which can be had here; a positioning service is not rebuilt):
// gets each fix (or error) on the main thread.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
