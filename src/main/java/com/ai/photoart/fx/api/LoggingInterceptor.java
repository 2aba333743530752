/*
 * Writes one debug line before a request goes out and one after its response arrives.
 */
package com.ai.photoart.fx.api;

import com.quametix.common.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method, url, answer code and time through {@link LogUtils}.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = LoggingInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // nanoTime is monotonic, so wall-clock changes do not distort the timing.
        long start = System.nanoTime();
        LogUtils.logDebugWithTag(TAG, request.method() + " " + request.url());
        // If proceed throws, the second line is skipped and the exception propagates.
        Response response = chain.proceed(request);
        // Integer division truncates: 2,500,000 ns becomes 2 ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        LogUtils.logDebugWithTag(TAG, response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
