/*
 * Runs image style and face swap requests and reports each outcome through two LiveData streams,
 * one for results and one for errors. Local photos are Base64-encoded and uploaded to get server
 * image ids, which are cached per path, and the ids are zipped before the repository call runs. A
 * response is then either saved to the album as a decoded image or handed to FileDownloader as a
 * video, with the video callbacks posting back through postResult and postError. Only one request
 * is tracked at a time, because each entry point cancels the previous one before storing its own
 * disposable.
 */
package com.ai.photoart.fx.ui.photo.viewmodel;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.api.PhotoProcessApi;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.beans.UploadImageResponse;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.repository.AiRequestRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.utils.ImageBase64Util;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.http.download.FileDownloader;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.ai.photoart.fx.common.utils.RxSchedulers;
import com.ai.photoart.fx.common.utils.EventTracker;

public class PhotoStyleViewModel extends ViewModel {

    private static final String LOG_TAG = StringFogHelper.decode("", "");

    /**
     * Each value pairs the requested style with its outcome, so observers can tell which style
     * finished. postValue lets background callbacks set these values.
     */
    private final MutableLiveData<Pair<PhotoStyle, PhotoStyleParamsResult>> styleResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<PhotoStyle, ErrorCode>> styleErrorLiveData = new MutableLiveData<>();
    /**
     * Maps a local photo path to its server image id. An entry is added only after a successful
     * upload, and nothing here removes entries, so they last as long as this view model.
     */
    private final HashMap<String, String> imageIdCache = new HashMap<>();
    private final AiRequestRepository repository;

    /**
     * Holds only the latest request. A video download handed to FileDownloader is not part of it,
     * so disposing it does not stop that callback.
     */
    private Disposable disposable;

    public PhotoStyleViewModel() {
        repository = AiRequestRepository.getInstance();
    }

