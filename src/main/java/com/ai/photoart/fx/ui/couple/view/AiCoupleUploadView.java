/*
 * Custom upload panel for the couple feature with a style list, two photo slots and a generate
 * button. It keeps the chosen style and both image paths in its own fields. Slot and button taps
 * are forwarded to an UploadListener, which picks the images and feeds the paths back through
 * setMaleImage and setFemaleImage. Every change to the style or to a path re-evaluates whether
 * generate is enabled. Tapping a list row first updates the view's style and then tells the
 * listener, so the host and the view end up holding the same style.
 */
package com.ai.photoart.fx.ui.couple.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.databinding.ItemAiCoupleStyleBinding;
import com.ai.photoart.fx.databinding.ViewAiCoupleUploadBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.settings.SettingsState;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.StringFogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;

public class AiCoupleUploadView extends FrameLayout {

    /**
     * Host side of the panel: it performs picking and generation and keeps its own copy of the
     * style.
     */
    public interface UploadListener {
        void pickMaleImage();
        void generate(String maleImage, String femaleImage);

        void setStyle(PhotoStyle photoStyle);

        void pickFemaleImage();
    }

    private ViewAiCoupleUploadBinding binding;
    private StyleAdapter styleAdapter;
    private PhotoStyle style;
    private UploadListener callback;
    private String maleImagePath;
    private String femaleImagePath;

    private final String key = StringFogHelper.decode("", "");

    public AiCoupleUploadView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AiCoupleUploadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AiCoupleUploadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with attachToRoot set to true, so the layout becomes a child of this FrameLayout;
     * all three constructors share this path.
     */
    private void init(Context context) {
        binding = ViewAiCoupleUploadBinding.inflate(LayoutInflater.from(context), this, true);
        setupViews();
    }

    /**
     * The styles of the AI couple business (category 17) of the style config.
     */
    private static ArrayList<PhotoStyle> getCoupleStyles() {
        for (PhotoStyleBusiness business : PhotoStyleCache.getInstance().getBusinesses(null)) {
            if (business.getCategoryId() == 17) {
                return PhotoStyleCache.getInstance().getPhotoStyles(business.getBusinessType(), null);
            }
        }
        return new ArrayList<>();
    }

    /**
     * The list is filled once, from the style cache, when the view is built; the button starts
     * disabled because no style or image is set yet.
     */
    private void setupViews() {
        styleAdapter = new StyleAdapter();
        styleAdapter.setItems(getCoupleStyles());
        binding.rvStyles.setAdapter(styleAdapter);

        binding.layoutMale.setOnClickListener(this::onMaleClick);
        binding.layoutFemale.setOnClickListener(this::onFemaleClick);

        binding.btnGenerate.setOnClickListener(this::onGenerateClick);

        refreshGenerateState();
    }

    /**
     * Taps that arrive before setCallback do nothing.
     */
    private void onMaleClick(View view) {
        if (callback != null) {
            callback.pickMaleImage();
        }
    }

    private void onFemaleClick(View view) {
        if (callback != null) {
            callback.pickFemaleImage();
        }
    }

    private void onGenerateClick(View view) {
        if (callback != null) {
            callback.generate(maleImagePath, femaleImagePath);
        }
    }

    /**
     * The button is enabled only with a style and two non-empty paths; for example, after
     * setMaleImage alone femaleImagePath is still null, so it stays off. The limit condition is
     * rebuilt from the current style on every call.
     */
    private void refreshGenerateState() {
        boolean enable = style != null && !TextUtils.isEmpty(maleImagePath) && !TextUtils.isEmpty(femaleImagePath);
        binding.btnGenerate.setEnabled(enable);
        binding.btnGenerate.setLimitCondition(LimitCondition.obtain(style));
    }

    public String getFemaleImagePath() {
        return femaleImagePath;
    }

    public String getMaleImagePath() {
        return maleImagePath;
    }

    /**
     * The path is stored before the load starts, so getFemaleImagePath and generate see it at
     * once; the check mark shows the slot is filled.
     */
    public void setFemaleImage(String imagePath) {
        femaleImagePath = imagePath;
        Glide.with(this)
                .load(imagePath)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800)
                .into(binding.ivFemale);
        binding.ivFemaleCheck.setVisibility(VISIBLE);

        refreshGenerateState();
    }

    /**
     * Mirrors setFemaleImage for the male slot: the path is stored first, then the preview loads
     * and the check mark appears.
     */
    public void setMaleImage(String imagePath) {
        maleImagePath = imagePath;
        Glide.with(this)
                .load(imagePath)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800)
                .into(binding.ivMale);
        binding.ivMaleCheck.setVisibility(VISIBLE);

        refreshGenerateState();
    }

    /**
     * Rebinds every row so the selection mark moves to the new style. photoStyle must not be null,
     * because its business type is written to settings.
     */
    public void setStyle(PhotoStyle photoStyle) {
        this.style = photoStyle;
        styleAdapter.notifyDataSetChanged();
        refreshGenerateState();

        SettingsManager.setBusinessFlag(getContext(), photoStyle.getBusinessType());
    }

    public void setVipType(@SettingsState int vipType) {
        binding.btnGenerate.setVipType(vipType);
    }

    public void setCallback(UploadListener callback) {
        this.callback = callback;
    }

    /**
     * Each row's selection mark is drawn by comparing its item with the outer view's style field.
     */
    public class StyleAdapter extends DataBoundListAdapter<PhotoStyle, ItemAiCoupleStyleBinding> {

        @Override
        protected boolean areItemsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
            return false;
        }

        @Override
        protected boolean areContentsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
            return false;
        }

        @Override
        protected void bind(ItemAiCoupleStyleBinding binding, PhotoStyle item) {
            binding.setPhotoStyle(item);
            Glide.with(binding.getRoot().getContext())
                    .load(item.getPreviewListPic())
                    .into(binding.ivImage);
            binding.ivSelected.setVisibility(item.equals(AiCoupleUploadView.this.style) ? VISIBLE : GONE);
        }

        @NonNull
        @Override
        protected ItemAiCoupleStyleBinding createBinding(ViewGroup parent) {
            ItemAiCoupleStyleBinding binding = ItemAiCoupleStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
            return binding;
        }

        /**
         * Updates this view first and then the listener; the activity's setStyle only stores the
         * style, so no generation starts from a row tap.
         */
        private void onItemClick(ItemAiCoupleStyleBinding binding, View v) {
            AiCoupleUploadView.this.setStyle(binding.getPhotoStyle());
            if (AiCoupleUploadView.this.callback != null) {
                AiCoupleUploadView.this.callback.setStyle(binding.getPhotoStyle());
            }
        }
    }

}
