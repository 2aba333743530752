/*
 * Runs photo tools and reports each outcome to the UI as a pair of an action key with either a
 * PhotoToolParamsResult holding an output file path or an ErrorCode. compressPhoto decodes a local
 * image and saves it through MediaStorage with a target MIME type and quality. startTool sends the
 * photo as Base64 to a ToolRepository call picked by action and config class, then decodes the
 * returned image and saves it. Both methods share one disposable and cancel the previous job
 * first, so only the newest request delivers, and onCleared disposes it too. Every result or error
 * also marks its action in BusinessFlagStore.
 */
package com.ai.photoart.fx.ui.tools.viewmodel;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.AiRepairConfig;
import com.ai.photoart.fx.beans.ConvertCompressConfig;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.HdUpscaleConfig;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.beans.PhotoToolResponse;
import com.ai.photoart.fx.beans.RemoveObjectConfig;
import com.ai.photoart.fx.beans.SmartBeautyConfig;
import com.ai.photoart.fx.beans.ToolConfig;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.repository.ToolRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.utils.ImageBase64Util;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.ai.photoart.fx.common.utils.EventTracker;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import com.ai.photoart.fx.common.utils.RxSchedulers;

public class PhotoToolViewModel extends ViewModel {
    private static final String TAG = StringFogHelper.decode("", "");

    /**
     * Written with postValue so background threads can publish; the Pair's first element is the
     * action key observers use to tell jobs apart.
     */
    private final MutableLiveData<Pair<String, PhotoToolParamsResult>> resultLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<String, ErrorCode>> errorLiveData = new MutableLiveData<>();

    /**
     * The one in-flight subscription shared by compressPhoto and startTool; each disposes it
     * before assigning a new one, so a superseded job posts nothing.
     */
    private Disposable disposable;
    private final ToolRepository repository = ToolRepository.getInstance();


    private void disposeIfActive(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @NonNull
    public MutableLiveData<Pair<String, ErrorCode>> getErrorLiveData() {
        return errorLiveData;
    }

    @NonNull
    public MutableLiveData<Pair<String, PhotoToolParamsResult>> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * Stops the Rx callbacks, but a save already handed to ThreadUtils in handleToolResponse is
     * not tied to this disposable, so disposing does not stop it.
     */
    public void cancelRequest() {
        disposeIfActive(disposable);
    }

    /**
     * 图片转换（格式、压缩）
     */
    public void compressPhoto(ToolConfig config) {
        String action = StringFogHelper.decode("", "");
        long start = System.currentTimeMillis();
        // instanceof is false for null, so a null config also posts -1 and starts no work.
        if (!(config instanceof ConvertCompressConfig)) {
            postError(action, -1);
            return;
        }
        ConvertCompressConfig convertCompressConfig = (ConvertCompressConfig) config;
        Uri originUri = convertCompressConfig.getOriginPhotoUri();
        ImageMimeType type = convertCompressConfig.getTargetMimeType();
        int quality = convertCompressConfig.getCompressQuality();
        if (originUri == null || type == null) {
            postError(action, -1);
            return;
        }
        disposeIfActive(disposable);
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        // timer emits 0L once after one second on RxJava's computation scheduler, so the decode
        // and save in map run there; any exception in map, such as a Uri that cannot be opened,
        // reaches onCompressError on the main thread.
        disposable = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .map(l -> compressPhotoFile(originUri, type, quality, l))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> this.onCompressSuccess(convertCompressConfig, type, file),
                        thr -> this.onCompressError(convertCompressConfig, type, thr));
    }

    /**
     * Decodes the whole image at full size and lets MediaStorage write it with the target type and
     * quality; exceptions go to the Rx error path.
     */
    private static File compressPhotoFile(Uri uri,
                                          ImageMimeType type,
                                          int quality,
                                          Long time) throws Exception {
        ContentResolver c = com.ai.photoart.fx.App.context().getContentResolver();
        InputStream is = c.openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        return MediaStorage.saveToAlbumWithQuality(bitmap, type, quality);
    }

    private void onCompressSuccess(ConvertCompressConfig config,
                                   ImageMimeType targetType,
                                   @NonNull File file) throws Exception {
        if (com.ai.photoart.fx.common.utils.FileUtils.isValidFile(file)) {
            String path = file.getAbsolutePath();
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", "") + path);
            // The result's own action is a decoded prefix plus 67, which differs from the decoded
            // key it is posted under.
            PhotoToolParamsResult result = new PhotoToolParamsResult(StringFogHelper.decode("", "") + 67,
                    path);
            postResult(StringFogHelper.decode("", ""), result);
            // The second flag is true only when source and target types differ, so recompressing
            // in the same format reports false.
            repository.reportConvertResult(true, config.getOriginMimeType() != targetType);
        } else {
            postError(StringFogHelper.decode("", ""), -1);
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            repository.reportConvertResult(false, config.getOriginMimeType() != targetType);
        }
    }

    private void onCompressError(ConvertCompressConfig config,
                                 ImageMimeType targetType,
                                 @NonNull Throwable e) throws Exception {
        // Every throwable becomes code -1 and a failed conversion report.
        postError(StringFogHelper.decode("", ""), -1);
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", "") + e);
        repository.reportConvertResult(false, config.getOriginMimeType() != targetType);
    }

