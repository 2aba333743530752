/*
 * Shows a chosen photo in a preview fitted to its container, lets the user crop it, and hands the
 * current image path on to the next step. start packs the path, business type and style into the
 * intent. onCreate reads them and decodes the bitmap, and the preview sizing waits until the
 * container has been laid out. A crop result replaces imagePath and moves on at once, while a
 * replace-image result either reloads the preview or closes the screen. openNextPage picks one of
 * two follow-on screens by business type and then finishes this one.
 */
package com.ai.photoart.fx.ui.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.ActivityToolsUploadBinding;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoCropActivity;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.vellaria.ad.manager.AdBannerView;

/**
 * Photo Upload Screen
 */
public class ToolsUploadActivity extends BaseActivity {

    /**
     * Set when a crop result calls proceed, so the next onResume skips its page-tracking call once
     * and then clears the flag.
     */
    private boolean skipNextResume = false;

    private static final String TAG = StringFogHelper.decode("", "");

    /**
     * Key of image path
     */
    public static final String EXTRA_IMAGE_PATH = StringFogHelper.decode("", "") + 1;
    /**
     * Key of photo business type
     */
    public static final String EXTRA_BUSINESS_TYPE = StringFogHelper.decode("", "") + 2;
    /**
     * Key of photo style
     */
    public static final String EXTRA_PHOTO_STYLE = StringFogHelper.decode("", "") + 3;

    /**
     * Request code whose OK result either reloads the preview with a returned path or closes the
     * screen.
     */
    private static final int REQUEST_REPLACE_IMAGE = 0xCA;
    /**
     * Request code to start crop screen
     */
    private static final int REQUEST_CROP_IMAGE = 0xCB;

    private ActivityToolsUploadBinding binding;

    /**
     * Photo business type
     */
    private String businessType;

    /**
     * Photo style
     */
    private PhotoStyle photoStyle;

    /**
     * Path of original photo, will not change
     */
    private String originalImagePath;

    /**
     * Path of current show photo, may be changed by a returned result
     */
    private String imagePath;

    /**
     * The style is put as an extra and read back with getParcelableExtra, so it has to travel as a
     * Parcelable.
     */
    public static void start(
            Context context,
            String imagePath,
            String businessType,
            PhotoStyle photoStyle
    ) {
        Intent intent = new Intent(context, ToolsUploadActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_BUSINESS_TYPE, businessType);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before readIntentExtras, because loadImage writes into
        // binding.imageView.
        binding = ActivityToolsUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        readIntentExtras();

        initViews();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // With no intent, all fields stay null and no image is loaded, but initViews still runs.
        if (intent == null) {
            return;
        }

        businessType = intent.getStringExtra(EXTRA_BUSINESS_TYPE);
        photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
        // Both paths start equal. Only imagePath is replaced later, so a crop always starts from
        // the untouched original.
        imagePath = originalImagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);

        loadImage();
    }

    private void loadImage() {
        // If decoding fails, a toast is shown and the preview keeps its layout size.
        Bitmap bitmap = BitmapUtils.decodeBitmap(imagePath);
        if (bitmap != null) {
            postPreviewSize(bitmap.getWidth(), bitmap.getHeight());
            binding.imageView.setImageBitmap(bitmap);
        } else {
            Toast.makeText(this, R.string.image_not_found, Toast.LENGTH_LONG).show();
        }
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.tvTitle.setText(BusinessTypeHelper.getTitleText(this, businessType));
        binding.btnCrop.setOnClickListener(this::onCropClick);
        binding.btnSubmit.setOnClickListener(this::onNextClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCropClick(View view) {
        AnalyticsHelper.logEvent(StringFogHelper.decode("", ""), new Pair<>(StringFogHelper.decode("", ""), businessType));

        PhotoCropActivity.startForResult(this, originalImagePath, REQUEST_CROP_IMAGE);
    }

    private void onNextClick(View view) {
        proceed();
    }

    private void postPreviewSize(int width, int height) {
        // Posting defers sizing until the container has been measured; before layout its width and
        // height read as zero.
        binding.imageContainer.post(() -> adjustPreviewSize(width, height));
    }

    private void adjustPreviewSize(int imageWidth, int imageHeight) {
        if (binding == null) {
            return;
        }

        // For non-VIP users, the part of the banner height that the ad container does not yet fill
        // is taken off the available height.
        int navBar = SettingsManager.isVip(this) ? 0 : AdBannerView.getAdHeight(this) - binding.adContainer.getHeight();
        int maxWidth = binding.imageContainer.getWidth();
        int maxHeight = binding.imageContainer.getHeight() - navBar;

        ViewGroup.LayoutParams layoutParams = binding.imageView.getLayoutParams();
        // Compares aspect ratios by cross-multiplying. For a 1000x1500 container and a 2000x1000
        // image, 1500*2000 >= 1000*1000, so the width fills 1000 and the height becomes
        // 1000/2000*1000 = 500.
        if (maxHeight * imageWidth >= maxWidth * imageHeight) {
            layoutParams.width = maxWidth;
            layoutParams.height = (int) (1.0f * maxWidth / imageWidth * imageHeight);
        } else {
            // Height is the constraint
            layoutParams.height = maxHeight;
            // For a 1000x1000 container and a 500x1000 image, the height fills 1000 and the width
            // becomes 1000*500/1000 = 500.
            layoutParams.width = (int) (maxHeight * imageWidth * 1.0f / imageHeight);
        }

        new StringBuilder().append(StringFogHelper.decode("", "")).append(maxWidth)
                .append(StringFogHelper.decode("", "")).append(maxHeight)
                .append(StringFogHelper.decode("", "")).append(imageWidth)
                .append(StringFogHelper.decode("", "")).append(imageHeight)
                .append(StringFogHelper.decode("", "")).append(layoutParams.width)
                .append(StringFogHelper.decode("", "")).append(layoutParams.height);

        // New layout params take effect only after a layout pass is requested.
        binding.imageView.requestLayout();
    }

    private void proceed() {
        openNextPage();
    }

    private void openNextPage() {
        // Triple-mode types go to a config screen. All other types go straight to generation with
        // a null third parameter.
        if (BusinessTypeHelper.isTripleMode(businessType)) {
            ToolsConfigActivity.start(this, imagePath, businessType);
        } else {
            PhotoToolGenerateActivity.launch(this, new PhotoToolParamsOrigin(businessType, imagePath, null));
        }
        // Finishing after the launch means going back from the next screen skips this one.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            AnalyticsHelper.trackPage(this, StringFogHelper.decode("", ""));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and null data are ignored, leaving the screen as it was.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_REPLACE_IMAGE) {
                int reloadFlag = data.getIntExtra(StringFogHelper.decode("", ""), 0);
                // Any flag other than 1 closes the screen, including a missing extra, which
                // defaults to 0.
                if (reloadFlag != 1) {
                    finish();
                } else {
                    imagePath = data.getStringExtra(StringFogHelper.decode("", ""));
                    loadImage();
                }
            } else if (requestCode == REQUEST_CROP_IMAGE) {
                imagePath = data.getStringExtra(StringFogHelper.decode("", ""));

                // onResume runs after this result arrives. The flag stops it from tracking a page
                // view for a screen that proceed is about to finish.
                skipNextResume = true;

                proceed();
            }
        }
    }
}
