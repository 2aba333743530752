/*
 * Lists the styles of one business type within a tab category. It can report scroll offsets to a
 * host listener and shows a go-to-top button once the list has scrolled more than half the screen
 * width. The VIP state, main face and global config are observed on the view lifecycle. Each
 * change goes through refreshStyles, which ignores unchanged values, fills missing ones from
 * settings and the cache, and reloads the adapter with the matching business's styles before
 * returning to the top. Taps open a style, a style group or the billing screen.
 */
package com.ai.photoart.fx.ui.photo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.PhotoStyleNavigator;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.FragmentPhotoStylesItemBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.settings.SettingsState;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.adapter.AllStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.common.utils.EventTracker;

import java.util.ArrayList;
import java.util.Objects;

public class PhotoStylesItemFragment extends BaseFragment {

    private static final String KEY_TAB_CATEGORY = StringFogHelper.decode("", "");
    public static final String KEY_BUSINESS_TYPE = StringFogHelper.decode("", "");

    private FragmentPhotoStylesItemBinding binding;

    private String tabCategory;
    private String businessType;

    private AllStylesAdapter adapter;
    /**
     * Set only by newInstanceWithListener. When null, no offsets are reported and the go-to-top
     * button keeps its default margin.
     */
    private MainActivity.ScrollOffsetListener scrollListener;

    private GlobalConfig globalConfig;
    private FacialFeature facialFeature;
    /**
     * -1 means "not known yet" here, and means "no new value" when passed to refreshStyles.
     */
    @SettingsState
    private int vipType = -1;
    /**
     * The smallest accumulated scroll, in pixels, that triggers an offset report and a button
     * update.
     */
    private final int SCROLL_THRESHOLD = 100;
    /**
     * Signed scroll accumulated since the last report. It is reset after each report and on
     * go-to-top.
     */
    private int pendingScrollDistance = 0;
    /**
     * Net scroll from the top of the list, summed from every dy.
     */
    private int totalScrollY = 0;

