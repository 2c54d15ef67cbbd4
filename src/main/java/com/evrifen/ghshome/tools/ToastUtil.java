/*
 * Thin wrappers that build and show an Android toast at once; showToast fixes the duration to the
 * short length.
 */
package com.evrifen.ghshome.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts.
 */
public class ToastUtil {

    public static void showToast(Context context, String message) {
        showNormalToast(context, Toast.LENGTH_SHORT, message);
    }

    public static void showNormalToast(Context context, int duration, String message) {
        Toast.makeText(context, message, duration).show();
    }
}
