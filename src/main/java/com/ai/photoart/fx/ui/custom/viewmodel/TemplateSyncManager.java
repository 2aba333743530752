package com.ai.photoart.fx.ui.custom.viewmodel;

import android.text.TextUtils;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.TaskAskResponse;
import com.ai.photoart.fx.repository.SwapTaskRepository;
import com.ai.photoart.fx.repository.TemplateRecordStore;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Polls the AI server, at a fixed period, for the uploaded video templates still being analysed: the server
 * detects the body in the template under its body template id. A detected template gets its detect task id
 * (it is then ready for face swap), a rejected one the server's error; the screens observing the templates
 * then show it. Polling stops by itself once no template is pending.
 */
public class TemplateSyncManager {
    private static final String TAG = StringFogHelper.decode("", "");

    private static volatile TemplateSyncManager instance;

    private Disposable pollDisposable;

    private TemplateSyncManager() {
    }

    public static TemplateSyncManager getInstance() {
        if (instance == null) {
            synchronized (TemplateSyncManager.class) {
                if (instance == null) {
                    instance = new TemplateSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * (Re)starts polling after {@code initialDelay}, then every {@code period}.
     */
    public synchronized void startPolling(long initialDelay, long period, TimeUnit unit) {
        stop();
        pollDisposable = Observable.interval(initialDelay, period, unit, Schedulers.io())
                .subscribe(tick -> pollPendingTemplates(), throwable -> LogUtils.logErrorWithTag(TAG, String.valueOf(throwable)));
    }

    public synchronized void stop() {
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
        pollDisposable = null;
    }

    private void pollPendingTemplates() {
        List<CustomTemplateRecord> records = TemplateRecordStore.getInstance().getAllRecords().blockingFirst();
        boolean pending = false;
        for (CustomTemplateRecord record : records) {
            if (isPending(record)) {
                pending = true;
                queryTemplate(record);
            }
        }
        if (!pending) {
            stop();
        }
    }

    private static boolean isPending(CustomTemplateRecord record) {
        return !TextUtils.isEmpty(record.getBodyTemplateId())
                && TextUtils.isEmpty(record.getDetectTaskId())
                && record.getDetectTaskError() == null;
    }

    private static void queryTemplate(CustomTemplateRecord record) {
        try {
            BaseResponse<TaskAskResponse> res = SwapTaskRepository.getInstance()
                    .queryVideoFaceswapResult(record.getBodyTemplateId())
                    .blockingFirst();
            if (res == null) {
                return;
            }
            if (!res.isSuccess()) {
                record.setDetectTaskError(String.valueOf(res.getMsg()));
                TemplateRecordStore.getInstance().updateRecord(record);
            } else if (res.getData() != null && !TextUtils.isEmpty(res.getData().getResult_url())) {
                record.setDetectTaskId(record.getBodyTemplateId());
                TemplateRecordStore.getInstance().updateRecord(record);
            }
        } catch (Exception e) {
            // network errors: asked again at the next tick
            LogUtils.logErrorWithTag(TAG, String.valueOf(e));
        }
    }
}
