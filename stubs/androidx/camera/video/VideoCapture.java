// Stand-in for CameraX (androidx.camera, not served on Maven Central): see ProcessCameraProvider.
package androidx.camera.video;

/** The video use case, holding its output (a {@link Recorder}); the app never creates one. */
public final class VideoCapture<T> {

    private VideoCapture() {
    }
}
