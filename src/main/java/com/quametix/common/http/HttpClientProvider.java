/*
 * Holds one lazily created provider, and inside it a lazily built Retrofit whose OkHttp client has
 * 60-second timeouts and a TokenInterceptor. getRetrofit builds that Retrofit on first use from
 * the current base URL. setBaseUrl clears the cached instance so the next getRetrofit call builds
 * a new one with the new address.
 */
package com.quametix.common.http;

import com.quametix.common.http.interceptor.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the app server: Gson bodies, RxJava2 calls, the token/header interceptor.
 * The server address is a setting: {@link #setBaseUrl(String)} or the system property {@code app.server.url}.
 */
public class HttpClientProvider {
    public static final String BASE_URL_PROPERTY = "app.server.url";
    private static final long TIMEOUT_SECONDS = 60;

    /**
     * volatile lets the double-checked creation in getInstance publish a fully constructed object.
     */
    private static volatile HttpClientProvider instance;
    private static String baseUrl;

    private Retrofit retrofit;

    private HttpClientProvider() {
    }

    public static HttpClientProvider getInstance() {
        if (instance == null) {
            synchronized (HttpClientProvider.class) {
                if (instance == null) {
                    instance = new HttpClientProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Locks the provider instance, the same lock getRetrofit holds, so the cache cannot be cleared
     * in the middle of a build. Retrofit objects already handed out keep the old URL.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        HttpClientProvider current = instance;
        if (current != null) {
            synchronized (current) {
                current.retrofit = null;
            }
        }
    }

    public static String getBaseUrl() {
        if (baseUrl != null) {
            return baseUrl;
        }
        // A value from setBaseUrl wins; otherwise the system property is read on each build, with
        // a local address as the default. Retrofit rejects a base URL whose path does not end in
        // '/'.
        return System.getProperty(BASE_URL_PROPERTY, "http://localhost/");
    }

    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
