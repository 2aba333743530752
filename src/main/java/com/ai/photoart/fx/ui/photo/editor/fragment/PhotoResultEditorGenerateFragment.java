/*
 * Runs one photo-generation job, either a tool job or a style job, and returns the result to the
 * caller through a callback before hiding itself. The static factories pick the mode and store the
 * matching input and callback; onCreateView wires views and view-model observers, checks the input
 * photo, then posts startGeneration. Unless the user is a subscriber, a rewarded ad gates the
 * work, and the activity-scoped RewardAdViewModel's LiveData decide when generation starts and
 * when a result may be delivered. While waiting, a blurred preview and a progress bar driven first
 * by an RxJava interval and then by a ValueAnimator are shown. Results are kept in fields until
 * reward or subscription allows delivery, and errors go through handleError to a dialog that can
 * close or retry.
 */
package com.ai.photoart.fx.ui.photo.editor.fragment;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoToolGenerateBinding;
import com.ai.photoart.fx.repository.RemoteConfigRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.viewmodel.PhotoStyleViewModel;
import com.ai.photoart.fx.ui.tools.viewmodel.PhotoToolViewModel;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.quametix.common.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Both modes share one class: isToolMode decides whether the tool fields or the style fields are
 * used, and the fields of the other mode stay unset.
 */
public class PhotoResultEditorGenerateFragment extends BaseFragment {
    public interface ResultCallback<T> {
        void onResult(T result);
    }

    private static final String LOG_TAG = StringFogHelper.decode("", "");
    /**
     * Assigned in onCreateView; some handlers null-check it because LiveData or dialog callbacks
     * can arrive when no view is bound.
     */
    private ActivityPhotoToolGenerateBinding binding;
    /**
     * Only one of styleViewModel and toolViewModel is created in observeViewModels, chosen by
     * isToolMode, so every use of them sits behind an isToolMode check.
     */
    private PhotoStyleViewModel styleViewModel;
    private PhotoToolViewModel toolViewModel;
    /**
     * Obtained from the activity's ViewModelProvider, so its reward and ad state is shared with
     * other fragments of the same activity.
     */
    private RewardAdViewModel rewardAdViewModel;

    private PhotoStyleParamsOrigin styleParamsOrigin;
    private PhotoToolParamsOrigin toolParamsOrigin;

    private ResultCallback<PhotoStyleParamsResult> styleCallback;
    private ResultCallback<PhotoToolParamsResult> toolCallback;

    private AdLoadingDialogFragment adLoadingDialog;
    /**
     * Whether an ad must be watched before generating; recomputed from isEarnedReward in
     * observeViewModels, handleError and the retry path of the error dialog.
     */
    private boolean needAd = true;

    /**
     * Defaults to tool mode; only newStyleInstance clears it.
     */
    private boolean isToolMode = true;

    /**
     * The timer and the animator both write to pbLoading; each starter disposes the timer and
     * detaches the animator's listeners first, so an older run stops updating the bar.
     */
    private Disposable progressSubscription;
    private ValueAnimator progressAnimator;

    /**
     * Set by the result observers and held here until showResult or onAdRewarded is allowed to
     * deliver it.
     */
    private PhotoToolParamsResult toolParamsResult;
    private PhotoStyleParamsResult styleParamsResult;

