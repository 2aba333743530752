// Stand-in for CameraX (androidx.camera, not served on Maven Central): see ProcessCameraProvider.
// The preview shows no frames (a photo taken is made by ImageCapture).
package androidx.camera.core;

import androidx.annotation.Nullable;

public final class Preview extends UseCase {

    /** Supplies the surface the camera frames are drawn on. */
    public interface SurfaceProvider {
    }

    private Preview() {
    }

    /** No frame ever comes to draw on the surface. */
    public void setSurfaceProvider(@Nullable SurfaceProvider surfaceProvider) {
    }

    public static final class Builder {

        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
