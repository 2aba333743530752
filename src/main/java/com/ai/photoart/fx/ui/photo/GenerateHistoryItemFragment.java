/*
 * Shows a scrolling list of generate history entries with an empty state and a go-to-top button.
 * It observes the HistoryViewModel scoped to its activity, so it shares that instance with the
 * activity and any sibling fragments. It does not call loadHistory itself. Each list update
 * replaces the adapter's items and swaps between the list and the empty view. Scroll deltas are
 * summed to decide when the go-to-top button shows, and tapping an item opens the detail screen
 * for it.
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

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.FragmentGenerateHistoryItemBinding;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.adapter.GenerateHistoryAdapter;
import com.ai.photoart.fx.ui.photo.viewmodel.HistoryViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * GenerateHistoryItemFragment
 */
public class GenerateHistoryItemFragment extends BaseFragment {
    private static final String TAG = StringFogHelper.decode("", "");
    public static final String KEY_BUSINESS_CATEGORY = StringFogHelper.decode("", "");

    private FragmentGenerateHistoryItemBinding binding;
    private GenerateHistoryAdapter adapter;
    private HistoryViewModel viewModel;
    private String businessCategory;

    /**
     * The category is stored in a field rather than in fragment arguments. After recreation it
     * comes back only through the saved state read in onViewCreated().
     */
    public static GenerateHistoryItemFragment newInstance(String businessCategory) {
        GenerateHistoryItemFragment fragment = new GenerateHistoryItemFragment();
        fragment.businessCategory = businessCategory;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGenerateHistoryItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_BUSINESS_CATEGORY, businessCategory);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            businessCategory  = savedInstanceState.getString(KEY_BUSINESS_CATEGORY);
        }
        setupRecyclerView();
        observeViewModel();
    }

    private void observeViewModel() {
        // Using the activity scope means the same instance as the host screen, so this fragment
        // sees whatever list that instance loads.
        viewModel = new ViewModelProvider(getActivity()).get(HistoryViewModel.class);
        viewModel.getHistoryLiveData().observe(this, this::onItemsChanged);
    }

    /**
     * The distance in pixels that scrollDistance must move before the button's visibility is
     * checked again.
     */
    private final int SCROLL_THRESHOLD = 100;
    /**
     * The running sum of dy since the last go-to-top tap, which estimates the current offset from
     * the top.
     */
    private int totalScrollY;
    private int scrollDistance;

    private void setupRecyclerView() {
        binding.btnGotoTop.setOnClickListener(this::onScrollToTop);
        // 设置数据适配器
        adapter = new GenerateHistoryAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScrollY += dy;
                scrollDistance += dy;
                // This sums dy in both directions, so scrolling back up also triggers a check. On
                // a 1080 px wide screen the trigger is 540. Two scrolls of dy 60 make
                // scrollDistance 120, which reaches the threshold. totalScrollY is 120, which is
                // at most 540, so the button stays hidden. It shows once the total passes 540.
                if (Math.abs(scrollDistance) >= SCROLL_THRESHOLD) {
                    scrollDistance = 0;
                    // 滑动超过一定距离时显示"回到顶部"按钮
                    int triggerDistance = DeviceUtils.getScreenWidth(getContext()) / 2;
                    binding.btnGotoTop.setVisibility(totalScrollY <= triggerDistance ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void onItemsChanged(List<GenerateHistoryModel> models) {
        // The adapter gets its own copy of the delivered list.
        adapter.setItems(new ArrayList<>(models));
        // 切换空视图
        binding.recyclerView.setVisibility(models.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        binding.lyEmpty.setVisibility(models.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    private void onScrollToTop(View view) {
        binding.recyclerView.scrollToPosition(0);
        // scrollToPosition() does not report the jump as a dy delta, so both counters are zeroed
        // here to match the top position.
        totalScrollY = 0;
        scrollDistance = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
    }

    /**
     * The detail screen receives only the tapped entry; it loads the full history itself and pages
     * to that entry.
     */
    private void onItemClick(GenerateHistoryModel model) {
        // 跳转到历史详情页面
        GenerateHistoryDetailActivity.start(getContext(), model);
    }
}
