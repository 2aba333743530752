/*
 * Shows an update dialog with a version label whose title, text and buttons depend on whether the
 * update is forced. show stores the version, the force flag and the callback before showing.
 * onCreateView fills the layout from them, scales the text to the screen width and wires each
 * button to a callback method. With isForce true the quit button is visible and the close button
 * hidden; otherwise the reverse.
 */
package com.ai.photoart.fx.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.DialogAppUpgradeBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

public class AppUpgradeDialogFragment extends BaseDialogFragment {

    private String newVersion;

    private boolean isForce;

    private AppUpgradeCallback callback;

    public static void show(FragmentManager fragmentManager, String newVersion, boolean isForce, AppUpgradeCallback callback) {
        try {
            AppUpgradeDialogFragment fragment = new AppUpgradeDialogFragment();
            fragment.isForce = isForce;
            fragment.newVersion = newVersion;
            fragment.callback = callback;
            fragment.show(fragmentManager, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DialogAppUpgradeBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogAppUpgradeBinding.inflate(inflater, container, false);

        binding.tvNewVersion.setText(newVersion);
        binding.tvTitle.setText(isForce ? R.string.app_force_upgrade_dialog_title : R.string.app_upgrade_dialog_title2);
        binding.tvDesc.setText(isForce ? R.string.app_force_upgrade_dialog_content : R.string.app_upgrade_dialog_content2);

        // Button wiring: btnUpgrade calls onDismiss and stays open when forced. btnQuit, shown
        // only when forced, calls onUpgrade and closes. btnClose, shown only when not forced,
        // calls onRemindLater and closes.
        binding.btnUpgrade.setOnClickListener(this::onCloseClicked);
        binding.btnQuit.setVisibility(isForce ? View.VISIBLE : View.GONE);
        binding.btnQuit.setOnClickListener(this::onUpgradeClicked);
        binding.btnClose.setVisibility(isForce ? View.GONE : View.VISIBLE);
        binding.btnClose.setOnClickListener(this::onLaterClicked);

        Context context = getContext();
        // With no context, the text sizes from the layout are kept.
        if (context != null) {
            // Scale text sizes relative to a 328dp-wide content area
            float screenWidth = DeviceUtils.pxToDp(context, DeviceUtils.getScreenWidth(context));
            // For example, a 360dp-wide screen gives (360 - 32) / 328 = 1, keeping 16, 18 and
            // 16dp; a 400dp screen gives about 1.12, so the title becomes about 20.2dp.
            float scale = (screenWidth - 32) * 1f / 328;
            binding.tvNewVersion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 * scale);
            binding.tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        }

        return binding.getRoot();
    }

    private void onCloseClicked(View v) {
        if (callback != null) {
            callback.onDismiss();
        }
        // In forced mode this button never closes the dialog, so only the quit button's handler
        // dismisses it.
        if (!isForce) {
            dismissAllowingStateLoss();
        }
    }

    private void onUpgradeClicked(View v) {
        if (callback != null) {
            callback.onUpgrade();
        }
        dismissAllowingStateLoss();
    }

    private void onLaterClicked(View v) {
        if (callback != null) {
            callback.onRemindLater();
        }
        dismissAllowingStateLoss();
    }

    public interface AppUpgradeCallback {
        void onUpgrade();

        void onRemindLater();

        void onDismiss();
    }

}
