/*
 * Retrofit interface for the AI server. Each call returns an RxJava Observable wrapping
 * BaseResponse, and nothing is sent until that Observable is subscribed. Fixed paths resolve
 * against the Retrofit base URL; methods taking @Url get their path from the caller at call time.
 * Map bodies are serialized key by key as given, so the compiler checks neither their keys nor
 * their value types.
 */
package com.ai.photoart.fx.api;

import com.ai.photoart.fx.beans.AiAvatarRequest;
import com.ai.photoart.fx.beans.AiAvatarResponse;
import com.ai.photoart.fx.beans.CustomSwapRequest;
import com.ai.photoart.fx.beans.FaceAnalysisRequest;
import com.ai.photoart.fx.beans.FaceAnalysisResponse;
import com.ai.photoart.fx.beans.PhotoStyleRequest;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.beans.RemoveWatermarkRequest;
import com.ai.photoart.fx.beans.RemoveWatermarkResponse;
import com.ai.photoart.fx.beans.TaskAskResponse;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.beans.TaskCreditsResponse;
import com.ai.photoart.fx.beans.UploadImageRequest;
import com.ai.photoart.fx.beans.UploadImageResponse;
import com.ai.photoart.fx.beans.VideoSignUrlResponse;
import com.quametix.common.http.beans.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Endpoints of the AI server: image upload, face analysis, style/avatar/swap generation and generation tasks.
 */
public interface AiApi {

    /**
     * Sends an UploadImageRequest and receives an UploadImageResponse.
     */
    @POST("api/v1/image/upload")
    Observable<BaseResponse<UploadImageResponse>> uploadImage(@Body UploadImageRequest request);

    /**
     * Same request and response types as uploadImage; only the path differs.
     */
    @POST("api/v1/image/upload_msg")
    Observable<BaseResponse<UploadImageResponse>> uploadImageWithMsg(@Body UploadImageRequest request);

    @POST("api/v1/face/analysis")
    Observable<BaseResponse<FaceAnalysisResponse>> faceAnalysis(@Body FaceAnalysisRequest request);

    @POST("api/v1/avatar/generate")
    Observable<BaseResponse<AiAvatarResponse>> aiAvatar(@Body AiAvatarRequest request);

    /**
     * Returns a PhotoStyleResponse, the same result type as photoStyle, predictBaby, coupleStyle
     * and generatePhotoStyle.
     */
    @POST("api/v1/swap/custom")
    Observable<BaseResponse<PhotoStyleResponse>> customSwap(@Body CustomSwapRequest request);

    /**
     * Applies a style; the path comes from the business config.
     */
    @POST
    Observable<BaseResponse<PhotoStyleResponse>> photoStyle(@Url String urlPath, @Body PhotoStyleRequest request);

    @POST("api/v1/image/remove_watermark")
    Observable<BaseResponse<RemoveWatermarkResponse>> removeWatermark(@Body RemoveWatermarkRequest request);

    /**
     * Uploads a file; the data is the file's remote url.
     */
    @Multipart
    @POST("api/v1/file/upload")
    Observable<BaseResponse<String>> uploadFile(@Part MultipartBody.Part file);

    /**
     * Free-form map body; the caller must supply the field names the server expects.
     */
    @POST("api/v1/baby/predict")
    Observable<BaseResponse<PhotoStyleResponse>> predictBaby(@Body Map<String, Object> params);

    @POST("api/v1/couple/generate")
    Observable<BaseResponse<PhotoStyleResponse>> coupleStyle(@Body Map<String, Object> params);

    @POST("api/v1/video/photo_style")
    Observable<BaseResponse<PhotoStyleResponse>> generatePhotoStyle(@Body Map<String, Object> params);

    /**
     * Asks the state of a task at the path the create call returned.
     */
    @GET
    Observable<BaseResponse<TaskAskResponse>> askTask(@Url String urlPath, @Query("task_id") String taskId,
                                                      @Query("task_type") String taskType);

    /**
     * Map body again; the result is a TaskCreditsResponse.
     */
    @POST("api/v1/video/credits")
    Observable<BaseResponse<TaskCreditsResponse>> getVideoCredits(@Body Map<String, Object> params);

    /**
     * Creates a video task; the returned TaskCreateResponse is what a later askTask call needs.
     */
    @POST("api/v1/video/create")
    Observable<BaseResponse<TaskCreateResponse>> createVideoTask(@Body Map<String, Object> params);

    /**
     * Retrofit omits a null query value, so a null format sends no format parameter.
     */
    @GET("api/v1/video/sign_url")
    Observable<BaseResponse<VideoSignUrlResponse>> getVideoSignUrl(@Query("format") String format);

    /**
     * Face-swap tasks have their own create path but share TaskCreateResponse with
     * createVideoTask.
     */
    @POST("api/v1/video/faceswap/create")
    Observable<BaseResponse<TaskCreateResponse>> createFaceSwapTask(@Body Map<String, Object> params);

    /**
     * Reads face-swap results from a fixed path with only task_id, unlike askTask, which also
     * takes a path and a task_type.
     */
    @GET("api/v1/video/faceswap/result")
    Observable<BaseResponse<TaskAskResponse>> queryVideoFaceswapResult(@Query("task_id") String taskId);
}
