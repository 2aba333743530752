/*
 * Shows one material group (stickers, backgrounds or filters) as a three-column grid under a
 * full-width header, and drives one button through the states download, watch video, downloading
 * and use. The group comes from newInstance, from the saved-instance bundle, or from
 * GroupInfoDetailActivity.pendingGroupInfo. Before the views are built, initDownloadState asks the
 * matching manager whether the group is already stored. A press starts the download for that kind,
 * or shows an unlock dialog that starts it, or hands the group id back to the hosting activity as
 * a result and finishes it. PatternDownloadCallback, StickerDownloadCallback and a 30-second
 * filter timer report back through updateProgress and onDownloadFinished.
 */
package com.velritia.collage.ui.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.dialog.UnlockResDialogFragment;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.widget.GridSpaceItemDecoration;
import com.bumptech.glide.Glide;
import com.vellaria.ad.util.DebugLog;
import com.velritia.collage.filter.FilterDownloader;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.MaterialDownloader;
import com.velritia.collage.service.material.MaterialManager;
import com.velritia.collage.stickers.helpr.StickerDownloadManager;
import com.velritia.collage.stickers.helpr.StickerManager;
import com.velritia.collage.stickers.info.StickerInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import group.StickerGroupRequest;
import io.reactivex.functions.Consumer;

/**
 * 素材库某类素材的详情界面
 */
