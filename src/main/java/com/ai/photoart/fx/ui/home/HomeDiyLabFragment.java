/*
 * Home tab for DIY lab styles. It shows the user's main face photo over a skin-tone cover and
 * video header, a tab strip of business categories, and a pager with one PhotoStylesItemFragment
 * per category. Settings live data drive the billing button, its countdown label and the face. The
 * style cache's global config live data drives the tab list. Feature and config changes both lead
 * to refreshTabs, which keeps the last values it saw, rebuilds the categories from businesses
 * tagged with categoryTag, and resets the pager to the first tab.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.App;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.databinding.FragmentHomeDiyLabBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.billing.BillingDiscountDialogFragment;
import com.ai.photoart.fx.ui.billing.BillingGiftActivity;
import com.ai.photoart.fx.ui.billing.BillingRetainDialogFragment;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.dialog.ChangeFacialFeatureDialog;
import com.ai.photoart.fx.ui.photo.PhotoStylesItemFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.ui.setting.SettingActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class HomeDiyLabFragment extends BaseFragment {

    private static final String discoverTag = StringFogHelper.decode("", "");
    /**
     * categoryTag is both the tab category a business must list to get a tab and the product id
     * that onVipClick passes to billing.
     */
    private static final String categoryTag = StringFogHelper.decode("", "");

    private FragmentHomeDiyLabBinding binding;
    private DiyLabPagerAdapter pagerAdapter;
    /**
     * Set only by newInstance, so an instance made through the empty constructor has no listener.
     * Every use checks for null.
     */
    private MainActivity.ScrollOffsetListener scrollListener;
    private final int preloadLimit = 100;
    /**
     * These hold the last feature and config applied to the tabs. refreshTabs compares against
     * them to skip rebuilds when nothing changed.
     */
    private FacialFeature facialFeature;
    private GlobalConfig globalConfig;

    public HomeDiyLabFragment() {
    }

    public static HomeDiyLabFragment newInstance(MainActivity.ScrollOffsetListener scrollListener) {
        HomeDiyLabFragment fragment = new HomeDiyLabFragment();
        // The listener lives only in a field and is not in the fragment arguments.
        fragment.scrollListener = scrollListener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeDiyLabBinding.inflateAndAttach(inflater, container, false);
        bindInsets();
        setListeners();
        observeData();
        return binding.getRoot();
    }

    private void bindInsets() {
        binding.rootView.setOnApplyWindowInsetsListener((v, insets) -> applyInsets(v, insets));
    }

    private void observeData() {
        SettingsManager.getInstance()
                .liveData.getVipTypeLiveData()
                .observe(this, this::updateVipVisibility);

        SettingsManager.getInstance()
                .liveData.getCountdownLiveData()
                .observe(this, this::updateCountdown);

        SettingsManager.getInstance()
                .liveData.getFeatureLiveData()
                .observe(this, this::loadFeature);

        PhotoStyleCache.getInstance()
                .getGlobalConfigLiveData()
                .observe(this, this::onGlobalConfigChanged);
    }

    private WindowInsets applyInsets(View v, WindowInsets insets) {
        int statusHeight = insets.getSystemWindowInsetTop();
        // The collapsed title is padded by the status-bar height so its content sits below the
        // system bar.
        binding.lyTitle.setPadding(0, statusHeight, 0, 0);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.lyTablayout.getLayoutParams();
        // The tab strip is placed under the title: the title height dimension plus the same
        // status-bar inset.
        lp.topMargin = getResources().getDimensionPixelSize(R.dimen.home_title_height) + statusHeight;

        binding.lyTablayout.setLayoutParams(lp);
        return insets;
    }

    private void setListeners() {
        binding.btnUserProfile.setOnClickListener(this::onSettingsClick);
        binding.btnBilling.setOnClickListener(this::onVipClick);

        // The small and the big avatar share one handler, which opens either photo selection or
        // the change dialog.
        View.OnClickListener featureClickListener = this::onFeatureClick;
        binding.viewAvatar.getRoot().setOnClickListener(featureClickListener);
        binding.viewAvatarBig.getRoot().setOnClickListener(featureClickListener);

        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // The scroll position at the last report to scrollListener, not at the last callback.
            private int lastScrollY;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero or negative as the app bar collapses. Negating it gives a
                // positive scroll distance.
                int scrollY = -verticalOffset;
                // Only moves of 100 or more since the last report are passed on, with their sign.
                // For example, from 0, a scroll to 150 reports 150, and a later scroll to 220
                // reports nothing because the difference is only 70.
                if (Math.abs(scrollY - lastScrollY) >= 100) {
                    if (scrollListener != null) {
                        scrollListener.onOffsetChanged(scrollY - lastScrollY);
                    }
                    lastScrollY = scrollY;
                }

                int totalHeight = binding.lyContent.getHeight();
                int titleHeight = binding.lyTitle.getHeight();
                // The collapsed title replaces the header once the scroll passes content height
                // minus title, tab strip and half of tvTitle. For content 800, title 100, tabs 60
                // and tvTitle 40, that threshold is 620. Before layout the heights are 0, the
                // first test fails and the full header stays visible.
                if (totalHeight > titleHeight && scrollY > totalHeight - titleHeight - binding.lyTablayout.getHeight() - binding.tvTitle.getHeight() / 2) {
                    binding.lyTitle.setVisibility(View.VISIBLE);
                    binding.lyContent.setVisibility(View.INVISIBLE);
                } else {
                    binding.lyTitle.setVisibility(View.INVISIBLE);
                    binding.lyContent.setVisibility(View.VISIBLE);
                }
            }
        });

        pagerAdapter = new DiyLabPagerAdapter(getChildFragmentManager(), scrollListener);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Records the pager's scroll state so onPageScrolled can tell idle movement from drags
            // and settling.
            private int lastState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                lastState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator follows page offsets only while the state is idle. During a drag
                // or settle, onPageSelected moves the tab instead.
                if (lastState == ViewPager.SCROLL_STATE_IDLE) {
                    binding.tabLayout.setScrollPosition(position, positionOffset, true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab calls onTabSelected, whose setCurrentItem targets the page
                // already shown, so the two listeners do not keep calling each other.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());
                if (tab.getTag() instanceof String) {
                    String businessType = (String) tab.getTag();
                    // The first time a new business's tab is selected, its flag is saved and its
                    // dot is hidden. The dot then stays hidden on later rebuilds.
                    if (BusinessTypeHelper.isNewBusiness(businessType)
                            && !SettingsManager.isBusinessFlagSet(getContext(), businessType)) {
                        SettingsManager.getInstance()
                                .markBusinessFlag(getContext(), businessType);
                        if (tab.getCustomView() != null) {
                            tab.getCustomView().findViewById(R.id.view_dot).setVisibility(View.GONE);
                        }
                    }
                }

                View customView = tab.getCustomView();
                if (customView != null) {
                    // A selected tab shows the selected title view in place of the normal one.
                    // onTabUnselected swaps them back.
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
                // Reselecting a tab reapplies the selected look.
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void updateVipVisibility(Integer vipType) {
        // The button is visible only for VIP type 0.
        binding.btnBilling.setVisibility(vipType.intValue() != 0 ? View.GONE : View.VISIBLE);
    }

    private void updateCountdown(Pair countdown) {
        if (MainActivity.countdownVisible) {
            binding.tvProIcon.setText(StringFogHelper.decode("", ""));
            binding.ivProIcon.setImageResource(R.drawable.ic_billing_pro);
            return;
        }

        // The value is in seconds. For example, 59 gives h=0, so the minutes form is used with the
        // digits 0,0 5,9.
        long ms = (Long) countdown.second;
        if (ms > 0L) {
            // Split the remaining seconds into hour, minute and second digits
            long s = ms % 60L;
            long s10 = s / 10L;
            long s1 = s % 10L;
            long m = ms % 3600L / 60L;
            long m10 = m / 10L;
            long m1 = m % 10L;
            long h = ms / 3600L;
            long h10 = h / 10L;
            long h1 = h % 10L;
            if (h > 0L) {
                binding.tvProIcon.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), h10, h1, m10, m1, s10, s1));
            } else {
                binding.tvProIcon.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), m10, m1, s10, s1));
            }
            binding.ivProIcon.setImageResource(R.drawable.ic_billing_countdown);
        } else {
            binding.tvProIcon.setText(StringFogHelper.decode("", ""));
            binding.ivProIcon.setImageResource(R.drawable.ic_billing_pro);
        }
    }

    private void loadFeature(FacialFeature feature) {
        // Live data can deliver null or arrive after the view or context is gone. Each of these
        // cases returns without touching views.
        if (feature == null
                || binding == null
                || getContext() == null
                || isDetached()
                || isRemoving()) {
            return;
        }

        // The same photo is loaded into both the small and the big avatar.
        Glide.with(getContext())
                .load(feature.getPhotoPath())
                .into(binding.viewAvatar.ivAvatar);

        Glide.with(getContext())
                .load(feature.getPhotoPath())
                .into(binding.viewAvatarBig.ivAvatar);

        // The skin-tone pair gives a cover image first and a video address second. The cover skips
        // Glide's memory cache.
        android.util.Pair skinVideo = PhotoStyleConfig.getSkinTonePair(feature.getSkinTone());
        Glide.with(getContext())
                .load((String) skinVideo.first)
                .skipMemoryCache(true)
                .into(binding.ivCover);
        binding.videoTop.setHolderViewId(binding.ivCover.getId());
        // The video address goes through the app's proxy cache server before it is played. The
        // player is prepared and then started right away.
        binding.videoTop.setVideoUri(App.getProxyCacheServer().getProxyUrl((String) skinVideo.second));
        binding.videoTop.preparePlayer();
        binding.videoTop.play();

        // Refresh tabs
        refreshTabs(feature, null);
    }

    private void onGlobalConfigChanged(GlobalConfig globalConfig) {
        // A null feature means the current feature is kept, so only the config can count as a
        // change.
        refreshTabs(null, globalConfig);
    }

    private void refreshTabs(@Nullable FacialFeature feature, @Nullable GlobalConfig globalConfig) {
        // A change counts only when a non-null argument differs from the stored value. Repeated
        // deliveries of equal values return before any tab work.
        boolean changed = false;

        if (feature != null && !Objects.equals(this.facialFeature, feature)) {
            this.facialFeature = feature;
            changed = true;
        }

        if (globalConfig != null && !Objects.equals(this.globalConfig, globalConfig)) {
            this.globalConfig = globalConfig;
            changed = true;
        }

        if (!changed) {
            return;
        }

        // When only one source has arrived, the other is read directly from settings or the cache.
        // The main feature read here may still be null.
        if (this.facialFeature == null) {
            this.facialFeature = SettingsManager.getMainFeature(
                    getContext()
            );
        }

        if (this.globalConfig == null) {
            this.globalConfig = PhotoStyleCache.getInstance().getGlobalConfig();
        }

        ArrayList<String> categories = new ArrayList<>();
        List<PhotoStyleBusiness> businessList = PhotoStyleCache.getInstance()
                .filterBusinesses(this.globalConfig.getMainConfig(), this.facialFeature);
        for (PhotoStyleBusiness business : businessList) {
            // Businesses with no tab category list, or whose list lacks categoryTag, get no tab.
            if (business.getTabCategoryList() == null
                    || !business.getTabCategoryList().contains(categoryTag)) {
                continue;
            }

            categories.add(business.getBusinessType());
        }
        // The adapter gets the new list before the tabs are rebuilt. Its POSITION_NONE makes the
        // pager recreate every page.
        pagerAdapter.setCategories(categories);

        // Every tab is rebuilt, and each carries its business type as tag for onTabSelected.
        binding.tabLayout.removeAllTabs();
        for (int i = 0; i < categories.size(); i++) {
            String businessType = categories.get(i);

            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setTag(businessType);
            tab.setCustomView(R.layout.tab_title_categories_business);
            View customView = tab.getCustomView();
            if (customView != null) {
                String title = BusinessTypeHelper.getTitleText(
                        getContext(),
                        businessType
                );
                ((TextView) customView.findViewById(R.id.tv_title_normal)).setText(title);
                ((TextView) customView.findViewById(R.id.tv_title_selected)).setText(title);
                // Dot visibility
                boolean dotVisible = BusinessTypeHelper.isNewBusiness(businessType)
                        && !SettingsManager.isBusinessFlagSet(getContext(), businessType);
                // Uses the same new-and-unflagged rule as onTabSelected to decide whether the dot
                // shows.
                customView.findViewById(R.id.view_dot).setVisibility(dotVisible ? View.VISIBLE : View.GONE);
            }

            // Adding to an empty TabLayout selects the first tab. That fires onTabSelected, which
            // can mark the first business and hide the dot just set.
            binding.tabLayout.addTab(tab);
        }

        // Posted so the reset runs after the new tabs are laid out.
        binding.tabLayout.post(this::scrollToFirstTab);
    }

    private void scrollToFirstTab() {
        // This runs later from the message queue, so it checks again that the view still exists.
        if (binding == null || isDetached() || isRemoving()) {
            return;
        }
        binding.viewPager.setCurrentItem(0);
        binding.tabLayout.setScrollPosition(0, 0, true);
    }

    private void onFeatureClick(View v) {
        FacialFeature feature = SettingsManager.getMainFeature(getContext());
        // With no main feature, photo selection opens with the same 1202 code as
        // FacialFeatureCallback.onAddFace. Otherwise the change dialog gets a callback bound to
        // this fragment.
        if (feature == null) {
            PhotoSelectActivity.start(getContext(), null, 1202);
        } else {
            ChangeFacialFeatureDialog.showDialog(getChildFragmentManager(), feature, new FacialFeatureCallback(HomeDiyLabFragment.this));
        }
    }

    private void onSettingsClick(View v) {
        SettingActivity.start(getContext());
    }

    private void onVipClick(View v) {
        // Same offer logic as HomeCustomFragment, but with categoryTag as the product id.
        if (MainActivity.countdownVisible) {
            BillingManager.getInstance().startBillingActivity(getContext(), categoryTag);
            return;
        }

        // Code 1 shows the retain dialog, 2 the discount dialog, 3 the gift screen, and any other
        // value plain billing.
        int vipType = SettingsManager.getRemainingCountdown(getContext());
        switch (vipType) {
            case 1:
                BillingRetainDialogFragment.show(getChildFragmentManager());
                break;
            case 2:
                BillingDiscountDialogFragment.show6(getChildFragmentManager());
                break;
            case 3:
                BillingGiftActivity.start(getContext());
                break;
            default:
                BillingManager.getInstance().startBillingActivity(getContext(), categoryTag);
                break;
        }
    }

    /**
     * Holds the category list shown by the pager. Pages are built on demand from the business type
     * at each position.
     */
    private static class DiyLabPagerAdapter extends FragmentStatePagerAdapter {

        private MainActivity.ScrollOffsetListener scrollListener;
        private ArrayList<String> categories;

        public DiyLabPagerAdapter(@NonNull FragmentManager fm, MainActivity.ScrollOffsetListener scrollListener) {
            super(fm);
            this.scrollListener = scrollListener;
        }

        public String getCategoryAt(int position) {
            // An index out of range, or no list yet, returns an empty string instead of throwing.
            if (categories != null && position < categories.size() && position >= 0) {
                return categories.get(position);
            } else {
                return "";
            }
        }

        /**
         * The list is kept by reference, and notifyDataSetChanged makes the pager ask for its
         * count and pages again.
         */
        public void setCategories(ArrayList<String> categories) {
            this.categories = categories;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Before the first setCategories the pager has no pages.
            return categories == null ? 0 : categories.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return PhotoStylesItemFragment.newInstanceWithListener(
                    categories.get(position),
                    StringFogHelper.decode("", ""),
                    scrollListener
            );
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page reports itself as gone, so each data change destroys and recreates all
            // pages for the new categories.
            return POSITION_NONE;
        }
    }
}
