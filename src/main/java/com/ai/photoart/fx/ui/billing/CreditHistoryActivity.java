/*
 * Shows the signed-in user's credit history as a scrolling list, with a back button and a
 * go-to-top button. onCreate inflates the binding, wires the views and then starts an RxJava
 * request to CreditRepository for the current user's uid. The request runs on the IO scheduler,
 * and its list is delivered on the main thread to onHistoryLoaded, which hands it to the nested
 * adapter. A scroll listener keeps a running offset and an accumulator, so the go-to-top button is
 * re-checked only after enough movement. The pending request is disposed before a new load starts
 * and when the activity is destroyed.
 */
package com.ai.photoart.fx.ui.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.CreditHistoryModel;
import com.ai.photoart.fx.common.utils.DateUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ActivityCreditHistoryBinding;
import com.ai.photoart.fx.databinding.ItemCreditHistoryBinding;
import com.ai.photoart.fx.repository.CreditRepository;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserManager2;
import com.ai.photoart.fx.StringFogHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

public class CreditHistoryActivity extends BaseActivity {
    private static final String tag = StringFogHelper.decode("", "");

    private ActivityCreditHistoryBinding binding;
    private CreditHistoryAdapter adapter;
    /**
     * Handle to the in-flight history request, kept so cancelCreditLoad can stop it.
     */
    private Disposable loadSubscription;

    /**
     * Pixels of accumulated vertical scroll, in either direction, needed before the go-to-top
     * button's visibility is re-evaluated.
     */
    private final int scrollThreshold = 100;
    // 滑动偏移量，用于控制按钮的显示与隐藏
    private int scrollOffset;
    // 滑动距离累积，用于防止频繁触发显示与隐藏，只有滑动距离达到一定的阈值才设置 Button 显示隐藏,
    private int scrollAccumulator;

    /**
     * No extras are needed, because the user is read from UserManager2 when the load starts.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,CreditHistoryActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreditHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow();
        // setupViews must run before loadCreditHistory, because onHistoryLoaded writes into the
        // adapter that setupViews creates.
        setupViews();
        loadCreditHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a late result from reaching the adapter of a destroyed activity.
        cancelCreditLoad();
    }

    private void loadCreditHistory() {
        UserInfo userInfo = UserManager2.getInstance().getUserInfo();
        // With no user info the request is skipped and the list stays empty.
        if (userInfo != null) {
            // Cancelling first keeps two requests from racing to set the list.
            cancelCreditLoad();
            // The repository call runs on an IO thread, and the result is observed on the main
            // thread so the adapter can be updated directly.
            loadSubscription = CreditRepository.getInstance()
                    .getCreditHistory(userInfo.getUid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onHistoryLoaded);

        }

    }

    /**
     * Does nothing when no request was started or it is already disposed, so it can be called
     * repeatedly.
     */
    public void cancelCreditLoad(){
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }
    }

    private void setupWindow() {
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnGotoTop.setOnClickListener(this::onScrollToTopClicked);
        adapter = new CreditHistoryAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so scrollOffset tracks the distance from the
                // top of the list.
                scrollOffset += dy;
                scrollAccumulator += dy;
                // For example, dy values of 40, 40 and 30 bring the accumulator to 110, which
                // triggers one check and resets it to 0; on a 2000 px screen the button shows only
                // when the offset is above 1000.
                if (Math.abs(scrollAccumulator) >= scrollThreshold) {
                    scrollAccumulator = 0; // 重置累积距离
                    // 根据滑动位置调整按钮显示状态
                    binding.btnGotoTop.setVisibility(scrollOffset <= DeviceUtils.getScreenHeight(CreditHistoryActivity.this) / 2 ? View.GONE : View.VISIBLE);
                }

            }
        });
    }

    /**
     * The throws clause lets this method serve as the RxJava Consumer passed to subscribe.
     */
    private void onHistoryLoaded(List<CreditHistoryModel> creditHistoryModels) throws Exception {
        adapter.setItems(creditHistoryModels);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onScrollToTopClicked(View v) {
        binding.recyclerView.scrollToPosition(0);
        // Both counters are zeroed so later scrolling is measured from the top again.
        scrollOffset = 0;
        scrollAccumulator = 0;
        // The button is hidden at once rather than waiting for the next threshold crossing.
        binding.btnGotoTop.setVisibility(View.GONE);
    }

    /**
     * Binds each CreditHistoryModel to a row: a title chosen from its change type, a formatted
     * time and a signed credit amount coloured by sign.
     */
    public static class CreditHistoryAdapter extends DataBoundListAdapter<CreditHistoryModel, ItemCreditHistoryBinding> {

        @Override
        protected boolean areItemsTheSame(CreditHistoryModel oldItem, CreditHistoryModel newItem) {
            return false;
        }

        @Override
        protected boolean areContentsTheSame(CreditHistoryModel oldItem, CreditHistoryModel newItem) {
            return false;
        }

        @Override
        protected void bind(ItemCreditHistoryBinding binding, CreditHistoryModel item) {
            Context context = binding.getRoot().getContext();
            if (item == null || context == null) {
                return;
            }
            binding.setCreditHistory(item);
            // The change type is tested against eight known keys in order; the first match picks a
            // localized title, and any other value is shown raw.
            if (StringFogHelper.decode("", "").equals(item.getChangeType())) {
                binding.titleView.setText(R.string.cct_subs_benefits);
            } else if (StringFogHelper.decode("", "").equals(item.getChangeType())) {
                binding.titleView.setText(R.string.cct_purchase_credits);
            } else if (StringFogHelper.decode("", "").equals(item.getChangeType())) {
                binding.titleView.setText(R.string.cct_failure_refund);
            } else if (StringFogHelper.decode("", "").equals(item.getChangeType())) {
                binding.titleView.setText(R.string.cct_custom_video_swap);
            } else if (StringFogHelper.decode("", "").equals(item.getChangeType())) {
                binding.titleView.setText(R.string.cct_custom_future_baby);
            } else if (StringFogHelper.decode("", "").equals(item.getChangeType())) {
                binding.titleView.setText(R.string.cct_custom_toon_couple);
            } else if (StringFogHelper.decode("", "").equals(item.getChangeType())) {
                binding.titleView.setText(R.string.cct_common_ai_style);
            } else if (StringFogHelper.decode("", "").equals(item.getChangeType())){
                binding.titleView.setText(R.string.cct_common_ai_tool);
            } else {
                binding.titleView.setText(item.getChangeType());
            }
            // The timestamp is formatted by DateUtils with a fixed pattern.
            binding.timeView.setText(DateUtils.formatTimestamp(item.getTimestamps(), StringFogHelper.decode("", "")));

            int creditDiff = item.getCreditDiff();
            // Positive diffs (credits gained) are yellow, while zero and negative diffs use the
            // primary text colour; each branch formats with its own pattern under Locale.ENGLISH,
            // so digits stay ASCII.
            if (creditDiff > 0) {
                binding.creditView.setTextColor(context.getResources().getColor(R.color.color_yellow));
                binding.creditView.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), creditDiff));
            } else {
                binding.creditView.setTextColor(context.getResources().getColor(R.color.text_first_level_color));
                binding.creditView.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), creditDiff));
            }
        }

        @NonNull
        @Override
        protected ItemCreditHistoryBinding createBinding(ViewGroup parent) {
            // attachToParent is false because RecyclerView attaches row views itself.
            return ItemCreditHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }
    }
}
