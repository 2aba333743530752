/*
 * An abstract camera screen built on CameraX that shows a 4:3 preview in the subclass's
 * PreviewView and takes still photos into a file. startCamera asks for the process-wide camera
 * provider and, on the main thread, binds a new preview and image-capture pair to this activity's
 * lifecycle for the lens chosen by isFront. takePhoto writes to the path from getOutputFilePath
 * and reports the saved Uri to onPhotoSaved and then to any CaptureListener. The captureBusy flag
 * gates capture between binding and each shot, and onDestroy releases the camera bindings.
 */
package com.ai.photoart.fx.ui.camera;

import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class CameraXActivity extends BaseActivity {

	private final String resolvedLabel = StringFogHelper.decode("", "");
	private CaptureListener listener;
	private ExecutorService executor;
	private ImageCapture imageCapture = null;
	private VideoCapture<Recorder> videoCapture = null;
	private Recording recording = null;
	protected boolean isFront;
	/**
	 * Starts true so takePhoto does nothing until a camera has been bound successfully; it is set
	 * true again while a shot is in flight and cleared when that shot fails.
	 */
	private boolean captureBusy = true;

	/**
	 * Null until the provider future completes; kept so rebinding and unbindCamera can release the
	 * bound use cases.
	 */
	private ProcessCameraProvider cameraProvider;

	/**
	 * Returns null when the device reports no cameras, when the requested lens is absent, or when
	 * the provider throws while being queried, so callers need only a null check.
	 */
	private CameraSelector findCameraSelector(@NonNull ProcessCameraProvider camProvider, boolean frontCamera) {
		CameraSelector cameraSelector = null;
		try {
			if (camProvider.getAvailableCameraInfos().size() == 0) {
				return null;
			}
			if (frontCamera){
				cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
			}else {
				cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
			}

			if (camProvider.hasCamera(cameraSelector)){
				return cameraSelector;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private void showCameraError() {
		Toast.makeText(this, StringFogHelper.decode("", ""), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Runs on the main executor once the provider future has completed, so get() returns at once
	 * rather than blocking. If the activity is already finishing or destroyed, nothing is bound.
	 */
	private void onCameraProviderReady(ListenableFuture<ProcessCameraProvider> cameraFuture) {
		if (isDestroyed()|| isFinishing()) return;

		try {
			int rotation;
			// The preview view has no Display until it is attached to a window, so rotation falls
			// back to the natural orientation.
			if (getPreviewView().getDisplay() == null){
				rotation = Surface.ROTATION_0;
			}else {
				rotation = getPreviewView().getDisplay().getRotation();
			}
			this.cameraProvider = cameraFuture.get();
			Preview previewBuilder = new Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3)
					.setTargetRotation(rotation).build();

			ImageCapture.Builder imageCaptureBuilder = new ImageCapture.Builder()
					.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
					.setTargetAspectRatio(AspectRatio.RATIO_4_3)
					.setTargetRotation(rotation);

			imageCapture = imageCaptureBuilder.build();

			// Unbinding first means switchCamera does not leave the previous lens's preview and
			// capture bound next to the new ones.
			cameraProvider.unbindAll(); // 取消之前绑定的所有相机

			CameraSelector cameraSelector = findCameraSelector(cameraProvider, isFront);
			if (cameraSelector != null) {
				// A variable number of use-cases can be passed here   preview, imageCapture, videoCapture
				cameraProvider.bindToLifecycle(this, cameraSelector, previewBuilder, imageCapture);
				// 绑定相机预览 UseCase 到您应用的 UI viewfinder 上
				previewBuilder.setSurfaceProvider(getPreviewView().getSurfaceProvider());
				// Capture is enabled only on this successful-bind path; when no lens is found the
				// flag keeps its previous value and an error toast is shown.
				captureBusy = false;
			}else {
				runOnUiThread(this::showCameraError);
			}
		} catch (ExecutionException | InterruptedException e) {
			e.printStackTrace();
		}
	}

	protected void onCameraReady(){

	}

	protected abstract void initViews();

	/**
	 * 通过ImageCapture成功拍照后，照片会保存在完成回调中提供的 Uri 位置。
	 *
	 * @param outputFileUri
	 */
	protected abstract void onPhotoSaved(@NonNull Uri outputFileUri);

	@NonNull
	protected abstract String getOutputFilePath();

	protected abstract PreviewView getPreviewView();

	protected void setCaptureListener(CaptureListener listener){
		this.listener = listener;
	}

	/**
	 * Needs the subclass's preview view; when it is null the call returns without requesting a
	 * camera.
	 */
	protected void startCamera() {
		if (getPreviewView() == null){
			StringFogHelper.decode("", "");
			return;
		}
		final ListenableFuture<ProcessCameraProvider> cameraFuture = ProcessCameraProvider
				.getInstance(this);

		cameraFuture.addListener(() -> {
			onCameraProviderReady(cameraFuture);
		}, ContextCompat.getMainExecutor(this));
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		executor = Executors.newSingleThreadExecutor();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindCamera();
		if (executor!= null){
			executor.shutdown();
		}
	}

	protected void unbindCamera(){
		if (cameraProvider!= null){
			cameraProvider.unbindAll();
		}
	}

	/**
	 * Flips the lens flag and runs the full bind sequence again, which unbinds the old camera
	 * first.
	 */
	protected void switchCamera() {
		isFront = !isFront;
		startCamera();
	}

	/**
	 * Silently ignored until a camera is bound and while an earlier capture is still pending.
	 */
	protected void takePhoto() {
		if (imageCapture == null) {
			return;
		}

		if (cameraProvider == null) {
			return;
		}

		if (captureBusy){
			StringFogHelper.decode("", "");
			return;
		}

		StringFogHelper.decode("", "");

		File file = new File(getOutputFilePath());
		ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(file).build();
		// Set before takePicture so taps made before a callback arrives are rejected.
		captureBusy = true;
		// Both callbacks are delivered on the main thread, so they can touch views and the busy
		// flag directly.
		imageCapture.takePicture(outputFileOptions,
				ContextCompat.getMainExecutor(this),
				new ImageCapture.OnImageSavedCallback() {
					@Override
					public void onError(@NonNull ImageCaptureException exception) {

						StringFogHelper.decode("", "");
						new StringBuilder().append(StringFogHelper.decode("", ""))
								.append(exception.getImageCaptureError());
						exception.printStackTrace();
						// Cleared so the user can try again after a failed capture.
						captureBusy = false;
						if (listener != null) {
							listener.onCaptureError();
						}
					}

					@Override
					public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
						StringFogHelper.decode("", "");
						StringFogHelper.decode("", "");
						Uri outputFileUri = outputFileResults.getSavedUri();
						// Results are forwarded only when CameraX reports a Uri; the subclass hook
						// runs before the listener.
						if (outputFileUri != null) {
							// 处理图像捕获结果
							CameraXActivity.this.onPhotoSaved(outputFileUri);
							if (listener != null) {
								listener.onCaptureSaved(outputFileUri);
							}
						}
					}
				});
	}

	/**
	 * Optional observer of capture results, called on the main thread after the subclass hook.
	 */
	public interface CaptureListener {

		void onCaptureSaved(Uri imageUri);

		void onCaptureError();
	}
}
