// Stand-in for CameraX (androidx.camera, not served on Maven Central): a device with no camera.
package androidx.camera.core;

/** Information about one camera of the device; this device has none. */
public interface CameraInfo {
}
