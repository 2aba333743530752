/*
 * Runs one photo tool on a local image inside a full-screen dialog. It shows a blurred copy of the
 * photo and a progress bar, puts a rewarded ad first for non-VIP users, and returns the tool's
 * result through a callback. The caller must set paramsOrigin through showGenerateDialog, or it is
 * restored from saved state, before onCreateView. setupViews reads it there, and validateAndStart
 * dismisses the dialog when its file is missing. After that, the two view models drive the flow
 * through LiveData observers. The result is handed over only when paramsResult exists and a reward
 * was earned or the user is VIP.
 */
package com.ai.photoart.fx.ui.tools;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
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
import com.ai.photoart.fx.databinding.DialogPhotoToolGenerateBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.tools.viewmodel.PhotoToolViewModel;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.ad.manager.NativeAdManager;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 功能处理Dialog
 */
public class PhotoToolGenerateDialogFragment extends BaseDialogFragment {

    private static final String TAG = StringFogHelper.decode("", "");

    /**
     * Bundle key under which onSaveInstanceState stores paramsOrigin and onCreateView reads it
     * back.
     */
    public static final String STATE_PARAMS_ORIGIN = StringFogHelper.decode("", "");

    private DialogPhotoToolGenerateBinding binding;

    // 参数传递
    private PhotoToolParamsOrigin paramsOrigin;
    // 生成结果
    private PhotoToolParamsResult paramsResult;

    // 业务请求
    private PhotoToolViewModel photoToolViewModel;
    // 广告
    private RewardAdViewModel rewardAdViewModel;

    private AdLoadingDialogFragment adLoadingDialog;

    /**
     * Drives the first, tick-based phase of the progress bar; it is disposed before the animator
     * phase starts, on a restart, and in stopProgress.
     */
    private Disposable progressSubscription;
    /**
     * Second progress phase; its listeners are removed rather than the animator being cancelled,
     * so a running animator stops touching the bar.
     */
    private ValueAnimator progressAnimator;
    /**
     * Set only by showGenerateDialog and not put into the saved Bundle, so a recreated fragment
     * has none and finishWithResult then only dismisses.
     */
    private ResultCallback resultCallback;

    // 是否需要先播放激励广告
    private boolean showRewardAd = true;

