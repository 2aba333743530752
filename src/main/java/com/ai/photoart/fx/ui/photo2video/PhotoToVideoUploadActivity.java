/*
 * Shows a swipeable gallery of styles from the cache for one business type, lets the user pick a
 * left and a right photo, and starts video generation through the view model once the access
 * checks pass. onCreate restores the selected style from the saved state or the launch intent,
 * builds the views and the pager, then subscribes to VIP state, user credits and the view model's
 * result and error data. Each page selection replaces the shared photoStyle field, which the
 * upload view's limits, the generate request and the pickers' business type all read. A result
 * opens the generate screen with both image paths, and an error shows a retry dialog backed by
 * UploadFailedCallback.
 */
package com.ai.photoart.fx.ui.photo2video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.ui.billing.BillingCreditsActivity;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityPhotoToVideoUploadBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.PhotoToVideoTipsDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.ui.photo2video.adapter.GalleryStylesVideoAdapter;
import com.ai.photoart.fx.ui.photo2video.view.PhotoToVideoUploadView;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleUploadViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserManager2;

import java.util.ArrayList;
import java.util.List;

public class PhotoToVideoUploadActivity extends BaseActivity implements PhotoToVideoUploadView.PhotoToVideoUploadCallback {

    /**
     * Feature identifier passed to the billing screen, to consumeCredits and to showVipUnlock.
     */
    private static final String featureKey = StringFogHelper.decode("", "");

    /**
     * Used both as the intent extra key and as the saved-instance key, so launch and recreation
     * are read through the same key.
     */
    public static final String EXTRA_PHOTO_STYLE = StringFogHelper.decode("", "");

    /**
     * Package-private so UploadFailedCallback can read the current image paths from the upload
     * view.
     */
    ActivityPhotoToVideoUploadBinding binding;

    VideoCoupleUploadViewModel viewModel;

    /**
     * Currently selected style: set by restoreState, then replaced on every page selection.
     */
    private PhotoStyle photoStyle;

    /**
     * Never null after restoreState; it is an empty list when no style arrived or the cache
     * returned null.
     */
    private List<PhotoStyle> photoStyles;

    private GalleryStylesVideoAdapter galleryAdapter;

    public static void launch(Context context, PhotoStyle photoStyle) {
        Intent intent = new Intent(context, PhotoToVideoUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

    /**
     * Each picker is registered once, when the activity is constructed, and its result path goes
     * to showLeftImage or showRightImage; the business type is set on the contract just before
     * each launch.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> pickLeftLauncher = registerContractLauncher(PhotoActionContract.createForEntry(0, StringFogHelper.decode("", "")), this::showLeftImage);

    private final ContractResultLauncher<PhotoActionContract, String, String> pickRightLauncher = registerContractLauncher(PhotoActionContract.createForEntry(0, StringFogHelper.decode("", "")), this::showRightImage);

    /**
     * Callers pass the photoStyle field itself, so the limit config and the business flag come
     * from the same style; it returns early when there is no binding, when the activity is going
     * away, or when the style is null.
     */
    private void onStyleChanged(PhotoStyle photoStyle) {
        if (binding == null) {
            return;
        }

        if (isDestroyed() || isFinishing()) {
            return;
        }

        if (photoStyle == null) {
            return;
        }

        binding.viewUpload.setLimitConfig(this.photoStyle);

        SettingsManager.setBusinessFlag(this, photoStyle.getBusinessType());
    }

    /**
     * Runs after setupViewPager because updateVipState calls galleryAdapter, which must already
     * exist.
     */
    private void observeViewModels() {
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::updateVipState);

        UserManager2.getInstance().getUserInfoLiveData().observe(this, this::updateCredits);
        // Scoped to this activity, so the same view model and its pending data survive a
        // configuration change.
        viewModel = new ViewModelProvider(this).get(VideoCoupleUploadViewModel.class);
        viewModel.getResultData().observe(this, stringPair -> {
            onUploadSucceeded(stringPair);
        });

        viewModel.getErrorData().observe(this, pair -> {
            onUploadFailed(pair);
        });
    }

    private void setupViewPager() {
        // Touches on the outer layout are forwarded to the pager and consumed, so swipes outside
        // the pager's own bounds still change pages.
        binding.lyMain.setOnTouchListener(this::onPagerTouch);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int scrollState;

            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Acts only while no drag or settle is in progress, so playback is restarted for
                // the current item when the pager reports scrolling without user movement.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    galleryAdapter.playVideoAt(binding.viewpager.getCurrentItem());
                }
            }

