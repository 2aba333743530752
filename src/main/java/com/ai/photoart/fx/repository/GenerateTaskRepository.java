/*
 * Keeps generation task records in a JSON file store keyed by task id and refreshes them from the
 * server. queryTask looks up a stored record and asks TaskRepository for its state. It writes the
 * status, a downloaded result file or an error code back, then saves the record and emits it, all
 * on the io scheduler.
 */
package com.ai.photoart.fx.repository;

import android.net.Uri;
import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.TaskAskResponse;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.http.download.FileDownloader;

import java.io.File;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The generation tasks kept on the device (gallery): saved, listed, deleted, and refreshed from the server.
 */
public class GenerateTaskRepository {
    private static final String STORE_FILE = "generate_tasks.json";
    private static final String RESULT_DIR = "generate_tasks";
    private static volatile GenerateTaskRepository instance;

    /**
     * Backed by generate_tasks.json under the app context, with getTaskId passed as the key
     * function.
     */
    private final JsonRecordStore<GenerateTaskRecord> store;

    private GenerateTaskRepository() {
        store = new JsonRecordStore<>(App.context(), STORE_FILE, GenerateTaskRecord.class, GenerateTaskRecord::getTaskId);
    }

    public static GenerateTaskRepository getInstance() {
        if (instance == null) {
            synchronized (GenerateTaskRepository.class) {
                if (instance == null) {
                    instance = new GenerateTaskRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Adds the task, or replaces the stored one with the same task id.
     */
    public void saveRecord(GenerateTaskRecord record) {
        store.put(record);
    }

    /**
     * This and the three aliases below only call saveRecord.
     */
    public void save(GenerateTaskRecord record) {
        saveRecord(record);
    }

    public void saveTask(GenerateTaskRecord record) {
        saveRecord(record);
    }

    public void insert(GenerateTaskRecord record) {
        saveRecord(record);
    }

    public void insertTask(GenerateTaskRecord record) {
        saveRecord(record);
    }

    public void deleteRecord(GenerateTaskRecord record) {
        store.remove(record);
    }

    /**
     * Same as deleteRecord.
     */
    public void delete(GenerateTaskRecord record) {
        deleteRecord(record);
    }

    /**
     * Emits the stored tasks now and after every change.
     */
    public Observable<List<GenerateTaskRecord>> observeTasks() {
        return store.observe();
    }

    /**
     * Asks the server the state of a stored task, saves what it answers (status, downloaded result, error) and
     * emits the updated task.
     */
    public Observable<GenerateTaskRecord> queryTask(String taskId) {
        // fromCallable makes a missing id surface as a NoSuchElementException error on the stream,
        // not a throw to the caller.
        return Observable.fromCallable(() -> findTask(taskId))
                .flatMap(record -> TaskRepository.getInstance()
                        .ask(record.getTaskId(), record.getTaskUrl(), record.getTaskType())
                        .map(response -> applyResponse(record, response)))
                .subscribeOn(Schedulers.io());
    }

    private GenerateTaskRecord findTask(String taskId) {
        GenerateTaskRecord record = store.find(taskId);
        if (record == null) {
            throw new NoSuchElementException(taskId);
        }
        return record;
    }

    private GenerateTaskRecord applyResponse(GenerateTaskRecord record, BaseResponse<TaskAskResponse> response) {
        // A failed or empty answer keeps the old status and only records the error code.
        if (response != null && response.isSuccess() && response.getData() != null) {
            TaskAskResponse data = response.getData();
            record.setTaskStatus(data.getTaskStatus());
            // Downloads only when the server sent a URL and no result file is saved yet, so
            // queries after a success do not download again. A failed download leaves the path
            // empty for a later query to retry.
            if (!TextUtils.isEmpty(data.getUrl()) && TextUtils.isEmpty(record.getResultPath())) {
                String path = download(record.getTaskId(), data.getUrl());
                if (path != null) {
                    record.setResultPath(path);
                }
            }
        } else {
            // A null response is stored as "-1"; otherwise the server's code is stored as text.
            record.setResultError(String.valueOf(response == null ? -1 : response.getCode()));
        }
        // Saved in both branches, so the store holds what is emitted.
        saveRecord(record);
        return record;
    }

    private static String download(String taskId, String url) {
        File dir = new File(App.context().getFilesDir(), RESULT_DIR);
        // Gives up with null when the folder is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String name = Uri.parse(url).getLastPathSegment();
        // The suffix is the last path segment's extension including the dot. A URL whose path ends
        // in cat.png gives the file <taskId>.png; no dot, or no segment, gives a bare taskId name.
        String suffix = name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
        File file = new File(dir, taskId + suffix);
        // Returns the absolute path only when FileDownloader reports success, else null.
        return FileDownloader.download(url, file.getAbsolutePath()) ? file.getAbsolutePath() : null;
    }
}
