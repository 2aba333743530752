// Stand-in for CameraX (androidx.camera, not served on Maven Central): see ProcessCameraProvider.
package androidx.camera.video;

/** Records video from a camera; the app never creates one (this stand-in records no video). */
public final class Recorder {

    private Recorder() {
    }
}
