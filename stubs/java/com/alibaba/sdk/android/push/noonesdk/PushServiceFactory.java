// Stand-in for the Aliyun mobile push SDK (not served; a push service is not rebuilt): hands out
// the one CloudPushService of the app. init(Context) is optional: without it the running
// application is looked up.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static CloudPushService service;

    public static synchronized void init(Context context) {
        if (service == null) {
            service = new CloudPushService(context.getApplicationContext());
        }
    }

    public static synchronized CloudPushService getCloudPushService() {
        if (service == null) {
            Context app = null;
            try {
                app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                // no running application: the id lives in memory only
            }
            service = new CloudPushService(app);
        }
        return service;
    }
}
