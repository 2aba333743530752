/*
 * Extends a banner so that one shared ExoPlayerVideoView follows the current page. When the pager
 * is idle, the player is moved into the current page if that page has a video URL tag, and
 * released and detached otherwise. Scroll callbacks call refreshPlayer only in the idle state. The
 * player is created lazily once and reused for every page after that.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;
import com.youth.banner.RecycleBanner;
import com.youth.banner.view.BannerViewPager;

import java.util.List;

public class ExoVideoRecycleBanner extends RecycleBanner {

    // 0 means the pager is idle
    private int pageScrollState = 0;
    /**
     * Passed to the player each time it is attached to a page.
     */
    @IdRes
    private int holderViewId;
    /**
     * Null until a page with a video is first shown, and kept after that even while detached.
     */
    @Nullable
    private ExoPlayerVideoView playerView;

    public ExoVideoRecycleBanner(@NonNull Context context) {
        super(context);
    }

    public ExoVideoRecycleBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExoVideoRecycleBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.pageScrollState = state;
        // Refreshes when scrolling settles on a page, before super handles the state change.
        if (state == 0) {
            refreshPlayer();
        }
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll callbacks during a drag or settle are ignored; those that arrive while idle still
        // refresh.
        if (pageScrollState == 0) {
            refreshPlayer();
        }
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }


    public void setHolderViewId(@IdRes int holderViewId) {
        this.holderViewId = holderViewId;
    }

    @IdRes
    public int getHolderViewId() {
        return holderViewId;
    }

    /**
     * Pages must store their video URL as a String tag under this key to get the player.
     */
    @IdRes
    public int getVideoUrlTagId() {
        return R.id.video_url;
    }

    private void refreshPlayer() {
        BannerViewPager viewPager = getViewPager();
        List<?> imageViews = getImageViews();
        if (null == viewPager || null == imageViews) {
            return;
        }
        int currPosition = viewPager.getCurrentItem();
        String videoUrl = null;
        ViewGroup viewHolder = null;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View v = viewPager.getChildAt(i);
            // Matches by instance: the child must be the same object as imageViews at the current
            // item, be a ViewGroup and carry a String URL tag.
            if (currPosition >= 0
                    && imageViews.size() > currPosition && imageViews.get(currPosition) == v
                    && v instanceof ViewGroup
                    && v.getTag(getVideoUrlTagId()) instanceof String) {
                videoUrl = (String) v.getTag(getVideoUrlTagId());
                viewHolder = (ViewGroup) v;
                break;
            }
        }
        //检查播放器是否已经添加好
        if (null != playerView) {
            ViewGroup parent = (ViewGroup) playerView.getParent();
            // When the player is detached and the current page has no video, both values are null
            // and this also returns.
            if (parent == viewHolder) {
                //已add，无需再处理
                return;
            }
            //remove
            playerView.releasePlayer();
            if (null != parent) {
                parent.removeView(playerView);
            }
        }
        //执行add
        if (null != viewHolder && !TextUtils.isEmpty(videoUrl)) {
            // A page with an empty URL tag gets no player, so the released player stays detached.
            if (null == playerView) {
                playerView = new ExoPlayerVideoView(getContext());
            }
            // Index 0 places the video beneath the page's existing children, so they draw over it.
            viewHolder.addView(playerView, 0);
            playerView.setHolderViewId(holderViewId);
            playerView.setVideoUri(videoUrl);
            playerView.play();
        }
    }
}
