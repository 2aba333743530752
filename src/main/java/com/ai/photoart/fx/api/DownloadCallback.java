package com.ai.photoart.fx.api;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadCallback implements Callback {
    final PhotoProcessApi photoProcessApi;
    final ObservableEmitter<String> emitter;
    final String outPath;

    DownloadCallback(PhotoProcessApi photoProcessApi, ObservableEmitter<String> emitter, String outPath) {
        this.photoProcessApi = photoProcessApi;
        this.emitter = emitter;
        this.outPath = outPath;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
        emitter.onError(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        if (!response.isSuccessful()) {
            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
            emitter.onError(new Error(response.message()));
            return;
        }

        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
        emitter.onNext(outPath);
        emitter.onComplete();
    }
}
