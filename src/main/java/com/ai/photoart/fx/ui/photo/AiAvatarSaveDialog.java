/*
 * Bottom-sheet dialog that previews a generated avatar image and lets the user save it to the
 * gallery, share it through a chosen target, open it in the editor or zoom into it. Saving and
 * sharing both resolve the image file through getWatermarkedPath on a background thread, then
 * return to the UI thread to report success or launch the share. That method returns the plain
 * photo once the saved flag is set and otherwise a cached watermarked copy. The saved flag is
 * raised either by a nonzero VIP-type value from settings or by any ad load result other than -1
 * after the user accepts the unlock dialog. Callers must open the dialog through show, so that the
 * result data and callback are set before onCreateView runs.
 */
package com.ai.photoart.fx.ui.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.AiAvatarParamsResult;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.databinding.DialogAiAvatarSaveBinding;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.dialog.AdLoadViewModel;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.dialog.UnlockAdDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoart.fx.settings.SettingsManager;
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
import java.util.HashMap;
import java.util.Locale;

/**
 * Save/share dialog for AI avatar results.
 * Shows the result photo and allows sharing, saving or editing.
 * Watermark removal requires an unlock ad.
 */
public class AiAvatarSaveDialog extends BaseBottomSheetDialogFragment {

    private static final String TAG = StringFogHelper.decode("", "");

    private DialogAiAvatarSaveBinding binding;
    /**
     * Set only by show, never through fragment arguments, so a fragment the system recreates has
     * it null and onCreateView dismisses itself.
     */
    private AiAvatarParamsResult paramsResult;

    /**
     * Caches the file path to use for each watermark state: key 1 holds the unwatermarked source
     * path and key 2 the watermarked copy. The watermark is then drawn and written at most once
     * per dialog, however many times the user saves or shares.
     */
    private final HashMap<Integer, String> pathCache = new HashMap<>();
    /**
     * Kept after dismissal so onUnlockResult can close it; unlike adLoadingDialog it is not
     * cleared after being dismissed.
     */
    private UnlockAdDialogFragment unlockAdDialog;
    private AdLoadingDialogFragment adLoadingDialog;
    private AdLoadViewModel adLoadViewModel;
    private SaveCallback callback;

    /**
     * True once watermark removal is unlocked. It selects the cache key in getWatermarkedPath, so
     * it must be set before a save or share starts for that output to be unwatermarked.
     */
    private boolean saved = false;

    /**
     * Wires every button and the share list to its handler. Watermark and edit buttons are forced
     * visible here; the watermark button is later hidden on unlock.
     */
    private void initViews() {
        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.lyResult.setOnClickListener(this::onPhotoClick);
        binding.btnWatermark.setVisibility(View.VISIBLE);
        binding.btnWatermark.setOnClickListener(v -> onUnlockClick(v));
        binding.btnEdit.setVisibility(View.VISIBLE);
        binding.btnEdit.setOnClickListener(v -> onEditClick(v));
        binding.btnSave.setOnClickListener(v -> onSaveClick(v));

        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(item -> onShareItemClick(item));
        shareAdapter.setItems(PhotoStyleConfig.getShareItems());
        shareAdapter.setClickEnabled(true);
        binding.shareRecyclerView.setAdapter(shareAdapter);
    }

    private void setupPreview() {
        if (isDetached() || isRemoving()) {
            return;
        }
        // Caps the sheet at 80% of screen height, e.g. a 2000 px tall screen gives a 1600 px root
        // layout.
        int maxHeight = (int) (DeviceUtils.getScreenHeight(getContext()) * 0.8f);
        FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) binding.rootLayout.getLayoutParams();
        rootParams.height = maxHeight;
        binding.rootLayout.setLayoutParams(rootParams);

        float maxRatio = 0.8f;
        ConstraintLayout.LayoutParams pictureParams = (ConstraintLayout.LayoutParams) binding.lyResult.getLayoutParams();
        // Locale.US keeps the float formatted with a dot decimal separator whatever the device
        // locale, so ConstraintLayout can parse the ratio string.
        pictureParams.dimensionRatio = String.format(Locale.US, StringFogHelper.decode("", ""), maxRatio);
        binding.lyResult.setLayoutParams(pictureParams);

