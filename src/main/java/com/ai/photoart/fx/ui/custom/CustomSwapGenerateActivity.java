/*
 * Waiting screen for one generation task. It reads the task id, face image path and body template
 * from saved state or from the launching Intent, then observes that task's record through
 * VideoCoupleGenerateViewModel and reacts to each change. A pending record only updates the
 * preview and the loading text. A finished record hands its result to CustomSwapSaveActivity and
 * closes this screen, and any other outcome shows a failure dialog whose callback deletes the
 * record. onCreate must restore state before the view model starts observing, because observeTask
 * uses taskId.
 */
package com.ai.photoart.fx.ui.custom;

import com.ai.photoart.fx.ui.gallery.ArtGalleryActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.databinding.ActivityCustomSwapGenerateBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleGenerateViewModel;
import com.ai.photoart.fx.StringFogHelper;
import com.bumptech.glide.Glide;

import com.ai.photoart.fx.common.ActivityStateTracker;

import java.util.Locale;

public class CustomSwapGenerateActivity extends BaseActivity {

    private static final String TAG = StringFogHelper.decode("", "");

    /**
     * The same keys serve as Intent extras in start and as saved-state keys, so restoreState can
     * read either source the same way.
     */
    public static final String EXTRA_TASK_ID = StringFogHelper.decode("", "");
    public static final String EXTRA_FACE_IMAGE_PATH = StringFogHelper.decode("", "") + 1;
    public static final String EXTRA_BODY_TEMPLATE = StringFogHelper.decode("", "") + 2;

    private ActivityCustomSwapGenerateBinding binding;
    private VideoCoupleGenerateViewModel viewModel;
    private String taskId;
    private String faceImagePath;
    private CustomTemplateRecord bodyTemplate;

