/*
 * Builds a pager from StickerManager's current list, with one page per distinct groupId in the
 * order groups first appear. Each page is a five-column grid of thumbnails. Tapping one passes its
 * StickerInfo to the delegate's onStickerAdded, and the done and extend buttons pass toolType to
 * onActionSelected and onLibraryOpen. loadStickers rebuilds the group map and id list together and
 * installs a fresh adapter, so pages built from the old lists are replaced.
 */
package com.velritia.collage.stickers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.databinding.ItemStickerBinding;
import com.ai.photoart.fx.databinding.ScrollPageViewStickerBinding;
import com.bumptech.glide.Glide;
import com.velritia.collage.stickers.helpr.StickerManager;
import com.velritia.collage.stickers.info.StickerInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import listener.ActionListener;

/**
 * The sticker panel: one page of sticker thumbnails per sticker group; a tap hands the sticker
 * to the delegate.
 */
public class StickerPageScrollView extends LinearLayout {
    private static final int SPAN_COUNT = 5;
    /**
     * Tag sent with both button callbacks, built from the helper's decode result with 4 appended.
     */
    private final String toolType = StringFogHelper.decode("", "") + 4;
    private ScrollPageViewStickerBinding binding;
    private StickerDelegate delegate;
    /**
     * groupIds gives the page order and groups holds each group's stickers; they must stay in
     * step, since page i shows groups.get(groupIds.get(i)).
     */
    private final ArrayList<Integer> groupIds = new ArrayList<>();
    private final Map<Integer, List<StickerInfo>> groups = new LinkedHashMap<>();

    public interface StickerDelegate extends ActionListener {
        void onStickerAdded(StickerInfo sticker);
    }

    public StickerPageScrollView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public StickerPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        binding = ScrollPageViewStickerBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.btnDone.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.onActionSelected(toolType);
            }
        });
        binding.btnExtend.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.onLibraryOpen(toolType);
            }
        });
        // Tabs follow the pager and take their titles from its adapter's getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        loadStickers();
    }

    public void setDelegate(StickerDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Reloads the stickers (a group may just have been downloaded) and shows the page of the
     * group, or of the sticker, with that id.
     */
    public void selectItemById(int id) {
        // Reloading first lets a group added since the last load show up before searching. Each
        // page is tested by its group id, then by its stickers' ids. With id 7, a group 7 on page
        // 3 wins over a sticker 7 on page 5, while a sticker 7 on page 1 wins over both. With no
        // match, no page is chosen.
        loadStickers();
        for (int i = 0; i < groupIds.size(); i++) {
            if (groupIds.get(i) == id) {
                binding.viewPager.setCurrentItem(i);
                return;
            }
            for (StickerInfo info : groups.get(groupIds.get(i))) {
                if (info.resId == id) {
                    binding.viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    private void loadStickers() {
        groups.clear();
        groupIds.clear();
        for (StickerInfo info : StickerManager.getInstance().getStickers()) {
            // The LinkedHashMap and the id list keep groups in the order of their first sticker;
            // stickers whose groupId was never set share group 0.
            if (!groups.containsKey(info.groupId)) {
                groups.put(info.groupId, new ArrayList<>());
                groupIds.add(info.groupId);
            }
            groups.get(info.groupId).add(info);
        }
        // A new adapter each time drops pages built from the lists that were just cleared.
        binding.viewPager.setAdapter(new GroupPagerAdapter());
    }

    private class GroupPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return groupIds.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are 1-based page numbers, not group ids.
            return String.valueOf(position + 1);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView recyclerView = new RecyclerView(container.getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), SPAN_COUNT));
            // Each page is a new RecyclerView added to the container and returned as its own key,
            // which isViewFromObject matches and destroyItem removes.
            recyclerView.setAdapter(new StickerAdapter(groups.get(groupIds.get(position))));
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private class StickerAdapter extends RecyclerView.Adapter<StickerHolder> {
        private final List<StickerInfo> stickers;

        StickerAdapter(List<StickerInfo> stickers) {
            this.stickers = stickers;
        }

        @NonNull
        @Override
        public StickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StickerHolder(ItemStickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StickerHolder holder, int position) {
            StickerInfo info = stickers.get(position);
            holder.binding.setStickerInfo(info);
            String path = info.getIconPath();
            Glide.with(holder.binding.stickerImage)
                    .load(path != null && path.startsWith("assets://") ? "file:///android_asset/" + path.substring(9) : path)
                    .into(holder.binding.stickerImage);
            holder.binding.getRoot().setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onStickerAdded(info);
                }
            });
        }

        @Override
        public int getItemCount() {
            return stickers == null ? 0 : stickers.size();
        }
    }

    private static class StickerHolder extends RecyclerView.ViewHolder {
        final ItemStickerBinding binding;

        StickerHolder(ItemStickerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
