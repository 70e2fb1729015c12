/*
 * Keeps one app-wide wrapper around the SharedPreferences file named "winner". init creates it
 * once, getInstance hands it out, and every save goes through one shared editor that commits at
 * once. Loads read straight from the preferences with fixed or caller-given defaults.
 */
package com.eb.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 同一SharedPreferences 使用单例模式类
 */
public class PreferenceManager {
    public static final String PREFERENCE_NAME = "winner";//保存到本地的name
    private static PreferenceManager mPreferencemManager;
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor editor;

    /**
     * The constructor writes the static preferences and editor, so building another instance also
     * repoints them for the singleton.
     */
    public PreferenceManager(Context cxt) {
        mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    /**
     * Must run before any getInstance call. Later calls keep the first instance and ignore their
     * context.
     */
    public synchronized static void init(Context cxt) {
        if (mPreferencemManager == null) {
            mPreferencemManager = new PreferenceManager(cxt);
        }
    }

    public synchronized static PreferenceManager getInstance() {
        if (mPreferencemManager == null) {
            throw new RuntimeException("please init first!");
        }

        return mPreferencemManager;
    }

    /**
     * 保存String类型值
     */
    public void spSaveString(String key, String text) {
        editor.putString(key, text);
        // commit writes to disk synchronously on the calling thread, so each save blocks until the
        // write ends.
        editor.commit();
    }

    /**
     * 保存Float类型值
     */
    public void spSaveFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }
    /**
     * Missing keys read as 0, as in spLoadInt, while spLoadString returns "" and spLoadBoolean
     * returns false.
     */
    public float spLoadFloat(String key) {
        return mSharedPreferences.getFloat(key, 0);
    }

    /**
     * 取出String类型值
     */
    public String spLoadString(String key) {
        return mSharedPreferences.getString(key, "");
    }

    /**
     * 保存boolean类型值
     */
    public void spSaveBoolean(String key, Boolean isNightMode) {
        // A null Boolean throws here because it is unboxed for putBoolean.
        editor.putBoolean(key, isNightMode);
        editor.commit();
    }
    /**
     * 取出boolean类型值
     */
    public Boolean spLoadBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public Boolean spLoadBoolean(String key,boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * 保存Int类型值
     */
    public void spSaveInt(String key, int text) {
        editor.putInt(key, text);
        editor.commit();
    }
    /**
     * 取出Int类型值
     */
    public int spLoadInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    public int spLoadInt(String key,int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }
    /***
     * 清除所有数据
     */
    public void clear() {
        // Removes every key in the "winner" file, not only the keys this class wrote.
        editor.clear();
        editor.commit();
    }
}
