/*
 * Stand-in for the video cache proxy (not served): audio and video play straight from their
 * address, so the proxy hands the address back unchanged.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
