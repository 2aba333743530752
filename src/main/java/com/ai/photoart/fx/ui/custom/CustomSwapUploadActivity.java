/*
 * Lets the user pick a face photo and start a face swap onto either a still body image or a video
 * template. onCreate reads the input from saved state or intent extras, wires the clicks, and
 * subscribes to VIP, credit, face-list and view-model live data before drawing the preview and the
 * generate button. For an image, generation checks the free-chance limits and opens
 * PhotoStyleGenerateActivity. For a template, a VIP type other than 0 is required, credits are
 * charged by video length, and the view model uploads the face. A created task opens
 * CustomSwapGenerateActivity; a failure offers a retry through RetryDialogListener, which reads
 * the package-private viewModel, selectedFacePath and template fields.
 */
package com.ai.photoart.fx.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.ui.billing.BillingCreditsActivity;
import com.ai.photoart.fx.ui.billing.BillingIntroActivity;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityCustomSwapUploadBinding;
import com.ai.photoart.fx.repository.ConfigRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.custom.viewmodel.CustomSwapUploadViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.LimitCustomSwapDialogFragment;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserManager2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.Locale;

public class CustomSwapUploadActivity extends BaseActivity {
    /**
     * Source key passed to both billing screens and to the credit charge, so they can tell which
     * feature sent the user there.
     */
    private static final String featureKey = StringFogHelper.decode("", "");
    public static final String EXTRA_BODY_IMAGE_PATH = StringFogHelper.decode("", "");
    public static final String EXTRA_TEMPLATE_RECORD = StringFogHelper.decode("", "");
    private ActivityCustomSwapUploadBinding binding;
    CustomSwapUploadViewModel viewModel;
    private String bodyImagePath;
    CustomTemplateRecord template;
    String selectedFacePath;
    /**
     * Business type handed to the face-picker contract before each launch and to the billing intro
     * screen.
     */
    private String contractParam = StringFogHelper.decode("", "");
    /**
     * Set once the face picker or the style generator has been opened, and from then on
     * onBackPressed sends the user to MainActivity instead of the normal back step.
     */
    private boolean launchedExternal = false;
    /**
     * Created as a field so it is registered with the activity up front; the picked face comes
     * back as a string through onFacePicked.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> photoActionLauncher = registerContractLauncher(PhotoActionContract.createForEntry(
            0, StringFogHelper.decode("", "")), this::onFacePicked);
    /**
     * Free-chance count at which the limit dialog was last shown. -1 means it has not been shown
     * yet, so the first count under the reminder threshold always shows the dialog.
     */
    private int lastShownLimit = -1;

    private void onVipClick(View view) {
        BillingCreditsActivity.start(this, featureKey);
    }

    private void onSelectFaceClick(View view) {
        launchedExternal = true;
        // The business type is set on the contract right before each launch, so the picker always
        // gets the current contractParam.
        photoActionLauncher.getContract().setBusinessType(contractParam);
        photoActionLauncher.launch(null);
    }

    /**
     * Having a template means the video flow, which is paid with credits; otherwise it is the
     * free-chance image flow.
     */
    private void onGenerateClick(View view) {
        if (template != null) {
            payAndGenerate();
        } else {
            checkLimitThenGenerate();
        }
    }

    private void toggleVideoPlayback(View view) {
        if (binding.videoView.isPlaying()) {
            binding.videoView.pausePlayback();
        } else {
            binding.videoView.play();
        }
    }

    private void onFacePicked(String uri) {
        // Storing the pick first makes showFaceList move it to the front of the saved face list
        // and select it.
        this.selectedFacePath = uri;
        showFaceList(SettingsManager.getFeaturePhotoPaths(this));
    }

