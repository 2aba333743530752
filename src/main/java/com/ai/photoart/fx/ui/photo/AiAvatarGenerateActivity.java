/*
 * Runs a batch of avatar generations for one photo. The photo comes with an optional gender, skin
 * tone and style, and requests are sent one at a time to a style view model. Each request moves
 * through four queues: waiting, generating (never holds more than one), succeeded and failed.
 * Outcomes go into a result map, and the adapter gets fresh copies of the queue references after
 * every move so the grid redraws. For non-VIP users a reward ad gates each batch before processing
 * starts. processNextTask is the single point that promotes and submits work, and success, failure
 * and requeue all hand control back to it.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.AiAvatarParamsOrigin;
import com.ai.photoart.fx.beans.AiAvatarParamsResult;
import com.ai.photoart.fx.beans.AiAvatarStyle;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ActivityAiAvatarGenerateBinding;
import com.ai.photoart.fx.databinding.ViewAiAvatarMoreResultBinding;
import com.ai.photoart.fx.repository.RemoteConfigRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.RegenerateAvatarDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.photo.adapter.AiAvatarGenerateAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.ui.photo.viewmodel.AiAvatarStyleViewModel;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;
import java.util.Random;

public class AiAvatarGenerateActivity extends BaseActivity {

    private static final String TAG = StringFogHelper.decode("", "");
    /**
     * The four extra keys share one decoded prefix plus a digit suffix so they stay distinct; the
     * same keys are used for launch intent extras and for the saved-state bundle.
     */
    public static final String EXTRA_IMAGE_PATH = StringFogHelper.decode("", "") + 1;
    public static final String EXTRA_GENDER = StringFogHelper.decode("", "") + 2;
    public static final String EXTRA_SKIN_TONE = StringFogHelper.decode("", "") + 3;
    public static final String EXTRA_STYLE = StringFogHelper.decode("", "") + 4;
    /**
     * Set in onCreate before any other setup; several callbacks still null-check it because
     * LiveData and dialog callbacks can arrive late.
     */
    private ActivityAiAvatarGenerateBinding binding;
    private RewardAdViewModel rewardAdViewModel;
    private AiAvatarStyleViewModel styleViewModel;

    private String photoPath;
    private String gender;
    private String skinTone;
    private AiAvatarStyle style;
    // 待生成队列
    private final Queue<AiAvatarParamsOrigin> pendingQueue = new LinkedList<>();
    // 正在生成队列
    private final Queue<AiAvatarParamsOrigin> generatingQueue = new LinkedList<>();
    // 已经生成的成功队列
    private final Queue<AiAvatarParamsOrigin> completedQueue = new LinkedList<>();
    // 已经生成失败队列
    private final Queue<AiAvatarParamsOrigin> failedQueue = new LinkedList<>();
    /**
     * Maps each request to its outcome; markFailed stores null, so a null lookup means either
     * failed or not yet finished, and a non-null value also supplies the custom style for a later
     * rerun.
     */
    private final HashMap<AiAvatarParamsOrigin, AiAvatarParamsResult> resultMap = new HashMap<>();
    /**
     * Every request ever enqueued, in creation order and never removed; it is the adapter's item
     * list and its size locates the full-width footer slot.
     */
    private final ArrayList<AiAvatarParamsOrigin> allParams = new ArrayList<>();
    /**
     * Filled in restoreState only when the chosen style is the random one; otherwise it stays
     * empty and the fixed style is used.
     */
    private ArrayList<AiAvatarStyle> randomStyles;
    private AiAvatarGenerateAdapter adapter;

    /**
     * Batch size per press; the default 4 is replaced in restoreState by the remote config value
     * cast to int.
     */
    int generateCount = 4;

    /**
     * 初始化 ViewModel 和观察者
     */
    private void observeViewModels() {
        // A nonzero VIP value is treated as an unlock in onQuotaChanged, which can release the ad
        // gate.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::onQuotaChanged);

        // Scoped to this activity, so the view model outlives configuration changes.
        rewardAdViewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
        rewardAdViewModel.setEntrance(StringFogHelper.decode("", ""));
        // Countdown, proceed, waiting and finished streams drive the unlock panel and the ad
        // loading overlay.
        rewardAdViewModel.getCountdownLive().observe(this, this::updateRemainingText);
        rewardAdViewModel.getProceedLive().observe(this, this::onRewardStateChanged);
        rewardAdViewModel.getWaitingLive().observe(this, this::onLoadingChanged);
        rewardAdViewModel.getFinishedLive().observe(this, this::onDoneChanged);

        styleViewModel = new ViewModelProvider(this).get(AiAvatarStyleViewModel.class);
        // Both streams end in onGenerateSuccess or showErrorDialog, which feed back into
        // processNextTask.
        styleViewModel.getResultLiveData().observe(this, this::onStyleGenerated);
        styleViewModel.getErrorLiveData().observe(this, this::onStyleError);
    }

    /**
     * 标记生成失败
     */
    private void markFailed(AiAvatarParamsOrigin originParams) {
        // The null entry lets the adapter draw this slot as failed.
        resultMap.put(originParams, null);
        // The head of the generating queue is removed regardless; it moves to the failed queue
        // only if it is the same object reference as the reported request.
        AiAvatarParamsOrigin oldParams = generatingQueue.poll();
        if (originParams == oldParams) {
            failedQueue.offer(oldParams);
        }
        adapter.setResultMap(resultMap);
        adapter.setFailedQueue(failedQueue);
        // Continues with the next waiting request, or re-enables controls when nothing is left.
        processNextTask();
    }

    /**
     * 处理下一个任务（继续处理队列）
     */
    private void processNextTask() {
        // Promotes only when nothing is running, which keeps at most one request in the generating
        // queue at any time.
        if (generatingQueue.isEmpty() && !pendingQueue.isEmpty()) {
            AiAvatarParamsOrigin nextParams = pendingQueue.poll();
            generatingQueue.offer(nextParams);
        }

        adapter.setWaitingQueue(pendingQueue);
        adapter.setGeneratingQueue(generatingQueue);
        // A full redraw because items can change state anywhere in the list.
        adapter.notifyDataSetChanged();

        // 没有正在生成的任务时恢复控件，否则开始生成队首任务
        if (generatingQueue.isEmpty()) {
            // Restores the controls that startGeneration disabled for the batch.
            enableControls();
        } else {
            // peek, not poll: the request stays in the generating queue until onGenerateSuccess or
            // markFailed removes it.
            AiAvatarParamsOrigin nextParams = generatingQueue.peek();
            startGenerate(nextParams);
        }
    }

    /**
     * Sends a succeeded request back for another run after the save or regenerate dialog callback;
     * its old result stays in resultMap, so startGenerate passes that result's extra data as the
     * custom style.
     */
    private void requeueCompleted(AiAvatarParamsOrigin originParams) {
        if (completedQueue.remove(originParams)) {
            pendingQueue.offer(originParams);
        }

        adapter.setFailedQueue(failedQueue);
        adapter.setWaitingQueue(pendingQueue);
        adapter.notifyDataSetChanged();

        // If a request is already running, this one just waits behind it in the queue.
        if (generatingQueue.isEmpty()) {
            processNextTask();
        }
    }

    /**
     * Retries a failed request on tap; its resultMap entry is null, so the rerun is submitted with
     * no custom style.
     */
    private void requeueFailed(AiAvatarParamsOrigin originParams) {
        if (failedQueue.remove(originParams)) {
            pendingQueue.offer(originParams);
        }

        adapter.setFailedQueue(failedQueue);
        adapter.setWaitingQueue(pendingQueue);
        adapter.notifyDataSetChanged();

        // 如果没有正在生成的任务，处理下一个任务
        if (generatingQueue.isEmpty()) {
            // Kicks the queue only when idle, for the same reason as in requeueCompleted.
            processNextTask();
        }
    }

    /**
     * 处理生成成功
     */
    private void onGenerateSuccess(AiAvatarParamsOrigin originParams, AiAvatarParamsResult resultParams) {
        // The result is stored before the queue moves so the adapter sees both changes in one
        // redraw.
        resultMap.put(originParams, resultParams);
        AiAvatarParamsOrigin oldParams = generatingQueue.poll();
        if (originParams == oldParams) {
            completedQueue.offer(oldParams);
        }
        adapter.setResultMap(resultMap);
        adapter.setSucceedQueue(completedQueue);
        processNextTask();
    }

    /**
     * 处理奖励获得
     */
    private void onRewardEarned() {
        if (null != binding) {
            // Hides the unlock panel and brings back the bottom bar.
            binding.lyUnlock.setVisibility(View.INVISIBLE);
            binding.lyBottom.setVisibility(View.VISIBLE);
        }

        // Proceeds only if the view model reports a reward or the user is VIP; clearing the flag
        // means the next call needs a fresh reward.
        if (rewardAdViewModel.isEarnedReward() || SettingsManager.isVip(this)) {
            rewardAdViewModel.setEarnedReward(false);
            continueProcessing();
        }
    }

    /**
     * 隐藏广告加载层
     */
    private void hideOverlay() {
        if (null != binding) {
            binding.lyAdLoading.setVisibility(View.GONE);
        }
    }

    /**
     * 开始请求生成
     */
    private void startGenerate(AiAvatarParamsOrigin originParams) {
        // A null request, empty path or missing file is reported as UNKNOWN, which goes to
        // showErrorDialog's default branch and marks the request failed without a dialog.
        if (originParams == null || TextUtils.isEmpty(originParams.getPhotoPath()) || !new File(originParams.getPhotoPath()).exists()) {
            showErrorDialog(originParams, ErrorCode.UNKNOWN);
            return;
        }

        String customStyle = null;
        // On a first run there is no result yet, so customStyle stays null; on a rerun the earlier
        // result's extra data is passed along.
        if (resultMap != null && resultMap.get(originParams) != null) {
            customStyle = resultMap.get(originParams).getExtraData();
        }

        // Asynchronous; the outcome comes back through the result or error observers registered in
        // observeViewModels.
        styleViewModel.submit(originParams, customStyle);
    }

    /**
     * 初始化 UI 视图
     */
    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnCustom.setOnClickListener(this::onSwapClick);

        adapter = new AiAvatarGenerateAdapter();
        // Taps on waiting or generating items are ignored; only succeeded and failed items react.
        adapter.setOnItemClickListener(new AiAvatarGenerateAdapter.OnItemActionListener() {

            @Override
            public void onActionClick(AiAvatarParamsOrigin item) {
                if (completedQueue.contains(item)) {
                    // Regenerate dialog for a finished item; its callback puts the item back in
                    // the waiting queue.
                    RegenerateAvatarDialogFragment.show(getSupportFragmentManager(), resultMap.get(item).getPhotoPath(),
                            () -> onRegenerated(item));
                }
            }

            @Override
            public void onItemClick(AiAvatarParamsOrigin item) {
                if (completedQueue.contains(item)) {
                    // Save dialog for a finished item; its callback also requeues the item for
                    // another run.
                    AiAvatarSaveDialog.show(getSupportFragmentManager(), resultMap.get(item),
                            () -> onSaved(item));
                } else if (failedQueue.contains(item)) {
                    requeueFailed(item);
                }
            }

            private void onSaved(AiAvatarParamsOrigin item) {
                requeueCompleted(item);
            }

            private void onRegenerated(AiAvatarParamsOrigin item) {
                requeueCompleted(item);
            }
        });
        // Inflated with the RecyclerView as layout parent but not attached, so the adapter can
        // place it.
        DataBoundViewHolder<ViewAiAvatarMoreResultBinding> headerHolder = new DataBoundViewHolder<>(
                ViewAiAvatarMoreResultBinding.inflate(getLayoutInflater(), binding.recyclerView, false)
        );
        adapter.addHeader(headerHolder, true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // With 4 requests, position 4 is the extra view and spans both columns, while positions 0
        // to 3 take one column each.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // 列表末尾的附加视图占满整行
                return i == allParams.size() ? 2 : 1;
            }
        });
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // The grid's own size does not depend on its content, which avoids a relayout on every
        // notify.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        // Shows the source photo on the change-photo button, with a black placeholder while it
        // loads.
        Glide.with(this)
                .load(photoPath)
                .placeholder(R.color.color_black_900)
                .into(binding.ivChangeOrigin);
        binding.btnChangeOrigin.setOnClickListener(this::onPickPhoto);
        binding.btnGenerateMore.setOnClickListener(this::onGenerateClick);

        // VIP users get the plain yellow button with no pro badge; others see the badge and the
        // gradient background.
        if (SettingsManager.isVip(this)) {
            binding.tvProIcon.setVisibility(View.GONE);
            binding.btnGenerateMore.setBackgroundResource(R.drawable.bg_btn_yellow_round30);
        } else {
            binding.tvProIcon.setVisibility(View.VISIBLE);
            binding.btnGenerateMore.setBackgroundResource(R.drawable.bg_btn_gradient_round30);
        }

        binding.btnReward.setOnClickListener(this::onWatchAdClick);
        binding.btnRewardCancel.setOnClickListener(this::onRefreshClick);
        // Setting the flags replaces the paint's existing flags, so anti-aliasing is set again
        // along with the underline.
        binding.btnSubs.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.btnSubs.setOnClickListener(this::onUpgradeClick);
    }

    private WindowInsets applyWindowInsets(View v, WindowInsets rawInsets) {
        // The main layout is padded by the top and bottom system insets, and the title bar is
        // pushed down by the top inset only.
        binding.lyMain.setPadding(0, rawInsets.getSystemWindowInsetTop(), 0, rawInsets.getSystemWindowInsetBottom());
        FrameLayout.LayoutParams parentParams = (FrameLayout.LayoutParams) binding.lyTitle.getLayoutParams();
        parentParams.topMargin = rawInsets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(parentParams);
        return rawInsets;
    }

    /**
     * 处理配额变化
     */
    private void onQuotaChanged(Integer quota) {
        // Zero is ignored; any other value hides the ad overlay, treats the user as unlocked and
        // switches the button to VIP styling.
        if (quota != 0) {
            hideOverlay();
            onRewardEarned();

            binding.tvProIcon.setVisibility(View.GONE);
            binding.btnGenerateMore.setBackgroundResource(R.drawable.bg_btn_yellow_round30);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the ad loading overlay is showing; otherwise the exit
        // confirmation is shown.
        if (null != binding && binding.lyAdLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        showExitDialog();
    }

    /**
     * 更新剩余文字
     */
    private void updateRemainingText(Integer remaining) {
        if (null == binding) {
            return;
        }
        // Shows 5 minus the countdown value: if 2 is left, the text receives 3.
        binding.tvRewardInters.setText(String.format(
                Locale.getDefault(),
                StringFogHelper.decode("", ""),
                5 - remaining
        ));
    }

    /**
     * 处理奖励状态变化
     */
    private void onRewardStateChanged(Boolean earnedReward) {
        // A null value is ignored; true runs the reward path and false shows the unlock panel.
        if (earnedReward != null) {
            if (earnedReward) {
                onRewardEarned();
            } else {
                showPendingState();
            }
        }
    }

    /**
     * 处理Loading状态变化
     */
    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading != null) {
            if (isLoading) {
                showOverlay();
            } else {
                hideOverlay();
            }
        }
    }

    /**
     * 处理操作完成
     */
    private void onDoneChanged(Boolean isFinished) {
        // When the ad flow ends, the countdown row is swapped for the reward button.
        if (isFinished != null && isFinished) {
            hideOverlay();
            binding.lyRewardInters.setVisibility(View.GONE);
            binding.btnReward.setVisibility(View.VISIBLE);
        }
    }

    private void onStyleGenerated(Pair<AiAvatarParamsOrigin, AiAvatarParamsResult> result) {
        // Success needs a non-null result; a null result is reported as UNKNOWN and marks the
        // request failed.
        if (null != result.second) {
            onGenerateSuccess(result.first, result.second);
        } else {
            showErrorDialog(result.first, ErrorCode.UNKNOWN);
        }
    }

    private void onStyleError(Pair<AiAvatarParamsOrigin, ErrorCode> error) {
        showErrorDialog(error.first, error.second);
    }

    // 事件监听
    private void onPickPhoto(View view) {
        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
        // Opens photo selection with request code 202, the same code the retake dialog uses.
        PhotoSelectActivity.start(this,
                StringFogHelper.decode("", ""), 202);
    }

    private void onGenerateClick(View view) {
        // VIP users log the chosen gender, skin tone and style type and start a new batch; others
        // are sent to the billing screen.
        if (SettingsManager.isVip(this)) {
            AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""), new Pair<>(StringFogHelper.decode("", ""), gender),
                    new Pair<>(StringFogHelper.decode("", ""), skinTone), new Pair<>(StringFogHelper.decode("", ""), style.getStyleType()));
            startGeneration();
        } else {
            BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
        }
    }

    private void onWatchAdClick(View view) {
        // The reward outcome comes back through the proceed stream, not as a return value.
        rewardAdViewModel.showRewardAd();
    }

    private void onRefreshClick(View view) {
        // Ends the ad flow with no reward, so onRewardEarned's check does not pass on the reward
        // alone.
        rewardAdViewModel.finishWithoutReward();
    }

    private void onUpgradeClick(View view) {
        // Closes the ad flow before opening billing.
        rewardAdViewModel.finishWithoutReward();
        BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
    }

    private void onBackClick(View view) {
        showExitDialog();
    }

    private void onSwapClick(View view) {
        AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
        CustomSwapUploadActivity.start(this);
    }

    /**
     * Builds generateCount requests from the current photo, filling blank choices at random.
     */
    private void enqueueRandomParams() {
        Random random = new Random();
        for (int index = 0; index < generateCount; index++) {
            AiAvatarParamsOrigin paramsOrigin = new AiAvatarParamsOrigin();
            paramsOrigin.setPhotoPath(photoPath);

            // Picks a random style only when the random style is selected and candidates exist;
            // otherwise every request uses the fixed style.
            if (AiAvatarStyle.isRandomStyle(style) && randomStyles != null && !randomStyles.isEmpty()) {
                paramsOrigin.setStyle(randomStyles.get(random.nextInt(randomStyles.size())));
            } else {
                paramsOrigin.setStyle(style);
            }

            if (TextUtils.isEmpty(gender)) {
                // nextInt(2) + 1 yields 1 or 2; 2 picks one gender value and 1 picks the other.
                int genderValue = random.nextInt(2) + 1;
                if (genderValue == 2) {
                    paramsOrigin.setGender(StringFogHelper.decode("", ""));
                } else {
                    paramsOrigin.setGender(StringFogHelper.decode("", ""));
                }
            } else {
                paramsOrigin.setGender(gender);
            }

            if (TextUtils.isEmpty(skinTone)) {
                // nextInt(4) + 1 yields 1 to 4; values 2, 3 and 4 have their own cases and 1 falls
                // to the default.
                int skinToneValue = random.nextInt(4) + 1;
                switch (skinToneValue) {
                    case 2:
                        paramsOrigin.setSkinTone(StringFogHelper.decode("", ""));
                        break;
                    case 3:
                        paramsOrigin.setSkinTone(StringFogHelper.decode("", ""));
                        paramsOrigin.setSkinTone(StringFogHelper.decode("", ""));
                        break;
                    case 4:
                        paramsOrigin.setSkinTone(StringFogHelper.decode("", ""));
                        paramsOrigin.setSkinTone(StringFogHelper.decode("", ""));
                        paramsOrigin.setSkinTone(StringFogHelper.decode("", ""));
                        break;
                    default:
                        paramsOrigin.setSkinTone(StringFogHelper.decode("", ""));
                        break;
                }
            } else {
                paramsOrigin.setSkinTone(skinTone);
            }

            // Each request enters both the waiting queue and the full item list.
            pendingQueue.offer(paramsOrigin);
            allParams.add(paramsOrigin);
        }
        // Promotes the first request without submitting it; submission waits for startGeneration's
        // VIP check or the reward ad.
        if (generatingQueue.isEmpty() && !pendingQueue.isEmpty()) {
            AiAvatarParamsOrigin nextParams = pendingQueue.poll();
            generatingQueue.offer(nextParams);
        }

        adapter.setGeneratingQueue(generatingQueue);
        adapter.setWaitingQueue(pendingQueue);
        adapter.setItems(allParams);
        // GridLayoutManager extends LinearLayoutManager, so this check passes for the grid set in
        // initViews.
        if (binding.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // Scrolls so the newest four items are in view; on a 1080-pixel-wide screen the offset
            // is 1080 / 0.8 / 4 = 337 pixels.
            if (allParams.size() > 4) {
                ((GridLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(allParams.size() - 4,
                        (int) (DeviceUtils.getScreenWidth(this) / 0.8f / 4));
            }
        }
    }

    /**
     * Face and photo-size errors show a retake dialog. Every other code picks retry wording but
     * clears isNeedRetry, so no dialog is shown and the request is marked failed at once.
     */
    private void showErrorDialog(final AiAvatarParamsOrigin paramsOrigin, ErrorCode errorCode) {
        int dialogTitle = R.string.error;
        int dialogContent;
        int rightButton;
        boolean isNeedRetry = true;
        switch (errorCode) {
            case MANY_FACE:
                dialogContent = R.string.face_oops_tip_more_faces;
                break;
            case POOR_RESOLUTION:
            case POOR_FILE_SIZE:
                dialogContent = R.string.face_oops_tip_small_photo;
                break;
            case NO_FACE:
            case UNCLEAR_FACE:
            case CARTOON_FACE:
                dialogContent = R.string.no_face_detect;
                break;
            default: {
                dialogContent = SettingsManager.isVip(this) ?
                        R.string.image_generate_retry_dialog : R.string.image_generate_retry_dialog_no_ad;
                dialogTitle = R.string.please_retry;
                rightButton = R.string.retry;
                isNeedRetry = false;
            }
        }
        if (isNeedRetry) {
            rightButton = R.string.retake;
            CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), dialogTitle, dialogContent, rightButton, new CommonDialogFragment.CommonDialogCallback() {
                @Override
                public void onCancel() {
                    // Dismissing the dialog marks the request failed and moves the queue on.
                    markFailed(paramsOrigin);
                }

                @Override
                public void onOther() {
                    // Opens photo selection with request code 202, as the change-photo button
                    // does.
                    PhotoSelectActivity.start(AiAvatarGenerateActivity.this,
                            StringFogHelper.decode("", ""), 202);
                }
            });
        } else {
            markFailed(paramsOrigin);
        }
    }

    /**
     * Disables the generate and change-photo controls until processNextTask finds the queue empty
     * and calls enableControls.
     */
    private void startGeneration() {
        binding.btnGenerateMore.setEnabled(false);
        binding.tvGenerateMore.setEnabled(false);
        binding.tvProIcon.setEnabled(false);
        binding.btnChangeOrigin.setEnabled(false);
        // An alpha of 64 out of 255 dims the icon to about a quarter of full opacity.
        binding.ivChangeIcon.setImageAlpha(64);
        binding.ivChangeOrigin.setStrokeColor(this.getColorStateList(R.color.color_yellow_disable));
        enqueueRandomParams();
        // VIP users start at once; others wait for the ad, and onRewardEarned then continues the
        // work.
        if (SettingsManager.isVip(this)) {
            continueProcessing();
        } else {
            showRewardAd();
        }
    }

    private void enableControls() {
        binding.btnGenerateMore.setEnabled(true);
        binding.btnChangeOrigin.setEnabled(true);
        binding.tvGenerateMore.setEnabled(true);
        binding.tvProIcon.setEnabled(true);
        binding.ivChangeIcon.setImageAlpha(255);
        binding.ivChangeOrigin.setStrokeColor(this.getColorStateList(R.color.color_yellow));
    }

    private void continueProcessing() {
        processNextTask();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: binding comes first, restoreState must set photoPath before initViews
        // loads it, the reward view model must exist before startGeneration may show an ad, and
        // the adapter must exist before requests are enqueued.
        binding = ActivityAiAvatarGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupInsets();
        restoreState(savedInstanceState);
        initViews();
        observeViewModels();
        startGeneration();
    }

    private void restoreState(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A saved bundle takes priority over the launch intent, so a recreated activity keeps the
        // original inputs.
        if (null != savedInstanceState) {
            photoPath = savedInstanceState.getString(EXTRA_IMAGE_PATH);
            gender = savedInstanceState.getString(EXTRA_GENDER);
            skinTone = savedInstanceState.getString(EXTRA_SKIN_TONE);
            style = savedInstanceState.getParcelable(EXTRA_STYLE);
        } else if (null != intent) {
            photoPath = intent.getStringExtra(EXTRA_IMAGE_PATH);
            gender = intent.getStringExtra(EXTRA_GENDER);
            skinTone = intent.getStringExtra(EXTRA_SKIN_TONE);
            style = intent.getParcelableExtra(EXTRA_STYLE);
        }
        randomStyles = new ArrayList<>();
        // A style is kept when no gender is set, when it lists no genders, or when its list
        // contains the gender; a style limited to another gender is skipped.
        if (AiAvatarStyle.isRandomStyle(style)) {
            ArrayList<AiAvatarStyle> styles = PhotoStyleCache.getInstance().getAiAvatarStyles();
            for (AiAvatarStyle currentStyle : styles) {
                if (!TextUtils.isEmpty(gender)
                        && currentStyle.getGenderList() != null && !currentStyle.getGenderList().isEmpty()) {
                    if (!currentStyle.getGenderList().contains(gender)) {
                        continue;
                    }
                }
                randomStyles.add(currentStyle);
            }
        }
        // Overwrites the default batch size on every create.
        generateCount = (int) RemoteConfigRepository.getInstance().getRetryCount();
    }

    private void showPendingState() {
        if (null != binding) {
            // Pops in the unlock panel, hides the bottom bar and resets the reward row to its
            // countdown state.
            binding.unlockContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_enter));
            binding.lyUnlock.setVisibility(View.VISIBLE);
            binding.lyBottom.setVisibility(View.INVISIBLE);
            binding.tvRewardInters.setText(StringFogHelper.decode("", ""));
            binding.lyRewardInters.setVisibility(View.VISIBLE);
            binding.btnReward.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (null != binding) {
            // Stops the panel's pop-in animation before the views are torn down.
            binding.unlockContainer.clearAnimation();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A failure while saving state is only printed, so the activity still saves its other
        // state.
        try {
            outState.putString(EXTRA_IMAGE_PATH, photoPath);
            outState.putString(EXTRA_GENDER, gender);
            outState.putString(EXTRA_SKIN_TONE, skinTone);
            outState.putParcelable(EXTRA_STYLE, style);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示退出确认对话框
     */
    private void showExitDialog() {
        CommonDialogFragment.showDiscardDialog(getSupportFragmentManager(), new CommonDialogFragment.CommonDialogCallback() {
            @Override
            public void onOther() {
                // Cancels any in-flight request before closing, so no result arrives at a finished
                // activity.
                styleViewModel.cancelRequest();
                finish();
            }
        });
    }

    /**
     * 显示覆盖层
     */
    private void showOverlay() {
        if (null != binding) {
            binding.lyAdLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the four extras under the keys that restoreState reads back.
     */
    public static void launch(Context context, String photoPath, String gender, String skinTone, AiAvatarStyle style) {
        Intent intent = new Intent(context, AiAvatarGenerateActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, photoPath);
        intent.putExtra(EXTRA_GENDER, gender);
        intent.putExtra(EXTRA_SKIN_TONE, skinTone);
        intent.putExtra(EXTRA_STYLE, style);
        context.startActivity(intent);
    }

    /**
     * 显示激励广告
     */
    private void showRewardAd() {
        // Showing the ad needs the activity; its progress comes back through the observed streams.
        rewardAdViewModel.showAd(this);
    }

    private void setupInsets() {
        // Insets are applied to the root view, which then adjusts the main layout and the title
        // bar.
        binding.getRoot().setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }
}
