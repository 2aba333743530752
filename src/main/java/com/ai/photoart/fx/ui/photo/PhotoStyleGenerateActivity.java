/*
 * Runs AI style generation on the user's photos and shows a preview, then a loading phase, then
 * the image or video result, with a horizontal list of styles grouped under tabs. onCreate reads
 * the request parameters from the intent or the saved state, then calls loadBusinessTabs,
 * setupTabs, setupResultList and bindViewModels in that order, and posts retryGenerate to run once
 * the layout has a size. Each way into generation (style click, new intent, face dialog, error
 * retry) either goes through checkLimitAndGenerate for non-VIP users while autoGenerate is set, or
 * shows the loading state and calls requestGeneration directly. Results come back through
 * view-model LiveData into onStyleResult or onStyleError, and each success is cached per style so
 * selecting that style again shows it without a new request. paramsOrigin, paramsResult,
 * currentStyle, selectedIndex, autoGenerate and three Disposables (progress, timeout, polling) are
 * shared by most methods, and onDestroy disposes the Disposables.
 */
package com.ai.photoart.fx.ui.photo;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.App;
import com.ai.photoart.fx.AppPrefs;
import com.ai.photoart.fx.ConditionalLabels;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.AiRepairConfig;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoStyleGenerateBinding;
import com.ai.photoart.fx.databinding.ItemFaceChangeBinding;
import com.ai.photoart.fx.repository.GenerateHistoryRepository;
import com.ai.photoart.fx.repository.RemoteConfigRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.LimitCustomSwapDialogFragment;
import com.ai.photoart.fx.ui.dialog.LimitRewardAdDialogFragment;
import com.ai.photoart.fx.ui.dialog.RegenerateAvatarDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.dialog.SelectFaceDialogFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ArtiStyleSelItemDecoration;
import com.ai.photoart.fx.ui.photo.adapter.ResultStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.VideoZoomActivity;
import com.ai.photoart.fx.ui.photo.viewmodel.PhotoStyleViewModel;
import com.ai.photoart.fx.ui.tools.PhotoToolGenerateDialogFragment;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.google.android.material.tabs.TabLayout;
import com.vellaria.ad.manager.NativeAdManager;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.ai.photoart.fx.common.utils.EventTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Implements the video view's progress callback so that onProgress can mirror playback on the seek
 * bar and the time label.
 */
public class PhotoStyleGenerateActivity extends BaseActivity implements ExoPlayerVideoView.ProgressListener {

    /**
     * 日志TAG
     */
    private static final String TAG = StringFogHelper.decode("", "");
    /**
     * Bundle keys used both for the launch intent and for onSaveInstanceState; onCreate reads
     * paramsOrigin from the intent on a fresh start and reads both keys from the saved bundle
     * after recreation.
     */
    private static final String EXTRA_PARAMS_ORIGIN = StringFogHelper.decode("", "") + 5;
    private static final String EXTRA_PARAMS_RESULT = StringFogHelper.decode("", "") + 6;

    /**
     * 人脸图片路径
     */
    public static final String EXTRA_FACE_PATH = StringFogHelper.decode("", "") + 1;

    /**
     * 身体图片路径
     */
    public static final String EXTRA_BODY_PATH = StringFogHelper.decode("", "") + 2;

    /**
     * 保存页请求码
     */
    private static final int REQUEST_SAVE = 101;

    /**
     * View binding inflated in onCreate; several callbacks check it for null because LiveData and
     * Rx callbacks can arrive late.
     */
    private ActivityPhotoStyleGenerateBinding binding;
    private RewardAdViewModel rewardAdViewModel;
    private PhotoStyleViewModel photoStyleViewModel;
    private AdLoadingDialogFragment adLoadingDialog;

    /**
     * Photos currently used as input. The first entry's path is what custom uploads and
     * single-image requests send. It is replaced when the user picks new photos or faces.
     */
    private List<PhotoBean> photoBeanList;
    /**
     * Style and photos for the current or pending request. Most methods dereference it without a
     * null check, so onCreate finishes the activity before any of them can run when it is missing
     * or has no photos.
     */
    private PhotoStyleParamsOrigin paramsOrigin;
    /**
     * Null while the current selection has no finished result; non-null means the result views can
     * be shown, saved or zoomed.
     */
    PhotoStyleParamsResult paramsResult;
    // 最近生成结果的效果
    private PhotoStyle currentStyle;
    // 列表卡片宽度
    private int cardWidth;

    //进度条动画
    private ValueAnimator progressAnimator;
    private Disposable progressDisposable;

    /**
     * Created in setupResultList; showLoadingState, showCompletedState and the error paths call
     * it, so generation must not start before that setup.
     */
    private ResultStylesAdapter resultAdapter;
    /**
     * tabTitles and styleGroups are parallel lists built by loadBusinessTabs, and allStyles is
     * built as their concatenation in the same order; tabIndexOfPosition and firstPositionOfTab
     * rely on that order to map adapter positions to tabs.
     */
    private ArrayList<String> tabTitles;
    private ArrayList<ArrayList<PhotoStyle>> styleGroups;
    private ArrayList<PhotoStyle> allStyles;
    /**
     * Set in loadBusinessTabs. Branches compare it against suffixed constants: categories suffixed
     * 3 and 4 show video results, 2 and 4 pick faces through SelectFaceDialogFragment, and 1, 5,
     * 10 or 3 open the photo picker.
     */
    private String businessCategory;
    /**
     * Reset before each new request and sent with the success and failure analytics events so they
     * can be matched.
     */
    private String requestId;
    // 等待人脸选择结果的dialog
    private SelectFaceDialogFragment pendingFaceDialog;

    // 自动开启生成
    private boolean autoGenerate = true;

    /**
     * timeoutDisposable shows the cancel button after 10 seconds; pollDisposable alternates the
     * loading images. Both are disposed before being replaced, so only one of each runs.
     */
    private Disposable timeoutDisposable;
    private Disposable pollDisposable;

    // 已经生成过的效果
    private final HashMap<PhotoStyle, PhotoStyleParamsOrigin> originCache = new HashMap<>();
    private final HashMap<PhotoStyle, PhotoStyleParamsResult> resultCache = new HashMap<>();

    // 选中的效果在列表中的索引
    private int selectedIndex = -1;

    // 是否自定义分类
    private boolean isCustomBusiness = false;
    // 是否包含引导区域
    private boolean hasGuide = false;


    /**
     * Runs on an IO thread from showCompletedState. The result file is copied into the cache first
     * and the history record stores the copy's path; when the copy returns an empty path, nothing
     * is inserted.
     */
    private void saveHistory() {
        String path = MediaStorage.copyToCache(paramsResult.getPhotoPath());
        if (TextUtils.isEmpty(path)) {
            return;
        }
        GenerateHistoryModel historyModel = new GenerateHistoryModel(System.currentTimeMillis(), path,
                paramsResult.getPhotoStyle().getBusinessType(),
                paramsResult.getPhotoStyle().getStyleId(),
                paramsResult.getPhotoStyle().getGenderSimple(),
                paramsResult.getPhotoStyle().getSkinToneSimple());
        GenerateHistoryRepository.getInstance().insert(historyModel);
    }

    /**
     * Called once through post after layout. When a result was restored from saved state, it is
     * shown again as a cached result, which skips daily counting and history. Otherwise a fresh
     * request starts.
     */
    private void retryGenerate() {
        if (paramsOrigin != null && paramsResult != null) {
            // 已有结果，直接展示
            showOriginalImage();
            showOriginalPreview();
            showResultImage();
            showCompletedState(true);
            return;
        }
        showOriginalImage();
        showOriginalPreview();
        requestId = StringFogHelper.decode("", "");
        // Non-VIP users with autoGenerate set go through the limit check and reward ad. In guide
        // mode bindViewModels has turned autoGenerate off and marked the reward earned, so the
        // first request starts directly.
        if (autoGenerate && !SettingsManager.isVip(this)) {
            // 没有获取到激励，且非vip需要观看视频
            checkLimitAndGenerate();
        } else {
            // vip用户，或者之前获取到激励
            showLoadingState();
            // showLoadingState runs first because it resets the bar to 0 and hides the bottom
            // loading row; the timer, animation and polling then start on that clean state.
            requestGeneration();
            startProgressTimer();
            binding.lyBottomLoading.setVisibility(View.VISIBLE);
            startProgressAnimation();
            startPolling();
        }
    }

    /**
     * 取消激励获取
     */
    private void cancelGenerate() {
        // 取消激励
        rewardAdViewModel.cancelRewarded();
    }

    /**
     * Receives ticks 0, 1, 2… every 1.1 s. Even ticks show the style preview, and odd ticks show
     * the user's photo at index tick/2. With two photos, ticks 1, 3 and 5 show photos 0, 1 and 0,
     * because showRotatingPreview wraps the index.
     */
    private void onPollTick(Long aLong) throws Exception {
        if (aLong % 2 == 0) {
            showPreviewImage();
        } else {
            showRotatingPreview((int) (aLong / 2));
        }
    }

    private static void onPollError(Throwable throwable) throws Exception {
        //ignore
    }

    private static void onPollComplete() throws Exception {
        //ignore
    }


    /**
     * Starts the ad and the loading visuals but sends no request itself. The request is sent later
     * by showResultState, which is reached when the reward view model's proceed LiveData emits
     * true and a reward is earned or the user is VIP.
     */
    private void startGenerateFromAd() {
        showLoadingState();
        // 开启广告，开启生成
        rewardAdViewModel.showAd(this);
        startProgressTimer();
        startProgressAnimation();
        startPolling();
    }

    /**
     * Used when the limit dialog reports that the quota was refilled. It shows the loading visuals
     * and the bottom loading row without playing an ad. This method sends no request; the request
     * comes from showResultState when its conditions hold.
     */
    private void startGenerateSkipAd() {
        showLoadingState();
        // 直接开启生成
        startProgressTimer();
        binding.lyBottomLoading.setVisibility(View.VISIBLE);
        startProgressAnimation();
        startPolling();
    }

