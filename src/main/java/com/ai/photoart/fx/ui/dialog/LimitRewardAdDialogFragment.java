/*
 * Limit dialog that wires only an Upgrade button and a Watch Ad button. Watch Ad reports onWatchAd
 * and dismisses. Upgrade starts billing and leaves the dialog open. Like
 * LimitCustomSwapDialogFragment, it observes the credits LiveData, and on any non-zero value it
 * reports onRefilled and dismisses.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.databinding.DialogLimitRewardAdBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

public class LimitRewardAdDialogFragment extends BaseDialogFragment {

    private DialogLimitRewardAdBinding binding;
    private RewardAdCallback callback;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogLimitRewardAdBinding.inflateAttached(inflater, container, false);

        binding.btnUpgrade.setOnClickListener(this::onUpgradeClick);
        binding.btnWatchAd.setOnClickListener(this::onWatchAdClick);

        // Observed for the fragment's lifetime, so a non-zero credit value from any source closes
        // the dialog.
        SettingsManager.getInstance().liveData.getCreditsLiveData().observe(this, this::onCreditsChanged);

        return binding.getRoot();
    }

    private void onUpgradeClick(View view) {
        BillingManager.getInstance().startBillingActivity(getContext(), StringFogHelper.decode("", ""));
    }

    private void onWatchAdClick(View view) {
        if (callback != null) {
            callback.onWatchAd();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Zero keeps the dialog open. Any other value, for example 1, triggers onRefilled and then
     * dismissal.
     */
    private void onCreditsChanged(Integer chance) {
        if (chance != 0) {
            if (callback != null) {
                callback.onRefilled();
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * Failures from show() are printed and swallowed, so neither callback method runs.
     */
    public static void show(FragmentManager fragmentManager, RewardAdCallback callback) {
        try {
            LimitRewardAdDialogFragment dialog = new LimitRewardAdDialogFragment();
            dialog.callback = callback;
            dialog.show(fragmentManager, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface RewardAdCallback {

        void onWatchAd();

        void onRefilled();
    }
}
