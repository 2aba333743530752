/*
 * Shows a finished couple image and lets the user save it to the album, share it, zoom into it, or
 * pick a new pair of photos and start another generation. onCreate reads the result path, style
 * and both photo paths from the saved state or else the launching intent, then wires the views,
 * observes VIP, credit and upload data, and loads the images. Picking a photo goes through one of
 * two contract launchers whose result is handed to the upload view. A generate request from that
 * view passes a limit check before the view model uploads; its result opens the generate screen
 * and its error opens a retry dialog. Saving runs on an IO thread after a storage permission check
 * on Android 10 and lower, and the outcome is shown back on the UI thread.
 */
package com.ai.photoart.fx.ui.couple;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.ui.billing.BillingCreditsActivity;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityAiCoupleSaveBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.couple.view.AiCoupleUploadView;
import com.ai.photoart.fx.ui.couple.viewmodel.AiCoupleUploadViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserManager2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.Locale;

/**
 * The upload view calls back into this activity through setStyle, pickMaleImage, pickFemaleImage
 * and generate.
 */
public class AiCoupleSaveActivity extends BaseActivity implements AiCoupleUploadView.UploadListener {

    /**
     * Passed as the tag to the credits screen, VIP unlock, credit use and page tracking.
     */
    private final static String featureTag = StringFogHelper.decode("", "");

    /**
     * These keys serve both as intent extras in start and as saved-state keys, so restoreState
     * reads either source the same way.
     */
    public static final String EXTRA_RESULT_PATH = StringFogHelper.decode("", "");
    /**
     * Each of the following keys appends a different number to its decoded text.
     */
    public static final String EXTRA_PHOTO_STYLE = StringFogHelper.decode("", "") + 1;
    public static final String EXTRA_MALE_PATH = StringFogHelper.decode("", "") + 2;
    public static final String EXTRA_FEMALE_PATH = StringFogHelper.decode("", "") + 3;

    /**
     * Package-private so RetryDialogListener can read the photo paths from the upload view.
     */
    ActivityAiCoupleSaveBinding binding;

    private PhotoStyle photoStyle;
    private String maleImagePath;
    private String femaleImagePath;
    /**
     * Package-private so ShareDialogListener can read the file to send.
     */
    String resultPath;

    /**
     * Created in observeViewModels; RetryDialogListener also calls generateCouple on it.
     */
    AiCoupleUploadViewModel uploadViewModel;

    /**
     * Its result goes to applyMaleImage; pickMaleImage sets the business type on the contract
     * before each launch.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> generateLauncher = registerContractLauncher(PhotoActionContract.createForEntry(0, StringFogHelper.decode("", "")), this::applyMaleImage);

    /**
     * Its result goes to applyFemaleImage; pickFemaleImage sets the business type on the contract
     * before each launch.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> regenerateLauncher = registerContractLauncher(PhotoActionContract.createForEntry(0, StringFogHelper.decode("", "")), this::applyFemaleImage);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAiCoupleSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before setupViews and the image loads, since those read the style and the paths
        // restored here.
        restoreState(savedInstanceState, getIntent());

        setupWindowInsets();

        setupViews();

        // Creates uploadViewModel, which generate and the retry dialog need later.
        observeViewModels();

        loadImages();

        loadResultImage();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_RESULT_PATH, resultPath);
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
        outState.putString(EXTRA_MALE_PATH, maleImagePath);
        outState.putString(EXTRA_FEMALE_PATH, femaleImagePath);
    }

    @Override
    public void onBackPressed() {
        navigateAway(false);
    }

    @Override
    public void setStyle(PhotoStyle style) {
        photoStyle = style;
    }

    @Override
    public void pickMaleImage() {
        // photoStyle must already be set, from the intent, saved state or setStyle, or
        // getBusinessType cannot be called.
        generateLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        generateLauncher.launch(null);
    }

    @Override
    public void pickFemaleImage() {
        regenerateLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        regenerateLauncher.launch(null);
    }

    /**
     * All four observers are tied to this activity's lifecycle: VIP type drives the credit badge,
     * user info drives the credit count, and upload result or error opens the generate screen or
     * the retry dialog.
     */
    private void observeViewModels() {
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::showCreditBadge);
        UserManager2.getInstance().getUserInfoLiveData().observe(this, this::bindCreditInfo);

