/*
 * Shows one finished generation result full screen, either as an image loaded with Glide or as a
 * video with a play/pause toggle, and lets the user save or delete it. The record arrives as a
 * Parcelable extra and is written back in onSaveInstanceState, so a recreated activity reads it
 * from the saved bundle instead of the intent. It is kept in the package-visible taskRecord field,
 * which DeleteDetailCallback reads when deletion is confirmed.
 */
package com.ai.photoart.fx.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.databinding.ActivityArtGalleryDetailBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.SimplePhotoSaveActivity;
import com.ai.photoart.fx.ui.photo.SimpleCommonSaveActivity;
import com.ai.photoart.fx.StringFogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.Locale;

public class ArtGalleryDetailActivity extends BaseActivity {

    private ActivityArtGalleryDetailBinding binding;

    /**
     * The same key serves the launch extra and the saved-state bundle, so restoreRecord reads
     * either one with it.
     */
    public static final String EXTRA_TASK_RECORD = StringFogHelper.decode("", "");

    public static void start(Context context, GenerateTaskRecord record) {
        Intent intent = new Intent(context, ArtGalleryDetailActivity.class);
        intent.putExtra(EXTRA_TASK_RECORD, record);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Block screenshots and screen recording of the result
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        binding = ActivityArtGalleryDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The record must be restored before showResult and markBusinessFlag, because both
        // dereference taskRecord.
        restoreRecord(savedInstanceState, getIntent());
        initListeners();

        showResult();
        // Marks this task id in SettingsManager after its result is shown. This runs on every
        // creation, including after recreation.
        SettingsManager.getInstance().markBusinessFlag(this, taskRecord.getTaskId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.trackPage(this, pageKey);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_TASK_RECORD, taskRecord);
    }

    private static final String pageKey = StringFogHelper.decode("", "");
    GenerateTaskRecord taskRecord;

    private void initListeners() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);
        binding.btnDelete.setOnClickListener(this::onDeleteClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * An empty result path makes this do nothing. Videos go to the generic save screen. Images go
     * to the photo save screen with a flag that is true when the business type differs from the
     * compared value.
     */
    private void onSaveClick(View view) {
        final String resultPath = taskRecord.getResultPath();
        if (TextUtils.isEmpty(resultPath)) {
            return;
        }

        if (MediaStorage.isVideoFile(resultPath)) {
            SimpleCommonSaveActivity.start(this, resultPath);
        } else {
            SimplePhotoSaveActivity.start(this, resultPath,
                    !StringFogHelper.decode("", "").equals(taskRecord.getBusinessType()));
        }
    }

    private void onDeleteClick(View view) {
        CommonDialogFragment.showDeleteHistoryDialog(getSupportFragmentManager(), new DeleteDetailCallback(this));
    }

    private void showResult() {
        final String resultPath = taskRecord.getResultPath();
        // Returns before touching any view when the activity is going away or there is no result,
        // which leaves the layout's default ratio in place.
        if (isDestroyed() || isFinishing() || TextUtils.isEmpty(resultPath)) {
            return;
        }

        float ratio;
        if (MediaStorage.isVideoFile(resultPath)) {
            binding.photoView.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoControlView.setVisibility(View.VISIBLE);

            binding.videoControlView.setupVideoView(binding.videoView);
            binding.videoControlView.setOnClickListener(this::onPlayToggleClick);

            binding.videoView.setVideoUri(resultPath);
            binding.videoView.play();

            ratio = MediaUtils.getVideoRatio(resultPath);
        } else {
            binding.photoView.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoControlView.setVisibility(View.GONE);

            Glide.with(this)
                    .load(resultPath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.photoView);

            ratio = MediaUtils.getImageRatio(resultPath);
        }

        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) binding.lyResult.getLayoutParams();
        // Locale.US keeps a dot as the decimal separator in the ratio string that ConstraintLayout
        // parses. A comma produced by some device locales would not read as the intended ratio.
        layoutParams.dimensionRatio = String.format(Locale.US, StringFogHelper.decode("", ""), ratio);
        binding.lyResult.setLayoutParams(layoutParams);
    }

    /**
     * Only wired to the control view when the result is a video.
     */
    private void onPlayToggleClick(View view) {
        if (binding.videoView.isPlaying()) {
            binding.videoView.pausePlayback();
        } else {
            binding.videoView.play();
        }
    }

    /**
     * A saved bundle takes priority over the intent. If both are null, or the extra is absent,
     * taskRecord stays null.
     */
    private void restoreRecord(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            taskRecord = savedInstanceState.getParcelable(EXTRA_TASK_RECORD);
        } else {
            if (intent != null) {
                taskRecord = intent.getParcelableExtra(EXTRA_TASK_RECORD);
            }
        }
    }

}
