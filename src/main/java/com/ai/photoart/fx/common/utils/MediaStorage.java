/*
 * Reads and writes media files in two kinds of place: private app directories (album, cache, temp,
 * data), each created on demand through the context's getDir, and the shared Pictures, Downloads
 * and Movies collections. Bitmaps are written through writeBitmap and raw files through
 * copyFileToStream; the save methods pick a target path or MediaStore entry and then call one of
 * these. In saveImage and saveImageFromPath, API levels up to Q write a real file and then
 * register, broadcast and scan it. Above Q those two methods insert a MediaStore row with a
 * relative path and write through the content resolver instead.
 */
package com.ai.photoart.fx.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.settings.SettingsManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quametix.common.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Objects;

public class MediaStorage {

    private static final String logTag = StringFogHelper.decode("", "");

    private static final String albumDirName = StringFogHelper.decode("", "");
    private static final String cacheDirName = StringFogHelper.decode("", "");
    private static final String tempDirName = StringFogHelper.decode("", "");
    private static final String dataDirName = StringFogHelper.decode("", "");
    public static final String fileProviderAuthority = StringFogHelper.decode("", "");


    /**
     * Deletes every file in the private album directory whose absolute path is not among the
     * feature photo paths from SettingsManager, so files that saveToAlbumWithQuality writes there
     * survive only if their path is listed. If listFiles returns null nothing is removed; any
     * exception ends the sweep early and is only printed.
     */
    public static void clearStaleFiles() {
        try {
            File dir = App.context().getDir(albumDirName, Context.MODE_PRIVATE);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File f = files[i];
                    if (!SettingsManager.getFeaturePhotoPaths(App.context()).contains(f.getAbsolutePath())) {
                        if (f.delete()) {
                            StringFogHelper.decode("", "");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the whole file at oldPath into the stream in 1444-byte chunks, then closes both
     * streams and returns true, so the caller must not write to the stream afterwards. A missing
     * file or an exception returns false, and in that case the output stream is not closed here.
     */
    public static boolean copyFileToStream(String oldPath, OutputStream fileOutputStream) {
        LogUtils.logDebugWithTag(logTag, StringFogHelper.decode("", "") + oldPath);
        try {
            File oldFile = new File(oldPath);
            if (oldFile.exists()) {
                InputStream inStream = new FileInputStream(oldPath);
                byte[] buffer = new byte[1444];
                int read;
                while ((read = inStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, read);
                }
                inStream.close();
                fileOutputStream.close();
                return true;
            } else {
                String.format(
                    StringFogHelper.decode("", ""), oldPath);
            }
        } catch (Exception e) {
            StringFogHelper.decode("", "");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Copies a file into the private cache directory under a new timestamped name and returns the
     * copy's absolute path, or "" on failure. Videos keep their source extension with a dot added,
     * e.g. "clip.mp4" at time 1234 becomes the fixed prefix plus "1234.mp4"; other files take the
     * extension of the detected image MIME type, appended as is.
     */
    public static String copyToCache(String originPath) {
        String dirPath = App.context().getDir(cacheDirName, Context.MODE_PRIVATE)
            .getAbsolutePath();
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ImageMimeType mimeType = BitmapUtils.getMimeType(originPath);
        String fileName =
                StringFogHelper.decode("", "")
                        + System.currentTimeMillis() + (isVideoFile(originPath) ? "." + MimeTypeMap.getFileExtensionFromUrl(originPath) : mimeType.getExtension());
        File file = new File(dirPath, fileName);
        // copyFileToStream closes os after a full copy; this try block still closes it when the
        // copy returns false or throws before reaching that point.
        try (OutputStream os = new FileOutputStream(file)) {
            if (!copyFileToStream(originPath, os)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * Returns the private data directory, creating it first if needed; the album, temp and cache
     * getters follow the same create-if-missing pattern.
     */
    public static String getDataDirPath() {
        File dir = App.context().getDir(dataDirName, Context.MODE_PRIVATE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Returns the directory itself rather than its path; it is the directory that clearStaleFiles
     * sweeps.
     */
    public static File getAlbumDir() {
        File dir = App.context().getDir(albumDirName, Context.MODE_PRIVATE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Builds the album folder path inside the shared Pictures (isImg true) or Downloads directory,
     * ending in a separator so callers can append a file name directly. The result of mkdirs is
     * not checked, so the folder may still be missing when the path is returned.
     */
    public static String getPublicDirPath(boolean isImg) {
        File externalPublicDir = Environment.getExternalStoragePublicDirectory(isImg ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_DOWNLOADS);
        String photoDirPath = externalPublicDir.toString() + File.separator + albumDirName
                + File.separator;
        File dir = new File(photoDirPath);
        if (!dir.exists()) {
            boolean res = dir.mkdirs();
            StringFogHelper.decode("", "");
        }
        StringFogHelper.decode("", "");
        return photoDirPath;
    }

    public static String getTempDirPath() {
        File dir = App.context().getDir(tempDirName, Context.MODE_PRIVATE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Names the same folder as getPublicDirPath, but relative to the storage root: isImg true
     * gives "Pictures/" plus the album folder plus a separator, the form MediaStore's
     * RELATIVE_PATH column takes.
     */
    public static String getPublicRelativePath(boolean isImg) {
        if (isImg) {
            return Environment.DIRECTORY_PICTURES+File.separator+ albumDirName + File.separator;
        } else {
            return Environment.DIRECTORY_DOWNLOADS+File.separator+ albumDirName + File.separator;
        }
    }

    public static String getCacheDirPath() {
        File dir = App.context().getDir(cacheDirName, Context.MODE_PRIVATE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Describes an existing file as a MediaStore row: the title and display name come from the
     * file name, the MIME type is guessed from its extension (null when the extension is unknown),
     * all three dates get the one given time, and the absolute path and current length are added.
     * The size is read at call time, so build the values only after the file is fully written.
     */
    public static ContentValues buildMediaValues(File file, long currentTime) {
        ContentValues contentValues = new ContentValues();
        // the platform's MediaStore columns (the hidden column names and type are blank)
        contentValues.put(MediaStore.MediaColumns.TITLE, file.getName());
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, URLConnection.guessContentTypeFromName(file.getName()));
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, currentTime);
        contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, currentTime);
        contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, currentTime);
        contentValues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        contentValues.put(MediaStore.MediaColumns.SIZE, file.length());
        return contentValues;
    }

    /**
     * @param quality 1(lower)-100(higher)
     */
    public static void writeBitmap(Bitmap src, String filepath, ImageMimeType mimeType,
            int quality) throws Exception {
        // A null bitmap throws NullPointerException before any file is opened; otherwise the
        // bitmap is compressed in mimeType's format into filepath, replacing any existing file.
        Objects.requireNonNull(src);
        try {
            File result = new File(filepath);
            FileOutputStream fos = new FileOutputStream(result);
            src.compress(mimeType.getCompressFormat(), quality, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
               // Exceptions are reported to Crashlytics and then rethrown to the caller.
               FirebaseCrashlytics.getInstance().recordException(e);
            throw e;
        } catch (Error error) {
            // Errors such as OutOfMemoryError are reported but not rethrown, so the call returns
            // normally and the file may be incomplete.
            error.printStackTrace();
               FirebaseCrashlytics.getInstance().recordException(error);
        }
    }

    /**
     * Writes the bitmap as a one-page PDF, named by the current time, into the album folder under
     * shared Downloads and returns the file even if writing failed. The page has the bitmap's
     * pixel size, e.g. 1080x1920 gives one 1080x1920 page with the image drawn at the origin.
     * Above API Q it also broadcasts and scans the file and starts an activity from the given
     * context.
     */
    public static File saveBitmapAsPdf(Context context, Bitmap pdfBitmap) {

        File file = new File(getPublicDirPath(false) + System.currentTimeMillis() + StringFogHelper.decode("", ""));

        try {
            // mkdir creates only the album folder itself, not missing ancestors; getPublicDirPath
            // has already tried mkdirs on the same folder.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdir();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        PdfDocument myPdfDocument = new PdfDocument();
        PdfDocument.Page myPage;

        try {
            PdfDocument.PageInfo myPageInfo =
                    new PdfDocument.PageInfo.Builder(pdfBitmap.getWidth(), pdfBitmap.getHeight(), 1).create();
            myPage = myPdfDocument.startPage(myPageInfo);


            myPage.getCanvas().drawBitmap(pdfBitmap, 0, 0, new Paint());

            myPdfDocument.finishPage(myPage);
            FileOutputStream out = new FileOutputStream(file);

            myPdfDocument.writeTo(out);

        } catch (IOException ex) {
            ex.printStackTrace();

        }
        // The document is closed whether or not writeTo succeeded, because IOException is caught
        // above.
        myPdfDocument.close();
        String filePath = file.getAbsolutePath();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            broadcastMediaScan(filePath, context);
            scanMediaFile(filePath, context);
            Intent intent = new Intent(StringFogHelper.decode("", ""));
            intent.addCategory(StringFogHelper.decode("", ""));
            intent.setType(StringFogHelper.decode("", ""));
            context.startActivity(intent);
        }
        return file;
    }

    /**
     * Saves the bitmap at full quality to the public Pictures album folder and returns its path.
     * Up to API 29 (Q) the file is written directly through writeBitmapToPath and then registered,
     * broadcast and scanned, and the path is returned even if writing failed. Above Q a MediaStore
     * row is inserted and the bitmap is compressed into that row's file descriptor; null is
     * returned when this fails.
     */
    public static String saveImage(Context context, Bitmap bitmap, ImageMimeType mimeType) {

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            File file = writeBitmapToPath(bitmap, mimeType,
                getPublicDirPath(true)
                    + System.currentTimeMillis() + mimeType.getExtension());
            registerImageMedia(file.getAbsolutePath(), context);
            broadcastMediaScan(file.getAbsolutePath(),context);
            scanMediaFile(file.getAbsolutePath(),context);
                return file.getAbsolutePath();
            } else {
                ContentResolver contentResolver = context.getContentResolver();
                String picName = System.currentTimeMillis() + mimeType.getExtension();
                ContentValues contentValues = new ContentValues();

                Uri uri = MediaStore.Images.Media.getContentUri(
                        StringFogHelper.decode("", ""));
                contentValues.put(StringFogHelper.decode("", ""), picName);
                contentValues.put(StringFogHelper.decode("", ""),
                    Environment.DIRECTORY_PICTURES+File.separator + albumDirName);

                uri = contentResolver.insert(uri,
                contentValues);

                boolean res = false;
                try {
                    ParcelFileDescriptor imageFd = contentResolver.openFileDescriptor(uri, StringFogHelper.decode("", ""), null);
                    try {
                        res = bitmap.compress(mimeType.getCompressFormat(), 100,
                                new FileOutputStream(imageFd.getFileDescriptor()));
                    } finally {
                        if (imageFd != null) {
                            imageFd.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The returned path is assembled from the public Pictures directory, the album
                // folder and the name rather than read back from the store, and it is returned
                // only when compress reported success.
                String savedPath = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).toString()
                                + File.separator + albumDirName + File.separator + picName;
                return res ? savedPath : null;
            }
    }


    /**
     * Works like saveImage but copies an existing file's bytes instead of compressing a bitmap,
     * with the MIME type, and so the extension, detected from oldPath. On the direct-file branch
     * the copy result is ignored and the path is always returned; on the MediaStore branch a
     * failed copy returns null.
     */
    public static String saveImageFromPath(Context context,String oldPath) {

        ImageMimeType mimeType = BitmapUtils.getMimeType(oldPath);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            File file = new File( getPublicDirPath(true)
                    + System.currentTimeMillis() + mimeType.getExtension());

            try (OutputStream inStream = new FileOutputStream(file)) {
                copyFileToStream(oldPath,inStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
            registerImageMedia(file.getAbsolutePath(), context);
            broadcastMediaScan(file.getAbsolutePath(),context);
            scanMediaFile(file.getAbsolutePath(),context);
            return file.getAbsolutePath();
        } else {
            ContentResolver contentResolver = context.getContentResolver();
            String picName = System.currentTimeMillis() + mimeType.getExtension();
            ContentValues contentValues = new ContentValues();

            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, picName);
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + albumDirName);

            uri = contentResolver.insert(uri,
                contentValues);

            boolean res = false;
            try {
                // copyFileToStream closes the stream from openOutputStream once the copy
                // completes.
                res = copyFileToStream(oldPath, contentResolver.openOutputStream(uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String savedPath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).toString()
                            + File.separator + albumDirName + File.separator + picName;
            return res ? savedPath : null;
        }
    }


    // saved in the format of the given file name
    public static File saveToAlbum(Bitmap src, String fileName) {
        // Only the format is taken from fileName; the file itself still gets the generated
        // timestamped name.
        return saveToAlbum(src, BitmapUtils.formatOfPath(fileName));
    }

    public static File saveToAlbum(Bitmap src, ImageMimeType mimeType) {
        // Always writes at full quality, 100.
        return saveToAlbumWithQuality(src, mimeType, 100);
    }

    /**
     * @param quality 1(lower)-100(higher)
     */
    public static File saveToAlbumWithQuality(Bitmap src, ImageMimeType mimeType, int quality) {
        // Writes into the private album directory, the one clearStaleFiles sweeps, under the
        // prefix-plus-timestamp name. It returns the File even when writing failed, because the
        // exception from writeBitmap is only printed here.
        String dirPath = App.context().getDir(albumDirName, Context.MODE_PRIVATE)
            .getAbsolutePath();
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName =
                StringFogHelper.decode("", "")
                    + System.currentTimeMillis() + mimeType.getExtension();
        File result = new File(dirPath, fileName);
        try {
            MediaStorage.writeBitmap(src, result.getAbsolutePath(), mimeType, quality);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new StringBuilder().append(StringFogHelper.decode("", ""))
            .append(result);
        return result;
    }

    /**
     * Writes at quality 100 to an exact path, creating only the immediate parent with mkdir.
     * Failures are printed and the File is returned regardless, so check exists() or length() when
     * success matters.
     */
    public static File writeBitmapToPath(Bitmap bitmap, ImageMimeType mimeType, String writePath) {

        File result = new File(writePath);

        if (result.getParentFile() != null && !result.getParentFile().exists()) {
            result.getParentFile().mkdir();
        }

        try {
            MediaStorage.writeBitmap(bitmap, result.getAbsolutePath(), mimeType, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new StringBuilder().append(StringFogHelper.decode("", "")).append(result);

        return result;
    }

    // saved in the format of the given file name
    public static File saveBitmapToCache(Bitmap src, String fileName) {
        // As with saveToAlbum, the name only selects the format.
        return saveBitmapToCache(src, BitmapUtils.formatOfPath(fileName));
    }

    public static File saveBitmapToCache(Bitmap src, ImageMimeType mimeType) {
        // Uses the same naming and write as saveToAlbumWithQuality but targets the private cache
        // directory at quality 100, so these files lie outside the sweep in clearStaleFiles.
        String dirPath = App.context().getDir(cacheDirName, Context.MODE_PRIVATE)
            .getAbsolutePath();
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName =
                StringFogHelper.decode("", "")
                    + System.currentTimeMillis() + mimeType.getExtension();
        File result = new File(dirPath, fileName);

        try {
            MediaStorage.writeBitmap(src, result.getAbsolutePath(), mimeType, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new StringBuilder().append(StringFogHelper.decode("", ""))
            .append(result);
        return result;
    }


    /** Whether the file is a video, by the MIME type the platform gives its name. */
    public static boolean isVideoFile(String path) {
        // Only the name's extension is used, not the file's content; a name whose type is unknown
        // gives null and therefore false.
        String type = URLConnection.guessContentTypeFromName(path);
        return type != null && type.startsWith("video/");
    }

    /**
     * Adds an existing video file to the shared video collection and returns true unless an
     * exception escapes. From API 29 (Q) the row gets a Movies/album relative path instead of the
     * file path, and when the app also targets 29 or higher, the file's bytes are copied into the
     * new entry. The copy's result is ignored, so true does not prove the bytes arrived; finally a
     * broadcast carrying the new entry's Uri is sent.
     */
    public static boolean addVideoToGallery(Context context, File file) {
        try {
            ContentResolver contentResolver = context.getContentResolver();

            long now = System.currentTimeMillis();
            ContentValues contentValues = buildMediaValues(file, now);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // written through the content resolver below: the store places the file, not the app's own path
                contentValues.remove(MediaStore.MediaColumns.DATA);
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + albumDirName);
            }

            Uri mediaContentUri =
                    contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >= 29) {
                try {
                    OutputStream outputStream = context.getContentResolver().openOutputStream(mediaContentUri);
                    // copyFileToStream closes outputStream once the copy completes.
                    copyFileToStream(file.getPath(), outputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Intent mediaScanIntent = new Intent(StringFogHelper.decode("", ""), mediaContentUri);
            context.sendBroadcast(mediaScanIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Inserts an images row holding the file path and its last-modified time, then notifies
     * observers of the file's FileProvider Uri. Any failure, including a path the provider's
     * configuration does not cover, is printed and ignored.
     */
    private static void registerImageMedia (String imageFilepath,Context context) {
        try {
            StringFogHelper.decode("", "");
            ContentValues values = new ContentValues();
            values.put(StringFogHelper.decode("", ""), imageFilepath);
            values.put(StringFogHelper.decode("", ""), new File(imageFilepath).lastModified());
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Uri.parse(
               StringFogHelper.decode("", "")
                    + imageFilepath);
            Uri fileUri = FileProvider.getUriForFile(context, fileProviderAuthority, new File(imageFilepath));
            context.getContentResolver().notifyChange(fileUri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void broadcastMediaScan(String filePath,Context context) {
        try {
            StringFogHelper.decode("", "");
            Intent intent = new Intent(StringFogHelper.decode("", ""));
            intent.setData(Uri.fromFile(new File(filePath)));
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the platform media scanner to scan one path with no MIME hint; the scan runs
     * asynchronously, and the empty callback means nothing waits for its result or reacts to it.
     */
    private static void scanMediaFile (String filePath, Context context) {
        try {
            StringFogHelper.decode("", "");
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null,
                    new MediaScannerConnection.OnScanCompletedListener(){
                        @Override
                        public void onScanCompleted(String s, Uri uri) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
