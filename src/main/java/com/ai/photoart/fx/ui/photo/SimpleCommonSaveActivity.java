/*
 * Shows one finished image or video, given by file path, and lets the user save it to the gallery,
 * share it, open it full screen, report it or leave for the main screen. The path comes from the
 * launching Intent extra written by start, or from saved state after recreation, and is kept in
 * filePath, which ShareFileListener also reads. onCreate must restore the path before building the
 * preview, because setupPreview and every action return early while it is empty. Saving runs from
 * the button through a storage permission check (only on API 29 and below) to saveToAlbum. It then
 * writes on an IO thread and reports back on the UI thread with a success dialog and a delayed
 * rating prompt or analytics call.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivitySimpleCommonSaveBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.VideoZoomActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.snackbar.Snackbar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.Locale;

/**
 * Simple, common Save Activity
 */
public class SimpleCommonSaveActivity extends BaseActivity {
    private static final String TAG = StringFogHelper.decode("", "");
    /**
     * One key serves both the launching Intent extra (see start) and the saved-instance Bundle, so
     * restoreFilePath reads the same name from either source.
     */
    public static final String EXTRA_RESULT_PATH = StringFogHelper.decode("", "");
    private ActivitySimpleCommonSaveBinding binding;

    /**
     * Package-private so ShareFileListener can read it; when null or empty, preview, save, share,
     * full-screen view and the report callback all return without acting.
     */
    String filePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySimpleCommonSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered before anything else so the title bar and bottom panel are offset for the
        // system bars as soon as insets are dispatched.
        setupInsetsListener();

        // Has to run before setupPreview, which returns at once if filePath is still unset.
        restoreFilePath(savedInstanceState, getIntent());

