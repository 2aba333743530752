/*
 * Builds request beans for the AI image endpoints and turns each into an RxJava Observable from a
 * Retrofit AiApi proxy made once in the shared singleton. The request methods share one path. They
 * check the required inputs, and on missing input they log and hand back an Observable that only
 * errors, so no request is sent. Otherwise they fill a request bean, call the matching AiApi
 * method, and put both subscription and observation on the io scheduler. The HTTP call starts only
 * when a caller subscribes. The avatar, swap and style requests also tell EventTracker that a
 * request started.
 */
package com.ai.photoart.fx.repository;

import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.api.AiApi;
import com.ai.photoart.fx.beans.AiAvatarRequest;
import com.ai.photoart.fx.beans.AiAvatarResponse;
import com.ai.photoart.fx.beans.CustomSwapRequest;
import com.ai.photoart.fx.beans.FaceAnalysisRequest;
import com.ai.photoart.fx.beans.FaceAnalysisResponse;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRequest;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.beans.RemoveWatermarkRequest;
import com.ai.photoart.fx.beans.RemoveWatermarkResponse;
import com.ai.photoart.fx.beans.UploadImageRequest;
import com.ai.photoart.fx.beans.UploadImageResponse;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.quametix.common.http.HttpClientProvider;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.ai.photoart.fx.common.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: AI接口请求
 */
public class AiRequestRepository {
    /**
     * Lazily created shared instance. It is set only inside getInstance.
     */
    private static AiRequestRepository instance = null;
    /**
     * Retrofit proxy for AiApi. Every request method below sends through it.
     */
    private AiApi api;

    public AiRequestRepository() {
        if (api == null) {
            // Built from the shared Retrofit client, so base URL, converters and the call adapter
            // that allows Observable return types all come from that client's setup.
            api = HttpClientProvider.getInstance().getRetrofit().create(AiApi.class);
        }
    }

    /**
     * Double-checked lazy creation. The unlocked check skips the lock once the instance exists,
     * and the locked check keeps two racing threads from both creating one.
     */
    public static AiRequestRepository getInstance() {
        if (null == instance) {
            synchronized (AiRequestRepository.class) {
                if (null == instance) {
                    instance = new AiRequestRepository();
                }
            }
        }
        return instance;
    }


    /**
     * Uploads a Base64 image together with a message through the AiApi endpoint that takes one.
     * The result starts as an error Observable and is replaced only when the image string is
     * non-empty, so a null or empty image yields onError without a network call. msg is sent as
     * given, even when null or empty.
     */
    public Observable<BaseResponse<UploadImageResponse>> uploadImage(String imgBase64Str, String msg) {
        Observable<BaseResponse<UploadImageResponse>> upstream = Observable.error(new Exception(StringFogHelper.decode(
               "",""
        )));
        if (TextUtils.isEmpty(imgBase64Str)) {
            LogUtils.logDebugWithTag(StringFogHelper.decode(
                   "",""
            ), StringFogHelper.decode(
                   "",""
            ));
        } else {
            UploadImageRequest request = new UploadImageRequest();
            request.setImage(imgBase64Str);
            request.setMsg(msg);
            upstream = api.uploadImageWithMsg(request);
        }

        // subscribeOn(io) runs the subscription, and with it the HTTP call, on an io thread.
        // observeOn(io) keeps downstream callbacks there too, so callers that touch views must add
        // their own switch to the main thread.
        return upstream.observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
    }


