/*
 * Binds style cards for a tabbed list and tracks three pieces of shared state: the selected style,
 * whether loading is shown, and the styles that already have a result. Every card is drawn from
 * this state. Any change to it redraws the whole list, because the selection and result marks can
 * move to any card.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemResultStyleBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.widget.TabListView;
import com.bumptech.glide.Glide;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Style cards of the sectioned style list ({@link TabListView}) of the generate screens:
 * shows the selected style, the styles that already have a result and the loading state.
 */
public class ResultTabListAdapter extends TabListView.ItemAdapter<PhotoStyle, ItemResultStyleBinding> {

    private final int itemWidth;
    private final int itemHeight;
    /**
     * Receives the style of a tapped card.
     */
    private final ResultStylesAdapter.ResultStyleItemClickListener itemClickListener;

    private boolean loadingMode = false;
    private PhotoStyle selectedStyle = null;
    /**
     * Filled only by updateSelection and never cleared here, so a style keeps its done mark once
     * it has a result. Membership uses PhotoStyle's equals and hashCode.
     */
    private final Set<PhotoStyle> resultStyles = new HashSet<>();

    public ResultTabListAdapter(int itemWidth, int itemHeight, ResultStylesAdapter.ResultStyleItemClickListener itemClickListener) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ItemResultStyleBinding createItemView(ViewGroup parent) {
        // Every card gets the fixed width and height given to the constructor.
        ItemResultStyleBinding binding = ItemResultStyleBinding.inflateWithRoot(LayoutInflater.from(parent.getContext()), parent, false);

        ViewGroup.LayoutParams itemLayoutParams = binding.lyRoot.getLayoutParams();
        itemLayoutParams.width = itemWidth;
        itemLayoutParams.height = itemHeight;
        binding.lyRoot.setLayoutParams(itemLayoutParams);

        // The item is read from the binding at tap time, so a recycled card reports the style it
        // shows now.
        binding.getRoot().setOnClickListener(view -> onItemClicked(binding));
        return binding;
    }

    @Override
    protected void bindItem(ItemResultStyleBinding viewBinding, PhotoStyle item) {
        if (null == item) {
            return;
        }

        viewBinding.setItem(item);
        Context context = viewBinding.getRoot().getContext();

        // The upload panel appears only on a CustomStyle marked as the upload view.
        viewBinding.lyUpload.setVisibility(item instanceof CustomStyle && ((CustomStyle) item).isUploadView() ? View.VISIBLE : View.GONE);

        try {
            Glide.with(context)
                    .load(item.getPreviewPic())
                    .placeholder(R.color.color_black_800)
                    .into(viewBinding.ivImg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Only one badge shows, in this order: a pro badge for users without VIP, then new, then
        // hot.
        if (item.isPro() && !SettingsManager.isVip(context)) {
            viewBinding.ivPro.setVisibility(View.VISIBLE);
            viewBinding.ivFlag.setVisibility(View.GONE);
        } else if (item.isNew()) {
            viewBinding.ivPro.setVisibility(View.GONE);
            viewBinding.ivFlag.setImageResource(R.drawable.ic_flag_new_w);
            viewBinding.ivFlag.setVisibility(View.VISIBLE);
        } else if (item.isHot()) {
            viewBinding.ivPro.setVisibility(View.GONE);
            viewBinding.ivFlag.setImageResource(R.drawable.ic_flag_hot_w);
            viewBinding.ivFlag.setVisibility(View.VISIBLE);
        } else {
            viewBinding.ivPro.setVisibility(View.GONE);
            viewBinding.ivFlag.setVisibility(View.GONE);
        }

        boolean hasResult = resultStyles.contains(item);
        boolean selected = Objects.equals(selectedStyle, item);
        // The loading overlay shows only on the selected card, only in loading mode, and only
        // while that style has no result. INVISIBLE keeps each overlay's space in the layout.
        viewBinding.lyLoading.setVisibility(loadingMode && selected && !hasResult ? View.VISIBLE : View.INVISIBLE);
        viewBinding.ivStroke.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        viewBinding.ivDone.setVisibility(hasResult ? View.VISIBLE : View.INVISIBLE);
    }

    private void onItemClicked(ItemResultStyleBinding viewBinding) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(viewBinding.getItem());
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setLoadingMode(boolean loadingMode) {
        // Redraws only when the value actually changes.
        if (this.loadingMode != loadingMode) {
            this.loadingMode = loadingMode;
            notifyDataSetChanged();
        }
    }

    public boolean isLoadingMode() {
        return loadingMode;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedStyle(PhotoStyle selectedStyle) {
        if (!Objects.equals(this.selectedStyle, selectedStyle)) {
            this.selectedStyle = selectedStyle;
            notifyDataSetChanged();
        }
    }

    public PhotoStyle getSelectedStyle() {
        return selectedStyle;
    }

    /**
     * Selects a style and records whether it is loading and whether it has a result.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateSelection(PhotoStyle photoStyle, boolean loading, boolean hasResult) {
        // Unlike the single setters, this always redraws, even if nothing changed.
        this.loadingMode = loading;
        this.selectedStyle = photoStyle;
        // A false hasResult does not remove a style already marked.
        if (hasResult && photoStyle != null) {
            resultStyles.add(photoStyle);
        }
        notifyDataSetChanged();
    }

    @NonNull
    public Set<PhotoStyle> getResultStyles() {
        // Returns a copy, so callers cannot change the adapter's set.
        return new HashSet<>(resultStyles);
    }
}
