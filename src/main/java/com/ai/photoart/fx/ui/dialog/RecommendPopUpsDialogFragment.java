/*
 * Dialog that shows one or more style recommendations in an auto-playing banner and reports the
 * one the user picks. When the view is created, every recommendation is marked as shown in
 * SettingsManager's business flag store, and the first one's intro and button text fill the
 * labels. Page changes update currentIndex and those labels. Both the button and a banner tap call
 * the listener and dismiss. show() wraps a single recommendation in a list for showList(), and a
 * null or empty list makes setupBanner dismiss at once.
 */
package com.ai.photoart.fx.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.databinding.DialogRecommendPopUpsBinding;
import com.ai.photoart.fx.databinding.ItemRecommendPopUpsBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import banner.BannerViewLoader;

import java.util.ArrayList;

/**
 * Dialog show style recommendation
 */
public class RecommendPopUpsDialogFragment extends BaseDialogFragment {

    private ArrayList<PhotoStyleRecommend> recommends;

    /**
     * Index of the page on screen, changed only by onPageSelected; it starts at 0 to match the
     * labels filled from item 0.
     */
    private int currentIndex = 0;

    private DialogRecommendPopUpsBinding binding;

    private OnRecommendSelectedListener callback;

    private void onCloseClick(View close) {
        dismissAllowingStateLoss();
    }

    private void onSelectClick(View select) {
        // The size check keeps a stale index from causing an out-of-range get; the dialog is
        // dismissed either way.
        if (null != callback && null != recommends && recommends.size() > currentIndex) {
            callback.onRecommendSelected(recommends.get(currentIndex));
        }
        dismissAllowingStateLoss();
    }

    /**
     * Called with the banner position the user tapped, which can differ from currentIndex if the
     * banner moved after the tap.
     */
    private void selectRecommend(int position) {
        if (null != callback && null != recommends && recommends.size() > position) {
            callback.onRecommendSelected(recommends.get(position));
        }
        dismissAllowingStateLoss();

    }

    public static void show(FragmentManager fm, PhotoStyleRecommend recommend, OnRecommendSelectedListener callback) {
        ArrayList<PhotoStyleRecommend> recommends = new ArrayList<>();
        recommends.add(recommend);
        showList(fm, recommends, callback);
    }

    public static void showList(FragmentManager fm, ArrayList<PhotoStyleRecommend> recommends, OnRecommendSelectedListener callback) {
        try {
            RecommendPopUpsDialogFragment dialogFragment = new RecommendPopUpsDialogFragment();
            dialogFragment.recommends = recommends;
            dialogFragment.callback = callback;
            dialogFragment.show(fm, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupBanner() {

        // The dialog closes from inside onCreateView, because with nothing to show there is
        // nothing to pick.
        if (null == recommends || recommends.isEmpty()) {
            dismissAllowingStateLoss();
            return;
        }

        // createView builds each page's whole view, so displayView and destroyView have nothing to
        // do. The banner uses style 1, plays on its own, and turns the page every 3000 ms.
        binding.recycleBanner.setViewLoader(new BannerViewLoader<View>() {

            @Override
            public void displayView(Context context, Object o, View view) {
            }

            @Override
            public void destroyView(Context context, View view) {

            }

            @Override
            public View createView(Context context, int index) {
                // Returns null for an index past the end of the list instead of throwing.
                if (null == recommends || recommends.size() <= index) {
                    return null;
                }
                final PhotoStyleRecommend recommend = recommends.get(index);
                // Uses the fragment's inflater with no parent, and the banner attaches the
                // returned root itself.
                ItemRecommendPopUpsBinding itemBinding = ItemRecommendPopUpsBinding.inflate(getLayoutInflater());
                Glide.with(context)
                        .load(recommend.getPromoteRes())
                        .priority(Priority.IMMEDIATE)
                        .into(itemBinding.ivPic);
                itemBinding.tvTitle.setText(recommend.getTitleText());
                return itemBinding.getRoot();
            }

        })
                .setOnBannerListener(this::selectRecommend)
                .setStyle(1)
                .setData(recommends)
                .setAutoPlay(true)
                .setDelayTime(3000)
                .start();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogRecommendPopUpsBinding.inflate(inflater, container, false);

        // update store
        if (null != recommends) {
            for (PhotoStyleRecommend recommend : recommends) {
                // Each item is marked as shown once its view is created, even if the user never
                // swipes to that page.
                SettingsManager.BusinessFlagStore.markShownA(getContext(), recommend.getBusinessType());
            }
            if (recommends.size() > 0) {
                PhotoStyleRecommend recommend = recommends.get(0);
                binding.tvIntro.setText(recommend.getIntroText());
                binding.tvButton.setText(recommend.getButtonText());
            }
        }

        binding.btnClose.setOnClickListener(this::onCloseClick);

        // The listener is set before setupBanner starts the banner, so the first page events are
        // seen.
        binding.recycleBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Auto-play can fire after the dialog starts closing, so labels change only while
                // the fragment is attached.
                if (null == getContext() || isDetached() || isRemoving()) {
                    return;
                }

                currentIndex = position;
                if (null != recommends && recommends.size() > currentIndex) {
                    PhotoStyleRecommend recommend = recommends.get(currentIndex);
                    binding.tvIntro.setText(recommend.getIntroText());
                    binding.tvButton.setText(recommend.getButtonText());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        binding.tvButton.setOnClickListener(this::onSelectClick);

        setupBanner();
        return binding.getRoot();
    }

    public interface OnRecommendSelectedListener {

        void onRecommendSelected(PhotoStyleRecommend recommend);
    }
}
