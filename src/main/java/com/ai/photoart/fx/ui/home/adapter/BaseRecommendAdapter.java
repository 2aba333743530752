/*
 * Drives a RecyclerView whose rows mix configs of type T, which subclasses create and bind, with
 * PhotoStyleRecommend cards that this class creates and binds itself, framed by an optional head
 * row and foot row. setConfigs and setStyleRecommends each copy their input and call
 * rebuildDisplayItems, which merges both into displayItems; every position lookup goes through
 * toDataPosition to skip the head row. View types split the rows: positive values belong to
 * configs, recommend types are zero or negative, and head and foot use their own negative codes.
 * Card sizes come from screen metrics read once in the constructor, and clicks on the head, the
 * foot, recommend cards and the nested tool list all go to one OnRecommendClickListener.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.BaseConfig;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.beans.PhotoToolRecommend;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ItemRecommendBannerBottomInfoBinding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerLeftInfoBinding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerLeftInfoSmallBinding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerSimpleBinding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerSmallRectangleBinding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerSmallSquareBinding;
import com.ai.photoart.fx.databinding.ItemRecommendDividerCategoryTitleBinding;
import com.ai.photoart.fx.databinding.ItemRecommendFixedPhotoEditorAlbumBinding;
import com.ai.photoart.fx.databinding.ItemRecommendFixedPhotoEditorCameraBinding;
import com.ai.photoart.fx.databinding.ItemRecommendPhotoToolListBinding;
import com.ai.photoart.fx.databinding.ItemRecommendToolBinding;
import com.ai.photoart.fx.databinding.ItemRecommendVideoBottomInfoBinding;
import com.ai.photoart.fx.databinding.ItemRecommendVideoLeftInfoBinding;
import com.ai.photoart.fx.databinding.ItemRecommendVideoSimpleBinding;
import com.ai.photoart.fx.databinding.ItemRecommendVideoSmallSquareBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Subclasses supply the four abstract config hooks; recommend cards, head, foot, positions and
 * spans are handled here.
 */
