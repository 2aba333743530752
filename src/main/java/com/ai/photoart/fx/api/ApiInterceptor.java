/*
 * Sets an Accept-Language header on every request that passes through this OkHttp interceptor.
 */
package com.ai.photoart.fx.api;

import android.text.TextUtils;

import com.ai.photoart.fx.common.AppConfig;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the user's language to the config server's requests.
 */
public class ApiInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String language = AppConfig.getLanguage();
        // A null or empty app language falls back to the device locale's language code.
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        // header() replaces any Accept-Language value already on the request.
        Request request = chain.request().newBuilder()
                .header("Accept-Language", language)
                .build();
        return chain.proceed(request);
    }
}
