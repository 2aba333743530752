/*
 * Shows one tile per photo style with its generation state: a finished style shows its result
 * image and a save layout, any other style shows a blurred preview under a mask plus a state
 * overlay. The owner supplies a result map and five queues through the setters; bindItem only
 * reads them with contains, in the order succeeded, failed, generating, waiting, previewing, and
 * the first match decides the look. Nothing here refreshes rows when those collections change, so
 * the owner has to notify the adapter. Taps pass the style and the tile's root view to the
 * listener.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.databinding.ItemFacemeStyleBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

import java.util.HashMap;
import java.util.Queue;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class FacemeStylesAdapter extends DataBoundListAdapter<PhotoStyle, ItemFacemeStyleBinding> {

    public interface OnItemClickListener {
        /**
         * previewView is the tile's root view.
         */
        void onItemClick(PhotoStyle style, View previewView);
    }

    /**
     * Result per style, read only for succeeded styles; a null map or missing entry gives an empty
     * path.
     */
    private HashMap<PhotoStyle, PhotoStyleParamsResult> resultMap;
    /**
     * Previewing and being in no queue produce the same overlays, all hidden, so only the blurred
     * preview and mask show.
     */
    private Queue<PhotoStyle> previewingQueue;
    /**
     * Queues are stored by reference and never changed here; membership relies on the styles'
     * equals.
     */
    private Queue<PhotoStyle> waitingQueue;
    private Queue<PhotoStyle> generatingQueue;
    private Queue<PhotoStyle> succeedQueue;
    private Queue<PhotoStyle> failedQueue;

    private OnItemClickListener itemClickListener;

    private void onContentClick(@NonNull ItemFacemeStyleBinding binding, View view) {
        if (itemClickListener != null) {
            // The style comes from the binding, so a recycled tile reports the item it was last
            // bound to.
            itemClickListener.onItemClick(binding.getPhotoStyle(), binding.getRoot());
        }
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
    protected void bindItem(ItemFacemeStyleBinding binding, PhotoStyle item) {
        // A null item returns early and the tile keeps its previous content.
        if (item == null) {
            return;
        }

        binding.setPhotoStyle(item);

        Context context = binding.getRoot().getContext();

        try {
            // Success is tested first, so a style also left in another queue still shows as
            // finished.
            if (succeedQueue != null && succeedQueue.contains(item)) {
                String resultImage = "";
                if (resultMap != null && resultMap.get(item) != null) {
                    resultImage = resultMap.get(item).getPhotoPath();
                }
                Glide.with(context)
                        .load(resultImage)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivResultImg);

                //show img
                binding.ivPreviewBlur.setVisibility(View.INVISIBLE);
                binding.ivPreviewMask.setVisibility(View.INVISIBLE);
                binding.ivResultImg.setVisibility(View.VISIBLE);
                binding.lyLoading.setVisibility(View.INVISIBLE);
                binding.lyGenerating.setVisibility(View.INVISIBLE);
                binding.lyRetry.setVisibility(View.INVISIBLE);
                binding.lySave.setVisibility(View.VISIBLE);
            } else {
                // A new blur with radius 25 and sampling 4 is built per bind; optionalTransform
                // applies the same blur to animated WebP previews, which the plain transform would
                // not reach.
                BlurTransformation blurTransformation = new BlurTransformation(25, 4);
                Glide.with(context)
                        .load(item.getPreviewPic())
                        .placeholder(R.color.color_black_800)
                        .transform(blurTransformation)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(blurTransformation))
                        .into(binding.ivPreviewBlur);

                //show preview blur
                binding.ivPreviewBlur.setVisibility(View.VISIBLE);
                binding.ivPreviewMask.setVisibility(View.VISIBLE);
                // The result view is only hidden, not cleared, when the tile shows a preview.
                binding.ivResultImg.setVisibility(View.INVISIBLE);

                // Order matters: a style in both failedQueue and waitingQueue shows retry, because
                // failed is checked before waiting.
                if (failedQueue != null && failedQueue.contains(item)) {
                    //failed
                    binding.lyLoading.setVisibility(View.INVISIBLE);
                    binding.lyGenerating.setVisibility(View.INVISIBLE);
                    binding.lyRetry.setVisibility(View.VISIBLE);
                    binding.lySave.setVisibility(View.INVISIBLE);
                } else if (generatingQueue != null && generatingQueue.contains(item)) {
                    //generating
                    binding.lyLoading.setVisibility(View.INVISIBLE);
                    binding.lyGenerating.setVisibility(View.VISIBLE);
                    binding.lyRetry.setVisibility(View.INVISIBLE);
                    binding.lySave.setVisibility(View.INVISIBLE);
                } else if (waitingQueue != null && waitingQueue.contains(item)) {
                    //waiting
                    binding.lyLoading.setVisibility(View.VISIBLE);
                    binding.lyGenerating.setVisibility(View.INVISIBLE);
                    binding.lyRetry.setVisibility(View.INVISIBLE);
                    binding.lySave.setVisibility(View.INVISIBLE);
                } else if (previewingQueue != null && previewingQueue.contains(item)) {
                    //preview
                    binding.lyLoading.setVisibility(View.INVISIBLE);
                    binding.lyGenerating.setVisibility(View.INVISIBLE);
                    binding.lyRetry.setVisibility(View.INVISIBLE);
                    binding.lySave.setVisibility(View.INVISIBLE);
                } else {
                    binding.lyLoading.setVisibility(View.INVISIBLE);
                    binding.lyGenerating.setVisibility(View.INVISIBLE);
                    binding.lyRetry.setVisibility(View.INVISIBLE);
                    binding.lySave.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            // Any exception while binding is only printed, leaving the visibility applied before
            // the throw.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    protected ItemFacemeStyleBinding createBinding(ViewGroup parent) {
        ItemFacemeStyleBinding binding = ItemFacemeStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // The listener is attached once per binding and reads the bound style at tap time.
        binding.getRoot().setOnClickListener(view -> {
            onContentClick(binding, view);
        });
        return binding;
    }

    /**
     * These setters only store references; none refreshes the list, so the caller must notify the
     * adapter after changes.
     */
    public void setResultMap(HashMap<PhotoStyle, PhotoStyleParamsResult> resultMap) {
        this.resultMap = resultMap;
    }

    public void setWaitingQueue(Queue<PhotoStyle> waitingQueue) {
        this.waitingQueue = waitingQueue;
    }

    public void setGeneratingQueue(Queue<PhotoStyle> generatingQueue) {
        this.generatingQueue = generatingQueue;
    }

    public void setSucceedQueue(Queue<PhotoStyle> succeedQueue) {
        this.succeedQueue = succeedQueue;
    }

    public void setFailedQueue(Queue<PhotoStyle> failedQueue) {
        this.failedQueue = failedQueue;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setPreviewingQueue(Queue<PhotoStyle> previewingQueue) {
        this.previewingQueue = previewingQueue;
    }
}
