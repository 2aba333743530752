/*
 * Shows one card per CustomGenerateRecord in a list adapter. Diffing matches rows by primary key
 * and compares content with full equality. bind asks RecordStatusResolver for a status code, uses
 * it to decide which of four overlays is visible, and loads an image with Glide. createBinding
 * wires a root click to an optional listener, which receives the record stored in the binding.
 */
package com.ai.photoart.fx.ui.custom.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.common.utils.DateUtils;
import com.ai.photoart.fx.databinding.ItemGenerateRecordBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.custom.basic.RecordStatusResolver;
import com.bumptech.glide.Glide;

import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GenerateRecordAdapter extends DataBoundListAdapter<CustomGenerateRecord, ItemGenerateRecordBinding> {
    /**
     * May be null, in which case clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    @Override
    protected boolean areContentsTheSame(CustomGenerateRecord oldItem, CustomGenerateRecord newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    protected boolean areItemsTheSame(CustomGenerateRecord oldItem, CustomGenerateRecord newItem) {
        // Two records with equal primary keys count as the same row; two null keys also match.
        return Objects.equals(oldItem.getPrimaryKey(), newItem.getPrimaryKey());
    }

    @Override
    protected void bind(ItemGenerateRecordBinding binding, CustomGenerateRecord item) {
        final Context context = binding.getRoot().getContext();
        // With no item or context, the views keep whatever state the recycled holder last had.
        if (context == null || item == null) return;
        // Stores the record so the click handler can read it back later.
        binding.setGenerateRecord(item);
        int status = RecordStatusResolver.resolveStatus(item);
        // Every branch sets all four overlays explicitly because rows are recycled, and a VISIBLE
        // left from an earlier status would otherwise persist.
        switch (status) {
            case 2:
                binding.lyReload.setVisibility(View.VISIBLE);
                binding.lyGenerating.setVisibility(View.GONE);
                binding.lyDuration.setVisibility(View.GONE);
                binding.lyTips.setVisibility(View.GONE);
                // frame(0) takes the first frame of a video source; BlurTransformation(25, 4)
                // downsamples by 4 and then blurs with radius 25.
                Glide.with(context)
                        .load(item.getTemplateFilePath())
                        .frame(0)
                        .transform(new BlurTransformation(25, 4))
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivImg);
                break;
            // Shows the unblurred result frame together with the result duration.
            case 3:
                binding.lyReload.setVisibility(View.GONE);
                binding.lyGenerating.setVisibility(View.GONE);
                binding.lyDuration.setVisibility(View.VISIBLE);
                binding.tvDuration.setText(DateUtils.formatDuration(item.getResultDuration(), StringFogHelper.decode("", "")));
                binding.lyTips.setVisibility(View.GONE);
                Glide.with(binding.ivImg)
                        .load(item.getResultFilePath())
                        .frame(0)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivImg);

                break;
            // Shows the template frame with a red tips row; the message is picked by matching the
            // error against two constants, and anything else, including null, gets the generic
            // upload-failed text.
            case 4:
                binding.lyReload.setVisibility(View.GONE);
                binding.lyGenerating.setVisibility(View.GONE);
                binding.lyDuration.setVisibility(View.VISIBLE);
                binding.tvDuration.setText(DateUtils.formatDuration(item.getTemplateDuration(), StringFogHelper.decode("", "")));
                binding.lyTips.setVisibility(View.VISIBLE);
                binding.ivTips.setImageResource(R.drawable.ic_upload_failed);
                binding.tvTips.setTextColor(context.getColor(R.color.color_red));
                String error = item.getFaceSwapTaskError();
                if (StringFogHelper.decode("", "").equals(error)) {
                    binding.tvTips.setText(R.string.result_prohibited_content_title);
                } else if (StringFogHelper.decode("", "").equals(error)) {
                    binding.tvTips.setText(R.string.result_no_face_detected_title);
                } else {
                    binding.tvTips.setText(R.string.upload_failed_title);
                }
                Glide.with(binding.ivImg)
                        .load(item.getTemplateFilePath())
                        .frame(0)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivImg);
                break;
            // Any other code, including unknown ones, shows the generating overlay over a blurred
            // template frame.
            default:
                binding.lyReload.setVisibility(View.GONE);
                binding.lyGenerating.setVisibility(View.VISIBLE);
                binding.lyDuration.setVisibility(View.GONE);
                binding.lyTips.setVisibility(View.GONE);
                Glide.with(context)
                        .load(item.getTemplateFilePath())
                        .frame(0)
                        .transform(new BlurTransformation(25, 4))
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivImg);
                break;
        }
    }

    @NonNull
    @Override
    protected ItemGenerateRecordBinding createBinding(ViewGroup parent) {
        ItemGenerateRecordBinding binding = ItemGenerateRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The handler reads the record from the binding at click time, so a recycled row reports
        // its most recently bound record.
        binding.getRoot().setOnClickListener(view -> {
            handleItemClick(binding, view);
        });
        return binding;
    }

    private void handleItemClick(@NonNull ItemGenerateRecordBinding binding, View clickView) {
        if (mOnItemClickListener != null) {
            // The record is null if the row is clicked before its first bind.
            mOnItemClickListener.onItemClick(binding.getGenerateRecord());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CustomGenerateRecord item);
    }

    /**
     * Replacing or clearing the listener takes effect on the next click, since the handler reads
     * this field each time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
