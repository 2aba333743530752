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

    private final int performanceMode;

    private final int contourMode;

    private FaceDetectorOptions(int performanceMode, int contourMode) {
        this.performanceMode = performanceMode;
        this.contourMode = contourMode;
    }

    public int getPerformanceMode() {
        return performanceMode;
    }

    public int getContourMode() {
        return contourMode;
    }

    public static final class Builder {

        private int performanceMode = PERFORMANCE_MODE_FAST;

        private int contourMode = CONTOUR_MODE_NONE;

        public Builder setPerformanceMode(int performanceMode) {
            this.performanceMode = performanceMode;
            return this;
        }

        public Builder setContourMode(@ContourMode int contourMode) {
            this.contourMode = contourMode;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(performanceMode, contourMode);
        }
    }
}
