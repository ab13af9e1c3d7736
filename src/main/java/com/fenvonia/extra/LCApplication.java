/*
 * Keeps the running Application in a static field from onCreate on, and starts routing and push
 * there. The media cache proxy is built on its first request and reused after that.
 */
package com.fenvonia.extra;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.danikula.videocache.HttpProxyCacheServer;

import cn.jpush.android.api.JPushInterface;

public class LCApplication extends Application {

    private static LCApplication instance;

    private HttpProxyCacheServer proxy;

    /**
     * null until onCreate has run.
     */
    public static LCApplication getInstance() {
        return instance;
    }

    /**
     * The cache proxy that audio and video play through.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // Throws ClassCastException unless the manifest's application class is LCApplication.
        LCApplication app = (LCApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ARouter.init(this);
        JPushInterface.init(this);
    }
}