    /**
     * Returns quietly if the fragment is not attached or has no style input, but shows the UNKNOWN
     * error dialog when the style or its photo list is missing or empty. The remote flag and the
     * business type choose the request: with the flag on, or a type matching neither decoded
     * value, the whole photo list goes to generatePhotoStyle; with the flag off and a matching
     * type, only the first photo's path goes to submitStyle.
     */
    private void startStyleGeneration(String callbackTag) {
        if (getContext() == null || isDetached() || isRemoving()) return;
        if (styleParamsOrigin == null) return;
        PhotoStyle photoStyle = styleParamsOrigin.getPhotoStyle();
        List<PhotoBean> photoBeanList = styleParamsOrigin.getPhotoBeanList();
        if (photoStyle == null || photoBeanList == null || photoBeanList.isEmpty()) {
            showErrorDialog(ErrorCode.UNKNOWN);
            return;
        }

        // Photo state 0 is set at each start; handleError sets -1 on failure.
        rewardAdViewModel.setPhotoState(0);
        boolean isRemoteConfigEnable = RemoteConfigRepository.getInstance().isFlagEnabled();
        boolean isUsePoints = StringFogHelper.decode("", "").equalsIgnoreCase(photoStyle.getBusinessType())
                || StringFogHelper.decode("", "").equalsIgnoreCase(photoStyle.getBusinessType());

        if (isRemoteConfigEnable || !isUsePoints) {
            styleViewModel.generatePhotoStyle(photoStyle, photoBeanList);
        } else {
            String photoPath = photoBeanList.get(0).getPhotoPath();
            styleViewModel.submitStyle(photoStyle, photoPath);
        }
    }

    /**
     * The photo must exist on disk; an empty path or a missing file shows the UNKNOWN error dialog
     * instead of starting work. One decoded business type is routed to compressPhoto, which
     * receives only the tool config, while every other type goes to startTool with the path.
     */
    private void startToolGeneration() {
        if (getContext() == null || isDetached() || isRemoving()) return;
        if (toolParamsOrigin == null) return;
        String photoPath = toolParamsOrigin.getPhotoPath();
        if (TextUtils.isEmpty(photoPath) || !new File(photoPath).exists()) {
            showErrorDialog(ErrorCode.UNKNOWN);
            return;
        }
        rewardAdViewModel.setPhotoState(0);

        if (StringFogHelper.decode("", "").equals(toolParamsOrigin.getBusinessType())) {
            toolViewModel.compressPhoto(toolParamsOrigin.getToolConfig());
        } else {
            toolViewModel.startTool(toolParamsOrigin.getBusinessType(), photoPath, toolParamsOrigin.getToolConfig());
        }
    }

