/*
 * Process-wide singleton tying together a LiveData mirror of the repository's task stream, the set
 * of generate-page business types on screen, and an RxJava interval that polls tasks.
 * getTaskRecordsLiveData must have subscribed and received records before polling with no task id
 * finds anything, because the poller reads the LiveData's current value. Pages report start, pause
 * and stop so that a general poll skips tasks whose page is showing. Each poll only triggers
 * repository queries and discards what they emit.
 */
package com.ai.photoart.fx.common;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.quametix.common.http.download.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the generate-task records of the app and which generate pages are on screen;
 * while asked to, polls the unfinished tasks (one task, or every task whose page is not on screen).
 */
public class ActivityStateTracker {

    private static volatile ActivityStateTracker instance;

    /**
     * Starts as an empty list, and each emission replaces it with a copy, so readers never share
     * the repository's list.
     */
    private final MutableLiveData<ArrayList<GenerateTaskRecord>> taskRecordsLiveData = new MutableLiveData<>(new ArrayList<>());
    /**
     * Guarded by this object's lock because the io polling thread reads it through isPageVisible.
     * Since it is a set, two pages of the same type count once, and either one pausing marks the
     * type hidden.
     */
    private final Set<Integer> visiblePages = new HashSet<>();
    private Disposable recordsDisposable;
    private Disposable pollDisposable;
    private String pollTaskId;

    public static ActivityStateTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityStateTracker.class) {
                if (instance == null) {
                    instance = new ActivityStateTracker();
                }
            }
        }
        return instance;
    }

    public LiveData<ArrayList<GenerateTaskRecord>> getTaskRecordsLiveData() {
        // Subscribes only when no live subscription exists, so repeated calls from several pages
        // reuse one stream.
        if (recordsDisposable == null || recordsDisposable.isDisposed()) {
            recordsDisposable = GenerateTaskRepository.getInstance().observeTasks()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(records -> taskRecordsLiveData.setValue(new ArrayList<>(records)), Throwable::printStackTrace);
        }
        return taskRecordsLiveData;
    }

    public synchronized void onPageStart(int businessType) {
        visiblePages.add(businessType);
    }

    /**
     * Pause and stop both remove the type; removing an absent type does nothing, so either
     * callback alone hides the page.
     */
    public synchronized void onPagePause(int businessType) {
        visiblePages.remove(businessType);
    }

    public synchronized void onPageStop(int businessType) {
        visiblePages.remove(businessType);
    }

    public synchronized boolean isPageVisible(int businessType) {
        return visiblePages.contains(businessType);
    }

    /**
     * Polls task {@code taskId} (or, when null, every unfinished task whose page is not on screen)
     * after {@code initialDelay}, then every {@code period}.
     */
    public synchronized void schedulePolling(String taskId, long initialDelay, long period, TimeUnit unit) {
        // Only one schedule exists at a time: a new call cancels the previous interval and
        // replaces its task id.
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
        pollTaskId = taskId;
        // Ticks run on the io scheduler, so pollTasks runs off the main thread; an initialDelay of
        // 0 polls at once.
        pollDisposable = Observable.interval(initialDelay, period, unit, Schedulers.io())
                .subscribe(tick -> pollTasks(), Throwable::printStackTrace);
    }

    private void pollTasks() {
        String taskId;
        // Reads the id under the same lock schedulePolling writes it with, so a tick sees either
        // the old id or the new one.
        synchronized (this) {
            taskId = pollTaskId;
        }
        List<String> taskIds = new ArrayList<>();
        // A named task is polled even when its page is visible; a null or empty id falls back to
        // all unfinished tasks.
        if (!TextUtils.isEmpty(taskId)) {
            taskIds.add(taskId);
        } else {
            ArrayList<GenerateTaskRecord> records = taskRecordsLiveData.getValue();
            if (records != null) {
                for (GenerateTaskRecord record : records) {
                    // A task counts as unfinished while it has neither a result path nor an error.
                    // Its category id is matched against the visible page types.
                    if (TextUtils.isEmpty(record.getResultPath()) && TextUtils.isEmpty(record.getResultError())
                            && !isPageVisible(record.getCategoryId())) {
                        taskIds.add(record.getTaskId());
                    }
                }
            }
        }
        for (String id : taskIds) {
            // No scheduler is set here, and the emitted record is ignored; errors are only
            // printed.
            GenerateTaskRepository.getInstance().queryTask(id)
                    .subscribe(record -> { }, Throwable::printStackTrace);
        }
    }

    /**
     * Downloads a task result into the cache folder; returns its local path, or null.
     */
    public static String resolvePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The name joins the url's hash in hex with the current millis (hash 255 at 1000 ms gives
        // "ff_1000"), so repeat downloads of one url land in new files.
        File file = new File(MediaStorage.getCacheDirPath(), Integer.toHexString(url.hashCode()) + "_" + System.currentTimeMillis());
        // Returns null when FileDownloader reports failure.
        return FileDownloader.download(url, file.getAbsolutePath()) ? file.getAbsolutePath() : null;
    }
}
