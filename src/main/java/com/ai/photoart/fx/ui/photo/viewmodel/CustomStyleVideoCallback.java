/*
 * Receives the outcome of the video download started by
 * PhotoStyleViewModel.handleCustomStyleResponse and turns it into that view model's result or
 * error LiveData. A failed call posts error code -1, and a completed call posts a result for the
 * local file path given at construction.
 */
package com.ai.photoart.fx.ui.photo.viewmodel;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class CustomStyleVideoCallback implements Callback {

    final PhotoStyleViewModel viewModel;
    final CustomStyle style;
    final String path;

    CustomStyleVideoCallback(PhotoStyleViewModel viewModel, CustomStyle style, String path) {
        this.viewModel = viewModel;
        this.style = style;
        this.path = path;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        viewModel.postError(style, -1);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // The response is not read here. The result only carries the path the download was told to
        // write to, and postResult uses postValue, so this may run off the main thread.
        PhotoStyleParamsResult styleParamsResult = new PhotoStyleParamsResult(style, path);
        viewModel.postResult(style, styleParamsResult);
    }
}
