/*
 * Builds the home toolbox tab: a two-page auto-playing banner (a video page at position 0 and an
 * age-swap photo page at position 1), several feature tiles, a recommended-tools list, and album
 * and camera entry points. Each click goes through PhotoStyleNavigator or PhotoPickerActivity and
 * is then logged. onCreateView inflates the binding before wiring insets and listeners, so every
 * other method assumes binding is set. Scroll from the app bar and the nested scroll view is
 * batched into steps of at least scrollThreshold pixels before it reaches dispatchScrollOffset.
 * The scroll view position also decides whether the go-to-top button shows, and banner auto-play
 * follows pause/resume and hide/show.
 */
package com.ai.photoart.fx.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.beans.PhotoToolRecommend;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.contract.PhotoPickerActivity;
import com.ai.photoart.fx.databinding.FragmentHomeToolboxBinding;
import com.ai.photoart.fx.databinding.ItemToolboxBannerPhotoBinding;
import com.ai.photoart.fx.databinding.ItemToolboxBannerVideoBinding;
import com.ai.photoart.fx.PhotoStyleNavigator;
import com.ai.photoart.fx.ui.home.adapter.RecommendToolsAdapter;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.view.BannerViewPager;

import com.ai.photoart.fx.common.utils.EventTracker;
import banner.BannerViewLoader;

import java.util.Arrays;
import java.util.List;

public class HomeToolboxFragment extends BaseHomeFragment {

    private static final String TAG = StringFogHelper.decode("", "");

    private FragmentHomeToolboxBinding binding;
    /**
     * Last scrollY reported by the scroll view listener; used to turn absolute positions into
     * deltas and to decide go-to-top visibility; onGotoTopClick resets it to 0.
     */
    private int lastScrollY;
    /**
     * Signed sum of scroll view deltas since the last dispatch: positive while scrolling down,
     * negative while scrolling up, and reset to 0 after each dispatch.
     */
    private int accumulatedScrollY;

    /**
     * Minimum pixel movement, in either direction, before a scroll offset is dispatched; both the
     * app bar listener and the scroll view listener use it.
     */
    private final int scrollThreshold = 100;