    private void updatePreview() {
        // The callers may run after the activity has started to close, and Glide and the video
        // view should not be touched then.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        float aspectRatio;
        if (template != null) {
            binding.ivPreview.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoControlView.setVisibility(View.VISIBLE);
            binding.videoControlView.setupVideoView(binding.videoView);
            binding.videoControlView.setOnClickListener(this::toggleVideoPlayback);
            binding.videoView.setVideoUri(template.getFilePath());
            binding.videoView.play();
            // The preview frame is reshaped below to the media's width-to-height ratio, so a video
            // and an image each fill it without distortion.
            aspectRatio = MediaUtils.getVideoRatio(template.getFilePath());
        } else {
            binding.ivPreview.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoControlView.setVisibility(View.GONE);
            Glide.with(this)
                    .load(this.bodyImagePath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivPreview);
            aspectRatio = MediaUtils.getImageRatio(bodyImagePath);
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.layoutPreview.getLayoutParams();
        // The float ratio is written into the ConstraintLayout dimensionRatio string with US
        // locale, so the decimal separator does not change with the user's language.
        lp.dimensionRatio = String.format(Locale.US, StringFogHelper.decode("", ""), aspectRatio);
        binding.layoutPreview.setLayoutParams(lp);
    }

    /**
     * Saved state takes priority over the intent so a recreated activity keeps what
     * onSaveInstanceState wrote. If both are null, both fields stay null, which means the image
     * flow with no body path, and the generate button stays disabled.
     */
    private void readInputs(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            this.bodyImagePath = savedInstanceState.getString(EXTRA_BODY_IMAGE_PATH);
            this.template = savedInstanceState.getParcelable(EXTRA_TEMPLATE_RECORD);
        } else if (intent != null) {
            this.bodyImagePath = intent.getStringExtra(EXTRA_BODY_IMAGE_PATH);
            this.template = intent.getParcelableExtra(EXTRA_TEMPLATE_RECORD);
        }
    }

    public static void startWithTemplate(Context context, CustomTemplateRecord template) {
        Intent intent = new Intent(context, CustomSwapUploadActivity.class);
        intent.putExtra(EXTRA_TEMPLATE_RECORD, template);
        context.startActivity(intent);
    }

    public static void startWithImage(Context context, String bodyImagePath) {
        Intent intent = new Intent(context, CustomSwapUploadActivity.class);
        intent.putExtra(EXTRA_BODY_IMAGE_PATH, bodyImagePath);
        context.startActivity(intent);
    }

    private void refreshButtonState() {
        // Ready needs a selected face plus either a template or a non-empty body image path.
        boolean ready = !TextUtils.isEmpty(selectedFacePath)
                && (template != null || !TextUtils.isEmpty(bodyImagePath));
        binding.btnGenerate.setEnabled(ready);
        binding.tvGenerate.setEnabled(ready);
        binding.tvCost.setEnabled(ready);

        if (template != null) {
            Pair<Integer, Integer> pair = BusinessTypeHelper.getVideoCostRule();
            int cost = pair.first;
            int segmentSeconds = pair.second;

            // Duration is in milliseconds and is changed to float seconds, so partial segments
            // count toward the cost.
            float durationSeconds = template.getDuration() / 1000f;
            // A partial segment is charged as a whole one. For example, 7500 ms gives 7.5 s; with
            // 5 s segments costing 10 each, ceil(1.5) = 2, so 20 credits.
            int requiredCredits = (int) Math.ceil(durationSeconds / segmentSeconds) * cost;

            binding.tvCost.setText(getString(R.string.sth_s_cost_sth_credits,
                    String.format(Locale.getDefault(), StringFogHelper.decode("", ""), durationSeconds),
                    String.valueOf(requiredCredits)));
            binding.ivCreditIcon.setVisibility(View.VISIBLE);
            // VIP type 0 gets the gradient background and any other type gets yellow, matching the
            // fact that payAndGenerate sends type 0 to billing.
            binding.btnGenerate.setBackgroundResource(SettingsManager.getVipType(this) == 0 ?
                    R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30);
        } else {
            int freeLimit = SettingsManager.getRemainingChances(this);
            binding.tvCost.setText(getString(R.string.free_images_left_for_today_sth,
                    String.valueOf(freeLimit)));
            // VIP users do not pay per image, so the credit icon is hidden for them.
            binding.ivCreditIcon.setVisibility(SettingsManager.isVip(this) ?
                    View.GONE : View.VISIBLE);
            // The gradient is used only for a non-VIP user with no free chances left, the case
            // where the limit dialog will appear.
            binding.btnGenerate.setBackgroundResource(SettingsManager.getVipType(this) == 0 &&
                    freeLimit <= 0
                    ? R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30);
        }
    }

