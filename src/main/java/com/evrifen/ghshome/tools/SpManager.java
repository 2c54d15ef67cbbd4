/*
 * Opens the app-private SharedPreferences file of the given name; each getInstance call builds a
 * new wrapper around that file instead of reusing one.
 */
package com.evrifen.ghshome.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SharedPreferences file of one name.
 */
public class SpManager {
    private final SharedPreferences sp;

    private SpManager(Context context, String name) {
        this.sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SpManager getInstance(Context context, String name) {
        return new SpManager(context, name);
    }
}
