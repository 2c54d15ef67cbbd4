// Stand-in for the Umeng analytics SDK: records nothing, only logs.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Page and event calls land in the log.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }
}
