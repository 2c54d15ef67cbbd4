/*
 * Network checks based on ConnectivityManager's active network.
 */
package com.evrifen.ghshome.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class NetWorkUtil {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, as in airplane mode, info is null, so the result is false.
        return info != null && info.isConnected();
    }

    /**
     * Like isConnected, but tells the user when there is no network.
     */
    public static boolean checkNetworkState(Context context) {
        // Only the failing case shows a toast; callers just read the boolean.
        if (isConnected(context)) {
            return true;
        }
        ToastUtil.showToast(context, "网络不可用，请检查网络设置");
        return false;
    }
}
