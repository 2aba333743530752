/*
 * Shows one generated photo result above a tabbed grid of the other styles in the same business
 * category. It generates each style's result on demand and caches it per style. onCreate restores
 * the origin and result params, builds the tabs, wires views and observers, then selects the
 * starting style. Selecting a style either shows a cached result or calls resetToStyle, which
 * clears the result and runs checkLimitAndGenerate; that routes to a VIP unlock, a credit charge,
 * a reward ad, a frequency-limit dialog or submitGenerateTask, and the view model's result or
 * error LiveData closes the cycle. One view-state integer drives all overlay visibility, while
 * paramsOrigin, paramsResult and photoBeans are shared by nearly every method and by the package's
 * callback classes.
 */
package com.ai.photoart.fx.ui.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.ConditionalLabels;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.ui.billing.BillingIntroActivity;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.PhotoSaveContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityPhotoGenerateListBinding;
import com.ai.photoart.fx.databinding.ItemFaceChangeBinding;
import com.ai.photoart.fx.databinding.ItemResultStyleBinding;
import com.ai.photoart.fx.repository.ConfigRepository;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.LimitRewardAdDialogFragment;
import com.ai.photoart.fx.ui.dialog.RegenerateAvatarDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.dialog.SelectFaceDialogFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ResultTabListAdapter;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.ui.photo.viewmodel.PhotoStyleViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserManager2;
import com.ai.photoart.fx.widget.TabListView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.NativeAdManager;
import com.quametix.common.utils.Logger;

