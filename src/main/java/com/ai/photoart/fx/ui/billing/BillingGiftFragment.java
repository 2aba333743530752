/*
 * Shows a full-screen weekly-subscription offer with a countdown, prices and terms text, and
 * closes its host activity once the VIP type becomes nonzero. onCreateView inflates the binding
 * and installs the insets listener. onViewCreated then binds the LiveData observers, fills the
 * texts, starts the looping pulse animator and posts a one-time padding adjustment that runs after
 * layout. The animator is paused and resumed with the fragment and torn down in onDestroy.
 */
package com.ai.photoart.fx.ui.billing;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.FragmentBillingGiftBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

public class BillingGiftFragment extends BaseFragment {
    private FragmentBillingGiftBinding binding;
    /**
     * Disposed once in onDestroy; the isDisposed check keeps that call from repeating.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created by startPulseAnimation in onViewCreated, so it is still null if the fragment is
     * destroyed before its view exists; every lifecycle hook checks for that.
     */
    private ValueAnimator animator;

    public static BillingGiftFragment newInstance() {
        return new BillingGiftFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The insets listener is set before the root is returned, so the first insets dispatch
        // already reaches it.
        binding = FragmentBillingGiftBinding.inflate(inflater, container, false);
        setupInsetsListener();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        if (animator != null) {
            // Listeners are removed before cancel() so cancelling notifies none of them.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (animator != null) {
            // pause() keeps the current fraction, so resume() continues the loop from the same
            // point instead of restarting it.
            animator.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (animator != null) {
            animator.resume();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both observers use the fragment as lifecycle owner: a nonzero VIP type finishes the
        // activity, and each countdown value rewrites the hour, minute and second fields.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::finishIfNeeded);
        SettingsManager.getInstance().liveData.getCountdownLiveData().observe(this, this::updateCountdown);
        binding.tvPrice.setText(String.format(Locale.getDefault(),
                getString(R.string.price_week_sth),
                BillingManager.getInstance().getBasicPrice()));
        // The add-on price is drawn struck through as the comparison price next to the basic
        // price.
        binding.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvOriginalPrice.setText(String.format(Locale.getDefault(),
                getString(R.string.price_week_sth),
                BillingManager.getInstance().getAddOnAPrice()));
        binding.btnSubscribe.setOnClickListener(this::onSubscribeClick);
        // The trial sentence is inserted only when basicDays > 0. For example, 3 gives the period
        // text, the trial text formatted with 3, the trial-cancel note, and then the renew,
        // payment, manage and cancel texts, each separated by one space.
        int basicDays = BillingManager.getInstance().getBasicDays();
        String basicPeriod = getString(R.string.subscription_tips_period_week);
        StringBuilder tipsBuilder = new StringBuilder(basicPeriod);
        if (basicDays > 0) {
            tipsBuilder.append(" ")
                    .append(getString(R.string.subscription_tips_free_trial_day_dth, basicDays))
                    .append(" ")
                    .append(getString(R.string.subscription_tips_free_trial_cancel));
        }
        tipsBuilder.append(" ")
                .append(getString(R.string.subscription_tips_renews))
                .append(" ")
                .append(getString(R.string.subscription_tips_payment))
                .append(" ")
                .append(getString(R.string.subscription_tips_manage))
                .append(" ")
                .append(getString(R.string.subscription_tips_cancel));
        binding.tvTips.setText(tipsBuilder);
        binding.tvPrivacy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvTerms.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvPrivacy.setOnClickListener(this::onPrivacyClick);
        binding.tvTerms.setOnClickListener(this::onTermsClick);

        startPulseAnimation();
        setupButtonClick();

        // 初始时调整内容位置
        binding.layoutContent.post(this::adjustScrollPadding);
    }

    /**
     * 调整滚动视图的内容填充
     */
    private void adjustScrollPadding() {
        // The runnable is posted, so it may run after the view or fragment is gone; without this
        // guard it would measure a dead layout.
        if (binding == null || getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        // 计算需要的顶部填充
        int scrollHeight = binding.scrollContent.getHeight();
        int contentBottom = binding.layoutContent.getBottom();

        // 添加一些缓冲区域
        int buffer = DeviceUtils.dpToPx(getContext(),48);

        // 计算可用空间
        int availableSpace = scrollHeight - contentBottom - buffer;

        // 如果还有剩余空间，添加顶部填充
        if (availableSpace > 0) {
            // The buffer is 48dp, which is 144 px at density 3. With scrollHeight 2000 and
            // contentBottom 1500, the top padding becomes 2000-1500-144 = 356 px, pushing the
            // content down. With contentBottom 2100 the value is -244, so the view scrolls down
            // 244 px instead.
            binding.scrollContent.setPadding(0, availableSpace, 0, 0);
        } else {
            // 空间不足时滚动到对应位置
            binding.scrollContent.scrollTo(0, -availableSpace);
        }
    }

    private void setupButtonClick() {
        binding.btnClose.setOnClickListener(this::onCloseClick);
    }

    /**
     * 处理窗口 insets 变化
     */
    private void setupInsetsListener() {
        // Margins are reassigned on every dispatch, so they follow the current system bars instead
        // of accumulating.
        binding.layoutRoot.setOnApplyWindowInsetsListener((v, insets) -> applyWindowInsets(v, insets));
    }

    /**
     * 应用 window insets 到布局
     */
    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // 顶部内容适配状态栏
        ConstraintLayout.LayoutParams titleLp = (ConstraintLayout.LayoutParams) binding.layoutTop.getLayoutParams();
        titleLp.topMargin = insets.getSystemWindowInsetTop();
        binding.layoutTop.setLayoutParams(titleLp);

        // 底部内容适配导航栏
        ConstraintLayout.LayoutParams descLp = (ConstraintLayout.LayoutParams) binding.scrollContent.getLayoutParams();
        descLp.bottomMargin = insets.getSystemWindowInsetBottom();
        binding.scrollContent.setLayoutParams(descLp);

        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    /**
     * Runs one linear 0→1 fraction every 1500 ms, forever. CycleInterpolator(2) turns the fraction
     * into two sine cycles, so shakeView swings ±4dp twice per loop. During the first half only,
     * pulseView grows from scale 1 to 1+scale while its alpha falls from 0.2 to 0, then holds
     * until the loop restarts. At density 3 on a 1080 px screen, the sizes are 96/984 and 72/180,
     * so the end scale is about 1.098 by 1.4.
     */
    private void startPulseAnimation() {
        // 缩放距离
        int zoomDistance = DeviceUtils.dpToPx(getContext(), 4);

        // 扩散时增加的宽度和高度
        int startWidth = DeviceUtils.dpToPx(getContext(), 32);
        int startHeight = DeviceUtils.dpToPx(getContext(), 24);

        // 到屏幕边框的间距
        int gapToScreen = DeviceUtils.dpToPx(getContext(), 32);
        // The end width is the screen width minus a 32dp gap; the start-to-end ratio sets the
        // growth factor.
        float endWidth = DeviceUtils.getScreenWidth(getContext()) - gapToScreen;
        float endHeight = DeviceUtils.dpToPx(getContext(), 60);

        // 缩放系数
        final float scaleX = startWidth / endWidth;
        final float scaleY = startHeight / endHeight;

        Interpolator cEase = new DecelerateInterpolator();
        Interpolator shakeInterpolator = new CycleInterpolator(2f);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // A linear interpolator keeps the fraction equal to the elapsed share of the loop; the
        // per-effect easing is applied inside the listener.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                if (binding == null) {
                    return;
                }
                // 左右晃动
                float ease = shakeInterpolator.getInterpolation(fraction);
                binding.shakeView.setTranslationX(zoomDistance * ease);

                // fraction*2 stretches the first half onto 0..1 for the decelerating pulse.
                if (fraction < 0.5) {
                    ease = cEase.getInterpolation(fraction * 2);
                    // 扩散缩放
                    binding.pulseView.setScaleX(scaleX * ease + 1);
                    binding.pulseView.setScaleY(scaleY * ease + 1);
                    binding.pulseView.setAlpha(0.2f * (1 - ease));
                }
            }
        });
        animator.start();
    }

    private void finishIfNeeded(Integer purchaseType) {
        // The Integer is unboxed, so a null value would throw. Zero means no VIP; any other value
        // closes the whole host activity.
        if (purchaseType.intValue() != 0) {
            getActivity().finish();
        }
    }

    /**
     * pair.second holds the remaining seconds, which are split into tens and ones digits for each
     * field. For example, 3725 gives hour 1, minute 2, second 5, shown as 0,1 / 0,2 / 0,5. Each
     * pair goes through the decoded format string, and any value of 0 or below shows all zeros.
     */
    private void updateCountdown(Pair pair) {
        long seconds = (Long) pair.second;
        if (seconds > 0) {
            long second = seconds % 60;
            long secondTens = second / 10;
            long secondOne = second % 10;

            long minute = seconds % 3600 / 60;
            long minuteTens = minute / 10;
            long minuteOne = minute % 10;

            long hour = seconds / 3600;
            long hourTens = hour / 10;
            long hourOne = hour % 10;

            binding.tvSecond.setText(String.format(Locale.getDefault(),
                    StringFogHelper.decode("", ""),
                    secondTens,
                    secondOne));
            binding.tvMinute.setText(String.format(Locale.getDefault(),
                    StringFogHelper.decode("", ""),
                    minuteTens,
                    minuteOne));
            binding.tvHour.setText(String.format(Locale.getDefault(),
                    StringFogHelper.decode("", ""),
                    hourTens,
                    hourOne));
        } else {
            binding.tvSecond.setText(String.format(Locale.getDefault(),
                    StringFogHelper.decode("", ""),
                    0,
                    0));
            binding.tvMinute.setText(String.format(Locale.getDefault(),
                    StringFogHelper.decode("", ""),
                    0,
                    0));
            binding.tvHour.setText(String.format(Locale.getDefault(),
                    StringFogHelper.decode("", ""),
                    0,
                    0));
        }
    }

    private void onCloseClick(View v) {
        closeDialog();
    }

    /**
     * Public entry that closes the page through BaseFragment.closePage, the same path the close
     * button takes.
     */
    public void closeDialog() {
        closePage();
    }

    private void onSubscribeClick(View v) {
        // Starts the basic purchase from the host activity; a successful result reaches this page
        // through the VIP-type observer.
        BillingManager.getInstance().purchaseBasic(getActivity(), StringFogHelper.decode("", ""));
    }

    private void onPrivacyClick(View v) {
        // Opens a decoded URL through DeviceUtils.openUrl.
        DeviceUtils.openUrl(getContext(), StringFogHelper.decode("", ""));
    }

    private void onTermsClick(View v) {
        DeviceUtils.openUrl(getContext(), StringFogHelper.decode("", ""));
    }
}
