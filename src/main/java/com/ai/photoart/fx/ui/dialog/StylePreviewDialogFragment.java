/*
 * Shows a bottom sheet with before and after images of one PhotoStyle above a horizontal list of
 * all styles. onCreateView preloads a rewarded ad, fills the adapter, and posts a scroll to the
 * initial style for after layout. Tapping a list item replaces the shown style without scrolling.
 * The start button opens billing for a pro style when the user is not VIP; otherwise it passes the
 * style to StyleSelectListener and dismisses.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.DialogStylePreviewBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ResultStylesAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.RewardedAdManager3;

import java.util.ArrayList;

/**
 * 预览弹窗
 */
public class StylePreviewDialogFragment  extends BaseBottomSheetDialogFragment {

    private PhotoStyle selectedStyle;
    private ArrayList<PhotoStyle> allStyles;
    private DialogStylePreviewBinding binding;
    private ResultStylesAdapter adapter;

    private StyleSelectListener listener;

    public static void showStylePreview(FragmentManager fragmentManager,
                                        PhotoStyle selectedPhotoStyle,
                                        ArrayList<PhotoStyle> allPhotoStyleList,
                                        StyleSelectListener callback) {
        try {
            StylePreviewDialogFragment dialog = new StylePreviewDialogFragment();
            dialog.selectedStyle = selectedPhotoStyle;
            dialog.allStyles = allPhotoStyleList;
            dialog.listener = callback;
            dialog.show(fragmentManager, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogStylePreviewBinding.inflate(inflater, container, false);

        // Starts loading a rewarded ad while the sheet is open.
        RewardedAdManager3.getInstance().loadAd();

        binding.btnStart.setOnClickListener(this::onConfirmClick);

        // Items are 80 by 98 dp; the same 80 dp width is used in scrollToPosition to center an
        // item.
        int imageWidth = DeviceUtils.dpToPx(getContext(), 80.0F);
        int imageHeight = DeviceUtils.dpToPx(getContext(), 98.0F);

        adapter = new ResultStylesAdapter(imageWidth, imageHeight, this::onStyleSelected);
        adapter.setPlaceholderRes(R.color.color_black_800);
        adapter.setItems(allStyles);
        binding.recyclerView.setAdapter(adapter);

        // Posted so the list has been laid out before it is scrolled and the initial style is
        // highlighted.
        binding.recyclerView.post(this::scrollToSelectedStyle);

        return binding.getRoot();
    }

    /**
     * Skips work when the view is gone or the fragment is leaving, since Glide would load into a
     * dead view.
     */
    private void bindStyleImages(PhotoStyle item) {
        if (binding == null || isDetached() || isRemoving()) {
            return;
        }
        if (item == null) {
            return;
        }
        Glide.with(binding.ivBefore)
                .load(item.getOriginPic())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800)
                .into(binding.ivBefore);
        Glide.with(binding.ivAfter)
                .load(item.getPreviewPic())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800)
                .into(binding.ivAfter);

        // The pro badge and gradient button appear only for a pro style when the user is not VIP;
        // the same check decides in onConfirmClick whether billing opens.
        boolean isPro = item.isPro() && !SettingsManager.isVip(getContext());
        binding.tvProIcon.setVisibility(isPro ? View.VISIBLE : View.GONE);
        binding.btnStart.setBackgroundResource(isPro ? R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30);
    }

    /**
     * Updates the images and the adapter highlight; it scrolls only when asked and only when the
     * style is in the list.
     */
    private void selectStyle(PhotoStyle photoStyle, boolean needScroll) {
        if (photoStyle == null) {
            return;
        }

        bindStyleImages(photoStyle);

        adapter.setSelectedStyle(photoStyle);

        if (needScroll) {
            int scrollPosition = adapter.indexOfItem(photoStyle);
            if (scrollPosition != -1) {
                scrollToPosition(scrollPosition);
            }
        }
    }

    private void scrollToSelectedStyle() {
        selectStyle(selectedStyle, true);
    }

    /**
     * Offset places the item in the screen center; for example, width 1080, padding 36 and item
     * 240 give 540 - 120 - 36 = 384 px. Other layout managers fall back to a plain scroll.
     */
    private void scrollToPosition(int position) {
        if (binding == null || getContext() == null) {
            return;
        }

        int screenWidth = DeviceUtils.getScreenWidth(getContext());

        int padding = DeviceUtils.dpToPx(getContext(), 12.0F);
        int itemWidth = DeviceUtils.dpToPx(getContext(), 80.0F);

        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            // Center the item horizontally on screen
            int offset = (screenWidth / 2) - (itemWidth / 2) - padding;
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        } else {
            binding.recyclerView.scrollToPosition(position);
        }
    }

    /**
     * No scroll is needed because the tapped item is already on screen.
     */
    private void onStyleSelected(PhotoStyle style) {
        selectedStyle = style;
        selectStyle(style, false);
    }
    /**
     * A locked style opens billing and leaves the dialog open; otherwise the listener receives
     * selectedStyle, which can be null, and the dialog closes.
     */
    private void onConfirmClick(View view) {
        if (null != selectedStyle && selectedStyle.isPro() && !SettingsManager.isVip(getContext())) {
            BillingManager.getInstance().startBillingActivity(getContext(),
                    StringFogHelper.decode("", ""));
        } else {
            if (listener != null) {
                listener.onStyleChosen(selectedStyle);
            }
            dismissAllowingStateLoss();
        }
    }

    public interface StyleSelectListener {
        void onStyleChosen(PhotoStyle style);
    }
}