    /**
     * 生成指定图片风格
     */
    public Observable<BaseResponse<AiAvatarResponse>> generateAvatar(String gender, String skinTone, String styleType,
                                                               String extraData, String imageId) {
        // Gender, skin tone, style type and image id are all required. Only extraData may be null
        // or empty, and it is sent as given.
        Observable<BaseResponse<AiAvatarResponse>> upstream;
        if (TextUtils.isEmpty(gender) || TextUtils.isEmpty(skinTone) || TextUtils.isEmpty(styleType)
                || TextUtils.isEmpty(imageId)
        ) {
            LogUtils.logDebugWithTag(StringFogHelper.decode(
                   "",""
            ), StringFogHelper.decode(
                   "",""
            ));
            upstream = Observable.error(new Exception(StringFogHelper.decode(
                   "",""
            )));
        } else {
            AiAvatarRequest request = new AiAvatarRequest();
            request.setImage_id(imageId);
            request.setGender(gender);
            request.setSkin_tone(skinTone);
            request.setStyle_type(styleType);
            request.setExtra_data(extraData);

            // Recorded before the Observable is returned, so a start is counted even if nobody
            // subscribes or the call later fails. The upload, analysis and watermark methods never
            // record it.
            EventTracker.getInstance().onRequestStart();

            upstream = api.aiAvatar(request);
        }

        return upstream.observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Both ids must be non-empty. targetImageId goes into the target field and faceImageId into
     * the plain image field, so swapping the arguments sends the images in the wrong roles. The
     * response type is shared with applyStyle.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> swapFace(String targetImageId, String faceImageId) {
        Observable<BaseResponse<PhotoStyleResponse>> upstream;
        if (TextUtils.isEmpty(targetImageId) || TextUtils.isEmpty(faceImageId)
        ) {
            LogUtils.logDebugWithTag(StringFogHelper.decode(
                   "",""
            ), StringFogHelper.decode(
                   "",""
            ));
            upstream = Observable.error(new Exception(StringFogHelper.decode(
                   "",""
            )));
        } else {
            CustomSwapRequest request = new CustomSwapRequest();
            request.setTarget_image_id(targetImageId);
            request.setImage_id(faceImageId);

            EventTracker.getInstance().onRequestStart();

            upstream = api.customSwap(request);
        }

        return upstream.observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Sends a style request for businessType with images from photoBeanList. A blank type, a blank
     * style id, or a null or empty list ends in an error Observable.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> applyStyle(String businessType, String styleId,
                                                             List<PhotoBean> photoBeanList
    ) {
        Observable<BaseResponse<PhotoStyleResponse>> upstream;
        if (TextUtils.isEmpty(businessType) || TextUtils.isEmpty(styleId) || photoBeanList == null
                || photoBeanList.isEmpty()
        ) {
            LogUtils.logDebugWithTag(StringFogHelper.decode(
                   "",""
            ), StringFogHelper.decode(
                   "",""
            ));
            upstream = Observable.error(new Exception(StringFogHelper.decode(
                   "",""
            )));
        } else {
            // The cached business config supplies both the api type and the URL path. Only when no
            // config matches are both inferred from a prefix of businessType below, after an
            // analytics event that carries businessType.
            PhotoStyleBusiness businessBean = PhotoStyleCache.getInstance().findBusiness(businessType);
            int apiType;
            String urlPath;

            if (businessBean != null) {
                apiType = businessBean.getApiType();
                urlPath = businessBean.getUrlPath();
            } else {
                // 未找到业务配置时记录并按前缀推断
                AnalyticsHelper.logFirebaseParam(StringFogHelper.decode(
                       "",""
                ), StringFogHelper.decode(
                       "",""
                ), businessType);

                // 这里api type需要转换
                if (businessType.startsWith(StringFogHelper.decode(
                       "",""
                ))) {
                    // Api type 1 selects the multi-face request body built below. Its path is a
                    // fixed prefix joined to businessType.
                    apiType = 1;
                    urlPath = StringFogHelper.decode(
                           "","") + businessType;
                } else {
                    // Any other type falls back to api type 0, the single-image body, with its own
                    // path prefix in front of businessType.
                    apiType = 0;
                    urlPath = StringFogHelper.decode(
                           "","") + businessType;

                }
            }

            PhotoStyleRequest request = new PhotoStyleRequest();
            request.setStyle_id(styleId);
            // Type 1 sends every photo with its position as a face list, in list order, and passes
            // App.launchCount as step. Example: two photos at positions 0 and 1 give a list of two
            // FacePicBean entries.
            if (apiType == 1) {
                ArrayList<PhotoStyleRequest.FacePicBean> facePicList = new ArrayList<>();
                for (PhotoBean photoBean : photoBeanList) {
                    facePicList.add(new PhotoStyleRequest.FacePicBean(photoBean.getImageId(), photoBean.getPos()));
                }

                request.setFace_pic_list(facePicList);
                request.setStep(App.launchCount);
            } else {
                // Any other type uses only the first photo, and the rest of the list is ignored.
                // Example: a list of three photos sends just the first image id.
                request.setImage_id(photoBeanList.get(0).getImageId());

                // Features are looked up by the first photo's local path. When none is stored,
                // gender, skin tone and avatar flag stay unset in the request.
                FacialFeature bean = SettingsManager.getInstance().findFeatureByPath(photoBeanList.get(0).getPhotoPath());
                if (bean != null) {
                    request.setGender(bean.getGender());
                    request.setSkin_tone(bean.getSkinTone());
                    request.setIs_avatar(bean.isAvatar());
                }
            }

            EventTracker.getInstance().onRequestStart();

            // urlPath travels with the request into the single photoStyle call, so every business
            // type reaches the server through the same AiApi method.
            upstream = api.photoStyle(urlPath, request);
        }

        return upstream.observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
    }


    /**
     * Same error-first pattern as uploadImage: an empty or null Base64 string gives onError and
     * sends nothing.
     */
    public Observable<BaseResponse<FaceAnalysisResponse>> analyzeFace(String imgBase64Str) {
        Observable<BaseResponse<FaceAnalysisResponse>> upstream = Observable.error(new Exception(StringFogHelper.decode(
                "",""
        )));
        if (TextUtils.isEmpty(imgBase64Str)) {
            LogUtils.logDebugWithTag(StringFogHelper.decode(
                    "",""
            ), StringFogHelper.decode(
                    "",""
            ));
        } else {
            FaceAnalysisRequest request = new FaceAnalysisRequest();
            request.setImage(imgBase64Str);
            upstream = api.faceAnalysis(request);
        }

        return upstream.observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Upload with face detection turned off.
     */
    public Observable<BaseResponse<UploadImageResponse>> uploadImageSimple(String imgBase64Str) {
        return uploadImageFaceDetect(imgBase64Str, false);
    }

    /**
     * needDetectFace is sent as the is_face_detect flag. This goes to AiApi.uploadImage, while the
     * uploadImage method above calls the endpoint that takes a message.
     */
    public Observable<BaseResponse<UploadImageResponse>> uploadImageFaceDetect(String imgBase64Str, boolean needDetectFace) {
        Observable<BaseResponse<UploadImageResponse>> upstream = Observable.error(new Exception(StringFogHelper.decode(
               "",""
        )));

        if (TextUtils.isEmpty(imgBase64Str)) {
            LogUtils.logDebugWithTag(StringFogHelper.decode(
                   "",
                    ""
            ), StringFogHelper.decode(
                   "",
                    ""
            ));
        } else {
            UploadImageRequest request = new UploadImageRequest();
            request.setImage(imgBase64Str);
            request.setIs_face_detect(needDetectFace);
            upstream = api.uploadImage(request);
        }

        return upstream.observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Only styleId and the Base64 image are checked. businessType is copied into the request as
     * given, even when null or empty.
     */
    public Observable<BaseResponse<RemoveWatermarkResponse>> removeWatermark(String businessType, String styleId,
                                                                       String imgBase64Str) {
        Observable<BaseResponse<RemoveWatermarkResponse>> upstream = Observable.error(new Exception(StringFogHelper.decode(
               "",""
        )));
        if (TextUtils.isEmpty(styleId) || TextUtils.isEmpty(imgBase64Str)) {
            LogUtils.logDebugWithTag(StringFogHelper.decode(
                   "",""
            ), StringFogHelper.decode(
                   "",""
            ));
        } else {
            RemoveWatermarkRequest request = new RemoveWatermarkRequest();
            request.setBusiness_type(businessType);
            request.setStyle_id(styleId);
            request.setImage(imgBase64Str);
            upstream = api.removeWatermark(request);
        }

        return upstream.observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
    }
}
