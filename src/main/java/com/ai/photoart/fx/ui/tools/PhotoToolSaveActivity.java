/*
 * Shows the result of a photo tool next to its source image and lets the user save, share or
 * unlock it, or send the result into another tool. onCreate reads an origin and a result parcel
 * from the intent, sizes both previews, and picks either a compare button or a size/format panel
 * from the business type. Unlocking runs through a rewarded-ad dialog, an AdLoadViewModel load and
 * a VIP LiveData; either of the last two sets adWatched. Save and share work on an IO thread
 * through getResultPhotoPath, which picks and caches the file for the current adWatched state.
 * Showing results and dialogs goes back to the UI thread.
 */
package com.ai.photoart.fx.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.ConvertCompressConfig;
import com.ai.photoart.fx.beans.HdUpscaleConfig;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoToolSaveBinding;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.AdLoadViewModel;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.dialog.UnlockAdDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.utils.WatermarkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.snackbar.Snackbar;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager2;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quametix.common.utils.LogUtils;
import com.ai.photoart.fx.common.utils.EventTracker;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * Needs both extras set by start; without them onCreate finishes before any view is bound.
 */
public class PhotoToolSaveActivity extends BaseActivity {

    private static final String TAG = StringFogHelper.decode("", "");

    public static final String EXTRA_PARAMS_ORIGIN = StringFogHelper.decode("", "");

    /**
     * The key ends with the simple class name, so renaming PhotoToolParamsResult changes it; start
     * and onCreate share this constant and stay in step.
     */
    public static final String EXTRA_PARAMS_RESULT = StringFogHelper.decode("", "") + PhotoToolParamsResult.class.getSimpleName();

    /**
     * The two values are only used as keys into cachedPaths: 1 when adWatched is true, 2 when it
     * is false.
     */
    public @interface ResultState {
        int STATE_WATCHED = 1;
        int STATE_PLAIN = 2;
    }

    private ActivityPhotoToolSaveBinding binding;

    private PhotoToolParamsOrigin paramsOrigin;

    private PhotoToolParamsResult paramsResult;

    private AdLoadingDialogFragment adLoadingDialog;

    private UnlockAdDialogFragment unlockAdDialog;

    private AdLoadViewModel adLoadViewModel;

    /**
     * Set by onUnlockResult or by a successful onAdLoadResult and never reset, so once true every
     * later save or share uses the STATE_WATCHED path.
     */
    private boolean adWatched = false;

    /**
     * Caches one output path per ResultState, so the watermarked copy is decoded and written at
     * most once while its entry stays set, however many times the user saves or shares.
     */
    private final HashMap<Integer, String> cachedPaths = new HashMap<>();

    /**
     * Both parcels must be non-null, or the new activity logs an error and finishes straight away.
     */
    public static void start(Context context, PhotoToolParamsOrigin paramsOrigin, PhotoToolParamsResult paramsResult) {
        Intent intent = new Intent(context, PhotoToolSaveActivity.class);
        intent.putExtra(EXTRA_PARAMS_ORIGIN, paramsOrigin);
        intent.putExtra(EXTRA_PARAMS_RESULT, paramsResult);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoToolSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        paramsOrigin = getIntent().getParcelableExtra(EXTRA_PARAMS_ORIGIN);
        paramsResult = getIntent().getParcelableExtra(EXTRA_PARAMS_RESULT);
        // Every later step reads paramsOrigin and paramsResult, so the activity must stop here
        // before anything touches them.
        if (paramsOrigin == null || paramsResult == null) {
            LogUtils.logErrorWithTag(TAG, StringFogHelper.decode("", ""));
            finish();
            return;
        }

        // Listeners are set before the ad observers are attached, because observing VIP state can
        // call onUnlockResult at once and change the unlock button.
        initViews();

        observeAdState();

        // setupPreviewImage may call finish() if the source will not decode; loadPreviewImage then
        // returns early because isFinishing() is true.
        setupPreviewImage();

        loadPreviewImage();

        // For the two business types built with suffix 67 or 62, the compare button is hidden and
        // a panel with resolution, size and format for both images is shown instead.
        if ((StringFogHelper.decode("", "") + 67).equals(paramsResult.getBusinessType())
                || (StringFogHelper.decode("", "") + 62).equals(paramsResult.getBusinessType())) {
            binding.btnCompare.setVisibility(View.GONE);
            binding.layoutImageInfo.setVisibility(View.VISIBLE);
            bindImageInfo();
        } else {
            binding.btnCompare.setVisibility(View.VISIBLE);
            binding.layoutImageInfo.setVisibility(View.GONE);
        }
        // Hands the banner the isPageResumed check so it can test the lifecycle state when it
        // needs to.
        binding.bannerAdView.setPredicate(() -> isPageResumed());
    }