    /**
     * The zip waits for both image ids, then passes them to swapFace with the target id first and
     * the face id second. Any upload or swap error ends in handleCustomStyleError.
     */
    public void generateCustomStyle(CustomStyle customStyle, String facePicPath) {
        if (customStyle == null || TextUtils.isEmpty(customStyle.getTargetPic())
                || TextUtils.isEmpty(facePicPath)) {
            // customStyle may be null here; postError accepts null and then skips the business
            // flag update.
            postError(customStyle, -1);
            return;
        }
        // Cancelling first stops an earlier request's handlers from posting after this one has
        // started.
        cancelRequest();
        disposable = Observable.zip(getImageIdObservable(customStyle.getTargetPic()),
                        getImageIdObservable(facePicPath), Pair::new)
                .flatMap(pair -> repository.swapFace(pair.first, pair.second))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> handleCustomStyleResponse(customStyle, facePicPath, response),
                        e -> handleCustomStyleError(customStyle, e));
    }

    /**
     * photoStyle must be non-null, because its style id is read before any check. An empty or null
     * bean list posts error -1 without cancelling the current request.
     */
    public void generatePhotoStyle(PhotoStyle photoStyle, List<PhotoBean> beans) {
        String styleId = photoStyle.getStyleId();
        LogUtils.logInfoWithTag(LOG_TAG, StringFogHelper.decode("", "") + styleId);

        if (beans == null || beans.isEmpty()) {
            postError(photoStyle, -1);
            return;
        }

        cancelRequest();

        // The timing key is the preview picture, or the preview video when there is no picture.
        // Both handlers call endTiming.
        if (!TextUtils.isEmpty(photoStyle.getPreviewPic())) {
            EventTracker.getInstance().startTiming(photoStyle.getPreviewPic());
        } else {
            EventTracker.getInstance().startTiming(photoStyle.getPreviewVideo());
        }

        List<Observable<PhotoBean>> tasks = new ArrayList<>();
        for (PhotoBean bean : beans) {
            // The id is written into the caller's own bean, so the same objects reach the
            // repository and handleBatchResponse.
            Observable<PhotoBean> task = getImageIdObservable(bean.getPhotoPath()).map(s -> {
                bean.setImageId(s);
                return bean;
            });
            tasks.add(task);
        }

        // zip emits once every upload has emitted, with the array in task order. For example,
        // beans [A, B] become [A, B] with their ids set, and a failure in any task sends the whole
        // chain to handleBatchError.
        disposable = Observable.zip(tasks, objects -> {
                    ArrayList<PhotoBean> pairs = new ArrayList<>();
                    for (Object o : objects) {
                        pairs.add((PhotoBean) o);
                    }
                    return pairs;
                })
                .flatMap(imageIdList -> repository.applyStyle(photoStyle.getBusinessType(), styleId, imageIdList))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> handleBatchResponse(photoStyle, beans, response),
                        e -> handleBatchError(photoStyle, e));
    }

    /**
     * A null style returns without posting anything. The combo id is sent as the style id and the
     * style id as the extra id, and processPhoto emits a string that handleComboResult treats as
     * the result location.
     */
    public void submitStyle(PhotoStyle photoStyle, String targetPicPath) {
        if (null == photoStyle) {
            return;
        }

        String styleId = photoStyle.getComboId();
        String businessType = photoStyle.getBusinessType();
        String extraId = photoStyle.getStyleId();

        cancelRequest();
        disposable = PhotoProcessApi.getInstance().processPhoto(styleId, targetPicPath, businessType, extraId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(s -> handleComboResult(photoStyle, s), e -> onStyleRequestError(photoStyle, e));
    }

    public void cancelRequest() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public String getCachedImageId(String path) {
        return imageIdCache.get(path);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        cancelRequest();
    }

    /**
     * On a cache hit no network call is made. On a miss, the file is Base64-encoded right away on
     * the calling thread when the observable is built, not when it is subscribed.
     */
    private Observable<String> getImageIdObservable(String photoPath) {
        Observable<String> observable;
        String imageId = getCachedImageId(photoPath);
        if (!TextUtils.isEmpty(imageId)) {
            observable = Observable.just(imageId);
        } else {
            String base64 = ImageBase64Util.fileToBase64(photoPath);
            observable = repository.uploadImageSimple(base64)
                    .map(response -> onImageUploaded(photoPath, response));
        }
        return observable;
    }

    /**
     * A failed or empty response returns an empty id and caches nothing, so the next request for
     * this path uploads it again.
     */
    private String onImageUploaded(String path, BaseResponse<UploadImageResponse> response) throws Exception {
        if (null != response && response.isSuccess() && response.getData() != null) {
            String imageId = response.getData().getImage_id();
            LogUtils.logInfoWithTag(LOG_TAG, StringFogHelper.decode("", "") + imageId);
            cacheImageId(path, imageId);
            return imageId;
        } else {
            LogUtils.logInfoWithTag(LOG_TAG, StringFogHelper.decode("", ""));
            return "";
        }
    }

    /**
     * Any throwable is reported as code -1.
     */
    private void onStyleRequestError(PhotoStyle photoStyle, Throwable e) throws Exception {
        new StringBuilder().append(StringFogHelper.decode("", "")).append(e.getMessage());
        postError(photoStyle, -1);
    }

    private void cacheImageId(String photoPath, String imageId) {
        imageIdCache.put(photoPath, imageId);
    }

    /**
     * CustomStyle instances are passed here as PhotoStyle. The int code is wrapped by
     * ErrorCode.wrap, and the business flag is marked only for a non-null style.
     */
    final void postError(PhotoStyle photoStyle, int code) {
        styleErrorLiveData.postValue(new Pair<>(photoStyle, ErrorCode.wrap(code)));
        if (photoStyle != null) {
            SettingsManager.BusinessFlagStore.markShownC(App.context(), photoStyle.getBusinessType());
        }
    }

    /**
     * Unlike postError, a null style here would fail when its business type is read.
     */
    final void postResult(PhotoStyle photoStyle, PhotoStyleParamsResult styleParamsResult) {
        styleResultLiveData.postValue(new Pair<>(photoStyle, styleParamsResult));
        SettingsManager.BusinessFlagStore.markShownC(App.context(), photoStyle.getBusinessType());
    }

    /**
     * The checks run in this order: a null response gives -1, a failed response gives the server
     * code, and missing data gives -1. Only then is the face photo's feature recorded, and a video
     * URL takes priority over a Base64 image.
     */
    private void handleCustomStyleResponse(CustomStyle style, String path,
                                           BaseResponse<PhotoStyleResponse> response) {
        EventTracker.getInstance().endTiming();
        if (null == response) {
            postError(style, -1);
            LogUtils.logInfoWithTag(LOG_TAG, StringFogHelper.decode("", ""));
            return;
        }
        if (!response.isSuccess()) {
            postError(style, response.getCode());
            LogUtils.logInfoWithTag(LOG_TAG, StringFogHelper.decode("", "") + response.getCode());
            return;
        }
        if (null == response.getData()) {
            postError(style, -1);
            return;
        }
        FacialFeature feature = SettingsManager.getInstance().findFeatureByPath(path);
        SettingsManager.getInstance().addFacialFeature(App.context(), feature);

        String base64Image = response.getData().getImage();
        String videoUrl = response.getData().getVideo_url();
        if (!TextUtils.isEmpty(videoUrl)) {
            // The name is the album directory plus the current milliseconds, the suffix and the
            // URL's extension. For example, a URL ending in clip.mp4 gives an extension of mp4.
            String path1 = new File(MediaStorage.getAlbumDir().getAbsolutePath()
                    + File.separator + System.currentTimeMillis()
                    + StringFogHelper.decode("", "") + "." + MimeTypeMap.getFileExtensionFromUrl(videoUrl)).getPath();

            // The result is posted later by CustomStyleVideoCallback, not by this method.
            FileDownloader.download(videoUrl, path1, new CustomStyleVideoCallback(this, style, path1));
        } else if (!TextUtils.isEmpty(base64Image)) {
            // The MIME type detected from the data decides the format the image is saved in.
            ImageMimeType mimeType = BitmapUtils.getMimeType(base64Image);
            LogUtils.logInfoWithTag(LOG_TAG, StringFogHelper.decode("", "") + mimeType);
            Bitmap bitmap = BitmapUtils.decodeBitmap(base64Image);
            if (null == bitmap) {
                postError(style, -1);
                return;
            }
            File file = MediaStorage.saveToAlbum(bitmap, mimeType);
            if (null == file) {
                postError(style, -1);
                return;
            }
            postResult(style, new PhotoStyleParamsResult(style, file.getAbsolutePath()));
        } else {
            postError(style, -1);
            LogUtils.logInfoWithTag(LOG_TAG, StringFogHelper.decode("", "") + response.getCode());
        }
    }

    private void handleCustomStyleError(CustomStyle style, Throwable e) {
        EventTracker.getInstance().endTiming();
        postError(style, -1);
        LogUtils.logInfoWithTag(LOG_TAG, StringFogHelper.decode("", "") + e);
    }

    public MutableLiveData<Pair<PhotoStyle, PhotoStyleParamsResult>> getResultLiveData() {
        return styleResultLiveData;
    }

    public MutableLiveData<Pair<PhotoStyle, ErrorCode>> getErrorLiveData() {
        return styleErrorLiveData;
    }

    /**
     * Applies the same null, success and data checks as handleCustomStyleResponse, then records
     * facial features before saving or downloading the output.
     */
    private void handleBatchResponse(PhotoStyle photoStyle,
                                     List<PhotoBean> beans,
                                     BaseResponse<PhotoStyleResponse> response) {
        EventTracker.getInstance().endTiming();
        if (null == response) {
            postError(photoStyle, -1);
            LogUtils.logInfoWithTag(LOG_TAG, StringFogHelper.decode("", ""));
            return;
        }

        if (!response.isSuccess()) {
            postError(photoStyle, response.getCode());
            LogUtils.logInfoWithTag(LOG_TAG, StringFogHelper.decode("", "") + response.getCode());
            return;
        }

        if (null == response.getData()) {
            postError(photoStyle, -1);
            return;
        }

        // With one bean, its feature is added directly, even if it is the main one. With several,
        // each feature equal to the main one is skipped in the loop. For example, [main, B, main]
        // adds B and then the main feature once.
        if (beans.size() == 1) {
            FacialFeature feature = SettingsManager.getInstance().findFeatureByPath(beans.get(0).getPhotoPath());
            SettingsManager.getInstance().addFacialFeature(App.context(), feature);
        } else {
            FacialFeature main = SettingsManager.getMainFeature(App.context());
            boolean hasMain = false;
            for (PhotoBean bean : beans) {
                FacialFeature feature = SettingsManager.getInstance().findFeatureByPath(bean.getPhotoPath());
                if (Objects.equals(main, feature)) {
                    hasMain = true;
                } else {
                    SettingsManager.getInstance().addFacialFeature(App.context(), feature);
                }
            }
            // the main feature, if used, is added after all the others
            if (hasMain) {
                SettingsManager.getInstance().addFacialFeature(App.context(), main);
            }
        }

        String base64Image = response.getData().getImage();
        String videoUrl = response.getData().getVideo_url();
        if (!TextUtils.isEmpty(videoUrl)) {
            String path = new File(MediaStorage.getAlbumDir().getAbsolutePath()
                    + File.separator + System.currentTimeMillis()
                    + StringFogHelper.decode("", "") + "." + MimeTypeMap.getFileExtensionFromUrl(videoUrl)).getPath();

            // PhotoStyleVideoCallback posts the result or error when the download ends.
            FileDownloader.download(videoUrl, path, new PhotoStyleVideoCallback(this, photoStyle, path));
        } else if (!TextUtils.isEmpty(base64Image)) {
            ImageMimeType mimeType = BitmapUtils.getMimeType(base64Image);
            LogUtils.logInfoWithTag(LOG_TAG, StringFogHelper.decode("", "") + mimeType);
            Bitmap bitmap = BitmapUtils.decodeBitmap(base64Image);
            if (null == bitmap) {
                postError(photoStyle, -1);
                return;
            }
            File file = MediaStorage.saveToAlbum(bitmap, mimeType);
            if (null == file) {
                postError(photoStyle, -1);
                return;
            }
            postResult(photoStyle, new PhotoStyleParamsResult(photoStyle, file.getAbsolutePath()));
        } else {
            // When the data has neither a video URL nor an image, code -1 is posted and the server
            // code is only logged.
            postError(photoStyle, -1);
            LogUtils.logInfoWithTag(LOG_TAG, StringFogHelper.decode("", "") + response.getCode());
        }
    }

    private void handleBatchError(PhotoStyle photoStyle, Throwable e) {
        EventTracker.getInstance().endTiming();
        postError(photoStyle, -1);
        LogUtils.logInfoWithTag(LOG_TAG, StringFogHelper.decode("", "") + e);
    }

    /**
     * The result carries the returned string, which is not a saved album file. Unlike the other
     * handlers, this one does not end event timing.
     */
    private void handleComboResult(PhotoStyle photoStyle, String url) {
        if (TextUtils.isEmpty(url)) {
            postError(photoStyle, -1);
        } else {
            postResult(photoStyle, new PhotoStyleParamsResult(photoStyle, url));
        }
    }
}
