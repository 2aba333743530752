/*
 * Shows two image slots, a frame and a continue button for picking a pair of photos. Clicks on the
 * help button, either slot or continue are passed to an optional callback, and the host sends
 * chosen paths back through the setters. Each setter stores its path and calls refreshUI.
 * refreshUI works out every overlay's visibility, the frame stroke and whether continue is enabled
 * from the two paths alone, so the view keeps no other selection state.
 */
package com.ai.photoart.fx.ui.photo2video.view;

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
import com.ai.photoart.fx.beans.BaseConfig;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.databinding.ViewPhotoToVideoUploadBinding;
import com.ai.photoart.fx.settings.SettingsState;
import com.bumptech.glide.Glide;

public class PhotoToVideoUploadView extends FrameLayout {

    private final String logTag = StringFogHelper.decode("", "");

    private String leftImagePath;

    private String rightImagePath;
    private PhotoToVideoUploadCallback callback;
    private ViewPhotoToVideoUploadBinding binding;

    public PhotoToVideoUploadView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PhotoToVideoUploadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PhotoToVideoUploadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout attached to this view and wires the listeners. It then runs refreshUI
     * once with both paths null, so both slots start empty and continue starts disabled.
     */
    private void initView(Context context) {
        binding = ViewPhotoToVideoUploadBinding.inflate(LayoutInflater.from(context), this, true);

        initListener();

        refreshUI();
    }

    private void initListener() {

        // The help button is reported to the host as onLeftAddRequested, the same request a
        // maintainer might expect only from the left slot.
        binding.btnHelp.setOnClickListener(view -> onLeftAddClick(view));

        binding.ivLeft.setOnClickListener(view -> onLeftImageClick(view));

        binding.ivRight.setOnClickListener(view -> onRightImageClick(view));

        // This default limit condition stays in place until setLimitConfig replaces it with one
        // built from a config.
        binding.btnContinue.setLimitCondition(LimitCondition.obtain(true, 10));
        binding.btnContinue.setOnClickListener(view -> onGenerateClick(view));
    }

    private void onLeftAddClick(View view) {
        if (null != callback) {
            callback.onLeftAddRequested();
        }
    }

    private void onLeftImageClick(View view) {
        if (null != callback) {
            callback.onLeftImageRequested();
        }
    }

    private void onRightImageClick(View view) {
        if (null != callback) {
            callback.onRightImageRequested();
        }
    }

    /**
     * Paths are passed exactly as stored. refreshUI keeps the button enabled only while both are
     * non-empty.
     */
    private void onGenerateClick(View view) {
        if (null != callback) {
            callback.onGenerateRequested(leftImagePath, rightImagePath);
        }
    }

    /**
     * A path counts as present only when it is non-null and non-empty. Example: left set and right
     * null hides the left mask and add icon and shows the left change icon. It shows the right
     * mask and add icon, picks the black stroke drawable and leaves continue disabled.
     */
    private void refreshUI() {
        boolean hasLeft = !TextUtils.isEmpty(leftImagePath);
        if (hasLeft) {
            // Glide loads the image asynchronously and ties the request to this view's lifecycle.
            Glide.with(this).load(leftImagePath).into(binding.ivLeft);

            binding.viewMaskLeft.setVisibility(INVISIBLE);
            binding.ivAddLeft.setVisibility(INVISIBLE);
            binding.ivChangeLeft.setVisibility(VISIBLE);
        } else {
            binding.viewMaskLeft.setVisibility(VISIBLE);
            binding.ivAddLeft.setVisibility(VISIBLE);
            binding.ivChangeLeft.setVisibility(INVISIBLE);
        }


        boolean hasRight = !TextUtils.isEmpty(rightImagePath);
        if (hasRight) {
            Glide.with(this).load(rightImagePath).into(binding.ivRight);

            binding.viewMaskRight.setVisibility(INVISIBLE);
            binding.ivAddRight.setVisibility(INVISIBLE);
            binding.ivChangeRight.setVisibility(VISIBLE);
        } else {
            // The empty right slot only shows its mask once the left image is chosen
            binding.viewMaskRight.setVisibility(hasLeft ? VISIBLE : INVISIBLE);
            binding.ivAddRight.setVisibility(VISIBLE);
            binding.ivChangeRight.setVisibility(INVISIBLE);
        }

        // The stroke and continue's enabled state both need both paths; if either is missing, the
        // frame gets the black stroke and continue is disabled.
        binding.viewStroke.setBackgroundResource(hasLeft && hasRight ? R.drawable.bg_yellow_round12_stroke2 : R.drawable.bg_black600_round12_stroke2);

        binding.btnContinue.setEnabled(hasLeft && hasRight);
    }

    public String getLeftImagePath() {
        return leftImagePath;
    }

    public String getRightImagePath() {
        return rightImagePath;
    }

    /**
     * Pass null or an empty string to show the slot as empty. refreshUI runs on every call, even
     * when the path is unchanged, so the image is requested again.
     */
    public void setLeftImagePath(String leftImagePath) {
        this.leftImagePath = leftImagePath;

        refreshUI();
    }

    public void setLimitConfig(BaseConfig config) {
        binding.btnContinue.setLimitCondition(LimitCondition.obtain(config));
    }

    public void setRightImagePath(String rightImagePath) {
        this.rightImagePath = rightImagePath;

        refreshUI();
    }

    public void setVipType(@SettingsState int vipType) {
        binding.btnContinue.setVipType(vipType);
    }

    /**
     * The callback may be null. Each click handler then does nothing.
     */
    public void setCallback(PhotoToVideoUploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host to pick images and start generation; the view itself never opens a
     * picker.
     */
    public interface PhotoToVideoUploadCallback {

        void onLeftAddRequested();

        void onLeftImageRequested();

        void onRightImageRequested();

        void onGenerateRequested(String leftPath, String rightPath);
    }
}
