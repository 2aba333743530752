/*
 * Binds the list of saved template records and supports a selection mode. Each row takes one of
 * three looks from the record's state: ready with an expired, ready-to-swap or no badge; failed
 * with a reason taken from the detection error; or still processing with a blurred cover. Clicks
 * either toggle the record in selectedItems while selecting is on, or go to the registered
 * listener. Switching selection mode on or off clears the selection and rebinds every row so the
 * checkmarks appear or hide.
 */
package com.ai.photoart.fx.ui.custom.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.common.utils.DateUtils;
import com.ai.photoart.fx.databinding.ItemTemplateRecordBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.custom.basic.RecordStateHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class TemplateRecordAdapter extends DataBoundListAdapter<CustomTemplateRecord, ItemTemplateRecordBinding> {

    /**
     * Selected records in click order; membership uses the record's equals, the same test
     * areContentsTheSame uses.
     */
    private final ArrayList<CustomTemplateRecord> selectedItems = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    /**
     * Reads the item bound at click time, so a recycled row acts on the record it currently shows.
     * In selection mode the checkmark is updated in place without a rebind; otherwise the click is
     * passed on only if a listener is set.
     */
    private void onItemClicked(ItemTemplateRecordBinding binding, View view) {
        final CustomTemplateRecord item = binding.getItem();
        if (item == null) {
            return;
        }

        if (selecting) {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item);
                binding.ivSelect.setSelected(false);
            } else {
                selectedItems.add(item);
                binding.ivSelect.setSelected(true);
            }
        } else if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item);
        }
    }

    @Override
    protected boolean areItemsTheSame(CustomTemplateRecord oldItem, CustomTemplateRecord newItem) {
        // Rows are matched by primary key, so a record whose fields change keeps its row and is
        // rebound only when equals reports a difference.
        return Objects.equals(oldItem.getPrimaryKey(), newItem.getPrimaryKey());
    }

    @Override
    protected boolean areContentsTheSame(CustomTemplateRecord oldItem, CustomTemplateRecord newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @NonNull
    @Override
    protected ItemTemplateRecordBinding createBinding(ViewGroup parent) {
        final ItemTemplateRecordBinding binding = ItemTemplateRecordBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // Attached once per created binding rather than in bind, so recycling never stacks
        // listeners.
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }

    public ArrayList<CustomTemplateRecord> getSelectedRecords() {
        // A copy is returned, so changes to the returned list don't affect the adapter's
        // selection.
        return new ArrayList<>(selectedItems);
    }

    /**
     * Read by bind to show the checkmark and by onItemClicked to choose between toggling and
     * forwarding.
     */
    private boolean selecting;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
        selectedItems.clear();
        // Every row is rebound because each checkmark's visibility and selected state depend on
        // the flag and the now-empty selection.
        notifyDataSetChanged();
    }

    @Override
    protected void bind(ItemTemplateRecordBinding binding, CustomTemplateRecord item) {
        final Context context = binding.getRoot().getContext();
        if (context == null || item == null) {
            return;
        }
        binding.setItem(item);
        binding.ivSelect.setVisibility(selecting ? View.VISIBLE : View.GONE);
        // Recomputed on each bind so a recycled row never keeps another record's checkmark.
        binding.ivSelect.setSelected(selectedItems.contains(item));

        // 1: ready, 2: failed, others: still processing
        switch (RecordStateHelper.getState(item)) {
            case 1 -> {
                binding.viewProcessing.setVisibility(View.GONE);
                binding.layoutInfo.setVisibility(View.VISIBLE);
                binding.tvDuration.setText(DateUtils.formatDuration(item.getDuration(), StringFogHelper.decode("", "")));
                // Expiry takes priority over usage: an expired record shows the red expired badge
                // even if used, a used unexpired one shows no badge, and an unused one shows the
                // yellow ready badge.
                if (RecordStateHelper.isExpired(item)) {
                    binding.layoutStatus.setVisibility(View.VISIBLE);
                    binding.ivStatus.setImageResource(R.drawable.ic_upload_failed);
                    binding.tvStatus.setTextColor(context.getColor(R.color.color_red));
                    binding.tvStatus.setText(R.string.expired);
                } else if (item.getUsedCount() > 0) {
                    binding.layoutStatus.setVisibility(View.GONE);
                } else {
                    binding.layoutStatus.setVisibility(View.VISIBLE);
                    binding.ivStatus.setImageResource(R.drawable.ic_upload_ready);
                    binding.tvStatus.setTextColor(context.getColor(R.color.color_yellow));
                    binding.tvStatus.setText(R.string.ready_to_swap);
                }
                Glide.with(binding.ivCover)
                        .load(item.getFilePath())
                        .frame(0L)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivCover);
            }
            case 2 -> {
                binding.viewProcessing.setVisibility(View.GONE);
                binding.layoutInfo.setVisibility(View.VISIBLE);
                binding.tvDuration.setText(DateUtils.formatDuration(item.getDuration(), StringFogHelper.decode("", "")));
                binding.layoutStatus.setVisibility(View.VISIBLE);
                binding.ivStatus.setImageResource(R.drawable.ic_upload_failed);
                binding.tvStatus.setTextColor(context.getColor(R.color.color_red));

                final String errorType = item.getDetectTaskError();
                // The same two detection errors as the upload screen's failure dialog get specific
                // titles; anything else, including null, shows the upload-failed title.
                if (StringFogHelper.decode("", "").equals(errorType)) {
                    binding.tvStatus.setText(R.string.result_prohibited_content_title);
                } else if (StringFogHelper.decode("", "").equals(errorType)) {
                    binding.tvStatus.setText(R.string.result_no_face_detected_title);
                } else {
                    binding.tvStatus.setText(R.string.upload_failed_title);
                }

                Glide.with(binding.ivCover)
                        .load(item.getFilePath())
                        .frame(0L)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivCover);
            }
            default -> {
                // Any other state counts as processing: info and badge are hidden and the first
                // frame is blurred with radius 25 after downsampling by 4.
                binding.viewProcessing.setVisibility(View.VISIBLE);
                binding.layoutInfo.setVisibility(View.GONE);
                binding.layoutStatus.setVisibility(View.GONE);
                Glide.with(binding.ivCover)
                        .load(item.getFilePath())
                        .frame(0L)
                        .transform(new BlurTransformation(25, 4))
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivCover);
            }
        }
    }

    /**
     * Receives clicks only outside selection mode.
     */
    public interface OnItemClickListener {
        void onItemClick(CustomTemplateRecord template);
    }
}
