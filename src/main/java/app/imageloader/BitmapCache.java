/*
 * Narrows the generic Cache contract to Bitmap values under String keys.
 */
package app.imageloader;

import android.graphics.Bitmap;

public interface BitmapCache extends Cache<String, Bitmap> {
}
