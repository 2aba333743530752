/*
 * Shows the generated-photo history as category tabs, with one fragment page per category.
 * onCreate inflates the binding and links the tab strip and the pager so each follows the other.
 * It then gets the history view model, whose live data calls populateTabs to rebuild the pager's
 * categories and the tab views before the first page is selected. setupViews must run before
 * setupViewModel because populateTabs needs the adapter. Each tab's custom view holds a normal
 * title and a selected title, which are swapped on selection, plus a dot.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.databinding.ActivityGenerateHistoryListBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.viewmodel.HistoryViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class GenerateHistoryListActivity extends BaseActivity {
    
    private ActivityGenerateHistoryListBinding binding;
    private HistoryViewModel viewModel;
    private CategoryPagerAdapter adapter;
    private static final String defaultCategory= StringFogHelper.decode("","");

    /**
     * Starts the screen from the given context without any extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GenerateHistoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGenerateHistoryListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The adapter is created in setupViews, so that call must come before setupViewModel,
        // whose observer writes into the adapter.
        initData();
        setupViews();
        setupViewModel();

    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // Runs on every return to the foreground, so a loaded ad can show each time the screen
        // resumes.
        AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("","")); 
    }

    private void initData() {}

    private void setupViewModel() {
        // The provider is scoped to this activity, so the view model outlives configuration
        // changes; observing with this activity as owner delivers updates only while it is active,
        // and loadHistory is called after observe so its result reaches populateTabs.
        viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        viewModel.getHistoryLiveData().observe(this, this::populateTabs);
        viewModel.loadHistory();
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);

        adapter = new CategoryPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Holds the last state from onPageScrollStateChanged; it starts at 0, which equals
            // SCROLL_STATE_IDLE.
            private int scrollState;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator follows page offsets only while the recorded state is idle; during
                // a drag or settle, the tab strip catches up through onPageSelected instead.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    binding.tabLayout.setScrollPosition(position, positionOffset, true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected tab in step with the pager; the resulting onTabSelected sets
                // the pager to the position it already shows.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());
                        // The dot is cleared only for a String tag that is a new business whose
                        // flag is not yet set; marking the flag keeps that condition false on
                        // later selections.
                        if (tab.getTag() instanceof String) {
                            String tag = (String) tab.getTag();
                            if (BusinessTypeHelper.isNewBusiness(tag)
                                    && !SettingsManager.isBusinessFlagSet(GenerateHistoryListActivity.this, tag)) {
                                SettingsManager.getInstance().markBusinessFlag(GenerateHistoryListActivity.this, tag);
                                if (tab.getCustomView() != null) {
                                    tab.getCustomView().findViewById(R.id.view_dot).setVisibility(View.GONE);
                                }
                            }
                        }

                        // INVISIBLE rather than GONE keeps both titles' space in the layout, so
                        // the tab's size does not change between states.
                        View customView = tab.getCustomView();
                        if (customView != null) {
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
                        // Reselection reapplies the selected styling in case the views were reset.
                        View customView = tab.getCustomView();
                        if (customView != null) {
                            customView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                            customView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    private void selectFirstTab() {
        // Jumps without animation; setScrollPosition with updateSelectedText true also moves the
        // indicator to the first tab.
        binding.viewPager.setCurrentItem(0, false);
        binding.tabLayout.setScrollPosition(0, 0, true);
    }

    /**
     * Rebuilds the categories from scratch on each emission, and the adapter is updated before the
     * tabs so the page count matches the tab count.
     */
    private void populateTabs(List batches) {
        ArrayList<String> businessCategoryList = new ArrayList<>();

        businessCategoryList.add(StringFogHelper.decode("",""));

        adapter.setCategories(businessCategoryList);
        // Clearing first stops repeated emissions from adding duplicate tabs.
        binding.tabLayout.removeAllTabs();
        for (int i = 0; i < businessCategoryList.size(); i++) {
            TabLayout.Tab newTab = binding.tabLayout.newTab();
            newTab.setCustomView(R.layout.tab_title_categories_business);
            View customView = newTab.getCustomView();
            if (customView != null) {
                String category = businessCategoryList.get(i);
                String label = BusinessTypeHelper.getCategoryLabel(this, category);
                TextView textViewNormal = customView.findViewById(R.id.tv_title_normal);
                TextView textViewSelected = customView.findViewById(R.id.tv_title_selected);
                textViewNormal.setText(label);
                textViewSelected.setText(label);
                // Every freshly built tab starts with its dot hidden.
                customView.findViewById(R.id.view_dot).setVisibility(View.GONE);
            }
            binding.tabLayout.addTab(newTab);
        }

        // Posted so the selection runs after the tab layout has handled the newly added tabs.
        binding.tabLayout.post(this::selectFirstTab);
    }

    private static class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<String> categories;

        public CategoryPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        public void setCategories(ArrayList<String> businessCategoryList) {
            // Keeps the caller's list reference rather than a copy, then tells the pager to
            // refresh.
            this.categories = businessCategoryList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Before the first setCategories call the list is null, which gives zero pages.
            return categories == null? 0 : categories.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so a new category list is never shown with stale fragments.
            return PagerAdapter.POSITION_NONE;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page is a fresh fragment built for the category at that position.
            return GenerateHistoryItemFragment.newInstance(categories.get(position));
        }
    }

    private void onBackClicked(View view) {
        // The back button uses the same handling as the system back action.
        onBackPressed();
    }
    
}
