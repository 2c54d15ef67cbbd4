package com.evrifen.ghshome.base;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.evrifen.ghshome.ReadConfigInfoThread;
import com.evrifen.ghshome.base.network.NetworkConnectChangedReceiver;
import com.evrifen.ghshome.models.justtalk.JCManager;
import com.evrifen.ghshome.tools.PubUtil;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;

/**
 * The application: sets up the HTTP client and storage, loads the endpoint settings on a
 * background thread, records the screen width, starts the call client and listens for network changes.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OkGo.getInstance().init(this);
        Hawk.init(this).build();
        new Thread(new ReadConfigInfoThread(this), "ReadConfigInfoThread").start();
        PubUtil.ScreenWidth = getResources().getDisplayMetrics().widthPixels;
        JCManager.getInstance().initialize(this);
        registerReceiver(new NetworkConnectChangedReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
