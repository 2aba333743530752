/*
 * Shows the videos for one group of photo styles in a vertical pager, a row of up to three saved
 * face photos, and buttons that either start generation with the chosen face or go off to capture
 * or pick a new photo. onCreate reads the current style from the intent or saved state, loads the
 * sibling styles from the cache, and wires up the pager and face row. Paging changes the shared
 * photoStyle field, and tapping a face changes selectedImagePath; both fields are read when
 * generation starts. Pro styles send non-VIP users to billing instead. When a captured or picked
 * image comes back through onNewIntent with navigation 601, generation starts at once.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ActivitySingleVideoUploadBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.adapter.VideoPagerAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.bumptech.glide.Glide;
import com.vellaria.ad.manager.RewardedAdManager3;

import java.util.ArrayList;

public class SingleVideoUploadActivity extends BaseActivity {

    /**
     * Set by onNewIntent when generation has just been launched, so that the next onResume pauses
     * the videos instead of playing them and showing an ad; onResume then clears it again.
     */
    private boolean generateReturned = false;
    private static final String TAG = StringFogHelper.decode("", "");

    public static final String EXTRA_PHOTO_STYLE = StringFogHelper.decode("", "");
    public static final String EXTRA_IMAGE_PATH = StringFogHelper.decode("", "") + 1;
    public static final String EXTRA_NAVIGATION_TYPE = StringFogHelper.decode("", "") + 2;

    private ActivitySingleVideoUploadBinding binding;

    /**
     * Sibling styles of the current style's business type, in pager order. It is never null after
     * restoreStyleState, which falls back to an empty list.
     */
    private ArrayList<PhotoStyle> photoStyles;
    /**
     * Style of the page now on screen. The page callback replaces it whenever the nearest page
     * changes, and onSaveInstanceState saves it.
     */
    private PhotoStyle photoStyle;
    /**
     * Face image that will be sent to generation. Each list update resets it to the first saved
     * face, and tapping a thumbnail replaces it.
     */
    private String selectedImagePath;
    private VideoPagerAdapter pagerAdapter;

    public static void start(Context context, PhotoStyle style) {
        Intent intent = new Intent(context, SingleVideoUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, style);
        context.startActivity(intent);
    }

    /**
     * Clear-top plus single-top brings an existing instance back to the front and hands it this
     * intent through onNewIntent, rather than stacking a new copy.
     */
    public static void startWithImage(Context context, String imagePath, @NavigationType int navigationType) {
        Intent intent = new Intent(context, SingleVideoUploadActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySingleVideoUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // restoreStyleState must run before initViews, because initViews reads photoStyle and
        // photoStyles to fill the title, the pager and the pro badge.
        initInsetsListener();
        restoreStyleState(savedInstanceState);
        initViews();
        observeViewModel();

        // Fills the face row once with the current saved paths; the observer set up just above
        // keeps it in step after that.
        showFaceThumbnails(SettingsManager.getFeaturePhotoPaths(this));

        RewardedAdManager3.getInstance().loadAd();
    }

    private void restoreStyleState(@Nullable Bundle savedInstanceState) {
        if(savedInstanceState == null) {
            Intent intent = getIntent();
            if(intent != null) {
                photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            }
        } else {
            // After recreation the saved style wins over the intent, because paging may have moved
            // away from the style the screen was launched with.
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        }

        if(photoStyle != null) {
            // The sibling list comes from the cache for the style's business type and the main
            // feature setting. If the style or the cache gives nothing, the list stays empty.
            photoStyles = PhotoStyleCache.getInstance()
                    .getPhotoStyles(photoStyle.getBusinessType(), SettingsManager.getMainFeature(this));
        }
        if(photoStyles == null) {
            photoStyles = new ArrayList<>();
        }
    }

    private void initViews() {
        if(photoStyle != null) {
            binding.tvTitle.setText(BusinessTypeHelper.getTitleText(this, photoStyle.getBusinessType()));
        }

        binding.btnBack.setOnClickListener(this::onBackClicked);

        binding.lySwipeGuide.setVisibility(SettingsManager.isFlagPSet(this) ? View.GONE : View.VISIBLE);

        binding.btnGotIt.setOnClickListener(this::onCloseTipClicked);

        binding.btnAddFace.setOnClickListener(this::onUploadClicked);

        binding.btnOk.setOnClickListener(this::onGenerateClicked);

        pagerAdapter = new VideoPagerAdapter();
        pagerAdapter.setItems(photoStyles);
        binding.viewpager.setAdapter(pagerAdapter);
        binding.viewpager.setOffscreenPageLimit(1);
        // lastPosition starts at -1, so the first scroll callback always counts as a page change
        // and sets up the badge and button for the page it lands on.
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            private int lastPosition = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The nearest page is used as current, so the selection flips at the halfway
                // point. For example, position 2 with offset 0.7 gives current 3.
                int current = position + (positionOffset > 0.5 ? 1 : 0);
                float offset = current - (position + positionOffset);
                // Continuing the example, offset is 3 - 2.7 = 0.3, giving alpha 1 - 0.6 = 0.4. The
                // face row fades out fully at the halfway point and back in as the page settles.
                binding.facesScrollView.setAlpha(1 - Math.abs(offset) * 2);
                // positionOffsetPixels / positionOffset gives the page size in pixels, so the row
                // moves by that size times the signed distance to the nearest page. When
                // positionOffset is 0 the division gives NaN, and the next line turns that into 0.
                float toValue = positionOffsetPixels / positionOffset * offset;
                toValue = Float.isNaN(toValue) ? 0 : toValue;
                binding.facesScrollView.setTranslationY(toValue);

                if(current != lastPosition) {
                    //选择的风格修改了
                    lastPosition = current;
                    photoStyle = photoStyles.get(lastPosition);
                    pagerAdapter.setSelectedPage(lastPosition);

                    // A page counts as paid when its style is pro and the user is not VIP. Paid
                    // pages hide the magic icon, show the pro badge and get the gradient button.
                    boolean payStyle = photoStyle != null
                            && photoStyle.isPro()
                            && !SettingsManager.isVip(SingleVideoUploadActivity.this);
                    binding.ivMagic.setVisibility(payStyle ? View.GONE : View.VISIBLE);
                    binding.tvProIcon.setVisibility(payStyle ? View.VISIBLE : View.GONE);
                    binding.btnOk.setBackgroundResource(payStyle
                            ? R.drawable.bg_btn_gradient_round30
                            : R.drawable.bg_btn_yellow_round30);
                }
            }
        });

        // Sets the initial badge and button background before any scroll callback has run. The
        // magic icon is not touched here; the page callback sets it.
        boolean payStyle = photoStyle != null
                && photoStyle.isPro()
                && !SettingsManager.isVip(this);
        binding.tvProIcon.setVisibility(payStyle ? View.VISIBLE : View.GONE);
        binding.btnOk.setBackgroundResource(payStyle
                ? R.drawable.bg_btn_gradient_round30
                : R.drawable.bg_btn_yellow_round30);

        // Jumps straight to the incoming style's page without animation. If the style is missing
        // from the list, indexOf returns -1.
        binding.viewpager.setCurrentItem(photoStyles.indexOf(photoStyle), false);
    }

    private void initInsetsListener() {
        binding.getRoot().setOnApplyWindowInsetsListener((v, insets) -> onApplyInsets(v, insets));
    }

    /**
     * Pushes the title bar below the status bar and the ad container above the navigation bar. It
     * then sizes each pager item and the fakeVideo placeholder so that a 9:16 video fills the
     * width and is centred in the height left over.
     */
    private WindowInsets onApplyInsets(View v, WindowInsets insets) {
        int insetsTop = insets.getSystemWindowInsetTop();
        int insetsBottom = insets.getSystemWindowInsetBottom();
        int appBarTop = insetsTop;
        int appBarHeight = 0;
        int appBarBottom = insetsBottom;

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.lyTitle.getLayoutParams();
        params.topMargin = insetsTop;
        binding.lyTitle.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) binding.adContainer.getLayoutParams();
        params.bottomMargin = insetsBottom;
        binding.adContainer.setLayoutParams(params);

        int screenWidth = DeviceUtils.getScreenWidth(this);
        // appBarHeight is 0, so this adds both system insets to the height DeviceUtils reports.
        int screenHeight = appBarTop + appBarHeight + appBarBottom + DeviceUtils.getScreenHeight(this);
        // 按照比例设置PagerView宽高
        // 视频宽高比 9:16
        int hPadding = DeviceUtils.dpToPx(this, 16);
        int top = appBarTop +  DeviceUtils.dpToPx(this, 62);
        int bottom = appBarBottom + DeviceUtils.dpToPx(this, 94);
        float remainHeight = screenHeight - top - bottom;
        float maxWidth = screenWidth - hPadding * 2;
        // Height of a 9:16 video at full width. For example, a 1080-pixel screen with 48-pixel
        // padding gives maxWidth 984 and vHeight 984 / 0.5625 = 1749.3. With 1900 pixels of
        // remaining height, mtb is 75, and that is added to both the top and the bottom. When
        // there is not enough room, the padding stays as it is.
        float vHeight = maxWidth / 0.5625F;
        if(remainHeight > vHeight) {
            int mtb = (int) ((remainHeight - vHeight) / 2);
            top += mtb;
            bottom += mtb;
        }
        // The same padding goes to the adapter's items and to fakeVideo, so the placeholder lines
        // up with the video frame.
        pagerAdapter.setItemPadding(hPadding, top, hPadding, bottom);

        ViewGroup.MarginLayoutParams mlParams =
                (ViewGroup.MarginLayoutParams) binding.fakeVideo.getLayoutParams();
        mlParams.leftMargin = hPadding;
        mlParams.topMargin = top;
        mlParams.rightMargin = hPadding;
        mlParams.bottomMargin = bottom;
        binding.fakeVideo.setLayoutParams(mlParams);

        return insets;
    }

    private void observeViewModel() {
        // The VIP-type value is handed to onFaceCountChanged. A change in VIP status redraws the
        // pages, so their paid state can update.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::onFaceCountChanged);
        SettingsManager.getInstance().liveData.getFeaturePathsLiveData().observe(this, this::showFaceThumbnails);
    }

    /**
     * Fills at most three thumbnail slots, and any paths after the third are ignored. Each click
     * lambda captures its own path. When the list is empty, the generate controls are disabled and
     * a floating bubble prompts the user to add a face.
     */
    private void showFaceThumbnails(ArrayList<String> facePath) {
        int size = facePath.size();
        for (int i = 0; i < size; i++) {
            String faceFile = facePath.get(i);
            switch (i) {
                case 0: {
                    // Every update selects the first face again and resets the stroke highlight,
                    // which drops any earlier tap.
                    selectedImagePath = faceFile;
                    binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(this, 3));
                    binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
                    binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
                    Glide.with(this).load(faceFile)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace0);
                    binding.ivFace0.setOnClickListener(v -> onFaceOneSelected(faceFile, v));
                    break;
                }
                case 1: {
                    Glide.with(this).load(faceFile)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace1);
                    binding.ivFace1.setOnClickListener(v -> onFaceTwoSelected(faceFile, v));
                    break;
                }
                case 2: {
                    Glide.with(this).load(faceFile)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace2);
                    binding.ivFace2.setOnClickListener(v -> onFaceThreeSelected(faceFile, v));
                }
                break;
            }
        }

        binding.ivFace0.setVisibility(size >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace1.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);

        //更新人脸选择状态
        if(size >= 1) {
            // 有脸可以编辑
            binding.btnOk.setEnabled(true);
            binding.tvContinue.setEnabled(true);
            binding.ivMagic.setEnabled(true);
            binding.tvProIcon.setEnabled(true);

            binding.lyAddBubble.clearAnimation();
            binding.lyAddBubble.setVisibility(View.GONE);
        } else {
            // 无脸不能编辑
            binding.btnOk.setEnabled(false);
            binding.tvContinue.setEnabled(false);
            binding.ivMagic.setEnabled(false);
            binding.tvProIcon.setEnabled(false);

            binding.lyAddBubble.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bubble_float));
            binding.lyAddBubble.setVisibility(View.VISIBLE);
        }
    }

    private void onFaceCountChanged(Integer faceCount) {
        // A value of zero leaves the pages as they are; any other value redraws every page through
        // the adapter.
        if(faceCount == 0) {
            return;
        }
        if(pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onCloseTipClicked(View view) {
        //隐藏提示
        binding.lySwipeGuide.setVisibility(View.GONE);
        // Saving this flag keeps the swipe guide hidden on later launches, because initViews
        // checks it.
        SettingsManager.setFlagP(this);
    }
    /**
     * Each of the three face handlers stores its path and gives only its own thumbnail the 3 dp
     * stroke that marks the selection.
     */
    private void onFaceOneSelected(String faceFile, View view) {
        selectedImagePath = faceFile;
        binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(this, 3));
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
    }

    private void onFaceTwoSelected(String faceFile, View view) {
        selectedImagePath = faceFile;
        binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 3));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
    }

    private void onFaceThreeSelected(String faceFile, View view) {
        selectedImagePath = faceFile;
        binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 3));
    }

    /**
     * The code 601 passed here is the same navigation value that onNewIntent checks before it
     * starts generation with the returned image.
     */
    private void onUploadClicked(View view) {
        if(photoStyle == null) {
            return;
        }
        if(photoStyle.isPro() && !SettingsManager.isVip(this)) {
            BillingManager.getInstance().startBillingActivity(this,
                    StringFogHelper.decode("", ""));
        } else {
            PhotoStyleBusiness business =
                    PhotoStyleCache.getInstance().findBusiness(photoStyle.getBusinessType());
            // Entry type 1 opens the camera directly; any other value, or no business found, opens
            // the photo picker.
            if(business != null && business.getEntryType() == 1) {
                // 直接跳到相机
                SimpleCameraActivity.startWithStyle(this, photoStyle.getBusinessType(), photoStyle,
                        601);
            } else {
                // 上传照片
                PhotoSelectActivity.startWithStyle(this, photoStyle.getBusinessType(), photoStyle,
                        601);
            }
        }
    }

    private void onGenerateClicked(View view) {
        if(photoStyle == null) {
            return;
        }
        if(photoStyle.isPro() && !SettingsManager.isVip(this)) {
            BillingManager.getInstance().startBillingActivity(this,
                    StringFogHelper.decode("", ""));
        } else {
            // The button is disabled while there are no faces, so normally selectedImagePath has
            // been set by then.
            PhotoStyleGenerateActivity.start(this, new PhotoStyleParamsOrigin(photoStyle, selectedImagePath));
        }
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
        int navigation = intent.getIntExtra(EXTRA_NAVIGATION_TYPE, 0);
        // Generation starts only when there is a non-empty path, the navigation is 601 and a style
        // is set. Any other new intent just brings the screen to the front.
        if(!TextUtils.isEmpty(imagePath) && navigation == 601
                && photoStyle != null) {
            // 有图片返回，则去生成图片
            generateReturned = true;

            PhotoStyleParamsOrigin paramsOrigin = new PhotoStyleParamsOrigin(photoStyle, imagePath);
            PhotoStyleGenerateActivity.start(this, paramsOrigin);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The resume that follows onNewIntent comes while the generation screen is being opened,
        // so the videos pause instead of playing. Clearing the flag lets the next resume play the
        // videos and show an ad.
        if(generateReturned) {
            // 在生成页面返回时，暂停视频播放
            pagerAdapter.pauseAll();
            generateReturned = false;
        } else {
            pagerAdapter.playAll();
            AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", ""));
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the style of the page on screen, which restoreStyleState reads back on
        // recreation.
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
    }
}
