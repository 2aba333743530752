/*
 * Keeps an in-memory SQLite table named files and registers it as the provider for the MediaStore
 * authority, so the app's MediaStore queries, inserts and file opens in a Robolectric test all
 * land in it. The database is one static field shared by the provider and the static helpers.
 * install must therefore run before any of them, and each call starts an empty table. addPortrait
 * writes a JPEG into the camera folder and inserts the row cameraRow builds through the content
 * resolver. openFile and getType read a row's _data and mime_type, and pictures and newestMimeType
 * read the table directly in _id order.
 */
package com.ai.photoart.fx.photo;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;

/**
 * The device's media store for tests: the "media" provider, one SQLite table of files (the MediaStore columns the
 * album loader reads), whose rows open as their files. {@link #addPortrait} puts a picture in it as a camera would.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Null until install runs, so a query before that throws a NullPointerException; replaced on
     * each install, which drops the rows of earlier tests.
     */
    private static SQLiteDatabase database;

    /** The skin colour of a portrait's face unless one is given. */
    private static final int LIGHT_SKIN = Color.rgb(224, 172, 140);

    /** The files of the pictures in the store, newest last. */
    public static java.util.List<File> pictures() {
        java.util.List<File> files = new java.util.ArrayList<>();
        // _id is AUTOINCREMENT, so ordering by it gives insertion order and the last file is the
        // last row inserted.
        try (Cursor cursor = database.query("files", new String[]{"_data"}, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                files.add(new File(cursor.getString(0)));
            }
        }
        return files;
    }

    /** The MIME type of the newest row of the store. */
    public static String newestMimeType() {
        // Descending _id with a limit of "1" keeps only the newest row; an empty table gives null.
        try (Cursor cursor = database.query("files", new String[]{"mime_type"}, null, null, null, null, "_id DESC", "1")) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * A null path to SQLiteDatabase.create makes the database in memory. The columns are the ones
     * cameraRow and insert fill, plus title and datetaken, which nothing here writes.
     */
    public static void install() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " mime_type TEXT, media_type INTEGER, width INTEGER, height INTEGER, duration INTEGER,"
                + " _size INTEGER, bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER,"
                + " date_modified INTEGER, orientation INTEGER, relative_path TEXT, title TEXT, datetaken INTEGER)");
        // Registered after the table exists, because the provider's methods read the static
        // database from their first call.
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** A JPEG with a skin-coloured face in the middle (grainy, as a photo is), inserted through the content resolver. */
    public static Uri addPortrait(String name, int size) throws IOException {
        return addPortrait(name, size, LIGHT_SKIN);
    }

    /** The same with a face of that skin colour. */
    public static Uri addPortrait(String name, int size, int skin) throws IOException {
        // Under the app's external files directory, so every _data path points at a file the test
        // can read back.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Camera");
        dir.mkdirs();
        File file = portraitFile(new File(dir, name), size, skin);
        // Width and height are both size because portraitFile draws a square, and duration is 0
        // for a still image.
        ContentValues values = cameraRow(file, "image/jpeg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, size, size, 0);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The resolver calls this provider's insert. _data is already set, so that method's
        // defaults are skipped and the row is stored as built; the returned URI carries the new
        // _id.
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The media-store row of a file in the camera folder, as the platform's scanner writes it. */
    public static ContentValues cameraRow(File file, String mimeType, int mediaType, int width, int height, long duration) {
        File dir = file.getParentFile();
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_display_name", file.getName());
        values.put("mime_type", mimeType);
        values.put("media_type", mediaType);
        values.put("width", width);
        values.put("height", height);
        values.put("duration", duration);
        // Read after the JPEG is written, so _size is the saved byte count; a missing file gives
        // 0.
        values.put("_size", file.length());
        // The hash of the folder path, the same formula insert uses, so all rows in one folder
        // share a bucket; every addPortrait row gets the hash of its DCIM/Camera path.
        values.put("bucket_id", dir.getPath().hashCode());
        values.put("bucket_display_name", "Camera");
        // Both dates are in seconds, as MediaStore stores them.
        values.put("date_added", System.currentTimeMillis() / 1000);
        values.put("date_modified", System.currentTimeMillis() / 1000);
        values.put("orientation", 0);
        values.put("relative_path", "DCIM/Camera/");
        return values;
    }

    /** Writes the picture of a face to the file. */
    public static File portraitFile(File file, int size) throws IOException {
        return portraitFile(file, size, LIGHT_SKIN);
    }

    /**
     * Fills a blue square and centres an oval of the skin colour on it, 40% of the width by 50% of
     * the height; for size 100 the oval spans x 30 to 70 and y 25 to 75.
     */
    private static File portraitFile(File file, int size, int skin) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(48, 80, 160));
        Paint paint = new Paint();
        paint.setColor(skin);
        canvas.drawOval(size * .3f, size * .25f, size * .7f, size * .75f, paint);
        // Seeded with size, so one size and skin always give the same pixels.
        java.util.Random random = new java.util.Random(size);
        // Makes size*size/16 passes, for example 1024 for size 128. Each pass copies a random
        // pixel to a random spot, XORed with a value below 0x202020, which leaves alpha untouched.
        for (int i = 0; i < size * size / 16; i++) {
            bitmap.setPixel(random.nextInt(size), random.nextInt(size), bitmap.getPixel(random.nextInt(size), random.nextInt(size)) ^ random.nextInt(0x202020));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up, since the data lives in the static field that install fills.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        // A null bundle is treated as empty, which means no selection, no sort and no limit.
        Bundle queryArgs = args == null ? Bundle.EMPTY : args;
        String limit = null;
        if (queryArgs.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            // Turned into SQLite's "offset,limit" form, so offset 20 with limit 10 gives "20,10";
            // the offset defaults to 0. The structured limit wins over a raw QUERY_ARG_SQL_LIMIT
            // when both are given.
            limit = queryArgs.getInt(ContentResolver.QUERY_ARG_OFFSET, 0) + "," + queryArgs.getInt(ContentResolver.QUERY_ARG_LIMIT);
        } else if (queryArgs.containsKey(ContentResolver.QUERY_ARG_SQL_LIMIT)) {
            limit = queryArgs.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        }
        return select(uri, projection, queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                queryArgs.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return select(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    /**
     * Shared by both query methods, openFile and getType. Every URI reads the files table whatever
     * its path, whether images, video or files.
     */
    private static Cursor select(Uri uri, String[] projection, String selection, String[] args, String sort, String limit) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        String where = selection;
        long id = idOf(uri);
        // An id at the end of the URI narrows the query to that row. The caller's selection is
        // wrapped in parentheses so an OR inside it can't widen the match: ".../7" with
        // "mime_type=?" gives "_id=7 AND (mime_type=?)".
        if (id >= 0) {
            where = "_id=" + id + (selection == null ? "" : " AND (" + selection + ")");
        }
        return builder.query(database, projection, where, args, null, null, sort, limit);
    }

    /**
     * Returns -1 whenever parseId throws, as it does when the last segment isn't a number, so a
     * collection URI queries the whole table.
     */
    private static long idOf(Uri uri) {
        try {
            return ContentUris.parseId(uri);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // With no id in the URI this opens the first row SQLite returns; no row at all gives
        // FileNotFoundException.
        try (Cursor cursor = select(uri, new String[]{"_data"}, null, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            // parseMode turns "r", "w", "rw" and similar into open flags. "w" includes create, so
            // an app can write an inserted item's bytes to the _data path that insert chose.
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        // Null when no row matches or the stored mime_type is null.
        try (Cursor cursor = select(uri, new String[]{"mime_type"}, null, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A copy, so filling in defaults leaves the caller's ContentValues unchanged.
        ContentValues row = new ContentValues(values);
        // A row that already has _data, such as one from cameraRow, is stored exactly as given.
        if (!row.containsKey("_data")) {
            // a picture an app saves: the store gives it its file
            String folder = row.containsKey("relative_path") ? row.getAsString("relative_path") : "Pictures";
            File dir = new File(getContext().getExternalFilesDir(null), folder);
            dir.mkdirs();
            // _display_name must be present, because new File with a null child throws.
            row.put("_data", new File(dir, row.getAsString("_display_name")).getPath());
            // the MIME type the app writes, else the one of the file's name (as the platform's store gives it)
            String mimeType = row.containsKey("mime_type") ? row.getAsString("mime_type")
                    : URLConnection.guessContentTypeFromName(row.getAsString("_display_name"));
            row.put("mime_type", mimeType);
            // The row is a video when the MIME type starts with "video/", and an image otherwise,
            // including when the MIME type is null.
            row.put("media_type", mimeType != null && mimeType.startsWith("video/")
                    ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            row.put("bucket_id", dir.getPath().hashCode());
            // The last folder's name, so "DCIM/Camera/" gives "Camera".
            row.put("bucket_display_name", dir.getName());
            row.put("date_added", System.currentTimeMillis() / 1000);
        }
        long id = database.insert("files", null, row);
        // The URI is always under the images collection, even for a video row; select ignores the
        // path, so it still resolves to this row.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Any id in the URI is ignored and only the selection applies, so a null selection deletes
        // every row.
        return database.delete("files", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // As in delete, any id in the URI is ignored, so a null selection updates every row.
        return database.update("files", values, selection, selectionArgs);
    }
}
