/*
 * Shows the onboarding pages in a ViewPager, one page for each entry returned by
 * PhotoStyleConfig.getIntroItems(), and the Next button moves forward one page at a time. On the
 * last page, Next starts GuideListStudioActivity, opens the billing screen through BillingManager
 * and finishes this activity. Back is ignored, so in this class Next is the only way out. Bottom
 * window insets are applied as padding so the bottom bar stays clear of the system navigation
 * area.
 */
package com.ai.photoart.fx.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ai.photoart.fx.GuideListStudioActivity;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.databinding.ActivityIntroBinding;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.ui.common.BaseActivity;

/**
 * Introduction page.
 */
public class IntroActivity extends BaseActivity {

    private ActivityIntroBinding binding;

    /**
     * The empty override means the back key does nothing while the intro is showing.
     */
    @Override
    public void onBackPressed() {
        //disable back press
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindWindowInsets();
        setupPager();
    }

    private void bindWindowInsets() {
        binding.rootView.setOnApplyWindowInsetsListener(this::applyBottomInset);
    }

    private void setupPager() {
        IntroPagerAdapter pagerAdapter = new IntroPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.btnNext.setOnClickListener(v -> onNextClick(pagerAdapter, v));
    }

    private WindowInsets applyBottomInset(View view, WindowInsets windowInsets) {
        // Pads the bottom bar by the system's bottom inset and returns the insets unchanged, so
        // other views still receive them.
        binding.lyBottom.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    private void onNextClick(IntroPagerAdapter pagerAdapter, View view) {
        int currIndex = binding.viewPager.getCurrentItem();
        // With three intro items, indices 0 and 1 advance the pager and index 2 runs the exit
        // branch.
        if (currIndex < pagerAdapter.getCount() - 1) {
            binding.viewPager.setCurrentItem(currIndex + 1);
        } else {
            // The guide list starts first and billing second, so the billing screen opens above
            // it; finish then keeps the intro out of the back stack.
            GuideListStudioActivity.start(this);
            BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
            finish();
        }
    }

    /**
     * The state adapter destroys off-screen page fragments and keeps only their saved state.
     */
    private static class IntroPagerAdapter extends FragmentStatePagerAdapter {

        public IntroPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count is read from the config on every call rather than cached.
            return PhotoStyleConfig.getIntroItems().size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment that carries its index in its arguments.
            return IntroItemFragment.newInstance(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes a data change rebuild every page instead of reusing the existing
            // fragments.
            return POSITION_NONE;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, IntroActivity.class);
        context.startActivity(intent);
    }
}
