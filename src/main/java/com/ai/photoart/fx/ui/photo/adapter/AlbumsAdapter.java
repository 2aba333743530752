/*
 * Lists local media folders, each row showing the folder's first image center-cropped, its name
 * and its total count, and passes the tapped folder to the listener.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.databinding.ItemAlbumBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.luck.picture.lib.entity.LocalMediaFolder;

public class AlbumsAdapter extends DataBoundListAdapter<LocalMediaFolder, ItemAlbumBinding> {

    public interface OnItemClickListener {
        void onItemClick(LocalMediaFolder mediaFolder);
    }

    /**
     * One CenterCrop instance is shared by every bind instead of being created per row.
     */
    private final Transformation<Bitmap> centerCropTransformation = new CenterCrop();

    private OnItemClickListener itemClickListener;

    private void onContentClick(@NonNull ItemAlbumBinding binding, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(binding.getFolder());
        }
    }

    @Override
    protected boolean areItemsTheSame(LocalMediaFolder oldItem, LocalMediaFolder newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(LocalMediaFolder oldItem, LocalMediaFolder newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemAlbumBinding binding, LocalMediaFolder item) {
        if (item == null) {
            return;
        }

        // The folder is stored in the binding so the click handler can read it back without a
        // position.
        binding.setFolder(item);

        // The cover comes from the folder's first image path and skips Glide's memory cache, so it
        // is decoded again on each bind.
        Glide.with(binding.getRoot().getContext())
                .load(item.getFirstImagePath())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .transform(centerCropTransformation)
                .into(binding.ivImg);

        binding.tvTitle.setText(item.getFolderName());
        // String.valueOf is needed because setText with a plain int would look the number up as a
        // string resource id.
        binding.tvCount.setText(String.valueOf(item.getFolderTotalNum()));
    }

    @NonNull
    @Override
    protected ItemAlbumBinding createBinding(ViewGroup parent) {
        ItemAlbumBinding binding = ItemAlbumBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // The listener is attached once per binding and reads the folder current at tap time.
        binding.getRoot().setOnClickListener(view -> {
            onContentClick(binding, view);
        });
        return binding;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
