/*
 * Builds request beans from a Base64 image and per-tool settings and sends them through the
 * Retrofit PhotoToolApi, returning RxJava Observables of BaseResponse<PhotoToolResponse>. Each
 * request method starts from an error Observable and replaces it with the API call only when its
 * inputs pass the emptiness checks, so bad input reaches subscribers as onError rather than as a
 * thrown exception. Subscription and delivery both run on the io scheduler, so callers that update
 * views must switch to the main thread themselves. getInstance hands out one lazily built shared
 * instance, and reportConvertResult subscribes on its own without returning anything.
 */
package com.ai.photoart.fx.repository;

import android.text.TextUtils;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.api.PhotoToolApi;
import com.ai.photoart.fx.beans.AiRepairConfig;
import com.ai.photoart.fx.beans.AiRepairRequest;
import com.ai.photoart.fx.beans.ConvertCompressRequest;
import com.ai.photoart.fx.beans.PhotoToolRequest;
import com.ai.photoart.fx.beans.PhotoToolResponse;
import com.ai.photoart.fx.beans.RemoveObjectConfig;
import com.ai.photoart.fx.beans.RemoveObjectRequest;
import com.ai.photoart.fx.beans.SmartBeautyConfig;
import com.ai.photoart.fx.beans.SmartBeautyRequest;
import com.ai.photoart.fx.utils.ImageBase64Util;
import com.quametix.common.http.HttpClientProvider;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class ToolRepository {

    /**
     * Created on first use by getInstance and shared after that.
     */
    private static ToolRepository instance;

    /**
     * Retrofit proxy built in the constructor from the shared HttpClientProvider Retrofit; every
     * request method calls through it.
     */
    private PhotoToolApi api;

    public ToolRepository() {
        if (api == null) {
            api = HttpClientProvider.getInstance().getRetrofit().create(PhotoToolApi.class);
        }
    }

    /**
     * Double-checked creation: the outer check skips the lock once an instance exists, and the
     * inner check stops two threads that both saw null from each constructing one.
     */
    public static ToolRepository getInstance() {
        if(instance == null){
            synchronized (ToolRepository.class){
                if(instance == null){
                    instance = new ToolRepository();
                }
            }
        }
        return instance;
    }

    //智能修复
    public Observable<BaseResponse<PhotoToolResponse>> repairImage(String imgBase64Str, AiRepairConfig aiRepairConfig) {
        // Default result, returned unchanged when the image string is empty, so no network call is
        // made in that case.
        Observable<BaseResponse<PhotoToolResponse>> single = Observable.error(new Exception(StringFogHelper.decode("", "")));
        // TextUtils.isEmpty treats null and "" alike, so both take the logging path.
        if (TextUtils.isEmpty(imgBase64Str)) {
            LogUtils.logDebugWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
        } else {
            AiRepairRequest param = new AiRepairRequest();
            param.setImage(imgBase64Str);
            // The config is read only on this path, so it must be non-null whenever the image is
            // non-empty; a null config throws here synchronously instead of arriving as an
            // Observable error.
            param.setGender(aiRepairConfig.getGender());
            // Unlike the other endpoints, this one takes a decoded constant as its first argument
            // alongside the request body.
            single = api.aiRepair(StringFogHelper.decode("", ""), param);
        }
        // subscribeOn(io) runs the Retrofit call off the caller's thread, and observeOn(io)
        // delivers results there too.
        return single.observeOn(Schedulers.io()).subscribeOn(Schedulers.io());
    }

    //智能抹除
    public Observable<BaseResponse<PhotoToolResponse>> removeObject(String imgBase64Str, RemoveObjectConfig removeObjectConfig) {
        Observable<BaseResponse<PhotoToolResponse>> single = Observable.error(new Exception(StringFogHelper.decode("", "")));

        if (TextUtils.isEmpty(imgBase64Str)) {
            LogUtils.logDebugWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
        } else {
            RemoveObjectRequest param = new RemoveObjectRequest();
            param.setImage(imgBase64Str);
            // The mask file is read and encoded on the calling thread, when removeObject is
            // called, not on the io scheduler.
            param.setMask(ImageBase64Util.fileToBase64(removeObjectConfig.getMaskPath()));
            single = api.removeObject(param);
        }

        return single.observeOn(Schedulers.io()).subscribeOn(Schedulers.io());
    }

    /**
     * Picks one of four endpoints by matching toolName against a decoded prefix with 61, 62, 63 or
     * 64 appended, and sends the same image-only request to whichever one matches.
     */
    public Observable<BaseResponse<PhotoToolResponse>> processPhotoTool(String toolName, String imgBase64Str) {
        Observable<BaseResponse<PhotoToolResponse>> single = Observable.error(new Exception(StringFogHelper.decode("", "")));

        // Both the tool name and the image must be non-empty before any endpoint is chosen.
        if (TextUtils.isEmpty(toolName) || TextUtils.isEmpty(imgBase64Str)) {
            LogUtils.logDebugWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
        } else {
            PhotoToolRequest param = new PhotoToolRequest();
            param.setImage(imgBase64Str);
            // The int is appended as text, so a toolName made of the prefix followed by "61"
            // selects the first endpoint and one ending in "64" selects the fourth.
            if((StringFogHelper.decode("", "") + 61).equals(toolName)){
                single = api.requestPhotoToolFirst(param);
            }else if ((StringFogHelper.decode("", "") + 62).equals(toolName)){
                single = api.requestPhotoToolSecond(param);
            }else if ((StringFogHelper.decode("", "") + 63).equals(toolName)){
                single = api.requestPhotoToolThird(param);
            }else if ((StringFogHelper.decode("", "") + 64).equals(toolName)){
                single = api.requestPhotoToolFourth(param);
            }else {
                // A name that matches none of the four gets its own error Observable, and no
                // request is sent.
                single = Observable.error(new Exception(StringFogHelper.decode("", "")));
            }
        }

        return single.observeOn(Schedulers.io()).subscribeOn(Schedulers.io());
    }

    //AI Beautify
    public Observable<BaseResponse<PhotoToolResponse>> beautifyImage(String imgBase64Str, SmartBeautyConfig config) {
        Observable<BaseResponse<PhotoToolResponse>> single = Observable.error(new Exception(StringFogHelper.decode("", "")));
        if (TextUtils.isEmpty(imgBase64Str)) {
            LogUtils.logDebugWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
        } else {
            SmartBeautyRequest param = new SmartBeautyRequest();
            param.setImage(imgBase64Str);
            // The four beauty values are copied from the config as given, so the config must be
            // non-null when the image is present.
            param.setWhitening(config.getWhitening());
            param.setSmoothing(config.getSmoothing());
            param.setFaceLifting(config.getFaceLifting());
            param.setEyeEnlarging(config.getEyeEnlarging());
            single = api.smartBeauty(param);
        }

        return single.observeOn(Schedulers.io()).subscribeOn(Schedulers.io());

    }

    private static void handleResponse(BaseResponse response) throws Exception {

    }

    /**
     * Fire-and-forget report: it subscribes itself and passes each response to handleResponse, so
     * callers get nothing back to observe.
     */
    public void reportConvertResult(boolean success, boolean isUpdateFormat) {
        ConvertCompressRequest param = new ConvertCompressRequest();
        param.setRequest_status(success ? StringFogHelper.decode("", "") : StringFogHelper.decode("", ""));
        // The tag depends only on isUpdateFormat, and the request status depends only on success.
        param.setTag(isUpdateFormat ? StringFogHelper.decode("bxCosfofnA==\n", "") : StringFogHelper.decode("", ""));
        api.reportConvertCompress(param)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> handleResponse(response));
    }
}
