/*
 * Retrofit interface for the photo tools. Every call except reportConvertCompress yields a
 * PhotoToolResponse. aiRepair takes its path at call time; every other method posts to a fixed
 * path.
 */
package com.ai.photoart.fx.api;

import com.ai.photoart.fx.beans.AiRepairRequest;
import com.ai.photoart.fx.beans.ConvertCompressRequest;
import com.ai.photoart.fx.beans.PhotoToolRequest;
import com.ai.photoart.fx.beans.PhotoToolResponse;
import com.ai.photoart.fx.beans.RemoveObjectRequest;
import com.ai.photoart.fx.beans.SmartBeautyRequest;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Endpoints of the one-shot photo tools of the AI server.
 */
public interface PhotoToolApi {

    @POST
    Observable<BaseResponse<PhotoToolResponse>> aiRepair(@Url String urlPath, @Body AiRepairRequest request);

    @POST("api/v1/tool/remove_object")
    Observable<BaseResponse<PhotoToolResponse>> removeObject(@Body RemoveObjectRequest request);

    /**
     * The four requestPhotoTool methods share PhotoToolRequest and differ only in path: First
     * enhance, Second upscale, Third remove_bg, Fourth colorize.
     */
    @POST("api/v1/tool/enhance")
    Observable<BaseResponse<PhotoToolResponse>> requestPhotoToolFirst(@Body PhotoToolRequest request);

    @POST("api/v1/tool/upscale")
    Observable<BaseResponse<PhotoToolResponse>> requestPhotoToolSecond(@Body PhotoToolRequest request);

    @POST("api/v1/tool/remove_bg")
    Observable<BaseResponse<PhotoToolResponse>> requestPhotoToolThird(@Body PhotoToolRequest request);

    @POST("api/v1/tool/colorize")
    Observable<BaseResponse<PhotoToolResponse>> requestPhotoToolFourth(@Body PhotoToolRequest request);

    @POST("api/v1/tool/smart_beauty")
    Observable<BaseResponse<PhotoToolResponse>> smartBeauty(@Body SmartBeautyRequest request);

    /**
     * The response's data is typed Object, so its content is not read as a specific type.
     */
    @POST("api/v1/tool/convert_report")
    Observable<BaseResponse<Object>> reportConvertCompress(@Body ConvertCompressRequest request);
}
