/*
 * Shows one finished record's result file as a photo or as a playing video, with save, share,
 * report, full-screen zoom, back and home actions. The record arrives as a Parcelable extra under
 * EXTRA_RECORD; saved state takes priority when present, and the record is written back on each
 * state save. A path containing a fixed string from StringFogHelper counts as video in preview,
 * zoom and save. Saving checks storage permission, writes on an IO thread, then returns to the UI
 * thread to show a success dialog followed by a rate prompt or an analytics event.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityGenerateRecordSaveBinding;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class GenerateRecordSaveActivity extends BaseActivity {

    private static final String TAG = StringFogHelper.decode("", "");

    /**
     * One key serves both the launch intent extra and the saved-state bundle.
     */
    public static final String EXTRA_RECORD = StringFogHelper.decode("", "");

    private ActivityGenerateRecordSaveBinding binding;
    /**
     * Package-private so ShareConfirmListener can read the current record when the report dialog's
     * action fires.
     */
    CustomGenerateRecord record;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGenerateRecordSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The record has to be restored before setupPreview, which returns early if it is null.
        restoreRecord(savedInstanceState, getIntent());
        setupListeners();
        initState();
        setupPreview();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the record across recreation, where restoreRecord reads it before falling back to
        // the intent.
        outState.putParcelable(EXTRA_RECORD, record);
    }

    @Override
    public void onBackPressed() {
        exitPage(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.trackPage(this, StringFogHelper.decode("", ""));
    }

    public static void start(Context context, CustomGenerateRecord record) {
        Intent intent = new Intent(context, GenerateRecordSaveActivity.class);
        intent.putExtra(EXTRA_RECORD, record);
        context.startActivity(intent);
    }

    private void initState() {
    }

    private void setupListeners() {
        binding.btnBack.setOnClickListener(this::onCloseClick);
        binding.btnHome.setOnClickListener(this::onHomeClick);
        binding.lyResult.setOnClickListener(this::onPreviewClick);
        binding.btnReport.setOnClickListener(this::onShareDialogClick);

        ShareAdapter adapter = new ShareAdapter();
        adapter.setOnItemClickListener(this::onShareItemClick);
        ArrayList<ShareItemModel> modelList = PhotoStyleConfig.getShareItems();
        // A save entry of type 20 goes in front of the configured share items; onShareItemClick
        // sends type 20 to saving instead of sharing.
        modelList.add(0, new ShareItemModel(20, R.string.action_save, R.drawable.ic_share_save));
        adapter.setItems(modelList);
        adapter.setClickEnabled(true);
        binding.shareRecyclerView.setAdapter(adapter);
    }

    private void restoreRecord(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // When neither a bundle nor an intent is given, record stays null and every action that
        // needs it returns early.
        if (savedInstanceState != null) {
            record = savedInstanceState.getParcelable(EXTRA_RECORD);
        } else if (intent != null) {
            record = intent.getParcelableExtra(EXTRA_RECORD);
        }
    }

    private void setupPreview() {

        if (isDestroyed() || isFinishing()) {
            return;
        }

        if (record == null || TextUtils.isEmpty(record.getResultFilePath())) {
            return;
        }

        float ratio;
        String resultFilePath = record.getResultFilePath();
        // The same path test picks video or image here, in onPreviewClick and in saveToAlbum.
        if (resultFilePath.contains(StringFogHelper.decode("", ""))) {
            binding.photoView.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoControlView.setVisibility(View.VISIBLE);
            binding.videoControlView.setupVideoView(binding.videoView);

            binding.videoControlView.setOnClickListener(this::onPlayPauseClick);

            binding.videoView.setVideoUri(resultFilePath);
            binding.videoView.play();
            ratio = MediaUtils.getVideoRatio(resultFilePath);
        } else {
            binding.photoView.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoControlView.setVisibility(View.GONE);
            Glide.with(this)
                    .load(resultFilePath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.photoView);
            ratio = MediaUtils.getImageRatio(resultFilePath);
        }

        // Size the preview card to the media's aspect ratio
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.lyResult.getLayoutParams();
        // Locale.US keeps the formatted ratio independent of the device locale.
        layoutParams.dimensionRatio = String.format(Locale.US, StringFogHelper.decode("", ""), ratio);
        binding.lyResult.setLayoutParams(layoutParams);
    }

    private void onCloseClick(View view) {
        exitPage(false);
    }

    private void exitPage(boolean toHome) {
        if (toHome) {
            // Going home starts MainActivity through startFrom and does not call finish here.
            MainActivity.startFrom(this);
        } else {
            finish();
        }
    }

    private void onHomeClick(View view) {
        exitPage(true);
    }

    private void onPreviewClick(View view) {
        if (record == null || TextUtils.isEmpty(record.getResultFilePath())) {
            return;
        }

        String resultFilePath = record.getResultFilePath();
        if (resultFilePath.contains(StringFogHelper.decode("", ""))) {
            VideoZoomActivity.start(this, binding.lyResult, resultFilePath);
        } else {
            PictureZoomActivity.start(this, binding.lyResult, resultFilePath);
        }
    }

    private void onPlayPauseClick(View view) {
        if (binding.videoView.isPlaying()) {
            binding.videoView.pausePlayback();
        } else {
            binding.videoView.play();
        }
    }

    private void onShareDialogClick(View view) {
        CommonDialogFragment.showReportDialog(getSupportFragmentManager(), new ShareConfirmListener(this));
    }

    private void onShareItemClick(ShareItemModel item) {

        int type = item.getType();
        if (type == 20) {
            checkPermissionAndSave();
        } else {
            shareRecord(type);
        }
    }

    private void checkPermissionAndSave() {

        // Any exception from the permission check is printed and dropped, and nothing is saved in
        // that case.
        try {
            // Storage permission is only needed up to Android 10
            if (Build.VERSION.SDK_INT > 29 || new com.tbruyelle.rxpermissions2.RxPermissions(this)
                    .isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == true) {
                saveToAlbum();
            } else {
                requestPermission();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPermission() {
        // requestEach emits one Permission result for each requested permission, here only the
        // storage permission.
        new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult, GenerateRecordSaveActivity::ignoreError);
    }

    /**
     * Three outcomes: granted saves at once, a denial with rationale offers a retry, and any other
     * denial offers the app settings page.
     */
    private void onPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            saveToAlbum();
        } else if (permission.shouldShowRequestPermissionRationale) {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::retryPermission).show();
        } else {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::openAppSettings).show();
        }
    }

    /**
     * Errors from the permission request are swallowed, so no result callback runs.
     */
    private static void ignoreError(Throwable error) throws Exception {
    }

    private void retryPermission(View view) {
        requestPermission();
    }

    private void openAppSettings(View view) {
        DeviceUtils.openAppSettings(this);
    }

    private void saveToAlbum() {

        if (record == null || TextUtils.isEmpty(record.getResultFilePath())) {
            return;
        }

        String resultPath = record.getResultFilePath();
        if (resultPath.contains(StringFogHelper.decode("", ""))) {
            saveVideoAsync(resultPath);
        } else {
            saveImageAsync(resultPath);
        }
    }

    private void saveImageAsync(@NonNull String resultPath) {
        // The loading view shown here is hidden in onImageSaved after the IO work returns.
        showLoading();
        ThreadUtils.runOnIoThread(() -> {
            saveImageToAlbum(resultPath);
        });
    }

    private void saveImageToAlbum(@NonNull String path) {

        boolean result;
        // Success is judged only by saveImageFromPath returning a non-null value.
        result = MediaStorage.saveImageFromPath(this, path) != null;

        // Dialogs and toasts must run on the UI thread, so the result is posted back there.
        runOnUiThread(() -> {
            onImageSaved(result);
        });
    }

    private void onImageSaved(boolean result) {
        // The activity may have closed while the file was being saved on the IO thread.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        hideLoading();
        if (result) {
            SaveSuccessDialogFragment.show(getSupportFragmentManager());

            showSaveSuccess();
        } else {
            Toast.makeText(this, StringFogHelper.decode("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void saveVideoAsync(@NonNull String resultPath) {
        showLoading();
        ThreadUtils.runOnIoThread(() -> {
            saveVideoToAlbum(resultPath);
        });
    }

    private void saveVideoToAlbum(@NonNull String path) {

        boolean result;
        // Unlike the image path, the video save reports success directly as a boolean.
        result = MediaStorage.addVideoToGallery(this, new File(path));

        runOnUiThread(() -> {
            onVideoSaved(result);
        });
    }

    private void onVideoSaved(boolean result) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        hideLoading();
        if (result) {
            SaveSuccessDialogFragment.show(getSupportFragmentManager());
            showSaveSuccess();
        } else {
            Toast.makeText(this, StringFogHelper.decode("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void shareRecord(int type) {
        if (record == null || TextUtils.isEmpty(record.getResultFilePath())) {
            return;
        }
        String resultFilePath = record.getResultFilePath();
        // Shares a file Uri built straight from the stored result path.
        shareToApp(Uri.fromFile(new File(resultFilePath)), type);
    }

    private void shareToApp(Uri resultUri, int type) {
        if (resultUri == null) {
            return;
        }
        // Types 10 to 15 each pick one ShareUtils call; any other type, including the save type
        // 20, shares nothing.
        switch (type) {
            case 11:
                ShareUtils.shareImageWithText(this, resultUri, null, null);
                break;
            case 12:
                ShareUtils.shareImageIfNotNull(this, resultUri, null, null);
                break;
            case 13:
                ShareUtils.shareFileWithText(this, resultUri, null, null);
                break;
            case 14:
                ShareUtils.shareImageToTarget(this, resultUri, null, null);
                break;
            case 15:
                ShareUtils.shareImageToTargetApp(this, resultUri, null, null);
                break;
            case 10:
                ShareUtils.shareImage(this, resultUri);
                break;
        }
    }

    private void showSaveSuccess() {

        // When the flag is not set the rate prompt opens after 1500 ms; otherwise only an
        // analytics page event is sent after 200 ms.
        if (!SettingsManager.ChanceStore.isFlagA(this)) {
            ThreadUtils.runOnMainDelayed(this::showRateTip, 1500);
        } else {
            ThreadUtils.runOnMainDelayed(this::trackRateEvent, 200);
        }
    }

    private void showRateTip() {
        FiveRateTipDialogFragment.show(getSupportFragmentManager());
    }

    private void trackRateEvent() {
        AnalyticsHelper.trackPage(this, StringFogHelper.decode("", ""));
    }
}
