/*
 * Lets the user build an ordered pick of portrait styles and hands it to generation along with a
 * captured photo. setupViews fills the full grid from cached businesses whose tab categories
 * contain a given key, falling back to one fixed business type when none match. Each tap goes
 * through toggleStyleSelection into the shared selectedStyles list, which refreshSelection mirrors
 * into both adapters, the counter, the Next button and the bottom panel. Skip and Next both open
 * the camera with navigation type 1301 and differ only in the returnToCapture flag that
 * onNewIntent later reads. Loader updates copy refreshed titles and languages onto the grid's
 * existing items.
 */
package com.ai.photoart.fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ActivityAiPortraitStuidoBinding;
import com.ai.photoart.fx.databinding.ItemGuideAllStyleBinding;
import com.ai.photoart.fx.databinding.ItemGuideSelStyleBinding;
import com.ai.photoart.fx.repository.LanguageManager;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleLoader;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Lets the user pick up to six portrait styles, then opens the camera; once a
 * photo comes back, generation starts with the chosen styles.
 */
public class AiPortraitStudioActivity extends BaseActivity {
    private static final String TAG = StringFogHelper.decode("", "");
    public static final String EXTRA_NAVIGATION_TYPE = StringFogHelper.decode("", "");
    private ActivityAiPortraitStuidoBinding viewBinding;
    private GuideAllStyleAdapter allStyleAdapter;
    /**
     * Order matters: a style's index here, plus one, is the number shown on its grid badge.
     */
    private final ArrayList<PhotoStyle> selectedStyles = new ArrayList<>();
    private GuideSelStyleAdapter selectedStyleAdapter;
    // When set, a returning photo does not start generation.
    private boolean returnToCapture = false;
    private static final int MIN_SELECTED_STYLES = 1;
    private static final int MAX_SELECTED_STYLES = 6;
    /**
     * Net vertical scroll of the grid in pixels, summed from every dy; positive means scrolled
     * down.
     */
    private int totalScrollY;
    /**
     * Scroll since the last visibility check. It resets whenever its size reaches scrollThreshold,
     * so scrolls of 40, 40 and 30 trigger one check at 110.
     */
    private int scrollDelta;
    private final int scrollThreshold = 100;

    /**
     * CLEAR_TOP with SINGLE_TOP makes an existing instance on top of the task receive this intent
     * in onNewIntent instead of a new instance being created.
     */
    public static void startWithNavigationType(Context context, @NavigationType int navigationType) {
        Intent intent = new Intent(context, AiPortraitStudioActivity.class);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A missing extra reads as 0, which fails the check, so the intent is ignored.
        int navigationType = intent.getIntExtra(EXTRA_NAVIGATION_TYPE, 0);
        if (navigationType != 1301) {
            return;
        }

        // Only the first stored feature is used; with an empty list the screen stays open and
        // nothing is started.
        ArrayList<FacialFeature> facialFeatures = SettingsManager.getFacialFeatures(this);
        if (facialFeatures.isEmpty()) {
            return;
        }
        FacialFeature facialFeature = facialFeatures.get(0);

        SettingsManager.getInstance().addFacialFeature(this, facialFeature);
        SettingsManager.clearGenderSet(this);

        // The main screen is started before the generation screen, so generation opens on top of
        // it. When generation is skipped, finish() leaves the main screen showing.
        MainActivity.startWithAd(this);

        // Math.max keeps the floor at one style even if MIN_SELECTED_STYLES were set to 0.
        if (!returnToCapture && selectedStyles.size() >= Math.max(MIN_SELECTED_STYLES, 1)) {
            PhotoStyle entrance = new PhotoStyle();
            // The entrance style carries only a business type. The chosen styles travel separately
            // through the cache, as a copy, so later edits to selectedStyles do not reach it.
            entrance.setBusinessType(StringFogHelper.decode("", ""));

            PhotoStyleCache.getInstance().putStyles(StringFogHelper.decode("", ""), new ArrayList<>(selectedStyles));

            PhotoStyleParamsOrigin paramsOrigin = new PhotoStyleParamsOrigin(entrance, facialFeature.getPhotoPath());
            PhotoStyleGenerateActivity.start(this, paramsOrigin);
        }
        finish();
    }

