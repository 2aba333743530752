/*
 * Hosts the screen where the user picks a mother photo and a father photo and then starts baby
 * prediction for the PhotoStyle passed in. Each pick goes through its own contract launcher, and
 * the result is forwarded to the embedded upload view, which calls back here when the user asks to
 * generate. Generation first asks for a gender, then uses the style's LimitCondition to choose
 * between a VIP unlock, spending credits, a daily-limit dialog, or opening
 * BabyPredictionGenerateActivity directly. VIP type and user info are observed as live data and
 * pushed into the credit badge and the upload view. The style must be read before the views are
 * set up, because the upload view uses it at once.
 */
package com.ai.photoart.fx.ui.baby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.ui.billing.BillingCreditsActivity;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityBabyPredictionUploadBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.baby.view.BabyPredictionUploadView;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SelectBabyGenderDialog;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserManager2;

import java.util.Locale;

/**
 * @Description: Baby Prediction upload image page
 */
public class BabyPredictionUploadActivity extends BaseActivity implements BabyPredictionUploadView.UploadListener {

    /**
     * Source tag passed to the credits paywall that opens from the credit badge.
     */
    private static final String PAYWALL_SOURCE = StringFogHelper.decode("", "");
    /**
     * The same key is used for the launch extra and for the saved-state bundle, so a recreated
     * activity reads the style back under the key it was saved with.
     */
    public static final String EXTRA_PHOTO_STYLE = StringFogHelper.decode("", "");

    private ActivityBabyPredictionUploadBinding binding;
    /**
     * Each parent has its own launcher, so a picked path is routed to the right slot without
     * tracking which pick is in progress.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> motherPicker;
    private final ContractResultLauncher<PhotoActionContract, String, String> fatherPicker;

    private PhotoStyle photoStyle;

    /**
     * Both launchers are registered while the activity is being constructed, before onCreate, so
     * they exist before the upload view can request a pick.
     */
    public BabyPredictionUploadActivity() {
        motherPicker = registerContractLauncher(PhotoActionContract.createForEntry(0, StringFogHelper.decode("", "")),
                this::onMotherImagePicked);
        fatherPicker = registerContractLauncher(PhotoActionContract.createForEntry(0, StringFogHelper.decode("", "")),
                this::onFatherImagePicked);
    }