        String path = paramsResult.getPhotoPath();
        Glide.with(this).load(path)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .into(binding.ivResultImg);
    }

    /**
     * Any nonzero VIP type counts as unlocked. It hides the watermark button, switches later saves
     * and shares to the clean image, and closes an open unlock dialog.
     */
    private void onUnlockResult(Integer r) {
        if (r != 0) {
            binding.btnWatermark.setVisibility(View.GONE);
            saved = true;
            dismissUnlockAd();
        }
    }

    /**
     * Observers are bound to the fragment lifecycle, so they stop when the dialog is destroyed.
     * Ads are preloaded up front so that a later loadAd after the user accepts the unlock dialog
     * can finish sooner.
     */
    private void observeViewModel() {
        SettingsManager.getInstance().liveData
                .getVipTypeLiveData().observe(this, this::onUnlockResult);

        adLoadViewModel = new ViewModelProvider(this).get(AdLoadViewModel.class);
        adLoadViewModel.getLoadResultLiveData().observe(this, this::onAdLoadResult);
        adLoadViewModel.preloadAds(getContext());
    }

    // -------- Click handlers --------

    private void onCloseClick(View v) {
        dismissAllowingStateLoss();
    }

    private void onPhotoClick(View v) {
        // Passes lyResult as the shared view so the zoom screen can animate from the preview.
        PictureZoomActivity.start(getActivity(), binding.lyResult,
                paramsResult.getPhotoPath());
    }

    private void onUnlockClick(View v) {
        AnalyticsHelper.logFirebaseEventWithPairs(
                StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""),
                        paramsResult.getAiAvatarParamsOrigin().getGender()),
                new Pair<>(StringFogHelper.decode("", ""),
                        paramsResult.getAiAvatarParamsOrigin().getSkinTone()),
                new Pair<>(StringFogHelper.decode("", ""),
                        paramsResult.getAiAvatarParamsOrigin().getStyle().getStyleType()));
        // The event is logged before the dialog opens, so it counts taps on unlock, not completed
        // unlocks.
        showUnlockAd();
    }

    private void onEditClick(View v) {
        AnalyticsHelper.logFirebaseEventWithPairs(
                StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""),
                        paramsResult.getAiAvatarParamsOrigin().getGender()),
                new Pair<>(StringFogHelper.decode("", ""),
                        paramsResult.getAiAvatarParamsOrigin().getSkinTone()),
                new Pair<>(StringFogHelper.decode("", ""),
                        paramsResult.getAiAvatarParamsOrigin().getStyle().getStyleType()));
        new PhotoStyle().setBusinessType(StringFogHelper.decode("", ""));
        EventTracker.getInstance().logEvent(EventTracker.EventName.EDIT_FROM_AVATAR);
        // Edits the original photo path, not the watermarked copy, regardless of the saved flag.
        PhotoResultEditorActivity.startEditorWithPath(getContext(), paramsResult.getPhotoPath());
    }

    private void onSaveClick(View v) {
        checkPermissionAndSave();
    }

    private void onShareItemClick(ShareItemModel item) {
        shareByType(item.getType());
    }

    // -------- Permission --------

    private void checkPermissionAndSave() {
        try {
            // Only Android 10 (API 29) and older need WRITE_EXTERNAL_STORAGE for gallery writes;
            // newer versions skip straight to saving. Any exception, e.g. a null activity passed
            // to RxPermissions, is printed and the save is dropped.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                boolean granted = rxPermissions.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!granted) {
                    requestStoragePermission();
                    return;
                }
            }
            saveWithPermission();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // requestEach emits one Permission per requested name, so onPermissionResult runs once for
        // this single permission.
        rxPermissions.requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(
                        this::onPermissionResult,
                        e -> ignorePermissionError(e));
    }

    /**
     * Three outcomes: granted saves immediately; denied with rationale allowed offers a retry
     * through the snackbar; otherwise the system will not prompt again, so the snackbar action
     * opens the app settings page instead.
     */
    private void onPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            saveWithPermission();
        } else if (permission.shouldShowRequestPermissionRationale) {
            Snackbar.make(binding.getRoot(),
                            R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::onPermissionRetryClick)
                    .show();
        } else {
            Snackbar.make(binding.getRoot(),
                            R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::openAppSettings)
                    .show();
        }
    }

    private void onPermissionRetryClick(View v) {
        requestStoragePermission();
    }

    private void openAppSettings(View v) {
        DeviceUtils.openAppSettings(getContext());
    }

    /**
     * Swallows stream errors so a failed permission request does not crash through the subscriber.
     */
    private static void ignorePermissionError(Throwable throwable) throws Exception {
        // no-op
    }

    private void saveWithPermission() {
        startSaveTask();
    }

    // -------- Save logic --------

    private void startSaveTask() {
        ThreadUtils.runOnIoThread(this::saveImageToGallery);
    }

    /**
     * Runs on an IO thread because the watermark path may decode, draw and write a bitmap. Success
     * is posted to the UI thread only when the media store returned a URI and the activity still
     * exists; a failed save shows nothing.
     */
    private void saveImageToGallery() {
        String result = getWatermarkedPath();
        String uri = MediaStorage.saveImageFromPath(getContext(), result);
        if (uri != null && getActivity() != null) {
            getActivity().runOnUiThread(this::showSaveSuccess);
        }
    }

    private void showSaveSuccess() {
        AnalyticsHelper.logFirebaseEventWithPairs(
                StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""),
                        paramsResult.getAiAvatarParamsOrigin().getGender()),
                new Pair<>(StringFogHelper.decode("", ""),
                        paramsResult.getAiAvatarParamsOrigin().getSkinTone()),
                new Pair<>(StringFogHelper.decode("", ""),
                        paramsResult.getAiAvatarParamsOrigin().getStyle().getStyleType()));

        // The analytics event above is sent even when the dialog has already gone; the UI
        // follow-ups need an attached fragment and its child FragmentManager.
        if (!isAdded() || getActivity() == null) {
            return;
        }

        SaveSuccessDialogFragment.show(getChildFragmentManager());
        maybeShowRateTip();
        if (callback != null) {
            callback.onSaved();
        }
    }

    // -------- Share --------

    private void startShare(int type) {
        // Work moves off the main thread for the same reason as saving: getWatermarkedPath may
        // create the watermarked file on first use.
        ThreadUtils.runOnIoThread(() -> shareImage(type));
    }

    private void shareImage(int type) {
        String result = getWatermarkedPath();
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> shareFile(result, type));
        }
    }

    private void shareFile(String filePath, int type) {
        Uri fileUri = Uri.fromFile(new File(filePath));
        saveUriByType(fileUri, type);
    }

    private void shareByType(int type) {
        startShare(type);
    }

    /**
     * The share item's type selects which ShareUtils helper handles the URI; values outside 10 to
     * 15 do nothing beyond the analytics event.
     */
    private void saveUriByType(Uri uri, int type) {
        if (uri == null) return;

        AnalyticsHelper.logFirebaseEventWithPairs(
                StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""),
                        paramsResult.getAiAvatarParamsOrigin().getGender()),
                new Pair<>(StringFogHelper.decode("", ""),
                        paramsResult.getAiAvatarParamsOrigin().getSkinTone()),
                new Pair<>(StringFogHelper.decode("", ""),
                        paramsResult.getAiAvatarParamsOrigin().getStyle().getStyleType()));

        switch (type) {
            case 10:
                ShareUtils.shareImage(getActivity(), uri);
                break;
            case 11:
                ShareUtils.shareImageWithText(getActivity(), uri, null, null);
                break;
            case 12:
                ShareUtils.shareImageIfNotNull(getActivity(), uri, null, null);
                break;
            case 13:
                ShareUtils.shareFileWithText(getActivity(), uri, null, null);
                break;
            case 14:
                ShareUtils.shareImageToTarget(getActivity(), uri, null, null);
                break;
            case 15:
                ShareUtils.shareImageToTargetApp(getActivity(), uri, null, null);
                break;
            default:
                break;
        }
    }

    // -------- Unlock Ad --------

    private void showUnlockAd() {
        // The unlock dialog calls saveAfterUnlock when accepted; the returned instance is stored
        // so dismissUnlockAd can close it later.
        unlockAdDialog = UnlockAdDialogFragment.showUnlockAd(
                getChildFragmentManager(), this::saveAfterUnlock);
    }

    private void saveAfterUnlock() {
        showAdLoading();
        // Shows a loading dialog while the ad loads; the outcome arrives through onAdLoadResult
        // via the LiveData observed in observeViewModel.
        adLoadViewModel.loadAd(getContext(), 1);
    }

    private void showAdLoading() {
        // Closing any previous loading dialog first keeps at most one on screen when the unlock is
        // accepted repeatedly.
        dismissAdLoading();
        if (isAdded() && getActivity() != null) {
            adLoadingDialog = AdLoadingDialogFragment.show(getChildFragmentManager());
        }
    }

    /**
     * Only -1 is treated as failure, which reopens the unlock dialog and shows a toast. Every
     * other value, including 0, unlocks watermark removal. The second switch then picks which ad
     * manager shows an ad for values 1 to 4, while 0 and -1 are only logged. For example, 3 hides
     * the watermark button, sets saved, and shows a rewarded ad.
     */
    private void onAdLoadResult(Integer result) {
        dismissAdLoading();
        if (result == -1) {
            showUnlockAd();
            Toast.makeText(getContext(), R.string.ad_load_failure, Toast.LENGTH_SHORT).show();
        } else {
            AnalyticsHelper.logFirebaseEventWithPairs(
                    StringFogHelper.decode("", ""),
                    new Pair<>(StringFogHelper.decode("", ""),
                            paramsResult.getAiAvatarParamsOrigin().getGender()),
                    new Pair<>(StringFogHelper.decode("", ""),
                            paramsResult.getAiAvatarParamsOrigin().getSkinTone()),
                    new Pair<>(StringFogHelper.decode("", ""),
                            paramsResult.getAiAvatarParamsOrigin().getStyle().getStyleType()));
            binding.btnWatermark.setVisibility(View.GONE);
            saved = true;
        }

        switch (result) {
            case 1:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                InterstitialAdManager2.getInstance().showAd(
                        getActivity(),
                        StringFogHelper.decode("", ""));
                break;
            case 3:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                RewardedAdManager2.getInstance().show(
                        getActivity(),
                        StringFogHelper.decode("", ""), null);
                break;
            case 2:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                InterstitialAdManager.getInstance().tryShow(
                        getActivity(),
                        StringFogHelper.decode("", ""));
                break;
            case 4:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                RewardedAdManager.getInstance().showAd(
                        getActivity(),
                        StringFogHelper.decode("", ""), null);
                break;
            case 0:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                break;
            case -1:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                break;
        }
    }

    // -------- Rate tip --------

    private void showRateTip() {
        // Rechecked because the dialog may have been dismissed during the delay before this runs.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        FiveRateTipDialogFragment.show(getChildFragmentManager());
    }

    /**
     * Unless the settings flag is already set, the rate prompt appears 1.5 seconds after a
     * successful save.
     */
    private void maybeShowRateTip() {
        if (!SettingsManager.ChanceStore.isFlagA(getContext())) {
            ThreadUtils.runDelayed(this::showRateTip, 1500L);
        }
    }

    // -------- Cleanup --------

    private void dismissUnlockAd() {
        if (unlockAdDialog != null) {
            // Dismissing can throw if the dialog was never added or its manager is gone, so the
            // error is printed instead of crashing.
            try {
                unlockAdDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void dismissAdLoading() {
        if (adLoadingDialog != null) {
            adLoadingDialog.dismissAllowingStateLoss();
            adLoadingDialog = null;
        }
    }

    // -------- Watermark path --------

    private String getWatermarkedPath() {
        String result = paramsResult.getPhotoPath();
        // 1: watermark removed, 2: watermark applied
        int key = saved ? 1 : 2;
        String path = pathCache.get(key);

        if (path == null) {
            if (key != 2) {
                pathCache.put(key, result);
            } else {
                Bitmap src = BitmapUtils.decodeBitmap(result);
                if (src != null) {
                    Bitmap watermark = BitmapFactory.decodeResource(getResources(),
                            R.drawable.img_photo_watermark);
                    Bitmap dst = WatermarkUtils.addWatermark(getContext(), src, watermark);
                    String dstName = BitmapUtils.getFileName(result);
                    File dstFile = MediaStorage.saveToAlbum(dst, dstName);
                    path = dstFile.getPath();
                    pathCache.put(key, path);
                } else {
                    pathCache.put(key, result);
                }
            }
        }

        return pathCache.get(key);
    }

    // -------- Fragment lifecycle --------

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is inflated before the null check so a valid root view is always returned,
        // even when the dialog dismisses itself at once.
        binding = DialogAiAvatarSaveBinding.inflate(inflater, container, false);
        if (paramsResult == null) {
            LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", ""));
            dismissAllowingStateLoss();
            return binding.getRoot();
        }
        // Views are wired before observers start, because observer callbacks such as
        // onUnlockResult touch binding views.
        initViews();
        observeViewModel();
        setupPreview();
        return binding.getRoot();
    }

    // -------- Static helper --------

    public static void show(FragmentManager fm, AiAvatarParamsResult info,
                            SaveCallback callback) {
        // Any exception from creating or showing the dialog, e.g. when the FragmentManager has
        // already saved its state, is printed and the dialog is simply not shown.
        try {
            AiAvatarSaveDialog dialog = new AiAvatarSaveDialog();
            dialog.paramsResult = info;
            dialog.callback = callback;
            dialog.show(fm, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // -------- Save mode constants --------

    public @interface SaveMode {
        int MODE_LOCAL = 1;
        int MODE_SHARE = 2;
    }

    /**
     * Invoked on the UI thread after a successful gallery save, but only while the dialog is still
     * attached.
     */
    public interface SaveCallback {
        void onSaved();
    }
}
