/*
 * A waiting screen for one generation task. The task arguments arrive as intent extras,
 * restoreState copies them into fields, and onSaveInstanceState writes them back, so a recreated
 * activity reads its saved bundle instead of the intent. After the previews load, a
 * VideoCoupleGenerateViewModel observes the task id and delivers task records. A record with a
 * result path opens the save page, one with an error shows a failure dialog, and a null record
 * shows an error toast; each of these ends by finishing the activity, as does waiting in the
 * background.
 */
package com.ai.photoart.fx.ui.text2video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ActivityTextToVideoGenerateBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.gallery.ArtGalleryActivity;
import com.ai.photoart.fx.ui.photo.SimpleCommonSaveActivity;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleGenerateViewModel;
import com.bumptech.glide.Glide;

import java.util.Locale;

/**
 * Waits for a text/image-to-video task created by {@link TextToVideoUploadActivity}; the user may leave it
 * running in the background (results are kept in the art gallery). A finished video opens the save page.
 */
public class TextToVideoGenerateActivity extends BaseActivity {

    /**
     * These keys are shared by the launch intent and the saved-state bundle, so restoreState can
     * read from either source.
     */
    public static final String EXTRA_TASK_ID = "extra_task_id";
    public static final String EXTRA_PHOTO_STYLE = "extra_photo_style";
    public static final String EXTRA_IMAGE_URL = "extra_image_url";
    public static final String EXTRA_PROMPT = "extra_prompt";
    public static final String EXTRA_ASPECT_RATIO = "extra_aspect_ratio";
    public static final String EXTRA_RESOLUTION = "extra_resolution";
    public static final String EXTRA_DURATION = "extra_duration";

    private ActivityTextToVideoGenerateBinding binding;
    private VideoCoupleGenerateViewModel viewModel;

    private String taskId;
    private PhotoStyle photoStyle;
    private String imageUrl;
    private String prompt;
    private String aspectRatio;
    private String resolution;
    private int duration;

    /**
     * No new-task flag is added here, so the caller should pass an activity context.
     */
    public static void start(Context context, String taskId, PhotoStyle photoStyle, String imageUrl, String prompt,
                             String aspectRatio, String resolution, int duration) {
        Intent intent = new Intent(context, TextToVideoGenerateActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        intent.putExtra(EXTRA_PROMPT, prompt);
        intent.putExtra(EXTRA_ASPECT_RATIO, aspectRatio);
        intent.putExtra(EXTRA_RESOLUTION, resolution);
        intent.putExtra(EXTRA_DURATION, duration);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTextToVideoGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The saved bundle takes priority over the intent extras. With neither, every field keeps
        // its default and the task id stays null.
        restoreState(savedInstanceState != null ? savedInstanceState : getIntent().getExtras());
        setupViews();
        loadPreview();
        observeViewModel();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_TASK_ID, taskId);
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
        outState.putString(EXTRA_IMAGE_URL, imageUrl);
        outState.putString(EXTRA_PROMPT, prompt);
        outState.putString(EXTRA_ASPECT_RATIO, aspectRatio);
        outState.putString(EXTRA_RESOLUTION, resolution);
        outState.putInt(EXTRA_DURATION, duration);
    }

    /**
     * Missing keys read as null, or as 0 for the duration.
     */
    private void restoreState(@Nullable Bundle state) {
        if (state == null) {
            return;
        }
        taskId = state.getString(EXTRA_TASK_ID);
        photoStyle = state.getParcelable(EXTRA_PHOTO_STYLE);
        imageUrl = state.getString(EXTRA_IMAGE_URL);
        prompt = state.getString(EXTRA_PROMPT);
        aspectRatio = state.getString(EXTRA_ASPECT_RATIO);
        resolution = state.getString(EXTRA_RESOLUTION);
        duration = state.getInt(EXTRA_DURATION);
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(v -> onBackPressed());
        // The color is masked with 0xffffff to drop the alpha byte and keep only RGB; for example,
        // 0xFFFFC107 becomes 0xFFC107. That value and the gallery label fill the format, the
        // result fills the tip string, and Html.fromHtml renders any markup in it.
        binding.tvTips.setText(Html.fromHtml(getString(R.string.find_your_creations_in_sth_later,
                String.format(Locale.getDefault(), StringFogHelper.decode("", ""),
                        getColor(R.color.color_dark_yellow) & 0xffffff, getString(R.string.art_gallery)))));
        binding.btnWaitInBackground.setOnClickListener(this::onWaitInBackgroundClicked);
    }

    private void loadPreview() {
        // Each preview is hidden when it has nothing to load, so no empty image slot is left.
        if (!TextUtils.isEmpty(imageUrl)) {
            binding.ivImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(imageUrl).into(binding.ivImage);
        } else {
            binding.ivImage.setVisibility(View.GONE);
        }
        if (photoStyle != null && !TextUtils.isEmpty(photoStyle.getPreviewListPic())) {
            binding.ivStyle.setVisibility(View.VISIBLE);
            Glide.with(this).load(photoStyle.getPreviewListPic()).into(binding.ivStyle);
        } else {
            binding.ivStyle.setVisibility(View.GONE);
        }
    }

    private void observeViewModel() {
        // The view model comes from this activity's ViewModelProvider, so a configuration change
        // gets the same instance back. The observer is registered before observeTask starts
        // tracking the task id.
        viewModel = new ViewModelProvider(this).get(VideoCoupleGenerateViewModel.class);
        viewModel.getRecordLiveData().observe(this, this::onTaskRecord);
        viewModel.observeTask(taskId);
    }

    private void onTaskRecord(@Nullable GenerateTaskRecord record) {
        // A null record is treated as a lost task: a short error toast, then the screen closes.
        if (record == null) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A result path takes priority over an error. A record with neither changes nothing on
        // screen.
        if (!TextUtils.isEmpty(record.getResultPath())) {
            SimpleCommonSaveActivity.start(this, record.getResultPath());
            finish();
        } else if (!TextUtils.isEmpty(record.getResultError())) {
            // The activity stays open under the dialog and finishes only when the dialog is
            // dismissed.
            CommonDialogFragment.showCustomDialog(getSupportFragmentManager(),
                    R.string.result_failed_title, R.string.result_failed_desc, R.string.ok,
                    new CommonDialogFragment.CommonDialogCallback() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });
        }
    }

    /**
     * Nothing here stops the task; the gallery opens and this screen closes.
     */
    private void onWaitInBackgroundClicked(View view) {
        ArtGalleryActivity.start(this);
        finish();
    }
}
