/*
 * Binds generation task records into fixed-size grid cards. The cell size and margins are given by
 * the caller. Records are diffed by task id for identity, and by status, error and result path for
 * content. Each card shows one of three states: generating, finished with its result, or failed
 * with a reason. Taps pass the card's currently bound record to the listener.
 */
package com.ai.photoart.fx.ui.gallery.adapter;

import android.text.TextUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.DateUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.databinding.ItemGenerateTaskRecordBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.StringFogHelper;
import com.bumptech.glide.Glide;

import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GenerateTaskRecordAdapter extends DataBoundListAdapter<GenerateTaskRecord, ItemGenerateTaskRecordBinding> {

    public interface OnItemClickListener {

        void onClick(GenerateTaskRecord taskRecord);
    }

    private final int itemWidth;

    private final int itemHeight;

    private final int itemMargin;

    private final OnItemClickListener itemClickListener;

    public GenerateTaskRecordAdapter(
            int itemWidth, int itemHeight, int itemMargin,
            OnItemClickListener itemClickListener) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemMargin = itemMargin;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Reads the record from the binding at the moment of the click, so a recycled card reports the
     * record it shows now, not the one it was created for.
     */
    private void onItemClick(ItemGenerateTaskRecordBinding binding, View view) {
        if (itemClickListener != null) {
            itemClickListener.onClick(binding.getTaskRecord());
        }
    }

    /**
     * Only status, error and result path are compared. A change in any other field, such as the
     * preview path, does not cause a rebind.
     */
    @Override
    protected boolean areContentsTheSame(GenerateTaskRecord oldItem, GenerateTaskRecord newItem) {
        return Objects.equals(oldItem.getTaskStatus(), newItem.getTaskStatus())
                && Objects.equals(oldItem.getResultError(), newItem.getResultError())
                && Objects.equals(oldItem.getResultPath(), newItem.getResultPath());
    }

    @Override
    protected boolean areItemsTheSame(GenerateTaskRecord oldItem, GenerateTaskRecord newItem) {
        return Objects.equals(oldItem.getTaskId(), newItem.getTaskId());
    }

    @Override
    protected void bind(ItemGenerateTaskRecordBinding binding, GenerateTaskRecord item) {
        Context context = binding.getRoot().getContext();
        // Skips binding entirely when there is no context or no record, leaving the card as it was
        // last bound.
        if (context == null || item == null) {
            return;
        }

        binding.setTaskRecord(item);

        // In-progress state: the first decoded status with no result path yet. The blurred first
        // frame of the preview image or video stands in for the result.
        if (StringFogHelper.decode("", "").equals(item.getTaskStatus()) && TextUtils.isEmpty(item.getResultPath())) {
            binding.generatingLayout.setVisibility(View.VISIBLE);
            // The error field also picks the label here: one decoded value shows the downloading
            // text, and anything else shows the creating text.
            binding.loadingText.setText(StringFogHelper.decode("", "").equals(item.getResultError())
                    ? R.string.downloading_ : R.string.ai_creating_);
            binding.durationLayout.setVisibility(View.GONE);
            binding.tipsLayout.setVisibility(View.GONE);
            Glide.with(context)
                    .load(item.getPreviewPath())
                    .frame(0L)
                    .transform(new BlurTransformation(25, 4))
                    .placeholder(R.color.color_black_900)
                    .into(binding.imageView);
            return;
        }

        if (StringFogHelper.decode("", "").equals(item.getTaskStatus())) {
            binding.generatingLayout.setVisibility(View.GONE);
            final String resultPath = item.getResultPath();
            // Only video results get a duration label. That label needs the file's duration read
            // through MediaUtils.
            if (resultPath != null && MediaStorage.isVideoFile(resultPath)) {
                binding.durationLayout.setVisibility(View.VISIBLE);
                binding.durationText.setText(DateUtils.formatDuration(MediaUtils.getDuration(resultPath), StringFogHelper.decode("", "")));
            } else {
                binding.durationLayout.setVisibility(View.GONE);
            }
            binding.tipsLayout.setVisibility(View.GONE);
            Glide.with(binding.imageView)
                    .load(resultPath)
                    .frame(0L)
                    .placeholder(R.color.color_black_900)
                    .into(binding.imageView);
        } else {
            // Any other status is treated as failed. It shows a red tip chosen by error code, over
            // the blurred preview.
            binding.generatingLayout.setVisibility(View.GONE);
            binding.durationLayout.setVisibility(View.GONE);
            binding.tipsLayout.setVisibility(View.VISIBLE);
            binding.tipsImage.setImageResource(R.drawable.ic_upload_failed);
            binding.tipsText.setTextColor(context.getColor(R.color.color_red));
            String errorCode = item.getResultError();
            // Uses the same error-code order as ArtGalleryListActivity.onRecordClicked, so the
            // card's tip matches the title of the dialog shown on tap.
            if (StringFogHelper.decode("", "").equals(errorCode)) {
                binding.tipsText.setText(R.string.result_prohibited_content_title);
            } else if (StringFogHelper.decode("", "").equals(errorCode)) {
                binding.tipsText.setText(R.string.result_no_face_detected_title);
            } else {
                binding.tipsText.setText(R.string.upload_failed_title);
            }

            Glide.with(binding.imageView)
                    .load(item.getPreviewPath())
                    .frame(0L)
                    .transform(new BlurTransformation(25, 4))
                    .placeholder(R.color.color_black_900)
                    .into(binding.imageView);
        }
    }

    @NonNull
    @Override
    protected ItemGenerateTaskRecordBinding createBinding(ViewGroup parent) {
        ItemGenerateTaskRecordBinding binding = ItemGenerateTaskRecordBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // Relies on rootCard carrying RecyclerView.LayoutParams. Each card gets the precomputed
        // width and height, side margins of itemMargin and a bottom margin of twice that.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.rootCard.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        params.setMargins(itemMargin, 0, itemMargin, 2 * itemMargin);
        binding.rootCard.setLayoutParams(params);

        // Set once per created binding. Rebinding changes only the record that onItemClick reads.
        binding.getRoot().setOnClickListener(view -> onItemClick(binding, view));

        return binding;
    }

}
