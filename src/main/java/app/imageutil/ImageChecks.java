/*
 * Byte-level image checks: a three-byte GIF signature test and a bounds-only decode to see whether
 * Android can read the dimensions.
 */
package app.imageutil;

import android.graphics.BitmapFactory;

public class ImageChecks {

    public static boolean isGif(byte[] bytes) {
        if (bytes == null || bytes.length < 3) return false;
        return bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F';
    }

    public static boolean isDecodable(byte[] bytes) {
        if (bytes == null) return false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // A bounds-only decode allocates no pixels, so a positive width means the header was
        // parsed.
        return options.outWidth > 0;
    }
}
