/*
 * Reads and writes strings in one private SharedPreferences file, which is opened again through
 * the given Context on every call.
 */
package com.jaltedor.haoxue.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (user_id, phone, user_nice, pro, ...), all kept as strings.
 */
public class SpUtils {

    private static final String FILE_NAME = "haoxue";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void put(Context context, String key, Object value) {
        // Every value is stored through String.valueOf, so a null becomes "null" and numbers must
        // be parsed back by the reader. apply saves in the background.
        sp(context).edit().putString(key, String.valueOf(value)).apply();
    }
}