    /**
     * Any earlier timer is disposed and the old animator's listeners removed so two sources cannot
     * move the bar at once.
     */
    private void startProgressTimer() {
        binding.pbLoading.setEnabled(false);

        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }

        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }

        // interval emits 0, 1, 2, … every 100 ms on the io scheduler; observeOn moves delivery to
        // the main thread because the handlers touch views. The first tick arrives after about 100
        // ms, so tick 40 comes at about 4.1 s.
        progressSubscription = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick,
                        this::onTimerError,
                        this::onTimerComplete);
    }

    /**
     * Ends the timer phase and starts an animator for the rest of the bar. With complete false it
     * continues from 40, where the timer hands over; with true, used after a timer error or
     * completion, it runs from 0. Duration comes from BusinessTypeHelper for the current mode's
     * business type, so different jobs fill the bar at different speeds.
     */
    private void animateProgress(boolean complete) {
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }

        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }

        if (complete) {
            progressAnimator = ValueAnimator.ofInt(0, 100);
        } else {
            progressAnimator = ValueAnimator.ofInt(40, 100);
        }

        if (isToolMode) {
            progressAnimator.setDuration(BusinessTypeHelper.getDelayMillis(toolParamsOrigin.getBusinessType()));
        } else {
            progressAnimator.setDuration(BusinessTypeHelper.getDelayMillis(styleParamsOrigin.getPhotoStyle().getBusinessType()));
        }
        progressAnimator.addUpdateListener(this::onAnimationUpdate);
        progressAnimator.start();
    }

    private void setupInsets() {
        binding.rootFrame.setOnApplyWindowInsetsListener(this::applyInsets);
    }

    /**
     * LiveData delivers values only once the view lifecycle is started, so none of these handlers
     * runs inside onCreateView, and by then every view model below has been assigned.
     */
    private void observeViewModels() {
        // The subscription type feeds onLoadingStateChanged, which lets a subscriber skip the ad.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(getViewLifecycleOwner(), this::onLoadingStateChanged);

        if (isToolMode) {
            toolViewModel = new ViewModelProvider(this).get(PhotoToolViewModel.class);
            toolViewModel.getResultLiveData().observe(getViewLifecycleOwner(), this::onToolResult);
            toolViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::onToolError);
        } else {
            styleViewModel = new ViewModelProvider(this).get(PhotoStyleViewModel.class);
            styleViewModel.getResultLiveData().observe(getViewLifecycleOwner(), this::onStyleResult);
            styleViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::onStyleError);
        }

        rewardAdViewModel = new ViewModelProvider(getActivity()).get(RewardAdViewModel.class);
        rewardAdViewModel.setEntrance(StringFogHelper.decode("", ""));

        // A reward already earned in this activity lets the first generation skip the ad.
        needAd = !rewardAdViewModel.isEarnedReward();
        rewardAdViewModel.getCountdownLive().observe(getViewLifecycleOwner(), this::updateTimesLeft);
        rewardAdViewModel.getProceedLive().observe(getViewLifecycleOwner(), this::onAdVisibleChanged);
        rewardAdViewModel.getWaitingLive().observe(getViewLifecycleOwner(), this::onTipVisibleChanged);
        rewardAdViewModel.getFinishedLive().observe(getViewLifecycleOwner(), this::onAdFailed);
        rewardAdViewModel.getRewardEarnedLive().observe(getViewLifecycleOwner(), this::onAdRewarded);
    }

    /**
     * The fragment is hidden, not removed, so its view and observers stay alive;
     * commitAllowingStateLoss lets this run from asynchronous callbacks after the activity has
     * saved its state.
     */
    private void closeFragment() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .hide(this)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The earned reward is cleared first, so the next generation in this activity needs a new ad.
     * A missing callback is skipped, but the fragment is still hidden.
     */
    private void finishWithResult() {
        rewardAdViewModel.setEarnedReward(false);
        if (isToolMode) {
            if (toolCallback != null) {
                toolCallback.onResult(toolParamsResult);
            }
        } else {
            if (styleCallback != null) {
                styleCallback.onResult(styleParamsResult);
            }
        }
        closeFragment();
    }

    /**
     * While the ad-loading tip is visible, back is ignored; otherwise it asks before leaving.
     */
    private void handleBackPress() {
        if (binding != null && binding.lyAdLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        showExitDialog();
    }

    /**
     * Called when the ad flow lets the user proceed or the subscription state changes. Without a
     * result, loading is shown and generation starts only if a reward was earned or the user
     * subscribes; with a result already present, showResult decides whether to deliver it. The
     * unlock panel is hidden in every case.
     */
    private void showGenerateState() {
        if (isToolMode) {
            if (toolParamsResult == null) {
                binding.lyLoading.setVisibility(View.VISIBLE);
                if (rewardAdViewModel.isEarnedReward() || SettingsManager.isVip(getContext())) {
                    startToolGeneration();
                }
            } else {
                showResult();
            }
        } else {
            if (styleParamsResult == null) {
                if (rewardAdViewModel.isEarnedReward() || SettingsManager.isVip(getContext())) {
                    startStyleGeneration(StringFogHelper.decode("", ""));
                }
                binding.lyLoading.setVisibility(View.VISIBLE);
            } else {
                showResult();
            }
        }
        binding.lyUnlock.setVisibility(View.GONE);
    }

    private void hideLoadingTip() {
        if (binding != null) {
            binding.lyAdLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the title from the current mode's business type as well as wiring the buttons.
     * btnReward shows the ad again, btnRewardCancel ends the ad flow without reward, and btnSubs
     * does the same and then opens billing.
     */
    private void bindClickListeners() {
        if (isToolMode) {
            if (toolParamsOrigin != null) {
                binding.tvTitle.setText(BusinessTypeHelper.getTitleText(getActivity(), toolParamsOrigin.getBusinessType()));
            }
        } else {
            if (styleParamsOrigin != null) {
                binding.tvTitle.setText(BusinessTypeHelper.getTitleText(getActivity(), styleParamsOrigin.getPhotoStyle().getBusinessType()));
            }
        }

        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnReward.setOnClickListener(this::onSkipClicked);
        binding.btnRewardCancel.setOnClickListener(this::onRetryClicked);
        binding.btnSubs.setOnClickListener(this::onUnlockClicked);
    }

    /**
     * Top and bottom system insets pad the main layout, the bottom one pads the ad container and
     * the top one the title bar; the insets are returned unchanged.
     */
    private WindowInsets applyInsets(View view, WindowInsets insets) {
        binding.lyMain.setPadding(0, insets.getSystemWindowInsetTop(), 0, insets.getSystemWindowInsetBottom());
        binding.adContainer.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        binding.lyTitle.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    /**
     * Any non-zero value counts as subscribed: the ad container and ad tip are hidden and the
     * generate state is entered. A value of 0 leaves the screen as it is.
     */
    private void onLoadingStateChanged(Integer state) {
        if (state != 0) {
            binding.adContainer.setVisibility(View.INVISIBLE);
            hideLoadingTip();
            showGenerateState();
        }
    }

    /**
     * When a result is already stored and the reward is marked earned, it is delivered at once;
     * otherwise showResult delivers it when the result arrives.
     */
    private void onAdRewarded(Boolean reward) {
        if (reward != null && reward) {
            needAd = true;
            //已经看过广告了，直接回结果
            if (rewardAdViewModel.isEarnedReward() && (toolParamsResult != null || styleParamsResult != null)) {
                finishWithResult();
            }
        }
    }

    /**
     * The result travels in Pair.second; a null second is routed to handleError with UNKNOWN.
     */
    private void onToolResult(Pair result) {
        if (result.second != null) {
            toolParamsResult = (PhotoToolParamsResult) result.second;
            StringFogHelper.decode("", "");
            showResult();
        } else {
            // todo 可能为空，可以当做失败结果处理吗？
            StringFogHelper.decode("", "");
            handleError(ErrorCode.UNKNOWN);
        }
    }

    /**
     * Pair.second is expected to hold the ErrorCode.
     */
    private void onToolError(Pair error) {
        StringFogHelper.decode("", "");
        handleError((ErrorCode) error.second);
    }

    /**
     * Same handling as onToolResult, for the style job.
     */
    private void onStyleResult(Pair result) {
        if (result.second != null) {
            styleParamsResult = (PhotoStyleParamsResult) result.second;
            StringFogHelper.decode("", "");
            showResult();
        } else {
            // todo 可能为空，可以当做失败结果处理吗？
            StringFogHelper.decode("", "");
            handleError(ErrorCode.UNKNOWN);
        }
    }

    private void onStyleError(Pair error) {
        StringFogHelper.decode("", "");
        handleError((ErrorCode) error.second);
    }

    /**
     * Shows how many of five remain: a countdown of 2 displays 3.
     */
    private void updateTimesLeft(Integer countdown) {
        if (binding == null) return;
        binding.tvRewardInters.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""), 5 - countdown));
    }

    /**
     * A null value is ignored; true enters the generate state and false shows the ad prompt.
     */
    private void onAdVisibleChanged(Boolean visible) {
        if (visible == null) {
            return;
        }
        if (visible) {
            showGenerateState();
        } else {
            showAdPrompt();
        }
    }

    private void onTipVisibleChanged(Boolean visible) {
        if (visible == null) {
            return;
        }
        if (visible) {
            showLoadingTip();
        } else {
            hideLoadingTip();
        }
    }

    /**
     * When the ad flow finishes with failure, the countdown row and cancel button are hidden and
     * the reward button is shown, so the user can start the ad again by hand.
     */
    private void onAdFailed(Boolean failed) {
        if (failed != null && failed) {
            hideLoadingTip();
            binding.lyRewardInters.setVisibility(View.INVISIBLE);
            binding.btnRewardCancel.setVisibility(View.INVISIBLE);
            binding.btnReward.setVisibility(View.VISIBLE);
        }
    }

    // ------------------------------
    // Click Handlers
    // ------------------------------
    private void onBackClicked(View v) {
        showExitDialog();
    }

    private void onSkipClicked(View v) {
        rewardAdViewModel.showRewardAd();
    }

    private void onRetryClicked(View v) {
        rewardAdViewModel.finishWithoutReward();
    }

    private void onUnlockClicked(View v) {
        rewardAdViewModel.finishWithoutReward();
        BillingManager.getInstance().startBillingActivity(getActivity(), StringFogHelper.decode("", ""));
    }

    // ------------------------------
    // Generation Flow
    // ------------------------------
    private void startGeneration() {
        loadPreviewBackground();
        resetLoadingState();
        if (needAd && !SettingsManager.isVip(getContext())) {
            showRewardAd();
        } else if (!SettingsManager.isVip(getContext())) {
            // a subscriber's generation is started by the subscription's observer (onLoadingStateChanged)
            if (isToolMode) {
                startToolGeneration();
            } else {
                startStyleGeneration(StringFogHelper.decode("", ""));
            }
        }
        startProgressTimer();
    }

    /**
     * Ticks 0 to 39 set the bar directly to the tick count; from tick 40 on, about four seconds
     * in, animateProgress takes over and disposes this timer.
     */
    private void onTimerTick(long elapsed) throws Exception {
        if (elapsed >= 40) {
            animateProgress(false);
            if (elapsed == 50) {
                binding.tvLoading.setText(R.string.photo_loading_tips2);
            }
        } else {
            binding.pbLoading.setProgress((int) elapsed);
        }
    }

    /**
     * Errors restart the bar from 0 through the animator.
     */
    private void onTimerError(Throwable error) throws Exception {
        animateProgress(true);
    }

    private void onTimerComplete() throws Exception {
        animateProgress(true);
    }

    /**
     * Progress is held at 99 and the animator cancelled, so the bar never reads complete while
     * waiting; only finishProgress sets 100. The third tip uses the window 90 to 92 rather than
     * exactly 90, so a frame that skips one value can still switch the text.
     */
    private void onAnimationUpdate(ValueAnimator anim) {
        int progress = (int) anim.getAnimatedValue();
        if (progress >= 0) {
            if (progress >= 99) {
                progress = 99;
                anim.cancel();
            }

            binding.pbLoading.setProgress(progress);
            if (progress >= 90 && progress <= 92) {
                binding.tvLoading.setText(R.string.photo_loading_tips3);
            }
        }
    }

    /**
     * A photo that cannot be decoded closes the fragment. The image is fitted inside lyContainer
     * by aspect ratio: a 1000×1500 container and a 4000×3000 image give ratios 0.667 and 1.333, so
     * height becomes 1000 / 1.333 = 750 and the preview is a quarter of that, 250×187.
     */
    private void loadPreviewBackground() {
        if (isDetached() || isRemoving()) return;
        Bitmap originBitmap;
        if (isToolMode) {
            originBitmap = BitmapUtils.decodeBitmap(toolParamsOrigin.getPhotoPath());
        } else {
            originBitmap = BitmapUtils.decodeBitmap(styleParamsOrigin.getPhotoBeanList().get(0).getPhotoPath());
        }
        if (originBitmap == null) {
            LogUtils.logDebugWithTag(LOG_TAG, StringFogHelper.decode("", ""));
            closeFragment();
            return;
        }
        float imageRatio = originBitmap.getWidth() * 1.0f / originBitmap.getHeight();
        float containerW = binding.lyContainer.getWidth();
        float containerH = binding.lyContainer.getHeight();
        if (containerW / containerH > imageRatio) {
            containerW = containerH * imageRatio;
        } else {
            containerH = containerW / imageRatio;
        }
        ViewGroup.LayoutParams preLayoutParams = binding.ivLoading.getLayoutParams();
        preLayoutParams.width = (int) (containerW / 4);
        preLayoutParams.height = (int) (containerH / 4);
        binding.ivLoading.setLayoutParams(preLayoutParams);
        // The full background gets a blurred copy (radius 25, sampling 4), while ivLoading gets a
        // sharp copy resized to the quarter-size preview.
        Glide.with(this)
                .load(originBitmap)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .transform(new jp.wasabeef.glide.transformations.BlurTransformation(25, 4))
                .into(binding.ivOriginBlur);

        Glide.with(this)
                .load(originBitmap)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override(preLayoutParams.width, preLayoutParams.height)
                .into(binding.ivLoading);
    }

    // ------------------------------
    // Lifecycle & Creation
    // ------------------------------
    public static PhotoResultEditorGenerateFragment newStyleInstance(PhotoStyleParamsOrigin params, ResultCallback<PhotoStyleParamsResult> callback) {
        PhotoResultEditorGenerateFragment fragment = new PhotoResultEditorGenerateFragment();
        fragment.styleParamsOrigin = params;
        fragment.styleCallback = callback;
        fragment.isToolMode = false;
        return fragment;
    }

    public static PhotoResultEditorGenerateFragment newToolInstance(PhotoToolParamsOrigin params, ResultCallback<PhotoToolParamsResult> callback) {
        PhotoResultEditorGenerateFragment fragment = new PhotoResultEditorGenerateFragment();
        fragment.toolParamsOrigin = params;
        fragment.toolCallback = callback;
        fragment.isToolMode = true;
        return fragment;
    }

    /**
     * Closes the fragment before any work when the mode's input or its photo file is not valid; in
     * style mode only the first photo is checked.
     */
    private void validateAndStart() {
        if (isToolMode) {
            if (toolParamsOrigin == null || !FileUtils.isValidFile(toolParamsOrigin.getPhotoPath())) {
                LogUtils.logDebugWithTag(LOG_TAG, StringFogHelper.decode("", ""));
                closeFragment();
                return;
            }
        } else {
            if (styleParamsOrigin == null || !FileUtils.isValidFile(styleParamsOrigin.getPhotoBeanList().get(0).getPhotoPath())) {
                LogUtils.logDebugWithTag(LOG_TAG, StringFogHelper.decode("", ""));
                closeFragment();
                return;
            }
        }
        binding.lyContainer.post(this::startGeneration);
    }

    /**
     * Resets the loading panel to its first state: visible, bar at 0, first tip text, unlock panel
     * hidden.
     */
    private void resetLoadingState() {
        binding.lyLoading.setVisibility(View.VISIBLE);
        binding.pbLoading.setProgress(0);
        binding.tvLoading.setText(R.string.photo_loading_tips1);
        binding.lyUnlock.setVisibility(View.INVISIBLE);
    }

    /**
     * Swaps the loading panel for the unlock panel with its countdown row and cancel button; the
     * reward button stays hidden until onAdFailed shows it.
     */
    private void showAdPrompt() {
        binding.lyLoading.setVisibility(View.INVISIBLE);
        binding.lyUnlock.setVisibility(View.VISIBLE);
        binding.tvRewardInters.setText(StringFogHelper.decode("", ""));
        binding.lyRewardInters.setVisibility(View.VISIBLE);
        binding.btnRewardCancel.setVisibility(View.VISIBLE);
        binding.btnReward.setVisibility(View.INVISIBLE);
    }

    /**
     * Confirming cancels the running request of the current mode's view model and then hides the
     * fragment.
     */
    private void showExitDialog() {
        CommonDialogFragment.showDiscardDialog(getChildFragmentManager(), new CommonDialogFragment.CommonDialogCallback() {
            @Override
            public void onOther() {
                if (isToolMode) {
                    toolViewModel.cancelRequest();
                } else {
                    styleViewModel.cancelRequest();
                }
                closeFragment();
            }
        });
    }

    /**
     * Face, resolution and file-size errors show a retake message, and confirming closes the
     * fragment. Every other error shows a retry dialog whose message depends on subscription;
     * confirming recomputes needAd and either shows the ad or starts the job at once. Unlike
     * startGeneration, this retry path starts the job directly for subscribers too and does not
     * reload the preview. Cancel closes the fragment.
     */
    private void showErrorDialog(final ErrorCode errorCode) {
        int title = R.string.error;
        int desc;
        int ok = R.string.retake;
        switch (errorCode) {
            case NO_FACE:
            case CARTOON_FACE:
            case UNCLEAR_FACE:
                desc = R.string.no_face_detect;
                break;
            case MANY_FACE:
                desc = R.string.face_oops_tip_more_faces;
                break;
            case POOR_RESOLUTION:
            case POOR_FILE_SIZE:
                desc = R.string.face_oops_tip_small_photo;
                break;
            default:
                if (SettingsManager.isVip(getContext())) {
                    desc = R.string.image_generate_retry_dialog;
                } else {
                    desc = R.string.image_generate_retry_dialog_no_ad;
                }
                title = R.string.please_retry;
                ok = R.string.retry;
                break;
        }

        CommonDialogFragment.showCustomDialog(getActivity().getSupportFragmentManager(), title, desc, ok, new CommonDialogFragment.CommonDialogCallback() {
            @Override
            public void onCancel() {
                closeFragment();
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
                        closeFragment();
                        break;
                    default:
                        needAd = !rewardAdViewModel.isEarnedReward();
                        resetLoadingState();
                        if (needAd && !SettingsManager.isVip(getContext())) {
                            showRewardAd();
                        } else {
                            if (isToolMode) {
                                startToolGeneration();
                            } else {
                                startStyleGeneration(StringFogHelper.decode("", ""));
                            }
                        }
                        startProgressTimer();
                        break;
                }
            }
        });
    }

    private void showLoadingTip() {
        if (binding != null) {
            binding.lyAdLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the activity, which the ad needs to show itself.
     */
    private void showRewardAd() {
        rewardAdViewModel.showAd(getActivity());
    }

    // ------------------------------
    // Fragment Overrides
    // ------------------------------
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityPhotoToolGenerateBinding.inflate(inflater, container, false);
        setupInsets();
        bindClickListeners();
        observeViewModels();
        validateAndStart();
        return binding.getRoot();
    }

    /**
     * Stops both progress sources and fills the bar to 100 with no tip text; any exception here is
     * printed, not thrown.
     */
    private void finishProgress() {
        try {
            if (progressSubscription != null && !progressSubscription.isDisposed()) {
                progressSubscription.dispose();
            }

            if (progressAnimator != null) {
                progressAnimator.removeAllUpdateListeners();
            }
            binding.pbLoading.setProgress(100);
            binding.tvLoading.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ad view model is updated before the binding check so the ad flow ends even without a
     * view: needAd is recomputed, photo state becomes -1 and the flow finishes without reward.
     * With a view, the unlock panel is hidden, the bar is filled and the error dialog is shown.
     */
    protected void handleError(final ErrorCode errorCode) {
        LogUtils.logDebugWithTag(LOG_TAG, StringFogHelper.decode("", "") + errorCode);
        needAd = !rewardAdViewModel.isEarnedReward();
        rewardAdViewModel.setPhotoState(-1);
        rewardAdViewModel.finishWithoutReward();

        if (binding == null) return;
        binding.lyUnlock.setVisibility(View.INVISIBLE);
        finishProgress();
        showErrorDialog(errorCode);
    }

    /**
     * Delivery is gated: with a reward or a subscription the loading panel returns and the result
     * is handed on; otherwise the result stays in its field for onAdRewarded or a later
     * showGenerateState to deliver. The first check reads isEarnedReward and the second
     * isRewardEarned.
     */
    protected void showResult() {
        boolean hasSubs = SettingsManager.isVip(getActivity());
        if (rewardAdViewModel.isEarnedReward() || hasSubs) {
            binding.lyLoading.setVisibility(View.VISIBLE);
            binding.lyUnlock.setVisibility(View.INVISIBLE);
        }

        //已经看过广告了
        if (rewardAdViewModel.isRewardEarned() || hasSubs) {
            finishWithResult();
        }
    }
}
