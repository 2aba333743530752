// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served on Maven Central).
// No detection model here: every image is taken to hold ONE face, centred, a square half the short side wide;
// contours are not computed (getContour answers null).
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Face {

    private final Rect boundingBox;

    Face(@NonNull Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    @NonNull
    public Rect getBoundingBox() {
        return new Rect(boundingBox);
    }

    /** Contours are not computed by this stand-in. */
    @Nullable
    public FaceContour getContour(int contourType) {
        return null;
    }
}
