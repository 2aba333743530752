/*
 * Contract for turning one Bitmap into another, given the original.
 */
package app.imageloader;

import android.graphics.Bitmap;

public interface BitmapTransformation {
    Bitmap transform(Bitmap original);
}
