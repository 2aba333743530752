/*
 * Binds photo adjustment items into rows that show an icon and a name. Items other than index 0
 * also show a progress bar and a level number for their change amount. The adapter holds one
 * selected item: setSelectedItem marks it as clicked, stores it and rebinds every row, and
 * bindItem compares each row's item against it. A row click passes the item bound to that row to
 * the listener, which decides whether to select it. indexOf looks up an item's position in the
 * current list.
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
import com.ai.photoart.fx.beans.PhotoEditorAdjustItem;
import com.ai.photoart.fx.databinding.ItemAdjustBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.Locale;

public class AdjustAdapter extends DataBoundListAdapter<PhotoEditorAdjustItem, ItemAdjustBinding> {

    private final Transformation<Bitmap> bitmapTransformation = new CenterCrop();

    private OnItemClickListener itemClickListener;

    /**
     * Stays null until setSelectedItem is called; while null, no row is drawn selected.
     */
    private PhotoEditorAdjustItem selectedItem = null;

    public interface OnItemClickListener {
        void onItemClick(PhotoEditorAdjustItem item);
    }


    @Override
    protected boolean areItemsTheSame(PhotoEditorAdjustItem oldItem, PhotoEditorAdjustItem newItem) {
        // Always false, so no old and new pair is ever treated as the same item, whatever its
        // contents.
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoEditorAdjustItem oldItem, PhotoEditorAdjustItem newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemAdjustBinding binding, PhotoEditorAdjustItem item) {
        // A null item returns before anything is set, so the row keeps whatever it showed from its
        // last bind.
        if (null == item) {
            return;
        }

        binding.setAdjustItem(item);

        final Context context = binding.getRoot().getContext();

        binding.icon.setImageResource(item.getCoverDrawable());
        binding.titleNormalText.setText(item.getNameResId());
        binding.titleSelectText.setText(item.getNameResId());

        // Selection is tested with equals, so an equal but distinct instance also counts as
        // selected.
        boolean isItemSelected = null != selectedItem && selectedItem.equals(item);
        // Index 0 has no level: its level text and progress bar stay hidden in both states, and
        // only the icon alpha and title style change.
        if (item.getIndex() == 0) {
            binding.levelText.setVisibility(View.INVISIBLE);
            binding.progressView.setVisibility(View.INVISIBLE);
            if (isItemSelected) {
                binding.icon.setAlpha(1f);
                binding.iconBackground.setAlpha(0.2f);
                binding.titleNormalText.setVisibility(View.INVISIBLE);
                binding.titleSelectText.setVisibility(View.VISIBLE);
            } else {
                binding.icon.setAlpha(0.2f);
                binding.iconBackground.setAlpha(0.2f);
                binding.titleNormalText.setVisibility(View.VISIBLE);
                binding.titleSelectText.setVisibility(View.INVISIBLE);
            }
        } else {
            // For every other item the icon background stays at 0.2 alpha. The icon goes to full
            // alpha only when the item is selected or was clicked earlier.
            binding.iconBackground.setAlpha(0.2f);
            int changeProgress = item.getChangeProgress();
            if (isItemSelected) {
                binding.icon.setAlpha(1f);
                binding.titleNormalText.setVisibility(View.INVISIBLE);
                binding.titleSelectText.setVisibility(View.VISIBLE);

                binding.levelText.setVisibility(View.VISIBLE);
                // The number is formatted with the device's default locale.
                binding.levelText.setText(
                        String.format(Locale.getDefault(), StringFogHelper.decode("", ""), changeProgress)
                );

                // Zero and positive changes draw the bar and text in yellow, and negative ones use
                // the first-level text color; for example -15 draws in the text color and 0 in
                // yellow.
                if (changeProgress >= 0) {
                    binding.progressView.setCurrentColor(context.getColor(R.color.color_yellow));
                    binding.levelText.setTextColor(context.getColor(R.color.color_yellow));
                } else {
                    binding.progressView.setCurrentColor(context.getColor(R.color.text_first_level_color));
                    binding.levelText.setTextColor(context.getColor(R.color.text_first_level_color));
                }
                binding.progressView.setVisibility(View.VISIBLE);
                binding.progressView.setProgress(changeProgress);
            } else {
                binding.titleNormalText.setVisibility(View.VISIBLE);
                binding.titleSelectText.setVisibility(View.INVISIBLE);

                binding.levelText.setVisibility(View.INVISIBLE);

                // An unselected item keeps a full-alpha icon and its progress bar if it was
                // clicked before. isClicked is set in setSelectedItem and never cleared here, so
                // earlier edits stay visible while the level text stays hidden.
                if (item.isClicked) {
                    binding.icon.setAlpha(1f);
                    if (changeProgress >= 0) {
                        binding.progressView.setCurrentColor(context.getColor(R.color.color_yellow));
                    } else {
                        binding.progressView.setCurrentColor(context.getColor(R.color.text_first_level_color));
                    }
                    binding.progressView.setVisibility(View.VISIBLE);
                    binding.progressView.setProgress(changeProgress);
                } else {
                    binding.icon.setAlpha(0.2f);
                    binding.progressView.setVisibility(View.INVISIBLE);
                }

            }
        }

    }

    @NonNull
    @Override
    protected ItemAdjustBinding createBinding(ViewGroup parent) {
        ItemAdjustBinding binding = ItemAdjustBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The item is read from the binding at click time, so a recycled row reports the item it
        // was last bound to.
        binding.getRoot().setOnClickListener(v -> dispatchItemClick(binding, v));
        return binding;
    }

    private void dispatchItemClick(ItemAdjustBinding binding, View v) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(binding.getAdjustItem());
        }
    }

    public PhotoEditorAdjustItem getSelectedItem() {
        return selectedItem;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedItem(PhotoEditorAdjustItem selectAdjustItem) {
        // The clicked flag is never reset by this adapter. A null argument throws here, before the
        // selection changes.
        selectAdjustItem.isClicked = true;
        selectedItem = selectAdjustItem;
        // Every row is rebound because both the old and the new selected rows change how they
        // look.
        notifyDataSetChanged();
    }


    public int indexOf(PhotoEditorAdjustItem item) {
        // Returns -1 when no list is set and also when the item is absent; the lookup uses equals.
        return getItems() == null ? -1 : getItems().indexOf(item);
    }
}
