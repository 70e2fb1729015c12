// Stand-in for the OpenInstall SDK (not served; an install-attribution service is not rebuilt): the
// wake-up parameters are read from the launching intent's data Uri (any scheme), e.g.
// ...?channel=c01&data=%7B%22code%22%3A%22123%22%7D: query parameter "channel" is the channel code
// and "data" the bound data. An intent without a data Uri carries no wake-up.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        Log.i("OpenInstall-stub", "init");
    }

    /**
     * @return whether the intent carried wake-up data; the adapter then gets it on the main thread.
     */
    public static boolean getWakeUp(Intent intent, final AppWakeUpAdapter adapter) {
        if (appContext == null) {
            Log.w("OpenInstall-stub", "getWakeUp before init");
        }
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || adapter == null) {
            return false;
        }
        final AppData data = uri.isHierarchical()
                ? new AppData(uri.getQueryParameter("channel"), uri.getQueryParameter("data"))
                : new AppData(null, null);
        new Handler(Looper.getMainLooper()).post(() -> adapter.onWakeUp(data));
        return true;
    }
}
