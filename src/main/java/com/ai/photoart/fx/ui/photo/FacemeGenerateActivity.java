/*
 * Runs a queued face-style generation screen. loadStyles filters the cached styles of
 * BUSINESS_TYPE by the chosen gender and skin tone into shuffled batches, refillBatch moves them
 * through a preview list into a waiting queue, and advanceQueue sends them to PhotoStyleViewModel
 * one at a time. Results come back through LiveData and put each style in the ready or failed
 * queue before the next one starts; successes are copied into history on an IO thread. For non-VIP
 * users each batch waits on the reward ad flow, whose LiveData drives the unlock panel and resumes
 * the queue. Generate-more and change-face stay disabled from startGeneration until the queue
 * drains.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityFacemeGenerateBinding;
import com.ai.photoart.fx.repository.GenerateHistoryRepository;
import com.ai.photoart.fx.repository.RemoteConfigRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.ChangeFaceDialog;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.photo.adapter.FacemeStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.ui.photo.viewmodel.PhotoStyleViewModel;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

public class FacemeGenerateActivity extends BaseActivity {

    private static final String TAG = StringFogHelper.decode("", "");

    /**
     * Extra key for the source photo path. The same three keys name both the launch intent extras
     * and the saved-state bundle entries, so readIntentExtras can read from either.
     */
    public static final String EXTRA_IMAGE_PATH = StringFogHelper.decode("", "") + 1;

    public static final String EXTRA_GENDER = StringFogHelper.decode("", "") + 2;

    public static final String EXTRA_SKIN_TONE = StringFogHelper.decode("", "") + 3;

    /** The business whose styles this screen generates (hidden, blank at run time: told apart by its number). */
    public static final String BUSINESS_TYPE = StringFogHelper.decode("", "") + 201;

    private ActivityFacemeGenerateBinding binding;

    private RewardAdViewModel rewardAdViewModel;

    private PhotoStyleViewModel photoStyleViewModel;

    /**
     * Drives the main results list. Its items are completedStyles, and it is told which of them
     * are generating, waiting, ready or failed so each cell can show its state.
     */
    private FacemeStylesAdapter queueAdapter;

    /**
     * Shows batchPendingStyles, the styles already picked for upcoming batches but not yet
     * released.
     */
    private FacemeStylesAdapter pendingAdapter;

    /**
     * Face inputs for generation. They are set from the intent or saved state, or by
     * ChangeFaceHandler and onNewIntent before loadStyles runs again.
     */
    String imagePath;

    String gender;

    String skinTone;

    /**
     * Shuffled pool filled by loadStyles, always in whole batches of batchSize.
     */
    private Queue<PhotoStyle> pendingStyles = new LinkedList<>();

    /**
     * Preview queue taken from the pool and released to waitingStyles batchSize at a time;
     * batchPendingStyles mirrors it for pendingAdapter.
     */
    private Queue<PhotoStyle> batchStyles = new LinkedList<>();

    /**
     * Released styles not yet sent, consumed in FIFO order.
     */
    private Queue<PhotoStyle> waitingStyles = new LinkedList<>();

    /**
     * Holds at most one style, the one whose request is in flight, because every offer into it
     * happens only when it is empty.
     */
    private Queue<PhotoStyle> currentStyles = new LinkedList<>();

    /**
     * Finished styles. Membership here decides whether a click opens the save dialog.
     */
    private Queue<PhotoStyle> readyStyles = new LinkedList<>();

    private Queue<PhotoStyle> failedStyles = new LinkedList<>();

    /**
     * Result per style for the adapter and the save dialog; failures are stored with a null value.
     */
    private final HashMap<PhotoStyle, PhotoStyleParamsResult> resultParams = new HashMap<>();

    /**
     * Every style released for generation, in release order. It is never cleared, so results from
     * an earlier face stay listed after a face change.
     */
    private ArrayList<PhotoStyle> completedStyles = new ArrayList<>();

    private ArrayList<PhotoStyle> batchPendingStyles = new ArrayList<>();

    /**
     * Styles per batch; readIntentExtras replaces it with the remote config value.
     */
    int batchSize = 4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFacemeGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Extras must be read before loadStyles and startGeneration, which use the face fields and
        // batchSize. Views and view models must exist before startGeneration touches the adapters
        // and the reward ad.
        setupWindowInsets();
        readIntentExtras(savedInstanceState);
        initViews();
        observeViewModels();
        loadStyles();
        startGeneration();
    }

    private void setupWindowInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener((v, insets) -> applyInsets(v, insets));
    }

    private void observeViewModels() {
        // A non-zero VIP type counts as unlocked and resumes the queue without an ad.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::onRewardCountChanged);

        rewardAdViewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
        rewardAdViewModel.setEntrance(StringFogHelper.decode("", ""));
        rewardAdViewModel.getCountdownLive().observe(this, this::updateCountdown);
        rewardAdViewModel.getProceedLive().observe(this, this::onRewardStateChanged);
        rewardAdViewModel.getWaitingLive().observe(this, this::onRewardAdShown);
        rewardAdViewModel.getFinishedLive().observe(this, this::onAdFinished);

        photoStyleViewModel = new ViewModelProvider(this).get(PhotoStyleViewModel.class);
        photoStyleViewModel.getResultLiveData().observe(this, this::onStyleResult);
        photoStyleViewModel.getErrorLiveData().observe(this, this::onStyleError);
    }

    /**
     * Records a failure for the in-flight style and moves on. The head of currentStyles is always
     * removed, but it enters failedStyles only when it is the same object that failed;
     * advanceQueue then starts the next style or re-enables the buttons.
     */
    private void markStyleFailed(PhotoStyle resultStyle) {
        resultParams.put(resultStyle, null);
        PhotoStyle poll = currentStyles.poll();
        if (resultStyle == poll) {
            failedStyles.offer(poll);
        }
        queueAdapter.setResultMap(resultParams);
        queueAdapter.setFailedQueue(failedStyles);
        advanceQueue();
    }

    /**
     * Promotes the next waiting style when nothing is in flight and refreshes the list. It then
     * sends the head for generation, or re-enables the actions when both queues are empty. If a
     * style is already in flight on entry, generateForStyle is called for it again.
     */
    private void advanceQueue() {
        if (currentStyles.isEmpty() && !waitingStyles.isEmpty()) {
            currentStyles.offer(waitingStyles.poll());
        }
        queueAdapter.setWaitingQueue(waitingStyles);
        queueAdapter.setGeneratingQueue(currentStyles);
        queueAdapter.notifyDataSetChanged();
        if (currentStyles.isEmpty()) {
            enableActions();
        } else {
            generateForStyle(currentStyles.peek());
        }
    }

    /**
     * Moves a failed style to the end of waitingStyles. The queue is started only when idle;
     * otherwise the style is reached after the ones already waiting.
     */
    private void retryStyle(PhotoStyle photoStyle) {
        if (failedStyles.remove(photoStyle)) {
            waitingStyles.offer(photoStyle);
        }
        queueAdapter.setFailedQueue(failedStyles);
        queueAdapter.setWaitingQueue(waitingStyles);
        queueAdapter.notifyDataSetChanged();
        if (currentStyles.isEmpty()) {
            advanceQueue();
        }
    }

    /**
     * Stores the result and moves the matching in-flight style to readyStyles. It then starts the
     * next style and copies the image into history off the main thread.
     */
    private void onGenerateSuccess(PhotoStyle resultStyle, PhotoStyleParamsResult result) {
        resultParams.put(resultStyle, result);
        PhotoStyle poll = currentStyles.poll();
        if (resultStyle == poll) {
            readyStyles.offer(poll);
        }
        queueAdapter.setResultMap(resultParams);
        queueAdapter.setSucceedQueue(readyStyles);
        advanceQueue();
        ThreadUtils.runOnIoThread(() -> saveHistory(result));
    }

    /**
     * Hides the unlock panel, then resumes only if the ad granted a reward or the user is VIP.
     * Clearing the earned flag means one reward unlocks only the batch just released.
     */
    private void onRewardGranted() {
        if (binding != null) {
            binding.lyUnlock.setVisibility(View.INVISIBLE);
            binding.lyBottom.setVisibility(View.VISIBLE);
        }
        if (rewardAdViewModel.isEarnedReward() || SettingsManager.isVip(this)) {
            rewardAdViewModel.setEarnedReward(false);
            continueGeneration();
        }
    }

    private void hideProgressOverlay() {
        if (binding != null) {
            binding.lyAdLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the single source photo as a one-element list. A null style, a blank path or a missing
     * file takes the UNKNOWN branch of showErrorDialog, which marks the style failed without a
     * dialog.
     */
    private void generateForStyle(PhotoStyle photoStyle) {
        if (photoStyle != null && !TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            ArrayList<PhotoBean> photos = new ArrayList<>();
            photos.add(new PhotoBean(imagePath, 0));
            photoStyleViewModel.generatePhotoStyle(photoStyle, photos);
        } else {
            showErrorDialog(photoStyle, ErrorCode.UNKNOWN);
        }
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onCloseClick);
        binding.btnCustom.setOnClickListener(this::openSwapUpload);
        queueAdapter = new FacemeStylesAdapter();
        queueAdapter.setOnItemClickListener(this::onStyleClick);
        binding.generateRecyclerView.setAdapter(queueAdapter);

        pendingAdapter = new FacemeStylesAdapter();
        binding.previewRecyclerView.setAdapter(pendingAdapter);

        binding.btnChangeOrigin.setOnClickListener(this::openChangeFaceDialog);
        binding.btnGenerateMore.setOnClickListener(this::onContinueClick);
        binding.btnReward.setOnClickListener(this::onWatchAdClick);
        binding.btnRewardCancel.setOnClickListener(this::onRefreshClick);
        // Underlines the subscribe text and keeps antialiasing; setFlags replaces the paint's
        // existing flags.
        binding.btnSubs.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.btnSubs.setOnClickListener(this::onVipClick);
    }

    private WindowInsets applyInsets(View view, WindowInsets insets) {
        // Pads the content below the status bar and above the navigation bar, and pushes the title
        // down by the same top inset. The insets are returned unconsumed.
        binding.lyMain.setPadding(0, insets.getSystemWindowInsetTop(), 0, insets.getSystemWindowInsetBottom());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.lyTitle.getLayoutParams();
        layoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(layoutParams);
        return insets;
    }

    private void onRewardCountChanged(Integer num) {
        // VIP type 0 is ignored; any other value clears the loading overlay and resumes.
        if (num != 0) {
            hideProgressOverlay();
            onRewardGranted();
        }
    }

    private void updateCountdown(Integer seconds) {
        if (binding == null) {
            return;
        }
        // Shows the seconds left of a five-second count, so a tick of 2 displays 3.
        binding.tvRewardInters.setText(String.format(Locale.getDefault(),
                StringFogHelper.decode("", ""), 5 - seconds));
    }

    /**
     * true means the ad flow granted access. false shows the unlock panel so the user can watch an
     * ad or subscribe, and null is ignored.
     */
    private void onRewardStateChanged(Boolean rewarded) {
        if (rewarded != null) {
            if (rewarded) {
                onRewardGranted();
            } else {
                showResultPanel();
            }
        }
    }

    /**
     * While waiting, the loading overlay covers the screen and onBackPressed ignores back presses.
     */
    private void onRewardAdShown(Boolean waiting) {
        if (waiting != null) {
            if (waiting) {
                showFinishOverlay();
            } else {
                hideProgressOverlay();
            }
        }
    }

    /**
     * Swaps the countdown row for the reward button once the ad flow ends.
     */
    private void onAdFinished(Boolean finished) {
        if (finished != null && finished) {
            hideProgressOverlay();
            binding.lyRewardInters.setVisibility(View.GONE);
            binding.btnReward.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A success pair with no result is handled like an unknown error.
     */
    private void onStyleResult(Pair<PhotoStyle, PhotoStyleParamsResult> pair) {
        if (pair.second != null) {
            onGenerateSuccess(pair.first, pair.second);
        } else {
            showErrorDialog(pair.first, ErrorCode.UNKNOWN);
        }
    }

    private void onStyleError(Pair<PhotoStyle, ErrorCode> errorResult) {
        showErrorDialog(errorResult.first, errorResult.second);
    }

    /**
     * Being static, it needs no activity, so the IO-thread lambda captures only the result. A
     * history row is written only when the copy into the cache returns a non-empty path. It
     * records the style's business type, id, and simplified gender and skin tone.
     */
    private static void saveHistory(PhotoStyleParamsResult result) {
        String path = MediaStorage.copyToCache(result.getPhotoPath());
        if (!TextUtils.isEmpty(path)) {
            GenerateHistoryModel generateHistoryModel = new GenerateHistoryModel(
                    System.currentTimeMillis(),
                    path,
                    result.getPhotoStyle().getBusinessType(),
                    result.getPhotoStyle().getStyleId(),
                    result.getPhotoStyle().getGenderSimple(),
                    result.getPhotoStyle().getSkinToneSimple()
            );
            GenerateHistoryRepository.getInstance().insert(generateHistoryModel);
        }
    }

    private void openSwapUpload(View view) {
        AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""));
        CustomSwapUploadActivity.start(this);
    }

    /**
     * A ready style opens the save dialog with its stored result and may show an ad, and a failed
     * style is requeued. Clicks on waiting or in-flight styles do nothing.
     */
    private void onStyleClick(PhotoStyle photoStyle, View view) {
        if (readyStyles.contains(photoStyle)) {
            PhotoStyleSaveDialog.show(getSupportFragmentManager(), resultParams.get(photoStyle), false, null);
            AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", ""));
        } else if (failedStyles.contains(photoStyle)) {
            retryStyle(photoStyle);
        }
    }

    private void openChangeFaceDialog(View view) {
        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
        // ChangeFaceHandler writes the confirmed face back into this activity and restarts
        // generation.
        ChangeFaceDialog.showDialog(getSupportFragmentManager(), imagePath, gender, skinTone, new ChangeFaceHandler(this));
    }

    private void onContinueClick(View view) {
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), gender),
                new Pair<>(StringFogHelper.decode("", ""), skinTone));
        // The button is enabled only after the queue drains, so this runs when nothing is in
        // flight.
        startGeneration();
    }

    private void onWatchAdClick(View view) {
        rewardAdViewModel.showRewardAd();
    }

    private void onRefreshClick(View view) {
        rewardAdViewModel.finishWithoutReward();
    }

    private void onVipClick(View view) {
        // The ad flow is ended before billing opens. A later VIP type change, seen by the observer
        // in observeViewModels, can then resume the queue.
        rewardAdViewModel.finishWithoutReward();
        BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
    }

    private void onCloseClick(View view) {
        showExitDialog();
    }

    // Moves styles from the shuffled pool into the preview list, then releases one batch for generation
    private void refillBatch() {
        // Only whole batches move. With batchSize 4 the cap is max(8, 8) = 8, and because the
        // check is <= the preview grows 0, 4, 8, 12 before stopping, if the pool holds enough
        // styles.
        while (pendingStyles.size() >= batchSize
                && batchStyles.size() <= Math.max(batchSize * 2, 8)) {
            for (int i = 0; i < batchSize; i++) {
                PhotoStyle poll = pendingStyles.poll();
                batchStyles.offer(poll);
                batchPendingStyles.add(poll);
            }
        }
        // Releases at most one batch per call into the waiting queue and the main list. With fewer
        // than batchSize previewed, nothing new is released.
        if (batchStyles.size() >= batchSize) {
            for (int i = 0; i < batchSize; i++) {
                PhotoStyle poll = batchStyles.poll();
                batchPendingStyles.remove(poll);
                waitingStyles.offer(poll);
                completedStyles.add(poll);
            }
        }
        // Only stages the head; the request itself is sent later by advanceQueue through
        // continueGeneration.
        if (currentStyles.isEmpty() && !waitingStyles.isEmpty()) {
            currentStyles.offer(waitingStyles.poll());
        }
        queueAdapter.setGeneratingQueue(currentStyles);
        queueAdapter.setWaitingQueue(waitingStyles);
        queueAdapter.setItems(completedStyles);
        pendingAdapter.setItems(batchPendingStyles);
        // Scrolls so tvMoreResult sits below the top by a quarter of screenWidth/0.8. A 1080 px
        // screen gives 1080/0.8/4 = 337.5, cast to 337.
        binding.scrollView.smoothScrollTo(0, binding.tvMoreResult.getTop() - (int) (DeviceUtils.getScreenWidth(this) / 0.8f / 4f));
    }

    // Collects styles matching gender and skin tone into batches of batchSize and shuffles the batches
    final void loadStyles() {
        // Clears only the unreleased queues. Waiting, in-flight, ready and failed styles and
        // completedStyles survive a reload.
        pendingStyles.clear();
        batchStyles.clear();
        batchPendingStyles.clear();
        // Shows the current source photo in the change-face thumbnail.
        Glide.with(this)
                .load(imagePath)
                .placeholder(R.color.color_black_900)
                .into(binding.ivChangeOrigin);
        ArrayList<List<PhotoStyle>> pendingLists = new ArrayList<>();
        ArrayList<PhotoStyle> tmpStyles = new ArrayList<>();
        List<PhotoStyle> list = PhotoStyleCache.getInstance().getPhotoStyles(BUSINESS_TYPE, null);
        for (PhotoStyle item : list) {
            // A blank filter value, or a null or empty list on the style, matches anything.
            boolean genderCheck = (TextUtils.isEmpty(gender)
                    || item.getGenderList() == null
                    || item.getGenderList().isEmpty()
                    || item.getGenderList().contains(gender));
            boolean skinToneCheck = (TextUtils.isEmpty(skinTone)
                    || item.getSkinToneList() == null
                    || item.getSkinToneList().isEmpty()
                    || item.getSkinToneList().contains(skinTone));
            if (genderCheck && skinToneCheck) {
                tmpStyles.add(item);
            }
            // Checked after every item, so a batch closes as soon as it fills. Fewer than
            // batchSize trailing matches never form a batch and are not queued: 10 matches with
            // batchSize 4 give two batches, and two styles are left out.
            if (tmpStyles.size() >= batchSize) {
                List<PhotoStyle> tmpStylesCopy = new ArrayList<>(tmpStyles.subList(0, batchSize));
                pendingLists.add(tmpStylesCopy);
                tmpStyles.clear();
            }
        }
        // Shuffles the order of batches only; styles keep their order inside a batch.
        Collections.shuffle(pendingLists);
        for (List<PhotoStyle> stylesList : pendingLists) {
            for (PhotoStyle item : stylesList) {
                pendingStyles.offer(item);
            }
        }
    }

    private void showErrorDialog(PhotoStyle photoStyle, ErrorCode errorCode) {
        boolean showDialog = true;
        int titleRes = R.string.error;
        int descRes;
        int okTextRes = R.string.retake;

        // Photo problems (size, resolution, face detection) show a dialog offering a new photo.
        // All other codes mark the style failed at once.
        switch (errorCode) {
            case POOR_FILE_SIZE:
            case POOR_RESOLUTION:
                descRes = R.string.face_oops_tip_small_photo;
                break;
            case NO_FACE:
            case CARTOON_FACE:
            case UNCLEAR_FACE:
                descRes = R.string.no_face_detect;
                break;
            case MANY_FACE:
                descRes = R.string.face_oops_tip_more_faces;
                break;
            default:
                showDialog = false;
                descRes = SettingsManager.isVip(this) ? R.string.image_generate_retry_dialog : R.string.image_generate_retry_dialog_no_ad;
                titleRes = R.string.please_retry;
                okTextRes = R.string.retry;
                break;
        }

        if (showDialog) {
            CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), titleRes,
                    descRes, okTextRes, new CommonDialogFragment.CommonDialogCallback() {
                        @Override
                        public void onCancel() {
                            // Dismissing leaves the style in the failed list, where a click
                            // retries it.
                            markStyleFailed(photoStyle);
                        }

                        @Override
                        public void onOther() {
                            // Opens the photo picker without marking the style failed.
                            PhotoSelectActivity.start(FacemeGenerateActivity.this, StringFogHelper.decode("", ""), 211);
                        }
                    });
        } else {
            markStyleFailed(photoStyle);
        }
    }

    final void startGeneration() {
        // Locks face change and generate-more, dimming the icon to alpha 0x40 of 0xFF, until
        // enableActions runs when the queue drains.
        binding.btnGenerateMore.setEnabled(false);
        binding.btnChangeOrigin.setEnabled(false);
        binding.ivChangeIcon.setImageAlpha(0x40);
        binding.ivChangeOrigin.setStrokeColor(getColorStateList(R.color.color_yellow_disable));
        refillBatch();
        // VIP users go straight on; others must pass the reward ad flow before the released batch
        // is sent.
        if (SettingsManager.isVip(this)) {
            continueGeneration();
        } else {
            requestRewardAd();
        }
    }

    private void enableActions() {
        binding.btnGenerateMore.setEnabled(true);
        binding.btnChangeOrigin.setEnabled(true);
        binding.ivChangeIcon.setImageAlpha(0xFF);
        binding.ivChangeOrigin.setStrokeColor(getColorStateList(R.color.color_yellow));
    }

    private void continueGeneration() {
        advanceQueue();
    }

    private void readIntentExtras(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // After recreation, saved state takes precedence over the launch intent.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(EXTRA_IMAGE_PATH);
            gender = savedInstanceState.getString(EXTRA_GENDER);
            skinTone = savedInstanceState.getString(EXTRA_SKIN_TONE);
        } else if (intent != null) {
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
            gender = intent.getStringExtra(EXTRA_GENDER);
            skinTone = intent.getStringExtra(EXTRA_SKIN_TONE);
        }
        // batchSize comes from the remote retry count, cast to int.
        batchSize = (int) RemoteConfigRepository.getInstance().getRetryCount();
    }

    /**
     * Shows the unlock panel with the countdown row, and hides the reward button until
     * onAdFinished swaps them back.
     */
    private void showResultPanel() {
        if (binding != null) {
            binding.unlockContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_enter));
            binding.lyUnlock.setVisibility(View.VISIBLE);
            binding.lyBottom.setVisibility(View.INVISIBLE);
            binding.tvRewardInters.setText(StringFogHelper.decode("", ""));
            binding.lyRewardInters.setVisibility(View.VISIBLE);
            binding.btnReward.setVisibility(View.GONE);
        }
    }

    /**
     * Launches with the three extras that readIntentExtras reads.
     */
    public static void start(Context context, String imgPath, String gender, String skinTone) {
        Intent intent = new Intent(context, FacemeGenerateActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imgPath);
        intent.putExtra(EXTRA_GENDER, gender);
        intent.putExtra(EXTRA_SKIN_TONE, skinTone);
        context.startActivity(intent);
    }

    private void requestRewardAd() {
        rewardAdViewModel.showAd(this);
    }

    private void showExitDialog() {
        CommonDialogFragment.showDiscardDialog(getSupportFragmentManager(), new CommonDialogFragment.CommonDialogCallback() {
            @Override
            public void onOther() {
                // Cancels the in-flight request before finishing.
                photoStyleViewModel.cancelRequest();
                finish();
            }
        });
    }

    private void showFinishOverlay() {
        if (binding != null) {
            binding.lyAdLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing instance on top of the stack is reused and
     * receives onNewIntent instead of onCreate.
     */
    public static void startClearTop(Context context, String imgPath, String gender, String skinTone) {
        Intent intent = new Intent(context, FacemeGenerateActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imgPath);
        intent.putExtra(EXTRA_GENDER, gender);
        intent.putExtra(EXTRA_SKIN_TONE, skinTone);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the ad loading overlay is visible.
        if (binding != null && binding.lyAdLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            // Stops the popup animation started by showResultPanel.
            binding.unlockContainer.clearAnimation();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Takes the new face from the intent, then refilters and restarts generation as onCreate
        // does; queues already released are kept.
        imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        gender = intent.getStringExtra(EXTRA_GENDER);
        skinTone = intent.getStringExtra(EXTRA_SKIN_TONE);
        loadStyles();
        startGeneration();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the face inputs are saved, so queues and results are not restored after recreation.
        try {
            outState.putString(EXTRA_IMAGE_PATH, imagePath);
            outState.putString(EXTRA_GENDER, gender);
            outState.putString(EXTRA_SKIN_TONE, skinTone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
