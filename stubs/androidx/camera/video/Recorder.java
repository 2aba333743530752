// Stand-in for CameraX (androidx.camera, not served on Maven Central): a device with no camera.
package androidx.camera.video;

/** Records video from a camera; this device has none. */
public final class Recorder {

    private Recorder() {
    }
}
