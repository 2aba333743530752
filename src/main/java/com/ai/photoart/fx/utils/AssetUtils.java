/*
 * Text I/O helpers: an asset reader that delegates to FileUtils, a locator for files inside a
 * named folder under the app's files directory, and UTF-8 read and write of a whole file. Read and
 * write failures are reported as null or false after the stack trace is printed.
 */
package com.ai.photoart.fx.utils;

import android.content.Context;

import com.ai.photoart.fx.App;
import com.quametix.common.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Text files of the app: assets, and cache files in the app's files folder.
 */
public class AssetUtils {

    public static String readAsset(Context context, String assetPath) {
        return FileUtils.readAssetFile(context, assetPath);
    }

    // a file in a folder of the app's files dir (the folder is made when missing)
    public static File getFile(String dirName, String fileName) {
        // The folder is created with mkdirs and its result is not checked. The file itself is not
        // created here.
        File dir = new File(App.context().getFilesDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    public static String readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Reads in 8 KB chunks until the end of the stream and holds the whole content in
            // memory before decoding it as UTF-8.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean writeFile(File file, String text) {
        if (text == null) {
            return false;
        }
        // FileOutputStream truncates an existing file, so the text replaces the old content. Null
        // text returns false before the file is touched.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
