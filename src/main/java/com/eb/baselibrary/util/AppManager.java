/*
 * Keeps one process-wide stack of Activities, created on the first getAppManager call. Activities
 * are pushed when added and removed by identity, and the newest entry counts as current.
 */
package com.eb.baselibrary.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理：基类Activity在onCreate里加入，在onDestroy里移除
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 当前Activity（最后加入的），没有时为null
     */
    public Activity currentActivity() {
        // lastElement is the top of the stack; checking isEmpty first avoids its
        // NoSuchElementException.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 移除已结束的Activity（由onDestroy调用，这里不再finish）
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
