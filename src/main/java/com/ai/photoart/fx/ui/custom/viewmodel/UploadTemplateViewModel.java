/*
 * Uploads a local media file as a custom template. It asks the server for a signed URL, PUTs the
 * file there with OkHttp, stores a CustomTemplateRecord and emits the stored record to
 * resultLiveData. upload runs the chain on the io scheduler and delivers on the main thread;
 * postSuccess posts the record and postError posts null, so observers read null as failure. Each
 * new call and onCleared dispose the previous subscription, so one upload runs at a time. A passed
 * expired template keeps its primary key and file path instead of getting new ones.
 */
package com.ai.photoart.fx.ui.custom.viewmodel;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.VideoSignUrlResponse;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.repository.RemoteRepository;
import com.ai.photoart.fx.repository.TemplateRecordStore;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadTemplateViewModel extends ViewModel {

    private final MutableLiveData<CustomTemplateRecord> resultLiveData;

    private final RemoteRepository photoRepository;

    private final TemplateRecordStore templateRepository;

    /**
     * Current upload chain, or null when none is running.
     */
    private Disposable uploadDisposable = null;

    private static final String TAG = StringFogHelper.decode("", "");

    public UploadTemplateViewModel() {
        resultLiveData = new MutableLiveData<>();
        photoRepository = RemoteRepository.getInstance();
        templateRepository = TemplateRecordStore.getInstance();
    }

    public MutableLiveData<CustomTemplateRecord> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * format is both the value sent to getVideoSignUrl and the format stored on the record.
     */
    public void upload(String format, String filePath, @Nullable CustomTemplateRecord expiredTemplate) {
        disposeUpload();
        uploadDisposable = photoRepository.getVideoSignUrl(format)
                .subscribeOn(Schedulers.io())
                .map(response -> uploadFileAndSave(filePath, expiredTemplate, format, response))
                .flatMap(templateRepository::observeRecord)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postSuccess, this::postError);
    }

    /**
     * Returns the record's primary key on success. A failed response check, a non-2xx reply or an
     * exception inside the try logs a failure event and returns null, which RxJava 2's map turns
     * into an error that reaches postError.
     */
    private String uploadFileAndSave(String filePath, CustomTemplateRecord expiredTemplate, String format, BaseResponse<VideoSignUrlResponse> response) throws Exception {
        if (response != null && response.isSuccess() && response.getData() != null) {
            String bodyTemplateId = response.getData().getBody_template_id();
            String signUrl = response.getData().getSign_url();
            LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", "") + bodyTemplateId);

            OkHttpClient httpClient = new OkHttpClient.Builder().build();
            // The whole file is sent as the PUT body, with a content type parsed from a decoded
            // constant.
            RequestBody body = RequestBody.create(MediaType.parse(StringFogHelper.decode("", "")), new File(filePath));
            Request request = new Request.Builder()
                    .put(body)
                    .url(signUrl)
                    .build();

            // try-with-resources closes the OkHttp response on every path, including the non-2xx
            // one.
            try (Response httpResponse = httpClient.newCall(request).execute()) {
                if (httpResponse.isSuccessful()) {
                    long now = System.currentTimeMillis();
                    String primaryKey;
                    String ossFilePath;
                    if (expiredTemplate != null) {
                        primaryKey = expiredTemplate.getPrimaryKey();
                        ossFilePath = expiredTemplate.getFilePath();
                    } else {
                        // A new template's key is the current millisecond timestamp turned into a
                        // string.
                        primaryKey = String.valueOf(now);
                        // A new template stores a cache copy of the file, and the duration below
                        // is read from that stored path.
                        ossFilePath = MediaStorage.copyToCache(filePath);
                    }

                    CustomTemplateRecord templateRecord = new CustomTemplateRecord();
                    templateRecord.setPrimaryKey(primaryKey);
                    templateRecord.setTimestamps(now);
                    templateRecord.setFormat(format);
                    templateRecord.setFilePath(ossFilePath);
                    templateRecord.setDuration(MediaUtils.getDuration(ossFilePath));
                    templateRecord.setBodyTemplateId(bodyTemplateId);
                    templateRepository.insertRecord(templateRecord);

                    // After the insert, TemplateSyncManager polling starts with arguments 1, 5 and
                    // seconds.
                    TemplateSyncManager.getInstance().startPolling(1L, 5L, TimeUnit.SECONDS);
                    AnalyticsHelper.logEvent(StringFogHelper.decode("", ""),
                            new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")),
                            new Pair<>(StringFogHelper.decode("", ""), String.valueOf(MediaUtils.getDuration(filePath) / 1000)));

                    return primaryKey;
                }
            } catch (Exception e) {
                // The exception is printed and swallowed, so control falls through to the failure
                // event and the null return.
                e.printStackTrace();
            }
        }
        AnalyticsHelper.logEvent(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")),
                new Pair<>(StringFogHelper.decode("", ""), String.valueOf(MediaUtils.getDuration(filePath) / 1000)));
        return null;
    }

    private void postSuccess(CustomTemplateRecord templateRecord) throws Exception {
        LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", "") + templateRecord);
        // setValue must run on the main thread, which observeOn in upload ensures.
        resultLiveData.setValue(templateRecord);
    }

    private void postError(Throwable throwable) throws Exception {
        LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", "") + throwable);
        // Null is the failure signal observers receive.
        resultLiveData.setValue(null);
    }

    private void disposeUpload() {
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
        // Cleared after disposing so the next upload starts from an empty slot.
        uploadDisposable = null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops any upload still running when the ViewModel is destroyed.
        disposeUpload();
    }
}
