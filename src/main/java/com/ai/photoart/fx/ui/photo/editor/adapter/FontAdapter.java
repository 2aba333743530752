/*
 * Shows fonts as tiles. A downloaded font renders sample text in its own typeface; any other font
 * shows a preview image loaded from a URL derived from its icon string. A loading overlay shows
 * while isDownloading is set, and a stroke marks the one selected font, compared by reference.
 * setSelectedItem stores the choice and rebinds all rows. A click forwards the bound font to the
 * listener, and indexOf finds a font's position.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.databinding.ItemFontBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;
import com.velritia.collage.ui.custom.text.helpr.FontManager;

public class FontAdapter extends DataBoundListAdapter<TextFontInfo, ItemFontBinding> {

    private OnItemClickListener itemClickListener;

    private TextFontInfo selectedItem = null;

    public interface OnItemClickListener {
        void onItemClick(TextFontInfo item);
    }

    @Override
    protected boolean areItemsTheSame(TextFontInfo oldItem, TextFontInfo newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(TextFontInfo oldItem, TextFontInfo newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemFontBinding binding, TextFontInfo item) {
        if (null == item) {
            return;
        }

        binding.setTextFont(item);

        final Context context = binding.getRoot().getContext();

        // The check runs at bind time, so a font that finishes downloading shows its typeface only
        // after its row is rebound.
        boolean downloaded = FontManager.getInstance().isDownloaded(item);
        if (downloaded) {
            binding.fontText.setVisibility(View.VISIBLE);
            binding.fontImage.setVisibility(View.GONE);

            // The typeface comes from FontManager for this font and context.
            binding.fontText.setTypeface(FontManager.getTypeface(context, item));
        } else {
            binding.fontText.setVisibility(View.GONE);
            binding.fontImage.setVisibility(View.VISIBLE);
            // Stays null when the icon string is empty, and Glide is then given null.
            String imageUrl = null;
            String newImageUrl = item.icon;
            if (!TextUtils.isEmpty(newImageUrl)) {
                // Every occurrence of one substring in the icon string is replaced with another
                // before loading.
                imageUrl = newImageUrl.replace(
                        StringFogHelper.decode("", ""),
                        StringFogHelper.decode("", "")
                );
            }

            Glide.with(context)
                    .load(imageUrl)
                    .into(binding.fontImage);
        }

        // The overlay follows isDownloading, whether or not the font is already downloaded.
        binding.downloadingLayout.setVisibility(item.isDownloading ? View.VISIBLE : View.GONE);
        // Reference comparison: only the instance passed to setSelectedItem gets the stroke.
        binding.selectedStroke.setVisibility(selectedItem == item ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    @Override
    protected ItemFontBinding createBinding(ViewGroup parent) {
        ItemFontBinding binding = ItemFontBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.getRoot().setOnClickListener(v -> dispatchItemClick(binding, v));
        return binding;
    }

    private void dispatchItemClick(ItemFontBinding binding, View v) {
        if (null != itemClickListener) {
            // The font is read from the binding at click time, so a recycled tile reports its
            // current font.
            itemClickListener.onItemClick(binding.getTextFont());
        }
    }

    public TextFontInfo getSelectedItem() {
        return selectedItem;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedItem(TextFontInfo selectStyle) {
        selectedItem = selectStyle;
        // Every tile is rebound so the stroke moves; null clears it everywhere.
        notifyDataSetChanged();
    }


    public int indexOf(TextFontInfo item) {
        // Returns -1 when the list is unset or the font is absent; the lookup uses equals.
        return getItems() == null ? -1 : getItems().indexOf(item);
    }
}
