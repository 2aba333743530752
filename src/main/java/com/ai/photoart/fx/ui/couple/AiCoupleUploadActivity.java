/*
 * Hosts the couple-photo upload screen. It reads a PhotoStyle from saved state or the launching
 * intent, hands it to an AiCoupleUploadView, and acts as that view's UploadListener. Taps in the
 * view come back here, either to open a photo picker for one partner or to request generation.
 * Each picked path is pushed back into the view. generate runs limit checks, then shows loading
 * and asks AiCoupleUploadViewModel for a result. The view model's success LiveData opens
 * AiCoupleGenerateActivity, and its error LiveData opens a retry dialog, while settings and user
 * LiveData keep the credits badge and the button's VIP state current.
 */
package com.ai.photoart.fx.ui.couple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.ui.billing.BillingCreditsActivity;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityAiCoupleUploadBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.settings.SettingsState;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.couple.view.AiCoupleUploadView;
import com.ai.photoart.fx.ui.couple.viewmodel.AiCoupleUploadViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserManager2;
import com.ai.photoart.fx.StringFogHelper;

public class AiCoupleUploadActivity extends BaseActivity implements AiCoupleUploadView.UploadListener {
    /**
     * Placement tag shared by the credits screen, the VIP unlock and the credit charge, so all
     * three report the same value.
     */
    private static final String PLACEMENT_KEY = StringFogHelper.decode("", "");
    /**
     * Key for the style in both the launch intent and the saved-instance bundle, which lets
     * restoreStyle read either source under one name.
     */
    public static final String EXTRA_PHOTO_STYLE = StringFogHelper.decode("", "");

    /**
     * Callers must pass a non-null style, because the upload view's setStyle and both pickers read
     * its business type without a null check.
     */
    public static void start(Context context, PhotoStyle photoStyle) {
        Intent intent = new Intent(context, AiCoupleUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

    /**
     * Launchers are registered while the activity is being constructed, and each routes its picked
     * file path into the matching slot of the upload view.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> maleImageLauncher = registerContractLauncher(PhotoActionContract.createForEntry(0, StringFogHelper.decode("", "")), this::onMaleImagePicked);
    private final ContractResultLauncher<PhotoActionContract, String, String> femaleImageLauncher = registerContractLauncher(PhotoActionContract.createForEntry(0, StringFogHelper.decode("", "")), this::onFemaleImagePicked);

    ActivityAiCoupleUploadBinding binding;
    AiCoupleUploadViewModel viewModel;
    private PhotoStyle photoStyle;

    /**
     * Insets are delivered to the content layout, but applyWindowInsets spreads them over the
     * title and the content.
     */
    private void setupWindowInsets() {
        binding.layoutContent.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    /**
     * The view model is created here, after setupViews; it is only used from generate or the retry
     * dialog, which run on later user taps.
     */
    private void setupObservers() {
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::onVipTypeChanged);
        UserManager2.getInstance().getUserInfoLiveData().observe(this, this::onUserInfoChanged);
        viewModel = new ViewModelProvider(this).get(AiCoupleUploadViewModel.class);
        viewModel.getResultData().observe(this, this::onGenerateSuccess);
        viewModel.getErrorData().observe(this, this::onGenerateFailed);
    }

    /**
     * uploadView.setStyle reads the style's business type, so photoStyle must already be set by
     * restoreStyle when this runs.
     */
    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.viewCredits.setOnClickListener(this::onBuyCreditsClicked);
        binding.videoView.setRawResId(R.raw.video_business_ai_couple);
        binding.videoView.preparePlayer();
        binding.videoView.play();
        binding.uploadView.setStyle(photoStyle);
        binding.uploadView.setCallback(this);
    }

    /**
     * Puts the title below the top inset by margin and keeps the content above the bottom inset by
     * padding; returning the insets unconsumed leaves them visible to other listeners.
     */
    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.layoutTitle.getLayoutParams();
        lp.topMargin = insets.getSystemWindowInsetTop();
        binding.layoutTitle.setLayoutParams(lp);
        binding.layoutContent.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    /**
     * The credits badge is hidden when vipType is 0 and shown for any other value; the generate
     * button gets the same value for its own display.
     */
    private void onVipTypeChanged(@SettingsState int vipType) {
        binding.viewCredits.setVisibility(vipType != 0 ? View.VISIBLE : View.GONE);
        binding.uploadView.setVipType(vipType);
    }

    /**
     * A null user shows zero credits instead of leaving a stale count on the badge.
     */
    private void onUserInfoChanged(UserInfo userInfo) {
        if (null != userInfo) {
            binding.viewCredits.updateCredit(userInfo.getCreditNum());
        } else {
            binding.viewCredits.updateCredit(0);
        }
    }

    /**
     * pair.first is the style and pair.second the result string from the view model; both image
     * paths are read from the view at this moment, not taken from the request.
     */
    private void onGenerateSuccess(Pair<PhotoStyle, String> pair) {
        AiCoupleGenerateActivity.launch(this, pair.second, pair.first, binding.uploadView.getMaleImagePath(), binding.uploadView.getFemaleImagePath());
        hideLoading();
    }

    /**
     * An insufficient-credit error adds a toast before the same dialog every error gets. Cancel
     * closes the screen. Retry shows loading and calls the view model directly with the failed
     * style and the view's current paths, without passing through the checks in generate.
     */
    private void onGenerateFailed(Pair<PhotoStyle, ErrorCode> pair) {
        if (pair.second == ErrorCode.INSUFFICIENT_CREDIT) {
            Toast.makeText(this, R.string.insufficient_credits_, Toast.LENGTH_SHORT).show();
        }
        CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string.upload_failed_title, R.string.upload_failed_desc, R.string.retry, new CommonDialogFragment.CommonDialogCallback() {
                    @Override
                    public void onCancel() {
                        AiCoupleUploadActivity.this.finish();
                    }

                    @Override
                    public void onOther() {
                        AiCoupleUploadActivity.this.showLoading();
                        viewModel.generateCouple(pair.first, binding.uploadView.getMaleImagePath(), binding.uploadView.getFemaleImagePath());
                    }
                });
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onBuyCreditsClicked(View view) {
        BillingCreditsActivity.start(this, PLACEMENT_KEY);
    }

    private void onMaleImagePicked(String filePath) {
        binding.uploadView.setMaleImage(filePath);
    }

    private void onFemaleImagePicked(String filePath) {
        binding.uploadView.setFemaleImage(filePath);
    }

    /**
     * Given to the VIP unlock as its continuation, so after unlocking, generate runs all its
     * checks again from the start with the same two paths.
     */
    private void proceedGenerate(String maleImagePath, String femaleImagePath) {
        generate(maleImagePath, femaleImagePath);
    }

    /**
     * Last step of every route through generate that reaches generation; loading is shown before
     * the asynchronous request and onGenerateSuccess hides it.
     */
    private void startGenerate(String maleImagePath, String femaleImagePath) {
        showLoading();
        viewModel.generateCouple(photoStyle, maleImagePath, femaleImagePath);
    }

    /**
     * Saved state takes priority over the intent so a recreated screen keeps a style picked from
     * the list; if neither source is given, photoStyle stays null.
     */
    private void restoreStyle(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
        }
    }

