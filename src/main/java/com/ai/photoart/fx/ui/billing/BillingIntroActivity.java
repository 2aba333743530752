/*
 * Runs a subscription paywall screen with a paged intro of feature videos on top and a scrolling
 * list of subscription products with a continue button below. Products are loaded through a
 * BillingViewModel once the user info LiveData delivers a non-null user, and the selected product
 * drives the price text. Tapping continue first asks the view model to purchase the order, then
 * hands the order to BillingManager, and for some order statuses polls the view model until it
 * reports a result code. The same view model is shared with the page fragments, which receive the
 * current page index and a scroll-derived top offset through it.
 */
package com.ai.photoart.fx.ui.billing;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.billing.BillingItem;
import com.ai.photoart.fx.billing.ProductOrder;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.App;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.billing.BillingEvents;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ActivityBillingIntroBinding;
import com.ai.photoart.fx.repository.ConfigRepository;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.ui.billing.adapter.BillingSubsAdapter;
import com.ai.photoart.fx.ui.billing.viewmodel.BillingViewModel;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.ViewPagerIndicator;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonLoadingDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserManager2;
import com.android.billingclient.api.BillingClient;

import com.ai.photoart.fx.common.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class BillingIntroActivity extends BaseActivity {

    /**
     * Used both as the launch Intent extra key and as the saved-state Bundle key, so readArguments
     * can read the value from either source.
     */
    private static final String KEY_BUSINESS_TYPE = StringFogHelper.decode("", "");
    private static final String KEY_UTM = StringFogHelper.decode("", "");
    /**
     * Inflated in onCreate and used for every view access; the pulse animator's update listener
     * checks it for null before touching any view.
     */
    private ActivityBillingIntroBinding binding;
    private ValueAnimator pulseAnimator;
    private BillingSubsAdapter subsAdapter;
    private BillingViewModel viewModel;
    private BillingPagerAdapter pagerAdapter;
    /**
     * Handle for the pending one-shot auto-scroll timer; it is replaced on each startAutoScroll
     * and disposed when the user drags, when a new timer starts, or in onDestroy.
     */
    private Disposable timerDisposable;
    /**
     * Launch arguments: businessType picks the intro page shown first, and utm gates the delayed
     * enabling of the continue button and is carried in the order event posted when the user
     * status matches.
     */
    private String businessType;
    private String utm;

    //支付订单状态处理
    private void handleOrderStatus(ProductOrder order) {
        // Statuses 1 to 5, 7 and 8 end the flow here with no further UI. Any other status shows
        // the loading dialog, logs the order and product id, and polls the view model, which later
        // reports a result code to onPurchaseFinished.
        switch (order.getStatus()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
                break;
            default:
                showLoading();
                AnalyticsHelper.logEvent(StringFogHelper.decode("", ""),
                        StringFogHelper.decode("", ""),
                        order.getOrderId(),
                        StringFogHelper.decode("", ""),
                        order.getBillingItem().getProductId(),
                        StringFogHelper.decode("", ""),
                        String.valueOf(order.getStatus()));
                viewModel.pollPaymentStatus(order, status -> onPurchaseFinished(order, status));
                break;
        }
    }

    /**
     * Receives the view model's answer to the purchaseProduct request. The store purchase starts
     * only on success, and its completion callback passes the same order object on to
     * handleOrderStatus.
     */
    private void onUploadResult(ProductOrder order, boolean success) {
        hideLoading();
        if (success) {
            BillingManager.getInstance().purchase(this, order, () -> handleOrderStatus(order));
        } else {
            Toast.makeText(this, R.string.upload_failed_desc, Toast.LENGTH_LONG).show();
        }
    }

    private void onPurchaseClick(View v) {
        // Nothing happens while the adapter has no selection, which is the case until
        // onProductsLoaded has set one.
        BillingItem item = subsAdapter.getSelectedItem();
        if (item != null) {
            showLoading();
            // A fresh ProductOrder is built for each tap and is threaded through every later
            // callback of that purchase.
            ProductOrder order = new ProductOrder(item);
            viewModel.purchaseProduct(order, success -> onUploadResult(order, success));
        }
    }

    private void onPrivacyClick(View v) {
        DeviceUtils.openUrl(this, StringFogHelper.decode("", ""));
    }

    private void onTermsClick(View v) {
        DeviceUtils.openUrl(this, StringFogHelper.decode("", ""));
    }

    private void enableButtons() {
        binding.btnContinue.setEnabled(true);
        binding.viewRipple.setEnabled(true);
    }

    /**
     * Advances to the next intro page and wraps with modulo: with 4 pages, current 3 gives (3 + 1)
     * % 4 = 0, the first page. Manual swiping is switched off for the programmatic scroll and
     * switched back on in startAutoScroll.
     */
    private void scrollToNextPage(Long it) throws Exception {
        int current = binding.viewPager.getCurrentItem();
        int nextItem = (current + 1) % pagerAdapter.getCount();
        binding.viewPager.setScrollable(false);
        binding.viewPager.scrollToItem(nextItem);
    }

    /**
     * Acts as the error consumer for the auto-scroll timer, so any failure from a tick is dropped
     * instead of going to RxJava's global error handler.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Stores businessType and utm under the same keys that readArguments reads.
     */
    public static void start(Context context, String businessType, String utm) {
        Intent intent = new Intent(context, BillingIntroActivity.class);
        intent.putExtra(KEY_BUSINESS_TYPE, businessType);
        intent.putExtra(KEY_UTM, utm);
        context.startActivity(intent);
    }

    private void startAutoScroll() {
        // Disposing the old timer first keeps at most one timer alive when this method is called
        // again from the pager's idle callback.
        stopAutoScroll();
        // This is a single 5-second timer, not a repeating one. The loop comes from the pager
        // listener calling startAutoScroll again each time scrolling settles to idle.
        timerDisposable = Observable.timer(5_000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> scrollToNextPage(it),
                        throwable -> ignoreError(throwable));
        // Publishing the page index lets each BillingItemFragment play or pause its video. Because
        // this runs on every start, the page that a scroll has just settled on is announced when
        // the pager goes idle.
        viewModel.setCurrentItem(binding.viewPager.getCurrentItem());
        binding.viewPager.setScrollable(true);
    }

    private void showPrice(BillingItem item) {
        String tips;
        // A non-empty discount selects the template that includes the first-period price and the
        // discount. Without a discount, a plain yearly or monthly tip is used, chosen by comparing
        // the product period to a fixed constant.
        boolean hasDiscount = !TextUtils.isEmpty(item.getDiscount());
        boolean isYearly = StringFogHelper.decode("", "").equals(item.getProductDetail().getPeriod());
        if (hasDiscount) {
            tips = getString(isYearly ? R.string.subs_tips_first_year_sth : R.string.subs_tips_first_month_sth, item.getPrice(), item.getDiscount());
        } else {
            tips = getString(isYearly ? R.string.subs_tips_yearly : R.string.subs_tips_monthly);
        }
        binding.tvPriceTips.setText(tips);
        // The benefits line embeds the credit count from ConfigRepository and is joined with the
        // price tip through a format pattern into one text view.
        String benefits = getString(R.string.subscription_benefits_sth,
                String.valueOf(ConfigRepository.getInstance().getCredits()));
        binding.tvSubscriptionBenefits.setText(String.format(Locale.getDefault(),
                StringFogHelper.decode("", ""),
                benefits, tips));
    }

    private void setupInsets() {
        binding.rootView.setOnApplyWindowInsetsListener((v, insets) -> applyWindowInsets(v, insets));
    }

    private void observeData() {
        // The view model is scoped to this activity, so BillingItemFragment instances that ask
        // their activity receive this same instance.
        viewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        viewModel.getProductsLiveData().observe(
                this,
                items -> onProductsLoaded(items)
        );

        // Products are loaded from onUserInfoChanged rather than here, so the product list waits
        // for a non-null user.
        UserManager2.getInstance().getUserInfoLiveData().observe(
                this,
                userInfo -> onUserInfoChanged(userInfo)
        );

        //五秒后自动切换到下一个引导页面
        startAutoScroll();
    }

    private void stopAutoScroll() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    private void startPulseAnimation() {
        final int translateDistance = DeviceUtils.dpToPx(this, 4);
        final float scaleWidthFactorMin = DeviceUtils.dpToPx(this, 32);
        final float scaleHeightFactorMin = DeviceUtils.dpToPx(this, 24);

        // Calculate the scaling factor
        float originWidth = DeviceUtils.getScreenWidth(this) - scaleWidthFactorMin;
        float originHeight = DeviceUtils.dpToPx(this, 60);
        // The ripple's growth is given in dp and converted into scale factors relative to the
        // button size. Example at density 1 on a 360 px screen: the width base is 360 - 32 = 328,
        // so scaleWidthFactor is 32 / 328 ≈ 0.098, and the height base is 60, so scaleHeightFactor
        // is 24 / 60 = 0.4. At full progress the ripple is about 1.098 times wider and 1.4 times
        // taller.
        final float scaleWidthFactor = scaleWidthFactorMin / originWidth;
        final float scaleHeightFactor = scaleHeightFactorMin / originHeight;

        final Interpolator interpolator = new DecelerateInterpolator();
        // CycleInterpolator(2) maps 0..1 onto two sine periods, so the arrow swings out and back
        // twice per 1.5 s cycle, reaching up to translateDistance on each side.
        final Interpolator interpolatorWave = new CycleInterpolator(2);

        //水波动画
        pulseAnimator = ValueAnimator.ofFloat(0f, 1f);
        // The raw value runs linearly from 0 to 1 over 1500 ms and repeats forever; the two
        // interpolators above reshape it inside the listener.
        pulseAnimator.setDuration(1500);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (binding == null) {
                    return;
                }

                float waveProgress = interpolatorWave.getInterpolation(value);
                float translationX = waveProgress * translateDistance;
                binding.ivContinue.setTranslationX(translationX);

                // Only the first half of each cycle animates the ripple. There, 2 * value maps the
                // half-cycle onto 0..1 with deceleration, scaling the ripple up while alpha falls
                // from 0.2 to 0. In the second half the last values stay as they are until the
                // next repeat resets them to scale 1 and alpha 0.2.
                if (value < 0.5f) {// 放大
                    float progress = interpolator.getInterpolation(2f * value);
                    binding.viewRipple.setScaleX(1f + progress * scaleWidthFactor);
                    binding.viewRipple.setScaleY(1f + progress * scaleHeightFactor);
                    binding.viewRipple.setAlpha((1 - progress) * 0.2f);
                }
            }
        });
        pulseAnimator.start();
    }

    private void setupViewPager() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag cancels the pending timer. Returning to idle, after either a drag or a
                // programmatic scroll, restarts the 5-second countdown and republishes the current
                // page.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    //手动滑动时暂停自动滑动
                    stopAutoScroll();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //手动滑动完毕恢复自动滑动
                    startAutoScroll();
                }
            }
        });
        // Page count and content come from PhotoStyleConfig.getIntroItems(), the same list
        // searched below for the starting page.
        pagerAdapter = new BillingPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewpagerIndicator.setWithViewPager(binding.viewPager);

        //选中当前显示的视频
        ArrayList<IntroItemModel> items = PhotoStyleConfig.getIntroItems();
        // The first intro item whose business type equals the launch argument becomes the starting
        // page; if nothing matches, the pager stays on page 0.
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(businessType, items.get(i).getBusinessType())) {
                binding.viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    private void setupViews() {
        binding.ivClose.setOnClickListener(this::onCloseClick);

        String defaultTips = getString(R.string.subs_tips_yearly);
        binding.tvPriceTips.setText(defaultTips);

        subsAdapter = new BillingSubsAdapter(this::onProductSelected);
        binding.recyclerView.setAdapter(subsAdapter);

        // The minimum height fits two product rows, each one row dimension plus 12 dp of spacing.
        int heightItem = getResources().getDimensionPixelSize(R.dimen.w360dp_dp64)
                + DeviceUtils.dpToPx(this, 12);
        binding.recyclerView.setMinimumHeight(heightItem * 2);

        binding.btnContinue.setOnClickListener(this::onPurchaseClick);

        binding.tvPrivacy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvTerms.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvPrivacy.setOnClickListener(this::onPrivacyClick);
        binding.tvTerms.setOnClickListener(this::onTermsClick);
        startPulseAnimation();

        // When utm equals a fixed constant, the continue button and ripple stay disabled while a
        // loading dialog runs for 1500 ms, and the dialog's callback re-enables both.
        boolean delayEnable = StringFogHelper.decode("", "")
                .equals(utm);
        if (delayEnable) {
            binding.btnContinue.setEnabled(false);
            binding.viewRipple.setEnabled(false);
            CommonLoadingDialogFragment.show(getSupportFragmentManager(),
                    1500L,
                    () -> enableButtons());
        }
        binding.scrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (
                        view, scrollX, scrollY, oldScrollX, oldScrollY)
                        -> onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
        );

        // Posting the call means the scroll view and continue layout have been measured before
        // their heights are read.
        binding.lyContinue.post(() -> adjustScrollPadding(delayEnable));
    }

    /**
     * The top system inset becomes the title bar's top margin and the bottom inset becomes the
     * scroll view's bottom margin; the insets are returned unchanged.
     */
    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        ViewGroup.MarginLayoutParams titleLayoutParams =
                (ViewGroup.MarginLayoutParams) binding.lyTitle.getLayoutParams();
        titleLayoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(titleLayoutParams);

        ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) binding.scrollView.getLayoutParams();
        lp.bottomMargin = insets.getSystemWindowInsetBottom();
        binding.scrollView.setLayoutParams(lp);
        return insets;
    }

    private void onProductsLoaded(List<BillingItem> items) {
        //未加载到商品
        if (items == null || items.isEmpty()) {
            finish();
            return;
        }

        BillingItem item = null;
        // An earlier selection is kept across reloads by matching product id. Otherwise the first
        // item whose period equals a fixed constant is preselected, and if neither search finds
        // anything the first item is used.
        BillingItem selectedItem = subsAdapter.getSelectedItem();
        if (selectedItem != null) {
            for (BillingItem it : items) {
                if (Objects.equals(it.getProductId(), selectedItem.getProductId())) {
                    item = it;
                    break;
                }
            }
        } else {
            for (BillingItem it : items) {
                if (Objects.equals(it.getProductDetail().getPeriod(),
                        StringFogHelper.decode("", "")
                )) {
                    item = it;
                    break;
                }
            }
        }
        if (item == null) {
            item = items.get(0);
        }

        showPrice(item);
        subsAdapter.setSelectedItem(item);
        subsAdapter.setItems(items);
        // The loading overlay is hidden only for a non-empty list; an empty list closes the screen
        // above instead.
        binding.lyLoading.setVisibility(View.GONE);
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        // A null user triggers a user info sync, whose result comes back through the same
        // LiveData; the subscribe call passes no handlers.
        if (userInfo == null) {
            AnalyticsHelper.logEvent(
                    StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""));
            UserManager2.syncUserInfo().subscribe();
        } else {
            // Every non-null emission reloads the subscription products. If the user status equals
            // a fixed constant, the method then posts an order event carrying utm and closes the
            // screen.
            viewModel.loadProducts(this, BillingClient.ProductType.SUBS);
            if (StringFogHelper.decode("", "")
                    .equals(userInfo.getUserStatus())) {
                RxBus.getInstance().post(BillingEvents.orderEvent(utm));
                finish();
            }
        }
    }

    private void onCloseClick(View v) {
        closePage();
    }

    private void onScrollChanged(
            NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The offset is the scroll view's top padding minus the current scroll. For example,
        // padding 240 and scrollY 100 give 140, which the page fragments use to keep the bottom
        // edge of their content at that height.
        int offsetTop = binding.scrollView.getPaddingTop() - scrollY;
        viewModel.setOffsetTop(offsetTop);
    }

    private void adjustScrollPadding(boolean delayEnable) {
        // Work is skipped if the activity went away before the posted runnable ran.
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }

        int heightFree;
        int orignalHeight;
        // The free space below a reference point is compared with a target height. In the delayed
        // case, the space under the continue layout is compared with 102 dp; otherwise, the space
        // from the top of the benefits text is compared with one and a half of its line heights.
        if (delayEnable) {
            heightFree = binding.scrollView.getHeight() - binding.lyContinue.getBottom();
            orignalHeight = DeviceUtils.dpToPx(this, 102);
        } else {
            heightFree = binding.scrollView.getHeight() - binding.tvSubscriptionBenefits.getTop();
            orignalHeight = binding.tvSubscriptionBenefits.getLineHeight() * 3 / 2;
        }

        // A positive difference becomes top padding that pushes the content down. For example,
        // scroll view height 1800, benefits top 1500 and line height 40 give 300 free, a target of
        // 60 and padding of 240. A negative difference instead scrolls down by its magnitude.
        int paddingTop = heightFree - orignalHeight;
        if (paddingTop > 0) {
            binding.scrollView.setPadding(0, paddingTop, 0, 0);
        } else {
            binding.scrollView.scrollTo(0, -paddingTop);
        }

        // The padding is also published as the initial offset, so the fragments place their
        // content before any scroll event.
        viewModel.setOffsetTop(paddingTop);
    }

    private void onProductSelected(BillingItem item) {
        subsAdapter.setSelectedItem(item);
        showPrice(item);
    }

    /**
     * Logs the result code first. Code 0 logs the purchase and shows a success toast, code 2 shows
     * the timeout dialog, and any other code shows a failure toast; only the last two hide the
     * loading dialog here.
     */
    private void onPurchaseFinished(ProductOrder order, int resultCode) {
        AnalyticsHelper.logEvent(StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""),
                order.getOrderId(),
                StringFogHelper.decode("", ""),
                order.getBillingItem().getProductId(),
                StringFogHelper.decode("", ""),
                String.valueOf(resultCode));
        switch (resultCode) {
            case 0:
                AnalyticsHelper.logPurchase(order);
                Toast.makeText(this, R.string.purchase_success, Toast.LENGTH_LONG).show();
                break;
            case 2:
                hideLoading();
                CommonDialogFragment.showErrorDialog(getSupportFragmentManager(),
                        R.string.payment_timeout_tips, null);
                break;
            default:
                hideLoading();
                Toast.makeText(this, R.string.upload_failed_title, Toast.LENGTH_LONG).show();
                break;
        }
    }

    protected void readArguments(@Nullable Bundle savedState,
                                 @Nullable Intent intent) {
        // Saved state takes precedence over the launch Intent, so the values survive recreation.
        if (null != savedState) {
            businessType = savedState.getString(KEY_BUSINESS_TYPE);
            utm = savedState.getString(KEY_UTM);
        } else if (intent != null) {
            businessType = intent.getStringExtra(KEY_BUSINESS_TYPE);
            utm = intent.getStringExtra(KEY_UTM);
        }
    }

    public void closePage() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored on this screen
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBillingIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Arguments are read before setupViews and setupViewPager, which use utm and businessType.
        // The view model is created last, in observeData, which is still ahead of the posted
        // padding runnable and the scroll callbacks that use it.
        readArguments(savedInstanceState, getIntent());
        setupInsets();
        setupViews();
        setupViewPager();
        observeData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed before cancel, so cancelling the animator calls none of them.
        if (pulseAnimator != null) {
            pulseAnimator.removeAllListeners();
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator.cancel();
        }
        stopAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pulseAnimator != null) {
            // Pausing here and resuming in onResume stop the infinite pulse from running while the
            // screen is not in the foreground.
            pulseAnimator.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pulseAnimator != null) {
            pulseAnimator.resume();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        //保存参数变量
        outState.putString(KEY_BUSINESS_TYPE, businessType);
        outState.putString(KEY_UTM, utm);
    }

    /**
     * Supplies one BillingItemFragment per intro item, each given its index.
     */
    private static class BillingPagerAdapter extends FragmentStatePagerAdapter
            implements ViewPagerIndicator.PageIconProvider {

        public BillingPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getIconResId(int position) {
            return R.drawable.view_pager_indicator;
        }

        @Override
        public int getCount() {
            return PhotoStyleConfig.getIntroItems().size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return BillingItemFragment.newInstance(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged, so pages are rebuilt rather than kept.
            return POSITION_NONE;
        }
    }
}
