/*
 * Shows a store of credit packs: a list of in-app products, a pulsing continue button and the
 * purchase steps behind it. The user-info observer drives loading. With no user it starts a guest
 * login. With a user it asks the view model for in-app products, whose list then arrives through
 * the products observer and fills the adapter. Buying runs as a chain of callbacks: submitPurchase
 * creates the order, startPurchaseFlow opens billing, verifyPurchase polls the payment status and
 * handlePurchaseResult reports the outcome, with the loading view toggled at each step. One
 * ValueAnimator drives the button pulse and is paused, resumed and cancelled by the lifecycle
 * methods.
 */
package com.ai.photoart.fx.ui.billing;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.billing.BillingItem;
import com.ai.photoart.fx.billing.ProductOrder;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.TextViewUtils;
import com.ai.photoart.fx.databinding.FragmentBillingCreditsBinding;
import com.ai.photoart.fx.ui.billing.adapter.BillingInappAdapter;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserManager2;
import com.android.billingclient.api.BillingClient;
import com.ai.photoart.fx.users.UserViewModel;

import java.util.List;
import java.util.Objects;

public class BillingCreditsFragment extends BaseFragment {

    private FragmentBillingCreditsBinding binding;
    private BillingInappAdapter adapter;
    private UserViewModel userViewModel;
    private String utm;
    private ValueAnimator animator;

    /**
     * The utm value is kept in a plain field, not in the fragment arguments.
     */
    public static BillingCreditsFragment newInstance(String utm) {
        BillingCreditsFragment fragment = new BillingCreditsFragment();
        fragment.utm = utm;
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBillingCreditsBinding.inflate(inflater, container, false);
        setupInsets();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupViewModel();
    }

    /**
     * The animator repeats forever, so listeners are removed and it is cancelled here to stop
     * frames from reaching the views once the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != animator) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != animator) {
            animator.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != animator) {
            animator.resume();
        }
    }

    private void setupInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener((v, insets) -> applyWindowInsets(v, insets));
    }

    /**
     * Pushes the title below the top system bar and lifts the scroll view above the bottom system
     * bar by the current inset sizes, then returns the insets unchanged.
     */
    private WindowInsets applyWindowInsets(View view, WindowInsets insets) {
        ConstraintLayout.LayoutParams titleContainerLayoutParams = (ConstraintLayout.LayoutParams) binding.lyTitle.getLayoutParams();
        titleContainerLayoutParams.topMargin = insets.getSystemWindowInsetTop();

        binding.lyTitle.setLayoutParams(titleContainerLayoutParams);
        //bottom
        ConstraintLayout.LayoutParams scrollViewLayoutParams = (ConstraintLayout.LayoutParams) binding.scrollView.getLayoutParams();
        scrollViewLayoutParams.bottomMargin = insets.getSystemWindowInsetBottom();

        binding.scrollView.setLayoutParams(scrollViewLayoutParams);
        return insets;
    }

    /**
     * Both observers are tied to this fragment's lifecycle. A user-info change calls loadProducts,
     * whose result comes back through the products observer.
     */
    private void setupViewModel() {
        userViewModel = new ViewModelProvider(this)
                .get(UserViewModel.class);
        userViewModel.getProductsLiveData().observe(
                this,
                this::onProductsLoaded
        );

        UserManager2.getInstance().getUserInfoLiveData().observe(
                this,
                this::onUserInfoChanged
        );
    }

    private void setupViews() {
        binding.ivClose.setOnClickListener(this::onCloseClick);

        // The history button is wired to a click handler but kept hidden.
        binding.btnHistory.setVisibility(View.GONE);
        binding.btnHistory.setOnClickListener(this::onHistoryClick);

        TextViewUtils.setStyledText(binding.tvTitle, getString(R.string.purchase_credits));

        adapter = new BillingInappAdapter(
                this::onProductSelected
        );
        binding.recyclerView.setAdapter(adapter);
        binding.btnContinue.setOnClickListener(this::submitPurchase);

        binding.tvTips1.setText(getString(R.string.credits_tips1_sth, getString(R.string.app_name)));

        startPulseAnimation();
    }