    /**
     * Sets the current style's business type on the picker contract before each launch, so a style
     * change between picks is carried to the picker.
     */
    @Override
    public void pickMaleImage() {
        maleImageLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        maleImageLauncher.launch( null);
    }

    /**
     * The style's limit condition is checked first against the VIP type. Result 1 goes through a
     * VIP unlock that re-enters this method, and result 2 charges the style's credit count, passed
     * negated, with the runnable to generate afterwards. Any other result falls through.
     */
    @Override
    public void generate(String maleImagePath, String femaleImagePath) {
        Runnable runnable = () -> startGenerate(maleImagePath, femaleImagePath);

        // check output limit
        int outputNum = SettingsManager.getVipType(this);
        LimitCondition limitCondition = LimitCondition.obtain(photoStyle);
        int checkLimit = limitCondition.checkLimit(outputNum);
        switch (checkLimit) {
            case 1:
                showVipUnlock(PLACEMENT_KEY, photoStyle.getBusinessType(), () -> proceedGenerate(maleImagePath, femaleImagePath));
                return;
            case 2:
                consumeCredits(-limitCondition.getCreditNum(), StringFogHelper.decode("", ""), PLACEMENT_KEY, runnable);
                return;
            default:
                break;
        }

        // A VIP type of 0 skips the frequency check and generates at once; any other type is
        // stopped by a dialog once SettingsManager reports the limit reached.
        if (outputNum == 0) {
            runnable.run();
            return;
        }

        // check frequency
        if (SettingsManager.hasReachedLimit(this)) {
            CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string.frequency_limit_title, R.string.frequency_limit_desc, R.string.ok, null);
            return;
        }
        runnable.run();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiCoupleUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The style has to be restored before setupViews hands it to the upload view.
        restoreStyle(savedInstanceState, getIntent());
        setupWindowInsets();
        setupViews();
        setupObservers();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
    }

    @Override
    public void setStyle(PhotoStyle photoStyle) {
        this.photoStyle = photoStyle;
    }

    @Override
    public void pickFemaleImage() {
        // Same as for the male slot: the contract gets the business type of the style current at
        // launch time.
        femaleImageLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        femaleImageLauncher.launch( null);
    }

}
