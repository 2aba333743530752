// Stand-in for CameraX (androidx.camera, not served on Maven Central): a device with no camera.
package androidx.camera.video;

/** The video use case, holding its output (a {@link Recorder}); none can be bound on this device. */
public final class VideoCapture<T> {

    private VideoCapture() {
    }
}
