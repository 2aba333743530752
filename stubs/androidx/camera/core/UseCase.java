// Stand-in for CameraX (androidx.camera, not served on Maven Central): a device with no camera.
package androidx.camera.core;

/** A use of the camera (preview, capture) bound to a lifecycle. */
public abstract class UseCase {

    private final int targetAspectRatio;

    private final int targetRotation;

    UseCase(int targetAspectRatio, int targetRotation) {
        this.targetAspectRatio = targetAspectRatio;
        this.targetRotation = targetRotation;
    }

    public int getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public int getTargetRotation() {
        return targetRotation;
    }
}
