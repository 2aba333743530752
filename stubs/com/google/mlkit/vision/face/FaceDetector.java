// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served on Maven Central).
// No detection model here: every image is taken to hold ONE face, centred, a square half the short side wide;
// contours are not computed (getContour answers null).
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;

public final class FaceDetector {

    FaceDetector() {
    }

    /** Finds the one centred face of the image (see the note at the top). */
    @NonNull
    public Task<List<Face>> process(@NonNull InputImage image) {
        int side = Math.min(image.getWidth(), image.getHeight()) / 2;
        int left = (image.getWidth() - side) / 2;
        int top = (image.getHeight() - side) / 2;
        Face face = new Face(new Rect(left, top, left + side, top + side));
        return Tasks.forResult(Collections.singletonList(face));
    }
}
