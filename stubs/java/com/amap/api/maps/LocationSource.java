// Stand-in for the AMap 3D map SDK (the served 3dmap jar draws with native code and lacks the
// privacy calls, so it is not used; a map renderer is not rebuilt): what feeds the map its "my
// location" point; the map activates it while the location layer is on and the map is resumed.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
