/*
 * Shows the source image's format, pixel size and file size with a fitted preview. On Continue it
 * sends an HdUpscaleConfig holding only the origin Uri to PhotoToolGenerateActivity. start()
 * supplies the image path and Uri as extras, and onCreate runs readIntent() before initViews()
 * because the labels read the imageInfo that readIntent loads. The preview is sized in a callback
 * posted to the container, so the container's measured size is known.
 */
package com.ai.photoart.fx.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.HdUpscaleConfig;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.ActivityConfigHdUpscaleBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.AdBannerView;

import java.util.Locale;

public class ConfigHdUpscaleActivity extends BaseActivity {
    private static final String TOOL_TYPE = StringFogHelper.decode("", "");

    public static final String EXTRA_IMAGE_PATH = StringFogHelper.decode("", "");

    public static final String EXTRA_ORIGIN_URI = StringFogHelper.decode("", "") + Uri.class.getSimpleName();

    private ActivityConfigHdUpscaleBinding binding;

    /**
     * Metadata of the origin Uri, read once in readIntent and used only for the three labels.
     */
    private ImageBaseInfo imageInfo;

    private String imagePath;
    private Uri originUri;


    private void initViews() {
        binding.btnBack.setOnClickListener(this::onCancelClicked);
        binding.btnContinue.setOnClickListener(this::onConfirmClicked);
        binding.tvOriginMime.setText(BitmapUtils.formatOfMimeType(imageInfo.getMimeType()).getMineType());
        binding.tvOriginWh.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""), imageInfo.getWidth(), imageInfo.getHeight()));
        binding.tvOriginSize.setText(FileUtils.formatSize(imageInfo.getSize()));
    }

    private void onCancelClicked(View v) {
        finish();
    }

    /**
     * Nothing beyond the Uri is configurable here; the activity finishes so Back from the generate
     * screen skips it.
     */
    private void onConfirmClicked(View v) {
        HdUpscaleConfig config = new HdUpscaleConfig();
        config.setOriginPhotoUri(originUri);
        PhotoToolGenerateActivity.launch(
                this,
                new PhotoToolParamsOrigin(StringFogHelper.decode("", "") + 62, imagePath, config));
        finish();
    }

    private void showPreview(Bitmap orbitmap) {
        // Returns early when the activity is finishing or destroyed, since this runs later from a
        // posted callback.
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }
        // Fit the preview into the container, leaving room for the banner ad
        float ratio = orbitmap.getWidth() * 1f / orbitmap.getHeight();
        // Unless the user is VIP, reserves the gap between the full banner height and the banner's
        // current height.
        int bannerOffset = SettingsManager.isVip(this) ? 0 : AdBannerView.getAdHeight(this) - binding.bannerView.getHeight();
        float containerWidth = binding.lyContainer.getWidth();
        float containerHeight = binding.lyContainer.getHeight() - bannerOffset;
        // Keeps the aspect ratio inside the box: a 1000x2000 image (0.5) in a 1080x1500 area
        // (0.72) is taller, so height stays 1500 and width becomes 750.
        if (containerWidth / containerHeight > ratio) {
            containerWidth = containerHeight * ratio;
        } else {
            containerHeight = containerWidth / ratio;
        }
        ViewGroup.LayoutParams lp = binding.lyOriginImg.getLayoutParams();
        lp.width = (int) containerWidth;
        lp.height = (int) containerHeight;
        binding.lyOriginImg.setLayoutParams(lp);
        // The bitmap is loaded at exactly the box size chosen above.
        Glide.with(this)
                .load(orbitmap)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override(lp.width, lp.height)
                .into(binding.ivOriginImg);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            originUri = intent.getParcelableExtra(EXTRA_ORIGIN_URI);
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
            imageInfo = BitmapUtils.getImageInfo(originUri);
        }
        Bitmap originBitmap = BitmapUtils.decodeBitmap(imagePath);
        if (null != originBitmap) {
            // Posting waits for layout, because the container reports zero size before it is
            // measured.
            binding.lyContainer.post(() -> showPreview(originBitmap));
        } else {
            // An undecodable image closes the screen.
            finish();
        }
    }

    public static void start(Context context, String photoPath, Uri orginUri) {
        Intent intent = new Intent(context, ConfigHdUpscaleActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, photoPath);
        intent.putExtra(EXTRA_ORIGIN_URI, orginUri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfigHdUpscaleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readIntent();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows an ad on each resume if one is already loaded.
        AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", ""));
    }
}
