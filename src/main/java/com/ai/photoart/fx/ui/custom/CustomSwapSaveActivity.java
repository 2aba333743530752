/*
 * Shows a finished custom swap result, image or video, and lets the user preview, save, share or
 * report it, or start a new generation with a chosen face. The four argument fields come from the
 * launch intent or the saved state, and most later steps read them; when templateRecord is
 * non-null, generating costs credits and goes through an upload, otherwise a daily-limit check
 * leads to PhotoStyleGenerateActivity. LiveData from SettingsManager, UserManager2 and
 * CustomSwapUploadViewModel keeps the credit view, the three face slots and the generate button
 * current. Saving runs on an IO thread and reports back on the UI thread.
 */
package com.ai.photoart.fx.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.ui.billing.BillingCreditsActivity;
import com.ai.photoart.fx.ui.billing.BillingIntroActivity;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityCustomSwapSaveBinding;
import com.ai.photoart.fx.repository.ConfigRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.custom.viewmodel.CustomSwapUploadViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.LimitCustomSwapDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.VideoZoomActivity;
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
import java.util.ArrayList;
import java.util.Locale;

/**
 * 自定义换装生成结果界面
 */
public class CustomSwapSaveActivity extends BaseActivity {

    private static final String SOURCE_TAG = StringFogHelper.decode("", "");
    /**
     * These keys are shared by the launch intent and the saved-state bundle, so restoreArguments
     * reads both sources under the same names.
     */
    public static final String EXTRA_RESULT_PATH = StringFogHelper.decode("", "");
    public static final String EXTRA_FACE_PATH = StringFogHelper.decode("", "") + 1;
    public static final String EXTRA_BODY_PATH = StringFogHelper.decode("", "") + 2;
    public static final String EXTRA_TEMPLATE = StringFogHelper.decode("", "") + 3;

    private ActivityCustomSwapSaveBinding binding;

    /**
     * These fields are package-private because ShareFileCallback and UploadFailureCallback read
     * resultPath, selectedImagePath, templateRecord and uploadViewModel directly.
     */
    String resultPath;
    /**
     * The current face. It starts from the arguments and is then overwritten by showFaceList
     * (first slot), by a tap on a face slot, and by onPhotoPicked.
     */
    String selectedImagePath;
    /**
     * Each start method sets only one of templateRecord and bodyImagePath. A non-null
     * templateRecord selects the credit and upload flow; otherwise bodyImagePath feeds the
     * daily-limit flow.
     */
    CustomTemplateRecord templateRecord;
    private String bodyImagePath;

    CustomSwapUploadViewModel uploadViewModel;
    /**
     * This tag is passed as the business type to the photo picker and to BillingIntroActivity.
     */
    private String pickerTag = StringFogHelper.decode("", "");

    /**
     * The picked file path is delivered to onPhotoPicked, which makes it the selected face.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> photoLauncher = registerContractLauncher(PhotoActionContract.createForEntry(0, StringFogHelper.decode("", "")), this::onPhotoPicked);

    /**
     * A value of -1 means the limit dialog has not been shown yet. checkLimitAndGenerate stores
     * the remaining count here each time it shows the dialog.
     */
    private int lastLimitCount = -1;

