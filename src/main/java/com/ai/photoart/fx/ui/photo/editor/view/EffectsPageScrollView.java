/*
 * Shows a horizontal strip of effect styles grouped by business type, with a tab row above it
 * where each tab stands for one type. Construction builds the type list (the original entry first,
 * then the matching cached businesses), flattens their styles into one list for the adapter and
 * adds one tab per type. Selecting a tab scrolls the strip to that type's first style, and
 * scrolling the strip selects the tab of the centred style. The suppressScroll flag breaks this
 * loop once after a jump to the original entry, and clicks are reported to the delegate registered
 * through setDelegate.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ScrollPageViewEffectsBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.photo.adapter.ResultStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.google.android.material.tabs.TabLayout;
import com.quametix.common.utils.LogUtils;
import listener.ActionListener;

import java.util.ArrayList;
import java.util.Objects;

public class EffectsPageScrollView extends LinearLayout {

    /**
     * Callback for the host: style picks go to onStyleSelected, and other actions go through the
     * inherited ActionListener methods.
     */
    public interface StyleCallback extends ActionListener {
        void onStyleSelected(PhotoStyle style);
    }

    /**
     * Business type of the synthetic first entry; it is compared case-insensitively throughout.
     */
    private final String originalType = StringFogHelper.decode("", "");
    private final String defaultTag = StringFogHelper.decode("", "");

    private ScrollPageViewEffectsBinding binding;
    private StyleCallback delegate;

    /**
     * Synthetic style for the original entry, built in initView. setProgressBitmapPath later
     * changes its preview path.
     */
    PhotoStyle originalStyle;
    private ResultStylesAdapter stylesAdapter;
    /**
     * Flat list of all styles in tab order; the same list goes to the adapter, so indexes here
     * equal adapter positions.
     */
    private ArrayList<PhotoStyle> styles;
    /**
     * Tab order: tab position i carries businessTypes.get(i) as its tag, so indexOf on this list
     * gives a tab position.
     */
    private ArrayList<String> businessTypes;

    /**
     * One-shot flag that makes the scroll listener skip a single tab change, then clear itself.
     */
    private boolean suppressScroll;
    /**
     * Index of the style nearest the strip centre; it stays -1 until the first scroll callback.
     */
    private int selectedIndex = -1;

    public EffectsPageScrollView(@NonNull Context context) {
        super(context);
        initView();
    }

    public EffectsPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EffectsPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Listeners are registered before tabs are added, and styles is assigned before the first
     * addTab. The first tab is auto-selected, which fires onTabSelected while selectedIndex is
     * still -1, so only the title swap runs.
     */
    private void initView() {
        binding = ScrollPageViewEffectsBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.btnExtend.setOnClickListener(this::onPrimaryClick);
        binding.btnDone.setOnClickListener(this::onSecondaryClick);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getTag() instanceof String) {
                    String businessType = (String) tab.getTag();
                    if (!styles.isEmpty()) {
                        LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + businessType);
                        // The flag is set only when the tab's type equals one fixed decoded type
                        // and is cleared for every other tab.
                        suppressScroll = StringFogHelper.decode("", "").equalsIgnoreCase(businessType);
                        if (selectedIndex >= 0 && selectedIndex <= styles.size() - 1) {
                            // The strip stays put if the centred style already belongs to this
                            // type; otherwise it jumps to the type's first style. The search falls
                            // back to index 0 when no style has the type, for example a business
                            // with no styles.
                            if (!Objects.equals(businessType, styles.get(selectedIndex).getBusinessType())) {
                                int index = 0;
                                for (int i = 0; i < styles.size(); i++) {
                                    if (Objects.equals(styles.get(i).getBusinessType(), businessType)) {
                                        index = i;
                                        break;
                                    }
                                }
                                scrollToStyle(index, false);
                            }

                            // On the first visit to a new business, the flag is persisted and the
                            // dot is hidden. initView checks the same flag, so the dot stays
                            // hidden on later builds.
                            if (BusinessTypeHelper.isNewBusiness(businessType) && !SettingsManager.isBusinessFlagSet(getContext(), businessType)) {
                                SettingsManager.getInstance().markBusinessFlag(getContext(), businessType);
                                View tabCustomView = tab.getCustomView();
                                if (tabCustomView != null) {
                                    tabCustomView.findViewById(R.id.view_dot).setVisibility(GONE);
                                }
                            }
                        }
                    }
                }

                // INVISIBLE rather than GONE keeps both title views in the layout while swapping
                // which one shows.
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(VISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting always jumps to the type's first style, even when a style of that
                // type is already centred.
                if (tab.getTag() instanceof String) {
                    String businessType = (String) tab.getTag();
                    int index = 0;
                    for (int i = 0; i < styles.size(); i++) {
                        if (Objects.equals(styles.get(i).getBusinessType(), businessType)) {
                            index = i;
                            break;
                        }
                    }
                    scrollToStyle(index, false);
                }

                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(VISIBLE);
                }
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Maps the scroll offset to the style under the screen centre, using 80dp cells
                // after a 12dp leading padding. For example, with a 1080px screen at density 3,
                // padding is 36 and cells are 240; an offset of 480 gives centerX 480+540-36=984,
                // and 984/240=4.
                int screenWidth = DeviceUtils.getScreenWidth(getContext());
                int padding = DeviceUtils.dpToPx(getContext(), 12f);
                int stylesCellWidth = DeviceUtils.dpToPx(getContext(), 80f);
                int offset = binding.recyclerView.computeHorizontalScrollOffset();
                // In RTL the offset is measured from the other end, so it is mirrored against the
                // full content width (two paddings plus all cells) minus the screen width.
                if (binding.recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    offset = padding * 2 + styles.size() * stylesCellWidth - screenWidth - offset;
                }

                int centerX = offset + screenWidth / 2 - padding;
                // Clamping keeps overscroll from indexing outside styles.
                int curIndex = Math.min(Math.max(centerX / stylesCellWidth, 0), styles.size() - 1);
                if (curIndex != selectedIndex) {
                    selectedIndex = curIndex;

                    PhotoStyle curStyle = styles.get(curIndex);
                    String curBusinessType = curStyle.getBusinessType();
                    int tabIndex = businessTypes.indexOf(curBusinessType);
                    if (binding.tabLayout.getSelectedTabPosition() != tabIndex) {
                        LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + curBusinessType);
                        // The skipped tab change still leaves selectedIndex updated, so the tab
                        // follows again only once the centre reaches a different style.
                        if (suppressScroll) {
                            suppressScroll = false;
                            return;
                        }

                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabIndex));
                    }
                }
            }
        });

        // The original entry is added first, so it owns tab 0 and style index 0;
        // setProgressBitmapPath relies on getTabAt(0).
        businessTypes = new ArrayList<>();
        businessTypes.add(originalType);
        ArrayList<PhotoStyleBusiness> serverBusinesses = PhotoStyleCache.getInstance().getBusinesses(null);
        for (PhotoStyleBusiness business : serverBusinesses) {
            String businessType = business.getBusinessType();
            // Only businesses whose type is a decoded prefix followed by 71, 72 or 73 get a tab,
            // in the order the cache returns them.
            if ((StringFogHelper.decode("", "") + 71).equals(businessType) || (StringFogHelper.decode("", "") + 72).equals(businessType) || (StringFogHelper.decode("", "") + 73).equals(businessType)) {
                businessTypes.add(businessType);
            }
        }

        styles = new ArrayList<>();
        for (String businessType : businessTypes) {
            if (originalType.equalsIgnoreCase(businessType)) {
                originalStyle = new PhotoStyle();
                originalStyle.setBusinessType(originalType);
                // A non-null preview lets setProgressBitmapPath call equalsIgnoreCase on it before
                // any real path arrives.
                originalStyle.setPreviewPic("");
                styles.add(originalStyle);
            } else {
                ArrayList<PhotoStyle> allStyles = PhotoStyleCache.getInstance().getPhotoStyles(businessType, null);
                styles.addAll(allStyles);
            }

            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setTag(businessType);
            tab.setCustomView(R.layout.tab_title_result_business);
            View customView = tab.getCustomView();
            if (customView != null) {
                String titleText = originalType.equalsIgnoreCase(businessType) ? getContext().getString(R.string.original) : BusinessTypeHelper.getTitleText(getContext(), businessType);
                ((TextView) customView.findViewById(R.id.tv_title_normal)).setText(titleText);
                ((TextView) customView.findViewById(R.id.tv_title_selected)).setText(titleText);

                // The dot shows only for new businesses whose visited flag is not yet set.
                customView.findViewById(R.id.view_dot).setVisibility(BusinessTypeHelper.isNewBusiness(businessType) && !SettingsManager.isBusinessFlagSet(getContext(), businessType) ? VISIBLE : GONE);
            }
            binding.tabLayout.addTab(tab);
        }

        // This must match the 80dp cell width used in onScrolled and scrollToStyle; otherwise the
        // centring math points at the wrong cell.
        int cellWidth = DeviceUtils.dpToPx(getContext(), 80f);
        int cellHeight = DeviceUtils.dpToPx(getContext(), 98f);
        stylesAdapter = new ResultStylesAdapter(cellWidth, cellHeight, this::onStyleClick);
        stylesAdapter.setPlaceholderRes(R.color.color_black_800);
        stylesAdapter.setItems(styles);
        binding.recyclerView.setAdapter(stylesAdapter);
        binding.effectBtnClear.setOnClickListener(this::onApplyClick);
    }

    private void onPrimaryClick(View view) {
        if (delegate != null) {
            delegate.onLibraryOpen(StringFogHelper.decode("", ""));
        }
    }

    private void onSecondaryClick(View view) {
        if (delegate != null) {
            delegate.onActionSelected(StringFogHelper.decode("", "") + 2);
        }
    }

    /**
     * Pro styles open billing for non-VIP users and stop there, with no selection or callback.
     */
    private void onStyleClick(PhotoStyle photoStyle) {
        if (photoStyle == null) {
            return;
        }

        if (photoStyle.isPro() && !SettingsManager.isVip(getContext())) {
            BillingManager.getInstance().startBillingActivity(getContext(), StringFogHelper.decode("", ""));
            return;
        }

        if (originalType.equalsIgnoreCase(photoStyle.getBusinessType())) {
            // Set before setStyleSelected scrolls, so the scroll listener does not switch tabs
            // during the jump to the original entry.
            suppressScroll = true;
            setStyleSelected(photoStyle, false);
            if (delegate != null) {
                delegate.onModeChanged(StringFogHelper.decode("", ""));
            }
        } else {
            if (delegate != null) {
                delegate.onStyleSelected(photoStyle);
            }
        }

        String businessType = photoStyle.getBusinessType();
        // The selected tab follows the clicked style's type even when the strip does not move.
        int tabIndex = businessTypes.indexOf(businessType);
        if (binding.tabLayout.getSelectedTabPosition() != tabIndex) {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabIndex));
        }
    }

    private void onApplyClick(View view) {
        if (delegate != null) {
            delegate.onModeChanged(StringFogHelper.decode("", ""));
        }
        // The delegate is notified first, then the adapter's highlight is cleared.
        stylesAdapter.setSelectedStyle(null);
    }

    /**
     * Centres the given style in the strip. In smooth mode, with padding 36, cell 240 and screen
     * 1080, index 5 gives target 36+1200-420=816; from offset 300, dx is 516, which is under 1080,
     * so it animates. Longer jumps, or smooth=false, fall through to instant positioning.
     */
    private void scrollToStyle(int styleIndex, boolean smooth) {
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        int padding = DeviceUtils.dpToPx(getContext(), 12f);
        int cellWidth = DeviceUtils.dpToPx(getContext(), 80f);
        if (smooth) {
            int targetOffset = padding + cellWidth * styleIndex;
            targetOffset -= screenWidth / 2 - cellWidth / 2;
            int scrollOffset = binding.recyclerView.computeHorizontalScrollOffset();
            if (binding.recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                // This is the same RTL mirroring as in onScrolled, applied to the target offset.
                targetOffset = padding * 2 + styles.size() * cellWidth - screenWidth - targetOffset;
            }

            int dx = targetOffset - scrollOffset;
            if (Math.abs(dx) < screenWidth) {
                // 距离较小时，使用smoothScrollBy
                binding.recyclerView.smoothScrollBy(dx, 0);
                return;
            }
        }

        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        // The offset puts the cell's leading edge so that its centre lands mid-screen:
        // 540-120-36=384 in the example above.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(styleIndex, screenWidth / 2 - cellWidth / 2 - padding);
        } else {
            binding.recyclerView.scrollToPosition(styleIndex);
        }
    }

    /**
     * Clears the selection and the adapter's results, redraws, and returns the strip to the first
     * style; it does nothing before the adapter exists.
     */
    public void resetStyles() {
        if (stylesAdapter != null) {
            stylesAdapter.setSelectedStyle(null);
            stylesAdapter.clearResults();
            stylesAdapter.notifyDataSetChanged();
            scrollToStyle(0, false);
        }
    }

    public void setDelegate(StyleCallback delegate) {
        this.delegate = delegate;
    }

    /**
     * Does nothing before originalStyle exists or when the path is unchanged ignoring case.
     * Otherwise it stores the path, selects tab 0 and marks the original entry selected, with the
     * flag set so the resulting scroll does not change tabs.
     */
    public void setProgressBitmapPath(String path) {
        if (originalStyle == null) {
            return;
        }

        if (!originalStyle.getPreviewPic().equalsIgnoreCase(path)) {
            suppressScroll = true;
            originalStyle.setPreviewPic(path);
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0), true);
            setStyleSelected(originalStyle, false);
        }
    }

    public void setStyleSelected(PhotoStyle photoStyle, boolean isMapNeeded) {
        if (photoStyle == null) {
            return;
        }

        // isMapNeeded and its negation go to the adapter. The scroll below animates only when
        // isMapNeeded is false.
        stylesAdapter.setLoadingState(photoStyle, isMapNeeded, !isMapNeeded);

        // 滚动至适当位置
        int index = stylesAdapter.indexOfItem(photoStyle);
        // A style the adapter does not hold returns -1 and causes no scroll.
        if (index != -1) {
            scrollToStyle(index, !isMapNeeded);
        }
    }
}
