// Stand-in for CameraX (androidx.camera, not served on Maven Central): a device with a front and a back camera
// whose sensor sees a picture made on the machine (see ImageCapture). The provider is ready at once; either
// camera can be bound.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private static final CameraInfo FRONT = new CameraInfo() {
    };

    private static final CameraInfo BACK = new CameraInfo() {
    };

    private ProcessCameraProvider() {
    }

    @NonNull
    public static ListenableFuture<ProcessCameraProvider> getInstance(@NonNull Context context) {
        return new DoneFuture<>(INSTANCE);
    }

    @NonNull
    public List<CameraInfo> getAvailableCameraInfos() {
        return Arrays.asList(FRONT, BACK);
    }

    public boolean hasCamera(@NonNull CameraSelector cameraSelector) {
        return cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA || cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA;
    }

    public void bindToLifecycle(@NonNull LifecycleOwner lifecycleOwner, @NonNull CameraSelector cameraSelector,
                                @NonNull UseCase... useCases) {
        if (!hasCamera(cameraSelector)) {
            throw new IllegalArgumentException("No camera on this device matches the selector");
        }
    }

    public void unbindAll() {
        // the use cases hold no camera resources here
    }

    /** A future holding its value from the start. */
    private static final class DoneFuture<V> implements ListenableFuture<V> {

        private final V value;

        DoneFuture(V value) {
            this.value = value;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public V get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
