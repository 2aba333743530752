/*
 * Lets the user pick a target format (JPEG, PNG or WebP) and a compression quality for an image,
 * then passes the choice to PhotoToolGenerateActivity. start() puts an image path and the origin
 * Uri into the intent. onCreate calls readIntent() first, which loads the image info and decodes
 * the bitmap, and only then initViews(), which reads imageInfo and mimeType to fill the labels and
 * preselect the format. The preview is sized after layout by posting showPreview() to the
 * container. The slider listener, the format selector and onConfirmClicked all share the quality
 * and mimeType fields; onConfirmClicked copies them into a ConvertCompressConfig.
 */
package com.ai.photoart.fx.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.ConvertCompressConfig;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.ActivityConfigConvertCompressBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.AdBannerView;

import java.util.Locale;

public class ConfigConvertCompressActivity extends BaseActivity {
    private static final String TOOL_TYPE = StringFogHelper.decode("", "");

    /**
     * Starting slider value for the lossy formats JPEG and WebP; PNG instead pins quality at 100.
     */
    private static final int DEFAULT_QUALITY = 75;

    public static final String EXTRA_IMAGE_PATH = StringFogHelper.decode("", "");

    public static final String EXTRA_ORIGIN_URI = StringFogHelper.decode("", "") + Uri.class.getSimpleName();

    private ActivityConfigConvertCompressBinding binding;

    /**
     * Mirrors the quality slider's progress. It is written by the slider listener and by the PNG
     * branches, and read only when Continue builds the config.
     */
    private int quality;
    /**
     * Target format. It starts as the source image's own format, set in readIntent, and is changed
     * by onFormatSelected.
     */
    private ImageMimeType mimeType;
    private ImageBaseInfo imageInfo;

    private String imagePath;
    private Uri originUri;


    private void initViews() {
        binding.btnBack.setOnClickListener(this::onCancelClicked);
        binding.btnContinue.setOnClickListener(this::onConfirmClicked);
        binding.tvOriginMime.setText(BitmapUtils.formatOfMimeType(imageInfo.getMimeType()).getMineType());
        binding.tvOriginWh.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""), imageInfo.getWidth(), imageInfo.getHeight()));
        binding.tvOriginSize.setText(FileUtils.formatSize(imageInfo.getSize()));
        // The listener is installed before the switch below calls setProgress, so that first call
        // already updates quality and the quality label.
        binding.sbQuality.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                quality = progress;
                binding.tvQuality.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""), progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Index into the selector items below (0 JPEG, 1 PNG, 2 WebP) that preselects the source
        // format; any other format leaves index 0 and the slider as it is.
        int selectIndex = 0;
        switch (mimeType) {
            case JPEG:
                selectIndex = 0;
                quality = DEFAULT_QUALITY;
                binding.sbQuality.setProgress(quality);
                binding.sbQuality.setEnabled(true);
                break;
            case PNG:
                selectIndex = 1;
                // PNG is saved at fixed quality 100, so the slider shows 100 and is locked.
                quality = 100;
                binding.sbQuality.setProgress(quality);
                binding.sbQuality.setEnabled(false);
                break;
            case WEBP:
                selectIndex = 2;
                quality = DEFAULT_QUALITY;
                binding.sbQuality.setProgress(quality);
                binding.sbQuality.setEnabled(true);

                break;
        }
        binding.selectViewFormat.setItems(
                new String[]{
                        getString(R.string.image_format_jpg),
                        getString(R.string.image_format_png),
                        getString(R.string.image_format_webp)
                },
                selectIndex,
                this::onFormatSelected
        );
    }

    private void onCancelClicked(View v) {
        finish();
    }

    /**
     * Records the source Uri and format next to the chosen target format and quality, then
     * finishes so Back from the generate screen does not return here.
     */
    private void onConfirmClicked(View v) {
        ConvertCompressConfig config = new ConvertCompressConfig();
        config.setOriginPhotoUri(originUri);
        config.setOriginMimeType(BitmapUtils.formatOfMimeType(imageInfo.getMimeType()));
        config.setCompressQuality(quality);
        config.setTargetMimeType(mimeType);
        PhotoToolGenerateActivity.launch(
                this,
                new PhotoToolParamsOrigin(StringFogHelper.decode("", "") + 67, imagePath, config));
        finish();
    }

    /**
     * Switching to JPEG or WebP only re-enables the slider and keeps the current quality: after
     * choosing PNG (100) and then JPEG, quality stays 100 until the slider is moved.
     */
    private void onFormatSelected(int index) {
        if (index == 0) {
            mimeType = ImageMimeType.JPEG;
            binding.sbQuality.setEnabled(true);
        } else if (index == 1) {
            mimeType = ImageMimeType.PNG;
            quality = 100;
            binding.sbQuality.setProgress(quality);
            binding.sbQuality.setEnabled(false);
        } else if (index == 2) {
            mimeType = ImageMimeType.WEBP;
            binding.sbQuality.setEnabled(true);
        }
    }

    private void showPreview(Bitmap orbitmap) {
        // This runs from a posted callback, so it stops early if the activity has gone or the
        // binding is null.
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }
        // Fit the preview into the container, leaving room for the banner ad
        float ratio = orbitmap.getWidth() * 1f / orbitmap.getHeight();
        // Without VIP, the space still owed to the banner (full ad height minus its current
        // height) is taken off the container height; for VIP users nothing is reserved.
        int bannerOffset = SettingsManager.isVip(this) ? 0 : AdBannerView.getAdHeight(this) - binding.bannerView.getHeight();
        float containerWidth = binding.lyContainer.getWidth();
        float containerHeight = binding.lyContainer.getHeight() - bannerOffset;
        // Fits the image's aspect ratio inside the remaining area. Example: a 1080x1600 container
        // with an offset of 150 gives 1080x1450 (ratio 0.74); a 3000x2000 image (1.5) is wider, so
        // width stays 1080 and height becomes 1080/1.5 = 720.
        if (containerWidth / containerHeight > ratio) {
            containerWidth = containerHeight * ratio;
        } else {
            containerHeight = containerWidth / ratio;
        }
        ViewGroup.LayoutParams lp = binding.lyOriginImg.getLayoutParams();
        lp.width = (int) containerWidth;
        lp.height = (int) containerHeight;
        binding.lyOriginImg.setLayoutParams(lp);
        // Glide loads at exactly the computed box size and shows a dark placeholder until it is
        // ready.
        Glide.with(this)
                .load(orbitmap)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override(lp.width, lp.height)
                .into(binding.ivOriginImg);
    }

    /**
     * Must run before initViews, because that method reads the imageInfo and mimeType set here.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            originUri = intent.getParcelableExtra(EXTRA_ORIGIN_URI);
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
            imageInfo = BitmapUtils.getImageInfo(originUri);
            mimeType = BitmapUtils.formatOfMimeType(imageInfo.getMimeType());
        }
        Bitmap originBitmap = BitmapUtils.decodeBitmap(imagePath);
        if (null != originBitmap) {
            // the preview is fitted into the container once it is laid out
            binding.lyContainer.post(() -> showPreview(originBitmap));
        } else {
            // Without a decodable bitmap there is nothing to preview, so the screen is closed.
            finish();
        }
    }

    public static void start(Context context, String photoPath, Uri originUri) {
        Intent intent = new Intent(context, ConfigConvertCompressActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, photoPath);
        intent.putExtra(EXTRA_ORIGIN_URI, originUri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfigConvertCompressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readIntent();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground shows an ad if one is already loaded.
        AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", ""));
    }
}
