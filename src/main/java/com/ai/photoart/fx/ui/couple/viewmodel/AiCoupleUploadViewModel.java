/*
 * Starts a couple-style generation from two local photos. Both photos are uploaded, the two
 * returned URLs go into one generation request, and the created task is stored as a local record.
 * The task id, or a parsed error code, is then posted through the base view model. Each new call
 * cancels earlier requests first, so only the latest generation reports back. Control runs from
 * generateCouple to requestCoupleGenerate to saveGenerateTask, and ends in onGenerateSucceeded or
 * onGenerateFailed.
 */
package com.ai.photoart.fx.ui.couple.viewmodel;

import com.ai.photoart.fx.common.utils.RxSchedulers;

import android.text.TextUtils;
import android.util.Pair;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.repository.ApiErrorParser;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoStyleViewModel;
import com.ai.photoart.fx.StringFogHelper;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

public class AiCoupleUploadViewModel extends BasePhotoStyleViewModel<String> {

    // Stores the created task locally and returns its id, or null when the response carries no usable task.
    private static String saveGenerateTask(@NonNull PhotoStyle photoStyle, BaseResponse<PhotoStyleResponse> photoResponse) throws Exception {
        // A null response, missing data or a non-success flag all yield null. RxJava 2's map
        // cannot emit null, so it signals an error instead, and that error reaches
        // onGenerateFailed.
        if (null == photoResponse
                || null == photoResponse.getData()
                || !photoResponse.isSuccess()) {
            return null;
        }

        String taskId = photoResponse.getData().getTaskId();
        String faceArt = photoResponse.getData().getUrlPath();
        String taskType = photoResponse.getData().getTaskType();
        int waitInterval = photoResponse.getData().getWaitInterval();
        // Both the task id and the URL path must be present, while the task type is stored even
        // when it is empty.
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(faceArt)) {
            return null;
        }
        GenerateTaskRecord generateTaskRecord = new GenerateTaskRecord(
                taskId,
                faceArt,
                taskType,
                StringFogHelper.decode("", ""),
                photoStyle.getCategoryId(),
                photoStyle.getBusinessType(),
                photoStyle.getStyleId(),
                photoStyle.getPreviewListPic()
        );
        long now = System.currentTimeMillis();
        generateTaskRecord.setRequestBodyJson(photoResponse.getData().getRequestBodyJson());
        generateTaskRecord.setCreateTime(now);
        // The estimated finish is the creation time plus the server's wait interval in seconds;
        // for example, a wait of 30 gives now + 30000 ms.
        generateTaskRecord.setEstimatedTime(now + TimeUnit.SECONDS.toMillis(waitInterval));
        GenerateTaskRepository.getInstance().insert(generateTaskRecord);
        return taskId;
    }

    /**
     * The pair's first URL is sent as the first image and its second URL as the second, matching
     * the upload order in generateCouple. The stored task id replaces the response as the emitted
     * value.
     */
    private ObservableSource<String> requestCoupleGenerate(@NonNull PhotoStyle photoStyle, @NonNull Pair<String, String> coupleUrls) throws Exception {
        return getPhotoRepository().requestCoupleStyle(
                photoStyle.getBusinessType(),
                photoStyle.getStyleId(),
                coupleUrls.first,
                coupleUrls.second
        ).map(photoStyleResponseBaseResponse -> saveGenerateTask(photoStyle, photoStyleResponseBaseResponse));
    }

    private void onGenerateSucceeded(@NonNull PhotoStyle photoStyle, @NonNull String taskId) throws Exception {
        postResult(photoStyle, taskId);
    }

    private void onGenerateFailed(@NonNull PhotoStyle photoStyle, @NonNull Throwable throwable) throws Exception {
        // Observers get only the API error code parsed from the throwable, while the full
        // throwable goes to the log.
        postError(photoStyle, ApiErrorParser.parse(throwable).getCode());
        LogUtils.logErrorWithTag(tag, StringFogHelper.decode("", "") + throwable);
    }

    public void generateCouple(@NonNull PhotoStyle photoStyle, @NonNull String maleImagePath, @NonNull String femaleImagePath) {
        // Dropping earlier requests first keeps a stale generation from posting its result over
        // this one.
        cancelRequests();
        AnalyticsHelper.logEvent(StringFogHelper.decode("", ""));
        // zip waits for both uploads and pairs their URLs as (male, female). If either upload
        // fails, the whole chain errors and no generation request is sent.
        replaceRequest(Observable.zip(
                        getPhotoRepository().uploadImage(maleImagePath),
                        getPhotoRepository().uploadImage(femaleImagePath),
                        Pair::new)
                .flatMap(Pair -> requestCoupleGenerate(photoStyle, Pair))
                .compose(RxSchedulers.ioToMain())
                .subscribe(
                        taskId -> onGenerateSucceeded(photoStyle, taskId),
                        throwable -> onGenerateFailed(photoStyle, throwable)
                ));
    }
}
