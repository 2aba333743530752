/*
 * One configurable dialog reused by several static factories. Each factory fills in resource ids
 * for the icon, title, description, button texts and an optional ad layout, plus a callback, and
 * then shows the dialog. onCreateView reads those ids once and hides any element whose id is 0. It
 * inflates the ad layout only for non-VIP users and keeps the first NativeView child so
 * onDestroyView can clear it. Button taps report through CommonDialogCallback and then dismiss.
 * onDismiss also reports, so a tap produces its own callback followed by onDismiss.
 */
package com.ai.photoart.fx.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.databinding.DialogCommonBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.vellaria.ad.view.NativeView;

public class CommonDialogFragment extends BaseDialogFragment {

    /**
     * Controls only the visibility of btnClose. Every factory below sets it false, so that button
     * stays hidden in all of them.
     */
    private boolean checkboxVisible;
    private @DrawableRes int iconRes;
    private @StringRes int titleRes;
    private @StringRes int descRes;
    private @StringRes int okTextRes;
    private @StringRes int cancelTextRes;
    /**
     * Layout inflated into adContainer for non-VIP users; 0 means no ad.
     */
    private @LayoutRes int layoutRes;

    private DialogCommonBinding binding;
    /**
     * First NativeView among adContainer's direct children, kept so its children can be removed in
     * onDestroyView. It stays null when no ad layout was inflated.
     */
    private NativeView nativeAdView;

    private CommonDialogCallback callback;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogCommonBinding.inflate(inflater, container, false);

        binding.btnClose.setVisibility(checkboxVisible ? View.VISIBLE : View.GONE);

        // icon
        if (iconRes != 0) {
            binding.ivTop.setImageResource(iconRes);
        } else {
            binding.ivTop.setVisibility(View.GONE);
        }

        // title
        if (titleRes != 0) {
            binding.tvTitle.setText(titleRes);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
        }

        // description
        if (descRes != 0) {
            binding.tvDesc.setText(descRes);
        } else {
            binding.tvDesc.setVisibility(View.GONE);
        }

        // A button with no text resource is hidden rather than shown blank. For example,
        // showErrorDialog passes cancelTextRes 0 and so shows only the OK button.
        if (okTextRes != 0) {
            binding.btnOk.setText(okTextRes);
        } else {
            binding.btnOk.setVisibility(View.GONE);
        }

        if (cancelTextRes != 0) {
            binding.btnCancel.setText(cancelTextRes);
        } else {
            binding.btnCancel.setVisibility(View.GONE);
        }

        // Skipped when layoutRes is 0 or SettingsManager reports VIP, leaving adContainer empty.
        if (layoutRes != 0 && !SettingsManager.isVip(getContext())) {
            // attachToRoot is true, so inflate returns adContainer itself rather than the layout's
            // root. The loop therefore scans adContainer's direct children for the NativeView.
            ViewGroup adView = (ViewGroup) inflater.inflate(layoutRes, binding.adContainer, true);
            for (int i = 0; i < adView.getChildCount(); i++) {
                if (adView.getChildAt(i) instanceof NativeView) {
                    nativeAdView = (NativeView) adView.getChildAt(i);
                    break;
                }
            }
        }

        // The wiring goes by listener, not by name: the close button reports onConfirm and the OK
        // button reports onOther. A caller that wants to act on the OK button overrides onOther.
        binding.btnClose.setOnClickListener(this::onConfirmClick);
        binding.btnOk.setOnClickListener(this::onOtherClick);
        binding.btnCancel.setOnClickListener(this::onCancelClick);

