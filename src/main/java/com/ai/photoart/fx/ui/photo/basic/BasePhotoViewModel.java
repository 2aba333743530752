/*
 * Turns a photo-style server response into a local path or resolved URL, given to a
 * ResultCallback, and exposes results and errors as LiveData pairs keyed by the input.
 * handleStyleResponse takes one of three routes: a URL resolved on the IO thread, an inline base64
 * image decoded and saved to the album, or a task id polled through TaskRepository until its
 * status ends the poll. requestDisposable and pollDisposable each hold at most one live
 * subscription; replaceRequest and schedulePoll dispose the old one before storing the new one,
 * and onCleared disposes both. Every onSuccess call is posted with ThreadUtils.runOnMainThread.
 */
package com.ai.photoart.fx.ui.photo.basic;

import com.ai.photoart.fx.common.utils.RxSchedulers;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.beans.TaskAskResponse;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.repository.PhotoRepository;
import com.ai.photoart.fx.repository.TaskRepository;
import com.ai.photoart.fx.repository.UserRepository;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserManager2;
import com.ai.photoart.fx.StringFogHelper;
import com.vellaria.ad.manager.AdEventLogger;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.Logger;

import com.ai.photoart.fx.common.ActivityStateTracker;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public abstract class BasePhotoViewModel<I, O> extends ViewModel {

    /**
     * Subclass simple name, used as the log tag for the poll messages.
     */
    public final String tag = getClass().getSimpleName();
    @NonNull
    private final MutableLiveData<Pair<I, O>> resultData = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Pair<I, ErrorCode>> errorData = new MutableLiveData<>();

    @NonNull
    private final TaskRepository taskRepository = TaskRepository.getInstance();

    @NonNull
    private final PhotoRepository photoRepository = PhotoRepository.getInstance();

    /**
     * Subscription a subclass hands to replaceRequest; cancelRequests disposes it so a superseded
     * request stops emitting.
     */
    private Disposable requestDisposable;

    /**
     * Current single step of the task poll; each schedulePoll replaces it, so only one timer chain
     * is alive at a time.
     */
    private Disposable pollDisposable;

    protected BasePhotoViewModel() {
    }

    /**
     * The subscription is not stored, so cancelRequests and onCleared do not stop this refresh;
     * failures are dropped by ignoreError and an event is logged before the request.
     */
    @SuppressLint("CheckResult")
    protected void fetchUserInfo() {
        AdEventLogger.logSimpleEvent(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
        UserRepository.getInstance()
                .getUserInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        BasePhotoViewModel::saveUserIfLoggedIn,
                        BasePhotoViewModel::ignoreError
                );
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a profile without a uid is never
     * saved.
     */
    private static void saveUserIfLoggedIn(UserInfo userInfo) throws Exception {
        if (!TextUtils.isEmpty(userInfo.getUid())) {
            // has a uid, save userInfo
            UserManager2.getInstance().saveUser(userInfo);
        }
    }

    private static void ignoreError(Throwable throwable) throws Exception {
        // ignore the error
    }


    /**
     * Cancels the old request and any running poll first, so only the newest request can still
     * deliver results.
     */
    protected void replaceRequest(Disposable disposable) {
        cancelRequests();
        requestDisposable = disposable;
    }

    /**
     * Null or already disposed handles are skipped, so this may be called repeatedly; it also
     * stops any poll.
     */
    public void cancelRequests() {
        cancelPoll();
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

    @NonNull
    public LiveData<Pair<I, ErrorCode>> getErrorData() {
        return errorData;
    }

    @NonNull
    public LiveData<Pair<I, O>> getResultData() {
        return resultData;
    }

    @NonNull
    protected PhotoRepository getPhotoRepository() {
        return photoRepository;
    }

    /**
     * Fields are checked in order: url, then image, then task id. A response carrying both a url
     * and an image takes only the url route, and the poll route needs a nonempty task id and
     * urlPath.
     */
    protected void handleStyleResponse(@NonNull PhotoStyleResponse response, ResultCallback resultCallback) {
        String photoUrl = response.getUrl();
        String photoBase64 = response.getImage();
        if (!TextUtils.isEmpty(photoUrl)) {
            // get the url result
            ThreadUtils.runOnIoThread(() -> emitPath(photoUrl, resultCallback));
        } else if (!TextUtils.isEmpty(photoBase64)) {
            // get base64 response
            ImageMimeType mimeType = BitmapUtils.getMimeType(photoBase64);
            // The detected mime type is later passed to saveToAlbum together with the bitmap.
            Logger.log(getClass().getSimpleName(), StringFogHelper.decode("", "") + mimeType);
            // decode base64 to bitmap
            Bitmap bitmap = BitmapUtils.decodeBitmap(photoBase64);
            // Decoding runs on the caller's thread; a null bitmap ends the route with
            // onError(null) before any file is written.
            if (bitmap == null) {
                // decode failed
                resultCallback.onError(null);
                return;
            }
            // Logs the encoded string length and the decoded width and height joined by a
            // separator.
            AnalyticsHelper.logEvent( StringFogHelper.decode("", "") , StringFogHelper.decode("", ""), String.valueOf(photoBase64.length()), StringFogHelper.decode("", ""), bitmap.getWidth() + StringFogHelper.decode("", "") + bitmap.getHeight());
            // The album save is disk work, so it moves to the IO thread, and saveBitmapAndEmit
            // reports back on the main thread.
            ThreadUtils.runOnIoThread(() -> saveBitmapAndEmit(bitmap, mimeType, resultCallback));
        } else {
            String taskId = response.getTaskId();
            String taskUrl = response.getUrlPath();
            String taskType = response.getTaskType();
            // The server's wait interval is the first delay, in seconds, and later polls use a
            // fixed 5 seconds. For example, waitInterval 10 means the first ask runs after 10 s
            // and then every 5 s after each reply.
            int waitInterval = response.getWaitInterval();
            // Without both a task id and a poll URL there is nothing to ask, so the callback fails
            // at once.
            if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(taskUrl)) {
                resultCallback.onError(null);
                return;
            }
            schedulePoll(waitInterval, 5, TimeUnit.SECONDS, taskId, taskUrl, taskType, resultCallback);
        }
    }

    private static void saveBitmapAndEmit(Bitmap bitmap, ImageMimeType mimeType, ResultCallback resultCallback) {
        File file = MediaStorage.saveToAlbum(bitmap, mimeType);
        ThreadUtils.runOnMainThread(() -> emitFileIfExists(file, resultCallback));
    }

    /**
     * Success is judged only by the saved file existing on disk.
     */
    private static void emitFileIfExists(File file, ResultCallback resultCallback) {
        if (!file.exists()) {
            resultCallback.onError(null);
            return;
        }

        resultCallback.onSuccess(file.getAbsolutePath());
    }


    /**
     * Runs on the IO thread. resolvePath maps the URL to a path, and a null path becomes
     * onError(null); both outcomes are posted to the main thread.
     */
    private static void emitPath(String url, ResultCallback resultCallback) {
        String path = ActivityStateTracker.resolvePath(url);
        if (path != null) {
            ThreadUtils.runOnMainThread(() -> resultCallback.onSuccess(path));
        } else {
            ThreadUtils.runOnMainThread(() -> resultCallback.onError(null));
        }
    }


    /**
     * Disposes any pending request and the poll chain so no callback fires after the model is
     * gone.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        cancelRequests();
        cancelPoll();
    }

    /**
     * One poll step: wait initialDelay, ask once, then hand the reply to handlePollResponse.
     * Repetition comes from that handler or handlePollError calling schedulePoll again, so a slow
     * ask never overlaps the next one; period is only passed on for those later steps.
     */
    private void schedulePoll(long initialDelay, long period, TimeUnit unit, String taskId, String taskUrl, String taskType, ResultCallback resultCallback) {
        cancelPoll();
        // Observable.timer emits a single 0L after the delay, and flatMap turns it into exactly
        // one ask call.
        pollDisposable = Observable.timer(initialDelay, unit)
                .observeOn(Schedulers.io())
                .flatMap(position -> requestTask(taskId, taskUrl, taskType, position))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        response -> handlePollResponse(period, unit, taskId, taskUrl, taskType, resultCallback, response),
                        new PollErrorHandler(this, period, unit, taskId, taskUrl, taskType, resultCallback)
                );
    }

    /**
     * Static entry that reaches the private handlePollError from outside the class. Anything it
     * throws is rethrown unchecked through sneakyThrow, so this method needs no throws clause.
     */
    public static void dispatchPollError(BasePhotoViewModel model, long period, TimeUnit unit, String taskId, String taskUrl, String taskType, ResultCallback resultCallback, Throwable throwable) {
        try {
            model.handlePollError(period, unit, taskId, taskUrl, taskType, resultCallback, throwable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * One status query to TaskRepository.ask with the task's id, URL and type.
     */
    private ObservableSource<? extends BaseResponse> requestTask(String taskId, String taskUrl, String taskType, Long position) throws Exception {
        return taskRepository.ask(taskId, taskUrl, taskType);
    }

    private void cancelPoll() {
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
    }


    /**
     * Expects the response data to be a TaskAskResponse and resolves its url as emitPath does,
     * reporting on the main thread.
     */
    private static void emitTaskUrl(BaseResponse response, ResultCallback resultCallback) {
        String path = ActivityStateTracker.resolvePath(((TaskAskResponse) response.getData()).getUrl());
        if (path != null) {
            ThreadUtils.runOnMainThread(() -> resultCallback.onSuccess(path));
        } else {
            ThreadUtils.runOnMainThread(() -> resultCallback.onError(null));
        }
    }


    /**
     * A null response, an unsuccessful code or missing data each end the poll with onError(null);
     * the first two are also logged.
     */
    private void handlePollResponse(long period, TimeUnit unit, String taskId, String taskUrl, String taskType, ResultCallback resultCallback, BaseResponse response) throws Exception {
        if (null == response) {
            Logger.log(tag, StringFogHelper.decode("", ""));
            resultCallback.onError(null);
            return;
        }

        if (!response.isSuccess()) {
            Logger.log(tag, StringFogHelper.decode("", "") + response.getCode());
            resultCallback.onError(null);
            return;
        }

        if (response.getData() == null) {
            resultCallback.onError(null);
            return;
        }

        // The status picks the next step. One decoded status schedules another ask after one
        // period, a second resolves the result URL on the IO thread, and any other value,
        // including null, fails.
        String taskStatus = ((TaskAskResponse) response.getData()).getTaskStatus();
        if (StringFogHelper.decode("", "").equals(taskStatus)) {
            // Delay and period are both set to period; for example, with 5 s the next ask runs 5 s
            // after this reply.
            schedulePoll(period, period, unit, taskId, taskUrl, taskType, resultCallback);
        } else if (StringFogHelper.decode("", "").equals(taskStatus)) {
            ThreadUtils.runOnIoThread(() -> emitTaskUrl(response, resultCallback));
        } else {
            resultCallback.onError(null);
        }
    }

    /**
     * ErrorCode.wrap converts the raw code, and postValue lets subclasses call this off the main
     * thread.
     */
    protected void postError(I input, int errorCode) {
        errorData.postValue(new Pair<>(input, ErrorCode.wrap(errorCode)));
    }


    /**
     * Pairs the output with its input so observers know which request it answers.
     */
    protected void postResult(I input, O output) {
        resultData.postValue(new Pair<>(input, output));
    }


    /**
     * A failed ask does not end the poll. The next ask is scheduled one period later and the error
     * is only logged, so polling goes on until a response check ends it or the subscriptions are
     * disposed.
     */
    private void handlePollError(long period, TimeUnit unit, String taskId, String taskUrl, String taskType, ResultCallback resultCallback, Throwable throwable) throws Exception {
        schedulePoll(period, period, unit, taskId, taskUrl, taskType, resultCallback);
        Logger.log(tag, StringFogHelper.decode("", "") + throwable);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the inferred type parameter lets the throwable escape without a throws
        // clause, and the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }


    /**
     * onSuccess receives a local file path or a resolved path; every onError call in this class
     * passes null.
     */
    public interface ResultCallback {
        void onSuccess(String url);

        void onError(Throwable throwable);
    }
}