        uploadViewModel = new ViewModelProvider(this).get(AiCoupleUploadViewModel.class);
        uploadViewModel.getResultData().observe(this, this::openGenerate);
        uploadViewModel.getErrorData().observe(this, this::showUploadFailed);
    }

    private void setupWindowInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener(this::applyInsets);
    }

    /**
     * The top inset becomes the title's top margin, and the bottom inset becomes the mask's bottom
     * margin and the share content's bottom padding; with a 24px status bar and 48px navigation
     * bar these are 24, 48 and 48. The insets are returned unconsumed.
     */
    private WindowInsets applyInsets(View view, WindowInsets insets) {
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.layoutTitle.getLayoutParams();
        params.topMargin = insets.getSystemWindowInsetTop();
        binding.layoutTitle.setLayoutParams(params);

        final ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) binding.viewSheetMask.getLayoutParams();
        params2.bottomMargin = insets.getSystemWindowInsetBottom();
        binding.viewSheetMask.setLayoutParams(params2);

        binding.layoutShareContent.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    private void setupViews() {
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.viewCredit.setOnClickListener(this::onCreditsClick);
        binding.ivHome.setOnClickListener(this::onHomeClick);
        binding.cardResult.setOnClickListener(this::onPreviewClick);
        binding.btnDownload.setOnClickListener(this::onDownloadClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);

        // Share items come from the style config; a click passes the item's type on to
        // shareResult.
        final ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemClick);
        shareAdapter.setItems(PhotoStyleConfig.getShareItems());
        shareAdapter.setClickEnabled(true);
        binding.rvShare.setAdapter(shareAdapter);

        // The sheet is hideable so it can start hidden and be dismissed; the callback hides the
        // mask whenever the sheet reaches the hidden state, including by dragging.
        final BottomSheetBehavior<View> sheetBehavior = BottomSheetBehavior.from(binding.layoutShareSheet);
        sheetBehavior.setHideable(true);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    binding.viewSheetMask.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Tapping the mask hides the sheet, and the share button shows the mask before expanding
        // the sheet.
        binding.viewSheetMask.setOnClickListener(v -> sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN));
        binding.btnShare.setOnClickListener(v -> {
            binding.viewSheetMask.setVisibility(View.VISIBLE);
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        // The upload view receives this activity as callback plus the restored style and photo
        // paths.
        binding.uploadView.setCallback(this);
        binding.uploadView.setStyle(photoStyle);
        binding.uploadView.setMaleImage(maleImagePath);
        binding.uploadView.setFemaleImage(femaleImagePath);
    }

    /**
     * On API 29 and lower, writing to the album needs WRITE_EXTERNAL_STORAGE; without it the
     * method requests it and returns, and the save continues from handlePermissionResult. Later
     * versions save directly. Any exception is printed and nothing is saved.
     */
    private void checkPermissionAndSave() {
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && !new RxPermissions(this).isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestStoragePermission();
                return;
            }

            saveIfPathSet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * requestEach emits one Permission result; errors go to ignoreError.
     */
    private void requestStoragePermission() {
        new RxPermissions(this)
                .requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::handlePermissionResult, AiCoupleSaveActivity::ignoreError);
    }

    /**
     * Granted saves at once. Denied with a rationale shows a snackbar whose OK asks again; denied
     * without one shows a snackbar whose OK opens the app's system settings.
     */
    private void handlePermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            saveIfPathSet();

            return;
        }

        if (permission.shouldShowRequestPermissionRationale) {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::retryPermissionRequest).show();
        } else {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::openAppSettings).show();
        }
    }

    /**
     * With a null or empty path nothing happens, and no loading is shown.
     */
    private void saveIfPathSet() {
        if (TextUtils.isEmpty(resultPath)) {
            return;
        }

        saveResultFile(resultPath);
    }

    private void onShareItemClick(ShareItemModel item) {
        shareResult(item.getType());
    }

    /**
     * Any non-zero VIP type shows the credit view; the type is also passed to the upload view.
     */
    private void showCreditBadge(Integer vipType) {
        binding.viewCredit.setVisibility(vipType != 0 ? View.VISIBLE : View.GONE);
        binding.uploadView.setVipType(vipType);
    }

    /**
     * Closing behaves like back: the activity finishes.
     */
    private void onCloseClick(View v) {
        navigateAway(false);
    }

    private void onCreditsClick(View view) {
        BillingCreditsActivity.start(this, featureTag);
    }

    private void onHomeClick(View view) {
        navigateAway(true);
    }

    /**
     * Only opens the zoom screen when a result path exists, passing the result card along with the
     * path.
     */
    private void onPreviewClick(View view) {
        if (!TextUtils.isEmpty(resultPath)) {
            PictureZoomActivity.start(this, binding.cardResult, resultPath);
        }
    }

    /**
     * The report dialog's listener emails the result file when its other button is chosen.
     */
    private void onDownloadClick(View view) {
        CommonDialogFragment.showReportDialog(getSupportFragmentManager(), new ShareDialogListener(this));
    }

    private void onSaveClick(View view) {
        checkPermissionAndSave();
    }

    /**
     * A null user shows zero credits.
     */
    private void bindCreditInfo(UserInfo userInfo) {
        if (userInfo != null) {
            binding.viewCredit.updateCredit(userInfo.getCreditNum());
        } else {
            binding.viewCredit.updateCredit(0);
        }
    }

    private void retryPermissionRequest(View view) {
        requestStoragePermission();
    }

    private void openAppSettings(View view) {
        DeviceUtils.openAppSettings(this);
    }

    /**
     * Only the upload view gets the new path; maleImagePath keeps its restored value.
     */
    private void applyMaleImage(String imagePath) {
        binding.uploadView.setMaleImage(imagePath);
    }

    /**
     * Only the upload view gets the new path; femaleImagePath keeps its restored value.
     */
    private void applyFemaleImage(String imagePath) {
        binding.uploadView.setFemaleImage(imagePath);
    }

    /**
     * Saved state takes priority over the intent; when both are null every field stays null.
     */
    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            resultPath = savedInstanceState.getString(EXTRA_RESULT_PATH);
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
            maleImagePath = savedInstanceState.getString(EXTRA_MALE_PATH);
            femaleImagePath = savedInstanceState.getString(EXTRA_FEMALE_PATH);
        } else if (intent != null) {
            resultPath = intent.getStringExtra(EXTRA_RESULT_PATH);
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            maleImagePath = intent.getStringExtra(EXTRA_MALE_PATH);
            femaleImagePath = intent.getStringExtra(EXTRA_FEMALE_PATH);
        }
    }

    private void loadResultImage() {
        // Skips loading when the activity is going away or there is no result.
        if (isDestroyed() || isFinishing() || TextUtils.isEmpty(resultPath)) {
            return;
        }

        Glide.with(this)
                .load(resultPath)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800)
                .into(binding.ivResult);

        // The result card's dimension ratio comes from the image's own ratio, formatted with
        // Locale.US so the text does not follow the device locale.
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.cardResult.getLayoutParams();
        params.dimensionRatio = String.format(Locale.US, StringFogHelper.decode("", ""), MediaUtils.getImageRatio(resultPath));
        binding.cardResult.setLayoutParams(params);
    }

    private void loadImages() {
        if (!isDestroyed() && !isFinishing()) {
            Glide.with(this).load(maleImagePath).into(binding.ivMale);
            Glide.with(this).load(femaleImagePath).into(binding.ivFemale);
        }
    }

    /**
     * The photo paths are read from the upload view at this moment, not from the restored fields;
     * the loading shown before the upload is hidden after the generate screen is launched.
     */
    private void openGenerate(Pair<PhotoStyle, String> result) {
        AiCoupleGenerateActivity.launch(this, result.second, result.first, binding.uploadView.getMaleImagePath(), binding.uploadView.getFemaleImagePath());
        hideLoading();
    }

    /**
     * An insufficient-credit error adds a toast, but every error shows the retry dialog, whose
     * listener keeps the pair to retry with its style.
     */
    private void showUploadFailed(Pair<PhotoStyle, ErrorCode> result) {
        if (result.second == ErrorCode.INSUFFICIENT_CREDIT) {
            Toast.makeText(this, R.string.insufficient_credits_, Toast.LENGTH_SHORT).show();
        }

        CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string.upload_failed_title, R.string.upload_failed_desc, R.string.retry, new RetryDialogListener(this, result));
    }

    @Override
    public void generate(String maleImagePath, String femaleImagePath) {
        // Wraps the upload so it runs only after the checks or the credit spend succeed.
        final Runnable nextRunnable = () -> requestGeneration(maleImagePath, femaleImagePath);

        int vipType = SettingsManager.getVipType(this);
        LimitCondition limitCondition = LimitCondition.obtain(photoStyle);
        int limitResult = limitCondition.checkLimit(vipType);
        if (limitResult == 1) {
            showVipUnlock(featureTag, photoStyle.getBusinessType(), () -> continueSave(maleImagePath, femaleImagePath));
        } else if (limitResult == 2) {
            // The credit cost is passed negated: a style costing 3 credits passes -3.
            consumeCredits(-limitCondition.getCreditNum(), StringFogHelper.decode("", ""), featureTag, nextRunnable);
        } else {
            if (vipType != 0) {
                if (SettingsManager.hasReachedLimit(this)) {
                    CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string.frequency_limit_title, R.string.frequency_limit_desc, R.string.ok, null);
                } else {
                    nextRunnable.run();
                }
            } else {
                nextRunnable.run();
            }
        }
    }

    /**
     * Repeats the whole limit check with the same paths after the unlock step.
     */
    private void continueSave(String maleImagePath, String femaleImagePath) {
        generate(maleImagePath, femaleImagePath);
    }

    /**
     * Loading stays visible until openGenerate hides it.
     */
    private void requestGeneration(String maleImagePath, String femaleImagePath) {
        showLoading();
        uploadViewModel.generateCouple(photoStyle, maleImagePath, femaleImagePath);
    }

    /**
     * Drops errors from the permission request.
     */
    private static void ignoreError(Throwable throwable) throws Exception {

    }

    private void saveResultFile(@NonNull String path) {
        // Loading is shown here and hidden in onSaveFinished.
        showLoading();

        ThreadUtils.runOnIoThread(() -> saveToAlbum(path));
    }

    private void saveToAlbum(String path) {
        // A non-null result from MediaStorage counts as success; the outcome is posted back
        // because onSaveFinished touches views.
        boolean success = MediaStorage.saveImageFromPath(this, path) != null;
        runOnUiThread(() -> onSaveFinished(success));
    }

    private void onSaveFinished(boolean success) {
        // Returns early if the activity is gone, since dialogs and views can no longer be used.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        hideLoading();
        if (success) {
            SaveSuccessDialogFragment.showDialog(getSupportFragmentManager());
            showSaveSuccess();
            // Swaps the save button's icon and label to the saved state.
            binding.ivSaveIcon.setImageResource(R.drawable.ic_complete_b);
            binding.tvSave.setText(R.string.saved_to_album_);
        } else {
            Toast.makeText(this, StringFogHelper.decode("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void showSaveSuccess() {
        // When the flag is not set, the rate dialog appears after 1500 ms; otherwise the page is
        // tracked after 200 ms.
        if (!SettingsManager.ChanceStore.isFlagA(this)) {
            ThreadUtils.runOnMainDelayed(this::showRateDialog, 1500);
        } else {
            ThreadUtils.runOnMainDelayed(this::showSavedTip, 200);
        }
    }

    private void showRateDialog() {
        FiveRateTipDialogFragment.showDialog(getSupportFragmentManager());
    }

    private void showSavedTip() {
        AnalyticsHelper.trackPage(AiCoupleSaveActivity.this, featureTag);
    }

    private void shareResult(int shareType) {
        // Nothing is shared without a result; otherwise a file Uri is built from the path.
        if (TextUtils.isEmpty(resultPath)) {
            return;
        }

        Uri pictureUri = Uri.fromFile(new File(resultPath));
        shareToApp(pictureUri, shareType);
    }

    /**
     * 分享指定图片到相关平台
     *
     * @param shareUri  指定图片的Uri
     * @param shareType 分享的类型
     */
    private void shareToApp(Uri shareUri, int shareType) {
        if (shareUri != null) {
            // Each share type from 10 to 15 maps to one ShareUtils call; any other type, or a null
            // Uri, does nothing.
            switch (shareType) {
                case 10:
                    ShareUtils.shareImageWithText(this, shareUri, null, null);
                    break;
                case 11:
                    ShareUtils.shareImageIfNotNull(this, shareUri, null, null);
                    break;
                case 12:
                    ShareUtils.shareFileWithText(this, shareUri, null, null);
                    break;
                case 13:
                    ShareUtils.shareImageToTarget(this, shareUri, null, null);
                    break;
                case 14:
                    ShareUtils.shareImageToTargetApp(this, shareUri, null, null);
                    break;
                case 15:
                    ShareUtils.shareImageToApp(this, shareUri, null, null);
                    break;
            }
        }
    }

    /**
     * true starts the main screen without finishing this one; false finishes this activity.
     */
    private void navigateAway(boolean mainPage) {
        if (mainPage) {
            MainActivity.startFrom(this);
        } else {
            finish();
        }
    }

    /**
     * Puts the four values under the same keys that restoreState reads.
     */
    public static void start(Context context, String output, PhotoStyle photoStyle, String maleImagePath, String femaleImagePath) {
        Intent intent = new Intent(context, AiCoupleSaveActivity.class);
        intent.putExtra(EXTRA_RESULT_PATH, output);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_MALE_PATH, maleImagePath);
        intent.putExtra(EXTRA_FEMALE_PATH, femaleImagePath);
        context.startActivity(intent);
    }

}
