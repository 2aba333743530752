/*
 * Shows a generated video with playback, save-to-gallery and sharing, plus a bottom sheet for
 * swapping the two source photos and generating again. The four fields come from the launching
 * intent or from saved state. onCreate then wires views and observers, loads thumbnails and starts
 * playback. Saving checks storage permission on older Android, copies the file on an IO thread and
 * reports back on the UI thread. Regeneration starts from the upload view callback and goes into
 * onGenerateRequested, which applies VIP, credit or frequency limits before the view model runs.
 * The view model's result or error LiveData then opens the generate page or a retry dialog.
 */
package com.ai.photoart.fx.ui.photo2video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityPhotoToVideoSaveBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.PhotoToVideoTipsDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.VideoZoomActivity;
import com.ai.photoart.fx.ui.photo2video.view.PhotoToVideoUploadView;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleUploadViewModel;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserManager2;
import com.ai.photoart.fx.StringFogHelper;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.Locale;

/**
 * Registered as the upload view's callback in setupViews, so the view's add, pick and generate
 * requests arrive in the overrides below.
 */
public class PhotoToVideoSaveActivity extends BaseActivity implements PhotoToVideoUploadView.PhotoToVideoUploadCallback {
    private static final String FEATURE_KEY = StringFogHelper.decode("", "");

    /**
     * Keys used both for the launching intent's extras and for the saved-instance Bundle, so
     * restoreArguments reads either source the same way.
     */
    public static final String RESULT_PATH_KEY = StringFogHelper.decode("", "");
    public static final String PHOTO_STYLE_KEY = StringFogHelper.decode("", "") + 1;
    public static final String LEFT_IMAGE_KEY = StringFogHelper.decode("", "") + 2;
    public static final String RIGHT_IMAGE_KEY = StringFogHelper.decode("", "") + 3;

    /**
     * Package-private so RetryUploadCallback can reach the upload view's current image paths.
     */
    ActivityPhotoToVideoSaveBinding binding;
    /**
     * Package-private so RetryUploadCallback can rerun generation; it is assigned in
     * observeViewModels, which startUpload relies on.
     */
    VideoCoupleUploadViewModel viewModel;

    private PhotoStyle photoStyle;
    /**
     * Package-private for ShareVideoCallback; when null or empty, preview, save, share and
     * feedback all do nothing.
     */
    String resultPath;
    /**
     * Set only by restoreArguments; later picks change the upload view, not these two fields.
     */
    private String leftImagePath;
    private String rightImagePath;

    /**
     * Each launcher hands the picked path to setLeftImage or setRightImage.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> leftImagePicker;
    private final ContractResultLauncher<PhotoActionContract, String, String> rightImagePicker;

    public PhotoToVideoSaveActivity() {
        // Registered in the constructor so both launchers exist before onCreate; the business type
        // is filled in just before each launch.
        leftImagePicker = registerContractLauncher(PhotoActionContract.createForEntry(0, StringFogHelper.decode("", "")), this::setLeftImage);
        rightImagePicker = registerContractLauncher(PhotoActionContract.createForEntry(0, StringFogHelper.decode("", "")), this::setRightImage);
    }

    /**
     * Moves the title below the status bar and lifts the upload mask and the bottom bar above the
     * navigation bar by the system inset sizes.
     */
    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // Adjust title bar position
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.lyTitle.getLayoutParams();
        layoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams maskLayoutParams = (ConstraintLayout.LayoutParams) binding.lyUploadMask.getLayoutParams();
        maskLayoutParams.bottomMargin = insets.getSystemWindowInsetBottom();
        binding.lyUploadMask.setLayoutParams(maskLayoutParams);