    /**
     * LiveData delivers the value it already holds once this activity becomes active, so these
     * observers also fill in the credit view and face list on first display.
     */
    private void observeViewModels() {
        SettingsManager.getInstance().liveData.getVipTypeLiveData()
                .observe(this, this::updateVipVisibility);

        UserManager2.getInstance().getUserInfoLiveData()
                .observe(this, this::updateCreditCount);

        SettingsManager.getInstance().liveData.getFeaturePathsLiveData()
                .observe(this, this::showFaceList);

        // The view model is scoped to this activity and survives recreation, so an upload started
        // before rotation still delivers its result here.
        viewModel = new ViewModelProvider(this).get(CustomSwapUploadViewModel.class);

        viewModel.getResultData()
                .observe(this, this::onGenerateTaskCreated);

        viewModel.getErrorData()
                .observe(this, this::onGenerateFailed);
    }

    /**
     * VIP users are blocked only by the frequency limit. Non-VIP users under the reminder
     * threshold see the limit dialog, and both of its positive choices continue to the style
     * generator.
     */
    private void checkLimitThenGenerate() {
        Runnable showNext = this::openStyleGenerate;

        int freeLimit = SettingsManager.getRemainingChances(this);
        if (SettingsManager.isVip(this)) {
            boolean lastSuccess = SettingsManager.hasReachedLimit(this);
            // When the frequency limit is reached, only an informational dialog is shown and
            // generation does not continue.
            if (lastSuccess) {
                CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string.frequency_limit_title, R.string.frequency_limit_desc, R.string.ok, null);
            } else {
                showNext.run();
            }
        } else if (freeLimit < ConfigRepository.getInstance().getFreeCountReminder()
                && (freeLimit < 1 || freeLimit != lastShownLimit)) {
            lastShownLimit = freeLimit;
            LimitCustomSwapDialogFragment.show(getSupportFragmentManager(),
                    new LimitCustomSwapDialogFragment.LimitCustomSwapCallback() {
                        @Override
                        public void onUseCredits() {
                            showNext.run();
                        }

                        @Override
                        public void onRefilled() {
                            showNext.run();
                        }

                        // Cancelling does nothing, so the user stays on this screen with the
                        // current selection.
                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            showNext.run();
        }
    }

    private void payAndGenerate() {
        // Video generation needs a VIP type other than 0, so everyone else is sent to the billing
        // intro and nothing is charged.
        if (SettingsManager.getVipType(this) == 0) {
            BillingIntroActivity.start(this, contractParam, featureKey);
            return;
        }

        // Guards a direct call without a template, since the duration below comes from it.
        if (template == null) {
            return;
        }

        // credits needed for the video's duration
        Pair<Integer, Integer> pair = BusinessTypeHelper.getVideoCostRule();
        int cost = pair.first;
        int segmentSeconds = pair.second;

        float durationSeconds = template.getDuration() / 1000f;
        int requiredCredits = (int) Math.ceil(durationSeconds / segmentSeconds) * cost;

        // The amount is negated because this call deducts credits; startGeneration is passed as
        // the callback that continues once the charge step runs.
        consumeCredits(-requiredCredits,
                StringFogHelper.decode("", ""), featureKey, this::startGeneration);
    }

    private void showFaceList(ArrayList<String> facePaths) {
        // The list is copied so that reordering does not change the list owned by the caller or
        // the live data.
        ArrayList<String> newFaces = new ArrayList<>(facePaths);

        // keep the current pick at the front
        if (!TextUtils.isEmpty(this.selectedFacePath)) {
            // Removing before inserting keeps the pick from appearing twice. For example, [a, b,
            // c, d] with c picked becomes [c, a, b, d].
            newFaces.remove(this.selectedFacePath);
            newFaces.add(0, this.selectedFacePath);
        }

        // bind face
        int faceSize = newFaces.size();
        for (int i = 0; i < faceSize; i++) {
            String face = newFaces.get(i);
            if (i == 0) {
                // Slot 1 always becomes the selection and gets the 3 dp highlight, so a redraw
                // resets any earlier tap on slot 2 or 3.
                this.selectedFacePath = face;
                binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 3));
                binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
                binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
                Glide.with(this).load(face).placeholder(R.color.color_black_800)
                        .into(binding.ivFace1);
                binding.ivFace1.setOnClickListener(v -> onFaceOneSelected(face, v));
            } else if (i == 1) {
                Glide.with(this).load(face).placeholder(R.color.color_black_800)
                        .into(binding.ivFace2);
                binding.ivFace2.setOnClickListener(v -> onFaceTwoSelected(face, v));
            } else if (i == 2) {
                Glide.with(this).load(face).placeholder(R.color.color_black_800)
                        .into(binding.ivFace3);
                binding.ivFace3.setOnClickListener(v -> onFaceThreeSelected(face, v));
            }
        }
        // Only three slots exist; entries past the third are ignored, and an empty list hides all
        // of them and leaves selectedFacePath unchanged.
        binding.ivFace1.setVisibility(faceSize >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(faceSize >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace3.setVisibility(faceSize >= 3 ? View.VISIBLE : View.GONE);

        // bind bubble
        if (faceSize >= 1) {
            binding.ivAddFaceTip.clearAnimation();
            binding.ivAddFaceTip.setVisibility(View.GONE);
        } else {
            // With no saved faces, the floating bubble points the user to the add-face button.
            binding.ivAddFaceTip.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bubble_float));
            binding.ivAddFaceTip.setVisibility(View.VISIBLE);
        }