    /**
     * One 1.5 s linear cycle drives two effects: the continue icon sways sideways and the ripple
     * view grows and fades.
     */
    private void startPulseAnimation() {
        // 定义动画参数
        final int ripple2MaxScale = DeviceUtils.dpToPx(getContext(), 4f);
        final float ripple1MaxScaleX = DeviceUtils.dpToPx(getContext(), 32f);
        final float ripple1MaxScaleY = DeviceUtils.dpToPx(getContext(), 24f);
        final float rippleScreenWidth = DeviceUtils.getScreenWidth(getContext()) - ripple1MaxScaleX;
        final float rippleScreenHeight = DeviceUtils.dpToPx(getContext(), 60f);

        // 计算波纹的目标最大缩放比例
        float scaleXFactor = ripple1MaxScaleX / rippleScreenWidth;
        float scaleYFactor = ripple1MaxScaleY / rippleScreenHeight;

        // 使用不同的插值器
        Interpolator easeOutQuad = new DecelerateInterpolator();
        // CycleInterpolator(2) returns sin(4πt), so the icon swings right and left twice per cycle
        // within ±4 dp.
        Interpolator easeInOutSine = new CycleInterpolator(2f);

        // 创建动画
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                if (null == binding) {
                    return;
                }

                // 1. 图标的水平移动
                float continueIconTranslateX = easeInOutSine.getInterpolation(value);
                binding.ivContinue.setTranslationX(continueIconTranslateX * ripple2MaxScale);

                // 2. 波纹的扩散
                // 这里只在动画前半段进行波纹扩散
                if (value < 0.5f) {
                    float rippleValue = easeOutQuad.getInterpolation(value * 2); // 归一化到0-1区间

                    // 波纹放大效果，从1f放大到1f加目标缩放比例
                    binding.viewRipple.setScaleX(1f + rippleValue * scaleXFactor);
                    binding.viewRipple.setScaleY(1f + rippleValue * scaleYFactor);

                    // 波纹渐变消失，从0.2f到0.0f
                    binding.viewRipple.setAlpha(0.2f * (1.0f - rippleValue));
                }
            }
        });

        animator.start();
    }

    private void onCloseClick(View view) {
        finishPage();
    }

    private void onHistoryClick(View view) {
        CreditHistoryActivity.start(getContext());
    }

    /**
     * With no user, an analytics event is logged and a guest login is started. Its result is not
     * handled here.
     */
    private void onUserInfoChanged(UserInfo userInfo) {
        if (null == userInfo) {
            AnalyticsHelper.logEvent(
                    StringFogHelper.decode(
                            "",
                            ""
                    ),
                    StringFogHelper.decode(
                            "",
                            ""
                    ),
                    StringFogHelper.decode(
                            "",
                            ""
                    )
            );
            UserManager2.guestLogin()
                    .subscribe();

        } else {
            // Products are reloaded on every non-null user update. The page then closes unless the
            // user status equals the expected value.
            userViewModel.loadProducts(getContext(), BillingClient.ProductType.INAPP);
            if (!StringFogHelper.decode(
                    "",
                    ""
            ).equals(userInfo.getUserStatus())) {
                finishPage();
            }
        }
    }


    /**
     * A null or empty list closes the page. Otherwise the selection is chosen before the list is
     * set, so the adapter shows it when it redraws.
     */
    private void onProductsLoaded(List<BillingItem> productList) {
        if (null == productList || productList.isEmpty()) {
            finishPage();
            return;
        }
        BillingItem items = adapter.getSelectedItem();
        BillingItem selected = null;
        // A previous selection is kept across reloads by matching product id. If that id is
        // missing from the new list, the type-100 search is skipped and the first product is
        // selected instead.
        if (null != items) {
            for (BillingItem item : productList) {
                if (Objects.equals(item.getProductId(), items.getProductId())) {
                    selected = item;
                    break;
                }
            }
        } else {
            // With nothing selected yet, the first product whose detail type is 100 becomes the
            // default.
            for (BillingItem item : productList) {
                if (Objects.equals(item.getProductDetail().getType(), 100)) {
                    selected = item;
                    break;
                }
            }
        }
        if (null == selected) {
            selected = productList.get(0);
        }
        adapter.setSelectedItem(selected);
        adapter.setItems(productList);

        binding.lyLoading.setVisibility(View.GONE);
    }

    private void onProductSelected(BillingItem product) {
        adapter.setSelectedItem(product);
    }

    /**
     * Does nothing when no product is selected. Otherwise the order object created here is passed
     * through every later step.
     */
    private void submitPurchase(View view) {
        BillingItem item = adapter.getSelectedItem();
        if (null != item) {
            showLoading();
            ProductOrder productOrder = new ProductOrder(item);
            userViewModel.purchaseProduct(productOrder,
                    success -> startPurchaseFlow(productOrder, success));
        }
    }

    /**
     * Loading shown in submitPurchase is hidden before the billing screen opens. If the order
     * could not be created, the page stays open and a failure toast is shown.
     */
    private void startPurchaseFlow(ProductOrder productOrder, boolean success) {
        hideLoading();
        if (!success) {
            Toast
                    .makeText(getContext(), R.string.upload_failed_desc, Toast.LENGTH_LONG)
                    .show();
            return;
        }

        BillingManager.getInstance().purchase(
                getActivity(), productOrder,
                () -> verifyPurchase(productOrder)
        );
    }

    /**
     * For status codes 1, 2, 3, 4, 5, 7 and 8 the method returns without logging or polling. Any
     * other code, for example 0 or 6, goes on to verification.
     */
    private void verifyPurchase(ProductOrder productOrder) {
        // 这些返回码不提交校验
        switch (productOrder.getStatus()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
                return;
        }
        showLoading();
        AnalyticsHelper.logEvent(
                StringFogHelper.decode(
                        "",
                        ""
                ),
                StringFogHelper.decode(
                        "",
                        ""
                ),
                productOrder.getOrderId(),
                StringFogHelper.decode(
                        "",
                        ""
                ),
                productOrder.getBillingItem().getProductId(),
                StringFogHelper.decode(
                        "",
                        ""
                ),
                String.valueOf(productOrder.getStatus())
        );
        // The callback parameter is an int result code, despite its name, and handlePurchaseResult
        // switches on it.
        userViewModel.pollPaymentStatus(
                productOrder,
                success -> handlePurchaseResult(productOrder, success)
        );
    }

    /**
     * Every result is logged with order id, product id and code before the loading view is hidden.
     */
    private void handlePurchaseResult(ProductOrder productOrder, int resultCode) {
        AnalyticsHelper.logEvent(
                StringFogHelper.decode(
                        "",
                        ""
                ),
                StringFogHelper.decode(
                        "",
                        ""
                ),
                productOrder.getOrderId(),
                StringFogHelper.decode(
                        "",
                        ""
                ),
                productOrder.getBillingItem().getProductId(),
                StringFogHelper.decode(
                        "",
                        ""
                ),
                String.valueOf(resultCode)
        );

        hideLoading();

        switch (resultCode) {
            // Code 0 records the purchase in analytics, confirms it to the user and closes the
            // page.
            case 0:
                AnalyticsHelper.logPurchase(productOrder);
                Toast
                        .makeText(
                                getContext(),
                                R.string.purchase_success,
                                Toast.LENGTH_LONG
                        )
                        .show();
                finishPage();
                break;
            // Code 2 shows a timeout error dialog and leaves the page open.
            case 2:
                CommonDialogFragment.showErrorDialog(
                        getChildFragmentManager(),
                        R.string.payment_timeout_tips,
                        null
                );
                break;
            // Any other code shows a failure toast and keeps the page open, so the user can try
            // again.
            default:
                Toast
                        .makeText(
                                getContext(),
                                R.string.upload_failed_title,
                                Toast.LENGTH_LONG
                        )
                        .show();
                break;
        }
    }
}
