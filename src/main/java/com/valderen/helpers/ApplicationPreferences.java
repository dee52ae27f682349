package com.valderen.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and the logged-in officer's profile, kept as strings in one
 * SharedPreferences file.
 */
public class ApplicationPreferences {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("valderen", Context.MODE_PRIVATE);
    }

    public static void setValue(String key, String value, Context context) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getValue(String key, String defaultValue, Context context) {
        return preferences(context).getString(key, defaultValue);
    }

    /**
     * An absent key reads as "".
     */
    public static String getValue(String key, Context context) {
        return getValue(key, "", context);
    }

    public static void clearAll(Context context) {
        preferences(context).edit().clear().apply();
    }
}
