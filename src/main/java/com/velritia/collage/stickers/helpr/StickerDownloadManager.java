/*
 * Downloads sticker images from Firebase Storage, one sticker at a time through download or a
 * whole group through StickerBatchDownloader. For each sticker, Observable.zip runs two fetches,
 * one for the icon path and one for the src path, and StickerFileHelper saves both under the
 * sticker's resId. Each fetch emits the resId on success, or 0 on failure or timeout. The zip
 * function then turns that pair into a StickerInfo. The batch path sends every sticker through
 * getDownloadZipObservable and counts the results on the main thread, reporting progress and a
 * final outcome to a BatchListener.
 */
package com.velritia.collage.stickers.helpr;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.vellaria.ad.util.DebugLog;
import com.velritia.collage.model.ResType;
import com.velritia.collage.stickers.info.StickerInfo;

import io.reactivex.functions.Function;
import group.StickerGroupRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class StickerDownloadManager {
    private static final String TAG = "StickerDownloadManager";
    /**
     * Created lazily by getInstance; the manager has no per-download fields, so one instance
     * serves all callers.
     */
    private static StickerDownloadManager instance;

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static StickerDownloadManager getInstance() {
        if (instance == null) {
            synchronized (StickerDownloadManager.class) {
                if (instance == null) {
                    instance = new StickerDownloadManager();
                }
            }
        }
        return instance;
    }


    /**
     * Runs one group download at a time. Its fields hold the current batch's progress and are
     * shared process-wide through this nested singleton.
     */
    public static class StickerBatchDownloader {
        private StickerGroupRequest batchInfo;
        private List<StickerInfo> stickers;
        /**
         * Set by startBatch and cleared only once every sticker of the batch has reported; while
         * it is true, new batches are dropped without notifying their listener.
         */
        private boolean downloading = false;
        private int successCount = 0;
        private int failCount = 0;
        /**
         * Value between batches; startBatch replaces it with the sticker count before any result
         * arrives.
         */
        private int total = 1;

        private BatchListener listener;

        private static StickerBatchDownloader instance;

        public static StickerBatchDownloader getInstance() {
            if (instance == null) {
                synchronized (StickerBatchDownloader.class) {
                    if (instance == null) {
                        instance = new StickerBatchDownloader();
                    }
                }
            }
            return instance;
        }


        /**
         * Returns silently when a batch is already running or the request has no stickers.
         * Otherwise it records the request, calls onStart with the group's resId, resets the
         * counters and starts one zip download per sticker on the io scheduler. Results come back
         * on the main thread, so handleResult updates the counters only there.
         */
        public void startBatch(StickerGroupRequest batchInfo, BatchListener listener) {
            if (downloading) return;
            if (batchInfo == null || (batchInfo.stickers == null || batchInfo.stickers.size() == 0)) return;
            stickers = batchInfo.stickers;
            this.batchInfo = batchInfo;
            downloading = true;
            this.listener = listener;
            if (listener != null) listener.onStart(batchInfo.resId);
            total = stickers.size();
            failCount = 0;
            successCount = 0;

            // flatMap lets sticker downloads overlap and emits results in completion order, not
            // list order. getDownloadZipObservable turns errors into blank infos, so a failed
            // sticker still yields a result and is counted instead of ending the batch.
            Observable.fromIterable(stickers)
                    .subscribeOn(Schedulers.io())
                    .flatMap(info -> fetchSticker(info))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(info -> handleResult(listener, info));
        }

        /**
         * Runs on an io worker because of subscribeOn, and delegates to the outer singleton's zip
         * of icon and src downloads.
         */
        private static ObservableSource<StickerInfo> fetchSticker(StickerInfo info) throws Exception {
            DebugLog.logInfo("flatMap apply thread name = " + Thread.currentThread().getName());
            return StickerDownloadManager.getInstance().getDownloadZipObservable(info);
        }

        private void handleResult(BatchListener batchListener, StickerInfo info) throws Exception {
            DebugLog.logInfo("download finish accept id = " + (info == null ? 0 : info.resId) + " type = " + (info == null ? "null" : info.getResType().name()) + " total = " + total);
            // A null info, a resId of zero or below, or a type other than NETWORK or ASSET counts
            // as a failure. Only the other results are added to StickerManager and marked
            // downloaded.
            if (info == null || info.resId <= 0 ||
                    (info.getResType() != ResType.NETWORK && info.getResType() != ResType.ASSET)) {
                failCount++;
            } else {
                StickerManager.getInstance().addSticker(info);
                StickerManager.getInstance().markDownloaded(info.resId);
                successCount++;
            }

            if (batchListener != null) {
                // Progress counts successes only: with four stickers, three successes and one
                // failure, the last report is 0.75.
                batchListener.onProgress(info, successCount * 1.0f / total);
            }

            // Once every sticker has reported, the batch succeeds only if none failed. onFinished
            // runs before the reset, so batchInfo is still set there; the reset then lets the next
            // startBatch through.
            if ((successCount + failCount) >= total) {
                if (batchListener != null) {
                    batchListener.onFinished(failCount == 0, batchInfo.resId);
                }
                batchInfo = null;
                stickers = null;
                downloading = false;
                total = 1;
            }
        }

        /**
         * onStart and onFinished both receive the group's resId; onProgress receives each
         * sticker's result, including failed ones.
         */
        public interface BatchListener {
            void onStart(int startResId);

            void onProgress(StickerInfo info, float progress);

            void onFinished(boolean success, int selectId);
        }
    }


    /**
     * Fetches one file of a sticker and emits rid once it is saved. A rid already marked
     * downloaded is emitted at once, without touching the network. Otherwise a Firebase getBytes
     * call races a 30-second timer, and whichever finishes first decides the result. Any error,
     * timeout included, becomes 0 through onErrorReturn.
     */
    private Observable<Integer> downloadFileObservable(final String path, final String name, final int rid) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            // Held on the subscribe object so the timer, success and failure callbacks share it;
            // it is cleared after the first error so those callbacks send at most one onError.
            boolean errorPending = true;

            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (StickerManager.getInstance().isDownloaded(rid)) {
                    emitter.onNext(rid);
                    emitter.onComplete();
                    return;
                }

                // Single-slot array so the anonymous callbacks can store and clear the timer's
                // Disposable.
                final Disposable[] contains = new Disposable[1];

                // Fail the download if it has not finished within 30 seconds
                Observable.timer(30, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        contains[0] = d;
                        errorPending = true;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        DebugLog.logInfo("onComplete emitter onError = " + path);
                        // Reached only when neither Firebase callback has disposed the timer
                        // first.
                        if (errorPending) {
                            emitter.onError(new Error("download time out"));
                            errorPending = false;
                        }
                        if (contains[0] != null) {
                            contains[0].dispose();
                            contains[0] = null;
                        }
                    }
                });


                final FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
                StorageReference storageRef = firebaseStorage.getReference();
                StorageReference reference = storageRef.child(path);
                // getBytes loads the whole file into memory and fails when it exceeds 5 * 1024 *
                // 1024 bytes; that failure arrives in onFailure.
                reference.getBytes(1024 * 1024 * 5).addOnSuccessListener(new OnSuccessListener<byte[]>() {
                    @Override
                    public void onSuccess(byte[] bytes) {
                        DebugLog.logInfo("dev--- firebase download file onSuccess src = " + path);
                        // Icon and src are saved under the same rid and told apart by name; a
                        // failed save is reported as a download failure.
                        if (StickerFileHelper.saveFile(bytes, rid, name)) {
                            emitter.onNext(rid);
                            emitter.onComplete();
                        } else if (errorPending) {
                            emitter.onError(new Error("download failed"));
                            errorPending = false;
                        }
                        // Disposing the timer stops the timeout from firing after the result has
                        // been emitted.
                        if (contains[0] != null) {
                            contains[0].dispose();
                            contains[0] = null;
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        onDownloadFailure(rid, emitter, contains, e);
                    }
                });
            }

            private void onDownloadFailure(int id, ObservableEmitter<Integer> emitter, Disposable[] contains, Exception e) {
                DebugLog.logInfo("dev--- firebase download file onFailure id = " + id);
                if (errorPending) {
                    emitter.onError(new Error("download failed"));
                    errorPending = false;
                }
                if (contains[0] != null) {
                    contains[0].dispose();
                    contains[0] = null;
                }
            }
        }).onErrorReturn(new Function<Throwable, Integer>() {
            @Override
            public Integer apply(Throwable throwable) throws Exception {
                DebugLog.logInfo("zip apply2 throwable = " + (throwable == null ? "no throwable" : throwable.toString()));
                // 0 is the failure marker; both zip functions treat a rid at or below zero as a
                // failed file.
                return 0;
            }
        });
    }


    /**
     * The sticker's info is returned only when both files were downloaded; otherwise a blank
     * StickerInfo is returned, which handleResult counts as a failure.
     */
    private static StickerInfo checkRidInfo(Integer iconRid, Integer srcRid) throws Exception {
        // Example: the icon saves and yields 42, but the src times out and yields 0, so a blank
        // info is returned; only 42 paired with 42 leads to a lookup of the stored sticker.
        if (iconRid.intValue() == srcRid.intValue() && iconRid.intValue() > 0) {
            DebugLog.logInfo("zip function rid > 0");
        } else {
            DebugLog.logInfo("zip function rid == 0");
            return new StickerInfo();
        }
        return StickerFileHelper.getStickerInfo(iconRid);
    }


    /**
     * A failed src download yields null, which ends the stream with an error.
     */
    private static StickerInfo selectInfo(Integer iconRid, Integer srcRid) throws Exception {
        // Only the src result decides success here.
        if (srcRid.intValue() <= 0) {
            return null;
        }
        return StickerFileHelper.getStickerInfo(iconRid);
    }


    /**
     * Downloads one sticker and reports to listener: onSuccess gets the looked-up info; onFailed
     * gets the info passed in when the src file fails or the lookup throws. It does not add the
     * sticker to StickerManager itself.
     */
    public void download(StickerInfo info, final DownloadListener listener) {
        if (info == null) {
            DebugLog.logInfo("info selected is null");
            return;
        }
        if (listener != null) {
            listener.onStart(info);
        }


        // subscribeOn starts the downloads from an io thread, while observeOn delivers the
        // callbacks below on the main thread.
        Observable.zip(
                downloadFileObservable(info.icon, "icon.png", info.resId), downloadFileObservable(info.src, "src.png", info.resId),
                (iconRid, srcRid) -> selectInfo(iconRid, srcRid)
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new Observer<StickerInfo>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(StickerInfo paramInfo) {
                        DebugLog.logInfo("onNext info = " + paramInfo.resId);
                        if (listener != null) {
                            listener.onSuccess(paramInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLog.logInfo("onError " + e.getMessage());
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        if (listener != null) {
                            // Passes the caller's original info, since the stream produced none.
                            listener.onFailed(info);
                        }
                    }

                    @Override
                    public void onComplete() {
                        DebugLog.logInfo("onComplete");
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                });
    }


    /**
     * Used by the batch path. The resulting stream does not end in error: checkRidInfo returns a
     * blank info for a failed file, and onErrorReturn turns any thrown error, such as one from the
     * lookup, into a blank info too.
     */
    public Observable<StickerInfo> getDownloadZipObservable(StickerInfo info) {
        return Observable.zip(
                downloadFileObservable(info.icon, "icon.png", info.resId), downloadFileObservable(info.src, "src.png", info.resId),
                (iconRid, srcRid) -> checkRidInfo(iconRid, srcRid)
        ).onErrorReturn(e -> fallbackInfo(e));
    }

    private static StickerInfo fallbackInfo(Throwable e) throws Exception {
        DebugLog.logInfo("getDownloadZipObservable onErrorReturn");
        return new StickerInfo();
    }


    public void release() {

    }


    /**
     * onStart runs on the caller's thread before the downloads begin; download delivers onSuccess
     * and onFailed on the main thread.
     */
    public interface DownloadListener {
        void onStart(StickerInfo info);

        void onProgress(final StickerInfo info, float progress);

        void onSuccess(StickerInfo info);

        void onFailed(StickerInfo paramInfo);
    }
}
