/*
 * Shows a discount offer dialog for the premium plan, priced per year, with a live countdown, a
 * gradient-tinted title and price, a struck-through reference price and two legal links. show6
 * displays it and logs an analytics event. onCreateView builds the views and observes two
 * SettingsManager LiveData streams: the VIP type, which closes the dialog once it turns nonzero,
 * and a countdown pair, whose second element is a count of seconds drawn as digit groups. The
 * subscribe button starts a premium purchase through BillingManager.
 */
package com.ai.photoart.fx.ui.billing;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.DialogBillingDiscountBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

import java.util.Locale;

public class BillingDiscountDialogFragment extends BaseDialogFragment {

    private DialogBillingDiscountBinding binding;

    /**
     * Any nonzero VIP type dismisses the dialog and zero leaves it open. The Integer is unboxed
     * for the comparison, so it must not be null.
     */
    private void dismissOnResult(Integer result) {
        if (result != 0) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Splits the seconds into hours, minutes and seconds, then splits each into a tens digit and a
     * units digit. For 3725 s: sec is 5, giving 0 and 5; m is 125 / 60 = 2, giving 0 and 2; totalH
     * is 1, giving 0 and 1. Because totalH is above zero, the six-digit branch runs.
     */
    private void updateCountdown(Pair duration) {
        // The cast needs the pair's second element to be a Long, otherwise it throws
        // ClassCastException.
        long durationSeconds = (Long) duration.second;
        if (durationSeconds > 0) {
            long sec = durationSeconds % 60;
            long milSec1 = sec / 10;
            long milSec2 = sec % 10;

            long m = (durationSeconds % 3600) / 60;
            long milM1 = m / 10;
            long milM2 = m % 10;

            long totalH = durationSeconds / 3600;
            long milH1 = totalH / 10;
            long milH2 = totalH % 10;

            // Hours appear only when at least one full hour remains. Under an hour, only the four
            // minute and second digits are passed.
            if (totalH > 0) {
                // Locale.ENGLISH keeps the digits in ASCII form whatever the device locale is.
                binding.tvCountdown.setText(String.format(Locale.ENGLISH,
                        StringFogHelper.decode("", ""),
                        milH1, milH2, milM1, milM2, milSec1, milSec2));
            } else {
                binding.tvCountdown.setText(String.format(Locale.ENGLISH,
                        StringFogHelper.decode("", ""),
                        milM1, milM2, milSec1, milSec2));
            }
        } else {
            // Zero or negative remaining time shows six zero digits, formatted with the device
            // locale, unlike the two live branches.
            binding.tvCountdown.setText(String.format(Locale.getDefault(),
                    StringFogHelper.decode("", ""), 0, 0, 0, 0, 0, 0));
        }
    }

    private void openPrivacyPolicy(View view) {
        DeviceUtils.openUrl(getContext(), StringFogHelper.decode("", ""));
    }

    private void openTermsOfUse(View view) {
        DeviceUtils.openUrl(getContext(), StringFogHelper.decode("", ""));
    }

    /**
     * The purchase result is not handled here. The dialog closes only when the VIP type observer
     * sees a nonzero value.
     */
    private void onSubscribeClick(View view) {
        BillingManager.getInstance().purchasePremium(getActivity(), StringFogHelper.decode("", ""));
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * A failure to show, for example when the FragmentManager has already saved its state, is
     * printed and swallowed. The analytics call after the try block runs whether or not the show
     * succeeded.
     */
    public static void show6(FragmentManager manager) {
        try {
            new BillingDiscountDialogFragment().show(manager, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DialogBillingDiscountBinding.inflate(inflater, container, false);

        // Both observers use this fragment as their lifecycle owner, so updates stop once it is
        // destroyed.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this,
                this::dismissOnResult);

        SettingsManager.getInstance().liveData.getCountdownLiveData().observe(this,
                this::updateCountdown);

        // title paint shader
        Paint paint1 = binding.tvTitle.getPaint();
        String titleText = StringFogHelper.decode("", "");
        Paint.FontMetrics fontMetrics1 = paint1.getFontMetrics();
        // The vertical gradient runs from y 0 to the font's full line height (bottom minus top),
        // so the two colors span exactly one line of text. CLAMP repeats the edge colors beyond
        // that range.
        final Shader t1Shader = new LinearGradient(0, 0, 0,
                fontMetrics1.bottom - fontMetrics1.top,
                new int[]{
                        getResources().getColor(R.color.gradient_position0),
                        getResources().getColor(R.color.gradient_position100)
                }, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
        paint1.setShader(t1Shader);
        binding.tvTitle.setText(titleText);
        // Forces a redraw so the new shader takes effect.
        binding.tvTitle.invalidate();

        // price paint shader
        Paint paint2 = binding.tvPrice.getPaint();
        String textPrice2 = String.format(Locale.getDefault(),
                getString(R.string.price_year_sth), BillingManager.getInstance().getPremiumPrice());
        Paint.FontMetrics fontMetrics2 = paint2.getFontMetrics();
        final Shader t2Shader = new LinearGradient(0, 0, 0,
                fontMetrics2.bottom - fontMetrics2.top,
                new int[]{
                        getResources().getColor(R.color.gradient_position0),
                        getResources().getColor(R.color.gradient_position100)
                }, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
        paint2.setShader(t2Shader);
        binding.tvPrice.setText(textPrice2);
        binding.tvPrice.invalidate();

        // setPaintFlags replaces every flag, so ANTI_ALIAS_FLAG is set again next to the
        // strike-through. This add-on C price is the reference for the premium price above.
        binding.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvOriginalPrice.setText(String.format(Locale.getDefault(), getString(R.string.price_year_sth),
                BillingManager.getInstance().getAddOnCPrice()));

        // tips
        binding.tvTips.setText(String.format(Locale.getDefault(),
                StringFogHelper.decode("", ""),
                getString(R.string.subscription_tips_period_year_short),
                getString(R.string.subscription_tips_cancel)));

        // Underlining marks the two legal texts as links. Each click hands a fixed decoded address
        // to DeviceUtils.openUrl.
        binding.tvPrivacy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvTerms.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvPrivacy.setOnClickListener(this::openPrivacyPolicy);
        binding.tvTerms.setOnClickListener(this::openTermsOfUse);

        binding.btnSubscribe.setOnClickListener(this::onSubscribeClick);
        binding.btnClose.setOnClickListener(this::onCloseClick);

        return binding.getRoot();
    }
}
