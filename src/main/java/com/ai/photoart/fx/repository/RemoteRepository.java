/*
 * Sends the two custom video face swap requests to the AI server. Each wraps the Retrofit call in
 * Observable.defer with subscribeOn(Schedulers.io()), so every subscription sends a new request
 * from an io thread. The raw BaseResponse is returned unchecked.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.api.AiApi;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.beans.VideoSignUrlResponse;
import com.quametix.common.http.HttpClientProvider;
import com.quametix.common.http.beans.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Custom video face swap requests of the AI server: upload url of a template and the swap task.
 */
public class RemoteRepository {
    private static volatile RemoteRepository instance;

    private RemoteRepository() {
    }

    public static RemoteRepository getInstance() {
        if (instance == null) {
            synchronized (RemoteRepository.class) {
                if (instance == null) {
                    instance = new RemoteRepository();
                }
            }
        }
        return instance;
    }

    /**
     * A new service proxy is made from the shared Retrofit for each request.
     */
    private AiApi api() {
        return HttpClientProvider.getInstance().getRetrofit().create(AiApi.class);
    }

    public Observable<BaseResponse<VideoSignUrlResponse>> getVideoSignUrl(String format) {
        return Observable.defer(() -> api().getVideoSignUrl(format)).subscribeOn(Schedulers.io());
    }

    /**
     * The map is filled at call time; upload_url and detect_task_id are the keys sent with the
     * request.
     */
    public Observable<BaseResponse<TaskCreateResponse>> createFaceSwapTask(String uploadUrl, String detectTaskId) {
        Map<String, Object> params = new HashMap<>();
        params.put("upload_url", uploadUrl);
        params.put("detect_task_id", detectTaskId);
        return Observable.defer(() -> api().createFaceSwapTask(params)).subscribeOn(Schedulers.io());
    }
}
