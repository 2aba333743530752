/*
 * Fetches one record for a key and publishes the result through a LiveData. generate throttles,
 * cancels any pending subscription, then subscribes to the repository fetch with results delivered
 * on the main thread. Success posts the record and failure posts null, so observers must read null
 * as a failed fetch. The single disposable field is the only shared state, and it is released when
 * the ViewModel is cleared.
 */
package com.ai.photoart.fx.ui.custom.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.repository.RecordRepository;
import com.quametix.common.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CustomSwapGenerateViewModel extends ViewModel {
    private static final String LOG_TAG = StringFogHelper.decode("", "");

    private final MutableLiveData<CustomGenerateRecord> resultLiveData = new MutableLiveData<>();
    private final RecordRepository repository = RecordRepository.getInstance();

    /**
     * Subscription of the fetch in flight, or null when none is pending.
     */
    private Disposable disposable;

    private void cancelRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // Reset to null so the field reads as "no request pending" after any cancel.
        disposable = null;
    }

    private void onGenerateSuccess(CustomGenerateRecord record) throws Exception {
        LogUtils.logDebugWithTag(LOG_TAG, StringFogHelper.decode("", "") + record);
        // setValue must run on the main thread, which the observeOn in generate provides for both
        // callbacks.
        resultLiveData.setValue(record);
    }

    private void onGenerateError(Throwable e) throws Exception {
        LogUtils.logDebugWithTag(LOG_TAG, StringFogHelper.decode("", "") + e);
        resultLiveData.setValue(null);
    }

    public MutableLiveData<CustomGenerateRecord> getResultLiveData() {
        return resultLiveData;
    }

    public void generate(String key) {
        RequestThrottler.getInstance().throttle(1L, 5L, TimeUnit.SECONDS);
        // Cancelling before resubscribing means only the latest key's result reaches
        // resultLiveData, and an earlier fetch that finishes late is dropped.
        cancelRequest();
        disposable = repository.fetchRecord(key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGenerateSuccess, this::onGenerateError);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing here stops the fetch from calling back into a ViewModel that has been cleared.
        cancelRequest();
    }
}
