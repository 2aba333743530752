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
import com.ai.photoart.fx.IntroItemProvider;
import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.databinding.FragmentBillingItemBinding;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.ui.billing.viewmodel.BillingViewModel;
import com.ai.photoart.fx.ui.common.BaseFragment;

import java.util.ArrayList;

public class BillingItemFragment extends BaseFragment {
    public static final String KEY_POSITION = StringFogHelper.decode("", "");

    private FragmentBillingItemBinding binding;
    private BillingViewModel viewModel;
    private int position;

    private void setupInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener((v, insets) -> applyWindowInsets(v, insets));
    }

    private void observeViewModel() {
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
        ArrayList<IntroItemModel> items = IntroItemProvider.getIntroItems(getContext());
        if (items.size() > position) {
            IntroItemModel introItemModel = items.get(position);
            binding.titleText.setText(introItemModel.getTitleRes());
            binding.descText.setText(introItemModel.getDescRes());
            if (introItemModel.getCoverRes() != 0) {
                binding.topVideo.setCoverResId(introItemModel.getCoverRes());
            }
            String videoUrl = introItemModel.getVideoUrl();
            if (videoUrl != null) {
                if (StringFogHelper.decode("", "")
                        .equals(Uri.parse(videoUrl).getScheme())) {
                    binding.topVideo.setVideoUri(App.getProxy().getProxyUrl(videoUrl));
                } else {
                    binding.topVideo.setVideoUri(videoUrl);
                }
                binding.topVideo.prepare();
                binding.topVideo.play();
            }
        }
    }

    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        binding.contentContainer.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    private void updateTopMargin(Integer offsetTop) {
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) binding.contentContainer.getLayoutParams();
        lp.topMargin = offsetTop - binding.contentContainer.getHeight();
        binding.contentContainer.setLayoutParams(lp);
    }

    private void onTopOffsetChanged(Integer offsetTop) {
        Runnable runnable = () -> updateTopMargin(offsetTop);
        if (binding.contentContainer.getHeight() == 0) {
            binding.contentContainer.post(runnable);
        } else {
            runnable.run();
        }
    }

    private void onPageChanged(Integer currentItem) {
        binding.topVideo.seekTo(0);
        if (currentItem == position) {
            ArrayList<IntroItemModel> items = IntroItemProvider.getIntroItems(getContext());
            if (items.size() > position) {

                String videoUrl = items.get(position).getVideoUrl();
                if (videoUrl != null) {
                    if (!binding.topVideo.isReady()) {
                        if (StringFogHelper.decode("", "")
                                .equals(Uri.parse(videoUrl).getScheme())) {
                            binding.topVideo.setVideoUri(App.getProxy().getProxyUrl(videoUrl));
                        } else {
                            binding.topVideo.setVideoUri(videoUrl);
                        }
                        binding.topVideo.prepare();
                    }
                    binding.topVideo.play();
                }
            }
        } else {
            binding.topVideo.pause();
        }
    }

    public static BillingItemFragment newInstance(int pos) {
        BillingItemFragment fragment = new BillingItemFragment();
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
        binding = FragmentBillingItemBinding.inflateWithParent(inflater, container, false);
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
        restorePosition(savedInstanceState);
        setupInsets();
        bindItem();
        observeViewModel();
    }
}
