/*
 * Lists photo styles from PhotoStyleCache in one row per business, keeping only the age_swap,
 * cartoon and magic_dressup businesses in the order the cache returns them. Each row shows a title
 * from BusinessTypeHelper and its styles through a HomeStylesAdapter cached per business type.
 * Tapping a pro style without VIP opens the billing page. Any other tap hands the style back to
 * the host activity as an OK result and finishes it.
 */
package com.velritia.collage.ui.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.FragmentEffectLibBinding;
import com.ai.photoart.fx.databinding.ItemEffectLibGridBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.home.adapter.HomeStylesAdapter;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EffectLibFragment extends BaseLibFragment {

    private FragmentEffectLibBinding binding;
    /**
     * One entry per kept business, each holding that business's full style list; rebuilt from
     * scratch on every loadStyles call.
     */
    private ArrayList<ArrayList<PhotoStyle>> styleGroups;

    private void loadStyles() {
        styleGroups = new ArrayList<>();

        List<PhotoStyleBusiness> businessList = PhotoStyleCache.getInstance().getBusinesses(null);
        for (PhotoStyleBusiness business : businessList) {
            String businessType = business.getBusinessType();
            if ("age_swap".equals(businessType) || "cartoon".equals(businessType) || "magic_dressup".equals(businessType)){
                styleGroups.add(PhotoStyleCache.getInstance().getPhotoStyles(businessType, null));
            }
        }
        StyleAdapter styleAdapter = new StyleAdapter();
        styleAdapter.submitList(styleGroups);
        binding.recyclerView.setAdapter(styleAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before loadStyles runs, because loadStyles sets the outer adapter
        // on its recycler view.
        binding = FragmentEffectLibBinding.inflate(inflater,container,false);
        loadStyles();
        return binding.getRoot();
    }

    private class StyleAdapter extends DataBoundListAdapter<ArrayList<PhotoStyle>, ItemEffectLibGridBinding> {

        /**
         * Keyed by business type, so a row that is bound again reuses the same inner adapter
         * instead of building a new one; the cache belongs to one StyleAdapter, which is made anew
         * on each loadStyles.
         */
        private final HashMap<String, HomeStylesAdapter> adapterCache = new HashMap<>();
        private HomeStylesAdapter getStyleAdapter(Context context, String businessType) {
            HomeStylesAdapter styleAdapter = adapterCache.get(businessType);
            if (styleAdapter == null) {
                int width = DeviceUtils.getScreenWidth(context);
                int padding = DeviceUtils.dpToPx(context, 12.0f);
                int margin = DeviceUtils.dpToPx(context, 6.0f);
                // Sizes cards so about 3.25 fit across the screen, with (int)3.25f giving 3.
                // Example: width 1080, padding 36 and margin 18 give (1080 - 36 - 18 - 108) / 3.25
                // = 282 px wide, and 282 / 0.8 = 352 px high.
                int itemWidth = (int) ((width - padding - margin - margin * 2 * (int)3.25f) / 3.25f);
                styleAdapter = new HomeStylesAdapter(itemWidth,(int)(itemWidth / 0.8f),margin,
                        (DisplayableStyle data) -> onStyleClick(context,data));
                adapterCache.put(businessType,styleAdapter);
            }
            return styleAdapter;
        }

        private void onStyleClick(Context context,DisplayableStyle style) {
            // Only a pro style blocks a non-VIP user; free styles are returned for everyone.
            if (style.isPro() && !SettingsManager.isVip(context)) {
                // 非会员，跳转到会员页面
                BillingManager.getInstance().startBillingActivity(context,"EffectLib");
                return;
            }

            Activity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent();
                // The result type is the decoded string with 2 appended; the style is attached
                // only when it is a PhotoStyle, otherwise the result carries no value.
                intent.putExtra(PhotoResultEditorActivity.EXTRA_RESULT_TYPE, StringFogHelper.decode("", "") + 2);
                if (style instanceof PhotoStyle) {
                    intent.putExtra(PhotoResultEditorActivity.EXTRA_RESULT_VALUE, (PhotoStyle) style);
                }
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }

        /**
         * Returning false here and below makes every submitted row count as new, so each submit
         * rebinds all rows.
         */
        @Override
        protected boolean areItemsTheSame(ArrayList<PhotoStyle> oldItem, ArrayList<PhotoStyle> newItem) {
            return false;
        }

        @Override
        protected boolean areContentsTheSame(ArrayList<PhotoStyle> oldItem, ArrayList<PhotoStyle> newItem) {
            return false;
        }

        @Override
        protected void bindItem(ItemEffectLibGridBinding binding, ArrayList<PhotoStyle> item) {
            // An empty group is skipped before its first element is read, leaving the row's views
            // as they were last bound.
            if (item == null || item.isEmpty()) {
                return;
            }
            binding.setPhotoStyles(item);

            Context context = binding.getRoot().getContext();
            // The row's business type is taken from the first style, so every style in a group
            // must share that type for the title and cached adapter to match.
            String businessType = item.get(0).getBusinessType();
            binding.tvTitle.setText(BusinessTypeHelper.getTitleText(context,businessType));

            DataBoundListAdapter styleAdapter = getStyleAdapter(context,businessType);
            // The shared inner adapter receives its own copy of the group list rather than the
            // row's list.
            styleAdapter.submitList(new ArrayList<>(item));

            binding.recyclerView.setAdapter(styleAdapter);
        }

        @NonNull
        @Override
        protected ItemEffectLibGridBinding createBinding(ViewGroup parent) {
            return ItemEffectLibGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }
    }
}
