/*
 * Part of the okhttputils stand-in (see OkHttpUtils): builds a GET request and runs it.
 */
package com.zhy.http.okhttp.builder;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetBuilder {
    private final OkHttpClient client;
    private String url;

    public GetBuilder(OkHttpClient client) {
        this.client = client;
    }

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Returns the builder itself; the library's build() returns a separate request call object.
     */
    public GetBuilder build() {
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Request request = new Request.Builder().url(url).build();
        // The id is always 0 here; the library's builder can set one through id().
        final int id = 0;
        callback.onBefore(request, id);
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                        callback.onAfter(id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, id, main);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                            callback.onAfter(id);
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
