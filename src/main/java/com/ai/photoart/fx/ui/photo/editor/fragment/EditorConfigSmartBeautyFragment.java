/*
 * Collects four face-beauty strengths (whitening, smoothing, face lifting, eye enlarging) from
 * sliders and returns them as a SmartBeautyConfig. Each slider writes its value into an int field
 * and refreshes its label. Reset restores the built-in defaults, and confirm hands the current
 * fields to the callback and hides the fragment. After layout, a posted step sizes the preview
 * image to fit the container at the photo's aspect ratio and loads it with Glide.
 */
package com.ai.photoart.fx.ui.photo.editor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.SmartBeautyConfig;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.FragmentEditorConfigSmartBeautyBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.tools.viewmodel.ToolConfigViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.AdBannerView;
import com.quametix.common.utils.LogUtils;

import java.util.Locale;

public class EditorConfigSmartBeautyFragment extends BaseFragment {
    private static final String TAG = StringFogHelper.decode("", "");

    private FragmentEditorConfigSmartBeautyBinding binding;
    private ToolConfigViewModel viewModel;
    private PhotoResultEditorActivity.ConfigCallback callback;

    /**
     * These defaults are repeated in onResetClick, so a change here has to be made there too.
     */
    private int whitening = 60;
    private int smoothing = 70;
    private int faceLifting = 40;
    private int eyeEnlarging = 50;

    private void initViewModel() {
        viewModel = new ViewModelProvider(getActivity()).get(ToolConfigViewModel.class);
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onCloseClick);
        // Posted so it runs after layout; before that, the container's getWidth and getHeight
        // return 0.
        binding.lyContainer.post(this::adjustPreviewSize);
        binding.btnReset.setOnClickListener(this::onResetClick);
        binding.btnContinue.setOnClickListener(this::onConfirmClick);

        // 美白设置
        binding.sbWhitening.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for programmatic setProgress calls as well as user drags, so the
                // setProgress calls at the end of setupViews also fill this label.
                whitening = progress;
                binding.tvWhitening.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""), progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.sbSmoothing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                smoothing = progress;
                binding.tvSmoothing.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""), progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.sbFaceLifting.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                faceLifting = progress;
                binding.tvFaceLifting.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""), progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.sbEyeEnlarge.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                eyeEnlarging = progress;
                binding.tvEyeEnlarge.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""), progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.tvTitleWhitening.setText(getString(R.string.beauty_custom_whitening_value, ""));
        binding.tvTitleSmoothing.setText(getString(R.string.beauty_custom_smoothing_value, ""));
        binding.tvTitleFaceLifting.setText(getString(R.string.beauty_custom_faceLifting_value, ""));
        binding.tvTitleEyeEnlarge.setText(getString(R.string.beauty_custom_eyeEnlarging_value, ""));

        // The listeners are attached before these calls so that each value change also updates the
        // matching label.
        binding.sbWhitening.setProgress(whitening);
        binding.sbSmoothing.setProgress(smoothing);
        binding.sbFaceLifting.setProgress(faceLifting);
        binding.sbEyeEnlarge.setProgress(eyeEnlarging);
    }

    private void onCloseClick(View view) {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .hide(this)
                .commitAllowingStateLoss();
    }

    private void onResetClick(@NonNull View view) {
        whitening = 60;
        smoothing = 70;
        faceLifting = 40;
        eyeEnlarging = 50;

        // The literal 60 equals the whitening default, so the slider and the field agree after a
        // reset.
        binding.sbWhitening.setProgress(60);
        binding.sbSmoothing.setProgress(smoothing);
        binding.sbFaceLifting.setProgress(faceLifting);
        binding.sbEyeEnlarge.setProgress(eyeEnlarging);
    }

    /**
     * The fragment hides itself even when no callback was supplied, in which case the chosen
     * values are discarded.
     */
    private void onConfirmClick(@NonNull View view) {
        if (callback != null) {
            SmartBeautyConfig config = new SmartBeautyConfig();
            config.setWhitening(whitening);
            config.setSmoothing(smoothing);
            config.setFaceLifting(faceLifting);
            config.setEyeEnlarging(eyeEnlarging);
            callback.onConfigured(config);
        }

        getActivity().getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }

    private void adjustPreviewSize() {
        // The posted task can run after the fragment has been detached, when getActivity is null,
        // so it stops there.
        if (getActivity() == null) {
            return;
        }

        // The photo is decoded again on the main thread. If decoding fails, a debug line is logged
        // and the fragment hides itself, leaving no preview.
        final Bitmap bitmap = BitmapUtils.decodeBitmap(viewModel.getPhotoPath());
        if (bitmap == null) {
            LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", ""));
            getActivity().getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
            return;
        }

        float imageAspectRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        // VIP users reserve no space. Everyone else reserves the ad height minus the banner view's
        // current height, which comes to zero once the banner is already full size.
        int bannerViewHeight = SettingsManager.isVip(getContext()) ? 0 :
                AdBannerView.getAdHeight(getContext()) -
                        binding.bannerView.getHeight();

        float availableWidth = binding.lyContainer.getWidth();
        float availableHeight = binding.lyContainer.getHeight() - bannerViewHeight;
        float maxRatio = availableWidth / availableHeight;

        // Fits the image inside the container. Example: a 1080x1500 container gives maxRatio 0.72;
        // a square image (ratio 1.0) is not narrower than that, so the height becomes 1080 / 1.0
        // and the preview is 1080x1080. An image with ratio 0.5 takes the first branch and gets
        // width 1500 * 0.5 = 750.
        if (maxRatio > imageAspectRatio) {
            availableWidth = availableHeight * imageAspectRatio;
        } else {
            availableHeight = availableWidth / imageAspectRatio;
        }

        ViewGroup.LayoutParams layoutParams = binding.ivOriginImg.getLayoutParams();
        layoutParams.width = (int) availableWidth;
        layoutParams.height = (int) availableHeight;
        binding.ivOriginImg.setLayoutParams(layoutParams);

        // override makes Glide size the image to exactly the computed dimensions; the placeholder
        // colour shows until it loads.
        Glide.with(this)
                .load(bitmap)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override((int) availableWidth, (int) availableHeight)
                .into(binding.ivOriginImg);
    }

    /**
     * As with the other editor fragments, the callback lives only in a field set here, so create
     * instances through this factory.
     */
    public static EditorConfigSmartBeautyFragment newInstance(PhotoResultEditorActivity.ConfigCallback callback) {
        EditorConfigSmartBeautyFragment fragment = new EditorConfigSmartBeautyFragment();
        fragment.callback = callback;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEditorConfigSmartBeautyBinding.inflate(inflater, container, false);
        initViewModel();
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's binding is dropped on destroy, and onCreateView inflates a new one.
        binding = null;
    }
}