        return binding.getRoot();
    }

    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onConfirm();
        }
        dismissAllowingStateLoss();
    }

    private void onOtherClick(View view) {
        if (callback != null) {
            callback.onOther();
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
     * Empties the ad container and the NativeView's children before the view hierarchy is torn
     * down.
     */
    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.adContainer.removeAllViews();
        }
        if (nativeAdView != null) {
            nativeAdView.removeAllViews();
        }
        super.onDestroyView();
    }

    /**
     * Runs on every dismissal path, including button taps that already reported their own
     * callback.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismiss();
        }
    }


    public interface CommonDialogCallback {
        /**
         * Every method defaults to a no-op, so callers override only the events they need.
         */
        default void onConfirm() {}

        default void onCancel() {}

        default void onOther() {}

        default void onDismiss() {}
    }

    /**
     * Delete prompt with an icon, a title, and Delete and Cancel buttons, but no description and
     * no ad. As in each factory below, show failures are printed and swallowed.
     */
    public static void showDeleteHistoryDialog(FragmentManager fragmentManager, CommonDialogCallback callback) {
        try {
            CommonDialogFragment dialog = new CommonDialogFragment();
            dialog.checkboxVisible = false;
            dialog.iconRes = R.drawable.ic_dialog_delete_history;
            dialog.titleRes = R.string.remove_generate_history_tips;
            dialog.descRes = 0;
            dialog.okTextRes = R.string.action_delete;
            dialog.cancelTextRes = R.string.cancel;
            dialog.layoutRes = 0;
            dialog.callback = callback;
            dialog.show(fragmentManager, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the given error text under a fixed title, with only an OK button.
     */
    public static void showErrorDialog(FragmentManager fragmentManager, @StringRes int errorTips, CommonDialogCallback callback) {
        try {
            CommonDialogFragment dialog = new CommonDialogFragment();
            dialog.checkboxVisible = false;
            dialog.iconRes = R.drawable.ic_dialog_emoji_bad;
            dialog.titleRes = R.string.error;
            dialog.descRes = errorTips;
            dialog.okTextRes = R.string.ok;
            dialog.cancelTextRes = 0;
            dialog.layoutRes = 0;
            dialog.callback = callback;
            dialog.show(fragmentManager, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Discard prompt that also sets the discard ad layout, so non-VIP users see the ad inside it.
     */
    public static void showDiscardDialog(FragmentManager fragmentManager, CommonDialogCallback callback) {
        try {
            CommonDialogFragment dialog = new CommonDialogFragment();
            dialog.checkboxVisible = false;
            dialog.iconRes = R.drawable.ic_dialog_emoji_bad;
            dialog.titleRes = R.string.discard_photo;
            dialog.descRes = R.string.discard_photo_desc;
            dialog.okTextRes = R.string.discard;
            dialog.cancelTextRes = R.string.cancel;
            dialog.layoutRes = R.layout.ad_layout_dialog_discard;
            dialog.callback = callback;
            dialog.show(fragmentManager, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller supplies the title, description and OK text. Passing 0 for any of them hides that
     * element.
     */
    public static void showCustomDialog(FragmentManager fragmentManager, @StringRes int titleText, @StringRes int descText, @StringRes int okBtnText, CommonDialogCallback callback) {
        try {
            CommonDialogFragment dialog = new CommonDialogFragment();
            dialog.checkboxVisible = false;
            dialog.iconRes = R.drawable.ic_dialog_emoji_bad;
            dialog.titleRes = titleText;
            dialog.descRes = descText;
            dialog.okTextRes = okBtnText;
            dialog.cancelTextRes = R.string.cancel;
            dialog.layoutRes = 0;
            dialog.callback = callback;
            dialog.show(fragmentManager, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same buttons and ad layout as showDiscardDialog, with image-close texts.
     */
    public static void showImageCloseDialog(FragmentManager fragmentManager, CommonDialogCallback callback) {
        try {
            CommonDialogFragment dialog = new CommonDialogFragment();
            dialog.checkboxVisible = false;
            dialog.iconRes = R.drawable.ic_dialog_emoji_bad;
            dialog.titleRes = R.string.image_close_dialog_title;
            dialog.descRes = R.string.image_close_dialog_tip;
            dialog.okTextRes = R.string.discard;
            dialog.cancelTextRes = R.string.cancel;
            dialog.layoutRes = R.layout.ad_layout_dialog_discard;
            dialog.callback = callback;
            dialog.show(fragmentManager, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showReportDialog(FragmentManager fragmentManager, CommonDialogCallback callback) {
        try {
            CommonDialogFragment dialog = new CommonDialogFragment();
            dialog.checkboxVisible = false;
            dialog.iconRes = R.drawable.ic_dialog_unexpected_report;
            dialog.titleRes = R.string.report;
            dialog.descRes = R.string.unexpected_results_report_desc;
            dialog.okTextRes = R.string.report;
            dialog.cancelTextRes = R.string.cancel;
            dialog.layoutRes = 0;
            dialog.callback = callback;
            dialog.show(fragmentManager, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No icon and no description, so only the title and the OK and Cancel buttons are shown.
     */
    public static void showConfirm(FragmentManager fragmentManager, CommonDialogCallback callback) {
        try {
            CommonDialogFragment dialog = new CommonDialogFragment();
            dialog.checkboxVisible = false;
            dialog.iconRes = 0;
            dialog.titleRes = R.string.open_file_confirm_tips;
            dialog.descRes = 0;
            dialog.okTextRes = R.string.ok;
            dialog.cancelTextRes = R.string.cancel;
            dialog.layoutRes = 0;
            dialog.callback = callback;
            dialog.show(fragmentManager, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
