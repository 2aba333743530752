/*
 * Gives result screens a single path for saving, sharing, previewing, watermarking and picking an
 * upload type from a face count. Saving checks storage permission first; without it, the path and
 * callback are parked in pendingSaveFilePath and pendingSaveCallBack, and
 * onRequestPermissionsResult resumes them once permission is granted. Gallery writes and watermark
 * rendering run through ThreadUtils on an IO thread and return through runOnUiThread, with
 * showLoading and hideLoading around them. Two per-path maps keep watermarked files and face-based
 * upload types, so repeat requests for the same source skip that work. Ad dialogs are held in
 * fields and dismissed before a new one is shown.
 */
package com.ai.photoart.fx.ui.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.ShareType;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.quametix.common.utils.ToastUtils;
import com.ai.photoart.fx.common.utils.PermissionUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.dialog.UnlockAdDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.VideoZoomActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoart.fx.utils.WatermarkUtils;
import com.ai.photoart.fx.StringFogHelper;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/** Shared save, share, preview and ad dialog handling for result screens. */
public abstract class BaseResultActivity extends BaseActivity {

    private static final String[] storagePermissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int requestCodeStorage = 100;
    private static final int requestCodeStorageRetry = 200;

    private UnlockAdDialogFragment unlockAdDialog;
    private AdLoadingDialogFragment adLoadingDialog;

    //file, watermarked result file
    private final HashMap<String, String> watermarkFileCache = new HashMap<>();
    /**
     * Keyed by input image path, this holds the type chosen by detectFaceThenCallback, so later
     * calls for the same path return the stored type without running detection again.
     */
    private final HashMap<String, String> uploadTypeCache = new HashMap<>();

    /**
     * Becomes non-null only while a save waits for permission; null means there is nothing to
     * resume.
     */
    @Nullable
    private String pendingSaveFilePath;
    @Nullable
    private SaveCallback pendingSaveCallBack;

