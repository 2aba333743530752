/*
 * Shows a dialog that offers to watch a video in place of removing a watermark. showUnlockAd fixes
 * the title and description resources, stores the confirm callback and shows the dialog. It
 * returns the fragment even when showing failed. The watch-video button runs the callback and then
 * dismisses, the close button only dismisses, and the underlined subscribe link opens the billing
 * screen without closing the dialog.
 */
package com.ai.photoart.fx.ui.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.databinding.DialogUnlockAdBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

public class UnlockAdDialogFragment extends BaseDialogFragment {

    private DialogUnlockAdBinding binding;

    /**
     * Zero means unset, and onCreateView then keeps the layout's own text. The same holds for
     * descRes.
     */
    private int titleRes;

    private int descRes;

    public interface OnUnlockAdListener {
        void onConfirm();
    }

    private OnUnlockAdListener callback;

    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onConfirm();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Close dismisses without calling the callback, so the caller hears nothing when the user
     * backs out.
     */
    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onRemoveWatermarkClick(View view) {
        // The dialog is not dismissed here, so it is still open when the user returns from the
        // billing screen.
        BillingManager.getInstance().startBillingActivity(getContext(), StringFogHelper.decode("", ""));
    }

    public static UnlockAdDialogFragment showUnlockAd(
            FragmentManager fm, OnUnlockAdListener callback) {
        UnlockAdDialogFragment dialogFragment = new UnlockAdDialogFragment();
        dialogFragment.titleRes = R.string.remove_watermark_title;
        dialogFragment.descRes = R.string.remove_watermark_desc;
        dialogFragment.callback = callback;
        // A failed show is printed and swallowed. The returned fragment may therefore not be on
        // screen.
        try {
            dialogFragment.show(fm, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = DialogUnlockAdBinding.inflate(inflater, container, false);

        if (titleRes != 0) {
            binding.tvTitle.setText(titleRes);
        }

        if (descRes != 0) {
            binding.tvDesc.setText(descRes);
        }

        binding.btnWatchVideo.setOnClickListener(this::onConfirmClick);
        binding.btnClose.setOnClickListener(this::onCloseClick);

        // setFlags replaces every paint flag with just these two, giving underlined, antialiased
        // text and clearing any other flags the paint had.
        binding.btnSubs.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.btnSubs.setOnClickListener(this::onRemoveWatermarkClick);

        return binding.getRoot();
    }
}
