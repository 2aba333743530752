/*
 * Static helpers over BitmapFactory: decoders for a path-or-base64 string, for a pair of streams
 * and for a raw resource; format detection by decoder header, file extension or magic bytes; and
 * size and format readers for paths and uris. Most failures yield null, JPEG or an info object
 * with zeros instead of throwing. decodeSampled has no catch, so its exceptions propagate, though
 * both streams are still closed. Every format helper falls back to JPEG, so a caller cannot tell a
 * real JPEG from an unknown format.
 */
package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.ImageMimeType;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

/**
 * Decoding of images (from a file path, a content uri, a raw resource or base64 data) and their format/size.
 */
public class BitmapUtils {

    /**
     * Decodes an image given as a file path, or else as base64 data (an optional "data:...," prefix is skipped).
     */
    public static Bitmap decodeBitmap(String pathOrBase64) {
        if (TextUtils.isEmpty(pathOrBase64)) {
            return null;
        }
        try {
            // A string naming an existing file wins; anything else, including a missing path, is
            // tried as base64 and usually decodes to null.
            File file = new File(pathOrBase64);
            if (file.isFile()) {
                return BitmapFactory.decodeFile(file.getAbsolutePath());
            }
            byte[] data = decodeBase64(pathOrBase64);
            return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes an image read twice (bounds, then pixels), scaled down by powers of two until its longer side is at most maxSize pixels.
     */
    public static Bitmap decodeSampled(InputStream boundsStream, InputStream dataStream, int maxSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds pass consumes the first stream, so a second, fresh stream over the same
            // image is needed for the pixels.
            BitmapFactory.decodeStream(boundsStream, null, options);
            int sampleSize = 1;
            if (maxSize > 0) {
                // 4000x3000 with maxSize 1024 goes 4000, 2000, 1000, so sampleSize is 4 and
                // roughly 1000x750 comes out. A maxSize of 0 or less keeps full size, and
                // unreadable bounds leave -1, which ends the loop at once.
                while (Math.max(options.outWidth, options.outHeight) / sampleSize > maxSize) {
                    sampleSize *= 2;
                }
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeStream(dataStream, null, options);
        } finally {
            // Both streams are closed even when decoding throws, so the caller must not reuse
            // them.
            closeQuietly(boundsStream);
            closeQuietly(dataStream);
        }
    }

    private static void closeQuietly(InputStream in) {
        try {
            if (in != null) {
                in.close();
            }
        } catch (Exception ignored) {
        }
    }

    public static Bitmap loadRawBitmap(Context context, int rawResId) {
        // try-with-resources closes the raw stream; a missing resource id throws and becomes null.
        try (InputStream in = context.getResources().openRawResource(rawResId)) {
            return BitmapFactory.decodeStream(in);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] decodeBase64(String base64) {
        String data = base64;
        int comma = data.indexOf(',');
        // Only a "data:" prefix followed by a comma is stripped ("data:image/png;base64,AAAA"
        // becomes "AAAA"); other text is decoded as it is.
        if (data.startsWith("data:") && comma > 0) {
            data = data.substring(comma + 1);
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input, which becomes null.
            return Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The image format of a file path (by its header, else its extension) or of base64 image data.
     */
    public static ImageMimeType getMimeType(String pathOrBase64) {
        if (TextUtils.isEmpty(pathOrBase64)) {
            // Empty input is reported as JPEG, the same default used for unrecognized data.
            return ImageMimeType.JPEG;
        }
        File file = new File(pathOrBase64);
        if (file.isFile()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A bounds-only decode reads just the header and yields outMimeType without loading
            // pixels. A null result means the decoder did not recognize the file, so the extension
            // decides.
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (options.outMimeType != null) {
                return formatOfMimeType(options.outMimeType);
            }
            return formatOfPath(pathOrBase64);
        }
        byte[] data = decodeBase64(pathOrBase64);
        // Twelve bytes cover the longest signature checked, the WEBP tag at offsets 8 to 11.
        if (data != null && data.length >= 12) {
            // PNG data starts with 0x89 followed by "PNG"; the mask compares the signed byte as
            // unsigned.
            if ((data[0] & 0xFF) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
                return ImageMimeType.PNG;
            }
            // WebP is a RIFF container with "WEBP" at offset 8; bytes 4 to 7 hold a size and are
            // skipped.
            if (data[0] == 'R' && data[1] == 'I' && data[2] == 'F' && data[3] == 'F'
                    && data[8] == 'W' && data[9] == 'E' && data[10] == 'B' && data[11] == 'P') {
                return ImageMimeType.WEBP;
            }
        }
        return ImageMimeType.JPEG;
    }

    public static ImageMimeType formatOfMimeType(String mimeType) {
        if (mimeType != null) {
            for (ImageMimeType type : ImageMimeType.values()) {
                // Compared without regard to case against each constant's getMineType; an
                // unmatched type becomes JPEG.
                if (type.getMineType().equalsIgnoreCase(mimeType)) {
                    return type;
                }
            }
        }
        return ImageMimeType.JPEG;
    }

    public static ImageMimeType formatOfPath(String path) {
        if (path != null) {
            String lower = path.toLowerCase(Locale.ROOT);
            for (ImageMimeType type : ImageMimeType.values()) {
                // Suffixes are checked in constant order, so the first constant whose extension
                // ends the lowercased path wins.
                if (lower.endsWith(type.getExtension())) {
                    return type;
                }
            }
        }
        return ImageMimeType.JPEG;
    }

    public static ImageBaseInfo getImageInfo(String path) {
        ImageBaseInfo info = new ImageBaseInfo();
        if (TextUtils.isEmpty(path)) {
            return info;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A failed decode leaves -1 in outWidth and outHeight, and clamping records 0 instead.
        info.setWidth(Math.max(options.outWidth, 0));
        info.setHeight(Math.max(options.outHeight, 0));
        info.setMimeType(options.outMimeType);
        // File.length gives 0 for a missing file, so a bad path yields zero sizes and a null MIME
        // type.
        info.setSize(new File(path).length());
        return info;
    }

    public static ImageBaseInfo getImageInfo(Uri uri) {
        ImageBaseInfo info = new ImageBaseInfo();
        if (uri == null) {
            return info;
        }
        // File uris go through the path overload; other uris are opened twice through the content
        // resolver.
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return getImageInfo(uri.getPath());
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // First stream reads only the header, for width, height and MIME type.
        try (InputStream in = App.context().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        info.setWidth(Math.max(options.outWidth, 0));
        info.setHeight(Math.max(options.outHeight, 0));
        info.setMimeType(options.outMimeType);
        // Second stream counts every byte to get the size, because only the resolver's stream is
        // available here.
        try (InputStream in = App.context().getContentResolver().openInputStream(uri)) {
            long size = 0;
            byte[] buffer = new byte[8192];
            int read;
            // openInputStream may return null, in which case the loop is skipped and the size is
            // recorded as 0.
            while (in != null && (read = in.read(buffer)) != -1) {
                size += read;
            }
            info.setSize(size);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return info;
    }

    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        // Returns the last path segment: "/a/b/c.jpg" gives "c.jpg".
        return new File(path).getName();
    }
}
