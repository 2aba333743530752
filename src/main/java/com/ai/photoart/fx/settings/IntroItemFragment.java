/*
 * Renders one intro page: it finds the IntroItemModel whose pos equals this page's index and shows
 * that item's title, description, cover image and video. The index is set by newInstance both as a
 * field and as an argument, and onViewCreated reads it back from the arguments, so a fragment the
 * system restores finds its page again. The video plays through the app's proxy cache server, and
 * LanguageSettingActivity prefetches the same proxied URL for item 0.
 */
package com.ai.photoart.fx.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.databinding.FragmentIntroItemBinding;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.bumptech.glide.Glide;

/**
 * A fragment for intro item
 */
public class IntroItemFragment extends BaseFragment {

    /**
     * Argument key shared by newInstance and onViewCreated.
     */
    private static final String ARG_POSITION = "position";

    private FragmentIntroItemBinding binding;
    /**
     * Compared with each item's pos value, not with its index in the list.
     */
    private int position;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentIntroItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the page's position comes back with the arguments when the system restores the fragment
        position = requireArguments().getInt(ARG_POSITION);
        bindWindowInsets();
        bindItem();
    }

    private void bindWindowInsets() {
        binding.rootView.setOnApplyWindowInsetsListener(this::applyBottomInset);
    }

    private WindowInsets applyBottomInset(View view, WindowInsets windowInsets) {
        // Keeps the page's bottom bar clear of the system navigation area; the insets are returned
        // unconsumed.
        binding.lyBottom.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    private void bindItem() {
        for (IntroItemModel item : PhotoStyleConfig.getIntroItems()) {
            // Matching by pos makes the list order irrelevant; if no item matches, the page stays
            // blank, and if two items share a pos, only the first is used because of the break.
            if (item.getPos() != position) {
                continue;
            }
            binding.tvTitle.setText(item.getTitleRes());
            binding.tvDesc.setText(item.getDescRes());
            // skipMemoryCache keeps covers out of Glide's in-memory cache while its default disk
            // caching still applies.
            Glide.with(binding.ivCover)
                    .load(item.getCoverUrl())
                    .skipMemoryCache(true)
                    .into(binding.ivCover);
            // Links the video view to the cover view by the cover's id.
            binding.videoTop.setHolderViewId(binding.ivCover.getId());
            // Passing the proxied URL means playback goes through the cache server, which is the
            // same URL the setup screen prefetches for the first page.
            binding.videoTop.setVideoUri(App.getProxyCacheServer().getProxyUrl(item.getVideoUrl()));
            // The player is prepared before play is called.
            binding.videoTop.preparePlayer();
            binding.videoTop.play();
            break;
        }
    }

    public static IntroItemFragment newInstance(int position) {
        IntroItemFragment introFragment = new IntroItemFragment();
        // The field is set here as well, but only the arguments survive when the fragment is
        // recreated.
        introFragment.position = position;
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        introFragment.setArguments(args);
        return introFragment;
    }
}