    /**
     * Called at most once per dialog, from finishWithResult, just before dismissal.
     */
    public interface ResultCallback {
        void onResult(PhotoToolParamsResult paramsResult);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Widens the dialog window to match the parent on both axes; any failure is recorded to
        // Crashlytics and the view is still built.
        try {
            if (null != getDialog()) {
                Window window = getDialog().getWindow();
                if (null != window) {
                    final View view = window.getDecorView();
                    view.setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    window.setAttributes(layoutParams);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        binding = DialogPhotoToolGenerateBinding.inflate(getLayoutInflater());
        // 获取参数
        if (null != savedInstanceState) {
            // On first show savedInstanceState is null and the field already holds what
            // showGenerateDialog set; after recreation it comes only from here.
            try {
                paramsOrigin = savedInstanceState.getParcelable(STATE_PARAMS_ORIGIN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Order matters: views and all observers exist before validateAndStart posts the flow that
        // uses both view models.
        setupViews();
        bindViewModels();
        validateAndStart();

        // 加载原生广告
        NativeAdManager.getInstance(getString(R.string.slot_native_home), ConditionalLabels.getActionLabel(getContext())).loadNow();
        // native广告仅在当前Fragment处于RESUMED状态时生效
        binding.nativeView.setPredicate(this::isResumedState);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposes the tick stream and strips animator listeners so no further progress updates
        // reach the views after destroy.
        stopProgress();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the native ad on every resume, but only for non-VIP users and only once the
        // binding exists.
        if (null != binding && !SettingsManager.isVip(getContext())) {
            // 刷新native广告
            binding.nativeView.loadAd();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            outState.putParcelable(STATE_PARAMS_ORIGIN, paramsOrigin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        // 顶部标题
        binding.tvTitle.setText(BusinessTypeHelper.getTitleText(getContext(), paramsOrigin.getBusinessType()));

        // 关闭按钮
        binding.btnBack.setOnClickListener(this::onCloseClick);
        // 广告
        binding.btnReward.setOnClickListener(this::onWatchAdClick);
        // 跳过
        binding.btnRewardCancel.setOnClickListener(this::onSkipClick);
        // 订阅
        binding.btnSubs.setOnClickListener(this::onPurchaseClick);
    }

    /**
     * Both view models come from ViewModelProvider(this), so they are scoped to this dialog and
     * every observer uses its lifecycle.
     */
    private void bindViewModels() {
        // 购买状态变化
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::onAdShown);
        // 奖励逻辑
        rewardAdViewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
        rewardAdViewModel.setEntrance(StringFogHelper.decode("", ""));

        // 业务处理
        photoToolViewModel = new ViewModelProvider(this).get(PhotoToolViewModel.class);
        // Successful loads go to onParamsLoaded and failures to onParamsError; both paths end in
        // finishIfReady or onGenerateFailed.
        photoToolViewModel.getResultLiveData().observe(this, this::onParamsLoaded);
        photoToolViewModel.getErrorLiveData().observe(this, this::onParamsError);

        // 倒计时
        rewardAdViewModel.getCountdownLive().observe(this, this::updateCountdown);
        // 能否进入生成
        rewardAdViewModel.getProceedLive().observe(this, this::onGenerateAvailable);
        // 是否正在等待广告
        rewardAdViewModel.getWaitingLive().observe(this, this::onAdLoadingChanged);
        // 等待广告流程结束
        rewardAdViewModel.getFinishedLive().observe(this, this::onAdFailed);
        // 奖励广告播放成功回调
        rewardAdViewModel.getRewardEarnedLive().observe(this, this::onRewardEarned);
    }

    /**
     * 状态非0时隐藏广告并继续生成
     */
    private void onAdShown(Integer shown) {
        // Observer of the VIP type LiveData: a value of 0 is ignored, and any other value drops
        // the ad area and moves straight on to loading or finishing.
        if (shown != 0) {
            binding.adContainer.setVisibility(View.INVISIBLE);
            hideAdLoading();
            showProgressOrResume();
        }
    }

    private void showProgressOrResume() {
        // No result yet: generation is started only if a reward is earned or the user is VIP, yet
        // the loading layout is shown in either case; with a result already present, finishIfReady
        // decides.
        if (null == paramsResult) {
            if (rewardAdViewModel.isEarnedReward() || SettingsManager.isVip(getContext())) {
                startGeneration();
            }
            binding.lyLoading.setVisibility(View.VISIBLE);
        } else {
            finishIfReady();
        }
        binding.lyUnlock.setVisibility(View.GONE);
    }

    private void onParamsLoaded(Pair loadState) {
        // The Pair's second element carries the result; a null second element is treated as an
        // UNKNOWN failure.
        if (null != loadState.second) {
            paramsResult = (PhotoToolParamsResult) loadState.second;
            StringFogHelper.decode("", "");
            finishIfReady();
        } else {
            StringFogHelper.decode("", "");
            onGenerateFailed(ErrorCode.UNKNOWN);
        }
    }

    private void onParamsError(Pair errorState) {
        StringFogHelper.decode("", "");
        // The error Pair's second element is cast to ErrorCode and passed to the shared failure
        // path.
        onGenerateFailed((ErrorCode) errorState.second);
    }

    private void updateCountdown(Integer countDownOrFinish) {
        if (null == binding) {
            return;
        }

        // The text shows 5 minus the emitted value, so an emission of 2 displays 3 in the
        // countdown.
        binding.tvRewardInters.setText(String.format(Locale.getDefault(),
                StringFogHelper.decode("", ""), 5 - countDownOrFinish));
    }

    private void onGenerateAvailable(Boolean proceedState) {
        // Null emissions are ignored; true continues to loading or finishing, and false switches
        // to the retry screen.
        if (null != proceedState) {
            if (proceedState) {
                // 进入生成
                showProgressOrResume();
            } else {
                // 显示重试UI
                showRetryUi();
            }
        }
    }

    private void onAdLoadingChanged(Boolean waiting) {
        if (null != waiting) {
            if (waiting) {
                showAdLoading();
            } else {
                hideAdLoading();
            }
        }
    }

    private void onAdFailed(Boolean adFailed) {
        // When the ad wait ends without success, the countdown row and skip button are hidden and
        // the watch-ad button is shown in their place.
        if (null != adFailed && adFailed) {
            hideAdLoading();
            binding.lyRewardInters.setVisibility(View.INVISIBLE);
            binding.btnRewardCancel.setVisibility(View.INVISIBLE);
            binding.btnReward.setVisibility(View.VISIBLE);
        }
    }

    private void onRewardEarned(Boolean rewardEarned) {
        if (null != rewardEarned && rewardEarned) {
            // Resets showRewardAd to true; if the result arrived while the ad was playing, the
            // dialog finishes right away.
            showRewardAd = true;

            if (rewardAdViewModel.isEarnedReward() && null != paramsResult) {
                finishWithResult();
            }
        }
    }

    private void onWatchAdClick(View view) {
        // 激励广告播放
        rewardAdViewModel.showRewardAd();
    }

    private void onSkipClick(View view) {
        // 跳过激励广告
        rewardAdViewModel.finishWithoutReward();
    }

    private void onPurchaseClick(View view) {
        // Ends the pending reward flow before the purchase page opens; a later VIP change then
        // resumes through onAdShown.
        rewardAdViewModel.finishWithoutReward();
        // 打开内购页
        BillingManager.getInstance().startBillingActivity(getContext(), StringFogHelper.decode("", ""));
    }

    private void onCloseClick(View view) {
        showCancelConfirm();
    }

    /**
     * Predicate for the native ad view, so it acts only while this fragment is RESUMED.
     */
    private boolean isResumedState() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    /**
     * Runs after layout through post, so setupBackground reads real container sizes. Progress
     * starts whether the ad or generation goes first.
     */
    private void startGenerationFlow() {
        // 背景
        setupBackground();
        showLoadingUi();

        // 需要激励广告且非高级用户时先放广告
        if (showRewardAd && !SettingsManager.isVip(getContext())) {
            showRewardAd();
        } else {
            startGeneration();
        }
        startProgress();
    }

    private void onProgressTick(Long tick) throws Exception {
        // Interval ticks arrive every 100 ms starting at 0, so ticks 0–39 move the bar 1% each
        // over about 4 seconds. At tick 40, startProgressAnimation disposes this stream and
        // animates from 40 on.
        if (tick >= 40) {
            startProgressAnimation(false);
            if (tick == 50) {
                binding.tvLoading.setText(R.string.photo_loading_tips2);
            }
        } else {
            binding.pbLoading.setProgress(tick.intValue());
        }
    }

    private void onProgressError(Throwable error) throws Exception {
        // On a stream error the animator takes over from 0 instead of 40.
        startProgressAnimation(true);
    }

    private void onProgressComplete() throws Exception {
        startProgressAnimation(true);
    }

    private void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Caps the bar at 99 and cancels the animator there, so only stopProgress ever shows 100.
        // The third tip is set on any frame from 90 through 92, possibly more than once.
        Integer progress = (Integer) valueAnimator.getAnimatedValue();
        if (progress < 0) {
            return;
        }

        if (progress >= 99) {
            valueAnimator.cancel();
            progress = 99;
        }

        binding.pbLoading.setProgress(progress);
        if (progress >= 90 && progress <= 92) {
            binding.tvLoading.setText(R.string.photo_loading_tips3);
        }
    }

    /**
     * 打开对话框时，验证图片参数，启动业务
     */
    private void validateAndStart() {
        // 图片不存在，退出Dialog
        boolean noPath = null == paramsOrigin || !FileUtils.isValidFile(paramsOrigin.getPhotoPath());
        // A null paramsOrigin or an invalid photo file closes the dialog before any UI work or
        // request.
        if (noPath) {
            LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", ""));
            dismissDialog();
            return;
        }

        // 等布局完成后再计算背景尺寸
        binding.lyContainer.post(this::startGenerationFlow);
    }

    private void setupBackground() {
        // The posted flow may run after the fragment is detached or being removed, so nothing is
        // loaded then.
        if (isDetached() || isRemoving()) {
            return;
        }

        Bitmap originBitmap = BitmapUtils.decodeBitmap(paramsOrigin.getPhotoPath());
        // 无法获取原始资源
        if (null == originBitmap) {
            LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", ""));
            dismissDialog();
            return;
        }

        // Fits the image inside the container. For example, a 1000×2000 image (ratio 0.5) in a
        // 1080×1920 container (ratio 0.5625) takes the first branch, giving 960×1920. The quarter
        // size is then 240×480.
        float imgRatio = originBitmap.getWidth() * 1.0f / originBitmap.getHeight();
        float containerWidth = binding.lyContainer.getWidth();
        float containerHeight = binding.lyContainer.getHeight();
        float containerRatio = containerWidth / containerHeight;
        float adjustFloatWidth, adjustFloatHeight;
        // 根据容器，调整背景图显示边界
        if (containerRatio > imgRatio) {
            adjustFloatWidth = containerHeight * imgRatio;
            adjustFloatHeight = containerHeight;
        } else {
            adjustFloatWidth = containerWidth;
            adjustFloatHeight = containerWidth / imgRatio;
        }

        ViewGroup.LayoutParams layoutParams = binding.ivLoading.getLayoutParams();
        // The sharp preview view is sized to one quarter of the fitted width and height.
        int adjustWidth = (int) (adjustFloatWidth / 4);
        int adjustHeight = (int) (adjustFloatHeight / 4);
        layoutParams.width = adjustWidth;
        layoutParams.height = adjustHeight;
        binding.ivLoading.setLayoutParams(layoutParams);

        // 加载多层背景
        Glide.with(this)
                .load(originBitmap)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .transform(new BlurTransformation(25, 4))
                .into(binding.ivOriginBlur);
        // The preceding load fills the full background with a blurred copy (radius 25, sampling
        // 4). This one loads the sharp image into the quarter-size view at exactly that size.
        Glide.with(this)
                .load(originBitmap)
                .placeholder(R.color.color_black_900)
                .override(adjustWidth, adjustHeight)
                .into(binding.ivLoading);
    }

    private void showRetryUi() {
        // Swaps the loading layout for the unlock panel with retry-ad and skip actions visible and
        // the watch button hidden.
        binding.lyLoading.setVisibility(View.INVISIBLE);
        binding.lyUnlock.setVisibility(View.VISIBLE);
        // 重试广告和跳过广告
        binding.tvRewardInters.setText(StringFogHelper.decode("", ""));
        binding.lyRewardInters.setVisibility(View.VISIBLE);
        binding.btnRewardCancel.setVisibility(View.VISIBLE);
        binding.btnReward.setVisibility(View.INVISIBLE);
    }

    private void showLoadingUi() {
        binding.lyLoading.setVisibility(View.VISIBLE);
        // Resets the bar to 0 with the first tip, for both the first run and retries.
        binding.pbLoading.setProgress(0);
        binding.tvLoading.setText(R.string.photo_loading_tips1);
        binding.lyUnlock.setVisibility(View.INVISIBLE);
    }

    private void hideAdLoading() {
        if (null != binding) {
            binding.lyAdLoading.setVisibility(View.GONE);
        }
    }

    private void showAdLoading() {
        if (null != binding) {
            binding.lyAdLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fields are assigned directly before show, so paramsOrigin is present when onCreateView runs.
     * Any exception is only printed and no dialog appears.
     */
    public static void showGenerateDialog(FragmentManager fragmentManager, PhotoToolParamsOrigin paramsOrigin,
                                          ResultCallback resultCallback) {
        try {
            PhotoToolGenerateDialogFragment fragment = new PhotoToolGenerateDialogFragment();
            fragment.paramsOrigin = paramsOrigin;
            fragment.resultCallback = resultCallback;
            fragment.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void finishWithResult() {
        // Clears the earned flag first so a later generation needs a new reward, then delivers the
        // result and dismisses.
        rewardAdViewModel.setEarnedReward(false);
        // 关闭前把结果返回给页面
        if (null != resultCallback) {
            resultCallback.onResult(paramsResult);
        }

        dismissDialog();
    }

    private void dismissDialog() {
        // Allowing state loss lets the dialog close even after onSaveInstanceState has run, for
        // example from LiveData callbacks.
        dismissAllowingStateLoss();
    }

    private void onCloseRequested() {
        // 正在加载广告时，不处理
        if (null != binding && binding.lyAdLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        showCancelConfirm();
    }

    private void showCancelConfirm() {
        // Only confirming the discard dialog cancels the running request and closes; otherwise
        // this dialog stays open.
        CommonDialogFragment.showDiscardDialog(getChildFragmentManager(), new CommonDialogFragment.CommonDialogCallback() {
            @Override
            public void onOther() {
                // 取消请求并关闭
                photoToolViewModel.cancelRequest();
                dismissDialog();
            }
        });
    }

    private void showErrorDialog(final ErrorCode errorCode) {
        int contentResId, titleResId, btnResId;
        // 根据不同错误处理，属性设置
        switch (errorCode) {
            case NO_FACE:
            case CARTOON_FACE:
            case UNCLEAR_FACE:
                contentResId = R.string.no_face_detect;
                titleResId = R.string.error;
                btnResId = R.string.retake;
                break;
            case MANY_FACE:
                contentResId = R.string.face_oops_tip_more_faces;
                titleResId = R.string.error;
                btnResId = R.string.retake;
                break;
            case POOR_RESOLUTION:
            case POOR_FILE_SIZE:
                contentResId = R.string.face_oops_tip_small_photo;
                titleResId = R.string.error;
                btnResId = R.string.retake;
                break;
            default:
                // VIP users and others get different retry texts, chosen when the dialog is shown.
                contentResId = SettingsManager.isVip(getContext()) ? R.string.image_generate_retry_dialog : R.string.image_generate_retry_dialog_no_ad;
                titleResId = R.string.please_retry;
                btnResId = R.string.retry;
                break;
        }

        // 显示错误提示弹窗
        CommonDialogFragment.showCustomDialog(getChildFragmentManager(), titleResId, contentResId, btnResId,
                new CommonDialogFragment.CommonDialogCallback() {
                    @Override
                    public void onCancel() {
                        dismissDialog();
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
                                dismissDialog();
                                break;
                            default:
                                // Retry asks for an ad again only if no reward is held, and never
                                // for VIP users. Progress restarts from 0 in every case.
                                showRewardAd = !rewardAdViewModel.isEarnedReward();
                                // 重新开始
                                showLoadingUi();
                                if (showRewardAd && !SettingsManager.isVip(getContext())) {
                                    showRewardAd();
                                } else {
                                    startGeneration();
                                }
                                startProgress();
                                break;
                        }
                    }
                });
    }

    private void showRewardAd() {
        // The ad is shown on the host activity, not on the dialog.
        rewardAdViewModel.showAd(getActivity());
    }

    private void stopProgress() {
        try {
            if (progressSubscription != null && !progressSubscription.isDisposed()) {
                progressSubscription.dispose();
            }
            if (progressAnimator != null) {
                progressAnimator.removeAllUpdateListeners();
            }
            // 进度置满并清空提示
            binding.pbLoading.setProgress(100);
            binding.tvLoading.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startProgress() {
        // Any earlier tick stream or animator is detached first, so restarts never run two
        // progress sources at once.
        binding.pbLoading.setEnabled(false);
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }

        // 每100ms推进1%，到40%后改用动画
        progressSubscription = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProgressTick, this::onProgressError, this::onProgressComplete);
    }

    private void startProgressAnimation(boolean animationError) {
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }

        // true restarts the animation from 0 after a tick-stream error; false continues from 40
        // after the tick phase. The duration depends on the business type.
        if (animationError) {
            progressAnimator = ValueAnimator.ofInt(0, 100);
        } else {
            progressAnimator = ValueAnimator.ofInt(40, 100);
        }
        progressAnimator.setDuration(BusinessTypeHelper.getDelayMillis(paramsOrigin.getBusinessType()));
        progressAnimator.addUpdateListener(this::onAnimationUpdate);
        progressAnimator.start();
    }

    /**
     * 生成阶段，根据不同的业务类型，调用不同API接口
     */
    private void startGeneration() {
        String originPath;
        // 图片不存在时，提示重试
        originPath = paramsOrigin.getPhotoPath();
        // Checks the path on disk again at generation time and shows the retry dialog if the file
        // has gone.
        boolean fileInvalid = TextUtils.isEmpty(originPath) || !new File(originPath).exists();
        if (fileInvalid) {
            showErrorDialog(ErrorCode.UNKNOWN);
            return;
        }
        // Marks the photo state as 0 before the request; onGenerateFailed sets it to -1.
        rewardAdViewModel.setPhotoState(0);
        // One business type (the encoded prefix plus 67) only compresses using the tool config;
        // all others run the tool with the photo path.
        if ((StringFogHelper.decode("", "") + 67).equals(paramsOrigin.getBusinessType())) {
            photoToolViewModel.compressPhoto(paramsOrigin.getToolConfig());
        } else {
            photoToolViewModel.startTool(paramsOrigin.getBusinessType(), originPath, paramsOrigin.getToolConfig());
        }
    }

    /**
     * 生成失败UI
     */
    protected void onGenerateFailed(ErrorCode errorCode) {
        LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", "") + errorCode);
        // Records whether a new ad is needed on retry and closes the reward flow without reward.
        // The view work is skipped when the binding is null.
        showRewardAd = !rewardAdViewModel.isEarnedReward();
        rewardAdViewModel.setPhotoState(-1);
        rewardAdViewModel.finishWithoutReward();
        if (null == binding) {
            return;
        }

        binding.lyUnlock.setVisibility(View.INVISIBLE);
        // 停止进度
        stopProgress();
        showErrorDialog(errorCode);
    }

    /**
     * 广告条件满足或高级用户时，返回结果并关闭Dialog
     */
    protected void finishIfReady() {
        // The two reward checks differ: isEarnedReward only shows the loading layout, while
        // isRewardEarned (or VIP) is what returns the result.
        boolean hasPro = SettingsManager.isVip(getContext());
        if (rewardAdViewModel.isEarnedReward() || hasPro) {
            binding.lyLoading.setVisibility(View.VISIBLE);
            binding.lyUnlock.setVisibility(View.INVISIBLE);
        }

        if (rewardAdViewModel.isRewardEarned() || hasPro) {
            finishWithResult();
        }
    }
}
