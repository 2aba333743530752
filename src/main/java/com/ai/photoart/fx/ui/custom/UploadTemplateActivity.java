/*
 * Runs the upload-and-analysis screen for one media file: onCreate restores the file path and
 * optional record, asks the view model to upload them, starts a simulated progress timer and shows
 * the file's first frame as a preview. Each record the view model publishes drives the outcome: a
 * ready record opens the swap screen, a failed one shows an error dialog, and a null one offers a
 * retry that restarts both the upload and the timer. The timer only animates toward 95%. Its
 * wording switches from upload to analysis once the published record carries a body template id.
 * Back and error dialogs can delete the record and its file on an IO thread before closing.
 */
package com.ai.photoart.fx.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityUploadTemplateBinding;
import com.ai.photoart.fx.repository.TemplateRecordStore;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.custom.basic.RecordStateHelper;
import com.ai.photoart.fx.ui.custom.viewmodel.UploadTemplateViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.bumptech.glide.Glide;
import com.quametix.common.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 上传并分析模板页
 */
public class UploadTemplateActivity extends BaseActivity {

    private static final String TAG = StringFogHelper.decode("", "");

    public static final String EXTRA_FILE_PATH = StringFogHelper.decode("", "");
    /**
     * Key for the parcelable record in both the intent and the saved state; it is the decoded text
     * with the digit 1 appended.
     */
    public static final String EXTRA_TEMPLATE_RECORD = StringFogHelper.decode("", "") + 1;

    private ActivityUploadTemplateBinding binding;

    private UploadTemplateViewModel viewModel;

    /**
     * Subscription of the running progress timer; resetProgress disposes and clears it and
     * startUploadTimer replaces it, so only the latest timer updates the views.
     */
    private Disposable progressDisposable;

