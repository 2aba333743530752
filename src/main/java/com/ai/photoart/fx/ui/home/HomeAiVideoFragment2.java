/*
 * Builds one home tab that shows an auto-playing banner carousel above a tab bar and pager of
 * business types, with banners and businesses both filtered by this fragment's tab category. The
 * VIP type LiveData and the global config LiveData both feed refreshContent, which rebuilds
 * banners, pager pages and tabs only when either value actually changed. Tabs and pager are kept
 * in step by listeners in both directions. Selecting a tab records its business flag in
 * SettingsManager, and the flag LiveData then hides the new-business dots. Banner autoplay follows
 * visibility, stopping on pause or hide and starting on resume or show, and the banner is released
 * on destroy.
 */
package com.ai.photoart.fx.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.common.utils.EventTracker;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.PhotoStyleNavigator;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.databinding.FragmentHomeAiVideo2Binding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerAiVideoBinding;

import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.settings.SettingsState;
import com.ai.photoart.fx.ui.photo.PhotoStylesItemFragment;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

public class HomeAiVideoFragment2 extends BaseHomeFragment {

    private static final String TAG = StringFogHelper.decode("", "");

    private FragmentHomeAiVideo2Binding binding;

    private BusinessPagerAdapter pagerAdapter;

    @SettingsState
    private int vipType = -1;

    private GlobalConfig globalConfig;


