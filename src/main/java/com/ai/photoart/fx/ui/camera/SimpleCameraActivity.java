/*
 * Sets isFront to true, shows a camera preview once camera permission is granted, and turns each
 * captured photo into a saved image for the next screen chosen by the launch extras. The static
 * starters pack the business type, style, navigation type and an optional hide-gallery flag.
 * onCreate reads these extras before wiring the buttons, then either starts the camera or shows
 * the permission panel. When the parent reports a saved photo, the camera is unbound and a
 * background thread rotates, downscales and mirrors the image, saves it as a JPEG to the album and
 * returns to the UI thread. From there onImageSelected sends secondary-mode business types to a
 * tool screen and routes all others through openNextStep.
 */
package com.ai.photoart.fx.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.PermissionUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.databinding.ActivitySimpleCameraBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.dialog.CamTipsDialogFragment;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoCropActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.tools.ConfigConvertCompressActivity;
import com.ai.photoart.fx.ui.tools.ConfigHdUpscaleActivity;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SimpleCameraActivity extends CameraXActivity {
    private static final String TAG = StringFogHelper.decode("", "");
    public static final String EXTRA_BUSINESS_TYPE = StringFogHelper.decode("", "") + 1;
    public static final String EXTRA_PHOTO_STYLE = StringFogHelper.decode("", "") + 2;
    public static final String EXTRA_NAVIGATION_TYPE = StringFogHelper.decode("", "") + 3;
    public static final String EXTRA_HIDE_GALLERY = StringFogHelper.decode("", "") + 4;
    /**
     * This screen checks and requests only the camera permission.
     */
    public static final String[] PERMISSIONS = {android.Manifest.permission.CAMERA};
    public static final int REQUEST_PERMISSION = 2001;
    /**
     * Used when the system says a rationale should be shown, so onRequestPermissionsResult does
     * not open the app settings after a denial on this code.
     */
    public static final int REQUEST_PERMISSION_AGAIN = 2002;
    private ActivitySimpleCameraBinding binding;
    private String businessType;
    private PhotoStyle photoStyle;
    @NavigationType
    private int navigationType = 0;
    /**
     * Read from EXTRA_HIDE_GALLERY. Only startWithTips sets it true, which makes the album button
     * invisible while it keeps its space in the layout.
     */
    private boolean isAutoSelect = false;
    /**
     * Written only in onCreate; the permission checks in this activity call hasCameraPermission
     * again instead of reading this field.
     */
    private boolean hasPermission = true;
    /**
     * Computed in setupButtons from businessType. It controls both the help button's visibility
     * and whether showCamTipsIfNeeded does anything.
     */
    private boolean showTips = true;

    /**
     * Runs processImageUri off the UI thread, so decoding, transforming and saving the JPEG do not
     * block the screen.
     */
    ExecutorService executor2 = Executors.newCachedThreadPool();
    /**
     * Upper bound in pixels for the longer side of the processed photo. Smaller photos keep their
     * size because the scale never goes above 1.
     */
    private final float maxImageSize = 1080f;

    /**
     * Same as startWithStyle with no style, so the photo style extra is null.
     */
    public static void start(Context context, String businessType, @NavigationType int navigationType) {
        startWithStyle(context, businessType, null, navigationType);
    }

    public static void startWithStyle(Context context, String businessType, PhotoStyle photoStyle, @NavigationType int navigationType) {
        Intent intent = new Intent(context, SimpleCameraActivity.class);
        intent.putExtra(EXTRA_BUSINESS_TYPE, businessType);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        context.startActivity(intent);
    }

    /**
     * Same as startWithStyle but also sets the hide-gallery flag.
     */
    public static void startWithTips(Context context, String businessType, PhotoStyle photoStyle, @NavigationType int navigationType) {
        Intent intent = new Intent(context, SimpleCameraActivity.class);
        intent.putExtra(EXTRA_BUSINESS_TYPE, businessType);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        intent.putExtra(EXTRA_HIDE_GALLERY, true);
        context.startActivity(intent);
    }

    /**
     * Returns early while the activity is going away, because every route below starts a new
     * activity. A secondary-mode business type that matches neither tool type opens nothing.
     */
    public void onImageSelected(String imagePath, Uri originUri) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        new StringBuilder()
                .append(StringFogHelper.decode("", ""))
                .append(imagePath).append(StringFogHelper.decode("", ""))
                .append(originUri.toString());

        if (BusinessTypeHelper.isSecondaryMode(businessType)) {
            if ((StringFogHelper.decode("", "") + 67).equals(businessType)) {
                ConfigConvertCompressActivity.start(this, imagePath, originUri);
            } else if ((StringFogHelper.decode("", "") + 62).equals(businessType)) {
                ConfigHdUpscaleActivity.start(this, imagePath, originUri);
            }
        } else {
            openNextStep(imagePath);
        }
    }

    public void openNextStep(String imagePath) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        new StringBuilder()
                .append(StringFogHelper.decode("", ""))
                .append(imagePath);

        // Many navigation types share the face-analysis route. Any value not listed, including the
        // default 0, starts nothing.
        switch (navigationType) {
            case 101:
                PhotoResultEditorActivity.startEditor(this, imagePath, businessType);
                break;
            case 102:
            case 201:
            case 202:
            case 211:
            case 301:
            case 401:
            case 501:
            case 601:
            case 701:
            case 801:
            case 802:
            case 803:
            case 804:
            case 901:
            case 1101:
            case 1202:
            case 1203:
            case 1301:
                AnalysisFaceActivity.start2(this, imagePath, businessType, photoStyle, navigationType);
                break;
            case 902:
                PhotoCropActivity.start(this, imagePath, businessType, photoStyle, navigationType);
                break;
            case 1001:
                PhotoResultEditorActivity.startEditorWithPath(this, imagePath);
                break;
        }
    }

    /**
     * 重写父类方法，添加额外的处理回调
     */
    @Override
    protected void onPhotoSaved(@NonNull Uri uri) {
        // onStop also unbinds the camera, and only the startCamera call through onResume brings
        // the preview back. The saved file is processed on executor2.
        unbindCamera();
        executor2.execute(() -> processImageUri(uri));
    }

    @NonNull
    @Override
    protected String getOutputFilePath() {
        // Gives the parent a new path in the album directory for each capture, built from the
        // current time in milliseconds. Two captures in the same millisecond would get the same
        // path.
        return createImageFilePath();
    }

    @Override
    protected PreviewView getPreviewView() {
        return binding.previewView;
    }

    private void setupWindowInsets() {
        binding.rootView.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) return;

        // Missing extras fall back to null for the business type and style, 0 for the navigation
        // type and false for hide-gallery.
        businessType = intent.getStringExtra(EXTRA_BUSINESS_TYPE);
        photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
        navigationType = intent.getIntExtra(EXTRA_NAVIGATION_TYPE, 0);
        isAutoSelect = intent.getBooleanExtra(EXTRA_HIDE_GALLERY, false);
    }

    @Override
    protected void initViews() {
        // Set before onCreate calls startCamera. processImageUri also reads this flag to decide
        // whether to mirror the photo.
        isFront = true;
        binding.btnCamCapture.setOnClickListener(this::onShutterClick);
        // This album listener is replaced in setupButtons, which runs later in onCreate. Both
        // handlers open PhotoSelectActivity with the same arguments.
        binding.btnCamAlbum.setOnClickListener(this::onPickClick);
    }

    private boolean hasCameraPermission() {
        return PermissionUtils.hasPermissions(this, PERMISSIONS);
    }

    /**
     * 创建照片文件路径
     */
    private String createImageFilePath() {
        String path = MediaStorage.getAlbumDir().getAbsolutePath() + StringFogHelper.decode("", "") + System.currentTimeMillis() + StringFogHelper.decode("", "");
        return path;
    }

    private void requestCameraPermission() {
        // Picks REQUEST_PERMISSION_AGAIN when a rationale should be shown, so the result handler
        // can tell that case apart from a first request or one the user has blocked from asking
        // again.
        PermissionUtils.requestPermissions(this, hasStoragePermission() ? REQUEST_PERMISSION_AGAIN : REQUEST_PERMISSION, PERMISSIONS);
    }

    /**
     * Returns whether a rationale should be shown for PERMISSIONS, which hold only the camera
     * permission.
     */
    private boolean hasStoragePermission() {
        return PermissionUtils.shouldShowRationale(this, PERMISSIONS);
    }

    private void resumeCamera() {
        startCamera();
    }

    private void takePhoto2() {
        takePhoto();
    }

    private void pickFromGallery() {
        PhotoSelectActivity.startWithStyle(this, businessType, photoStyle, navigationType);
    }

    /**
     * The preview and the permission panel are switched as a pair, and the capture and album
     * buttons are enabled only while the preview is shown.
     */
    private void showCameraPreview() {
        binding.permissionContainer.setVisibility(View.GONE);
        binding.previewView.setVisibility(View.VISIBLE);
        binding.btnCamCapture.setEnabled(true);
        binding.btnCamAlbum.setEnabled(true);
    }

    private void showPermissionDeniedState() {
        binding.permissionContainer.setVisibility(View.VISIBLE);
        binding.previewView.setVisibility(View.GONE);
        binding.btnCamCapture.setEnabled(false);
        binding.btnCamAlbum.setEnabled(false);
    }

    /**
     * A tap on the help button always shows the tips, but the automatic call from onCreate shows
     * them only when SettingsManager.isUsageVOne allows. Each time the tips are shown,
     * incrementUsageU is called.
     */
    private void showCamTipsIfNeeded(boolean isClick) {
        if (showTips) {
            if (isClick || SettingsManager.isUsageVOne(this)) {
                SettingsManager.incrementUsageU(this);
                CamTipsDialogFragment.show3(getSupportFragmentManager());
            }
        }
    }

    private void setupButtons() {
        // Tips are off for seven specific business types. For those types the help button is
        // hidden and showCamTipsIfNeeded does nothing.
        showTips = !StringFogHelper.decode("", "").equals(businessType)
                && !StringFogHelper.decode("", "").equals(businessType)
                && !StringFogHelper.decode("", "").equals(businessType)
                && !StringFogHelper.decode("", "").equals(businessType)
                && !StringFogHelper.decode("", "").equals(businessType)
                && !StringFogHelper.decode("", "").equals(businessType)
                && !StringFogHelper.decode("", "").equals(businessType);
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnHelp.setVisibility(showTips ? View.VISIBLE : View.GONE);
        binding.btnHelp.setOnClickListener(this::onTipsClick);
        binding.viewPermission.allowButton.setOnClickListener(this::onGrantPermissionClick);
        binding.btnCamAlbum.setOnClickListener(this::onPhotoSelectClick);
        binding.btnCamAlbum.setVisibility(isAutoSelect ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Runs on executor2. If decoding yields null the method returns without a callback, and any
     * exception or OutOfMemoryError is printed and swallowed. In both cases no next screen opens
     * and the camera stays unbound.
     */
    private void processImageUri(Uri uri) {
        try {
            // 加载 Bitmap
            Bitmap source = BitmapUtils.decodeBitmap(uri.getPath());
            if (source == null) return;

            // The scale fits the longer side to maxImageSize. For example, a 4000x3000 photo gets
            // 1080 / 4000 = 0.27 and becomes 1080x810, while a 1000x800 photo keeps a scale of 1.
            float scale = 1f;
            if (source.getWidth() > maxImageSize || source.getHeight() > maxImageSize) {
                scale = maxImageSize / Math.max(source.getWidth(), source.getHeight());
            }

            // 创建变换矩阵
            Matrix matrix = new Matrix();
            // 旋转参数
            int rotate = readExifRotation(uri.getPath());
            // Rotation and a uniform scale give the same result in either order. The flip comes
            // last, so it mirrors the already upright image left to right.
            matrix.postRotate(rotate);
            matrix.postScale(scale, scale);

            // 翻转
            if (isFront) {
                // createBitmap with a matrix moves the result to fit the transformed bounds, so
                // the negative x coordinates from the flip still land inside the new bitmap.
                matrix.postScale(-1f, 1f);
            }

            // 创建旋转+缩放后的 Bitmap
            Bitmap finalBitmap = Bitmap.createBitmap(
                    source, 0, 0, source.getWidth(), source.getHeight(), matrix, true
            );

            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");

            // 保存到文件
            File file = MediaStorage.saveToAlbum(finalBitmap, ImageMimeType.JPEG);

            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");

            // 回调给 UI 层
            runOnUiThread(() -> onImageFileReady(file));

        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件最终输出
     */
    private void onImageFileReady(File file) {
        // Called on the UI thread through runOnUiThread, which lets the routing that follows start
        // activities.
        processCapturedImage(file.getAbsolutePath());
    }

    /**
     * Maps the three pure-rotation EXIF orientations to 90, 180 or 270. An unreadable file, the -1
     * default for a missing tag, the normal orientation and the mirrored orientations all give 0.
     */
    private int readExifRotation(String path) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif == null) {
            return 0;
        }

        int orientation = exif.getAttributeInt(
                StringFogHelper.decode("", ""),
                -1
        );

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
        }
        return 0;
    }

    /**
     * 处理拍照得到的图片
     */
    private void processCapturedImage(String imagePath) {
        try {
            // Logs the capture with the business type before routing. If logging or routing
            // throws, the exception is printed and the photo is not passed on.
            AnalyticsHelper.logEvent(
                    StringFogHelper.decode("", ""),
                    new Pair<>(StringFogHelper.decode("", ""), businessType),
                    new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""))
            );

            // Wraps the saved path as a file Uri, which the secondary-mode tool screens receive as
            // the origin Uri.
            onImageSelected(imagePath, Uri.fromFile(new File(imagePath)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the setup calls below, because they all reach the views
        // through it.
        binding = ActivitySimpleCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The extras must be read before setupButtons, which derives showTips and the album
        // button's visibility from businessType and isAutoSelect.
        setupWindowInsets();

        // 解析启动Activity的Extras
        readIntentExtras();

        // 初始化界面视图
        initViews();

        // 设置按钮
        setupButtons();

        // 检查相机权限
        if (hasCameraPermission()) {
            hasPermission = true;
            showCameraPreview();
            // On first launch onResume follows at once and also sees the permission, so
            // startCamera and showCameraPreview run a second time there.
            startCamera();
            showCamTipsIfNeeded(false);
        } else {
            hasPermission = false;
            showPermissionDeniedState();
            // The automatic request fires only while isUsageWOne allows, and incrementUsageW
            // counts each attempt. The permission panel is hidden so the system dialog shows over
            // a plain screen; if there is no request, the panel stays and the user must tap allow.
            if (SettingsManager.isUsageWOne(this)) {
                SettingsManager.incrementUsageW(this);
                requestCameraPermission();
                binding.permissionContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permission is checked again on every resume, so granting it from the settings screen
        // brings the preview back when the user returns.
        if (hasCameraPermission()) {
            resumeCamera();
            showCameraPreview();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the camera whenever the screen is hidden; onResume starts it again.
        unbindCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial on REQUEST_PERMISSION with no rationale pending is treated as a request the
        // system will no longer show, so the app settings screen opens instead. A denial on
        // REQUEST_PERMISSION_AGAIN only shows the permission panel.
        if (requestCode == REQUEST_PERMISSION || requestCode == REQUEST_PERMISSION_AGAIN) {
            boolean hasPermission = hasCameraPermission();
            if (hasPermission) {
                showCameraPreview();
                startCamera();
            } else {
                showPermissionDeniedState();
                if (requestCode != REQUEST_PERMISSION_AGAIN && !hasStoragePermission()) {
                    DeviceUtils.openAppSettings(this);
                }
            }
        }
    }

    /**
     * Pads the title bar by the top system inset and the camera panel by the bottom inset, and
     * returns the insets unchanged.
     */
    private WindowInsets applyWindowInsets(View v, WindowInsets windowInsets) {
        binding.lyTitle.setPadding(0, windowInsets.getSystemWindowInsetTop(), 0, 0);
        binding.lyCameraPanel.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    private void onShutterClick(View v) {
        takePhoto2();
    }

    /**
     * Runs only until setupButtons replaces the album listener with onPhotoSelectClick.
     */
    private void onPickClick(View v) {
        pickFromGallery();
    }

    /**
     * 返回
     * @param v View
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onTipsClick(View v) {
        showCamTipsIfNeeded(true);
    }

    /**
     * 开启存储/相机相册权限
     * @param v View
     */
    private void onGrantPermissionClick(View v) {
        requestCameraPermission();
    }

    /**
     * 切换到相册
     * @param v View
     */
    private void onPhotoSelectClick(View v) {
        // This screen stays on the stack, and the picker receives the same business type, style
        // and navigation type as the camera route.
        PhotoSelectActivity.startWithStyle(this, businessType, photoStyle, navigationType);
    }

}
