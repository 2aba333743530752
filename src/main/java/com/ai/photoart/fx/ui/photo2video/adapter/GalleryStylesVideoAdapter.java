/*
 * Pager adapter for the style gallery. Each page inflates a video item bound to one style, sizes
 * the video view to the style's preview ratio, and sets a cover image and a badge. It records the
 * page's binding in a list. playVideoAt walks that list to play the preview at one position and
 * release every other player, and destroyItem removes a page's binding so the list tracks only
 * live pages.
 */
package com.ai.photoart.fx.ui.photo2video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemGalleryStyleVideoBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GalleryStylesVideoAdapter extends PagerAdapter implements ViewPagerIndicator.PageIconProvider{

    /**
     * Stored without copying, so positions line up with the activity's list, which onPageSelected
     * indexes.
     */
    private final List<PhotoStyle> styles;

    /**
     * Bindings of the currently instantiated pages, in the order they were created.
     */
    private final ArrayList<ItemGalleryStyleVideoBinding> bindings = new ArrayList<>();

    public GalleryStylesVideoAdapter(List<PhotoStyle> styles) {
        this.styles = styles;
    }

    public void playVideoAt(int position) {
        for (ItemGalleryStyleVideoBinding binding : bindings) {
            PhotoStyle photoStyle = binding.getPhotoStyle();
            // The position is found again from the bound style, because the list is kept in
            // creation order, not page order.
            int pos = styles.indexOf(photoStyle);

            // a style with no preview video shows its cover and is not played
            if (pos == position && photoStyle.getPreviewVideo() != null) {
                // Plays through the app's proxy cache URL instead of the raw preview address.
                binding.videoView.setVideoUri(App.getProxyCacheServer().getProxyUrl(photoStyle.getPreviewVideo()));
                binding.videoView.play();
            } else {
                // Every other page releases its player, so at most one preview plays at a time.
                binding.videoView.releasePlayer();
            }
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            container.removeView((View) object);

            ItemGalleryStyleVideoBinding targetBinding = null;

            for (ItemGalleryStyleVideoBinding binding : bindings) {
                // Matches by identity against the style at this position and removes only the
                // first match.
                if (binding.getPhotoStyle() == styles.get(position)) {
                    targetBinding = binding;
                    break;
                }
            }

            if (targetBinding != null) {
                bindings.remove(targetBinding);
            }

        }
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return styles == null ? 0 : styles.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        // Attached to the container during inflation, so the returned root is already in place and
        // is the object isViewFromObject compares against.
        ItemGalleryStyleVideoBinding binding = ItemGalleryStyleVideoBinding.inflate(LayoutInflater.from(context),
                container, true);
        PhotoStyle photoStyle = styles.get(position);
        binding.setPhotoStyle(photoStyle);

        bindings.add(binding);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.videoView.getLayoutParams();
        // The US locale keeps the number formatting independent of the device locale.
        layoutParams.dimensionRatio = String.format(Locale.US, StringFogHelper.decode("", ""), photoStyle.getPreviewPicRatio());
        binding.videoView.setLayoutParams(layoutParams);

        // A style with a preview video uses its video cover; otherwise the still preview picture
        // is the cover.
        if (photoStyle.getPreviewVideo() != null) {
            binding.videoView.setCoverImage(photoStyle.getPreviewVideoCover());
        } else {
            binding.videoView.setCoverImage(photoStyle.getPreviewPic());
        }

        // Update flags
        int vipType = SettingsManager.getVipType(context);
        // Badge priority: a pro badge for non-VIP users on pro styles, a credit badge for VIP
        // users on styles with a cost, otherwise new before hot. For example, a VIP user on a free
        // style marked both new and hot sees only the new flag.
        if (vipType == 0 && photoStyle.isPro()) {
            binding.creditImage.setVisibility(View.GONE);
            binding.proImage.setVisibility(View.VISIBLE);
            binding.flagImage.setVisibility(View.GONE);
        } else if (vipType != 0 && photoStyle.getCreditNum() > 0) {
            binding.creditImage.setVisibility(View.VISIBLE);
            binding.proImage.setVisibility(View.GONE);
            binding.flagImage.setVisibility(View.GONE);
        } else {
            if (photoStyle.isNew()) {
                binding.creditImage.setVisibility(View.GONE);
                binding.proImage.setVisibility(View.GONE);
                binding.flagImage.setImageResource(R.drawable.ic_flag_new_w);
                binding.flagImage.setVisibility(View.VISIBLE);
            } else if (photoStyle.isHot()) {
                binding.creditImage.setVisibility(View.GONE);
                binding.proImage.setVisibility(View.GONE);
                binding.flagImage.setImageResource(R.drawable.ic_flag_hot_w);
                binding.flagImage.setVisibility(View.VISIBLE);
            } else {
                binding.creditImage.setVisibility(View.GONE);
                binding.proImage.setVisibility(View.GONE);
                binding.flagImage.setVisibility(View.GONE);
            }
        }


        return binding.getRoot();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are identified by their root view, the object instantiateItem returns.
        return view == object;
    }

    @Override
    public int getIconResId(int index) {
        return 0;
    }


}
