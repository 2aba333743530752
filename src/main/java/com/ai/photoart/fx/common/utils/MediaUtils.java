/*
 * Reports a local image's or video's aspect ratio as width divided by height, falling back to 1
 * when the path is empty, the file can't be read or a size is missing. A video's duration comes
 * back in milliseconds, falling back to 0. Each video query opens its own MediaMetadataRetriever
 * and releases it in a finally block, so getMediaRatio on a video opens the file twice: once in
 * isVideo and once in getVideoRatio.
 */
package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Sizes and durations of local images and videos: aspect ratio (width / height) and duration in milliseconds.
 */
public class MediaUtils {

    public static float getImageRatio(String path) {
        if (TextUtils.isEmpty(path)) {
            return 1f;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header, so no pixel memory is allocated; when decoding fails, outWidth
        // and outHeight stay non-positive and the next check returns 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return 1f;
        }
        // For example, a 4000 x 3000 photo gives 1.333.
        return (float) options.outWidth / options.outHeight;
    }

    public static float getVideoRatio(String path) {
        if (TextUtils.isEmpty(path)) {
            return 1f;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return videoRatio(retriever);
        } catch (Exception e) {
            return 1f;
        } finally {
            release(retriever);
        }
    }

    public static float getVideoRatio(Context context, Uri uri) {
        if (uri == null) {
            return 1f;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            return videoRatio(retriever);
        } catch (Exception e) {
            return 1f;
        } finally {
            release(retriever);
        }
    }

    /**
     * Ratio of a file that is a video (it has a video track) or else an image.
     */
    public static float getMediaRatio(String path) {
        return isVideo(path) ? getVideoRatio(path) : getImageRatio(path);
    }

    public static boolean isVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The has-video key is null for files without a video track. A file the retriever
            // can't open ends in the catch. In both cases getMediaRatio falls back to the image
            // path.
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO) != null;
        } catch (Exception e) {
            return false;
        } finally {
            release(retriever);
        }
    }

    public static long getDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration text that won't parse as a long throws, and the catch returns 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            release(retriever);
        }
    }

    private static float videoRatio(MediaMetadataRetriever retriever) {
        int width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int rotation = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        if (width <= 0 || height <= 0) {
            return 1f;
        }
        // Rotation 90 or 270 flips the ratio: 1920 x 1080 with rotation 90 gives 1080 / 1920 =
        // 0.5625. A missing rotation parses to 0 and keeps the stored orientation.
        return rotation % 180 == 0 ? (float) width / height : (float) height / width;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            // Any failure while releasing is swallowed, so it can't replace the value already
            // being returned from the try or catch.
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
