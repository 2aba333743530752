/*
 * Decodes a list of image URIs into upright ARGB_8888 bitmaps on a background thread and hands
 * them to a callback. Callers set the source URIs, callback, request code and optionally
 * maxPixels, then execute the task. onPreExecute reports the start, doInBackground loads each URI
 * through loadBitmap, and onPostExecute delivers the list with the same request code. loadBitmap
 * first works out a rotation angle, from EXIF data at the URI path for one scheme or from a
 * content-resolver query via resolveRotation for another, then decodes a size-limited bitmap
 * through BitmapUtils and rotates it. The static helpers convert between EXIF orientation codes
 * and degrees.
 */
package com.ai.photoart.fx.common.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

public class BitmapLoadTask extends AsyncTask<ArrayList<Uri>, Void, ArrayList<Bitmap>> {

    private String logTag = StringFogHelper.decode("", "");
    /**
     * May be null; the lifecycle hooks then skip reporting.
     */
    private BitmapTaskCallback callback;
    public interface BitmapTaskCallback {
        void onLoadStarted(int requestCode);
        void onLoadCancelled(int requestCode);
        void onBitmapsLoaded(ArrayList<Bitmap> bitmaps, int requestCode);
    }

    private ArrayList<Uri> sourceItems;
    /**
     * Passed to BitmapUtils.decodeSampled as its size limit, so changing it matters only before
     * the task runs.
     */
    public int maxPixels = 1920;
    private int maxFileSize = 5 * 1024 * 1024;

    /**
     * Collects successful decodes only. Failed URIs are left out, so the list can be shorter than
     * sourceItems and its positions need not match.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Passed back through onLoadStarted and onBitmapsLoaded, which lets one callback tell several
     * tasks apart.
     */
    private int requestCode = 0;

    /**
     * Only the exact values 0, 90, 180 and 270 map to distinct codes; anything else, such as 45,
     * -90 or 360, falls back to ORIENTATION_NORMAL.
     */
    public static int exifOrientationFromAngle(float normalizedAngle) {
        if (normalizedAngle == 0) {
            return ExifInterface.ORIENTATION_NORMAL;
        }
        if (normalizedAngle == 90) {
            return ExifInterface.ORIENTATION_ROTATE_90;
        }
        if (normalizedAngle == 180) {
            return ExifInterface.ORIENTATION_ROTATE_180;
        }
        if (normalizedAngle == 270) {
            return ExifInterface.ORIENTATION_ROTATE_270;
        }
        return ExifInterface.ORIENTATION_NORMAL;
    }