    /**
     * Inputs restored from saved state or the launch intent; templateRecord stays null when the
     * screen was launched with a file path only.
     */
    private String filePath;
    private CustomTemplateRecord templateRecord;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUploadTemplateBinding.inflateLayout(getLayoutInflater());
        setContentView(binding.getRoot());
        // Inputs must be read before setupViewModel, which passes filePath and templateRecord to
        // the upload, and before setupPreview, which needs filePath.
        readInputState(savedInstanceState, getIntent());
        setupClickListeners();
        setupViewModel();
        setupPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the timer here stops updateProgress from touching the views of a destroyed
        // activity.
        resetProgress();
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(this).get(UploadTemplateViewModel.class);
        // LiveData delivers records only while this activity is started, and handleRecordChange
        // decides whether the screen stays, retries or closes.
        viewModel.getResultLiveData().observe(this, this::handleRecordChange);
        viewModel.upload(StringFogHelper.decode("", ""), filePath, templateRecord);
        // The timer starts right after the request so the bar moves while the view model works.
        startUploadTimer();
    }

    private void resetProgress() {
        // Only a live subscription is disposed and nulled; an already disposed one stays in the
        // field until startUploadTimer overwrites it.
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
            progressDisposable = null;
        }

        if (binding != null) {
            // Returns the screen to its starting look: 0% text, empty bar, upload wording and a
            // hidden, disabled background button.
            binding.tvProgress.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""), 0.0f));
            binding.pbLoading.setProgress(0);
            binding.tvLoading.setText(getString(R.string.uploading_));
            binding.tvLoadingTips.setText(R.string.uploading_tips);
            binding.btnWaitInBackground.setEnabled(false);
            binding.btnWaitInBackground.setVisibility(View.INVISIBLE);
        }
    }

    private void setupClickListeners() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnWaitInBackground.setOnClickListener(this::onMainClicked);
    }

    private void handleRecordChange(@Nullable CustomTemplateRecord record) {
        Logger.debug(TAG, StringFogHelper.decode("", "") + record);
        // A null record means the upload produced nothing, so progress stops and a retry dialog is
        // shown instead of the error-type dialog.
        if (record == null) {
            resetProgress();
            showUploadFailedDialog();
            return;
        }

        // 1: ready, 2: failed
        switch (RecordStateHelper.getState(record)) {
            // States other than 1 and 2 take no action here, so the progress timer keeps running
            // until a later record arrives.
            case 1 -> {
                // The ready record is handed to the swap screen and this screen finishes, so Back
                // does not return here.
                CustomSwapUploadActivity.startWithTemplate(this, record);
                finish();
            }
            case 2 -> {
                resetProgress();
                showFailureDialog(record);
            }
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onMainClicked(View view) {
        MainActivity.startFrom(this);
    }

    /**
     * Called on the main thread for each timer tick: the tick over duration gives a 0–1 fraction,
     * eased by the interpolator and capped at 0.95 so the bar never looks complete before a
     * result. For example tick 500 of 1000 gives 0.5, which DecelerateInterpolator's default curve
     * 1-(1-t)² turns into 0.75, so the text shows 75 and the bar is set to 750.
     */
    private void updateProgress(int duration, DecelerateInterpolator decelerateInterpolator,
                                Long second) throws Exception {
        float time = second / (float) duration;
        float progress = decelerateInterpolator.getInterpolation(time);
        progress = Math.min(0.95f, progress);

        binding.tvProgress.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""), progress * 100));
        // The bar's max was set to this same duration (1000) in startUploadTimer, so progress *
        // duration maps the fraction onto the bar.
        binding.pbLoading.setProgress((int) (progress * duration));

        // The upload phase lasts until the published record has a non-empty body template id;
        // after that the wording switches to analysis.
        final boolean isUpload = viewModel.getResultLiveData().getValue() == null
                || TextUtils.isEmpty(viewModel.getResultLiveData().getValue().getBodyTemplateId());

        binding.tvLoading.setText(getString(isUpload ? R.string.uploading_ : R.string.ai_analysing_));

        // Leaving is allowed only during analysis and after the first tick, since tick 0 gives
        // progress 0.
        final boolean canLeave = !isUpload && progress > 0;

        if (canLeave) {
            binding.tvLoadingTips.setText(R.string.you_can_leave_to_create_more);
        } else {
            binding.tvLoadingTips.setText(isUpload ? R.string.uploading_tips : R.string.ai_analysing_tips);
        }

        binding.btnWaitInBackground.setEnabled(canLeave);
        binding.btnWaitInBackground.setVisibility(canLeave ? View.VISIBLE : View.INVISIBLE);
    }

    private void setupPreview() {
        // No preview for a null or empty path; otherwise the container's dimension ratio comes
        // from the media's own ratio so the frame keeps its proportions, and Glide loads the frame
        // at time 0.
        if (!TextUtils.isEmpty(filePath)) {
            final ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) binding.videoContainer.getLayoutParams();
            layoutParams.dimensionRatio = String.format(Locale.US, StringFogHelper.decode("", ""),
                    MediaUtils.getMediaRatio(filePath));
            binding.videoContainer.setLayoutParams(layoutParams);
            Glide.with(this)
                    .load(filePath)
                    .frame(0L)
                    .into(binding.videoView);
        }
    }

    private void readInputState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state wins over the intent so a recreated activity keeps the same file and record;
        // with neither, both fields stay null.
        if (savedInstanceState != null) {
            this.filePath = savedInstanceState.getString(EXTRA_FILE_PATH);
            this.templateRecord = savedInstanceState.getParcelable(EXTRA_TEMPLATE_RECORD);
        } else if (intent != null) {
            this.filePath = intent.getStringExtra(EXTRA_FILE_PATH);
            this.templateRecord = intent.getParcelableExtra(EXTRA_TEMPLATE_RECORD);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys readInputState reads back.
        outState.putString(EXTRA_FILE_PATH, filePath);
        outState.putParcelable(EXTRA_TEMPLATE_RECORD, templateRecord);
    }

    /**
     * Two specific detection errors get their own title and description; any other error,
     * including null, falls back to the generic failure text. Confirming deletes the record and
     * its file off the main thread and closes the screen.
     */
    private void showFailureDialog(@NonNull CustomTemplateRecord record) {
        final String errorType = record.getDetectTaskError();
        final int titleResId;
        final int descResId;
        if (StringFogHelper.decode("", "").equals(errorType)) {
            titleResId = R.string.result_prohibited_content_title;
            descResId = R.string.result_prohibited_content_desc;
        } else if (StringFogHelper.decode("", "").equals(errorType)) {
            titleResId = R.string.result_no_face_detected_title;
            descResId = R.string.result_no_face_detected_desc;
        } else {
            titleResId = R.string.result_failed_title;
            descResId = R.string.result_failed_desc;
        }
        CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), titleResId, descResId, R.string.ok, new CommonDialogFragment.CommonDialogCallback() {
                    @Override
                    public void onOther() {
                        // deleteRecord is static and takes only the record, so the background task
                        // holds no reference to the finishing activity.
                        ThreadUtils.runOnIoThread(() -> deleteRecord(record));
                        UploadTemplateActivity.this.finish();
                    }
                });
    }

    /**
     * Removes the record from the store, then deletes the file at its path, skipping the file step
     * for a null or empty path; the result of File.delete is ignored.
     */
    private static void deleteRecord(CustomTemplateRecord record) {
        TemplateRecordStore.getInstance().delete(record);
        if (!TextUtils.isEmpty(record.getFilePath())) {
            File file = new File(record.getFilePath());
            file.delete();
        }
    }

    private void showUploadFailedDialog() {
        // Retry resends the same path and record and restarts the timer, which resets progress
        // first; cancel closes the screen.
        CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string.upload_failed_title, R.string.upload_failed_desc, R.string.retry, new CommonDialogFragment.CommonDialogCallback() {
                    @Override
                    public void onOther() {
                        viewModel.upload(StringFogHelper.decode("", ""),
                                filePath, templateRecord);
                        startUploadTimer();
                    }

                    @Override
                    public void onCancel() {
                        UploadTemplateActivity.this.finish();
                    }
                });
    }

    public static void launchWithRecord(Context context, CustomTemplateRecord record) {
        final Intent intent = new Intent(context, UploadTemplateActivity.class);
        // The record's own file path is sent alongside the record, so preview and upload use that
        // file.
        intent.putExtra(EXTRA_FILE_PATH, record.getFilePath());
        intent.putExtra(EXTRA_TEMPLATE_RECORD, record);
        context.startActivity(intent);
    }

    /**
     * Only the path is passed, so templateRecord is null in the started activity unless restored
     * from saved state.
     */
    public static void launchWithFilePath(Context context, String filePath) {
        final Intent intent = new Intent(context, UploadTemplateActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        context.startActivity(intent);
    }

    /**
     * Counts 1000 ticks, one every 60 ms (repeatTimes = 60000 / 1000 = 60 is used as the period),
     * so a full run takes 60 seconds; the last tick, 999, still caps at 95%, where the bar then
     * stays. Ticks are delivered on the main thread so updateProgress can touch views.
     */
    private void startUploadTimer() {
        // Disposing any earlier timer first means a retry never runs two timers at once.
        resetProgress();
        binding.pbLoading.setEnabled(false);

        final long duration = 60 * 1000;
        final long interval = 1000;
        final int curInterval = 1000;
        binding.pbLoading.setMax(curInterval);
        final long repeatTimes = duration / interval;
        final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        progressDisposable = Observable.intervalRange(0, curInterval, 0,
                        repeatTimes, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(second -> updateProgress(curInterval, decelerateInterpolator, second));
    }

    @Override
    public void onBackPressed() {
        final boolean isUpload = viewModel.getResultLiveData().getValue() == null
                || TextUtils.isEmpty(viewModel.getResultLiveData().getValue().getBodyTemplateId());
        CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), isUpload ? R.string.discard_upload_title : R.string.discard_analysis_title, isUpload ? R.string.discard_upload_desc : R.string.discard_analysis_desc, R.string.ok, new CommonDialogFragment.CommonDialogCallback() {
                    @Override
                    public void onOther() {
                        // Only a published record is deleted; if nothing was published yet, the
                        // screen just closes.
                        if (viewModel != null && viewModel.getResultLiveData().getValue() != null) {
                            final CustomTemplateRecord value = viewModel.getResultLiveData().getValue();
                            ThreadUtils.runOnIoThread(() -> deleteRecord(value));
                        }
                        UploadTemplateActivity.this.finish();
                    }
                });
    }
}
