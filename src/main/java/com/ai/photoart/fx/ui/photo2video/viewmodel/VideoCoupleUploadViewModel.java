/*
 * Turns two chosen photos into a submitted generation task. generate cancels earlier requests and
 * draws both images into one JPEG. It uploads that file, asks the repository to generate with the
 * chosen style and stores a GenerateTaskRecord. On success it posts the task id through
 * postResult; on failure it posts an error code through postError. Composite files are cached in
 * memory by path pair for the life of this ViewModel, so a repeat with the same pair skips drawing
 * and saving.
 */
package com.ai.photoart.fx.ui.photo2video.viewmodel;

import com.ai.photoart.fx.common.utils.RxSchedulers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.repository.ApiErrorParser;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoStyleViewModel;
import com.quametix.common.utils.LogUtils;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class VideoCoupleUploadViewModel extends BasePhotoStyleViewModel<String> {

    /**
     * Maps the left path joined with the right path to the saved composite file's path.
     */
    private final @NonNull HashMap<String, String> pathCache = new HashMap<>();

    public void generate(@NonNull PhotoStyle photoStyle, @NonNull String leftPath, @NonNull String rightPath) {
        // Clears any request still running before this one replaces it through replaceRequest.
        cancelRequests();

        AnalyticsHelper.logEvent(StringFogHelper.decode("", ""));

        replaceRequest(Observable.fromCallable(() -> composeImagePair(leftPath, rightPath))
                .observeOn(Schedulers.io())
                .flatMap(this::queryUploadTask)
                .flatMap(s -> requestGenerate(photoStyle, s))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(s -> onTaskSubmitted(photoStyle, s), throwable -> onTaskFailed(photoStyle, throwable)));
    }

    // Draws both images side by side into one bitmap; the saved file is cached per path pair
    private String composeImagePair(String leftPath, String rightPath) throws Exception {
        String tagPath = leftPath + rightPath;
        String cache = pathCache.get(tagPath);
        // On a cache hit, the earlier file path is returned without decoding or drawing anything.
        if (!TextUtils.isEmpty(cache)) {
            return cache;
        }

        // Each image is scaled to fill a 540 by 864 half, so its aspect ratio is not kept.
        // Example: a 1000 by 1000 source is scaled by 0.54 across and 0.864 down, which stretches
        // it vertically by a factor of 1.6.
        Bitmap bitmap = Bitmap.createBitmap(1080, 864, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Bitmap left = BitmapUtils.decodeBitmap(leftPath);
        // If a path cannot be decoded, its half is left undrawn rather than failing the request.
        if (null != left) {
            RectF leftRect = new RectF(0, 0, 540, 864);
            canvas.drawBitmap(left, null, leftRect, paint);
        }

        Bitmap right = BitmapUtils.decodeBitmap(rightPath);
        if (null != right) {
            RectF rightRect = new RectF(540, 0, 1080, 864);
            canvas.drawBitmap(right, null, rightRect, paint);
        }

        // The path is cached only after a successful save. A save exception goes to the error
        // handler, and onTaskFailed receives it.
        String imagePath = MediaStorage.saveBitmapToCache(bitmap, ImageMimeType.JPEG).getAbsolutePath();
        pathCache.put(tagPath, imagePath);
        return imagePath;
    }

    private ObservableSource<String> queryUploadTask(String imagePath) throws Exception {
        return getPhotoRepository().uploadImage(imagePath);
    }

    /**
     * The mapper returns the task id only when the response succeeded and carries both a task id
     * and a polling path. Otherwise it returns null, and RxJava 2 then ends the chain with an
     * error that reaches onTaskFailed.
     */
    private ObservableSource<String> requestGenerate(PhotoStyle photoStyle, String imagePath) throws Exception {
        return getPhotoRepository().generatePhotoStyle(photoStyle.getBusinessType(),
                photoStyle.getStyleId(),
                imagePath)
                .map(response -> {
                    if (null != response && null != response.getData() && response.isSuccess()) {
                        String taskId = response.getData().getTaskId();
                        String pollingPath = response.getData().getUrlPath();
                        String taskType = response.getData().getTaskType();
                        int waitInterval = response.getData().getWaitInterval();

                        if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(pollingPath)) {
                            GenerateTaskRecord record = new GenerateTaskRecord(taskId, pollingPath, taskType, StringFogHelper.decode("", ""),
                                    photoStyle.getCategoryId(), photoStyle.getBusinessType(), photoStyle.getStyleId(), photoStyle.getPreviewListPic());
                            long curTime = System.currentTimeMillis();
                            record.setRequestBodyJson(response.getData().getRequestBodyJson());
                            record.setCreateTime(curTime);
                            // Example: with waitInterval 30 and a create time of T, the estimated
                            // time is T + 30000 ms.
                            record.setEstimatedTime(curTime + TimeUnit.SECONDS.toMillis(waitInterval));
                            // The record is saved before the task id is emitted, so it exists in
                            // the repository by the time postResult runs.
                            GenerateTaskRepository.getInstance().saveTask(record);
                            return taskId;
                        }
                    }

                    return null;
                });
    }

    private void onTaskSubmitted(PhotoStyle photoStyle, String taskId) throws Exception {
        postResult(photoStyle, taskId);
    }

    private void onTaskFailed(PhotoStyle photoStyle, Throwable throwable) throws Exception {
        // The throwable is turned into an error code by ApiErrorParser, and only that code reaches
        // observers.
        postError(photoStyle, ApiErrorParser.parse(throwable).getCode());
        LogUtils.logErrorWithTag(tag, StringFogHelper.decode("", "") + throwable);
    }
}
