/*
 * Asks the AI server for the result of one video face swap task by its id and returns the raw
 * BaseResponse for the caller to check. The service is created and the request sent only when
 * subscribed, on an io thread, and each new subscription sends a new request.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.api.AiApi;
import com.ai.photoart.fx.beans.TaskAskResponse;
import com.quametix.common.http.HttpClientProvider;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the AI server the result of a custom video face swap.
 */
public class SwapTaskRepository {
    private static volatile SwapTaskRepository instance;

    private SwapTaskRepository() {
    }

    public static SwapTaskRepository getInstance() {
        if (instance == null) {
            synchronized (SwapTaskRepository.class) {
                if (instance == null) {
                    instance = new SwapTaskRepository();
                }
            }
        }
        return instance;
    }

    public Observable<BaseResponse<TaskAskResponse>> queryVideoFaceswapResult(String taskId) {
        return Observable.defer(() -> HttpClientProvider.getInstance().getRetrofit().create(AiApi.class)
                .queryVideoFaceswapResult(taskId)).subscribeOn(Schedulers.io());
    }
}