    /**
     * Observers use the view lifecycle, so they are removed when the view is destroyed and added
     * again when a new view is created.
     */
    private void observeData() {
        // a new view has a new, empty adapter: the values it is filled from are taken afresh
        vipType = -1;
        facialFeature = null;
        globalConfig = null;
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(getViewLifecycleOwner(), this::onVipTypeChanged);
        SettingsManager.getInstance().liveData.getFeatureLiveData().observe(getViewLifecycleOwner(), this::onFacialFeatureChanged);
        PhotoStyleCache.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onGlobalConfigChanged);
    }

    private void initViews() {
        // MainActivity TabLayout 高度占位
        if (scrollListener != null) {
            ViewGroup.LayoutParams params = binding.btnGotoTop.getLayoutParams();
            ((FrameLayout.LayoutParams) params).bottomMargin = getResources().getDimensionPixelSize(R.dimen.home_tab_height);
            binding.btnGotoTop.setLayoutParams(params);
        }

        binding.btnGotoTop.setOnClickListener(this::onScrollToTopClick);

        adapter = new AllStylesAdapter(new AllStylesAdapter.OnStyleClickListener() {
            @Override
            public void onStyleClick(DisplayableStyle item) {
                // Ignores taps once the fragment has lost its context or is being removed.
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }

                if (item instanceof PhotoStyle) {
                    PhotoStyle photoStyle = (PhotoStyle) item;

                    // Only single styles are gated by pro status. Style groups open whether or not
                    // the user is VIP.
                    if (item.isPro() && !SettingsManager.isVip(getContext())) {
                        BillingManager.getInstance().startBillingActivity(getContext(), StringFogHelper.decode("",
                                ""));
                    } else {
                        EventTracker.getInstance().logEvent(EventTracker.EventName.STYLE_CLICK);
                        PhotoStyleNavigator.handleStyleClick(getContext(), getChildFragmentManager(), photoStyle, tabCategory);
                        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("",
                                        ""),
                                new Pair<>(StringFogHelper.decode("", ""),
                                        photoStyle.getBusinessType()),
                                new Pair<>(StringFogHelper.decode("", ""),
                                        photoStyle.getStyleId()),
                                new Pair<>(StringFogHelper.decode("",
                                        ""), StringFogHelper.decode("", ""))
                        );
                    }
                } else if (item instanceof PhotoStyleGroup) {
                    PhotoStyleGroup styleGroup = (PhotoStyleGroup) item;
                    EventTracker.getInstance().logEvent(EventTracker.EventName.STYLE_CLICK);
                    PhotoStyleNavigator.openStyleGroup(getContext(), getChildFragmentManager(), styleGroup, null);

                    AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("",
                                    ""),
                            new Pair<>(StringFogHelper.decode("", ""),
                                    styleGroup.getBusinessType()),
                            new Pair<>(StringFogHelper.decode("", ""),
                                    styleGroup.getGroupId()),
                            new Pair<>(StringFogHelper.decode("",
                                    ""), StringFogHelper.decode("", ""))
                    );
                }
            }
        });

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 向下滚动 dy>0 向上滚动 dy<0
                // 累计滚动距离
                totalScrollY += dy;
                pendingScrollDistance += dy;
                // 未超过一定距离则不更新，超过刷新一次即可
                if (Math.abs(pendingScrollDistance) >= SCROLL_THRESHOLD) {
                    if (scrollListener != null) {
                        scrollListener.onOffsetChanged(pendingScrollDistance);
                    }
                    pendingScrollDistance = 0;
                    // 滚动超过半屏后显示回到顶部按钮
                    binding.btnGotoTop.setVisibility(totalScrollY <= DeviceUtils.getScreenWidth(getContext()) /
                            2 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * Each observer passes only its own value and the "no new value" marker for the others (-1 or
     * null).
     */
    private void onVipTypeChanged(Integer vipType) {
        refreshStyles(vipType, null, null);
    }

    private void onFacialFeatureChanged(FacialFeature facialFeature) {
        refreshStyles(-1, facialFeature, null);
    }

    private void onGlobalConfigChanged(GlobalConfig newGlobalConfig) {
        refreshStyles(-1, null, newGlobalConfig);
    }

    /**
     * Also run from refreshStyles through performClick. Both scroll counters are reset, and -1 is
     * sent to the listener instead of a measured offset.
     */
    private void onScrollToTopClick(View view) {
        binding.recyclerView.scrollToPosition(0);
        totalScrollY = 0;
        pendingScrollDistance = 0;
        binding.btnGotoTop.setVisibility(View.GONE);

        if (scrollListener != null) {
            scrollListener.onOffsetChanged(-1);
        }
    }

    /**
     * The values are stored in fields rather than arguments. Of these, only businessType is
     * written to the saved state.
     */
    public static PhotoStylesItemFragment newInstance(String businessType, String tabCategory) {
        PhotoStylesItemFragment fragment = new PhotoStylesItemFragment();
        fragment.businessType = businessType;
        fragment.tabCategory = tabCategory;
        return fragment;
    }

    public static PhotoStylesItemFragment newInstanceWithListener(String businessType, String tabCategory,
                                                                  MainActivity.ScrollOffsetListener onScrollChangedListener) {
        PhotoStylesItemFragment fragment = new PhotoStylesItemFragment();
        fragment.businessType = businessType;
        fragment.tabCategory = tabCategory;
        fragment.scrollListener = onScrollChangedListener;
        return fragment;
    }

    private void refreshStyles(@SettingsState int vipType,
                               @Nullable FacialFeature newFeature,
                               @Nullable GlobalConfig newGlobalConfig) {
        boolean needUpdate = false;
        // Example: a VIP update of 1 when 1 is already stored sets nothing. If the face and config
        // are also unchanged, the method returns without reloading.
        if (vipType != -1 && this.vipType != vipType) {
            this.vipType = vipType;
            needUpdate = true;
        }

        if (newFeature != null && !Objects.equals(this.facialFeature, newFeature)) {
            this.facialFeature = newFeature;
            needUpdate = true;
        }

        if (newGlobalConfig != null && !Objects.equals(this.globalConfig, newGlobalConfig)) {
            this.globalConfig = newGlobalConfig;
            needUpdate = true;
        }

        if (!needUpdate) {
            return;
        }

        // Any value that no update has supplied yet is read from settings or the cache, so the
        // filter always has all three.
        if (this.vipType == -1) {
            this.vipType = SettingsManager.getVipType(getContext());
        }

        if (this.facialFeature == null) {
            this.facialFeature = SettingsManager.getMainFeature(getContext());
        }

        if (this.globalConfig == null) {
            this.globalConfig = PhotoStyleCache.getInstance().getGlobalConfig();
        }

        ArrayList<DisplayableStyle> styles = new ArrayList<>();
        // Only a business that passes the filter and has this fragment's type contributes styles.
        // If it is filtered out, the list is set empty.
        for (PhotoStyleBusiness business : PhotoStyleCache.getInstance().filterBusinesses(this.globalConfig.getMainConfig(), this.facialFeature)) {
            if (Objects.equals(business.getBusinessType(), businessType)) {
                styles.addAll(PhotoStyleCache.getInstance().getStyles(business.getBusinessType(), this.facialFeature));
            }
        }

        // 加载当前页内容，并重置recyclerView位置
        adapter.setConfigs(styles);

        try {
            // performClick runs onScrollToTopClick synchronously, so new content always starts at
            // the top with reset counters.
            binding.btnGotoTop.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPhotoStylesItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            // Only the business type is saved. tabCategory and scrollListener exist only in the
            // fields set by the factories.
            outState.putString(KEY_BUSINESS_TYPE, businessType);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The saved type is used only when the field is empty, as in an instance recreated without
        // the factory.
        if (TextUtils.isEmpty(businessType) && savedInstanceState != null) {
            businessType = savedInstanceState.getString(KEY_BUSINESS_TYPE);
        }

        // initViews creates the adapter that the observers fill through refreshStyles, so it must
        // run first.
        initViews();

        observeData();
    }
}