    private void initBanner() {
        // Keeps only the banner page that is currently shown playing its video, and rewinds the
        // video views on every other attached page.
        binding.recycleBanner.setOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {

                    // Mirrors the latest pager scroll state so onPageScrolled and
                    // updateVideoPlayback can tell a finished page change from one in progress.
                    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

                    // Walks every child attached to the inner BannerViewPager, including
                    // off-screen cached pages, and starts or rewinds each ExoPlayerVideoView it
                    // finds depending on whether that page is the current item.
                    private void updateVideoPlayback() {
                        // 1. 获取内部视图组件
                        BannerViewPager vp = binding.recycleBanner.findViewById(R.id.bannerViewPager);
                        List<?> imageViews = binding.recycleBanner.getImageViews();

                        // Nothing to update until the banner has created its inner pager and its
                        // page views.
                        if (vp == null || imageViews == null) return;

                        int currentItem = vp.getCurrentItem();

                        // 2. 遍历 ViewPager 子视图（包含缓存的所有 View）
                        for (int i = 0; i < vp.getChildCount(); i++) {
                            View itemView = vp.getChildAt(i);
                            View playerView = itemView.findViewById(R.id.video_view);

                            if (playerView instanceof ExoPlayerVideoView) {
                                ExoPlayerVideoView exoPlayerView = (ExoPlayerVideoView) playerView;

                                // 3. 通过索引判断当前可见性
                                boolean isVisible = false;
                                // ViewPager child order need not match item order, so a page
                                // counts as visible only if it is the very view the banner stores
                                // at currentItem; the bounds check keeps get from throwing on an
                                // out-of-range index.
                                if (currentItem >= 0 && imageViews.size() > currentItem) {
                                    isVisible = (imageViews.get(currentItem) == itemView);
                                }

                                if (isVisible) {
                                    // 4. 播放可见的视频
                                    exoPlayerView.play();
                                } else {
                                    // 5. 重置不可见的视频
                                    exoPlayerView.seekTo(0);

                                    // 只在闲置状态时暂停缓存视图
                                    if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                                        exoPlayerView.pausePlayback();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Stored before the update so that updateVideoPlayback sees the new state
                        // when it decides whether to pause.
                        scrollState = state;

                        // 闲置或惯性滑动时更新
                        if (state == ViewPager.SCROLL_STATE_IDLE
                                || state == ViewPager.SCROLL_STATE_SETTLING) {
                            // Dragging is skipped. Example: a swipe from page 0 to page 1 goes
                            // DRAGGING, SETTLING, IDLE; only the last two call
                            // updateVideoPlayback, and only the IDLE pass can pause the video that
                            // is now hidden.
                            updateVideoPlayback();
                        }
                    }

                    @Override
                    public void onPageScrolled(
                            int position, float positionOffset, int positionOffsetPixels) {
                        // 仅在闲置状态下更新
                        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                            // Updates here only while idle, leaving dragging and settling to
                            // onPageScrollStateChanged.
                            updateVideoPlayback();
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }
                });
        // The loader builds each page from its position alone. setData with a two-element list of
        // nulls only fixes the page count at two, which is why displayView ignores the model.
        // Pages advance automatically every 5000 ms until stopAutoPlay is called.
        binding.recycleBanner
                .setViewLoader(
                        new BannerViewLoader<View>() {
                            // Only position 0 gets a cover: a static image with the same title,
                            // intro and button texts as the video page. Any other position returns
                            // null.
                            public View createCoverView(Context context, int position) {
                                if (position != 0) {
                                    return null;
                                }
                                // 情侣视频封面（图片）
                                ItemToolboxBannerPhotoBinding coverBinding =
                                        ItemToolboxBannerPhotoBinding.inflate(getLayoutInflater());
                                coverBinding.ivCover.setImageResource(R.drawable.img_cover_toolbox_video_couple);
                                coverBinding.tvTitle.setText(R.string.toolbox_content_video_couple_title);
                                coverBinding.tvIntro.setText(R.string.toolbox_content_video_couple_intro);
                                coverBinding.tvButton.setText(R.string.toolbox_content_video_couple_button);
                                return coverBinding.getRoot();
                            }

                            @Override
                            public View createView(Context context, int position) {
                                // Position 0 is the video page; every other position, which with
                                // two data items means only 1, is the age-swap photo page.
                                if (position == 0) {
                                    // 情侣视频（视频）
                                    ItemToolboxBannerVideoBinding videoBinding =
                                            ItemToolboxBannerVideoBinding.inflate(getLayoutInflater());
                                    // The cover image and the raw video resource are set before
                                    // preparePlayer is called, so the player is prepared at
                                    // creation and updateVideoPlayback only has to call play.
                                    videoBinding.videoView.setCoverResId(
                                            R.drawable.img_cover_toolbox_video_couple);
                                    videoBinding.videoView.setRawResId(R.raw.video_toolbox_video_couple);
                                    videoBinding.videoView.preparePlayer();
                                    videoBinding.tvTitle.setText(R.string.toolbox_content_video_couple_title);
                                    videoBinding.tvIntro.setText(R.string.toolbox_content_video_couple_intro);
                                    videoBinding.tvButton.setText(R.string.toolbox_content_video_couple_button);
                                    return videoBinding.getRoot();
                                } else {
                                    // 年龄特效（图片）
                                    ItemToolboxBannerPhotoBinding photoBinding =
                                            ItemToolboxBannerPhotoBinding.inflate(getLayoutInflater());
                                    photoBinding.ivCover.setImageResource(R.drawable.img_toolbox_age_swap);
                                    photoBinding.tvTitle.setText(R.string.toolbox_content_age_swap_title);
                                    photoBinding.tvIntro.setText(R.string.toolbox_content_age_swap_intro);
                                    photoBinding.tvButton.setText(R.string.toolbox_content_age_swap_button);
                                    return photoBinding.getRoot();
                                }
                            }

                            @Override
                            public void destroyView(Context context, View view) {
                            }

                            @Override
                            public void displayView(Context context, Object model, View view) {

                            }
                        })
                .setOnBannerListener(
                        index -> {
                            // The banner index is passed through unchanged; onBannerItemClick only
                            // distinguishes 0 from any other value.
                            onBannerItemClick(index);
                        })
                .setStyle(1)
                .setData(Arrays.asList(new String[2]))
                .setAutoPlay(true)
                .setDelayTime(5000)
                .start();
    }

    private void initListeners() {
        binding.btnGotoTop.setOnClickListener(this::onGotoTopClick);

        // Turns app bar collapse into the same threshold-batched scroll offsets that the scroll
        // view produces.
        binding.appBarLayout.addOnOffsetChangedListener(
                new AppBarLayout.OnOffsetChangedListener() {
                    private int lastOffset;

                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // verticalOffset is 0 when fully expanded and grows more negative as the
                        // bar collapses, so it is negated. Example: lastOffset 0 and
                        // verticalOffset -120 give currentOffset 120 and a difference of 120 >=
                        // 100, so 120 is dispatched; a later -150 differs by only 30 and
                        // dispatches nothing.
                        int currentOffset = -verticalOffset;
                        if (Math.abs(currentOffset - lastOffset) >= scrollThreshold) {
                            dispatchScrollOffset(currentOffset - lastOffset);
                            // lastOffset only moves when a dispatch happens, so several small
                            // moves add up until they pass the threshold together.
                            lastOffset = currentOffset;
                        }
                    }
                });

        binding.scrollView.setOnScrollChangeListener(
                new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(
                            @NonNull NestedScrollView v,
                            int scrollX,
                            int scrollY,
                            int oldScrollX,
                            int oldScrollY) {
                        // 累积滚动距离
                        accumulatedScrollY += scrollY - lastScrollY;
                        // The delta comes from the stored lastScrollY rather than oldScrollY, so
                        // it stays correct after onGotoTopClick resets the stored value.
                        lastScrollY = scrollY;
                        // 达到阈值则分发事件
                        if (Math.abs(accumulatedScrollY) >= scrollThreshold) {

                            // Example: positions 60 then 130 accumulate 60 and then 130, which
                            // dispatches 130 and resets; scrolling back to 20 accumulates -110,
                            // which dispatches -110.
                            dispatchScrollOffset(accumulatedScrollY);
                            accumulatedScrollY = 0;

                            // Visibility is only re-evaluated when a dispatch happens. The button
                            // shows once the position passes half the screen height; for example,
                            // with a 2000 px screen, scrollY 1001 shows it and 1000 hides it.
                            binding.btnGotoTop.setVisibility(
                                    lastScrollY <= DeviceUtils.getScreenHeight(getContext()) / 2
                                            ? View.GONE
                                            : View.VISIBLE);
                        }
                    }
                });

        binding.lyFutureBaby.setOnClickListener(this::onFutureBabyClick);
        binding.lyAiCouple.setOnClickListener(this::onAiCoupleClick);
        binding.lyChangeExpression.setOnClickListener(this::onChangeExpressionClick);

        // Tapped tools from the recommended list are handed to onToolRecommendClick.
        RecommendToolsAdapter adapter = new RecommendToolsAdapter(
                Color.WHITE,
                DeviceUtils.dpToPx(getContext(), 6f),
                this::onToolRecommendClick);
        binding.toolRecyclerView.setAdapter(adapter);

        binding.lyToolCompress.setOnClickListener(this::onCompressClick);

        binding.lyEditorAlbum.setOnClickListener(this::onAlbumClick);
        binding.lyEditorCamera.setOnClickListener(this::onCameraClick);

        initBanner();
    }

