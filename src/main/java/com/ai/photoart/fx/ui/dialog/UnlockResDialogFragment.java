/*
 * Shows a dialog that unlocks a resource through a rewarded ad. showWithItems stores the title,
 * description, banner, an optional list of preview images and the callback, then shows the dialog.
 * onCreateView binds the content with the action buttons hidden behind a spinner, subscribes to
 * four LiveData streams of RewardAdViewModel, and asks the view model to show an ad half a second
 * later. Those streams then drive the UI: the countdown text, the loading overlay, and revealing
 * the buttons. On success with an earned reward, the callback fires and the dialog closes. Skip,
 * close and purchase each tell the view model to finish without a reward.
 */
package com.ai.photoart.fx.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.databinding.DialogUnlockResBinding;
import com.ai.photoart.fx.databinding.ItemResImageBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;
import java.util.Locale;

public class UnlockResDialogFragment extends BaseDialogFragment {

    private DialogUnlockResBinding binding;

    private int descRes;

    private String title;

    private String desc;

    private String bannerImage;

    private List<String> itemImages;

    private RewardAdViewModel viewModel;

    public interface OnRewardUnlockListener {
        void onRewardUnlocked();
    }

    private OnRewardUnlockListener callback;

    /**
     * Feeds an endlessly scrolling row. It reports Integer.MAX_VALUE items whenever the list is
     * non-empty and maps each position back onto the list with a modulo.
     */
    public static class ResItemAdapter extends RecyclerView.Adapter<DataBoundViewHolder<ItemResImageBinding>> {

        @Nullable
        protected List<String> items;

        /**
         * CenterCrop is wrapped in WebpDrawableTransformation in bindItem, so animated WebP frames
         * are cropped too. optionalTransform applies it only when the loaded resource is a
         * WebpDrawable.
         */
        private final Transformation<Bitmap> transformation = new CenterCrop();

        public void setItems(List<String> update) {
            this.items = update;
            // The whole list is rebound, because no finer change is reported.
            notifyDataSetChanged();
        }

        protected void bindItem(ItemResImageBinding binding, String item) {
            // A null entry is skipped without clearing the view, so a recycled holder keeps its
            // previous image.
            if (item == null) {
                return;
            }
            binding.setItem(item);
            Glide.with(binding.ivImg)
                    .load(item)
                    .placeholder(R.color.color_black_800)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(transformation))
                    .into(binding.ivImg);
        }

        protected ItemResImageBinding createBinding(ViewGroup parent) {
            return ItemResImageBinding.inflateWithRoot(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
        }

        @Override
        public final void onBindViewHolder(DataBoundViewHolder<ItemResImageBinding> holder, int i) {
            // The list is endless: positions wrap around the items
            int index = i;
            // With 3 items, position 7 binds 7 % 3 = 1. The size check avoids a modulo by zero,
            // and getItemCount already returns 0 for an empty list.
            if (items.size() != 0) {
                index = i % items.size();
            }
            bindItem(holder.binding, items.get(index));
            holder.binding.executePendingBindings();
        }

        @NonNull
        @Override
        public final DataBoundViewHolder<ItemResImageBinding> onCreateViewHolder(@NonNull ViewGroup parent
                , int viewType
        ) {
            ItemResImageBinding binding = createBinding(parent);
            return new DataBoundViewHolder<>(binding);
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives 0, so the row shows nothing and onBindViewHolder is never
            // reached.
            return items == null || items.size() == 0 ? 0 : Integer.MAX_VALUE;
        }
    }

