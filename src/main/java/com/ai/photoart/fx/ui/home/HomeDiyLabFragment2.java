/*
 * Home tab that plays an intro video above a collapsing header and pages through one
 * PhotoStylesItemFragment for each business type whose tab category list names this tab. The
 * global config live data drives buildTabs, which fills the pager adapter and rebuilds the
 * matching custom tabs. The pager and tab layout listeners keep each other's selection in step.
 * Each tab carries its business type as its tag, which is used to show a new-business dot until
 * the tab is first opened. Both header scrolling and page scrolling feed dispatchScrollOffset.
 */
package com.ai.photoart.fx.ui.home;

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

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.databinding.FragmentHomeDiyLab2Binding;
import com.ai.photoart.fx.App;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.beans.IntroItemModel;

import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.photo.PhotoStylesItemFragment;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.StringFogHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

public class HomeDiyLabFragment2 extends BaseHomeFragment {
    private static final String logTag = StringFogHelper.decode("", "");

    private FragmentHomeDiyLab2Binding binding;

    private BusinessPagerAdapter pagerAdapter;
    /**
     * Minimum change in header offset, in pixels, before a scroll offset is reported to the tab
     * listener.
     */
    private final int scrollThreshold = 100;

    /**
     * Config the tabs were last built from; each emission is compared with it, so an equal config
     * causes no rebuild.
     */
    private GlobalConfig config;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: setupViews creates the pager adapter that buildTabs, reached through
        // observeConfig, fills.
        binding = FragmentHomeDiyLab2Binding.inflate(inflater, container, false);
        bindWindowInsets();
        setupViews();
        observeConfig();
        return binding.getRoot();
    }

    private void bindWindowInsets() {
        binding.lyRoot.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void observeConfig() {
        // a new view has new, empty tabs: the config they are built from is taken afresh
        config = null;
        // Flag changes only hide the dots of tabs already opened; they never add or remove tabs.
        SettingsManager.getInstance().liveData.getFlagLiveData().observe(getViewLifecycleOwner(), this::updateTabDots);
        PhotoStyleCache.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onConfigChanged);
    }

    private void setupViews() {
        // Requires at least one intro item, since get(0) throws on an empty list. The video is
        // played from the URL the proxy cache server gives for it.
        IntroItemModel introItem = PhotoStyleConfig.getIntroItems().get(0);
        binding.videoTop.setVideoUri(App.getProxyCacheServer().getProxyUrl(introItem.getVideoUrl()));
        binding.videoTop.preparePlayer();
        binding.videoTop.play();

        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int lastOffset;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero when the header is expanded and negative as it collapses,
                // so offset grows with collapse. Reports are sent in steps: from lastOffset 0, an
                // offset of 120 sends 120 and moves lastOffset to 120; a later offset of 150
                // differs by only 30 and sends nothing.
                int offset = -verticalOffset;
                if (Math.abs(offset - lastOffset) >= scrollThreshold) {
                    dispatchScrollOffset(offset - lastOffset);
                    lastOffset = offset;
                }

                int introHeight = binding.lyContent.getHeight();
                int headerHeight = binding.lyTablayout.getHeight();
                // Hides the intro once it is within 2 pixels of being covered by the pinned tab
                // header: with an intro of 600 and a header of 150, that is above offset 448. The
                // height check keeps the intro visible while heights are still 0 or the header is
                // the taller view. INVISIBLE keeps the intro's space in the layout.
                if (introHeight > headerHeight && offset > introHeight - headerHeight - 2) {
                    binding.lyContent.setVisibility(View.INVISIBLE);
                } else {
                    binding.lyContent.setVisibility(View.VISIBLE);
                }
            }
        });

        pagerAdapter = new BusinessPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the tab indicator with the pager only while the last reported scroll state
                // is idle. During a drag or settle the indicator is left to the selection made in
                // onPageSelected.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    binding.tabLayout.setScrollPosition(position, positionOffset, true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab runs onTabSelected, which sets the pager to this same
                // position, so the two listeners stay in step.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Uses the layout's selected index, so the page and the tab match as long as tabs
                // are added in adapter order, as buildTabs does.
                binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());
                if (tab.getTag() instanceof String) {
                    String tag = (String) tab.getTag();
                    // The first time a new-business tab is opened its flag is stored, so its dot
                    // stays hidden from then on. The check means the flag is written only once.
                    if (BusinessTypeHelper.isNewBusiness(tag)
                            && !SettingsManager.isBusinessFlagSet(getContext(), tag)) {
                        SettingsManager.getInstance().markBusinessFlag(getContext(), tag);
                    }
                }
                View customTabView = tab.getCustomView();
                if (null != customTabView) {
                    // 替换Tab样式
                    customTabView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    customTabView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customTabView = tab.getCustomView();
                if (null != customTabView) {
                    // 替换Tab样式
                    customTabView.findViewById(R.id.tv_title_normal).setVisibility(View.VISIBLE);
                    customTabView.findViewById(R.id.tv_title_selected).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View customTabView = tab.getCustomView();
                if (null != customTabView) {
                    // 替换Tab样式
                    customTabView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    customTabView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // Pads the tab header by the top system inset so it clears the status bar, and returns the
        // insets unconsumed.
        binding.lyTablayout.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    /**
     * The Boolean value is unused; each emission rechecks every tab. Tabs with no custom view or
     * no String tag are skipped, and dots are only hidden here, never shown.
     */
    private void updateTabDots(Boolean aBoolean) {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (null == tab || null == tab.getCustomView() || !(tab.getTag() instanceof String)) {
                continue;
            }
            View customTabView = tab.getCustomView();
            String businessType = (String) tab.getTag();
            if (BusinessTypeHelper.isNewBusiness(businessType)
                    && SettingsManager.isBusinessFlagSet(getContext(), businessType)) {
                customTabView.findViewById(R.id.view_dot).setVisibility(View.GONE);
            }
        }
    }

    private void onConfigChanged(GlobalConfig globalConfig) {
        buildTabs(globalConfig);
    }

    private void resetTabPosition() {
        // Runs posted, so by then the view may be gone or the fragment may be leaving; in those
        // cases it returns without touching the views.
        if (binding == null || isDetached() || isRemoving()) {
            return;
        }
        binding.viewPager.setCurrentItem(0);
        binding.tabLayout.setScrollPosition(0, 0, true);
    }

    private void buildTabs(@Nullable GlobalConfig config) {
        boolean hasChanged = false;
        // Rebuilds only for a non-null config that differs from the one the tabs came from. Null
        // or equal emissions leave the tabs and pages untouched.
        if (config != null && !Objects.equals(this.config, config)) {
            this.config = config;
            hasChanged = true;
        }
        if (!hasChanged) {
            return;
        }
        if (this.config == null) {
            this.config = PhotoStyleCache.getInstance().getGlobalConfig();
        }

        // Business types are collected in main-config order; a business listed in two matching
        // entries appears twice.
        ArrayList<String> businessTyps = new ArrayList<>();
        if (this.config.getMainConfig() != null) {
            for (PhotoStyleBusiness scenario : this.config.getMainConfig()) {
                if (scenario.getTabCategoryList() != null && scenario.getTabCategoryList().contains(getTabCategory())) {
                    businessTyps.add(scenario.getBusinessType());
                }
            }
        }
        // The adapter is updated before the tabs are rebuilt. Its POSITION_NONE rule makes the
        // pager drop and recreate every page.
        pagerAdapter.setBusinessTypes(businessTyps);

        // Tabs are rebuilt in the same order as the adapter's list, one custom view per business
        // type, each tagged with that type.
        binding.tabLayout.removeAllTabs();
        for (int i = 0; i < businessTyps.size(); i++) {
            String businessType = businessTyps.get(i);
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setTag(businessType);
            tab.setCustomView(R.layout.tab_title_categories_business);
            View customTabView = tab.getCustomView();
            if (null != customTabView) {
                String businessName = BusinessTypeHelper.getTitleText(getContext(), businessType);
                ((TextView) customTabView.findViewById(R.id.tv_title_normal)).setText(businessName);
                ((TextView) customTabView.findViewById(R.id.tv_title_selected)).setText(businessName);
                // The dot shows only for a new business whose flag has not yet been stored.
                customTabView.findViewById(R.id.view_dot).setVisibility(BusinessTypeHelper.isNewBusiness(businessType)
                        && !SettingsManager.isBusinessFlagSet(getContext(), businessType) ? View.VISIBLE : View.GONE);
            }
            binding.tabLayout.addTab(tab);
        }
        // Posted so that the return to the first page runs after the new tabs and pages have been
        // laid out.
        binding.tabLayout.post(this::resetTabPosition);
    }

    private class BusinessPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<String> businessTypes;
        /**
         * Every page gets this callback, so page scrolling reaches dispatchScrollOffset just as
         * header scrolling does.
         */
        private final MainActivity.ScrollOffsetListener tabCallback = HomeDiyLabFragment2.this::dispatchScrollOffset;

        public BusinessPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Returns an empty string when there is no list or the position is out of range.
         */
        public String getBusinessTypeAt(int position) {
            if (this.businessTypes != null && position >= 0 && position < businessTypes.size()) {
                return businessTypes.get(position);
            }
            return "";
        }

        public void setBusinessTypes(ArrayList<String> businessTypes) {
            // Keeps the given list itself, not a copy.
            this.businessTypes = businessTypes;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged recreates
            // all pages for the new list.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // There are zero pages until buildTabs first supplies a list.
            return businessTypes == null ? 0 : businessTypes.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page is built from its business type and this tab's category.
            return PhotoStylesItemFragment.newInstanceWithListener(businessTypes.get(position), getTabCategory(), tabCallback);
        }
    }

}
