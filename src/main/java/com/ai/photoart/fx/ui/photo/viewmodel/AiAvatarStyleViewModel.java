/*
 * Turns a chosen photo plus gender, skin tone and style into a generated avatar saved to the
 * album, and reports each outcome through two LiveData streams paired with the original request.
 * submit checks the request, then either reuses an image id already uploaded for the same photo
 * path or uploads the photo as Base64 first, and chains that id into the generate call.
 * handleGenerateResponse decodes the returned image, saves it and posts a result; failures in that
 * handler and errors in the stream end in postError. The photo-path-to-image-id cache and the
 * single in-flight disposable are shared across calls, so each new submit cancels the one before
 * it.
 */
package com.ai.photoart.fx.ui.photo.viewmodel;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.AiAvatarParamsOrigin;
import com.ai.photoart.fx.beans.AiAvatarParamsResult;
import com.ai.photoart.fx.beans.AiAvatarResponse;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.UploadImageResponse;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.repository.AiRequestRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.utils.ImageBase64Util;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;

import com.ai.photoart.fx.common.utils.RxSchedulers;
import com.ai.photoart.fx.common.utils.EventTracker;

public class AiAvatarStyleViewModel extends ViewModel {

    private static final String TAG = StringFogHelper.decode("", "");

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final MutableLiveData<Pair<AiAvatarParamsOrigin, AiAvatarParamsResult>> resultLiveData = new MutableLiveData<>();

    private final MutableLiveData<Pair<AiAvatarParamsOrigin, ErrorCode>> errorLiveData = new MutableLiveData<>();

    /**
     * Maps a local photo path to the server image id returned by its upload. Entries are added
     * only after a successful upload, and submit reads them to skip uploading the same file again.
     */
    private final HashMap<String, String> imageIdCache = new HashMap<>();

    private final AiRequestRepository repository;

    /**
     * Holds the one current upload-and-generate subscription. Each submit replaces it, and
     * cancelRequest disposes it.
     */
    @Nullable
    private Disposable disposable;

    public AiAvatarStyleViewModel() {
        this.repository = AiRequestRepository.getInstance();
    }

    /**
     * Runs inside the Rx chain as the map step after upload. A null, unsuccessful or data-less
     * response yields an empty string and caches nothing. Otherwise the id is cached under the
     * photo path before it is returned to the generate step.
     */
    private String uploadImage(@NonNull AiAvatarParamsOrigin paramsOrigin,
                               BaseResponse<UploadImageResponse> uploadImageResponse) throws Exception {
        if (null == uploadImageResponse
                || !uploadImageResponse.isSuccess()
                || null == uploadImageResponse.getData()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            return "";
        }

        final String imageId = uploadImageResponse.getData().getImage_id();
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", "") + imageId);

        cacheImageId(paramsOrigin.getPhotoPath(), imageId);

        return imageId;
    }

    /**
     * The image id from the upload step arrives here as realUrl and goes to the repository with
     * the request's gender, skin tone and style type and the caller's extra data.
     */
    private ObservableSource<BaseResponse<AiAvatarResponse>> createGenerateRequest(@NonNull AiAvatarParamsOrigin imageRequestParams, String extraData, String realUrl) throws Exception {
        return repository.generateAvatar(imageRequestParams.getGender(), imageRequestParams.getSkinTone(), imageRequestParams.getStyle().getStyleType(), extraData, realUrl);
    }

    /**
     * Runs on the subscriber side after RxSchedulers.applySchedulers. It checks, in order, for a
     * null response, a non-success code, missing data, an empty image payload, an undecodable
     * bitmap and a failed save. Each of these posts -1, except a non-success response, which posts
     * the server's own code.
     */
    private void handleGenerateResponse(@NonNull AiAvatarParamsOrigin paramsOrigin,
                                        BaseResponse<AiAvatarResponse> imageResponse) {
        EventTracker.getInstance().reportError();

        if (null == imageResponse) {
            postError(paramsOrigin, -1);
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            return;
        }

        if (!imageResponse.isSuccess()) {
            postError(paramsOrigin, imageResponse.getCode());
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", "") + imageResponse.getCode());
            return;
        }

        if (null == imageResponse.getData()) {
            postError(paramsOrigin, -1);
            return;
        }

        // Runs before the image payload is checked, so the facial feature stored for this photo
        // path is re-added even if decoding or saving fails below.
        final FacialFeature feature = SettingsManager.getInstance().findFeatureByPath(paramsOrigin.getPhotoPath());
        SettingsManager.getInstance().addFacialFeature(App.context(), feature);

        String FORM_DATA = imageResponse.getData().getImage();
        if (TextUtils.isEmpty(FORM_DATA)) {
            postError(paramsOrigin, -1);
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", "") + imageResponse.getCode());
            return;
        }

        // The MIME type is read from the payload so the album file is saved in the matching
        // format.
        ImageMimeType mimeType = BitmapUtils.getMimeType(FORM_DATA);
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", "") + mimeType);

        Bitmap originBitmap = BitmapUtils.decodeBitmap(FORM_DATA);
        if (null == originBitmap) {
            postError(paramsOrigin, -1);
            return;
        }

        int width = originBitmap.getWidth();
        int height = originBitmap.getHeight();

        // A null file means the album save failed. The path posted below is that of the saved
        // file, not the original photo.
        File file = MediaStorage.saveToAlbum(originBitmap, mimeType);
        if (null == file) {
            postError(paramsOrigin, -1);
            return;
        }

        // The result pairs the original request with the saved file path and the server's extra
        // data.
        postResult(paramsOrigin, new AiAvatarParamsResult(paramsOrigin, file.getAbsolutePath(), imageResponse.getData().getExtra_data()));
    }