        // Adjust ly_bottom paddingBottom
        View lyBottom = binding.lyBottom;
        lyBottom.setPadding(
                0,
                0,
                0,
                insets.getSystemWindowInsetBottom()
        );
        // Insets are returned unchanged rather than consumed.
        return insets;
    }

    /**
     * A nonzero VIP type value shows the credit view; the same value is forwarded to the upload
     * view.
     */
    private void updateCreditState(Integer credit) {
        binding.creditView.setVisibility(credit.intValue() != 0 ? View.VISIBLE : View.GONE);
        binding.viewUpload.setVipType(credit);
    }

    /**
     * A null user shows 0 credits.
     */
    private void updateUserCredits(UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditView.updateCredit(userInfo.getCreditNum());
        } else {
            binding.creditView.updateCredit(0);
        }
    }

    /**
     * Called from the view model's result LiveData. The pair's first value is passed as the style
     * and its second as the first path argument. The source paths are read from the upload view
     * rather than the fields, so the latest picks are used.
     */
    private void navigateToGenerate(Pair result) {
        // Start generate page with both paths
        PhotoToVideoGenerateActivity.start(this, (String) result.second, (PhotoStyle) result.first,
                binding.viewUpload.getLeftImagePath(),
                binding.viewUpload.getRightImagePath());
        hideLoading();
    }

    /**
     * An insufficient-credit error adds a toast, but every error still opens the retry dialog. The
     * comparison is by reference on the pair's second value.
     */
    private void showUploadError(Pair errorInfo) {
        if (errorInfo.second == ErrorCode.INSUFFICIENT_CREDIT) {
            Toast.makeText(this, R.string.insufficient_credits_, Toast.LENGTH_SHORT).show();
        }
        CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string.upload_failed_title, R.string.upload_failed_desc, R.string.retry, new RetryUploadCallback(this, errorInfo));
    }

    private void navigateToSetting(View v) {
        DeviceUtils.openAppSettings(this);
    }

    private void onPermissionRetry(View v) {
        requestPermission();
    }

    /**
     * Handles each emission from requestEach. A grant saves straight away, and a denial that still
     * allows a rationale offers to ask again. Any other denial offers to open the app settings
     * instead.
     */
    private void onPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            // Permission granted, save to gallery
            saveToGallery();
        } else if (permission.shouldShowRequestPermissionRationale) {
            // Denied, offer to ask again
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::onPermissionRetry)
                    .show();
        } else {
            // Denied permanently, offer to open the app settings
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::navigateToSetting)
                    .show();
        }
    }

    /**
     * Errors from the permission stream are dropped, so a failed request ends with no save and no
     * message.
     */
    private static void ignorePermissionError(Throwable ignored) throws Exception {
    }

    private static void hideBottomSheet(BottomSheetBehavior<View> bottomSheetBehavior, View v) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * The mask is made visible before expanding; the sheet callback in setupViews hides it again
     * once the sheet reaches STATE_HIDDEN.
     */
    private void expandBottomSheet(BottomSheetBehavior<View> bottomSheetBehavior, View v) {
        binding.lyUploadMask.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void onCloseClick(View view) {
        exitPage(false);
    }

    private void onVipClick(View view) {
        BillingManager.getInstance().startBillingActivity(PhotoToVideoSaveActivity.this, FEATURE_KEY);
    }

    private void goHome(View view) {
        exitPage(true);
    }

    private void onPreviewClick(View ignoredView) {
        if (!TextUtils.isEmpty(resultPath)) {
            VideoZoomActivity.start(this, binding.lyResult, resultPath);
        }
    }

    /**
     * Opens the report dialog; its ShareVideoCallback mails the result file as feedback when the
     * other action is chosen.
     */
    private void showDiscardDialog(View view) {
        CommonDialogFragment.showReportDialog(getSupportFragmentManager(), new ShareVideoCallback(this));
    }

    private void onSaveClick(View view) {
        checkStoragePermission();
    }

    private void onShareItemClick(ShareItemModel item) {
        shareVideo(item.getType());
    }

    /**
     * The control overlay toggles between pause and play based on the video view's current playing
     * state.
     */
    private void togglePlayback(View v) {
        if (binding.videoView.isPlaying()) {
            binding.videoView.pausePlayback();
        } else {
            binding.videoView.play();
        }
    }

    /**
     * Updates only the upload view; leftImagePath, the thumbnails and the saved state keep the
     * launch-time path.
     */
    private void setLeftImage(String leftImagePath) {
        binding.viewUpload.setLeftImagePath(leftImagePath);
    }

    private void setRightImage(String rightImagePath) {
        binding.viewUpload.setRightImagePath(rightImagePath);
    }

    /**
     * Reached only after onGenerateRequested has cleared its limit checks; the outcome arrives
     * through the LiveData observed in observeViewModels.
     */
    private void startUpload(String leftImagePath, String rightImagePath) {
        viewModel.generate(photoStyle, leftImagePath, rightImagePath);
    }

    /**
     * Re-enters onGenerateRequested, so after a VIP unlock the limit check is evaluated again
     * before any upload.
     */
    private void requestUpload(String leftImagePath, String rightImagePath) {
        onGenerateRequested(leftImagePath, rightImagePath);
    }

    private void onSaveResult(boolean result) {
        // Runs after the IO save, during which the activity may have closed; in that case nothing
        // is touched.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        hideLoading();
        // On success the save button switches to its completed icon and text, and the follow-up
        // prompt is scheduled.
        if (result) {
            SaveSuccessDialogFragment.show(getSupportFragmentManager());
            showSaveSuccess();
            binding.ivSave.setImageResource(R.drawable.ic_complete_b);
            binding.tvSave.setText(R.string.saved_to_album_);
        } else {
            Toast.makeText(this, StringFogHelper.decode("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the IO thread started by saveVideoFile; only the boolean result crosses back to the
     * UI thread.
     */
    private void saveVideoToAlbum(String path) {
        boolean result = MediaStorage.addVideoToGallery(PhotoToVideoSaveActivity.this, new File(path));
        PhotoToVideoSaveActivity.this.runOnUiThread(() -> onSaveResult(result));
    }

    private void showRatePrompt() {
        FiveRateTipDialogFragment.show(getSupportFragmentManager());
    }

    private void showSharePrompt() {
        // Only logs a page event with the feature key; no share UI opens here.
        AnalyticsHelper.trackPage(this, FEATURE_KEY);
    }

    /**
     * Thumbnails use the paths given at launch or restored from saved state, not the upload view's
     * paths.
     */
    private void loadThumbnails() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Glide.with(this)
                .load(leftImagePath)
                .into(binding.ivLeft);
        Glide.with(this)
                .load(rightImagePath)
                .into(binding.ivRight);
    }

    private void setupVideoPreview() {
        // Needs a non-empty resultPath; without one the video views keep their layout visibility
        // and nothing plays.
        if (isDestroyed() || isFinishing() || TextUtils.isEmpty(resultPath)) {
            return;
        }
        binding.videoView.setVisibility(View.VISIBLE);
        binding.videoControlView.setVisibility(View.VISIBLE);
        binding.videoControlView.setupVideoView(binding.videoView);
        binding.videoControlView.setOnClickListener(this::togglePlayback);
        binding.videoView.setVideoUri(resultPath);
        binding.videoView.play();
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.lyResult.getLayoutParams();
        // The result container's aspect ratio comes from the video's own ratio; Locale.US keeps
        // the formatted number independent of the device locale.
        lp.dimensionRatio = String.format(Locale.US, StringFogHelper.decode("", ""), MediaUtils.getMediaRatio(resultPath));
        binding.lyResult.setLayoutParams(lp);
    }

    /**
     * Saved state takes precedence over the intent so a recreated activity keeps its last values;
     * with neither, all four fields stay null.
     */
    private void restoreArguments(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (null != savedInstanceState) {
            resultPath = savedInstanceState.getString(RESULT_PATH_KEY);
            photoStyle = savedInstanceState.getParcelable(PHOTO_STYLE_KEY);
            leftImagePath = savedInstanceState.getString(LEFT_IMAGE_KEY);
            rightImagePath = savedInstanceState.getString(RIGHT_IMAGE_KEY);
        } else {
            if (null != intent) {
                resultPath = intent.getStringExtra(RESULT_PATH_KEY);
                photoStyle = intent.getParcelableExtra(PHOTO_STYLE_KEY);
                leftImagePath = intent.getStringExtra(LEFT_IMAGE_KEY);
                rightImagePath = intent.getStringExtra(RIGHT_IMAGE_KEY);
            }
        }
    }

    private void checkStoragePermission() {
        try {
            // Write permission is checked only on Android 10 (API 29) and below; newer versions
            // save without asking. An exception is printed and the save is abandoned.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                    && !new RxPermissions(this)
                    .isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermission();
            } else {
                saveToGallery();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void saveToGallery() {
        // With no result path there is nothing to save, and no loading indicator appears.
        if (TextUtils.isEmpty(resultPath)) {
            return;
        }
        saveVideoFile(resultPath);
    }

    private void saveVideoFile(@NonNull String path) {
        // Loading is shown here and hidden in onSaveResult once the IO work posts its result.
        showLoading();
        ThreadUtils.runOnIoThread(() -> saveVideoToAlbum(path));
    }

    /**
     * The type comes from the tapped share item; values 10 to 15 each pick a ShareUtils call, and
     * any other value, or a null uri, does nothing.
     */
    private void shareToPlatform(Uri uri, int type) {
        if (null == uri) {
            return;
        }
        switch (type) {
            case 10:
                ShareUtils.shareImage(this, uri);
                break;
            case 11:
                ShareUtils.shareImageIfNotNull(this, uri, null, null);
                break;
            case 12:
                ShareUtils.shareFileWithText(this, uri, null, null);
                break;
            case 13:
                ShareUtils.shareImageToTarget(this, uri, null, null);
                break;
            case 14:
                ShareUtils.shareImageToTargetApp(this, uri, null, null);
                break;
            case 15:
                ShareUtils.shareImageWithText(this, uri, null, null);
                break;
            default:
                break;
        }
    }

    private void shareVideo(int type) {
        if (TextUtils.isEmpty(resultPath)) {
            return;
        }
        // A file-scheme uri is built from resultPath and used for every share target.
        Uri fileUri = Uri.fromFile(new File(resultPath));
        shareToPlatform(fileUri, type);
    }

    private void exitPage(boolean goHome) {
        // true opens the main screen through MainActivity.startFrom; false just finishes this
        // page, as back and close do.
        if (goHome) {
            MainActivity.startFrom(this);
        } else {
            finish();
        }
    }

    /**
     * Show rate prompt or share prompt after save success
     */
    private void showSaveSuccess() {
        // When the flag is not set, a rate prompt appears 1500 ms later; otherwise the share
        // prompt runs after 200 ms. For example, with the flag unset, a successful save shows the
        // success dialog and then FiveRateTipDialogFragment 1.5 s later.
        if (!SettingsManager.ChanceStore.isFlagA(PhotoToVideoSaveActivity.this)) {
            ThreadUtils.runDelayed(this::showRatePrompt, 1500L);
        } else {
            ThreadUtils.runDelayed(this::showSharePrompt, 200L);
        }
    }

    /**
     * resultPath and photoStyle drive preview and regeneration, and the two image paths seed the
     * upload view and thumbnails.
     */
    public static void start(Context context, String resultPath, PhotoStyle photoStyle, String leftImagePath, String rightImagePath) {
        Intent intent = new Intent(context, PhotoToVideoSaveActivity.class);
        intent.putExtra(RESULT_PATH_KEY, resultPath);
        intent.putExtra(PHOTO_STYLE_KEY, photoStyle);
        intent.putExtra(LEFT_IMAGE_KEY, leftImagePath);
        intent.putExtra(RIGHT_IMAGE_KEY, rightImagePath);
        context.startActivity(intent);
    }

    private void setupInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void observeViewModels() {
        // Both LiveData sources are app-wide; observing with this activity as owner ends updates
        // when it is destroyed.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::updateCreditState);
        UserManager2.getInstance().getUserInfoLiveData().observe(this, this::updateUserCredits);

        // viewModel is created here; startUpload and RetryUploadCallback both use it.
        viewModel = new ViewModelProvider(this).get(VideoCoupleUploadViewModel.class);
        viewModel.getResultData().observe(this, this::navigateToGenerate);
        viewModel.getErrorData().observe(this, this::showUploadError);
    }

    private void requestPermission() {
        // Each permission result is handled by onPermissionResult, and stream errors go to
        // ignorePermissionError.
        new RxPermissions(this).requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                this::onPermissionResult,
                PhotoToVideoSaveActivity::ignorePermissionError
        );
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onCloseClick);
        binding.creditView.setOnClickListener(this::onVipClick);
        binding.btnHome.setOnClickListener(this::goHome);
        binding.lyResult.setOnClickListener(this::onPreviewClick);
        binding.btnReport.setOnClickListener(this::showDiscardDialog);
        binding.btnSave.setOnClickListener(this::onSaveClick);

        // The share list comes from PhotoStyleConfig; tapping an item passes its type to
        // shareVideo.
        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemClick);
        shareAdapter.setItems(PhotoStyleConfig.getShareItems());
        shareAdapter.setClickEnabled(true);
        binding.shareRecyclerView.setAdapter(shareAdapter);

        // The upload sheet starts hidden and hideable; btnChangeOrigin expands it over a mask, and
        // tapping the mask hides it again.
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(binding.lyUpload);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@androidx.annotation.NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    binding.lyUploadMask.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSlide(@androidx.annotation.NonNull View bottomSheet, float slideOffset) {
            }
        });
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        binding.lyUploadMask.setOnClickListener(v -> hideBottomSheet(bottomSheetBehavior, v));
        binding.btnChangeOrigin.setOnClickListener(v -> expandBottomSheet(bottomSheetBehavior, v));

        // The upload view gets the style's limit settings, this activity as its callback and the
        // launch-time image paths, so restoreArguments must run first.
        binding.viewUpload.setLimitConfig(photoStyle);
        binding.viewUpload.setCallback(this);
        binding.viewUpload.setLeftImagePath(leftImagePath);
        binding.viewUpload.setRightImagePath(rightImagePath);
    }

    @Override
    public void onLeftAddRequested() {
        // Adding the left image shows the tips dialog rather than opening a picker.
        PhotoToVideoTipsDialogFragment.showDialog(getSupportFragmentManager());
    }

    @Override
    public void onGenerateRequested(String leftImagePath, String rightImagePath) {
        // Nothing happens without a style or with either path empty.
        if (null == photoStyle
                || TextUtils.isEmpty(leftImagePath)
                || TextUtils.isEmpty(rightImagePath)) {
            return;
        }
        final Runnable action = () -> startUpload(leftImagePath, rightImagePath);
        // count holds the VIP type value, which both checkLimit and the count == 0 branch read.
        final int count = SettingsManager.getVipType(this);
        LimitCondition condition = LimitCondition.obtain(photoStyle);
        // A result of 1 asks for a VIP unlock and then retries through requestUpload. A result of
        // 2 charges credits and then uploads; a getCreditNum of 5 is passed as -5. Any other
        // result runs for free, unless the VIP type is nonzero and SettingsManager reports that
        // the frequency limit is reached.
        switch (condition.checkLimit(count)) {
            case 1 -> showVipUnlock(FEATURE_KEY, photoStyle.getBusinessType(), () -> requestUpload(leftImagePath, rightImagePath));
            case 2 -> consumeCredits(-condition.getCreditNum(), StringFogHelper.decode("", ""), FEATURE_KEY, action);
            default -> {
                if (count == 0) {
                    action.run();
                } else if (SettingsManager.hasReachedLimit(this)) {
                    CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string.frequency_limit_title, R.string.frequency_limit_desc, R.string.ok, null);
                } else {
                    // Default free(Free generate count)
                    action.run();
                }
            }
        }
    }

    @Override
    public void onLeftImageRequested() {
        // photoStyle must be set here; its business type is attached to the picker contract before
        // launch.
        leftImagePicker.getContract().setBusinessType(photoStyle.getBusinessType());
        leftImagePicker.launch(null);
    }

    @Override
    public void onRightImageRequested() {
        rightImagePicker.getContract().setBusinessType(photoStyle.getBusinessType());
        rightImagePicker.launch(null);
    }

    @Override
    public void onBackPressed() {
        exitPage(false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: fields are restored before setupViews pushes them into the upload view
        // and before the thumbnails and preview read them.
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoToVideoSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        restoreArguments(savedInstanceState, getIntent());
        setupInsets();
        setupViews();
        observeViewModels();
        loadThumbnails();
        setupVideoPreview();
    }

    @Override
    protected void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the four fields under the same keys as the intent extras, so restoreArguments can
        // read either source.
        outState.putString(RESULT_PATH_KEY, resultPath);
        outState.putParcelable(PHOTO_STYLE_KEY, photoStyle);
        outState.putString(LEFT_IMAGE_KEY, leftImagePath);
        outState.putString(RIGHT_IMAGE_KEY, rightImagePath);
    }
}
