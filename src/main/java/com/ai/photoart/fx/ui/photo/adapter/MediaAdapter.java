/*
 * Shows LocalMediaFaceInfo entries as image cells, choosing the image source in bindItem from the
 * item's type code, and reports cell taps to one optional listener. Each cell's click handler is
 * attached once in createBinding and reads the model that bindItem last stored in the binding.
 * Picked local media is addressed by URI, path-based images go through Glide, and bundled demo
 * images are decoded from raw resources and set directly.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.LocalMediaFaceInfo;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.ItemMediaBinding;
import com.ai.photoart.fx.ui.common.MultiTypeDataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.luck.picture.lib.utils.SdkVersionUtils;

import java.io.File;

public class MediaAdapter extends MultiTypeDataBoundListAdapter<LocalMediaFaceInfo, ItemMediaBinding> {
    private MediaItemClickListener itemClickListener;

    @Override
    protected boolean areItemsTheSame(LocalMediaFaceInfo oldItem, LocalMediaFaceInfo newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(LocalMediaFaceInfo oldItem, LocalMediaFaceInfo newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemMediaBinding viewBinding, LocalMediaFaceInfo item) {
        // A null item leaves the cell showing whatever it was last bound to.
        if (null == item) {
            return;
        }

        viewBinding.setFaceInfo(item);
        Context context = viewBinding.getRoot().getContext();

        // 0: picked local media, 1: bundled demo image, 2: image path
        switch (item.getType()) {
            // A type outside 0, 1 and 2 matches no case and leaves the image view untouched.
            case 0:
                // From Android Q on, the stored path is parsed as a URI string as is; on earlier
                // versions it is treated as a file path and wrapped with Uri.fromFile.
                Uri uri = SdkVersionUtils.isQ() ? Uri.parse(item.getLocalMedia().getPath()) : Uri.fromFile(new File(item.getLocalMedia().getPath()));
                RequestBuilder mediaRequestBuilder = Glide.with(context)
                        .load(uri)
                        .skipMemoryCache(true)
                        .placeholder(R.color.color_black_900);
                mediaRequestBuilder.into(viewBinding.ivImage);
                break;
            // Unlike local media, path images may come from Glide's memory cache.
            case 2:
                RequestBuilder<Drawable> urlRequest = Glide.with(context)
                        .load(item.getImagePath())
                        .skipMemoryCache(false)
                        .placeholder(R.color.color_black_900);
                urlRequest.into(viewBinding.ivImage);
                break;
            case 1:
                // Clearing cancels any Glide request started for an earlier item in this recycled
                // cell, so it cannot later replace the bitmap set below.
                Glide.with(context).clear(viewBinding.ivImage);
                // The image path is compared, ignoring case, with four decoded names, each tied to
                // one raw demo resource; if none matches, no bitmap is set.
                if (StringFogHelper.decode("", "").equalsIgnoreCase(item.getImagePath())) {
                    viewBinding.ivImage.setImageBitmap(BitmapUtils.loadRawBitmap(context, R.raw.demo1));
                } else if (StringFogHelper.decode("", "").equalsIgnoreCase(item.getImagePath())) {
                    viewBinding.ivImage.setImageBitmap(BitmapUtils.loadRawBitmap(context, R.raw.demo2));
                } else if (StringFogHelper.decode("", "").equalsIgnoreCase(item.getImagePath())) {
                    viewBinding.ivImage.setImageBitmap(BitmapUtils.loadRawBitmap(context, R.raw.demo3));
                } else if (StringFogHelper.decode("", "").equalsIgnoreCase(item.getImagePath())) {
                    viewBinding.ivImage.setImageBitmap(BitmapUtils.loadRawBitmap(context, R.raw.demo4));
                }
                break;
        }
    }

    @NonNull
    @Override
    protected ItemMediaBinding createBinding(ViewGroup parent) {
        ItemMediaBinding binding = ItemMediaBinding.inflateViewWithRoot(LayoutInflater.from(parent.getContext()), parent, false);
        // Attached once per binding; the tap reports the model currently stored in the binding.
        binding.getRoot().setOnClickListener(view -> onItemClicked(binding, view));
        return binding;
    }

    private void onItemClicked(ItemMediaBinding viewBinding, View view) {
        // Taps are ignored until a listener is set.
        if (null != itemClickListener) {
            LocalMediaFaceInfo mediaModel = viewBinding.getFaceInfo();
            itemClickListener.onItemClick(mediaModel);
        }
    }

    public void setOnItemClickListener(MediaItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface MediaItemClickListener {
        void onItemClick(LocalMediaFaceInfo mediaFaceInfo);
    }
}
