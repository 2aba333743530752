/*
 * A lazily created singleton that starts a new background thread for each download. The thread
 * fetches the group's zip into the folder FilterManager names and registers the group on success.
 * Results are posted to the main thread, and an already downloaded group is reported at once with
 * FilterManager's stored info.
 */
package com.velritia.collage.filter;

import android.os.Handler;
import android.os.Looper;

import com.velritia.collage.service.material.MaterialDownloader;

import java.io.File;

/**
 * Downloads a filter group's zip into its folder and registers the group with FilterManager; the
 * callback runs on the main thread.
 */
public class FilterDownloader {
    private static FilterDownloader instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized FilterDownloader getInstance() {
        if (instance == null) {
            instance = new FilterDownloader();
        }
        return instance;
    }

    public void download(FilterGroupInfo group, FilterDownloadCallback callback) {
        if (group == null) {
            // A null group returns without calling the callback.
            return;
        }
        if (FilterManager.getInstance().isGroupDownloaded(group.groupId)) {
            // This case also goes through the handler, so the callback never runs inside download
            // itself.
            mainHandler.post(() -> callback.onDownloadSuccess(FilterManager.getInstance().getGroupInfo(group.groupId)));
            return;
        }
        File dir = new File(FilterManager.getInstance().getGroupDir(group.groupId));
        new Thread(() -> {
            boolean ok = MaterialDownloader.fetchZip(group.zipUrl, dir, null);
            if (ok) {
                // The group is registered before the callback is posted, so the callback sees it
                // as downloaded.
                FilterManager.getInstance().addGroup(group);
            }
            mainHandler.post(() -> {
                if (ok) {
                    callback.onDownloadSuccess(group);
                } else {
                    callback.onDownloadFailed(group);
                }
            });
        }).start();
    }

    public interface FilterDownloadCallback {
        void onDownloadSuccess(FilterGroupInfo groupInfo);

        void onDownloadFailed(FilterGroupInfo groupInfo);
    }
}
