// Replacement for the OkGo HTTP library: requests handed on to OkHttp, callbacks on the main looper.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.Request;

import okhttp3.OkHttpClient;

/**
 * Entry point: init once from the Application, then build requests with get/post.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private OkHttpClient client;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        this.client = new OkHttpClient();
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return this.client;
    }

    public static <T> Request<T> get(String url) {
        return new Request<>(url, false);
    }

    public static <T> Request<T> post(String url) {
        return new Request<>(url, true);
    }
}
