/*
 * Stand-in for okhttputils (not served): the GET download that the app's callers use, done with
 * okhttp3. The callback hears of start, progress, the saved file or the error on the main thread.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder(client);
    }
}
