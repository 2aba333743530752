/*
 * Bottom sheet that previews the styles of one style group, lets the user pick one from a
 * horizontal list, and reports the confirmed pick to an OnStyleChosenListener. show() puts the
 * group, the starting style and the listener straight into fields of a new instance. onCreateView
 * fills the adapter and posts the first preview-and-scroll so the list is laid out before it
 * scrolls. Tapping an item changes the preview without scrolling. The start button sends a non-VIP
 * user who picked a pro style to billing, and otherwise calls the listener and dismisses.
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
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.DialogPortraitPreviewBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ResultStylesAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.RewardedAdManager3;

/**
 * Dialog with preview image + style slider + start button
 */
public class PortraitPreviewDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Group whose child list fills the adapter; when it or its child list is null, the list stays
     * empty.
     */
    private PhotoStyleGroup styleGroup;
    /**
     * Current pick, first set by show() and then replaced on each item tap; it can be null, and
     * then updatePreview does nothing.
     */
    private PhotoStyle selectedStyle;

    private DialogPortraitPreviewBinding binding;

    private OnStyleChosenListener callback;

    private ResultStylesAdapter adapter;

    /**
     * The pro check runs again here as well as when the preview loads, because VIP status may have
     * changed since the preview was drawn.
     */
    private void onConfirmClick(View btn) {
        if (null != selectedStyle && selectedStyle.isPro() && !SettingsManager.isVip(getContext())) {
            // Returns without dismissing, so the dialog stays open behind the billing screen.
            BillingManager.getInstance().startBillingActivity(getContext(), StringFogHelper.decode("", ""));
            return;
        }

        // A null selectedStyle passes the gate and reaches the listener as null.
        if (null != callback) {
            callback.onStyleChosen(selectedStyle);
        }
        // The state-loss variant avoids an IllegalStateException if the host state has already
        // been saved.
        dismissAllowingStateLoss();
    }

    private void onStyleSelected(PhotoStyle photoStyle) {
        selectedStyle = photoStyle;

        updatePreview(selectedStyle, false);
    }

    /**
     * apply selected style, scroll to position
     */
    private void applySelectedStyleAndScroll() {
        updatePreview(selectedStyle, true);
    }

    /**
     * scroll to style position
     *
     * @param pos position
     */
    private void scrollToPosition(int pos) {

        if (null == binding
                || null == getContext()) {
            return;
        }

        // The offset centres the item: with a 1080 px screen and density 3, itemWidth is 240 and
        // marginEnd is 36, so the item's left edge lands at 540 - 120 - 36 = 384 px.
        final int screenWidth = DeviceUtils.getScreenWidth(getContext());
        final int marginEnd = DeviceUtils.dpToPx(getContext(), 12.0f);
        final int itemWidth = DeviceUtils.dpToPx(getContext(), 80.0f);
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager)
                    .scrollToPositionWithOffset(pos, screenWidth / 2 - itemWidth / 2 - marginEnd);
        } else {
            // Without a LinearLayoutManager there is no offset, so the item is only brought into
            // view.
            binding.recyclerView.scrollToPosition(pos);
        }
    }

    public static void show(FragmentManager fm, PhotoStyleGroup styleGroup, PhotoStyle photoStyle, OnStyleChosenListener callback) {
        try {
            PortraitPreviewDialogFragment dialogFragment = new PortraitPreviewDialogFragment();
            dialogFragment.styleGroup = styleGroup;
            dialogFragment.selectedStyle = photoStyle;
            dialogFragment.callback = callback;
            dialogFragment.show(fm, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPreviewImage(PhotoStyle photoStyle) {
        // Glide loads can finish after the view is gone, so no load starts once the fragment is
        // detached or being removed.
        if (null == binding || isDetached() || isRemoving() || null == photoStyle) {
            return;
        }

        Glide.with(binding.ivAfter)
                .load(photoStyle.getPreviewPic())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800)
                .into(binding.ivAfter);
        // showLock drives both the pro badge and the button background, so the two always agree.
        final boolean showLock = photoStyle.isPro() && !SettingsManager.isVip(getContext());
        binding.tvProIcon.setVisibility(showLock ? View.VISIBLE : View.GONE);
        binding.btnStart.setBackgroundResource(showLock ? R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30);
    }

    private void updatePreview(PhotoStyle state, boolean canScroll) {
        if (null == state) {
            return;
        }

        // load new preview image
        loadPreviewImage(state);

        adapter.setSelectedStyle(state);

        if (canScroll) {
            // -1 means the style is not in the adapter's items, and then no scroll happens.
            final int pos = adapter.indexOfItem(state);
            if (pos != -1) {
                scrollToPosition(pos);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogPortraitPreviewBinding.inflateWithParent(inflater, container, false);
        // Starts loading a rewarded ad while the dialog opens, before any button is pressed.
        RewardedAdManager3.getInstance().loadAd();
        binding.btnStart.setOnClickListener(this::onConfirmClick);

        // The 80 dp item width must match itemWidth in scrollToPosition, or the centring offset is
        // off.
        final int itemW = DeviceUtils.dpToPx(getContext(), 80.0f);
        final int itemH = DeviceUtils.dpToPx(getContext(), 98.0f);
        adapter = new ResultStylesAdapter(itemW, itemH, this::onStyleSelected);
        adapter.setPlaceholderRes(R.color.color_black_800);
        if (null != styleGroup && null != styleGroup.getChildList()) {
            adapter.setItems(styleGroup.getChildList());
        }

        binding.recyclerView.setAdapter(adapter);
        // Posting waits until after the first layout pass, when the RecyclerView can scroll to the
        // starting style.
        binding.recyclerView.post(this::applySelectedStyleAndScroll);
        return binding.getRoot();
    }

    public interface OnStyleChosenListener {

        void onStyleChosen(PhotoStyle photoStyle);
    }
}
