// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served on Maven Central).
// No detection model here: every image is taken to hold ONE face, centred, a square half the short side wide;
// contours are not computed (getContour answers null).
package com.google.mlkit.vision.face;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.util.List;

public final class FaceContour {

    public static final int FACE = 1;
    public static final int LEFT_EYEBROW_TOP = 2;
    public static final int LEFT_EYEBROW_BOTTOM = 3;
    public static final int RIGHT_EYEBROW_TOP = 4;
    public static final int RIGHT_EYEBROW_BOTTOM = 5;
    public static final int LEFT_EYE = 6;
    public static final int RIGHT_EYE = 7;
    public static final int UPPER_LIP_TOP = 8;
    public static final int UPPER_LIP_BOTTOM = 9;
    public static final int LOWER_LIP_TOP = 10;
    public static final int LOWER_LIP_BOTTOM = 11;
    public static final int NOSE_BRIDGE = 12;
    public static final int NOSE_BOTTOM = 13;

    private final List<PointF> points;

    FaceContour(@NonNull List<PointF> points) {
        this.points = points;
    }

    @NonNull
    public List<PointF> getPoints() {
        return points;
    }
}
