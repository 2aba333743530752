// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served on Maven Central).
// No detection model here: every image is taken to hold ONE face, centred, a square half the short side wide;
// contours are not computed (getContour answers null).
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/** An image to analyse: only its size (as seen after rotation) is used. */
public final class InputImage {

    private final int width;

    private final int height;

    private InputImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @NonNull
    public static InputImage fromBitmap(@NonNull Bitmap bitmap, int rotationDegrees) {
        boolean turned = rotationDegrees % 180 != 0;
        return new InputImage(turned ? bitmap.getHeight() : bitmap.getWidth(),
                turned ? bitmap.getWidth() : bitmap.getHeight());
    }

    @NonNull
    public static InputImage fromFilePath(@NonNull Context context, @NonNull Uri imageUri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
            if (in == null) {
                throw new IOException("Cannot open " + imageUri);
            }
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + imageUri);
        }
        return new InputImage(options.outWidth, options.outHeight);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
