/*
 * Home tab with a looping background, a settings button, a billing button and a face-swap upload
 * button. Settings live data hide the billing button for any nonzero VIP type and feed a countdown
 * that the button shows as a pro label or as an hours, minutes and seconds timer. Tapping billing
 * either opens the billing screen with productIdAlt or, depending on the remaining-countdown
 * value, a retain dialog, a discount dialog or the gift screen.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.databinding.FragmentHomeCustomizeBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.billing.BillingDiscountDialogFragment;
import com.ai.photoart.fx.ui.billing.BillingGiftActivity;
import com.ai.photoart.fx.ui.billing.BillingRetainDialogFragment;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.CustomSwapUploadActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.setting.SettingActivity;

import java.util.Locale;

public class HomeCustomFragment extends BaseFragment {

    private static final String productId = StringFogHelper.decode("", "");
    /**
     * productIdAlt is the product id passed to the billing screen from onVipClick.
     */
    private static final String productIdAlt = StringFogHelper.decode("", "");
    private FragmentHomeCustomizeBinding binding;

    public HomeCustomFragment() {
    }

    public static HomeCustomFragment newInstance() {
        return new HomeCustomFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is not attached to the container, because the fragment returns its root and
        // the framework adds it.
        binding = FragmentHomeCustomizeBinding.inflate(inflater, container, false);
        bindWindowInsets();
        setClickListeners();
        observeViewModels();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the scroll_cycle animation that setClickListeners attached to the background.
        binding.lyBg.clearAnimation();
    }

    private void bindWindowInsets() {
        binding.rootView.setOnApplyWindowInsetsListener((v, insets) -> applyWindowInsets(v, insets));
    }

    private void observeViewModels() {
        // Observers are bound to this fragment's lifecycle, so they stop when it is destroyed.
        SettingsManager.getInstance()
                .liveData.getVipTypeLiveData()
                .observe(this, this::updateBannerVisibility);

        SettingsManager.getInstance()
                .liveData.getCountdownLiveData()
                .observe(this, this::updateCountdown);
    }

    private void setClickListeners() {
        binding.btnUserProfile.setOnClickListener(this::onSettingsClick);
        binding.btnBilling.setOnClickListener(this::onVipClick);
        binding.btnUploadBody.setOnClickListener(this::onSwapClick);
        binding.lyBg.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scroll_cycle));
    }

    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.lyTitle.getLayoutParams();
        // Pushes the title below the status bar. The insets are returned unconsumed, so other
        // views still receive them.
        lp.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(lp);
        return insets;
    }

    private void updateBannerVisibility(Integer vipType) {
        // The button is visible only for VIP type 0. Any other value hides it.
        binding.btnBilling.setVisibility(vipType.intValue() != 0 ? View.GONE : View.VISIBLE);
    }

    private void updateCountdown(Pair countdown) {
        // While MainActivity.countdownVisible is set, the button shows the pro label whatever the
        // countdown holds.
        if (MainActivity.countdownVisible) {
            binding.tvProIcon.setText(StringFogHelper.decode("", ""));
            binding.ivProIcon.setImageResource(R.drawable.ic_billing_pro);
            return;
        }

        // The second element holds the remaining time in seconds. For example, 3725 gives h=1,
        // m=2, s=5, which become the digits 0,1 0,2 0,5.
        long ms = (Long) countdown.second;
        if (ms > 0L) {
            // Split the remaining seconds into hour, minute and second digits
            long s = ms % 60L;
            long s10 = s / 10L;
            long s1 = s % 10L;
            long m = ms % 3600L / 60L;
            long m10 = m / 10L;
            long m1 = m % 10L;
            long h = ms / 3600L;
            long h10 = h / 10L;
            long h1 = h % 10L;
            // The hours pattern is used only when at least one full hour remains. Otherwise only
            // minute and second digits are formatted.
            if (h > 0L) {
                binding.tvProIcon.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), h10, h1, m10, m1, s10, s1));
            } else {
                binding.tvProIcon.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), m10, m1, s10, s1));
            }
            binding.ivProIcon.setImageResource(R.drawable.ic_billing_countdown);
        } else {
            // A countdown of zero or less falls back to the pro label and icon.
            binding.tvProIcon.setText(StringFogHelper.decode("", ""));
            binding.ivProIcon.setImageResource(R.drawable.ic_billing_pro);
        }
    }

    private void onSettingsClick(View v) {
        SettingActivity.start(getContext());
    }

    private void onVipClick(View v) {
        // While the countdown flag is set, the offer dialogs are bypassed and billing opens
        // directly.
        if (MainActivity.countdownVisible) {
            BillingManager.getInstance().startBillingActivity(getContext(), productIdAlt);
            return;
        }

        // The returned code picks the offer: 1 shows the retain dialog, 2 the discount dialog, 3
        // the gift screen, and any other value the plain billing screen.
        int vipType = SettingsManager.getRemainingCountdown(getContext());
        switch (vipType) {
            case 1:
                BillingRetainDialogFragment.show(getChildFragmentManager());
                break;
            case 2:
                BillingDiscountDialogFragment.show6(getChildFragmentManager());
                break;
            case 3:
                BillingGiftActivity.start(getContext());
                break;
            default:
                BillingManager.getInstance().startBillingActivity(getContext(), productIdAlt);
                break;
        }
    }

    private void onSwapClick(View v) {
        CustomSwapUploadActivity.start(getContext());
        // Two activities are started in turn: the upload screen first, then photo selection with
        // request code 902.
        PhotoSelectActivity.start(getContext(), StringFogHelper.decode("", ""), 902);
    }
}
