package com.zalreren.mmtcs.mmtcsportal.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's session store: one SharedPreferences file holding the login fields.
 */
public class AppPreference {
    private static final String PREF_NAME = "mmtcs_portal";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringPreference(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    /**
     * The session token is written with setStringPreference, so it is read from the same store.
     */
    public static String getTokenPreference(Context context, String key) {
        return getStringPreference(context, key);
    }

    public static void setStringPreference(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void clearAllPreferences(Context context) {
        preferences(context).edit().clear().apply();
    }
}
