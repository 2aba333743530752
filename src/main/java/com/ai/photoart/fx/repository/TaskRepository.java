/*
 * Asks the AI server for the state of a generation task and returns the raw BaseResponse
 * unchecked. The request is built at subscription, inside defer, and runs on an io thread.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.api.AiApi;
import com.ai.photoart.fx.beans.TaskAskResponse;
import com.quametix.common.http.HttpClientProvider;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the AI server the state of a generation task.
 */
public class TaskRepository {
    private static volatile TaskRepository instance;

    private TaskRepository() {
    }

    public static TaskRepository getInstance() {
        if (instance == null) {
            synchronized (TaskRepository.class) {
                if (instance == null) {
                    instance = new TaskRepository();
                }
            }
        }
        return instance;
    }

    private AiApi api() {
        return HttpClientProvider.getInstance().getRetrofit().create(AiApi.class);
    }

    public Observable<BaseResponse<TaskAskResponse>> ask(String taskId, String taskUrl, String taskType) {
        // The service takes taskUrl first, then taskId and taskType, which differs from this
        // method's parameter order; keep that in mind when editing either method.
        return Observable.defer(() -> api().askTask(taskUrl, taskId, taskType))
                .subscribeOn(Schedulers.io());
    }
}
