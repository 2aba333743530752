/*
 * Lets the user pick a face-swap style from a paged card carousel and one of up to three saved
 * face photos, then starts generation, or routes to billing when the style is pro and the user is
 * not VIP. onCreate restores the current style from saved state or the launch intent, then loads
 * the sibling styles of the same business type from the cache. It builds the pager, observes VIP
 * and saved-face live data, shows the faces, and preloads a rewarded ad. The pager keeps
 * photoStyle in step with the visible card, and the face thumbnails set selectedFacePath. When the
 * camera or picker returns through startWithImagePath with navigation type 401, onNewIntent starts
 * generation with that image and suppresses the next resume ad.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.BaseConfig;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ActivitySwapFaceUploadBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.adapter.GalleryPagerAdapter;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.bumptech.glide.Glide;
import com.vellaria.ad.manager.AdBannerView;
import com.vellaria.ad.manager.RewardedAdManager3;

import java.util.ArrayList;

public class SwapFaceUploadActivity extends BaseActivity {

    /**
     * Set only by onNewIntent and consumed by the very next onResume, so one resume skips the ad
     * while generation is being launched.
     */
    private boolean skipAdOnResume = false;

    private static final String LOG_TAG = StringFogHelper.decode("", "");

    /**
     * Also used as the saved-state Bundle key, so restoreStyleState reads the style back the same
     * way from either source.
     */
    public static final String EXTRA_PHOTO_STYLE = StringFogHelper.decode("", "");
    public static final String EXTRA_IMAGE_PATH = StringFogHelper.decode("", "") + 1;
    public static final String EXTRA_NAVIGATION_TYPE = StringFogHelper.decode("", "") + 2;

    private ActivitySwapFaceUploadBinding binding;

    private ArrayList<PhotoStyle> photoStyles;
    private GalleryPagerAdapter galleryAdapter;
    private PhotoStyle photoStyle;
    /**
     * Defaults only; initViews recomputes both from the screen width before the first layout, and
     * the page transformer reads cardWidth for its translation.
     */
    private float cardWidth = 560;
    private float cardHeight = 700;


    /**
     * Path of the face photo passed to generation; showFaceImages resets it to the first saved
     * face on every update.
     */
    private String selectedFacePath;

    public static void start(Context context, PhotoStyle photoStyle) {
        Intent intent = new Intent(context, SwapFaceUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

    /**
     * Used as the return route from camera or photo picking; the navigation type decides in
     * onNewIntent whether generation starts.
     */
    public static void startWithImagePath(Context context,
                                          @Nullable String image,
                                          @NavigationType int navigationType) {
        Intent intent = new Intent(context, SwapFaceUploadActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, image);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance forward and delivers the intent to
        // onNewIntent rather than creating a new screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySwapFaceUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before initViews, which reads photoStyle and photoStyles to build the pager and
        // title.
        restoreStyleState(savedInstanceState);

        initViews();
        bindViewModel();

        // Initial fill from stored paths; later changes arrive through the live data observed in
        // bindViewModel.
        showFaceImages(SettingsManager.getFeaturePhotoPaths(this));

        RewardedAdManager3.getInstance().loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.lyAddBubble.clearAnimation();
        binding.lyAddBubble.setVisibility(View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        int navigationType = intent.getIntExtra(EXTRA_NAVIGATION_TYPE, 0);
        if (!TextUtils.isEmpty(imagePath)) {
            // 401 is the same value onPickPhotoClick passes to the camera and picker activities,
            // so only results from that flow trigger generation here.
            if (navigationType == 401 && photoStyle != null) {

                skipAdOnResume = true;
                PhotoStyleGenerateActivity.start(SwapFaceUploadActivity.this, new PhotoStyleParamsOrigin(photoStyle, imagePath));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onNewIntent, so the flag set there is cleared on this resume and ads
        // show again on later resumes.
        if (skipAdOnResume) {
            skipAdOnResume = false;
            return;
        }
        AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", ""));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the currently paged style, not necessarily the launching one, because
        // onPageSelected overwrites photoStyle.
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
    }

    /**
     * The style list itself is not saved; it is rebuilt from the cache using the restored style's
     * business type.
     */
    private void restoreStyleState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            }
        } else {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        }

        if (photoStyle != null) {
            photoStyles = PhotoStyleCache.getInstance().getPhotoStyles(photoStyle.getBusinessType(), SettingsManager.getMainFeature(this));
        }

        // A null style or a cache miss leaves an empty list, so the adapter and indexOf still get
        // a non-null list.
        if (photoStyles == null) {
            photoStyles = new ArrayList<>();
        }
    }

    private void bindViewModel() {
        // VIP changes can alter pro badges on cards, so the adapter is redrawn; feature path
        // changes re-run showFaceImages.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::refreshPagerAdapter);
        SettingsManager.getInstance().liveData.getFeaturePathsLiveData().observe(this, this::showFaceImages);
    }

    /**
     * Shows at most the first three paths and ignores any beyond. The first face is selected with
     * a 3dp stroke by default, and each thumbnail gets a click handler bound to its own path.
     */
    private void showFaceImages(ArrayList<String> photoPaths) {
        int facePhotoCount = photoPaths.size();
        for (int i = 0; i < facePhotoCount; i++) {
            String facePath = photoPaths.get(i);
            if (i == 0) {
                selectedFacePath = facePath;
                binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(this, 3));
                binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
                binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
                Glide.with(this)
                        .load(facePath)
                        .placeholder(R.color.color_black_800)
                        .into(binding.ivFace0);
                binding.ivFace0.setOnClickListener(view -> onFaceOneClick(facePath, view));
            } else if (i == 1) {
                Glide.with(this)
                        .load(facePath)
                        .placeholder(R.color.color_black_800)
                        .into(binding.ivFace1);
                binding.ivFace1.setOnClickListener(view -> onFaceTwoClick(facePath, view));
            } else if (i == 2) {
                Glide.with(this)
                        .load(facePath)
                        .placeholder(R.color.color_black_800)
                        .into(binding.ivFace2);
                binding.ivFace2.setOnClickListener(view -> onFaceThreeClick(facePath, view));
            }
        }
        // Counts 0 to 3 map to that many visible thumbnails; for example two paths show ivFace0
        // and ivFace1 and hide ivFace2.
        binding.ivFace0.setVisibility(facePhotoCount >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace1.setVisibility(facePhotoCount >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(facePhotoCount >= 3 ? View.VISIBLE : View.GONE);

        if (facePhotoCount >= 1) {
            binding.btnOk.setEnabled(true);
            binding.tvContinue.setEnabled(true);
            binding.tvProIcon.setEnabled(true);

            binding.lyAddBubble.clearAnimation();
            binding.lyAddBubble.setVisibility(View.GONE);
        } else {
            binding.btnOk.setEnabled(false);
            binding.tvContinue.setEnabled(false);
            binding.tvProIcon.setEnabled(false);

            // With no saved face the generate controls are disabled, and the floating bubble
            // prompts the user to add one.
            binding.lyAddBubble.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bubble_float));
            binding.lyAddBubble.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        if (photoStyle != null) {
            // Use style title
            binding.tvTitle.setText(BusinessTypeHelper.getTitleText(this, photoStyle.getBusinessType()));
        }

        binding.btnBack.setOnClickListener(this::onBackClick);

        binding.btnCustom.setOnClickListener(this::onCustomSwapClick);
        binding.btnAddFace.setOnClickListener(this::onPickPhotoClick);
        binding.btnOk.setOnClickListener(this::onGenerateClick);

        // setup pager
        binding.viewpager.setOffscreenPageLimit(3);

        galleryAdapter = new GalleryPagerAdapter(photoStyles);
        binding.viewpager.setAdapter(galleryAdapter);
        binding.viewpagerIndicator.setWithViewPager(binding.viewpager);
        // Scales side cards down and pulls them toward the centre so neighbouring cards peek in
        // beside the current one.
        binding.viewpager.setPageTransformer(true, new ViewPager.PageTransformer() {
            private static final float MIN_SCALE = 0.75f;
            private static final float MAX_SCALE = 1.0f;

            @Override
            public void transformPage(@NonNull View view, float position) {
                // Treat an undefined position as the centered page
                if (Float.isNaN(position)) {
                    position = 0;
                } else {
                    // Compute relative to ViewPager center (center page position is 0)
                    int pageWidth = binding.viewpager.getWidth();
                    if (pageWidth != 0) {
                        int paddingStart = binding.viewpager.getPaddingStart();
                        // Position is the page's left edge relative to the padded scroll origin,
                        // in units of the full pager width; 0 is the centred page.
                        int left = view.getLeft() - (binding.viewpager.getScrollX() + paddingStart);
                        position = left * 1.0f / pageWidth;
                    }
                }

                if (position < -1) { // [-INFINITY, -1)
                    // off-screen on the left
                    view.setScaleX(MIN_SCALE);
                    view.setScaleY(MIN_SCALE);
                } else if (position > 1) { // (1, INFINITY]
                    // off-screen on the right
                    view.setScaleX(MIN_SCALE);
                    view.setScaleY(MIN_SCALE);
                } else { // [-1, 1]
                    // center & adjacent pages are visible
                    float scaleFactor = MAX_SCALE - Math.abs(position) * ((MAX_SCALE - MIN_SCALE));
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);
                }
                int offsetDP = 12;
                // cardWidth * 0.25 / 2 is how much a card at 0.75 scale shrinks on each side, less
                // a 12dp gap. With cardWidth 840 at density 3, that is 105 - 36 = 69 px, so a page
                // at position 1 moves 69 px left.
                view.setTranslationX(-position * (cardWidth * 0.250f / 2 - DeviceUtils.dpToPx(SwapFaceUploadActivity.this, offsetDP)));
            }
        });
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ignore
            }

            @Override
            public void onPageSelected(int position) {
                // photoStyle follows the visible card, so generate, pick and save all act on the
                // card the user is looking at.
                photoStyle = photoStyles.get(position);
                boolean isPro = photoStyle != null && photoStyle.isPro() && !SettingsManager.isVip(SwapFaceUploadActivity.this);
                binding.tvProIcon.setVisibility(isPro ? View.VISIBLE : View.GONE);


                binding.btnOk.setBackgroundResource(isPro ? R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // ignore
            }
        });


        // Applies the pro badge and button background for the starting style, which onPageSelected
        // does not handle.
        boolean isPro = photoStyle != null && photoStyle.isPro() && !SettingsManager.isVip(this);
        binding.tvProIcon.setVisibility(isPro ? View.VISIBLE : View.GONE);
        binding.btnOk.setBackgroundResource(isPro ? R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30);


        // set page
        binding.viewpager.setCurrentItem(photoStyles.indexOf(photoStyle));

        int screenWidth = DeviceUtils.getScreenWidth(this);


        // Cards take 7/9 of the screen width at a 4:5 ratio; for a 1080 px screen, width 840,
        // height 1050 and side padding (int)240 / 2 = 120.
        cardWidth = screenWidth / 9.0f * 7.0f;
        cardHeight = cardWidth / 0.8f;
        int padding = (int) (screenWidth - cardWidth) / 2;
        binding.viewpager.setPadding(padding, 0, padding, 0);

        ViewGroup.LayoutParams layoutParams = binding.viewpager.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = (int) cardHeight;
        binding.viewpager.setLayoutParams(layoutParams);

        // Posted so that lyMain and the banner have been measured before the available height is
        // checked.
        binding.lyMain.post(() -> adjustCardSize(screenWidth));
    }

    private void adjustCardSize(int screenWidth) {
        if (binding == null) {
            return;
        }

        // If the default size is too large, the image card will be low
        int adHeight = SettingsManager.isVip(this) ? 0 : AdBannerView.getAdHeight(this) - binding.bannerView.getHeight();
        int topMargin = DeviceUtils.dpToPx(this, 24.0f + 30.0f);

        // Subtracts 54dp of header space. For example lyMain 1300, adHeight 150 and topMargin 162
        // give 988, which is less than 1050, so the card shrinks.
        int ableHeight = binding.lyMain.getHeight() - adHeight - topMargin;
        if (cardHeight > ableHeight) {
            cardHeight = ableHeight;
            // Keeps the 4:5 ratio; in the example, height 988 gives width 790.4 and padding
            // (int)289.6 / 2 = 144.
            cardWidth = cardHeight * 0.8f;
            int padding = (int) (screenWidth - cardWidth) / 2;
            binding.viewpager.setPadding(padding, 0, padding, 0);

            ViewGroup.LayoutParams layoutParams = binding.viewpager.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = (int) cardHeight;
            binding.viewpager.setLayoutParams(layoutParams);
        }


    }

    private void refreshPagerAdapter(Integer mainFeatures) {
        // Only a non-zero VIP type triggers a redraw; a change to 0 leaves the cards as they are.
        if (mainFeatures != 0 && galleryAdapter != null) {
            galleryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each face handler stores its path and moves the 3dp selection stroke to its own thumbnail,
     * clearing the other two.
     */
    private void onFaceOneClick(String imagePath, View view) {
        selectedFacePath = imagePath;
        binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(this, 3));
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
    }

    private void onFaceTwoClick(String imagePath, View view) {
        selectedFacePath = imagePath;
        binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 3));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
    }

    private void onFaceThreeClick(String imagePath, View view) {
        selectedFacePath = imagePath;
        binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 3));
    }

    private void onPickPhotoClick(View view) {
        if (photoStyle == null) {
            return;
        }

        // Pro styles send non-VIP users to billing instead of to photo capture.
        if (photoStyle.isPro() && !SettingsManager.isVip(this)) {
            BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
        } else {
            PhotoStyleBusiness business = PhotoStyleCache.getInstance().findBusiness(photoStyle.getBusinessType());
            // Entry type 1 opens the camera; any other type, or no cached business, opens the
            // photo picker. Both return through startWithImagePath.
            if (business != null && business.getEntryType() == 1) {
                SimpleCameraActivity.startWithStyle(this, photoStyle.getBusinessType(), photoStyle, 401);
            } else {
                PhotoSelectActivity.startWithStyle(this, photoStyle.getBusinessType(), photoStyle, 401);
            }
        }
    }

    private void onGenerateClick(View view) {
        if (photoStyle == null) {
            return;
        }

        if (photoStyle.isPro() && !SettingsManager.isVip(this)) {
            BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
        } else {
            // selectedFacePath comes from the saved faces; this button is only enabled when at
            // least one face exists.
            PhotoStyleGenerateActivity.start(this, new PhotoStyleParamsOrigin(photoStyle, selectedFacePath));
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onCustomSwapClick(View view) {
        AnalyticsHelper.logFirebaseParam(
                StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""));

        // The analytics event is logged before the custom swap screen opens.
        CustomSwapUploadActivity.start(this);
    }
}