    public boolean isFeatureEnabled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeAiVideo2Binding.inflate(inflater, container, false);
        setupWindowInsets();
        setupTabs();
        observeSettings();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The binding is null if the view was never created, so each lifecycle hook checks it
        // before touching the banner.
        if (binding != null) {
            binding.recycleBanner.releaseBanner();
        }
        super.onDestroy();
    }

    private void resetPagerPosition() {
        // It runs from a posted task, so the fragment may be gone by then; the guard skips the
        // reset in that case.
        if (binding == null || isDetached() || isRemoving()) {
            return;
        }
        binding.viewPager.setCurrentItem(0);
        binding.tabLayout.setScrollPosition(0, 0, true);
    }

    private void setupWindowInsets() {
        //处理全面屏
        binding.getRoot().setOnApplyWindowInsetsListener((view, windowInset) -> onApplyWindowInsets(view, windowInset));
    }

    private void observeSettings() {
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::onVipTypeChanged);

        SettingsManager.getInstance().liveData.getFlagLiveData().observe(this, this::onBusinessDotChanged);

        PhotoStyleCache.getInstance().getGlobalConfigLiveData().observe(this, this::onConfigChanged);
    }

    private void setupTabs() {
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                int appBarLayoutHeight = binding.lyContent.getHeight();
                int appBarLayoutChildCollapsingHeight = binding.lyTablayout.getHeight();
                // Here i is the app bar's offset, 0 or negative. With content 600 px tall and a
                // tab strip 120 px tall, the content hides once the bar has collapsed more than
                // 478 px, which is 2 px before the tab strip alone remains.
                if (appBarLayoutHeight > appBarLayoutChildCollapsingHeight && -i > appBarLayoutHeight - appBarLayoutChildCollapsingHeight - 2) {
                    binding.lyContent.setVisibility(View.INVISIBLE);
                } else {
                    binding.lyContent.setVisibility(View.VISIBLE);
                }
            }
        });

        pagerAdapter = new BusinessPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Tracks the pager's latest scroll state so that onPageScrolled can tell whether a
            // drag or settle is in progress.
            private int pageScrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int i) {
                pageScrollState = i;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While the pager is dragging or settling, the indicator is left to the tab
                // selection made in onPageSelected; it is moved from here only when the state is
                // idle.
                if (pageScrollState == ViewPager.SCROLL_STATE_IDLE) {
                    binding.tabLayout.setScrollPosition(position, positionOffset, true);
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Selecting the tab calls onTabSelected, whose setCurrentItem targets the page
                // that is already current.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(i));
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());
                if (tab.getTag() instanceof String) {
                    // Recording the flag is what lets onBusinessDotChanged hide this tab's
                    // new-business dot.
                    SettingsManager.getInstance().markBusinessFlag(getContext(), (String) tab.getTag());
                }
                View customView = tab.getCustomView();
                if (customView != null) {
                    // Each tab view stacks a normal and a selected title, and only one of them is
                    // visible at a time; reselection applies the same selected state.
                    customView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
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

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The preview video URL is stored on the root under the banner widget's own tag id so that the
     * widget can find it. The new flag takes precedence over the AI flag, and at most one of the
     * two is shown.
     */
    private View createBannerView(ArrayList<PhotoStyleRecommend> dynamicBanners, Context context, int position) {
        PhotoStyleRecommend banner = dynamicBanners.get(position);
        ItemRecommendBannerAiVideoBinding itemBinding = ItemRecommendBannerAiVideoBinding.inflate(getLayoutInflater());
        itemBinding.getRoot().setTag(binding.recycleBanner.getVideoUrlTagId(), banner.getPreviewVideo());
        Glide.with(context).load(banner.getPromoteRes()).into(itemBinding.ivPic);
        itemBinding.tvTitle.setText(banner.getTitleText());
        itemBinding.tvIntro.setText(banner.getIntroText());
        itemBinding.tvButton.setText(banner.getButtonText());

        if (banner.isNew()) {
            itemBinding.ivFlagNew.setVisibility(View.VISIBLE);
            itemBinding.ivFlagAi.setVisibility(View.GONE);
        } else if (banner.isAi()) {
            itemBinding.ivFlagNew.setVisibility(View.GONE);
            itemBinding.ivFlagAi.setVisibility(View.VISIBLE);
        } else {
            itemBinding.ivFlagNew.setVisibility(View.GONE);
            itemBinding.ivFlagAi.setVisibility(View.GONE);
        }

        return itemBinding.getRoot();
    }

    private void onBannerClicked(ArrayList<PhotoStyleRecommend> dynamicBanners, int position) {
        // A click can arrive after the fragment has detached, in which case it is ignored, because
        // navigation needs a context and the child fragment manager.
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        EventTracker.getInstance().logEvent(EventTracker.EventName.HOME_BANNER_CLICK);// 打点：HomeBanner-点击主图
        PhotoStyleNavigator.handleRecommendAction(getContext(), getChildFragmentManager(), dynamicBanners.get(position), getTabCategory());
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (binding != null) {
            if (hidden) {
                // Hide and show through fragment transactions do not go through pause and resume,
                // so autoplay is toggled here too.
                binding.recycleBanner.stopAutoPlay();
            } else {
                binding.recycleBanner.startAutoPlay();
            }
        }
    }

    @Override
    public void onPause() {
        if (binding != null) {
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

    /**
     * Callers pass -1 or null for the value that did not change. For example, a config update
     * arrives as (-1, config): the VIP type is left as it is, and is loaded from SettingsManager
     * if still unknown, while the new config triggers a full rebuild.
     */
    private void refreshContent(@SettingsState int newVipType, @Nullable GlobalConfig newConfig) {
        boolean needRefresh = false;
        if (newVipType != -1 && vipType != newVipType) {
            vipType = newVipType;
            needRefresh = true;
        }

        if (newConfig != null && !Objects.equals(globalConfig, newConfig)) {
            globalConfig = newConfig;
            needRefresh = true;
        }

        if (!needRefresh) {
            return;
        }

        // The first refresh may come from only one of the two LiveData sources, so the missing
        // value is filled from its stored source before filtering.
        if (vipType == -1) {
            vipType = SettingsManager.getVipType(getContext());
        }

        if (globalConfig == null) {
            globalConfig = PhotoStyleCache.getInstance().getGlobalConfig();
        }

        // Banner
        ArrayList<PhotoStyleRecommend> dynamicBanners = new ArrayList<>();
        if (globalConfig.getHomeBanner() != null) {
            for (PhotoStyleRecommend dynamicBanner : globalConfig.getHomeBanner()) {
                // A banner is kept when its dynamic tab category matches this tab and, unless
                // vipType is 0, its action type is not the one value built here.
                if (Objects.equals(dynamicBanner.getDynamicTabCategory(), getTabCategory())
                        &&
                        (vipType == 0 || !(StringFogHelper.decode("", "") + 6).equals(dynamicBanner.getActionType()))) {
                    dynamicBanners.add(dynamicBanner);
                }
            }
        }
        setupBanners(dynamicBanners);

        // TabLayout 和 ViewPager
        ArrayList<String> businessTypes = new ArrayList<>();
        if (globalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness business : globalConfig.getMainConfig()) {
                if (business.getTabCategoryList() != null && business.getTabCategoryList().contains(getTabCategory())) {
                    businessTypes.add(business.getBusinessType());
                }
            }
        }
        // The adapter gets the new list before the tabs are rebuilt. Its getItemPosition returns
        // POSITION_NONE, so every existing page is recreated for the new types.
        pagerAdapter.setBusinessTypes(businessTypes);
        // TabLayout selects the first tab added to an empty layout, so onTabSelected runs for the
        // first business type on every rebuild.
        binding.tabLayout.removeAllTabs();
        for (int i = 0; i < businessTypes.size(); ++i) {
            String businessType = businessTypes.get(i);
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setTag(businessType);
            tab.setCustomView(R.layout.tab_title_categories_business);
            View tabCustomView = tab.getCustomView();
            if (tabCustomView != null) {
                String title = BusinessTypeHelper.getTitleText(getContext(), businessType);
                ((TextView) tabCustomView.findViewById(R.id.tv_title_normal)).setText(title);
                ((TextView) tabCustomView.findViewById(R.id.tv_title_selected)).setText(title);
                // The dot shows only for a business that BusinessTypeHelper marks as new and whose
                // flag has not yet been set.
                tabCustomView.findViewById(R.id.view_dot).setVisibility(BusinessTypeHelper.isNewBusiness(businessType)
                        && !SettingsManager.isBusinessFlagSet(getContext(), businessType) ? View.VISIBLE : View.GONE);
            }
            binding.tabLayout.addTab(tab);
        }
        // The reset is posted so that it runs after the new tabs and pages have been laid out,
        // returning both the pager and the indicator to position 0.
        binding.tabLayout.post(this::resetPagerPosition);

    }

    /**
     * Each refresh installs a new loader and listener bound to the new list, so clicks and views
     * always index the same banners that were passed to setData. Pages auto-advance every 4800 ms.
     */
    private void setupBanners(ArrayList<PhotoStyleRecommend> dynamicBanners) {
        binding.recycleBanner.setHolderViewId(R.id.iv_pic);
        binding.recycleBanner.setViewLoader((context, position) -> createBannerView(dynamicBanners, context, position));
        binding.recycleBanner.setOnBannerListener(position -> onBannerClicked(dynamicBanners, position)).setStyle(1)
                .setData(dynamicBanners).setAutoPlay(true).setDelayTime(4800).start();
    }

    /**
     * The pages live in the child fragment manager, and each one is a PhotoStylesItemFragment
     * built from a business type and this fragment's tab category.
     */
    private class BusinessPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<String> businessTypes;

        public BusinessPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        public String getBusinessType(int position) {
            // Returns an empty string for a position outside the list or before any list has been
            // set.
            return businessTypes != null && position >= 0 && position < businessTypes.size()
                    ? businessTypes.get(position) : "";
        }

        public void setBusinessTypes(ArrayList<String> businessTypeList) {
            businessTypes = businessTypeList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return businessTypes == null ? 0 : businessTypes.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions below getCount, so the list is non-null whenever
            // this runs.
            return PhotoStylesItemFragment.newInstance(businessTypes.get(position), HomeAiVideoFragment2.this.getTabCategory());
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    private WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
        // The top system inset becomes padding on the tab strip container. The insets are returned
        // unconsumed, so child views still receive them.
        binding.lyTablayout.setPadding(0, windowInsets.getSystemWindowInsetTop(), 0, 0);
        return windowInsets;
    }

    private void onVipTypeChanged(Integer vipType) {
        refreshContent(vipType, null);
    }

    private void onBusinessDotChanged(Boolean businessDot) {
        // This pass only hides dots, for tabs whose business flag is now set; it never shows one,
        // and the Boolean it receives is not read.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null && tab.getTag() instanceof String) {
                View tabCustomView = tab.getCustomView();
                String businessType = (String) tab.getTag();
                if (BusinessTypeHelper.isNewBusiness(businessType)
                        && SettingsManager.isBusinessFlagSet(getContext(), businessType)) {
                    tabCustomView.findViewById(R.id.view_dot).setVisibility(View.GONE);
                }
            }
        }
    }

    private void onConfigChanged(GlobalConfig globalConfig) {
        refreshContent(-1, globalConfig);
    }
}
