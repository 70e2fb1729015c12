// Stand-in for the AMap 3D map SDK (the served 3dmap jar draws with native code and lacks the
// privacy calls, so it is not used; a map renderer is not rebuilt): the privacy-notice answers the
// map SDK must be told before use. The stand-in map shows no data of its own, so it only keeps
// them.
package com.amap.api.maps;

import android.content.Context;
import android.util.Log;

public class MapsInitializer {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        Log.i("AMap-stub", "privacy notice shown: " + isShow + ", contains map terms: " + isContains);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        Log.i("AMap-stub", "privacy agreed: " + isAgree);
    }
}
