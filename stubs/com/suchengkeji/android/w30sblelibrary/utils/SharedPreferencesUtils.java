/*
 * Stand-in for the watch library's SharedPreferencesUtils, which no package registry serves:
 * typed values in one preferences file.
 */
package com.suchengkeji.android.w30sblelibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    /**
     * The stored value of the default's type (String, Integer, Boolean, Float, Long), else the default.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) return sp.getString(key, (String) defaultObject);
        if (defaultObject instanceof Integer) return sp.getInt(key, (Integer) defaultObject);
        if (defaultObject instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultObject);
        if (defaultObject instanceof Float) return sp.getFloat(key, (Float) defaultObject);
        if (defaultObject instanceof Long) return sp.getLong(key, (Long) defaultObject);
        return defaultObject;
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) editor.putInt(key, (Integer) object);
        else if (object instanceof Boolean) editor.putBoolean(key, (Boolean) object);
        else if (object instanceof Float) editor.putFloat(key, (Float) object);
        else if (object instanceof Long) editor.putLong(key, (Long) object);
        else editor.putString(key, (String) object);
        editor.apply();
    }
}
