/*
 * Fetches a pattern group's zip on a background thread, unpacks it into that group's folder under
 * MaterialManager, and reports the outcome on the main thread. download skips the network when the
 * group already counts as downloaded. Otherwise fetchZip resolves the address, streams the zip
 * entries into a temporary sibling folder, and swaps that in for the target folder only after
 * every entry has been written. Progress goes through ProgressSink on the worker thread, and
 * download reposts it to the main thread for the callback.
 */
package com.velritia.collage.service.material;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quametix.common.http.HttpClientProvider;
import com.velritia.collage.model.PatternGroupInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a pattern group's zip (its zipUrl) and unpacks it into the group's folder; the
 * callback runs on the main thread.
 */
public class MaterialDownloader {
    private static MaterialDownloader instance;
    /**
     * One client shared by all downloads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper, so every callback runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized MaterialDownloader getInstance() {
        if (instance == null) {
            instance = new MaterialDownloader();
        }
        return instance;
    }

    public void download(PatternGroupInfo group, DownloadCallback callback) {
        // A null group returns without calling the callback.
        if (group == null) {
            return;
        }
        if (MaterialManager.getInstance().isDownloaded(group)) {
            // Posted rather than called directly, so success always arrives later on the main
            // thread, just as it does after a real download.
            mainHandler.post(() -> callback.onSuccess(group));
            return;
        }
        // The folder is keyed by the group's resId, the same key MaterialManager.isDownloaded
        // checks.
        File dir = new File(MaterialManager.getInstance().getGroupDir(group.resId));
        new Thread(() -> {
            boolean ok = fetchZip(group.zipUrl, dir, p -> mainHandler.post(() -> callback.onProgress(p)));
            mainHandler.post(() -> {
                if (ok) {
                    callback.onSuccess(group);
                } else {
                    callback.onFailure(group);
                }
            });
        }).start();
    }

    /**
     * Fetches url (absolute, or relative to the server's address) and unzips it into dir (made only on
     * success). Returns false on any failure.
     */
    public static boolean fetchZip(String url, File dir, ProgressSink progress) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // A sibling folder, e.g. .../material/12.tmp, so a half-unpacked zip never sits at the
        // path isDownloaded checks.
        File tmp = new File(dir.getAbsolutePath() + ".tmp");
        // a relative zipUrl is on the app's server (its address is a setting)
        HttpUrl address = HttpUrl.get(HttpClientProvider.getBaseUrl()).resolve(url);
        // resolve gives null when url cannot form a valid address against the base.
        if (address == null) {
            return false;
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(address).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body counts as failure.
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            // contentLength is -1 when the server does not send it, and in that case no progress
            // is reported.
            long total = body.contentLength();
            long read = 0;
            // Clears anything left from an earlier attempt before unpacking.
            deleteAll(tmp);
            tmp.mkdirs();
            try (ZipInputStream zip = new ZipInputStream(body.byteStream())) {
                ZipEntry entry;
                byte[] buffer = new byte[8192];
                while ((entry = zip.getNextEntry()) != null) {
                    File out = new File(tmp, entry.getName());
                    // An entry whose resolved path falls outside the temp folder, such as one
                    // containing ../, ends the fetch with false.
                    if (!out.getCanonicalPath().startsWith(tmp.getCanonicalPath())) {
                        return false;
                    }
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    // Files inside folders may come before their folder entry, so parent folders
                    // are made here too.
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        int n;
                        while ((n = zip.read(buffer)) > 0) {
                            os.write(buffer, 0, n);
                            read += n;
                            if (progress != null && total > 0) {
                                // read counts unzipped bytes while total is the download size, so
                                // the ratio is capped at 1.
                                progress.onProgress(Math.min(1f, read * 1f / total));
                            }
                        }
                    }
                }
            }
            // The old folder is removed only once the new one is complete; the result of renameTo
            // becomes the return value.
            deleteAll(dir);
            return tmp.renameTo(dir);
        } catch (Exception e) {
            // Any network or I/O exception clears the temp folder and reports failure.
            deleteAll(tmp);
            return false;
        }
    }

    private static void deleteAll(File file) {
        // listFiles is null for a plain file or a missing path, which stops the recursion; delete
        // then removes the entry itself.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    public interface ProgressSink {
        void onProgress(float progress);
    }

    public interface DownloadCallback {
        void onProgress(float progress);

        void onSuccess(PatternGroupInfo groupInfo);

        void onFailure(PatternGroupInfo groupInfo);
    }
}
