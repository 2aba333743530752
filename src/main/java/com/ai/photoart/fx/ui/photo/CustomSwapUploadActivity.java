/*
 * Lets the user pick one face from up to three saved face photos and one target image, then starts
 * the face-swap generation screen. onCreate reads an optional preset face, builds the views,
 * observes the credit and saved-face live data and draws the face row. Photo pickers return here
 * through startWithImage, which delivers the path to onNewIntent; the navigation type 901 marks a
 * face and 902 marks the target image. Generation needs both paths, and it also needs a VIP
 * status, enough credits or a choice made in the limit dialog.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ActivityCustomSwapUploadBinding;
import com.ai.photoart.fx.repository.RemoteConfigRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.LimitCustomSwapDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.AdBannerView;
import com.vellaria.ad.manager.RewardedAdManager3;

import java.util.ArrayList;

/**
 * selectedFacePath, swapImagePath and hasPresetFace are shared by the click handlers,
 * refreshUiState and goToGenerate, so any handler that changes a path must also refresh the UI
 * state.
 */
public class CustomSwapUploadActivity extends BaseActivity {

    public static final String EXTRA_FACE_PATH = StringFogHelper.decode("", "");
    public static final String EXTRA_IMAGE_PATH = StringFogHelper.decode("", "") + 1;
    public static final String EXTRA_NAVIGATION_TYPE = StringFogHelper.decode("", "") + 2;


    private static final String ENTRY_KEY = StringFogHelper.decode("", "");

    // 预览图宽高比
    private static final float RADIO = 8f / 10f;

    private ActivityCustomSwapUploadBinding binding;

    // 头像图片路径，可能由启动参数传入
    private String selectedFacePath;
    private String swapImagePath;

    /**
     * Set only when the launch intent carried a face path, and it picks which
     * PhotoStyleGenerateActivity entry goToGenerate uses.
     */
    private boolean hasPresetFace = false;

    /**
     * These defaults are replaced in setupViews before the layout is shown.
     */
    private float previewWidth = 560f;
    private float previewHeight = 700f;