    /**
     * Requires taskId to be restored already, since observeTask is called with it right after the
     * observer is registered.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(VideoCoupleGenerateViewModel.class);
        viewModel.getRecordLiveData()
                .observe(this, this::onTaskRecordChanged);

        viewModel.observeTask(taskId);
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);

        String youCanLeave = getString(R.string.you_can_leave_to_create_more);
        String artGallerySpan =
                getString(
                        R.string.find_your_creations_in_sth_later,
                        String.format(
                                Locale.getDefault(),
                                StringFogHelper.decode("", ""),
                                getColor(R.color.color_dark_yellow) & 0x00FFFFFF,
                                getString(R.string.art_gallery)
                        ));
        String tips =
                String.format(
                        Locale.getDefault(),
                        StringFogHelper.decode("", ""),
                        youCanLeave,
                        artGallerySpan
                );
        // Html.fromHtml turns the markup built from the format strings into styled text.
        binding.tvTips.setText(Html.fromHtml(tips));
        // The wait-in-background button opens the art gallery without finishing this screen.
        binding.btnWaitInBackground.setOnClickListener(this::onGalleryClick);
    }

    private void onTaskRecordChanged(GenerateTaskRecord record) {
        // With a null record there is nothing to show, so the screen reports an error and closes.
        if (null == record) {
            Toast.makeText(CustomSwapGenerateActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The preview refreshes on every change, before the status decides what happens next.
        showPreview(record);

        // A record with this status but no result path yet is still in progress. The screen stays
        // open, and one specific error value only switches the loading label to the downloading
        // text.
        if (StringFogHelper.decode("", "").equals(record.getTaskStatus()) && TextUtils.isEmpty(record.getResultPath())) {
            if (StringFogHelper.decode("", "").equals(record.getResultError())) {
                binding.tvLoading.setText(R.string.downloading_);
            }
            return;
        }

        // Only records not caught by the check above reach this point. This status opens the save
        // screen with the result path plus the original face and template, then finishes so back
        // does not return to the waiting screen.
        if (StringFogHelper.decode("", "").equals(record.getTaskStatus())) {
            CustomSwapSaveActivity.startWithTemplate(this, record.getResultPath(),
                    faceImagePath, bodyTemplate);
            finish();
            return;
        }

        // Every other status counts as a failure. Two known error values pick dedicated messages,
        // and anything else, including a null error, falls back to the generic pair.
        int titleId;
        int descId;
        String resultError = record.getResultError();
        if (StringFogHelper.decode("", "").equals(resultError)) {
            titleId = R.string.result_prohibited_content_title;
            descId = R.string.result_prohibited_content_desc;
        } else if (StringFogHelper.decode("", "").equals(resultError)) {
            titleId = R.string.result_no_face_detected_title;
            descId = R.string.result_no_face_detected_desc;
        } else {
            titleId = R.string.result_failed_title;
            descId = R.string.result_failed_desc;
        }

        // When the dialog's callback fires, the listener deletes the failed record and closes this
        // activity.
        CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), titleId, descId, R.string.ok, new DeleteRecordListener(this, record));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onGalleryClick(View v) {
        ArtGalleryActivity.start(this);
    }

    private void loadFaceImage() {
        // Glide.with rejects a destroyed activity, so loading is skipped once the screen is going
        // away.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Glide.with(this)
                .load(faceImagePath)
                .into(binding.ivFace);
    }

    private void showPreview(GenerateTaskRecord taskRecord) {
        // Without a preview path, the container keeps its current size and content.
        if (null == taskRecord || TextUtils.isEmpty(taskRecord.getPreviewPath())) {
            return;
        }

        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) binding.videoContainer.getLayoutParams();
        float imgRatio = MediaUtils.getMediaRatio(taskRecord.getPreviewPath());
        // The preview's aspect ratio becomes the container's ConstraintLayout dimensionRatio. It
        // is formatted with Locale.US so the decimal separator is always a dot.
        layoutParams.dimensionRatio = String.format(Locale.US, StringFogHelper.decode("", ""), imgRatio);
        binding.videoContainer.setLayoutParams(layoutParams);

        Glide.with(this)
                .load(taskRecord.getPreviewPath())
                .frame(0L)
                .into(binding.videoView);
    }

    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // After recreation, saved state takes precedence over the Intent; if neither is present,
        // all three fields stay null.
        if (null != savedInstanceState) {
            taskId = savedInstanceState.getString(EXTRA_TASK_ID);
            faceImagePath = savedInstanceState.getString(EXTRA_FACE_IMAGE_PATH);
            bodyTemplate = savedInstanceState.getParcelable(EXTRA_BODY_TEMPLATE);
        } else if (null != intent) {
            taskId = intent.getStringExtra(EXTRA_TASK_ID);
            faceImagePath = intent.getStringExtra(EXTRA_FACE_IMAGE_PATH);
            bodyTemplate = intent.getParcelableExtra(EXTRA_BODY_TEMPLATE);
        }
    }

    /**
     * Public entry point; the template travels as a Parcelable extra that restoreState reads back.
     */
    public static void start(Context context, String taskId, String faceImagePath, CustomTemplateRecord bodyTemplate) {
        Intent intent = new Intent(context, CustomSwapGenerateActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_FACE_IMAGE_PATH, faceImagePath);
        intent.putExtra(EXTRA_BODY_TEMPLATE, bodyTemplate);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCustomSwapGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters here: initViewModel needs the restored taskId, and loadFaceImage needs the
        // restored path.
        restoreState(savedInstanceState, getIntent());
        initViews();
        initViewModel();
        loadFaceImage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityStateTracker.getInstance().onPagePause(-2);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same three keys that restoreState reads first, so the task, face and template
        // survive activity recreation.
        outState.putString(EXTRA_TASK_ID, taskId);
        outState.putString(EXTRA_FACE_IMAGE_PATH, faceImagePath);
        outState.putParcelable(EXTRA_BODY_TEMPLATE, bodyTemplate);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityStateTracker.getInstance().onPageStart(-2);
    }
}
