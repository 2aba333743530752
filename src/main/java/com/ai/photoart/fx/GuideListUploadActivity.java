/*
 * Shows the styles cached under the guide business key as an auto-playing carousel of rounded
 * cards and offers to continue to the camera. setupViews sizes the carousel from the screen width,
 * and after layout adjustCardHeight shrinks it if it does not fit the main area. The page
 * transformer reads cardWidth, so that field is shared by the sizing code and the page animation.
 * Continue starts SimpleCameraActivity with 1301, the same navigation type that
 * GuideListStudioActivity checks in onNewIntent.
 */
package com.ai.photoart.fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ActivityGuideListUploadBinding;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import banner.BannerViewLoader;

public class GuideListUploadActivity extends BaseActivity {
    private static final String GUIDE_UPLOAD_KEY = StringFogHelper.decode("", "");
    private ActivityGuideListUploadBinding binding;
    /**
     * Placeholder sizes; setupViews replaces them before the carousel starts.
     */
    private float cardWidth = 560;
    private float cardHeight = 700;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuideListUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnContinue.setOnClickListener(this::onCameraClick);

        ArrayList<PhotoStyle> styles = PhotoStyleCache.getInstance().getPhotoStyles(StringFogHelper.decode("", "") + 301, null);
        float screenWidth = DeviceUtils.getScreenWidth(this);
        // The card takes two thirds of the screen width in a 2:3 shape; e.g. a 1080 px screen
        // gives 720 x 1080.
        cardWidth = screenWidth / 9 * 6;
        cardHeight = cardWidth / 4 * 6;
        ViewGroup.LayoutParams lp = binding.recycleBanner.getLayoutParams();
        lp.width = (int) cardWidth;
        lp.height = (int) cardHeight;
        binding.recycleBanner.setLayoutParams(lp);
        // Posted so it runs after layout, when lyMain reports its real height.
        binding.lyMain.post(this::adjustCardHeight);

        setupCarousel(styles);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onCameraClick(View view) {
        SimpleCameraActivity.start(this, null, 1301);
    }

    private void adjustCardHeight() {
        if (binding == null) {
            return;
        }
        int layoutHeight = binding.lyMain.getHeight();
        // When the card is too tall, its height is capped to the layout and its width becomes 0.8
        // of that (4:5); e.g. 900 px of layout gives 720 x 900.
        if (cardHeight > layoutHeight) {
            // Layout height is small
            cardHeight = layoutHeight;
            cardWidth = cardHeight * 0.8f;
            ViewGroup.LayoutParams lp = binding.recycleBanner.getLayoutParams();
            lp.width = (int) cardWidth;
            lp.height = (int) cardHeight;
            binding.recycleBanner.setLayoutParams(lp);
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, GuideListUploadActivity.class);
        context.startActivity(starter);
    }

    private void setupCarousel(ArrayList<PhotoStyle> styles) {
        binding.recycleBanner.setViewLoader(new BannerViewLoader<View>() {

            @Override
            public View createView(Context context, int position) {
                // position indexes the same list passed to setData.
                PhotoStyle photoStyle = styles.get(position);
                ImageView imageView = new ImageView(context);
                ((RequestBuilder) Glide.with(context).load(photoStyle.getPreviewPic()).placeholder(R.color.color_black_800)).into(imageView);
                CardView cardView = new CardView(context);
                cardView.setRadius(DeviceUtils.dpToPx(context, 24));
                cardView.setElevation(0);
                cardView.addView(imageView);
                return cardView;
            }

            @Override
            public void displayView(Context context, Object path, View view) {
            }

            @Override
            public void destroyView(Context context, View view) {

            }
        })
                .setOffscreenPageLimit(3)
                .setPageTransformer(true, new ViewPager.PageTransformer() {
                    private static final float MIN_PAGE_SCALE = 0.75f;
                    private static final float MAX_PAGE_SCALE = 1.0f;

                    @Override
                    public void transformPage(@NonNull View page, float position) {
                        // Page callbacks can still arrive while the activity is being torn down,
                        // so they are ignored then.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        // A NaN position is treated as the centred page.
                        if (Float.isNaN(position)) {
                            position = 0f;
                        }
                        // This method will automatically invoke when page scrolled for every frames.
                        // float position represents the position of current page object.
                        if (position < -1) {
                            page.setScaleX(MIN_PAGE_SCALE);
                            page.setScaleY(MIN_PAGE_SCALE);
                        } else if (position > 1) {
                            page.setScaleX(MIN_PAGE_SCALE);
                            page.setScaleY(MIN_PAGE_SCALE);
                        } else {
                            // Scale falls linearly from 1.0 at the centre to 0.75 at ±1; e.g.
                            // position 0.5 gives 0.875, and pages beyond ±1 stay at 0.75.
                            final float scale = ((1 - Math.abs(position)) * (MAX_PAGE_SCALE - MIN_PAGE_SCALE)) + MIN_PAGE_SCALE;
                            page.setScaleX(scale);
                            page.setScaleY(scale);
                        }

                        // need to scrollX to remove the gap between each page.
                        int w = (int) cardWidth;
                        // Pulls each page toward the centre by the width lost to scaling, minus
                        // 12dp, times its position; e.g. a 720 px card at density 3 gives 720 ×
                        // 0.25 / 2 − 36 = 54 px, so position 1 moves 54 px left.
                        page.setTranslationX(-position * (w * (1 - MIN_PAGE_SCALE) / 2 - DeviceUtils.dpToPx(GuideListUploadActivity.this, 12)));
                    }
                })
                .setStyle(1)
                .setData(styles)
                .setAutoPlay(true)
                .setDelayTime(2000)
                .start();
    }
}
