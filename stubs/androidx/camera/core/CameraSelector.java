// Stand-in for CameraX (androidx.camera, not served on Maven Central): see ProcessCameraProvider.
package androidx.camera.core;

/** Picks the front or the back camera of the device. */
public final class CameraSelector {

    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector();

    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
