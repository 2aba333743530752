/*
 * List adapter for subscription products, marking each row yearly or monthly by the product
 * period. Only the selected row shows the discount badge and the discount layout, and the
 * background switches on the selected state. Row clicks forward the bound item to the listener,
 * and setSelectedItem stores the choice and rebinds all rows.
 */
package com.ai.photoart.fx.ui.billing.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.billing.BillingItem;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ItemBillingSubsBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.RoundedGradientDrawable;

import java.util.Locale;

public class BillingSubsAdapter extends DataBoundListAdapter<BillingItem, ItemBillingSubsBinding> {

    public interface OnItemClickListener {
        void onItemClick(BillingItem item);
    }

    private final OnItemClickListener clickListener;
    /**
     * Compared with equals in bind; null leaves every row unselected.
     */
    private BillingItem selectedItem;

    public BillingSubsAdapter(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected boolean areItemsTheSame(BillingItem oldItem, BillingItem newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(BillingItem oldItem, BillingItem newItem) {
        return false;
    }

    @Override
    protected void bind(ItemBillingSubsBinding binding, BillingItem item) {
        Context context = binding.getRoot().getContext();
        if (item == null || context == null) {
            return;
        }

        binding.setItem(item);
        // Any period other than the yearly key is labelled monthly.
        boolean isYear = StringFogHelper.decode("", "").equals(item.getProductDetail().getPeriod());
        if (isYear){
            binding.title.setText(R.string.billing_yearly);
        } else {
            binding.title.setText(R.string.billing_monthly);
        }
        binding.price.setText(item.getPrice());

        boolean isSelected = item.equals(selectedItem);
        binding.bgLayout.setSelected(isSelected);
        if (!TextUtils.isEmpty(item.getOriginalPrice())) {
            // 折扣百分比
            int discount = 100 - Math.round(item.getProductDetail().getPriceAmount() * 100.0f / item.getProductDetail().getOriginalPriceAmount());
            // For example, 29.99 against 59.99 gives round(49.99) = 50, which is used in both the
            // badge and the localized title.
            binding.offFlag.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), discount));
            // The title string takes the discount as its format argument, with the first-year or
            // first-month variant chosen by period.
            binding.titleOff.setText(context.getString(isYear ? R.string.first_year_get_dth_off : R.string.first_month_get_dth_off, discount));
            // The original price is shown as-is; createBinding already gave this view its
            // strike-through.
            binding.originPrice.setText(item.getOriginalPrice());
            binding.offFlag.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        } else {
            // titleOff and originPrice keep their old text here, but offLayout is hidden just
            // below, so that text is not visible.
            binding.offFlag.setVisibility(View.GONE);
        }
        // The discount layout appears only when an original price exists and the row is selected.
        binding.offLayout.setVisibility(!TextUtils.isEmpty(item.getOriginalPrice()) && isSelected ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    protected ItemBillingSubsBinding createBinding(ViewGroup parent) {
        Context context = parent.getContext();
        ItemBillingSubsBinding binding = ItemBillingSubsBinding.inflate(LayoutInflater.from(context), parent, false);
        binding.originPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);


        int borderWidth = DeviceUtils.dpToPx(context,2);
        int radiusDp = DeviceUtils.dpToPx(context,12);

        RoundedGradientDrawable selectedState = new RoundedGradientDrawable(borderWidth);
        selectedState.setFillColors(new int[]{
                context.getColor(R.color.color_yellow10p),
                context.getColor(R.color.color_yellow10p)
        });
        selectedState.setBorderColors(new int[]{
                context.getColor(R.color.gradient_position0),
                context.getColor(R.color.gradient_position100)
        });
        selectedState.setCornerRadius(radiusDp);

        RoundedGradientDrawable defaultState = new RoundedGradientDrawable(borderWidth);
        // The unselected state here is a transparent fill with a dark border, unlike the tinted
        // default in the in-app adapter.
        defaultState.setFillColors(new int[]{
                context.getColor(R.color.transparent),
                context.getColor(R.color.transparent)
        });
        defaultState.setBorderColors(new int[]{
                context.getColor(R.color.color_black_600),
                context.getColor(R.color.color_black_600)
        });
        defaultState.setCornerRadius(radiusDp);

        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_selected}, selectedState);
        // The selected state is added first because the empty state set would match any state.
        selector.addState(new int[]{}, defaultState);

        binding.bgLayout.setBackground(selector);

        binding.getRoot().setOnClickListener(v -> {
            onRootClick(binding, v);
        });
        return binding;
    }

    private void onRootClick(ItemBillingSubsBinding binding, View v) {
        if (clickListener != null) {
            // The item is taken from the binding when clicked, so recycled rows report their
            // current item.
            BillingItem item = binding.getItem();
            clickListener.onItemClick(item);
        }
    }

    public BillingItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(BillingItem currentItem) {
        // Rebinding all rows redraws both the old and the new selection.
        this.selectedItem = currentItem;
        notifyDataSetChanged();
    }
}
