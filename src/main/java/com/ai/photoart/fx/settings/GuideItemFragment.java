/*
 * Displays one intro page. It binds the item at its position in PhotoStyleConfig.getIntroItems()
 * to the title, description and video views, and pads its bottom area by the bottom system inset.
 * newInstance sets the position on a field, not in the arguments. For that reason
 * onSaveInstanceState writes it to the bundle and onViewCreated reads it back when the fragment is
 * recreated.
 */
package com.ai.photoart.fx.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.databinding.FragmentGuideItemBinding;
import com.ai.photoart.fx.PhotoStyleConfig;
import com.ai.photoart.fx.ui.common.BaseFragment;

import java.util.ArrayList;

public class GuideItemFragment extends BaseFragment {

    private static final String KEY_POSITION = "position";

    private FragmentGuideItemBinding binding;

    private int position;

    public static GuideItemFragment newInstance(int pos) {
        GuideItemFragment fragment = new GuideItemFragment();
        fragment.position = pos;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGuideItemBinding.inflate(inflater, container, false);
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
        // When state is restored, the saved value replaces the field. A fragment re-created
        // through the no-argument constructor would otherwise hold 0.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(KEY_POSITION);
        }
        setupInsets();
        bindIntroItem();
    }

    private void setupInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener(this::applyBottomInset);
    }

    private void bindIntroItem() {
        ArrayList<IntroItemModel> introList = PhotoStyleConfig.getIntroItems();
        // A position beyond the list leaves the views unbound instead of throwing.
        if (introList.size() > position) {
            IntroItemModel itemModel = introList.get(position);
            itemModel.setup(binding.tvTitle, binding.tvDesc, binding.videoTop);
        }
    }

    /**
     * Replaces all padding of the bottom layout: left, top and right become 0 and bottom becomes
     * the inset.
     */
    private WindowInsets applyBottomInset(View v, WindowInsets insets) {
        int bottomInset = insets.getSystemWindowInsetBottom();
        binding.lyBottom.setPadding(0, 0, 0, bottomInset);
        return insets;
    }
}
