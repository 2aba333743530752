/*
 * Shows a scrollable list of languages, highlights the stored one, and on confirm saves a changed
 * choice, reloads photo styles, logs an analytics event and moves on to another screen. The list
 * comes from createLanguageList, the adapter tracks the pending selection, and onConfirmClick
 * reads that selection back through the lambda set in onViewCreated. The fromSplash flag, set by
 * newInstance, chooses between the guide-and-billing path and restarting the main screen, hides
 * the back button and picks the ad entrance label. A native ad, once first shown, pads the bottom
 * of the list so rows can scroll clear of it.
 */
package com.ai.photoart.fx.settings;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.GuideListStudioActivity;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.FragmentLanguageSettingBinding;
import com.ai.photoart.fx.databinding.ItemLanguageBinding;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleLoader;
import com.vellaria.ad.view.NativeView;

import java.util.ArrayList;
import java.util.Objects;

public class LanguageSettingFragment extends BaseFragment {
    private FragmentLanguageSettingBinding binding;
    private ArrayList<LanguageOption> countries;
    /**
     * Overwritten with the stored language in onViewCreated, and compared against the adapter's
     * selection in onConfirmClick to decide whether anything changed.
     */
    private String currentLanguage = StringFogHelper.decode("", "");
    private boolean fromSplash = false;

