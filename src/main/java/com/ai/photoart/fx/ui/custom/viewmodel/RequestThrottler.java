/*
 * Keeps one shared poller that, on each tick of an RxJava interval on the IO scheduler, reads the
 * saved records, asks the server about every pending swap and writes back what changed. The caller
 * starts or restarts it with throttle(), and it stops itself when a tick finds nothing pending. A
 * generation counter, read and bumped under the instance lock, keeps a tick that began before a
 * restart from stopping the newer polling. Database reads, server calls and downloads all block on
 * the polling thread.
 */
package com.ai.photoart.fx.ui.custom.viewmodel;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.beans.TaskAskResponse;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.repository.RecordRepository;
import com.ai.photoart.fx.repository.SwapTaskRepository;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.http.download.FileDownloader;
import com.quametix.common.utils.LogUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Polls the AI server, at a fixed period, for the custom video face swaps that have no result yet;
 * a finished swap is downloaded and its record updated, which the screens observing the records then show.
 * Polling stops by itself once no record is pending.
 */
public class RequestThrottler {
    private static final String TAG = StringFogHelper.decode("", "");

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile RequestThrottler instance;

    private Disposable pollDisposable;

    /**
     * Bumped on every throttle() call, so a running tick can tell whether polling was restarted
     * while it worked.
     */
    private int generation;

    private RequestThrottler() {
    }

    public static RequestThrottler getInstance() {
        if (instance == null) {
            synchronized (RequestThrottler.class) {
                if (instance == null) {
                    instance = new RequestThrottler();
                }
            }
        }
        return instance;
    }

    /**
     * (Re)starts polling after {@code initialDelay}, then every {@code period}.
     */
    public synchronized void throttle(long initialDelay, long period, TimeUnit unit) {
        // Cancels any earlier polling first, so there is never more than one interval running.
        stop();
        generation++;
        pollDisposable = Observable.interval(initialDelay, period, unit, Schedulers.io())
                .subscribe(tick -> pollPendingRecords(), throwable -> LogUtils.logErrorWithTag(TAG, String.valueOf(throwable)));
    }

    public synchronized void stop() {
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
        pollDisposable = null;
    }

    private void pollPendingRecords() {
        int gen;
        synchronized (this) {
            // The generation is read at the start of the tick; if throttle() runs during this
            // tick, the value seen at the end differs.
            gen = generation;
        }
        // Takes the first emitted snapshot of all records and blocks the polling thread until it
        // arrives.
        List<CustomGenerateRecord> records = RecordRepository.getInstance().getAllRecords().blockingFirst();
        boolean pending = false;
        for (CustomGenerateRecord record : records) {
            if (isPending(record)) {
                pending = true;
                queryRecord(record);
            }
        }
        if (!pending) {
            synchronized (this) {
                // Only stops if no restart happened during this tick, so a throttle() call for a
                // newly sent swap is not cancelled by an older tick that found nothing.
                if (gen == generation) {
                    stop();
                }
            }
        }
    }

    private static boolean isPending(CustomGenerateRecord record) {
        // Pending means the swap was sent (it has a task id) but has neither a result file nor an
        // error yet.
        return !TextUtils.isEmpty(record.getFaceSwapTaskId())
                && TextUtils.isEmpty(record.getResultFilePath())
                && TextUtils.isEmpty(record.getFaceSwapTaskError());
    }

    private static void queryRecord(CustomGenerateRecord record) {
        try {
            BaseResponse<TaskAskResponse> res = SwapTaskRepository.getInstance()
                    .queryVideoFaceswapResult(record.getFaceSwapTaskId())
                    .blockingFirst();
            // A failed or empty answer changes nothing, so the record stays pending and is asked
            // about again at the next tick. Errors are never written here.
            if (res == null || !res.isSuccess() || res.getData() == null) {
                return;
            }
            TaskAskResponse data = res.getData();
            if (!TextUtils.isEmpty(data.getResult_url())) {
                // The result is saved in the data directory under a millisecond timestamp, with
                // the extension taken from the result URL.
                String resultFilePath = MediaStorage.getDataDirPath() + File.separator + System.currentTimeMillis() + StringFogHelper.decode("", "") + "." + MimeTypeMap.getFileExtensionFromUrl(data.getResult_url());
                // The record is only updated after a successful download; otherwise it stays
                // pending and the download is tried again next tick.
                if (FileDownloader.download(data.getResult_url(), resultFilePath)) {
                    record.setResultFilePath(resultFilePath);
                    record.setResultDuration(MediaUtils.getDuration(resultFilePath));
                    record.setFaceSwapTaskStatus(data.getTaskStatus());
                    RecordRepository.getInstance().update(record);
                }
            } else if (!TextUtils.equals(data.getTaskStatus(), record.getFaceSwapTaskStatus())) {
                record.setFaceSwapTaskStatus(data.getTaskStatus());
                RecordRepository.getInstance().update(record);
            }
        } catch (Exception e) {
            // network errors: asked again at the next tick
            LogUtils.logErrorWithTag(TAG, String.valueOf(e));
        }
    }
}