    /**
     * Covers the three rotation codes; mirrored or transposed orientations and unknown codes give
     * 0, so no flip or turn is applied for them.
     */
    public static int angleFromExifOrientation(final int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Returns the integer read from a media column, which loadBitmap uses directly as degrees, or
     * -1 when nothing could be resolved. Non-document URIs are queried directly, while document
     * URIs are routed by authority to a MediaStore or downloads lookup. Any exception, such as a
     * document ID without the expected separator or a non-numeric downloads ID, ends in -1.
     */
    public static int resolveRotation(final Context context, final Uri sourceUri) {
        final int EXIF_ROTATION_FLAG = -1;
        try {
            if (!DocumentsContract.isDocumentUri(context, sourceUri)) {
                return queryOrientation(context, sourceUri);
            } else {
                if (isExternalStorageDocument(sourceUri)) {
                    final String docId = DocumentsContract.getDocumentId(sourceUri);
                    // split[1] is the ID part after the separator. If it is missing, the index
                    // throws and the catch returns -1.
                    final String[] split = docId.split(StringFogHelper.decode("", ""));

                    String selection = StringFogHelper.decode("", "");
                    String[] selectionArgs = new String[]{split[1]};
                    return queryOrientationWithSelection(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
                } else if (isDownloadsDocument(sourceUri)) {
                    final String id = DocumentsContract.getDocumentId(sourceUri);
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse(StringFogHelper.decode("", "")), Long.valueOf(id));
                    return queryOrientationWithSelection(context, contentUri, null, null);
                } else if (isMediaDocument(sourceUri)) {
                    final String docId = DocumentsContract.getDocumentId(sourceUri);
                    final String[] split = docId.split(StringFogHelper.decode("", ""));
                    final String type = split[0];

                    // Stays null when the type matches none of the three kinds; the lookup then
                    // ends in -1, whether through the catch or an empty query.
                    Uri contentUri = null;
                    if (StringFogHelper.decode("", "").equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringFogHelper.decode("", "").equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringFogHelper.decode("", "").equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    StringFogHelper.decode("", "");
                    final String selection = StringFogHelper.decode("", "");
                    final String[] selectionArgs = new String[]{split[1]};

                    return queryOrientationWithSelection(context, contentUri, selection, selectionArgs);
                }
            }
        } catch (Exception e) {

        }

        // Also reached for document URIs whose authority matches none of the handled providers.
        return EXIF_ROTATION_FLAG;
    }

    /**
     * Gives -1 when the provider returns no cursor or no rows, and otherwise the first row's
     * single projected column as an int. The finally block closes any cursor that was opened.
     */
    public static int queryOrientationWithSelection(Context context, Uri sourceUri, final String selection, final String[] selectionArgs) {
        Cursor cursor = context.getContentResolver().query(sourceUri, new String[]{StringFogHelper.decode("", "")}, selection, selectionArgs, null);
        if (cursor == null) return -1;
        try {
            if (!cursor.moveToFirst()) {
                return -1;
            }
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Same as queryOrientationWithSelection, but with no selection, querying the URI itself.
     */
    protected static int queryOrientation(Context context, Uri sourceUri) {
        Cursor cursor = context.getContentResolver().query(sourceUri, new String[]{StringFogHelper.decode("", "")}, null, null, null);
        if (cursor == null) return -1;
        try {
            if (!cursor.moveToFirst()) {
                return -1;
            }
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Authority tests for document URIs; each one compares the authority against a decoded
     * provider authority.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return StringFogHelper.decode("", "").equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return StringFogHelper.decode("", "").equals(uri.getAuthority());
    }

    public static boolean isDriveDocument(Uri uri) {
        return StringFogHelper.decode("", "").equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringFogHelper.decode("", "").equals(uri.getAuthority());
    }

    /**
     * Iterates the sourceItems field, so setSourceItems must have run first. URIs for which
     * loadBitmap returns null are skipped.
     */
    private ArrayList<Bitmap> loadAllBitmaps(ArrayList<Uri> sourceItemsParam) {
        for (int index = 0; index < sourceItems.size(); index++) {
            Bitmap bitmap = loadBitmap(sourceItems.get(index));
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
        return bitmaps;
    }

    /**
     * Returns null when decoding or rotating fails, after printing the exception and recording it
     * in Crashlytics. rotation stays -1 when the scheme is empty or matches neither handled
     * scheme.
     */
    public Bitmap loadBitmap(Uri itemUri) {
        String scheme = itemUri.getScheme();
        new StringBuilder().append(logTag).append(StringFogHelper.decode("", "")).append(scheme);
        int rotation = -1;
        if (!TextUtils.isEmpty(scheme)) {
            if (scheme.equalsIgnoreCase(StringFogHelper.decode("", ""))) {
                try {
                    final ExifInterface exif = new ExifInterface(itemUri.getPath());
                    // ExifInterface reads the file at the URI path; any failure leaves rotation at
                    // -1, which means no rotation.
                    final int orientation = exif.getAttributeInt(StringFogHelper.decode("", ""), ExifInterface.ORIENTATION_NORMAL);
                    rotation = angleFromExifOrientation(orientation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (scheme.equalsIgnoreCase(StringFogHelper.decode("", ""))) {
                rotation = resolveRotation(App.context(), itemUri);
            }
        }

        new StringBuilder().append(StringFogHelper.decode("", "")).append(itemUri.toString());

        Bitmap decodedBitmap = null;
        Bitmap result = null;
        try {
            StringFogHelper.decode("", "");
            new StringBuilder().append(StringFogHelper.decode("", "")).append(rotation);
            // Two separate streams are opened on the same URI and passed to decodeSampled. If it
            // returns null, the config check below throws and the method returns null.
            decodedBitmap = BitmapUtils.decodeSampled(App.context().getContentResolver().openInputStream(itemUri),
                    App.context().getContentResolver().openInputStream(itemUri), maxPixels);
            // convert to ARGB_8888
            if (decodedBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                // copy makes a mutable ARGB_8888 bitmap whatever config the source decoded to.
                decodedBitmap = decodedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            // rotate
            if (rotation == -1 || rotation == 0) {
                // -1 (unknown) and 0 both keep the decoded bitmap unchanged.
                result = decodedBitmap;
            } else {
                final Matrix rotationMatrix = new Matrix();
                // createBitmap applies the matrix with filtering. For 90 or 270 degrees the output
                // swaps width and height, so 1200x800 becomes 800x1200.
                rotationMatrix.setRotate(rotation, decodedBitmap.getWidth(), decodedBitmap.getHeight());
                result = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), rotationMatrix, true);
            }
            int decodedWidth = result.getWidth();
            int decodedHeight = result.getHeight();
            new StringBuilder().append(StringFogHelper.decode("", "")).append(decodedWidth).append(StringFogHelper.decode("", "")).append(decodedHeight);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return result;
    }

    @Override
    protected ArrayList<Bitmap> doInBackground(ArrayList<Uri>... params) {
        // Runs off the UI thread and loads from the list given to setSourceItems, which must be
        // called before execute.
        return loadAllBitmaps(sourceItems);
    }

    /**
     * Returns the string in one decoded column of the first matching row, or null when there is no
     * cursor or no row. getColumnIndexOrThrow throws if the provider lacks that column, and the
     * cursor is still closed.
     */
    public String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        StringFogHelper.decode("", "");
        String column = StringFogHelper.decode("", "");
        String[] projection = {column};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public ArrayList<Uri> getSourceItems() {
        return sourceItems;
    }

    public BitmapTaskCallback getCallback() {
        return callback;
    }

    /**
     * Runs on the UI thread with doInBackground's list, and sends back the request code set
     * earlier with it.
     */
    @Override
    protected void onPostExecute(ArrayList<Bitmap> cropedBitmaps) {
        StringFogHelper.decode("", "");
        if (callback != null) {
            callback.onBitmapsLoaded(cropedBitmaps, requestCode);
        }
    }

    /**
     * Runs on the UI thread before loading begins.
     */
    @Override
    protected void onPreExecute() {
        StringFogHelper.decode("", "");
        if (callback != null) {
            callback.onLoadStarted(requestCode);
        }
    }

    public void setMaxPixels(int maxPixels) {
        this.maxPixels = maxPixels;
    }

    /**
     * Copies the given URIs into the task's own list, so later changes to the caller's list do not
     * affect the load. A null argument throws from addAll.
     */
    public void setSourceItems(ArrayList<Uri> sourceItems) {
        if (this.sourceItems == null) {
            this.sourceItems = new ArrayList<>();
        }
        this.sourceItems.clear();
        this.sourceItems.addAll(sourceItems);
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setCallback(BitmapTaskCallback delegate) {
        this.callback = delegate;
    }
}