    /**
     * Credit count at the last time the limit dialog was shown; -1 means never, and it can never
     * match because the bypass also needs credits of at least 1.
     */
    private int lastLimitCredits = -1;

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomSwapUploadActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only this entry sets EXTRA_FACE_PATH, so only it turns on hasPresetFace.
     */
    public static void startWithFacePath(Context context, String facePath) {
        Intent intent = new Intent(context, CustomSwapUploadActivity.class);
        intent.putExtra(EXTRA_FACE_PATH, facePath);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses the running instance when it is already in the task, so a
     * picker's result comes in through onNewIntent and does not build a fresh screen.
     */
    public static void startWithImage(Context context, String imagePath, @NavigationType int navigationType) {
        Intent intent = new Intent(context, CustomSwapUploadActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Extras are read only on a fresh start; when savedInstanceState is present, selectedFacePath
     * and hasPresetFace keep their field defaults.
     */
    private void readIntentExtras(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent == null) {
                return;
            }

            selectedFacePath = intent.getStringExtra(EXTRA_FACE_PATH);
            if (!TextUtils.isEmpty(selectedFacePath)) {
                hasPresetFace = true;
            }
        }
    }


    /**
     * Generate and its labels are enabled only when both the face path and the swap image path are
     * non-empty. The singular string is used only when credits equal exactly 1, and VIP users get
     * no credits row at all.
     */
    private void refreshUiState() {
        boolean enable = !TextUtils.isEmpty(selectedFacePath) && !TextUtils.isEmpty(swapImagePath);
        binding.btnGenerate.setEnabled(enable);
        binding.tvGenerate.setEnabled(enable);
        binding.ivGenerate.setEnabled(enable);
        binding.tvCreditsLeft.setEnabled(enable);

        int credits = SettingsManager.getCredits(this);
        binding.tvCreditsLeft.setText(getString(credits == 1 ? R.string.sth_credit_left : R.string.sth_credits_left, String.valueOf(credits)));

        boolean isSubscribed = SettingsManager.isVip(this);
        binding.layoutCredits.setVisibility(isSubscribed ? View.GONE : View.VISIBLE);
    }

    /**
     * Both observers are tied to this activity's lifecycle; a credit change only refreshes the
     * labels, while a face-list change redraws the face row and resets the selection.
     */
    private void observeViewModel() {
        SettingsManager.getInstance().liveData.getCreditsLiveData().observe(this, this::onCreditsChanged);

        SettingsManager.getInstance().liveData.getFeaturePathsLiveData().observe(this, this::showFaceList);
    }

    /**
     * Copies the list so that inserting the preset face leaves the live-data list untouched; e.g.
     * saved [A, B] with selected C gives [C, A, B].
     */
    private void showFaceList(ArrayList<String> pathList) {
        ArrayList<String> list = new ArrayList(pathList);
        if (!TextUtils.isEmpty(selectedFacePath) && !list.contains(selectedFacePath)) {
            list.add(0, selectedFacePath);
        }
        int count = list.size();

        for (int i = 0; i < count; i++) {
            String faceImagePath = list.get(i);
            switch (i) {
                case 0:
                    // Index 0 is always made the selection and highlighted, so a redraw overrides
                    // any face picked earlier with the second or third slot.
                    selectedFacePath = faceImagePath;

                    binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(CustomSwapUploadActivity.this, 3f));
                    binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(CustomSwapUploadActivity.this, 0f));
                    binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(CustomSwapUploadActivity.this, 0f));
                    Glide.with(this)
                            .load(faceImagePath)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace1);
                    binding.ivFace1.setOnClickListener(v -> onFaceOneClicked(faceImagePath, v));
                    break;
                case 1:
                    Glide.with(this)
                            .load(faceImagePath)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace2);
                    binding.ivFace2.setOnClickListener(v -> onFaceTwoClicked(faceImagePath, v));
                    break;
                case 2:
                    Glide.with(this)
                            .load(faceImagePath)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace3);
                    binding.ivFace3.setOnClickListener(v -> onFaceThreeClicked(faceImagePath, v));
                    break;
                // Paths beyond the third are ignored because there are only three slots.
                default:
            }
        }

        binding.ivFace1.setVisibility(count >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(count >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace3.setVisibility(count >= 3 ? View.VISIBLE : View.GONE);

        // The floating hint bubble appears only when there is no face to choose.
        if (count >= 1) {
            binding.ivAddFaceBubble.clearAnimation();
            binding.ivAddFaceBubble.setVisibility(View.GONE);
        } else {
            binding.ivAddFaceBubble.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bubble_float));
            binding.ivAddFaceBubble.setVisibility(View.VISIBLE);
        }

        refreshUiState();
    }

    /**
     * Sizes the preview card from screen width on a 360-unit design base: a 1080 px screen gives a
     * width of 1080 / 360 * 224 = 672 and a height of 672 / 0.8 = 840.
     */
    private void setupViews() {

        binding.btnBack.setOnClickListener(this::onBackClicked);

        if (!TextUtils.isEmpty(swapImagePath)) {
            Glide.with(binding.ivSwapImage)
                    .load(swapImagePath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivSwapImage);
        }
        binding.cardSwapImage.setOnClickListener(this::onSwapImageClicked);
        binding.btnAddFace.setOnClickListener(this::onAddFaceClicked);
        binding.btnGenerate.setOnClickListener(this::onGenerateClicked);

        binding.ivScrollGuide.setAnimation(AnimationUtils.loadAnimation(this, R.anim.scroll_cycle));
        int screenWidth = DeviceUtils.getScreenWidth(this);
        previewWidth = screenWidth / 360f * 224f;
        previewHeight = previewWidth / RADIO;

        ViewGroup.LayoutParams imgLayoutParams = binding.cardSwapImage.getLayoutParams();
        imgLayoutParams.width = (int) previewWidth;
        imgLayoutParams.height = (int) previewHeight;
        binding.cardSwapImage.setLayoutParams(imgLayoutParams);

        // Posted so that adjustPreviewSize runs after layout, when the content and bottom bar
        // heights are measured.
        binding.layoutContent.post(this::adjustPreviewSize);
    }


    private void onCreditsChanged(Integer end) {
        refreshUiState();
    }

    /**
     * select the first face
     */
    private void onFaceOneClicked(String facePath, View v) {
        // Each face handler moves the 3 dp highlight stroke to its own slot and clears the other
        // two; it does not call refreshUiState because a face was already selected.
        selectedFacePath = facePath;
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(CustomSwapUploadActivity.this, 3f));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(CustomSwapUploadActivity.this, 0f));
        binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(CustomSwapUploadActivity.this, 0f));
    }

    private void onFaceTwoClicked(String facePath, View v) {
        selectedFacePath = facePath;
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(CustomSwapUploadActivity.this, 0f));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(CustomSwapUploadActivity.this, 3f));
        binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(CustomSwapUploadActivity.this, 0f));
    }

    private void onFaceThreeClicked(String facePath, View v) {
        selectedFacePath = facePath;
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(CustomSwapUploadActivity.this, 0f));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(CustomSwapUploadActivity.this, 0f));
        binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(CustomSwapUploadActivity.this, 3f));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }


    /**
     * select swap original image
     */
    private void onSwapImageClicked(View view) {
        // The 902 code travels with the picker and returns as the navigation type that onNewIntent
        // routes to the target image.
        PhotoSelectActivity.start(this, StringFogHelper.decode("", ""), 902);
    }

    /**
     * add face button click
     */
    private void onAddFaceClicked(View view) {
        // The 901 code returns as the navigation type that onNewIntent routes to the face.
        PhotoSelectActivity.start(this, StringFogHelper.decode("", ""), 901);
    }

    private void goToGenerate() {
        // A preset face sends the face and target image as two paths; otherwise the target image
        // is wrapped as a CustomStyle together with the face path.
        if (hasPresetFace) {
            PhotoStyleGenerateActivity.startWithFaceAndBody(this, selectedFacePath, swapImagePath);
        } else {
            PhotoStyleGenerateActivity.start(this, new PhotoStyleParamsOrigin(new CustomStyle(swapImagePath), selectedFacePath));
        }
    }


    /**
     * generate button click
     */
    private void onGenerateClicked(View view) {
        Runnable swapRunnable = this::goToGenerate;

        int credits = SettingsManager.getCredits(this);
        boolean isSubscribed = SettingsManager.isVip(this);
        // Pass when VIP, when credits cover the remote-config cost, or on a repeat press with the
        // same non-zero credit count as when the dialog was last shown. E.g. with cost 2 and 1
        // credit, the first press opens the dialog and stores 1; a second press with 1 credit
        // still left goes straight through.
        if (isSubscribed || credits >= RemoteConfigRepository.getInstance().getCustomSwapCreditCost() || (credits >= 1 && credits == lastLimitCredits)) {
            swapRunnable.run();
        } else {
            // Recorded before showing the dialog so the repeat-press bypass above can match it
            // next time.
            lastLimitCredits = credits;
            // show limit swap credits dialog
            LimitCustomSwapDialogFragment.show(getSupportFragmentManager(), new LimitCustomSwapDialogFragment.LimitCustomSwapCallback() {
                @Override
                public void onRefilled() {
                    // After a refill or a choice to spend credits, the dialog callback starts
                    // generation without checking the balance again.
                    swapRunnable.run();
                }

                @Override
                public void onUseCredits() {
                    swapRunnable.run();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }


    private void adjustPreviewSize() {
        // Runs from a posted callback, so it checks for a binding before touching any views.
        if (binding == null) {
            return;
        }

        boolean isSubscribed = SettingsManager.isVip(this);
        // For non-VIP users, the banner height minus the bottom bar height is reserved.
        int adHeight = isSubscribed ? 0 : AdBannerView.getAdHeight(this) - binding.layoutBottom.getHeight();

        int topHeight = DeviceUtils.dpToPx(this, 48f);
        int previewMaxHeight = binding.layoutContent.getHeight() - adHeight - topHeight;
        // Only ever shrinks the card, keeping the 0.8 ratio: with a 672 x 840 card and a 780 px
        // limit, it becomes 780 high and 624 wide.
        if (previewHeight > previewMaxHeight) {
            previewHeight = previewMaxHeight;
            previewWidth = previewHeight * RADIO;

            ViewGroup.LayoutParams layoutParams = binding.cardSwapImage.getLayoutParams();
            layoutParams.width = (int) previewWidth;
            layoutParams.height = (int) previewHeight;
            binding.cardSwapImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * The order matters: setupViews needs the binding, and showFaceList reads selectedFacePath
     * from readIntentExtras before it picks index 0. The first showFaceList call draws the saved
     * faces without waiting for the live data; the rewarded ad is preloaded for the limit dialog
     * flow.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomSwapUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        readIntentExtras(savedInstanceState);

        setupViews();

        observeViewModel();

        showFaceList(SettingsManager.getFeaturePhotoPaths(this));

        RewardedAdManager3.getInstance().loadAd();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the looping hint animations set in setupViews and showFaceList.
        binding.ivScrollGuide.clearAnimation();
        binding.ivAddFaceBubble.clearAnimation();
        binding.ivAddFaceBubble.setVisibility(View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        if (!TextUtils.isEmpty(imagePath)) {
            // A missing navigation type reads as 0, which matches no case, so the path is dropped.
            int navigationType = intent.getIntExtra(EXTRA_NAVIGATION_TYPE, 0);
            switch (navigationType) {
                case 901:
                    // The face list is redrawn after this, so a new face not in the saved list is
                    // put first and selected.
                    selectedFacePath = imagePath;
                    showFaceList(SettingsManager.getFeaturePhotoPaths(this));
                    break;
                case 902:
                    swapImagePath = imagePath;
                    Glide.with(binding.ivSwapImage)
                            .load(swapImagePath)
                            .priority(Priority.IMMEDIATE)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivSwapImage);
                    // Needed here because a new target image can be what enables Generate.
                    refreshUiState();
                    break;
                default:
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows an ad each time the screen resumes, but only if one has already loaded for this
        // placement key.
        AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", ""));
    }
}
