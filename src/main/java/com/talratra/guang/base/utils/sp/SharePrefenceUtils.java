/*
 * Wraps one private SharedPreferences file, opened by name in the constructor, with typed getters
 * and setters. Getters without a default return false, 0 or an empty string for missing keys. Each
 * put or remove opens its own editor and commits synchronously, blocking the caller until the
 * write finishes.
 */
package com.talratra.guang.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefenceUtils {

    public SharedPreferences prefs;

    public SharePrefenceUtils(Context context, String sharePreferenceName) {
        // context must be non-null, and MODE_PRIVATE limits access to the calling app.
        prefs = context.getSharedPreferences(sharePreferenceName, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public float getFloat(String key) {
        return prefs.getFloat(key, 0);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    /**
     * A missing key yields "" rather than null, so an absent key and a stored empty string look
     * alike unless contains is checked.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    /**
     * Each setter commits on its own, so writing several keys costs one synchronous write per key,
     * and the commit result is discarded.
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putFloat(String key, float value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Unlike the setters, remove returns the commit result, which is true when the change was
     * written.
     */
    public boolean remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        return editor.commit();
    }

}
