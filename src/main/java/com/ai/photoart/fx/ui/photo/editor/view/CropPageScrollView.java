/*
 * Runs the crop bottom panel: a fixed list of eight aspect-ratio items, horizontal and vertical
 * flip buttons, a rotation seek bar, and close, done and reset buttons that report to a
 * CropDelegate. The reset button tracks whether anything changed; a flip or the end of a rotation
 * drag enables it, and pressing it disables it again. Tapping an item reports it and highlights it
 * in place. resetSelection highlights the first item and smoothly scrolls to center it, using a
 * fixed cell width to work out the distance.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ScrollPageViewCropBinding;
import com.ai.photoart.fx.ui.photo.editor.adapter.CropAdapter;
import com.velritia.collage.model.CropItem;

import java.util.ArrayList;

import listener.ActionListener;

public class CropPageScrollView extends LinearLayout {
    private final String label = StringFogHelper.decode("", "");

    /**
     * Callbacks from this panel to its host; onActionSelected, used by Done, comes from
     * ActionListener.
     */
    public interface CropDelegate extends ActionListener {

        void onModeSelected(String toolType);

        void onCropRatioSelected(CropItem item);

        void onCropReset();

        void onFlipHorizontal();

        void onFlipVertical();

        void onRotationChanged(float value);
    }

    private ScrollPageViewCropBinding binding;
    private CropDelegate delegate;
    private CropAdapter adapter;

    /**
     * Items in display order. The first CropItem argument is not the position: 9:16 is fifth with
     * 7, and 16:9 is last with 4.
     */
    private ArrayList<CropItem> items;

    private static final int ZERO_VALUE = 0;
    /**
     * Starting rotation bar value, also returned by getDefaultProgress.
     */
    private static final int DEFAULT_PROGRESS = 50;

    public CropPageScrollView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public CropPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CropPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        binding = ScrollPageViewCropBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.btnDone.setOnClickListener(this::onDoneClick);
        // Reset stays disabled until a flip or a rotation drag changes something.
        binding.btnReset.setEnabled(false);
        binding.btnReset.setOnClickListener(this::onResetClick);

        items = new ArrayList<>();
        // 自由
        items.add(new CropItem(0, R.drawable.ic_crop_free_sel,
                R.string.crop_free));
        // 1:1
        items.add(new CropItem(1, R.drawable.ic_crop_1_1_sel,
                R.string.crop_1_1));
        // 3:4
        items.add(new CropItem(2, R.drawable.ic_crop_3_4_sel,
                R.string.crop_3_4));
        // 2:3
        items.add(new CropItem(3, R.drawable.ic_crop_2_3_sel,
                R.string.crop_2_3));
        // 9:16
        items.add(new CropItem(7, R.drawable.ic_crop_9_16_sel,
                R.string.crop_9_16));
        // 4:3
        items.add(new CropItem(5, R.drawable.ic_crop_4_3_sel,
                R.string.crop_4_3));
        // 3:2
        items.add(new CropItem(6, R.drawable.ic_crop_3_2_sel,
                R.string.crop_3_2));
        // 16:9
        items.add(new CropItem(4, R.drawable.ic_crop_16_9_sel,
                R.string.crop_16_9));
        adapter = new CropAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setItems(items);
        // The adapter is assigned just above, so getDefaultItem returns the first item, free crop.
        adapter.setSelectedItem(getDefaultItem());
        binding.recyclerView.setAdapter(adapter);

        binding.btnFlipH.setOnClickListener(this::onFlipHClick);
        binding.btnFlipV.setOnClickListener(this::onFlipVClick);

        // The default is set before the listener is attached.
        binding.sbRotateLevel.setProgress(DEFAULT_PROGRESS);
        binding.sbRotateLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int lastProgress = DEFAULT_PROGRESS;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                binding.btnReset.setEnabled(true);
            }
        });
    }

    public void setDelegate(CropDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Close and Done both send a string ending in 11, through onModeSelected and onActionSelected
     * respectively.
     */
    private void onCloseClick(View view) {
        if (null != delegate) {
            delegate.onModeSelected(StringFogHelper.decode("", "") + 11);
        }
    }

    private void onDoneClick(View view) {
        if (null != delegate) {
            delegate.onActionSelected(StringFogHelper.decode("", "") + 11);
        }
    }

    /**
     * Reset disables itself first, then asks the host to undo the crop changes.
     */
    private void onResetClick(View view) {
        binding.btnReset.setEnabled(false);
        if (null != delegate) {
            delegate.onCropReset();
        }
    }

    /**
     * The ratio is reported before the highlight moves, and the list is not scrolled.
     */
    private void onItemClick(CropItem item) {
        if (null == item) {
            return;
        }
        if (null != delegate) {
            delegate.onCropRatioSelected(item);
        }
        applySelection(item, false);
    }

    private void onFlipHClick(View view) {
        binding.btnReset.setEnabled(true);
        if (null != delegate) {
            delegate.onFlipHorizontal();
        }
    }

    private void onFlipVClick(View view) {
        binding.btnReset.setEnabled(true);
        if (null != delegate) {
            delegate.onFlipVertical();
        }
    }

    /**
     * This centers a cell, assuming each cell is 62dp wide. For example, a 1080px screen with
     * 186px cells and position 5 gives target 930 - (540 - 93) = 483. A smooth scroll is used when
     * the distance is under one screen width; otherwise the list jumps with an offset of 447 that
     * centers the cell.
     */
    private void scrollToIndex(int position, boolean smooth) {
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        int cellWidth = DeviceUtils.dpToPx(getContext(), 62.0F);
        if (smooth) {
            int full = cellWidth * position + ZERO_VALUE;
            int target = full - (screenWidth / 2 - cellWidth / 2);
            int scrolled = binding.recyclerView.computeHorizontalScrollOffset();
            // In right-to-left layout the target is mirrored against the total list width.
            if (binding.recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                target = cellWidth * items.size() + ZERO_VALUE - screenWidth - target;
            }
            int delta = target - scrolled;
            if (Math.abs(delta) < screenWidth) {
                binding.recyclerView.smoothScrollBy(delta, 0);
                return;
            }
        }
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position,
                    screenWidth / 2 - cellWidth / 2 - ZERO_VALUE);
        } else {
            binding.recyclerView.scrollToPosition(position);
        }
    }

    /**
     * The highlight always moves; with scroll set, the item is also centered if the adapter finds
     * it.
     */
    private void applySelection(CropItem photoStyle, boolean scroll) {
        if (null == photoStyle) {
            return;
        }
        adapter.setSelectedItem(photoStyle);
        if (scroll) {
            int index = adapter.indexOf(photoStyle);
            if (index != -1) {
                scrollToIndex(index, true);
            }
        }
    }

    public CropItem getDefaultItem() {
        if (null != adapter) {
            // 默认选中自由
            CropItem item = adapter.getItem(0);
            return item;
        }
        return null;
    }

    public int getDefaultProgress() {
        return DEFAULT_PROGRESS;
    }

    /**
     * Nothing happens while the adapter or items are absent or empty; otherwise the first item is
     * highlighted and scrolled into the center.
     */
    public void resetSelection() {
        if (null == adapter || null == items || items.size() <=  0) {
            return;
        }
        applySelection(items.get(0), true);
    }
}
