/*
 * Lets the user swipe through the video styles of one business type, fill each face slot of the
 * current style with a photo, and start generation with those photos. loadInitialState picks the
 * starting style from saved state or the intent and loads its sibling styles. setupContent hands
 * those styles to the pager, whose scroll callback sets photoStyle and calls refreshFaces to
 * rebuild the slot views and the parallel faceBeans, photoBeans and faceBindings arrays. Slots are
 * filled from up to three recent photos shown while a slot is selected, or by a path arriving
 * through onNewIntent with navigation type 701. selectedIndex, which is -1 when nothing is
 * selected, decides which slot a chosen photo lands in and whether the recent-photo panel or the
 * generate button shows.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.FaceBean;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.FaceBoundsTransformation;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityMultiVideoUploadBinding;
import com.ai.photoart.fx.databinding.ItemFaceUploadBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.adapter.VideoPagerAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.bumptech.glide.Glide;
import com.vellaria.ad.manager.RewardedAdManager3;

import java.util.ArrayList;
import java.util.List;

public class MultiVideoUploadActivity extends BaseActivity {
    private static final String TAG = StringFogHelper.decode("", "");

    /**
     * Also the key under which onSaveInstanceState stores the current style, so loadInitialState
     * reads the same key from either source.
     */
    public static final String EXTRA_PHOTO_STYLE = StringFogHelper.decode("", "");
    /**
     * Written by startWithImage and read in onNewIntent; a path here only fills a slot when
     * EXTRA_NAVIGATION_TYPE carries 701.
     */
    public static final String EXTRA_IMAGE_PATH = StringFogHelper.decode("", "") + 1;
    public static final String EXTRA_NAVIGATION_TYPE = StringFogHelper.decode("", "") + 2;

    private ActivityMultiVideoUploadBinding binding;
    private ArrayList<PhotoStyle> photoStyles;   //当前业务下的所有style
    private PhotoStyle photoStyle;   // 当前选择的style
    /**
     * Created in setupContent. applyWindowInsets, the page callback and onResume all call into it,
     * so those paths assume setupContent has already run.
     */
    private VideoPagerAdapter pagerAdapter;
    /**
     * Sorted by pos in refreshFaces, so slot i always shows the i-th face by position, and the
     * array length is the slot count.
     */
    private FaceBean[] faceBeans;  //当前选择的style所有的脸
    /**
     * A null entry is an empty slot. updateGenerateButtons enables generation as soon as any entry
     * is non-null, and refreshFaces replaces the array when the style changes.
     */
    private PhotoBean[] photoBeans;   //当前选择style的用户上传的人脸照片，和faceBeans的下标一一对应
    /**
     * Slot views in container order; refreshFaces reuses the leading ones across style switches
     * and inflates only the extra ones.
     */
    private ItemFaceUploadBinding[] faceBindings;
    /**
     * -1 means no slot is selected. Otherwise it indexes all three parallel arrays, and it stays
     * set while the camera or picker is open so onNewIntent knows which slot to fill.
     */
    private int selectedIndex = -1;
    /**
     * Up to three recent photo paths from showFacePaths. A null facePaths[0] is the test for
     * having no recent photos; in that case tapping a slot opens the camera or picker directly
     * instead of selecting the slot.
     */
    private final String[] facePaths = new String[3];
    
    /**
     * Set just before the single-face shortcut in onNewIntent opens generation; onResume consumes
     * it once to resume playback instead of pausing and showing an ad.
     */
    private boolean returningFromGenerate;

    /**
     * Each recent-photo thumbnail has its own handler because each copies a fixed facePaths index
     * (0, 1 or 2) into the selected slot.
     */
    private void bindClickListeners() {
        binding.btnFaceAdd.setOnClickListener(this::onAddPhotoClick);
        binding.btnFaceNone.setOnClickListener(this::onRemovePhotoClick);
        binding.ivFace0.setOnClickListener(this::onSamplePhoto0Click);
        binding.ivFace1.setOnClickListener(this::onSamplePhoto1Click);
        binding.ivFace2.setOnClickListener(this::onSamplePhoto2Click);
    }

    /**
     * Sets up the title, the one-time swipe hint and the pager; the generate button starts
     * disabled until updateGenerateButtons sees a filled slot.
     */
    private void setupContent() {
        if (photoStyle != null) {
            binding.tvTitle.setText(BusinessTypeHelper.getTitleText(this, photoStyle.getBusinessType()));
        }
        binding.btnBack.setOnClickListener(this::onBackClick);

        // The hint stays visible until onDismissHintClick sets the flag, after which later
        // launches hide it.
        binding.lySwipeGuide.setVisibility(SettingsManager.isFlagPSet(this) ? View.GONE : View.VISIBLE);
        binding.btnGotIt.setOnClickListener(this::onDismissHintClick);
        binding.btnOk.setEnabled(false);
        binding.btnOk.setOnClickListener(this::onGenerateClick);

        pagerAdapter = new VideoPagerAdapter();
        pagerAdapter.setItems(photoStyles);
        binding.viewpager.setAdapter(pagerAdapter);
        binding.viewpager.setOffscreenPageLimit(1);

        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Starts at -1 so the first scroll callback always counts as a page change and builds
            // the slots for the starting style.
            private int lastPage = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                int currIndex;
                float offset;
                // Whichever page covers more than half the screen is treated as current, and
                // offset is the signed distance from it. With positionOffset 0.25, offset is
                // -0.25; with 0.75, it is 0.25 measured against page position+1. Alpha 1 -
                // 2*|offset| fades the face strip from 1 to 0 at the halfway point and back to 1.
                if (positionOffset <= 0.5) {
                    currIndex = position;
                    offset = position - (position + positionOffset);
                } else {
                    currIndex = position + 1;
                    offset = (position + 1) - (position + positionOffset);
                }
                binding.facesScrollView.setAlpha(1.0f - Math.abs(offset) * 2);
                // positionOffsetPixels / positionOffset is the page size in pixels, so the strip
                // moves by offset pages. A 1000 px page scrolled 250 px gives -250, sliding the
                // outgoing slots up, while incoming slots rise from below. At rest both values are
                // 0 and the float division yields NaN, hence the reset to 0.
                float translationY = positionOffsetPixels / positionOffset * offset;
                if (Float.isNaN(translationY)) {
                    translationY = 0;
                }
                binding.facesScrollView.setTranslationY(translationY);

                // Runs only when the dominant page crosses the halfway point. photoStyle must be
                // switched before refreshFaces, because refreshFaces reads the face list and
                // previews from it.
                if (currIndex != lastPage) {
                    lastPage = currIndex;
                    photoStyle = photoStyles.get(lastPage);
                    pagerAdapter.setSelectedPage(lastPage);
                    refreshFaces();

                    // 更新页面样式
                    boolean showPro = photoStyle != null && photoStyle.isPro()
                            && !SettingsManager.isVip(MultiVideoUploadActivity.this);
                    // Pro styles shown to non-VIP users swap the magic icon for the pro badge and
                    // use the gradient button background.
                    binding.ivMagic.setVisibility(showPro ? View.GONE : View.VISIBLE);
                    binding.tvProIcon.setVisibility(showPro ? View.VISIBLE : View.GONE);
                    binding.btnOk.setBackgroundResource(showPro ?
                            R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30);
                }
                // Called on every scroll callback, so an open slot selection and the recent-photo
                // panel close as soon as the user swipes.
                clearSelection();
            }
        });
        // Same pro styling as the page callback, applied here for the starting style before any
        // page change is reported.
        boolean showPro = photoStyle != null && photoStyle.isPro()
                && !SettingsManager.isVip(this);
        binding.tvProIcon.setVisibility(showPro ? View.VISIBLE : View.GONE);
        binding.btnOk.setBackgroundResource(showPro ?
                R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30);
        // Jumps without animation to the starting style; indexOf gives -1 when photoStyle is null
        // or not in the loaded list.
        binding.viewpager.setCurrentItem(photoStyles.indexOf(photoStyle), false);
    }

    /**
     * Needs a selected slot. Pro styles for non-VIP users open billing instead. Otherwise entry
     * type 1 of the style's business opens the camera, and any other type or a missing business
     * opens the photo picker, both tagged 701. selectedIndex is not cleared here, so it still
     * names the target slot when onNewIntent receives the path.
     */
    private void onAddPhotoClick(@Nullable View view) {
        if (selectedIndex == -1) {
            return;
        }
        if (photoStyle == null) {
            return;
        }
        if (photoStyle.isPro() && !SettingsManager.isVip(this)) {
            BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
            return;
        }
        PhotoStyleBusiness business = PhotoStyleCache.getInstance().findBusiness(photoStyle.getBusinessType());
        if (business != null && business.getEntryType() == 1) {
            SimpleCameraActivity.startWithStyle(this, photoStyle.getBusinessType(), photoStyle, 701);
        } else {
            PhotoSelectActivity.startWithStyle(this, photoStyle.getBusinessType(), photoStyle, 701);
        }
    }

    /**
     * Empties the selected slot. photoBeans is cleared before clearSelection so the slot's stroke
     * reverts to the empty colour rather than white.
     */
    private void onRemovePhotoClick(@Nullable View view) {
        if (selectedIndex == -1) {
            return;
        }
        photoBeans[selectedIndex] = null;
        faceBindings[selectedIndex].ivOrigin.setImageDrawable(null);
        updateGenerateButtons();
        clearSelection();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMultiVideoUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // applyWindowInsets uses pagerAdapter, so this listener relies on insets being dispatched
        // only after setupContent creates it.
        setupInsets();
        // loadInitialState must run before setupContent, which hands photoStyles to the pager and
        // looks up the starting page; refreshFaces then builds the slots for the starting style.
        loadInitialState(savedInstanceState);
        setupContent();
        bindClickListeners();
        observeData();
        refreshFaces();
        // Starts an ad load as soon as the screen opens.
        RewardedAdManager3.getInstance().loadAd();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached through startWithImage's single-top flags. A non-empty path with navigation type
        // 701 fills the selected slot with that path and the face's pos. A missing type defaults
        // to 0 and is ignored, as is a path that arrives with no slot selected or before the
        // arrays exist.
        String path = intent.getStringExtra(EXTRA_IMAGE_PATH);
        int type = intent.getIntExtra(EXTRA_NAVIGATION_TYPE, 0);
        if (!TextUtils.isEmpty(path) && type == 701) {
            if (selectedIndex == -1 || photoBeans == null || faceBeans == null || faceBindings == null) {
                return;
            }
            photoBeans[selectedIndex] =
                    new PhotoBean(path, faceBeans[selectedIndex].getPos());
            Glide.with(this)
                    .load(photoBeans[selectedIndex].getPhotoPath())
                    .into(faceBindings[selectedIndex].ivOrigin);
            updateGenerateButtons();
            clearSelection();
            // With a single face there is nothing else to fill, so generation starts right away
            // with that one photo; returningFromGenerate makes onResume resume playback on the way
            // back.
            if (photoBeans.length == 1) {
                ArrayList<PhotoBean> photos = new ArrayList<>();
                photos.add(photoBeans[0]);
                returningFromGenerate = true;
                PhotoStyleGenerateActivity.start(this,
                        new PhotoStyleParamsOrigin(photoStyle, photos));
            }
        }
    }

    private void observeData() {
        // VIP changes redraw the pages; changes to the stored recent photos refresh the thumbnails
        // and placeholder icons.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::refreshAdapter);
        SettingsManager.getInstance().liveData.getFeaturePathsLiveData().observe(this, this::showFacePaths);
    }

    private void setupInsets() {

        binding.main.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    /**
     * Pushes the title below the status bar and the ad container above the navigation bar, then
     * fits a 9:16 video area between them. Example at 3 px per dp: a width of 1080 gives margins
     * of 48 and a standard height of 984 / 0.5625 ≈ 1749. With a 2300 px screen and 80 px and 60
     * px bars, top is 266, bottom is 342, and centerHeight is 2440 - 608 = 1832, so 41 px of
     * padding goes to each side.
     */
    private WindowInsets applyWindowInsets(View view, WindowInsets windowInsets) {
        int statusHeight = windowInsets.getSystemWindowInsetTop();
        int navigationHeight = windowInsets.getSystemWindowInsetBottom();
        ConstraintLayout.LayoutParams topLp =
                (ConstraintLayout.LayoutParams) binding.lyTitle.getLayoutParams();
        topLp.topMargin = statusHeight;
        binding.lyTitle.setLayoutParams(topLp);

        ConstraintLayout.LayoutParams bottomLp =
                (ConstraintLayout.LayoutParams) binding.adContainer.getLayoutParams();
        bottomLp.bottomMargin = navigationHeight;
        binding.adContainer.setLayoutParams(bottomLp);

        int screenWidth = DeviceUtils.getScreenWidth(this);
        int screenHeight = DeviceUtils.getScreenHeight(this);
        int screenHeightWithInset = screenHeight + statusHeight + navigationHeight;

        int horizontalMargin = DeviceUtils.dpToPx(this, 16);
        int topMargin = statusHeight
                + DeviceUtils.dpToPx(this, 44 + 18);
        int bottomMargin = navigationHeight
                + DeviceUtils.dpToPx(this, 74 + 20);

        float centerHeight = screenHeightWithInset - topMargin - bottomMargin;
        float standardCenterHeight = (screenWidth - 2 * horizontalMargin) / 0.5625f;
        // When the space is shorter than the 9:16 height, no padding is added and the video area
        // keeps the base margins.
        if (centerHeight > standardCenterHeight) {
            // 居中显示
            int padding = (int) ((centerHeight - standardCenterHeight) / 2);
            topMargin = topMargin + padding;
            bottomMargin = bottomMargin + padding;
        }

        // Pages and the fakeVideo view get identical margins, so fakeVideo lines up with the page
        // content.
        pagerAdapter.setItemPadding(horizontalMargin, topMargin, horizontalMargin, bottomMargin);

        ViewGroup.MarginLayoutParams vpLp = (ViewGroup.MarginLayoutParams) binding.fakeVideo.getLayoutParams();
        vpLp.leftMargin = horizontalMargin;
        vpLp.topMargin = topMargin;
        vpLp.rightMargin = horizontalMargin;
        vpLp.bottomMargin = bottomMargin;
        binding.fakeVideo.setLayoutParams(vpLp);
        // Returns the insets unconsumed.
        return windowInsets;
    }

    /**
     * Receives the VIP type: 0 is ignored, and any other value redraws every page.
     */
    private void refreshAdapter(Integer size) {
        if (size != 0) {
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the current style is saved; slot photos are rebuilt on recreation, apart from the
        // single-face auto-fill in loadInitialState.
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
    }

    private void loadInitialState(@Nullable Bundle savedInstanceState) {
        // Saved state takes priority over the intent.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            }
        } else {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        }
        if (photoStyle != null) {
            // The list is filtered by the style's business type and the main feature; the
            // empty-list fallback below keeps the pager and indexOf from seeing null.
            photoStyles = PhotoStyleCache.getInstance()
                    .getPhotoStyles(photoStyle.getBusinessType(), SettingsManager.getMainFeature(this));
        }
        if (photoStyles == null) {
            photoStyles = new ArrayList<>();
        }
        // faceBindings is still null here, so this only fills facePaths and the thumbnails;
        // refreshFaces later picks the placeholder icon from facePaths[0].
        showFacePaths(SettingsManager.getFeaturePhotoPaths(this));

        // 单脸样式处理，图片自动填充，无须用户手动选择
        if (photoStyle != null) {
            if (photoStyle.getFaceList() != null && photoStyle.getFaceList().size() == 1) {
                // The auto-fill needs a first recent photo; without one, photoBeans stays null and
                // refreshFaces allocates it empty.
                if (facePaths[0] != null) {
                    photoBeans = new PhotoBean[1];
                    photoBeans[0] = new PhotoBean(facePaths[0], photoStyle.getFaceList().get(0).getPos());
                }
            }
        }
    }

    private void onBackClick(@Nullable View view) {
        onBackPressed();
    }

    private void onDismissHintClick(@Nullable View view) {
        binding.lySwipeGuide.setVisibility(View.GONE);
        // Persists the dismissal so setupContent hides the hint on later launches.
        SettingsManager.setFlagP(this);
    }

    /**
     * Pro styles for non-VIP users go to billing. Filled slots are passed in slot order, which is
     * face pos order; empty slots are skipped, so a partly filled style is sent with fewer photos.
     */
    private void onGenerateClick(@Nullable View view) {
        if (photoStyle == null) {
            return;
        }
        if (photoStyle.isPro() && !SettingsManager.isVip(this)) {
            BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
            return;
        }
        ArrayList<PhotoBean> photos = new ArrayList<>();
        for (int i = 0; i < faceBeans.length; i++) {
            PhotoBean singleBean = photoBeans[i];
            if (singleBean == null) {
                continue;
            }
            photos.add(singleBean);
        }

        PhotoStyleGenerateActivity.start(this,
                new PhotoStyleParamsOrigin(photoStyle, photos));
    }

    private void onFaceSlotClick(@Nullable View view) { // 脸部占位图
        Object tag = view.getTag();
        // The tag is the slot index set in refreshFaces.
        if (tag instanceof Integer) {
            int index = (int) tag;

            if (facePaths[0] == null) {
                if (photoStyle == null) {
                    return;
                }
                // 没物料的时候，无选中状态，直接跳拍照、选图界面
                selectedIndex = index;
                // selectedIndex is already set at this point, even when billing opens instead, so
                // a later path from onNewIntent lands in this slot.
                if (photoStyle.isPro() && !SettingsManager.isVip(this)) {
                    BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
                    return;
                }
                PhotoStyleBusiness business = PhotoStyleCache.getInstance().findBusiness(photoStyle.getBusinessType());
                if (business != null && business.getEntryType() == 1) {
                    SimpleCameraActivity.startWithStyle(this, photoStyle.getBusinessType(), photoStyle, 701);
                } else {
                    PhotoSelectActivity.startWithStyle(this, photoStyle.getBusinessType(), photoStyle, 701);
                }
                return;
            }

            if (selectedIndex == index) {
                // 自身反选，取消选中
                clearSelection();
            } else {
                // 切换选中
                selectSlot(index);
            }
        }
    }

    /**
     * Orders faces by pos, with null faces counted as -1 and so placed first; for example, pos 2
     * against pos 0 gives 2, putting the first face after the second.
     */
    private static int compareByPos(FaceBean left, FaceBean right) {
        int leftPos = left == null ? -1 : left.getPos();
        int rightPos = right == null ? -1 : right.getPos();
        return leftPos - rightPos;
    }

    /**
     * Rebuilds the slot row for photoStyle. A style without faces returns early and leaves the
     * previous slots and arrays untouched. The face list is sorted in place, so the style's own
     * list ends up in pos order too.
     */
    private void refreshFaces() {
        if (photoStyle == null) {
            return;
        }
        List<FaceBean> facesList = photoStyle.getFaceList();
        if (facesList == null || facesList.isEmpty()) {
            return;
        }
        int faceSize = facesList.size();
        faceBeans = new FaceBean[faceSize];
        facesList.sort((l, r) -> compareByPos(l, r));
        for (int i = 0; i < faceSize; i++) {
            faceBeans[i] = facesList.get(i);
        }
        if (faceBindings != null || photoBeans == null) {
            // the first build keeps the single-face auto-fill that loadInitialState made
            photoBeans = new PhotoBean[faceSize];
        }
        // Later rebuilds start every slot empty, and the generate controls are updated to match
        // before the views are rebound.
        updateGenerateButtons();

        // Old slot views are detached first and the leading ones reused, so the container ends up
        // with exactly faceSize slots in index order; going from three faces to two reuses slots 0
        // and 1 and drops slot 2.
        ItemFaceUploadBinding[] oldFaceBindings = faceBindings;
        faceBindings = new ItemFaceUploadBinding[faceSize];
        if (oldFaceBindings != null) {
            for (ItemFaceUploadBinding binding : oldFaceBindings) {
                if (binding == null) {
                    continue;
                }
                this.binding.facesContainer.removeView(binding.getRoot());
            }
            for (int i = 0; i < Math.min(faceSize, oldFaceBindings.length); i++) {
                faceBindings[i] = oldFaceBindings[i];
            }
        }

        for (int i = 0; i < faceBeans.length; i++) {
            FaceBean faceBean = faceBeans[i];
            if (faceBindings[i] == null) {
                faceBindings[i] = ItemFaceUploadBinding.inflate(getLayoutInflater());
            }

            // Half of the 12 dp gap on each side gives 12 dp between neighbouring slots.
            int startMargin = DeviceUtils.dpToPx(this, 12);
            faceBindings[i].getRoot().setPadding(startMargin / 2, 0, startMargin / 2, 0);
            binding.facesContainer.addView(faceBindings[i].getRoot());

            // Video previews load through the proxy cache URL with frame 0 as a still, and picture
            // previews load directly. Both are decoded at the style's width and height and passed
            // through FaceBoundsTransformation with this face's bounds.
            if (!TextUtils.isEmpty(photoStyle.getPreviewVideo())) {
                String path = App.getProxyCacheServer().getProxyUrl(photoStyle.getPreviewVideo());
                Glide.with(this)
                        .load(path)
                        .placeholder(R.color.color_black_800)
                        .frame(0)
                        .transform(new FaceBoundsTransformation(faceBean.getBounds()))
                        .override(photoStyle.getWidth(), photoStyle.getHeight())
                        .into(faceBindings[i].ivPreview);
            } else {
                String path = photoStyle.getPreviewPic();
                Glide.with(this)
                        .load(path)
                        .placeholder(R.color.color_black_800)
                        .transform(new FaceBoundsTransformation(faceBean.getBounds()))
                        .override(photoStyle.getWidth(), photoStyle.getHeight())
                        .into(faceBindings[i].ivPreview);
            }
            if (facePaths[0] == null) { // 当没有素材图可以上传的时候，上传占位图使用相册图标
                faceBindings[i].ivPlaceholder.setImageResource(R.drawable.ic_placeholder_add);
            }
            // White marks a filled slot and the dark colour an empty one; selectSlot and
            // clearSelection use the same rule.
            faceBindings[i].ivStroke.setStrokeColorResource(
                    photoBeans[i] == null ? R.color.color_black_700 : R.color.white);

            // The tag lets the shared onFaceSlotClick listener know which slot was tapped.
            faceBindings[i].getRoot().setTag(i);
            faceBindings[i].getRoot().setOnClickListener(this::onFaceSlotClick);
            if (photoBeans[i] != null) {
                Glide.with(this)
                        .load(photoBeans[i].getPhotoPath())
                        .into(faceBindings[i].ivOrigin);
            } else {
                faceBindings[i].ivOrigin.setImageDrawable(null);
            }
        }
    }

    /**
     * Enables the generate controls when at least one slot is filled; an all-null or zero-length
     * array disables them.
     */
    private void updateGenerateButtons() {
        boolean hasPhoto = false;
        for (PhotoBean item : photoBeans) {
            if (item != null) {
                hasPhoto = true;
                break;
            }
        }
        binding.btnOk.setEnabled(hasPhoto);
        binding.tvContinue.setEnabled(hasPhoto);
        binding.ivMagic.setEnabled(hasPhoto);
        binding.tvProIcon.setEnabled(hasPhoto);
    }

    /**
     * Copies up to three paths into facePaths and shows that many thumbnails; two paths, for
     * example, show ivFace0 and ivFace1 and hide ivFace2. A non-empty list also switches existing
     * slots from the add icon to the face placeholder.
     */
    private void showFacePaths(ArrayList<String> paths) {
        if (!paths.isEmpty() && faceBindings != null) {
            for (ItemFaceUploadBinding binding : faceBindings) {
                if (binding == null) {
                    continue;
                }
                binding.ivPlaceholder.setImageResource(R.drawable.ic_placeholder_face);
            }
        }
        int size = paths.size();
        binding.ivFace0.setVisibility(size >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace1.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);
        if (size >= 1) {
            facePaths[0] = paths.get(0);
            Glide.with(this)
                    .load(facePaths[0])
                    .into(binding.ivFace0);
        }
        if (size >= 2) {
            facePaths[1] = paths.get(1);
            Glide.with(this)
                    .load(facePaths[1])
                    .into(binding.ivFace1);
        }
        if (size >= 3) {
            facePaths[2] = paths.get(2);
            Glide.with(this)
                    .load(facePaths[2])
                    .into(binding.ivFace2);
        }
    }

    /**
     * Fills the selected slot with the first recent photo at that face's pos, then closes the
     * selection.
     */
    private void onSamplePhoto0Click(@Nullable View view) {
        if (selectedIndex == -1) {
            return;
        }
        photoBeans[selectedIndex] = new PhotoBean(facePaths[0], faceBeans[selectedIndex].getPos());
        Glide.with(this)
                .load(photoBeans[selectedIndex].getPhotoPath())
                .into(faceBindings[selectedIndex].ivOrigin);
        updateGenerateButtons();
        clearSelection();
    }

    /**
     * As onSamplePhoto0Click, with the second recent photo.
     */
    private void onSamplePhoto1Click(@Nullable View view) {
        if (selectedIndex == -1) {
            return;
        }
        photoBeans[selectedIndex] = new PhotoBean(facePaths[1], faceBeans[selectedIndex].getPos());
        Glide.with(this)
                .load(photoBeans[selectedIndex].getPhotoPath())
                .into(faceBindings[selectedIndex].ivOrigin);
        updateGenerateButtons();
        clearSelection();
    }

    /**
     * As onSamplePhoto0Click, with the third recent photo.
     */
    private void onSamplePhoto2Click(@Nullable View view) {
        if (selectedIndex == -1) {
            return;
        }
        photoBeans[selectedIndex] = new PhotoBean(facePaths[2], faceBeans[selectedIndex].getPos());
        Glide.with(this)
                .load(photoBeans[selectedIndex].getPhotoPath())
                .into(faceBindings[selectedIndex].ivOrigin);
        updateGenerateButtons();
        clearSelection();
    }

    /**
     * Moves the highlight to slot index. The old slot's stroke is restored by its fill state, the
     * new one turns yellow, and the recent-photo panel replaces the generate button.
     */
    private void selectSlot(int index) {
        if (selectedIndex >= 0 && selectedIndex < faceBindings.length) {  // 仅头像原来已选
            faceBindings[selectedIndex].ivStroke.setStrokeColorResource(
                    photoBeans[selectedIndex] == null ? R.color.color_black_700 : R.color.white);
        }
        selectedIndex = index;
        faceBindings[selectedIndex].ivStroke.setStrokeColorResource(R.color.color_yellow);
        binding.lyRecentFaces.setVisibility(View.VISIBLE);
        binding.btnOk.setVisibility(View.INVISIBLE);
        int faceSize = getResources().getDimensionPixelSize(R.dimen.face_circle_size54dp);
        int space = DeviceUtils.dpToPx(this, 12);
        // With at most two slots the indicator steps one slot per index; a 162 px circle and a 36
        // px gap give 162*5/3 + 36 = 306 px per step. With three or more it sits at a fixed 162/2
        // + 18 = 99 px.
        if (faceBindings.length <= 2) { // 2个以下头像不居中
            int translation = faceSize * 5 / 3 + space;
            binding.faceIndicator.setTranslationX(translation * selectedIndex);
        } else { // 2个以上头像居中
            int translation = faceSize / 2 + space / 2;
            binding.faceIndicator.setTranslationX(translation);
        }
    }

    private void clearSelection() {
        // Restores the selected slot's stroke by its fill state; the range check skips this when
        // nothing is selected.
        if (selectedIndex >= 0 && selectedIndex < faceBindings.length) {
            faceBindings[selectedIndex].ivStroke.setStrokeColorResource(
                    photoBeans[selectedIndex] == null ? R.color.color_black_700 : R.color.white);
        }
        selectedIndex = -1;
        binding.lyRecentFaces.setVisibility(View.INVISIBLE);
        // 延迟显示生成按钮
        ThreadUtils.runDelayed(this::restoreGenerateButton, 200);
    }

    /**
     * Shows the generate button only if the panel is still hidden, so a slot selected within the
     * 200 ms delay keeps the button hidden.
     */
    private void restoreGenerateButton() {
        if (binding == null) {
            return;
        }
        if (binding.lyRecentFaces.getVisibility() == View.INVISIBLE) {
            binding.btnOk.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转进入
     */
    public static void start(Context context, PhotoStyle photoStyle) {
        // Opens the screen on the given style, which loadInitialState reads back from
        // EXTRA_PHOTO_STYLE.
        Intent intent = new Intent(context, MultiVideoUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

    /**
     * 直接进入的时候
     */
    public static void startWithImage(@NonNull Context context, String imagePath,
                                      @NavigationType int navigationType) {
        // CLEAR_TOP with SINGLE_TOP brings an existing instance in the task to the front and
        // delivers the path to onNewIntent instead of creating a new screen, so the current style
        // and slots are kept.
        Intent intent = new Intent(context, MultiVideoUploadActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the single-face shortcut resumes every preview. Every other resume,
        // including the first after onCreate, pauses them and shows an ad if one is loaded.
        if (returningFromGenerate) {
            // 从生成页面跳回
            pagerAdapter.playAll();
            returningFromGenerate = false;
        } else {
            pagerAdapter.pauseAll();
            AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", ""));
        }
    }
}