            public void onPageSelected(int position) {
                // Safe to index here because the adapter is backed by this same list.
                photoStyle = photoStyles.get(position);
                onStyleChanged(photoStyle);
                galleryAdapter.playVideoAt(position);
            }
        });
        binding.viewpager.setPageTransformer(true, new ViewPager.PageTransformer() {

            private static final float MIN_SCALE = 0.85f;
            private static final float MAX_SCALE = 1.0f;

            @Override
            public void transformPage(@NonNull View view, float position) {
                if (Float.isNaN(position)) {
                    position = 0;
                }

                if (position < -1) {
                    // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    view.setScaleX(MIN_SCALE);
                    view.setScaleY(MIN_SCALE);

                } else if (position > 1) {
                    // (1,+Infinity]
                    view.setScaleX(MIN_SCALE);
                    view.setScaleY(MIN_SCALE);
                } else {
                    // [-1,1]
                    float scale = MIN_SCALE
                            + (MAX_SCALE - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                    // Scale falls linearly with distance from the centre, for example 0 gives 1.0,
                    // 0.5 gives 0.85 + 0.5 * 0.15 = 0.925, and ±1 gives 0.85, which matches the
                    // off-screen value so there is no jump at the boundary.
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }

                // Pulls each side page toward the centre by half the width it lost to shrinking,
                // for example a 1000 px pager at position 1 gives -(1000 * 0.15 / 2) = -75 px.
                float translationX = -position * (binding.viewpager.getWidth() * (MAX_SCALE - MIN_SCALE) / 2);
                view.setTranslationX(translationX);
            }
        });
        binding.viewpager.setPageMargin(DeviceUtils.dpToPx(this, 12));
        // Keeps up to two pages on each side instantiated, so the adapter's binding list holds at
        // most five entries.
        binding.viewpager.setOffscreenPageLimit(2);
        binding.viewpagerIndicator.setWithViewPager(binding.viewpager);

        galleryAdapter = new GalleryStylesVideoAdapter(photoStyles);
        binding.viewpager.setAdapter(galleryAdapter);
        // If the style is not in the list, indexOf gives -1, which ViewPager clamps to the first
        // page.
        binding.viewpager.setCurrentItem(photoStyles.indexOf(photoStyle));

        // Configures the upload view and the business flag directly instead of waiting for a page
        // selection event.
        onStyleChanged(photoStyle);
    }

    private void setupViews() {
        if (photoStyle != null) {
            binding.tvTitle.setText(BusinessTypeHelper.getTitleText(this, photoStyle.getBusinessType()));

        }

        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.creditView.setOnClickListener(this::onPurchaseClicked);
        // Runs before setupViewPager, so the limits may be set from a null style here and then set
        // again by onStyleChanged.
        binding.viewUpload.setLimitConfig(photoStyle);
        binding.viewUpload.setCallback(this);
    }

    private void updateVipState(Integer vipState) {
        // A VIP type of zero hides the credit counter; the same value goes to the upload view and
        // triggers a pager refresh.
        binding.creditView.setVisibility(vipState != 0 ? View.VISIBLE : View.GONE);
        binding.viewUpload.setVipType(vipState);
        galleryAdapter.notifyDataSetChanged();
    }

    private void updateCredits(UserInfo userInfo) {
        // A missing user shows zero credits.
        if (userInfo != null) {
            binding.creditView.updateCredit(userInfo.getCreditNum());
        } else {
            binding.creditView.updateCredit(0);
        }
    }

    private void onUploadSucceeded(Pair<PhotoStyle, String> pair) {
        // Image paths are read from the upload view rather than from the result, so they match
        // what is on screen when the result arrives.
        PhotoToVideoGenerateActivity.start(this, pair.second, pair.first, binding.viewUpload.getLeftImagePath(), binding.viewUpload.getRightImagePath());

        hideLoading();
    }


    private void onUploadFailed(Pair<PhotoStyle, ErrorCode> pair) {
        hideLoading();
        // Insufficient credit adds a toast, and the retry dialog is shown for every error code.
        if (pair.second == ErrorCode.INSUFFICIENT_CREDIT) {
            Toast.makeText(this, R.string.insufficient_credits_, Toast.LENGTH_SHORT).show();
        }
        CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string.upload_failed_title, R.string.upload_failed_desc, R.string.retry, new UploadFailedCallback(this, pair));
    }

    private boolean onPagerTouch(View v, MotionEvent event) {
        binding.viewpager.dispatchTouchEvent(event);
        return true;
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onPurchaseClicked(View v) {
        BillingCreditsActivity.start(this, featureKey);
    }

    private void showLeftImage(String imagePath) {
        binding.viewUpload.setLeftImagePath(imagePath);
    }

    private void showRightImage(String imagePath) {
        binding.viewUpload.setRightImagePath(imagePath);
    }

    /**
     * Goes back through onGenerateRequested, so after a VIP unlock every check runs again against
     * the new VIP state.
     */
    private void doUpload(String leftImagePath, String rightImagePath) {
        onGenerateRequested(leftImagePath, rightImagePath);
    }

    private void submitUpload(String leftImagePath, String rightImagePath) {
        showLoading();
        // Reads photoStyle when this runs, not when the request was made.
        viewModel.generate(photoStyle, leftImagePath, rightImagePath);
    }

    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state takes priority over the intent, so after recreation the last selected page's
        // style is used, not the style the screen was launched with.
        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
        }

        if (photoStyle != null) {
            photoStyles = PhotoStyleCache.getInstance().getPhotoStyles(photoStyle.getBusinessType(), null);
        }

        if (photoStyles == null) {
            photoStyles = new ArrayList<>();
        }
    }

    private void showTipsIfNeeded(boolean forceShow) {
        // Requires a non-null photoStyle; forceShow always shows the dialog, otherwise it appears
        // only while the flag store reports it not yet shown, and both paths mark it shown first.
        boolean isTipsShown = !forceShow && !SettingsManager.BusinessFlagStore.isNotShownB(this, photoStyle.getBusinessType());

        if (isTipsShown) {
            return;
        }

        SettingsManager.BusinessFlagStore.markShownB(this, photoStyle.getBusinessType());

        PhotoToVideoTipsDialogFragment.showDialog(getSupportFragmentManager());
    }

    @Override
    public void onLeftAddRequested() {
        // Adding the left image always shows the tips dialog, even if it was shown before.
        showTipsIfNeeded(true);
    }

    @Override
    public void onGenerateRequested(String leftImagePath, String rightImagePath) {
        if (photoStyle == null) {
            return;
        }

        // Both images are required; with either path empty the request is ignored silently.
        if (TextUtils.isEmpty(leftImagePath) || TextUtils.isEmpty(rightImagePath)) {
            return;
        }

        // Wrapped in a runnable so it can be deferred until consumeCredits finishes.
        Runnable uploadRunnable = () -> submitUpload(leftImagePath, rightImagePath);

        int vipType = SettingsManager.getVipType(this);
        LimitCondition limitCondition = LimitCondition.obtain(photoStyle);
        int status = limitCondition.checkLimit(vipType);

        if (status == 2) {
            // The cost is passed as a negative amount, for example a cost of 10 becomes -10.
            consumeCredits(-limitCondition.getCreditNum(), StringFogHelper.decode("", ""), featureKey, uploadRunnable);
            return;
        }

        if (status == 1) {
            // After the unlock the request is resubmitted through doUpload rather than uploaded
            // directly.
            showVipUnlock(featureKey, photoStyle.getBusinessType(), () -> {
                doUpload(leftImagePath, rightImagePath);
            });
            return;
        }


        // A VIP type of zero uploads without the frequency check.
        if (vipType == 0) {
            uploadRunnable.run();
            return;
        }

        // Other VIP types are subject to the frequency limit; the dialog has no callback and
        // nothing is uploaded.
        if (SettingsManager.hasReachedLimit(this)) {
            CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string.frequency_limit_title, R.string.frequency_limit_desc, R.string.ok, null);
        } else {
            uploadRunnable.run();
        }
    }

    @Override
    public void onLeftImageRequested() {
        // The contract was created without a business type, so the current style's type is set on
        // it before each launch.
        pickLeftLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        pickLeftLauncher.launch(null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoToVideoUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // restoreState must run first because setupViews and setupViewPager read photoStyle and
        // photoStyles.
        restoreState(savedInstanceState, getIntent());
        setupViews();
        setupViewPager();
        observeViewModels();

        // Requires photoStyle to be non-null.
        showTipsIfNeeded(false);

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the currently selected style, so restoreState resumes on that page.
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
    }

    @Override
    public void onRightImageRequested() {
        pickRightLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        pickRightLauncher.launch(null);
    }
}
