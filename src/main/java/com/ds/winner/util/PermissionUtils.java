/*
 * Requests, in a single call, only those of the given permissions that are still denied; when none
 * are denied nothing is requested, and results reach the activity's onRequestPermissionsResult
 * under requestCode.
 */
package com.ds.winner.util;

import android.annotation.TargetApi;
import android.app.Activity;

import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    @TargetApi(23)
    public static void checkAndRequestPermissions(Activity activity, int requestCode, String... permissions) {
        List<String> missingPermissions = new ArrayList<String>(permissions.length);
        for (String permission : permissions) {
            // Only PERMISSION_DENIED counts as missing, so a permission reported as
            // PERMISSION_DENIED_APP_OP is not requested again.
            if (PermissionChecker.checkSelfPermission(activity, permission) == PermissionChecker.PERMISSION_DENIED) {
                missingPermissions.add(permission);
            }
        }
        if (!missingPermissions.isEmpty()) {
            activity.requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), requestCode);
        }
    }
}
