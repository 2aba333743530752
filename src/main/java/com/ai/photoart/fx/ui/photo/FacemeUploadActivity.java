/*
 * Lets the user pick a gender and a skin tone for a face photo before generation starts. start()
 * packs the image path and a navigation type into the intent. onCreate reads them back together
 * with the last saved gender and tone, then wires the option items. Each option click rewrites
 * faceOption or skinOption and redraws the selected state from those fields. The generate click
 * logs the choices, saves them to settings and opens the generate screen, using a clear-top launch
 * when the navigation type is 211.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.databinding.ActivityFacemeUploadBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.bumptech.glide.Glide;
import com.vellaria.ad.manager.RewardedAdManager3;

import java.util.Objects;

import com.ai.photoart.fx.common.utils.EventTracker;

/**
 * Face me upload Activity
 */
public class FacemeUploadActivity extends BaseActivity {

    private static final String TAG = StringFogHelper.decode("", "");

    /**
     * start() writes these keys and loadSavedOptions() reads them back, so both must use the same
     * constants.
     */
    public static final String EXTRA_IMAGE_PATH = StringFogHelper.decode("", "") + 1;
    public static final String EXTRA_NAVIGATION_TYPE = StringFogHelper.decode("", "") + 2;

    private ActivityFacemeUploadBinding binding;

    /**
     * This path may be null if the intent lacked the extra; bindListeners() skips the image load
     * when it is null or empty.
     */
    private String imagePath;
    // 人像性别
    private String faceOption = StringFogHelper.decode("", "");
    // 人像肤色
    private String skinOption = StringFogHelper.decode("", "");

    /**
     * The value 0 is the fallback when no extra is given; only 211 changes how onGenerateClick()
     * launches the next screen.
     */
    @NavigationType
    private int navigationType = 0;

    public static void start(Context context, String imagePath, @NavigationType int navigationType) {
        Intent intent = new Intent(context, FacemeUploadActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFacemeUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This must run before bindListeners(), which loads imagePath into the preview and draws
        // the selections from faceOption and skinOption. In the other order the preview would be
        // skipped and the saved choices would not show.
        loadSavedOptions();
        bindListeners();
        initLayout();
        RewardedAdManager3.getInstance().loadAd();
    }

    private void initLayout() {

    }

    private void bindListeners() {
        binding.btnBack.setOnClickListener(this::onBackClick);

        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(this).load(imagePath)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivFace);
        }

        binding.btnGenerate.setOnClickListener(this::onGenerateClick);

        // The female item stores the suffix 12 and the male item 11. The One/Two method names
        // follow the binding order, not these values.
        binding.itemGenderFemale.setOnClickListener(this::selectFaceOptionOne);
        binding.itemGenderMale.setOnClickListener(this::selectFaceOptionTwo);

        // The random item clears the tone to null rather than storing a code; every other tone
        // item stores a suffix from 21 to 24.
        binding.itemSkinToneRandom.setOnClickListener(this::clearSkinOption);
        binding.itemSkinToneWhite.setOnClickListener(this::selectSkinOptionOne);
        binding.itemSkinToneYellow.setOnClickListener(this::selectSkinOptionTwo);
        binding.itemSkinToneOlive.setOnClickListener(this::selectSkinOptionThree);
        binding.itemSkinToneBlack.setOnClickListener(this::selectSkinOptionFour);

        updateFaceSelection();
        updateSkinSelection();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onGenerateClick(View view) {
        AnalyticsHelper.logFirebaseEventWithPairs(
                StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), faceOption),
                new Pair<>(StringFogHelper.decode("", ""), skinOption)
        );

        // The options are saved before navigating, so the next visit restores them through
        // loadSavedOptions(). skinOption is null here when the random tone was picked.
        SettingsManager.setGender(FacemeUploadActivity.this, faceOption);
        SettingsManager.setSkinTone(FacemeUploadActivity.this, skinOption);

        // 211 takes the clear-top launch and skips the FACEME_GENERATE event. Any other value,
        // including the default 0, logs that event and starts the generate screen normally.
        if (navigationType == 211) {
            FacemeGenerateActivity.startClearTop(FacemeUploadActivity.this, imagePath, faceOption, skinOption);
        } else {
            EventTracker.getInstance().logEvent(EventTracker.EventName.FACEME_GENERATE);
            // 跳转到生成页面
            FacemeGenerateActivity.start(FacemeUploadActivity.this, imagePath, faceOption, skinOption);
        }
    }

    private void selectFaceOptionOne(View view) {
        faceOption = StringFogHelper.decode("", "") + 12;
        updateFaceSelection();
    }

    private void selectFaceOptionTwo(View view) {
        faceOption = StringFogHelper.decode("", "") + 11;
        updateFaceSelection();
    }

    /**
     * Null stands for the random tone; updateSkinSelection() then highlights only the random item.
     */
    private void clearSkinOption(View view) {
        skinOption = null;
        updateSkinSelection();
    }

    private void selectSkinOptionOne(View view) {
        skinOption = StringFogHelper.decode("", "") + 21;
        updateSkinSelection();
    }

    private void selectSkinOptionTwo(View view) {
        skinOption = StringFogHelper.decode("", "") + 22;
        updateSkinSelection();
    }

    private void selectSkinOptionThree(View view) {
        skinOption = StringFogHelper.decode("", "") + 23;
        updateSkinSelection();
    }

    private void selectSkinOptionFour(View view) {
        skinOption = StringFogHelper.decode("", "") + 24;
        updateSkinSelection();
    }

    private void updateFaceSelection() {
        // Each item is selected only when faceOption equals the string its click handler builds. A
        // stored gender matching neither value leaves both items unselected.
        binding.itemGenderFemale.setSelected(Objects.equals(faceOption, StringFogHelper.decode("", "") + 12));
        binding.itemGenderMale.setSelected(Objects.equals(faceOption, StringFogHelper.decode("", "") + 11));
    }

    private void updateSkinSelection() {
        // isEmpty is true for both null and an empty string, so an empty stored tone also shows as
        // random.
        binding.itemSkinToneRandom.setSelected(TextUtils.isEmpty(skinOption));
        binding.itemSkinToneWhite.setSelected(Objects.equals(skinOption, StringFogHelper.decode("", "") + 21));
        binding.itemSkinToneYellow.setSelected(Objects.equals(skinOption, StringFogHelper.decode("", "") + 22));
        binding.itemSkinToneOlive.setSelected(Objects.equals(skinOption, StringFogHelper.decode("", "") + 23));
        binding.itemSkinToneBlack.setSelected(Objects.equals(skinOption, StringFogHelper.decode("", "") + 24));
    }

    /**
     * If the intent is null, imagePath stays null and navigationType stays 0. The settings reads
     * run regardless and replace the field initial values.
     */
    private void loadSavedOptions() {
        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
            navigationType = intent.getIntExtra(EXTRA_NAVIGATION_TYPE, 0);
        }
        faceOption = SettingsManager.getGender(this);
        skinOption = SettingsManager.getSkinTone(this);
    }
}
