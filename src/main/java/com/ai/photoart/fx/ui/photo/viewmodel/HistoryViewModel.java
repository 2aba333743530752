/*
 * Exposes the generation history records from GenerateHistoryRepository as LiveData and prunes
 * them. loadHistory observes all records on an IO thread and delivers each emitted list to the
 * main thread. cleanupHistory reads the same source and, for records after the first 100, deletes
 * their image files and then the records themselves. Inserts and single deletes go straight to the
 * repository, and both subscriptions are held in one CompositeDisposable that is released in
 * onCleared.
 */
package com.ai.photoart.fx.ui.photo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.repository.GenerateHistoryRepository;
import com.vellaria.ad.util.DebugLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HistoryViewModel extends ViewModel {

    private static final String TAG = StringFogHelper.decode("", "");

    private final MutableLiveData<List<GenerateHistoryModel>> historyLiveData = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final GenerateHistoryRepository repository = GenerateHistoryRepository.getInstance();

    public void saveHistory(GenerateHistoryModel model) {
        repository.insert(model);
    }

    /**
     * setValue works here because observeOn moves delivery to the main thread. Each emission from
     * observeAll replaces the whole list, and calling this method again adds another subscription.
     */
    public void loadHistory() {
        disposables.add(repository.observeAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(historyLiveData::setValue));
    }

    public void deleteHistory(GenerateHistoryModel model) {
        repository.delete(model);
    }

    /**
     * Runs entirely on IO threads and touches no LiveData. Records from index 100 onward are
     * pruned, so the order that observeAll returns decides which records survive. For example,
     * with 130 records, indices 100 to 129 (30 records) lose their image files and are deleted
     * together in one call.
     */
    public void cleanupHistory() {
        disposables.add(GenerateHistoryRepository.getInstance().observeAll()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(list -> {
                    int total = list.size();
                    if (total > 100) {
                        List<GenerateHistoryModel> leftList = new ArrayList<>();
                        for (int i = 100; i < total; i++) {
                            GenerateHistoryModel temp = list.get(i);
                            File file = new File(temp.getImagePath());
                            if (file.exists()) {
                                boolean deleted = file.delete();
                                if (deleted) {
                                    DebugLog.logInfoTagged(TAG, StringFogHelper.decode("", "") + file.getAbsolutePath());
                                }
                            }
                            // The record is queued for deletion even when its file was missing or
                            // could not be deleted.
                            leftList.add(temp);
                        }
                        GenerateHistoryRepository.getInstance().delete(leftList.toArray(new GenerateHistoryModel[0]));
                    }
                }));
    }

    public MutableLiveData<List<GenerateHistoryModel>> getHistoryLiveData() {
        return historyLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing here stops both the history observer and any cleanup subscription.
        disposables.dispose();
    }
}
