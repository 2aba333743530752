/*
 * Uploads a face image and creates a face-swap task on the server against a stored custom
 * template, then records the task locally and increments the template's use count. uploadFace
 * cancels earlier requests before it starts. It uploads the image, moves onto the io scheduler so
 * createSwapTask and saveTaskRecord run their repository writes there, and applies the
 * RxSchedulers composition before handing the outcome to onTaskReady or onTaskFailed. Both
 * outcomes pass through the overridden postResult and postError, which also store a business flag.
 * Only success refreshes user info.
 */
package com.ai.photoart.fx.ui.custom.viewmodel;

import com.ai.photoart.fx.common.utils.RxSchedulers;

import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.repository.ApiErrorParser;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.repository.RemoteRepository;
import com.ai.photoart.fx.repository.TemplateRecordStore;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoViewModel;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import androidx.annotation.NonNull;

import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CustomSwapUploadViewModel extends BasePhotoViewModel<CustomTemplateRecord, String> {

    private final RemoteRepository photoRepository;

    /**
     * Status written into every task record that saveTaskRecord creates.
     */
    private static final int UNKNOWN_STATUS = -2;

    public CustomSwapUploadViewModel() {
        super();
        photoRepository = RemoteRepository.getInstance();
    }

    public void uploadFace(@NonNull String faceImagePath, @NonNull CustomTemplateRecord template) {
        // Earlier requests are cancelled before a new chain is registered through replaceRequest
        // below.
        cancelRequests();

        AnalyticsHelper.logEvent(StringFogHelper.decode("", ""));

        // The uploaded image's URL feeds createSwapTask, and observeOn(io) keeps the database
        // inserts in saveTaskRecord on the io scheduler.
        replaceRequest(getPhotoRepository().uploadImage(faceImagePath)
                .observeOn(Schedulers.io())
                .flatMap(res -> createSwapTask(template, res))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(s -> onTaskReady(template, s), throwable -> onTaskFailed(template, throwable)));
    }

    /**
     * The template's detect task id ties the new swap task to that template, and saveTaskRecord
     * turns the server reply into a task id.
     */
    private ObservableSource<String> createSwapTask(CustomTemplateRecord template, String uploadUrl) throws Exception {
        return photoRepository.createFaceSwapTask(uploadUrl, template.getDetectTaskId())
                .map(res -> saveTaskRecord(template, res));
    }

    /**
     * Returns the task id only when the response is non-null, successful, carries data and has a
     * non-empty task id; otherwise it returns null, which RxJava 2's map turns into a
     * NullPointerException that ends in onTaskFailed.
     */
    private static String saveTaskRecord(CustomTemplateRecord customTemplate, BaseResponse<TaskCreateResponse> res) throws Exception {
        if (res != null && res.getData() != null && res.isSuccess()) {
            String taskId = res.getData().getTaskId();
            String urlPath = res.getData().getUrlPath();
            String taskType = res.getData().getTaskType();
            int waitInterval = res.getData().getWaitInterval();
            if (!TextUtils.isEmpty(taskId)) {
                GenerateTaskRecord record = new GenerateTaskRecord(taskId,
                        urlPath,
                        taskType,
                        StringFogHelper.decode("", ""),
                        UNKNOWN_STATUS,
                        defaultRecordSource,
                        null,
                        customTemplate.getFilePath());
                long now = System.currentTimeMillis();
                record.setRequestBodyJson(res.getData().getRequestBodyJson());
                record.setCreateTime(now);
                // Estimated finish is creation time plus the server's wait interval in seconds,
                // e.g. waitInterval 30 gives now + 30000 ms.
                record.setEstimatedTime(now + TimeUnit.SECONDS.toMillis(waitInterval));
                GenerateTaskRepository.getInstance().insertTask(record);

                // The use count rises only after the task record is inserted, and the changed
                // template is saved through TemplateRecordStore.
                customTemplate.setUsedCount(customTemplate.getUsedCount() + 1);
                TemplateRecordStore.getInstance().updateRecord(customTemplate);

                return taskId;
            }
        }
        return null;
    }

    private void onTaskReady(CustomTemplateRecord template, String taskId) throws Exception {
        postResult(template, taskId);
    }

    private void onTaskFailed(CustomTemplateRecord template, Throwable throwable) throws Exception {
        // ApiErrorParser maps the throwable to a code, so observers receive a code rather than the
        // exception.
        postError(template, ApiErrorParser.parseError(throwable).getCode());
        LogUtils.logErrorWithTag(tag, StringFogHelper.decode("", "") + throwable);
    }

    @Override
    protected void postError(CustomTemplateRecord customTemplate, int errorCode) {
        super.postError(customTemplate, errorCode);
        // The same flag is stored on failure as on success.
        SettingsManager.setBusinessFlag(App.context(), defaultRecordSource);
    }

    @Override
    protected void postResult(CustomTemplateRecord customTemplate, String taskId) {
        super.postResult(customTemplate, taskId);
        SettingsManager.setBusinessFlag(App.context(), defaultRecordSource);
        // User info is refreshed only after a task is created; the error path skips this.
        fetchUserInfo();
    }

    /**
     * Used both as the task record's source and as the business flag value.
     */
    private static final String defaultRecordSource = StringFogHelper.decode("", "");
}