    /**
     * Storage permission is only checked up to Android 10.
     */
    private boolean hasStoragePermission() {
        // Above API 29 (Q) the check is skipped, and saving goes ahead with no permission request.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return true;
        }
        return PermissionUtils.hasPermissions(this, storagePermissions);
    }

    private boolean shouldRequestReason() {
        return PermissionUtils.shouldShowRationale(this, storagePermissions);
    }

    /**
     * Resumes a pending save once storage permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == requestCodeStorage || requestCode == requestCodeStorageRetry) {
            if (hasStoragePermission()) {
                if (pendingSaveFilePath != null) {
                    saveInBackground(pendingSaveFilePath, pendingSaveCallBack);
                }
            } else {
                // In the denied case, nothing more happens if the request used code 200 or a
                // rationale is still due; only code 100 with no rationale now shows the dialog
                // that opens the app settings.
                if (requestCode == requestCodeStorageRetry || shouldRequestReason()) {
                    return;
                }
                CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string
                                .please_open_permission, 0,
                        R.string.ok, new CommonDialogFragment.CommonDialogCallback() {
                            @Override
                            public void onOther() {
                                DeviceUtils.openAppSettings(BaseResultActivity.this);
                            }
                        });
            }
        }
    }

    protected interface SaveCallback {
        void onSaved(boolean success);
    }

    /** Opens a saved result after the user confirms the external-app handoff. */
    protected void showOpenFileConfirm(@NonNull String filePath) {
        // The file is opened only from the dialog's onOther action.
        CommonDialogFragment.showConfirm(getSupportFragmentManager(), new CommonDialogFragment.CommonDialogCallback() {
            @Override
            public void onOther() {
                ShareUtils.openFile(BaseResultActivity.this, new File(filePath));
            }
        });
    }

    /**
     * Saves the result to the gallery, asking for storage permission first if needed.
     */
    protected void saveResult(@NonNull String filePath) {
        saveResultWithCallback(filePath, null);
    }

    protected void saveResultWithCallback(@NonNull String filePath, @Nullable SaveCallback callBack) {
        // Clearing the parked request here stops a later permission result from saving an older
        // file.
        if (hasStoragePermission()) {
            pendingSaveFilePath = null;
            pendingSaveCallBack = null;
            saveInBackground(filePath, callBack);
        } else {
            pendingSaveFilePath = filePath;
            pendingSaveCallBack = callBack;
            requestStoragePermission();
        }
    }

    /**
     * Shares the current result through the platform Uri or external share wrapper.
     */
    protected void shareResult(@NonNull String filePath, @ShareType int shareType) {
        AnalyticsHelper.logEvent(StringFogHelper.decode("", ""));
        Uri resultUri = Uri.fromFile(new File(filePath));

        // A shareType outside 0 to 5 matches no case, so only the analytics event is sent.
        switch (shareType) {
            case 0:
                ShareUtils.shareImageIfNotNull(this, resultUri, null, null);
                break;
            case 1:
                ShareUtils.shareImageWithText(this, resultUri, null, null);
                break;
            case 2:
                ShareUtils.shareImageToApp(this, resultUri, null, null);
                break;
            case 3:
                ShareUtils.shareImageToTarget(this, resultUri, null, null);
                break;
            case 4:
                ShareUtils.shareFileWithText(this, resultUri, null, null);
                break;
            case 5:
                ShareUtils.shareImageToTargetApp(this, resultUri, null, null);
                break;

        }
    }

    /**
     * Shows the unlock-ad dialog.
     */
    protected void showUnlockAdDialog(UnlockAdDialogFragment.OnUnlockAdListener unlockAdListener) {
        // Dismissing first means at most one unlock dialog is alive and referenced by the field.
        dismissUnlockAdDialog();
        unlockAdDialog = UnlockAdDialogFragment.showUnlockAd(getSupportFragmentManager(), unlockAdListener);
    }

    /**
     * Shows the ad loading dialog.
     */
    protected void showAdLoading() {
        dismissAdLoadingDialog();
        // The ad loading dialog follows the same replace-then-show rule.
        adLoadingDialog = AdLoadingDialogFragment.show(getSupportFragmentManager());
    }

    /**
     * Previews the saved result in a full-screen zoom activity.
     */
    protected void openResultPreview(@NonNull String filePath, @NonNull View aniView) {
        if (isVideoPath(filePath)) {
            VideoZoomActivity.start(this, aniView, filePath);
        } else {
            PictureZoomActivity.start(this, aniView, filePath);
        }
    }

    public interface PathCallback {
        void onPathReady(String filePath);
    }

    /**
     * Applies watermark (via {@link WatermarkUtils}) only when {@code shouldWatermark} is true, caching per source path.
     */
    protected void prepareResultPath(@NonNull String filePath, boolean shouldWatermark, @NonNull PathCallback pathCallback) {
        // Without a watermark the original path comes back unchanged; runOnUiThread runs the
        // callback at once when already on the UI thread, and otherwise posts it.
        if (!shouldWatermark) {
            runOnUiThread(() -> invokeCallback(pathCallback, filePath));
            return;
        }
        // The loading indicator shown here is hidden in deliverWatermarkedPath once the IO work
        // finishes.
        showLoading();
        ThreadUtils.runOnIoThread(()-> {
            prepareWatermarkedPath(filePath, pathCallback);
        });
    }

    /**
     * Picks the upload type from the number of detected faces, caching it per image.
     */
    protected void detectFaceThenCallback(String currentSelect, String inputFilePath, @NonNull UploadTypeCallback allOne) {
        // These three selections bypass detection and are returned as they are, without touching
        // the cache.
        if (StringFogHelper.decode("", "").equals(currentSelect) ||
                StringFogHelper.decode("", "").equals(currentSelect) ||
                StringFogHelper.decode("", "").equals(currentSelect)) {
            allOne.onResult(currentSelect);
            return;
        }
        String cacheKey = inputFilePath;
        String cachedResult = uploadTypeCache.get(cacheKey);
        if (cachedResult != null) {
            allOne.onResult(cachedResult);
            return;
        }
        try {
            // fromFilePath reads the image from disk and throws IOException when it cannot; the
            // catch below turns that into the fallback type.
            InputImage image = InputImage.fromFilePath(this, Uri.fromFile(new File(inputFilePath)));
            // Uses accurate mode without contours, because only the number of faces found is used.
            FaceDetectorOptions highAccuracyOpts =
                    new FaceDetectorOptions.Builder()
                            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
                            .build();
            FaceDetector detector = FaceDetection.getClient(highAccuracyOpts);
            showLoading();
            // The listener runs on completion whether detection succeeded or failed, so the
            // showLoading above is matched by this hideLoading.
            detector.process(image).addOnCompleteListener(task -> {
                hideLoading();

                // A failed detection is treated like finding no face
                List<Face> faces = task.isSuccessful() ? task.getResult() : null;
                int count = faces == null ? 0 : faces.size();

                String uploadType;
                // For example, one face gives the first type and two faces the second; three or
                // more share one type, and zero faces or a failed task fall to the last branch.
                if (count == 1) {
                    uploadType = StringFogHelper.decode("", "");
                } else if (count == 2) {
                    uploadType = StringFogHelper.decode("", "");
                } else if (count > 2) {
                    uploadType = StringFogHelper.decode("", "");
                } else {
                    uploadType = StringFogHelper.decode("", "");
                }
                // Only completed detections are cached; the IOException fallback is not, so a
                // later call for that path tries again.
                uploadTypeCache.put(cacheKey, uploadType);
                allOne.onResult(uploadType);
            });
        } catch (IOException e) {
            hideLoading();
            allOne.onResult(StringFogHelper.decode("", ""));
        }
    }

    public interface UploadTypeCallback {
        void onResult(String currentSelect);
    }

    private void requestStoragePermission() {
        // Choosing the request code before asking records whether a rationale was due at that
        // moment, and onRequestPermissionsResult reads it back.
        boolean shouldShowReason = shouldRequestReason();
        PermissionUtils.requestPermissions(this, shouldShowReason ? requestCodeStorageRetry : requestCodeStorage, storagePermissions);
    }

    private void saveInBackground(@NonNull String filePath, @Nullable SaveCallback saveCallback) {
        showLoading();
        ThreadUtils.runOnIoThread(() -> saveToGallery(filePath, saveCallback));
    }

    private void saveToGallery(String filePath, SaveCallback callback) {
        boolean saveSuccess;
        // Videos go through addVideoToGallery, while images count as saved when saveImageFromPath
        // returns a non-null value.
        if (isVideoPath(filePath)) {
            saveSuccess = MediaStorage.addVideoToGallery(this, new File(filePath));
        } else {
            saveSuccess = MediaStorage.saveImageFromPath(this, filePath) != null;
        }
        try {
            // This holds the IO thread for 500 ms before the result is posted, so the loading
            // indicator stays up at least that long; if interrupted, it prints the trace and
            // carries on.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        runOnUiThread(() -> onSaveFinished(saveSuccess, callback));
    }

    private void onSaveFinished(boolean saveSuccess, SaveCallback callback) {
        // If the activity is gone, the method returns before hideLoading, the dialogs and the
        // callback, so the caller is never told how the save went.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        hideLoading();
        if (saveSuccess) {
            AnalyticsHelper.logEvent(StringFogHelper.decode("", ""));
            SaveSuccessDialogFragment.show(getSupportFragmentManager());
            // When either flag is set, a short toast hint follows after 200 ms; otherwise the rate
            // dialog follows after 1500 ms, and showRateTip sets flag B before showing it.
            if (SettingsManager.ChanceStore.isFlagA(this) || SettingsManager.ChanceStore.isFlagB(this)) {
                ThreadUtils.runOnMainDelayed(() -> {
                    showSaveHint();
                }, 200L);
            } else {
                ThreadUtils.runOnMainDelayed(() -> {
                    showRateTip();
                }, 1500L);
            }
        } else {
            AnalyticsHelper.logEvent(StringFogHelper.decode("", ""));
            Toast.makeText(this, R.string.save_failed_,
                    Toast.LENGTH_SHORT).show();
        }
        // The callback runs on the UI thread after the dialog and toast are queued, and receives
        // the same success value.
        if (callback != null) {
            callback.onSaved(saveSuccess);
        }
    }

    private void showSaveHint() {
        ToastUtils.showShortToast(this, StringFogHelper
                .decode("", ""));
    }

    private void showRateTip() {
        SettingsManager.ChanceStore.setFlagB(this);
        FiveRateTipDialogFragment.show(getSupportFragmentManager());
    }

    private void prepareWatermarkedPath(String filePath, PathCallback pathCallback) {
        String watermarkedPath = filePath;
        // The cache is checked by source path, so a second request for the same file reuses the
        // stored watermarked copy; if decoding fails, nothing is stored.
        if (watermarkFileCache.get(watermarkedPath) == null) {
            Bitmap sourceBitmap = BitmapUtils.decodeBitmap(watermarkedPath);
            if (sourceBitmap != null) {
                Bitmap watermarkedBitmap = WatermarkUtils.addWatermark(
                        this,
                        sourceBitmap,
                        BitmapFactory.decodeResource(getResources(), R.drawable.img_photo_watermark)
                );
                // The cached copy is named after the source file through getFileName.
                File cacheFile = MediaStorage.saveBitmapToCache(watermarkedBitmap, BitmapUtils.getFileName(watermarkedPath));
                watermarkFileCache.put(watermarkedPath, cacheFile.getAbsolutePath());
            }
        }
        runOnUiThread(() -> deliverWatermarkedPath(filePath, pathCallback));
    }

    private void deliverWatermarkedPath(String filePath, PathCallback pathCallback) {
        hideLoading();
        String watermarkedPath = filePath;
        String cachedPath = watermarkFileCache.get(watermarkedPath);
        // A missing entry means decoding failed, so the original file without a watermark is
        // handed back.
        if (cachedPath != null) {
            pathCallback.onPathReady(cachedPath);
        } else {
            pathCallback.onPathReady(filePath);
        }
    }

    protected boolean isVideoPath(@NonNull String filePath) {
        // Takes the text after the last separator returned by decode; if the separator is absent,
        // lastIndexOf yields -1 and the whole path is compared.
        String fileSuffix = filePath.substring(
                filePath.lastIndexOf(StringFogHelper.decode("", "")) + 1
        );
        return StringFogHelper.decode("", "").equals(fileSuffix);
    }

    private static void invokeCallback(PathCallback pathCallback, String filePath) {
        pathCallback.onPathReady(filePath);
    }

    protected void dismissUnlockAdDialog() {
        if (unlockAdDialog != null) {
            // The null checks let these methods run when no dialog is showing, and
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
            // activity state has been saved.
            unlockAdDialog.dismissAllowingStateLoss();
            unlockAdDialog = null;
        }
    }

    protected void dismissAdLoadingDialog() {
        if (adLoadingDialog != null) {
            adLoadingDialog.dismissAllowingStateLoss();
            adLoadingDialog = null;
        }
    }

}
