/*
 * Drives the text-to-video screen: it looks up how many credits a resolution and duration cost,
 * and submits a generation job by uploading an image and then creating a video task. loadCredits
 * serves positive prices from an in-memory cache keyed by resolution and duration. Otherwise it
 * publishes -1 while a request runs, then the server value or DEFAULT_CREDITS. Generation chains
 * the upload, task creation and local record saving, then reports a task id or an error code
 * through postResult or postError. The credits request has its own Disposable, separate from the
 * generation request handed to replaceRequest.
 */
package com.ai.photoart.fx.ui.text2video.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.GenVideoEnums;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.beans.TaskCreditsResponse;
import com.quametix.common.utils.ResourceUtils;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.repository.ApiErrorParser;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoStyleViewModel;
import com.ai.photoart.fx.StringFogHelper;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.ai.photoart.fx.common.utils.RxSchedulers;

public class TextToVideoUploadViewModel extends BasePhotoStyleViewModel<String> {

    /**
     * Fallback price, published when the credits request fails, returns an unsuccessful response
     * or reports a non-positive total.
     */
    public static final int DEFAULT_CREDITS = 10;

    /**
     * Holds -1 while a lookup is pending and a price otherwise.
     */
    @NonNull
    private final MutableLiveData<Integer> creditsLiveData = new MutableLiveData<>();

    /**
     * The key is the resolution, then the decoded separator, then the duration; onCreditsResponse
     * stores only positive prices.
     */
    @NonNull
    private final HashMap<String, Integer> creditsCache = new HashMap<>();

    private Disposable requestDisposable;

    /**
     * Covers only the credits request; generation goes through the base class's request handling.
     */
    private void cancelRequest() {
        if (null != requestDisposable && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        requestDisposable = null;
    }

    /**
     * Returns null for any pair not cached yet, for example before its first successful lookup.
     */
    public Integer getCachedCredits(@GenVideoEnums.Resolution String resolution, @GenVideoEnums.Duration int duration) {
        return creditsCache.get(resolution + StringFogHelper.decode("", "") + duration);
    }

    public int getCredits() {
        Integer credits = creditsLiveData.getValue();
        // Yields -1 both before any value exists and while a load is pending.
        return credits == null ? -1 : credits;
    }

    @NonNull
    public LiveData<Integer> getCreditsLiveData() {
        return creditsLiveData;
    }

    public void loadCredits(
            @GenVideoEnums.Resolution String resolution,
            @GenVideoEnums.Duration int duration) {
        // Cancelling first keeps a slower earlier lookup from overwriting the price for the newest
        // resolution and duration.
        cancelRequest();

        Integer cached = getCachedCredits(resolution, duration);
        // A cached zero or negative value, which only cacheCredits can store, falls through to a
        // network request.
        if (null != cached && cached > 0) {
            creditsLiveData.setValue(cached);
            return;
        }

        // Marks the price as unknown until the request finishes, so getCredits returns -1
        // meanwhile.
        creditsLiveData.setValue(-1);

        // onErrorReturnItem comes after compose, so an error from the request or from
        // onCreditsResponse still ends with DEFAULT_CREDITS being published, and no error reaches
        // subscribe.
        requestDisposable = getPhotoRepository()
                .getVideoCredits(resolution, duration)
                .map(response -> onCreditsResponse(resolution, duration, response))
                .compose(RxSchedulers.applySchedulers())
                .onErrorReturnItem(DEFAULT_CREDITS)
                .subscribe(creditsLiveData::setValue);
    }

    public void generateVideo(
            @NonNull PhotoStyle item,
            @Nullable String filepath,
            @Nullable String prompt,
            @GenVideoEnums.AspectRatio String aspectRatio,
            @GenVideoEnums.Resolution String resolution,
            @GenVideoEnums.Duration int duration
    ) {
        // Cancels any earlier generation request through the base class before starting a new one.
        cancelRequests();
        AnalyticsHelper.logEvent(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), item.getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), item.getStyleId()),
                new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        // The uploaded image URL feeds submitTask. If createTaskRecord returns null inside map,
        // RxJava 2 treats it as an error, so that case ends in onSubmitError, just like a failed
        // upload.
        Disposable disposable = getPhotoRepository()
                .uploadImage(filepath)
                .flatMap(url -> submitTask(item, prompt, aspectRatio, resolution, duration, url))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(taskId -> onGenerateSuccess(item, taskId),
                        e -> onSubmitError(item, e));

