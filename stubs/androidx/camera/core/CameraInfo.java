// Stand-in for CameraX (androidx.camera, not served on Maven Central): see ProcessCameraProvider.
package androidx.camera.core;

/** Information about one camera of the device. */
public interface CameraInfo {
}
