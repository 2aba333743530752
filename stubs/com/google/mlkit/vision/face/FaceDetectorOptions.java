// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served on Maven Central).
// No detection model here: every image is taken to hold ONE face, centred, a square half the short side wide;
// contours are not computed (getContour answers null).
package com.google.mlkit.vision.face;

public final class FaceDetectorOptions {

    public static final int PERFORMANCE_MODE_FAST = 1;

    public static final int PERFORMANCE_MODE_ACCURATE = 2;

    public static final int CONTOUR_MODE_NONE = 1;

    public static final int CONTOUR_MODE_ALL = 2;

    /** One of the CONTOUR_MODE_ values. */
    public @interface ContourMode {
    }

    private FaceDetectorOptions() {
    }

    public static final class Builder {

        /** The stand-in has one way of working; the mode is not used. */
        public Builder setPerformanceMode(int performanceMode) {
            return this;
        }

        /** Contours are never computed; the mode is not used. */
        public Builder setContourMode(@ContourMode int contourMode) {
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
