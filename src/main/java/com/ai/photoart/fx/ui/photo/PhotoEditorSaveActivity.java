/*
 * Shows a finished photo in a screen-fitted preview and lets the user save it to the gallery or
 * share it, stamping a watermark onto a copy unless the user is unlocked. Unlocking happens either
 * through the VIP LiveData or through a rewarded flow: the unlock dialog triggers an ad load in
 * AdLoadViewModel, and its result comes back to onAdResult. Save and share both resolve the output
 * path through getWatermarkedPath on an IO thread, then return to the UI thread to show a dialog
 * or launch a share. The unlocked flag and pathCache are the state that decides which file is
 * used.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoEditorSaveBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.AdLoadViewModel;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.dialog.UnlockAdDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoart.fx.utils.WatermarkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager2;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quametix.common.utils.LogUtils;

import java.io.File;
import java.util.HashMap;

public class PhotoEditorSaveActivity extends BaseActivity {

    /**
     * Log tag used by every LogUtils call in this activity.
     */
    private static final String TAG = StringFogHelper.decode("", "");

    /**
     * Intent extra key that carries the image file path; start writes it and onCreate reads it.
     */
    public static final String EXTRA_IMAGE_PATH = StringFogHelper.decode("", "");

    /**
     * Integer constants used only as keys into pathCache, so the original and the watermarked
     * output are cached separately.
     */
    public @interface SaveMode {
        int ORIGINAL = 1;
        int WATERMARKED = 2;
    }

    private ActivityPhotoEditorSaveBinding binding;

    private UnlockAdDialogFragment unlockAdDialog;

    private AdLoadingDialogFragment adLoadingDialog;

    private AdLoadViewModel adLoadViewModel;

    /**
     * Path of the source image taken from the launching intent; non-null after onCreate passes its
     * check.
     */
    private String imagePath;

    /**
     * Set by either unlock path and read by getWatermarkedPath to pick the cache key; once true it
     * is never reset here.
     */
    private boolean unlocked = false;
    /**
     * Maps a SaveMode key to the file path produced for it, so each variant is built at most once
     * per activity instance.
     */
    private final HashMap<Integer, String> pathCache = new HashMap<>();

    public static void start(Context context, String imagePath){
        Intent intent = new Intent(context, PhotoEditorSaveActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoEditorSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing path ends the activity before any listener, observer or image load is set up.
        imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        if(imagePath == null){
            LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", ""));
            finish();
            return;
        }
        bindClickListeners();
        initViewModel();
        loadPreviewImage();
        // The native ad view gets a lifecycle check so it can tell whether this screen is
        // currently in the RESUMED state.
        binding.nativeView.setPredicate(this::isActivityResumed);
    }

    /**
     * Handle click listeners
     */
    private void bindClickListeners() {
        binding.btnBack.setOnClickListener(this::onCloseClick);
        binding.btnHome.setOnClickListener(this::onHomeClick);
        binding.lyResult.setOnClickListener(this::onImageClick);
        binding.btnWatermark.setOnClickListener(this::onUnlockClick);
        binding.btnSave.setOnClickListener(this::onShareClick);

        // Every share target from PhotoStyleConfig is shown, and a tap passes the item's type on
        // to shareToApp.
        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemClick);
        shareAdapter.setItems(PhotoStyleConfig.getShareItems());
        shareAdapter.setClickEnabled(true);
        binding.shareRecyclerView.setAdapter(shareAdapter);
    }

    private void onCloseClick(View view) {
        onBackPressed();
    }

    private void onHomeClick(View view) {
        showExitDialog(true);
    }

    private void onImageClick(View view) {
        PictureZoomActivity.start(this, binding.lyResult, imagePath);
    }

    private void onUnlockClick(View view) {
        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
        showUnlockAdDialog();
    }

    private void onUnlockChanged(Integer isUnlock) {
        // Any non-zero VIP type counts as unlocked, so the ad container and the watermark button
        // are hidden and an open unlock dialog is closed; zero leaves the state as it is.
        if (isUnlock != 0) {
            binding.adContainer.setVisibility(View.GONE);
            binding.btnWatermark.setVisibility(View.GONE);
            unlocked = true;
            dismissUnlockAdDialog();
        }
    }

    private void onShareClick(View view) {
        checkAndSaveImage();
    }

    private void onShareItemClick(ShareItemModel shareItemModel) {
        shareImage(shareItemModel.getType());
    }

    private void onAdResult(Integer result) {
        // The loading dialog is dismissed first because it was shown in onUnlockRewarded before
        // loadAd was called.
        dismissAdLoadingDialog();
        // -1 means the ad failed, so the unlock dialog is shown again with a toast; any other
        // value unlocks even when no ad is shown after it.
        if (result != -1) {
            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
            binding.btnWatermark.setVisibility(View.GONE);
            unlocked = true;
        } else {
            showUnlockAdDialog();
            Toast.makeText(this, R.string.ad_load_failure, Toast.LENGTH_SHORT).show();
        }

        // The result code picks which ad manager shows the ad: 1 and 2 are interstitial managers,
        // 3 and 4 are rewarded managers, and 0 only logs. Codes outside -1..4 unlock without
        // logging or showing anything.
        switch (result) {
            case -1:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                break;
            case 0:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                break;
            case 1:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                InterstitialAdManager.getInstance().tryShow(this, StringFogHelper.decode("", ""));
                break;
            case 2:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                InterstitialAdManager2.getInstance().showAd(this, StringFogHelper.decode("", ""));
                break;
            case 3:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                RewardedAdManager2.getInstance().show(this, StringFogHelper.decode("", ""), null);
                break;
            case 4:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                RewardedAdManager.getInstance().showAd(this, StringFogHelper.decode("", ""), null);
                break;
        }
    }

    private void onPermissionResult(Permission result) throws Exception {
        if (result.granted) {
            saveImage();
        } else {
            // When the system can still show a rationale, the snackbar action asks for the
            // permission again; otherwise the request is treated as permanently denied and the
            // action opens the app settings page.
            if (result.shouldShowRequestPermissionRationale) {
                Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                        .setAction(android.R.string.ok, this::onPermissionRetryClick).show();
            } else {
                Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                        .setAction(android.R.string.ok, this::onSettingsClick).show();
            }
        }
    }

    /**
     * Error handler for the RxPermissions subscription; a failed request is swallowed, so the user
     * sees nothing.
     */
    private static void ignorePermissionError(Throwable throwable) throws Exception {
        // ignore
    }

    private void onPermissionRetryClick(View view) {
        requestStoragePermission();
    }

    private void onSettingsClick(View view) {
        DeviceUtils.openAppSettings(this);
    }

    @Override
    public void onBackPressed() {
        showExitDialog(false);
    }

    private boolean isActivityResumed() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    @Override
    public void onResume() {
        super.onResume();
        AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", ""));
        // Native ads are loaded on every resume, but only for non-VIP users.
        if (binding != null && !SettingsManager.isVip(this)) {
            binding.nativeView.loadAd();
        }
    }

    private void showExitDialog(boolean toHome) {
        // Only the dialog's onOther callback is overridden, so nothing leaves this screen unless
        // that branch is chosen.
        CommonDialogFragment.showImageCloseDialog(getSupportFragmentManager(), new CommonDialogFragment.CommonDialogCallback() {
            @Override
            public void onOther() {
                if (toHome) {
                    MainActivity.startFrom(PhotoEditorSaveActivity.this);
                } else {
                    finish();
                }
            }
        });
    }

    private void scheduleRateTip() {
        // When flag A is not set, the rate-tip dialog appears 1500 ms after a save; when it is
        // set, an ad placement is tried after 200 ms instead.
        if (!SettingsManager.ChanceStore.isFlagA(this)) {
            ThreadUtils.runDelayed(this::showRateTipDialog, 1500);
        } else {
            ThreadUtils.runDelayed(this::showRatePrompt, 200);
        }
    }

    private void showRateTipDialog() {
        FiveRateTipDialogFragment.show(getSupportFragmentManager());
    }

    /**
     * Despite its name, this shows an ad if one is already loaded and never shows a rating dialog.
     */
    private void showRatePrompt() {
        AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", ""));
    }

    private void showUnlockAdDialog() {
        // The reference is kept so onUnlockChanged can close the dialog; the callback starts the
        // rewarded-ad load.
        unlockAdDialog = UnlockAdDialogFragment.showUnlockAd(getSupportFragmentManager(), this::onUnlockRewarded);
    }

    private void dismissUnlockAdDialog() {
        if (unlockAdDialog != null) {
            try {
                // dismissAllowingStateLoss lets this run after state is saved; any exception is
                // caught, and the field is not cleared.
                unlockAdDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showAdLoadingDialog() {
        // Closing any earlier loading dialog first stops two of them from stacking if the unlock
        // is triggered again.
        dismissAdLoadingDialog();
        adLoadingDialog = AdLoadingDialogFragment.show(getSupportFragmentManager());
    }

    private void dismissAdLoadingDialog() {
        if (adLoadingDialog != null) {
            adLoadingDialog.dismissAllowingStateLoss();
            adLoadingDialog = null;
        }
    }

    private void onUnlockRewarded() {
        showAdLoadingDialog();
        // The result is delivered later through the LiveData observed in initViewModel, which
        // calls onAdResult.
        adLoadViewModel.loadAd(this, 1);
    }

    private void initViewModel() {
        // The observer is tied to this activity's lifecycle, so the current VIP type is delivered
        // when it starts and again on every change.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this,
                this::onUnlockChanged);

        adLoadViewModel = new ViewModelProvider(this).get(AdLoadViewModel.class);
        adLoadViewModel.getLoadResultLiveData().observe(this, this::onAdResult);
        // Ads are preloaded early so that the load started after an unlock tap is more likely to
        // finish quickly.
        adLoadViewModel.preloadAds(this);
    }

    private void loadPreviewImage() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // The image is decoded here only to measure its aspect ratio; Glide does the actual
        // display below.
        Bitmap bitmap = BitmapUtils.decodeBitmap(imagePath);
        if (bitmap == null) {
            return;
        }
        // The preview is sized from a 16 dp margin on each side: wide images fill the width, and
        // tall ones are capped at a 4:5 box. For example, on a 1080 px screen at density 3,
        // maxWidth is 1080 − 96 = 984. A square image (ratio 1.0) gets 984×984, while a ratio of
        // 0.5 gets a height of 984 / 0.8 = 1230 and a width of 615.
        float ratio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        float maxWidth = DeviceUtils.getScreenWidth(this) - DeviceUtils.dpToPx(this, 32.0f);
        float width;
        float height;

        if (ratio >= 0.8f) {
            width = maxWidth;
            height = width / ratio;
        } else {
            height = maxWidth / 0.8f;
            width = ratio * height;
        }

        ViewGroup.LayoutParams layoutParams = binding.lyResult.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        binding.lyResult.setLayoutParams(layoutParams);

        RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                .load(imagePath)
                .priority(Priority.IMMEDIATE);

        requestBuilder
                .placeholder(R.color.color_black_900)
                .override((int)width, (int)height)
                .into(binding.ivResultImg);
    }

    private String getWatermarkedPath() {
        String originalPath = imagePath;
        // Locked users get the watermarked variant and unlocked users the original. The first
        // locked call decodes the image, draws the watermark resource onto it, saves the result to
        // the album and caches that path; later calls reuse the cache. If decoding fails, the
        // original path is cached under the watermark key.
        int key = unlocked ? SaveMode.ORIGINAL : SaveMode.WATERMARKED;
        if (pathCache.get(key) == null) {
            if (key == SaveMode.WATERMARKED) {
                Bitmap originalBitmap = BitmapUtils.decodeBitmap(originalPath);
                if (originalBitmap != null) {
                    Bitmap watermarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_photo_watermark);
                    Bitmap watermarkResultBitmap = WatermarkUtils.addWatermark(this, originalBitmap, watermarkBitmap);
                    File watermarkResultFile = MediaStorage.saveToAlbum(watermarkResultBitmap, BitmapUtils.getFileName(originalPath));
                    pathCache.put(key, watermarkResultFile.getPath());
                } else {
                    pathCache.put(key, originalPath);
                }
            } else {
                pathCache.put(key, originalPath);
            }
        }
        return pathCache.get(key);
    }

    private void checkAndSaveImage() {
        try {
            // WRITE_EXTERNAL_STORAGE is only checked on API 29 and below; newer versions save
            // without asking.
            if (Build.VERSION.SDK_INT <= 29 && !new RxPermissions(this).isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestStoragePermission();
            } else {
                saveImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveImage() {
        saveImageInBackground();
    }

    private void saveImageInBackground() {
        // Runs on an IO thread because getWatermarkedPath may decode the image, compose the
        // watermark and write a file.
        ThreadUtils.runOnIoThread(this::onSaveFinished);
    }

    private void onSaveFinished() {
        String path = getWatermarkedPath();
        // A null URI means the save failed; no dialog or event follows, and the user gets no
        // message.
        String uri = MediaStorage.saveImageFromPath(this, path);
        if (uri != null) {
            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
            runOnUiThread(this::showSaveSuccessDialog);
        }
    }

    private void showSaveSuccessDialog() {
        SaveSuccessDialogFragment.show(getSupportFragmentManager());
        // The rate tip is scheduled only after a successful save.
        scheduleRateTip();
    }

    private void requestStoragePermission() {
        new RxPermissions(this).requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult, PhotoEditorSaveActivity::ignorePermissionError);
    }

    private void shareImage(int type) {
        shareInBackground(type);
    }

    private void shareInBackground(int type) {
        // The path is resolved off the main thread, and the share intent is then started back on
        // the UI thread.
        ThreadUtils.runOnIoThread(() -> shareOnUiThread(type));
    }

    private void shareOnUiThread(int type) {
        String path = getWatermarkedPath();
        runOnUiThread(() ->  shareFile(path, type));
    }

    private void shareFile(String path, int type) {
        // Uri.fromFile always returns a URI, so the null check in shareToApp never skips the
        // share.
        Uri uri = Uri.fromFile(new File(path));
        shareToApp(uri, type);
    }

    private void shareToApp(Uri uri, int type) {
        if (uri != null) {
            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
            // Each share type from PhotoStyleConfig maps to one ShareUtils method, 10 through 15;
            // any other type logs the event but shares nothing.
            switch (type) {
                case 10:
                    ShareUtils.shareImage(this, uri);
                    break;
                case 11:
                    ShareUtils.shareImageWithText(this, uri, null, null);
                    break;
                case 12:
                    ShareUtils.shareImageIfNotNull(this, uri, null, null);
                    break;
                case 13:
                    ShareUtils.shareFileWithText(this, uri, null, null);
                    break;
                case 14:
                    ShareUtils.shareImageToTarget(this, uri, null, null);
                    break;
                case 15:
                    ShareUtils.shareImageToTargetApp(this, uri, null, null);
                    break;
            }
        }
    }
}