import com.ai.photoart.fx.common.utils.EventTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class PhotoGenerateListActivity extends BaseActivity {

    /**
     * Resolution of the loading bar; a progress ratio of 0.5 becomes progress 500.
     */
    private static final int PROGRESS_MAX = 1000;

    /**
     * Top of a generation run, so the bar stops short of full until the result arrives.
     */
    private static final float MAX_PROGRESS_RATIO = 0.98f;
    /**
     * Split point of the bar: an ad wait animates from 0 to 0.5, and a later generation for a user
     * whose VIP type is 0 continues from 0.5 to 0.98; with a non-zero VIP type a generation runs
     * from 0 to 0.98.
     */
    private static final float AD_PROGRESS_RATIO = 0.5f;

    /**
     * Marker annotation for the STATE_ values passed to updateViewState; it declares no members
     * and enforces no range.
     */
    private @interface ViewState {

    }

    /**
     * updateViewState only tests these values for equality, so their numbers carry no order; 21
     * and 22 are set before the unlock and credit flows, and 231 to 233 follow the ad events
     * mapped in observeViewModels.
     */
    private static final int STATE_EMPTY = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_AD_PAID = 21;
    private static final int STATE_CREDIT_PAID = 22;
    private static final int STATE_AD_WAITING = 231;
    private static final int STATE_PROCESSING = 232;
    private static final int STATE_PROCESS_DONE = 233;
    private static final int STATE_GENERATING = 3;
    private static final int STATE_RESULT = 4;
    private static final int STATE_ERROR = 5;

    private ActivityPhotoGenerateListBinding binding;

    /**
     * 当前风格的业务分类
     */
    private String category;

    private PhotoStyleViewModel styleViewModel;
    private RewardAdViewModel rewardAdViewModel;

    /**
     * Section grid showing the tabs; applyGroups on it is called again whenever tabs changes after
     * creation.
     */
    private TabListView.SectionGrid<PhotoStyle, ItemResultStyleBinding> styleTabList;
    /**
     * Adapter of the style grid; it also tracks the selected style, loading mode and the styles
     * that have results, which the style list dialog reads back.
     */
    private ResultTabListAdapter resultAdapter;

    /**
     * Source of the generation, reported in the analytics events.
     */
    private String source;

    /**
     * Kept so showAdLoading can dismiss an earlier instance before showing a new one, and so state
     * 2 or 0 can close it.
     */
    private AdLoadingDialogFragment adLoadingDialog;

    /**
     * Rx interval driving the loading bar; it is replaced on each start and disposed by
     * cancelProgressTimer, including from onDestroy.
     */
    private Disposable progressTimer;
    /**
     * Current face photos; the face pickers replace the list, and resetToStyle copies it into each
     * new PhotoStyleParamsOrigin.
     */
    private List<PhotoBean> photoBeans;

    /**
     * Request for the style on screen; most methods read it without a null check, so restoreParams
     * must have set it before anything else runs.
     */
    private PhotoStyleParamsOrigin paramsOrigin;
    /**
     * Result for the selected style, or null while it is loading or after a failure; it has
     * package visibility so AiRepairCallback and SaveWatermarkCallback can read and update it.
     */
    PhotoStyleParamsResult paramsResult;

    /**
     * Per-style caches keyed by PhotoStyle equality; onGenerateSuccess fills both together, and
     * selectStyle shows a result only when both hold an entry for the style.
     */
    @NonNull
    private final HashMap<PhotoStyle, PhotoStyleParamsOrigin> originByStyle = new HashMap<>();
    @NonNull
    private final HashMap<PhotoStyle, PhotoStyleParamsResult> resultByStyle = new HashMap<>();

    /**
     * 当前分类下的风格标签组
     */
    @NonNull
    private final ArrayList<TabListView.TabGroup<PhotoStyle>> tabs = new ArrayList<>();

    /**
     * Set when retrying after a failed generation,
     * so that the next generation skips the limit check.
     */
    private boolean skipLimitCheck = false;

    /**
     * Decoded feature key used for the billing entry, the VIP unlock and the credit charge, and as
     * the log tag in filterTabsByGender.
     */
    private static final String featureKey =
            StringFogHelper.decode("", "");

    /**
     * The same key names the intent extra and the saved-state entry, so restoreParams reads both
     * places with it.
     */
    private static final String paramsOriginKey =
            StringFogHelper.decode("", "");
    /**
     * launch puts only the origin extra, yet restoreParams also reads this key from the intent as
     * well as from saved state.
     */
    private static final String paramsResultKey =
            StringFogHelper.decode("", "");

    /**
     * The origin must carry a style and a photo list, since onCreate dereferences both.
     */
    public static void launch(Context context, PhotoStyleParamsOrigin paramsOrigin) {
        Intent intent = new Intent(context, PhotoGenerateListActivity.class);
        intent.putExtra(paramsOriginKey, paramsOrigin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoGenerateListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 1. 必须首先初始化数据，因为 tab 列表初始化以及 View 点击都需要使用这些数据
        restoreParams(savedInstanceState, getIntent());

        // 2. 数据对齐
        loadStyleTabs();

        // 3. 初始化窗口
        setupWindowInsets();

        // 4. 初始化 View
        initViews();

        // 5. 初始化并监听 ViewModel 变化
        observeViewModels();

        // 6. 更新UI
        showFaceThumbnails(photoBeans);

        // 7. 更新选中
        source = StringFogHelper.decode("", "");
        // Passing false skips the face dialog, so the starting style is shown from the cache if
        // restored, or else generated straight away with the given faces.
        selectStyle(paramsOrigin.getPhotoStyle(), false);

        // Requests a native ad for the home slot as soon as the screen is created.
        NativeAdManager.getInstance(getString(R.string.slot_native_home), ConditionalLabels.getActionLabel(this)).loadNow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing the interval stops its ticks from updating views after destroy.
        cancelProgressTimer();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving both params lets restoreParams rebuild the current style's cache entry after
        // recreation.
        outState.putParcelable(paramsOriginKey, paramsOrigin);
        outState.putParcelable(paramsResultKey, paramsResult);
    }

    private void restoreParams(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            // Saved state takes priority; the intent is only read when there is no saved state.
            paramsOrigin = savedInstanceState.getParcelable(paramsOriginKey);
            paramsResult = savedInstanceState.getParcelable(paramsResultKey);

            // The saved origin is dereferenced directly, relying on onSaveInstanceState having
            // written it.
            PhotoStyle photoStyle = paramsOrigin.getPhotoStyle();

            // Only a result whose style equals the origin's style is cached, so a mismatched pair
            // is never shown for the wrong style; paramsResult itself stays set either way.
            if (
                    paramsResult != null && Objects.equals(photoStyle, paramsResult.getPhotoStyle())
            ) {
                originByStyle.put(photoStyle, paramsOrigin);
                resultByStyle.put(photoStyle, paramsResult);
            }

        } else if (intent != null) {
            paramsOrigin = intent.getParcelableExtra(paramsOriginKey);
            paramsResult = intent.getParcelableExtra(paramsResultKey);
        }

        // The face list comes from the origin, so the origin must be non-null on every path here.
        photoBeans = paramsOrigin.getPhotoBeanList();
    }

    private void loadStyleTabs() {
        PhotoStyle photoStyle = paramsOrigin.getPhotoStyle();
        // One fixed business type gets a fixed category directly; any other type takes the
        // category of its cached business, with a default category when the business is not found.
        if (StringFogHelper.decode("", "").equals(photoStyle.getBusinessType())) {
            category = StringFogHelper.decode("", "");
        } else {
            PhotoStyleBusiness business = PhotoStyleCache.getInstance().findBusiness(photoStyle.getBusinessType());
            if (business != null) {
                category = business.getBusinessCategory();
            } else {
                category = StringFogHelper.decode("", "");
            }
        }

        // Tabs are rebuilt from scratch in the cache's business order.
        tabs.clear();

        // Every business whose category equals the current one is collected, in the order the
        // cache returns them.
        List<PhotoStyleBusiness> businesses = PhotoStyleCache.getInstance().getBusinesses(null);
        ArrayList<PhotoStyleBusiness> matched = new ArrayList<>();
        for (PhotoStyleBusiness business : businesses) {
            if (Objects.equals(category, business.getBusinessCategory())) {
                matched.add(business);
            }
        }

        for (PhotoStyleBusiness business : matched) {
            String businessType = business.getBusinessType();

            ArrayList<PhotoStyle> styleList = new ArrayList<>();
            ArrayList<PhotoStyleGroup> groupList = new ArrayList<>();

            // A business's entries mix loose styles and groups: the loose styles form one tab
            // titled by the business type, and each non-empty group forms its own tab with the
            // group's title, all tagged with the same business type; for example 3 loose styles
            // and 2 groups give up to 3 tabs.
            List<DisplayableStyle> displayableList = PhotoStyleCache.getInstance().getStyles(businessType, null);
            for (DisplayableStyle displayableStyle : displayableList) {
                if (displayableStyle instanceof PhotoStyle) {
                    styleList.add((PhotoStyle) displayableStyle);
                } else if (displayableStyle instanceof PhotoStyleGroup) {
                    groupList.add((PhotoStyleGroup) displayableStyle);
                }
            }

            if (!styleList.isEmpty()) {
                tabs.add(new TabListView.TabGroup<>(
                        businessType,
                        BusinessTypeHelper.getTitleText(this, businessType),
                        styleList
                ));
            }

            if (!groupList.isEmpty()) {
                for (PhotoStyleGroup group : groupList) {
                    List<PhotoStyle> childList = group.getChildList();
                    if (childList != null) {
                        // A copy is passed, so the tab never holds the group's own list object
                        // when filterTabsByGender later removes styles.
                        ArrayList<PhotoStyle> groupChildList = new ArrayList<>(childList);
                        if (!groupChildList.isEmpty()) {
                            tabs.add(new TabListView.TabGroup<>(
                                    businessType,
                                    group.getTitleText(),
                                    groupChildList
                            ));
                        }
                    }
                }
            }

        }
    }

    private void setupWindowInsets() {
        // Insets become padding in applyWindowInsets, which returns them unchanged.
        binding.rootView.setOnApplyWindowInsetsListener((v, insets) -> applyWindowInsets(v, insets));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);

        binding.creditView.setOnClickListener(this::onUpgradeClick);

        binding.btnSave.setOnClickListener(this::onSaveResultClick);

        // Press and hold shows a comparison image: it starts loading after 50 ms and appears after
        // 200 ms; a release before 200 ms counts as a tap and opens the zoom view instead.
        binding.ivResult.setOnTouchListener(new View.OnTouchListener() {

            // Becomes true once the 200 ms hold has passed, which makes the next ACTION_UP hide
            // the comparison instead of opening zoom.
            private boolean previewShown = false;
            private final Runnable showPreviewRunnable = () -> showPreview();
            private final Runnable loadPreviewRunnable = () -> loadPreview();

            private void showPreview() {
                previewShown = true;
                binding.ivCompare.setVisibility(View.VISIBLE);
            }

            private void loadPreview() {
                loadPreviewImage(paramsOrigin);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Removing before posting keeps only one pending runnable of each kind per
                        // press.
                        binding.ivResult.getHandler().removeCallbacks(showPreviewRunnable);
                        binding.ivResult.getHandler().postDelayed(showPreviewRunnable, 200L);

                        binding.ivResult.getHandler().removeCallbacks(loadPreviewRunnable);
                        // Loading is posted earlier than display, giving the image 150 ms more to
                        // load before it becomes visible.
                        binding.ivResult.getHandler().postDelayed(loadPreviewRunnable, 50L);
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.ivResult.getHandler().removeCallbacks(showPreviewRunnable);
                        binding.ivResult.getHandler().removeCallbacks(loadPreviewRunnable);

                        if (previewShown) {
                            previewShown = false;
                            binding.ivCompare.setVisibility(View.INVISIBLE);
                        } else {
                            // Zoom opens whichever image the repair toggle currently selects.
                            PictureZoomActivity.start(
                                    PhotoGenerateListActivity.this,
                                    binding.ivResult,
                                    paramsResult.isAiRepairOn() ? paramsResult.getAiRepairPhotoPath() : paramsResult.getPhotoPath()
                            );
                        }
                        break;
                    // A cancelled gesture only hides the comparison; it never opens zoom.
                    case MotionEvent.ACTION_CANCEL:
                        binding.ivResult.getHandler().removeCallbacks(showPreviewRunnable);
                        binding.ivResult.getHandler().removeCallbacks(loadPreviewRunnable);

                        if (previewShown) {
                            previewShown = false;
                            binding.ivCompare.setVisibility(View.INVISIBLE);
                        }
                        break;
                }

                // Every event is consumed, so the image view gets no click or long-press handling
                // of its own.
                return true;
            }
        });

        binding.btnReport.setOnClickListener(this::onShareClick);

        binding.btnChangeOrigin.setOnClickListener(this::onChangeFaceClick);

        binding.btnRedraw.setOnClickListener(this::onRegenerateAvatarClick);

        binding.btnAiRepair.setOnClickListener(this::onAiRepairClick);

        // Worked example for the tile size: on a 1080 px wide screen where margin16 is 48 px and
        // margin8 is 24 px, ceil(3.5) - 1 = 3 gaps give (1080 - 48 - 72) / 4.15 ≈ 231.3 px, above
        // a 64 dp floor of 192 px, and the height is 231.3 / 0.8 ≈ 289 px.
        int screenWidth = DeviceUtils.getScreenWidth(this);
        int margin16 = DeviceUtils.dpToPx(this, 16);
        int margin12 = DeviceUtils.dpToPx(this, 12);
        int margin8 = DeviceUtils.dpToPx(this, 8);

        float tabListIntro = 3.5f;
        float tabWidthRatio = 0.8f;
        float ratio = 4.15f;
        float tabWidth = Math.max(
                ((float) (screenWidth - margin16
                        - ((int) (Math.ceil(tabListIntro) - 1) * margin8)
                ))
                        / ratio,
                DeviceUtils.dpToPx(this, 64)
        );
        float tabHeight = tabWidth / tabWidthRatio;
        ViewGroup.LayoutParams layoutParams = binding.tabList.getLayoutParams();
        // The tab list is as tall as its header plus one row of tiles.
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.tab_list_view_header_height) + (int) tabHeight;
        binding.tabList.setLayoutParams(layoutParams);

        // The last margin is the difference between 16 dp and 12 dp, that is 4 dp.
        binding.tabList.setTabMargins(
                DeviceUtils.dpToPx(this, 40),
                0,
                0,
                margin16 - margin12
        );

        // Only the one fixed category shows the custom-style button; its width is 65% of a tile
        // plus its horizontal padding, and that width becomes the grid's first margin.
        if (StringFogHelper.decode("", "").equals(category)) {
            ViewGroup.LayoutParams btnLayoutParams = binding.btnCustomContainer.getLayoutParams();
            btnLayoutParams.width = (int) (0.65f * tabWidth)
                    + binding.btnCustomContainer.getPaddingStart() + binding.btnCustomContainer.getPaddingEnd();
            binding.btnCustomContainer.setLayoutParams(btnLayoutParams);
            binding.btnCustomContainer.setVisibility(View.VISIBLE);

            binding.tabList.setRecyclerMargins(
                    btnLayoutParams.width,
                    0,
                    0,
                    margin16
            );
        } else {
            binding.btnCustomContainer.setVisibility(View.GONE);

            binding.tabList.setRecyclerMargins(
                    0,
                    0,
                    margin16,
                    margin16
            );
        }

        // The adapter and the grid share the same tile size, and tile clicks reach onStyleClick.
        resultAdapter = new ResultTabListAdapter((int) tabWidth, (int) tabHeight, this::onStyleClick);
        styleTabList = binding.tabList.createSectionGrid(1, 0, margin8, 0, (int) tabWidth, (int) tabHeight);
        styleTabList.bindAdapter(resultAdapter);
        styleTabList.setGroups(tabs);
        // Runs after setGroups so the starting style already has an index in the adapter.
        scrollToCurrentStyle();

        binding.btnLibrary.setOnClickListener(this::onStyleListClick);
        binding.btnCustom.setOnClickListener(this::onFastChannelClick);
        // getColor returns ARGB, and masking with 0xFFFFFF keeps only the RGB part, for example
        // 0xFF112233 becomes 0x112233, before it is formatted into the text.
        binding.tvFastChannel.setText(Html.fromHtml(
                getString(R.string.try_fast_channel)
                        .replace(StringFogHelper.decode("", ""), String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), getColor(R.color.color_black) & 0xFFFFFF))
        ));

        // Boost opens the billing intro; reward and the countdown's cancel button both show the
        // reward ad; skip-ad and unlock-pro go through showVipUnlock.
        binding.btnBoost.setOnClickListener(this::onUnlockClick);

        binding.btnReward.setOnClickListener(this::onRewardAdClick);

        binding.btnRewardIntersCancel.setOnClickListener(this::onShowAdClick);

        binding.btnSkipAd.setOnClickListener(this::onWatchAdGenerate);

        binding.btnUnlockPro.setOnClickListener(this::onCreditGenerate);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void observeViewModels() {
        // The VIP type switches the credit view against the boost button.
        SettingsManager
                .getInstance()
                .liveData
                .getVipTypeLiveData()
                .observe(this, this::onQuotaChanged);

        // A change of this flag only redraws the grid's dots.
        SettingsManager
                .getInstance()
                .liveData
                .getFlagLiveData()
                .observe(this, this::onStyleListUpdated);

        UserManager2
                .getInstance()
                .getUserInfoLiveData()
                .observe(this, this::onUserInfoChanged);

        // The result and error streams of this view model end every generation that
        // submitGenerateTask starts.
        styleViewModel = new ViewModelProvider(this).get(PhotoStyleViewModel.class);
        styleViewModel.getResultLiveData().observe(this, this::onGenerateSuccess);
        styleViewModel.getErrorLiveData().observe(this, this::onGenerateFailed);

        rewardAdViewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
        rewardAdViewModel.setEntrance(StringFogHelper.decode("", ""));
        rewardAdViewModel.getCountdownLive().observe(this, this::updateAdCountText);
        // Ad events become onLoadStateChanged codes: proceed false gives 4, proceed true gives 6
        // (generate) when the reward was earned or the user is VIP and 1 (keep waiting) otherwise;
        // waiting gives 3 or 0, finished gives 2 or 0.
        rewardAdViewModel.getProceedLive().observe(this, proceed -> onLoadStateChanged(!proceed ? 4
                : rewardAdViewModel.isEarnedReward() || SettingsManager.isVip(this) ? 6 : 1));
        rewardAdViewModel.getWaitingLive().observe(this, waiting -> onLoadStateChanged(waiting ? 3 : 0));
        rewardAdViewModel.getFinishedLive().observe(this, finished -> onLoadStateChanged(finished ? 2 : 0));
    }

    /**
     * Every overlay's visibility is set on each call, so the screen matches exactly one state and
     * nothing from an earlier state stays visible; for example STATE_GENERATING shows the mask and
     * both loading layouts and hides the bottom bar, while STATE_RESULT shows the result image and
     * panel, hides the blur and makes save fully opaque.
     */
    private void updateViewState(@ViewState int newState) {
        new StringBuilder().append(StringFogHelper.decode("", "")).append(newState);

        // The style list dialog reads this loading mode back from the adapter.
        boolean loadingMode =
                newState == STATE_AD_WAITING
                || newState == STATE_PROCESSING
                || newState == STATE_GENERATING;

        resultAdapter.setLoadingMode(loadingMode);

        binding.lyTitle.setVisibility(View.VISIBLE);
        binding.btnSave.setAlpha(newState == STATE_RESULT ? 1.0f : 0.5f);

        binding.lyBottom.setVisibility(newState == STATE_GENERATING ? View.INVISIBLE : View.VISIBLE);

        binding.ivResult.setVisibility(newState == STATE_RESULT ? View.VISIBLE : View.INVISIBLE);
        binding.ivPreviewBlur.setVisibility(newState == STATE_RESULT ? View.INVISIBLE : View.VISIBLE);
        binding.lyResultPanel.setVisibility(newState == STATE_RESULT ? View.VISIBLE : View.INVISIBLE);

        // The mask is visible in the same three states as loading mode, and onBackPressed reads it
        // to ignore back.
        binding.viewMask.setVisibility(
                newState == STATE_AD_WAITING || newState == STATE_PROCESSING || newState == STATE_GENERATING
                        ? View.VISIBLE : View.INVISIBLE
        );
        binding.lyLoadingBottom.setVisibility(newState == STATE_GENERATING ? View.VISIBLE : View.INVISIBLE);
        binding.lyLoadingMain.setVisibility(newState == STATE_AD_WAITING || newState == STATE_GENERATING ? View.VISIBLE : View.INVISIBLE);
        // The watch-ad panel stays up both during the countdown and once the ad has finished,
        // where only the reward button shows.
        binding.lyWatchAd.setVisibility(newState == STATE_PROCESSING || newState == STATE_PROCESS_DONE ? View.VISIBLE : View.INVISIBLE);
        binding.lyRewardInters.setVisibility(newState == STATE_PROCESSING ? View.VISIBLE : View.INVISIBLE);
        binding.btnRewardIntersCancel.setVisibility(newState == STATE_PROCESSING ? View.VISIBLE : View.INVISIBLE);
        binding.btnReward.setVisibility(newState == STATE_PROCESS_DONE ? View.VISIBLE : View.INVISIBLE);

        // Shown only in the state set before the VIP unlock flow.
        binding.lyUnlockPro.setVisibility(newState == STATE_AD_PAID ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A quota of 0 hides the credit view and shows the boost button; the whole grid is then
     * redrawn.
     */
    private void onQuotaChanged(Integer quota) {
        binding.creditView.setVisibility(quota != 0 ? View.VISIBLE : View.GONE);
        binding.btnBoost.setVisibility(quota != 0 ? View.GONE : View.VISIBLE);

        resultAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onStyleListUpdated(Boolean success) {
        binding.tabList.refreshDots();
    }

    /**
     * Without user info the credit view shows 0.
     */
    private void onUserInfoChanged(UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditView.updateCredit(userInfo.getCreditNum());
        } else {
            binding.creditView.updateCredit(0);
        }
    }

    /**
     * The pair is cached with the current paramsOrigin, which resetToStyle set when this
     * generation began.
     */
    private void onGenerateSuccess(Pair<PhotoStyle, PhotoStyleParamsResult> result) {
        PhotoStyle photoStyle = result.first;
        PhotoStyleParamsResult resultParams = result.second;

        originByStyle.put(photoStyle, paramsOrigin);
        resultByStyle.put(photoStyle, resultParams);

        // Filtering runs before selection, so the grid already excludes styles of other genders
        // when the result shows.
        filterTabsByGender(photoStyle);

        // With both cache entries present, selectStyle takes its cached branch, shows the result
        // and stops the progress timer.
        selectStyle(photoStyle, false);

        AnalyticsHelper.logEvent(
                StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), photoStyle.getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), photoStyle.getStyleId()),
                new Pair<>(StringFogHelper.decode("", ""), source)
        );

        // Custom styles log an extra event on top of the success event.
        if (result.first instanceof CustomStyle) {
            AnalyticsHelper.logEvent(
                    StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", "")
            );
        }

        // One time stamp gives both the record id, after a decoded prefix, and its create time.
        long createTime = System.currentTimeMillis();
        GenerateTaskRecord record =
                new GenerateTaskRecord(
                        StringFogHelper.decode("", "") + createTime,
                        null,
                        null,
                        StringFogHelper.decode("", ""),

                        result.first.getCategoryId(),
                        result.first.getBusinessType(),
                        result.first.getStyleId(),
                        result.first.getPreviewListPic()
                );
        record.setCreateTime(createTime);
        record.setResultPath(resultParams.getPhotoPath());

        // The record is saved off the main thread through ThreadUtils.
        ThreadUtils.runOnIoThread(() -> saveTaskRecord(record));
    }

    private static void saveTaskRecord(GenerateTaskRecord record) {
        GenerateTaskRepository.getInstance().saveRecord(record);
    }

    private void onGenerateFailed(Pair<PhotoStyle, ErrorCode> pair) {
        // 停止进度条
        cancelProgressTimer();

        // 显示 ERROR
        resultAdapter.updateSelection(null, false, false);
        updateViewState(STATE_ERROR);

        // 弹窗提示
        showGenerateError(pair.first, pair.second);

        // The failure event reports paramsOrigin's style and the current source.
        AnalyticsHelper.logEvent(
                StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), paramsOrigin.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), paramsOrigin.getPhotoStyle().getStyleId()),
                new Pair<>(StringFogHelper.decode("", ""), source)
        );
    }

    @SuppressLint("SetTextI18n")
    private void updateAdCountText(Integer count) {
        // Shows 5 minus the countdown value, so a count of 2 displays 3.
        binding.tvRewardInters.setText(String.format(
                Locale.getDefault(),
                StringFogHelper.decode("", ""),
                5 - count
        ));
    }

    private void onLoadStateChanged(Integer state) {
        new StringBuilder().append(StringFogHelper.decode("", "")).append(state);
        // Code 1 waits for an ad with the bar moving to 0.5, 2 stops the bar and offers the reward
        // button, 3 shows the ad loading dialog, 4 stops the bar and shows the countdown panel, 6
        // starts a generation, and any other code only closes the loading dialog.
        switch (state) {
            case 1:
                startProgressAnimation(true);

                updateViewState(STATE_AD_WAITING);
                break;
            case 2:
                cancelProgressTimer();

                updateViewState(STATE_PROCESS_DONE);
                dismissAdLoading();
                break;
            case 3:
                showAdLoading();
                break;
            case 4:
                cancelProgressTimer();

                updateViewState(STATE_PROCESSING);
                break;
            case 6:
                startProgressAnimation(false);

                updateViewState(STATE_GENERATING);

                // Code 6 submits paramsOrigin directly without another limit check.
                submitGenerateTask(paramsOrigin);
                break;
            default:
                dismissAdLoading();
                break;
        }
    }

    /**
     * Shows the reward ad and also starts the VIP unlock flow, whose grant re-runs the limit
     * check.
     */
    private void onWatchAdGenerate(View view) {
        rewardAdViewModel.showRewardAd();

        showVipUnlock(
                StringFogHelper.decode("", ""),
                paramsOrigin.getPhotoStyle().getBusinessType(),
                this::generateAfterAd
        );
    }

    /**
     * Re-checks the limit for the current style, so a granted unlock is confirmed by checkLimit
     * rather than assumed.
     */
    private void generateAfterAd() {
        checkLimitAndGenerate(paramsOrigin);
    }

    private void onCreditGenerate(View view) {
        showVipUnlock(
                StringFogHelper.decode("", ""),
                paramsOrigin.getPhotoStyle().getBusinessType(),
                this::generateCurrentStyle
        );
    }

    /**
     * Same re-check as generateAfterAd, used as the unlock-pro continuation.
     */
    private void generateCurrentStyle() {
        checkLimitAndGenerate(paramsOrigin);
    }

    /**
     * 扣除积分后开始生成
     */
    private void generateAfterReward(PhotoStyleParamsOrigin params) {
        startProgressAnimation(false);

        updateViewState(STATE_GENERATING);

        // The credits are already charged here, so no limit check runs.
        submitGenerateTask(params);
    }

    /**
     * 获得使用权限后再次检查限制
     */
    private void retryCheckLimit(PhotoStyleParamsOrigin params) {
        // Used as the unlock continuation, so the check runs again with the new status and may
        // lead to a credit charge or an ad.
        checkLimitAndGenerate(params);
    }

    /**
     * 触发函数
     */
    private void onBackClick(View view) {
        // Goes through the mask check and the discard dialog in onBackPressed.
        onBackPressed();
    }

    /**
     * 触发函数
     */
    private void onUpgradeClick(View view) {
        // Opens billing under the feature key.
        BillingManager.getInstance().startBillingActivity(this, featureKey);
    }

    /**
     * 触发函数
     */
    private void onSaveResultClick(View view) {
        // Saving needs a result, and there is none while loading or after an error.
        if (paramsResult == null) {
            return;
        }

        // The save screen gets the whole result and may return edits, which onResultEdited
        // applies.
        saveLauncher.launch(paramsResult);

        AnalyticsHelper.logEvent(
                StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), paramsResult.getPhotoStyle().getStyleId())
        );
    }

    /**
     * 触发函数
     */
    private void onShareClick(View view) {
        // The dialog's share action is handled by SaveWatermarkCallback, which shares a
        // watermarked copy.
        CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string.remove_watermark_title, R.string.remove_watermark_desc, R.string.action_share, new SaveWatermarkCallback(this));
    }

    /**
     * 重绘结果的时候触发
     */
    private void regenerateCurrent() {
        // Redraw drops the current result and generates the same style again with the current
        // faces.
        source = StringFogHelper.decode("", "");
        resetToStyle(paramsResult.getPhotoStyle());
    }

    /**
     * 触发函数
     */
    private void onChangeFaceClick(View view) {
        // In the fixed category faces are picked in a dialog and applied on confirm; in any other
        // category the photo picker replaces the face list and its result arrives in
        // onPhotoSelected.
        PhotoStyle photoStyle = paramsOrigin.getPhotoStyle();

        EventTracker.getInstance().logEvent(EventTracker.EventName.FACE_CHANGE_CLICK);

        if (StringFogHelper.decode("", "").equals(category)) {
            SelectFaceDialogFragment.showSelectFaceDialog(
                    getSupportFragmentManager(),
                    photoStyle,
                    new ArrayList<>(photoBeans),
                    true,
                    onFacesPicked((photos) -> applyFacesAndGenerate(photoStyle, photos))
            );
        } else {
            source = StringFogHelper.decode("", "");

            // The contract's business type is set before each launch, because this one launcher
            // serves several styles.
            generateLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
            generateLauncher.launch(null);
        }

        AnalyticsHelper.logEvent(
                StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), photoStyle.getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), photoStyle.getStyleId()));
    }

    /**
     * Face picker callback of the select-face dialog: "add face" opens the picker, "confirm" runs the action.
     */
    private SelectFaceDialogFragment.FaceSelectCallback onFacesPicked(java.util.function.Consumer<ArrayList<PhotoBean>> action) {
        // Setting pendingFaceDialog marks the next picker result as belonging to that dialog
        // rather than replacing the face list.
        return new SelectFaceDialogFragment.FaceSelectCallback() {
            @Override
            public void onFaceRequested(PhotoStyle photoStyle, SelectFaceDialogFragment fragment) {
                pendingFaceDialog = fragment;
                generateLauncher.launch(null);
            }

            @Override
            public void onFacesConfirmed(PhotoStyle photoStyle, ArrayList<PhotoBean> newFaces) {
                action.accept(newFaces);
            }
        };
    }

    /**
     * Faces replace the shared list before resetToStyle, which copies photoBeans into the new
     * origin.
     */
    private void applyFacesAndGenerate(PhotoStyle photoStyle, ArrayList<PhotoBean> photoBeans) {
        this.photoBeans = photoBeans;
        showFaceThumbnails(photoBeans);
        source = StringFogHelper.decode("", "");

        resetToStyle(photoStyle);
    }

    /**
     * 重绘头像的时候触发
     */
    private void onRegenerateAvatarClick(View view) {
        // The dialog shows the current photo and calls regenerateCurrent on confirm.
        RegenerateAvatarDialogFragment.show(
                getSupportFragmentManager(),
                paramsResult.getPhotoPath(),
                this::regenerateCurrent
        );
    }

    /**
     * 触发函数
     */
    private void onAiRepairClick(View view) {
        // A stored repaired path turns the button into a toggle between repaired and original
        // images, with no tool call; only without one does it open the repair tool preview.
        if (!TextUtils.isEmpty(paramsResult.getAiRepairPhotoPath())) {
            if (paramsResult.isAiRepairOn()) {
                paramsResult.setAiRepairOn(false);

                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);
                binding.tvAiRepair.setTextColor(getColor(R.color.white));
                Glide.with(this)
                        .load(paramsResult.getPhotoPath())
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivResult);
            } else {
                paramsResult.setAiRepairOn(true);

                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);
                binding.tvAiRepair.setTextColor(getColor(R.color.color_yellow));
                Glide.with(this)
                        .load(paramsResult.getAiRepairPhotoPath())
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivResult);
            }

            return;
        }

        // The same decoded type names the preview dialog and the callback's business type.
        String type = StringFogHelper.decode("", "");
        ToolPreviewDialogFragment.openDialog(
                getSupportFragmentManager(),
                type,
                new AiRepairCallback(this, type)
        );
    }

    /**
     * Shows the cached result of the style, or generates it if there is none.
     *
     * @param photoStyle style
     */
    private void selectStyle(@NonNull PhotoStyle photoStyle, boolean checkFace) {
        PhotoStyleParamsOrigin origin = originByStyle.get(photoStyle);
        PhotoStyleParamsResult result = resultByStyle.get(photoStyle);

        // A style counts as uncached unless both maps hold an entry; then, with checkFace true,
        // the fixed category asks for faces first, and any other case generates with the current
        // faces.
        if (origin == null || result == null) {
            if (checkFace && StringFogHelper.decode("", "").equals(category)) {
                SelectFaceDialogFragment.showSelectFaceDialog(
                        getSupportFragmentManager(),
                        photoStyle,
                        new ArrayList<>(photoBeans),
                        false,
                        onFacesPicked((photos) -> applyFacesNoAd(photoStyle, photos))
                );
            } else {
                resetToStyle(photoStyle);
            }
            return;
        }

        // The cached pair becomes current, so save, repair and redraw act on it.
        paramsOrigin = origin;
        paramsResult = result;

        resultAdapter.updateSelection(photoStyle, false, true);
        showResult(paramsResult);
        // A progress animation still running is stopped before the result state is shown.
        cancelProgressTimer();
        updateViewState(STATE_RESULT);
    }

    /**
     * Builds a fresh origin from the current faces, clears the result, shows the blurred preview
     * and the loading state, then runs the limit check; new generations for a style begin here.
     */
    private void resetToStyle(@NonNull PhotoStyle photoStyle) {
        paramsOrigin = new PhotoStyleParamsOrigin(photoStyle, photoBeans);
        paramsResult = null;

        resultAdapter.updateSelection(photoStyle, false, false);

        showOriginPreview(paramsOrigin);

        updateViewState(STATE_LOADING);

        checkLimitAndGenerate(paramsOrigin);
    }

    /**
     * Only for {@link #selectStyle(PhotoStyle, boolean)}.
     *
     * @param photoStyle  style
     * @param photoBeans  photo list
     */
    private void applyFacesNoAd(PhotoStyle photoStyle, ArrayList<PhotoBean> photoBeans) {
        // Unlike applyFacesAndGenerate, the source is left as it was.
        this.photoBeans = photoBeans;
        showFaceThumbnails(this.photoBeans);

        resetToStyle(photoStyle);
    }

    /**
     * Set only while a face dialog waits for a picked photo, and cleared once onPhotoSelected
     * delivers it.
     */
    private SelectFaceDialogFragment pendingFaceDialog;

    /**
     * One photo picker serves both the face dialog and the direct face change; onPhotoSelected
     * tells them apart.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> generateLauncher =
            registerContractLauncher(PhotoActionContract.createForEntry(0, StringFogHelper.decode("", "")), this::onPhotoSelected);

    private void onPhotoSelected(String photoPath) {
        // a face added from the face dialog goes into the dialog, which the user confirms for its style
        if (pendingFaceDialog != null) {
            pendingFaceDialog.replaceSelectedFace(photoPath);
            pendingFaceDialog = null;
            return;
        }
        // A direct pick replaces all faces with one photo, with index 0, and regenerates the
        // current style.
        photoBeans = Arrays.asList(new PhotoBean(photoPath, 0));
        showFaceThumbnails(photoBeans);

        resetToStyle(paramsOrigin.getPhotoStyle());
    }

    /**
     * Photo picker for custom styles; each returned path becomes a new CustomStyle.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> fastChannelLauncher =
            registerContractLauncher(
                    PhotoActionContract.createForEntry(
                            0,
                            StringFogHelper.decode("", ""),
                            StringFogHelper.decode("", "")
                    ),
                    this::onCustomStyleCreated
            );

    /**
     * The new style is added to the tabs before resetToStyle selects it, and the scroll is posted
     * so it runs after the grid has laid out the new item.
     */
    private void onCustomStyleCreated(String photoPath) {
        CustomStyle customStyle = new CustomStyle(photoPath);
        addCustomStyleTab(customStyle);

        resetToStyle(customStyle);

        binding.tabList.post(this::scrollToCurrentStyle);
    }

    /**
     * Registered in a field initializer, before onCreate, since activity result launchers must be
     * registered before the activity starts.
     */
    private final ActivityResultLauncher<PhotoStyleParamsResult> saveLauncher =
            registerForActivityResult(
                    new PhotoSaveContract(),
                    this::onResultEdited
            );

    /**
     * Only the repair and watermark fields are copied into the current result object, which is
     * then redrawn; the rest of the returned result is ignored.
     */
    private void onResultEdited(PhotoStyleParamsResult result) {
        if (paramsResult != null) {
            paramsResult.setAiRepairPhotoPath(result.getAiRepairPhotoPath());
            paramsResult.setAiRepairOn(result.isAiRepairOn());
            paramsResult.setRemovedWatermark(result.isRemovedWatermark());
            showResult(paramsResult);
        }
    }

    /**
     * 触发函数
     */
    private void onStyleListClick(View view) {
        // The dialog gets the tabs, the scroll position, loading mode, the selection and the
        // styles with results, and reports a pick through onStyleFromDialog.
        GenerateListDialogFragment.show(
                getSupportFragmentManager(),
                tabs,
                binding.tabList.stopScrollAndGetPosition(true),
                resultAdapter.isLoadingMode(),
                resultAdapter.getSelectedStyle(),
                resultAdapter.getResultStyles(),
                this::onStyleFromDialog
        );
    }

    /**
     * 触发函数
     */
    private void onStyleClick(PhotoStyle photoStyle) {
        EventTracker.getInstance().logEvent(EventTracker.EventName.GENERATE_CLICK);

        source = StringFogHelper.decode("", "");

        // With checkFace true, an uncached style in the fixed category asks for faces before
        // generating.
        selectStyle(photoStyle, true);
    }

    private void onStyleFromDialog(PhotoStyle photoStyle) {
        source = StringFogHelper.decode("", "");

        selectStyle(photoStyle, true);
        // Scrolls the grid to the style picked in the dialog.
        scrollToStyle(photoStyle);
    }

    /**
     * 触发函数
     */
    private void onFastChannelClick(View view) {
        AnalyticsHelper.logEvent(
                StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""),
                StringFogHelper.decode("", "")
        );

        EventTracker.getInstance().logEvent(EventTracker.EventName.GENERATE_CLICK);

        // The fast channel contract gets a fixed decoded business type before each launch.
        fastChannelLauncher.getContract().setBusinessType(StringFogHelper.decode("", ""));
        fastChannelLauncher.launch(null);
    }

    /**
     * 触发函数
     */
    private void onUnlockClick(View view) {
        // The billing intro gets the current style's business type.
        BillingIntroActivity.start(
                this,
                paramsOrigin.getPhotoStyle().getBusinessType(),
                StringFogHelper.decode("", "")
        );
    }

    /**
     * 触发函数
     */
    private void onRewardAdClick(View view) {
        rewardAdViewModel.showRewardAd();
    }

    /**
     * 触发函数
     */
    private void onShowAdClick(View view) {
        rewardAdViewModel.showRewardAd();
    }

    @Override
    public void onBackPressed() {
        // While the mask covers the screen, in the ad-waiting, countdown and generating states,
        // back is ignored.
        if (binding.viewMask.getVisibility() == View.VISIBLE) {
            return;
        }

        confirmExit();
    }

    private void confirmExit() {
        // Leaving happens only through the discard dialog's other action, which first cancels the
        // pending request.
        CommonDialogFragment.showDiscardDialog(getSupportFragmentManager(), new CommonDialogFragment.CommonDialogCallback() {
                    @Override
                    public void onOther() {
                        styleViewModel.cancelRequest();

                        // Calling the super method directly skips this class's mask check and
                        // dialog.
                        PhotoGenerateListActivity.super.onBackPressed();
                    }
                });
    }

    private void scrollToCurrentStyle() {
        // The grid can be built before paramsOrigin exists only if restoreParams failed to set it;
        // this guard covers that case.
        if (paramsOrigin == null) {
            return;
        }

        scrollToStyle(paramsOrigin.getPhotoStyle());
    }

    private void scrollToStyle(PhotoStyle photoStyle) {
        // The adapter's index of the style is used as the grid's group position.
        binding.tabList.scrollToGroupPosition(resultAdapter.indexOf(photoStyle));
    }

    private void addCustomStyleTab(@NonNull CustomStyle customStyle) {
        // The custom tab is recognised by a decoded business type at index 0; it is created once,
        // and each new custom style is inserted at its front, so after two custom styles it holds
        // the second one before the first.
        boolean genCustomTab = true;
        if (!tabs.isEmpty()) {
            TabListView.TabGroup<PhotoStyle> customTab = tabs.get(0);
            if (StringFogHelper.decode("", "").equals(customTab.businessType)) {
                genCustomTab = false;
            }
        }
        if (genCustomTab) {
            tabs.add(0, new TabListView.TabGroup<>(
                    StringFogHelper.decode("", ""),
                    getString(R.string.custom),
                    new ArrayList<>()
            ));
        }

        tabs.get(0).dataList.add(0, customStyle);
        // The flag tells the grid whether a tab was added.
        styleTabList.applyGroups(tabs, genCustomTab);
        scrollToCurrentStyle();
    }

    /**
     * 展示结果大图
     */
    final void showResult(@NonNull PhotoStyleParamsResult result) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // The frame's aspect ratio is taken from the original photo even when the repaired image
        // is shown.
        float imageRatio = MediaUtils.getImageRatio(result.getPhotoPath());

        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) binding.lyMain.getLayoutParams();
        params.dimensionRatio = String.format(Locale.US, StringFogHelper.decode("", ""), imageRatio);
        binding.lyMain.setLayoutParams(params);

        String resultPhotoPath = result.getAiRepairPhotoPath();
        String originPhotoPath = result.getPhotoPath();
        boolean aiRepairOn = result.isAiRepairOn();

        // The icon is "on" while the repair view is active, "off" when a repaired image exists but
        // the original is shown, and the plain icon when there is no repaired image.
        binding.ivAiRepair.setImageResource(
                aiRepairOn
                        ? R.drawable.ic_result_ai_repair_on
                        : !TextUtils.isEmpty(resultPhotoPath)
                            ? R.drawable.ic_result_ai_repair_off
                            : R.drawable.ic_result_ai_repair);
        binding.tvAiRepair.setTextColor(getColor(
                aiRepairOn ? R.color.color_yellow : R.color.text_first_level_color));
        Glide.with(this)
                .load(aiRepairOn ? resultPhotoPath : originPhotoPath)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .into(binding.ivResult);

        // Redraw is offered only in the fixed category.
        boolean showRedraw = StringFogHelper.decode("", "").equals(category);
        binding.btnRedraw.setVisibility(showRedraw ? View.VISIBLE : View.GONE);

        // Repair is hidden for two decoded business types and shown for all others.
        boolean showAiRepair = !(StringFogHelper.decode("", "").equals(result.getPhotoStyle().getBusinessType())
                || StringFogHelper.decode("", "").equals(result.getPhotoStyle().getBusinessType()));
        binding.btnAiRepair.setVisibility(showAiRepair ? View.VISIBLE : View.GONE);
    }

    /**
     * 加载按住结果图时显示的对比图
     */
    private void loadPreviewImage(@NonNull PhotoStyleParamsOrigin params) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        PhotoStyle photoStyle = params.getPhotoStyle();

        PhotoStyleBusiness business = PhotoStyleCache.getInstance().findBusiness(photoStyle.getBusinessType());
        // A missing business gives a null compare type, which falls to the style preview.
        String compareType = business == null ? null : business.getCompareType();

        // One compare type compares against the first face photo; any other type, or none, uses
        // the style's preview picture.
        String comparePath = StringFogHelper.decode("", "").equals(compareType)
                ? params.getPhotoBeanList().get(0).getPhotoPath()
                : photoStyle.getPreviewPic();

        Glide.with(this)
                .load(comparePath)
                .priority(Priority.IMMEDIATE)
                .into(binding.ivCompare);
    }

    private void showOriginPreview(@NonNull PhotoStyleParamsOrigin params) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        PhotoStyle photoStyle = params.getPhotoStyle();

        PhotoStyleBusiness business = PhotoStyleCache.getInstance().findBusiness(photoStyle.getBusinessType());
        String compareType = business == null ? null : business.getCompareType();

        float ratio;
        // The same compare-type rule as loadPreviewImage picks the source of the frame's ratio.
        if (StringFogHelper.decode("", "").equals(compareType)) {
            PhotoBean photoBean = params.getPhotoBeanList().get(0);
            ratio = MediaUtils.getImageRatio(photoBean.getPhotoPath());
        } else {
            ratio = photoStyle.getPreviewPicRatio();
        }

        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) binding.lyMain.getLayoutParams();
        layoutParams.dimensionRatio =
                String.format(Locale.US, StringFogHelper.decode("", ""), ratio);
        binding.lyMain.setLayoutParams(layoutParams);

        // A blurred copy of the style's list preview sits behind the loading overlays until a
        // result is shown.
        Glide.with(this)
                .load(photoStyle.getPreviewListPic())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .transform(new jp.wasabeef.glide.transformations.BlurTransformation(25, 4))
                .into(binding.ivPreviewBlur);
    }

    private void showFaceThumbnails(@NonNull List<PhotoBean> photoFaceList) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // Old thumbnails are found through the Flow's referenced ids and removed first, so
        // repeated calls never pile up views.
        int[] referencedIds = binding.flow.getReferencedIds();
        for (int id : referencedIds) {
            View childToRemove = binding.lyFace.findViewById(id);
            if (childToRemove != null) {
                binding.lyFace.removeView(childToRemove);
            }
        }

        int[] viewIds = new int[photoFaceList.size()];
        for (int i = 0; i < photoFaceList.size(); i++) {
            ItemFaceChangeBinding faceBinding =
                    ItemFaceChangeBinding.inflate(getLayoutInflater());

            // Fresh ids are generated for each thumbnail, so the Flow can reference them.
            viewIds[i] = View.generateViewId();
            faceBinding.getRoot().setId(viewIds[i]);

            Glide.with(this)
                    .load(photoFaceList.get(i).getPhotoPath())
                    .placeholder(R.color.color_black_800)
                    .into(faceBinding.ivOrigin);

            // Each thumbnail is a 40 dp square.
            int faceSize = DeviceUtils.dpToPx(this, 40);
            binding.lyFace.addView(faceBinding.getRoot(), faceSize, faceSize);
        }
        // Setting the referenced ids hands the new thumbnails to the Flow for layout; an empty
        // list leaves it with none.
        binding.flow.setReferencedIds(viewIds);
    }

    /**
     * 按性别过滤包含该风格的标签组
     */
    private void filterTabsByGender(@NonNull PhotoStyle photoStyle) {
        // Gender filtering applies only to the fixed category.
        if (!StringFogHelper.decode("", "").equals(category)) {
            return;
        }

        List<PhotoStyle> deleteList = new ArrayList<>();
        // Only the first tab holding the style is filtered; the loop returns after it, and returns
        // early when the style lists no genders.
        for (TabListView.TabGroup<PhotoStyle> tab : tabs) {
            if (!tab.dataList.contains(photoStyle)) {
                continue;
            }

            List<String> selectedGenders = photoStyle.getGenderList();
            if (selectedGenders == null || selectedGenders.isEmpty()) {
                return;
            }

            // A style with no gender list is kept, and one sharing no gender with the selected
            // style is removed; with the selected style [female], tab styles [female], [male],
            // [male, female] and none keep all but [male].
            for (PhotoStyle config : tab.dataList) {
                List<String> configGenders = config.getGenderList();
                if (configGenders == null || configGenders.isEmpty()) {
                    continue;
                }

                boolean hasMatchGender = false;
                for (String selectedGender : selectedGenders) {
                    if (configGenders.contains(selectedGender)) {
                        hasMatchGender = true;
                        break;
                    }
                }

                if (!hasMatchGender) {
                    deleteList.add(config);
                }
            }

            if (!deleteList.isEmpty()) {
                Logger.debug(
                        featureKey,
                        StringFogHelper.decode("", "") + selectedGenders
                );

                tab.dataList.removeAll(deleteList);
                // False because no tab was added; the emptied styles are only removed from
                // existing tabs.
                styleTabList.applyGroups(tabs, false);
                scrollToCurrentStyle();
            }
            return;
        }
    }

    private void startProgressAnimation(boolean showAd) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        cancelProgressTimer();

        binding.pbLoading.setEnabled(false);
        binding.pbLoading.setMax(PROGRESS_MAX);

        DecelerateInterpolator interpolator = new DecelerateInterpolator(0.75f);
        // An ad wait runs over 30 s, while a generation uses the business type's delay.
        long duration = showAd
                ? 30000L
                : BusinessTypeHelper.getDelayMillis(paramsOrigin.getPhotoStyle().getBusinessType());

        // Bounds follow the ratio constants: ad wait 0 to 0.5, generation with VIP type 0 from 0.5
        // to 0.98, any other generation 0 to 0.98.
        float minRatio = showAd || 0 != SettingsManager.getVipType(this)
                ? 0.0f : AD_PROGRESS_RATIO;
        float maxRatio = showAd ? AD_PROGRESS_RATIO : MAX_PROGRESS_RATIO;

        // Ticks start at once and arrive on the main thread every 100 ms, so tick n stands for n *
        // 100 ms elapsed.
        progressTimer = Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((delta) -> updateProgress(100L, duration, interpolator, minRatio, maxRatio, delta));

        // The two loading images hold the style preview and the first face photo.
        Glide.with(this)
                .load(paramsOrigin.getPhotoStyle().getPreviewPic())
                .placeholder(R.color.color_black_900)
                .into(binding.ivLoadingOrigin);
        Glide.with(this)
                .load(paramsOrigin.getPhotoBeanList().get(0).getPhotoPath())
                .placeholder(R.color.color_black_900)
                .into(binding.ivLoadingPreview);
    }

    private void updateProgress(
            long delay,
            long duration,
            DecelerateInterpolator interpolator,
            float minRatio,
            float maxRatio,
            Long delta
    ) throws Exception {
        // The elapsed fraction is clamped at 1, eased, then mapped into the bounds; for duration
        // 20000 and tick 50 it is 5000 / 20000 = 0.25, eased as 1 - (1 - 0.25)^1.5 ≈ 0.35, and
        // from 0.5 to 0.98 that is ≈ 0.668, progress 668.
        float deltaRatio = interpolator.getInterpolation(Math.min(
                (float) (delta * delay) / duration,
                1.0f
        ));
        float progressRatio = minRatio + deltaRatio * (maxRatio - minRatio);
        int progress = (int) (PROGRESS_MAX * progressRatio);
        binding.pbLoading.setProgress(progress);

        // Tips change above 0.9 and above 0.6 of the bar.
        if (progressRatio > 0.9f) {
            binding.tvLoading.setText(R.string.photo_loading_tips3);
        } else if (progressRatio > 0.6f) {
            binding.tvLoading.setText(R.string.photo_loading_tips2);
        } else {
            binding.tvLoading.setText(R.string.photo_loading_tips1);
        }

        // 每 1.1 秒在风格预览图和原图之间切换
        boolean showOrigin = (100L * delta % 2200L) > 1100L;
        // Tick 12 gives 1200 % 2200 = 1200, so the style preview shows; tick 11 gives exactly
        // 1100, so the face photo still shows.
        binding.ivLoadingOrigin.setVisibility(
                showOrigin ? View.VISIBLE : View.INVISIBLE
        );
        binding.ivLoadingPreview.setVisibility(
                showOrigin ? View.INVISIBLE : View.VISIBLE
        );
    }

    /**
     * Calling it repeatedly is harmless, as the field ends up null whether or not a timer existed.
     */
    private void cancelProgressTimer() {
        if (progressTimer != null && !progressTimer.isDisposed()) {
            progressTimer.dispose();
        }
        progressTimer = null;
    }

    private void checkLimitAndGenerate(@NonNull PhotoStyleParamsOrigin params) {
        // The retry flag set by the error dialog bypasses every check once, and it is cleared
        // first so only that one generation skips it.
        if (skipLimitCheck) {
            skipLimitCheck = false;

            startProgressAnimation(false);

            updateViewState(STATE_GENERATING);

            submitGenerateTask(params);

            return;
        }

        // The VIP type value is what checkLimit takes as its argument.
        int dailyCount = SettingsManager.getVipType(this);
        LimitCondition condition = LimitCondition.obtain(params.getPhotoStyle());
        switch (condition.checkLimit(dailyCount)) {
            // Result 1 waits for an unlock and then re-runs this check; result 2 charges the
            // negated credit count and then generates.
            case 1: {
                updateViewState(STATE_AD_PAID);

                showVipUnlock(
                        featureKey,
                        params.getPhotoStyle().getBusinessType(),
                        () -> retryCheckLimit(params)
                );
                return;
            }
            case 2: {
                updateViewState(STATE_CREDIT_PAID);

                consumeCredits(
                        -condition.getCreditNum(),
                        StringFogHelper.decode("", ""),
                        featureKey,
                        () -> generateAfterReward(params)
                );
                return;
            }
            default:
                break;
        }

        // With VIP type 0, a reached frequency limit shows a refill dialog, otherwise generation
        // waits behind an ad with the bar moving over 30 s; with any other VIP type a reached
        // limit shows a plain dialog and nothing is generated, otherwise generation starts at
        // once.
        if (dailyCount == 0) {
            if (SettingsManager.hasReachedLimit(this)) {
                AnalyticsHelper.logEvent(StringFogHelper.decode("", ""));

                LimitRewardAdDialogFragment.show(
                        getSupportFragmentManager(),
                        new LimitRewardAdDialogFragment.RewardAdCallback() {
                            @Override
                            public void onRefilled() {
                                // A refill re-enters this method from the top, so every check runs
                                // again.
                                checkLimitAndGenerate(params);
                            }

                            @Override
                            public void onWatchAd() {
                                // Nothing
                            }
                        }
                );
            } else {
                startProgressAnimation(true);

                updateViewState(STATE_AD_WAITING);

                // The ad's outcome returns through rewardAdViewModel's LiveData into
                // onLoadStateChanged.
                rewardAdViewModel.showAd(this);
            }
        } else if (SettingsManager.hasReachedLimit(this)) {
            AnalyticsHelper.logEvent(StringFogHelper.decode("", ""));

            CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string.frequency_limit_title, R.string.frequency_limit_desc, R.string.ok, null);
        } else {
            startProgressAnimation(false);

            updateViewState(STATE_GENERATING);

            submitGenerateTask(params);
        }
    }

    private void submitGenerateTask(@NonNull PhotoStyleParamsOrigin params) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        PhotoStyle photoStyle = params.getPhotoStyle();
        List<PhotoBean> photoBeanList = params.getPhotoBeanList();

        boolean isPremium = ConfigRepository.getInstance().isPremium();
        // singleTask is true unless the business type matches one of two decoded types, ignoring
        // case.
        boolean singleTask = !StringFogHelper.decode("", "").equalsIgnoreCase(photoStyle.getBusinessType())
                && !StringFogHelper.decode("", "").equalsIgnoreCase(photoStyle.getBusinessType());

        // Premium config, or any type other than those two, generates directly, with custom styles
        // sending only their first photo; otherwise the style is submitted with the first photo
        // only.
        if (isPremium || singleTask) {
            if (photoStyle instanceof CustomStyle) {
                styleViewModel.generateCustomStyle(
                        (CustomStyle) photoStyle,
                        photoBeanList.get(0).getPhotoPath()
                );
            } else {
                styleViewModel.generatePhotoStyle(
                        photoStyle,
                        photoBeanList
                );
            }
        } else {
            styleViewModel.submitStyle(
                    photoStyle,
                    photoBeanList.get(0).getPhotoPath()
            );
        }

        AnalyticsHelper.logEvent(
                StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), paramsOrigin.getPhotoStyle().getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), paramsOrigin.getPhotoStyle().getStyleId()),
                new Pair<>(StringFogHelper.decode("", ""), source)
        );
    }

    private void dismissAdLoading() {
        if (adLoadingDialog != null) {
            // Dismissing with state loss allowed lets this run even after the activity's state was
            // saved.
            adLoadingDialog.dismissAllowingStateLoss();
            adLoadingDialog = null;
        }
    }

    private void showAdLoading() {
        dismissAdLoading();

        // Cancelling the loading dialog cancels the rewarded ad wait.
        adLoadingDialog = AdLoadingDialogFragment.showWithCallback(
                getSupportFragmentManager(),
                this::cancelAdWait
        );
    }

    private void cancelAdWait() {
        rewardAdViewModel.cancelRewarded();
    }

    private void showGenerateError(
            @NonNull PhotoStyle photoStyle,
            @NonNull ErrorCode errorCode
    ) {
        // Insufficient credit shows a toast on top of the dialog below, which then takes the
        // default retry branch.
        if (errorCode == ErrorCode.INSUFFICIENT_CREDIT) {
            Toast.makeText(this, R.string.insufficient_credits_, Toast.LENGTH_SHORT).show();
        }

        int errorBtnText = R.string.retake;
        int errorTitle = R.string.error;
        int errorMsg;
        // Face problems share one message, too many faces and small photos have their own, and
        // every other code becomes a retry prompt whose text depends on VIP status.
        switch (errorCode) {
            case NO_FACE:
            case CARTOON_FACE:
            case UNCLEAR_FACE:
            case TARGET_NO_FACE:
                errorMsg = R.string.no_face_detect;
                break;
            case MANY_FACE:
                errorMsg = R.string.face_oops_tip_more_faces;
                break;
            case POOR_RESOLUTION:
            case POOR_FILE_SIZE:
                errorMsg = R.string.face_oops_tip_small_photo;
                break;
            default:
                errorMsg = SettingsManager.isVip(this)
                        ? R.string.image_generate_retry_dialog
                        : R.string.image_generate_retry_dialog_no_ad;
                errorTitle = R.string.please_retry;
                errorBtnText = R.string.retry;
                break;
        }

        CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), errorTitle, errorMsg, errorBtnText, new CommonDialogFragment.CommonDialogCallback() {
                    @Override
                    public void onOther() {
                        // Face errors pick new faces, through the face dialog in the fixed
                        // category or the photo picker otherwise; a target without a face opens
                        // the custom-style picker; every other code regenerates the same style;
                        // each path that generates sets skipLimitCheck first.
                        switch (errorCode) {
                            case NO_FACE:
                            case CARTOON_FACE:
                            case UNCLEAR_FACE:
                            case MANY_FACE:
                            case POOR_RESOLUTION:
                            case POOR_FILE_SIZE:
                                if (StringFogHelper.decode("", "").equals(category)) {
                                    SelectFaceDialogFragment.showSelectFaceDialog(
                                            getSupportFragmentManager(),
                                            photoStyle,
                                            new ArrayList<>(photoBeans),
                                            true,
                                            onFacesPicked((photos) -> retryWithFaces(photoStyle, photos))
                                    );
                                } else {
                                    source = StringFogHelper.decode("", "");
                                    // The flag makes the generation after the new pick skip the
                                    // limit check once.
                                    skipLimitCheck = true;

                                    generateLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
                                    generateLauncher.launch(null);
                                }
                                break;
                            case TARGET_NO_FACE:
                                source = StringFogHelper.decode("", "");
                                skipLimitCheck = true;

                                fastChannelLauncher.getContract().setBusinessType(StringFogHelper.decode("", ""));
                                fastChannelLauncher.launch(null);
                                break;
                            default:
                                source = StringFogHelper.decode("", "");
                                skipLimitCheck = true;

                                resetToStyle(photoStyle);
                                break;
                        }
                    }

                    // Same as applyFacesAndGenerate, plus skipLimitCheck so the retry is not
                    // charged again by the check.
                    private void retryWithFaces(PhotoStyle photoStyle, ArrayList<PhotoBean> photos) {
                        photoBeans = photos;
                        showFaceThumbnails(photoBeans);
                        source = StringFogHelper.decode("", "");
                        skipLimitCheck = true;

                        resetToStyle(photoStyle);
                    }

                    @Override
                    public void onCancel() {
                        // Nothing
                    }
                });
    }

    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // Top inset pads the title bar; bottom inset pads both bottom layouts.
        binding.lyTitle.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);

        binding.lyBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());

        binding.lyLoadingBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());

        // Returned unchanged, so the insets are not consumed here.
        return insets;
    }

}
