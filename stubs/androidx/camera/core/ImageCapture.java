// Stand-in for CameraX (androidx.camera, not served on Maven Central): the camera's sensor sees a picture made
// on the machine: a plain 1080x1440 scene with a face-like shape in the middle (a skin-coloured oval with eyes and
// a mouth, on a blue background), written as a JPEG to the output file. A write that fails is reported as the
// capture's error.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {

    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    public static final int ERROR_FILE_IO = 1;

    private ImageCapture() {
    }

    public void takePicture(@NonNull OutputFileOptions outputFileOptions, @NonNull Executor executor,
                            @NonNull OnImageSavedCallback callback) {
        File file = outputFileOptions.getFile();
        try {
            // The picture is written on the calling thread before takePicture returns, and only
            // the callback goes through the executor; in CameraX the capture and save run in the
            // background.
            writeScene(file);
            executor.execute(() -> callback.onImageSaved(new OutputFileResults(Uri.fromFile(file))));
        } catch (IOException | RuntimeException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_FILE_IO,
                    "Cannot write the picture to " + file, e)));
        }
    }

    /** Draws the scene the camera sees and writes it as a JPEG. */
    private static void writeScene(File file) throws IOException {
        int width = 1080;
        int height = 1440;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFF3050A0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFE0AC8C);
        canvas.drawOval(width * 0.3f, height * 0.25f, width * 0.7f, height * 0.72f, paint);
        paint.setColor(0xFF202020);
        canvas.drawCircle(width * 0.42f, height * 0.42f, width * 0.03f, paint);
        canvas.drawCircle(width * 0.58f, height * 0.42f, width * 0.03f, paint);
        paint.setColor(0xFFA04040);
        canvas.drawOval(width * 0.43f, height * 0.58f, width * 0.57f, height * 0.62f, paint);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 92, out)) {
                throw new IOException("Cannot encode the picture");
            }
        }
    }

    public interface OnImageSavedCallback {

        void onImageSaved(@NonNull OutputFileResults outputFileResults);

        void onError(@NonNull ImageCaptureException exception);
    }

    public static final class OutputFileOptions {

        private final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }

        public static final class Builder {

            private final File file;

            public Builder(@NonNull File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {

        @Nullable
        private final Uri savedUri;

        public OutputFileResults(@Nullable Uri savedUri) {
            this.savedUri = savedUri;
        }

        @Nullable
        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {

        /**
         * The capture mode, aspect ratio and rotation are ignored in this stub, unlike CameraX,
         * which applies them; the written scene is always 1080x1440.
         */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
