// Stand-in for CameraX (androidx.camera, not served on Maven Central): see ProcessCameraProvider.
package androidx.camera.core;

/** A use of the camera (preview, capture) bound to a lifecycle. */
public abstract class UseCase {

    UseCase() {
    }
}
