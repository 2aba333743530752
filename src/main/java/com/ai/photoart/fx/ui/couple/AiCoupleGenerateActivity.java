/*
 * Shows a waiting screen while a couple-image generation task runs. It restores the task id, style
 * and two portrait paths, then watches the task record through VideoCoupleGenerateViewModel.
 * Meanwhile an Rx ticker moves a simulated progress bar toward 98% over the style's expected
 * duration and alternates the two portraits. A success record opens AiCoupleSaveActivity. A
 * failure shows a dialog whose callback may consume credits, then saves the record and closes the
 * screen.
 */
package com.ai.photoart.fx.ui.couple;

import com.ai.photoart.fx.ui.gallery.ArtGalleryActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.Html;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.ActivityStateTracker;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityAiCoupleGenerateBinding;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleGenerateViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class AiCoupleGenerateActivity extends BaseActivity {

    private static final String TAG = StringFogHelper.decode("", "");

    /**
     * These keys are shared by launch, onSaveInstanceState and restoreState, so intent extras and
     * the saved bundle use the same names.
     */
    public static final String EXTRA_TASK_ID = StringFogHelper.decode("", "");
    public static final String EXTRA_PHOTO_STYLE = StringFogHelper.decode("", "") + 1;
    public static final String EXTRA_MALE_PATH = StringFogHelper.decode("", "") + 2;
    public static final String EXTRA_FEMALE_PATH = StringFogHelper.decode("", "") + 3;

    private ActivityAiCoupleGenerateBinding binding;

    private VideoCoupleGenerateViewModel viewModel;

    private String taskId;

    /**
     * The bar counts in thousandths, and the simulated curve stops at PROGRESS_SLOW_END, 980 of
     * 1000, so it never looks finished before the record arrives.
     */
    private static final int PROGRESS_MAX = 1000;
    private static final float PROGRESS_SLOW_END = 0.98f;
    /**
     * The ticker that drives updateProgress; it is released in disposeProgress.
     */
    private Disposable progressSubscription;

    /**
     * ResultDialogCallback reads this field directly to get the credit count.
     */
    PhotoStyle photoStyle;
    private String maleImagePath;
    private String femaleImagePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiCoupleGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run first: setupViews reads photoStyle, observeViewModel needs taskId, and
        // startGeneration loads the two portrait paths.
        restoreState(savedInstanceState, getIntent());
        setupViews();
        observeViewModel();
        startGeneration();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker so it no longer writes to binding views after the activity is gone.
        disposeProgress();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A recreated activity restores from this bundle, which restoreState prefers over the
        // intent.
        outState.putString(EXTRA_TASK_ID, taskId);
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
        outState.putString(EXTRA_MALE_PATH, maleImagePath);
        outState.putString(EXTRA_FEMALE_PATH, femaleImagePath);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityStateTracker.getInstance().onPageStart(17);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityStateTracker.getInstance().onPagePause(17);
    }

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(VideoCoupleGenerateViewModel.class);
        // Observed with the activity as lifecycle owner, so records are delivered only while it is
        // started and observation ends on destroy.
        viewModel.getRecordLiveData().observe(this, this::onTaskRecordChanged);
        viewModel.observeTask(taskId);
    }

    private void disposeProgress() {
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }
        // Clearing the reference lets startGeneration and onDestroy both call this without
        // disposing twice.
        progressSubscription = null;
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);

        String resultMessageHeader = getString(R.string.you_can_leave_to_create_more);
        // The mask drops the alpha byte and leaves a 24-bit RGB value, which the decoded format
        // receives together with the gallery label.
        String resultMessageFooter = getString(
                R.string.find_your_creations_in_sth_later,
                String.format(
                        Locale.getDefault(),
                        StringFogHelper.decode("", ""),
                        getColor(R.color.color_dark_yellow) & 0xFFFFFF,
                        getString(R.string.art_gallery)
                )
        );
        // Html.fromHtml turns the formatted markup into styled text for the tips view.
        binding.tvTips.setText(Html.fromHtml(
                String.format(Locale.getDefault(), StringFogHelper.decode("", ""), resultMessageHeader, resultMessageFooter)
        ));

        binding.btnGallery.setOnClickListener(this::onGalleryClick);

        // Shows the style's preview blurred behind the portraits, using radius 25 and sampling 4.
        Glide.with(this)
                .load(photoStyle.getPreviewListPic())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .transform(new BlurTransformation(25, 4))
                .into(binding.ivPreview);
    }

    /**
     * Routes each task record update to one of four outcomes: close on a missing record, wait,
     * open the save screen, or show a failure dialog.
     */
    private void onTaskRecordChanged(GenerateTaskRecord record) {
        // A null record means the task could not be found, so the user sees an error and the
        // screen closes.
        if (record == null) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // A record with the first matched status and no result path yet keeps this screen
            // open. Only a specific error value switches the label to the downloading text;
            // otherwise nothing changes.
            if (StringFogHelper.decode("", "").equals(record.getTaskStatus()) && TextUtils.isEmpty(record.getResultPath())) {
                if (StringFogHelper.decode("", "").equals(record.getResultError())) {
                    binding.tvProgress.setText(R.string.downloading_);
                }
            } else if (StringFogHelper.decode("", "").equals(record.getTaskStatus())) {
                // Passes the result path, style and both portraits on. finish then removes this
                // screen, so going back does not return to it.
                AiCoupleSaveActivity.start(
                        AiCoupleGenerateActivity.this,
                        record.getResultPath(),
                        photoStyle,
                        maleImagePath,
                        femaleImagePath
                );
                finish();
            } else {
                // Any record not matched by the branches above is treated as a failure.
                int titleId;
                int messageId;

                // Handle Failure
                String resultError = record.getResultError();
                // Two known error values get their own title and message, and every other error
                // falls back to the generic failure text.
                if (StringFogHelper.decode("", "").equals(resultError)) {
                    titleId = R.string.result_prohibited_content_title;
                    messageId = R.string.result_prohibited_content_desc;
                } else if (StringFogHelper.decode("", "").equals(resultError)) {
                    titleId = R.string.result_no_face_detected_title;
                    messageId = R.string.result_no_face_detected_desc;
                } else {
                    titleId = R.string.result_failed_title;
                    messageId = R.string.result_failed_desc;
                }

                // The callback keeps the record so that the dialog's action can save it.
                CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), titleId, messageId, R.string.ok, new ResultDialogCallback(this, record));
            }
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onGalleryClick(View view) {
        ArtGalleryActivity.start(this);
    }

    private void startGeneration() {
        // Skips the work once the activity is closing, because the ticker and the Glide loads
        // would target a dying screen.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Drops any earlier ticker so that only one drives the bar.
        disposeProgress();
        binding.progressBar.setEnabled(false);
        binding.progressBar.setMax(PROGRESS_MAX);

        final long stepDelay = 100;
        final DecelerateInterpolator interpolator = new DecelerateInterpolator(.75f);
        // This is the expected run time for the style's business type, and it scales the whole
        // progress curve.
        final long generateDuration = BusinessTypeHelper.getDelayMillis(photoStyle.getBusinessType());
        // Ticks are emitted on an IO scheduler but handled on the main thread, because
        // updateProgress changes views.
        progressSubscription = Observable.interval(0, stepDelay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tickTime ->
                        updateProgress(stepDelay, generateDuration, interpolator, 0, PROGRESS_SLOW_END, tickTime)
                );

        // The portraits load once here; updateProgress only toggles their visibility.
        Glide.with(this)
                .load(maleImagePath)
                .placeholder(R.color.color_black_900)
                .into(binding.ivMale);
        Glide.with(this)
                .load(femaleImagePath)
                .placeholder(R.color.color_black_900)
                .into(binding.ivFemale);

    }

    /**
     * Maps a tick count to bar progress through a decelerating curve. Example: with a duration of
     * 10000 ms and tick 50, the input is 5000/10000 = 0.5, and with factor 0.75 the interpolation
     * gives 1 - 0.5^1.5 ≈ 0.646. Times 0.98 that is ≈ 0.634, so the bar shows 634. From tick 100
     * on, the input is capped at 1 and the bar holds at 980.
     */
    private void updateProgress(long stepDelay, long generateDuration, DecelerateInterpolator interpolator, float startPercent, float endPercent, Long it) throws Exception {
        float percent = startPercent + interpolator.getInterpolation(Math.min(1f, (it * stepDelay) / (float) generateDuration)) * (endPercent - startPercent);
        binding.progressBar.setProgress((int) (percent * PROGRESS_MAX));

        // Alternate between the two portraits every 1.1 seconds
        long timeCycle = (100 * it) % 2200;
        boolean isShowMale = timeCycle > 1100;
        binding.ivMale.setVisibility(isShowMale ? View.VISIBLE : View.INVISIBLE);
        binding.ivFemale.setVisibility(isShowMale ? View.INVISIBLE : View.VISIBLE);
        // Past the halfway point of the simulated progress, the progress label gives way to the
        // tips text.
        binding.tvProgress.setVisibility(percent > .5f ? View.INVISIBLE : View.VISIBLE);
        binding.tvTips.setVisibility(percent > .5f ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The saved bundle wins over the intent. If both are null, all four fields stay null.
     */
    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            taskId = savedInstanceState.getString(EXTRA_TASK_ID);
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
            maleImagePath = savedInstanceState.getString(EXTRA_MALE_PATH);
            femaleImagePath = savedInstanceState.getString(EXTRA_FEMALE_PATH);
        } else if (intent != null) {
            taskId = intent.getStringExtra(EXTRA_TASK_ID);
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            maleImagePath = intent.getStringExtra(EXTRA_MALE_PATH);
            femaleImagePath = intent.getStringExtra(EXTRA_FEMALE_PATH);
        }
    }

    /**
     * Builds the intent with the same keys that restoreState reads back.
     */
    public static void launch(Context context, String taskId, PhotoStyle photoStyle, String maleImagePath, String femaleImagePath) {
        Intent intent = new Intent(context, AiCoupleGenerateActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_MALE_PATH, maleImagePath);
        intent.putExtra(EXTRA_FEMALE_PATH, femaleImagePath);
        context.startActivity(intent);
    }

    /**
     * Handles the failure dialog's action with an explicit activity reference and the failed
     * record.
     */
    static class ResultDialogCallback implements CommonDialogFragment.CommonDialogCallback {
        final AiCoupleGenerateActivity activity;
        final GenerateTaskRecord record;

        ResultDialogCallback(final AiCoupleGenerateActivity activity, final GenerateTaskRecord record) {
            this.activity = activity;
            this.record = record;
        }

        @Override
        public void onOther() {
            // If the style has a positive credit cost, it calls consumeCredits with saveAndFinish
            // as the callback. Otherwise it saves and finishes at once.
            Runnable onSuccess = () -> saveAndFinish(record);
            final int returnCredit = activity.photoStyle.getCreditNum();
            if (returnCredit > 0) {
                String title = StringFogHelper.decode("", "");
                String content = StringFogHelper.decode("", "");
                activity.consumeCredits(returnCredit, title, content, onSuccess);
            } else {
                onSuccess.run();
            }
        }

        private static void saveRecord(GenerateTaskRecord record) {
            GenerateTaskRepository.getInstance().saveRecord(record);
        }

        /**
         * The save is sent to an IO thread and the activity finishes right away, without waiting
         * for the save to complete.
         */
        private void saveAndFinish(GenerateTaskRecord record) {
            ThreadUtils.runOnIoThread(() -> saveRecord(record));
            activity.finish();
        }
    }
}
