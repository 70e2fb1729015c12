// Stand-in for the Aliyun mobile push SDK (not served; a push service is not rebuilt): the device
// id the push service would address this install by. It is made once (a random UUID) and kept in
// SharedPreferences "stub_push", so it stays the same across starts.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {
    private final Context context;
    private String deviceId;

    public CloudPushService(Context context) {
        this.context = context;
    }

    public synchronized String getDeviceId() {
        if (deviceId == null) {
            if (context == null) {
                deviceId = newId();
            } else {
                SharedPreferences sp = context.getSharedPreferences("stub_push", Context.MODE_PRIVATE);
                deviceId = sp.getString("deviceId", null);
                if (deviceId == null) {
                    deviceId = newId();
                    sp.edit().putString("deviceId", deviceId).apply();
                }
            }
        }
        return deviceId;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
