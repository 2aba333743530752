/*
 * Lets the user browse device media folder by folder in a paged three-column grid, and opens
 * VideoTrimActivity for a tapped item. When the view is created, the album list, the media grid
 * and the permission panels are set up. Once media permission is present, either from the
 * permission result or in onResume, loadFolders fills the album list and loadMediaPage fetches the
 * first folder's first page. Scrolling near the bottom fetches later pages. The fields
 * currentFolder, pageNum, hasMore, isLoadingMedia and mediaItems are shared between the loader
 * callbacks and the grid, so a result arriving after the folder or page has changed is dropped.
 */
package com.ai.photoart.fx.ui.custom.basic;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.LocalMediaFaceInfo;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.PermissionUtils;
import com.ai.photoart.fx.databinding.FragmentVideoSelectBinding;
import com.ai.photoart.fx.databinding.ItemMediaLoadingBinding;
import com.ai.photoart.fx.repository.MediaRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.dialog.CamTipsDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.AlbumsAdapter;
import com.ai.photoart.fx.ui.photo.adapter.MediaAdapter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.interfaces.OnQueryDataResultListener;
import com.luck.picture.lib.loader.IBridgeMediaLoader;
import com.luck.picture.lib.utils.SdkVersionUtils;
import com.quametix.common.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoSelectFragment extends BaseFragment {

    /**
     * Three-level media access state returned by getPermissionState: none, full access, or access
     * limited to items the user picked.
     */
    public @interface PermissionState {
        int DENIED = 0;
        int GRANTED = 1;
        int LIMITED = 2;
    }

    private static final String TAG = StringFogHelper.decode("", "");
    private static final int REQUEST_CODE_PERMISSION = 100;
    private static final int REQUEST_CODE_PERMISSION_PARTIAL = 200;

    /**
     * Runtime permissions requested for media access, chosen once per API level in the static
     * block below.
     */
    public static final String[] PERMISSIONS;

    private FragmentVideoSelectBinding binding;
    private AlbumsAdapter albumsAdapter;
    private MediaAdapter mediaAdapter;
    private ItemMediaLoadingBinding loadingBinding;

    @NavigationType
    private int navigationType = 0;
    private String businessType;
    private PhotoStyle photoStyle;
    private boolean fromCamera = false;

    /**
     * Backing list for the media grid; loadMediaPage clears it on a folder switch and each
     * completed page appends to it.
     */
    private final ArrayList<LocalMediaFaceInfo> mediaItems = new ArrayList<>();

    /**
     * Next page to request; it restarts at 1 on a folder switch and is bumped only by a completed,
     * non-stale page result.
     */
    private int pageNum = 1;
    /**
     * Starting page size; it is replaced by MediaRepository's page size whenever the folder
     * changes.
     */
    private int pageSize = 60;

    private boolean isLoadingMedia = false;
    private boolean isLoadingFolders = false;

    private LocalMediaFolder currentFolder = null;

    /**
     * Created lazily by loadFolders or loadMediaPage; onResume treats null as "nothing loaded
     * yet", so folders are loaded only on the first resume that has permission.
     */
    private IBridgeMediaLoader mediaLoader = null;

    /**
     * Set from the loader's last result; the scroll listener fetches another page only while this
     * is true.
     */
    private boolean hasMore = false;

    /**
     * Hides the help button, the warning bar and the automatic tips dialog when false.
     */
    private boolean isLanguageSupported = true;

    static {
        // API 34 and up add the user-selected visual media permission so partial access can be
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PERMISSIONS = new String[]{
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO,
                    android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PERMISSIONS = new String[]{
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO
            };
        } else {
            PERMISSIONS = new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
    }

    /**
     * Stores the arguments directly in fields rather than in an arguments Bundle.
     */
    public static VideoSelectFragment newInstance(String businessType,
                                                  PhotoStyle photoStyle,
                                                  @NavigationType int navigationType,
                                                  boolean fromCamera) {
        VideoSelectFragment fragment = new VideoSelectFragment();
        fragment.businessType = businessType;
        fragment.photoStyle = photoStyle;
        fragment.navigationType = navigationType;
        fragment.fromCamera = fromCamera;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentVideoSelectBinding.inflate(inflater, container, false);
        initViews();
        initPlaceholder();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void initViews() {
        // False when businessType equals any of the seven decoded values, otherwise true; a null
        // businessType leaves it true.
        isLanguageSupported =
                !StringFogHelper.decode("", "").equals(businessType) &&
                        !StringFogHelper.decode("", "").equals(businessType) &&
                        !StringFogHelper.decode("", "").equals(businessType) &&
                        !StringFogHelper.decode("", "").equals(businessType) &&
                        !StringFogHelper.decode("", "").equals(businessType) &&
                        !StringFogHelper.decode("", "").equals(businessType) &&
                        !StringFogHelper.decode("", "").equals(businessType);

        binding.btnHelp.setVisibility(isLanguageSupported ? View.VISIBLE : View.GONE);

        binding.btnBack.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.btnHelp.setOnClickListener(this::onCamTipsClick);
        binding.btnAlbum.setOnClickListener(this::onAlbumArrowClick);

        setupAlbumList();

        setupMediaList();

        // With permission, only the tips dialog may appear here, and folder loading is left to
        // onResume, which sees the loader still null.
        if (hasMediaPermission()) {
            // Show Cam Tips Dialog
            showCamTipsDialog(false);
        } else {
            // 需要通知用户打开相关权限
            if (SettingsManager.isUsageZero(getContext())) {
                // 没有相关授权，且尚未提示过，提示打开授权弹窗
                SettingsManager.incrementUsageV(getContext());
                // 请求相关授权
                requestPermissions();
                // The denied panel is hidden while the system dialog is up;
                // onRequestPermissionsResult restores it through updateLayoutVisibility.
                binding.permissionContainer.setVisibility(View.GONE);
            }
        }
    }


    private void setupAlbumList() {
        albumsAdapter = new AlbumsAdapter();
        albumsAdapter.setOnItemClickListener(folder -> {
            onFolderSelected(folder);
        });

        binding.albumRecycleView.setAdapter(albumsAdapter);
    }

    private void setupMediaList() {
        // Three columns; the lookup below makes items that the adapter flags as full span take all
        // three, and every other item takes one cell.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mediaAdapter.isFullSpanItem(position) ? 3 : 1;
            }
        });

        binding.mediaRecyclerView.setLayoutManager(layoutManager);

        binding.mediaRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling stops, and skipped while folders or a page are
                // loading, so a fling triggers at most one page request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isScrolledNearBottom(recyclerView) && hasMediaPermission() &&
                            hasMore && !isLoadingFolders && !isLoadingMedia) {
                        loadMediaPage(currentFolder);
                    }
                }
            }
        });
        mediaAdapter = new MediaAdapter();
        mediaAdapter.setOnItemClickListener(this::onMediaClicked);

        // The loading footer starts invisible and is first shown by updateLoadingState once a load
        // begins.
        loadingBinding = ItemMediaLoadingBinding.inflateViewWithRoot(getLayoutInflater(),
                binding.mediaRecyclerView, false);
        loadingBinding.lyLoading.setVisibility(View.INVISIBLE);

        mediaAdapter.addFooter(new DataBoundViewHolder<ItemMediaLoadingBinding>(loadingBinding), true);
        // Removing the item animator avoids change animations each time setItems replaces the
        // whole list after a page arrives.
        binding.mediaRecyclerView.setItemAnimator(null);
        binding.mediaRecyclerView.setAdapter(mediaAdapter);

        // Needs loadingBinding to exist first, because it sets the footer's bottom padding.
        updateLayoutVisibility();

        binding.viewPermission.tvTitle.setText(R.string.dialog_permission_videos);
        binding.viewPermission.tvDesc.setText(R.string.dialog_permission_videos_tip);
        binding.viewPermission.btnAllow.setOnClickListener(this::onPermissionRequestClick);
        binding.lyPartialAccess.setOnClickListener(this::onPermissionPromptClick);
    }

    private void initPlaceholder() {
        //No place holder
    }

    private void requestPermissions() {
        // If any of PERMISSIONS is already granted the partial code is used, which later stops the
        // denied path from jumping to app settings.
        PermissionUtils.requestFragmentPermissions(this,
                hasAnyPermission() ? REQUEST_CODE_PERMISSION_PARTIAL : REQUEST_CODE_PERMISSION,
                PERMISSIONS);
    }

    @PermissionState
    public static int getPermissionState(Activity context) {
        // Checks are ordered: full images plus video on API 33+ wins; otherwise user-selected
        // access on API 34+ gives LIMITED; then legacy storage read; else DENIED. For example, on
        // API 34 with only the user-selected permission, the first check fails and LIMITED is
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                PermissionUtils.isGranted(android.Manifest.permission.READ_MEDIA_IMAGES,
                        context) &&
                PermissionUtils.isGranted(android.Manifest.permission.READ_MEDIA_VIDEO,
                        context)) {
            return PermissionState.GRANTED;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                PermissionUtils.isGranted(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                        context)) {
            return PermissionState.LIMITED;
        }

        if (PermissionUtils.isGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                context)) {
            return PermissionState.GRANTED;
        }

        return PermissionState.DENIED;
    }

    private boolean hasMediaPermission() {
        return isMediaPermissionGranted(getActivity());
    }

    public static boolean isMediaPermissionGranted(Activity context) {
        return getPermissionState(context) != PermissionState.DENIED;
    }

    /**
     * True if even one entry of PERMISSIONS is granted, unlike getPermissionState, which needs
     * matching pairs for full access.
     */
    private boolean hasAnyPermission() {
        for (String permission : PERMISSIONS) {
            if (PermissionUtils.isGranted(permission, getActivity())) {
                return true;
            }
        }
        return false;
    }

    private void updateLayoutVisibility() {
        // Returns early if the view is gone or the fragment is detaching, since permission
        // callbacks and onResume can run outside the view's lifetime.
        if (binding == null || getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        @PermissionState int permissionState = getPermissionState(getActivity());
        binding.lyPartialAccess.setVisibility(permissionState == PermissionState.LIMITED ?
                View.VISIBLE : View.GONE);
        binding.permissionContainer.setVisibility(permissionState == PermissionState.DENIED ?
                View.VISIBLE : View.GONE);

        binding.lyWarning.setVisibility(permissionState != PermissionState.DENIED &&
                isLanguageSupported ? View.VISIBLE : View.GONE);

        if (loadingBinding != null) {
            // The footer gets 48dp bottom padding when the warning bar is shown (permission
            // present and language supported), otherwise 16dp.
            float bottomPadding = permissionState != PermissionState.DENIED &&
                    isLanguageSupported ? 48.0F : 16.0F;
            loadingBinding.rootLayout.setPadding(0, 0, 0,
                    DeviceUtils.dpToPx(getContext(), bottomPadding));
        }
    }

    private void toggleAlbumList() {
        if (binding.albumContainer.getVisibility() == View.VISIBLE) {
            dismissAlbumList();
        } else {
            showAlbumList();
        }
    }

    /**
     * Any running animation is cleared before the show animation is attached, and the arrow turns
     * 180 degrees to mark the list as open.
     */
    private void showAlbumList() {
        binding.albumContainer.clearAnimation();
        Animation show =
                AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_album_show);
        binding.albumContainer.setAnimation(show);

        binding.albumContainer.setVisibility(View.VISIBLE);
        binding.ivArrow.setRotation(180);

        show.startNow();
    }

    private void showCamTipsDialog(boolean isClick) {
        // A tap always shows the dialog when the language is supported; the automatic path also
        // needs isUsageVOne to hold. Both paths increment the U counter.
        if (isLanguageSupported && (isClick || SettingsManager.isUsageVOne(getContext()))) {
            SettingsManager.incrementUsageU(getContext());

            CamTipsDialogFragment.show3(getChildFragmentManager());
        }
    }

    /**
     * The container stays VISIBLE until the exit animation ends, so a tap during the exit runs
     * this method again instead of showing the list.
     */
    private void dismissAlbumList() {
        binding.ivArrow.setRotation(0);
        binding.albumContainer.clearAnimation();
        Animation exitAnimation =
                AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_album_dismiss);
        binding.albumContainer.setAnimation(exitAnimation);
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.albumContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        exitAnimation.startNow();
    }

    /**
     * Loads the chosen folder first, then closes the list, so the title and grid reset while the
     * list animates out.
     */
    private void onFolderSelected(LocalMediaFolder localMediaFolder) {
        loadMediaPage(localMediaFolder);
        dismissAlbumList();
    }

    /**
     * 点击 选择某个媒体文件 的交互处理。
     */
    private void onMediaClicked(LocalMediaFaceInfo data) {
        if (data == null) {
            return;
        }

        // Type 0 marks entries built by loadMediaPage from loader results; anything else, or a
        // missing path, is ignored.
        if (data.getType() == 0 && data.getLocalMedia() !=
                null) {
            LocalMedia localMedia = data.getLocalMedia();
            if (!TextUtils.isEmpty(localMedia.getPath())) {
                // On Android Q and later the stored path is parsed as a URI string; on older
                // versions it is treated as a file path.
                Uri uri = SdkVersionUtils.isQ() ? Uri.parse(localMedia.getPath()) :
                        Uri.fromFile(new File(localMedia.getPath()));
                VideoTrimActivity.launch(getContext(), uri);
            }
        }
    }

    private void onPermissionRequestClick(View view) {
        requestPermissions();
    }

    private void onPermissionPromptClick(View view) {
        requestPermissions();
    }

    private void onAlbumToggleClick(View view) {
        toggleAlbumList();
    }

    private void onCamTipsClick(View view) {
        showCamTipsDialog(true);
    }

    private void onAlbumArrowClick(View view) {
        if (binding.albumContainer.getVisibility() == View.VISIBLE) {
            dismissAlbumList();
        } else {
            showAlbumList();
        }
    }

    /**
     * 文件夹加载完成后的 回调处理。
     */
    private void onFoldersLoaded(List<LocalMediaFolder> folders) {
        if (folders != null) {
            if (albumsAdapter != null) {
                albumsAdapter.setItems(folders);
            }

            // Passing null first resets currentFolder, the title and the grid and clears
            // isLoadingMedia, so the load of folder 0 that follows always proceeds, even for the
            // same folder object.
            loadMediaPage(null);

            if (folders.size() > 0) {
                loadMediaPage(folders.get(0));
            }
        }

        // Cleared after the page requests, so the scroll listener cannot start a parallel page
        // load while the folder switch is under way.
        isLoadingFolders = false;
    }

    /**
     * 加载 文件夹 信息。
     */
    private void loadFolders() {
        // Duplicate calls are dropped while a folder query is still pending.
        if (isLoadingFolders) {
            return;
        }

        isLoadingFolders = true;

        if (mediaLoader == null) {
            mediaLoader = PictureSelector
                    .create(getContext())
                    .dataSource(2)
                    .buildMediaLoader();
        }

        mediaLoader.loadAllAlbum(this::onFoldersLoaded);
    }

    /**
     * 加载 指定文件夹内的 媒体文件 信息。
     */
    private void loadMediaPage(LocalMediaFolder localMediaFolder) {
        try {
            // A repeated request for the folder already being loaded is dropped, but a different
            // folder proceeds and supersedes the pending page.
            if (isLoadingMedia && currentFolder == localMediaFolder) {
                return;
            }

            isLoadingMedia = true;
            updateLoadingState();

            if (mediaLoader == null) {
                mediaLoader = PictureSelector
                        .create(getContext())
                        .dataSource(2)
                        .buildMediaLoader();
            }
            // Reference comparison: only a different folder object resets the page counter, the
            // title, the scroll position and the item list.
            if (currentFolder != localMediaFolder) {
                currentFolder = localMediaFolder;
                pageNum = 1;
                pageSize = MediaRepository.getInstance().getPageSize();
                String folderName = currentFolder != null ? currentFolder.getFolderName() :
                        getString(R.string.choose_photo);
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
                LogUtils.logDebugWithTag(TAG, StringFogHelper.decode("", "") + pageNum);

                // The folder and page are captured so the callback can tell whether its result
                // still matches the current state.
                final LocalMediaFolder loadingFolder = currentFolder;
                final int requestPage = pageNum;

                mediaLoader.loadPageMediaData(loadingFolder.getBucketId(), requestPage, pageSize,
                        new OnQueryDataResultListener<LocalMedia>() {
                            @Override
                            public void onComplete(ArrayList<LocalMedia> data, boolean hasMore) {
                                // Stale results are discarded: if the folder changed or another
                                // page completed in the meantime, nothing is appended and
                                // isLoadingMedia is left as the newer request set it.
                                if (currentFolder == loadingFolder && pageNum ==
                                        requestPage) {
                                    isLoadingMedia = false;
                                    VideoSelectFragment.this.hasMore = hasMore;
                                    // Page 1 completing moves pageNum to 2, so the next
                                    // near-bottom scroll requests page 2 of the same bucket.
                                    pageNum++;
                                    for (LocalMedia localMedia : data) {
                                        mediaItems.add(new LocalMediaFaceInfo(0,
                                                localMedia));
                                    }

                                    // The whole accumulated list is passed again, not just the new
                                    // page.
                                    mediaAdapter.setItems(mediaItems);

                                    updateLoadingState();

                                    LogUtils.logDebugWithTag(
                                            StringFogHelper.decode("", ""),
                                            StringFogHelper.decode("", "") + VideoSelectFragment.this.hasMore);
                                }
                            }
                        });
            } else {
                // Without a folder there is nothing to query, so the loading flag is cleared and
                // the footer text updated at once.
                isLoadingMedia = false;
                updateLoadingState();
            }
        } catch (Exception e) {
            // Failures are logged and reported to Crashlytics rather than thrown; isLoadingMedia
            // may remain set if the exception came after it was raised.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Footer text reflects three cases: loading, more pages available, or everything loaded.
     */
    private void updateLoadingState() {
        if (getContext() == null || loadingBinding == null) {
            return;
        }

        if (isLoadingMedia) {
            loadingBinding.tvLoading.setText(getString(R.string.loading));
        } else {
            loadingBinding.tvLoading.setText(hasMore ? getString(R.string.pull_up_to_load_more) :
                    getString(R.string.all_loaded));
        }

        loadingBinding.lyLoading.setVisibility(View.VISIBLE);
        loadingBinding.executePendingBindings();
    }

    protected boolean isScrolledNearBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        int offset = recyclerView.computeVerticalScrollOffset();
        // Space left is the unscrolled content below the viewport; e.g. range 5000, extent 1800
        // and offset 2900 leave 300px, which passes on a 2400px screen whose threshold is 600px.
        int spaceLeft = range - (extent + offset);
        return spaceLeft <= DeviceUtils.getScreenHeight(getContext()) / 4;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Both request codes share handling; they differ only in whether a full denial may open
        // app settings.
        if (requestCode == REQUEST_CODE_PERMISSION ||
                requestCode == REQUEST_CODE_PERMISSION_PARTIAL) {
            if (hasMediaPermission()) {
                //有权限，刷新一下页面，重新请求相关接口
                updateLayoutVisibility();
                loadFolders();
                showCamTipsDialog(false);
            } else {
                updateLayoutVisibility();

                // App settings are opened only after a first-time request (not the partial code)
                // that ended with none of PERMISSIONS granted.
                if (requestCode != REQUEST_CODE_PERMISSION_PARTIAL &&
                        !hasAnyPermission()) {
                    //跳转权限打开页
                    DeviceUtils.openAppSettings(getActivity());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Runs on every resume but loads only while the loader is still null, so a grant made
            // outside the app is picked up on return.
            if (mediaLoader == null && hasMediaPermission()) {
                updateLayoutVisibility();
                loadFolders();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
