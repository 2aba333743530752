/*
 * Keeps the list of generation records for the UI. loadRecords reads them from the shared
 * repository on an IO thread and sets them into a LiveData on the main thread. Only the latest
 * subscription is kept, and it is cancelled before each new load and when the view model is
 * cleared.
 */
package com.ai.photoart.fx.ui.photo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.repository.RecordRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RecordViewModel extends ViewModel {
    private static final String TAG = StringFogHelper.decode("", "");

    private final MutableLiveData<List<CustomGenerateRecord>> records = new MutableLiveData<>();

    private final RecordRepository repository;

    private Disposable disposable;

    public RecordViewModel() {
        repository = RecordRepository.getInstance();
    }

    public void disposeRequest() {
        if (disposable != null
                && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Cleared so a repeated call skips the check.
        disposable = null;
    }

    public void loadRecords() {
        // Cancels a pending load so an older result cannot overwrite a newer one.
        disposeRequest();
        disposable = repository.getAllRecords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(records::setValue);
    }

    public MutableLiveData<List<CustomGenerateRecord>> getRecords() {
        return records;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposeRequest();
    }

}
