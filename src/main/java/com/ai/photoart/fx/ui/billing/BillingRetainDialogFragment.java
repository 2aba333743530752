/*
 * Offers the basic subscription again in a non-cancelable dialog with a live countdown.
 * showWithCallback creates and shows it and then logs an analytics event. The dialog observes the
 * VIP type to close itself once it becomes nonzero, and it observes the countdown to fill six
 * digit views. The title and price are painted with a vertical gradient shader. Every dismissal
 * path, whether the close button or a purchase result, passes through onDismiss, which then
 * notifies the optional DismissListener.
 */
package com.ai.photoart.fx.ui.billing;

import android.content.DialogInterface;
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
import com.ai.photoart.fx.databinding.DialogBillingRetainBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

import java.util.Locale;

public class BillingRetainDialogFragment extends BaseDialogFragment {
    private DialogBillingRetainBinding binding;

    public static void show(FragmentManager fm) {
        showWithCallback(fm, null);
    }

    public static void showWithCallback(FragmentManager fm, DismissListener callback) {
        try {
            BillingRetainDialogFragment dialogFragment = new BillingRetainDialogFragment();
            dialogFragment.callback = callback;
            // Because the dialog is not cancelable, back presses and outside taps are ignored; it
            // closes only through btnClose or a nonzero VIP type.
            dialogFragment.setCancelable(false);
            dialogFragment.show(fm, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""));
    }

    /**
     * Optional; assigned only through showWithCallback and read in onDismiss.
     */
    private DismissListener callback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogBillingRetainBinding.inflate(inflater, container, false);

        // Both observers are bound to the fragment's lifecycle from onCreateView, before any views
        // are returned.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::dismissOnResult);
        SettingsManager.getInstance().liveData.getCountdownLiveData().observe(this, this::updateCountdown);

        Paint textPaint = binding.tvTitle.getPaint();
        String content = StringFogHelper.decode("", "");
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The gradient runs from y=0 to the text's line height (bottom minus top of the font
        // metrics). CLAMP repeats the edge colours past that span, and because the shader is set
        // on the view's own paint, it colours all text that view draws.
        textPaint.setShader(new LinearGradient(
                0f,
                0f,
                0f,
                fontMetrics.bottom - fontMetrics.top,
                new int[]{
                        getResources().getColor(R.color.gradient_position0),
                        getResources().getColor(R.color.gradient_position100),
                },
                new float[]{
                        0f,
                        1f
                },
                Shader.TileMode.CLAMP));
        binding.tvTitle.setText(content);
        // The view is redrawn so the new shader applies to the text that was just set.
        binding.tvTitle.invalidate();

        textPaint = binding.tvPrice.getPaint();
        content = String.format(Locale.getDefault(),
                getString(R.string.price_week_sth),
                BillingManager.getInstance().getBasicPrice());
        fontMetrics = textPaint.getFontMetrics();
        textPaint.setShader(new LinearGradient(
                0f,
                0f,
                0f,
                fontMetrics.bottom - fontMetrics.top,
                new int[]{
                        getResources().getColor(R.color.gradient_position0),
                        getResources().getColor(R.color.gradient_position100),
                },
                new float[]{
                        0f,
                        1f
                },
                Shader.TileMode.CLAMP));
        binding.tvPrice.setText(content);
        binding.tvPrice.invalidate();

        binding.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvOriginalPrice.setText(String.format(Locale.getDefault(),
                getString(R.string.price_week_sth),
                BillingManager.getInstance().getAddOnAPrice()));
        // The decoded format string receives the short weekly-period text and the cancel text.
        binding.tvTips.setText(String.format(Locale.getDefault(),
                StringFogHelper.decode("", ""),
                getString(R.string.subscription_tips_period_week_short),
                getString(R.string.subscription_tips_cancel)));

        binding.tvPrivacy.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvTerms.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);

        binding.tvPrivacy.setOnClickListener(this::onPrivacyClick);
        binding.tvTerms.setOnClickListener(this::onTermsClick);
        binding.btnSubscribe.setOnClickListener(this::onSubscribeClick);
        binding.btnClose.setOnClickListener(this::onCancelClick);
        return binding.getRoot();
    }

    private void dismissOnResult(Integer purchaseType) {
        if (purchaseType.intValue() != 0) {
            // A nonzero VIP type closes the dialog; the state-loss variant avoids an exception if
            // state has already been saved.
            dismissAllowingStateLoss();
        }
    }

    /**
     * This uses the same digit split as the full-page offer, but each digit goes to its own view.
     * For example, 59 seconds shows 0 0 : 0 0 : 5 9, and any value of 0 or below shows all zeros.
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

            binding.tvSecondTens.setText(String.valueOf(secondTens));
            binding.tvSecondOnes.setText(String.valueOf(secondOne));
            binding.tvMinuteTens.setText(String.valueOf(minuteTens));
            binding.tvMinuteOnes.setText(String.valueOf(minuteOne));
            binding.tvHourTens.setText(String.valueOf(hourTens));
            binding.tvHourOnes.setText(String.valueOf(hourOne));
        } else {
            binding.tvSecondTens.setText(String.valueOf(0));
            binding.tvSecondOnes.setText(String.valueOf(0));
            binding.tvMinuteTens.setText(String.valueOf(0));
            binding.tvMinuteOnes.setText(String.valueOf(0));
            binding.tvHourTens.setText(String.valueOf(0));
            binding.tvHourOnes.setText(String.valueOf(0));
        }
    }

    private void onSubscribeClick(View v) {
        BillingManager.getInstance().purchaseBasic(getActivity(), StringFogHelper.decode("", ""));
    }

    private void onCancelClick(View v) {
        // Dismissal routes through onDismiss, which notifies the callback.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Called for every dismissal path, so the callback fires whether the user closed the
        // dialog or a purchase completed.
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismiss();
        }
    }

    private void onPrivacyClick(View v) {
        DeviceUtils.openUrl(getContext(), StringFogHelper.decode("", ""));
    }

    private void onTermsClick(View v) {
        DeviceUtils.openUrl(getContext(), StringFogHelper.decode("", ""));
    }

    /**
     * Receives a single notification when this dialog is dismissed.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
