/*
 * Lists the generation history in a RecyclerView, swaps to an empty-state layout when there is
 * nothing to show, and opens a detail screen when an item is tapped. Views are set up before the
 * ViewModel is observed, so the adapter and binding exist when the first history list arrives. A
 * scroll listener sums scroll distances to decide when a go-to-top button is shown. The button's
 * click handler jumps back to the first item and resets those sums.
 */
package com.ai.photoart.fx.ui.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.FragmentGenerateHistoryListBinding;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.adapter.GenerateHistoryAdapter;
import com.ai.photoart.fx.ui.photo.viewmodel.HistoryViewModel;

import java.util.ArrayList;
import java.util.List;

public class GenerateHistoryListFragment extends BaseFragment {

    private static final String LOG_TAG = StringFogHelper.decode("", "");

    private FragmentGenerateHistoryListBinding binding;

    private HistoryViewModel viewModel;
    private GenerateHistoryAdapter adapter;

    /**
     * Estimate of the vertical scroll position in pixels, built as the sum of every dy since the
     * last jump to the top.
     */
    private int totalScrollOffset;
    /**
     * Scroll since the button's visibility was last checked, so the check runs at most once per
     * scrollThreshold pixels of movement.
     */
    private int pendingScrollDelta;
    /**
     * Pixels of scroll, in either direction, needed before the button's visibility is worked out
     * again.
     */
    private final int scrollThreshold = 100;


    private void observeHistory() {
        // Scoped to this fragment, so the ViewModel lives as long as this fragment does.
        viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        viewModel.getHistoryLiveData().observe(this, this::onHistoryChanged);
        viewModel.loadHistory();
    }

    private void setupViews() {
        binding.btnGotoTop.setOnClickListener(this::onScrollToTopClicked);

        adapter = new GenerateHistoryAdapter();
        adapter.setOnItemClickListener(this::onItemClicked);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so both sums
                // shrink again on the way back.
                super.onScrolled(recyclerView, dx, dy);

                totalScrollOffset += dy;
                pendingScrollDelta += dy;

                // Show the go-to-top button once scrolled past half the screen height
                if (Math.abs(pendingScrollDelta) >= scrollThreshold) {
                    pendingScrollDelta = 0;
                    // Example: with a screen height of 2000 the cutoff is 1000; after 1100 px down
                    // the button shows, and after scrolling back to 900 it hides at the next 100
                    // px check.
                    binding.btnGotoTop.setVisibility(totalScrollOffset <=
                            DeviceUtils.getScreenHeight(getContext()) / 2 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void onHistoryChanged(List<GenerateHistoryModel> historyRefs) {
        // Copying the list keeps the adapter's items apart from the list the LiveData holds.
        adapter.setItems(new ArrayList<>(historyRefs));

        // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
        binding.recyclerView.setVisibility(historyRefs.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        binding.lyEmpty.setVisibility(historyRefs.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    private void onScrollToTopClicked(View view) {
        binding.recyclerView.scrollToPosition(0);

        // Both sums are reset to match the top position after the jump.
        totalScrollOffset = 0;
        pendingScrollDelta = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
    }

    private void onItemClicked(GenerateHistoryModel item) {
        // Opens the detail screen for the tapped item.
        GenerateHistoryDetailActivity.start(getContext(), item);
    }

    public static GenerateHistoryListFragment newInstance() {
        return new GenerateHistoryListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGenerateHistoryListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // setupViews runs first so the adapter and binding are ready before any history is
        // delivered to onHistoryChanged.
        observeHistory();
    }
}