        setupViews();
        initPlaceholder();
        setupPreview();
        AnalyticsHelper.trackPage(this, StringFogHelper.decode("", ""));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persisting the path lets a recreated instance recover it through restoreFilePath, which
        // prefers this Bundle over the Intent.
        outState.putString(EXTRA_RESULT_PATH, filePath);
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        // The close dialog's other action is handled by NavigateHomeListener, which opens the main
        // screen.
        binding.btnHome.setOnClickListener(this::showExitDialog);
        binding.lyResult.setOnClickListener(this::onPreviewClicked);
        // Despite the method name, this shows the report dialog, and ShareFileListener sends the
        // current file by email from its other action.
        binding.btnReport.setOnClickListener(this::showDiscardDialog);
        binding.btnSave.setOnClickListener(this::onSaveClicked);
        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemSelected);
        // Each item's type later reaches shareToTarget as the share code chosen in its switch.
        shareAdapter.setItems(PhotoStyleConfig.getShareItems());
        shareAdapter.setClickEnabled(true);
        binding.shareRecyclerView.setAdapter(shareAdapter);
    }

    private void initPlaceholder() {
    }

    private void requestStoragePermission() {
        // requestEach emits one Permission result per requested permission, so with one permission
        // here handlePermissionResult runs once per request.
        new RxPermissions(this).requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe((Permission pe) -> {
                    handlePermissionResult(pe);
                }, (Throwable t) -> {
                    onPermissionError(t);
                });
    }


    /**
     * Granted leads straight to saving; a denial only shows a Snackbar, whose OK action depends on
     * whether Android will still show the system prompt.
     */
    private void handlePermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            saveToAlbum();
        } else {
            // Rationale is true after an ordinary denial, so OK asks again through
            // requestStoragePermission.
            if (permission.shouldShowRequestPermissionRationale) {
                Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                        .setAction(android.R.string.ok, this::retryPermissionRequest)
                        .show();
            } else {
                // Rationale false after a denial means the system prompt will no longer appear, so
                // OK sends the user to the app's settings screen instead.
                Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                        .setAction(android.R.string.ok, this::openAppSettings)
                        .show();
            }
        }
    }

    private static void onPermissionError(Throwable t) throws Exception {
    }

    private void retryPermissionRequest(View view) {
        requestStoragePermission();
    }

    private void openAppSettings(View view) {
        DeviceUtils.openAppSettings(this);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void showExitDialog(View view) {
        CommonDialogFragment.showImageCloseDialog(getSupportFragmentManager(), new NavigateHomeListener(this));
    }

    private void onPreviewClicked(View view) {
        if (TextUtils.isEmpty(filePath)) return;

        // The viewer is picked by file type, and lyResult is passed along as the source view for
        // the zoom screen.
        if (MediaStorage.isVideoFile(filePath)) {
            VideoZoomActivity.start(this, binding.lyResult, filePath);
        } else {
            PictureZoomActivity.start(this, binding.lyResult, filePath);
        }
    }

    private void showDiscardDialog(View view) {
        CommonDialogFragment.showReportDialog(getSupportFragmentManager(), new ShareFileListener(this));
    }

    private void onSaveClicked(View view) {
        checkPermissionAndSave();
    }

    private void checkPermissionAndSave() {
        try {
            // Writing to shared storage needs WRITE_EXTERNAL_STORAGE only up to API 29: on API 28
            // without the grant the request runs first, while on API 30 saveToAlbum runs directly.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && !new RxPermissions(this).isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // API 29 and below: ask for the permission first
                requestStoragePermission();
            } else {
                // Permission not needed or already granted
                saveToAlbum();
            }
        } catch (Exception e) {
            // Any exception here is only printed to the log; the user sees no message and nothing
            // is saved.
            e.printStackTrace();
        }
    }

    private void onShareItemSelected(ShareItemModel item) {
        shareFile(item.getType());
    }

    private void onVideoToggleClicked(View view) {
        if (binding.videoView.isPlaying()) {
            binding.videoView.pausePlayback();
        } else {
            binding.videoView.play();
        }
    }

    /**
     * A null uri or a code outside 10 to 15 falls through without sharing anything.
     */
    private void shareToTarget(Uri uri, int shareTo) {
        if (uri == null) return;
        switch (shareTo) {
            case 10:
                ShareUtils.shareImage(this, uri);
                break;
            case 11:
                ShareUtils.shareImageIfNotNull(this, uri, null, null);
                break;
            case 12:
                ShareUtils.shareImageWithText(this, uri, null, null);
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

    private void shareFile(int shareTo) {
        if (TextUtils.isEmpty(filePath)) return;
        // Uri.fromFile yields a file scheme Uri for the local path, which every share branch
        // receives unchanged.
        shareToTarget(Uri.fromFile(new File(filePath)), shareTo);
    }

    private void saveToAlbum() {
        if (TextUtils.isEmpty(filePath)) return;

        if (MediaStorage.isVideoFile(filePath)) {
            saveVideoAsync(filePath);
        } else {
            saveImageAsync(filePath);
        }
    }

    private void saveImageAsync(@NonNull String filePath) {
        showLoading();
        ThreadUtils.runOnIoThread(() -> {
            // Runs off the main thread; a null return from saveImageFromPath counts as failure,
            // and the result hops back to the UI thread because showing it touches views and
            // fragments.
            boolean success = MediaStorage.saveImageFromPath(SimpleCommonSaveActivity.this, filePath) != null;
            runOnUiThread(() -> showSaveResult(success));
        });
    }

    private void saveVideoAsync(@NonNull String filePath) {
        showLoading();
        ThreadUtils.runOnIoThread(() -> {
            // The video path reports success as a boolean directly and ends in showFileSaveResult
            // rather than showSaveResult.
            boolean success = MediaStorage.addVideoToGallery(SimpleCommonSaveActivity.this, new File(filePath));
            runOnUiThread(() -> showFileSaveResult(success));
        });
    }

    private void showSaveResult(boolean success) {
        // The IO work can finish after the user has left, so a destroyed or finishing activity
        // skips touching views and the fragment manager.
        if (isDestroyed() || isFinishing()) return;
        hideLoading();
        if (success) {
            SaveSuccessDialogFragment.show(getSupportFragmentManager());
            showSaveSuccess();
            // After a successful save the save button switches to the completed icon and the
            // saved-to-album label.
            binding.ivSave.setImageResource(R.drawable.ic_complete_b);
            binding.tvSave.setText(R.string.saved_to_album_);

        } else {
            Toast.makeText(this, StringFogHelper.decode("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void showFileSaveResult(boolean success) {
        // Same steps as showSaveResult for the video path; a change to one usually belongs in
        // both.
        if (isDestroyed() || isFinishing()) return;
        hideLoading();
        if (success) {
            SaveSuccessDialogFragment.show(getSupportFragmentManager());
            showSaveSuccess();
            binding.ivSave.setImageResource(R.drawable.ic_complete_b);
            binding.tvSave.setText(R.string.saved_to_album_);

        } else {
            Toast.makeText(this, StringFogHelper.decode("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void showSaveSuccess() {
        // short delay to show five rate dialog
        if (!SettingsManager.ChanceStore.isFlagA(this)) {
            ThreadUtils.runOnMainDelayed(this::showFiveRateTip, 1500L);
        } else {
            ThreadUtils.runOnMainDelayed(this::trackEvent, 200L);
        }
    }

    private void showFiveRateTip() {
        FiveRateTipDialogFragment.show(getSupportFragmentManager());
    }

    private void trackEvent() {
        AnalyticsHelper.trackPage(this, StringFogHelper.decode("", ""));
    }

    private void setupPreview() {
        // Called once from onCreate; a missing path leaves both viewers in their layout defaults.
        if (isDestroyed() || isFinishing() || TextUtils.isEmpty(filePath)) return;

        float aspectRatio;
        if (MediaStorage.isVideoFile(filePath)) {
            binding.photoView.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoControlView.setVisibility(View.VISIBLE);
            // The control view is bound to the player before the video starts, and tapping it
            // toggles play and pause through onVideoToggleClicked.
            binding.videoControlView.setupVideoView(binding.videoView);
            binding.videoControlView.setOnClickListener(this::onVideoToggleClicked);
            binding.videoView.setVideoUri(filePath);
            binding.videoView.play();
            aspectRatio = MediaUtils.getVideoRatio(filePath);
        } else {
            binding.photoView.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoControlView.setVisibility(View.GONE);
            // IMMEDIATE priority and a dark placeholder keep the preview area filled while Glide
            // decodes the file.
            Glide.with(this).load(filePath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.photoView);
            aspectRatio = MediaUtils.getImageRatio(filePath);
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.lyResult.getLayoutParams();
        // Locale.US keeps any decimal separator a dot whatever the device language; the string
        // becomes lyResult's ConstraintLayout dimensionRatio, so the preview box takes the media's
        // own proportions.
        layoutParams.dimensionRatio = String.format(Locale.US, StringFogHelper.decode("", ""), aspectRatio);
        binding.lyResult.setLayoutParams(layoutParams);
    }

    private void restoreFilePath(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state wins because it reflects this instance's last path; if both sources are
        // null, filePath stays null and the screen shows nothing actionable.
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString(EXTRA_RESULT_PATH);
        } else if (intent != null) {
            filePath = intent.getStringExtra(EXTRA_RESULT_PATH);
        }
    }

    private void setupInsetsListener() {
        binding.rootView.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }


    /**
     * The title bar's top margin takes the status-bar inset and the bottom panel's padding takes
     * the navigation-bar inset; the insets are returned unchanged.
     */
    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.lyTitle.getLayoutParams();
        layoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(layoutParams);

        binding.lyBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    /**
     * Callers pass the result path here; it travels as the EXTRA_RESULT_PATH extra that
     * restoreFilePath reads on first creation.
     */
    public static void start(Context context, String filePath) {
        Intent intent = new Intent(context, SimpleCommonSaveActivity.class);
        intent.putExtra(SimpleCommonSaveActivity.EXTRA_RESULT_PATH, filePath);
        context.startActivity(intent);
    }
}
