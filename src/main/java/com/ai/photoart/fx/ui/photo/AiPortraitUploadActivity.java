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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ActivityAiPortraitUploadBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.adapter.ResultStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.vellaria.ad.manager.AdBannerView;
import com.vellaria.ad.manager.RewardedAdManager3;

import java.util.ArrayList;

public class AiPortraitUploadActivity extends BaseActivity {

    private boolean skipNextResume = false;
    private static final String PRIVATE_KEY_TWO =
        StringFogHelper.decode("", "");
    public static final String EXTRA_STYLE_GROUP =
        StringFogHelper.decode("", "") + 1;
    public static final String EXTRA_STYLE =
        StringFogHelper.decode("", "") + 2;

    public static final String EXTRA_IMAGE_PATH =
        StringFogHelper.decode("", "") + 3;
    public static final String EXTRA_NAVIGATION_TYPE =
        StringFogHelper.decode("", "") + 4;
    private ActivityAiPortraitUploadBinding binding;

    private PhotoStyleGroup styleGroup;
    private PhotoStyle style;
    private ResultStylesAdapter resultAdapter;

    private String selectedFacePath;

    private float previewWidth = 560f;
    private float previewHeight = 700f;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiPortraitUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindowInsets();
        restoreState(savedInstanceState);
        setupViews();
        observeViewModel();
        showFacePaths(SettingsManager.getFeaturePhotoPaths(this));
        // Start loading ad in advance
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
        if (!TextUtils.isEmpty(imagePath) && navigationType == 1101 && style != null) {
            skipNextResume = true;
            PhotoStyleGenerateActivity.start(this, new PhotoStyleParamsOrigin(style, imagePath));
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", ""));
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_STYLE_GROUP, styleGroup);
        outState.putParcelable(EXTRA_STYLE, style);
    }

    /**
     * Restores state.
     *
     * Retrieves style group and style from savedInstanceState or Intent.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                styleGroup =
                        intent.getParcelableExtra(EXTRA_STYLE_GROUP);
                style =
                        intent.getParcelableExtra(EXTRA_STYLE);

            }
        } else {
            styleGroup = savedInstanceState.getParcelable(EXTRA_STYLE_GROUP);
            style = savedInstanceState.getParcelable(EXTRA_STYLE);
        }
    }

    /**
     * Adjusts preview size.
     *
     * Ensures preview fits within available space.
     * Updates layout parameters for preview container.
     */
    private void adjustPreviewSize() {
        if (binding == null) {
            return;
        }
        int bannerHeight = SettingsManager.isVip(this) ? 0 :
                AdBannerView.getAdHeight(this) - binding.bannerView.getHeight();
        int bottomHeight = DeviceUtils.dpToPx(this, 48.0f);
        int maxHeight = binding.lyMain.getHeight() - bannerHeight - bottomHeight;
        if(previewHeight > maxHeight) {
            previewHeight = maxHeight;
            previewWidth = previewHeight * 0.8f;
            ViewGroup.LayoutParams lyParam = binding.previewContainer.getLayoutParams();
            lyParam.width = (int)previewWidth;
            lyParam.height = (int)previewHeight;
            binding.previewContainer.setLayoutParams(lyParam);
        }
    }

    /**
     * Back.
     *
     * Returns to previous screen.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Scrolls RecyclerView to specified position with offset.
     *
     * Checks if activity is in valid state before proceeding.
     * Calculates scroll offset to center the item.
     * Uses LinearLayoutManager if available, otherwise uses default scroll.
     */
    private void scrollToStylePosition(int position) {
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }
        int screenWidth = DeviceUtils.getScreenWidth(this);
        int padding = DeviceUtils.dpToPx(this, 12.0f);
        int itemWidth = DeviceUtils.dpToPx(this, 80.0f);

        RecyclerView.LayoutManager lm = binding.recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position,
                screenWidth / 2 - itemWidth /2 - padding);
        } else {
            binding.recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Pick photo.
     *
     * Checks if style is VIP and user is not VIP.
     * If VIP restriction, starts billing flow.
     * Otherwise, starts the camera or photo selection activity.
     */
    private void onPickPhotoClick(View view) {
        if (style == null) {
            return;
        }
        if (style.isPro() && !SettingsManager.isVip(this)) {
            BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
        } else {
            PhotoStyleBusiness business = PhotoStyleCache.getInstance().findBusiness(style.getBusinessType());
            if (null != business && business.getEntryType() == 1) {
                SimpleCameraActivity.startWithStyle(this, style.getBusinessType(), style,
                    1101);
            } else {
                PhotoSelectActivity.startWithStyle(this, style.getBusinessType(), style,
                        1101);
            }
        }
    }

    /**
     * Generate.
     *
     * Checks if style is VIP and user is not VIP.
     * If VIP restriction, starts billing flow.
     * Otherwise, navigates to generate activity.
     */
    private void onGenerateClick(View view) {
        if (style == null) {
            return;
        }
        if (style.isPro() && !SettingsManager.isVip(this)) {
            BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
        } else {
            PhotoStyleGenerateActivity.start(this,
                new PhotoStyleParamsOrigin(style, selectedFacePath));
        }
    }

    /**
     * Refreshes the style list and reselects the current style
     * when the observed value is non-zero.
     */
    private void onFaceUpdated(Integer grade) {
        if (grade != 0 && resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
            selectStyle(style, false);
        }
    }

    /**
     * Called when face is selected from the list.
     *
     * Resets all face images to unselected state and applies selection.
     */
    private void onFaceFirstClick(String faceFile, View view) {
        selectedFacePath = faceFile;
        binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(this, 3.0f));
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0f));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0f));
    }

    /**
     * Called when face is selected from the list.
     *
     * Resets all face images to unselected state and applies selection.
     */
    private void onFaceSecondClick(String faceFile, View view) {
        selectedFacePath = faceFile;
        binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0f));
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 3.0f));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0f));
    }

    /**
     * Called when face is selected from the list.
     *
     * Resets all face images to unselected state and applies selection.
     */
    private void onFaceThirdClick(String faceFile, View view) {
        selectedFacePath = faceFile;
        binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0f));
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0f));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 3.0f));
    }

    /**
     * Selects style and scrolls to it if requested.
     */
    private void selectStyle(PhotoStyle style, boolean scroll) {
        if (style == null) {
            return;
        }
        loadPreview(style);
        resultAdapter.setSelectedStyle(style);
        if (scroll) {
            int position = resultAdapter.indexOfItem(style);
            if (position != -1) {
                scrollToStylePosition(position);
            }
        }
    }

    /**
     * Selects a child style from the list.
     *
     * Updates current style and calls selection handler without scroll.
     */
    private void onStyleChildSelected(PhotoStyle style) {
        this.style = style;
        selectStyle(style, false);
    }

    /**
     * Scrolls to and selects the current style.
     *
     * Calls selection handler with scroll to center the style.
     */
    private void scrollToSelectedStyle() {
        selectStyle(style, true);
    }

    /**
     * Hides the bottom sheet when user taps the mask overlay.
     */
    private static void collapseSheet(BottomSheetBehavior behavior,
                                      View view) {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Shows or expands the bottom sheet for face selection.
     *
     * If current style is VIP but user is not VIP, shows billing activity.
     * Otherwise, shows the mask overlay and expands the bottom sheet.
     */
    private void onExpandSheetClick(BottomSheetBehavior behavior, View view) {
        if (style != null && style.isPro() && !SettingsManager.isVip(this)) {
            BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
        } else {
            binding.lyUploadMask.setVisibility(View.VISIBLE);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Loads and displays preview image for the selected style.
     */
    private void loadPreview(PhotoStyle style) {
        if (binding == null || isDestroyed() || isFinishing() || style == null) {
            return;
        }
        Glide.with(this)
                .load(style.getPreviewPic())
                .priority(Priority.IMMEDIATE)
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .into(binding.ivImg);
        boolean isPro = style.isPro() && !SettingsManager.isVip(this);
        binding.ivPro.setVisibility(isPro ? View.VISIBLE : View.GONE);
        binding.tvProIcon.setVisibility(isPro ? View.VISIBLE : View.GONE);
        binding.btnGenerate.setBackgroundResource(isPro ?
                R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30);
    }

    /**
     * Sets window insets for edge-to-edge layout.
     *
     * Applies insets to root view to handle system bars and navigation bar.
     */
    private void setupWindowInsets() {
        binding.rootView.setOnApplyWindowInsetsListener((view, insets) -> applyInsets(view, insets));
    }

    /**
     * Applies window insets to layout.
     *
     * Sets top margin for title and bottom margin for bottom sheet mask
     * based on system insets.
     */
    @SuppressWarnings("deprecation")
    private WindowInsets applyInsets(View view, WindowInsets insets) {
        ConstraintLayout.LayoutParams lyParam =
                (ConstraintLayout.LayoutParams) binding.lyTitle.getLayoutParams();
        lyParam.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(lyParam);
        ConstraintLayout.LayoutParams lyParamBottom =
                (ConstraintLayout.LayoutParams) binding.lyUploadMask.getLayoutParams();
        lyParamBottom.bottomMargin = insets.getSystemWindowInsetBottom();
        binding.lyUploadMask.setLayoutParams(lyParamBottom);
        binding.adContainer.setPadding(0, 0, 0,
                insets.getSystemWindowInsetBottom());
        return insets;
    }

    /**
     * Sets up LiveData observers for refresh events and face path updates.
     */
    private void observeViewModel() {
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this,
            this::onFaceUpdated);
        SettingsManager.getInstance().liveData.getFeaturePathsLiveData().observe(this,
            this::showFacePaths);
    }

    /**
     * Displays face images from the provided file paths.
     *
     * Updates UI with face images, handles selection states, and manages
     * visibility of face image containers.
     */
    private void showFacePaths(ArrayList<String> files) {
        int count = files.size();
        for (int i = 0; i < count; i++) {
            String file = files.get(i);
            switch (i) {
                case 0: {
                    selectedFacePath = file;
                    binding.ivFace0.setStrokeWidth(DeviceUtils.dpToPx(this, 3.0f));
                    binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0f));
                    binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0f));
                    Glide.with(this)
                        .load(file)
                        .placeholder(R.color.color_black_800)
                        .into(binding.ivFace0);
                    binding.ivFace0.setOnClickListener(
                        view -> onFaceFirstClick(file, view));
                    break;
                }
                case 1: {
                    Glide.with(this)
                        .load(file)
                        .placeholder(R.color.color_black_800)
                        .into(binding.ivFace1);
                    binding.ivFace1.setOnClickListener(
                        view -> onFaceSecondClick(file, view));
                    break;
                }
                case 2: {
                    Glide.with(this)
                        .load(file)
                        .placeholder(R.color.color_black_800)
                        .into(binding.ivFace2);
                    binding.ivFace2.setOnClickListener(
                        view -> onFaceThirdClick(file, view));
                    break;
                }
            }
        }
        binding.ivFace0.setVisibility(count >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace1.setVisibility(count >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(count >= 3 ? View.VISIBLE : View.GONE);
        if(count >= 1) {
            binding.btnContinue.setEnabled(true);
            binding.lyAddBubble.clearAnimation();
            binding.lyAddBubble.setVisibility(View.GONE);
        } else {
            binding.btnContinue.setEnabled(false);
            binding.lyAddBubble.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bubble_float));
            binding.lyAddBubble.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up all views and listeners.
     *
     * Configures preview size, RecyclerView, bottom sheet behavior,
     * and click listeners for all interactive elements.
     */
    private void setupViews() {
        if (styleGroup != null) {
            binding.tvTitle.setText(styleGroup.getTitleText());
            binding.tvGenerate.setText(styleGroup.getCategoryId() == 5 ?
                    R.string.make_ai_portraits : R.string.action_generate);
        }

        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnAddFace.setOnClickListener(this::onPickPhotoClick);
        binding.btnContinue.setOnClickListener(this::onGenerateClick);
        previewWidth = DeviceUtils.getScreenWidth(this) - DeviceUtils.dpToPx(this, 32.0f);
        previewHeight = previewWidth / 0.8f;
        ViewGroup.LayoutParams lyParam = binding.previewContainer.getLayoutParams();
        lyParam.width = (int)previewWidth;
        lyParam.height = (int)previewHeight;
        binding.previewContainer.setLayoutParams(lyParam);
        // Adjust preview area size and position
        binding.lyMain.post(this::adjustPreviewSize);

        // Style list
        int cardWidth = DeviceUtils.dpToPx(this, 80.0f);
        int cardHeight = DeviceUtils.dpToPx(this, 98.0f);
        resultAdapter = new ResultStylesAdapter(cardWidth, cardHeight,
            this::onStyleChildSelected);
        resultAdapter.setPlaceholderRes(R.color.color_black_800);
        if (styleGroup != null && styleGroup.getChildList() != null) {
            resultAdapter.setItems(styleGroup.getChildList());
        }
        binding.recyclerView.setAdapter(resultAdapter);
        binding.recyclerView.post(this::scrollToSelectedStyle);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(binding.lyUpload);
        behavior.setHideable(true);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        binding.lyUploadMask.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        binding.lyUploadMask.setOnClickListener(view -> collapseSheet(behavior, view));
        binding.btnGenerate.setOnClickListener(view -> onExpandSheetClick(behavior, view));
    }

    /**
     * Creates and starts AiPortraitUploadActivity with style group
     * and style extras.
     */
    public static void start(Context context,
                             PhotoStyleGroup styleGroup,
                             PhotoStyle style) {
        Intent intent = new Intent(context, AiPortraitUploadActivity.class);
        intent.putExtra(EXTRA_STYLE_GROUP, styleGroup);
        intent.putExtra(EXTRA_STYLE, style);
        context.startActivity(intent);
    }

    public static void startWithImage(Context context,
                             String imagePath, @NavigationType int navigationType) {
        Intent intent = new Intent(context, AiPortraitUploadActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
