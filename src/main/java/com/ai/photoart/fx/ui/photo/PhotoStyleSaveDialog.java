/*
 * Shows a finished photo or video result in a bottom sheet, where the user can preview it, edit
 * it, switch an AI-repaired version on or off, save it to the gallery and share it. The static
 * show method sets the result, the video flag and the dismiss listener as fields before the
 * fragment is shown. onCreateView then builds the views, registers observers and sizes the
 * preview, or dismisses at once when no result was set. Images carry a watermark until isUnlocked
 * turns true, which happens for custom styles and videos, on a nonzero VIP state, or after a
 * successful ad load. Image saving and sharing both resolve their file through getSharePath on an
 * IO thread and then return to the UI thread.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.ai.photoart.fx.common.utils.EventTracker;
import com.aging.ai.toonme.R;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.AiRepairConfig;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.PhotoStyle;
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
import com.ai.photoart.fx.databinding.DialogPhotoStyleSaveBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.settings.SettingsManager.ChanceStore;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.dialog.AdLoadViewModel;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.dialog.UnlockAdDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.VideoZoomActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoart.fx.ui.tools.PhotoToolGenerateDialogFragment;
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

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * Inputs live in plain fields assigned by show, not in the fragment arguments, so a fragment
 * recreated by the system starts with styleResult null and onCreateView dismisses it.
 */
public class PhotoStyleSaveDialog extends BaseBottomSheetDialogFragment {

    private static final String TAG = StringFogHelper.decode("", "");

    private DialogPhotoStyleSaveBinding binding;

    /**
     * Shared mutable result; its aiRepairOn flag and aiRepairPhotoPath are written here by the
     * toggle and by the repair callback, and read by preview, zoom, edit and getSharePath.
     */
    private PhotoStyleParamsResult styleResult;

    /**
     * Chooses video playback, saving the original file as a video, and sharing it directly; it
     * also hides the watermark button and starts the dialog unlocked.
     */
    private boolean isVideo;

    private UnlockAdDialogFragment unlockAdDialog;
    private AdLoadingDialogFragment adLoadingDialog;

    private AdLoadViewModel adLoadViewModel;

    /**
     * When true, save and share use the unwatermarked file. It is set in initViews for videos and
     * custom styles, by a nonzero VIP value, or by any ad load result other than -1, and nothing
     * here sets it back to false.
     */
    private boolean isUnlocked = false;

    /**
     * Maps a ResultType to the file path last produced for it. Each type is computed once per
     * dialog instance, so a watermarked copy is rendered at most once per type and reused by later
     * saves and shares.
     */
    private final HashMap<Integer, String> sharePathCache = new HashMap<>();

    private DismissListener dismissListener;

    /**
     * Both observers are bound to this fragment's lifecycle and their callbacks touch binding and
     * styleResult, so this runs after initViews. LiveData hands an already-set value to a new
     * active observer, so a stored nonzero VIP type unlocks right away.
     */
    private void initObservers() {
        // unlock
        SettingsManager.getInstance().liveData
                .getVipTypeLiveData()
                .observe(this, this::onUnlockAdResult);

        // ad loading
        adLoadViewModel = new ViewModelProvider(this)
                .get(AdLoadViewModel.class);

        adLoadViewModel.getLoadResultLiveData()
                .observe(this, this::onAdLoadResult);

        // preload
        adLoadViewModel.preloadAds(getContext());
    }

