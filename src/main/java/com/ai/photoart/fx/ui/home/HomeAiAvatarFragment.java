/*
 * Shows a home screen with up to three saved face images, lets the user pick one by giving it a
 * thick stroke, and opens an upload screen with the picked path. It also shows a billing entry
 * whose label is either a pro label or a running countdown. onCreateView creates the binding
 * first, then sets up inset handling and click listeners, then subscribes to three live values
 * from SettingsManager; every observer callback writes into binding views. bindFacePaths and the
 * three select methods share selectedFacePath, which the continue button reads.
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
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.FragmentHomeAiAvatarBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.billing.BillingDiscountDialogFragment;
import com.ai.photoart.fx.ui.billing.BillingGiftActivity;
import com.ai.photoart.fx.ui.billing.BillingRetainDialogFragment;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.FacemeUploadActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.setting.SettingActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;

/**
 * home ai avatar
 */
public class HomeAiAvatarFragment extends BaseFragment {

    private static final String pageKey = StringFogHelper.decode("", "");
    private static final String billingSourceKey = StringFogHelper.decode("", "");

    private FragmentHomeAiAvatarBinding binding;

    /**
     * Path of the highlighted face. Each new face list resets it to the first entry, a tap on a
     * face replaces it, and openFaceUpload sends it on.
     */
    private String selectedFacePath;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created before the setup calls because each of them reaches its views
        // through it.
        binding = FragmentHomeAiAvatarBinding.inflate(inflater, container, false);
        setupWindowInsets();
        setupClickListeners();
        observeViewModel();
        return binding.getRoot();
    }

    private void setupWindowInsets() {
        binding.rootView.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void observeViewModel() {
        // Each callback runs for every new value of its live data and redraws only the views it
        // owns: billing button, countdown label, or face slots.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::updateBadgeVisibility);
        SettingsManager.getInstance().liveData.getCountdownLiveData().observe(this, this::updateCountdown);
        SettingsManager.getInstance().liveData.getFeaturePathsLiveData().observe(this, this::bindFacePaths);
    }

    /**
     * Only the first three paths fill the three slots, and later entries are ignored. The first
     * face is reselected on every update, so an earlier tap is lost when the list changes.
     * Example: two paths make slots 0 and 1 visible with listeners, hide slot 2 and enable
     * continue.
     */
    private void bindFacePaths(ArrayList<String> facePaths) {
        int size = facePaths.size();
        for (int i = 0; i < size; i++) {
            String faceUrl = facePaths.get(i);
            if (i == 0) {
                selectedFacePath = faceUrl;
                // A 3dp stroke marks the selected slot and 0dp clears the others, so exactly one
                // slot looks selected.
                binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(getContext(),3));
                binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(getContext(),0));
                binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(getContext(),0));
                Glide.with(this).load(faceUrl).placeholder(R.color.color_black_800).into(binding.ivFace0);
                binding.ivFace0.setOnClickListener(v -> selectFirstFace(faceUrl, v));
            } else if (i == 1) {
                Glide.with(this).load(faceUrl).placeholder(R.color.color_black_800).into(binding.ivFace1);
                binding.ivFace1.setOnClickListener(v -> selectSecondFace(faceUrl, v));
            } else if (i == 2) {
                Glide.with(this).load(faceUrl).placeholder(R.color.color_black_800).into(binding.ivFace2);
                binding.ivFace2.setOnClickListener(v -> selectThirdFace(faceUrl, v));
            }
        }
        // Visibility is set from the size after the loop, so a slot filled by an earlier, longer
        // list is hidden when the new list is shorter.
        binding.ivFace0.setVisibility(size >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace1.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);

        // A non-empty list enables the continue controls and hides the add bubble after stopping
        // its animation. An empty list disables them and shows the bubble with a floating
        // animation.
        if (size >= 1) {
            binding.btnContinue.setEnabled(true);
            binding.tvContinue.setEnabled(true);
            binding.lyBottom.setEnabled(true);
            binding.lyAddBubble.clearAnimation();
            binding.lyAddBubble.setVisibility(View.GONE);
        } else {
            binding.btnContinue.setEnabled(false);
            binding.tvContinue.setEnabled(false);
            binding.lyBottom.setEnabled(false);
            binding.lyAddBubble.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bubble_float));
            binding.lyAddBubble.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each select method stores its slot's path and moves the 3dp stroke onto its own slot.
     */
    private void selectFirstFace(String faceUrl, @Nullable View v) {
        selectedFacePath = faceUrl;
        binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(getContext(),3));
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(getContext(),0));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(getContext(),0));
    }

    private void selectSecondFace(String faceUrl, @Nullable View v) {
        selectedFacePath = faceUrl;
        binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(getContext(),0));
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(getContext(),3));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(getContext(),0));
    }

    private void selectThirdFace(String faceUrl, @Nullable View v) {
        selectedFacePath = faceUrl;
        binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(getContext(),0));
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(getContext(),0));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(getContext(),3));
    }

    private void setupClickListeners() {
        binding.btnUserProfile.setOnClickListener(v -> openSettings(v));
        binding.btnBilling.setOnClickListener(v -> onUnlockClick(v));
        binding.btnAddFace.setOnClickListener(v -> openPhotoSelect(v));
        binding.btnContinue.setOnClickListener(v -> openFaceUpload(v));
        // The background animation started here runs until onDestroy clears it.
        binding.lyBg.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scroll_cycle));
    }

    /**
     * Sets the title's top margin to the top system inset so the title sits below the status bar,
     * then returns the same insets.
     */
    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        ViewGroup.MarginLayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) binding.lyTitle.getLayoutParams();
        layoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(layoutParams);
        return insets;
    }

    /**
     * The billing button is visible only when the value equals 0 and is gone for any other value.
     */
    private void updateBadgeVisibility(Integer billing) {
        binding.btnBilling.setVisibility(billing == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * When MainActivity.countdownVisible is set, the pair is ignored and the pro label and icon
     * are shown. Otherwise the pair's second element is read as the remaining seconds and split
     * into single digits for the label.
     */
    private void updateCountdown(Pair billingDataPair) {
        if (MainActivity.countdownVisible) {
            binding.tvProIcon.setText(StringFogHelper.decode("", ""));
            binding.ivProIcon.setImageResource(R.drawable.ic_billing_pro);
            return;
        }
        // The second element must be a Long, or the cast throws.
        long retainSeconds = (Long) billingDataPair.second;
        if (retainSeconds > 0) {
            // Worked example for 3725 seconds: 3725 % 60 = 5, giving digits 0 and 5. 3725 % 3600 /
            // 60 = 2, giving digits 0 and 2. 3725 / 3600 = 1, giving digits 0 and 1.
            long second1 = retainSeconds % 60;
            long second10 = second1 / 10;
            second1 = second1 % 10;
            long minute1 = retainSeconds % 3600 / 60;
            long minute10 = minute1 / 10;
            minute1 = minute1 % 10;
            long hours = retainSeconds / 3600;
            long hour10 = hours / 10;
            long hour = hours % 10;
            // The six-digit format with hours is used only when at least one full hour remains.
            // Otherwise the four-digit minutes-and-seconds format is used.
            if (hours > 0) {
                binding.tvProIcon.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), hour10, hour, minute10,
                        minute1, second10, second1));
            } else {
                binding.tvProIcon.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), minute10, minute1, second10,
                        second1));
            }
            binding.ivProIcon.setImageResource(R.drawable.ic_billing_countdown);
        } else {
            // Zero or negative remaining time falls back to the pro label and icon.
            binding.tvProIcon.setText(StringFogHelper.decode("", ""));
            binding.ivProIcon.setImageResource(R.drawable.ic_billing_pro);
        }
    }

    /**
     * When MainActivity.countdownVisible is set, the billing screen opens directly. Otherwise the
     * value from SettingsManager.getRemainingCountdown chooses the target: 1 opens the retain
     * dialog, 2 the discount dialog, 3 the gift screen, and any other value the billing screen.
     */
    private void onUnlockClick(View v) {
        if (MainActivity.countdownVisible) {
            BillingManager.getInstance().startBillingActivity(getContext(), billingSourceKey);
            return;
        }
        int billingType = SettingsManager.getRemainingCountdown(getContext());
        if (billingType == 1) {
            // The dialogs are shown in the child fragment manager, so they belong to this
            // fragment.
            BillingRetainDialogFragment.show(getChildFragmentManager());
        } else if (billingType == 2) {
            BillingDiscountDialogFragment.show6(getChildFragmentManager());
        } else if (billingType == 3) {
            BillingGiftActivity.start(getContext());
        } else {
            BillingManager.getInstance().startBillingActivity(getContext(), billingSourceKey);
        }
    }

    private void openSettings(View v) {
        SettingActivity.start(getContext());
    }

    private void openPhotoSelect(View v) {
        // Opens photo selection with code 201, the same number the continue button passes to the
        // upload screen.
        PhotoSelectActivity.start(getContext(), StringFogHelper.decode("", ""), 201);
    }

    private void openFaceUpload(View v) {
        // Passes whatever path was last stored in selectedFacePath.
        FacemeUploadActivity.start(getContext(), selectedFacePath,201);
    }

    public static HomeAiAvatarFragment newInstance() {
        return new HomeAiAvatarFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.lyBg.clearAnimation();
        binding.lyAddBubble.clearAnimation();
        binding.lyAddBubble.setVisibility(View.GONE);
    }
}
