/*
 * Builds a subscription page with three plans (weekly, monthly, yearly), tracks the chosen plan in
 * selectedSku, shows localized prices with struck-through reference prices, and starts the
 * matching BillingManager purchase. onCreateView only inflates the layout and installs the insets
 * listener. onViewCreated then fills in texts, plan backgrounds and click handlers, selects the
 * yearly plan, starts a cover image and video, launches a looping pulse animation and, after
 * layout, positions the content inside the scroll view. An observed VIP type finishes the host
 * activity once it turns nonzero, and the animator follows the fragment's pause, resume and
 * destroy callbacks.
 */
package com.ai.photoart.fx.ui.billing;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Pair;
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

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.App;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.FragmentBillingBinding;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.dialog.CommonLoadingDialogFragment;
import com.ai.photoart.fx.widget.RoundedGradientDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

/**
 * Fragment to show a subscription page
 */
public class BillingFragment extends BaseFragment {

    private FragmentBillingBinding binding;

    /**
     * Set only by newInstance. It tags each purchase call, and it decides whether the IAB path
     * runs (buttons held back and a larger bottom spacing).
     */
    private String utmSource;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Current plan key, replaced by selectPlan, which onViewCreated calls with the yearly key.
     */
    private String selectedSku = StringFogHelper.decode("", "");

    /**
     * Kept so the lifecycle callbacks can pause, resume and cancel it.
     */
    private ValueAnimator pulseAnimator;

