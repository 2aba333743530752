/*
 * Lets the user pick between one and six photo styles from a grid before moving on to the upload
 * step. onCreate fills the grid from cached businesses whose tab category list contains a
 * particular tag, and falls back to the styles stored under one business type key. Taps in the
 * grid or in the bottom strip edit the shared selectedStyles list, and refreshSelectionState then
 * pushes that list to both adapters and to the counter and Next button. Skip or Next writes the
 * chosen styles into the cache under that key and opens GuideListUploadActivity. When this
 * instance later receives navigation type 1301 through onNewIntent, it stores the first facial
 * feature, opens the main screen, may start generation, and finishes.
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
import com.ai.photoart.fx.databinding.ActivityGuideListStuidoBinding;
import com.ai.photoart.fx.databinding.ItemGuideAllStyleBinding;
import com.ai.photoart.fx.databinding.ItemGuideSelStyleBinding;
import com.ai.photoart.fx.repository.RemoteConfigRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

public class GuideListStudioActivity extends BaseActivity {
    private static final String STUDIO_GUIDE_KEY = StringFogHelper.decode("", "");
    public static final String EXTRA_NAVIGATION_TYPE = StringFogHelper.decode("", "");
    private ActivityGuideListStuidoBinding binding;
    private GuideAllStyleAdapter allStyleAdapter;
    private GuideSelStyleAdapter selStyleAdapter;
    /**
     * Ordered selection that both click handlers edit; its order gives the 1-based badge numbers
     * in the grid, and onConfirmClick caches a copy of it.
     */
    private final ArrayList<PhotoStyle> selectedStyles = new ArrayList<>();

    /**
     * Running sum of dy since the last jump to the top, so it approximates the distance from the
     * top of the grid; onScrollToTopClick resets it to 0.
     */
    private int scrollOffset;
    /**
     * Sum of dy since the last visibility check; the go-to-top button is only re-evaluated once
     * its absolute value reaches scrollThreshold, not on every scroll callback.
     */
    private int scrollDelta;
    private final int scrollThreshold = 100;
    /**
     * Set by Skip and cleared by Next; onNewIntent reads it to decide whether to start generation.
     */
    private boolean skipGenerate = false;

    private static final int MIN_SELECTION_COUNT = 1;
    private static final int MAX_SELECTION_COUNT = 6;

    public static void start(Context context) {
        Intent starter = new Intent(context, GuideListStudioActivity.class);
        context.startActivity(starter);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP makes an instance already in the back stack receive this intent in
     * onNewIntent, with the activities above it removed, instead of a new instance being created.
     */
    public static void startWithNavigationType(Context context, @NavigationType int navigationType) {
        Intent starter = new Intent(context, GuideListStudioActivity.class);
        starter.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuideListStuidoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindowInsets();
        setupViews();
        observeLoadingState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Defaults to 0 when the extra is absent, so intents from start() fall through and do
        // nothing here.
        int navigationType = intent.getIntExtra(EXTRA_NAVIGATION_TYPE, 0);
        if (navigationType == 1301) {
            ArrayList<FacialFeature> facialFeatures = SettingsManager.getFacialFeatures(this);
            // With no saved facial features nothing happens and the activity stays open.
            if (!facialFeatures.isEmpty()) {
                FacialFeature facialFeature = facialFeatures.get(0);
                SettingsManager.getInstance().setMainFeature(this, facialFeature);
                SettingsManager.clearGenderSet(this);
                MainActivity.startWithAd(this);
                // Generation starts only if Next, not Skip, was the last button used and at least
                // one style is selected.
                if (!skipGenerate && selectedStyles.size() >= Math.max(MIN_SELECTION_COUNT, 1)) {
                    PhotoStyle style = new PhotoStyle();
                    // Uses the same business type key that onConfirmClick stored the selection
                    // under.
                    style.setBusinessType(StringFogHelper.decode("", "") + 301);
                    PhotoStyleGenerateActivity.start(this, new PhotoStyleParamsOrigin(style, facialFeature.getPhotoPath()));
                }

                // Runs whether or not generation was started, so this screen leaves the back stack
                // once a feature is stored.
                finish();
            }
        }
    }

    private void setupWindowInsets() {
        binding.rootContainer.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void observeLoadingState() {
        PhotoStyleLoader.getInstance().getLoading().observe(this, this::onStyleInfoChanged);
    }

    private void setupViews() {

        // The counter starts at 0 and Next stays disabled until refreshSelectionState sees at
        // least MIN_SELECTION_COUNT styles.
        binding.tvSelectedNum.setText(getString(R.string.sth_selected, String.valueOf(0)));
        binding.btnSkip.setOnClickListener(this::onUploadClick);
        binding.btnNext.setEnabled(false);
        binding.btnNext.setOnClickListener(this::onConfirmClick);
        binding.btnGotoTop.setOnClickListener(this::onScrollToTopClick);
        binding.lyBottomContent.setVisibility(selectedStyles.isEmpty() ? View.GONE : View.VISIBLE);
        allStyleAdapter = new GuideAllStyleAdapter(this::onAllStyleClick);
        // With no item animator, the notifyItemChanged calls from setSelectedStyles redraw the
        // badges without change animations.
        binding.allRecyclerView.setItemAnimator(null);
        binding.allRecyclerView.setAdapter(allStyleAdapter);
        binding.allRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive while scrolling down and negative while scrolling up, so
                // scrollOffset goes back down as the user scrolls toward the top.
                scrollOffset += dy;
                scrollDelta += dy;

                // Example: scrolls of 40, 40 and 30 px bring scrollDelta to 110 and trigger a
                // check; on a 1080 px wide screen the button shows only once scrollOffset is over
                // 540.
                if (Math.abs(scrollDelta) >= scrollThreshold) {
                    scrollDelta = 0;
                    binding.btnGotoTop.setVisibility(scrollOffset <= DeviceUtils.getScreenWidth(GuideListStudioActivity.this) / 2 ? View.GONE : View.VISIBLE);
                }
            }
        });

        selStyleAdapter = new GuideSelStyleAdapter(this::onSelectedStyleClick);
        binding.selectedRecyclerView.setAdapter(selStyleAdapter);

        ArrayList<PhotoStyle> styles = new ArrayList<>();
        // Collects styles from every business whose tab list holds the tag, in the order the cache
        // returns the businesses.
        ArrayList<PhotoStyleBusiness> businesses = PhotoStyleCache.getInstance().getBusinesses(null);
        for (PhotoStyleBusiness business : businesses) {
            if (business.getTabCategoryList() != null && business.getTabCategoryList().contains(StringFogHelper.decode("", ""))) {
                ArrayList<PhotoStyle> sList = PhotoStyleCache.getInstance().getPhotoStyles(business.getBusinessType(), null);
                styles.addAll(sList);
            }
        }
        // Fallback when no business matched: the styles cached under the guide business type key.
        if (styles.isEmpty()) {
            ArrayList<PhotoStyle> sList = PhotoStyleCache.getInstance().getPhotoStyles(StringFogHelper.decode("", "") + 301, null);
            styles.addAll(sList);
        }
        allStyleAdapter.setItems(styles);
    }

    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // The top inset pads the whole root, while the bottom inset pads only the bottom bar,
        // which keeps the buttons clear of the system navigation area.
        binding.rootContainer.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        binding.lyBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    private void onStyleInfoChanged(Boolean loading) {
        // After loading ends, matches each fresh style to the grid item with the same styleId and
        // copies only its title text and language. The grid keeps its own item objects, and every
        // other field is left unchanged.
        if (!loading) {
            ArrayList<PhotoStyleBusiness> businesses = PhotoStyleCache.getInstance().getBusinesses(null);
            for (PhotoStyleBusiness business : businesses) {
                if (business.getTabCategoryList() != null && business.getTabCategoryList().contains(StringFogHelper.decode("", ""))) {
                    ArrayList<PhotoStyle> styles = PhotoStyleCache.getInstance().getPhotoStyles(business.getBusinessType(), null);
                    for (PhotoStyle style : styles) {
                        for (int i = 0; i < allStyleAdapter.getItemCount(); i++) {
                            PhotoStyle item = allStyleAdapter.getItem(i);
                            if (Objects.equals(item.getStyleId(), style.getStyleId())) {
                                item.setTitleText(style.getTitleText());
                                item.setLanguage(style.getLanguage());
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The adapter is refreshed even while loading is still true.
        allStyleAdapter.notifyDataSetChanged();
    }

    /**
     * Skip caches an empty list under the guide key, so the upload carousel gets no styles. It
     * also sets skipGenerate, so onNewIntent will not start generation.
     */
    private void onUploadClick(View view) {
        // skip generate
        skipGenerate = true;
        PhotoStyleCache.getInstance().putStyles(StringFogHelper.decode("", "") + 301, new ArrayList<>());
        GuideListUploadActivity.start(this);
        PhotoStyleLoader.getInstance().loadStyles(false);
    }

    private void onConfirmClick(View view) {
        skipGenerate = false;
        // A copy is stored so later edits to selectedStyles do not change the cached list.
        PhotoStyleCache.getInstance().putStyles(StringFogHelper.decode("", "") + 301, new ArrayList<>(selectedStyles));

        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
        GuideListUploadActivity.start(this);
        PhotoStyleLoader.getInstance().loadStyles(false);
    }

    private void onScrollToTopClick(View view) {
        binding.allRecyclerView.scrollToPosition(0);
        scrollOffset = 0;
        scrollDelta = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
    }

    private void onAllStyleClick(PhotoStyle photoStyle) {
        // remove returns true when the style was already selected, so a second tap on a grid item
        // deselects it; matching relies on PhotoStyle equality.
        if (selectedStyles.remove(photoStyle)) {
            // Remove from selection
            refreshSelectionState();
        } else {
            // Add to selectedStyles
            if (selectedStyles.size() < MAX_SELECTION_COUNT) {
                selectedStyles.add(photoStyle);
                refreshSelectionState();
            } else {
                Toast.makeText(this, getString(R.string.more_than_sth_pic, String.valueOf(MAX_SELECTION_COUNT)), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onSelectedStyleClick(PhotoStyle photoStyle) {
        // Taps in the bottom strip can only deselect.
        if (selectedStyles.remove(photoStyle)) {
            // Remove from selection
            refreshSelectionState();
        }
    }

    /**
     * Must follow every change to selectedStyles, because the grid adapter keeps its own copy of
     * the selection and the strip is only updated here.
     */
    private void refreshSelectionState() {
        allStyleAdapter.setSelectedStyles(selectedStyles);
        selStyleAdapter.setItems(selectedStyles);
        binding.tvSelectedNum.setText(getString(R.string.sth_selected, String.valueOf(selectedStyles.size())));
        binding.btnNext.setEnabled(selectedStyles.size() >= MIN_SELECTION_COUNT);
        binding.lyBottomContent.setVisibility(selectedStyles.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Grid adapter that keeps its own copy of the selection, so each row can show either a
     * numbered badge or an empty one.
     */
    public static class GuideAllStyleAdapter extends DataBoundListAdapter<PhotoStyle, ItemGuideAllStyleBinding> {

        private final ArrayList<PhotoStyle> selectedItems;
        private final OnItemClickListener clickListener;

        public GuideAllStyleAdapter(OnItemClickListener listener) {
            this.selectedItems = new ArrayList<>();
            this.clickListener = listener;
        }

        @Override
        protected boolean areItemsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
            // Returning false for both checks makes every item count as changed whenever a new
            // list is submitted.
            return false;
        }

        @Override
        protected boolean areContentsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
            return false;
        }

        @Override
        @NonNull
        protected ItemGuideAllStyleBinding createBinding(ViewGroup parent) {
            ItemGuideAllStyleBinding binding = ItemGuideAllStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The click reads the style bound to the row at that moment, so a recycled view
            // reports its current item.
            binding.getRoot().setOnClickListener(v -> dispatchItemClick(binding, v));
            return binding;
        }

        @Override
        protected void bind(ItemGuideAllStyleBinding binding, PhotoStyle photoStyle) {
            if (photoStyle == null) {
                return;
            }
            binding.setPhotoStyle(photoStyle);
            ((RequestBuilder) Glide.with(binding.getRoot().getContext())
                    .load(photoStyle.getPreviewPic())
                    .placeholder(R.color.color_black_900))
                    .into(binding.ivImg);

            String name = photoStyle.getTitleText();
            binding.tvName.setText(name);
            // The name shows only when the style's language matches the configured language and
            // the title is not empty; onStyleInfoChanged can later update both fields.
            binding.tvName.setVisibility(Objects.equals(photoStyle.getLanguage(), RemoteConfigRepository.getInstance().getLanguage()) && !TextUtils.isEmpty(name) ? View.VISIBLE : View.GONE);

            if (selectedItems.contains(photoStyle)) {
                // Make it selected
                binding.tvSel.setText(String.valueOf(selectedItems.indexOf(photoStyle) + 1));
                binding.tvSel.setBackgroundResource(R.drawable.ic_guide_style_sel);
            } else {
                // Clear the selection
                binding.tvSel.setText("");
                binding.tvSel.setBackgroundResource(R.drawable.ic_guide_style_unsel);
            }
        }

        private void dispatchItemClick(ItemGuideAllStyleBinding binding, View view) {
            if (clickListener != null) {
                clickListener.onItemClick(binding.getPhotoStyle());
            }
        }

        public void setSelectedStyles(ArrayList<PhotoStyle> selItems) {
            // The union of the old and new selection covers rows that were added, removed or
            // renumbered. Example: old [A,B,C] and new [A,C] give {A,B,C}, so B loses its badge
            // and C changes from 3 to 2.
            HashSet<PhotoStyle> diff = new HashSet<>();
            diff.addAll(selectedItems);
            diff.addAll(selItems);

            selectedItems.clear();
            selectedItems.addAll(selItems);
            for (PhotoStyle style : diff) {
                notifyItemChanged(getItemPosition(style));
            }
        }
    }

    /**
     * Bottom strip of selected styles; only the delete button on a row reports a click.
     */
    public static class GuideSelStyleAdapter extends DataBoundListAdapter<PhotoStyle, ItemGuideSelStyleBinding> {

        private final OnItemClickListener clickListener;

        public GuideSelStyleAdapter(OnItemClickListener listener) {
            this.clickListener = listener;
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
        @NonNull
        protected ItemGuideSelStyleBinding createBinding(ViewGroup parent) {
            ItemGuideSelStyleBinding binding = ItemGuideSelStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.btnDelete.setOnClickListener(v -> dispatchItemClick(binding, v));
            return binding;
        }

        @Override
        protected void bind(ItemGuideSelStyleBinding binding, PhotoStyle photoStyle) {
            if (photoStyle == null) {
                return;
            }
            binding.setPhotoStyle(photoStyle);
            ((RequestBuilder) Glide.with(binding.getRoot().getContext())
                    .load(photoStyle.getPreviewPic())
                    .placeholder(R.color.color_black_800))
                    .into(binding.ivImg);
        }

        private void dispatchItemClick(ItemGuideSelStyleBinding binding, View view) {
            if (clickListener != null) {
                clickListener.onItemClick(binding.getPhotoStyle());
            }
        }
    }

    /**
     * Callback both adapters use to pass the tapped style back to the activity.
     */
    public interface OnItemClickListener {
        void onItemClick(PhotoStyle photoStyle);
    }
}
