/*
 * Reports whether this app may post notifications by asking a system service through reflection,
 * keyed on the app's package name and uid from the Context; the SDK level picks which service is
 * asked.
 */
package com.ds.winner.util;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 判断通知权限工具类
 */

public class NotificationUtil {
    /**
     * Member names looked up on AppOpsManager in the pre-26 path; a name absent on the device
     * makes the lookup throw.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";


    /**
     * 判断通知是否已开启
     */
    public static boolean isNotifyEnabled(Context context) {
        int version = Build.VERSION.SDK_INT;
        // API 26 and above query the notification service; lower levels use the app-ops check.
        if (version >= 26) {
            return isEnableV26(context);
        }
        return isEnabledV19(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean isEnabledV19(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod =
                    appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // For a static field the argument to get is ignored; the int read is the op code
            // checked for this uid and package, and only MODE_ALLOWED counts as enabled.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            // Any reflection failure is logged and reported as disabled.
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isEnableV26(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // getDeclaredMethod searches only the class's own declared methods, and setAccessible
            // lets them be invoked even if they are not public.
            Method sService = mNotificationManager.getClass().getDeclaredMethod("getService");
            sService.setAccessible(true);
            Object sRealService = sService.invoke(mNotificationManager);
            Method method = sRealService.getClass().getDeclaredMethod(
                    "areNotificationsEnabledForPackage", String.class, int.class);
            method.setAccessible(true);
            return (boolean) method.invoke(sRealService, pkg, uid);
        } catch (Exception e) {
            // Here any failure reports notifications as enabled, the opposite of the pre-26
            // default.
            return true;
        }
    }
}
