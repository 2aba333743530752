// Stand-in for CameraX (androidx.camera, not served on Maven Central): see ProcessCameraProvider.
package androidx.camera.video;

/** A video recording in progress; none can start on this device. */
public final class Recording {

    private Recording() {
    }
}
