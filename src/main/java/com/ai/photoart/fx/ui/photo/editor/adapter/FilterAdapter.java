/*
 * Feeds an expandable list whose groups are filter packs and whose children are each pack's
 * filters; setGroups supplies the data. Group rows show a cover, a name on a colored strip, a
 * download overlay and a VIP or hot badge unless the group is unlocked. Child rows show a
 * thumbnail and a name, and the selected filter gets a frame and a numeric level. The adapter
 * keeps the level view of the selected child, so setSelectedLevel can change the number without a
 * rebind. setSelectedFilter with null drops that view.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.databinding.ItemFilterBinding;
import com.ai.photoart.fx.databinding.ItemFilterFolderBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.ExpandableDataBoundListAdapter;
import com.ai.photoart.fx.widget.CustomTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.model.ResType;

import java.util.List;

public class FilterAdapter extends ExpandableDataBoundListAdapter<FilterGroupInfo, FilterInfo, ItemFilterFolderBinding, ItemFilterBinding> {

    /**
     * The color resource shown as the placeholder in every Glide load here.
     */
    private int placeholderColor = R.color.color_black_800;

    /**
     * One CenterCrop shared by all loads and wrapped for animated WebP, so those thumbnails are
     * cropped the same way as still images.
     */
    private final Transformation<Bitmap> bitmapTransformation = new CenterCrop();

    private List<FilterGroupInfo> groups;

    /**
     * Compared with equals when a child binds.
     */
    private FilterInfo selectedFilter = null;

    /**
     * The level as a percentage. -1 means not yet known: the next bind of the selected child fills
     * it from that filter's own level.
     */
    private int selectedLevel = -1;

    /**
     * The level view from the last bind of the selected child, kept so setSelectedLevel can write
     * to it directly.
     */
    private CustomTextView levelText;

    public int getSelectedLevel() {
        return selectedLevel;
    }

    @Override
    public int getGroupCount() {
        // With no groups set, the list is empty.
        return null == groups ? 0 : groups.size();
    }

    @Override
    public FilterGroupInfo getGroup(int groupPosition) {
        // Expects setGroups to have been called and the position to be in range; otherwise this
        // throws.
        return groups.get(groupPosition);
    }

    @Override
    protected List<FilterInfo> getChildren(FilterGroupInfo group) {
        return group.items;
    }

    public FilterInfo getSelectedFilter() {
        return selectedFilter;
    }

    /**
     * A group is locked only when it is VIP-only and SettingsManager reports the user as not VIP.
     */
    public boolean isVipLocked(Context context , FilterGroupInfo item) {
        return item.isVip && !SettingsManager.isVip(context);
    }

    @Override
    public void bindChild(ItemFilterBinding binding, FilterGroupInfo groupBean, FilterInfo item) {
        if (null == item) {
            return;
        }

        binding.setFilterInfo(item);

        Glide.with(binding.getRoot().getContext())
                .load(item.getIconImage())
                .placeholder(placeholderColor)
                .optionalTransform(
                        WebpDrawable.class,
                        new WebpDrawableTransformation(
                                bitmapTransformation
                        )
                )
                .into(binding.ivImg);

        // The child's position in its group. Position 0 gets a fixed title and never shows a
        // level.
        int ivImgIndex = groupBean.items.indexOf(item);
        if (ivImgIndex == 0) {
            binding.tvTitle.setText(StringFogHelper.decode("", ""));
        } else {
            binding.tvTitle.setText(item.getName());
        }

        binding.tvTitle.setBackgroundResource(R.color.color_black_80p);

        boolean isItemSelected = null != selectedFilter && selectedFilter.equals(item);
        binding.flSelect.setVisibility(isItemSelected ? View.VISIBLE : View.INVISIBLE);
        if (isItemSelected) {
            // sync level to selected pos
            if (selectedLevel < 0) {
                // Turns the fraction into a percentage by truncating: 0.75 gives 75, and 0.999
                // gives 99.
                selectedLevel = (int)(item.getFilterLevel() * 100);
            }
            binding.tvFilterLevel.setText("" + selectedLevel);
            binding.tvFilterLevel.setVisibility(ivImgIndex == 0 ? View.INVISIBLE : View.VISIBLE);
            // This view is replaced by the next bind of the selected filter and cleared only by
            // setSelectedFilter(null).
            levelText = binding.tvFilterLevel;
        }
    }

    @Override
    public void bindGroup(ItemFilterFolderBinding binding, FilterGroupInfo item, boolean isExpand) {
        if (null == item) {
            return;
        }

        binding.setFilterGroup(item);

        final Context context = binding.getRoot().getContext();
        // A group with this id keeps only its data binding; its cover, title and badges are not
        // set.
        if (item.groupId == -200) {
            return;
        }

        // The unlock state is read from FilterManager on every bind and decides which badges show
        // below.
        boolean groupUnlock = FilterManager.getInstance().isGroupUnlocked(item.groupId);

        // && binds tighter than ||, so an ONLINE group loads its icon string even when that string
        // is empty. Any other group loads remotely only when the icon starts with the prefix, and
        // otherwise loads its bitmap.
        if (!TextUtils.isEmpty(item.icon) && item.icon.startsWith(StringFogHelper.decode("", ""))
                || item.getResType() == ResType.ONLINE) {//使用远程参数
            Glide.with(context)
                    .load(item.icon)
                    .placeholder(placeholderColor)
                    .optionalTransform(
                            WebpDrawable.class,
                            new WebpDrawableTransformation(
                                    bitmapTransformation
                            )
                    )
                    .into(binding.image);
        } else {
            Glide.with(context)
                    .load(item.getIconBitmap())
                    .placeholder(placeholderColor)
                    .optionalTransform(
                            WebpDrawable.class,
                            new WebpDrawableTransformation(
                                    bitmapTransformation
                            )
                    )
                    .into(binding.image);
        }

            if (item.isDownloading) {
                binding.cardLoading.setVisibility(View.VISIBLE);
            } else {
                binding.cardLoading.setVisibility(View.INVISIBLE);
            }

            binding.title.setText(item.groupName);
            // An empty hexColor falls back to black. A non-empty value goes to Color.parseColor,
            // which throws on a string it cannot parse.
            if (TextUtils.isEmpty(item.hexColor)) {
                binding.title.setBackgroundResource(R.color.black);
            } else {
                binding.title.setBackgroundColor(Color.parseColor(item.hexColor));
            }
            // Badge order: an unlocked group shows neither badge; otherwise a VIP lock shows the
            // pro badge, then a hot group shows the hot flag, and otherwise neither shows.
            if (groupUnlock) {//解锁则不需要显示角标了
                binding.proImage.setVisibility(View.GONE);
                binding.flagImage.setVisibility(View.GONE);
            } else {
                if (isVipLocked(context , item)) {//使用vip专属
                    binding.proImage.setVisibility(View.VISIBLE);
                    binding.flagImage.setVisibility(View.GONE);
                } else if (item.isHot) {//使用hot热门
                    binding.proImage.setVisibility(View.GONE);
                    binding.flagImage.setImageResource(R.drawable.ic_flag_hot_w);
                    binding.flagImage.setVisibility(View.VISIBLE);
                } else {
                    binding.proImage.setVisibility(View.GONE);
                    binding.flagImage.setVisibility(View.GONE);
                }
            }
    }

    @Override
    public ItemFilterBinding createChildBinding(ViewGroup parent, int childViewType) {
        // Child rows set no click listener here, unlike the flat adapters.
        return ItemFilterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public ItemFilterFolderBinding createGroupBinding(ViewGroup parent, int groupViewType) {
        return ItemFilterFolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    public void setGroups(List<FilterGroupInfo> groups) {
        // Every group and child is rebound against the new list.
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setSelectedLevel(int level) {
        // Stores the level for later binds and updates the held view at once; the number is shown
        // as given, with no range check.
        this.selectedLevel = level;
        if (null != levelText) {
            levelText.setText("" + level);
        }
    }

    public void setSelectedFilter(FilterInfo selectFilter) {
        this.selectedFilter = selectFilter;
        // Every row is rebound so the frame moves. The held level view is cleared only for null,
        // after which setSelectedLevel just stores the number.
        notifyDataSetChanged();
        if (null == selectFilter) {
            levelText = null;
        }
    }
}
