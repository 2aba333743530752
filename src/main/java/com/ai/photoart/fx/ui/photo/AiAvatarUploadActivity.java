package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.AiAvatarStyle;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ActivityAiAvatarUploadBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.adapter.AiAvatarStyleAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.vellaria.ad.manager.RewardedAdManager3;

import java.util.ArrayList;
import java.util.Objects;

public class AiAvatarUploadActivity extends BaseActivity {
    private static final String PRIVATE_KEY_ONE =
        StringFogHelper.decode("", "");
    public static final String EXTRA_IMAGE_PATH =
        StringFogHelper.decode("", "");

    private ActivityAiAvatarUploadBinding binding;
    private AiAvatarStyleAdapter styleAdapter;

    private String imagePath;
    // Key selection state
    private String gender = StringFogHelper.decode("", "");
    private String ageRange = StringFogHelper.decode("", "");
    private AiAvatarStyle selectedStyle = AiAvatarStyle.randomStyle();

    private boolean pendingGenerate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiAvatarUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readIntentState();
        initViews();
        // Start loading ad in advance
        RewardedAdManager3.getInstance().loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingGenerate) {
            pendingGenerate = false;
            goToGenerate();
        }
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnGenerate.setOnClickListener(this::onGenerateClick);
        // Gender selection
        binding.itemGenderFemale.setOnClickListener(this::onGenderFirstClick);
        binding.itemGenderMale.setOnClickListener(this::onGenderSecondClick);
        // Skin tone selection
        binding.itemSkinToneRandom.setOnClickListener(this::onAgeAnyClick);
        binding.itemSkinToneWhite.setOnClickListener(this::onAgeOptionOneClick);
        binding.itemSkinToneYellow.setOnClickListener(this::onAgeOptionTwoClick);
        binding.itemSkinToneOlive.setOnClickListener(this::onAgeOptionThreeClick);
        binding.itemSkinToneBlack.setOnClickListener(this::onAgeOptionFourClick);

        // Style list
        styleAdapter = new AiAvatarStyleAdapter();
        styleAdapter.setOnItemClickListener(this::onStyleSelected);
        binding.recyclerView.setAdapter(styleAdapter);
        binding.recyclerView.setHasFixedSize(true);

        // Current screen width card count is 4.25, card width calculation, ratio 2:2.5
        float cardWidth = (DeviceUtils.getScreenWidth(this)
            - DeviceUtils.dpToPx(this, 52.0f)) / 4.25f;
        float cardHeight = cardWidth / 0.8f + DeviceUtils.dpToPx(this, 24.0f);
        LinearLayout.LayoutParams lyParam =
            (LinearLayout.LayoutParams) binding.recyclerView.getLayoutParams();
        lyParam.height = (int) cardHeight;
        binding.recyclerView.setLayoutParams(lyParam);

        // Initialize key selection state
        updateGenderSelection();
        updateAgeSelection();
        loadStyles();
    }

    /**
     * Updates UI based on current gender selection state.
     */
    private void updateGenderSelection() {
        binding.itemGenderFemale.setSelected(Objects.equals(gender, StringFogHelper.decode("", "") + 12));
        binding.itemGenderMale.setSelected(Objects.equals(gender, StringFogHelper.decode("", "") + 11));
    }

    /**
     * Updates UI based on current skin tone selection state.
     */
    private void updateAgeSelection() {
        binding.itemSkinToneRandom.setSelected(TextUtils.isEmpty(ageRange));
        binding.itemSkinToneWhite.setSelected(Objects.equals(ageRange, StringFogHelper.decode("", "") + 21));
        binding.itemSkinToneYellow.setSelected(Objects.equals(ageRange, StringFogHelper.decode("", "") + 22));
        binding.itemSkinToneOlive.setSelected(Objects.equals(ageRange, StringFogHelper.decode("", "") + 23));
        binding.itemSkinToneBlack.setSelected(Objects.equals(ageRange, StringFogHelper.decode("", "") + 24));
    }

    /**
     * Load style list, filter list according to current key selection.
     *
     * Retrieves available avatar styles from cache.
     * Filters styles by selected gender.
     * Updates adapter with filtered list.
     * Always inserts random style at position 0.
     */
    private void loadStyles() {
        // Get all styles
        ArrayList<AiAvatarStyle> styles =
            PhotoStyleCache.getInstance().getAiAvatarStyles();

        // Filter styles based on gender selection
        ArrayList<AiAvatarStyle> filtered = new ArrayList<>();
        for (AiAvatarStyle style : styles) {
            if (style.getGenderList() != null && !style.getGenderList().isEmpty() &&
                !style.getGenderList().contains(gender)) {
                continue;
            }
            filtered.add(style);
        }

        // Select the first matching style by default
        if (filtered.isEmpty()) {
            // If no styles after filtering, still select random style
            selectedStyle = AiAvatarStyle.randomStyle();
        } else {
            selectedStyle = filtered.get(0);
        }

        // Always insert random style at position 0
        AiAvatarStyle randomStyle = AiAvatarStyle.randomStyle();
        filtered.add(0, randomStyle);
        styleAdapter.setItems(filtered);
        styleAdapter.setSelectedStyle(selectedStyle);

        binding.recyclerView.scrollToPosition(0);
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
     * Generate.
     *
     * Checks VIP status.
     * If VIP user, navigates to generate screen.
     * Otherwise, redirects to billing flow and generates on return.
     */
    private void onGenerateClick(View view) {
        if (SettingsManager.isVip(this)) {
            goToGenerate();
        } else {
            pendingGenerate = true;
            BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
        }
    }

    /**
     * Gender selection.
     *
     * Updates gender selection state.
     * Reloads style list based on gender filter.
     */
    private void onGenderFirstClick(View view) {
        if (gender != StringFogHelper.decode("", "") + 12) {
            gender = StringFogHelper.decode("", "") + 12;
            updateGenderSelection();
            // Filter styles according to gender conditions
            loadStyles();
        }
    }

    /**
     * Gender selection.
     *
     * Updates gender selection state.
     * Reloads style list based on gender filter.
     */
    private void onGenderSecondClick(View view) {
        if (gender != StringFogHelper.decode("", "") + 11) {
            gender = StringFogHelper.decode("", "") + 11;
            updateGenderSelection();
            loadStyles();
        }
    }

    /**
     * Skin tone selection.
     *
     * Updates selection state.
     * Updates UI to reflect selection.
     */
    private void onAgeAnyClick(View view) {
        if (!TextUtils.isEmpty(ageRange)) {
            ageRange = null;
            updateAgeSelection();
        }
    }

    /**
     * Skin tone selection.
     *
     * Updates selection state.
     * Updates UI to reflect selection.
     */
    private void onAgeOptionOneClick(View view) {
        if (!Objects.equals(ageRange, StringFogHelper.decode("", "") + 21)) {
            ageRange = StringFogHelper.decode("", "") + 21;
            updateAgeSelection();
        }
    }

    /**
     * Skin tone selection.
     *
     * Updates selection state.
     * Updates UI to reflect selection.
     */
    private void onAgeOptionTwoClick(View view) {
        if (!Objects.equals(ageRange, StringFogHelper.decode("", "") + 22)) {
            ageRange = StringFogHelper.decode("", "") + 22;
            updateAgeSelection();
        }
    }

    /**
     * Skin tone selection.
     *
     * Updates selection state.
     * Updates UI to reflect selection.
     */
    private void onAgeOptionThreeClick(View view) {
        if (!Objects.equals(ageRange, StringFogHelper.decode("", "") + 23)) {
            ageRange = StringFogHelper.decode("", "") + 23;
            updateAgeSelection();
        }
    }

    /**
     * Skin tone selection.
     *
     * Updates selection state.
     * Updates UI to reflect selection.
     */
    private void onAgeOptionFourClick(View view) {
        if (!Objects.equals(ageRange, StringFogHelper.decode("", "") + 24)) {
            ageRange = StringFogHelper.decode("", "") + 24;
            updateAgeSelection();
        }
    }

    /**
     * Style selection.
     *
     * Checks if style is VIP.
     * If VIP and user is not VIP, redirects to billing.
     * Updates selected style and UI.
     */
    private void onStyleSelected(AiAvatarStyle style) {
        if (style == null || style == selectedStyle) {
            return;
        }
        if (style.isPro() && !SettingsManager.isVip(this)) {
            BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
        } else {
            selectedStyle = style;
            styleAdapter.setSelectedStyle(style);
        }
    }

    /**
     * Reads values from Intent.
     *
     * Retrieves image path from Intent extra.
     * Initializes gender and skin tone from settings.
     */
    private void readIntentState() {
        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        }

        gender = SettingsManager.getGender(this);
        ageRange = SettingsManager.getSkinTone(this);
    }

    /**
     * Creates and starts AiAvatarUploadActivity with image path.
     */
    public static void start(Context context, String imagePath) {
        Intent intent = new Intent(context, AiAvatarUploadActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        context.startActivity(intent);
    }

    /**
     * Navigates to generate screen.
     *
     * Logs analytics event with selection parameters.
     * Saves user preferences to settings.
     * Launches generate activity.
     */
    private void goToGenerate() {
        AnalyticsHelper.logFirebaseEventWithPairs(
                StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), gender),
                new Pair<>(StringFogHelper.decode("", ""), ageRange),
                new Pair<>(StringFogHelper.decode("", ""), selectedStyle.getStyleType())
        );
        SettingsManager.setGender(this, gender);
        SettingsManager.setSkinTone(this, ageRange);
        AiAvatarGenerateActivity.launch(this, imagePath, gender, ageRange, selectedStyle);
    }
}
