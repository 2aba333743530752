/*
 * Shows the device's local media in a three-column grid grouped by album, lets the user switch
 * albums, and sends a tapped item's path to VideoTrimActivity. Permission state drives the screen:
 * onCreate, onResume and the permission callback read it, refresh the banners through
 * updateEmptyState and, once any access exists, start loadAlbums. Albums come back asynchronously
 * from a PictureSelector media loader, and onAlbumsLoaded fills the album list and starts paging
 * the first folder. Paging state (currentFolder, currentPage, pageSize, hasMore, isLoading) is
 * shared by loadMedia and its callbacks, and advances when a scroll stops near the bottom.
 */
package com.ai.photoart.fx.ui.custom.basic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.LocalMediaFaceInfo;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.PermissionUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ActivityVideoSelectBinding;
import com.ai.photoart.fx.databinding.ItemMediaLoadingBinding;
import com.ai.photoart.fx.repository.ConfigRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.dialog.CamTipsDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.AlbumsAdapter;
import com.ai.photoart.fx.ui.photo.adapter.MediaAdapter;
import com.ai.photoart.fx.StringFogHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.quametix.common.utils.Logger;

import com.luck.picture.lib.interfaces.OnQueryDataResultListener;
import com.luck.picture.lib.loader.IBridgeMediaLoader;
import com.luck.picture.lib.utils.SdkVersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoSelectActivity extends BaseActivity {
    private static final String LOG_TAG = StringFogHelper.decode("", "");
    public static final String PERMISSION_PREF_KEY = StringFogHelper.decode("", "");
    public static final String FIRST_LAUNCH_KEY = StringFogHelper.decode("", "");
    public static final String SELECTED_VIDEO_KEY = StringFogHelper.decode("", "");

    public static final String PERMISSION_ASKED_KEY = StringFogHelper.decode("", "");
    /**
     * REQUEST_CODE_MEDIA_RETRY is used when every permission in MEDIA_PERMISSIONS is already held
     * at request time; a denial under that code does not open the app settings screen.
     */
    private static final int REQUEST_CODE_MEDIA = 100;
    private static final int REQUEST_CODE_MEDIA_RETRY = 200;

    /**
     * Filled once per process from the running SDK level and passed as a whole to every permission
     * request.
     */
    public static final String[] MEDIA_PERMISSIONS;

    static {
        // SDK 34 adds the user-selected-media permission so a partial pick still counts as access;
        // 33 uses the split image and video permissions; anything older asks for external storage.
        if (Build.VERSION.SDK_INT >= 34) {
            MEDIA_PERMISSIONS = new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
        } else if (Build.VERSION.SDK_INT >= 33) {
            MEDIA_PERMISSIONS = new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            MEDIA_PERMISSIONS = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }

    private ActivityVideoSelectBinding binding;
    private final ArrayList<LocalMediaFaceInfo> mediaItems = new ArrayList<>();
    private MediaAdapter mediaAdapter;
    private AlbumsAdapter albumsAdapter;
    private ItemMediaLoadingBinding loadingBinding;
    /**
     * 1-based index of the next page to request; reset to 1 on every folder switch and raised only
     * by a page result that is still current.
     */
    private int currentPage = 1;
    /**
     * Starts at 60 but is replaced from ConfigRepository whenever loadMedia switches folders, so
     * the default only matters before the first switch.
     */
    private int pageSize = 60;
    private boolean isLoading = false;
    private boolean isLoadingAlbums = false;
    private LocalMediaFolder currentFolder = null;
    /**
     * Null means albums were never queried; onResume uses that to decide whether to start the
     * first album load.
     */
    private IBridgeMediaLoader mediaLoader = null;
    private boolean hasMore = false;
    /**
     * Set only in onCreate and read only by onResume to decide whether the page is tracked.
     */
    private boolean permissionGranted = true;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoSelectActivity.class));
    }

    @MediaPermissionState
    public int getPermissionState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.isGranted(android.Manifest.permission.READ_MEDIA_IMAGES, this)
                    && PermissionUtils.isGranted(android.Manifest.permission.READ_MEDIA_VIDEO, this)) {
                return MediaPermissionState.FULL_ACCESS;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && PermissionUtils.isGranted(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, this)) {
            return MediaPermissionState.PARTIAL_ACCESS;
        }
        if (PermissionUtils.isGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE, this)) {
            return MediaPermissionState.FULL_ACCESS;
        }
        return MediaPermissionState.NONE;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使用ViewBinding设置布局
        binding = ActivityVideoSelectBinding.inflateLayout(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();

        // No albums are loaded here; onResume runs next and starts loadAlbums because mediaLoader
        // is still null.
        if (hasAnyMediaPermission()) {
            permissionGranted = true;
            showPermissionTips(false);
        } else {
            permissionGranted = false;
            //首次进入直接申请权限
            if (SettingsManager.isUsageZero(this)) {
                SettingsManager.incrementUsageV(this);
                requestMediaPermission();
                binding.permissionContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open album overlay before it leaves the screen.
        if (binding.albumContainer.getVisibility() == View.VISIBLE) {
            hideAlbumList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_MEDIA && requestCode != REQUEST_CODE_MEDIA_RETRY) {
            return;
        }
        // With any access the banners are refreshed, albums load and the tips dialog may appear
        // (showPermissionTips decides).
        if (hasAnyMediaPermission()) {
            updateEmptyState();
            loadAlbums();
            showPermissionTips(false);
        } else {
            updateEmptyState();
            // On denial the settings screen opens only for a first-style request when not every
            // permission is held.
            if (requestCode != REQUEST_CODE_MEDIA_RETRY && !hasAllMediaPermissions()) {
                DeviceUtils.openAppSettings(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasAnyMediaPermission()) {
            if (permissionGranted) {
                AnalyticsHelper.trackPage(this, LOG_TAG);
            }

            // Covers both the first resume after onCreate and a return from settings with access
            // newly granted; once the loader exists, resumes do not reload.
            if (mediaLoader == null) {
                updateEmptyState();
                loadAlbums();
            }
        }
    }

    protected boolean isScrolledToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        int extent = recyclerView.computeVerticalScrollExtent();
        int offset = recyclerView.computeVerticalScrollOffset();
        int range = recyclerView.computeVerticalScrollRange();
        // Near the bottom means no more than a quarter screen height of content is left. Example:
        // screen 2000, range 10000, extent 1800, offset 7800 gives 400 left, and 400 <= 500 is
        // true.
        return range - (extent + offset) <= DeviceUtils.getScreenHeight(this) / 4;
    }

    private void setupViews() {
        // 设置返回按钮
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnHelp.setOnClickListener(this::onAllowClick);

        // 设置权限请求区域文本
        binding.viewPermission.tvTitle.setText(R.string.dialog_permission_videos);
        binding.viewPermission.tvDesc.setText(R.string.dialog_permission_videos_tip);
        binding.viewPermission.btnAllow.setOnClickListener(this::onPermissionRequestClick);

        // 设置相册选择
        binding.btnAlbum.setOnClickListener(this::onAlbumToggleClick);

        setupAlbumList();
        setupMediaList();
    }

    private void setupAlbumList() {
        // 设置相册列表
        albumsAdapter = new AlbumsAdapter();
        albumsAdapter.setOnItemClickListener(this::onAlbumSelected);
        binding.albumRecycleView.setAdapter(albumsAdapter);
    }

    private void setupMediaList() {
        // 设置媒体列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer spans all 3 columns so the loading row sits on its own line; every
                // other position takes one cell.
                if (!mediaAdapter.isHeader(position) && !mediaAdapter.isFooter(position)) {
                    return 1;
                } else if (mediaAdapter.isFooter(position)) {
                    return 3;
                }
                return 1;
            }
        });
        binding.mediaRecyclerView.setLayoutManager(gridLayoutManager);
        binding.mediaRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动停止且接近底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrolledToBottom(recyclerView)) {
                    if (!hasAnyMediaPermission()) {
                        return;
                    }
                    if (hasMore && !isLoadingAlbums && !isLoading) {
                        loadMedia(currentFolder);
                    }
                }
            }
        });

        mediaAdapter = new MediaAdapter();
        mediaAdapter.setOnItemClickListener(this::onMediaClick);
        // Inflated against the grid for its layout params but not attached to it; it stays
        // invisible until updateLoadingState first runs.
        loadingBinding = ItemMediaLoadingBinding.inflateViewWithRoot(getLayoutInflater(), binding.mediaRecyclerView, false);
        loadingBinding.lyLoading.setVisibility(View.INVISIBLE);
        mediaAdapter.addFooter(new DataBoundViewHolder<>(loadingBinding), true);

        // 禁用动画
        binding.mediaRecyclerView.setItemAnimator(null);
        binding.mediaRecyclerView.setAdapter(mediaAdapter);

        updateEmptyState();
        binding.lyPartialAccess.setOnClickListener(this::onRetryClick);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onAllowClick(View v) {
        showPermissionTips(true);
    }

    private void onPermissionRequestClick(View v) {
        requestMediaPermission();
    }

    private void onAlbumToggleClick(View v) {
        if (binding.albumContainer.getVisibility() == View.VISIBLE) {
            hideAlbumList();
        } else {
            showAlbumList();
        }
    }

    private void onRetryClick(View v) {
        requestMediaPermission();
    }

    private void onAlbumSelected(LocalMediaFolder folder) {
        loadMedia(folder);
        hideAlbumList();
    }

    private void onMediaClick(LocalMediaFaceInfo mediaItem) {
        // Only type-0 entries, the type loadMedia gives every loaded item, with a non-empty path
        // can be opened.
        if (mediaItem == null || mediaItem.getType() != 0 || mediaItem.getLocalMedia() == null) {
            return;
        }
        LocalMedia data = mediaItem.getLocalMedia();
        if (TextUtils.isEmpty(data.getPath())) {
            return;
        }
        // From Android Q on, the stored path is parsed as a URI string; earlier versions hold a
        // file path, which is wrapped as a file URI.
        VideoTrimActivity.launch(this, SdkVersionUtils.isQ() ? Uri.parse(data.getPath()) : Uri.fromFile(new File(data.getPath())));
    }

    private void showAlbumList() {
        binding.albumContainer.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.ps_anim_album_show);
        binding.albumContainer.setAnimation(animation);
        binding.albumContainer.setVisibility(View.VISIBLE);
        // The arrow rotation marks the overlay as open; hideAlbumList resets it to 0.
        binding.ivArrow.setRotation(180);
        animation.startNow();
    }

    private void hideAlbumList() {
        binding.ivArrow.setRotation(0);
        binding.albumContainer.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.ps_anim_album_dismiss);
        binding.albumContainer.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The container becomes GONE only when the dismiss animation ends, so during the
                // animation back and toggle still treat the overlay as open.
                binding.albumContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.startNow();
    }

    private void requestMediaPermission() {
        PermissionUtils.requestPermissions(this, hasAllMediaPermissions() ? REQUEST_CODE_MEDIA_RETRY : REQUEST_CODE_MEDIA, MEDIA_PERMISSIONS);
    }

    private boolean hasAnyMediaPermission() {
        return getPermissionState() != MediaPermissionState.NONE;
    }

    private boolean hasAllMediaPermissions() {
        return PermissionUtils.hasPermissions(this, MEDIA_PERMISSIONS);
    }

    private void updateEmptyState() {
        // Called from permission and lifecycle callbacks, so it skips work once the binding is
        // missing or the activity is closing.
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }
        int permissionState = getPermissionState();
        // Example: PARTIAL_ACCESS shows the partial-access bar and warning and hides the
        // permission panel; NONE shows only the permission panel; FULL_ACCESS shows only the
        // warning.
        binding.lyPartialAccess.setVisibility(permissionState == MediaPermissionState.PARTIAL_ACCESS ? View.VISIBLE : View.GONE);
        binding.permissionContainer.setVisibility(permissionState == MediaPermissionState.NONE ? View.VISIBLE : View.GONE);
        binding.lyWarning.setVisibility(permissionState == MediaPermissionState.NONE ? View.GONE : View.VISIBLE);

        if (loadingBinding != null) {
            // The footer's bottom padding is 48dp whenever any access exists and 16dp when there
            // is none.
            loadingBinding.rootLayout.setPadding(0, 0, 0, DeviceUtils.dpToPx(this, permissionState != MediaPermissionState.NONE ? 48f : 16f));
        }
    }

    private void showPermissionTips(boolean isClick) {
        // Automatic calls show the dialog only when SettingsManager.isUsageVOne is true, while the
        // help button always shows it; each showing bumps the U usage counter.
        if (!isClick && !SettingsManager.isUsageVOne(this)) {
            return;
        }
        SettingsManager.incrementUsageU(this);
        CamTipsDialogFragment.show3(getSupportFragmentManager());
    }

    private void updateLoadingState() {
        if (loadingBinding != null) {
            // Text priority is loading, then more available, then all loaded; the footer is made
            // visible from the first call on and never hidden again here.
            if (isLoading) {
                loadingBinding.tvLoading.setText(getString(R.string.loading));
            } else if (hasMore) {
                loadingBinding.tvLoading.setText(getString(R.string.pull_up_to_load_more));
            } else {
                loadingBinding.tvLoading.setText(getString(R.string.all_loaded));
            }
            loadingBinding.lyLoading.setVisibility(View.VISIBLE);
            loadingBinding.executePendingBindings();
        }
    }

    private void loadAlbums() {
        // Blocks a second album query while one is running; the flag is cleared in onAlbumsLoaded
        // even when the result is null.
        if (isLoadingAlbums) {
            return;
        }
        isLoadingAlbums = true;

        // The loader is built lazily, here or in loadMedia, whichever runs first, and then reused
        // for every album and page query.
        if (mediaLoader == null) {
            mediaLoader = PictureSelector.create(this)
                    .dataSource(2)
                    .buildMediaLoader();
        }
        mediaLoader.loadAllAlbum(this::onAlbumsLoaded);
    }

    private void onAlbumsLoaded(List<LocalMediaFolder> folders) {
        if (folders != null) {
            if (albumsAdapter != null) {
                albumsAdapter.setItems(folders);
            }
            // loadMedia(null) first resets the screen: it clears the list, sets the default title
            // and marks loading done. The first folder then starts again from page 1, and an empty
            // album list leaves that reset state in place.
            loadMedia(null);
            if (folders.size() > 0) {
                loadMedia(folders.get(0));// 加载第一个文件夹
            }
        }
        isLoadingAlbums = false;
    }

    private void loadMedia(LocalMediaFolder folder) {
        try {
            // A repeat call for the same folder while its page is in flight is dropped; a
            // different folder goes ahead, and the older result is discarded by the check in
            // onComplete.
            if (isLoading && currentFolder == folder) {
                return;
            }
            isLoading = true;
            updateLoadingState();

            if (mediaLoader == null) {
                mediaLoader = PictureSelector.create(this)
                        .dataSource(2)
                        .buildMediaLoader();
            }
            // 重置
            if (currentFolder != folder) {
                currentFolder = folder;
                currentPage = 1;
                // Page size is reread from configuration only when the folder changes, so every
                // page of one folder uses the same size.
                pageSize = ConfigRepository.getInstance().getPageSize();
                // 更新标题
                String folderName = currentFolder != null ? currentFolder.getFolderName() : getString(R.string.choose_photo);
                if (binding != null) {
                    binding.tvTitle.setText(folderName);
                    binding.mediaRecyclerView.scrollToPosition(0);
                }
                if (mediaAdapter != null) {
                    mediaItems.clear();
                    mediaAdapter.setItems(mediaItems);
                }
            }

            if (currentFolder != null) {
                Logger.d(LOG_TAG, StringFogHelper.decode("", "") + currentPage);
                // Folder and page are captured so the callback can tell whether a switch or a
                // newer page has happened since this request.
                final LocalMediaFolder albumFolder = currentFolder;
                final int requestPage = currentPage;
                mediaLoader.loadPageMediaData(currentFolder.getBucketId(), currentPage, pageSize, new OnQueryDataResultListener<LocalMedia>() {
                    @Override
                    public void onComplete(ArrayList<LocalMedia> result, boolean isHasMore) {
                        // 忽略已过期的请求结果
                        if (currentFolder == albumFolder && currentPage == requestPage) {
                            isLoading = false;
                            hasMore = isHasMore;
                            // Advancing the page here means the next scroll-triggered call asks
                            // for the following page. Example: page 1 of folder A is in flight and
                            // the user picks B; A's result sees currentFolder != A and is dropped,
                            // leaving isLoading as B's request set it.
                            currentPage++;
                            for (LocalMedia item : result) {
                                // Results are appended to the shared list, so each page grows the
                                // grid rather than replacing it.
                                mediaItems.add(new LocalMediaFaceInfo(0, item));
                            }
                            mediaAdapter.setItems(mediaItems);
                            updateLoadingState();
                            Logger.d(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + hasMore);
                        }
                    }
                });
            } else {
                // With no folder nothing is queried; loading is cleared at once and the footer is
                // refreshed.
                isLoading = false;
                updateLoadingState();
            }

        } catch (Exception e) {
            // Failures from the loader or the views are printed and reported to Firebase
            // Crashlytics rather than rethrown.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Int constants returned by getPermissionState; updateEmptyState turns each value into the
     * banner and panel visibility, and hasAnyMediaPermission treats every value except NONE as
     * access.
     */
    public @interface MediaPermissionState {
        int NONE = 0;
        int FULL_ACCESS = 1;
        int PARTIAL_ACCESS = 2;
    }
}
