/*
 * Shows the intro guide as a swipeable pager with one page per item in
 * PhotoStyleConfig.getIntroItems(). On creation it may show an ad and always clears the stored
 * gender setting. The adapter and each page fragment read that same list, so its size decides the
 * page count and a page position indexes into it. The next button steps through the pages and, on
 * the last one, hands off to MainActivity. The try-now button opens MainActivity and, depending on
 * the current item's business type, also runs a recommend action. The close button skips straight
 * to MainActivity, and every one of these paths finishes this activity.
 */
package com.ai.photoart.fx.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.App;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.databinding.ActivityGuideBinding;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.PhotoStyleNavigator;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.StringFogHelper;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    /**
     * Intent extra key for the show-ad flag; start() writes it and onCreate() reads it.
     */
    private static final String KEY_SHOW_AD = StringFogHelper.decode("", "");

    private static class GuidePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Read once when the adapter is built, so later changes to the intro list do not change
         * the page count.
         */
        public final int itemCount = PhotoStyleConfig.getIntroItems().size();

        public GuidePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return itemCount;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return GuideItemFragment.newInstance(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged
            // and rebuild it, instead of keeping existing fragments.
            return POSITION_NONE;
        }
    }

    private ActivityGuideBinding binding;
    private GuidePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupInsets();
        setupViews();

        // Defaults to false when the activity is started without the extra, so no ad is requested.
        boolean needShowAd = getIntent().getBooleanExtra(KEY_SHOW_AD, false);
        if (needShowAd) {
            // 判断是否显示广告
            AdShowHelper.showAdWithTag(this, StringFogHelper.decode("", ""));
        }

        // Runs on every onCreate, including when the activity is recreated.
        SettingsManager.clearGenderSet(this);
    }

    private void setupInsets() {
        // The listener runs whenever insets are dispatched to the root view. applyTopInset moves
        // the title below the top system bar and lifts the bottom bar above the bottom one.
        binding.rootView.setOnApplyWindowInsetsListener(this::applyTopInset);
    }

    private void setupViews() {
        binding.closeButton.setOnClickListener(this::onSkipClicked);

        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the button label in step with the page, whether it changed by swipe or by
                // setCurrentItem from onNextClicked.
                updateNextButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.tryNowButton.setOnClickListener(this::onFinishClicked);
        binding.nextButton.setOnClickListener(this::onNextClicked);
        // 初始情况下更新按钮文本
        updateNextButton(0);
    }

    /**
     * Gives the title a top margin equal to the top inset; for example, a top inset of 72 px gives
     * a 72 px margin. The bottom layout gets bottom padding equal to the bottom inset, and its
     * left, top and right padding are reset to 0. The insets are returned as received.
     */
    private WindowInsets applyTopInset(View v, WindowInsets insets) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.titleLayout.getLayoutParams();
        int topInset = insets.getSystemWindowInsetTop();
        params.topMargin = topInset;
        binding.titleLayout.setLayoutParams(params);

        int bottomInset = insets.getSystemWindowInsetBottom();
        binding.bottomLayout.setPadding(0, 0, 0, bottomInset);
        return insets;
    }

    private void onSkipClicked(View v) {
        MainActivity.startFrom(this);
        finish();
    }

    /**
     * Reads the intro item for the visible page. If the position falls outside the list, nothing
     * is launched and the activity only finishes.
     */
    private void onFinishClicked(View v) {
        int position = binding.viewPager.getCurrentItem();
        ArrayList<IntroItemModel> itemList = PhotoStyleConfig.getIntroItems();
        if (itemList.size() > position) {
            IntroItemModel item = itemList.get(position);
            String businessType = item.getBusinessType();
            // Calling equals on the constant means a null business type does not throw; null falls
            // into the else branch.
            if (StringFogHelper.decode("", "").equals(businessType)) {
                MainActivity.startFrom(this);
            } else {
                PhotoStyleRecommend itemRecommendStyle = new PhotoStyleRecommend();
                itemRecommendStyle.setBusinessType(businessType);
                itemRecommendStyle.setActionType(StringFogHelper.decode("", ""));

                // 打开相关页面
                MainActivity.startFrom(this);
                // MainActivity is started first, then the navigator handles a recommend action
                // built from this item's business type, and finish() follows.
                PhotoStyleNavigator.handleRecommendAction(this, getSupportFragmentManager(), itemRecommendStyle, "");
            }
        }
        finish();
    }

    private void onNextClicked(View v) {
        int position = binding.viewPager.getCurrentItem();
        // With 4 pages, positions 0 to 2 advance by one and position 3 leaves the guide. An empty
        // list gives a count of 0, so position 0 leaves as well.
        if (position >= pagerAdapter.getCount() - 1) {
            // 当前是最后一页，点击跳转通过 Got it
            MainActivity.startFrom(this);
            finish();
        } else {
            binding.viewPager.setCurrentItem(position + 1);
        }
    }

    private void updateNextButton(int position) {
        // Uses the same boundary as onNextClicked: with 4 pages, positions 0 to 2 show "next" and
        // position 3 shows "got it".
        binding.nextButton.setText(position < pagerAdapter.getCount() - 1 ? R.string.next : R.string.got_it);
    }

    /**
     * Does not call super, so the back key does nothing here. The guide is left only through the
     * close, try-now or last-page next button.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Builds the intent that onCreate reads back. With showAd true, onCreate requests the tagged
     * ad.
     */
    public static void start(Context context, boolean showAd) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra(KEY_SHOW_AD, showAd);
        context.startActivity(intent);
    }

}
