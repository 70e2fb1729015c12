// Stand-in for the 7moor chat SDK's permission helper (not served; a chat service is not rebuilt):
// calls back at once when every permission is granted, otherwise asks the user and calls back only
// if all are then granted.
package com.m7.imkfsdk.utils.permission;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.m7.imkfsdk.utils.permission.callback.OnRequestCallback;

import java.util.Map;

public class PermissionXUtil {
    private static int requestCount;

    public static void checkPermission(FragmentActivity activity, final OnRequestCallback callback, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            callback.requestSuccess();
            return;
        }
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register(
                "stub.7moor.permission." + (requestCount++),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    if (!result.isEmpty() && !result.containsValue(Boolean.FALSE)) {
                        callback.requestSuccess();
                    }
                });
        launcher[0] = request;
        request.launch(permissions);
    }
}