    public static UnlockResDialogFragment showWithItems(
            FragmentManager fm,
            String title,
            String desc,
            String bannerImage,
            List<String> items,
            OnRewardUnlockListener callback) {
        UnlockResDialogFragment dialogFragment = new UnlockResDialogFragment();
        // The watch-ad text resource is always the same. The other values come from the caller and
        // may be null or empty, in which case bindContent keeps the layout defaults.
        dialogFragment.descRes = R.string.unlock_res_desc;
        dialogFragment.title = title;
        dialogFragment.desc = desc;
        dialogFragment.bannerImage = bannerImage;
        dialogFragment.itemImages = items;
        dialogFragment.callback = callback;
        try {
            dialogFragment.show(fm, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialogFragment;
    }

    public static UnlockResDialogFragment showWithoutItems(
            FragmentManager fm,
            String title,
            String desc,
            String bannerImage,
            OnRewardUnlockListener callback) {
        // A null list makes bindContent hide the items container.
        return showWithItems(fm, title, desc, bannerImage, null, callback);
    }

    private void bindContent() {
        // Starts with the action area invisible and the spinner shown. Only showContent, reached
        // through a view model event, reveals the buttons again.
        hideContent();

        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(desc)) {
            binding.tvDes.setText(desc);
        }

        // This resource goes to the watch-ad label, not to the description view.
        if (descRes != 0) {
            binding.tvWatchAd.setText(descRes);
        }

        if (!TextUtils.isEmpty(bannerImage)) {
            // Uses the outer class's CenterCrop field. It is assigned at construction, so it
            // already exists when this runs from onCreateView.
            Glide.with(binding.ivBanner)
                    .load(bannerImage)
                    .placeholder(R.color.color_black_800)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(transformation))
                    .into(binding.ivBanner);
        }

        if (itemImages == null || itemImages.isEmpty()) {
            binding.itemsContainer.setVisibility(View.GONE);
        } else {
            binding.itemsContainer.setVisibility(View.VISIBLE);
            ResItemAdapter adapter = new ResItemAdapter();
            adapter.setItems(itemImages);
            binding.recyclerView.setAdapter(adapter);

            // Keep the items scrolling: restart whenever the list comes to rest
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.smoothScrollBy(
                                1000,
                                0,
                                new LinearInterpolator(),
                                5000
                        );
                    }
                }
            });
            // The first scroll has to be started by hand, because the listener fires only on a
            // change of scroll state.
            binding.recyclerView.smoothScrollBy(
                    1000,
                    0,
                    new LinearInterpolator(),
                    5000
            );
        }

        binding.btnReward.setOnClickListener(this::onPlayAdClick);
        binding.btnRewardCancel.setOnClickListener(this::onSkipClick);
        binding.btnClose.setOnClickListener(this::onCloseClick);

        binding.btnSubs.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.btnSubs.setOnClickListener(this::onPurchaseClick);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = DialogUnlockResBinding.inflate(inflater, container, false);

        bindContent();
        observeViewModel();

        // Half a second after the view is created, the view model is asked to show the ad with the
        // hosting activity. The delay runs on the root view's message queue.
        binding.getRoot().postDelayed(this::showRewardAd, 500);

        return binding.getRoot();
    }

    private void observeViewModel() {
        // The view model is scoped to this fragment, and each observer is tied to the fragment's
        // lifecycle rather than the view's.
        viewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
        viewModel.setEntrance(StringFogHelper.decode("", ""));

        viewModel.getCountdownLive().observe(
                this, this::updateRemainingCount
        );
        viewModel.getProceedLive().observe(
                this, this::onUnlockStateChanged
        );
        viewModel.getWaitingLive().observe(
                this, this::onLoadingChanged
        );
        viewModel.getFinishedLive().observe(
                this, this::onErrorStateChanged
        );
    }

    /**
     * Events may arrive when there is no view. The shown number is 5 minus the value, so a value
     * of 2 shows 3, formatted with the decoded pattern.
     */
    private void updateRemainingCount(Integer value) {
        if (binding == null) {
            return;
        }
        binding.tvRewardInters.setText(
                String.format(
                        Locale.getDefault(),
                        StringFogHelper.decode("", ""),
                        5 - value
                )
        );
    }

    /**
     * A null value is ignored. true tries to deliver the reward, and false shows the retry state.
     */
    private void onUnlockStateChanged(Boolean isUnlocked) {
        if (isUnlocked != null) {
            if (isUnlocked) {
                onRewardEarned();
            } else {
                showRetryState();
            }
        }
    }

    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading != null) {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        }
    }

    /**
     * Only a true value acts. It reveals the content, removes the overlay and countdown row, and
     * shows the reward button so the user can start the ad by hand.
     */
    private void onErrorStateChanged(Boolean isCompleted) {
        if (isCompleted != null && isCompleted) {
            showContent();
            hideLoading();

            binding.lyRewardInters.setVisibility(View.GONE);
            binding.btnReward.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the countdown row with fixed decoded text in place of the reward button.
     */
    private void showRetryState() {
        showContent();
        binding.tvRewardInters.setText(
                StringFogHelper.decode("", "")
        );
        binding.lyRewardInters.setVisibility(View.VISIBLE);
        binding.btnReward.setVisibility(View.GONE);
    }

    private void onRewardEarned() {
        // The flag is cleared before the callback. A repeated true proceed event then finds it
        // false and does not unlock or dismiss a second time.
        boolean isEarnedReward = viewModel.isEarnedReward();
        if (isEarnedReward) {
            viewModel.setEarnedReward(false);

            if (callback != null) {
                callback.onRewardUnlocked();
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * The button calls showRewardAd on the view model, while the delayed start in onCreateView
     * calls showAd with the activity.
     */
    private void onPlayAdClick(View view) {
        viewModel.showRewardAd();
    }

    private void showRewardAd() {
        viewModel.showAd(getActivity());
    }

    /**
     * Skip finishes without a reward but leaves the dialog open. The finished event then brings
     * back the reward button.
     */
    private void onSkipClick(View view) {
        viewModel.finishWithoutReward();
    }

    /**
     * Close is the only exit besides a reward that dismisses the dialog. It ends the ad flow
     * first.
     */
    private void onCloseClick(View view) {
        viewModel.finishWithoutReward();
        dismissAllowingStateLoss();
    }

    /**
     * The ad flow ends before billing opens, and the dialog stays behind the billing screen.
     */
    private void onPurchaseClick(View view) {
        viewModel.finishWithoutReward();
        BillingManager.getInstance().startBillingActivity(getContext(), StringFogHelper.decode("",""));
    }

    private void showLoading() {
        if (binding != null) {
            binding.lyAdLoading.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (binding != null) {
            binding.lyAdLoading.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each view's space, so the dialog keeps its size when
     * showContent reveals them.
     */
    private void hideContent() {
        binding.tvWatchAd.setVisibility(View.INVISIBLE);
        binding.lyUnlockButton.setVisibility(View.INVISIBLE);
        binding.btnSubs.setVisibility(View.INVISIBLE);
        binding.ivPro.setVisibility(View.INVISIBLE);
        binding.pbWaiting.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        binding.tvWatchAd.setVisibility(View.VISIBLE);
        binding.lyUnlockButton.setVisibility(View.VISIBLE);
        binding.btnSubs.setVisibility(View.VISIBLE);
        binding.ivPro.setVisibility(View.VISIBLE);
        binding.pbWaiting.setVisibility(View.INVISIBLE);
    }

    /**
     * Created with the fragment. It is shared by every banner load and is separate from each
     * adapter's own instance.
     */
    private final Transformation<Bitmap> transformation = new CenterCrop();
}
