/*
 * Builds one OkHttp client with its own cookie store and one Retrofit instance on top of it, made
 * on first use by getInstance and shared across the app. OkHttp writes cookies from responses and
 * reads them for requests through the cookie jar, while getCookie reads the same list from other
 * threads, so every access locks the list.
 */
package com.fenvonia.extra.http;

import android.content.Context;

import com.fenvonia.extra.constant.BaseConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app: service paths are relative to BaseConstant.BASE_URL, bodies
 * are JSON (Gson), calls are RxJava Observables, and the server's session cookie is kept for all
 * later calls.
 */
public class HttpMethod {

    private static HttpMethod instance;

    private final Retrofit retrofit;

    /**
     * Every kept cookie is sent with every request, whatever its host or path, and at most one
     * cookie is kept per name.
     */
    private final List<Cookie> cookies = new ArrayList<>();

    private HttpMethod() {
        // A call fails, reaching the subscriber's onError, after 15 s without a connection or 30 s
        // without data.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                        synchronized (cookies) {
                            for (Cookie cookie : list) {
                                // The old cookie of that name goes first, so a new JSESSIONID
                                // replaces the old one instead of both being sent.
                                removeCookie(cookie.name());
                                cookies.add(cookie);
                            }
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        synchronized (cookies) {
                            // A copy, so later saves don't change the list OkHttp is using.
                            return new ArrayList<>(cookies);
                        }
                    }
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BaseConstant.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * synchronized so that concurrent first calls still build a single client and cookie list.
     */
    public static synchronized HttpMethod getInstance(Context context) {
        if (instance == null) {
            instance = new HttpMethod();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * The value of the kept cookie with this name, or null.
     */
    public String getCookie(String name) {
        synchronized (cookies) {
            for (Cookie cookie : cookies) {
                if (cookie.name().equals(name)) {
                    return cookie.value();
                }
            }
        }
        return null;
    }

    private void removeCookie(String name) {
        // Runs backwards so that removing an element doesn't skip the one after it; the caller
        // holds the lock on cookies.
        for (int i = cookies.size() - 1; i >= 0; i--) {
            if (cookies.get(i).name().equals(name)) {
                cookies.remove(i);
            }
        }
    }
}
