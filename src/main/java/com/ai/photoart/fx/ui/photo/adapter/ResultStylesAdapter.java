/*
 * Renders fixed-size PhotoStyle tiles for a result screen and marks each one from shared adapter
 * state: a stroke on the selected style, a done mark on styles that already have a result, and a
 * loading overlay on the selected tile while it is loading and has no result. Setters change
 * loading, selectedStyle and resultStyles and then call notifyDataSetChanged, so bindItem redraws
 * every tile from that state. Tile size is fixed in the constructor and applied to each binding in
 * createBinding.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemResultStyleBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.HashSet;
import java.util.Set;

public class ResultStylesAdapter extends DataBoundListAdapter<PhotoStyle, ItemResultStyleBinding> {
    /**
     * Shown only on the selected tile, and only while that style has no result yet.
     */
    private boolean loading = false;
    private int placeholderRes = R.color.color_black_800;
    /**
     * bindItem matches tiles against this with equals, whereas setSelectedStyle compares by
     * reference.
     */
    private PhotoStyle selectedStyle = null;
    /**
     * Membership uses PhotoStyle's equals and hashCode; entries are added only by setLoadingState
     * and removed only by clearResults.
     */
    private Set<PhotoStyle> resultStyles = new HashSet<>();

    private final int itemWidth;
    private final int itemHeight;
    private final ResultStyleItemClickListener itemClickListener;

    public ResultStylesAdapter(int itemWidth, int itemHeight, ResultStyleItemClickListener itemClickListener) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected boolean areItemsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemResultStyleBinding viewBinding, PhotoStyle item) {
        if (null == item) {
            return;
        }

        viewBinding.setItem(item);
        Context context = viewBinding.getRoot().getContext();

        // The upload panel shows only for a CustomStyle marked as the upload view; every other
        // tile hides it, which also resets recycled tiles.
        viewBinding.lyUpload.setVisibility(item instanceof CustomStyle && ((CustomStyle) item).isUploadView() ? View.VISIBLE : View.GONE);

        // A failure while starting the Glide load is printed and ignored, so the badges and state
        // below are still applied.
        try {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(item.getPreviewPic())
                    .skipMemoryCache(false)
                    .placeholder(placeholderRes);
            requestBuilder.into(viewBinding.ivImg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Same precedence as elsewhere: pro badge for pro styles when the user is not VIP,
        // otherwise the new flag, then the hot flag.
        if (item.isPro() && !SettingsManager.isVip(context)) {
            viewBinding.ivPro.setVisibility(View.VISIBLE);
            viewBinding.ivFlag.setVisibility(View.GONE);
        } else {
            if (item.isNew()) {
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
        }

        // Example: with loading true, selectedStyle A and resultStyles {B}, tile A shows the
        // overlay and stroke, tile B shows only the done mark. After setLoadingState(A, false,
        // true), tile A shows the stroke and done mark and no overlay.
        boolean hasResult = resultStyles != null && resultStyles.contains(item);
        boolean selected = selectedStyle != null && selectedStyle.equals(item);
        if (loading && selected && !hasResult) {
            viewBinding.lyLoading.setVisibility(View.VISIBLE);
        } else {
            viewBinding.lyLoading.setVisibility(View.INVISIBLE);
        }
        viewBinding.ivStroke.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        viewBinding.ivDone.setVisibility(hasResult ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * No notifyDataSetChanged is called here, so done marks stay on screen until the tiles are
     * rebound.
     */
    public void clearResults() {
        resultStyles.clear();
    }

    @NonNull
    @Override
    protected ItemResultStyleBinding createBinding(ViewGroup parent) {
        ItemResultStyleBinding binding = ItemResultStyleBinding.inflateWithRoot(LayoutInflater.from(parent.getContext()), parent, false);

        // Every tile gets the constructor's width and height, overriding the sizes in the item
        // layout.
        ViewGroup.LayoutParams itemLayoutParams = binding.lyRoot.getLayoutParams();
        itemLayoutParams.width = itemWidth;
        itemLayoutParams.height = itemHeight;
        binding.lyRoot.setLayoutParams(itemLayoutParams);

        binding.getRoot().setOnClickListener(view -> onItemClicked(binding, view));
        return binding;
    }

    private void onItemClicked(ItemResultStyleBinding viewBinding, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(viewBinding.getItem());
        }
    }

    /**
     * Existing tiles pick up the new placeholder only through the full rebind that follows.
     */
    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        notifyDataSetChanged();
    }

    public void setSelectedStyle(PhotoStyle selectStyle) {
        // Passing the same instance again skips the rebind.
        if (selectedStyle != selectStyle) {
            selectedStyle = selectStyle;
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the selection and loading flag unconditionally and adds the style to resultStyles only
     * when hasResult is true; a false hasResult never removes an earlier result. A full rebind
     * always follows.
     */
    public void setLoadingState(PhotoStyle selectStyle, boolean loading, boolean hasResult) {
        this.loading = loading;
        selectedStyle = selectStyle;
        if (hasResult) {
            resultStyles.add(selectStyle);
        }
        notifyDataSetChanged();
    }

    public interface ResultStyleItemClickListener {
        void onItemClick(PhotoStyle item);
    }

    /**
     * Returns the first index of an equal style, or -1 when the style is absent or no list is set.
     */
    public int indexOfItem(PhotoStyle style) {
        return items == null ? -1 : items.indexOf(style);
    }
}
