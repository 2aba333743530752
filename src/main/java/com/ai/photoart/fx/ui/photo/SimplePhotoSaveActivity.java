/*
 * Shows one finished photo, lets the user save it to the gallery or share it, and can remove a
 * watermark through VIP status or an ad unlock. The image path and the watermark flag arrive by
 * intent or from saved state and are kept in fields that the click handlers read. Save and share
 * work runs on an IO thread and posts its result back to the main thread. getResultPath picks the
 * file to hand out: the original, or a watermarked copy made once and cached in pathCache. VIP or
 * ad-load results clear the flag, so later saves and shares use the original file.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivitySimplePhotoSaveBinding;
import com.ai.photoart.fx.PhotoStyleConfig;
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
import com.ai.photoart.fx.StringFogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.snackbar.Snackbar;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager2;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quametix.common.utils.Logger;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Locale;

public class SimplePhotoSaveActivity extends BaseActivity {
    private static final String TAG = StringFogHelper.decode("", "");

    // Parameters
    public static final String EXTRA_RESULT_PATH = StringFogHelper.decode("", "");
    /**
     * The key is the decoded text with the digit 1 appended, and it is used both for the intent
     * extra and for the saved-state bundle entry.
     */
    public static final String EXTRA_NEED_WATERMARK = StringFogHelper.decode("", "") + 1;

    /**
     * Caller supplies the path of an image already on disk; the flag decides whether shared or
     * saved output carries a watermark until it is unlocked.
     */
    public static void start(Context context, String path, boolean needWatermark) {
        Intent intent = new Intent(context, SimplePhotoSaveActivity.class);
        intent.putExtra(EXTRA_RESULT_PATH, path);
        intent.putExtra(EXTRA_NEED_WATERMARK, needWatermark);
        context.startActivity(intent);
    }

    private void setupInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener(this::onApplyInsets);
    }

    /**
     * Pushes the title bar below the top system inset and pads the bottom bar by the bottom inset;
     * insets are returned unconsumed so other listeners still see them.
     */
    private WindowInsets onApplyInsets(View rootView, WindowInsets insets){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.lyTitle.getLayoutParams();
        layoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(layoutParams);

        binding.lyBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    /**
     * The VIP observer can fire as soon as it is registered, so a VIP user has the watermark
     * cleared before any click. Ads are preloaded so that a later unlock request can be answered
     * sooner.
     */
    private void setupViewModel() {
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::onVipStatusChanged);
        adLoadViewModel = new ViewModelProvider(this).get(AdLoadViewModel.class);
        adLoadViewModel.getLoadResultLiveData().observe(this, this::onAdLoadResult);
        adLoadViewModel.preloadAds(this);
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnHome.setOnClickListener(this::onHomeClicked);
        binding.lyResult.setOnClickListener(this::onPreviewClicked);
        binding.btnReport.setOnClickListener(this::onMoreClicked);
        // setupViews runs after restoreState, so the button's visibility reflects the restored
        // flag.
        binding.btnWatermark.setVisibility(needWatermark ? View.VISIBLE : View.GONE);
        binding.btnWatermark.setOnClickListener(this::onUnlockClicked);
        binding.btnSave.setOnClickListener(this::onSaveClicked);
        ShareAdapter adapter = new ShareAdapter();
        adapter.setOnItemClickListener(this::onShareItemClicked);
        adapter.setItems(PhotoStyleConfig.getShareItems());
        adapter.setClickEnabled(true);
        binding.shareRecyclerView.setAdapter(adapter);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onHomeClicked(View v) {
        MainActivity.startFrom(this);
    }

    private void onPreviewClicked(View v) {
        PictureZoomActivity.start(this, binding.lyResult, resultPath);
    }

    /**
     * Only the "other" choice of the report dialog is handled here; it attaches the unmodified
     * result file to a feedback email.
     */
    private void onMoreClicked(View v) {
        CommonDialogFragment.showReportDialog(getSupportFragmentManager(), new CommonDialogFragment.CommonDialogCallback() {
            @Override
            public void onOther() {
                ShareUtils.sendFeedbackEmail(SimplePhotoSaveActivity.this, new File(resultPath));
            }
        });
    }

    private void onUnlockClicked(View v) {
        showUnlockAdDialog();
        AnalyticsHelper.logEvent(StringFogHelper.decode("", ""));
    }

    private void onSaveClicked(View v) {
        checkStoragePermission();
    }

    private void onShareItemClicked(ShareItemModel shareItemModel) {
        shareByType(shareItemModel.getType());
    }


    /**
     * Any non-zero VIP type counts as VIP. The flag is only ever cleared here, never set back, so
     * losing VIP status does not bring the watermark back on this screen.
     */
    private void onVipStatusChanged(Integer viewState) {
        if (viewState.intValue() != 0) {
            binding.btnWatermark.setVisibility(View.GONE);
            needWatermark = false;
            dismissUnlockAdDialog();
        }
    }

    /**
     * The loading dialog is dismissed for every result. A result of -1 reopens the unlock dialog
     * so the user can retry. Every other value clears the watermark before any ad is shown, so the
     * unlock does not wait for the ad to finish. The switch then picks which ad manager, if any,
     * displays the loaded ad.
     */
    private void onAdLoadResult(Integer adLoadResult) {
        dismissAdLoadingDialog();
        if (adLoadResult.intValue() == -1) {
            showUnlockAdDialog();
            Toast.makeText(this, R.string.ad_load_failure, Toast.LENGTH_SHORT).show();
        } else {
            AnalyticsHelper.logEvent(StringFogHelper.decode("", ""));
            binding.btnWatermark.setVisibility(View.GONE);
            needWatermark = false;
        }
        switch (adLoadResult) {
            case 4:
                Logger.d(TAG, StringFogHelper.decode("", ""));
                RewardedAdManager.getInstance().showAd(this, StringFogHelper.decode("", ""), null);
                break;
            case 3:
                Logger.d(TAG, StringFogHelper.decode("", ""));
                RewardedAdManager2.getInstance().show(this, StringFogHelper.decode("", ""), null);
                break;
            case 2:
                Logger.d(TAG, StringFogHelper.decode("", ""));
                InterstitialAdManager.getInstance().show(this, StringFogHelper.decode("", ""));
                break;
            case 1:
                Logger.d(TAG, StringFogHelper.decode("", ""));
                InterstitialAdManager2.getInstance().showAd(this, StringFogHelper.decode("", ""));
                break;
            case 0:
                Logger.d(TAG, StringFogHelper.decode("", ""));
                break;
            case -1:
                Logger.d(TAG, StringFogHelper.decode("", ""));
                break;
            default:
                break;
        }

    }

    /**
     * requestEach emits one Permission per requested name; since only one is asked for,
     * onPermissionResult runs once. Errors are swallowed by ignoreError.
     */
    private void requestPermission() {
        new RxPermissions(this)
                .requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> onPermissionResult(permission), e -> ignoreError(e));
    }

    private void onPermissionRetryClicked(View v) {
        requestPermission();
    }

    private void onOpenSettingsClicked(View v) {
        DeviceUtils.openAppSettings(this);
    }

    /**
     * Three outcomes: granted starts the save; denied with a rationale offers a retry; denied
     * without a rationale (the system will no longer prompt) sends the user to app settings
     * instead.
     */
    private void onPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            saveImage();
        } else if (permission.shouldShowRequestPermissionRationale) {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::onPermissionRetryClicked).show();
        } else {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::onOpenSettingsClicked).show();
        }
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Runs on the IO thread because getResultPath may decode, watermark and write a bitmap. Only
     * the sharing intent is launched back on the main thread.
     */
    private void shareInBackground(int shareType) {
        String path = getResultPath();
        runOnUiThread(() -> shareFileByType(path, shareType));
    }

    /**
     * Runs on the IO thread; the path it saves is the watermarked copy when the flag is still set.
     * A null return from MediaStorage is treated as failure in onSaveFinished.
     */
    private void saveImageInBackground() {
        String savedUriPath = MediaStorage.saveImageFromPath(this, getResultPath());
        runOnUiThread(() -> onSaveFinished(savedUriPath));
    }

    private void saveImage() {
        showLoading();
        ThreadUtils.runOnIoThread(this::saveImageInBackground);
    }

    /**
     * Posted from a background thread, so the activity may already be gone; touching fragments or
     * views then would fail, hence the early return.
     */
    private void onSaveFinished(String savedUriPath) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        hideLoading();
        if (savedUriPath != null) {
            SaveSuccessDialogFragment.show(getSupportFragmentManager());
            showSaveResultTip();
            binding.ivSave.setImageResource(R.drawable.ic_complete_b);
            binding.tvSave.setText(R.string.saved_to_album_);
        } else {
            Toast.makeText(this, StringFogHelper.decode("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wraps the path in a file scheme Uri; whether a given share target accepts such a Uri depends
     * on ShareUtils.
     */
    private void shareFileByType(String path, int shareType) {
        Uri uri = Uri.fromFile(new File(path));
        saveUriByType(uri, shareType);
    }

    /**
     * Each share type number selects one ShareUtils entry point; unknown types are silently
     * ignored.
     */
    private void saveUriByType(Uri shareUri, int shareType) {
        if (shareUri == null) {
            return;
        }
        switch (shareType) {
            case 12:
                ShareUtils.shareImageWithText(this, shareUri, null, null);
                break;
            case 11:
                ShareUtils.shareImageIfNotNull(this, shareUri, null, null);
                break;

            case 15:
                ShareUtils.shareFileWithText(this, shareUri, null, null);
                break;

            case 13:
                ShareUtils.shareImageToTarget(this, shareUri, null, null);
                break;

            case 14:
                ShareUtils.shareImageToTargetApp(this, shareUri, null, null);
                break;

            case 10:
                ShareUtils.shareImage(this, shareUri);
                break;
            default:
                break;
        }
    }

    private void shareByType(int shareType) {
        ThreadUtils.runOnIoThread(() -> shareInBackground(shareType));
    }


    /**
     * The rate dialog gets a longer delay (1500 ms), likely so it appears after the success
     * dialog. When the flag is already set, only a page event is logged after 200 ms.
     */
    private void showSaveResultTip() {
        if (!SettingsManager.ChanceStore.isFlagA(this)) {
            ThreadUtils.runOnMainDelayed(this::showRateTip, 1500L);
            return;
        }
        ThreadUtils.runOnMainDelayed(this::showToastTip, 200L);
    }

    private void showRateTip() {
        FiveRateTipDialogFragment.show(getSupportFragmentManager());
    }

    private void showToastTip() {
        AnalyticsHelper.trackPage(this, StringFogHelper.decode("", ""));
    }

    /**
     * The field keeps the newest dialog so that a later VIP change can dismiss it. The callback
     * passed here starts the ad load.
     */
    private void showUnlockAdDialog() {
        unlockAdDialog = UnlockAdDialogFragment.showUnlockAd(getSupportFragmentManager(), this::loadRewardAd);

    }

    /**
     * dismissAllowingStateLoss avoids the state-loss exception if this runs after
     * onSaveInstanceState; any other failure is only logged. The field is not cleared afterwards.
     */
    private void dismissUnlockAdDialog() {
        if (unlockAdDialog != null) {
            try {
                unlockAdDialog.dismissAllowingStateLoss();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }


    /**
     * The result comes back asynchronously through the LiveData observed in setupViewModel, which
     * ends in onAdLoadResult.
     */
    private void loadRewardAd() {
        showAdLoadingDialog();
        adLoadViewModel.loadAd(this, 1);
    }

    /**
     * Dismissing first keeps at most one loading dialog on screen when loads are requested back to
     * back.
     */
    private void showAdLoadingDialog() {
        dismissAdLoadingDialog();
        adLoadingDialog = AdLoadingDialogFragment.show(getSupportFragmentManager());
    }

    /**
     * Nulling the field makes repeated calls harmless, since onAdLoadResult dismisses on every
     * result.
     */
    private void dismissAdLoadingDialog() {
        if (adLoadingDialog != null) {
            adLoadingDialog.dismissAllowingStateLoss();
            adLoadingDialog = null;
        }
    }

    private ActivitySimplePhotoSaveBinding binding;
    /**
     * Check the storage permission
     */
    private void checkStoragePermission() {
        try {
            // Above API level 29 the image goes through MediaStorage without asking for the legacy
            // write permission; on older versions it is requested only if not yet granted.
            if (Build.VERSION.SDK_INT > 29 || new RxPermissions(this).isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                saveImage();
                return;
            }
            requestPermission();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // data
    String resultPath;
    private boolean needWatermark;
    private UnlockAdDialogFragment unlockAdDialog;
    private AdLoadingDialogFragment adLoadingDialog;
    private AdLoadViewModel adLoadViewModel;
    // key: path type, 1 original, 2 watermark. value: the file path
    private final HashMap<Integer, String> pathCache = new HashMap<>();

    /**
     * Order matters: the binding must exist before insets and views are set up, and restoreState
     * must fill resultPath and needWatermark before setupViews and loadPreviewImage read them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySimplePhotoSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupInsets();
        restoreState(savedInstanceState, getIntent());
        setupViews();
        setupViewModel();
        loadPreviewImage();

        AnalyticsHelper.trackPage(this, TAG);
    }

    /**
     * The preview container's aspect ratio is built from the image's ratio with a runtime format
     * string; Locale.US keeps number formatting independent of the device locale.
     */
    private void loadPreviewImage() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Glide.with(this)
                .load(resultPath)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800)
                .into(binding.photoView);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.lyResult.getLayoutParams();
        layoutParams.dimensionRatio = String.format(Locale.US, StringFogHelper.decode("", ""), MediaUtils.getMediaRatio(resultPath));
        binding.lyResult.setLayoutParams(layoutParams);
    }

    /**
     * Saved state wins over the intent, so a watermark cleared by VIP or ad stays cleared after
     * recreation. pathCache is not saved and is rebuilt on demand.
     */
    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            resultPath = savedInstanceState.getString(EXTRA_RESULT_PATH);
            needWatermark = savedInstanceState.getBoolean(EXTRA_NEED_WATERMARK);
        } else if (intent != null) {
            resultPath = intent.getStringExtra(EXTRA_RESULT_PATH);
            needWatermark = intent.getBooleanExtra(EXTRA_NEED_WATERMARK, false);
        }
    }

    @Override
    protected void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_RESULT_PATH, resultPath);
        outState.putBoolean(EXTRA_NEED_WATERMARK, needWatermark);
    }

    /**
     * Returns the file to save or share. Example: with needWatermark true the key is 2; the first
     * call decodes the image, draws the watermark drawable onto it, writes the result to the cache
     * under the source file name and stores that path, and later calls reuse it. If decoding
     * returns null, the original path is cached under key 2, so output is then unwatermarked. With
     * the flag false the key is 1, which maps straight to resultPath. Called from IO threads,
     * while the flag is changed on the main thread.
     */
    private String getResultPath() {
        String path = resultPath;
        int type = needWatermark ? SaveTypeAnnotation.TYPE_VIDEO  : SaveTypeAnnotation.TYPE_IMAGE;
        if (pathCache.get(type) == null) {
            if (type != SaveTypeAnnotation.TYPE_VIDEO) {
                pathCache.put(type, path);
            } else {
                Bitmap bmp = BitmapUtils.decodeBitmap(path);
                if (bmp != null) {
                    File imageFile = MediaStorage.saveBitmapToCache(WatermarkUtils.addWatermark(this, bmp,
                            BitmapFactory.decodeResource(getResources(), R.drawable.img_photo_watermark)), BitmapUtils.getFileName(path));
                    pathCache.put(type, imageFile.getPath());
                } else {
                    pathCache.put(type, path);
                }
            }
        }
        return pathCache.get(type);
    }

    /**
     * Source-retention IntDef used as the key space of pathCache; TYPE_VIDEO is the key for the
     * watermarked copy and TYPE_IMAGE for the original.
     */
    @IntDef({SaveTypeAnnotation.TYPE_IMAGE, SaveTypeAnnotation.TYPE_VIDEO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SaveTypeAnnotation {
        int TYPE_IMAGE = 1;
        int TYPE_VIDEO = 2;
    }

}