    /**
     * Reads the source's dimensions, size and MIME type from the tool config's origin URI when the
     * config is a ConvertCompressConfig or HdUpscaleConfig, and from the origin photo path
     * otherwise; the result's come from the result path.
     */
    private void bindImageInfo() {
        if (paramsOrigin.getToolConfig() instanceof ConvertCompressConfig) {
            ImageBaseInfo originImageInfo = BitmapUtils.getImageInfo(((ConvertCompressConfig) paramsOrigin.getToolConfig()).getOriginPhotoUri());
            binding.tvOriginResolution.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""), originImageInfo.getWidth(), originImageInfo.getHeight()));
            binding.tvOriginSize.setText(FileUtils.formatSize(originImageInfo.getSize()));
            binding.tvOriginFormat.setText(BitmapUtils.formatOfMimeType(originImageInfo.getMimeType()).getMineType());
        } else if (paramsOrigin.getToolConfig() instanceof HdUpscaleConfig) {
            ImageBaseInfo originImageInfo = BitmapUtils.getImageInfo(((HdUpscaleConfig) paramsOrigin.getToolConfig()).getOriginPhotoUri());
            binding.tvOriginResolution.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""), originImageInfo.getWidth(), originImageInfo.getHeight()));
            binding.tvOriginSize.setText(FileUtils.formatSize(originImageInfo.getSize()));
            binding.tvOriginFormat.setText(BitmapUtils.formatOfMimeType(originImageInfo.getMimeType()).getMineType());
        } else {
            // Other configs have no origin URI, so the origin's own photo path is read.
            ImageBaseInfo originImageInfo = BitmapUtils.getImageInfo(paramsOrigin.getPhotoPath());
            binding.tvOriginResolution.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""), originImageInfo.getWidth(), originImageInfo.getHeight()));
            binding.tvOriginSize.setText(FileUtils.formatSize(originImageInfo.getSize()));
            binding.tvOriginFormat.setText(BitmapUtils.formatOfMimeType(originImageInfo.getMimeType()).getMineType());
        }

        ImageBaseInfo imageInfo = BitmapUtils.getImageInfo(paramsResult.getPhotoPath());
        binding.tvResultResolution.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""), imageInfo.getWidth(), imageInfo.getHeight()));
        binding.tvResultSize.setText(FileUtils.formatSize(imageInfo.getSize()));
        binding.tvResultFormat.setText(BitmapUtils.formatOfMimeType(imageInfo.getMimeType()).getMineType());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a share sheet or settings screen also calls
        // AdShowHelper and reloads the banner for users who are not VIP.
        AdShowHelper.showAdIfLoaded(PhotoToolSaveActivity.this, StringFogHelper.decode("", ""));
        if (binding != null && !SettingsManager.isVip(PhotoToolSaveActivity.this)) {
            binding.bannerAdView.loadAd();
        }
    }

    /**
     * Back goes through the same close dialog as the back button rather than finishing at once.
     */
    @Override
    public void onBackPressed() {
        confirmExit(false);
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnHome.setOnClickListener(this::onHomeClick);
        binding.cardPreview.setOnClickListener(this::onPreviewClick);
        // The result image starts visible and the origin hidden; onCompareTouch swaps them only
        // while the compare button is held.
        binding.ivOrigin.setVisibility(View.INVISIBLE);
        binding.ivResult.setVisibility(View.VISIBLE);
        binding.btnCompare.setOnTouchListener(this::onCompareTouch);

        binding.btnUnlock.setOnClickListener(this::onUnlockClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);

        bindToolItems();

        // Click handling is switched on explicitly; each item's type is passed on to
        // shareWithType.
        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemClick);
        shareAdapter.setItems(PhotoStyleConfig.getShareItems());
        shareAdapter.setClickEnabled(true);
        binding.rvShare.setAdapter(shareAdapter);
    }

    // Offers the other tools for the current result, depending on which tool produced it
    private void bindToolItems() {
        // The type is dereferenced directly, so the result parcel must carry a non-null business
        // type. For suffixes 61, 62 and 63 the first two buttons open the other two of those types
        // and the third is hidden; for example 61 binds handlers that open 62 and 63.
        String businessType = paramsResult.getBusinessType();
        if (businessType.equals(StringFogHelper.decode("", "") + 61)) {
            binding.ivToolFirst.setImageResource(R.drawable.ic_result_upscale);
            binding.tvToolFirst.setText(R.string.tools_hd_upscale_title);
            binding.btnToolFirst.setOnClickListener(this::onUpscaleAltClick);

            binding.ivToolSecond.setImageResource(R.drawable.ic_result_remove_bg);
            binding.tvToolSecond.setText(R.string.tools_remove_bg_title);
            binding.btnToolSecond.setOnClickListener(this::onRemoveBgAltClick);

            binding.btnToolThird.setVisibility(View.GONE);
        } else if (businessType.equals(StringFogHelper.decode("", "") + 62)) {
            binding.ivToolFirst.setImageResource(R.drawable.ic_result_enhance);
            binding.tvToolFirst.setText(R.string.tools_enhance_title);
            binding.btnToolFirst.setOnClickListener(this::onEnhanceItemClick);

            binding.ivToolSecond.setImageResource(R.drawable.ic_result_remove_bg);
            binding.tvToolSecond.setText(R.string.tools_remove_bg_title);
            binding.btnToolSecond.setOnClickListener(this::onRemoveBgItemClick);

            binding.btnToolThird.setVisibility(View.GONE);
        } else if (businessType.equals(StringFogHelper.decode("", "") + 63)) {
            binding.ivToolFirst.setImageResource(R.drawable.ic_result_enhance);
            binding.tvToolFirst.setText(R.string.tools_enhance_title);
            binding.btnToolFirst.setOnClickListener(this::onEnhanceAltClick);

            binding.ivToolSecond.setImageResource(R.drawable.ic_result_upscale);
            binding.tvToolSecond.setText(R.string.tools_hd_upscale_title);
            binding.btnToolSecond.setOnClickListener(this::onUpscaleItemClick);

            binding.btnToolThird.setVisibility(View.GONE);
        } else {
            // Any other business type offers all three tools, with suffixes 61, 62 and 63 in that
            // order.
            binding.ivToolFirst.setImageResource(R.drawable.ic_result_enhance);
            binding.tvToolFirst.setText(R.string.tools_enhance_title);
            binding.btnToolFirst.setOnClickListener(this::onEnhanceClick);

            binding.ivToolSecond.setImageResource(R.drawable.ic_result_upscale);
            binding.tvToolSecond.setText(R.string.tools_hd_upscale_title);
            binding.btnToolSecond.setOnClickListener(this::onHdUpscaleClick);

            binding.ivToolThird.setImageResource(R.drawable.ic_result_remove_bg);
            binding.tvToolThird.setText(R.string.tools_remove_bg_title);
            binding.btnToolThird.setOnClickListener(this::onRemoveBgClick);
        }
    }

    private void onBackClick(View view) {
        confirmExit(false);
    }

    private void onHomeClick(View view) {
        confirmExit(true);
    }

    /**
     * The dialog's onOther callback decides the exit: toMain opens MainActivity from here,
     * otherwise this activity just finishes.
     */
    private void confirmExit(boolean toMain) {
        CommonDialogFragment.showImageCloseDialog(getSupportFragmentManager(), new CommonDialogFragment.CommonDialogCallback() {
            @Override
            public void onOther() {
                if (toMain) {
                    MainActivity.startFrom(PhotoToolSaveActivity.this);
                } else {
                    PhotoToolSaveActivity.this.finish();
                }
            }
        });
    }

    /**
     * The preview card is passed as the shared view and the zoom screen gets the result path, not
     * the watermarked copy.
     */
    private void onPreviewClick(View view) {
        PictureZoomActivity.start(PhotoToolSaveActivity.this, binding.cardPreview, paramsResult.getPhotoPath());
    }

    /**
     * Returning true for every action keeps the button receiving the whole gesture, so ACTION_UP
     * arrives to swap the images back.
     */
    private boolean onCompareTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                binding.ivOrigin.setVisibility(View.VISIBLE);
                binding.ivResult.setVisibility(View.INVISIBLE);
                // Stops a scrolling parent from taking over the touch while the origin is being
                // shown.
                binding.btnCompare.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                binding.ivOrigin.setVisibility(View.INVISIBLE);
                binding.ivResult.setVisibility(View.VISIBLE);
                binding.btnCompare.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
            // Moves and any other actions change nothing but are still consumed.
            default: {
                return true;
            }
        }
    }

    private void onUnlockClick(View view) {
        // 广告
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""), new Pair<>(StringFogHelper.decode("", ""), paramsResult.getBusinessType()));
        showUnlockAdDialog();
    }

    private void onSaveClick(View view) {
        checkPermissionAndSave();
    }

    private void onShareItemClick(ShareItemModel item) {
        shareWithType(item.getType());
    }

    private void checkPermissionAndSave() {
        try {
            // Above Android 10 (API 29) the write permission is not checked; on older versions it
            // is requested when not yet granted. Any exception is caught and only printed, so the
            // tap then does nothing.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || new RxPermissions(PhotoToolSaveActivity.this).isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                saveWithPermission();
            } else {
                requestPermissions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveWithPermission() {
        saveInBackground();
    }

    // 保存
    private void saveInBackground() {
        // The save runs off the UI thread because getResultPhotoPath may decode, watermark and
        // write a full bitmap.
        ThreadUtils.runOnIoThread(this::saveToAlbum);
    }

    /**
     * True only in the RESUMED state, so a paused or stopped page returns false.
     */
    private boolean isPageResumed() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    /**
     * Logs with the business type, shows the success dialog, then schedules the rating prompt.
     */
    private void showSaveSuccess() {
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""), new Pair<>(StringFogHelper.decode("", ""), paramsResult.getBusinessType()));
        SaveSuccessDialogFragment.showDialog(getSupportFragmentManager());
        // 保存结果页弹五星评分
        showRateTipDelayed();
    }

    private void saveToAlbum() {
        // The success UI is posted back to the UI thread only when MediaStorage returns non-null;
        // a null result shows nothing.
        if (MediaStorage.saveImageFromPath(PhotoToolSaveActivity.this, getResultPhotoPath()) != null) {
            runOnUiThread(this::showSaveSuccess);
        }
    }

    private void requestPermissions() {
        // requestEach emits one Permission per requested permission, here just one, and
        // onPermissionResult handles it.
        new RxPermissions(PhotoToolSaveActivity.this)
                .requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult, PhotoToolSaveActivity::onPermissionError);
    }

    private void showRateTipDelayed() {
        // When ChanceStore flag A is not set, the five-star dialog appears after 1500 ms; when
        // set, AdShowHelper is called after 200 ms instead.
        if (!SettingsManager.ChanceStore.isFlagA(PhotoToolSaveActivity.this)) {
            ThreadUtils.runDelayed(() -> {
                showFiveRateTip();
            }, 1500);
        } else {
            ThreadUtils.runDelayed(this::openRateAppDelayed, 200);
        }
    }

    private void shareWithType(final int type) {
        shareInBackground(type);
    }

    private void shareInBackground(final int type) {
        // Runs off the UI thread for the same reason as saving: getting the path can write a
        // watermarked file.
        ThreadUtils.runOnIoThread(() -> prepareAndShare(type));
    }

    private void prepareAndShare(final int type) {
        // The path is resolved here on the IO thread, then the share intent is started back on the
        // UI thread.
        String path = getResultPhotoPath();
        runOnUiThread(() -> shareFile(path, type));
    }

    private void shareFile(String photoFile, int type) {
        Uri uri = Uri.fromFile(new File(photoFile));

        shareToTarget(uri, type);
    }

    private void shareToTarget(Uri uri, int type) {
        if (uri == null) {
            return;
        }

        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""), new Pair<>(StringFogHelper.decode("", ""), paramsResult.getBusinessType()));
        // Types 10 to 15 each map to one ShareUtils call; any other type only logs the share event
        // and does nothing more.
        switch (type) {
            case 10:
                ShareUtils.shareImage(PhotoToolSaveActivity.this, uri);
                break;
            case 11: {
                ShareUtils.shareImageWithText(PhotoToolSaveActivity.this, uri, null, null);
                break;
            }
            case 12:
                ShareUtils.shareImageIfNotNull(PhotoToolSaveActivity.this, uri, null, null);
                break;
            case 13: {
                ShareUtils.shareFileWithText(PhotoToolSaveActivity.this, uri, null, null);
                break;
            }
            case 14: {
                ShareUtils.shareImageToTarget(PhotoToolSaveActivity.this, uri, null, null);
                break;
            }
            case 15: {
                ShareUtils.shareImageToTargetApp(PhotoToolSaveActivity.this, uri, null, null);
                break;
            }
            default:
                break;
        }
    }

    private void showFiveRateTip() {
        FiveRateTipDialogFragment.showDialog(getSupportFragmentManager());
    }

    private void openRateAppDelayed() {
        AdShowHelper.showAdIfLoaded(PhotoToolSaveActivity.this, StringFogHelper.decode("", ""));
    }

    private void showUnlockAdDialog() {
        // The dialog's callback is onUnlockRewarded; the returned fragment is kept so
        // dismissUnlockDialog can close it later.
        unlockAdDialog = UnlockAdDialogFragment.showUnlockAd(getSupportFragmentManager(),
                this::onUnlockRewarded);
    }

    /**
     * Two sources unlock the result: VIP state changes arrive in onUnlockResult, and ad load
     * outcomes in onAdLoadResult. preloadAds starts fetching as soon as the page opens.
     */
    private void observeAdState() {
        // 观察广告挂载状态
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::onUnlockResult);

        adLoadViewModel = new ViewModelProvider(this).get(AdLoadViewModel.class);
        // 广告预加载状态
        adLoadViewModel.getLoadResultLiveData().observe(this, this::onAdLoadResult);
        adLoadViewModel.preloadAds(this);
    }

    private void onUnlockRewarded() {
        // 加载广告
        showAdLoading();
        // The outcome arrives later through the load-result LiveData in onAdLoadResult, which also
        // closes the loading dialog.
        adLoadViewModel.loadAd(PhotoToolSaveActivity.this, 1);
    }

    private void showAdLoading() {
        // Any earlier loading dialog is closed first, so only one is ever tracked in
        // adLoadingDialog.
        dismissAdLoading();
        adLoadingDialog = AdLoadingDialogFragment.show(getSupportFragmentManager());
    }

    private void dismissAdLoading() {
        if (adLoadingDialog != null) {
            adLoadingDialog.dismissAllowingStateLoss();
            adLoadingDialog = null;
        }
    }

    private void onUnlockResult(Integer unlockResult) {
        // Any non-zero VIP value hides the watermark view and unlock button, sets adWatched and
        // closes the unlock dialog; zero changes nothing.
        if (unlockResult != 0) {
            // 关闭解锁按钮等
            binding.ivWatermark.setVisibility(View.GONE);
            binding.btnUnlock.setVisibility(View.GONE);
            adWatched = true;
            // 关闭对话框
            dismissUnlockDialog();
        }
    }

    private void onAdLoadResult(Integer loadResult) {
        // 关闭广告加载界面
        dismissAdLoading();
        // -1 is the only failure value: it reopens the unlock dialog and shows a toast. Every
        // other value hides the unlock button and sets adWatched before the ad is shown.
        if (loadResult != -1) {
            AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""), new Pair<>(StringFogHelper.decode("", ""), paramsResult.getBusinessType()));
            binding.btnUnlock.setVisibility(View.GONE);
            adWatched = true;
        } else {
            // 载入广告失败提示，重新打开解锁页面
            showUnlockAdDialog();

            Toast.makeText(PhotoToolSaveActivity.this, R.string.ad_load_failure, Toast.LENGTH_SHORT).show();
        }
        // Values 1 to 4 each show an ad through a different manager; -1 and 0 only log, and other
        // values do nothing.
        switch (loadResult) {
            case -1: {
                LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", ""));
            }
            break;
            case 0: {
                LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", ""));
            }
            break;
            case 1: {
                LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", ""));
                InterstitialAdManager.getInstance().tryShow(PhotoToolSaveActivity.this, StringFogHelper.decode("", ""));
            }
            break;
            case 2: {
                LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", ""));
                InterstitialAdManager2.getInstance().showAd(PhotoToolSaveActivity.this, StringFogHelper.decode("", ""));
            }
            break;
            case 3: {
                LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", ""));
                RewardedAdManager2.getInstance().show(PhotoToolSaveActivity.this, StringFogHelper.decode("", ""), null);
            }
            break;
            case 4: {
                LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", ""));
                RewardedAdManager.getInstance().showAd(PhotoToolSaveActivity.this, StringFogHelper.decode("", ""), null);
            }
            break;
            default:
                break;
        }
    }

    private void dismissUnlockDialog() {
        if (unlockAdDialog != null) {
            // The reference is not cleared, so a later call may dismiss the same fragment again;
            // any exception is caught and printed.
            try {
                unlockAdDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Errors from the permission request are swallowed, so a failed request leaves the save
     * untriggered with no message.
     */
    private static void onPermissionError(Throwable e) throws Exception {
    }

    private void onPermissionResult(Permission result) throws Exception {
        // When a rationale can still be shown the snackbar retries the request; otherwise, as
        // after "don't ask again", its action opens the app's system settings page.
        if (result.granted) {
            saveWithPermission();
        } else if (result.shouldShowRequestPermissionRationale) {
            Snackbar.make(binding.getRoot(),
                            R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::onPermissionRetry)
                    .show();
        } else {
            Snackbar.make(binding.getRoot(),
                            R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::openAppSettings)
                    .show();
        }
    }

    private void openAppSettings(View view) {
        DeviceUtils.openAppSettings(PhotoToolSaveActivity.this);
    }

    private void onPermissionRetry(View view) {
        requestPermissions();
    }

    /**
     * These nine handlers differ only in which suffix (61, 62 or 63) they pass to openToolPreview,
     * three per suffix.
     */
    private void onEnhanceClick(View view) {
        openToolPreview(StringFogHelper.decode("", "") + 61);
    }

    private void onHdUpscaleClick(View view) {
        openToolPreview(StringFogHelper.decode("", "") + 62);
    }

    private void onRemoveBgClick(View view) {
        openToolPreview(StringFogHelper.decode("", "") + 63);
    }

    private void onEnhanceItemClick(View view) {
        openToolPreview(StringFogHelper.decode("", "") + 61);
    }

    private void onUpscaleItemClick(View view) {
        openToolPreview(StringFogHelper.decode("", "") + 62);
    }

    private void onRemoveBgItemClick(View view) {
        openToolPreview(StringFogHelper.decode("", "") + 63);
    }

    private void onEnhanceAltClick(View view) {
        openToolPreview(StringFogHelper.decode("", "") + 61);
    }

    private void onUpscaleAltClick(View view) {
        openToolPreview(StringFogHelper.decode("", "") + 62);
    }

    private void onRemoveBgAltClick(View view) {
        openToolPreview(StringFogHelper.decode("", "") + 63);
    }

    private void openToolPreview(String businessType) {
        // The current result becomes the input of the next tool, with no tool config except for
        // suffix 62.
        PhotoToolParamsOrigin paramsOrigin = new PhotoToolParamsOrigin(businessType, paramsResult.getPhotoPath(), null);
        // For suffix 62 an HdUpscaleConfig is attached whose origin URI is the result file, which
        // bindImageInfo on the next result page reads back.
        if ((StringFogHelper.decode("", "") + 62).equals(businessType)) {
            HdUpscaleConfig hdUpscaleConfig = new HdUpscaleConfig();
            hdUpscaleConfig.setOriginPhotoUri(Uri.fromFile(new File(paramsResult.getPhotoPath())));
            paramsOrigin.setToolConfig(hdUpscaleConfig);
        }
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""), new Pair<>(StringFogHelper.decode("", ""), businessType), new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        EventTracker.getInstance().logEvent(EventTracker.EventName.TOOL_PREVIEW);

        // When the type equals either of the two decoded constants, the dialog also gets the photo
        // path and confirms through openGenerateAfterAd; any other type uses openDialog and
        // openGenerateDirect. Both callbacks launch PhotoToolGenerateActivity with the same
        // params.
        if (StringFogHelper.decode("", "").equals(businessType) || StringFogHelper.decode("", "").equals(businessType)) {
            ToolPreviewDialogFragment.openDialogWithPhoto(getSupportFragmentManager(), businessType, paramsOrigin.getPhotoPath(), () -> openGenerateAfterAd(paramsOrigin));
        } else {
            ToolPreviewDialogFragment.openDialog(getSupportFragmentManager(), businessType, () -> openGenerateDirect(paramsOrigin));
        }
    }

    private void openGenerateDirect(PhotoToolParamsOrigin paramsOrigin) {
        PhotoToolGenerateActivity.launch(PhotoToolSaveActivity.this, paramsOrigin);
    }

    private void openGenerateAfterAd(PhotoToolParamsOrigin paramsOrigin) {
        PhotoToolGenerateActivity.launch(PhotoToolSaveActivity.this, paramsOrigin);
    }

    private void setupPreviewImage() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // Decodes the whole source bitmap on the UI thread just to read its aspect ratio; a failed
        // decode logs and finishes the activity.
        Bitmap originBitmap = BitmapUtils.decodeBitmap(paramsOrigin.getPhotoPath());
        if (originBitmap == null) {
            LogUtils.logErrorWithTag(TAG, StringFogHelper.decode("", ""));
            finish();
            return;
        }
        // The box is the screen width minus 32 dp, capped at a 4:5 shape. With a 1080 px screen at
        // density 3, maxWidth is 984 and maxHeight 1230.
        float ratio = originBitmap.getWidth() * 1.f / originBitmap.getHeight();
        float maxWidth = DeviceUtils.getScreenWidth(PhotoToolSaveActivity.this) - DeviceUtils.dpToPx(PhotoToolSaveActivity.this, 32);
        float maxHeight = maxWidth / 0.8f;
        // At ratio 0.8 or wider the width stays and the height shrinks (ratio 1.5 gives 984 x
        // 656); narrower images keep the height and shrink the width (ratio 0.5 gives 615 x 1230).
        if (ratio >= 0.8f) {
            maxHeight = maxWidth / ratio;
        } else {
            maxWidth = ratio * maxHeight;
        }
        // Only the image request is sized here; the card's layout size is set by loadPreviewImage
        // from the result's ratio.
        Glide.with(PhotoToolSaveActivity.this)
                .load(originBitmap)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override((int) maxWidth, (int) maxHeight)
                .into(binding.ivOrigin);
    }

    private void loadPreviewImage() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        String photoPath = paramsResult.getPhotoPath();
        ImageBaseInfo imageInfo = BitmapUtils.getImageInfo(photoPath);
        float ratio;
        // When the result's dimensions cannot be read, 0.8 is used, which fills the whole 4:5 box.
        if (imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
            ratio = imageInfo.getWidth() * 1.f / imageInfo.getHeight();
        } else {
            ratio = 0.8f;
        }
        float maxWidth = DeviceUtils.getScreenWidth(PhotoToolSaveActivity.this) - DeviceUtils.dpToPx(PhotoToolSaveActivity.this, 32);
        float maxHeight = maxWidth / 0.8f;
        if (ratio >= 0.8f) {
            maxHeight = maxWidth / ratio;
        } else {
            maxWidth = ratio * maxHeight;
        }
        // The card is resized to the box, so both previews share it; the result is loaded at
        // exactly that size.
        ViewGroup.LayoutParams layoutParams = binding.cardPreview.getLayoutParams();
        layoutParams.width = (int) maxWidth;
        layoutParams.height = (int) maxHeight;
        binding.cardPreview.setLayoutParams(layoutParams);

        Glide.with(PhotoToolSaveActivity.this)
                .load(photoPath)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override(layoutParams.width, layoutParams.height)
                .into(binding.ivResult);
    }

    /**
     * 获取保存到相册的路径,可能为最初的,也可能加水印的
     *
     * @return string
     */
    private String getResultPhotoPath() {
        // Runs on the IO thread from both save and share.
        String originPath = paramsResult.getPhotoPath();
        int drawWatermarkState = adWatched ? ResultState.STATE_WATCHED : ResultState.STATE_PLAIN;
        // Work happens only on the first call for a state; later calls return the cached path.
        if (cachedPaths.get(drawWatermarkState) == null) {
            if (drawWatermarkState == ResultState.STATE_PLAIN) {
                Bitmap originBitmap = BitmapUtils.decodeBitmap(originPath);
                if (originBitmap != null) {
                    Bitmap bitmap = originBitmap;
                    // Watermarking happens only in the STATE_PLAIN branch, that is while no ad has
                    // been watched and no VIP unlock has arrived.
                    bitmap = WatermarkUtils.addWatermark(this, bitmap, BitmapFactory.decodeResource(getResources(), R.drawable.img_photo_watermark));
                    final File file;
                    // A ConvertCompressConfig carries a compress quality that is passed to the
                    // album save; other tools save without one. Both keep the format found from
                    // the original path.
                    if (paramsOrigin.getToolConfig() instanceof ConvertCompressConfig) {
                        file = MediaStorage.saveToAlbumWithQuality(bitmap, BitmapUtils.formatOfPath(originPath), ((ConvertCompressConfig) paramsOrigin.getToolConfig()).getCompressQuality());
                    } else {
                        file = MediaStorage.saveToAlbum(bitmap, BitmapUtils.formatOfPath(originPath));
                    }
                    // The new file's path is cached, so the next save or share in this state
                    // reuses it rather than writing another copy.
                    cachedPaths.put(drawWatermarkState, file.getPath());
                } else {
                    // If the result will not decode, the plain-state path falls back to the
                    // original result without a watermark.
                    cachedPaths.put(drawWatermarkState, originPath);
                }
            } else {
                // STATE_WATCHED always uses the original result file as it is.
                cachedPaths.put(drawWatermarkState, originPath);
            }
        }
        return cachedPaths.get(drawWatermarkState);
    }
}
