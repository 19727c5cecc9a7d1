/*
 * Wraps one private SharedPreferences file named app_pref behind a lazily created process-wide
 * instance, with get and set overloads for booleans, ints and strings. Reads return the supplied
 * default when a key is absent. Writes go through apply, so they reach disk asynchronously while
 * later reads in the same process already see them.
 */
package com.common.module.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's flags and stored values (service switch, consent, purchase, ad data) in one
 * SharedPreferences file.
 */
public class AppPref {
    private static AppPref instance;
    private final SharedPreferences prefs;

    private AppPref(Context context) {
        // The application context is taken, so keeping the instance does not hold on to a calling
        // activity.
        prefs = context.getApplicationContext().getSharedPreferences("app_pref", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls create one instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized AppPref getInstance(Context context) {
        if (instance == null) {
            instance = new AppPref(context);
        }
        return instance;
    }

    /**
     * A key stored as another type makes SharedPreferences throw ClassCastException rather than
     * return the default.
     */
    public boolean getValue(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getValue(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String getValue(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void setValue(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void setValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