    /**
     * One linear 0 to 1 cycle of 1500 ms, repeated forever, drives two effects. The arrow sways
     * through CycleInterpolator(2), which makes two full sine swings of up to 4 dp to each side
     * per cycle. The glow behind the subscribe button grows and fades during the first half of the
     * cycle only.
     */
    private void startPulseAnimation() {
        final int translateMargin = DeviceUtils.dpToPx(getContext(), 4);
        final float startWidth = DeviceUtils.dpToPx(getContext(), 32);
        final float startHeight = DeviceUtils.dpToPx(getContext(), 24);
        final float scaleWidth = DeviceUtils.getScreenWidth(getContext()) - startWidth;
        final float scaleHeight = DeviceUtils.dpToPx(getContext(), 60);
        // The ratios are the extra scale reached at full progress. Taking a density of 3 on a 1080
        // px wide screen, startWidth is 96 and scaleWidth is 984, so scaleX peaks near 1.098. For
        // the height, 72 / 180 = 0.4, so scaleY peaks at 1.4.
        final float widthRatio = startWidth / scaleWidth;
        final float heightRatio = startHeight / scaleHeight;

        // for scale
        final Interpolator scaleInterpolator = new DecelerateInterpolator();
        // for translate X
        final Interpolator translateInterpolator = new CycleInterpolator(2);
        pulseAnimator = ValueAnimator.ofFloat(0f, 1f);
        pulseAnimator.setDuration(1500);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                final float progress = (float) animation.getAnimatedValue();
                // Frames that arrive without a binding are skipped.
                if (binding == null) {
                    return;
                }
                final float translateProgress = translateInterpolator.getInterpolation(progress);
                final float translateX = translateMargin * translateProgress;
                binding.ivArrow.setTranslationX(translateX);
                // During the first 750 ms, progress * 2 goes through DecelerateInterpolator to
                // scale the glow up and fade its alpha from 0.2 toward 0. In the second half, the
                // glow keeps its last values until the next cycle starts again at progress 0.
                if (progress < 0.5f) {
                    final float scaleProgress = scaleInterpolator.getInterpolation(progress * 2f);
                    // set increase
                    binding.viewSubscribeGlow.setScaleX(widthRatio * scaleProgress + 1f);
                    binding.viewSubscribeGlow.setScaleY(heightRatio * scaleProgress + 1f);
                    // set alpha
                    binding.viewSubscribeGlow.setAlpha((1f - scaleProgress) * 0.2f);
                }
            }
        });
        pulseAnimator.start();
    }

    /**
     * A single RoundedGradientDrawable with a 12 dp corner radius, a faint gradient fill and a
     * full-color border serves as the selected state of all three plan rows. Unselected rows use
     * bg_btn_billing_normal.
     */
    private void setupPlanBackgrounds() {
        int[] solidColors = {
                getResources().getColor(R.color.gradient_position0_10p),
                getResources().getColor(R.color.gradient_position100_10p),
        };
        int[] strokeColors = {
                getResources().getColor(R.color.gradient_position0),
                getResources().getColor(R.color.gradient_position100),
        };
        RoundedGradientDrawable gb = new RoundedGradientDrawable(DeviceUtils.dpToPx(getContext(), 2));
        gb.setFillColors(solidColors);
        gb.setBorderColors(strokeColors);
        gb.setCornerRadius(DeviceUtils.dpToPx(getContext(), 12));

        Drawable rectNormalShape = getResources().getDrawable(R.drawable.bg_btn_billing_normal);

        StateListDrawable weekStateList = new StateListDrawable();
        // The selected state must come before the empty state set. StateListDrawable uses the
        // first entry that matches, and the empty set matches every state.
        weekStateList.addState(new int[]{android.R.attr.state_selected}, gb);
        weekStateList.addState(new int[]{}, rectNormalShape);
        binding.layoutWeek.setBackground(weekStateList);

        StateListDrawable monthStateList = new StateListDrawable();
        monthStateList.addState(new int[]{android.R.attr.state_selected}, gb);
        monthStateList.addState(new int[]{}, rectNormalShape);
        binding.layoutMonth.setBackground(monthStateList);

        StateListDrawable yearStateList = new StateListDrawable();
        yearStateList.addState(new int[]{android.R.attr.state_selected}, gb);
        yearStateList.addState(new int[]{}, rectNormalShape);
        binding.layoutYear.setBackground(yearStateList);
    }

    private void setupContinueButton() {
        binding.btnContinue.setOnClickListener(this::onContinueClick);
    }

    /**
     * Places the content so its bottom sits bottomSpacing above the bottom of the scroll view.
     * With a 2000 px scroll view, a content bottom of 1700 and 48 dp = 144 px, distance is 156, so
     * 156 px of top padding pushes the content down. A negative distance such as -100 scrolls down
     * by 100 px instead. The IAB case reserves 86 dp.
     */
    private void adjustBottomPadding(boolean isIab) {
        // This call is posted, so it may run after the fragment has left its host.
        if (binding == null || getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        final int bottomSpacing = DeviceUtils.dpToPx(getContext(), isIab ? 86 : 48);
        final int distance = binding.scrollView.getHeight() - binding.layoutContent.getBottom() - bottomSpacing;
        if (distance > 0) {
            binding.scrollView.setPadding(0, distance, 0, 0);
        } else {
            binding.scrollView.scrollTo(0, -distance);
        }
    }

    /**
     * Any nonzero VIP type finishes the host activity, which closes the subscription page.
     */
    private void finishOnResult(Integer result) {
        if (result != 0) {
            getActivity().finish();
        }
    }

    /**
     * Callback from the loading dialog on the IAB path, undoing the disablement done in
     * onViewCreated.
     */
    private void enableButtons() {
        binding.btnSubscribe.setEnabled(true);
        binding.viewSubscribeGlow.setEnabled(true);
    }

    /**
     * The three row handlers differ only in the digit appended to the shared key prefix: 1 for
     * weekly, 2 for monthly, 3 for yearly.
     */
    private void selectWeeklyPlan(View view) {
        selectPlan(StringFogHelper.decode("", "") + 1);
    }

    private void selectMonthlyPlan(View view) {
        selectPlan(StringFogHelper.decode("", "") + 2);
    }

    private void selectYearlyPlan(View view) {
        selectPlan(StringFogHelper.decode("", "") + 3);
    }

    /**
     * Goes through checkRetainDialog, which may show a retain dialog before the page closes.
     */
    private void onContinueClick(View view) {
        checkRetainDialog();
    }

    /**
     * Maps the selected key to a purchase: 1 to purchaseBasic, 2 to purchasePlus and 3 to
     * purchasePremium, each tagged with utmSource. Any other value starts no purchase.
     */
    private void onPurchaseClick(View view) {
        if ((StringFogHelper.decode("", "") + 1).equals(selectedSku)) {
            BillingManager.getInstance().purchaseBasic(getActivity(), utmSource);
        } else if ((StringFogHelper.decode("", "") + 2).equals(selectedSku)) {
            BillingManager.getInstance().purchasePlus(getActivity(), utmSource);
        } else if ((StringFogHelper.decode("", "") + 3).equals(selectedSku)) {
            BillingManager.getInstance().purchasePremium(getActivity(), utmSource);
        }
    }

    private void onPrivacyClick(View view) {
        DeviceUtils.openUrl(getContext(), StringFogHelper.decode("", ""));
    }

    private void onTermsClick(View view) {
        DeviceUtils.openUrl(getContext(), StringFogHelper.decode("", ""));
    }

    /**
     * Stores utmSource directly on the new instance, where onPurchaseClick and the IAB check in
     * onViewCreated read it.
     */
    public static BillingFragment newInstance(String utmSource) {
        BillingFragment fragment = new BillingFragment();
        fragment.utmSource = utmSource;
        return fragment;
    }

    /**
     * Updates the row highlights and rebuilds the terms text for the given key. When the key
     * matches one of the three plans, exactly that row is selected.
     */
    private void selectPlan(String sku) {
        // set the new sku
        selectedSku = sku;

        // update selected states
        binding.layoutWeek.setSelected((StringFogHelper.decode("", "") + 1).equals(selectedSku));
        binding.layoutMonth.setSelected((StringFogHelper.decode("", "") + 2).equals(selectedSku));
        binding.layoutYear.setSelected((StringFogHelper.decode("", "") + 3).equals(selectedSku));

        // An unmatched key gets no period text and no trial clause, only the fixed sentences that
        // follow.
        String periodText = "";
        int payFreeDays = 0;

        if ((StringFogHelper.decode("", "") + 1).equals(selectedSku)) {
            payFreeDays = BillingManager.getInstance().getBasicDays();
            periodText = getString(R.string.subscription_tips_period_week);
        } else if ((StringFogHelper.decode("", "") + 2).equals(selectedSku)) {
            payFreeDays = BillingManager.getInstance().getPlusDays();
            periodText = getString(R.string.subscription_tips_period_month);
        } else if ((StringFogHelper.decode("", "") + 3).equals(selectedSku)) {
            payFreeDays = BillingManager.getInstance().getPremiumDays();
            periodText = getString(R.string.subscription_tips_period_year);
        }

        StringBuilder tipsBuilder = new StringBuilder(periodText);
        // The trial sentences appear only when BillingManager reports a positive number of trial
        // days for the plan. The count is formatted into subscription_tips_free_trial_day_dth.
        if (payFreeDays > 0) {
            tipsBuilder.append(" ");
            tipsBuilder.append(getString(R.string.subscription_tips_free_trial_day_dth, payFreeDays));
            tipsBuilder.append(" ");
            tipsBuilder.append(getString(R.string.subscription_tips_free_trial_cancel));
        }
        tipsBuilder.append(" ");
        tipsBuilder.append(getString(R.string.subscription_tips_renews));
        tipsBuilder.append(" ");
        tipsBuilder.append(getString(R.string.subscription_tips_payment));
        tipsBuilder.append(" ");
        tipsBuilder.append(getString(R.string.subscription_tips_manage));
        tipsBuilder.append(" ");
        tipsBuilder.append(getString(R.string.subscription_tips_cancel));

        binding.tvSubscriptionTips.setText(tipsBuilder);
    }

    /**
     * Moves the title bar below the top system inset and lifts the scroll view above the bottom
     * one. The insets are returned as they are, not consumed.
     */
    private WindowInsets applyInsets(View view, WindowInsets windowInsets) {
        ConstraintLayout.LayoutParams lp1 = (ConstraintLayout.LayoutParams) binding.layoutTitleBar.getLayoutParams();
        lp1.topMargin = windowInsets.getSystemWindowInsetTop();
        binding.layoutTitleBar.setLayoutParams(lp1);

        ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) binding.scrollView.getLayoutParams();
        lp2.bottomMargin = windowInsets.getSystemWindowInsetBottom();
        binding.scrollView.setLayoutParams(lp2);
        return windowInsets;
    }

    private void setupInsets() {
        binding.layoutRoot.setOnApplyWindowInsetsListener(this::applyInsets);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentBillingBinding.inflate(inflater, container, false);

        // Only inflation and the insets listener happen here; everything else waits for
        // onViewCreated.
        setupInsets();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment itself is the owner here, not its view, so the observer lasts until the
        // fragment is destroyed.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this,
                this::finishOnResult);

        String lang = Locale.getDefault().getLanguage().toLowerCase();
        // separator between the feature texts depends on the language
        String separatorText;
        String separatorKey;
        // Which pair gets decoded into the separator depends on whether the default language code
        // contains either of two decoded tags.
        if (!lang.contains(StringFogHelper.decode("", "")) && !lang.contains(StringFogHelper.decode("", ""))) {
            separatorText = "";
            separatorKey = "";
        } else {
            separatorText = "";
            separatorKey = "";
        }
        String separator = StringFogHelper.decode(separatorText, separatorKey);
        String label = StringFogHelper.decode("", "");
        // The label is a format string that takes feature 1, separator, feature 2, separator,
        // feature 3, in that order.
        binding.tvProFeatures.setText(String.format(Locale.getDefault(), label,
                getString(R.string.pro_feature1), separator, getString(R.string.pro_feature2),
                separator, getString(R.string.pro_feature3)));

        // Each plan shows its price per period. The struck-through texts below use the add-on A, B
        // and C prices as reference prices for week, month and year.
        binding.tvPriceWeek.setText(String.format(Locale.getDefault(), getString(R.string.price_week_sth), BillingManager.getInstance().getBasicPrice()));
        binding.tvPriceMonth.setText(String.format(Locale.getDefault(), getString(R.string.price_month_sth), BillingManager.getInstance().getPlusPrice()));
        binding.tvPriceYear.setText(String.format(Locale.getDefault(), getString(R.string.price_year_sth), BillingManager.getInstance().getPremiumPrice()));
        binding.tvOriginalPriceWeek.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvOriginalPriceMonth.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvOriginalPriceYear.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvOriginalPriceWeek.setText(String.format(Locale.getDefault(), getString(R.string.price_week_sth), BillingManager.getInstance().getAddOnAPrice()));
        binding.tvOriginalPriceMonth.setText(String.format(Locale.getDefault(), getString(R.string.price_month_sth), BillingManager.getInstance().getAddOnBPrice()));
        binding.tvOriginalPriceYear.setText(String.format(Locale.getDefault(), getString(R.string.price_year_sth), BillingManager.getInstance().getAddOnCPrice()));
        setupPlanBackgrounds();

        binding.layoutWeek.setOnClickListener(this::selectWeeklyPlan);
        binding.layoutMonth.setOnClickListener(this::selectMonthlyPlan);
        binding.layoutYear.setOnClickListener(this::selectYearlyPlan);
        // btnSubscribe buys the selected plan directly. btnContinue, wired in setupContinueButton,
        // goes through checkRetainDialog instead.
        binding.btnSubscribe.setOnClickListener(this::onPurchaseClick);

        // default selection
        selectPlan(StringFogHelper.decode("", "") + 3);

        binding.tvPrivacy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvTerms.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvPrivacy.setOnClickListener(this::onPrivacyClick);
        binding.tvTerms.setOnClickListener(this::onTermsClick);

        // The default pair gives a cover image source (first) and a video source (second). The
        // image is loaded without the memory cache and registered as the video view's holder.
        Pair<String, String> pair = PhotoStyleConfig.getDefaultPair();
        ((RequestBuilder) Glide.with(binding.ivCover).load(pair.first).skipMemoryCache(true)).into(binding.ivCover);

        binding.videoView.setHolderViewId(binding.ivCover.getId());
        // The video is requested through the app's proxy cache server instead of its direct
        // address.
        binding.videoView.setVideoUri(App.getProxyCacheServer().getProxyUrl(pair.second));
        binding.videoView.play();
        binding.videoView.preparePlayer();

        startPulseAnimation();

        setupContinueButton();

        // On the IAB path, the subscribe button and its glow start disabled, and the loading
        // dialog turns them back on through enableButtons.
        boolean isIab = StringFogHelper.decode("", "").equals(utmSource);
        if (isIab) {
            binding.btnSubscribe.setEnabled(false);
            binding.viewSubscribeGlow.setEnabled(false);
            CommonLoadingDialogFragment.show(getChildFragmentManager(), 1500, this::enableButtons);
        }

        // Posted so it runs after layout, when the scroll view height and the content bottom have
        // been measured. Read before layout, they would be zero.
        binding.layoutContent.post(() -> {
            adjustBottomPadding(isIab);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }

        // Listeners are removed before cancel, so neither cancel's end callbacks nor any later
        // frame reach the views.
        if (pulseAnimator != null) {
            pulseAnimator.removeAllListeners();
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator.cancel();
        }
    }

    /**
     * Pausing here and resuming in onResume keeps the infinite animation from running while the
     * fragment is not resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pulseAnimator != null) {
            pulseAnimator.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pulseAnimator != null) {
            pulseAnimator.resume();
        }
    }

    /**
     * Static helper that takes the fragment explicitly. It is used as the retain dialog's
     * callback.
     */
    private static void resumeFlow(BillingFragment fragment) {
        fragment.closePage();
    }

    /**
     * The retain dialog appears only if all of these hold: the static billingDialogEnabled flag is
     * still set, the VIP type is 0, no countdown remains and the C timestamp is 0. Otherwise
     * closePage runs at once.
     */
    public void checkRetainDialog() {
        if (MainActivity.billingDialogEnabled &&
                SettingsManager.getVipType(getContext()) == 0
                && SettingsManager.getRemainingCountdown(getContext()) == 0
                && SettingsManager.TimestampStore.getTimeC(getContext()) == 0) {
            // Clearing the static flag blocks the dialog for the rest of the process. The
            // timestamp and countdown are recorded before the dialog shows, and its callback calls
            // closePage.
            MainActivity.billingDialogEnabled = false;
            SettingsManager.TimestampStore.setTimeC(getContext());
            SettingsManager.getInstance().startCountdown(getContext());
            BillingRetainDialogFragment.showWithCallback(getChildFragmentManager(), () -> resumeFlow(this));
        } else {
            closePage();
        }
    }

}