        replaceRequest(disposable);
    }

    /**
     * Public so callers can seed prices; the key must be built exactly as in getCachedCredits or
     * lookups will miss.
     */
    public void cacheCredits(@GenVideoEnums.Resolution String resolution, @GenVideoEnums.Duration int duration, int credits) {
        creditsCache.put(resolution + StringFogHelper.decode("", "") + duration, credits);
    }

    /**
     * Example: a success with totalCredits 20 caches and returns 20. A success with 0 returns 10
     * and caches nothing, so the next loadCredits for that pair asks the server again.
     */
    private Integer onCreditsResponse(String resultType, int sectionType, BaseResponse<TaskCreditsResponse> response) throws Exception {
        if (null == response || null == response.getData() || !response.isSuccess()) {
            return DEFAULT_CREDITS;
        }
        int credits = response.getData().getTotalCredits();
        if (credits > 0) {
            cacheCredits(resultType, sectionType, credits);
            return credits;
        }
        return DEFAULT_CREDITS;
    }

    private static String createTaskRecord(PhotoStyle item, BaseResponse<TaskCreateResponse> response) throws Exception {
        // A record is saved only for a successful response with data; otherwise the method returns
        // null.
        if (null != response
                && null != response.getData()
                && response.isSuccess()) {
            String taskId = response.getData().getTaskId();
            String callbackUrl = response.getData().getUrlPath();
            String requestId = response.getData().getTaskType();
            int delaySeconds = response.getData().getWaitInterval();

            // Both the task id and the url path must be non-empty. The thumbnail is the style's
            // preview when the style has an id, and the bundled blur drawable URI otherwise.
            if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(callbackUrl)) {
                //save
                GenerateTaskRecord record = new GenerateTaskRecord(taskId, callbackUrl, requestId,
                        StringFogHelper.decode("", ""), item.getCategoryId(),
                        item.getBusinessType(), item.getStyleId(),
                        !TextUtils.isEmpty(item.getStyleId()) ? item.getPreviewListPic() : ResourceUtils.getDrawableUri(R.drawable.img_blur_genvideo));
                long createTime = System.currentTimeMillis();
                record.setRequestBodyJson(response.getData().getRequestBodyJson());
                record.setCreateTime(createTime);
                // Example: a waitInterval of 90 sets the estimated time 90000 ms after createTime.
                record.setEstimatedTime(createTime + TimeUnit.SECONDS.toMillis(delaySeconds));
                // The record is saved before the id is returned, so the task exists locally by the
                // time onGenerateSuccess posts its id.
                GenerateTaskRepository.getInstance().saveRecord(record);
                return taskId;
            }
        }
        //Error
        return null;
    }

    private ObservableSource<String> submitTask(PhotoStyle item, String prompt, String aspectRatio, String resolution, int duration, String imageUrl) throws Exception {
        // Runs only after the upload has emitted an image URL.
        return getPhotoRepository().createVideoTask(item.getBusinessType(), item.getStyleId(), imageUrl, prompt, aspectRatio, resolution, duration)
                .map(response -> TextToVideoUploadViewModel.createTaskRecord(item, response));
    }


    private void onGenerateSuccess(PhotoStyle item, String taskId) throws Exception {
        postResult(item, taskId);
    }


    private void onSubmitError(PhotoStyle item, Throwable e) throws Exception {
        // ApiErrorParser turns the throwable into a code, which is posted together with the style.
        postError(item, ApiErrorParser.parseError(e).getCode());
        LogUtils.logErrorWithTag(tag, StringFogHelper.decode("", "") + e);
        e.printStackTrace();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops a pending credits lookup so it can't set the LiveData after the ViewModel is
        // cleared.
        cancelRequest();
    }
}
