// Stand-in for the app's fork of the youth5201314 banner (RecycleBanner; not on Maven Central, and
// io.github.youth5201314:banner:2.2.3 has another API): a pager showing the pages its loader creates, one per data item,
// with optional auto play.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import banner.BannerViewLoader;

public class RecycleBanner extends FrameLayout implements ViewPager.OnPageChangeListener {

    private final BannerViewPager viewPager;

    private final List<View> imageViews = new ArrayList<>();

    private final List<Object> data = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Nullable
    private BannerViewLoader<View> viewLoader;

    @Nullable
    private OnBannerListener bannerListener;

    @Nullable
    private ViewPager.OnPageChangeListener pageChangeListener;

    private boolean autoPlay;

    private long delayTime = 2000;

    private int style;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = imageViews.size();
            if (count > 1 && autoPlay) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public RecycleBanner(@NonNull Context context) {
        this(context, null);
    }

    public RecycleBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycleBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new BannerViewPager(context);
        viewPager.setId(R.id.bannerViewPager);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(this);
    }

    @SuppressWarnings("unchecked")
    public RecycleBanner setViewLoader(@Nullable BannerViewLoader<? extends View> viewLoader) {
        this.viewLoader = (BannerViewLoader<View>) viewLoader;
        return this;
    }

    public RecycleBanner setOnBannerListener(@Nullable OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    public RecycleBanner setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    public RecycleBanner setPageTransformer(boolean reverseDrawingOrder, @Nullable ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    /** The indicator style; this stand-in draws no indicator. */
    public RecycleBanner setStyle(int style) {
        this.style = style;
        return this;
    }

    public RecycleBanner setData(@Nullable List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        return this;
    }

    public RecycleBanner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public RecycleBanner setDelayTime(long delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public void setOnPageChangeListener(@Nullable ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** Creates one page per data item through the loader and shows the first. */
    public RecycleBanner start() {
        releaseViews();
        if (viewLoader != null) {
            for (int i = 0; i < data.size(); i++) {
                View view = viewLoader.createView(getContext(), i);
                if (view == null) {
                    view = new View(getContext());
                }
                viewLoader.prepareView(getContext(), view);
                viewLoader.displayView(getContext(), data.get(i), view);
                final int position = i;
                view.setOnClickListener(v -> {
                    if (bannerListener != null) {
                        bannerListener.OnBannerClick(position);
                    }
                });
                imageViews.add(view);
            }
        }
        viewPager.setAdapter(new PagesAdapter());
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(nextPage);
        if (autoPlay) {
            handler.postDelayed(nextPage, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(nextPage);
    }

    public void releaseBanner() {
        stopAutoPlay();
        releaseViews();
        viewPager.setAdapter(null);
    }

    private void releaseViews() {
        if (viewLoader != null) {
            for (View view : imageViews) {
                viewLoader.destroyView(getContext(), view);
            }
        }
        imageViews.clear();
    }

    public BannerViewPager getViewPager() {
        return viewPager;
    }

    public List<View> getImageViews() {
        return imageViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = imageViews.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
