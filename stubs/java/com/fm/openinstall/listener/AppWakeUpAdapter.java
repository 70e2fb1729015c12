// Stand-in for the OpenInstall SDK (not served; an install-attribution service is not rebuilt):
// receives the wake-up parameters.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public AppWakeUpAdapter() {
    }

    public abstract void onWakeUp(AppData appData);
}
