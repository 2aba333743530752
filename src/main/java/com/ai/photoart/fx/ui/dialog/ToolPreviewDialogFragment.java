/*
 * Shows a bottom sheet that previews a photo tool. The static openers put the business type, an
 * optional photo path and a close callback straight onto a new fragment and show it. onCreateView
 * then fills the title, description and preview icon from BusinessTypeHelper, and requests a
 * rewarded ad load. Which decoded business type matches decides whether an upscale badge appears
 * or the still image is swapped for a raw video. When a photo path is given, the photo is loaded
 * with Glide and an origin image or remove-background badge may be revealed. The start button runs
 * the callback and then dismisses.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.databinding.DialogToolPreviewBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.RewardedAdManager3;

public class ToolPreviewDialogFragment extends BaseBottomSheetDialogFragment {
    private DialogToolPreviewBinding binding;

    /**
     * These are plain fields rather than fragment arguments, so an instance recreated by the
     * system starts with them null.
     */
    private String businessType;

    private String originPhotoPath;

    public interface OnCloseListener {
        void onClose();
    }

    private OnCloseListener callback;

    /**
     * The callback runs before the dismiss. dismissAllowingStateLoss lets the dismiss go through
     * even after the host has saved its state.
     */
    private void onCloseClick(View view) {
        if (callback != null) {
            callback.onClose();
        }
        dismissAllowingStateLoss();
    }

    public static void openDialog(
            FragmentManager fm,
            String businessType,
            OnCloseListener callback) {
        // A null path makes onCreateView skip all photo loading, because TextUtils.isEmpty treats
        // null as empty.
        openDialogWithPhoto(fm, businessType, null, callback);
    }

    public static void openDialogWithPhoto(
            FragmentManager fm,
            String businessType,
            String originPhotoPath,
            OnCloseListener callback) {
        // Any exception from show, such as committing after state is saved, is printed and
        // swallowed, so the caller gets no sign that nothing appeared.
        try {
            ToolPreviewDialogFragment dialogFragment = new ToolPreviewDialogFragment();
            dialogFragment.businessType = businessType;
            dialogFragment.originPhotoPath = originPhotoPath;
            dialogFragment.callback = callback;
            dialogFragment.show(fm, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = DialogToolPreviewBinding.inflate(inflater, container, false);

        // Each time the view is inflated, a rewarded ad load is requested from the shared manager,
        // separately from anything this dialog shows.
        RewardedAdManager3.getInstance().loadAd();

        binding.btnStart.setOnClickListener(this::onCloseClick);
        binding.titleText.setText(BusinessTypeHelper.getTitleText(getContext(), businessType));
        binding.descText.setText(BusinessTypeHelper.getIntroText(getContext(), businessType));
        binding.previewImg.setImageResource(BusinessTypeHelper.getPreviewIcon(businessType));

        // At most one of these two branches runs. The video branch hides the still preview with
        // INVISIBLE, which keeps its layout space, and shows the card that holds the playing
        // video.
        if (StringFogHelper.decode("", "").equals(businessType)) {
            binding.upscaleIcon.setVisibility(View.VISIBLE);
        } else if (StringFogHelper.decode("","").equals(businessType)) {
            binding.previewImg.setVisibility(View.INVISIBLE);
            binding.cvPreview.setVisibility(View.VISIBLE);
            binding.videoPreview.setRawResId(R.raw.ai_repair);
            binding.videoPreview.play();
        }

        // The photo replaces the preview icon set above, with immediate priority and a black
        // placeholder while it loads. In the video case it is still loaded into the hidden view.
        if (!TextUtils.isEmpty(originPhotoPath)) {
            Glide.with(binding.previewImg)
                    .load(originPhotoPath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_900)
                    .into(binding.previewImg);

            // These two checks are independent of the earlier branch and of each other, and both
            // apply only when a photo path exists.
            if (StringFogHelper.decode("","").equals(businessType)) {
                binding.originImg.setVisibility(View.VISIBLE);
                Glide.with(binding.originImg)
                        .load(originPhotoPath)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.originImg);
            }

            if (StringFogHelper.decode("","").equals(businessType)) {
                binding.removeBgIcon.setVisibility(View.VISIBLE);
            }
        }

        return binding.getRoot();
    }
}
