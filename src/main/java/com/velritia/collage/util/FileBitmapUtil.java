/*
 * Decodes a bitmap from the app's assets or from the file system, chosen by a path prefix, and
 * turns an empty path or any exception into null.
 */
package com.velritia.collage.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ai.photoart.fx.App;

import java.io.InputStream;

/**
 * Reads a bitmap from "assets://relative/path" or from a file path; null when there is none.
 */
public class FileBitmapUtil {
    public static final String ASSET_PREFIX = "assets://";

    public static Bitmap loadBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            if (path.startsWith(ASSET_PREFIX)) {
                // With the prefix stripped, the rest is a path inside the app's assets.
                // Try-with-resources closes the stream after decoding.
                try (InputStream in = App.getInstance().getAssets().open(path.substring(ASSET_PREFIX.length()))) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            return BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            return null;
        }
    }
}
