/*
 * Turns an image into a single-line Base64 string. Files and content URIs are copied byte for byte
 * through streamToBase64, while a bitmap is first compressed to JPEG. Null input returns null, and
 * so does a failure to open or read a file or URI.
 */
package com.ai.photoart.fx.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import com.ai.photoart.fx.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Base64 text of an image (file, content uri or bitmap) for the upload requests.
 */
public class ImageBase64Util {

    public static String fileToBase64(String path) {
        // A path that is missing or names a folder returns null before any stream is opened.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            return streamToBase64(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String uriToBase64(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = App.context().getContentResolver().openInputStream(uri)) {
            // openInputStream can return null for some providers, and that case also yields null.
            return in == null ? null : streamToBase64(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail, so the string can be large. JPEG has no alpha
        // channel, so transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static String streamToBase64(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // NO_WRAP leaves out line breaks, so the result is one line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
