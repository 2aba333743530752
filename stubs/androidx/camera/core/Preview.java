// Stand-in for CameraX (androidx.camera, not served on Maven Central): a device with no camera.
// The preview receives no frames: the surface provider is only kept.
package androidx.camera.core;

import androidx.annotation.Nullable;

public final class Preview extends UseCase {

    /** Supplies the surface the camera frames are drawn on. */
    public interface SurfaceProvider {
    }

    @Nullable
    private SurfaceProvider surfaceProvider;

    private Preview(int targetAspectRatio, int targetRotation) {
        super(targetAspectRatio, targetRotation);
    }

    public void setSurfaceProvider(@Nullable SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    @Nullable
    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static final class Builder {

        private int aspectRatio = AspectRatio.RATIO_4_3;

        private int rotation;

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Preview build() {
            return new Preview(aspectRatio, rotation);
        }
    }
}