    /**
     * Builds a fresh list of 24 entries in a fixed order, each with country then language and no
     * icon; that order fixes the row indices findSelectedIndex returns.
     */
    public static ArrayList<LanguageOption> createLanguageList() {
        ArrayList<LanguageOption> options = new ArrayList<>();
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        options.add(new LanguageOption(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        return options;
    }

    private void onCloseClick(View view) {
        closePage();
    }

    /**
     * Storing, style reloading and the event logging only run when the choice differs from the
     * language read at view creation, but the navigation below runs either way. The event records
     * the new value, the previous value and which entry path was taken.
     */
    private void onConfirmClick(LanguageAdapter adapter, View view) {
        String selectedLanguage = adapter.getSelectedLanguage();
        if (!Objects.equals(selectedLanguage, currentLanguage)) {
            SettingsManager.LanguageStore.setLanguage(getContext(), selectedLanguage);
            PhotoStyleLoader.getInstance().loadStyles(fromSplash);

            AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                    new Pair<>(StringFogHelper.decode("", ""), selectedLanguage),
                    new Pair<>(StringFogHelper.decode("", ""), currentLanguage),
                    new Pair<>(StringFogHelper.decode("", ""), fromSplash ? StringFogHelper.decode("", "") : StringFogHelper.decode("", ""))
            );
        }
        // Coming from the splash flow opens the guide screen and then the billing screen;
        // otherwise the main screen is restarted with clear-top.
        if (fromSplash) {
            // 引导页
            GuideListStudioActivity.start(getActivity());
            BillingManager.getInstance().startBillingActivity(getActivity(), StringFogHelper.decode("", ""));
        } else {
            MainActivity.startClearTop(getContext());
        }
        // Closed after the next screens are started, so the picker does not stay behind them.
        closePage();
    }

    /**
     * The flag is written straight to the field rather than passed through fragment arguments.
     */
    public static LanguageSettingFragment newInstance(boolean fromSplash) {
        LanguageSettingFragment languageSettingFragment = new LanguageSettingFragment();
        languageSettingFragment.fromSplash = fromSplash;
        return languageSettingFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because the ad callback and helper methods reach the views through it
        // after this method returns.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_language_setting, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // Detaches the ad callback so a later ad event does not call back into this fragment
            // once its views are destroyed.
            binding.nativeView.setCallback(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rebuilt on each view creation, giving findSelectedIndex and the adapter the same list
        // instance.
        countries = createLanguageList();

        binding.btnBack.setVisibility(fromSplash ? View.GONE : View.VISIBLE);
        binding.btnBack.setOnClickListener(this::onCloseClick);

        // Read before the adapter is built so the initial highlight and the scroll target match
        // the stored language.
        currentLanguage = SettingsManager.LanguageStore.getLanguage(getContext());
        LanguageAdapter adapter = new LanguageAdapter(countries, currentLanguage);
        binding.recyclerView.setAdapter(adapter);
        // The lambda captures this adapter, so confirming reads whatever row was tapped last, not
        // the starting value.
        binding.btnOk.setOnClickListener((view1) -> onConfirmClick(adapter, view1));

        binding.nativeView.setShowEntrance(fromSplash ? StringFogHelper.decode("", "") : StringFogHelper.decode("", ""));
        binding.nativeView.setCallback(new NativeView.AdCallbackAdapter() {
            @Override
            public void onFirstShow() {
                super.onFirstShow();
                if (binding == null) {
                    return;
                }
                // 显示广告
                binding.lyAdContainer.setVisibility(View.VISIBLE);
                // Posted so the padding is computed on a later message-loop pass, after the
                // container's visibility change.
                binding.lyAdContainer.post(this::updateAdPadding);
            }

            private void updateAdPadding() {
                if (binding == null) {
                    return;
                }
                try {
                    float adWidth = DeviceUtils.getScreenWidth(getContext())
                            - DeviceUtils.dpToPx(getContext(), 114f);

                    // Example: a 1080 px wide screen at 3x density gives 1080 - 342 = 738 px of
                    // width; 230 dp is 690 px, so the max is 738, then 738 / 1.91 ≈ 386.4, plus
                    // 540 px for 180 dp ≈ 926.4, which truncates to 926 px of bottom padding.
                    float adHeight = Math.max(adWidth, DeviceUtils.dpToPx(getContext(), 230f)) / 1.91f
                            + DeviceUtils.dpToPx(getContext(), 180f);

                    // 动态设置 RecyclerView 的 padding
                    int bottomPadding = (int) adHeight;
                    binding.recyclerView.setPadding(0, 0, 0, bottomPadding);
                    // Scrolls again because the new padding shrinks the visible area and could
                    // push the selected row out of view.
                    binding.recyclerView.scrollToPosition(findSelectedIndex());
                } catch (Exception e) {
                    // On any failure the list keeps its previous padding and the ad stays visible.
                    e.printStackTrace();
                }
            }
        });

        // 定位到选中国家的位置
        binding.recyclerView.scrollToPosition(findSelectedIndex());

    }

    /**
     * Linear search comparing languages case-insensitively, returning the first match. It falls
     * back to 0 for a null or empty list, when nothing matches, or when currentLanguage is null,
     * since the resulting exception is caught.
     */
    private int findSelectedIndex() {
        if (countries == null || countries.isEmpty()) {
            return 0;
        }
        try {
            for (int i = 0; i < countries.size(); i++) {
                if (currentLanguage.equalsIgnoreCase(countries.get(i).getLanguage())) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Selection is tracked by language value, not by position, so every row sharing that value is
     * highlighted. Each tap rebinds all rows through notifyDataSetChanged.
     */
    public static class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

        private ArrayList<LanguageOption> items;
        private String selectedLanguage;

        public LanguageAdapter(ArrayList<LanguageOption> items, String selectedLanguage) {
            this.items = items;
            this.selectedLanguage = selectedLanguage;
        }

        private void selectLanguage(int position, View view) {
            LanguageOption item = items.get(position);
            selectedLanguage = item.getLanguage();
            notifyDataSetChanged();
        }

        public String getSelectedLanguage() {
            return selectedLanguage;
        }


        public class LanguageViewHolder extends RecyclerView.ViewHolder {
            ItemLanguageBinding binding;

            public LanguageViewHolder(@NonNull ItemLanguageBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ItemLanguageBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_language, parent, false);
            return new LanguageViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull LanguageViewHolder holder, final int position) {
            // Exact, case-sensitive comparison, unlike findSelectedIndex; selectedLanguage must be
            // non-null or binding throws.
            holder.binding.lyRoot.setSelected(selectedLanguage.equals(items.get(position).getLanguage()));
            holder.binding.tvCountry.setText(items.get(position).getCountry());
            // Captures the position at bind time, which stays valid because every selection
            // triggers a full rebind.
            holder.binding.getRoot().setOnClickListener((view) -> selectLanguage(position, view));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