    @Override
    public void onBackPressed() {
        // System back does the same as the back button: it finishes without opening the home
        // screen.
        finishOrGoHome(false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomSwapSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupInsetsListener();

        // This must run before the loaders and refreshActionButtons below, because they all read
        // the restored fields.
        restoreArguments(savedInstanceState, getIntent());

        bindClickListeners();
        observeViewModels();
        loadResultFace();
        loadResultPreview();
        refreshActionButtons();

        AnalyticsHelper.trackPage(this, SOURCE_TAG);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This saves the current values, including a face picked after launch, so a recreated
        // activity restores them instead of the original intent extras.
        outState.putString(EXTRA_RESULT_PATH, resultPath);
        outState.putString(EXTRA_FACE_PATH, selectedImagePath);
        outState.putString(EXTRA_BODY_PATH, bodyImagePath);
        outState.putParcelable(EXTRA_TEMPLATE, templateRecord);
    }

    /**
     * 启动生成结果界面
     *
     * @param context       context
     * @param resultPath    生成的结果
     * @param faceImagePath 选取的用户人脸
     * @param bodyTemplate  生成的模版
     */
    public static void startWithTemplate(Context context, String resultPath,
                                         String faceImagePath, CustomTemplateRecord bodyTemplate) {
        // No body path is set here, so bodyImagePath stays null and the template decides the flow.
        Intent intent = new Intent(context, CustomSwapSaveActivity.class);
        intent.putExtra(EXTRA_RESULT_PATH, resultPath);
        intent.putExtra(EXTRA_FACE_PATH, faceImagePath);
        intent.putExtra(EXTRA_TEMPLATE, bodyTemplate);
        context.startActivity(intent);
    }

    /**
     * 启动生成结果界面
     *
     * @param context      context
     * @param resultPath   生成的结果
     * @param selectedFace 选取的用户人脸
     * @param bodyImage    生成时的图片
     */
    public static void startWithBodyImage(Context context, String resultPath,
                                          String selectedFace, String bodyImage) {
        // No template is set here, so templateRecord stays null and the daily-limit flow is used.
        Intent intent = new Intent(context, CustomSwapSaveActivity.class);
        intent.putExtra(EXTRA_RESULT_PATH, resultPath);
        intent.putExtra(EXTRA_FACE_PATH, selectedFace);
        intent.putExtra(EXTRA_BODY_PATH, bodyImage);
        context.startActivity(intent);
    }

    private void restoreArguments(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state takes priority over the intent. With neither present, all four fields stay
        // null.
        if (savedInstanceState != null) {
            resultPath = savedInstanceState.getString(EXTRA_RESULT_PATH);
            selectedImagePath = savedInstanceState.getString(EXTRA_FACE_PATH);
            bodyImagePath = savedInstanceState.getString(EXTRA_BODY_PATH);
            templateRecord = savedInstanceState.getParcelable(EXTRA_TEMPLATE);
        } else if (intent != null) {
            resultPath = intent.getStringExtra(EXTRA_RESULT_PATH);
            selectedImagePath = intent.getStringExtra(EXTRA_FACE_PATH);
            bodyImagePath = intent.getStringExtra(EXTRA_BODY_PATH);
            templateRecord = intent.getParcelableExtra(EXTRA_TEMPLATE);
        }
    }

    private void setupInsetsListener() {
        binding.rootView.setOnApplyWindowInsetsListener((v, insets) -> onApplyWindowInsets(v, insets));
    }

    private void bindClickListeners() {
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.homeButton.setOnClickListener(this::onHomeClick);
        binding.creditView.setOnClickListener(this::onBuyCreditsClick);
        binding.resultLayout.setOnClickListener(this::onPreviewClick);
        binding.reportButton.setOnClickListener(this::onMoreClick);
        binding.saveButton.setOnClickListener(this::onSaveClick);

        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemClick);
        shareAdapter.setItems(PhotoStyleConfig.getShareItems());
        shareAdapter.setClickEnabled(true);
        binding.shareRecyclerView.setAdapter(shareAdapter);

        // The upload panel is a hideable bottom sheet that starts hidden. A dimming mask is shown
        // while it is open.
        BottomSheetBehavior<ConstraintLayout> behavior = BottomSheetBehavior.from(binding.uploadLayout);
        behavior.setHideable(true);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // This hides the mask however the sheet got hidden, including a drag or a tap on
                // the mask.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    binding.uploadMaskLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        binding.uploadMaskLayout.setOnClickListener(v -> collapseBottomSheet(behavior, v));
        binding.changeOriginButton.setOnClickListener(v -> expandBottomSheet(behavior, v));
        binding.addFaceButton.setOnClickListener(this::pickPhotoFromGallery);
        // The sheet is hidden after a generate tap even when nothing was started.
        binding.customSwapButton.setOnClickListener(v -> onGenerateClick(behavior, v));
    }

    private WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // The title bar is pushed below the status bar, and the mask and bottom bar are raised
        // above the navigation bar. The insets are returned unconsumed.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.titleLayout.getLayoutParams();
        lp.topMargin = insets.getSystemWindowInsetTop();
        binding.titleLayout.setLayoutParams(lp);