    /**
     * Pads the root container by the top system window inset so its content sits below the status
     * bar, and returns the insets as they came.
     */
    private WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        binding.rootContainer.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    /**
     * Ignores the click when there is no context or the fragment is detached or being removed.
     * Position 0 and any other position fill the recommend with different action, business and
     * style values.
     */
    private void onBannerItemClick(int position) {
        if (getContext() != null && !isDetached() && !isRemoving()) {
            PhotoStyleRecommend styleRecommend = new PhotoStyleRecommend();
            if (position == 0) {
                // 情侣视频（视频）
                styleRecommend.setActionType(StringFogHelper.decode("", ""));
                styleRecommend.setBusinessType(StringFogHelper.decode("", ""));
                styleRecommend.setStyleId(StringFogHelper.decode("", ""));
            } else {
                // 年龄特效（图片）
                styleRecommend.setActionType(StringFogHelper.decode("", ""));
                styleRecommend.setBusinessType(StringFogHelper.decode("", ""));
                styleRecommend.setStyleId(StringFogHelper.decode("", ""));
            }

            // Each handler here logs FEATURE_CLICK, navigates through handleRecommendAction with
            // this fragment's child manager and tab category, and then logs an analytics event
            // carrying the business type.
            EventTracker.getInstance().logEvent(EventTracker.EventName.FEATURE_CLICK);
            PhotoStyleNavigator.handleRecommendAction(
                    getContext(), getChildFragmentManager(), styleRecommend, getTabCategory());
            AnalyticsHelper.logEvent(
                    StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""),
                    styleRecommend.getBusinessType());
        }
    }

    /**
     * Jumps to the top and clears both scroll counters so the next scroll starts a fresh batch;
     * the -1 it dispatches has the same sign as an upward scroll.
     */
    private void onGotoTopClick(View view) {
        binding.scrollView.scrollTo(0, 0);
        lastScrollY = 0;
        accumulatedScrollY = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
        dispatchScrollOffset(-1);
    }

    /**
     * Same guard, navigation and logging pattern as onBannerItemClick, with fixed action, business
     * and style values.
     */
    private void onFutureBabyClick(View view) {
        if (getContext() != null && !isDetached() && !isRemoving()) {
            PhotoStyleRecommend styleRecommend = new PhotoStyleRecommend();
            styleRecommend.setActionType(StringFogHelper.decode("", ""));
            styleRecommend.setBusinessType(StringFogHelper.decode("", ""));
            styleRecommend.setStyleId(StringFogHelper.decode("", ""));
            EventTracker.getInstance().logEvent(EventTracker.EventName.FEATURE_CLICK);
            PhotoStyleNavigator.handleRecommendAction(
                    getContext(), getChildFragmentManager(), styleRecommend, getTabCategory());
            AnalyticsHelper.logEvent(
                    StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""),
                    styleRecommend.getBusinessType());
        }
    }

    /**
     * Same pattern as onFutureBabyClick, with its own fixed action, business and style values.
     */
    private void onAiCoupleClick(View view) {
        if (getContext() != null && !isDetached() && !isRemoving()) {
            PhotoStyleRecommend styleRecommend = new PhotoStyleRecommend();
            styleRecommend.setActionType(StringFogHelper.decode("", ""));
            styleRecommend.setBusinessType(StringFogHelper.decode("", ""));
            styleRecommend.setStyleId(StringFogHelper.decode("", ""));
            EventTracker.getInstance().logEvent(EventTracker.EventName.FEATURE_CLICK);
            PhotoStyleNavigator.handleRecommendAction(
                    getContext(), getChildFragmentManager(), styleRecommend, getTabCategory());
            AnalyticsHelper.logEvent(
                    StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""),
                    styleRecommend.getBusinessType());
        }
    }

    /**
     * Same pattern as onFutureBabyClick, with its own fixed action, business and style values.
     */
    private void onChangeExpressionClick(View view) {
        if (getContext() != null && !isDetached() && !isRemoving()) {
            PhotoStyleRecommend styleRecommend = new PhotoStyleRecommend();
            styleRecommend.setActionType(StringFogHelper.decode("", ""));
            styleRecommend.setBusinessType(StringFogHelper.decode("", ""));
            styleRecommend.setStyleId(StringFogHelper.decode("", ""));
            EventTracker.getInstance().logEvent(EventTracker.EventName.FEATURE_CLICK);
            PhotoStyleNavigator.handleRecommendAction(
                    getContext(), getChildFragmentManager(), styleRecommend, getTabCategory());
            AnalyticsHelper.logEvent(
                    StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""),
                    styleRecommend.getBusinessType());
        }
    }

    /**
     * Also ignores a null recommend. The business type comes from the tapped item and no style id
     * is set.
     */
    private void onToolRecommendClick(PhotoToolRecommend recommend) {
        if (recommend != null && getContext() != null && !isDetached() && !isRemoving()) {
            PhotoStyleRecommend styleRecommend = new PhotoStyleRecommend();
            styleRecommend.setActionType(StringFogHelper.decode("", ""));
            styleRecommend.setBusinessType(recommend.getBusinessType());
            EventTracker.getInstance().logEvent(EventTracker.EventName.FEATURE_CLICK);
            PhotoStyleNavigator.handleRecommendAction(
                    getContext(), getChildFragmentManager(), styleRecommend, getTabCategory());
            AnalyticsHelper.logEvent(
                    StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""),
                    styleRecommend.getBusinessType());
        }
    }

    /**
     * Sets only the action and business type; no style id is set.
     */
    private void onCompressClick(View view) {
        if (getContext() != null && !isDetached() && !isRemoving()) {
            PhotoStyleRecommend styleRecommend = new PhotoStyleRecommend();
            styleRecommend.setActionType(StringFogHelper.decode("", ""));
            styleRecommend.setBusinessType(StringFogHelper.decode("", ""));
            EventTracker.getInstance().logEvent(EventTracker.EventName.FEATURE_CLICK);
            PhotoStyleNavigator.handleRecommendAction(
                    getContext(), getChildFragmentManager(), styleRecommend, getTabCategory());
            AnalyticsHelper.logEvent(
                    StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""),
                    styleRecommend.getBusinessType());
        }
    }

    /**
     * Opens the photo picker rather than the navigator. The second argument, 0 here and 1 in
     * onCameraClick, is the only thing that differs between the two handlers.
     */
    private void onAlbumClick(View view) {
        if (getContext() != null && !isDetached() && !isRemoving()) {
            String styleId = StringFogHelper.decode("", "");
            EventTracker.getInstance().logEvent(EventTracker.EventName.FEATURE_CLICK);
            PhotoPickerActivity.start(getContext(), 0, styleId, 3);
            AnalyticsHelper.logEvent(
                    StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""),
                    styleId);
        }
    }

    private void onCameraClick(View view) {
        if (getContext() != null && !isDetached() && !isRemoving()) {
            String styleId = StringFogHelper.decode("", "");
            EventTracker.getInstance().logEvent(EventTracker.EventName.FEATURE_CLICK);
            PhotoPickerActivity.start(getContext(), 1, styleId, 3);
            AnalyticsHelper.logEvent(
                    StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""),
                    styleId);
        }
    }

    private void initWindowInsets() {
        // Insets are handled on the root container, so its top padding follows every new inset
        // dispatch.
        binding.rootContainer.setOnApplyWindowInsetsListener(this::onApplyWindowInsets);
    }

    private void setupExtras() {
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentHomeToolboxBinding.inflate(inflater, container, false);
        // Runs after inflation because every init method dereferences binding.
        initWindowInsets();
        initListeners();
        setupExtras();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // 释放资源
        if (binding != null) {
            // Releases the banner when the fragment itself is destroyed; binding keeps pointing at
            // the old views afterwards.
            binding.recycleBanner.releaseBanner();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding a fragment through a transaction does not pause it, so auto-play must also follow
        // the hidden flag here.
        super.onHiddenChanged(hidden);
        // 控制轮播的状态同步
        if (binding != null) {
            if (hidden) {
                binding.recycleBanner.stopAutoPlay(); // 暂停轮播
            } else {
                binding.recycleBanner.startAutoPlay(); // 恢复轮播
            }
        }
    }

    @Override
    public void onPause() {
        if (binding != null) {
            // Stops auto-play before the superclass pause; onResume restarts it after the
            // superclass resume.
            binding.recycleBanner.stopAutoPlay();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            binding.recycleBanner.startAutoPlay();
        }
    }
}
