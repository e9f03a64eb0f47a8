/*
 * Wraps one private SharedPreferences file, ra_prefs, behind a lazily created singleton. Every
 * writer goes through put, which picks the typed setter from the value's runtime type and saves
 * with apply. Readers go straight to the preferences.
 */
package com.pelvivio.awo.mobile.ra.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvivio.awo.mobile.ra.RAApplication;

/**
 * The app's one SharedPreferences store (login state, sync flags, cached JSON, first-launch flags).
 */
public class PrefsUtils {

    private static PrefsUtils instance;
    /**
     * Kept so getInstance can tell whether the singleton belongs to the current application.
     */
    private final Context context;
    private final SharedPreferences prefs;

    private PrefsUtils(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("ra_prefs", Context.MODE_PRIVATE);
    }

    /** The store of the running application (a new application, as in each test, gets its own). */
    public static synchronized PrefsUtils getInstance() {
        RAApplication app = RAApplication.getInstance();
        // A new instance is created when there is none or when the application object has changed.
        if (instance == null || instance.context != app) {
            instance = new PrefsUtils(app);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /** Stores the value under the type it has: String, Boolean, Integer, Long or Float. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // The order matters only for null, which removes the key. Any other type is stored as its
        // toString text, so a Double 2.5 becomes the string "2.5".
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, but reads on the same preferences see the new
        // value at once.
        editor.apply();
    }

    public void putValue(String key, Object value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        // A null string removes the key instead of storing null.
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