    public void startTool(String action, String filePath, ToolConfig config) {
        String photoBase64;
        // For the decoded prefix plus 62 with an HdUpscaleConfig, the photo comes from the
        // config's original Uri and filePath is ignored.
        if ((StringFogHelper.decode("", "") + 62).equals(action) && config instanceof HdUpscaleConfig) {
            photoBase64 = ImageBase64Util.uriToBase64(((HdUpscaleConfig) config).getOriginPhotoUri());
        } else {
            photoBase64 = ImageBase64Util.fileToBase64(filePath);
        }
        // An empty encoding posts -1 before the old job is disposed, so that job keeps running.
        if (TextUtils.isEmpty(photoBase64)) {
            postError(action, -1);
            return;
        }
        disposeIfActive(disposable);

        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        EventTracker.getInstance().onRequestStart();
        // The default fails, so an unmatched action, or a matched action with the wrong config
        // class, ends in handleToolError with -1 rather than leaving a null request.
        Observable<BaseResponse<PhotoToolResponse>> request = Observable.error(new Exception(StringFogHelper.decode("", "")));
        // isQuadMode is tested first and wins whatever the config; each later branch needs both
        // its action and its config class.
        if (BusinessTypeHelper.isQuadMode(action)) {
            request = repository.processPhotoTool(action, photoBase64);
        } else if ((StringFogHelper.decode("", "") + 65).equals(action) && config instanceof SmartBeautyConfig) {
            request = repository.beautifyImage(photoBase64, (SmartBeautyConfig) config);
        } else if ((StringFogHelper.decode("", "") + 66).equals(action) && config instanceof RemoveObjectConfig) {
            request = repository.removeObject(photoBase64, (RemoveObjectConfig) config);
        } else if (StringFogHelper.decode("", "").equals(action) && config instanceof AiRepairConfig) {
            request = repository.repairImage(photoBase64, (AiRepairConfig) config);
        }
        disposable = request.compose(RxSchedulers.applySchedulers())
                .subscribe(response -> this.handleToolResponse(action, filePath, response),
                        throwable -> this.handleToolError(action, throwable));
    }

    /**
     * Posts the server's code for an unsuccessful response, and -1 for a null response, null data,
     * an empty image, an undecodable bitmap or a missing saved file.
     */
    private void handleToolResponse(String actionType,
                                    String filePath,
                                    BaseResponse<PhotoToolResponse> response) throws Exception {
        EventTracker.getInstance().onRequestEnd();
        if (response == null) {
            postError(actionType, -1);
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        } else if (!response.isSuccess()) {
            postError(actionType, response.getCode());
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", "") + response.getCode());
        } else if (response.getData() == null) {
            postError(actionType, -1);
        } else {
            // In single mode the stored face for this input path is looked up and added again, and
            // this happens only after a successful response.
            if (BusinessTypeHelper.isSingleMode(actionType)) {
                // 正确获取人脸
                FacialFeature selectFeature = SettingsManager.getInstance().findFeatureByPath(filePath);
                SettingsManager.getInstance()
                        .addFacialFeature(com.ai.photoart.fx.App.context(), selectFeature);
            }
            PhotoToolResponse photoToolResponse = response.getData();
            String photoBase64 = photoToolResponse.getImage();
            if (!TextUtils.isEmpty(photoBase64)) {
                // The MIME type comes from the returned Base64 data, so the saved file keeps the
                // format the server sent.
                ImageMimeType imageMimeType = BitmapUtils.getMimeType(photoBase64);
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", "") + imageMimeType);
                Bitmap bitmap = BitmapUtils.decodeBitmap(photoBase64);
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                if (bitmap == null) {
                    postError(actionType, -1);
                } else {
                    // postValue makes posting from this IO thread valid; the result uses
                    // actionType as both key and action, unlike the compress path.
                    ThreadUtils.runOnIoThread(() -> {
                        File resultImageFile = MediaStorage.saveToAlbum(bitmap, imageMimeType);
                        if (!resultImageFile.exists()) {
                            postError(actionType, -1);
                        } else {
                            postResult(actionType, new PhotoToolParamsResult(actionType,
                                    resultImageFile.getAbsolutePath()));
                        }
                    });
                }
            } else {
                postError(actionType, -1);
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", "") + response.getCode());
            }
        }
    }

    private void handleToolError(String actionType,
                                 Throwable t) throws Exception {
        // Pairs with onRequestStart in startTool, as in handleToolResponse; any throwable,
        // including the default failing Observable, becomes -1.
        EventTracker.getInstance().onRequestEnd();
        postError(actionType, -1);
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", "") + t);
    }


    private void postError(String businessType, int code) {
        // The code is -1 for local failures; otherwise it is the server's code.
        ErrorCode errorCode = ErrorCode.wrap(code);
        // 抛出错误结果至页面
        errorLiveData.postValue(new Pair<>(businessType, errorCode));
        // Marked on failure as on success, so the flag cannot tell the two apart; one decoded
        // action also marks a second decoded key.
        SettingsManager.BusinessFlagStore.markShownC(App.context(), businessType);
        if (StringFogHelper.decode("", "").equals(businessType)) {
            SettingsManager.BusinessFlagStore.markShownC(App.context(), StringFogHelper.decode("", ""));
        }
    }

    /**
     * Marks BusinessFlagStore exactly as postError does.
     */
    private void postResult(String businessType, PhotoToolParamsResult result) {
        resultLiveData.postValue(new Pair<>(businessType, result));
        SettingsManager.BusinessFlagStore.markShownC(App.context(), businessType);
        if (StringFogHelper.decode("", "").equals(businessType)) {
            SettingsManager.BusinessFlagStore.markShownC(App.context(), StringFogHelper.decode("", ""));
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        cancelRequest();
    }
}
