/*
 * Screen shown while a two-face photo-to-video task runs. It reads the task id, style and both
 * face image paths from the saved state or the launching Intent, shows the faces and the style's
 * preview, and observes the task's GenerateTaskRecord through VideoCoupleGenerateViewModel. Each
 * record update either changes the loading text, opens PhotoToVideoSaveActivity and finishes, or
 * shows an error dialog driven by ResultDialogCallback. start and onSaveInstanceState write the
 * same four keys that restoreState reads, so they must stay in step. onStart and onPause report
 * page 15 to ActivityStateTracker.
 */
package com.ai.photoart.fx.ui.photo2video;

import com.ai.photoart.fx.ui.gallery.ArtGalleryActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.App;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ActivityPhotoToVideoGenerateBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleGenerateViewModel;
import com.ai.photoart.fx.StringFogHelper;
import com.bumptech.glide.Glide;

import com.ai.photoart.fx.common.ActivityStateTracker;

import java.util.Locale;

public class PhotoToVideoGenerateActivity extends BaseActivity {
    private static final String TAG = StringFogHelper.decode("", "");
    public static final String EXTRA_TASK_ID = StringFogHelper.decode("", "");
    /**
     * Each of these three keys appends a numeric suffix to its decoded prefix.
     */
    public static final String EXTRA_PHOTO_STYLE = StringFogHelper.decode("", "") + 1;

    public static final String EXTRA_LEFT_PATH = StringFogHelper.decode("", "") + 2;
    public static final String EXTRA_RIGHT_PATH = StringFogHelper.decode("", "") + 3;

    private ActivityPhotoToVideoGenerateBinding binding;

    private VideoCoupleGenerateViewModel viewModel;

    private String taskId;

    /**
     * Package-private so ResultDialogCallback can read the style's credit count.
     */
    PhotoStyle photoStyle;

    private String leftImagePath;

    private String rightImagePath;

    /**
     * Must run after restoreState because observeTask needs taskId; the observer is bound to this
     * activity's lifecycle.
     */
    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(VideoCoupleGenerateViewModel.class);
        viewModel.getRecordLiveData().observe(this, this::handleTaskRecord);
        viewModel.observeTask(taskId);
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        // Masking with 0xffffff drops the alpha byte before String.format uses the color, so
        // 0xFFFFC107 becomes 0xFFC107; the formatted text is then parsed as HTML.
        binding.tvTips.setText(Html.fromHtml(getString(R.string.find_your_creations_in_sth_later, String.format(Locale.getDefault(), StringFogHelper.decode("", ""), getColor(R.color.color_dark_yellow) & 0xffffff, getString(R.string.art_gallery)))));
        binding.btnWaitInBackground.setOnClickListener(this::onGalleryClicked);
    }

    /**
     * A null record closes the screen with an error toast.
     */
    private void handleTaskRecord(@Nullable GenerateTaskRecord record) {
        if (record == null) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // First decoded status with no result path: the task is still running. Only one decoded
        // error value switches the label to the downloading text, and other values leave the
        // screen unchanged.
        if (StringFogHelper.decode("", "").equals(record.getTaskStatus()) && TextUtils.isEmpty(record.getResultPath())) {
            if (StringFogHelper.decode("", "").equals(record.getResultError())) {
                binding.tvLoading.setText(R.string.downloading_);
            }
        } else if (StringFogHelper.decode("", "").equals(record.getTaskStatus())) {
            PhotoToVideoSaveActivity.start(this, record.getResultPath(), photoStyle, leftImagePath, rightImagePath);
            finish();
        } else {
            // Any other status maps resultError to one of three title and description pairs, with
            // the generic failure text as the fallback.
            int errorTitle, errorDesc;
            String resultError = record.getResultError();
            if (StringFogHelper.decode("", "").equals(resultError)) {
                errorTitle = R.string.result_prohibited_content_title;
                errorDesc = R.string.result_prohibited_content_desc;
            } else if (StringFogHelper.decode("", "").equals(resultError)) {
                errorTitle = R.string.result_no_face_detected_title;
                errorDesc = R.string.result_no_face_detected_desc;
            } else {
                errorTitle = R.string.result_failed_title;
                errorDesc = R.string.result_failed_desc;
            }
            // The callback gets the record so it can save it and charge credits when the dialog's
            // action runs.
            CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), errorTitle, errorDesc, R.string.ok, new ResultDialogCallback(this, record));
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onGalleryClicked(View view) {
        ArtGalleryActivity.start(this);
    }

    /**
     * Skipped when the activity is finishing or destroyed, because Glide refuses to start loads
     * for a destroyed activity.
     */
    private void loadImages() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Glide.with(this).load(leftImagePath).into(binding.ivFaceLeft);
        Glide.with(this).load(rightImagePath).into(binding.ivFaceRight);
    }

    /**
     * photoStyle must be non-null here. A preview video plays through the app's proxy cache server
     * with its cover set first; otherwise only the still preview picture is shown.
     */
    private void loadPreview() {
        if (photoStyle.getPreviewVideo() != null) {
            binding.videoView.setCoverImage(photoStyle.getPreviewVideoCover());
            binding.videoView.setVideoUri(App.getProxyCacheServer().getProxyUrl(photoStyle.getPreviewVideo()));
            binding.videoView.play();
        } else {
            binding.videoView.setCoverImage(photoStyle.getPreviewPic());
        }
    }

    /**
     * Saved state takes precedence over the Intent, so a recreated activity keeps the values from
     * onSaveInstanceState; with neither source, all four fields stay null.
     */
    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            taskId = savedInstanceState.getString(EXTRA_TASK_ID);
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
            leftImagePath = savedInstanceState.getString(EXTRA_LEFT_PATH);
            rightImagePath = savedInstanceState.getString(EXTRA_RIGHT_PATH);
        } else if (intent != null) {
            taskId = intent.getStringExtra(EXTRA_TASK_ID);
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            leftImagePath = intent.getStringExtra(EXTRA_LEFT_PATH);
            rightImagePath = intent.getStringExtra(EXTRA_RIGHT_PATH);
        }
    }

    /**
     * Puts the four extras under the keys that restoreState reads back.
     */
    public static void start(Context context, String taskId, PhotoStyle photoStyle, String leftImagePath, String rightImagePath) {
        Intent intent = new Intent(context, PhotoToVideoGenerateActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_LEFT_PATH, leftImagePath);
        intent.putExtra(EXTRA_RIGHT_PATH, rightImagePath);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoToVideoGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must come before observeViewModel, loadImages and loadPreview, which read taskId, the
        // two paths and photoStyle.
        restoreState(savedInstanceState, getIntent());
        setupViews();
        observeViewModel();

        loadImages();
        loadPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports page 15 as stopped on pause, paired with the start report in onStart.
        ActivityStateTracker.getInstance().onPageStop(15);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_TASK_ID, taskId);
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
        outState.putString(EXTRA_LEFT_PATH, leftImagePath);
        outState.putString(EXTRA_RIGHT_PATH, rightImagePath);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityStateTracker.getInstance().onPageStart(15);
    }
}
