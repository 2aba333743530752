/*
 * Shows the finished styled photo and lets the user save it, share it, edit it, turn an
 * AI-repaired version on or off, and remove the watermark by watching an ad or through the VIP
 * state. The input is a PhotoStyleParamsResult, read from the launch intent or the saved state,
 * and every action works on that one object. Each action reads its watermark and repair flags to
 * choose the file. Saving and sharing both go through getSharePath on an IO thread; it builds a
 * watermarked copy when needed and caches it per mode, then hands the path back to the UI thread.
 * Ad unlocks go through AdLoadViewModel, and its LiveData result clears the watermark flag.
 */
package com.ai.photoart.fx.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.AiRepairConfig;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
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
import com.ai.photoart.fx.databinding.ActivityPhotoStyleSaveBinding;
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
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoart.fx.ui.tools.PhotoToolGenerateDialogFragment;
import com.ai.photoart.fx.utils.WatermarkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.snackbar.Snackbar;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.vellaria.ad.manager.InterstitialAdManager2;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quametix.common.utils.LogUtils;
import com.ai.photoart.fx.common.utils.EventTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class PhotoStyleSaveActivity extends BaseActivity {

    private static final String TAG = StringFogHelper.decode("", "");
    /**
     * Both keys use the same decoded prefix, so the 1 and 2 suffixes are what keep the params key
     * and the for-result key apart in intents and saved state.
     */
    public static final String KEY_PARAMS_RESULT = StringFogHelper.decode("", "") + 1;
    public static final String KEY_FOR_RESULT = StringFogHelper.decode("", "") + 2;

    /**
     * These four values key pathCache: one per mix of watermark on or off and repair on or off, so
     * each mix is built at most once per activity instance.
     */
    public @interface SaveMode {
        int SAVE_PLAIN = 1;
        int SAVE_WATERMARK = 2;
        int SAVE_PLAIN_REPAIRED = 3;
        int SAVE_WATERMARK_REPAIRED = 4;
    }

    private ActivityPhotoStyleSaveBinding binding;

    /**
     * Package-private because WatermarkSaveCallback reads it directly. It holds the live watermark
     * and repair flags that every action reads, and it is what gets persisted and returned to the
     * caller.
     */
    PhotoStyleParamsResult paramsResult;
    private boolean isForResult;

    private AdLoadingDialogFragment loadingDialog;

    private UnlockAdDialogFragment unlockAdDialog;

    private AdLoadViewModel adLoadViewModel;

    /**
     * Maps a SaveMode to the file last produced for it. An entry is filled on first use and never
     * cleared here, so later saves and shares in the same mode reuse the same file.
     */
    private final HashMap<Integer, String> pathCache = new HashMap<>();

    @Override
    public void onBackPressed() {
        exitPage(false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoStyleSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A fresh launch reads the intent. A recreated activity reads the bundle from
        // onSaveInstanceState instead, so flags changed on this screen, such as repair on or
        // watermark removed, survive recreation.
        if (savedInstanceState == null) {
            paramsResult = getIntent().getParcelableExtra(KEY_PARAMS_RESULT);
            isForResult = getIntent().getBooleanExtra(KEY_FOR_RESULT, false);
        } else {
            paramsResult = savedInstanceState.getParcelable(KEY_PARAMS_RESULT);
            isForResult = savedInstanceState.getBoolean(KEY_FOR_RESULT, false);
        }
        // Without a style, nothing can be shown or logged, because almost every handler
        // dereferences getPhotoStyle(), so the screen closes at once.
        if (paramsResult == null || paramsResult.getPhotoStyle() == null) {
            LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", ""));
            finish();
            return;
        }
        // Results of this one business type are treated as already free of the watermark. This
        // must happen before initViews, which hides the watermark button based on this flag.
        if (StringFogHelper.decode("", "").equals(paramsResult.getPhotoStyle().getBusinessType())) {
            paramsResult.setRemovedWatermark(true);
        }
        // initViews reads paramsResult flags to set the buttons, so it runs after the flags above
        // are final. refreshPreview then loads the image and the repair toggle state.
        initViews();
        observeViewModels();
        refreshPreview();
    }

    private void observeViewModels() {
        // The VIP state is observed for the lifetime of the screen, so becoming VIP while the page
        // is open clears the watermark without any ad.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::onWatermarkRemovedResult);

        adLoadViewModel = new ViewModelProvider(this).get(AdLoadViewModel.class);
        adLoadViewModel.getLoadResultLiveData().observe(this, this::onAdLoadResult);

        // Ads are preloaded on entry so a later unlock request through showRewardAd can often be
        // answered from cache.
        adLoadViewModel.preloadAds(this);
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnHome.setOnClickListener(this::onHomeClicked);
        binding.ivResultImg.setOnClickListener(this::onPreviewClicked);
        binding.btnReport.setOnClickListener(this::onWatermarkClicked);
        // The button starts hidden when the watermark is already removed; later removals hide it
        // in onWatermarkRemovedResult or onAdLoadResult.
        binding.btnWatermark.setVisibility(paramsResult.isRemovedWatermark() ? View.GONE : View.VISIBLE);
        binding.btnWatermark.setOnClickListener(this::onRemoveWatermarkClicked);
        binding.btnEdit.setOnClickListener(this::onEditClicked);

        // The repair button is shown unless the business type matches either of two decoded keys.
        boolean repairVisible = !StringFogHelper.decode("", "").equals(paramsResult.getPhotoStyle().getBusinessType())
                && !StringFogHelper.decode("", "").equals(paramsResult.getPhotoStyle().getBusinessType());
        binding.btnAiRepair.setVisibility(repairVisible ? View.VISIBLE : View.GONE);
        binding.btnAiRepair.setOnClickListener(this::onAiRepairToggled);

        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemClicked);
        ArrayList<ShareItemModel> shareItems = PhotoStyleConfig.getShareItems();
        // The save entry goes to the front of the share list with type 20, and onShareItemClicked
        // treats 20 as save rather than as a share target.
        shareItems.add(0, new ShareItemModel(20, R.string.action_save, R.drawable.ic_share_save));
        shareAdapter.setItems(shareItems);
        shareAdapter.setClickEnabled(true);
        binding.shareRecyclerView.setAdapter(shareAdapter);

    }

    private void onWatermarkRemovedResult(Integer result) {
        // Any non-zero VIP type counts as entitled: it removes the watermark and closes a pending
        // unlock dialog.
        if (result != 0) {
            binding.btnWatermark.setVisibility(View.GONE);
            paramsResult.setRemovedWatermark(true);
            dismissUnlockDialog();
        }
    }

    private void onAdLoadResult(Integer result) {
        dismissLoadingDialog();
        // Only -1 counts as failure. Any other code, including 0, marks the watermark removed and
        // hides its button. On failure the unlock dialog is shown again so the user can retry,
        // with a toast.
        if (result != -1) {
            AnalyticsHelper.logFirebaseEventWithPairs(
                    StringFogHelper.decode("", ""),
                    new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getBusinessType()),
                    new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getStyleId()));
            binding.btnWatermark.setVisibility(View.GONE);
            paramsResult.setRemovedWatermark(true);
        } else {
            showUnlockAdDialog();
            Toast.makeText(PhotoStyleSaveActivity.this, R.string.ad_load_failure, Toast.LENGTH_SHORT).show();
        }

        // The code picks which ad manager displays the loaded ad: 4 and 3 use the two rewarded
        // managers, 2 and 1 the two interstitial managers. -1 and 0 are only logged.
        switch (result) {
            case -1:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                break;
            case 0:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                break;
            case 4:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("",
                        ""));
                RewardedAdManager.getInstance().showAd(this, StringFogHelper.decode("", ""), null);
                break;
            case 3:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("",
                        ""));
                RewardedAdManager2.getInstance().show(this, StringFogHelper.decode("", ""), null);
                break;
            case 2:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("",
                        ""));
                InterstitialAdManager.getInstance().tryShow(this, StringFogHelper.decode("", ""));
                break;
            case 1:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("",
                        ""));
                InterstitialAdManager2.getInstance().showAd(this, StringFogHelper.decode("", ""));
                break;
        }
    }

    private void onBackClicked(View view) {
        exitPage(false);
    }

    private void onHomeClicked(View view) {
        exitPage(true);
    }

    /**
     * The zoom view shows the same file as the preview: the repaired one when repair is on,
     * otherwise the original.
     */
    private void onPreviewClicked(View view) {
        PictureZoomActivity.start(this, binding.lyResult,
                paramsResult.isAiRepairOn()
                        ? paramsResult.getAiRepairPhotoPath()
                        : paramsResult.getPhotoPath());
    }

    /**
     * Confirming the dialog runs WatermarkSaveCallback, which watermarks the original photo and
     * passes the file to ShareUtils.sendFeedbackEmail.
     */
    private void onWatermarkClicked(View view) {
        CommonDialogFragment.showReportDialog(getSupportFragmentManager(),
                new WatermarkSaveCallback(this));
    }

    private void onRemoveWatermarkClicked(View view) {
        AnalyticsHelper.logFirebaseEventWithPairs(
                StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getStyleId()));
        showUnlockAdDialog();
    }

    private void onEditClicked(View view) {
        AnalyticsHelper.logFirebaseEventWithPairs(
                StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getStyleId()));
        EventTracker.getInstance().logEvent(EventTracker.EventName.ENTER_TOOL);
        // The editor receives the file currently previewed. The watermark flag plays no part here,
        // because no watermarked copy is made for editing.
        PhotoResultEditorActivity.startEditorWithPath(this, paramsResult.isAiRepairOn()
                ? paramsResult.getAiRepairPhotoPath()
                : paramsResult.getPhotoPath());
    }

    private void onAiRepairResult(PhotoToolParamsResult resultParams) {
        AnalyticsHelper.logFirebaseEventWithPairs(
                StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getStyleId()),
                new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));

        // Storing the path and turning repair on before refreshPreview makes the preview, toggle
        // icon and later saves all switch to the repaired file.
        paramsResult.setAiRepairPhotoPath(resultParams.getPhotoPath());
        paramsResult.setAiRepairOn(true);
        refreshPreview();
    }

    private void showAiRepairTool() {
        PhotoStyle photoStyle = paramsResult.getPhotoStyle();
        AiRepairConfig aiRepairConfig = new AiRepairConfig();
        aiRepairConfig.setBusinessType(photoStyle.getBusinessType());
        aiRepairConfig.setGender(photoStyle.getGenderSimple());
        EventTracker.getInstance().logEvent(EventTracker.EventName.ENTER_TOOL);
        // The repair always starts from the original photo path, never from a watermarked or
        // earlier repaired copy. The generated result comes back through onAiRepairResult.
        PhotoToolGenerateDialogFragment.showGenerateDialog(getSupportFragmentManager(),
                new PhotoToolParamsOrigin(
                        StringFogHelper.decode("", ""),
                        paramsResult.getPhotoPath(),
                        aiRepairConfig),
                this::onAiRepairResult);
    }

    private void onAiRepairToggled(View view) {
        // A repaired file already exists, so the button only flips between the two images without
        // running the tool again. With no repaired file, the preview dialog is shown first and can
        // lead to showAiRepairTool.
        if (!TextUtils.isEmpty(paramsResult.getAiRepairPhotoPath())) {
            if (paramsResult.isAiRepairOn()) {
                paramsResult.setAiRepairOn(false);
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);
                binding.tvAiRepair.setTextColor(getColor(R.color.white));
                Glide.with(this).load(paramsResult.getPhotoPath())
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivResultImg);
            } else {
                paramsResult.setAiRepairOn(true);
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);
                binding.tvAiRepair.setTextColor(getColor(R.color.color_yellow));
                Glide.with(this).load(paramsResult.getAiRepairPhotoPath())
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivResultImg);
            }
        } else {
            AnalyticsHelper.logFirebaseEventWithPairs(
                    StringFogHelper.decode("", ""),
                    new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getBusinessType()),
                    new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getStyleId()),
                    new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
            ToolPreviewDialogFragment.openDialog(getSupportFragmentManager(),
                    StringFogHelper.decode("", ""),
                    this::showAiRepairTool);
        }
    }

    private void onShareItemClicked(ShareItemModel model) {
        if (model.getType() == 20) {
            checkStoragePermissionAndSave();
        } else {
            shareTo(model.getType());
        }
    }

    private void checkStoragePermissionAndSave() {
        try {
            // On Android 10 (API 29) and lower, writing to shared storage needs
            // WRITE_EXTERNAL_STORAGE. Newer versions save without asking. Any exception thrown
            // while checking is printed, and the save is skipped.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                RxPermissions rxPermissions = new RxPermissions(this);
                boolean permissionGranted = rxPermissions.isGranted(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!permissionGranted) {
                    requestStoragePermission();
                } else {
                    saveToGallery();
                }
            } else {
                saveToGallery();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission result for the single requested permission, which
        // onPermissionResult handles.
        rxPermissions.requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult, PhotoStyleSaveActivity::onPermissionError);
    }

    private void onPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            saveToGallery();
        } else if (permission.shouldShowRequestPermissionRationale) {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission,
                            Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::onPermissionRetry)
                    .show();
        } else {
            // Denied with no further prompt allowed: the only way left is the app's system
            // settings page, so the action opens it.
            Snackbar.make(binding.getRoot(), R.string.please_open_permission,
                            Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::openAppSettings)
                    .show();
        }
    }

    private static void onPermissionError(Throwable throwable) throws Exception {
    }

    private void onPermissionRetry(View view) {
        requestStoragePermission();
    }

    private void openAppSettings(View view) {
        DeviceUtils.openAppSettings(this);
    }

    private void saveToGallery() {
        runSaveTask();
    }

    private void runSaveTask() {
        // getSharePath may decode a bitmap, draw a watermark and write a file, so the whole save
        // runs on an IO thread and only the success UI returns to the main thread.
        ThreadUtils.runOnIoThread(this::onSaveFileReady);
    }

    private void onSaveFileReady() {
        String savePath = getSharePath();
        // a video style's result (business category 3 or 4, as the result screen tells them) is a video
        PhotoStyleBusiness business = PhotoStyleCache.getInstance().findBusiness(paramsResult.getPhotoStyle().getBusinessType());
        // A missing business entry counts as an image.
        boolean video = business != null && ((StringFogHelper.decode("", "") + 3).equals(business.getBusinessCategory())
                || (StringFogHelper.decode("", "") + 4).equals(business.getBusinessCategory()));
        boolean saved = video ? MediaStorage.addVideoToGallery(this, new File(savePath))
                : MediaStorage.saveImageFromPath(this, savePath) != null;
        // A failed save shows nothing: no success dialog, no event, and no follow-up dialogs.
        if (saved) {
            runOnUiThread(this::onSaveCompleted);
        }
    }

    private void onSaveCompleted() {
        AnalyticsHelper.logFirebaseEventWithPairs(
                StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getStyleId()));
        SaveSuccessDialogFragment.show(getSupportFragmentManager());
        showPostSaveDialogs();
    }

    private void shareTo(int type) {
        scheduleShare(type);
    }

    private void scheduleShare(int type) {
        // Sharing uses the same IO-thread path lookup as saving, so a watermarked copy made for
        // one is reused by the other.
        ThreadUtils.runOnIoThread(() -> prepareAndShare(type));
    }

    private void prepareAndShare(int type) {
        String savePath = getSharePath();
        // The path is read on the IO thread, and the share intent is started back on the UI
        // thread.
        runOnUiThread(() -> shareSavedFile(savePath, type));
    }

    private void shareSavedFile(String savePath, int type) {
        shareByType(Uri.fromFile(new File(savePath)), type);
    }

    private void shareByType(Uri uri, int type) {
        if (null == uri) {
            return;
        }
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getStyleId()));
        // Types 10 to 15 each map to one ShareUtils call. Any other type, such as 20 (which never
        // gets here), logs the event and then does nothing.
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


    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen comes back to the foreground, an already loaded ad may be shown for
        // the given placement.
        AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", ""));
    }


    private void refreshPreview() {
        // onAiRepairResult can call this after the page has started closing, so no views or Glide
        // loads are touched then.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        String photoPath = paramsResult.getPhotoPath();
        ImageBaseInfo imageBaseInfo = BitmapUtils.getImageInfo(photoPath);
        float imageRatio;
        // Unknown dimensions fall back to a ratio of 0.8. Otherwise width over height is used: for
        // example, 1080 by 1350 gives 0.8 and 1920 by 1080 gives about 1.78.
        if (imageBaseInfo.getWidth() <= 0 || imageBaseInfo.getHeight() <= 0) {
            imageRatio = 0.8f;
        } else {
            imageRatio = imageBaseInfo.getWidth() * 1f / imageBaseInfo.getHeight();
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.lyResult.getLayoutParams();
        // Locale.US keeps a dot as the decimal separator in the ratio string whatever the device
        // language is.
        layoutParams.dimensionRatio = String.format(Locale.US,
                StringFogHelper.decode("", ""),
                imageRatio);
        binding.lyResult.setLayoutParams(layoutParams);
        String aiRepairPhotoPath = paramsResult.getAiRepairPhotoPath();
        // With no repaired file, repair is forced off and the neutral icon is shown, so the flag
        // can never point at a missing path.
        if (TextUtils.isEmpty(aiRepairPhotoPath)) {
            paramsResult.setAiRepairOn(false);
            binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair);
            binding.tvAiRepair.setTextColor(getColor(R.color.white));
            Glide.with(this).load(photoPath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivResultImg);
        } else {
            if (paramsResult.isAiRepairOn()) {
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);
                binding.tvAiRepair.setTextColor(getColor(R.color.color_yellow));
                Glide.with(this).load(aiRepairPhotoPath)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivResultImg);
            } else {
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);
                binding.tvAiRepair.setTextColor(getColor(R.color.white));
                Glide.with(this).load(photoPath)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivResultImg);
            }
        }
    }

    // Returns the cached file path for the current watermark/repair state, creating a watermarked copy when needed
    private String getSharePath() {
        int saveMode;
        String originPath = paramsResult.getPhotoPath();
        // The two flags select both the mode and the source file. For example, watermark still on
        // and repair on gives SAVE_WATERMARK_REPAIRED, built from the repaired photo.
        if (paramsResult.isRemovedWatermark()) {
            if (paramsResult.isAiRepairOn()) {
                originPath = paramsResult.getAiRepairPhotoPath();
                saveMode = SaveMode.SAVE_PLAIN_REPAIRED;
            } else {
                saveMode = SaveMode.SAVE_PLAIN;
            }
        } else {
            if (paramsResult.isAiRepairOn()) {
                originPath = paramsResult.getAiRepairPhotoPath();
                saveMode = SaveMode.SAVE_WATERMARK_REPAIRED;
            } else {
                saveMode = SaveMode.SAVE_WATERMARK;
            }
        }
        // Only the first request for a mode does work. The watermarked modes decode the source,
        // draw the watermark drawable on it and save it as a new album file with the source's MIME
        // type.
        if (pathCache.get(saveMode) == null) {
            if (saveMode == SaveMode.SAVE_WATERMARK || saveMode == SaveMode.SAVE_WATERMARK_REPAIRED) {
                String photoPath = originPath;
                Bitmap bitmap = BitmapUtils.decodeBitmap(photoPath);
                if (bitmap != null) {
                    Bitmap configuredBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_photo_watermark);
                    Bitmap targetBitmap = WatermarkUtils.addWatermark(this, bitmap, configuredBitmap);
                    File savedFile = MediaStorage.saveToAlbum(targetBitmap,
                            BitmapUtils.getMimeType(photoPath));
                    pathCache.put(saveMode, savedFile.getPath());
                } else {
                    // If the source cannot be decoded, the unmarked source path is cached for this
                    // mode and used from then on.
                    pathCache.put(saveMode, photoPath);
                }
            } else {
                pathCache.put(saveMode, originPath);
            }
        }

        return pathCache.get(saveMode);
    }

    private void showFiveRateTip() {
        FiveRateTipDialogFragment.showDialog(getSupportFragmentManager());
    }

    private void reportScreen() {
        AdShowHelper.showAdIfLoaded(this,
                StringFogHelper.decode("", ""));
    }

    /**
     * The reference is kept so a later VIP change or ad result can close this dialog. Its confirm
     * action starts showRewardAd.
     */
    private void showUnlockAdDialog() {
        unlockAdDialog = UnlockAdDialogFragment.showUnlockAd(getSupportFragmentManager(), this::showRewardAd);
    }

    /**
     * The loading dialog stays up until onAdLoadResult receives the result of this request.
     */
    private void showRewardAd() {
        showLoadingDialog();
        adLoadViewModel.loadAd(this, 1);
    }

    private void showLoadingDialog() {
        // Any earlier loading dialog is closed first, so at most one is referenced and left to
        // dismiss.
        dismissLoadingDialog();

        loadingDialog = AdLoadingDialogFragment.show(getSupportFragmentManager());
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    private void dismissUnlockDialog() {
        if (unlockAdDialog != null) {
            try {
                unlockAdDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showPostSaveDialogs() {
        // After a save, one of two follow-ups is scheduled: the rating tip after 1.5 seconds when
        // the flag is false, otherwise an ad check after 0.2 seconds.
        if (!SettingsManager.ChanceStore.isFlagA(this)) {
            ThreadUtils.runDelayed(this::showFiveRateTip, 1500L);
        } else {
            ThreadUtils.runDelayed(this::reportScreen, 200L);
        }
    }

    public static void start(Context context, PhotoStyleParamsResult paramsResult) {
        Intent intent = new Intent(context, PhotoStyleSaveActivity.class);
        intent.putExtra(KEY_PARAMS_RESULT, paramsResult);
        intent.putExtra(KEY_FOR_RESULT, false);
        context.startActivity(intent);
    }

    /**
     * With the for-result flag set, the back button returns the current paramsResult to the caller
     * instead of asking to close.
     */
    public static void startForResult(Activity activity, PhotoStyleParamsResult paramsResult, int requestCode) {
        Intent intent = new Intent(activity, PhotoStyleSaveActivity.class);
        intent.putExtra(KEY_PARAMS_RESULT, paramsResult);
        intent.putExtra(KEY_FOR_RESULT, true);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Exceptions from writing the bundle are caught and printed, so a failed write never
            // crashes the save step.
            outState.putParcelable(KEY_PARAMS_RESULT, paramsResult);
            outState.putBoolean(KEY_FOR_RESULT, isForResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void exitPage(boolean backToHome) {
        // In for-result mode, back returns at once with RESULT_OK and the updated paramsResult, so
        // the caller sees the watermark and repair changes. The home button still goes through the
        // confirm dialog.
        if (isForResult && !backToHome) {
            Intent intent = new Intent();
            intent.putExtra(KEY_PARAMS_RESULT, paramsResult);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // Only the dialog's onOther callback acts. It goes to the main screen or finishes,
            // depending on which button led here.
            CommonDialogFragment.showImageCloseDialog(getSupportFragmentManager(),
                    new CommonDialogFragment.CommonDialogCallback() {
                        @Override
                        public void onOther() {
                            if (backToHome) {
                                MainActivity.startFrom(PhotoStyleSaveActivity.this);
                            } else {
                                PhotoStyleSaveActivity.this.finish();
                            }
                        }
                    });
        }
    }
}
