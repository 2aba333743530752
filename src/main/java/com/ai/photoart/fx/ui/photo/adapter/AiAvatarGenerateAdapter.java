/*
 * Shows one row per avatar generation request and reflects its progress by checking which of the
 * shared collections the item currently sits in. The owner hands in a result map and four queues
 * through the setters, and bindItem only reads them, so after the owner moves an item between
 * queues it must get the adapter to rebind that row. A finished item shows its result photo;
 * otherwise the image is cleared and one of the waiting, generating or retry overlays is shown,
 * with failed checked before generating and generating before waiting. Row taps and
 * regenerate-button taps both go to the one listener with the params held by the row's binding.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.AiAvatarParamsOrigin;
import com.ai.photoart.fx.beans.AiAvatarParamsResult;
import com.ai.photoart.fx.databinding.ItemAiavatarGenerateStyleBinding;
import com.ai.photoart.fx.ui.common.MultiTypeDataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.HashMap;
import java.util.Queue;

public class AiAvatarGenerateAdapter extends MultiTypeDataBoundListAdapter<AiAvatarParamsOrigin, ItemAiavatarGenerateStyleBinding> {

    /**
     * Both callbacks receive the params stored in the row's binding at tap time, which is the item
     * that row was last bound to.
     */
    public interface OnItemActionListener {

        void onItemClick(AiAvatarParamsOrigin params);

        void onActionClick(AiAvatarParamsOrigin params);
    }

    /**
     * Generated result per request, read only when binding a succeeded item; a null map or a
     * missing entry leads to an empty path being handed to Glide.
     */
    private HashMap<AiAvatarParamsOrigin, AiAvatarParamsResult> resultMap;
    /**
     * The queues are kept by reference and never changed here; membership is tested with contains,
     * so it depends on the items' equals, and an item found in none of them gets every overlay
     * hidden.
     */
    private Queue<AiAvatarParamsOrigin> waitingQueue;
    private Queue<AiAvatarParamsOrigin> generatingQueue;
    private Queue<AiAvatarParamsOrigin> succeedQueue;
    private Queue<AiAvatarParamsOrigin> failedQueue;

    private OnItemActionListener itemClickListener;

    /**
     * The item comes from the binding rather than from an adapter position, so a recycled row
     * reports whatever it was last bound to.
     */
    private void onContentClick(@NonNull ItemAiavatarGenerateStyleBinding binding, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(binding.getParams());
        }
    }

    private void onActionClick(@NonNull ItemAiavatarGenerateStyleBinding binding, View view) {
        if (itemClickListener != null) {
            itemClickListener.onActionClick(binding.getParams());
        }
    }

    @Override
    protected boolean areItemsTheSame(AiAvatarParamsOrigin oldItem, AiAvatarParamsOrigin newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(AiAvatarParamsOrigin oldItem, AiAvatarParamsOrigin newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemAiavatarGenerateStyleBinding binding, AiAvatarParamsOrigin item) {
        // A null item returns before anything is set, so the row keeps what it showed for its
        // previous item.
        if (item == null) {
            return;
        }

        binding.setParams(item);

        Context context = binding.getRoot().getContext();

        try {
            // Success is tested first, so an item that is also still in another queue is shown as
            // finished.
            if (succeedQueue != null && succeedQueue.contains(item)) {
                String resultImage = "";
                if (resultMap != null && resultMap.get(item) != null) {
                    resultImage = resultMap.get(item).getPhotoPath();
                }
                Glide.with(context)
                        .load(resultImage)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.transparent_black_20p)
                        .into(binding.ivImg);

                //show img
                binding.lyLoading.setVisibility(View.INVISIBLE);
                binding.lyGenerating.setVisibility(View.INVISIBLE);
                binding.lyRetry.setVisibility(View.INVISIBLE);
                // Every branch of this method leaves btnRegenerate invisible; its click listener
                // from createBinding fires only if the button is made visible elsewhere.
                binding.btnRegenerate.setVisibility(View.INVISIBLE);
            } else {
                // Clearing cancels a pending result load for this recycled view, so an image
                // requested for an earlier succeeded item cannot land on a row that is not
                // finished.
                Glide.with(context)
                        .clear(binding.ivImg);
                binding.ivImg.setImageResource(R.color.transparent_black_20p);

                // Order matters: an item present in both failedQueue and generatingQueue shows the
                // retry layout, because failed is checked first.
                if (failedQueue != null && failedQueue.contains(item)) {
                    //failed
                    binding.lyLoading.setVisibility(View.INVISIBLE);
                    binding.lyGenerating.setVisibility(View.INVISIBLE);
                    binding.lyRetry.setVisibility(View.VISIBLE);
                    binding.btnRegenerate.setVisibility(View.INVISIBLE);
                } else if (generatingQueue != null && generatingQueue.contains(item)) {
                    //generating
                    binding.lyLoading.setVisibility(View.INVISIBLE);
                    binding.lyGenerating.setVisibility(View.VISIBLE);
                    binding.lyRetry.setVisibility(View.INVISIBLE);
                    binding.btnRegenerate.setVisibility(View.INVISIBLE);
                } else if (waitingQueue != null && waitingQueue.contains(item)) {
                    //waiting
                    binding.lyLoading.setVisibility(View.VISIBLE);
                    binding.lyGenerating.setVisibility(View.INVISIBLE);
                    binding.lyRetry.setVisibility(View.INVISIBLE);
                    binding.btnRegenerate.setVisibility(View.INVISIBLE);
                } else {
                    binding.lyLoading.setVisibility(View.INVISIBLE);
                    binding.lyGenerating.setVisibility(View.INVISIBLE);
                    binding.lyRetry.setVisibility(View.INVISIBLE);
                    binding.btnRegenerate.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            // Any exception thrown during binding is only printed, and the row keeps whatever
            // visibility had been applied before the throw.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    protected ItemAiavatarGenerateStyleBinding createBinding(ViewGroup parent) {
        // Click listeners are attached once per binding and read the current params when tapped,
        // so they stay correct when the binding is reused for other items.
        ItemAiavatarGenerateStyleBinding binding = ItemAiavatarGenerateStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        binding.getRoot().setOnClickListener(view -> {
            onContentClick(binding, view);
        });

        binding.btnRegenerate.setOnClickListener(view -> {
            onActionClick(binding, view);
        });
        return binding;
    }

    /**
     * None of these setters refreshes the list; the caller must notify the adapter after handing
     * in new collections or changing their contents.
     */
    public void setResultMap(HashMap<AiAvatarParamsOrigin, AiAvatarParamsResult> resultMap) {
        this.resultMap = resultMap;
    }

    public void setWaitingQueue(Queue<AiAvatarParamsOrigin> waitingQueue) {
        this.waitingQueue = waitingQueue;
    }

    public void setGeneratingQueue(Queue<AiAvatarParamsOrigin> generatingQueue) {
        this.generatingQueue = generatingQueue;
    }

    public void setSucceedQueue(Queue<AiAvatarParamsOrigin> succeedQueue) {
        this.succeedQueue = succeedQueue;
    }

    public void setFailedQueue(Queue<AiAvatarParamsOrigin> failedQueue) {
        this.failedQueue = failedQueue;
    }

    public void setOnItemClickListener(OnItemActionListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
