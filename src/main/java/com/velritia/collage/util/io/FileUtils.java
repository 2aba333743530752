/*
 * Reads whole text files as UTF-8 strings, either from the app's assets or from storage. Each
 * reader returns null for a null context, an empty name or a read error, and the file reader also
 * returns null when the path is not a regular file. Both readers open a stream and pass it to
 * readStream, which does not close it; each caller's try-with-resources does.
 */
package com.velritia.collage.util.io;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Text files of the material library: bundled assets and files in the app's files folder.
 */
public class FileUtils {

    public static String readAsset(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        try (InputStream in = context.getAssets().open(name)) {
            return readStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * name is relative to the app's files folder, or an absolute path.
     */
    public static String readFileToString(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        // A leading slash marks an absolute path; anything else is resolved under getFilesDir, so
        // "a/b.json" becomes filesDir/a/b.json.
        File file = name.startsWith("/") ? new File(name) : new File(context.getFilesDir(), name);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return readStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // All bytes are collected first and decoded once at the end, so a multi-byte UTF-8
        // character split across two 8 KB reads comes out intact. The loop stops when read returns
        // -1 at the end of the stream.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