        ConstraintLayout.LayoutParams lpBottom = (ConstraintLayout.LayoutParams) binding.uploadMaskLayout.getLayoutParams();
        lpBottom.bottomMargin = insets.getSystemWindowInsetBottom();
        binding.uploadMaskLayout.setLayoutParams(lpBottom);
        binding.bottomLayout.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    private void observeViewModels() {
        // A change in VIP type toggles the credit view and recomputes the generate button, because
        // its cost text and background depend on the plan.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::updateCreditViewVisibility);
        UserManager2.getInstance().getUserInfoLiveData().observe(this, this::updateCreditCount);
        SettingsManager.getInstance().liveData.getFeaturePathsLiveData().observe(this, this::showFaceList);

        // The view model is scoped to this activity, so a pending upload result survives a
        // configuration change.
        uploadViewModel = new ViewModelProvider(this).get(CustomSwapUploadViewModel.class);
        uploadViewModel.getResultData().observe(this, this::onUploadSucceeded);
        uploadViewModel.getErrorData().observe(this, this::onUploadFailed);
    }

    private void refreshActionButtons() {
        // Generating needs a face plus either a template or a body image. The button, its label
        // and the cost text are enabled or disabled together.
        boolean generateEnabled = !TextUtils.isEmpty(selectedImagePath) && (templateRecord != null || !TextUtils.isEmpty(bodyImagePath));
        binding.customSwapButton.setEnabled(generateEnabled);
        binding.customSwapText.setEnabled(generateEnabled);
        binding.creditsText.setEnabled(generateEnabled);

        if (templateRecord != null) {
            // The cost rule is credits per started block of seconds. For example, a 7500 ms
            // template with a rule of 2 credits per 5 s gives 7.5 s, 7.5 / 5 = 1.5, rounded up to
            // 2 blocks, and 2 × 2 = 4 credits.
            Pair<Integer, Integer> pair = BusinessTypeHelper.getVideoCostRule();
            int costCredit = pair.first;
            int creditSecond = pair.second;
            float secondCount = templateRecord.getDuration() / 1000f;
            int creditCount = (int) Math.ceil(secondCount / creditSecond) * costCredit;
            binding.creditsText.setText(getString(R.string.sth_s_cost_sth_credits,
                    String.format(Locale.getDefault(), StringFogHelper.decode("", ""), secondCount),
                    String.valueOf(creditCount)));
            binding.creditsLayout.setVisibility(View.VISIBLE);
            // The gradient background marks plan type 0, for which deductCreditsAndGenerate opens
            // the billing intro instead of generating.
            binding.customSwapButton.setBackgroundResource(SettingsManager.getVipType(this) == 0 ?
                    R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30);
        } else {
            // Without a template, the panel shows today's remaining free uses, and hides them for
            // VIP users.
            int todayLeftLimit = SettingsManager.getRemainingChances(this);
            binding.creditsText.setText(getString(R.string.free_images_left_for_today_sth,
                    String.valueOf(todayLeftLimit)));
            binding.creditsLayout.setVisibility(SettingsManager.isVip(this) ? View.GONE : View.VISIBLE);
            // The gradient background is used only when a non-VIP user has no free uses left.
            int bgRes = (SettingsManager.getVipType(this) == 0 && todayLeftLimit <= 0) ? R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30;
            binding.customSwapButton.setBackgroundResource(bgRes);
        }
    }

    private void updateCreditViewVisibility(Integer creditPlanType) {
        // Any plan type other than 0 shows the credit view.
        binding.creditView.setVisibility(creditPlanType.intValue() != 0 ? View.VISIBLE : View.GONE);
        refreshActionButtons();
    }