    private void setupWindowInsets() {
        viewBinding.rootLayout.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void observePhotoReady() {
        PhotoStyleLoader.getInstance().getLoading().observe(this, this::onPhotoReady);
    }

    private void setupViews() {
        // The counter starts at 0 because no style is selected when the screen is built.
        viewBinding.tvSelectedNum.setText(getString(R.string.sth_selected, String.valueOf(0)));

        viewBinding.btnSkip.setOnClickListener(this::onTakePhotoClick);

        // Next stays disabled until refreshSelection sees at least MIN_SELECTED_STYLES picks.
        viewBinding.btnNext.setEnabled(false);
        viewBinding.btnNext.setOnClickListener(this::onUploadClick);

        viewBinding.btnGotoTop.setOnClickListener(this::onScrollToTopClick);
        viewBinding.lyBottomContent.setVisibility(selectedStyles.isEmpty() ? View.GONE : View.VISIBLE);

        allStyleAdapter = new GuideAllStyleAdapter(this::toggleStyleSelection);
        // With no item animator, the notifyItemChanged calls made by updateSelectedStyles rebind
        // cells in place without change animations.
        viewBinding.allRecyclerView.setItemAnimator(null);
        viewBinding.allRecyclerView.setAdapter(allStyleAdapter);
        viewBinding.allRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScrollY += dy;
                scrollDelta += dy;

                // The scroll-to-top button is re-checked only after enough scrolling.
                if (Math.abs(scrollDelta) >= scrollThreshold) {
                    scrollDelta = 0;
                    // The button appears once the net scroll passes half the screen height. For
                    // example, on a 2000-pixel screen it appears after more than 1000 pixels down.
                    viewBinding.btnGotoTop.setVisibility(totalScrollY > DeviceUtils.getScreenHeight(AiPortraitStudioActivity.this) / 2 ? View.VISIBLE : View.GONE);
                }
            }
        });
        // The strip's delete buttons route to removeSelectedStyle, which ignores styles that are
        // no longer selected.
        selectedStyleAdapter = new GuideSelStyleAdapter(this::removeSelectedStyle);
        viewBinding.selectedRecyclerView.setAdapter(selectedStyleAdapter);

        ArrayList<PhotoStyle> photoStyles = new ArrayList<>();
        // Every business tagged with the category key contributes its styles, in business order,
        // so one list can span several businesses.
        List<PhotoStyleBusiness> allBusiness = PhotoStyleCache.getInstance().getBusinesses(null);
        for (PhotoStyleBusiness business : allBusiness) {
            if (business.getTabCategoryList() != null
                    && business.getTabCategoryList().contains(StringFogHelper.decode("", ""))) {
                photoStyles.addAll(PhotoStyleCache.getInstance().getPhotoStyles(business.getBusinessType(), null));
            }
        }
        // If no business carries the tag, one fixed business type fills the grid instead.
        if (photoStyles.isEmpty()) {
            photoStyles.addAll(PhotoStyleCache.getInstance().getPhotoStyles(StringFogHelper.decode("", ""), null));
        }
        allStyleAdapter.setItems(photoStyles);
    }

    /**
     * The top inset pads the whole root and the bottom inset pads only the bottom bar. The insets
     * are returned unconsumed.
     */
    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        viewBinding.rootLayout.setPadding(
                0,
                insets.getSystemWindowInsetTop(),
                0,
                0
        );
        viewBinding.lyBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    /**
     * A true value only redraws the grid. A false value first matches cached styles to grid items
     * by styleId and copies title and language onto those same objects. Keeping the objects means
     * selectedStyles still finds them. The loop breaks at the first match, so only one grid item
     * per id is updated.
     */
    private void onPhotoReady(Boolean initialStart) {
        if (!initialStart) {
            List<PhotoStyleBusiness> allBusiness = PhotoStyleCache.getInstance().getBusinesses(null);
            for (PhotoStyleBusiness business : allBusiness) {
                if (business.getTabCategoryList() != null && business.getTabCategoryList().contains(StringFogHelper.decode("", ""))) {
                    List<PhotoStyle> photoStyles = PhotoStyleCache.getInstance().getPhotoStyles(business.getBusinessType(), null);
                    for (PhotoStyle style : photoStyles) {
                        for (int i = 0; i < allStyleAdapter.getItemCount(); i++) {
                            PhotoStyle updateStyle = allStyleAdapter.getItem(i);
                            if (Objects.equals(updateStyle.getStyleId(), style.getStyleId())) {
                                updateStyle.setTitleText(style.getTitleText());
                                updateStyle.setLanguage(style.getLanguage());

                                break;
                            }
                        }
                    }
                }
            }
        }
        // A full redraw is needed because the title's visibility in bindItem depends on each
        // item's language.
        allStyleAdapter.notifyDataSetChanged();
    }

    private void onTakePhotoClick(View v) {
        // Skip sets the flag, so the photo that comes back opens only the main screen, even when
        // styles are selected.
        returnToCapture = true;
        SimpleCameraActivity.start(this, null, 1301);
        PhotoStyleLoader.getInstance().loadStyles(false);
    }

    private void onUploadClick(View v) {
        // Next clears the flag, so a returning photo starts generation with the current selection.
        returnToCapture = false;
        AnalyticsHelper.logEvent(StringFogHelper.decode("", ""));

        SimpleCameraActivity.start(this, null, 1301);
        PhotoStyleLoader.getInstance().loadStyles(false);
    }

    private void onScrollToTopClick(View v) {
        viewBinding.allRecyclerView.scrollToPosition(0);

        // Both counters are reset after the jump, so the hiding logic starts again from the top.
        totalScrollY = 0;
        scrollDelta = 0;
        viewBinding.btnGotoTop.setVisibility(View.GONE);
    }

    /**
     * remove() succeeds only for a style already selected. Otherwise the style is added while
     * fewer than six are held. With six held, a seventh tap shows a toast and changes nothing.
     * Removing a style renumbers the badges of the styles after it.
     */
    private void toggleStyleSelection(PhotoStyle style) {
        if (selectedStyles.remove(style)) {
            refreshSelection();
        } else if (selectedStyles.size() < MAX_SELECTED_STYLES) {
            selectedStyles.add(style);
            refreshSelection();
        } else {
            Toast.makeText(
                    this,
                    getString(R.string.more_than_sth_pic, String.valueOf(MAX_SELECTED_STYLES)),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    private void removeSelectedStyle(PhotoStyle style) {
        if (selectedStyles.remove(style)) {
            refreshSelection();
        }
    }

    /**
     * Both adapters receive the same list, and the counter, Next button and bottom panel are
     * derived from its size. For example, three picks show "3", enable Next and reveal the panel.
     */
    private void refreshSelection() {
        allStyleAdapter.updateSelectedStyles(selectedStyles);
        selectedStyleAdapter.setItems(selectedStyles);
        viewBinding.tvSelectedNum.setText(getString(R.string.sth_selected, String.valueOf(selectedStyles.size())));
        viewBinding.btnNext.setEnabled(selectedStyles.size() >= MIN_SELECTED_STYLES);
        viewBinding.lyBottomContent.setVisibility(selectedStyles.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * This starts the screen without a navigation type extra.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AiPortraitStudioActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back is disabled on this screen.
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews must run before observePhotoReady, because onPhotoReady uses allStyleAdapter.
        viewBinding = ActivityAiPortraitStuidoBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        setupWindowInsets();
        setupViews();
        observePhotoReady();
    }

    /**
     * Both adapters report taps through this callback. The grid uses it to toggle a style and the
     * strip uses it to remove one.
     */
    public interface OnItemClickListener {
        void onStyleClick(PhotoStyle photoStyle);
    }

    /**
     * Shows every available style with a selection badge. The adapter keeps its own copy of the
     * selection, in order, to number the badges.
     */
    public static class GuideAllStyleAdapter extends DataBoundListAdapter<PhotoStyle, ItemGuideAllStyleBinding> {

        private final OnItemClickListener clickListener;
        private final ArrayList<PhotoStyle> selectedStyles = new ArrayList<>();

        public GuideAllStyleAdapter(OnItemClickListener listener) {
            this.clickListener = listener;
        }

        private void onItemClicked(ItemGuideAllStyleBinding binding, View view) {
            if (clickListener != null) {
                clickListener.onStyleClick(binding.getPhotoStyle());
            }
        }

        @Override
        protected boolean areItemsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
            return false;
        }

        @Override
        protected boolean areContentsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
            return false;
        }

        @Override
        protected void bindItem(ItemGuideAllStyleBinding b, PhotoStyle item) {
            if (item == null) {
                return;
            }
            b.setPhotoStyle(item);
            Glide.with(b.getRoot().getContext())
                    .load(item.getPreviewPic())
                    .placeholder(R.color.color_black_900)
                    .into(b.ivImg);

            String styleTitle = item.getTitleText();
            b.tvName.setText(styleTitle);
            // The title shows only when it is non-empty and the item's language matches the
            // current app language, so titles in another language stay hidden until onPhotoReady
            // refreshes them.
            b.tvName.setVisibility(Objects.equals(item.getLanguage(), LanguageManager.getInstance().getLanguage()) && !TextUtils.isEmpty(styleTitle) ? View.VISIBLE : View.GONE);
            if (selectedStyles.contains(item)) {
                // The badge is the 1-based position in selection order, so the third pick shows
                // "3".
                b.tvSel.setText(String.valueOf(selectedStyles.indexOf(item) + 1));
                b.tvSel.setBackgroundResource(R.drawable.ic_guide_style_sel);
            } else {
                b.tvSel.setText("");
                b.tvSel.setBackgroundResource(R.drawable.ic_guide_style_unsel);
            }
        }

        @NonNull
        @Override
        protected ItemGuideAllStyleBinding createBinding(ViewGroup parent) {
            ItemGuideAllStyleBinding itemBinding = ItemGuideAllStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The listener is attached once per view and reads the style currently bound to it, so
            // recycled views report the right item.
            itemBinding.getRoot().setOnClickListener(v -> onItemClicked(itemBinding, v));
            return itemBinding;
        }

        /**
         * Every style in the old or the new selection is rebound, because its badge may change.
         * For example, going from [A,B,C] to [A,C] clears B's badge, renumbers C from 3 to 2, and
         * rebinds A unchanged.
         */
        public void updateSelectedStyles(ArrayList<PhotoStyle> selItems) {
            HashSet<PhotoStyle> updateItems = new HashSet<>();
            updateItems.addAll(selectedStyles);
            updateItems.addAll(selItems);
            selectedStyles.clear();
            selectedStyles.addAll(selItems);
            for (PhotoStyle item : updateItems) {
                notifyItemChanged(getItemPosition(item));
            }
        }
    }

    /**
     * Shows the current selection as thumbnails; only the delete button in each item reacts to
     * taps.
     */
    public static class GuideSelStyleAdapter extends DataBoundListAdapter<PhotoStyle, ItemGuideSelStyleBinding> {

        private final OnItemClickListener clickListener;

        public GuideSelStyleAdapter(OnItemClickListener listener) {
            this.clickListener = listener;
        }

        private void onItemClicked(ItemGuideSelStyleBinding binding, View view) {
            if (clickListener != null) {
                clickListener.onStyleClick(binding.getPhotoStyle());
            }
        }

        @Override
        protected boolean areItemsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
            return false;
        }

        @Override
        protected boolean areContentsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
            return false;
        }

        @Override
        protected void bindItem(ItemGuideSelStyleBinding b, PhotoStyle item) {
            if (item == null) {
                return;
            }
            b.setPhotoStyle(item);
            Glide.with(b.getRoot().getContext())
                    .load(item.getPreviewPic())
                    .placeholder(R.color.color_black_800)
                    .into(b.ivImg);
        }

        @NonNull
        @Override
        protected ItemGuideSelStyleBinding createBinding(ViewGroup parent) {
            ItemGuideSelStyleBinding itemBinding = ItemGuideSelStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            itemBinding.btnDelete.setOnClickListener(v -> onItemClicked(itemBinding, v));
            return itemBinding;
        }
    }
}
