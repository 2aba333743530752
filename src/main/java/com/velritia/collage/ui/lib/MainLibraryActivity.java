/*
 * Hosts three library pages in a tabbed pager and returns a picked group to the caller. start
 * opens this screen for a result, passing the tool type and the id to preselect. onCreate gives
 * that id to each page as it is created and opens the page that matches the tool type. When a
 * group detail screen reports OK, its result data is passed straight back and the screen closes.
 */
package com.velritia.collage.ui.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.databinding.ActivityMainLibraryBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;

/**
 * The material library: pages of effects, filters and backgrounds. A page picks a material group
 * and finishes this screen with the result (request code 1006).
 */
public class MainLibraryActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1006;
    static final String EXTRA_TOOL_TYPE = "LIB_TOOL_TYPE";
    private static final String EXTRA_SELECT_ID = "LIB_SELECT_ID";
    /**
     * Tab titles in page order; the array's length sets the page count, so it must match the
     * fragments built in getItem.
     */
    private static final int[] TITLES = {R.string.effects, R.string.filter, R.string.backgrounds};

    private ActivityMainLibraryBinding binding;

    public static void start(Activity activity, String toolType, int selectId) {
        Intent intent = new Intent(activity, MainLibraryActivity.class);
        intent.putExtra(EXTRA_TOOL_TYPE, toolType);
        intent.putExtra(EXTRA_SELECT_ID, selectId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainLibraryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back closes without setting a result, so the caller sees a cancel.
        binding.btnBack.setOnClickListener(v -> finish());
        // -1 when absent, meaning nothing is preselected.
        int selectId = getIntent().getIntExtra(EXTRA_SELECT_ID, -1);
        // Pages are created on demand, and only the visible page is resumed.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                BaseLibFragment fragment = position == 0 ? new EffectLibFragment()
                        : position == 1 ? new FilterMaterialFragment() : new BackgroundLibFragment();
                fragment.setSelectedId(selectId);
                return fragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // the page of the editor's tool that opened the library: the border's backgrounds, the filter's filters
        String toolType = getIntent().getStringExtra(EXTRA_TOOL_TYPE);
        // Any other tool type, or none, opens page 0.
        binding.viewPager.setCurrentItem((StringFogHelper.decode("", "") + 10).equals(toolType) ? 2
                : (StringFogHelper.decode("", "") + 3).equals(toolType) ? 1 : 0);
    }

    /** A group picked on a detail page that a page opened from this screen goes on to the editor. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GroupInfoDetailActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // Results other than OK leave the library open for another pick.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
