/*
 * Shows one intro page of the billing screen, with the title, description, cover and video of the
 * intro item at its index. It shares the activity's BillingViewModel, playing its video while the
 * published current item equals its index and pausing otherwise. It also moves its content block
 * so the block's bottom edge follows the top offset the activity derives from its scroll view. The
 * index is held in a plain field set by newInstance and carried through saved state.
 */
package com.ai.photoart.fx.ui.billing;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.databinding.FragmentBillingItemBinding;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.ui.billing.viewmodel.BillingViewModel;
import com.ai.photoart.fx.ui.common.BaseFragment;

import java.util.ArrayList;

public class BillingItemFragment extends BaseFragment {
    /**
     * Bundle key under which the page index is saved and restored.
     */
    public static final String KEY_POSITION = StringFogHelper.decode("", "");

    private FragmentBillingItemBinding binding;
    private BillingViewModel viewModel;
    private int position;

    private void setupInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener((v, insets) -> applyWindowInsets(v, insets));
    }

    private void observeViewModel() {
        // Using the activity as the scope means offset and current-item updates come from the same
        // view model instance the activity writes to.
        viewModel = new ViewModelProvider(getActivity()).get(BillingViewModel.class);
        viewModel.getOffsetTop().observe(
                this,
                offsetTop -> onTopOffsetChanged(offsetTop)
        );
        viewModel.getCurrentItemLive().observe(
                this,
                currentItem -> onPageChanged(currentItem)
        );
    }

    private void bindItem() {
        ArrayList<IntroItemModel> items = PhotoStyleConfig.getIntroItems();
        // An out-of-range index leaves the page unbound, and the cover is set only for a non-zero
        // resource id.
        if (items.size() > position) {
            IntroItemModel introItemModel = items.get(position);
            binding.tvTitle.setText(introItemModel.getTitleRes());
            binding.tvDesc.setText(introItemModel.getDescRes());
            if (introItemModel.getCoverRes() != 0) {
                binding.videoTop.setCoverResId(introItemModel.getCoverRes());
            }
            String videoUrl = introItemModel.getVideoUrl();
            if (videoUrl != null) {
                // URLs whose scheme equals a fixed constant go through the app's proxy cache
                // server; other URLs are handed to the player directly. Playback starts at once,
                // before any current-item update arrives.
                if (StringFogHelper.decode("", "")
                        .equals(Uri.parse(videoUrl).getScheme())) {
                    binding.videoTop.setVideoUri(App.getProxyCacheServer().getProxyUrl(videoUrl));
                } else {
                    binding.videoTop.setVideoUri(videoUrl);
                }
                binding.videoTop.preparePlayer();
                binding.videoTop.play();
            }
        }
    }

    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        binding.lyContent.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    private void updateTopMargin(Integer offsetTop) {
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) binding.lyContent.getLayoutParams();
        // Subtracting the block's height puts its bottom edge at the offset: an offset of 240 with
        // content height 600 gives a top margin of -360.
        lp.topMargin = offsetTop - binding.lyContent.getHeight();
        binding.lyContent.setLayoutParams(lp);
    }

    private void onTopOffsetChanged(Integer offsetTop) {
        Runnable runnable = () -> updateTopMargin(offsetTop);
        // A height of 0 means the block has not been laid out yet, so the update is posted to run
        // once a real height is available.
        if (binding.lyContent.getHeight() == 0) {
            binding.lyContent.post(runnable);
        } else {
            runnable.run();
        }
    }

    private void onPageChanged(Integer currentItem) {
        // Every page rewinds on each change. The matching page prepares the player only if it is
        // not ready and then plays, while all other pages pause.
        binding.videoTop.seekTo(0);
        if (currentItem == position) {
            ArrayList<IntroItemModel> items = PhotoStyleConfig.getIntroItems();
            if (items.size() > position) {

                String videoUrl = items.get(position).getVideoUrl();
                if (videoUrl != null) {
                    if (!binding.videoTop.isReady()) {
                        if (StringFogHelper.decode("", "")
                                .equals(Uri.parse(videoUrl).getScheme())) {
                            binding.videoTop.setVideoUri(App.getProxyCacheServer().getProxyUrl(videoUrl));
                        } else {
                            binding.videoTop.setVideoUri(videoUrl);
                        }
                        binding.videoTop.preparePlayer();
                    }
                    binding.videoTop.play();
                }
            }
        } else {
            binding.videoTop.pausePlayback();
        }
    }

    public static BillingItemFragment newInstance(int pos) {
        BillingItemFragment fragment = new BillingItemFragment();
        // The index is stored in a field rather than in arguments; onSaveInstanceState and
        // restorePosition keep it across recreation.
        fragment.position = pos;
        return fragment;
    }

    private void restorePosition(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(KEY_POSITION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBillingItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_POSITION, position);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The position is restored before bindItem and observeViewModel, since both compare
        // against it.
        restorePosition(savedInstanceState);
        setupInsets();
        bindItem();
        observeViewModel();
    }
}
