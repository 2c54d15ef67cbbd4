// Replacement for the Hawk key-value store: values kept as JSON with their class in SharedPreferences.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Static store; call Hawk.init(context).build() once before use. Safe from any thread.
 */
public final class Hawk {
    private static final Gson GSON = new Gson();
    private static volatile SharedPreferences prefs;

    public static Builder init(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static <T> boolean put(String key, T value) {
        if (value == null) {
            return delete(key);
        }
        // The value is stored in plain text as class name, '@', then its JSON, with no encryption,
        // unlike Hawk, which encrypts by default; collection element types aren't recorded, so a
        // stored List of objects reads back holding Gson maps.
        return prefs.edit().putString(key, value.getClass().getName() + "@" + GSON.toJson(value)).commit();
    }

    public static <T> T get(String key) {
        return get(key, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        String stored = prefs.getString(key, null);
        if (stored == null) {
            return defaultValue;
        }
        int at = stored.indexOf('@');
        try {
            return (T) GSON.fromJson(stored.substring(at + 1), Class.forName(stored.substring(0, at)));
        } catch (ClassNotFoundException e) {
            return defaultValue;
        }
    }

    public static boolean delete(String key) {
        return prefs.edit().remove(key).commit();
    }

    public static boolean contains(String key) {
        return prefs.contains(key);
    }

    /** Opens the store. */
    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public void build() {
            prefs = this.context.getSharedPreferences("Hawk2", Context.MODE_PRIVATE);
        }
    }
}
