/*
 * A button with a label, an optional credit-cost tag and a VIP or magic icon, whose look depends
 * on a LimitCondition checked against the current vip type. XML attributes give the starting text
 * and icon flags. Each setter stores its value and then calls refreshState, which rebuilds the
 * background, the credit tag and the icon visibility from all the state together, so the order of
 * setter calls does not matter.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.databinding.ViewCustomButtonBinding;
import com.ai.photoart.fx.settings.SettingsState;

public class CustomButtonView extends FrameLayout {

    private final String tag = StringFogHelper.decode("","");

    private ViewCustomButtonBinding binding;

    /**
     * Passed to limitCondition.checkLimit to decide whether the button looks unlocked.
     */
    @SettingsState
    private int vipType = 0;

    /**
     * The default lets refreshState run during construction, before any caller has supplied a
     * condition.
     */
    @NonNull
    private LimitCondition limitCondition = LimitCondition.obtain(false, 0);

    private boolean showVip = false;
    private boolean showMagic = false;

    public CustomButtonView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public CustomButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Reads styleable indexes 0, 2 and 1 as the text, the VIP flag and the magic flag. They are
     * read before inflation so that the refreshState call at the end sees them. Without attrs the
     * text stays as the layout defines it.
     */
    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        CharSequence buttonText = null;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomButtonView);
            buttonText = typedArray.getText(0);
            showVip = typedArray.getBoolean(2, false);
            showMagic = typedArray.getBoolean(1, false);

            typedArray.recycle();
        }

        binding = ViewCustomButtonBinding.inflate(LayoutInflater.from(getContext()),
                this,
                true);

        if (buttonText != null) {
            binding.tvButton.setText(buttonText);
        }

        refreshState();
    }

    private void refreshState() {
        // A checkLimit result of 1 selects the gradient background; any other result selects the
        // yellow one.
        boolean unlocked = limitCondition.checkLimit(vipType) == 1;
        binding.lyButton.setBackgroundResource(unlocked
                ? R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30);

        binding.lyCredit.setVisibility(limitCondition.getCreditNum() > 0 ? VISIBLE : GONE);
        // Uses the singular string only when the count is exactly 1. The tag is hidden when the
        // count is 0 or negative.
        binding.tvCredit.setText(getResources().getString(limitCondition.getCreditNum() == 1 ?
                R.string.sth_credit : R.string.sth_credits, String.valueOf(limitCondition.getCreditNum())));

        // The VIP icon needs both its flag and the unlocked state. The magic icon appears only
        // when the VIP icon is hidden, so at most one of the two icons is shown.
        boolean showVipVisibility = showVip && unlocked ;
        binding.ivVip.setVisibility(showVipVisibility ? VISIBLE : GONE);
        boolean showMagicCondition = showMagic && !showVipVisibility;
        binding.ivMagic.setVisibility(showMagicCondition ? VISIBLE : GONE);
    }

    public void setVipType(@SettingsState int vipType) {
        this.vipType = vipType;
        refreshState();
    }

    public void setButtonText(@StringRes int resId) {
        setButtonText(getContext().getString(resId));
    }

    public void setButtonText(CharSequence charSequence) {
        binding.tvButton.setText(charSequence);
    }

    /**
     * Passes the enabled state to the inner views so they match the container.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        binding.lyButton.setEnabled(enabled);
        binding.tvButton.setEnabled(enabled);
        binding.ivVip.setEnabled(enabled);
        binding.ivMagic.setEnabled(enabled);
    }

    public void setLimitCondition(@NonNull LimitCondition limitCondition) {
        this.limitCondition = limitCondition;
        refreshState();
    }

    public void setShowMagic(boolean showMagic) {
        this.showMagic = showMagic;
        refreshState();
    }

    public void setShowVip(boolean showVip) {
        this.showVip = showVip;
        refreshState();
    }
}
