/*
 * Shows each PhotoStyleBusiness as a full-width row with a title, a new/hot flag, a see-all button
 * and a horizontal grid of style cards. The card size is worked out from the screen width.
 * bindStyleItem builds a fresh HomeStylesAdapter for each row and fills it from PhotoStyleCache
 * for that business type and the current main feature. A tap on a card or on see-all first records
 * a "new" business as seen in SettingsManager and updates the row's flag in place, then forwards
 * the tap to the OnGridItemClickListener.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ItemHomeStyleBinding;
import com.ai.photoart.fx.databinding.ItemHomeStylesGridBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;

public class HomeGridAdapter extends BaseRecommendAdapter<PhotoStyleBusiness> {

    /**
     * Same value as the literal 1 returned by getConfigViewType; this adapter has one config view
     * type.
     */
    public static final int VIEW_TYPE_STYLE = 1;

    /**
     * Kept with the grid listener type so the grid callbacks can be called; the same object goes
     * to the base class as its listener.
     */
    private final HomeGridAdapter.OnGridItemClickListener itemClickListener2;

    /**
     * Number of cards across the screen and may be fractional: the card width divides by the
     * float, while the margin count uses its truncated int.
     */
    private final float showNum;

    public HomeGridAdapter(float showNum,
                           OnGridItemClickListener onItemClickListener) {
        super(onItemClickListener);
        this.showNum = showNum;
        itemClickListener2 = onItemClickListener;
    }

    protected void bindStyleItem(ItemHomeStylesGridBinding binding, PhotoStyleBusiness item) {
        if (item == null) {
            return;
        }

        final String businessType = item.getBusinessType();

        Context context = binding.getRoot().getContext();

        binding.tvTitle.setText(BusinessTypeHelper.getTitleText(context, businessType));

        // The "new" flag shows only until SettingsManager records the business as seen; after that
        // a hot business shows the hot flag instead.
        if (item.isNew() && !SettingsManager.isBusinessFlagSet(context, businessType)) {
            binding.ivFlag.setVisibility(View.VISIBLE);
            binding.ivFlag.setImageResource(R.drawable.ic_flag_new);
        } else if (item.isHot()) {
            binding.ivFlag.setVisibility(View.VISIBLE);
            binding.ivFlag.setImageResource(R.drawable.ic_flag_hot);
        } else {
            binding.ivFlag.setVisibility(View.GONE);
        }

        binding.btnSeeAll.setOnClickListener(
                view -> handleBusinessClick(item, context, businessType, binding, view)
        );

        // Clamped to at least 1 because it is the GridLayoutManager span count and also multiplies
        // the row height below.
        int lineNum = Math.max(item.getShowLine(), 1);

        LinearLayoutManager layoutManager = new GridLayoutManager(context, lineNum);
        // With horizontal orientation the spans are rows, so the cards fill lineNum rows and
        // scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        float itemShowNum = showNum;
        int width = DeviceUtils.getScreenWidth(context);
        int padding = DeviceUtils.dpToPx(context, 12.0f);
        int margin = DeviceUtils.dpToPx(context, 6.0f);
        // Example at density 3 with a 1080 px screen and showNum 2.5: padding 36, margin 18, so
        // (1080-36-18-18*2*2)/2.5 = 954/2.5, which gives 381.
        int itemWidth = (int) ((width - padding - margin - margin * 2 * (int) itemShowNum) / itemShowNum);
        // Gives a 4:5 card, e.g. 381/0.8 = 476.25, which truncates to 476.
        int itemHeight = (int) (itemWidth / 0.8f);

        ViewGroup.LayoutParams params = binding.recyclerView.getLayoutParams();
        // Each row takes a card height plus 12dp, which matches the 2*margin bottom margin (6dp*2)
        // that HomeStylesAdapter puts on every card, e.g. (36+476)*lineNum.
        params.height = (DeviceUtils.dpToPx(context, 12.0f) + itemHeight) * lineNum;
        binding.recyclerView.setLayoutParams(params);

        // The click lambda captures this row's business, type and binding, so the flag update hits
        // the row that was tapped.
        DataBoundListAdapter<DisplayableStyle, ItemHomeStyleBinding> adapter =
                new HomeStylesAdapter(itemWidth, itemHeight, margin,
                        style -> handleStyleClick(item, context, businessType, binding, style));
        adapter.submitList(
                PhotoStyleCache.getInstance()
                        .getStyles(item.getBusinessType(), SettingsManager.getMainFeature(context))
        );
        binding.recyclerView.setAdapter(adapter);
    }


    /**
     * On the first tap on a new business it marks the business seen and fixes the flag without a
     * rebind, showing hot if the business is hot and hiding the flag otherwise. It then passes the
     * business type and the style on.
     */
    private void handleStyleClick(PhotoStyleBusiness business,
                                  Context context,
                                  String businessType,
                                  ItemHomeStylesGridBinding binding,
                                  DisplayableStyle item) {
        if (business.isNew() && !SettingsManager.isBusinessFlagSet(context, businessType)) {
            SettingsManager.setBusinessFlag(context, businessType);
            if (business.isHot()) {
                binding.ivFlag.setVisibility(View.VISIBLE);
                binding.ivFlag.setImageResource(R.drawable.ic_flag_hot);
            } else {
                binding.ivFlag.setVisibility(View.GONE);
            }
        }

        if (itemClickListener2 != null) {
            itemClickListener2.onStyleClick(businessType, item);
        }
    }


    /**
     * Uses the same flag handling as handleStyleClick but forwards the whole business for the
     * see-all button.
     */
    private void handleBusinessClick(PhotoStyleBusiness business,
                                     Context context,
                                     String businessType,
                                     ItemHomeStylesGridBinding binding,
                                     View view) {

        if (business.isNew() && !SettingsManager.isBusinessFlagSet(context, businessType)) {
            SettingsManager.setBusinessFlag(context, businessType);
            if (business.isHot()) {
                binding.ivFlag.setVisibility(View.VISIBLE);
                binding.ivFlag.setImageResource(R.drawable.ic_flag_hot);
            } else {
                binding.ivFlag.setVisibility(View.GONE);
            }
        }

        if (itemClickListener2 != null) {
            itemClickListener2.onBusinessClick(business);
        }
    }

    @Override
    public void bindConfig(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull PhotoStyleBusiness item) {
        // Holders with any other binding type are left unbound.
        if (holder.binding instanceof ItemHomeStylesGridBinding) {
            bindStyleItem((ItemHomeStylesGridBinding) holder.binding, item);
        }
    }

    @Override
    public int getConfigSpan(int totalSpanSize, PhotoStyleBusiness item) {
        // Takes the full span so each business row fills a whole line of the outer grid.
        return totalSpanSize;
    }

    @Override
    public int getConfigViewType(PhotoStyleBusiness item) {
        return 1;
    }

    @NonNull
    @Override
    public DataBoundViewHolder<ViewDataBinding> createConfigViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHomeStylesGridBinding binding = ItemHomeStylesGridBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new DataBoundViewHolder<>(binding);
    }


    /**
     * Both callbacks default to doing nothing, so an implementer overrides only the ones it needs.
     */
    public interface OnGridItemClickListener extends BaseRecommendAdapter.OnRecommendClickListener {
        default void onStyleClick(String businessType, DisplayableStyle item) {

        }

        default void onBusinessClick(PhotoStyleBusiness item) {

        }
    }

}
