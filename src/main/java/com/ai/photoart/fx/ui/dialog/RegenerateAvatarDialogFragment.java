/*
 * Bottom sheet that previews an image at its own aspect ratio and offers to regenerate it. show()
 * puts the path and the listener straight into fields. onCreateView reads the image's size to set
 * the preview's constraint ratio before Glide loads the file. Pressing start calls the listener's
 * onRegenerate and dismisses.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.DialogRegenerateAvatarBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.Locale;

/**
 * Regenerate Avatar Dialog
 */
public class RegenerateAvatarDialogFragment extends BaseBottomSheetDialogFragment {

    private DialogRegenerateAvatarBinding binding;

    private String imagePath;

    private OnRegenerateListener callback;

    /**
     * The listener takes no arguments, so the caller must already know which image is being
     * regenerated.
     */
    private void onRegenerateClick(View view) {
        if (null != callback) {
            callback.onRegenerate();
        }
        dismissAllowingStateLoss();
    }

    public static void show(FragmentManager fm, String imagePath, OnRegenerateListener callback) {
        try {
            RegenerateAvatarDialogFragment dialogFragment = new RegenerateAvatarDialogFragment();
            dialogFragment.imagePath = imagePath;
            dialogFragment.callback = callback;
            dialogFragment.show(fm, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogRegenerateAvatarBinding.inflate(inflater, container, false);

        // With an empty path, the preview keeps its layout ratio and loads no image.
        if (!TextUtils.isEmpty(imagePath)) {
            ImageBaseInfo imageBaseInfo = BitmapUtils.getImageInfo(imagePath);
            float ratio;
            // A width or height of 0 or less means the size could not be read, and the code then
            // falls back to 800:1000, a ratio of 0.8. A readable 1080 by 1350 image gives the same
            // 0.8.
            if (imageBaseInfo.getWidth() > 0 && imageBaseInfo.getHeight() > 0) {
                ratio = imageBaseInfo.getWidth() * 1.0f / imageBaseInfo.getHeight();
            } else {
                ratio = 800 * 1.0f / 1000;
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivPreviewImg.getLayoutParams();
            // Locale.US keeps the decimal separator a period whatever the device locale, so
            // ConstraintLayout can parse the ratio string.
            layoutParams.dimensionRatio =  String.format(Locale.US, StringFogHelper.decode("", ""), ratio);
            // Setting the params back on the view is what makes it lay out again with the new
            // ratio.
            binding.ivPreviewImg.setLayoutParams(layoutParams);

            Glide.with(binding.ivPreviewImg)
                    .load(imagePath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivPreviewImg);
        }

        binding.btnStart.setOnClickListener(this::onRegenerateClick);

        return binding.getRoot();
    }

    public interface OnRegenerateListener {

        void onRegenerate();
    }
}
