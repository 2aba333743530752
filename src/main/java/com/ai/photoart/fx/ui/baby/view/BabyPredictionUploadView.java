/*
 * Holds the two parent photo slots and the generate button for baby prediction. Taps on the slots
 * and the button go to an UploadListener, and on generate it receives the stored mother and father
 * paths. Paths come back through setMotherImage and setFatherImage, which load the image with
 * Glide and recompute whether generate is enabled. bindStyle and setVipType pass the style's limit
 * condition and the VIP type on to the generate button.
 */
package com.ai.photoart.fx.ui.baby.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ViewBabyPredictionUploadBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.settings.SettingsState;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

/**
 * @Description: Baby Prediction upload view
 */
public class BabyPredictionUploadView extends FrameLayout {

    private ViewBabyPredictionUploadBinding binding;
    private UploadListener callback;
    /**
     * Local paths of the picked images, null until a pick arrives. Generate stays disabled while
     * either one is empty.
     */
    private String motherImagePath;
    private String fatherImagePath;
    private final String tag = StringFogHelper.decode("", "");

    public BabyPredictionUploadView(@NonNull Context context) {
        super(context);
        initBinding(context);
    }

    public BabyPredictionUploadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public BabyPredictionUploadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void initBinding(Context context) {
        // Inflates with attachToRoot set to true, so the layout becomes a child of this view, and
        // only then wires the clicks.
        binding = ViewBabyPredictionUploadBinding.inflate(LayoutInflater.from(context), this, true);
        setupListeners();
    }

    private void setupListeners() {
        binding.lyAddMother.setOnClickListener(this::onMotherClick);
        binding.lyAddFather.setOnClickListener(this::onFatherClick);
        binding.btnNext.setOnClickListener(this::onGenerateClick);

        // Both paths are still null here, so the button starts out disabled.
        updateGenerateEnabled();
    }

    private void onMotherClick(View view) {
        // Taps that arrive before setCallback is called are ignored.
        if (callback != null) {
            callback.onMotherPickRequested();
        }
    }

    private void onFatherClick(View view) {
        if (callback != null) {
            callback.onFatherPickRequested();
        }
    }

    private void onGenerateClick(View view) {
        if (callback != null) {
            callback.onGenerateRequested(motherImagePath, fatherImagePath);
        }
    }

    private void updateGenerateEnabled() {
        // TextUtils.isEmpty treats null and an empty string alike, so both slots need a non-empty
        // path.
        boolean enable = !TextUtils.isEmpty(motherImagePath) && !TextUtils.isEmpty(fatherImagePath);
        binding.btnNext.setEnabled(enable);
    }

    public void setFatherImage(String imagePath) {
        this.fatherImagePath = imagePath;
        // A dark placeholder color shows while Glide loads. The change button becomes visible even
        // for an empty path, but in that case generate stays disabled.
        Glide.with(binding.ivFatherPhoto).load(imagePath).priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800).into(binding.ivFatherPhoto);
        binding.btnChangeFather.setVisibility(View.VISIBLE);
        updateGenerateEnabled();
    }

    public void setMotherImage(String imagePath) {
        this.motherImagePath = imagePath;
        Glide.with(binding.ivMotherPhoto).load(imagePath).priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800).into(binding.ivMotherPhoto);
        binding.btnChangeMother.setVisibility(View.VISIBLE);
        updateGenerateEnabled();
    }

    public void bindStyle(PhotoStyle photoStyle) {
        // Gives the button the style's limit condition and writes the business type to settings,
        // so photoStyle must not be null.
        binding.btnNext.setLimitCondition(LimitCondition.obtain(photoStyle));

        SettingsManager.setBusinessFlag(getContext(), photoStyle.getBusinessType());
    }

    public void setVipType(@SettingsState int vipType) {
        binding.btnNext.setVipType(vipType);
    }

    public void setCallback(UploadListener callback) {
        this.callback = callback;
    }

    public interface UploadListener {
        void onGenerateRequested(String motherImagePath, String fatherImagePath);
        void onMotherPickRequested();
        void onFatherPickRequested();
    }
}
