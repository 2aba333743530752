/*
 * Shows one tab category of photo styles as a tab strip over a pager, with one page per business
 * type. The tab category comes from the launching intent and decides the title and whether the
 * upload button and avatar are shown. The saved faces, the main face and the global config are
 * each observed as LiveData. Face and config changes go through refreshTabs, which keeps the
 * latest face and config, filters the businesses to this category, rebuilds the adapter and tabs,
 * and reselects the remembered business type. Listeners on the pager and on the tabs keep the two
 * in step.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.databinding.ActivityPhotoStyleListBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.ChangeFacialFeatureDialog;
import com.ai.photoart.fx.ui.dialog.SmartlyMatchingDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Optional;

public class PhotoStyleListActivity extends BaseActivity {

    private static final String TAG = StringFogHelper.decode("", "");

    public static final String EXTRA_TAB_CATEGORY = StringFogHelper.decode("", "");
    // the hidden extra names are blank at run time: the business type is told apart from the tab category by its class
    public static final String EXTRA_BUSINESS_TYPE = StringFogHelper.decode("", "") + PhotoStyleBusiness.class.getName();
    public static final String EXTRA_NAVIGATION_TYPE = StringFogHelper.decode("", "");

    /**
     * Set in onCreate before anything else runs. restoreSelectedTab still checks it because it
     * runs later, from a posted task.
     */
    private ActivityPhotoStyleListBinding binding;
    private String tabCategory;
    /**
     * Starts as the intent's value. Each tab rebuild overwrites it with the page shown just before
     * the rebuild, and the rebuild then reselects it.
     */
    private String businessType;
    private PhotoStyleAdapter pagerAdapter;
    /**
     * Latest face and config used to filter businesses. Each is compared with incoming values so
     * identical updates don't rebuild the tabs.
     */
    private FacialFeature facialFeature;
    private GlobalConfig globalConfig;

    /**
     * Every observer ends in refreshTabs or handleFacialFeatures, which use binding and
     * pagerAdapter, so this must run after initViews.
     */
    private void observeData() {
        SettingsManager.getInstance().liveData.getFeaturesLiveData().observe(this, this::onFacesLoaded);
        SettingsManager.getInstance().liveData.getFeatureLiveData().observe(this, this::onFacialFeatureChanged);
        PhotoStyleCache.getInstance().getGlobalConfigLiveData().observe(this, this::onGlobalConfigChanged);
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);

        binding.tvTitle.setText(BusinessTypeHelper.getTabTitle(this, tabCategory));

        // The upload button is shown for exactly one tab category and hidden for all others.
        binding.btnCustom.setVisibility(StringFogHelper.decode("", "").equals(tabCategory) ? View.VISIBLE : View.GONE);
        binding.btnCustom.setOnClickListener(this::onUploadClick);

        // 角色切换
        boolean faceVisible = StringFogHelper.decode("", "").equals(tabCategory) ||
                StringFogHelper.decode("", "").equals(tabCategory);
        // The avatar switcher is visible only for the two categories checked above, but its click
        // listener is set in every case.
        binding.viewAvatar.getRoot().setVisibility(faceVisible ? View.VISIBLE : View.GONE);
        binding.viewAvatar.getRoot().setOnClickListener(this::onFacialFeatureClick);

        // The adapter starts with no business types, so the pager has zero pages until the first
        // refreshTabs call.
        pagerAdapter = new PhotoStyleAdapter(getSupportFragmentManager(), tabCategory);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The last scroll state reported by the pager, read by onPageScrolled.
            private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator follows page offsets only while the pager is idle, as in the
                // non-animated jump done by restoreSelectedTab. During a drag or settle,
                // onPageSelected moves the selection instead.
                if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                    binding.tabLayout.setScrollPosition(position, positionOffset, true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected tab matching the page the user swiped to.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mScrollState = state;
            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab. Pages and tabs share indexes because both are
                // built from the same business list in refreshTabs.
                binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());

                if (tab.getTag() instanceof String) {
                    String businessType = (String) tab.getTag();
                    // The flag is written once per business type, so a type's new-dot is hidden
                    // the first time its tab is selected and stays hidden on later rebuilds.
                    if (BusinessTypeHelper.isNewBusiness(businessType)
                            && !SettingsManager.isBusinessFlagSet(PhotoStyleListActivity.this, businessType)) {
                        SettingsManager.getInstance().markBusinessFlag(PhotoStyleListActivity.this, businessType);
                        Optional.ofNullable(tab.getCustomView())
                                .ifPresent(view -> view.findViewById(R.id.view_dot).setVisibility(View.GONE));
                    }
                }

                Optional.ofNullable(tab.getCustomView()).ifPresent(view -> {
                    // INVISIBLE rather than GONE keeps the hidden title's space in the layout
                    // while the other title shows.
                    view.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Optional.ofNullable(tab.getCustomView()).ifPresent(view -> {
                    view.findViewById(R.id.tv_title_normal).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_title_selected).setVisibility(View.INVISIBLE);
                });
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection reapplies the selected look, so the titles stay correct even if a
                // tab is selected again.
                Optional.ofNullable(tab.getCustomView()).ifPresent(view -> {
                    view.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                });
            }
        });
    }

    private void onFacesLoaded(ArrayList<FacialFeature> facialFeatures) {
        handleFacialFeatures(facialFeatures);
    }

    private void onFacialFeatureChanged(FacialFeature facialFeature) {
        // A null feature loads no avatar and leads to refreshTabs(null, null), which returns at
        // once because nothing changed.
        if (facialFeature != null) {
            Glide.with(this)
                    .load(facialFeature.getPhotoPath())
                    .into(binding.viewAvatar.ivAvatar);
        }
        refreshTabs(facialFeature, null);
    }


    private void onGlobalConfigChanged(GlobalConfig newGlobalConfig) {
        refreshTabs(null, newGlobalConfig);
    }

    /**
     * Routes the back button through the same path as the system back action.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onUploadClick(View view) {
        AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""));
        CustomSwapUploadActivity.start(this);
    }

    /**
     * With no main face yet, the photo picker opens directly. Otherwise the change-face dialog
     * shows the current face, with FacialFeatureCallback handling the result.
     */
    private void onFacialFeatureClick(View view) {
        FacialFeature mainFeature = SettingsManager.getMainFeature(this);
        if (mainFeature == null) {
            PhotoSelectActivity.start(this, null, 1203);
        } else {
            ChangeFacialFeatureDialog.showDialog(getSupportFragmentManager(), mainFeature, new FacialFeatureCallback(this));
        }
    }

    private void restoreSelectedTab(ArrayList<String> businessList) {
        // This runs from a posted task, so the activity may already be finishing or destroyed when
        // it executes.
        if (binding != null && !isDestroyed() && !isFinishing()) {
            int businessTypePosition = businessList.indexOf(businessType);
            // An unknown or null type falls back to the first tab. For example, with the list [a,
            // b, c], type b gives position 1, and type d gives 0.
            if (businessTypePosition == -1) {
                businessTypePosition = 0;
            }
            binding.viewPager.setCurrentItem(businessTypePosition, false);
            binding.tabLayout.setScrollPosition(businessTypePosition, 0f, true);
        }
    }

    /**
     * Each caller passes only the value that changed and null for the other. A rebuild happens
     * only if at least one non-null value differs from the stored one.
     */
    private void refreshTabs(@Nullable FacialFeature newFeature, @Nullable GlobalConfig newGlobalConfig) {
        boolean needUpdate = false;
        if (newFeature != null && !Objects.equals(this.facialFeature, newFeature)) {
            this.facialFeature = newFeature;
            needUpdate = true;
        }

        if (newGlobalConfig != null && !Objects.equals(this.globalConfig, newGlobalConfig)) {
            this.globalConfig = newGlobalConfig;
            needUpdate = true;
        }

        if (!needUpdate) {
            return;
        }

        // When only one value has arrived, the other is taken from settings or the cache. For
        // example, a config update that arrives before any face uses the saved main feature.
        if (this.facialFeature == null) {
            this.facialFeature = SettingsManager.getMainFeature(this);
        }

        if (this.globalConfig == null) {
            this.globalConfig = PhotoStyleCache.getInstance().getGlobalConfig();
        }

        // 记住当前选中的业务类型
        String currentBusinessType = pagerAdapter.getBusinessType(binding.viewPager.getCurrentItem());
        // Before the first rebuild the adapter has no types and returns "", so the business type
        // from the intent is kept.
        if (!TextUtils.isEmpty(currentBusinessType)) {
            businessType = currentBusinessType;
        }

        ArrayList<String> availableBussinessTypes = new ArrayList<>();
        // A business is kept only if its tab category list exists and contains this activity's
        // category. The list order becomes the page and tab order.
        for (PhotoStyleBusiness business : PhotoStyleCache.getInstance().filterBusinesses(this.globalConfig.getMainConfig(), this.facialFeature)) {
            // 分类筛选
            if (business.getTabCategoryList() != null && business.getTabCategoryList().contains(tabCategory)) {
                availableBussinessTypes.add(business.getBusinessType());
            }
        }

        // The adapter is updated before tabs are added, because adding the first tab selects it
        // and onTabSelected then moves the pager within the new page set.
        pagerAdapter.setBusinessTypes(availableBussinessTypes);

        // After removeAllTabs, the first tab added is selected automatically. This runs
        // onTabSelected for it, which can also clear its new-dot flag.
        binding.tabLayout.removeAllTabs();
        for (int i = 0; i < availableBussinessTypes.size(); i++) {
            String type = availableBussinessTypes.get(i);
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setTag(type);
            tab.setCustomView(R.layout.tab_title_categories_business);

            Optional.ofNullable(tab.getCustomView()).ifPresent(view -> {
                String title = BusinessTypeHelper.getTitleText(this, type);
                ((TextView) view.findViewById(R.id.tv_title_normal)).setText(title);
                ((TextView) view.findViewById(R.id.tv_title_selected)).setText(title);
                // new business show dot
                view.findViewById(R.id.view_dot).setVisibility(BusinessTypeHelper.isNewBusiness(type) &&
                        !SettingsManager.isBusinessFlagSet(this, type) ? View.VISIBLE : View.GONE);
            });
            binding.tabLayout.addTab(tab);
        }

        // Posted so it runs after the rebuilt tabs are laid out, overriding the automatic
        // selection of the first tab.
        binding.tabLayout.post(() -> restoreSelectedTab(availableBussinessTypes));
    }

    /**
     * Only the first face in the list is compared with the main feature.
     */
    private void handleFacialFeatures(ArrayList<FacialFeature> facialFeatures) {
        // 检测到人脸
        if (facialFeatures != null && !facialFeatures.isEmpty()) {
            FacialFeature facialFeature = facialFeatures.get(0);
            FacialFeature mainFeature = SettingsManager.getMainFeature(this);
            // With no main feature stored, the first face is adopted silently, without any dialog.
            if (mainFeature == null) {
                SettingsManager.getInstance().setMainFeature(this, facialFeature);
            } else {
                // 人脸数据有变化
                if (!mainFeature.equals(facialFeature)) {
                    // A differing face opens the change-face dialog. Its inline callback behaves
                    // the same as FacialFeatureCallback.
                    ChangeFacialFeatureDialog.showDialog(getSupportFragmentManager(), facialFeature, new ChangeFacialFeatureDialog.ChangeFacialFeatureCallback() {
                        @Override
                        public void onAddFace() {
                            PhotoSelectActivity.start(PhotoStyleListActivity.this, null, 1203);
                        }

                        @Override
                        public void onConfirm(String facePath, String gender, String skinTone, boolean isAvatar) {
                            FacialFeature face = new FacialFeature(facePath, gender, skinTone, isAvatar, null);
                            if (!Objects.equals(SettingsManager.getMainFeature(PhotoStyleListActivity.this), face)) {
                                SettingsManager.getInstance().setMainFeature(PhotoStyleListActivity.this, face);
                                SmartlyMatchingDialogFragment.showSmartlyMatching(PhotoStyleListActivity.this.getSupportFragmentManager());
                            }

                            SettingsManager.getInstance().addFacialFeature(PhotoStyleListActivity.this, face);
                        }
                    });
                }
            }
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Either field stays null when its extra is absent.
            tabCategory = intent.getStringExtra(EXTRA_TAB_CATEGORY);
            businessType = intent.getStringExtra(EXTRA_BUSINESS_TYPE);
        }
    }

    public static void start(Context context, String tabCategory, String businessType) {
        Intent intent = new Intent(context, PhotoStyleListActivity.class);
        intent.putExtra(EXTRA_TAB_CATEGORY, tabCategory);
        intent.putExtra(EXTRA_BUSINESS_TYPE, businessType);
        context.startActivity(intent);
    }

    /**
     * The flags bring an existing instance of this activity to the front instead of stacking
     * another. No tab category or business type extras are set here.
     */
    public static void startWithNavigation(Context context,
                                           @NavigationType int navigationType) {
        Intent intent = new Intent(context, PhotoStyleListActivity.class);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initViews needs the tab category read from the intent, and the observers
        // need the views and adapter built by initViews.
        binding = ActivityPhotoStyleListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        readIntentExtras();

        initViews();

        observeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first start.
        AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", ""));
    }

    /**
     * Builds one PhotoStylesItemFragment per business type of this category.
     */
    private static class PhotoStyleAdapter extends FragmentStatePagerAdapter {

        private ArrayList<String> businessTypes;
        private final String tabCategory;

        public PhotoStyleAdapter(@NonNull FragmentManager fm, String tabCategory) {
            super(fm);
            this.tabCategory = tabCategory;
        }

        public String getBusinessType(int position) {
            // Returns "" for any index out of range or before types are set. refreshTabs relies on
            // this to keep the previous business type.
            return businessTypes != null && position >= 0 && position < businessTypes.size() ? businessTypes.get(position) : "";
        }

        public void setBusinessTypes(ArrayList<String> businessTypes) {
            this.businessTypes = businessTypes;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return businessTypes == null ? 0 : businessTypes.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return PhotoStylesItemFragment.newInstance(businessTypes.get(position), tabCategory);
        }

        /**
         * POSITION_NONE makes every page fragment be removed and recreated on
         * notifyDataSetChanged, so a page at an unchanged index still picks up its new business
         * type.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reload tabs when updated
            return PagerAdapter.POSITION_NONE;
        }
    }
}
