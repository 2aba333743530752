/*
 * Registers an existing image or video file with the system media store so that it shows up in
 * media listings. Each public add method checks the path and splits the file name at its last
 * separator into a title. An insert method then fills a ContentValues record and inserts it into
 * the external images or videos table. Success means the resolver returned a row Uri.
 */
package com.ai.photoart.fx.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ai.photoart.fx.StringFogHelper;

import java.io.File;

public class MediaStoreHelper {
    private static final String tag = StringFogHelper.decode("", "");
    /**
     * Returns false without touching the store for an empty path, a null context or a file that
     * FileUtils.isValidFile rejects.
     */
    public static boolean addImageToGallery(String filePath, Context context) {
        if (TextUtils.isEmpty(filePath) || context == null) {
            return false;
        }

        File image = new File(filePath);
        if (!FileUtils.isValidFile(image)) {
            return false;
        }

        String name = image.getName();
        // The name must contain the separator, because lastIndexOf gives -1 otherwise and
        // substring(0, -1) throws.
        int pos = name.lastIndexOf(StringFogHelper.decode("", ""));
        String title = name.substring(0, pos);
        // The title plus the tail from pos rebuilds the full name, so the record's file name
        // matches the file on disk.
        String imageName = title + name.substring(pos);
        long dateTaken = System.currentTimeMillis();

        Uri uri = null;
        // A one-element array left at 0, whose single value insertImageRecord writes into the
        // record.
        int[] degree = new int[1];
        uri = insertImageRecord(context.getContentResolver(),
                title,
                dateTaken,
                null,
                image.getParent(),
                imageName,
                degree);

        return uri != null;
    }

    private static Uri insertImageRecord(ContentResolver resolver,
                                        final String title,
                                        final long dateTaken,
                                        final Location location,
                                        final String directory,
                                        final String filename,
                                        final int[] degree) {
        File file = new File(directory, filename);
        // File.length gives the size in bytes, or 0 for a missing file, and that number is what
        // gets stored under the name dateModified.
        long dateModified = file.length();
        // A capacity of 9 covers the seven fixed entries plus the two location entries.
        ContentValues values = new ContentValues(9);

        values.put(StringFogHelper.decode("", ""), title);
        values.put(StringFogHelper.decode("", ""), filename);
        values.put(StringFogHelper.decode("", ""), dateTaken);
        values.put(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
        values.put(StringFogHelper.decode("", ""), degree[0]);
        values.put(StringFogHelper.decode("", ""), file.getAbsolutePath());
        values.put(StringFogHelper.decode("", ""), dateModified);

        // The only caller passes a null location, so these two entries are skipped on that path.
        if (location != null) {
            values.put(StringFogHelper.decode("", ""), location.getLatitude());
            values.put(StringFogHelper.decode("", ""), location.getLongitude());
        }

        // insert returns the new row's Uri or null, and the add methods map that to true or false.
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Runs the same checks and name split as addImageToGallery, but the record goes to the video
     * table through insertMediaRecord.
     */
    public static boolean addVideoToGallery(String filePath, Context context) {
        if (TextUtils.isEmpty(filePath) || context == null) {
            return false;
        }

        File video = new File(filePath);
        if (!FileUtils.isValidFile(video)) {
            return false;
        }

        String name = video.getName();
        int pos = name.lastIndexOf(StringFogHelper.decode("", ""));
        String title = name.substring(0, pos);
        String imageName = title + name.substring(pos);
        long dateTaken = System.currentTimeMillis();
        Uri uri = MediaStoreHelper.insertMediaRecord(context.getContentResolver(),
                title,
                dateTaken,
                null,
                video.getParent(),
                imageName);
        return uri != null;
    }

    public static Uri insertMediaRecord(ContentResolver resolver,

                                         final String title,

                                         final long dateTaken,

                                         final Location location,
                                         final String directory,
                                         final String filename) {
        // The stored path is joined here from the directory and the file name, unlike the image
        // record, which uses File.getAbsolutePath.
        String filePath = directory + StringFogHelper.decode("", "") + filename;
        try {
            File file = new File(directory);
            // Creates the whole missing directory chain. Any exception is printed, and the record
            // is inserted anyway.
            if (!file.exists()) {
                file.mkdirs();
            }

            File targetFile = new File(directory, filename);
        } catch (Exception e) {
            e.printStackTrace();
            }

        File targetFile = new File(directory, filename);
        long dateModified = targetFile.length();
        // At most eight entries: six fixed plus two for location.
        ContentValues values = new ContentValues(9);

        values.put(StringFogHelper.decode("", ""), title);
        values.put(StringFogHelper.decode("", ""), filename);
        values.put(StringFogHelper.decode("", ""), dateTaken);
        values.put(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
        values.put(StringFogHelper.decode("", ""), filePath);
        values.put(StringFogHelper.decode("", ""), dateModified);

        if (location != null) {
            values.put(StringFogHelper.decode("", ""), location.getLatitude());
            values.put(StringFogHelper.decode("", ""), location.getLongitude());
        }
        return resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

    }
}
