/*
 * Screen that turns a picked photo into a tool result. It reads the photo parameters from the
 * launch intent or saved state, shows a blurred preview with a timed progress bar, and for non-VIP
 * users shows a reward ad before PhotoToolViewModel runs the tool. A result moves the user to
 * PhotoToolSaveActivity and closes this screen; an error opens a dialog that either closes the
 * screen or retries. The ad, VIP and generation callbacks all meet through shared fields
 * (paramsResult, shouldRetryAd and the progress timer and animator), so the order they arrive in
 * decides whether generation starts, waits or jumps straight to the result.
 */
package com.ai.photoart.fx.ui.tools;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.ConditionalLabels;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoToolGenerateBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.tools.viewmodel.PhotoToolViewModel;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.vellaria.ad.manager.NativeAdManager;
import com.quametix.common.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PhotoToolGenerateActivity extends BaseActivity {

    private static final String TAG = StringFogHelper.decode("", "");
    /**
     * Intent and saved-state key for the PhotoToolParamsOrigin parcelable, used by launch,
     * onCreate and onSaveInstanceState.
     */
    public static final String EXTRA_PARAMS_ORIGIN = StringFogHelper.decode("", "");

    private ActivityPhotoToolGenerateBinding binding;
    private RewardAdViewModel rewardAdViewModel;
    private PhotoToolViewModel photoToolViewModel;

    private PhotoToolParamsOrigin paramsOrigin;
    private PhotoToolParamsResult paramsResult;
    private AdLoadingDialogFragment adLoadingDialog;
    private ValueAnimator progressAnimator;
    private Disposable progressDisposable;
    // whether a reward ad is shown before generating
    private boolean shouldRetryAd = true;

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoToolGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A failed read leaves paramsOrigin null, and checkParamsAndLoad then closes the screen
        // instead of crashing here.
        try {
            if (savedInstanceState == null) {
                paramsOrigin = getIntent().getParcelableExtra(EXTRA_PARAMS_ORIGIN);
            } else {
                paramsOrigin = savedInstanceState.getParcelable(EXTRA_PARAMS_ORIGIN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupWindowInsets();
        setupViews();
        // Observers must be registered before checkParamsAndLoad posts the loading flow, so that
        // ad and generation callbacks have listeners when they fire.
        observeViewModels();

        checkParamsAndLoad();

        NativeAdManager.getInstance(getString(R.string.slot_native_home), ConditionalLabels.getActionLabel(PhotoToolGenerateActivity.this)).loadNow();

        // The native ad view only acts while this activity is in the RESUMED state.
        binding.nativeView.setPredicate(this::isActivityResumed);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the 100 ms timer and detaches the animator listener, so neither touches the
        // views after destruction.
        stopProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the native ad on every resume, but only for non-VIP users.
        if (binding != null && !SettingsManager.isVip(this)) {
            binding.nativeView.loadAd();
        }
    }

    private void setupViews() {
        if (paramsOrigin != null) { // else checkParamsAndLoad closes the screen
            binding.tvTitle.setText(BusinessTypeHelper.getTitleText(this, paramsOrigin.getBusinessType()));
        }
        binding.btnBack.setOnClickListener(this::onCloseClick);
        binding.btnReward.setOnClickListener(this::onWatchAdClick);
        binding.btnRewardCancel.setOnClickListener(this::onSkipClick);
        binding.btnSubs.setOnClickListener(this::onUpgradeClick);
    }

    private boolean isActivityResumed() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    /**
     * Receives the interval count (0, 1, 2… every 100 ms). Counts 0–39 drive the bar directly,
     * about four seconds, and tick 40 hands over to the animator. The throws clause matches the
     * RxJava Consumer signature.
     */
    private void onProgressTick(Long progress) throws Exception {
        if (progress >= 40L) {
            startProgressAnimation(false);
            if (progress == 50L) {
                binding.tvLoading.setText(R.string.photo_loading_tips2);
            }
        } else {
            binding.pbLoading.setProgress(progress.intValue());
        }
    }

    /**
     * Any timer error falls back to a full 0–100 animation, so the bar still moves.
     */
    private void onProgressError(Throwable throwable) throws Exception {
        startProgressAnimation(true);
    }

    private void onProgressComplete() throws Exception {
        startProgressAnimation(true);
    }

    /**
     * Caps the bar at 99 and stops the animator there, so it reaches 100 only when stopProgress
     * runs on failure. The 90–92 band is used instead of exactly 90 because animator frames can
     * skip integer values.
     */
    private void onAnimatedProgress(ValueAnimator animation) {
        int progress = (int) animation.getAnimatedValue();
        if (progress < 0) {
            return;
        }
        if (progress >= 99) {
            animation.cancel();
            progress = 99;
        }
        binding.pbLoading.setProgress(progress);
        if (progress >= 90 && progress <= 92) {
            binding.tvLoading.setText(R.string.photo_loading_tips3);
        }
    }

    /**
     * Runs from a posted task, so lyOrigin has been laid out and has a real size.
     */
    private void loadBlurredPreview() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Bitmap bitmap = BitmapUtils.decodeBitmap(paramsOrigin.getPhotoPath());
        if (bitmap == null) {
            LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", ""));
            finish();
            return;
        }

        // Fit-centres the photo in lyOrigin. Example: a 1080×1440 view (0.75) and a 4000×3000
        // photo (1.33): 0.75 > 1.33 is false, so width 1080 and height 810. The small loading
        // image becomes a quarter of that, 270×202.
        float ratio = 1.0f * bitmap.getWidth() / bitmap.getHeight();
        float vWidth = binding.lyOrigin.getWidth();
        float vHeight = binding.lyOrigin.getHeight();
        float imgHeight;
        float imgWidth;
        if (vWidth / vHeight > ratio) {
            imgHeight = vHeight;
            imgWidth = imgHeight * ratio;
        } else {
            imgWidth = vWidth;
            imgHeight = imgWidth / ratio;
        }
        ViewGroup.LayoutParams layoutParams = binding.ivLoading.getLayoutParams();
        layoutParams.width = (int) (imgWidth / 4f);
        layoutParams.height = (int) (imgHeight / 4f);
        binding.ivLoading.setLayoutParams(layoutParams);

        // Full-size background, blurred with radius 25 after downsampling by 4.
        RequestBuilder builderPreview = Glide.with(this)
                .load(bitmap)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .transform(new jp.wasabeef.glide.transformations.BlurTransformation(25, 4));
        builderPreview.into(binding.ivOriginBlur);
        RequestBuilder builderSmall = Glide.with(this)
                .load(bitmap)
                .placeholder(R.color.color_black_900)
                .override(layoutParams.width, layoutParams.height);
        builderSmall.into(binding.ivLoading);
    }

    /**
     * Closes the screen when the parameters are missing or the photo file is not valid.
     */
    private void checkParamsAndLoad() {
        if (paramsOrigin == null || !FileUtils.isValidFile(paramsOrigin.getPhotoPath())) {
            LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", ""));
            finish();
            return;
        }

        // Posting waits for layout, so loadBlurredPreview can read lyOrigin's width and height.
        binding.lyOrigin.post(this::startLoadingFlow);
    }

    private void startLoadingFlow() {
        // show the photo preview
        loadBlurredPreview();
        // reset loading
        resetLoadingUi();
        // For VIP users neither branch runs; their generation starts only when the VIP-type
        // observer fires.
        if (shouldRetryAd && !SettingsManager.isVip(this)) {
            showRewardAd();
        } else if (!SettingsManager.isVip(this)) {
            // a subscriber's generation is started by the subscription's observer (onAdLoadingChanged)
            startGeneration();
        }
        // Start the loading progress
        startProgressTimer();
    }

    /**
     * Puts the screen back to its starting state: loading panel shown, bar at 0, first tip shown,
     * unlock panel hidden.
     */
    private void resetLoadingUi() {
        binding.lyLoading.setVisibility(View.VISIBLE);
        binding.pbLoading.setProgress(0);
        binding.tvLoading.setText(R.string.photo_loading_tips1);
        binding.lyUnlock.setVisibility(View.INVISIBLE);
    }

    private void handleBack() {
        // Back is ignored while the ad-loading overlay is visible, so the ad flow cannot be
        // interrupted halfway.
        if (binding != null && binding.lyAdLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        confirmExit();
    }

    private void confirmExit() {
        CommonDialogFragment.showDiscardDialog(getSupportFragmentManager(), new CommonDialogFragment.CommonDialogCallback() {
            @Override
            public void onOther() {
                // Cancels the view model request before leaving, so a late result is not delivered
                // to a finished screen.
                photoToolViewModel.cancelRequest();
                finish();
            }
        });
    }

    /**
     * Face and size errors get a "retake" button that closes the screen. Every other code gets
     * "retry", and its message depends on whether the user is VIP.
     */
    private void showErrorDialog(ErrorCode errorCode) {
        int messageRes = R.string.error;
        int contentRes;
        int okTextRes = R.string.retake;
        switch (errorCode) {
            case NO_FACE:
            case CARTOON_FACE:
            case UNCLEAR_FACE:
                contentRes = R.string.no_face_detect;
                break;
            case MANY_FACE:
                contentRes = R.string.face_oops_tip_more_faces;
                break;
            case POOR_RESOLUTION:
            case POOR_FILE_SIZE:
                contentRes = R.string.face_oops_tip_small_photo;
                break;
            default:
                messageRes = R.string.please_retry;
                okTextRes = R.string.retry;
                contentRes = SettingsManager.isVip(this) ? R.string.image_generate_retry_dialog : R.string.image_generate_retry_dialog_no_ad;
                break;
        }

        CommonDialogFragment.showCustomDialog(getSupportFragmentManager(),
                messageRes,
                contentRes,
                okTextRes,
                new CommonDialogFragment.CommonDialogCallback() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onOther() {
                        switch (errorCode) {
                            case NO_FACE:
                            case CARTOON_FACE:
                            case UNCLEAR_FACE:
                            case MANY_FACE:
                            case POOR_RESOLUTION:
                            case POOR_FILE_SIZE:
                                finish();
                                break;
                            default:
                                // retry generating
                                shouldRetryAd = !rewardAdViewModel.isEarnedReward();
                                resetLoadingUi();
                                if (shouldRetryAd && !SettingsManager.isVip(PhotoToolGenerateActivity.this)) {
                                    showRewardAd();
                                } else {
                                    startGeneration();
                                }
                                startProgressTimer();
                                break;
                        }
                    }
                });
    }

    /**
     * Common failure path for an empty result, an error from the view model, or a missing file on
     * retry.
     */
    protected void onGenerateFailed(ErrorCode errorCode) {
        LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", "") + errorCode);
        // a reward ad is needed again unless one was already earned
        shouldRetryAd = !rewardAdViewModel.isEarnedReward();
        // Sets the photo state to -1; startGeneration sets it to 0 when a request begins.
        rewardAdViewModel.setPhotoState(-1);
        rewardAdViewModel.finishWithoutReward();

        if (binding == null) {
            return;
        }

        // hide the unlock panel
        binding.lyUnlock.setVisibility(View.INVISIBLE);
        // clear loading
        stopProgress();

        showErrorDialog(errorCode);
    }

    private void startProgressTimer() {
        // disable touch
        binding.pbLoading.setEnabled(false);

        // Disposes any earlier timer and detaches the old animator, so a retry never runs two
        // progress sources at once.
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }
        progressDisposable = Observable.interval(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onProgressTick,
                        this::onProgressError,
                        this::onProgressComplete);
    }

    /**
     * Continues from 40 after the timer hand-off, or from 0 on error. The duration comes from the
     * business type, so each tool fills the bar at its own pace.
     */
    private void startProgressAnimation(boolean isError) {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }

        if (isError) {
            progressAnimator = ValueAnimator.ofInt(0, 100);
        } else {
            progressAnimator = ValueAnimator.ofInt(40, 100);
        }
        progressAnimator.setDuration(BusinessTypeHelper.getDelayMillis(paramsOrigin.getBusinessType()));
        progressAnimator.addUpdateListener(this::onAnimatedProgress);
        progressAnimator.start();
    }

    /**
     * Wrapped in try/catch because it also runs from onDestroy, where the views may no longer be
     * usable.
     */
    private void stopProgress() {
        try {
            // stop progress
            if (progressDisposable != null && !progressDisposable.isDisposed()) {
                progressDisposable.dispose();
            }
            if (progressAnimator != null) {
                progressAnimator.removeAllUpdateListeners();
            }
            // complete progress
            binding.pbLoading.setProgress(100);
            binding.tvLoading.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once paramsResult is set. With neither a reward nor VIP it only waits, and
     * onRewardEarned opens the result later.
     */
    protected void onResultReady() {
        boolean shouldSkipAd = SettingsManager.isVip(this);
        if (rewardAdViewModel.isEarnedReward() || shouldSkipAd) {
            binding.lyLoading.setVisibility(View.VISIBLE);
            binding.lyUnlock.setVisibility(View.INVISIBLE);
        }
        // go to the result page once the reward is granted or ads are skipped
        if (rewardAdViewModel.isRewardEarned() || shouldSkipAd) {
            openResultAndFinish();
        }
    }

    private void openResultAndFinish() {
        // Clears the earned flag before leaving, so the reward is not reused by a later
        // generation.
        rewardAdViewModel.setEarnedReward(false);
        PhotoToolSaveActivity.start(this, paramsOrigin, paramsResult);
        finish();
    }

    /**
     * Pads the container top and bottom, the ad container bottom and the title top with the system
     * bar insets. It returns the insets so child views still get them.
     */
    private WindowInsets onApplyInsets(View v, WindowInsets insets) {
        binding.lyContainer.setPadding(0,
                insets.getSystemWindowInsetTop(),
                0,
                insets.getSystemWindowInsetBottom()
        );

        binding.adContainer.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());

        binding.lyTitle.setPadding(0,
                insets.getSystemWindowInsetTop(),
                0,
                0
        );
        return insets;
    }

    private void onAdLoadingChanged(Integer adLoading) {
        // Any non-zero VIP type counts as subscribed. The observer can fire at start with the
        // stored value, or after a purchase from the upgrade button.
        if (adLoading != 0) {
            binding.adContainer.setVisibility(View.INVISIBLE);

            // Hide ad loading overlay
            hideAdLoading();

            onReadyToGenerate();
        }
    }

    /**
     * Handles the generation result
     * @param paramsResultPair result pair, the second holds the result params
     */
    private void onParamsLoaded(Pair paramsResultPair) {
        // A null second value means the request finished without output, so it is treated as an
        // UNKNOWN failure.
        if (paramsResultPair.second != null) {
            paramsResult = (PhotoToolParamsResult) paramsResultPair.second;
            StringFogHelper.decode("", "");
            onResultReady();
        } else {
            StringFogHelper.decode("", "");
            onGenerateFailed(ErrorCode.UNKNOWN);
        }
    }

    /**
     * Generate error callback
     * @param errResultPair error pair, the second holds the error code
     */
    private void onGenerateError(Pair errResultPair) {
        StringFogHelper.decode("", "");
        // The second value of the pair must be an ErrorCode; it is cast without a check.
        onGenerateFailed((ErrorCode) errResultPair.second);
    }

    private void setupWindowInsets() {
        binding.getRoot().setOnApplyWindowInsetsListener(this::onApplyInsets);
    }

    private void observeViewModels() {
        // Registering this before the view models are fetched works because LiveData only delivers
        // once the activity is started, after onCreate has assigned both fields.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::onAdLoadingChanged);

        rewardAdViewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
        rewardAdViewModel.setEntrance(StringFogHelper.decode("", ""));

        photoToolViewModel = new ViewModelProvider(this).get(PhotoToolViewModel.class);
        photoToolViewModel.getResultLiveData().observe(this, this::onParamsLoaded);
        photoToolViewModel.getErrorLiveData().observe(this, this::onGenerateError);

        rewardAdViewModel.getCountdownLive().observe(this, this::updateRewardCountdown);
        rewardAdViewModel.getProceedLive().observe(this, this::onRewardLoadedChanged);

        rewardAdViewModel.getWaitingLive().observe(this, this::onInterstitialChanged);
        rewardAdViewModel.getFinishedLive().observe(this, this::onRewardShown);
        rewardAdViewModel.getRewardEarnedLive().observe(this, this::onRewardEarned);
    }

    /**
     * Shows 5 minus the tick count, so tick 2 shows 3.
     */
    private void updateRewardCountdown(Integer countdown) {
        if (binding == null) {
            return;
        }
        String countdownText = String.format(Locale.getDefault(),
                StringFogHelper.decode("", ""),
                5 - countdown);
        binding.tvRewardInters.setText(countdownText);
    }

    /**
     * A loaded (true) signal moves on toward generation. False shows the unlock panel with the
     * skip option; null is ignored.
     */
    private void onRewardLoadedChanged(Boolean loaded) {
        if (loaded == null) {
            return;
        }
        if (loaded) {
            onReadyToGenerate();
        } else {
            showFailedState();
        }
    }

    /**
     * The panel starts with the countdown and the skip button visible. onRewardShown later swaps
     * skip for the watch-ad button.
     */
    private void showFailedState() {
        // Hide loading display
        binding.lyLoading.setVisibility(View.INVISIBLE);
        // show the unlock panel
        binding.lyUnlock.setVisibility(View.VISIBLE);

        // countdown
        binding.tvRewardInters.setText(StringFogHelper.decode("", ""));
        binding.lyRewardInters.setVisibility(View.VISIBLE);

        // skip
        binding.btnRewardCancel.setVisibility(View.VISIBLE);
        binding.btnReward.setVisibility(View.INVISIBLE);
    }

    private void onInterstitialChanged(Boolean adShown) {
        if (adShown == null) {
            return;
        }
        // The overlay shown here also blocks back presses; see handleBack.
        if (adShown) {
            showAdLoadingDialog();
        } else {
            hideAdLoading();
        }
    }

    private void onRewardShown(Boolean shown) {
        if (shown != null && shown) {
            hideAdLoading();
            binding.lyRewardInters.setVisibility(View.INVISIBLE);
            // Replace skip with watch ad
            binding.btnRewardCancel.setVisibility(View.INVISIBLE);
            binding.btnReward.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Generation begins only after a reward or with VIP; otherwise the loading panel stays up and
     * waits. If a result already exists it goes through onResultReady instead.
     */
    private void onReadyToGenerate() {
        if (paramsResult == null) {
            binding.lyLoading.setVisibility(View.VISIBLE);
            if (rewardAdViewModel.isEarnedReward() || SettingsManager.isVip(this)) {
                startGeneration();
            }
        } else {
            onResultReady();
        }
        // Hide the unlock panel
        binding.lyUnlock.setVisibility(View.GONE);
    }

    /**
     * Sets shouldRetryAd back to true. The screen moves to the result at once only when the output
     * has already arrived; otherwise onResultReady does it later.
     */
    private void onRewardEarned(Boolean rewardEarned) {
        if (rewardEarned != null && rewardEarned) {
            shouldRetryAd = true;

            if (rewardAdViewModel.isEarnedReward() && paramsResult != null) {
                // results already available, directly to the result page
                openResultAndFinish();
            }
        }
    }

    private void hideAdLoading() {
        if (binding != null) {
            binding.lyAdLoading.setVisibility(View.GONE);
        }
    }

    private void startGeneration() {
        // Guards against callbacks that arrive after the screen has started closing.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        String originPath = paramsOrigin.getPhotoPath();
        // Checks the file again, since it may have been removed after checkParamsAndLoad checked
        // it.
        if (TextUtils.isEmpty(originPath) || !new File(originPath).exists()) {
            showErrorDialog(ErrorCode.UNKNOWN);
            return;
        }
        rewardAdViewModel.setPhotoState(0);
        // The business type built from the StringFogHelper value with 67 appended goes to
        // compressPhoto, which receives only the tool config. Every other type runs startTool with
        // the photo path.
        if ((StringFogHelper.decode("", "") + 67).equals(paramsOrigin.getBusinessType())) {
            photoToolViewModel.compressPhoto(paramsOrigin.getToolConfig());
        } else {
            photoToolViewModel.startTool(paramsOrigin.getBusinessType(), originPath, paramsOrigin.getToolConfig());
        }
    }

    private void onCloseClick(View view) {
        confirmExit();
    }

    private void onUpgradeClick(View view) {
        // skip advertising
        rewardAdViewModel.finishWithoutReward();
        // Jump to the Pay page
        BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
    }

    private void onWatchAdClick(View view) {
        rewardAdViewModel.showRewardAd();
    }

    private void onSkipClick(View view) {
        // skip advertising
        rewardAdViewModel.finishWithoutReward();
    }

    private void showAdLoadingDialog() {
        if (binding != null) {
            binding.lyAdLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entry point for other screens; the parameters travel under EXTRA_PARAMS_ORIGIN.
     */
    public static void launch(Context context, PhotoToolParamsOrigin params) {
        Intent intent = new Intent(context, PhotoToolGenerateActivity.class);
        intent.putExtra(EXTRA_PARAMS_ORIGIN, params);
        context.startActivity(intent);
    }

    private void showRewardAd() {
        rewardAdViewModel.showAd(this);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Saves the parameters so a recreated activity reads them in onCreate instead of the
            // intent.
            outState.putParcelable(EXTRA_PARAMS_ORIGIN, paramsOrigin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