        // The selection may have changed or appeared here, so the button's enabled state and cost
        // text are recomputed.
        refreshButtonState();
    }

    private void bindClickListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.creditView.setOnClickListener(this::onVipClick);
        binding.btnAddFace.setOnClickListener(this::onSelectFaceClick);
        binding.btnGenerate.setOnClickListener(this::onGenerateClick);
    }

    private void updateVipVisibility(Integer vipValidType) {
        // The credit counter is shown only to users whose VIP type is not 0, which are the users
        // who can spend credits.
        binding.creditView.setVisibility((vipValidType != 0) ?
                View.VISIBLE : View.GONE);
        refreshButtonState();
    }

    private void updateCreditCount(UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditView.updateCredit(userInfo.getCreditNum());
        } else {
            // A missing user is shown as zero credits rather than leaving the old number on
            // screen.
            binding.creditView.updateCredit(0);
        }
    }

    private void onGenerateTaskCreated(Pair<CustomTemplateRecord, String> pair) {
        // pair.second is the task string the generate screen needs; the face and template are read
        // from the current fields, not from the result pair.
        CustomSwapGenerateActivity.start(this, pair.second, selectedFacePath, template);
        dismissLoading();
    }

    private void onGenerateFailed(Pair<CustomTemplateRecord, ErrorCode> pair) {
        dismissLoading();
        // Insufficient credits only add a toast; every error, this one included, then opens the
        // retry dialog.
        if (pair.second == ErrorCode.INSUFFICIENT_CREDIT) {
            Toast.makeText(this,
                    R.string.insufficient_credits_,
                    Toast.LENGTH_SHORT).show();
        }

        CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string.upload_failed_title, R.string.upload_failed_desc, R.string.retry, new RetryDialogListener(this));

    }

    private void openStyleGenerate() {
        PhotoStyleGenerateActivity.start(this,
                new PhotoStyleParamsOrigin(new CustomStyle(bodyImagePath), selectedFacePath));
        // Opening the generator counts as leaving for an outside flow, so a later back press
        // returns to MainActivity.
        this.launchedExternal = true;
    }

    private void startGeneration() {
        // The loading overlay stays until onGenerateTaskCreated or onGenerateFailed dismisses it;
        // RetryDialogListener repeats these same two steps.
        showLoading();
        viewModel.uploadFace(this.selectedFacePath, this.template);
    }

    private void onFaceOneSelected(String face, View v) {
        // Each slot handler only moves the 3 dp highlight and the selection; the button state is
        // not refreshed because a selection already exists.
        selectedFacePath = face;
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 3));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
        binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
    }

    private void onFaceTwoSelected(String face, View v) {
        selectedFacePath = face;
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 3));
        binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
    }

    private void onFaceThreeSelected(String face, View v) {
        selectedFacePath = face;
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
        binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 3));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // After the picker or generator has been opened, back goes to the main screen and closes
        // this one rather than following the normal back step.
        if (this.launchedExternal) {
            // return to the main screen
            MainActivity.startFrom(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomSwapUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        readInputs(savedInstanceState, getIntent());

        bindClickListeners();

        observeViewModels();

        updatePreview();
        refreshButtonState();

        AnalyticsHelper.trackPage(this, StringFogHelper.decode("", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bubble's looping animation is cleared so it does not keep running on a destroyed
        // activity's view.
        binding.ivAddFaceTip.clearAnimation();
        binding.ivAddFaceTip.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved under the same keys readInputs reads, so recreation restores the
        // same flow.
        outState.putString(EXTRA_BODY_IMAGE_PATH, this.bodyImagePath);
        outState.putParcelable(EXTRA_TEMPLATE_RECORD, this.template);
    }
}
