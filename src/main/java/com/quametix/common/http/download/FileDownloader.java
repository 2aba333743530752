/*
 * Fetches a URL with OkHttp and streams the response body into a local file. One variant blocks
 * the calling thread and reports success as a boolean. The other enqueues the call and reports
 * through a caller-supplied Callback. Both build a new OkHttpClient on each call, treat a
 * non-success status or a missing body as failure, copy in 4096-byte chunks, and overwrite any
 * existing file at filePath.
 */
package com.quametix.common.http.download;

import com.ai.photoart.fx.StringFogHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader {

    /**
     * Blocking variant, so it must run off the Android main thread. Any exception, such as a
     * malformed URL, a network error or an unwritable path, is caught and reported as false, so
     * callers cannot tell the causes apart.
     */
    public static boolean download(String url, String filePath) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        // Try-with-resources closes the Response on every exit, including the early false return,
        // which releases the connection.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            try (InputStream is = body.byteStream();
                 FileOutputStream fos = new FileOutputStream(filePath)) {
                byte[] buffer = new byte[4096];
                int read;
                // read returns -1 only at end of stream, and only the bytes actually read are
                // written. For example, a final read of 100 bytes writes 100 bytes, not 4096.
                while ((read = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, read);
                }
                fos.flush();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns at once. OkHttp runs the wrapped callback on its dispatcher thread rather than the
     * caller's thread, so UI work inside it needs to switch threads.
     */
    public static void download(String url, String filePath, Callback callback) {
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder().url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status becomes onFailure, with the response's string form appended
                // to the message. The caller's onResponse is therefore reached only after a
                // complete copy.
                if (!response.isSuccessful()) {
                    callback.onFailure(call, new IOException(StringFogHelper.decode("", "") + response));
                    return;
                }

                ResponseBody body = response.body();
                if (body == null) {
                    callback.onFailure(call, new IOException(StringFogHelper.decode("", "")));
                    return;
                }

                try (InputStream is = body.byteStream();
                     FileOutputStream fos = new FileOutputStream(filePath)) {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, read);
                    }
                    fos.flush();
                    // This runs after the body stream has been fully read and the file flushed, so
                    // the caller should not read response.body() again. Because the call sits
                    // inside the try, an IOException thrown by the caller's onResponse is also
                    // routed to onFailure.
                    callback.onResponse(call, response);
                } catch (IOException e) {
                    callback.onFailure(call, e);
                }
            }
        });
    }
}