public class GroupInfoDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tag for the tagged log call in onCreateView; also prefixed to the restore log messages.
     */
    private final String logTag = "MaterialDetailFragment";
    /**
     * Bundle key under which onSaveInstanceState stores groupInfo; onCreateView and
     * onViewStateRestored read it back with the same key.
     */
    private final String groupInfoKey = "LIB_GROUP_INFO";

    // 控件
    private RecyclerView recyclerView;
    /**
     * Assigned when the adapter inflates the position-0 holder; bindHeader returns early while it
     * is still null.
     */
    private View headerView;

    // 数据
    private GroupBaseInfo<? extends BaseResInfo> groupInfo;

    private boolean present = false;

    // 下载相关
    /**
     * 是否已经下载
     */
    private boolean downloaded = false;

    /**
     * 是否正在下载中
     */
    private boolean downloading;

    /**
     * 下载进度条
     */
    private ProgressBar progressBar;
    /**
     * Label inside the download button; startDownload and updateDownloadButton rewrite both its
     * text and its left-hand icon.
     */
    private TextView downloadText;
    /**
     * Clickable container; updateDownloadButton sets its background and registers this fragment as
     * its click listener.
     */
    private FrameLayout downloadButton;

    /**
     * 当前进度
     */
    private int progress = 0;


    public GroupInfoDetailFragment() {
    }

    /**
     * Hides the bar after a successful download; the null check covers calls made before initViews
     * has looked it up, and resetProgress then zeroes both the bar and the field.
     */
    private void hideProgress() {
        if (null != progressBar) {
            progressBar.setVisibility(View.INVISIBLE);
            progressBar.setAlpha(1f);
            resetProgress();
        }
    }

    private void initViews(@NonNull View view) {

        recyclerView = view.findViewById(R.id.recycle_view);

        // Three columns; the span lookup gives position 0, the header, every span so it fills a
        // whole row, and gives every other cell one span.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                return position == 0 ? gridLayoutManager.getSpanCount() : 1;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);

        // Each cell is taken as 90 dp, and the leftover screen width is split into four equal gaps
        // (left edge, two between cells, right edge), e.g. a 1080 px screen at 3x density gives
        // 270 px cells and (1080 - 810) / 4 = 67 px gaps.
        int itemWidth = DeviceUtils.dpToPx(getContext(), 90);
        int spaceHorizontal = (DeviceUtils.getScreenWidth(getContext()) - 3 * itemWidth) / 4;

        // Background groups pass 10 dp as the decoration's third argument and the other kinds pass
        // 0; this reads groupInfo, which is why onCreateView runs initDownloadState before
        // initViews.
        int grouPadding = (null != groupInfo && groupInfo.isBackground()) ? DeviceUtils.dpToPx(getContext(), 10) : 0;
        final GridSpaceItemDecoration gridSpaceItemDecoration =
                new GridSpaceItemDecoration(3, spaceHorizontal,
                        grouPadding,
                        false, true);
        recyclerView.addItemDecoration(gridSpaceItemDecoration);
        // The adapter keeps no copy of the items and reads the fragment's groupInfo on every count
        // and bind.
        recyclerView.setAdapter(new GroupItemAdapter());

        downloadButton = view.findViewById(R.id.btn_download_group);
        downloadText = view.findViewById(R.id.tv_download);

        progressBar = view.findViewById(R.id.pb_download);
        // The button and label must already be looked up here, because updateDownloadButton
        // dereferences both.
        updateDownloadButton();
    }


    /**
     * Anything that is not a PatternInfo maps to null, which the isNotNull filter in
     * startPatternDownload then drops.
     */
    private static PatternInfo castToPatternInfo(BaseResInfo item) throws Exception {
        return item instanceof PatternInfo ? (PatternInfo) item : null;
    }
    private static boolean isNotNull(PatternInfo item) throws Exception {
        return item != null;
    }
    /**
     * Runs once the filtered list is collected: copies the patterns into the PatternGroupInfo
     * built by startPatternDownload and hands it to MaterialDownloader, whose callback forwards
     * progress and the outcome to this fragment.
     */
    private void downloadPatternGroup(PatternGroupInfo patternGroupInfo, List<PatternInfo> list)
            throws Exception {
        DebugLog.logError("after infoList size = " + list.size());
        patternGroupInfo.setBgInfos(new ArrayList<>(list));
        MaterialDownloader.getInstance().download(patternGroupInfo, new PatternDownloadCallback(this));
    }
    /**
     * The local icon and source paths are built from the id, e.g. resId 42 gives
     * stickers/42_icon.png and stickers/42_src.png; the preview keeps the item's own icon URL.
     */
    private static StickerInfo toStickerInfo(BaseResInfo baseResInfo) throws Exception {
        StickerInfo stickerInfo = new StickerInfo();
        stickerInfo.resId = baseResInfo.resId;
        stickerInfo.icon = String.format("stickers/%d_icon.png", baseResInfo.resId);
        stickerInfo.src = String.format("stickers/%d_src.png", baseResInfo.resId);
        stickerInfo.previewUrl = baseResInfo.icon;
        return stickerInfo;
    }

    /**
     * Sends every converted sticker as one batch request keyed by the group id, so
     * StickerDownloadCallback gets progress as stickers arrive and a single finish for the group.
     */
    private void downloadStickerGroup(List<StickerInfo> list) throws Exception {
        StickerGroupRequest request = new StickerGroupRequest();
        request.resId = groupInfo.groupId;
        request.stickers = list;

        StickerDownloadManager.StickerBatchDownloader.getInstance().startBatch(request, new StickerDownloadCallback(this));
    }

    /**
     * Returns false for a null group instead of throwing; otherwise the group's own needRate
     * decides.
     */
    private boolean needRate(GroupBaseInfo groupBaseInfo) {
        if (null == groupBaseInfo) {
            return false;
        }

        return groupBaseInfo.needRate();
    }

    /**
     * Sets the starting button state. A background group counts as downloaded when MaterialManager
     * finds its id, a sticker group only when every item's resId is already downloaded, and a
     * filter group when FilterManager says so. If neither newInstance nor a restore supplied a
     * group, it falls back to the activity's pending group.
     */
    private void initDownloadState() {

        if (null == groupInfo) {
            groupInfo = GroupInfoDetailActivity.pendingGroupInfo;
        }

        if (groupInfo.isBackground()) {
            downloaded = MaterialManager.getInstance().findGroup(groupInfo.groupId) != null;
        } else if (groupInfo.isSticker()) {
            // This local shadows the field; the loop stops at the first missing sticker, and an
            // empty item list leaves it true.
            boolean downloaded  = true;
            for (BaseResInfo resInfo : groupInfo.items) {
                if (!StickerManager.getInstance().isStickerDownloaded(resInfo.resId)) {
                    downloaded = false;
                    break;
                }
            }
            this.downloaded = downloaded;
        } else if (groupInfo.isFilterGroup()) {
            downloaded = FilterManager.getInstance().isGroupDownloaded(groupInfo.groupId);

        }
    }


    private void resetProgress() {
        progressBar.setProgress(0);
        progress = 0;
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Clamps to 15 so the bar never falls below the mark showProgress starts at, e.g. a fraction
     * of 0.08 arrives as 8 and shows 15, while 0.6 shows 60; after a failure the call with 0
     * leaves the bar visible at 15.
     */
    final void updateProgress(int p) {
        int progressPercent = p < 15 ? 15 : p;
        progressBar.setProgress(progressPercent);
    }

    /**
     * Starting at 15 gives visible feedback before the first progress callback arrives.
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(15);
    }

    /**
     * The dialog shows the group's name, formatted count and icon, and its callback starts the
     * download, so a VIP group reaches startDownload only through this dialog; the host context
     * must be a BaseActivity for the cast.
     */
    private void showUnlockDialog() {

        UnlockResDialogFragment.showWithoutItems(((BaseActivity)getContext()).getSupportFragmentManager(),
                groupInfo.groupName, String.format(getCountFormat(), groupInfo.items.size()), groupInfo.groupIcon,
                () -> startDownload());
    }

    /**
     * 下载结束
     *
     * @param success true-成功
     */
    final void onDownloadFinished(boolean success) {
        // 界面已经退出
        if (isDetached() || getContext() == null) return;

        // Clearing the flag before the repaint lets a later press get past the guard in
        // startDownload; downloaded follows the result, so a failure puts the button back to
        // download or watch video.
        downloading = false;
        downloaded = success;

        updateDownloadButton();

        // On success the bar is hidden and zeroed; on failure it stays visible at the clamped 15.
        if (success) {

            hideProgress();
        } else {
            updateProgress(0);
        }
    }

    /**
     * The background is yellow when the group is downloaded or VIP and white otherwise. The label
     * reads use once downloaded, otherwise watch video for VIP groups and download for the rest. A
     * 16 dp ad icon sits left of the text only for a VIP group not yet downloaded.
     */
    private void updateDownloadButton() {
        downloadButton.setBackgroundResource(downloaded || isVipGroup() ? R.drawable.bg_yellow_round30 :
                R.drawable.bg_white_round30);
        downloadButton.setOnClickListener(this);
        downloadText.setText(downloaded ? R.string.use :
                isVipGroup() ? R.string.watch_video : R.string.download);
        if (!downloaded && isVipGroup()) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_ad_b);
            drawable.setBounds(0, 0, DeviceUtils.dpToPx(getContext(), 16),
                    DeviceUtils.dpToPx(getContext(), 16));
            downloadText.setCompoundDrawables(drawable, null, null, null);
        } else {
            downloadText.setCompoundDrawables(null, null, null, null);
        }

    }


    /**
     * Both guards return silently, so calls made before the group is known or the header is
     * inflated do nothing; String.valueOf shows a null name as the text null.
     */
    private void bindHeader() {
        if (null == groupInfo) {
            return;
        }
        if (null == headerView) {
            return;
        }

        ImageView imageView = headerView.findViewById(R.id.iv_main_view);

        TextView nameTextView = this.headerView.findViewById(R.id.tv_name);
        TextView countTextView = this.headerView.findViewById(R.id.tv_count);

        nameTextView.setText(String.valueOf(groupInfo.groupName));

        // The per-kind format string from getCountFormat gets the item count as its only argument.
        countTextView.setText(String.format(getCountFormat(), groupInfo.items.size()));

        Glide.with(imageView)
                .load(groupInfo.groupIcon)
                .into(imageView);

    }

    /**
     * 开始下载滤镜
     */
    private void startFilterDownload() {

        // 30秒后仍未完成则视为下载失败
        Disposable[] disposables = new Disposable[1];
        // The one-element array lets this timer's callback and the download callbacks below reach
        // the same Disposable from inside anonymous classes, which can only capture effectively
        // final locals. The timer ticks every 30 seconds on the io scheduler and delivers on the
        // main thread.
        disposables[0] = Observable.interval(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The first tick reports the download as failed, and the dispose below
                        // stops any further ticks.
                        onDownloadFinished(false);

                        if (null != disposables[0]) {
                            disposables[0].dispose();
                        }
                    }
                });

        DebugLog.logError("download:" + groupInfo.zipUrl);

        // The cast relies on a filter group being a FilterGroupInfo. Each outcome disposes the
        // timer first, so a download that has finished cannot later be marked as failed by the
        // timeout.
        FilterDownloader.getInstance().download((FilterGroupInfo) groupInfo, new FilterDownloader.FilterDownloadCallback() {
            @Override
            public void onDownloadSuccess(FilterGroupInfo groupInfo) {
                DebugLog.logError("onFilterDownloadSucceed:" + groupInfo.groupId);
                if (null != disposables[0]) {
                    disposables[0].dispose();
                }
                onDownloadFinished(true);
            }

            @Override
            public void onDownloadFailed(FilterGroupInfo groupInfo) {
                DebugLog.logError("onFilterDownloadFailed:" + groupInfo.groupId);
                if (null != disposables[0]) {
                    disposables[0].dispose();
                }
                onDownloadFinished(false);

            }
        });
    }

    /**
     * 开始下载资源
     */
    private void startDownload() {
        // Repeat presses are ignored while a download runs, and nothing happens without a group.
        if (downloading) return;
        if (groupInfo == null) return;

        downloadText.setText(R.string.downloading);

        downloadText.setCompoundDrawables(null, null, null, null);

        // The flag is set before the kind-specific start, so the guard above holds for the whole
        // asynchronous download.
        downloading = true;

        showProgress();

        if (groupInfo.isSticker()) {
            startStickerDownload();
        } else if (groupInfo.isBackground()) {
            startPatternDownload();
        } else if (groupInfo.isFilterGroup()) {
            startFilterDownload();
        }
    }

    /**
     * 下载背景等
     */
    @SuppressLint("CheckResult")
    private void startPatternDownload() {
        // This local shadows the field, so this.groupInfo is the source; id, name, zip URL and the
        // VIP and review flags are copied across.
        PatternGroupInfo groupInfo = new PatternGroupInfo();
        groupInfo.resId = this.groupInfo.groupId;
        groupInfo.name = this.groupInfo.groupName;
        groupInfo.zipUrl = this.groupInfo.zipUrl;
        groupInfo.isVip = this.groupInfo.isVip;
        groupInfo.needReviewing = this.groupInfo.needReviewing;

        DebugLog.logError("item Size = " + this.groupInfo.items.size());

        // Keeps only PatternInfo items and collects them into a list before calling
        // downloadPatternGroup; with no scheduler given, the chain runs on the calling thread, and
        // other item types are left out.
        Observable.fromIterable(this.groupInfo.items)
                .filter(item -> item instanceof PatternInfo)
                .map(item -> castToPatternInfo(item))
                .filter(item -> isNotNull(item))
                .toList()
                .subscribe(list -> downloadPatternGroup(groupInfo, list));
    }


    @SuppressLint({"DefaultLocale", "CheckResult"})
    private void startStickerDownload() {
        // Converts every item, whatever its subclass, into a StickerInfo and starts one batch with
        // the whole list; this also runs on the calling thread.
        Observable.fromIterable(groupInfo.items)
                .map(item -> toStickerInfo(item))
                .toList()
                .subscribe(list -> downloadStickerGroup(list));
    }


    /**
     * 创建实例
     *
     * @param groupInfo 分组信息
     * @return 页面实例
     */
    public static GroupInfoDetailFragment newInstance(boolean present,
                                                        GroupBaseInfo<? extends BaseResInfo> groupInfo) {
        // The group goes straight into the field rather than into arguments, so after recreation
        // it comes back only through onSaveInstanceState's bundle or the activity's pending group.
        GroupInfoDetailFragment fragment = new GroupInfoDetailFragment();
        fragment.groupInfo = groupInfo;
        fragment.present = present;

        return fragment;
    }


    /**
     * 响应下载按钮点击
     * 未下载过
     * 1. 是Vip类型 -->弹出解锁对话框
     * 2. 不是Vip类型 -->开始下载
     * 3. 已经下载过 -->回到编辑界面
     */
    private void onDownloadButtonClick() {

        // A downloaded group goes back to the editor; otherwise VIP groups must be unlocked first
        // and the rest start downloading at once.
        if (downloaded) {
            returnToEditor();
        } else {
            if (isVipGroup()) {
                showUnlockDialog();
            } else {
                startDownload();
            }
        }
    }

    /**
     * With no group, the fragment acts as non-VIP.
     */
    protected boolean isVipGroup() {
        return groupInfo == null ? false : groupInfo.isVip();
    }

    /**
     * For each of the three kinds this sets an OK result with a type extra for that kind and the
     * group id as the value, then finishes the host activity; with no activity, or a group of
     * another kind, nothing changes.
     */
    protected void returnToEditor() {
        Activity activity = null;
        if (groupInfo.isFilterGroup()) {
            activity = getActivity();
            if (null != activity) {
                Intent intent = new Intent();
                intent.putExtra(PhotoResultEditorActivity.EXTRA_RESULT_TYPE, StringFogHelper.decode("", "") + 3);
                intent.putExtra(PhotoResultEditorActivity.EXTRA_RESULT_VALUE, groupInfo.groupId);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } else if (groupInfo.isSticker()) {
            activity = getActivity();
            if (null != activity) {
                Intent intent = new Intent();
                intent.putExtra(PhotoResultEditorActivity.EXTRA_RESULT_TYPE, StringFogHelper.decode("", "") + 4);
                intent.putExtra(PhotoResultEditorActivity.EXTRA_RESULT_VALUE, groupInfo.groupId);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } else if (groupInfo.isBackground()) {
            activity = getActivity();
            if (null != activity) {
                Intent intent = new Intent();
                intent.putExtra(PhotoResultEditorActivity.EXTRA_RESULT_TYPE, StringFogHelper.decode("", "") + 10);
                intent.putExtra(PhotoResultEditorActivity.EXTRA_RESULT_VALUE, groupInfo.groupId);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // In this class, only the download button registers this listener.
        switch (v.getId()) {
            case R.id.btn_download_group:
                DebugLog.logError("btnDownloadClicked");
                onDownloadButtonClick();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DebugLog.logErrorTagged(logTag, "onCreateView");

        // 恢复状态
        if (null != savedInstanceState && groupInfo == null) {
            groupInfo = savedInstanceState.getParcelable(groupInfoKey);
            DebugLog.logError(logTag + " restore groupInfo >>>> " + (groupInfo == null ? "null" : "groupInfo"));
        }

        initDownloadState();
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_material_detail,
                container,
                false);

        initViews(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLog.logError("MaterialDetailFragment onSaveInstanceState");
        // putParcelable needs the group to be Parcelable; onCreateView and onViewStateRestored
        // read it back under the same key.
        outState.putParcelable(groupInfoKey, groupInfo);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        DebugLog.logError("MaterialDetailFragment onViewStateRestored");
        // 恢复状态
        if (null != savedInstanceState && groupInfo == null) {
            groupInfo = savedInstanceState.getParcelable(groupInfoKey);
            DebugLog.logError(logTag + " restore groupInfo >>>> " + (groupInfo == null ? "null" : "groupInfo"));
        }
    }

    /**
     * Picks the count format for the group's kind; any other kind gets an empty format, so the
     * count text is empty.
     */
    protected String getCountFormat() {
        return groupInfo.isSticker() ? getString(R.string.sticker_num) :
                groupInfo.isBackground() ? getString(R.string.bg_num) :
                groupInfo.isFilterGroup() ? getString(R.string.filters_num) :
                "";
    }

    /**
     * Adapter with one header row at position 0, followed by one cell per group item.
     */
    private class GroupItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        private final int viewTypeHeader = 0;
        private final int viewTypeItem = 1;

        /**
         * getItemCount, getItemViewType and the item index all use this same header offset.
         */
        private int headerCount = 1;


        private int getResCount() {
            return (null == groupInfo || null == groupInfo.items) ? 0 : groupInfo.items.size();
        }

        @Override
        public int getItemCount() {
            // E.g. 9 items give 10 rows; a null group or item list still shows the header.
            return null == groupInfo || null == groupInfo.items ? headerCount :
                    groupInfo.items.size() + headerCount;
        }

        @Override
        public int getItemViewType(int position) {

            // With one header, only position 0 is the header and every later position is an item.
            if (headerCount == 0 || position >= headerCount) return viewTypeItem;

            return viewTypeHeader;

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The header is filled from fragment state through bindHeader, not through the holder.
            if (getItemViewType(position) == viewTypeHeader) {
                bindHeader();
            } else {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                ImageView mainImageView = itemViewHolder.imageView;

                // Sticker cells get a tinted background and other kinds a transparent one.
                if (groupInfo.isSticker()) {
                    mainImageView.setBackgroundResource(R.color.transparent_30p);
                } else {
                    mainImageView.setBackgroundResource(R.color.transparent);
                }

                // The header offset is taken away, e.g. position 3 shows items[2].
                BaseResInfo resInfo = groupInfo.items.get(position - headerCount);
                Glide.with(mainImageView)
                        .load(resInfo.getPreviewUrl())
                        .into(mainImageView);

            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            if (viewType == viewTypeHeader) {
                // The inflated header is kept in the fragment's headerView so bindHeader can fill
                // it; each new header holder replaces that reference.
                headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_res_detail_header,
                        parent,
                        false);
                HeaderViewHolder holder = new HeaderViewHolder(headerView, 0);
                return holder;
            } else {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_holder_res_item, parent, false);

                ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);

                return itemViewHolder;
            }
        }

    }

    /**
     * Wraps the header view; the adapter fills the header through bindHeader, not setTitle.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        protected TextView titleView = null;

        public HeaderViewHolder(View v, @IdRes int titleViewId) {
            super(v);

            titleView = v.findViewById(titleViewId);
        }

        public void setTitle(String s) {
            titleView.setText(s);
        }

    }


    /**
     * Holds only the preview image, which onBindViewHolder loads with Glide.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);

        }
    }
}
