/*
 * Broadcast receiver that, whenever it is triggered, asks NetWorkUtil whether the device is
 * connected and posts the answer as a NetworkChangeEvent on the library event bus, so subscribers
 * learn the new state. The intent's contents are not read.
 */
package com.evrifen.ghshome.base.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.evrifen.ghshome.tools.NetWorkUtil;

import io.javac.ManyBlue.manager.EventManager;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    private static final String TAG = "NetworkConnectChanged";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        boolean isConnected = NetWorkUtil.isConnected(context);
        Log.i(TAG, "onReceive: 当前网络 " + isConnected);
        EventManager.getLibraryEvent().post(new NetworkChangeEvent(isConnected));
    }

    /**
     * Maps a ConnectivityManager type constant to a display label; any type other than mobile or
     * Wi-Fi returns an empty string.
     */
    private String getConnectionType(int type) {
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "3G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }
}
