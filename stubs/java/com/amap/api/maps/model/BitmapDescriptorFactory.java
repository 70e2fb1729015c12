// Stand-in for the AMap 3D map SDK (the served 3dmap jar draws with native code and lacks the
// privacy calls, so it is not used; a map renderer is not rebuilt): makes marker icons, and
// getContext() gives the activity in front (followed through Application.ActivityLifecycleCallbacks
// registered when a MapView is made or on first use; before that a resumed one from
// android.app.ActivityThread), else the context of the last MapView, else the application.
package com.amap.api.maps.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Map;

public final class BitmapDescriptorFactory {
    private static WeakReference<Context> mapContext = new WeakReference<>(null);
    private static Application trackedApp;
    private static Activity front;

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(null, resId);
    }

    /**
     * Draws the view, measured at its wanted size, into a bitmap.
     */
    public static BitmapDescriptor fromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) {
            return new BitmapDescriptor(null, 0);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap, 0);
    }

    public static synchronized Context getContext() {
        Application app = currentApplication();
        track(app);
        Activity activity = front != null ? front : resumedActivity();
        if (activity != null) {
            return activity;
        }
        return mapContext.get() != null ? mapContext.get() : app;
    }

    /** Called by each new MapView. */
    public static synchronized void onMapViewCreated(Context context) {
        mapContext = new WeakReference<>(context);
        track((Application) context.getApplicationContext());
    }

    private static void track(Application app) {
        if (app == null || app == trackedApp) {
            return;
        }
        trackedApp = app;
        front = null;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                front = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                front = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                front = activity;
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
                if (front == activity) {
                    front = null;
                }
            }
        });
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static Activity resumedActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field records = threadClass.getDeclaredField("mActivities");
            records.setAccessible(true);
            for (Object record : ((Map<?, ?>) records.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                Field pausedField = record.getClass().getDeclaredField("paused");
                activityField.setAccessible(true);
                pausedField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity != null && !activity.isFinishing() && !pausedField.getBoolean(record)) {
                    return activity;
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // no activity records to look at
        }
        return null;
    }
}
