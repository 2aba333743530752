/*
 * Follows one generation task until it finishes and publishes each update of its record through
 * recordLiveData. observeTask asks ActivityStateTracker to poll that task. It then emits the
 * repository's current record, followed by every later record with the same id from the
 * repository's task stream. It stops after the first record that carries a result path or an
 * error. onCleared cancels the subscription and reschedules polling with a null task id.
 */
package com.ai.photoart.fx.ui.photo2video.viewmodel;

import android.text.TextUtils;

import com.ai.photoart.fx.common.ActivityStateTracker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.quametix.common.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class VideoCoupleGenerateViewModel extends ViewModel {
    private static final String logTag = StringFogHelper.decode("", "");
    private final GenerateTaskRepository repository;

    /**
     * Holds at most one subscription, because observeTask disposes the previous one before it
     * starts another.
     */
    private Disposable disposable;
    private final MutableLiveData<GenerateTaskRecord> recordLiveData = new MutableLiveData<>();

    public VideoCoupleGenerateViewModel() {
        repository = GenerateTaskRepository.getInstance();
    }

    private void disposeRequest() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    private void onGenerateSuccess(GenerateTaskRecord record) throws Exception {
        LogUtils.logDebugWithTag(logTag, StringFogHelper.decode("", "") + record);
        recordLiveData.setValue(record);
    }

    private void onGenerateError(Throwable throwable) throws Exception {
        LogUtils.logDebugWithTag(logTag, StringFogHelper.decode("", "") + throwable);
        // Failure reaches observers as a null value, so they must handle null records.
        recordLiveData.setValue(null);
    }

    public MutableLiveData<GenerateTaskRecord> getRecordLiveData() {
        return recordLiveData;
    }

    public void observeTask(String taskId) {
        ActivityStateTracker.getInstance().schedulePolling(taskId, 5, 5, TimeUnit.SECONDS);

        // Disposing first means a second observeTask call replaces the earlier watch instead of
        // running beside it.
        disposeRequest();
        // concatWith subscribes to the live stream only after queryTask completes. takeUntil still
        // emits the finishing record before completing, so observers do receive the final result
        // or error.
        disposable = repository.queryTask(taskId)
                .concatWith(repository.observeTasks().flatMapIterable(records -> records)
                        .filter(record -> record.getTaskId().equals(taskId)))
                .takeUntil(record -> !TextUtils.isEmpty(record.getResultPath()) || !TextUtils.isEmpty(record.getResultError()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGenerateSuccess, this::onGenerateError);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposeRequest();
        // Runs after the subscription is disposed, so no record from this task arrives once
        // polling has been changed.
        ActivityStateTracker.getInstance().schedulePolling(null, 1, 10, TimeUnit.SECONDS);
    }
}