    /**
     * requestEach emits one Permission per requested name, so with a single permission
     * onPermissionResult runs once for each request.
     */
    private void requestStoragePermission() {
        new RxPermissions(getActivity())
                .requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult, PhotoStyleSaveDialog::onPermissionError);
    }

    /**
     * The reference is kept after dismissal, so later calls dismiss the same instance again; any
     * exception from that is only printed.
     */
    private void dismissUnlockDialog() {
        if (unlockAdDialog != null) {
            try {
                unlockAdDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clearing the reference makes repeated calls, such as from onAdLoadResult after
     * showAdLoading, do nothing.
     */
    private void dismissAdLoading() {
        if (adLoadingDialog != null) {
            adLoadingDialog.dismissAllowingStateLoss();
            adLoadingDialog = null;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DialogPhotoStyleSaveBinding.inflateWithParent(inflater, container, false);

        // styleResult is null when the dialog was not opened through show or was recreated. The
        // inflated root is still returned because onCreateView must supply a view while the
        // dismissal runs.
        if (styleResult == null) {
            LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", ""));
            dismissAllowingStateLoss();
            return binding.getRoot();
        }

        // Views first, then observers whose callbacks use the bindings, then the preview sizing
        // that reads styleResult and loads the image or video.
        initViews();
        initObservers();
        updatePreviewLayout();

        return binding.getRoot();
    }

    private void initViews() {
        binding.btnClose.setOnClickListener(this::onCloseClick);

        binding.lyResult.setOnClickListener(this::onPreviewClick);

        // videos and custom styles carry no watermark
        boolean customStyle = isVideo || (styleResult.getPhotoStyle() instanceof CustomStyle);
        binding.btnWatermark.setVisibility(customStyle ? View.GONE : View.VISIBLE);
        // Videos and custom styles begin unlocked, so getSharePath picks the unwatermarked types 1
        // or 3 for them.
        isUnlocked = customStyle;
        binding.btnWatermark.setOnClickListener(this::onUnlockClick);

        if (isVideo) {
            binding.lyButton.setVisibility(View.GONE);
            binding.btnSave.setVisibility(View.VISIBLE);
        } else {
            binding.lyButton.setVisibility(View.VISIBLE);
            // If the business type matches neither of two fixed values, both the save button and
            // the AI repair toggle are shown; otherwise only btnSave2 is shown. The two save
            // buttons run the same save path.
            boolean hasEdit = !StringFogHelper.decode("", "").equals(styleResult.getPhotoStyle().getBusinessType())
                    && !StringFogHelper.decode("", "").equals(styleResult.getPhotoStyle().getBusinessType());
            if (hasEdit) {
                binding.btnSave.setVisibility(View.VISIBLE);
                binding.btnAiRepair.setVisibility(View.VISIBLE);
                binding.btnSave2.setVisibility(View.GONE);
            } else {
                binding.btnSave.setVisibility(View.GONE);
                binding.btnAiRepair.setVisibility(View.GONE);
                binding.btnSave2.setVisibility(View.VISIBLE);
            }
        }

        binding.btnEdit.setOnClickListener(this::onEditClick);
        binding.btnAiRepair.setOnClickListener(this::onAiRepairToggleClick);

        binding.btnSave2.setOnClickListener(this::onDownloadClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);

        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemClick);
        // Each share item's type reaches shareUriByType unchanged, where only types 10 to 15
        // trigger a share.
        shareAdapter.setItems(PhotoStyleConfig.getShareItems());
        shareAdapter.setClickEnabled(true);
        binding.shareRecyclerView.setAdapter(shareAdapter);
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onPreviewClick(View view) {
        if (isVideo) {
            VideoZoomActivity.start(getActivity(), binding.lyResult, styleResult.getPhotoPath());
        } else {
            // Zooms whichever image is currently shown: the repaired file when the toggle is on,
            // else the original.
            PictureZoomActivity.start(getActivity(), binding.lyResult,
                    styleResult.isAiRepairOn() ? styleResult.getAiRepairPhotoPath() : styleResult.getPhotoPath());
        }
    }

    private void onUnlockClick(View view) {
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), styleResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), styleResult.getPhotoStyle().getStyleId()));

        // unlock
        showUnlockAdDialog();
    }

    /**
     * Opens the editor on the version currently shown, which follows the same aiRepairOn rule as
     * the zoom preview.
     */
    private void onEditClick(View view) {
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), styleResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), styleResult.getPhotoStyle().getStyleId()));

        EventTracker.getInstance().logEvent(EventTracker.EventName.CLICK_EVENT);

        // Edit
        PhotoResultEditorActivity.startEditorWithPath(getContext(), styleResult.isAiRepairOn() ? styleResult.getAiRepairPhotoPath() : styleResult.getPhotoPath());
    }

    /**
     * Stores the repaired path and switches it on, then updatePreviewLayout redraws through its
     * "Show On" branch. The aspect ratio there is still taken from the original photo.
     */
    private void onAiRepairResult(PhotoToolParamsResult result) {
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), styleResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), styleResult.getPhotoStyle().getStyleId()),
                new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));

        styleResult.setAiRepairPhotoPath(result.getPhotoPath());
        styleResult.setAiRepairOn(true);

        updatePreviewLayout();
    }

    /**
     * Repair always runs on the original photo path, never on an earlier repaired file. Its
     * business type and simplified gender come from the style, and the result comes back through
     * onAiRepairResult.
     */
    private void startAiRepair() {
        PhotoStyle photoStyle = styleResult.getPhotoStyle();

        AiRepairConfig config = new AiRepairConfig();
        config.setBusinessType(photoStyle.getBusinessType());
        config.setGender(photoStyle.getGenderSimple());

        EventTracker.getInstance().logEvent(EventTracker.EventName.CLICK_EVENT);

        PhotoToolGenerateDialogFragment.showGenerateDialog(getChildFragmentManager(),
                new PhotoToolParamsOrigin(StringFogHelper.decode("", ""), styleResult.getPhotoPath(), config),
                this::onAiRepairResult);
    }

    /**
     * Three states. With no repaired file yet, a preview dialog opens and may call startAiRepair;
     * otherwise the tap flips aiRepairOn and reloads the matching image. Flipping also changes the
     * share type, for example locked and on gives type 4, and off gives type 2.
     */
    private void onAiRepairToggleClick(View view) {
        if (TextUtils.isEmpty(styleResult.getAiRepairPhotoPath())) {
            AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                    new Pair<>(StringFogHelper.decode("", ""), styleResult.getPhotoStyle().getBusinessType()),
                    new Pair<>(StringFogHelper.decode("", ""), styleResult.getPhotoStyle().getStyleId()),
                    new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));

            // Add Ai Repair Preview
            ToolPreviewDialogFragment.openDialog(getChildFragmentManager(),
                    StringFogHelper.decode("", ""),
                    this::startAiRepair);
        } else if (styleResult.isAiRepairOn()) {
            styleResult.setAiRepairOn(false);
            // Show Off
            binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);

            Glide.with(this)
                    .load(styleResult.getPhotoPath())
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivResultImg);
        } else {
            styleResult.setAiRepairOn(true);

            // Show On
            binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);

            Glide.with(this)
                    .load(styleResult.getAiRepairPhotoPath())
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivResultImg);
        }

    }

    private void onDownloadClick(View view) {
        checkStoragePermissionAndSave();
    }

    private void onSaveClick(View view) {
        checkStoragePermissionAndSave();
    }

    private void onShareItemClick(ShareItemModel item) {
        shareContent(item.getType());
    }

    /**
     * Granted saves straight away. A plain denial offers a retry of the request, while "never ask
     * again" offers the system app settings, because a new request would no longer show a prompt.
     */
    private void onPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            // permission granted
            saveContent();
        } else if (permission.shouldShowRequestPermissionRationale) {
            // Denied permission without ask never again
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::onPermissionRetryClick)
                    .show();
        } else {
            // Denied permission with ask never again
            // Need to go to the settings
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::onOpenSettingsClick)
                    .show();
        }
    }

    private void onPermissionRetryClick(View view) {
        requestStoragePermission();
    }

    private void onOpenSettingsClick(View view) {
        DeviceUtils.openAppSettings(getContext());
    }

    private static void onPermissionError(Throwable error) throws Exception {
    }

    /**
     * Skips all work once the fragment is detached or being removed, since the repair callback can
     * arrive late.
     */
    private void updatePreviewLayout() {
        if (isDetached() || isRemoving()) {
            return;
        }

        String photoPath = styleResult.getPhotoPath();
        float ratio;
        if (isVideo) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // The 9:16 default (0.5625) is set before setDataSource, so missing or
                // non-positive metadata and any exception all fall back to it. For example,
                // 1920x1080 metadata gives 1.7778.
                ratio = 0.5625f;
                retriever.setDataSource(photoPath);
                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
                    int widthNum = Integer.parseInt(width);
                    int heightNum = Integer.parseInt(height);
                    if (widthNum > 0 && heightNum > 0) {
                        ratio = widthNum * 1.0f / heightNum;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ratio = 0.5625f;
            } finally {
                // release runs in finally so the retriever is freed on both paths, and any error
                // it throws is only printed.
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ImageBaseInfo imageBaseInfo = BitmapUtils.getImageInfo(photoPath);
            // Images fall back to 0.8 when their size can't be read; a 1080x1350 image gives
            // exactly 0.8 as well.
            if (imageBaseInfo.getWidth() > 0 && imageBaseInfo.getHeight() > 0) {
                ratio = imageBaseInfo.getWidth() * 1.0f / imageBaseInfo.getHeight();
            } else {
                ratio = 0.8f;
            }
        }

        // The sheet is fixed at 80 percent of screen height, so a 2400 px screen gives a 1920 px
        // root.
        float dialogHeight = DeviceUtils.getScreenHeight(getContext()) * 0.8f;

        // root view
        FrameLayout.LayoutParams rootLp = (FrameLayout.LayoutParams) binding.rootView.getLayoutParams();
        rootLp.height = (int) dialogHeight;
        binding.rootView.setLayoutParams(rootLp);

        // result box
        ConstraintLayout.LayoutParams boxLp = (ConstraintLayout.LayoutParams) binding.lyResult.getLayoutParams();
        // The ratio is formatted with Locale.US so the decimal separator stays a dot on devices
        // whose locale uses a comma.
        boxLp.dimensionRatio = String.format(Locale.US, StringFogHelper.decode("", ""), ratio);
        binding.lyResult.setLayoutParams(boxLp);

        if (isVideo) {
            binding.resultVideo.setVideoUri(photoPath);
            binding.resultVideo.preparePlayer();
            binding.resultVideo.play();
        } else {
            String aiPhotoPath = styleResult.getAiRepairPhotoPath();
            // With no repaired file, aiRepairOn is forced to false, so the toggle, zoom, edit and
            // getSharePath never select an empty path.
            if (TextUtils.isEmpty(aiPhotoPath)) {
                // No Ai Repair
                styleResult.setAiRepairOn(false);
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair);

                Glide.with(this)
                        .load(photoPath)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivResultImg);
            } else if (styleResult.isAiRepairOn()) {
                // Show On
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);
                Glide.with(this)
                        .load(aiPhotoPath)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivResultImg);
            } else {
                // Show Off
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);
                Glide.with(this)
                        .load(photoPath)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivResultImg);
            }
        }
    }

    /**
     * Picks the source and cache key from the two flags: unlocked and off gives 1, locked and off
     * gives 2, unlocked and on gives 3, locked and on gives 4. It decodes and draws bitmaps, so
     * callers run it on the IO thread.
     */
    private String getSharePath() {
        String path = styleResult.getPhotoPath();

        int type;
        if (isUnlocked) {
            if (styleResult.isAiRepairOn()) {
                path = styleResult.getAiRepairPhotoPath();
                type = ResultType.AD_SOURCE_3;
            } else {
                type = ResultType.AD_SOURCE_1;
            }
        } else {
            if (styleResult.isAiRepairOn()) {
                path = styleResult.getAiRepairPhotoPath();
                type = ResultType.AD_SOURCE_4;
            } else {
                type = ResultType.AD_SOURCE_2;
            }
        }

        String destPath = sharePathCache.get(type);

        if (destPath == null) {
            // locked results get a watermarked copy
            if (type == ResultType.AD_SOURCE_2 || type == ResultType.AD_SOURCE_4) {
                Bitmap sourceBitmap = BitmapUtils.decodeBitmap(path);
                // If the source can't be decoded, the unwatermarked path is cached for this type
                // and returned from then on.
                if (sourceBitmap != null) {

                    Bitmap resultWithWatermark = WatermarkUtils.addWatermark(getContext(), sourceBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.img_photo_watermark));
                    // The copy is written with the source file's MIME type, so the shared file
                    // keeps the original format.
                    File tmpFile = MediaStorage.saveBitmapToCache(resultWithWatermark, BitmapUtils.getMimeType(path));
                    sharePathCache.put(type, tmpFile.getPath());
                } else {
                    sharePathCache.put(type, path);
                }

            } else {
                sharePathCache.put(type, path);
            }
        }

        return sharePathCache.get(type);
    }

    /**
     * The write permission is checked only on API 29 and below; later versions save without
     * asking. Any exception here is printed and nothing is saved.
     */
    private void checkStoragePermissionAndSave() {
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q &&
                    !new RxPermissions(getActivity()).isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestStoragePermission();
            } else {
                saveContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveImageAsync() {
        ThreadUtils.runOnIoThread(this::saveImageToGallery);
    }

    /**
     * Nothing is shown if the gallery insert returns null, or if the fragment has lost its
     * activity by the time the save ends.
     */
    private void saveImageToGallery() {
        String destPath = getSharePath();

        if (MediaStorage.saveImageFromPath(getContext(), destPath) != null) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(this::onImageSaveSuccess);
            }
        }
    }

    private void onImageSaveSuccess() {
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), styleResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), styleResult.getPhotoStyle().getStyleId()));

        // The save finishes on another thread, so the fragment may already be gone; the guard
        // stops child dialogs from being shown on a detached fragment.
        if (isAdded() && getActivity() != null) {
            // Save Success
            SaveSuccessDialogFragment.show(getChildFragmentManager());
            showSaveSuccessDialog();
        }
    }

    private void saveContent() {
        if (isVideo) {
            saveVideoAsync();
        } else {
            saveImageAsync();
        }
    }

    private void saveVideoAsync() {
        ThreadUtils.runOnIoThread(this::saveVideoToGallery);
    }

    /**
     * Videos are copied from the original path and never pass through getSharePath, so they are
     * never watermarked.
     */
    private void saveVideoToGallery() {
        File sourceFile = new File(styleResult.getPhotoPath());
        if (MediaStorage.addVideoToGallery(getContext(), sourceFile)) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(this::onVideoSaveSuccess);
            }
        }
    }

    private void onVideoSaveSuccess() {
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), styleResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), styleResult.getPhotoStyle().getStyleId()));

        if (isAdded() && getActivity() != null) {
            // Save Success
            SaveSuccessDialogFragment.show(getChildFragmentManager());
            showSaveSuccessDialog();
        }
    }

    /**
     * Videos are shared directly on the calling thread. Images detour through the IO thread
     * because getSharePath may have to render a watermarked copy first.
     */
    private void shareContent(int shareType) {
        if (isVideo) {
            shareFileDirect(shareType);
        } else {
            shareAsync(shareType);
        }
    }

    private void shareAsync(int shareType) {
        ThreadUtils.runOnIoThread(() -> shareImageAsync(shareType));
    }

    /**
     * The path is resolved on the IO thread and the share is started on the UI thread; if the
     * activity is gone, nothing is shared.
     */
    private void shareImageAsync(int shareType) {
        String destPath = getSharePath();
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> shareFileByType(destPath, shareType));
        }
    }

    private void shareFileDirect(int shareType) {
        Uri uri = Uri.fromFile(new File(styleResult.getPhotoPath()));
        if (uri != null) {
            shareUriByType(uri, shareType);
        }
    }

    private void shareFileByType(String filePath, int shareType) {
        shareUriByType(Uri.fromFile(new File(filePath)), shareType);
    }

    private void shareUriByType(Uri uri, int shareType) {
        if (uri != null) {
            AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                    new Pair<>(StringFogHelper.decode("", ""), styleResult.getPhotoStyle().getBusinessType()),
                    new Pair<>(StringFogHelper.decode("", ""), styleResult.getPhotoStyle().getStyleId()));

            // The analytics event is logged before this switch, so an unknown type is still logged
            // but shares nothing.
            switch (shareType) {
                case 10: {
                    ShareUtils.shareImage(getActivity(), uri);
                    break;
                }
                case 11: {
                    ShareUtils.shareImageWithText(getActivity(), uri, null, null);
                    break;
                }
                case 12: {
                    ShareUtils.shareImageIfNotNull(getActivity(), uri, null, null);
                    break;
                }
                case 13: {
                    ShareUtils.shareFileWithText(getActivity(), uri, null, null);
                    break;
                }
                case 14: {
                    ShareUtils.shareImageToTarget(getActivity(), uri, null, null);
                    break;
                }
                case 15: {
                    ShareUtils.shareImageToTargetApp(getActivity(), uri, null, null);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * The stored flag picks one follow-up: when it is not set, the rating tip after 1.5 s; when it
     * is set, an ad after 0.2 s.
     */
    private void showSaveSuccessDialog() {
        if (!ChanceStore.isFlagA(getContext())) {
            ThreadUtils.runDelayed(this::showRateTipDialog, 1500L);
        } else {
            ThreadUtils.runDelayed(this::openFeedbackApp, 200L);
        }
    }

    /**
     * Runs after a delay, so it checks again that the fragment is still attached before using its
     * child manager.
     */
    private void showRateTipDialog() {
        if (isAdded() && getActivity() != null) {
            FiveRateTipDialogFragment.show(getChildFragmentManager());
        }
    }

    /**
     * Shows the ad only if one is already loaded and the fragment is still attached when the delay
     * ends.
     */
    private void openFeedbackApp() {
        if (isAdded() && getActivity() != null) {
            AdShowHelper.showAdIfLoaded(getActivity(), StringFogHelper.decode("", ""));
        }
    }

    /**
     * Any nonzero VIP type unlocks and closes the unlock prompt; zero changes nothing and never
     * locks an unlocked dialog again.
     */
    private void onUnlockAdResult(Integer result) {
        if (result != 0) {
            // unlocked
            binding.btnWatermark.setVisibility(View.GONE);
            isUnlocked = true;

            dismissUnlockDialog();
        }
    }

    /**
     * Any code other than -1 unlocks before the matching ad is shown: 0 shows no ad, 1 and 2 show
     * one of two interstitial managers, and 3 and 4 show one of two rewarded managers. A -1
     * reopens the unlock prompt and shows a failure toast.
     */
    private void onAdLoadResult(Integer result) {
        dismissAdLoading();
        if (result != -1) {
            AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                    new Pair<>(StringFogHelper.decode("", ""), styleResult.getPhotoStyle().getBusinessType()),
                    new Pair<>(StringFogHelper.decode("", ""), styleResult.getPhotoStyle().getStyleId()));

            binding.btnWatermark.setVisibility(View.GONE);
            isUnlocked = true;
        } else {
            showUnlockAdDialog();
            Toast.makeText(getContext(), R.string.ad_load_failure, Toast.LENGTH_SHORT).show();
        }

        switch (result) {
            case -1:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                break;
            case 0:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                break;
            case 1:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                InterstitialAdManager2.getInstance().showAd(getActivity(), StringFogHelper.decode("", ""));
                break;
            case 2:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                InterstitialAdManager.getInstance().show(getActivity(), StringFogHelper.decode("", ""));
                break;
            case 3:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                RewardedAdManager2.getInstance().show(getActivity(), StringFogHelper.decode("", ""), null);
                break;
            case 4:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                RewardedAdManager.getInstance().showAd(getActivity(), StringFogHelper.decode("", ""), null);
                break;
        }
    }

    /**
     * The prompt's action calls retryUnlockAd, and the returned reference is what
     * dismissUnlockDialog closes later.
     */
    private void showUnlockAdDialog() {
        unlockAdDialog = UnlockAdDialogFragment.showUnlockAd(getChildFragmentManager(), this::retryUnlockAd);
    }

    /**
     * Shows the loading dialog before requesting the load; the outcome arrives in onAdLoadResult,
     * which closes the loading dialog first.
     */
    private void retryUnlockAd() {
        showAdLoading();
        adLoadViewModel.loadAd(getContext(), 1);
    }

    /**
     * Closes any earlier loading dialog first, so at most one is referenced and shown.
     */
    private void showAdLoading() {
        dismissAdLoading();
        if (isAdded() && getActivity() != null) {
            adLoadingDialog = AdLoadingDialogFragment.show(getChildFragmentManager());
        }
    }

    /**
     * The listener is called on every dismissal, including the immediate one when styleResult is
     * null.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Fields are assigned before show so onCreateView can read them. If show throws, for example
     * after the manager has saved its state, the error is printed and no dialog appears.
     */
    public static void show(FragmentManager fragmentManager, PhotoStyleParamsResult photoStyleParamsResult, boolean isVideo, DismissListener dismissListener) {

        try {
            PhotoStyleSaveDialog dialog = new PhotoStyleSaveDialog();
            dialog.styleResult = photoStyleParamsResult;
            dialog.isVideo = isVideo;
            dialog.dismissListener = dismissListener;
            dialog.show(fragmentManager, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cache keys for sharePathCache: 1 is the unlocked original, 2 the locked original, 3 the
     * unlocked repaired image and 4 the locked repaired image.
     */
    public @interface ResultType {
        int AD_SOURCE_1 = 1;
        int AD_SOURCE_2 = 2;
        int AD_SOURCE_3 = 3;
        int AD_SOURCE_4 = 4;
    }
}
