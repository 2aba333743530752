/*
 * Supplies the pages of a classic ViewPager, one per PhotoStyle in the list given to the
 * constructor, and also acts as the page icon source for a ViewPagerIndicator. instantiateItem
 * inflates a page straight into the container, sizes the preview image to the style's aspect
 * ratio, starts a Glide load and picks the pro badge or new/hot flag. The inflated root view is
 * itself the page key, so isViewFromObject compares by identity and destroyItem removes that same
 * view.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemAllStyleBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.ViewPagerIndicator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.Locale;

public class GalleryPagerAdapter extends PagerAdapter implements ViewPagerIndicator.PageIconProvider {

    /**
     * Held by reference as passed in and may be null, in which case getCount reports zero pages.
     */
    private final ArrayList<PhotoStyle> styles;

    public GalleryPagerAdapter(ArrayList<PhotoStyle> photoStyleList) {
        this.styles = photoStyleList;
    }

    @Override
    public int getIconResId(int index) {
        return 0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return styles == null ? 0 : styles.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();

        // Passing true attaches the page to the container here, which PagerAdapter requires of
        // instantiateItem; destroyItem later removes this root.
        ItemAllStyleBinding binding = ItemAllStyleBinding.inflate(LayoutInflater.from(context), container, true);
        PhotoStyle photoStyle = styles.get(position);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.styleImage.getLayoutParams();
        // The ratio string comes from formatting the style's preview ratio with a decoded pattern.
        // Locale.US fixes the decimal separator so the string does not change with the device
        // language.
        lp.dimensionRatio = String.format(
                Locale.US,
                StringFogHelper.decode("", ""),
                photoStyle.getPreviewPicRatio()
        );
        binding.styleImage.setLayoutParams(lp);

        // Skipping the memory cache means each newly created page loads its preview again through
        // Glide, showing the black placeholder meanwhile.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(photoStyle.getPreviewPic())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900);
        requestBuilder.into(binding.styleImage);

        binding.lottieView.setVisibility(View.GONE);
        binding.nameText.setVisibility(View.GONE);
        // Precedence is pro badge for pro styles when the user is not VIP, otherwise the new flag,
        // then the hot flag; a style that is both new and hot shows only the new flag.
        if (photoStyle.isPro() && !SettingsManager.isVip(context)) {
            binding.proBadge.setVisibility(View.VISIBLE);
            binding.flagIcon.setVisibility(View.GONE);
        } else {
            if (photoStyle.isNew()) {
                binding.proBadge.setVisibility(View.GONE);
                binding.flagIcon.setImageResource(R.drawable.ic_flag_new_w);
                binding.flagIcon.setVisibility(View.VISIBLE);
            } else if (photoStyle.isHot()) {
                binding.proBadge.setVisibility(View.GONE);
                binding.flagIcon.setImageResource(R.drawable.ic_flag_hot_w);
                binding.flagIcon.setVisibility(View.VISIBLE);
            } else {
                binding.proBadge.setVisibility(View.GONE);
                binding.flagIcon.setVisibility(View.GONE);
            }
        }
        // This root is the object that isViewFromObject and destroyItem later receive.
        return binding.getRoot();
    }
}