    private void setupInsets() {
        binding.rootView.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void observeViewModels() {
        // The VIP type controls the badge visibility and the generate button, and the user info
        // controls the credit count.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::onVipTypeChanged);
        UserManager2.getInstance().getUserInfoLiveData().observe(this, this::updateCredits);
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.creditView.setOnClickListener(this::onPurchaseClicked);

        binding.videoView.setRawResId(R.raw.video_business_baby_prediction);
        binding.videoView.preparePlayer();
        binding.videoView.play();

        // The yellow color is masked with 0xFFFFFF to drop its alpha byte, so 0xFFFFCC00 becomes
        // 0xFFCC00, before it is formatted into the title and the title is parsed as HTML.
        binding.tvTitle.setText(Html.fromHtml(getString(R.string.see_your_sth,
                String.format(Locale.getDefault(), StringFogHelper.decode("", ""), getColor(R.color.color_yellow) & 0xFFFFFF, getString(R.string.future_baby)))));

        binding.viewUpload.setCallback(this);
        // Requires a non-null photoStyle, because bindStyle reads its business type.
        binding.viewUpload.bindStyle(photoStyle);
    }

    /**
     * The top system inset becomes the title's top margin and the bottom inset becomes the root's
     * bottom padding, and the insets are returned unconsumed.
     */
    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        ViewGroup.MarginLayoutParams titleMP = (ViewGroup.MarginLayoutParams) binding.lyTitle.getLayoutParams();
        titleMP.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(titleMP);

        binding.rootView.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    private void onVipTypeChanged(Integer vipType) {
        // The badge is shown for any non-zero VIP type and hidden for zero.
        binding.creditView.setVisibility(vipType != 0 ? View.VISIBLE : View.GONE);
        binding.viewUpload.setVipType(vipType);
    }

    private void updateCredits(UserInfo info) {
        // Null user info shows 0 credits instead of leaving the previous count.
        if (info != null) {
            binding.creditView.updateCredit(info.getCreditNum());
        } else {
            binding.creditView.updateCredit(0);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onPurchaseClicked(View view) {
        BillingCreditsActivity.start(this, PAYWALL_SOURCE);
    }

    private void onMotherImagePicked(String path) {
        binding.viewUpload.setMotherImage(path);
    }

    private void onFatherImagePicked(String path) {
        binding.viewUpload.setFatherImage(path);
    }

    /**
     * Saved state wins over the launch intent, so recreation keeps the saved style, and if both
     * are null photoStyle stays null.
     */
    private void readPhotoStyle(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
        }
    }

    public static void start(Context context, PhotoStyle photoStyle) {
        Intent intent = new Intent(context, BabyPredictionUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

    @Override
    public void onGenerateRequested(String motherImagePath, String fatherImagePath) {
        SelectBabyGenderDialog.showWithCallback(getSupportFragmentManager(), photoStyle, new SelectBabyGenderDialog.GenderCallback() {
            @Override
            public void onGenderSelected(String gender) {

                // Wraps the final navigation so that each branch below can run it directly or hand
                // it on.
                Runnable generateRunnable = () -> navigateToGenerate(motherImagePath, fatherImagePath, gender);

                // The VIP type is what gets read into todayCount and passed to checkLimit. In the
                // default branch, zero generates at once and any other value is first checked
                // against the daily limit.
                int todayCount = SettingsManager.getVipType(BabyPredictionUploadActivity.this);
                LimitCondition limitCondition = LimitCondition.obtain(photoStyle);
                switch (limitCondition.checkLimit(todayCount)) {
                    // For result 1 the unlock callback re-enters onGenderSelected with the same
                    // gender, so the limit is checked again instead of generating unconditionally.
                    case 1 -> showVipUnlock(StringFogHelper.decode("", ""),
                            photoStyle.getBusinessType(),
                            () -> selectGender(gender));
                    // For result 2 the style's credit number is negated, so a cost of 5 is passed
                    // as -5, and generateRunnable is handed over with it.
                    case 2 -> consumeCredits(-limitCondition.getCreditNum(), StringFogHelper.decode("", ""),
                            StringFogHelper.decode("", ""), generateRunnable);
                    default -> {
                        if (todayCount == 0) {
                            generateRunnable.run();
                        } else {
                            // Once the daily limit is reached, only a dialog is shown and nothing
                            // is generated.
                            if (SettingsManager.hasReachedLimit(BabyPredictionUploadActivity.this)) {
                                // Show daily frequency limit
                                CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string.frequency_limit_title, R.string.frequency_limit_desc, R.string.ok, null);
                            } else {
                                generateRunnable.run();
                            }
                        }
                    }
                }
            }

            private void selectGender(String gender) {
                onGenderSelected(gender);
            }

            private void navigateToGenerate(String motherImagePath, String fatherImagePath, String gender) {
                BabyPredictionGenerateActivity.start(BabyPredictionUploadActivity.this,
                        photoStyle, motherImagePath, fatherImagePath, gender);
            }
        });
    }

    @Override
    public void onMotherPickRequested() {
        // The business type is set on the launcher's contract before every launch, so each pick
        // carries the current style's type, and the launch input is null.
        motherPicker.getContract().setBusinessType(photoStyle.getBusinessType());
        motherPicker.launch(null);
    }

    @Override
    public void onFatherPickRequested() {
        fatherPicker.getContract().setBusinessType(photoStyle.getBusinessType());
        fatherPicker.launch(null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the helpers below, since all of them reach views through
        // it, and readPhotoStyle must run before setupViews.
        binding = ActivityBabyPredictionUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readPhotoStyle(savedInstanceState, getIntent());
        setupInsets();
        setupViews();
        observeViewModels();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets readPhotoStyle restore the style from savedInstanceState after recreation.
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
    }
}