    /**
     * Taps the cancel button in code, which runs onRetryClick: the last cached result is shown
     * again, or the screen closes when nothing is cached.
     */
    private void clickPurchaseFallback() {
        try {
            binding.btnCancel.performClick();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Must run after loadBusinessTabs because it reads hasGuide, and before any generation path
     * because it creates both view models those paths call.
     */
    private void bindViewModels() {
        // 绑定剩余次数变化
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::onRemainingCountChanged);

        // Debug-only step buttons write 1 to 4 into the static App.launchCount, and updateTabAlpha
        // highlights the matching button.
        if (AppPrefs.isCodeValid() && AppPrefs.isDebugEnabled(this)) {
            binding.lyStepTest.setVisibility(View.VISIBLE);
            updateTabAlpha();
            binding.btnStep1.setOnClickListener(this::onPhotoTabClick);
            binding.btnStep2.setOnClickListener(this::onVideoTabClick);
            binding.btnStep3.setOnClickListener(this::onAvatarTabClick);
            binding.btnStep4.setOnClickListener(this::onOtherTabClick);
        } else {
            binding.lyStepTest.setVisibility(View.GONE);
        }

        // 创建激励广告ViewModel
        rewardAdViewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
        rewardAdViewModel.setEntrance(StringFogHelper.decode("", ""));

        // 创建业务ViewModel
        photoStyleViewModel = new ViewModelProvider(this).get(PhotoStyleViewModel.class);

        // 监听效果执行结果
        photoStyleViewModel.getResultLiveData().observe(this, this::onStyleResult);
        photoStyleViewModel.getErrorLiveData().observe(this, this::onStyleError);

        // 激励广告数据监听
        rewardAdViewModel.getCountdownLive().observe(this, this::onCountdownChanged);
        rewardAdViewModel.getProceedLive().observe(this, this::onLoadingChanged);
        rewardAdViewModel.getWaitingLive().observe(this, this::onAdLoadingChanged);
        rewardAdViewModel.getRewardEarnedLive().observe(this, this::onRewardStateChanged);
        rewardAdViewModel.getFinishedLive().observe(this, this::onAdLoadedChanged);

        // In guide mode the first generation must not wait for an ad. Turning autoGenerate off and
        // marking the reward as earned makes the start paths call requestGeneration directly and
        // lets showCompletedState accept the result.
        if (hasGuide) {
            // 有引导区域，默认不启动生成
            autoGenerate = false;
            rewardAdViewModel.setEarnedReward(true);
        }
    }

    /**
     * Fires once, 10 seconds after startProgressTimer, and shows the button that gives up and
     * restores the previous result.
     */
    private void onTimeoutTick(Long aLong) throws Exception {
        binding.btnCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Works out which adapter position counts as selected from the visible children and selects
     * the matching tab. If the last child is the last item, that item wins. Otherwise the second
     * visible child (the third in custom mode) is checked: when its position equals that child
     * index, the list is near the start, so offset 0 picks position 0, a guide offset under half a
     * card picks the previous one, and anything else picks that index. Otherwise that child's
     * adapter position is used.
     */
    private void updateSelectedTabByScroll() {
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }
        int minIndex;
        int childCount = binding.recyclerView.getChildCount();
        if (childCount <= 1) {
            return;
        }
        View lastView = binding.recyclerView.getChildAt(childCount - 1);
        int lastIndex = binding.recyclerView.getChildAdapterPosition(lastView);
        if (lastIndex == allStyles.size() - 1) {
            // 滑动到最后一个，选中最后一个
            minIndex = lastIndex;
        } else {
            // 自定义分类时取第3个子view，否则取第2个
            int firstIndex = isCustomBusiness ? 2 : 1;
            View firstView = binding.recyclerView.getChildAt(firstIndex);
            int firstVisibleIndex = binding.recyclerView.getChildAdapterPosition(firstView);
            if (firstVisibleIndex == firstIndex) {
                // 当前偏移量==0，选中第一个
                if (binding.recyclerView.computeHorizontalScrollOffset() == 0) {
                    minIndex = 0;
                } else if (hasGuide && binding.recyclerView.computeHorizontalScrollOffset() < computeCardWidth() / 2f) {
                    // 引导区域偏移量小，选中前一个
                    minIndex = firstIndex - 1;
                } else {
                    minIndex = firstIndex;
                }
            } else {
                minIndex = firstVisibleIndex;
            }
        }
        String tag = TAG;
        LogUtils.logVerboseWithTag(tag, StringFogHelper.decode("", "")
                + minIndex + StringFogHelper.decode("", "")
                + selectedIndex);
        // getChildAdapterPosition returns -1 when a child has no adapter position; an unchanged
        // selection needs no tab update either.
        if (minIndex == -1 || minIndex == selectedIndex) {
            return;
        }
        // selectedIndex is stored before selectTab, so onTabSelected finds the selection already
        // inside the new tab and does not scroll the list back.
        selectedIndex = minIndex;
        int tabIndex = tabIndexOfPosition(selectedIndex);
        if (tabIndex != -1
                && binding.tabLayout.getSelectedTabPosition() != tabIndex) {
            LogUtils.logVerboseWithTag(tag, StringFogHelper.decode("", "") + tabIndex);
            // 选中
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabIndex));
        }
    }

    private static void onTimeoutError(Throwable throwable) throws Exception {
        //ignore
    }

    /**
     * Adds up the sizes of the groups before the tab. With group sizes [2, 5, 3], tab 2 starts at
     * 2 + 5 = 7. A null list or an out-of-range index returns -1.
     */
    private int firstPositionOfTab(int tabIndex) {
        if (styleGroups == null || tabIndex < 0 || tabIndex >= styleGroups.size()) {
            return -1;
        }
        int firstIndex = 0;
        for (int i = 0; i < tabIndex; i++) {
            firstIndex += styleGroups.get(i).size();
        }
        return firstIndex;
    }

    /**
     * Ticks every 100 ms, so the bar moves from 0 to 39 over about 4 seconds. At tick 40 it hands
     * over to a ValueAnimator that starts at 40; that call disposes this interval.
     */
    private void onProgressTick(Long aLong) throws Exception {
        if (aLong >= 40) {
            startProgressAnimation(false);
            if (aLong == 50) {
                binding.tvLoading.setText(R.string.photo_loading_tips2);
            }
        } else {
            binding.pbLoading.setProgress(aLong.intValue());
        }
    }

    /**
     * Computed once and cached. Four whole cards plus a quarter card fit across the screen after
     * margins and gaps. On a 1080 px screen where 1 dp is 3 px: (1080 − 36 − 12 − 12·2·4) / 4.25 =
     * 936 / 4.25 ≈ 220 px, which is above the 64 dp (192 px) minimum.
     */
    private int computeCardWidth() {
        if (cardWidth == 0) {
            float screenWidth = DeviceUtils.getScreenWidth(this);
            float spaceMargin = DeviceUtils.dpToPx(this, 12);
            float spaceGap = DeviceUtils.dpToPx(this, 4);
            float cardCount = 4.25f;
            cardWidth = (int) ((screenWidth - spaceMargin - spaceGap - spaceGap * 2 * (int) cardCount) / cardCount);
            // 最小64dp
            int minWidth = DeviceUtils.dpToPx(this, 64);
            if (cardWidth < minWidth) {
                cardWidth = minWidth;
            }
        }
        return cardWidth;
    }

    /**
     * If the tick stream fails or ends, the bar runs the full 0–100 animation instead.
     */
    private void onProgressError(Throwable throwable) throws Exception {
        startProgressAnimation(true);
    }

    /**
     * Finds the first tab whose running total of sizes is greater than the position. With sizes
     * [2, 5, 3], position 6 gives totals 2 and then 7, so tab 1. Positions of 10 or more, and a
     * null list, give -1.
     */
    private int tabIndexOfPosition(int position) {
        if (styleGroups == null) {
            return -1;
        }
        int cursor = 0;
        for (int i = 0; i < styleGroups.size(); i++) {
            cursor += styleGroups.get(i).size();
            if (cursor > position) {
                return i;
            }
        }
        return -1;
    }

    private void onProgressComplete() throws Exception {
        startProgressAnimation(true);
    }

    //================剩余次数变化（试用/广告/购买）===================

    private void onRemainingCountChanged(Integer reminingCount) {
        // 剩余次数为0时显示购买入口
        binding.btnBoost.setVisibility(reminingCount != 0 ? View.GONE : View.VISIBLE);
        if (reminingCount != 0) {
            // 隐藏广告框
            dismissAdDialog();
            showResultState();
            if (resultAdapter != null) {
                resultAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The four debug buttons only record their step in App.launchCount and refresh the highlight.
     */
    private void onPhotoTabClick(View view) {
        App.launchCount = 1;
        updateTabAlpha();
    }

    //================业务状态变化===================

    /**
     * 显示加载中
     */
    private void showLoadingState() {
        binding.lyPreview.setVisibility(View.INVISIBLE);
        binding.lyBlur.setVisibility(View.VISIBLE);
        binding.lyTitle.setVisibility(View.INVISIBLE);
        binding.lyOrigin.setVisibility(View.INVISIBLE);
        binding.lyResult.setVisibility(View.INVISIBLE);
        // 视频暂停
        binding.resultVideo.pausePlayback();
        binding.lyBottomLoading.setVisibility(View.INVISIBLE);
        binding.lyLoading.setVisibility(View.VISIBLE);
        // 重置进度
        binding.pbLoading.setProgress(0);
        binding.tvLoading.setText(R.string.photo_loading_tips1);
        binding.lyUnlock.setVisibility(View.INVISIBLE);
        binding.btnSave.setVisibility(View.INVISIBLE);
        binding.lyButton.setVisibility(View.INVISIBLE);
        binding.lyStyleList.setVisibility(View.VISIBLE);
        binding.lyBottomMask.setVisibility(View.VISIBLE);
        binding.lyResultPanel.setVisibility(View.INVISIBLE);
        // 更新列表状态
        updateAdapterState(paramsOrigin.getPhotoStyle(), true, false);
    }

    /**
     * Only a true value matters; a false or null emission leaves autoGenerate unchanged.
     */
    private void onRewardStateChanged(Boolean aBoolean) {
        if (aBoolean != null && aBoolean) {
            autoGenerate = true;
        }
    }

    /**
     * 展示完成状态
     */
    private void showCompletedState(boolean isFromCache) {
        if (isFromCache
                || rewardAdViewModel.isEarnedReward()
                || SettingsManager.isVip(this)) {
            if (!isFromCache) {
                if (!SettingsManager.isVip(this) && rewardAdViewModel.isEarnedReward()) {
                    if (paramsResult.getPhotoStyle() instanceof CustomStyle) {
                        SettingsManager.incrementDailyCount(this);
                    } else {
                        SettingsManager.incrementDailyCount2(this);
                    }
                }
                // 保存生成记录
                ThreadUtils.runOnIoThread(this::saveHistory);
            }
            // 重置广告激励
            rewardAdViewModel.setEarnedReward(false);
            // 关闭后继续自动开启生成
            autoGenerate = true;
            binding.lyPreview.setVisibility(View.INVISIBLE);
            binding.lyBlur.setVisibility(View.INVISIBLE);
            binding.lyTitle.setVisibility(View.VISIBLE);
            // 隐藏原图预览
            binding.lyOrigin.setVisibility(View.INVISIBLE);
            binding.lyResult.setVisibility(View.VISIBLE);
            // 视频继续
            binding.resultVideo.play();
            binding.lyBottomLoading.setVisibility(View.INVISIBLE);
            binding.lyLoading.setVisibility(View.INVISIBLE);
            binding.lyUnlock.setVisibility(View.INVISIBLE);
            binding.lyButton.setVisibility(View.VISIBLE);
            binding.lyStyleList.setVisibility(View.VISIBLE);
            binding.lyBottomMask.setVisibility(View.INVISIBLE);
            binding.btnSave.setVisibility(View.VISIBLE);
            binding.lyResultPanel.setVisibility(View.VISIBLE);
            // 显示工具入口
            boolean canRedraw = (StringFogHelper.decode("", "") + 5).equals(businessCategory);
            binding.btnRedraw.setVisibility(canRedraw ? View.VISIBLE : View.GONE);
            boolean aiRepair = (!StringFogHelper.decode("", "").equals(paramsResult.getPhotoStyle().getBusinessType())
                    && !StringFogHelper.decode("", "").equals(paramsResult.getPhotoStyle().getBusinessType()));
            binding.btnAiRepair.setVisibility(aiRepair ? View.VISIBLE : View.GONE);
            binding.lyResultAction.setVisibility(
                    (canRedraw || aiRepair)
                            ? View.VISIBLE : View.GONE);
            // 关闭轮询
            cancelPolling();
        }
        // Runs whether or not the result was shown, so the list item always leaves its loading
        // state and the 10-second timer cannot fire afterwards.
        updateAdapterState(paramsOrigin.getPhotoStyle(), false, true);
        // 关闭超时检测
        cancelTimeout();
    }

    /**
     * When the reward ad flow finishes, the reward panel goes back to its default buttons, the
     * list becomes usable again and the current item's loading mark is cleared. If the unlock
     * countdown was on screen, the cancel button is shown straight away instead of waiting for the
     * timer.
     */
    private void onAdLoadedChanged(Boolean aBoolean) {
        if (aBoolean != null && aBoolean) {
            if (binding.lyRewardInters.getVisibility() == View.VISIBLE) {
                cancelTimeout();
                binding.btnCancel.setVisibility(View.VISIBLE);
            }
            // 隐藏广告框
            dismissAdDialog();
            binding.lyRewardInters.setVisibility(View.INVISIBLE);
            binding.btnRewardCancel.setVisibility(View.INVISIBLE);
            binding.btnReward.setVisibility(View.VISIBLE);
            // 显示列表区域
            binding.lyStyleList.setVisibility(View.VISIBLE);
            binding.lyBottomMask.setVisibility(View.INVISIBLE);
            // 更新列表状态
            updateAdapterState(paramsOrigin.getPhotoStyle(), false, false);
        }
    }

    /**
     * Derives businessCategory from the incoming style's business type: one type maps to the
     * custom category, the type suffixed 301 maps to category 1 and loads guide styles, and any
     * other type is looked up in PhotoStyleCache. It then builds the tabs: the custom tab first,
     * the guide tab next, then for each business in the category one tab of loose styles plus one
     * tab per style group. Groups left empty after removing guide styles are skipped.
     */
    private void loadBusinessTabs() {
        // 引导数据
        ArrayList<PhotoStyle> guideImageList = new ArrayList<>();
        if (paramsOrigin != null && paramsOrigin.getPhotoStyle() != null) {
            String businessType = paramsOrigin.getPhotoStyle().getBusinessType();
            if (StringFogHelper.decode("", "").equals(businessType)) {
                businessCategory = StringFogHelper.decode("", "");
            } else if ((StringFogHelper.decode("", "") + 301).equals(businessType)) {
                businessCategory = StringFogHelper.decode("", "") + 1;
                guideImageList.addAll(PhotoStyleCache.getInstance().getPhotoStyles(StringFogHelper.decode("", "") + 301, null));
            } else {
                // 其他使用本地业务的分类
                PhotoStyleBusiness business = PhotoStyleCache.getInstance().findBusiness(businessType);
                if (business != null) {
                    businessCategory = business.getBusinessCategory();
                }
            }
        }
        isCustomBusiness = StringFogHelper.decode("", "").equals(businessCategory);
        hasGuide = !guideImageList.isEmpty();
        tabTitles = new ArrayList<>();
        styleGroups = new ArrayList<>();
        allStyles = new ArrayList<>();
        if (isCustomBusiness) {
            // 自定义tab
            ArrayList<PhotoStyle> customStyles = new ArrayList<>();
            // The upload entry is always first in the custom tab, so custom mode always has this
            // tab; the incoming custom style follows at position 1.
            customStyles.add(CustomStyle.uploadView());
            if (paramsOrigin.getPhotoStyle() instanceof CustomStyle) {
                customStyles.add(paramsOrigin.getPhotoStyle());
            }
            if (!customStyles.isEmpty()) {
                tabTitles.add(getString(R.string.custom));
                styleGroups.add(customStyles);
                allStyles.addAll(customStyles);
            }
        }
        // 引导在自定义Tab后面
        if (hasGuide) {
            // 默认选中第1个
            paramsOrigin.setPhotoStyle(guideImageList.get(0));
            // 引导
            tabTitles.add(getString(R.string.guide));
            styleGroups.add(guideImageList);
            allStyles.addAll(guideImageList);
        }

        // The user's main facial feature filters both the businesses and their styles.
        FacialFeature facialFeature = SettingsManager.getMainFeature(this);
        List<PhotoStyleBusiness> businessList = new ArrayList<>();
        for (PhotoStyleBusiness business : PhotoStyleCache.getInstance().getBusinesses(facialFeature)) {
            if (!Objects.equals(businessCategory, business.getBusinessCategory())) {
                // 过滤非本类业务
                continue;
            }
            businessList.add(business);
        }

        // 分tab
        for (PhotoStyleBusiness business : businessList) {
            List<PhotoStyle> displayStyleList = new ArrayList<>();
            List<PhotoStyleGroup> displayStyleGroupList = new ArrayList<>();
            for (DisplayableStyle displayableStyle : PhotoStyleCache.getInstance().getStyles(business.getBusinessType(), facialFeature)) {
                if (displayableStyle instanceof PhotoStyle) {
                    displayStyleList.add((PhotoStyle) displayableStyle);
                } else if (displayableStyle instanceof PhotoStyleGroup) {
                    displayStyleGroupList.add((PhotoStyleGroup) displayableStyle);
                }
            }
            // 去掉引导中已有的效果
            displayStyleList.removeAll(guideImageList);
            if (!displayStyleList.isEmpty()) {
                // 标题
                tabTitles.add(BusinessTypeHelper.getTitleText(this, business.getBusinessType()));
                // 该类图片
                styleGroups.add(new ArrayList<>(displayStyleList));
                // 全量效果列表
                allStyles.addAll(displayStyleList);
            }
            for (PhotoStyleGroup styleGroup : displayStyleGroupList) {
                if (styleGroup.getChildList() == null) {
                    continue;
                }
                List<PhotoStyle> childStyleList = new ArrayList<>(styleGroup.getChildList());
                childStyleList.removeAll(guideImageList);
                if (!childStyleList.isEmpty()) {
                    // 标题
                    tabTitles.add(styleGroup.getTitleText());
                    // 该类图片
                    styleGroups.add(new ArrayList<>(childStyleList));
                    // 全量效果列表
                    allStyles.addAll(childStyleList);
                }
            }
        }
    }

    /**
     * The listener is registered before the tabs are added, so any selection that addTab makes is
     * delivered to it as well.
     */
    private void setupTabs() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Compares tabs by identity across all tabs; -1 if the tab is not in the layout.
            private int indexOfTab(TabLayout.Tab tab) {
                int index = -1;
                for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                    if (binding.tabLayout.getTabAt(i) == tab) {
                        index = i;
                    }
                }
                return index;
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                }
                int position = firstPositionOfTab(indexOfTab(tab));
                if (position != -1) {
                    scrollToPosition(position);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                    customView.findViewById(R.id.view_dot).setVisibility(View.GONE);
                }
                int tabIndex = indexOfTab(tab);
                ArrayList<PhotoStyle> tabStyles;
                if (tabIndex >= 0 && tabIndex < styleGroups.size()) {
                    tabStyles = styleGroups.get(tabIndex);
                } else {
                    tabStyles = null;
                }
                if (tabStyles == null || tabStyles.isEmpty()) {
                    return;
                }
                String businessType = tabStyles.get(0).getBusinessType();
                // 标记已查看，去掉红点
                if (BusinessTypeHelper.isNewBusiness(businessType)
                        && !SettingsManager.isBusinessFlagSet(PhotoStyleGenerateActivity.this, businessType)) {
                    SettingsManager.getInstance().markBusinessFlag(PhotoStyleGenerateActivity.this, businessType);
                }
                // 当前选中项不在该tab时，滚动到该tab第一个
                if (selectedIndex < 0
                        || selectedIndex >= allStyles.size()
                        || !tabStyles.contains(allStyles.get(selectedIndex))) {
                    int position = firstPositionOfTab(tabIndex);
                    if (position != -1) {
                        scrollToPosition(position);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(View.VISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(View.INVISIBLE);
                }
            }
        });
        // Builds one custom tab view per non-empty group, titled from tabTitles at the same index;
        // the dot shows for new businesses the user has not opened, judged from the group's first
        // style.
        for (int i = 0; i < styleGroups.size(); i++) {
            ArrayList<PhotoStyle> styleGroup = styleGroups.get(i);
            if (styleGroup == null || styleGroup.isEmpty()) {
                continue;
            }
            String businessType = styleGroup.get(0).getBusinessType();
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setCustomView(R.layout.tab_title_result_business);
            View customView = tab.getCustomView();
            if (customView != null) {
                String title = tabTitles.get(i);
                ((TextView) customView.findViewById(R.id.tv_title_normal)).setText(title);
                ((TextView) customView.findViewById(R.id.tv_title_selected)).setText(title);
                customView.findViewById(R.id.view_dot).setVisibility(
                        BusinessTypeHelper.isNewBusiness(businessType)
                                && !SettingsManager.isBusinessFlagSet(this, businessType)
                                ? View.VISIBLE : View.GONE);
            }
            binding.tabLayout.addTab(tab);
        }
    }

    private void onVideoTabClick(View view) {
        App.launchCount = 2;
        updateTabAlpha();
    }

    /**
     * 滚动列表到指定位置
     *
     * @param position 当前列表中信息位置
     */
    private void scrollToPosition(int position) {
        // Scrolls so the item lands a fixed distance from the left edge. In custom mode the
        // distance leaves room for the fixed upload button: with 220 px cards and 48 px spacing,
        // positions above 1 use 220·4/3 + 48 = 341 px and the others 268 px. Otherwise it is a
        // third of a card, 73 px.
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }
        LogUtils.logVerboseWithTag(TAG, StringFogHelper.decode("", "") + position);
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        int scrollToX;
        if (isCustomBusiness) {
            int space = DeviceUtils.dpToPx(this, 16);
            if (position > 1) {
                scrollToX = computeCardWidth() * 4 / 3 + space;
            } else {
                scrollToX = computeCardWidth() + space;
            }
        } else {
            scrollToX = computeCardWidth() / 3;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, scrollToX);
            // For the first few positions in custom mode the scroll callbacks are not enough, so
            // the tab selection is updated by a posted call after layout.
            if (isCustomBusiness && position <= 2) {
                // 前几个位置滚动回调不一致，手动更新选中tab
                binding.recyclerView.post(this::updateSelectedTabByScroll);
            }
        }
    }

    private void onAvatarTabClick(View view) {
        App.launchCount = 3;
        updateTabAlpha();
    }

    /**
     * Finds the current style by equals; nothing happens when the style is not in the list, for
     * example after it was removed.
     */
    private void scrollToCurrentStyle() {
        if (allStyles == null || paramsOrigin == null) {
            return;
        }
        int position = allStyles.indexOf(paramsOrigin.getPhotoStyle());
        // 滚动
        if (position != -1) {
            scrollToPosition(position);
        }
    }

    private void onOtherTabClick(View view) {
        App.launchCount = 4;
        updateTabAlpha();
    }

    /**
     * 显示错误状态
     */
    private void showErrorState() {
        binding.lyBottomLoading.setVisibility(View.INVISIBLE);
        binding.lyLoading.setVisibility(View.INVISIBLE);
        binding.lyUnlock.setVisibility(View.VISIBLE);
        // 倒计时文案
        binding.tvRewardInters.setText(StringFogHelper.decode("", ""));
        binding.lyRewardInters.setVisibility(View.VISIBLE);
        binding.btnRewardCancel.setVisibility(View.VISIBLE);
        binding.btnReward.setVisibility(View.INVISIBLE);
        cancelTimeout();
        // 隐藏按钮
        binding.btnCancel.setVisibility(View.INVISIBLE);
    }

    /**
     * On success the origin and result are cached under the style, which also becomes
     * currentStyle, and the result is drawn. In the first group holding that style, unless it is
     * the guide group, styles whose gender lists share no gender with the generated style are
     * removed. Example: with result genders [female], a style [male] is removed, while [male,
     * female] and styles with no gender list stay. A null result is treated as an unknown error.
     */
    private void onStyleResult(Pair<PhotoStyle, PhotoStyleParamsResult> pair) {
        if (pair.second != null) {
            // 存在结果数据
            paramsResult = pair.second;
            // 成功
            AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                    new Pair<>(StringFogHelper.decode("", ""), pair.first.getBusinessType()),
                    new Pair<>(StringFogHelper.decode("", ""), pair.first.getStyleId()),
                    new Pair<>(StringFogHelper.decode("", ""), requestId));
            if (pair.first instanceof CustomStyle) {
                AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""),
                        StringFogHelper.decode("", ""), requestId);
            }
            originCache.put(pair.first, paramsOrigin);
            resultCache.put(pair.first, paramsResult);
            currentStyle = pair.first;
            // 更新结果view
            showResultImage();
            // 按性别过滤列表中不匹配的条目
            for (int i = 0; i < styleGroups.size(); i++) {
                ArrayList<PhotoStyle> styleGroup = styleGroups.get(i);
                if (!styleGroup.contains(pair.first)) {
                    continue;
                }
                // The guide group sits at index 1 in custom mode, after the custom tab, and at 0
                // otherwise, matching the order loadBusinessTabs used.
                if (hasGuide && i == (isCustomBusiness ? 1 : 0)) {
                    // 引导模式下，不处理引导区域
                    break;
                }
                ArrayList<PhotoStyle> filterItems = new ArrayList<>();
                // 性别过滤
                List<String> filterGenderList = pair.first.getGenderList();
                if (filterGenderList != null && !filterGenderList.isEmpty()) {
                    for (PhotoStyle photoStyle : styleGroup) {
                        List<String> styleGenderList = photoStyle.getGenderList();
                        if (styleGenderList == null || styleGenderList.isEmpty()) {
                            continue;
                        }
                        boolean contains = false;
                        for (String gender : filterGenderList) {
                            if (styleGenderList.contains(gender)) {
                                contains = true;
                                break;
                            }
                        }
                        if (!contains) {
                            filterItems.add(photoStyle);
                        }
                    }
                }
                if (!filterItems.isEmpty()) {
                    LogUtils.logVerboseWithTag(TAG, StringFogHelper.decode("", "") + filterGenderList);
                    styleGroup.removeAll(filterItems);
                    allStyles.removeAll(filterItems);
                    // The list changed size, so it is resubmitted and the list is scrolled back to
                    // the current style after the next layout.
                    resultAdapter.submitList(allStyles);
                    binding.recyclerView.post(this::scrollToCurrentStyle);
                }
                break;
            }
            // 合法结果数据
            showCompletedState(false);
        } else {
            paramsResult = null;
            // 失败
            AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                    new Pair<>(StringFogHelper.decode("", ""), paramsOrigin.getPhotoStyle().getBusinessType()),
                    new Pair<>(StringFogHelper.decode("", ""), paramsOrigin.getPhotoStyle().getStyleId()),
                    new Pair<>(StringFogHelper.decode("", ""), requestId));
            // 未知异常
            handleGenerateError(ErrorCode.UNKNOWN);
        }
    }

    /**
     * Confirming discard cancels the running request before closing the screen.
     */
    private void showExitDialog() {
        CommonDialogFragment.showDiscardDialog(getSupportFragmentManager(), new CommonDialogFragment.CommonDialogCallback() {
            @Override
            public void onOther() {
                photoStyleViewModel.cancelRequest();
                finish();
            }
        });
    }

    /**
     * Records the failure for the current style and passes the error code on to the shared error
     * handling.
     */
    private void onStyleError(Pair<PhotoStyle, ErrorCode> pair) {
        paramsResult = null;
        // 失败
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), paramsOrigin.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), paramsOrigin.getPhotoStyle().getStyleId()),
                new Pair<>(StringFogHelper.decode("", ""), requestId));
        // 错误信息
        handleGenerateError(pair.second);
    }

    /**
     * 显示错误弹窗
     *
     * @param errorCode 错误码
     */
    private void showErrorDialog(ErrorCode errorCode) {
        int title;
        int message;
        int btnOk;
        switch (errorCode) {
            case NO_FACE:
            case CARTOON_FACE:
            case UNCLEAR_FACE:
            case TARGET_NO_FACE:
                // 未检测到人脸
                title = R.string.error;
                message = R.string.no_face_detect;
                btnOk = R.string.retake;
                break;
            case MANY_FACE:
                // 检测到过多人脸
                title = R.string.error;
                message = R.string.face_oops_tip_more_faces;
                btnOk = R.string.retake;
                break;
            case POOR_RESOLUTION:
            case POOR_FILE_SIZE:
                // 分辨率、文件大小
                title = R.string.error;
                message = R.string.face_oops_tip_small_photo;
                btnOk = R.string.retake;
                break;
            case UNKNOWN:
            default:
                title = R.string.please_retry;
                message = SettingsManager.isVip(this) ? R.string.image_generate_retry_dialog : R.string.image_generate_retry_dialog_no_ad;
                btnOk = R.string.retry;
                break;
        }
        CommonDialogFragment.showCustomDialog(getSupportFragmentManager(),
                title, message, btnOk, new CommonDialogFragment.CommonDialogCallback() {
                    @Override
                    public void onConfirm() {
                        // If a reward was already earned for the failed attempt, autoGenerate
                        // turns off so the next attempt starts directly instead of going through
                        // the limit check again.
                        autoGenerate = !rewardAdViewModel.isEarnedReward();
                        // 目标图无人脸，删除该自定义效果
                        if (errorCode == ErrorCode.TARGET_NO_FACE) {
                            if (paramsOrigin != null && allStyles != null
                                    && paramsOrigin.getPhotoStyle() instanceof CustomStyle) {
                                allStyles.remove(paramsOrigin.getPhotoStyle());
                                resultAdapter.notifyDataSetChanged();
                                selectedIndex = -1;
                            }
                        }
                        PhotoStyleParamsOrigin origin = originCache.get(currentStyle);
                        PhotoStyleParamsResult result = resultCache.get(currentStyle);
                        if (origin == null || result == null) {
                            finish();
                            return;
                        }
                        paramsOrigin = origin;
                        paramsResult = result;
                        showOriginalImage();
                        showOriginalPreview();
                        showResultImage();
                        showCompletedState(true);
                        // 滚动到当前选中的样式
                        scrollToCurrentStyle();
                    }

                    @Override
                    public void onOther() {
                        autoGenerate = !rewardAdViewModel.isEarnedReward();
                        switch (errorCode) {
                            case NO_FACE:
                            case CARTOON_FACE:
                            case UNCLEAR_FACE:
                            case TARGET_NO_FACE:
                            case MANY_FACE:
                            case POOR_RESOLUTION:
                            case POOR_FILE_SIZE:
                                // 重新拍摄
                                binding.lyBottomLoading.setVisibility(View.INVISIBLE);
                                binding.lyLoading.setVisibility(View.INVISIBLE);
                                binding.lyStyleList.setVisibility(View.VISIBLE);
                                binding.lyBottomMask.setVisibility(View.INVISIBLE);
                                cancelTimeout();
                                binding.btnCancel.setVisibility(View.VISIBLE);
                                // For a target with no face, the user is sent to upload a new
                                // target using the first face photo, instead of the regular retake
                                // flow.
                                if (errorCode == ErrorCode.TARGET_NO_FACE) {
                                    if (paramsOrigin != null) {
                                        if (allStyles != null
                                                && paramsOrigin.getPhotoStyle() instanceof CustomStyle) {
                                            allStyles.remove(paramsOrigin.getPhotoStyle());
                                            resultAdapter.notifyDataSetChanged();
                                            selectedIndex = -1;
                                        }
                                        if (photoBeanList != null && !photoBeanList.isEmpty()) {
                                            //重新上传单个文件
                                            CustomSwapUploadActivity.startWithFacePath(PhotoStyleGenerateActivity.this, photoBeanList.get(0).getPhotoPath());
                                        }
                                    }
                                    return;
                                }
                                PhotoStyle photoStyle = paramsOrigin.getPhotoStyle();
                                String businessType = photoStyle.getBusinessType();
                                // The retake route depends on the category: photo picker with
                                // navigation type 801 or 803, or the face dialog for the face
                                // categories. The picker result comes back through onNewIntent.
                                if ((StringFogHelper.decode("", "") + 1).equals(businessCategory)
                                        || (StringFogHelper.decode("", "") + 5).equals(businessCategory)
                                        || (StringFogHelper.decode("", "") + 10).equals(businessCategory)) {
                                    PhotoSelectActivity.startWithStyle(PhotoStyleGenerateActivity.this, businessType, photoStyle, 801);
                                } else if ((StringFogHelper.decode("", "") + 2).equals(businessCategory)
                                        || (StringFogHelper.decode("", "") + 4).equals(businessCategory)) {
                                    SelectFaceDialogFragment.showSelectFaceDialog(getSupportFragmentManager(),
                                            photoStyle, new ArrayList<>(photoBeanList),
                                            true, faceSelectListener);
                                } else if ((StringFogHelper.decode("", "") + 3).equals(businessCategory)) {
                                    PhotoSelectActivity.startWithStyle(PhotoStyleGenerateActivity.this, businessType, photoStyle, 803);
                                }
                                break;
                            default:
                                // 重试
                                requestId = StringFogHelper.decode("", "");
                                if (autoGenerate && !SettingsManager.isVip(PhotoStyleGenerateActivity.this)) {
                                    // 没有获取到激励，且非vip需要观看视频
                                    checkLimitAndGenerate();
                                } else {
                                    // vip用户，或者之前获取到激励
                                    showLoadingState();
                                    requestGeneration();
                                    startProgressTimer();
                                    binding.lyBottomLoading.setVisibility(View.VISIBLE);
                                    startProgressAnimation();
                                    startPolling();
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Shows the remaining seconds as 5 minus the emitted count, so counts 0 to 5 display 5 down to
     * 0.
     */
    private void onCountdownChanged(Integer integer) {
        ActivityPhotoStyleGenerateBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        // 更新激励广告倒计时
        binding.tvRewardInters.setText(
                String.format(Locale.getDefault(),
                        StringFogHelper.decode("", ""),
                        5 - integer));
    }

    /**
     * 显示对比图
     */
    private void showCompareHint() {
        if (paramsResult == null) {
            return;
        }
        PhotoStyleBusiness business = PhotoStyleCache.getInstance().findBusiness(paramsResult.getPhotoStyle().getBusinessType());
        String compareType = business == null ? null : business.getCompareType();
        if (StringFogHelper.decode("", "").equals(compareType)) {
            binding.lyOrigin.setVisibility(View.VISIBLE);
            binding.ivOriginImg.setVisibility(View.VISIBLE);
        } else {
            binding.lyPreview.setVisibility(View.VISIBLE);
            binding.lyBlur.setVisibility(View.INVISIBLE);
        }
        // 隐藏结果图片预览
        binding.lyResult.setVisibility(View.INVISIBLE);
    }

    /**
     * True continues toward the result or starts the request; false shows the unlock panel; null
     * is ignored.
     */
    private void onLoadingChanged(Boolean aBoolean) {
        if (aBoolean != null) {
            if (aBoolean) {
                showResultState();
            } else {
                showErrorState();
            }
        }
    }

    /**
     * Closes any existing dialog first, so adLoadingDialog always refers to the single dialog on
     * screen.
     */
    private void showAdLoadingDialog() {
        dismissAdDialog();
        adLoadingDialog = AdLoadingDialogFragment.showWithCallback(getSupportFragmentManager(),
                this::cancelGenerate);
    }

    private void dismissAdDialog() {
        if (adLoadingDialog != null) {
            adLoadingDialog.dismissAllowingStateLoss();
            adLoadingDialog = null;
        }
    }

    private void onAdLoadingChanged(Boolean aBoolean) {
        if (aBoolean != null) {
            if (aBoolean) {
                showAdLoadingDialog();
            } else {
                dismissAdDialog();
            }
        }
    }

    /**
     * onFacesConfirmed replaces the input photos, clears the old result and starts generation.
     * onFaceRequested keeps the dialog and opens the picker with type 802 or 804, whose result
     * comes back through onNewIntent.
     */
    private final SelectFaceDialogFragment.FaceSelectCallback faceSelectListener = new SelectFaceDialogFragment.FaceSelectCallback() {

        @Override
        public void onFacesConfirmed(PhotoStyle photoStyle, ArrayList<PhotoBean> newBeanList) {
            // 选中照片
            photoBeanList = newBeanList;
            showFaceThumbnails();
            paramsOrigin = new PhotoStyleParamsOrigin(photoStyle, photoBeanList);
            // 清理旧结果
            paramsResult = null;
            showOriginalImage();
            showOriginalPreview();
            // 创建请求id
            requestId = StringFogHelper.decode("", "");
            if (autoGenerate && !SettingsManager.isVip(PhotoStyleGenerateActivity.this)) {
                // 没有获取到激励，且非vip需要观看视频
                checkLimitAndGenerate();
            } else {
                // vip用户，或者之前获取到激励
                showLoadingState();
                requestGeneration();
                startProgressTimer();
                binding.lyBottomLoading.setVisibility(View.VISIBLE);
                startProgressAnimation();
                startPolling();
            }
        }

        @Override
        public void onFaceRequested(PhotoStyle photoStyle, SelectFaceDialogFragment dialogFragment) {
            pendingFaceDialog = dialogFragment;
            if ((StringFogHelper.decode("", "") + 2).equals(businessCategory)) {
                PhotoSelectActivity.startWithStyle(PhotoStyleGenerateActivity.this, photoStyle.getBusinessType(), photoStyle, 802);
            } else if ((StringFogHelper.decode("", "") + 4).equals(businessCategory)) {
                PhotoSelectActivity.startWithStyle(PhotoStyleGenerateActivity.this, photoStyle.getBusinessType(), photoStyle, 804);
            }
        }
    };

    /**
     * Removes the thumbnails listed in the Flow's referenced ids, then adds a 40 dp thumbnail with
     * a new id for each current photo and registers those ids. Re-running it therefore replaces
     * the row instead of adding to it.
     */
    private void showFaceThumbnails() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (photoBeanList == null) {
            return;
        }
        // the faces shown before are replaced
        for (int id : binding.flow.getReferencedIds()) {
            binding.lyFace.removeView(binding.lyFace.findViewById(id));
        }
        int[] idList = new int[photoBeanList.size()];
        for (int i = 0; i < photoBeanList.size(); i++) {
            ItemFaceChangeBinding itemBinding = ItemFaceChangeBinding.inflate(getLayoutInflater());
            idList[i] = View.generateViewId();
            itemBinding.getRoot().setId(idList[i]);
            Glide.with(this)
                    .load(photoBeanList.get(i).getPhotoPath())
                    .placeholder(R.color.color_black_800)
                    .into(itemBinding.ivOrigin);
            int childWidth = DeviceUtils.dpToPx(this, 40);
            binding.lyFace.addView(itemBinding.getRoot(), childWidth, childWidth);
        }
        binding.flow.setReferencedIds(idList);
    }

    /**
     * 展示效果预览
     */
    private void showOriginalPreview() {
        String photoStyleResult = BusinessTypeHelper.getTitleText(this, paramsOrigin.getPhotoStyle().getBusinessType());
        if (TextUtils.isEmpty(photoStyleResult)) {
            photoStyleResult = getString(R.string.result);
        }
        binding.tvTitle.setText(photoStyleResult);
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // 按预览图比例计算尺寸(fitCenter)
        float ratio = paramsOrigin.getPhotoStyle().getPreviewPicRatio();
        float fixWidth = binding.lyContainer.getWidth();
        float fixHeight = binding.lyContainer.getHeight();
        if (fixWidth / fixHeight > ratio) {
            // 容器更宽，按高度调整
            fixWidth = fixHeight * ratio;
        } else {
            // 图片更宽，按宽度调整
            fixHeight = fixWidth / ratio;
        }
        int width = (int) fixWidth;
        int height = (int) fixHeight;
        ViewGroup.LayoutParams layoutParams = binding.ivPreviewImg.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        binding.ivPreviewImg.setLayoutParams(layoutParams);
        // 清晰预览
        String previewPath = paramsOrigin.getPhotoStyle().getPreviewPic();
        Glide.with(this).load(previewPath)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override(width, height)
                .into(binding.ivPreviewImg);
        // 模糊背景
        BlurTransformation blurTransformation = new BlurTransformation(25, 4);
        Glide.with(this)
                .load(previewPath)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .transform(blurTransformation)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(blurTransformation))
                .into(binding.ivPreviewBlur);
    }

    /**
     * 展示原图
     */
    private void showOriginalImage() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        List<PhotoBean> beanList = paramsOrigin.getPhotoBeanList();
        if (beanList == null || beanList.isEmpty()) {
            LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", ""));
            //退出流程
            finish();
            return;
        }
        Bitmap bitmap = BitmapUtils.decodeBitmap(beanList.get(0).getPhotoPath());
        if (bitmap == null) {
            LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", ""));
            // 强制退出
            finish();
            return;
        }
        float rateText = bitmap.getWidth() * 1.0F / bitmap.getHeight();
        // 计算尺寸(fitCenter)
        float fixWidth = binding.lyContainer.getWidth();
        float fixHeight = binding.lyContainer.getHeight();
        if (fixWidth / fixHeight > rateText) {
            // 容器更宽，按高度调整
            fixWidth = fixHeight * rateText;
        } else {
            // 图片更宽，按宽度调整
            fixHeight = fixWidth / rateText;
        }
        // 原图视图大小
        ViewGroup.LayoutParams layoutParams = binding.lyOrigin.getLayoutParams();
        layoutParams.width = (int) fixWidth;
        layoutParams.height = (int) fixHeight;
        binding.lyOrigin.setLayoutParams(layoutParams);
        Glide.with(this)
                .load(bitmap).override((int) fixWidth, (int) fixHeight)
                .placeholder(R.color.color_black_900)
                .into(binding.ivOriginImg);
        // 结果展示大小
        layoutParams = binding.lyResult.getLayoutParams();
        layoutParams.width = (int) fixWidth;
        layoutParams.height = (int) fixHeight;
        binding.lyResult.setLayoutParams(layoutParams);
        Glide.with(this)
                .load(bitmap).override((int) fixWidth, (int) fixHeight)
                .placeholder(R.color.color_black_900)
                .into(binding.ivResultImg);
    }

    /**
     * 请求生成
     */
    private void requestGeneration() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        PhotoStyle photoStyle = paramsOrigin.getPhotoStyle();
        List<PhotoBean> photoBeanList = paramsOrigin.getPhotoBeanList();
        if (photoStyle == null || photoBeanList == null || photoBeanList.isEmpty()) {
            showErrorDialog(ErrorCode.UNKNOWN);
            return;
        }
        rewardAdViewModel.setPhotoState(0);
        boolean vipEnable = RemoteConfigRepository.getInstance().isFlagEnabled();
        boolean isSubmitBusiness = StringFogHelper.decode("", "").equalsIgnoreCase(photoStyle.getBusinessType())
                || StringFogHelper.decode("", "").equalsIgnoreCase(photoStyle.getBusinessType());
        // 执行效果
        if (!vipEnable && isSubmitBusiness) {
            photoStyleViewModel.submitStyle(photoStyle, photoBeanList.get(0).getPhotoPath());
        } else if (photoStyle instanceof CustomStyle) {
            photoStyleViewModel.generateCustomStyle((CustomStyle) photoStyle, photoBeanList.get(0).getPhotoPath());
        } else {
            photoStyleViewModel.generatePhotoStyle(photoStyle, photoBeanList);
        }
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), paramsOrigin.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), paramsOrigin.getPhotoStyle().getStyleId()),
                new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")),
                new Pair<>(StringFogHelper.decode("", ""), com.quametix.common.utils.DeviceUtils.getDeviceId(this)));
    }

    /**
     * Categories suffixed 3 and 4 show a video. Its ratio comes from the video metadata and falls
     * back to 9:16; a 1080×1920 video gives 0.5625. Images use their real size and fall back to
     * 4:5. The frame is fitted like the original, the video plays muted, and an image shows either
     * the normal or the AI repaired version.
     */
    private void showResultImage() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // 0：图片，1：视频
        int resultType = 0;
        if ((StringFogHelper.decode("", "") + 3).equals(businessCategory)
                || (StringFogHelper.decode("", "") + 4).equals(businessCategory)) {
            resultType = 1;
        }
        String resultPath = paramsResult.getPhotoPath();
        float ratio;
        if (resultType == 1) {
            // 无法获取视频尺寸时默认9:16展示
            ratio = 0.5625f;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(resultPath);
                String widthString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                if (!TextUtils.isEmpty(widthString) && !TextUtils.isEmpty(heightString)) {
                    int videoWidth = Integer.parseInt(widthString);
                    int videoHeight = Integer.parseInt(heightString);
                    if (videoWidth > 0 && videoHeight > 0) {
                        // 视频尺寸
                        ratio = videoWidth * 1.0F / videoHeight;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // 图片实际尺寸
            ImageBaseInfo imageInfo = BitmapUtils.getImageInfo(resultPath);
            if (imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
                ratio = imageInfo.getWidth() * 1.0F / imageInfo.getHeight();
            } else {
                // 无法获取图片尺寸时默认4:5展示
                ratio = 0.8f;
            }
        }
        float fixWidth = binding.lyContainer.getWidth();
        float fixHeight = binding.lyContainer.getHeight();
        if (fixWidth / fixHeight > ratio) {
            // 容器更宽，按高度调整
            fixWidth = fixHeight * ratio;
        } else {
            // 结果更宽，按宽度调整
            fixHeight = fixWidth / ratio;
        }
        int previewWidth = (int) fixWidth;
        int previewHeight = (int) fixHeight;
        // 展示框大小
        ViewGroup.LayoutParams layoutParams = binding.lyResult.getLayoutParams();
        layoutParams.width = previewWidth;
        layoutParams.height = previewHeight;
        binding.lyResult.setLayoutParams(layoutParams);
        if (resultType == 1) {
            binding.resultVideo.setVideoUri(resultPath);
            binding.resultVideo.mute();
            binding.resultVideo.play();
        } else {
            // Three image states: no AI repaired path forces the switch off and shows the plain
            // icon; a path with the switch on shows the repaired image with the highlighted icon;
            // a path with the switch off shows the normal image with the off icon.
            String aiResultPath = paramsResult.getAiRepairPhotoPath();
            if (TextUtils.isEmpty(aiResultPath)) {
                // 没有AI高清图，只显示原状态
                paramsResult.setAiRepairOn(false);
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair);
                binding.tvAiRepair.setTextColor(getColor(R.color.white));
                // 结果图片
                Glide.with(this).load(resultPath)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .override(previewWidth, previewHeight)
                        .into(binding.ivResultImg);
            } else if (paramsResult.isAiRepairOn()) {
                // 显示Ai高清的图片
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);
                binding.tvAiRepair.setTextColor(getColor(R.color.color_yellow));
                // 结果图片
                Glide.with(this).load(aiResultPath)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .override(previewWidth, previewHeight)
                        .into(binding.ivResultImg);
            } else {
                // 有高清图但未开启，显示Ai高清的关闭状态
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);
                binding.tvAiRepair.setTextColor(getColor(R.color.white));
                // 结果图片
                Glide.with(this).load(resultPath)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .override(previewWidth, previewHeight)
                        .into(binding.ivResultImg);
            }
        }
    }

    private void onMoreClick(View view) {
        CommonDialogFragment.showReportDialog(getSupportFragmentManager(), new WatermarkShareCallback(this));
    }

    /**
     * Registers scroll tracking, sizes the list to one card, creates the adapter, and posts the
     * initial scroll. Cards use a 0.8 ratio, or 0.5625 for video, plus an 8 dp margin. With 220 px
     * cards and a 24 px margin: image cards are 244×299 px and video cards are 244×415 px.
     */
    private void setupResultList() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + newState);
                lastState = newState;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateSelectedTabByScroll();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A scroll reported while the state is still idle comes from code, such as
                // scrollToPositionWithOffset, not from a gesture, so the tab is re-synced right
                // away.
                if (lastState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + dx);
                    // 非手势滚动时的响应
                    updateSelectedTabByScroll();
                }
            }
        });
        float cardRatio = 0.8f;
        if ((StringFogHelper.decode("", "") + 3).equals(businessCategory)
                || (StringFogHelper.decode("", "") + 4).equals(businessCategory)) {
            cardRatio = 0.5625f;
        }
        int cardMargin = DeviceUtils.dpToPx(this, 8);
        int cardWidth = computeCardWidth() + cardMargin;
        int cardHeight = (int) (computeCardWidth() / cardRatio) + cardMargin;
        // 调整底部列表的高度
        ViewGroup.LayoutParams layoutParams = binding.recyclerView.getLayoutParams();
        layoutParams.height = cardHeight;
        binding.recyclerView.setLayoutParams(layoutParams);
        // adapter
        resultAdapter = new ResultStylesAdapter(cardWidth, cardHeight,
                this::onStyleClick);
        resultAdapter.setPlaceholderRes(R.color.color_black_800);
        resultAdapter.submitList(allStyles);
        binding.recyclerView.setAdapter(resultAdapter);
        // 设置间距
        binding.recyclerView.addItemDecoration(new ArtiStyleSelItemDecoration(this, this::isStyleGroupEnd));
        // 滚动到当前选中的样式
        binding.recyclerView.post(this::scrollToCurrentStyle);
        // 上传按钮宽度
        layoutParams = binding.btnCustom.getLayoutParams();
        layoutParams.width = computeCardWidth() + DeviceUtils.dpToPx(this, 8);
        binding.btnCustom.setLayoutParams(layoutParams);
        binding.btnCustom.setOnClickListener(this::onUploadClick);
        // The fixed upload button, one card plus 8 dp wide, is shown only in custom mode.
        binding.lyFixCustom.setVisibility(isCustomBusiness ? View.VISIBLE : View.GONE);
    }

    /**
     * Face categories open the face dialog again. Other categories resend the same style with the
     * same photos and a new request id, without redrawing the original because the photos did not
     * change.
     */
    private void regenerateAvatar() {
        if ((StringFogHelper.decode("", "") + 2).equals(businessCategory)
                || (StringFogHelper.decode("", "") + 4).equals(businessCategory)) {
            // 重新选择人脸
            SelectFaceDialogFragment.showSelectFaceDialog(getSupportFragmentManager(),
                    paramsOrigin.getPhotoStyle(), new ArrayList<>(photoBeanList),
                    true, faceSelectListener);
        } else {
            // 直接重新生成
            paramsOrigin = new PhotoStyleParamsOrigin(paramsOrigin.getPhotoStyle(), photoBeanList);
            // 清理旧结果
            paramsResult = null;
            showOriginalPreview();
            // 创建请求id
            requestId = StringFogHelper.decode("", "");
            if (autoGenerate && !SettingsManager.isVip(PhotoStyleGenerateActivity.this)) {
                // 没有获取到激励，且非vip需要观看视频
                checkLimitAndGenerate();
            } else {
                // vip用户，或者之前获取到激励
                showLoadingState();
                requestGeneration();
                startProgressTimer();
                binding.lyBottomLoading.setVisibility(View.VISIBLE);
                startProgressAnimation();
                startPolling();
            }
        }
    }

    /**
     * Shows the input photos in turn; the index wraps with modulo, so any tick count stays in
     * range.
     */
    private void showRotatingPreview(int index) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // 轮流展示原图
        List<PhotoBean> beanList = paramsOrigin.getPhotoBeanList();
        String imagePath = beanList.get(index % beanList.size()).getPhotoPath();

        Glide.with(this)
                .load(imagePath)
                .placeholder(R.color.color_black_900)
                .into(binding.ivLoading);
    }

    private void showPreviewImage() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // 展示效果预览图
        Glide.with(this)
                .load(paramsOrigin.getPhotoStyle().getPreviewPic())
                .placeholder(R.color.color_black_900)
                .into(binding.ivLoading);
    }

    /**
     * A null style is ignored; otherwise the adapter marks that style as loading or finished.
     */
    private void updateAdapterState(PhotoStyle photoStyle, boolean loadingState, boolean showResult) {
        if (photoStyle == null) {
            return;
        }
        resultAdapter.setLoadingState(photoStyle, loadingState, showResult);
    }

    /**
     * Disposes any running tick stream before starting a new 100 ms one. The previous animator
     * only loses its update listeners, so it no longer moves the bar.
     */
    private void startProgressAnimation() {
        binding.pbLoading.setEnabled(false);
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        if (progressAnimator != null) {
           progressAnimator.removeAllUpdateListeners();
        }
        progressDisposable = Observable
                .interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProgressTick, this::onProgressError,
                        this::onProgressComplete);

    }

    /**
     * Replaces the tick stream with an animator: 0 to 100 after a failure or completion, or 40 to
     * 100 when continuing from the tick phase. The duration comes from the business type's delay,
     * and onAnimatorUpdate stops the bar at 99.
     */
    private void startProgressAnimation(boolean normal) {
        ValueAnimator oldAnimator = progressAnimator;
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        if (oldAnimator != null) {
            oldAnimator.removeAllUpdateListeners();
        }
        if (normal) {
            progressAnimator = ValueAnimator.ofInt(0, 100);
        } else {
            progressAnimator = ValueAnimator.ofInt(40, 100);
        }
        progressAnimator.setDuration(BusinessTypeHelper.getDelayMillis(paramsOrigin.getPhotoStyle().getBusinessType()));
        progressAnimator.addUpdateListener(this::onAnimatorUpdate);
        progressAnimator.start();
    }

    /**
     * Opens the AI repair tool on the current result's file; the repaired path comes back in
     * onAiRepairResult.
     */
    private void openAiRepair() {
        if (paramsResult == null || isDestroyed() || isFinishing()) {
            return;
        }
        PhotoStyle photoStyle = paramsResult.getPhotoStyle();
        AiRepairConfig config = new AiRepairConfig();
        config.setBusinessType(photoStyle.getBusinessType());
        config.setGender(photoStyle.getGenderSimple());
        EventTracker.getInstance().logEvent(EventTracker.EventName.STYLE_SELECT);
        PhotoToolGenerateDialogFragment.showGenerateDialog(getSupportFragmentManager(), new PhotoToolParamsOrigin(StringFogHelper.decode("", ""), paramsResult.getPhotoPath(), config), this::onAiRepairResult);
    }

    @Override
    public void onProgress(boolean playing, long duration, long postion) {
        binding.btnVideoControl.setImageResource(playing ? R.drawable.ic_video_pause : R.drawable.ic_video_play);
        long currentProgress = postion * 1000 / (duration == 0 ? 1 : duration);
        binding.sbVideoProgress.setProgress((int) currentProgress);
        binding.tvVideoProgress.setText(
                String.format(Locale.getDefault(), StringFogHelper.decode("", ""),
                        postion / 1000 / 60,
                        (postion / 1000) % 60,
                        duration / 1000 / 60,
                        (duration / 1000) % 60));
    }

    /**
     * 效果图刷新按钮
     */
    private void onRetryClick(View view) {
        rewardAdViewModel.setEarnedReward(false);
        // 取消后台请求
        photoStyleViewModel.cancelRequest();
        // 取消进度动画
        resetProgress();
        // 恢复上一次的结果
        PhotoStyleParamsOrigin origin = originCache.get(currentStyle);
        PhotoStyleParamsResult result = resultCache.get(currentStyle);
        if (origin == null || result == null) {
            finish();
            return;
        }
        paramsOrigin = origin;
        paramsResult = result;
        showOriginalImage();
        showOriginalPreview();
        showResultImage();
        showCompletedState(true);
        // 滚动到当前选中的样式
        scrollToCurrentStyle();
    }

    /**
     * Opens the purchase screen from the button shown when the remaining count is zero.
     */
    private void onPurchaseClick(View view) {
        BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
    }

    /**
     * 返回按钮点击
     *
     * @param view 操作view
     */
    private void onBackClick(View view) {
        showExitDialog();
    }

    /**
     * Stops the tick stream, detaches the animator and sets the bar to 100 with empty text. It is
     * wrapped in a try block because onDestroy also calls it.
     */
    private void resetProgress() {
        try {
            if (progressDisposable != null && !progressDisposable.isDisposed()) {
                progressDisposable.dispose();
            }
            if (progressAnimator != null) {
                progressAnimator.removeAllUpdateListeners();
            }
            binding.pbLoading.setProgress(100);
            binding.tvLoading.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelTimeout() {
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
    }

    /**
     * Click handler of the fixed upload button in custom mode; it needs at least one input photo,
     * whose path becomes the face path for the upload screen.
     */
    private void onUploadClick(View view) {
        if (photoBeanList == null || photoBeanList.isEmpty()) {
            return;
        }
        AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""));
        EventTracker.getInstance().logEvent(EventTracker.EventName.STYLE_SELECT);
        //重新上传单个文件
        CustomSwapUploadActivity.startWithFacePath(PhotoStyleGenerateActivity.this, photoBeanList.get(0).getPhotoPath());
    }

    /**
     * Restarts the 10-second timeout and hides the cancel button until it fires.
     */
    private void startProgressTimer() {
        cancelTimeout();
        binding.btnCancel.setVisibility(View.INVISIBLE);
        // 10秒后显示刷新按钮
        timeoutDisposable = Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimeoutTick, PhotoStyleGenerateActivity::onTimeoutError);
    }

    /**
     * True only between two neighbouring items where the first has one specific business type and
     * the next has a different type. The last item and out-of-range positions return false.
     */
    private boolean isStyleGroupEnd(int position) {
        if (position < 0 || allStyles == null || position >= allStyles.size() - 1) {
            return false;
        }
        String type1 = allStyles.get(position).getBusinessType();
        String type2 = allStyles.get(position + 1).getBusinessType();
        return StringFogHelper.decode("", "").equals(type1) && !Objects.equals(type1, type2);
    }

    /**
     * While under the daily limit, generation starts with the reward ad. At the limit a dialog is
     * shown. For custom styles, using credits starts with the ad, cancelling runs the fallback and
     * a refill skips the ad. For other styles, the watch-ad action runs the fallback and a refill
     * skips the ad.
     */
    private void checkLimitAndGenerate() {
        Runnable normalStart = this::startGenerateFromAd;
        Runnable skipStart = this::startGenerateSkipAd;
        Runnable fallback = this::clickPurchaseFallback;

        if (paramsOrigin.getPhotoStyle() instanceof CustomStyle) {
            if (!SettingsManager.hasReachedLimit(this)) {
                normalStart.run();
            } else {
                // 次数用完
                AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
                LimitCustomSwapDialogFragment.show(getSupportFragmentManager(),
                        new LimitCustomSwapDialogFragment.LimitCustomSwapCallback() {
                            @Override
                            public void onUseCredits() {
                                normalStart.run();
                            }

                            @Override
                            public void onCancel() {
                                fallback.run();
                            }

                            @Override
                            public void onRefilled() {
                                skipStart.run();
                            }
                        });
            }
        } else {
            if (!SettingsManager.hasReachedLimit(this)) {
                normalStart.run();
            } else {
                // 次数用完
                AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
                LimitRewardAdDialogFragment.show(getSupportFragmentManager(), new LimitRewardAdDialogFragment.RewardAdCallback() {
                    @Override
                    public void onWatchAd() {
                        fallback.run();
                    }

                    @Override
                    public void onRefilled() {
                        skipStart.run();
                    }
                });
            }
        }
    }

    /**
     * Disposes the polling stream if it is still running, so the loading images stop changing.
     */
    private void cancelPolling() {
        try {
            if (pollDisposable != null && !pollDisposable.isDisposed()) {
                pollDisposable.dispose();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Picks the video or image result widget for the category, sets the first visible state with
     * only the title, list and bottom mask shown, and posts retryGenerate on the container so it
     * runs after the container has a size.
     */
    private void setupInitialVisibility() {

        // 视频展示
        boolean isVideo = false;
        if ((StringFogHelper.decode("", "") + 3).equals(businessCategory)
                || (StringFogHelper.decode("", "") + 4).equals(businessCategory)) {
            isVideo = true;
        }
        binding.resultVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // 视频展示控制
        binding.lyVideoControl.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // 结果图片
        binding.ivResultImg.setVisibility(isVideo ? View.GONE : View.VISIBLE);
        binding.lyResultAction.setVisibility(isVideo ? View.GONE : View.VISIBLE);

        binding.lyPreview.setVisibility(View.INVISIBLE);
        binding.lyBlur.setVisibility(View.INVISIBLE);
        binding.lyTitle.setVisibility(View.VISIBLE);
        binding.lyOrigin.setVisibility(View.INVISIBLE);
        binding.lyResult.setVisibility(View.INVISIBLE);
        binding.lyBottomLoading.setVisibility(View.INVISIBLE);
        binding.lyLoading.setVisibility(View.INVISIBLE);
        binding.btnSave.setVisibility(View.INVISIBLE);
        binding.lyButton.setVisibility(View.INVISIBLE);
        binding.lyStyleList.setVisibility(View.VISIBLE);
        binding.lyBottomMask.setVisibility(View.VISIBLE);
        binding.lyResultPanel.setVisibility(View.INVISIBLE);
        // 等待布局完成后开始
        binding.lyContainer.post(this::retryGenerate);
    }

    /**
     * The selected debug step is fully opaque and the others are drawn at half opacity.
     */
    private void updateTabAlpha() {
        binding.btnStep1.setAlpha(App.launchCount == 1 ? 1 : 0.5f);
        binding.btnStep2.setAlpha(App.launchCount == 2 ? 1 : 0.5f);
        binding.btnStep3.setAlpha(App.launchCount == 3 ? 1 : 0.5f);
        binding.btnStep4.setAlpha(App.launchCount == 4 ? 1 : 0.5f);
    }

    /**
     * 展示结果区
     */
    private void showResultState() {
        if (paramsResult == null) {
            if (rewardAdViewModel.isEarnedReward() || SettingsManager.isVip(this)) {
                // 有激励，或者vip正式开始生成
                requestGeneration();

                startProgressTimer();
                binding.lyBottomLoading.setVisibility(View.VISIBLE);
            }
            binding.lyLoading.setVisibility(View.VISIBLE);
            binding.lyStyleList.setVisibility(View.VISIBLE);
            binding.lyBottomMask.setVisibility(View.VISIBLE);
        } else {
            // 展示结果
            showCompletedState(false);
        }
        binding.lyUnlock.setVisibility(View.INVISIBLE);
    }

    /**
     * Checks run in this order: the upload entry opens the upload screen; a pro style sends
     * non-VIP users to purchase; in face categories a style without a cached result opens the face
     * dialog; otherwise cached inputs are reused or new ones are built. A cached result is shown
     * without a request.
     */
    private void onStyleClick(PhotoStyle item) {
        if (item == null) {
            return;
        }
        EventTracker.getInstance().logEvent(EventTracker.EventName.STYLE_SELECT);
        if (item instanceof CustomStyle && ((CustomStyle) item).isUploadView()) {
            // 点击“上传”选项
            if (photoBeanList == null || photoBeanList.isEmpty()) {
                return;
            }
            AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
            //重新上传单个文件
            CustomSwapUploadActivity.startWithFacePath(PhotoStyleGenerateActivity.this, photoBeanList.get(0).getPhotoPath());
            return;
        }
        if (item.isPro() && !SettingsManager.isVip(this)) {
            // 付费效果，跳转购买
            BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
            return;
        }
        PhotoStyleParamsResult result = resultCache.get(item);
        if (result == null
                && ((StringFogHelper.decode("", "") + 2).equals(businessCategory)
                || (StringFogHelper.decode("", "") + 4).equals(businessCategory))) {
            // 选择人脸
            SelectFaceDialogFragment.showSelectFaceDialog(getSupportFragmentManager(),
                    item, new ArrayList<>(photoBeanList), false,
                    faceSelectListener);
            return;
        }
        PhotoStyleParamsOrigin origin = originCache.get(item);
        if (origin == null) {
            paramsOrigin = new PhotoStyleParamsOrigin(item, photoBeanList);
        } else {
            paramsOrigin = origin;
            showOriginalImage();
        }
        paramsResult = result;
        if (result == null) {
            showOriginalPreview();
            // 创建请求id
            requestId = StringFogHelper.decode("", "");
            if (autoGenerate && !SettingsManager.isVip(this)) {
                // 没有获取到激励，且非vip需要观看视频
                checkLimitAndGenerate();
            } else {
                // vip用户，或者之前获取到激励
                showLoadingState();
                requestGeneration();
                startProgressTimer();
                binding.lyBottomLoading.setVisibility(View.VISIBLE);
                startProgressAnimation();
                startPolling();
            }
        } else {
            showOriginalPreview();
            showResultImage();
            // 展示结果
            showCompletedState(true);
        }
    }

    /**
     * Emits the first tick immediately and then every 1.1 s; any earlier stream is disposed first
     * so only one drives the loading image.
     */
    private void startPolling() {
        cancelPolling();
        pollDisposable = Observable
                .interval(0, 1100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPollTick, PhotoStyleGenerateActivity::onPollError,
                        PhotoStyleGenerateActivity::onPollComplete);
    }

    /**
     * Back presses are ignored while the loading panel is visible; otherwise the discard dialog is
     * shown.
     */
    private void handleBack() {
        if (binding != null && binding.lyLoading.getVisibility() == View.VISIBLE) {
            // 加载中不处理返回
            return;
        }
        // 确认对话框
        showExitDialog();
    }

    private void setupClickListeners() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        // 保存
        binding.btnSave.setOnClickListener(this::onSaveClick);
        binding.btnCancel.setOnClickListener(this::onRetryClick);
        // 快速通道
        binding.tvFastChannel.setText(Html.fromHtml(getString(R.string.try_fast_channel)
                .replace(StringFogHelper.decode("", ""),
                        StringFogHelper.decode("", ""))));
        binding.btnBoost.setOnClickListener(this::onPurchaseClick);
        binding.btnReport.setOnClickListener(this::onMoreClick);

        // 更换图片
        binding.btnChangeOrigin.setOnClickListener(this::onSelectPhotoClick);
        // 重新生成
        binding.btnRedraw.setOnClickListener(this::onRegenerateClick);

        // AI高清开关
        binding.btnAiRepair.setOnClickListener(this::onAiRepairToggle);
        // 视频播放控制
        binding.btnVideoControl.setOnClickListener(this::onVideoPlayToggle);
        // Reacts only to user drags. The new position is duration × progress / 1000, so 250 on a
        // 60000 ms video seeks to 15000 ms. Playback pauses during the drag and resumes afterwards
        // only if it was playing before.
        binding.sbVideoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private boolean needResume;
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (b) {
                    long totalDuration = binding.resultVideo.getDuration();
                    // 修改时间文本
                    long newPosition = totalDuration * i / 1000;
                    binding.sbVideoProgress.setProgress(i);
                    binding.tvVideoProgress.setText(
                            String.format(Locale.getDefault(), StringFogHelper.decode("", ""),
                                    newPosition / 1000 / 60,
                                    (newPosition / 1000) % 60,
                                    totalDuration / 1000 / 60,
                                    (totalDuration / 1000) % 60));
                    binding.resultVideo.seekTo(binding.resultVideo.getDuration() * i / 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 修改前是否播放
                if (binding.resultVideo.isPlaying()) {
                    needResume = true;
                    binding.resultVideo.pausePlayback();
                } else {
                    needResume = false;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (needResume) {
                    // 修改前播放过，修改后恢复播放
                    binding.resultVideo.play();
                }
            }
        });


        // Holding for 200 ms shows the comparison until release or cancel; a shorter tap opens the
        // zoom screen for the video, or for the image (the AI repaired one when that is on).
        // Returning true consumes every event, so ACTION_UP is always delivered here.
        binding.lyResult.setOnTouchListener(new View.OnTouchListener() {
            private static final long DELAY_MS = 200;

            // 长按状态
            private boolean longPressed = false;
            private final Runnable longPressRunnable = this::onLongPress;

            private void onLongPress() {
                longPressed = true;
                // 展示对比图
                showCompareHint();
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 清理后启动长按
                        binding.lyResult.getHandler().removeCallbacks(longPressRunnable);
                        binding.lyResult.getHandler().postDelayed(longPressRunnable, DELAY_MS);
                        break;
                    case MotionEvent.ACTION_UP:
                        // 清理
                        binding.lyResult.getHandler().removeCallbacks(longPressRunnable);
                        if (longPressed) {
                            longPressed = false;
                            // 还原原状态
                            hideCompare();
                        } else {
                            // 没有长按，点击事件
                            if (paramsResult == null) {
                                break;
                            }
                            // 大图预览
                            if ((StringFogHelper.decode("", "") + 3).equals(businessCategory)
                                    || (StringFogHelper.decode("", "") + 4).equals(businessCategory)) {
                                //视频放大
                                VideoZoomActivity.start(PhotoStyleGenerateActivity.this, binding.lyResult, paramsResult.getPhotoPath());
                            } else {
                                // 开启AI高清时预览高清图
                                PictureZoomActivity.start(PhotoStyleGenerateActivity.this, binding.lyResult, paramsResult.isAiRepairOn() ? paramsResult.getAiRepairPhotoPath() : paramsResult.getPhotoPath());
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // 清理
                        binding.lyResult.getHandler().removeCallbacks(longPressRunnable);
                        if (longPressed) {
                            longPressed = false;
                            // 隐藏对比图
                            hideCompare();
                        }
                        break;
                }
                return true;
            }
        });

        binding.btnReward.setOnClickListener(this::onRewardClick);
        binding.btnRewardCancel.setOnClickListener(this::onRewardCancelClick);
        binding.btnSubs.setOnClickListener(this::onUnlockClick);
    }

    /**
     * Undoes showCompareHint by hiding the preview and original and showing the result again; does
     * nothing when there is no result.
     */
    private void hideCompare() {
        if (paramsResult == null) {
            return;
        }
        // 隐藏对比图
        binding.lyPreview.setVisibility(View.INVISIBLE);
        binding.lyOrigin.setVisibility(View.INVISIBLE);
        // 还原结果图
        binding.lyResult.setVisibility(View.VISIBLE);
    }

    /**
     * Buttons of the unlock panel: watch the reward ad, give up the reward, or give it up and open
     * the purchase screen.
     */
    private void onRewardClick(View view) {
        rewardAdViewModel.showRewardAd();
    }

    private void onRewardCancelClick(View view) {
        rewardAdViewModel.finishWithoutReward();
    }

    private void onUnlockClick(View view) {
        rewardAdViewModel.finishWithoutReward();
        BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoStyleGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            if (savedInstanceState == null) {
                paramsOrigin = getIntent().getParcelableExtra(EXTRA_PARAMS_ORIGIN);
            } else {
                paramsOrigin = savedInstanceState.getParcelable(EXTRA_PARAMS_ORIGIN);
                paramsResult = savedInstanceState.getParcelable(EXTRA_PARAMS_RESULT);
                if (paramsResult != null && paramsResult.getPhotoStyle() != null) {
                    currentStyle = paramsResult.getPhotoStyle();
                    originCache.put(currentStyle, paramsOrigin);
                    resultCache.put(currentStyle, paramsResult);
                }
            }
            if (paramsOrigin != null) {
                photoBeanList = paramsOrigin.getPhotoBeanList();
                showFaceThumbnails();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (paramsOrigin == null || paramsOrigin.getPhotoBeanList() == null
                || paramsOrigin.getPhotoBeanList().isEmpty()) {
            // 参数无效，退出
            LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", ""));
            finish();
            return;
        }

        // 点击事件
        setupClickListeners();
        // 加载效果数据
        loadBusinessTabs();
        // tab
        setupTabs();
        // 底部列表
        setupResultList();
        bindViewModels();

        setupInitialVisibility();
        // 预加载原生广告
        NativeAdManager.getInstance(getString(R.string.slot_native_home), ConditionalLabels.getActionLabel(this)).loadNow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelPolling();
        resetProgress();
        cancelTimeout();
    }

    /**
     * Entry point for a new generation; only the origin parameters are passed.
     */
    public static void start(Context context, PhotoStyleParamsOrigin paramsOrigin) {
        Intent intent = new Intent(context, PhotoStyleGenerateActivity.class);
        intent.putExtra(EXTRA_PARAMS_ORIGIN, paramsOrigin);
        context.startActivity(intent);
    }

    /**
     * 导航类型
     */
    public static final String EXTRA_NAVIGATION_TYPE = StringFogHelper.decode("", "") + 3;

    /**
     * 新选择的图片路径
     */
    public static final String EXTRA_IMAGE_PATH = StringFogHelper.decode("", "") + 4;

    /**
     * 带新图片返回当前界面
     *
     * @param context        界面
     * @param navigationType 导航类型
     *                       {@link NavigationType}
     */
    public static void startWithImage(Context context, String imagePath, @NavigationType int navigationType) {
        Intent intent = new Intent(context, PhotoStyleGenerateActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 带人脸和身体图片返回当前界面
     *
     * @param context   界面
     * @param facePath  人脸图片路径
     * @param bodyPath  身体图片路径
     */
    public static void startWithFaceAndBody(Context context, String facePath, String bodyPath) {
        Intent intent = new Intent(context, PhotoStyleGenerateActivity.class);
        intent.putExtra(EXTRA_FACE_PATH, facePath);
        intent.putExtra(EXTRA_BODY_PATH, bodyPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Opens the save screen for a result, and onActivityResult copies back any changes made there.
     */
    private void onSaveClick(View view) {
        if (paramsResult == null) {
            return;
        }
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getStyleId()));
        PhotoStyleSaveActivity.startForResult(this, paramsResult, REQUEST_SAVE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String facePath = intent.getStringExtra(EXTRA_FACE_PATH);
        String bodyPath = intent.getStringExtra(EXTRA_BODY_PATH);
        if (isCustomBusiness && !TextUtils.isEmpty(facePath) && !TextUtils.isEmpty(bodyPath)) {
            CustomStyle customStyle = new CustomStyle(bodyPath);
            if (allStyles != null && styleGroups != null && styleGroups.get(0) != null) {
                // 插入到上传按钮之后
                allStyles.add(1, customStyle);
                styleGroups.get(0).add(1, customStyle);
            }
            resultAdapter.notifyDataSetChanged();
            selectedIndex = -1;
            binding.recyclerView.post(this::scrollToCurrentStyle);
            // 更换图片
            photoBeanList = Arrays.asList(new PhotoBean(facePath, 0));
            showFaceThumbnails();
            paramsOrigin = new PhotoStyleParamsOrigin(customStyle, photoBeanList);
            paramsResult = null;
            // 展示原图
            showOriginalImage();
            showOriginalPreview();
            // 创建请求id
            requestId = StringFogHelper.decode("", "");
            if (autoGenerate && !SettingsManager.isVip(PhotoStyleGenerateActivity.this)) {
                // 没有获取到激励，且非vip需要观看视频
                checkLimitAndGenerate();
            } else {
                // vip用户，或者之前获取到激励
                showLoadingState();
                requestGeneration();
                startProgressTimer();
                binding.lyBottomLoading.setVisibility(View.VISIBLE);
                startProgressAnimation();
                startPolling();
            }
        }
        String newPathText = intent.getStringExtra(EXTRA_IMAGE_PATH);

        int navType = intent.getIntExtra(EXTRA_NAVIGATION_TYPE, 0);
        if (TextUtils.isEmpty(newPathText)) {
            return;
        }
        switch (navType) {
            case 801:
            case 803:
                // 更换原图后重新生成
                if (paramsOrigin != null && paramsOrigin.getPhotoStyle() != null) {
                    // 更换图片
                    photoBeanList = Arrays.asList(new PhotoBean(newPathText, 0));
                    showFaceThumbnails();
                    paramsOrigin = new PhotoStyleParamsOrigin(paramsOrigin.getPhotoStyle(), photoBeanList);
                    paramsResult = null;
                    // 展示原图
                    showOriginalImage();
                    showOriginalPreview();
                    // 创建请求id
                    requestId = StringFogHelper.decode("", "");
                    if (autoGenerate && !SettingsManager.isVip(PhotoStyleGenerateActivity.this)) {
                        // 没有获取到激励，且非vip需要观看视频
                        checkLimitAndGenerate();
                    } else {
                        // vip用户，或者之前获取到激励
                        showLoadingState();
                        requestGeneration();
                        startProgressTimer();
                        binding.lyBottomLoading.setVisibility(View.VISIBLE);
                        startProgressAnimation();
                        startPolling();
                    }
                }
                break;
            case 802:
            case 804:
                // 替换人脸选择弹窗中的人脸
                if (pendingFaceDialog != null) {
                    pendingFaceDialog.replaceSelectedFace(newPathText);
                    pendingFaceDialog = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 换图
     */
    private void onSelectPhotoClick(View view) {
        EventTracker.getInstance().logEvent(
                EventTracker.EventName.GENERATE_CLICK);
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), paramsOrigin.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), paramsOrigin.getPhotoStyle().getStyleId()));

        PhotoStyle photoStyle = paramsOrigin.getPhotoStyle();
        String businessType = photoStyle.getBusinessType();
        if ((StringFogHelper.decode("", "") + 1).equals(businessCategory)
                || (StringFogHelper.decode("", "") + 5).equals(businessCategory)
                || (StringFogHelper.decode("", "") + 10).equals(businessCategory)) {
            // 照片选择
            PhotoSelectActivity.startWithStyle(PhotoStyleGenerateActivity.this, businessType, photoStyle, 801);
        } else if ((StringFogHelper.decode("", "") + 2).equals(businessCategory)
                || (StringFogHelper.decode("", "") + 4).equals(businessCategory)) {
            // 人脸选择
            SelectFaceDialogFragment.showSelectFaceDialog(getSupportFragmentManager(),
                    paramsOrigin.getPhotoStyle(), new ArrayList<>(photoBeanList),
                    true, faceSelectListener);
        } else if ((StringFogHelper.decode("", "") + 3).equals(businessCategory)) {
            // 照片选择
            PhotoSelectActivity.startWithStyle(PhotoStyleGenerateActivity.this, businessType, photoStyle, 803);
        }
    }

    /**
     * The dialog shows the current result and calls regenerateAvatar when the user confirms.
     */
    private void onRegenerateClick(View view) {
        RegenerateAvatarDialogFragment.show(getSupportFragmentManager(), paramsResult.getPhotoPath(), this::regenerateAvatar);
    }

    /**
     * If an AI repaired image exists, the switch flips between it and the normal result. Otherwise
     * an intro dialog is shown, and confirming it runs openAiRepair.
     */
    private void onAiRepairToggle(View view) {
        if (binding != null && paramsResult != null) {
            if (!TextUtils.isEmpty(paramsResult.getAiRepairPhotoPath())) {
                // 已有AI高清图
                if (paramsResult.isAiRepairOn()) {
                    // 当前显示Ai高清的图片，回到原状态
                    paramsResult.setAiRepairOn(false);
                    // 显示Ai高清的关闭状态
                    binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);
                    binding.tvAiRepair.setTextColor(getColor(R.color.white));
                    // 结果图片
                    Glide.with(this).load(paramsResult.getPhotoPath())
                            .priority(Priority.IMMEDIATE)
                            .placeholder(R.color.color_black_900)
                            .into(binding.ivResultImg);
                } else {
                    // 当前显示原图，修改为显示Ai高清
                    paramsResult.setAiRepairOn(true);
                    // 显示Ai高清的图片
                    binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);
                    binding.tvAiRepair.setTextColor(getColor(R.color.color_yellow));
                    // 结果图片
                    Glide.with(this).load(paramsResult.getAiRepairPhotoPath())
                            .priority(Priority.IMMEDIATE)
                            .placeholder(R.color.color_black_900)
                            .into(binding.ivResultImg);
                }
            } else {
                // 无AI高清图
                AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                        new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getBusinessType()),
                        new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getStyleId()),
                        new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
                // 显示说明
                ToolPreviewDialogFragment.openDialog(getSupportFragmentManager(), StringFogHelper.decode("", ""), this::openAiRepair);
            }
        }
    }

    /**
     * Toggles between play and pause based on the player's current state.
     */
    private void onVideoPlayToggle(View view) {
        // 修改视频状态
        if (binding.resultVideo.isPlaying()) {
            binding.resultVideo.pausePlayback();
        } else {
            binding.resultVideo.play();
        }
    }

    /**
     * Stores the repaired path, turns the switch on and redraws, so the repaired image is shown by
     * default.
     */
    private void onAiRepairResult(PhotoToolParamsResult result) {
        if (paramsResult == null || isDestroyed() || isFinishing()) {
            return;
        }
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getStyleId()),
                new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        paramsResult.setAiRepairPhotoPath(result.getPhotoPath());
        paramsResult.setAiRepairOn(true);
        // 默认显示Ai高清的图片
        showResultImage();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putParcelable(EXTRA_PARAMS_ORIGIN, paramsOrigin);
            outState.putParcelable(EXTRA_PARAMS_RESULT, paramsResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //================修改进度===================
    private void onAnimatorUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        if (value < 0) {
            return;
        }
        if (value >= 99) {
            animation.cancel();
            value = 99;
        }
        binding.pbLoading.setProgress(value);
        if (value >= 90 && value <= 92) {
            binding.tvLoading.setText(R.string.photo_loading_tips3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 保存结果返回处理
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_SAVE) {
            PhotoStyleParamsResult backParams = data.getParcelableExtra(PhotoStyleSaveActivity.KEY_PARAMS_RESULT);
            if (backParams == null || paramsResult == null) {
                return;
            }
            // 同步保存页的结果状态
            paramsResult.setAiRepairPhotoPath(backParams.getAiRepairPhotoPath());
            paramsResult.setAiRepairOn(backParams.isAiRepairOn());
            paramsResult.setRemovedWatermark(backParams.isRemovedWatermark());
            // 更新展示（水印、AI高清）
            showResultImage();
        }
    }

    /**
     * 返回按钮
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * 生成失败处理
     */
    protected void handleGenerateError(ErrorCode errorCode) {
        LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", "") + errorCode);
        autoGenerate = !rewardAdViewModel.isEarnedReward();
        // 重置广告加载状态
        rewardAdViewModel.setPhotoState(-1);
        rewardAdViewModel.finishWithoutReward();
        if (binding == null) {
            return;
        }
        binding.btnSave.setVisibility(View.INVISIBLE);
        binding.lyUnlock.setVisibility(View.INVISIBLE);
        // 隐藏进度条
        resetProgress();
        showErrorDialog(errorCode);
    }
}
