/*
 * Sends the AI server's task requests and image uploads. Each call builds its parameter map at
 * once, then wraps the request in Observable.defer with subscribeOn(Schedulers.io()). Nothing is
 * sent until subscription, the request runs on an io thread, and every subscription sends it
 * again. Only the upload turns the response into its data and raises an ErrorCodeException on
 * failure; the other calls hand the raw BaseResponse to the caller to check.
 */
package com.ai.photoart.fx.repository;

import android.text.TextUtils;

import com.ai.photoart.fx.api.AiApi;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.beans.TaskCreditsResponse;
import com.ai.photoart.fx.exception.ErrorCodeException;
import com.quametix.common.http.HttpClientProvider;
import com.quametix.common.http.beans.BaseResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Task based requests of the AI server: file upload, baby prediction, couple styles, photo/text to video.
 */
public class PhotoRepository {
    private static volatile PhotoRepository instance;

    private PhotoRepository() {
    }

    /**
     * Double-checked locking: the volatile field lets a thread that sees it set also see a fully
     * built instance, and the lock ensures only one instance is made.
     */
    public static PhotoRepository getInstance() {
        if (instance == null) {
            synchronized (PhotoRepository.class) {
                if (instance == null) {
                    instance = new PhotoRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the service from the shared Retrofit on each call. Since this runs inside defer, it
     * happens at subscription time.
     */
    private AiApi api() {
        return HttpClientProvider.getInstance().getRetrofit().create(AiApi.class);
    }

    /**
     * Uploads a local image; emits its remote url ("" when there is no image).
     */
    public Observable<String> uploadImage(String imagePath) {
        // An empty or null path skips the request and emits "" at once, on the subscribing thread,
        // because no subscribeOn is applied to this branch.
        if (TextUtils.isEmpty(imagePath)) {
            return Observable.just("");
        }
        return Observable.defer(() -> {
            File file = new File(imagePath);
            // The file is read as the request body when the request is sent; the part is named
            // "file" and carries the local file name.
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            return api().uploadFile(MultipartBody.Part.createFormData("file", file.getName(), body));
        }).map(PhotoRepository::requireData).subscribeOn(Schedulers.io());
    }

    private static String requireData(BaseResponse<String> response) throws ErrorCodeException {
        // A success flag alone isn't enough: an empty or null url also counts as a failure.
        if (response != null && response.isSuccess() && !TextUtils.isEmpty(response.getData())) {
            return response.getData();
        }
        // A null response is reported with code -1, otherwise with the server's code.
        throw new ErrorCodeException(ErrorCode.wrap(response == null ? -1 : response.getCode()), false);
    }

    public Observable<BaseResponse<PhotoStyleResponse>> predictBaby(String motherImageUrl, String fatherImageUrl,
                                                                    String motherSkinTone, String fatherSkinTone,
                                                                    String gender) {
        // The keys are the field names sent with the request; the map is read only when the
        // deferred request runs.
        Map<String, Object> params = new HashMap<>();
        params.put("mother_image_url", motherImageUrl);
        params.put("father_image_url", fatherImageUrl);
        params.put("mother_skin_tone", motherSkinTone);
        params.put("father_skin_tone", fatherSkinTone);
        params.put("gender", gender);
        return Observable.defer(() -> api().predictBaby(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<PhotoStyleResponse>> requestCoupleStyle(String businessType, String styleId,
                                                                           String maleImageUrl, String femaleImageUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("business_type", businessType);
        params.put("style_id", styleId);
        params.put("male_image_url", maleImageUrl);
        params.put("female_image_url", femaleImageUrl);
        return Observable.defer(() -> api().coupleStyle(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<PhotoStyleResponse>> generatePhotoStyle(String businessType, String styleId,
                                                                           String imageUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("business_type", businessType);
        params.put("style_id", styleId);
        params.put("image_url", imageUrl);
        return Observable.defer(() -> api().generatePhotoStyle(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<TaskCreditsResponse>> getVideoCredits(String resolution, int duration) {
        Map<String, Object> params = new HashMap<>();
        params.put("resolution", resolution);
        params.put("duration", duration);
        return Observable.defer(() -> api().getVideoCredits(params)).subscribeOn(Schedulers.io());
    }

    /**
     * Unlike the upload, none of these task calls checks isSuccess, so a failed task arrives as a
     * BaseResponse carrying the server's code.
     */
    public Observable<BaseResponse<TaskCreateResponse>> createVideoTask(String businessType, String styleId, String imageUrl,
                                                                        String prompt, String aspectRatio,
                                                                        String resolution, int duration) {
        Map<String, Object> params = new HashMap<>();
        params.put("business_type", businessType);
        params.put("style_id", styleId);
        params.put("image_url", imageUrl);
        params.put("prompt", prompt);
        params.put("aspect_ratio", aspectRatio);
        params.put("resolution", resolution);
        params.put("duration", duration);
        return Observable.defer(() -> api().createVideoTask(params)).subscribeOn(Schedulers.io());
    }
}