public abstract class BaseRecommendAdapter<T extends BaseConfig> extends
        RecyclerView.Adapter<DataBoundViewHolder<ViewDataBinding>> {

    /**
     * Further recommend view types, negative like -1 to -9, so isConfigViewType, which accepts
     * only values above zero, never treats them as config rows.
     */
    public static final int VIEW_TYPE_FIXED_ALBUM = -10;
    public static final int VIEW_TYPE_FIXED_CAMERA = -11;
    public static final int VIEW_TYPE_BANNER_LEFT_INFO_SMALL = -12;
    public static final int VIEW_TYPE_BANNER_SMALL_RECTANGLE = -13;
    public static final int VIEW_TYPE_PHOTO_TOOL_LIST = -14;
    /**
     * Style-type string that getStyleViewType maps to VIEW_TYPE_PHOTO_TOOL_LIST, built from the
     * same decoded prefix as the other style types followed by -14.
     */
    public static final String STYLE_TYPE_PHOTO_TOOL_LIST = StringFogHelper.decode("", "") + VIEW_TYPE_PHOTO_TOOL_LIST;

    // 默认项，不处理
    public static final int VIEW_TYPE_DEFAULT = 0;
    // 分割标题
    public static final int VIEW_TYPE_DIVIDER_CATEGORY_TITLE = -1;
    // 结构化的数据
    public static final int VIEW_TYPE_BANNER_BOTTOM_INFO = -2;
    public static final int VIEW_TYPE_BANNER_LEFT_INFO = -3;
    public static final int VIEW_TYPE_BANNER_SMALL_SQUARE = -4;
    public static final int VIEW_TYPE_BANNER_SIMPLE = -5;
    // 视频
    public static final int VIEW_TYPE_VIDEO_BOTTOM_INFO = -6;
    public static final int VIEW_TYPE_VIDEO_LEFT_INFO = -7;
    public static final int VIEW_TYPE_VIDEO_SMALL_SQUARE = -8;
    public static final int VIEW_TYPE_VIDEO_SIMPLE = -9;
    // 头尾
    public static final int VIEW_TYPE_HEAD = -101;
    public static final int VIEW_TYPE_FOOT = -102;

    /**
     * Card width is the screen width minus 16dp, read once at construction, so a later change in
     * screen size is not picked up.
     */
    private final int itemWidth;
    /**
     * Margin on each side, so the height formulas subtract it twice.
     */
    private final int itemMargin;
    /**
     * Height cap used when applyAspectHeight limits height: the visible area (screen minus title
     * and tab bars) divided by 3.2, minus both margins. With 1664px visible and 24px margins: 1664
     * / 3.2 = 520, minus 48 gives 472.
     */
    private final int itemMaxHeight;
    private final OnRecommendClickListener itemClickListener;

    /**
     * Last lists passed to the setters; displayItems is the merged list that data positions index
     * into, without the head and foot rows.
     */
    private ArrayList<T> configs;
    private ArrayList<PhotoStyleRecommend> styleRecommends;
    private ArrayList<BaseConfig> displayItems;
    /**
     * Holders supplied by the caller rather than inflated here; onCreateViewHolder hands back
     * these same instances, and each one present adds a row to getItemCount.
     */
    private DataBoundViewHolder<ViewDataBinding> headViewHolder;
    private DataBoundViewHolder<ViewDataBinding> footViewHolder;

    public BaseRecommendAdapter(OnRecommendClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
        // Metrics come from the application context rather than a parent view, so they are fixed
        // for the adapter's lifetime.
        Context ctx = App.context();

        // 计算可见区高度
        int topBarHeight = ctx.getResources().getDimensionPixelSize(R.dimen.home_title_height);
        int bottomBarHeight = ctx.getResources().getDimensionPixelSize(R.dimen.home_tab_height);
        int availableH = DeviceUtils.getScreenHeight(ctx) - topBarHeight - bottomBarHeight;
        itemWidth = DeviceUtils.getScreenWidth(ctx) - DeviceUtils.dpToPx(ctx, 16.0F);
        itemMargin = DeviceUtils.dpToPx(ctx, 8.0F);
        // 最多显示 3.2 个 item
        itemMaxHeight = (int) (availableH / 3.2F - itemMargin * 2);
    }

    /**
     * Configs go first in their own order; recommends are then sorted by dynamic position and
     * placed one at a time, so each insert index counts everything already placed, earlier
     * recommends included. Example: three configs and categorized recommends at positions 1 and 5
     * give [c0, r1, c1, c2] after the first; the size is then 4, below 5, so the second is
     * dropped.
     */
    public void rebuildDisplayItems() {
        displayItems = new ArrayList<>();
        if (configs != null && !configs.isEmpty()) {
            displayItems.addAll(configs);
        }

        if (styleRecommends != null && !styleRecommends.isEmpty()) {
            // 按照展示位置排序
            styleRecommends.sort(Comparator.comparingInt(PhotoStyleRecommend::getDynamicPosition));
            for (PhotoStyleRecommend item : styleRecommends) {
                // 分类过滤
                if (TextUtils.isEmpty(item.getDynamicTabCategory())) {
                    // A recommend with no tab category is appended at the current end, which also
                    // raises the size that later inserts are checked against.
                    displayItems.add(item);
                } else {
                    // A categorized recommend is placed only when its position is no greater than
                    // the current size; a position equal to the size appends it, a larger one
                    // leaves it out of this rebuild.
                    if (displayItems.size() >= item.getDynamicPosition()) {
                        displayItems.add(item.getDynamicPosition(), item);
                    }
                }
            }
        }
        // Positions and view types can all shift, so the whole data set is invalidated rather than
        // single ranges.
        notifyDataSetChanged();
    }

    /**
     * Head and foot rows get no binding here; config rows (positive view type) go to bindConfig
     * and all others to bindRecommend, which also covers VIEW_TYPE_DEFAULT for a recommend of
     * unknown style type. A null lookup leaves the holder as it was.
     */
    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<ViewDataBinding> holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_HEAD || viewType == VIEW_TYPE_FOOT) {
            // 不需要重复操作
        } else if (isConfigViewType(viewType)) {
            T config = getConfig(position);
            if (config != null) {
                bindConfig(holder, config);
            }
        } else {
            PhotoStyleRecommend item = getStyleRecommend(position);
            if (item != null) {
                bindRecommend(holder, item);
            }
        }
    }

    /**
     * Head and foot return the caller's holder instances with only a click listener attached;
     * config types go to the subclass and the rest are inflated by createRecommendViewHolder.
     * Config holders get no click listener here.
     */
    @NonNull
    @Override
    public DataBoundViewHolder<ViewDataBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DataBoundViewHolder<ViewDataBinding> holder;
        if (viewType == VIEW_TYPE_HEAD) {
            holder = headViewHolder;
            holder.binding.getRoot().setOnClickListener(this::onHeadClick);
        } else if (viewType == VIEW_TYPE_FOOT) {
            holder = footViewHolder;
            holder.binding.getRoot().setOnClickListener(this::onFootClick);
        } else if (isConfigViewType(viewType)) {
            holder = createConfigViewHolder(parent, toAdapterViewType(viewType));
        } else {
            holder = createRecommendViewHolder(parent, viewType);
            // The item is resolved at click time from the holder's current position, so a recycled
            // holder reports the card it now shows.
            holder.binding.getRoot().setOnClickListener(view -> {
                onRecommendClick(holder, view);
            });
        }

        return holder;
    }

    /**
     * Creates the holder for a config row; viewType is the value getConfigViewType returned,
     * passed through toAdapterViewType unchanged.
     */
    @NonNull
    public abstract DataBoundViewHolder<ViewDataBinding> createConfigViewHolder(@NonNull ViewGroup parent,
                                                                                int viewType);

    /**
     * Fills a config holder; called only for rows with a positive view type and a non-null config.
     */
    public abstract void bindConfig(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull T config);

    /**
     * Number of grid spans the config occupies out of spanCount; read by getItemSpanSize.
     */
    public abstract int getConfigSpan(int spanCount, T config);

    /**
     * Must be at least 1: isConfigViewType treats only positive types as configs, so zero or a
     * negative value would send the row down the recommend path.
     */
    @IntRange(from = 1)
    public abstract int getConfigViewType(T config);

    // 注意，当 headerHolder 存在时，需要偏移 1

    public void setFootViewHolder(DataBoundViewHolder<ViewDataBinding> footViewHolder) {
        // A null holder removes the last row, since getItemCount and getItemViewType only count a
        // foot that is set.
        this.footViewHolder = footViewHolder;
        notifyDataSetChanged();
    }

    public void setHeadViewHolder(DataBoundViewHolder<ViewDataBinding> headViewHolder) {
        // Setting or clearing the head shifts every data row by one, which toAdapterPosition and
        // toDataPosition account for.
        this.headViewHolder = headViewHolder;
        notifyDataSetChanged();
    }

    /**
     * The copy means later changes to the caller's list are not seen until the next call; the
     * rebuild uses the current recommends.
     */
    public void setConfigs(List<T> list) {
        this.configs = new ArrayList<>(list);
        rebuildDisplayItems();
    }

    /**
     * Copies the list, removes divider titles that are last or directly followed by another
     * divider title, then rebuilds.
     */
    public void setStyleRecommends(List<PhotoStyleRecommend> list) {
        this.styleRecommends = new ArrayList<>(list);

        // 移除位于末尾或后面紧跟指定类型的项
        List<PhotoStyleRecommend> removeList = new ArrayList<>();
        for (int index = 0; index < styleRecommends.size(); index++) {
            // The decoded prefix plus 1 is the divider-title type (see getStyleViewType). Example:
            // [title A, title B, banner, title C] loses A and C and keeps B. This runs on the
            // incoming order, before rebuildDisplayItems sorts by dynamic position.
            if ((StringFogHelper.decode("", "") + 1).equals(list.get(index).getStyleType())) {
                // The index test comes first, so list.get(index + 1) is never read past the end.
                if (index >= list.size() - 1
                        || (StringFogHelper.decode("", "") + 1).equals(list.get(index + 1).getStyleType())) {
                    removeList.add(list.get(index));
                }
            }
        }
        styleRecommends.removeAll(removeList);
        rebuildDisplayItems();
    }

    /**
     * Head and foot add one row each; with no data and neither holder set, the count is 0.
     */
    @Override
    public int getItemCount() {
        int count = headViewHolder != null ? 1 : 0;
        if (displayItems != null) {
            count += displayItems.size();
        }
        if (footViewHolder != null) {
            count += 1;
        }
        return count;
    }

    /**
     * Head and foot are tested before any data lookup; the foot test uses getItemCount, so it
     * follows the current size. A recommend row returns its mapped type, a config row its subclass
     * type, and any other row VIEW_TYPE_DEFAULT.
     */
    @Override
    public int getItemViewType(int position) {
        if (headViewHolder != null && position == 0) {
            return VIEW_TYPE_HEAD;
        } else if (footViewHolder != null && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOT;
        }
        // 优先处理推荐类型
        PhotoStyleRecommend recommend = getStyleRecommend(position);
        if (recommend != null) {
            return getStyleViewType(recommend);
        } else {
            T config = getConfig(position);
            return config != null ? toViewTypeIndex(getConfigViewType(config)) : VIEW_TYPE_DEFAULT;
        }
    }

    /**
     * Data index to adapter index: adds one when a head row is present.
     */
    public int toAdapterPosition(int position) {
        return headViewHolder != null ? position + 1 : position;
    }

    /**
     * Adapter index to data index; the head row maps to -1, which both getters reject.
     */
    public int toDataPosition(int position) {
        return headViewHolder != null ? position - 1 : position;
    }

    /**
     * Returns NO_POSITION when nothing is displayed. Otherwise indexOf gives -1 for a missing
     * config, which becomes 0 with a head row present and stays -1 without.
     */
    public int getConfigPosition(T config) {
        if (null == displayItems || displayItems.isEmpty()) {
            return RecyclerView.NO_POSITION;
        }

        return toAdapterPosition(displayItems.indexOf(config));
    }

    /**
     * Returns the config at an adapter position, or null for head, foot, out-of-range and
     * recommend rows.
     */
    @Nullable
    public T getConfig(int position) {
        int dataPosition = toDataPosition(position);
        if (null != configs && null != displayItems && displayItems.size() > dataPosition && dataPosition >= 0) {
            BaseConfig item = displayItems.get(dataPosition);
            // The displayed item is looked up in configs by equals, so a recommend row yields null
            // unless it equals a config.
            int index = configs.indexOf(item);
            if (index != -1) {
                return configs.get(index);
            }
        }
        return null;
    }

    /**
     * Same lookup and same -1 handling as getConfigPosition, for a recommend.
     */
    public int getRecommendPosition(PhotoStyleRecommend recommend) {
        if (null == displayItems || displayItems.isEmpty()) {
            return RecyclerView.NO_POSITION;
        }

        return toAdapterPosition(displayItems.indexOf(recommend));
    }

    /**
     * Returns the recommend at an adapter position, or null when the row is a config, the head,
     * the foot or out of range.
     */
    @Nullable
    public PhotoStyleRecommend getStyleRecommend(int position) {
        int dataPosition = toDataPosition(position);
        if (null != displayItems && displayItems.size() > dataPosition && dataPosition >= 0) {
            BaseConfig item = displayItems.get(dataPosition);
            if (item instanceof PhotoStyleRecommend) {
                return (PhotoStyleRecommend) item;
            }
        }
        return null;
    }

    /**
     * Span lookup for a grid: recommends use getRecommendSpan, configs ask the subclass, and head,
     * foot and unmatched rows take the full spanCount.
     */
    public int getItemSpanSize(int spanCount, int position) {
        PhotoStyleRecommend item = getStyleRecommend(position);
        if (item != null) {
            return getRecommendSpan(spanCount, item);
        }

        T config = getConfig(position);
        if (config != null) {
            return getConfigSpan(spanCount, config);
        }

        return spanCount;
    }

    /**
     * Head and foot clicks are forwarded only when a listener was given.
     */
    private void onHeadClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onHeadClick();
        }
    }

    private void onFootClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onFootClick();
        }
    }

    private void onRecommendClick(@NonNull DataBoundViewHolder<ViewDataBinding> holder, View view) {
        // getBindingAdapterPosition is NO_POSITION (-1) while the holder is unbound or updates are
        // pending; toDataPosition keeps it negative, so getStyleRecommend returns null and the
        // click is ignored.
        int pos = holder.getBindingAdapterPosition();

        PhotoStyleRecommend item = getStyleRecommend(pos);
        if (item != null && itemClickListener != null) {
            itemClickListener.onRecommendClick(item);
        }
    }

    /**
     * Both conversions keep the value as it is, so config types stay positive on the way in and
     * out.
     */
    private static int toViewTypeIndex(@IntRange(from = 1) int index) {
        return index + 0;
    }

    private static int toAdapterViewType(int viewType) {
        return viewType + 0;
    }

    /**
     * Config types are those above zero; head, foot, default and every recommend type are zero or
     * less.
     */
    private static boolean isConfigViewType(int viewType) {
        return viewType > 0;
    }

    /**
     * Height follows the card's proportion: half of itemWidth per span, minus both margins,
     * divided by ratio. At 1080px and 3 pixels per dp, itemWidth is 1032 and itemMargin 24;
     * spanSize 2 with ratio 2 gives (1032 - 48) / 2 = 492, spanSize 1 with ratio 1 gives 516 - 48
     * = 468. With limitH the result is capped at itemMaxHeight.
     */
    private void applyAspectHeight(@NonNull View rootView, int spanSize, float ratio, boolean limitH) {
        // 等比例确定高
        int maxRatioH = (int) ((itemWidth / 2F * spanSize - itemMargin * 2F) / ratio);
        // The views come from inflated layouts and carry layout params; setting them back makes
        // the view lay out again with the new height.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.height = limitH ? Math.min(maxRatioH, itemMaxHeight) : maxRatioH;
        rootView.setLayoutParams(layoutParams);
    }

    /**
     * Small square, fixed album, fixed camera and small rectangle cards take half the spans so two
     * share a row; the result is kept at least 1, so with spanCount 1 they take the full row and
     * with 3 they take one span.
     */
    private int getRecommendSpan(int spanCount, @NonNull PhotoStyleRecommend item) {
        int viewType = getStyleViewType(item);
        if (viewType == VIEW_TYPE_BANNER_SMALL_SQUARE
                || viewType == VIEW_TYPE_VIDEO_SMALL_SQUARE
                || viewType == VIEW_TYPE_FIXED_ALBUM
                || viewType == VIEW_TYPE_FIXED_CAMERA
                || viewType == VIEW_TYPE_BANNER_SMALL_RECTANGLE) {
            // 一行显示两个特殊类型
            return Math.max(1, spanCount / 2);
        }

        return spanCount;
    }

    /**
     * Compares the style type with the decoded prefix followed by 1 to 13, then with
     * STYLE_TYPE_PHOTO_TOOL_LIST; the prefix is decoded again for each comparison. A null or
     * unknown type falls through to VIEW_TYPE_DEFAULT.
     */
    private int getStyleViewType(@NonNull PhotoStyleRecommend item) {
        String type = item.getStyleType();
        if ((StringFogHelper.decode("", "") + 1).equals(type)) {
            return VIEW_TYPE_DIVIDER_CATEGORY_TITLE;
        } else if ((StringFogHelper.decode("", "") + 2).equals(type)) {
            return VIEW_TYPE_BANNER_BOTTOM_INFO;
        } else if ((StringFogHelper.decode("", "") + 3).equals(type)) {
            return VIEW_TYPE_BANNER_LEFT_INFO;
        } else if ((StringFogHelper.decode("", "") + 4).equals(type)) {
            return VIEW_TYPE_BANNER_SMALL_SQUARE;
        } else if ((StringFogHelper.decode("", "") + 5).equals(type)) {
            return VIEW_TYPE_BANNER_SIMPLE;
        } else if ((StringFogHelper.decode("", "") + 6).equals(type)) {
            return VIEW_TYPE_VIDEO_BOTTOM_INFO;
        } else if ((StringFogHelper.decode("", "") + 7).equals(type)) {
            return VIEW_TYPE_VIDEO_LEFT_INFO;
        } else if ((StringFogHelper.decode("", "") + 8).equals(type)) {
            return VIEW_TYPE_VIDEO_SMALL_SQUARE;
        } else if ((StringFogHelper.decode("", "") + 9).equals(type)) {
            return VIEW_TYPE_VIDEO_SIMPLE;
        } else if ((StringFogHelper.decode("", "") + 10).equals(type)) {
            return VIEW_TYPE_FIXED_ALBUM;
        } else if ((StringFogHelper.decode("", "") + 11).equals(type)) {
            return VIEW_TYPE_FIXED_CAMERA;
        } else if ((StringFogHelper.decode("", "") + 12).equals(type)) {
            return VIEW_TYPE_BANNER_LEFT_INFO_SMALL;
        } else if ((StringFogHelper.decode("", "") + 13).equals(type)) {
            return VIEW_TYPE_BANNER_SMALL_RECTANGLE;
        } else if (STYLE_TYPE_PHOTO_TOOL_LIST.equals(type)) {
            return VIEW_TYPE_PHOTO_TOOL_LIST;
        }
        return VIEW_TYPE_DEFAULT;
    }

    /**
     * Inflates the layout for a recommend view type and fixes heights that do not depend on the
     * item: the info banners and info videos use two spans at a fixed ratio, small squares one
     * span at ratio 1. Simple banner and simple video heights depend on the item's size, so
     * bindRecommend sets them at bind time.
     */
    @NonNull
    private DataBoundViewHolder<ViewDataBinding> createRecommendViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ViewDataBinding binding;
        switch (viewType) {
            case VIEW_TYPE_BANNER_BOTTOM_INFO:
                ItemRecommendBannerBottomInfoBinding printBinding =
                        ItemRecommendBannerBottomInfoBinding.inflate(LayoutInflater.from(context), parent, false);
                applyAspectHeight(printBinding.lyRoot, 2, 1.9294118F, true);
                binding = printBinding;
                break;
            case VIEW_TYPE_BANNER_LEFT_INFO:
                ItemRecommendBannerLeftInfoBinding leftInfoBinding =
                        ItemRecommendBannerLeftInfoBinding.inflate(LayoutInflater.from(context), parent, false);
                applyAspectHeight(leftInfoBinding.lyRoot, 2, 1.9294118F, true);
                binding = leftInfoBinding;
                break;
            case VIEW_TYPE_BANNER_SMALL_SQUARE:
                ItemRecommendBannerSmallSquareBinding squareBinding =
                        ItemRecommendBannerSmallSquareBinding.inflate(LayoutInflater.from(context), parent, false);
                applyAspectHeight(squareBinding.lyRoot, 1, 1F, true);
                binding = squareBinding;
                break;
            case VIEW_TYPE_BANNER_SIMPLE:
                binding = ItemRecommendBannerSimpleBinding.inflate(LayoutInflater.from(context), parent, false);
                break;
            case VIEW_TYPE_VIDEO_BOTTOM_INFO:
                ItemRecommendVideoBottomInfoBinding lyricsBinding =
                        ItemRecommendVideoBottomInfoBinding.inflate(LayoutInflater.from(context), parent, false);
                applyAspectHeight(lyricsBinding.lyRoot, 2, 1.9294118F, true);
                // The video area gets the same proportional height uncapped, while the root is
                // capped at itemMaxHeight.
                applyAspectHeight(lyricsBinding.lyVideo, 2, 1.9294118F, false);
                binding = lyricsBinding;
                break;
            case VIEW_TYPE_VIDEO_LEFT_INFO:
                ItemRecommendVideoLeftInfoBinding videoLeftInfoBinding =
                        ItemRecommendVideoLeftInfoBinding.inflate(LayoutInflater.from(context), parent, false);
                applyAspectHeight(videoLeftInfoBinding.lyRoot, 2, 1.9294118F, true);
                applyAspectHeight(videoLeftInfoBinding.lyVideo, 2, 1.9294118F, false);
                binding = videoLeftInfoBinding;
                break;
            case VIEW_TYPE_VIDEO_SMALL_SQUARE:
                ItemRecommendVideoSmallSquareBinding videoSmallSquareBinding =
                        ItemRecommendVideoSmallSquareBinding.inflate(LayoutInflater.from(context), parent, false);
                applyAspectHeight(videoSmallSquareBinding.lyRoot, 1, 1F, true);
                applyAspectHeight(videoSmallSquareBinding.lyVideo, 1, 1F, false);
                binding = videoSmallSquareBinding;
                break;
            case VIEW_TYPE_VIDEO_SIMPLE:
                binding = ItemRecommendVideoSimpleBinding.inflate(LayoutInflater.from(context), parent, false);
                break;
            case VIEW_TYPE_DIVIDER_CATEGORY_TITLE:
                binding = ItemRecommendDividerCategoryTitleBinding.inflate(LayoutInflater.from(context),
                        parent, false);
                break;
            case VIEW_TYPE_FIXED_ALBUM:
                // 固定卡片-相册
                binding = ItemRecommendFixedPhotoEditorAlbumBinding.inflate(LayoutInflater.from(context),
                        parent, false);
                break;
            case VIEW_TYPE_FIXED_CAMERA:
                // 固定卡片-相机
                binding = ItemRecommendFixedPhotoEditorCameraBinding.inflate(LayoutInflater.from(context),
                        parent, false);
                break;
            case VIEW_TYPE_BANNER_LEFT_INFO_SMALL:
                binding = ItemRecommendBannerLeftInfoSmallBinding.inflate(LayoutInflater.from(context), parent, false);
                break;
            case VIEW_TYPE_BANNER_SMALL_RECTANGLE:
                binding = ItemRecommendBannerSmallRectangleBinding.inflate(LayoutInflater.from(context),
                        parent, false);
                break;
            case VIEW_TYPE_PHOTO_TOOL_LIST:
                ItemRecommendPhotoToolListBinding toolListBinding =
                        ItemRecommendPhotoToolListBinding.inflate(LayoutInflater.from(context), parent, false);
                // A fixed set of seven tools is built each time a holder of this type is created;
                // their business types are the decoded prefix followed by 61 to 67.
                List<PhotoToolRecommend> toolRecommends = new ArrayList<>();
                toolRecommends.add(new PhotoToolRecommend(StringFogHelper.decode("", "") + 66, R.string.toolbox_content_remove_title,
                        R.drawable.img_recommend_tool_remove_object, 0));
                toolRecommends.add(new PhotoToolRecommend(StringFogHelper.decode("", "") + 61, R.string.toolbox_content_enhance_title,
                        R.drawable.img_recommend_tool_enhance, 0));
                toolRecommends.add(new PhotoToolRecommend(StringFogHelper.decode("", "") + 64, R.string.toolbox_content_colorize_title,
                        R.drawable.img_recommend_tool_colorize, 0));
                toolRecommends.add(new PhotoToolRecommend(StringFogHelper.decode("", "") + 65, R.string.toolbox_content_facial_beauty_title,
                        R.drawable.img_recommend_tool_smart_beauty, 0));
                toolRecommends.add(new PhotoToolRecommend(StringFogHelper.decode("", "") + 62, R.string.toolbox_content_upscale_title,
                        R.drawable.img_recommend_tool_upscale, 0));
                toolRecommends.add(new PhotoToolRecommend(StringFogHelper.decode("", "") + 63, R.string.toolbox_content_remove_bg_title,
                        R.drawable.img_recommend_tool_remove_bg, 0));
                toolRecommends.add(new PhotoToolRecommend(StringFogHelper.decode("", "") + 67, R.string.toolbox_content_compress_title,
                        R.drawable.img_recommend_tool_compress, 0));
                // Tile width so that about 3.1 tiles fit across: screen width minus 16dp, 6dp, and
                // 6dp on both sides of three tiles, divided by 3.1. At 1080px and 3 pixels per dp:
                // 1080 - 48 - 18 - 108 = 906, and 906 / 3.1 gives 292. This local hides the
                // itemWidth field.
                int itemWidth = (int) ((DeviceUtils.getScreenWidth(context) - DeviceUtils.dpToPx(context, 16.0F)
                        - DeviceUtils.dpToPx(context, 6.0F) - DeviceUtils.dpToPx(context, 6.0F) * 2 * (int) 3.1F) / 3.1F);
                // Tool taps come back through dispatchToolClick, which reports them as recommend
                // clicks.
                DataBoundListAdapter<PhotoToolRecommend, ItemRecommendToolBinding> toolAdapter =
                        new RecommendToolsAdapter(itemWidth, DeviceUtils.dpToPx(context, 6.0F),
                                this::dispatchToolClick);
                toolAdapter.setItems(toolRecommends);
                toolListBinding.toolRecyclerView.setAdapter(toolAdapter);
                toolListBinding.lyTitle.tvTitle.setText(R.string.title_ai_photo_tool);
                binding = toolListBinding;
                break;
            // Unknown types, VIEW_TYPE_DEFAULT included, get the divider layout with its title
            // hidden, so the row shows no title text.
            default:
                ItemRecommendDividerCategoryTitleBinding defaultBinding =
                        ItemRecommendDividerCategoryTitleBinding.inflate(LayoutInflater.from(context),
                                parent, false);
                // 默认不显示标题
                defaultBinding.tvTitle.setVisibility(View.GONE);
                binding = defaultBinding;
                break;
        }
        return new DataBoundViewHolder<>(binding);
    }

    /**
     * Dispatches on the binding class made by createRecommendViewHolder and fills image or video,
     * texts, button and flags. Fixed album, fixed camera and tool list bindings match no branch,
     * so they keep what was set at creation. The hidden-title default row matches the divider
     * branch and gets its text, which stays hidden.
     */
    private void bindRecommend(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull PhotoStyleRecommend item) {
        Context context = holder.binding.getRoot().getContext();
        ViewDataBinding viewBinding = holder.binding;
        if (viewBinding instanceof ItemRecommendDividerCategoryTitleBinding) {
            ItemRecommendDividerCategoryTitleBinding binding = (ItemRecommendDividerCategoryTitleBinding) viewBinding;
            binding.tvTitle.setText(item.getTitleText());
        } else if (viewBinding instanceof ItemRecommendBannerBottomInfoBinding) {
            ItemRecommendBannerBottomInfoBinding binding = (ItemRecommendBannerBottomInfoBinding) viewBinding;
            loadPromoteImage(context, item, binding.ivPic);
            bindTexts(context, item, binding.tvTitle, binding.tvIntro);
            bindButton(context, item, binding.btnTry, binding.tvButton);
            bindFlags(context, item, binding.ivFlagNew, binding.ivFlagAi);
        } else if (viewBinding instanceof ItemRecommendBannerLeftInfoBinding) {
            ItemRecommendBannerLeftInfoBinding binding = (ItemRecommendBannerLeftInfoBinding) viewBinding;
            loadPromoteImage(context, item, binding.ivPic);
            bindTexts(context, item, binding.tvTitle, binding.tvIntro);
            bindButton(context, item, binding.btnTry, binding.tvButton);
            bindFlags(context, item, binding.ivFlagNew, binding.ivFlagAi);
        } else if (viewBinding instanceof ItemRecommendBannerSmallSquareBinding) {
            ItemRecommendBannerSmallSquareBinding binding = (ItemRecommendBannerSmallSquareBinding) viewBinding;
            loadPromoteImage(context, item, binding.ivPic);
            bindTexts(context, item, binding.tvTitle, null);
            bindButton(context, item, binding.btnTry, null);
            bindFlags(context, item, binding.ivFlagNew, binding.ivFlagAi);
        } else if (viewBinding instanceof ItemRecommendBannerSimpleBinding) {
            ItemRecommendBannerSimpleBinding binding = (ItemRecommendBannerSimpleBinding) viewBinding;
            loadPromoteImage(context, item, binding.ivPic);

            // 等比例确定高
            float ratio = 2.523077F;
            // The item's own ratio is used only when both sides are nonzero; otherwise the
            // fallback applies. For 1000 x 400 the ratio is 2.5, and with itemWidth 1032 and
            // margin 24 the height is 984 / 2.5 = 393, before the itemMaxHeight cap.
            if (item.getWidth() != 0 && item.getHeight() != 0) {
                ratio = 1F * item.getWidth() / item.getHeight();
            }
            // Set on every bind because a recycled holder may have shown an item with a different
            // ratio.
            applyAspectHeight(binding.lyRoot, 2, ratio, true);
        } else if (viewBinding instanceof ItemRecommendVideoBottomInfoBinding) {
            ItemRecommendVideoBottomInfoBinding binding = (ItemRecommendVideoBottomInfoBinding) viewBinding;
            bindVideo(context, item, binding.videoView, binding.videoHolder);
            bindTexts(context, item, binding.tvTitle, binding.tvIntro);
            bindButton(context, item, binding.btnTry, binding.tvButton);
            bindFlags(context, item, binding.ivFlagNew, binding.ivFlagAi);
        } else if (viewBinding instanceof ItemRecommendVideoLeftInfoBinding) {
            ItemRecommendVideoLeftInfoBinding binding = (ItemRecommendVideoLeftInfoBinding) viewBinding;
            bindVideo(context, item, binding.videoView, binding.videoHolder);
            bindTexts(context, item, binding.tvTitle, binding.tvIntro);
            bindButton(context, item, binding.btnTry, binding.tvButton);
            bindFlags(context, item, binding.ivFlagNew, binding.ivFlagAi);
        } else if (viewBinding instanceof ItemRecommendVideoSmallSquareBinding) {
            ItemRecommendVideoSmallSquareBinding binding = (ItemRecommendVideoSmallSquareBinding) viewBinding;
            bindVideo(context, item, binding.videoView, binding.videoHolder);
            bindTexts(context, item, binding.tvTitle, null);
            bindButton(context, item, binding.btnTry, null);
            bindFlags(context, item, binding.ivFlagNew, binding.ivFlagAi);
        } else if (viewBinding instanceof ItemRecommendVideoSimpleBinding) {
            ItemRecommendVideoSimpleBinding binding = (ItemRecommendVideoSimpleBinding) viewBinding;
            bindVideo(context, item, binding.videoView, binding.videoHolder);

            // 等比例确定高
            float ratio = 2.523077F;
            if (item.getWidth() != 0 && item.getHeight() != 0) {
                ratio = 1F * item.getWidth() / item.getHeight();
            }
            applyAspectHeight(binding.lyRoot, 2, ratio, true);
            // As with the other video cards, only the root is capped; the video area keeps the
            // full proportional height.
            applyAspectHeight(binding.lyVideo, 2, ratio, false);
        } else if (viewBinding instanceof ItemRecommendBannerLeftInfoSmallBinding) {
            ItemRecommendBannerLeftInfoSmallBinding binding = (ItemRecommendBannerLeftInfoSmallBinding) viewBinding;
            loadPromoteImage(context, item, binding.ivPic);
            bindTexts(context, item, binding.tvTitle, binding.tvIntro);
            bindButton(context, item, binding.btnTry, binding.tvButton);
            bindFlags(context, item, binding.ivFlagNew, binding.ivFlagAi);
        } else if (viewBinding instanceof ItemRecommendBannerSmallRectangleBinding) {
            // Loaded directly rather than through loadPromoteImage, with a dark placeholder and no
            // exception catch.
            ItemRecommendBannerSmallRectangleBinding binding = (ItemRecommendBannerSmallRectangleBinding) viewBinding;
            ((RequestBuilder<Drawable>) Glide.with(context)
                    .load(item.getPromoteRes()).skipMemoryCache(true)
                    .placeholder(R.color.color_black_900))
                    .into(binding.ivImg);

            // An empty title hides the name view.
            String title = item.getTitleText();
            binding.tvName.setText(title);
            binding.tvName.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Loads the promote resource into the image without Glide's memory cache; any exception is
     * printed and the rest of the binding goes on.
     */
    private void loadPromoteImage(@NonNull Context context, @NonNull PhotoStyleRecommend item,
                                  @NonNull ImageView ivPic) {
        try {
            ((RequestBuilder<Drawable>) Glide.with(context)
                    .load(item.getPromoteRes()).skipMemoryCache(true))
                    .into(ivPic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes the promote resource through the app's proxy cache server and uses the returned URL
     * both for the placeholder image and for playback; the video view gets the placeholder's id,
     * then plays muted. Any exception is printed and the rest of the binding goes on.
     */
    private void bindVideo(@NonNull Context context, @NonNull PhotoStyleRecommend item,
                           @NonNull ExoPlayerVideoView ivVideo, @NonNull ImageView ivPic) {
        try {
            String url = App.getProxyCacheServer().getProxyUrl(item.getPromoteRes());
            ((RequestBuilder<Drawable>) Glide.with(context)
                    .load(url).skipMemoryCache(true))
                    .into(ivPic);
            ivVideo.setHolderViewId(ivPic.getId());
            ivVideo.setVideoUri(url);
            ivVideo.mute();
            ivVideo.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The button shows only when the item asks for it; its text is set even when hidden, and
     * layouts without a text view pass null.
     */
    private void bindButton(@NonNull Context context, @NonNull PhotoStyleRecommend item,
                            @NonNull View btnTry, @Nullable TextView tvButton) {
        btnTry.setVisibility(item.isShowBtn() ? View.VISIBLE : View.GONE);
        if (tvButton != null) {
            tvButton.setText(item.getButtonText());
        }
    }

    /**
     * Each non-null text view shows its text, or is hidden when the text is empty; null views, as
     * in the square layouts, are skipped.
     */
    private void bindTexts(@NonNull Context context, @NonNull PhotoStyleRecommend item,
                           @Nullable TextView tvTitle, @Nullable TextView tvIntro) {
        if (tvTitle != null) {
            String title = item.getTitleText();
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
        }

        if (tvIntro != null) {
            String intro = item.getIntroText();
            if (TextUtils.isEmpty(intro)) {
                tvIntro.setVisibility(View.GONE);
            } else {
                tvIntro.setVisibility(View.VISIBLE);
                tvIntro.setText(intro);
            }
        }
    }

    /**
     * At most one flag shows: the new flag wins over the AI flag, and neither shows otherwise.
     */
    private void bindFlags(@NonNull Context context, @NonNull PhotoStyleRecommend item,
                           @NonNull ImageView ivFlagNew, @NonNull ImageView ivFlagAi) {
        if (item.isNew()) {
            ivFlagNew.setVisibility(View.VISIBLE);
            ivFlagAi.setVisibility(View.GONE);
        } else if (item.isAi()) {
            ivFlagNew.setVisibility(View.GONE);
            ivFlagAi.setVisibility(View.VISIBLE);
        } else {
            ivFlagNew.setVisibility(View.GONE);
            ivFlagAi.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps a tool tap in a new PhotoStyleRecommend carrying action type prefix plus 2 and the
     * tool's business type, so the listener handles it through the same onRecommendClick as cards;
     * no other field of the card is set.
     */
    private void dispatchToolClick(PhotoToolRecommend recommend) {
        PhotoStyleRecommend photoEditorRecommend = new PhotoStyleRecommend();
        photoEditorRecommend.setActionType(StringFogHelper.decode("", "") + 2);
        photoEditorRecommend.setBusinessType(recommend.getBusinessType());
        if (itemClickListener != null) {
            itemClickListener.onRecommendClick(photoEditorRecommend);
        }
    }

    /**
     * Every callback defaults to a no-op, so implementers override only what they need.
     */
    public interface OnRecommendClickListener {

        default void onHeadClick() {

        }

        default void onFootClick() {

        }

        default void onRecommendClick(PhotoStyleRecommend item) {

        }
    }
}
