/*
 * Dialog for the custom-swap limit that offers upgrading, spending remaining credits, or
 * cancelling. onCreateView reads the remaining chances once. With credits left, it shows the
 * credit count and the Use Credits button; with none, it shows the per-day explanation instead. It
 * also observes the credits LiveData, and any non-zero value reports onRefilled and closes the
 * dialog. The upgrade button only starts billing and leaves the dialog open.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.databinding.DialogLimitCustomSwapBinding;
import com.ai.photoart.fx.repository.RemoteConfigRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

import java.util.Locale;

public class LimitCustomSwapDialogFragment extends BaseDialogFragment {

    private DialogLimitCustomSwapBinding binding;
    private LimitCustomSwapCallback callback;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogLimitCustomSwapBinding.inflateAttached(inflater, container, false);
        int credits = SettingsManager.getRemainingChances(getContext());
        // The remote-config interval is formatted with the default locale and inserted into the
        // per-day string. The result is parsed as HTML for its markup.
        binding.tvDesc.setText(Html.fromHtml(getString(R.string.generate_sth_times_per_day, String.format(Locale.getDefault(), StringFogHelper.decode("", ""), RemoteConfigRepository.getInstance().getInterval()))));
        binding.tvDesc.setVisibility(credits > 0 ? View.GONE : View.VISIBLE);
        // The singular string is used only for exactly one credit; 0 and 2 or more use the plural
        // form. For example, 0 shows the plural text with the Use Credits button hidden.
        binding.tvCredits.setText(getString(credits == 1 ? R.string.sth_credit_left : R.string.sth_credits_left, String.valueOf(credits)));
        binding.btnUseCredits.setVisibility(credits > 0 ? View.VISIBLE : View.GONE);

        binding.btnUpgrade.setOnClickListener(this::onUpgradeClick);
        binding.btnUseCredits.setOnClickListener(this::onUseCreditsClick);
        binding.btnCancel.setOnClickListener(this::onCancelClick);

        // Observed with the fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed.
        SettingsManager.getInstance().liveData.getCreditsLiveData().observe(this, this::onCreditsChanged);

        return binding.getRoot();
    }

    private void onUpgradeClick(View view) {
        BillingManager.getInstance().startBillingActivity(getContext(), StringFogHelper.decode("", ""));
    }

    private void onUseCreditsClick(View view) {
        if (callback != null) {
            callback.onUseCredits();
        }
        dismissAllowingStateLoss();
    }

    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onCancel();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Only a zero value keeps the dialog open. For example, a change from 0 to 3 reports
     * onRefilled and dismisses.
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
     * Show failures are printed and swallowed, so no callback runs.
     */
    public static void show(FragmentManager fragmentManager, LimitCustomSwapCallback callback) {
        try {
            LimitCustomSwapDialogFragment dialog = new LimitCustomSwapDialogFragment();
            dialog.callback = callback;
            dialog.show(fragmentManager, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface LimitCustomSwapCallback {

        void onUseCredits();

        void onCancel();

        void onRefilled();
    }
}
