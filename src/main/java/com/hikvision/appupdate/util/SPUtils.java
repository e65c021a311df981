/*
 * Keeps values in the private app_update_config preferences. put chooses the setter by the value's
 * class and get chooses the getter by the default's class, so a key must be read with a default of
 * the type it was stored as.
 */
package com.hikvision.appupdate.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The update library's own preferences: values are stored and read back by the type of the given
 * value or default (String, Integer, Boolean, Float, Long).
 */
public class SPUtils {
    private static final String FILE_NAME = "app_update_config";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types fall back to their string form: null is stored as "null", and a Double
            // 1.5 as "1.5".
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = preferences(context);
        if (defaultObject instanceof Integer) {
            // A key stored with another type makes the getter throw ClassCastException, for
            // example a Long value read with an Integer default.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        }
        // A null default, or a default of an unlisted type such as Double, gives null even when
        // the key exists.
        return null;
    }
}