    private void updateCreditCount(UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditView.updateCredit(userInfo.getCreditNum());
        } else {
            // When there is no user info, the balance shows 0.
            binding.creditView.updateCredit(0);
        }
    }

    private void onUploadSucceeded(Pair pair) {
        // pair.second must hold a String. It is passed on with the current face and template to
        // CustomSwapGenerateActivity.
        CustomSwapGenerateActivity.start(this, (String) pair.second, selectedImagePath, templateRecord);
        hideLoading();
    }

    private void onUploadFailed(Pair pair) {
        hideLoading();
        // The insufficient-credit case only adds a toast. The retry dialog is shown for every
        // failure, with its actions handled by UploadFailureCallback.
        if (pair.second == ErrorCode.INSUFFICIENT_CREDIT) {
            Toast.makeText(this, R.string.insufficient_credits_, Toast.LENGTH_SHORT).show();
        }
        CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string.upload_failed_title, R.string.upload_failed_desc, R.string.retry, new UploadFailureCallback(this));
    }

    private void requestStoragePermission() {
        // requestEach emits one Permission result per requested permission, and onPermissionResult
        // handles it.
        new RxPermissions(this)
                .requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult, CustomSwapSaveActivity::onPermissionError);
    }

    private void onPermissionRetryClick(View view) {
        requestStoragePermission();
    }

    private void onOpenSettingsClick(View view) {
        DeviceUtils.openAppSettings(this);
    }

    private void onPermissionResult(Permission result) throws Exception {
        // When granted, the save proceeds. When a rationale is possible, the snackbar offers to
        // ask again. Otherwise the system will not prompt again, so the snackbar opens the app
        // settings.
        if (result.granted) {
            saveResult();
        } else if (result.shouldShowRequestPermissionRationale) {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::onPermissionRetryClick)
                    .show();
        } else {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::onOpenSettingsClick)
                    .show();
        }
    }

    /**
     * Errors from the permission stream are swallowed, so a failed request leaves the screen
     * unchanged.
     */
    private static void onPermissionError(Throwable error) throws Exception {
    }

    private void checkLimitAndGenerate() {
        Runnable onActionContinue = this::openStyleGenerate;

        int todayLeftLimit = SettingsManager.getRemainingChances(this);
        // VIP users skip the free-use count and are stopped only by the frequency limit dialog.
        if (SettingsManager.isVip(this)) {
            if (SettingsManager.hasReachedLimit(this)) {
                CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string.frequency_limit_title, R.string.frequency_limit_desc, R.string.ok, null);
            } else {
                onActionContinue.run();
            }
        } else {
            // Non-VIP users go straight through while the remaining count is at or above the tip
            // threshold. Below it, the dialog is shown once per count. For example, with a
            // threshold of 3 and 2 left, the first tap shows the dialog and stores 2, and a second
            // tap with 2 still left proceeds. With 0 left, the dialog always shows.
            if ((todayLeftLimit >= ConfigRepository.getInstance().getLimitTipCount())
                    || (todayLeftLimit >= 1
                    && todayLeftLimit == lastLimitCount)) {
                onActionContinue.run();
            } else {
                lastLimitCount = todayLeftLimit;
                // Both using credits and a refill continue to generation. Cancel leaves the screen
                // unchanged.
                LimitCustomSwapDialogFragment.show(getSupportFragmentManager(),
                        new LimitCustomSwapDialogFragment.LimitCustomSwapCallback() {
                            @Override
                            public void onUseCredits() {
                                onActionContinue.run();
                            }

                            @Override
                            public void onRefilled() {
                                onActionContinue.run();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        }
    }

    private void openStyleGenerate() {
        // The body image path becomes a CustomStyle and is paired with the selected face.
        PhotoStyleGenerateActivity.start(this, new PhotoStyleParamsOrigin(new CustomStyle(bodyImagePath), selectedImagePath));
    }

    private void deductCreditsAndGenerate() {
        // Plan type 0 goes to the billing intro and deducts nothing.
        if (SettingsManager.getVipType(this) == 0) {
            BillingIntroActivity.start(this, pickerTag, SOURCE_TAG);
            return;
        }
        if (templateRecord == null) return;
        Pair<Integer, Integer> pair = BusinessTypeHelper.getVideoCostRule();
        int costCredit = pair.first;
        int creditSecond = pair.second;
        // This uses the same per-block formula as the cost shown by refreshActionButtons, so the
        // deducted amount matches the displayed one.
        int creditCount = (int) Math.ceil(templateRecord.getDuration() / 1000f / creditSecond) * costCredit;
        // The count is passed as a negative amount, with startUploadTask as the continuation.
        consumeCredits(-creditCount, StringFogHelper.decode("", ""), SOURCE_TAG,
                this::startUploadTask);
    }

    private void startUploadTask() {
        // The loading indicator is hidden again by onUploadSucceeded or onUploadFailed.
        showLoading();
        uploadViewModel.uploadFace(selectedImagePath, templateRecord);
    }

    private void showFaceList(ArrayList<String> faceList) {
        // The list is copied so that inserting the current face does not change the list held by
        // the LiveData.
        ArrayList<String> copyFaceList = new ArrayList<>(faceList);
        // A picked or launch face that is not among the stored feature paths is put first so it
        // still gets a slot.
        if (!TextUtils.isEmpty(selectedImagePath) && !copyFaceList.contains(selectedImagePath)) {
            copyFaceList.add(0, selectedImagePath);
        }
        int size = copyFaceList.size();
        for (int i = 0; i < size; i++) {
            String path = copyFaceList.get(i);
            // Slot 0 always becomes the selection. If the current face already appears at a later
            // position, the selection moves to the first entry. Entries beyond the third get no
            // slot.
            if (i == 0) {
                selectedImagePath = path;
                binding.faceImage0.setStrokeWidth(DeviceUtils.dpToPx(this, 3f));
                binding.faceImage1.setStrokeWidth(DeviceUtils.dpToPx(this, 0f));
                binding.faceImage2.setStrokeWidth(DeviceUtils.dpToPx(this, 0f));
                Glide.with(this).load(path).placeholder(R.color.color_black_800).into(binding.faceImage0);
                binding.faceImage0.setOnClickListener(v -> selectFirstFace(path, v));
            } else if (i == 1) {
                Glide.with(this).load(path).placeholder(R.color.color_black_800).into(binding.faceImage1);
                binding.faceImage1.setOnClickListener(v -> selectSecondFace(path, v));
            } else if (i == 2) {
                Glide.with(this).load(path).placeholder(R.color.color_black_800).into(binding.faceImage2);
                binding.faceImage2.setOnClickListener(v -> selectThirdFace(path, v));
            }
        }
        binding.faceImage0.setVisibility(size >= 1 ? View.VISIBLE : View.GONE);
        binding.faceImage1.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
        binding.faceImage2.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);
        // With no faces, a floating bubble prompts the user to add one.
        if (size >= 1) {
            binding.addBubbleLayout.clearAnimation();
            binding.addBubbleLayout.setVisibility(View.GONE);
        } else {
            Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.bubble_float);
            binding.addBubbleLayout.setAnimation(scaleAnimation);
            binding.addBubbleLayout.setVisibility(View.VISIBLE);
        }
        // This is needed because an empty list leaves selectedImagePath empty and disables
        // generating.
        refreshActionButtons();
    }

    private void selectFirstFace(String path, View v) {
        selectedImagePath = path;
        binding.faceImage0.setStrokeWidth(DeviceUtils.dpToPx(this, 3f));
        binding.faceImage1.setStrokeWidth(DeviceUtils.dpToPx(this, 0f));
        binding.faceImage2.setStrokeWidth(DeviceUtils.dpToPx(this, 0f));
    }

    private void selectSecondFace(String path, View v) {
        selectedImagePath = path;
        binding.faceImage0.setStrokeWidth(DeviceUtils.dpToPx(this, 0f));
        binding.faceImage1.setStrokeWidth(DeviceUtils.dpToPx(this, 3f));
        binding.faceImage2.setStrokeWidth(DeviceUtils.dpToPx(this, 0f));
    }

    private void selectThirdFace(String path, View v) {
        selectedImagePath = path;
        binding.faceImage0.setStrokeWidth(DeviceUtils.dpToPx(this, 0f));
        binding.faceImage1.setStrokeWidth(DeviceUtils.dpToPx(this, 0f));
        binding.faceImage2.setStrokeWidth(DeviceUtils.dpToPx(this, 3f));
    }

    private void expandBottomSheet(BottomSheetBehavior<ConstraintLayout> behavior, View v) {
        // The mask is made visible before expanding, and the sheet callback hides it again on
        // STATE_HIDDEN.
        binding.uploadMaskLayout.setVisibility(View.VISIBLE);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void pickPhotoFromGallery(View v) {
        // The business type is set on the contract right before each launch.
        photoLauncher.getContract().setBusinessType(pickerTag);
        photoLauncher.launch(null);
    }

    private void onGenerateClick(BottomSheetBehavior<ConstraintLayout> behavior, View v) {
        // Nothing is generated without a result path, even if a face and a template are set.
        if (!TextUtils.isEmpty(resultPath)) {
            if (templateRecord != null) {
                deductCreditsAndGenerate();
            } else {
                checkLimitAndGenerate();
            }
        }
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void onBackClick(View view) {
        finishOrGoHome(false);
    }

    private void onHomeClick(View view) {
        finishOrGoHome(true);
    }

    private void onBuyCreditsClick(View view) {
        // This opens the credit store with the decoded source tag.
        BillingCreditsActivity.start(this, StringFogHelper.decode("", ""));
    }

    private void onPreviewClick(View view) {
        if (!TextUtils.isEmpty(resultPath)) {
            // A result path containing the decoded marker is treated as a video everywhere in this
            // class: in the preview, in saving and in the layout.
            if (resultPath.contains(StringFogHelper.decode("", ""))) {
                VideoZoomActivity.start(this, binding.resultLayout, resultPath);
            } else {
                PictureZoomActivity.start(this, binding.resultLayout, resultPath);
            }
        }
    }

    private void onMoreClick(View view) {
        // Only the dialog's onOther action is handled, by ShareFileCallback.
        CommonDialogFragment.showReportDialog(getSupportFragmentManager(), new ShareFileCallback(this));
    }

    private void onSaveClick(View view) {
        checkStoragePermissionAndSave();
    }

    private void onShareItemClick(ShareItemModel item) {
        shareResultByType(item.getType());
    }

    private static void collapseBottomSheet(BottomSheetBehavior<ConstraintLayout> behavior, View view) {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void toggleVideoPlayback(View v) {
        // A tap on the control overlay toggles between pausing and resuming the playing video.
        if (binding.videoView.isPlaying()) {
            binding.videoView.pausePlayback();
        } else {
            binding.videoView.play();
        }
    }

    private void onPhotoPicked(String filePath) {
        // The new path is set first so that showFaceList puts it in slot 0 if the stored list
        // lacks it.
        selectedImagePath = filePath;
        showFaceList(SettingsManager.getFeaturePhotoPaths(this));
    }

    private void shareResultByType(int type) {
        if (TextUtils.isEmpty(resultPath)) {
            return;
        }
        // The share target receives a file URI built directly from the result path.
        Uri currentUri = Uri.fromFile(new File(resultPath));
        shareFileToTarget(currentUri, type);
    }

    private void shareFileToTarget(Uri currentUri, int shareType) {
        if (currentUri == null) {
            return;
        }
        // Each share type code maps to one ShareUtils call, and any other code is ignored.
        switch (shareType) {
            case 13: {
                ShareUtils.shareImageWithText(this, currentUri, null, null);
                break;
            }
            case 14: {
                ShareUtils.shareImageIfNotNull(this, currentUri, null, null);
                break;
            }
            case 15: {
                ShareUtils.shareFileWithText(this, currentUri, null, null);
                break;
            }
            case 11: {
                ShareUtils.shareImageToTarget(this, currentUri, null, null);
                break;
            }
            case 12: {
                ShareUtils.shareImageToTargetApp(this, currentUri, null, null);
                break;
            }
            case 10: {
                ShareUtils.shareImage(this, currentUri);
                break;
            }
            default:
                // do nothing
                break;
        }
    }

    private void checkStoragePermissionAndSave() {
        try {
            // Only API 29 and below check the storage permission before saving; newer versions
            // save directly.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                RxPermissions rxPermissions = new RxPermissions(this);
                if (!rxPermissions.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestStoragePermission();
                } else {
                    saveResult();
                }
            } else {
                saveResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveResult() {
        if (TextUtils.isEmpty(resultPath)) {
            return;
        }
        if (resultPath.contains(StringFogHelper.decode("", ""))) {
            saveVideoFile(resultPath);
        } else {
            saveImageFile(resultPath);
        }
    }

    private void saveImageFile(@NonNull String imagePath) {
        showLoading();
        // The copy runs off the main thread. The loading indicator stays up until
        // onImageSaveResult.
        ThreadUtils.runOnIoThread(() -> saveImageToAlbum(imagePath));
    }

    private void saveImageToAlbum(String imagePath) {
        // A null return from MediaStorage counts as a failed save.
        boolean ret = MediaStorage.saveImageFromPath(this, imagePath) != null;
        runOnUiThread(() -> onImageSaveResult(ret));
    }

    private void onImageSaveResult(boolean success) {
        // The result can arrive after the activity is gone, so no dialog or view is touched then.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        hideLoading();
        if (success) {
            SaveSuccessDialogFragment.show(getSupportFragmentManager());
            // On success, the dialog is shown and the save button is switched to its completed
            // icon and text.
            scheduleFollowUp();
            binding.saveImage.setImageResource(R.drawable.ic_complete_b);
            binding.saveText.setText(R.string.saved_to_album_);
        } else {
            Toast.makeText(CustomSwapSaveActivity.this,
                    StringFogHelper.decode("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void saveVideoFile(@NonNull String videoPath) {
        showLoading();
        ThreadUtils.runOnIoThread(() -> saveVideoToAlbum(videoPath));
    }

    private void saveVideoToAlbum(String videoPath) {
        // Same flow as images, but the gallery call returns a boolean directly.
        boolean ret = MediaStorage.addVideoToGallery(this, new File(videoPath));
        runOnUiThread(() -> onVideoSaveResult(ret));
    }

    private void onVideoSaveResult(boolean success) {
        // The same lifecycle guard as onImageSaveResult is applied before touching views.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        hideLoading();
        if (success) {
            SaveSuccessDialogFragment.show(getSupportFragmentManager());
            scheduleFollowUp();
            binding.saveImage.setImageResource(R.drawable.ic_complete_b);
            binding.saveText.setText(R.string.saved_to_album_);
        } else {
            Toast.makeText(CustomSwapSaveActivity.this,
                    StringFogHelper.decode("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void scheduleFollowUp() {
        // When the flag is not set, the rate tip dialog follows after 1500 ms; otherwise
        // openAppRating runs after 200 ms.
        if (!SettingsManager.ChanceStore.isFlagA(this)) {
            ThreadUtils.runOnMainDelayed(this::showRateTipDialog, 1500);
        } else {
            ThreadUtils.runOnMainDelayed(this::openAppRating, 200);
        }
    }

    private void showRateTipDialog() {
        FiveRateTipDialogFragment.show(getSupportFragmentManager());
    }

    private void openAppRating() {
        // This only records an analytics page event under the decoded name.
        AnalyticsHelper.trackPage(this, StringFogHelper.decode("", ""));
    }

    private void finishOrGoHome(boolean goHome) {
        if (goHome) {
            // Home opens MainActivity without calling finish on this activity.
            MainActivity.startFrom(this);
        } else {
            finish();
        }
    }

    private void loadResultFace() {
        // The loaders return early if the activity is already going away, so Glide is not started
        // for a destroyed activity.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Glide.with(this).load(selectedImagePath).into(binding.originImage);
    }

    private void loadResultPreview() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(resultPath)) {
            return;
        }
        // The ratio comes from the media file itself and sizes the preview container.
        float ratio;
        if (resultPath.contains(StringFogHelper.decode("", ""))) {
            binding.photoView.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoControlView.setVisibility(View.VISIBLE);
            binding.videoControlView.setupVideoView(binding.videoView);
            binding.videoControlView.setOnClickListener(this::toggleVideoPlayback);
            // Video playback starts as soon as the preview is shown.
            binding.videoView.setVideoUri(resultPath);
            binding.videoView.play();
            ratio = MediaUtils.getVideoRatio(resultPath);
        } else {
            binding.photoView.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoControlView.setVisibility(View.GONE);
            Glide.with(this).load(resultPath).priority(Priority.IMMEDIATE).placeholder(R.color.color_black_800).into(binding.photoView);
            ratio = MediaUtils.getImageRatio(resultPath);
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.resultLayout.getLayoutParams();
        // Locale.US keeps a dot as the decimal separator, so the constraint ratio string parses on
        // any device locale.
        lp.dimensionRatio = String.format(Locale.US, StringFogHelper.decode("", ""), ratio);
        binding.resultLayout.setLayoutParams(lp);
    }
}
