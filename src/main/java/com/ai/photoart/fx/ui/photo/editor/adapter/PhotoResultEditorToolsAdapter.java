/*
 * Shows the photo editor's tool row: each cell gets the tool's cover image, a title looked up from
 * its business type, and at most one badge chosen from the item's flags. Cells are sized once,
 * when the binding is created, from the screen width. A click reports the item currently bound to
 * that cell to the listener registered through setOnItemClickListener.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.PhotoEditorToolBusiness;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ItemPhotoEditorToolBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class PhotoResultEditorToolsAdapter extends DataBoundListAdapter<PhotoEditorToolBusiness, ItemPhotoEditorToolBinding> {

    /**
     * Stays null until setOnItemClickListener is called, and clicks are ignored until then;
     * setting it again replaces the previous listener.
     */
    private OnItemClickListener listener;
    private final com.bumptech.glide.load.Transformation<Bitmap> transformation = new CenterCrop();

    /**
     * Reads the item from the binding at click time rather than capturing it when the cell is
     * created, so a recycled cell reports whatever bindItem last stored with setItem.
     */
    private void onItemClicked(ItemPhotoEditorToolBinding binding, View v) {
        if (listener != null) {
            listener.onItemClick(binding.getItem());
        }
    }

    @Override
    protected boolean areItemsTheSame(PhotoEditorToolBusiness oldItem, PhotoEditorToolBusiness newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoEditorToolBusiness oldItem, PhotoEditorToolBusiness newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemPhotoEditorToolBinding binding, PhotoEditorToolBusiness item) {
        // A null item returns before touching any view, so a reused cell keeps the icon, title and
        // badge from its previous binding.
        if (null == item) {
            return;
        }
        binding.setItem(item);

        Context context = binding.getRoot().getContext();
        binding.icon.setImageResource(item.getCoverDrawable());
        binding.title.setText(BusinessTypeHelper.getTitleText(context, item.getBusinessType()));
        // The checks run in a fixed order: an item that is both off and on shows only the off
        // badge with the dark background, and the AI badge appears only when neither of the other
        // flags is set.
        if (item.isOff()) {
            binding.badge.setText(StringFogHelper.decode("", ""));
            binding.badge.setVisibility(View.VISIBLE);
            binding.badge.setBackgroundResource(R.drawable.bg_black600_round2);
        } else if (item.isOn()) {
            binding.badge.setText(StringFogHelper.decode("", ""));
            binding.badge.setVisibility(View.VISIBLE);
            binding.badge.setBackgroundResource(R.drawable.bg_yellow_round2);
        } else if (item.isAI()) {
            binding.badge.setText(StringFogHelper.decode("", ""));
            binding.badge.setVisibility(View.VISIBLE);
            binding.badge.setBackgroundResource(R.drawable.bg_yellow_round2);
        } else {
            binding.badge.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected ItemPhotoEditorToolBinding createBinding(ViewGroup parent) {
        Context context = parent.getContext();
        ItemPhotoEditorToolBinding binding = ItemPhotoEditorToolBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
        );

        // About 5.5 items across the screen, clamped to 50%..120% of the design width
        float screenWidth = DeviceUtils.getScreenWidth(context);
        float margin = DeviceUtils.dpToPx(context, 8.0f);
        float desireItemWidth = (screenWidth - margin) / 5.5f;

        float designWidth = DeviceUtils.dpToPx(context, 78.0f);
        // Example: with screenWidth 1080 and margin 24, desireItemWidth is 1056 / 5.5 = 192. With
        // designWidth 234 the cap is 280.8 and the floor is 117, so 192 is kept. A desired width
        // of 100 would be raised to 117, and the int cast truncates any fraction.
        int itemWidth = (int) Math.max(
                Math.min(desireItemWidth, designWidth * 1.2f),
                designWidth * 0.5f
        );

        ViewGroup.LayoutParams layoutParams = binding.container.getLayoutParams();
        layoutParams.width = itemWidth;
        binding.container.setLayoutParams(layoutParams);

        // The listener is attached once per binding here and is not attached again in bindItem.
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(PhotoEditorToolBusiness item);
    }
}