    /**
     * Errors raised by the upload or generate stream land here. They are always reported as code
     * -1, so any server code is lost.
     */
    private void handleGenerateError(@NonNull AiAvatarParamsOrigin paramsOrigin, Throwable throwable) {
        EventTracker.getInstance().reportError();
        postError(paramsOrigin, -1);

        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", "") + throwable);
    }

    /**
     * Wraps the raw code with ErrorCode.wrap and uses postValue, so it may be called from any
     * thread. It also records a flag through BusinessFlagStore.markShownC, as postResult does, so
     * the flag is set whether a request succeeds or fails.
     */
    private void postError(AiAvatarParamsOrigin paramsOrigin, int code) {
        errorLiveData.postValue(new Pair<>(paramsOrigin, ErrorCode.wrap(code)));
        SettingsManager.BusinessFlagStore.markShownC(App.context(), StringFogHelper.decode("", ""));
    }

    private void postResult(@NonNull AiAvatarParamsOrigin paramsOrigin, AiAvatarParamsResult aiAvatarParamsResult) {
        resultLiveData.postValue(new Pair<>(paramsOrigin, aiAvatarParamsResult));
        SettingsManager.BusinessFlagStore.markShownC(App.context(), StringFogHelper.decode("", ""));
    }

    private void cacheImageId(String originPath, String realImageId) {
        imageIdCache.put(originPath, realImageId);
    }

    /**
     * Can be called repeatedly or before any submit, because it only disposes a subscription that
     * is non-null and still live.
     */
    public void cancelRequest() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Returns null for a path that was never uploaded successfully. submit treats null and empty
     * alike through TextUtils.isEmpty.
     */
    public String getCachedImageId(String originPath) {
        return imageIdCache.get(originPath);
    }

    public MutableLiveData<Pair<AiAvatarParamsOrigin, ErrorCode>> getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData<Pair<AiAvatarParamsOrigin, AiAvatarParamsResult>> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * A missing field, or a null paramsOrigin, posts error -1 paired with that request (possibly
     * null) and returns before any network call.
     */
    public void submit(AiAvatarParamsOrigin paramsOrigin, String extraData) {
        // 校验必填字段
        if (null == paramsOrigin
                || TextUtils.isEmpty(paramsOrigin.getPhotoPath())
                || null == paramsOrigin.getStyle()
                || TextUtils.isEmpty(paramsOrigin.getStyle().getStyleType())
                || TextUtils.isEmpty(paramsOrigin.getGender())
                || TextUtils.isEmpty(paramsOrigin.getSkinTone())) {

            postError(paramsOrigin, -1);
            return;
        }

        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", "") + paramsOrigin.getGender());
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", "") + paramsOrigin.getSkinTone());
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", "") + paramsOrigin.getStyle().getStyleType());

        // Cancelling first means the previous request's handlers no longer run once this request
        // starts.
        cancelRequest();

        // For example, if the same photo path is submitted twice, the second submit finds the id
        // cached and skips the upload by using Observable.just.
        String uploadedImageId = getCachedImageId(paramsOrigin.getPhotoPath());

        Observable<String> startUploadOb;
        if (!TextUtils.isEmpty(uploadedImageId)) {
            startUploadOb = Observable.just(uploadedImageId);
        } else {
            // fileToBase64 runs right away on the calling thread, because it is evaluated as an
            // argument before anything subscribes.
            startUploadOb = repository.uploadImageSimple(ImageBase64Util.fileToBase64(paramsOrigin.getPhotoPath()))
                    .map(response -> uploadImage(paramsOrigin, response));
        }

        // flatMap feeds the image id, cached or freshly uploaded, into the generate request. The
        // disposable is kept so that cancelRequest can stop the whole chain.
        disposable = startUploadOb
                .flatMap((Function<String, ObservableSource<BaseResponse<AiAvatarResponse>>>) realImagePath -> {
                    return createGenerateRequest(paramsOrigin, extraData, realImagePath);
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(imageResponse -> handleGenerateResponse(paramsOrigin, imageResponse),
                        error -> handleGenerateError(paramsOrigin, error));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
        // Disposing the active request here stops callbacks from running after the ViewModel is
        // cleared.
        cancelRequest();
    }
}
