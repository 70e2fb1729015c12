// Stand-in for the Aliyun phone-number one-key sign-in SDK (not served; a carrier sign-in service
// is not rebuilt): getActivity() gives the activity in front. It follows activities through
// Application.ActivityLifecycleCallbacks, registered on first use; until one has been seen, it
// picks a resumed one from android.app.ActivityThread's records.
package com.mobile.auth.gatewayauth.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.Map;

public class ReflectionUtils {
    private static Application trackedApp;
    private static Activity current;

    public static synchronized Activity getActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Application app = (Application) threadClass.getMethod("currentApplication").invoke(null);
            if (app != null && app != trackedApp) {
                trackedApp = app;
                current = null;
                app.registerActivityLifecycleCallbacks(new Tracker());
            }
            if (current != null) {
                return current;
            }
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field records = threadClass.getDeclaredField("mActivities");
            records.setAccessible(true);
            Activity any = null;
            for (Object record : ((Map<?, ?>) records.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                Field pausedField = record.getClass().getDeclaredField("paused");
                activityField.setAccessible(true);
                pausedField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                if (!pausedField.getBoolean(record)) {
                    return activity;
                }
                any = activity;
            }
            return any;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return current;
        }
    }

    private static class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            current = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            current = activity;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            current = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (current == activity) {
                current = null;
            }
        }
    }
}
