// Replacement for the OkGo HTTP library: a GET (params in the query) or POST (params form-encoded) request.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;

/**
 * One request; params with a null value are left out. A 404 or 5xx reply, like a network
 * failure, reaches onError with a null body; any other reply reaches onSuccess.
 */
public class Request<T> {
    private final String url;
    private final boolean post;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

    public Request(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public Request<T> params(String key, Object value) {
        if (value != null) {
            this.params.put(key, String.valueOf(value));
        }
        return this;
    }

    public Request<T> headers(String key, String value) {
        this.builder.header(key, value);
        return this;
    }

    public void execute(final StringCallback callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(this.url).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : this.params.entrySet()) {
            if (this.post) {
                form.add(e.getKey(), e.getValue());
            } else {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        this.builder.url(urlBuilder.build());
        if (this.post) {
            this.builder.post(form.build());
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        // Only onSuccess or onError is called here, posted to the main thread; OkGo itself also
        // calls the callback's onStart before the request and onFinish after it, which this stub
        // never does.
        OkGo.getInstance().getOkHttpClient().newCall(this.builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final Response<String> r = new Response<>(null, e);
                handler.post(() -> callback.onError(r));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                int code = response.code();
                String body = response.body().string();
                if (code == 404 || code >= 500) {
                    final Response<String> r = new Response<>(null, new IOException("HTTP " + code));
                    handler.post(() -> callback.onError(r));
                } else {
                    final Response<String> r = new Response<>(body, null);
                    handler.post(() -> callback.onSuccess(r));
                }
            }
        });
    }
}
