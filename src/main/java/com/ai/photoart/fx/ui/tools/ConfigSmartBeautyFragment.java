/*
 * Shows four seek bars (whitening, smoothing, face lifting, eye enlarging) over a preview of the
 * photo whose path comes from the activity-scoped ToolConfigViewModel. Slider moves are copied
 * into four int fields and shown in formatted labels. Reset restores the defaults, and apply packs
 * the fields into a SmartBeautyConfig for the callback before closing. Views exist only between
 * onCreateView and onDestroyView, where binding is set and cleared, and preview sizing runs after
 * layout, once the container has real dimensions.
 */
package com.ai.photoart.fx.ui.tools;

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
import com.ai.photoart.fx.databinding.FragmentConfigSmartBeautyBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.tools.viewmodel.ToolConfigViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.vellaria.ad.manager.AdBannerView;
import com.quametix.common.utils.LogUtils;

import java.util.Locale;

public class ConfigSmartBeautyFragment extends BaseFragment {

    private static final String logTag = StringFogHelper.decode("", "");
    private FragmentConfigSmartBeautyBinding binding;
    private ToolConfigViewModel viewModel;
    /**
     * Set only by newInstance; when it is null, apply just closes the page without reporting a
     * config.
     */
    private ToolsConfigActivity.ConfigResultCallback callback;
    /**
     * Default slider values. onResetClick repeats the same four numbers, so both places must
     * change together.
     */
    private int whitening = 60;
    private int smoothing = 70;
    private int faceLifting = 40;
    private int eyeEnlarging = 50;

    private void initViewModel() {
        // Scoped to the hosting activity, so the photo path read in loadPreviewImage is whatever
        // the activity or its other fragments stored in this shared instance.
        viewModel = new ViewModelProvider(getActivity()).get(ToolConfigViewModel.class);
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onCloseClick);
        // Posted so the preview is sized after the first layout pass; run directly, lyContainer
        // would still report zero width and height.
        binding.lyContainer.post(this::loadPreviewImage);
        binding.btnReset.setOnClickListener(this::onResetClick);
        binding.btnContinue.setOnClickListener(this::onApplyClick);

        binding.sbWhitening.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each listener keeps its field in step with the slider, whether the change comes
                // from the user or from setProgress.
                whitening = progress;
                binding.tvWhitening.setText(String.format(Locale.getDefault(),
                        StringFogHelper.decode("", ""), progress));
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
                binding.tvSmoothing.setText(String.format(Locale.getDefault(),
                        StringFogHelper.decode("", ""), progress));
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
                binding.tvFaceLifting.setText(String.format(Locale.getDefault(),
                        StringFogHelper.decode("", ""), progress));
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
                binding.tvEyeEnlarge.setText(String.format(Locale.getDefault(),
                        StringFogHelper.decode("", ""), progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The title strings take a format argument; an empty string is passed so only their fixed
        // text shows.
        binding.tvTitleWhitening.setText(getString(R.string.beauty_custom_whitening_value, ""));
        binding.tvTitleSmoothing.setText(getString(R.string.beauty_custom_smoothing_value, ""));
        binding.tvTitleFaceLifting.setText(getString(R.string.beauty_custom_faceLifting_value, ""));
        binding.tvTitleEyeEnlarge.setText(getString(R.string.beauty_custom_eyeEnlarging_value, ""));
        // Listeners are attached before these calls so that a change of progress here also fills
        // the value labels.
        binding.sbWhitening.setProgress(whitening);
        binding.sbSmoothing.setProgress(smoothing);
        binding.sbFaceLifting.setProgress(faceLifting);
        binding.sbEyeEnlarge.setProgress(eyeEnlarging);
    }

    private void onCloseClick(View view) {
        closePage();
    }

    private void onResetClick(View view) {
        // Fields are set first, then setProgress; where a value differs from the slider, the
        // listener fires and rewrites the same value plus its label.
        whitening = 60;
        smoothing = 70;
        faceLifting = 40;
        eyeEnlarging = 50;
        binding.sbWhitening.setProgress(whitening);
        binding.sbSmoothing.setProgress(smoothing);
        binding.sbFaceLifting.setProgress(faceLifting);
        binding.sbEyeEnlarge.setProgress(eyeEnlarging);
    }

    /**
     * Builds the config from the field values rather than reading the seek bars, and closes the
     * page whether or not a callback exists.
     */
    private void onApplyClick(View view) {
        if (callback != null) {
            SmartBeautyConfig smartBeautyConfig = new SmartBeautyConfig();
            smartBeautyConfig.setWhitening(whitening);
            smartBeautyConfig.setSmoothing(smoothing);
            smartBeautyConfig.setFaceLifting(faceLifting);
            smartBeautyConfig.setEyeEnlarging(eyeEnlarging);
            callback.onConfigSelected(smartBeautyConfig);
        }
        closePage();
    }

    private void loadPreviewImage() {
        // The posted call can run after the fragment has lost its activity, so a missing activity
        // ends the load.
        if (getActivity() == null) {
            return;
        }
        Bitmap previewImg = BitmapUtils.decodeBitmap(viewModel.getPhotoPath());
        // An undecodable photo is logged and the page closes instead of showing an editor with no
        // image.
        if (previewImg == null) {
            LogUtils.logDebugWithTag(logTag, StringFogHelper.decode("", ""));
            closePage();
            return;
        }
        float previewAspect = previewImg.getWidth() * 1.0f / previewImg.getHeight();

        // Space reserved for a banner: zero for VIP users, otherwise the banner height less what
        // adContainer already occupies. For example, a 150 px banner with a 0 px container
        // reserves 150, so a 1200 px tall container leaves 1050 for the image.
        int adHeight = SettingsManager.isVip(getContext()) ? 0 : AdBannerView.getAdHeight(getContext()) - binding.adContainer.getHeight();
        float containerWidth = binding.lyContainer.getWidth();
        float containerHeight = binding.lyContainer.getHeight() - adHeight;
        // Fit the preview into the container while keeping the image's aspect ratio
        float containerAspect = containerWidth / containerHeight;
        // If the container is relatively wider than the image, the height is kept and the width
        // shrinks; otherwise the width is kept. For example, 1080x1050 (aspect about 1.03) with a
        // 3000x4000 photo (0.75) gives 1050 * 0.75 = 787.5, cast to 787 wide by 1050 high.
        if (containerAspect > previewAspect) {
            containerWidth = containerHeight * previewAspect;
        } else {
            containerHeight = containerWidth / previewAspect;
        }
        ViewGroup.LayoutParams layoutParams = binding.ivOriginImg.getLayoutParams();
        layoutParams.width = (int) containerWidth;
        layoutParams.height = (int) containerHeight;
        binding.ivOriginImg.setLayoutParams(layoutParams);
        // Glide scales the decoded bitmap to the computed size and shows a black placeholder until
        // it is ready.
        RequestBuilder<?> requestBuilder = Glide.with(this)
                .load(previewImg)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override((int) containerWidth, (int) containerHeight);
        requestBuilder.into(binding.ivOriginImg);
    }

    /**
     * The callback is passed only through this field, not through fragment arguments.
     */
    public static ConfigSmartBeautyFragment newInstance(ToolsConfigActivity.ConfigResultCallback callback) {
        ConfigSmartBeautyFragment fragment = new ConfigSmartBeautyFragment();
        fragment.callback = callback;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initViews, which attaches listeners and values to its
        // views.
        binding = FragmentConfigSmartBeautyBinding.inflate(inflater, container, false);
        initViewModel();
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment keeps no views after they are destroyed; binding is valid only
        // from onCreateView to this point.
        binding = null;
    }
}
