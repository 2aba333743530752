/*
 * Bottom sheet that offers two one-time credit packs through two selectable buttons. onCreateView
 * inflates the layout and styles it: original prices get a strike-through, and both buttons get a
 * background that switches on the selected state. showDialog creates the sheet, stores the utm
 * source on it and shows it, printing any exception instead of throwing it.
 */
package com.ai.photoart.fx.ui.billing;

import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.DialogOneTimePurchaseBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.widget.RoundedGradientDrawable;

public class OneTimePurchaseDialog extends BaseBottomSheetDialogFragment {

    private DialogOneTimePurchaseBinding binding;
    private UserInfo userInfo;
    private String label;
    private String utmSource;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogOneTimePurchaseBinding.inflate(inflater, container, false);
        setupViews();
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
    }

    private void setupViews() {
        applyButtonBackgrounds();
        // setPaintFlags replaces every flag, so anti-aliasing is set together with the
        // strike-through.
        binding.tvOriginPriceCredit100.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.tvOriginPriceCredit1000.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void applyButtonBackgrounds() {
        int yCl = getResources().getColor(R.color.color_yellow10p);
        // Both gradient stops use the same colour, which gives a flat fill for the selected state.
        int[] selectBg = new int[]{yCl, yCl};
        int[] selectBd = new int[]{getResources().getColor(R.color.gradient_position0),
                getResources().getColor(R.color.gradient_position100)};

        // The constructor argument is 2 dp converted to pixels, the same value the adapters name
        // borderWidth.
        RoundedGradientDrawable selectedState = new RoundedGradientDrawable(DeviceUtils.dpToPx(getContext(), 2));
        selectedState.setFillColors(selectBg);
        selectedState.setBorderColors(selectBd);
        selectedState.setCornerRadius(DeviceUtils.dpToPx(getContext(), 12));

        RoundedGradientDrawable defaultState = new RoundedGradientDrawable(DeviceUtils.dpToPx(getContext(), 2));
        defaultState.setFillColors(new int[]{getResources().getColor(R.color.transparent_black_10p),
                getResources().getColor(R.color.transparent_black_10p)});
        defaultState.setBorderColors(new int[]{getResources().getColor(R.color.color_yellow20p),
                getResources().getColor(R.color.color_yellow20p)});
        defaultState.setCornerRadius(DeviceUtils.dpToPx(getContext(), 12));

        StateListDrawable credit100BtnBg = new StateListDrawable();
        // StateListDrawable uses the first state that matches, and the empty set matches
        // everything, so the selected entry must be added before the default one.
        credit100BtnBg.addState(new int[]{android.R.attr.state_selected}, selectedState);
        credit100BtnBg.addState(new int[]{}, defaultState);
        binding.btnCredit100.setBackground(credit100BtnBg);

        StateListDrawable credit1000BtnBg = new StateListDrawable();
        credit1000BtnBg.addState(new int[]{android.R.attr.state_selected}, selectedState);
        credit1000BtnBg.addState(new int[]{}, defaultState);
        binding.btnCredit1000.setBackground(credit1000BtnBg);
    }

    /**
     * show can throw, for example an IllegalStateException after the host's state is saved; the
     * catch keeps that from crashing the caller.
     */
    public static void showDialog(FragmentManager manager, String utm) {
        try {
            OneTimePurchaseDialog dialog = new OneTimePurchaseDialog();
            dialog.utmSource = utm;
            dialog.show(manager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
