/*
 * Lets the user pair each face region of a photo style with one of their own photos, then starts
 * generation. A pager shows the styles that share the current style's business type, and choosing
 * a page rebuilds a row of face slots, one per face in that style, sorted by position. Tapping a
 * slot either opens the picker or camera directly, when no recent faces exist, or opens a panel
 * whose recent-face thumbnails, add button and clear button fill or empty the selected slot. A
 * picked image comes back through onNewIntent into the selected slot. selectedIndex indexes the
 * parallel arrays faceBeans, photoBeans and itemBindings, so all of them must describe the same
 * slot count. Pro styles send non-VIP users to billing instead of picking or generating.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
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
import com.ai.photoart.fx.databinding.ActivityMultiFaceUploadBinding;
import com.ai.photoart.fx.databinding.ItemFaceUploadBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.adapter.GalleryPagerAdapter;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.bumptech.glide.Glide;
import com.vellaria.ad.manager.AdBannerView;
import com.vellaria.ad.manager.RewardedAdManager3;

import java.util.ArrayList;
import java.util.List;

public class MultiFaceUploadActivity extends BaseActivity {

    /**
     * Set when onNewIntent starts generation for a single-face style, so the next onResume returns
     * before showing an ad; onResume resets it, so it suppresses at most one ad.
     */
    private boolean skipNextAd = false;

    private static final String UNUSED_KEY = StringFogHelper.decode("", "");

    /**
     * 从外部进入时使用，需要传入
     */
    public static final String EXTRA_PHOTO_STYLE = StringFogHelper.decode("", "");

    /**
     * 本地需要显示的图片
     */
    public static final String EXTRA_IMAGE_PATH = StringFogHelper.decode("", "") + 1;

    /**
     * 打开其他页面的请求
     *
     * @see NavigationType
     */
    public static final String EXTRA_NAVIGATION_TYPE = StringFogHelper.decode("", "") + 2;

    private ActivityMultiFaceUploadBinding binding;

    private PhotoStyle photoStyle;
    private ArrayList<PhotoStyle> photoStyles;
    private GalleryPagerAdapter galleryAdapter;

    /**
     * Parallel per-slot arrays: faceBeans holds the style's faces sorted by position, photoBeans
     * holds the user's choice per slot (null means empty), and itemBindings holds the slot views,
     * which are reused across rebuilds.
     */
    private FaceBean[] faceBeans;
    private PhotoBean[] photoBeans;
    private ItemFaceUploadBinding[] itemBindings;

    /**
     * Pager card size in pixels. setupViews replaces these defaults and adjustPagerHeight may
     * shrink them, always keeping width equal to 0.8 of height; the page transformer reads
     * cardWidth.
     */
    private float cardWidth = 560;
    private float cardHeight = 700;

    /**
     * -1 means no slot is selected; every slot action returns early on -1.
     */
    private int selectedIndex = -1;

    /**
     * Up to three recent face paths; facePaths[0] being null is the test for "no recent faces"
     * that changes what a slot tap does. setFacePaths only writes the indices present in the list
     * it receives.
     */
    private final String[] facePaths = new String[3];

    /**
     * Entry with a chosen style; readInitialState reads it from EXTRA_PHOTO_STYLE on a fresh
     * start.
     */
    public static void start(Context context, PhotoStyle photoStyle) {
        Intent intent = new Intent(context, MultiFaceUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP lets a running instance receive the path through onNewIntent
     * rather than a second instance being created; onNewIntent only accepts navigation type 501.
     */
    public static void startWithImage(Context context, String imagePath, @NavigationType int navigationType) {
        Intent intent = new Intent(context, MultiFaceUploadActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Called with each VIP-type value; any non-zero value redraws the gallery pages.
     */
    private void refreshGallery(Integer code) {
        if (code != 0 && galleryAdapter != null) {
            galleryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs 200 ms after clearSelection; it only reveals the generate button if the recent-faces
     * panel is still hidden, so a slot selected within that delay keeps the button hidden.
     */
    private void showGenerateButton() {
        if (binding == null) {
            return;
        }
        if (binding.lyRecentFaces.getVisibility() == View.INVISIBLE) {
            binding.btnOk.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the camera when the style's business has entry type 1, otherwise the photo picker,
     * both with 501, which is the navigation type onNewIntent requires before it fills the
     * selected slot.
     */
    private void onSelectPhotoClicked(View ignore) {
        if (selectedIndex == -1 || null == photoStyle) {
            return;
        }
        if (photoStyle.isPro() && !SettingsManager.isVip(this)) {
            BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
        } else {
            PhotoStyleBusiness business = PhotoStyleCache.getInstance().findBusiness(photoStyle.getBusinessType());
            if (business != null && business.getEntryType() == 1) {
                SimpleCameraActivity.startWithStyle(this, photoStyle.getBusinessType(), photoStyle, 501);
            } else {
                PhotoSelectActivity.startWithStyle(this, photoStyle.getBusinessType(), photoStyle, 501);
            }
        }
    }

    /**
     * Empties the selected slot, so generation skips it, then rechecks whether any slot is still
     * filled.
     */
    private void onClearPhotoClicked(View ignore) {
        if (selectedIndex == -1) {
            return;
        }
        photoBeans[selectedIndex] = null;
        itemBindings[selectedIndex].ivOrigin.setImageDrawable(null);
        updateGenerateButton();
        clearSelection();
    }

    /**
     * Fills the selected slot with a recent face, keeping the position of that slot's face so the
     * result maps to the right face in the style.
     */
    private void onUseFacePath0(View ignore) {
        if (selectedIndex == -1) {
            return;
        }
        photoBeans[selectedIndex] = new PhotoBean(facePaths[0], faceBeans[selectedIndex].getPos());
        Glide.with(this).load(photoBeans[selectedIndex].getPhotoPath()).into(itemBindings[selectedIndex].ivOrigin);
        updateGenerateButton();
        clearSelection();
    }

    private void onUseFacePath1(View ignore) {
        if (selectedIndex == -1) {
            return;
        }
        photoBeans[selectedIndex] = new PhotoBean(facePaths[1], faceBeans[selectedIndex].getPos());
        Glide.with(this).load(photoBeans[selectedIndex].getPhotoPath()).into(itemBindings[selectedIndex].ivOrigin);
        updateGenerateButton();
        clearSelection();
    }

    private void onUseFacePath2(View ignore) {
        if (selectedIndex == -1) {
            return;
        }
        photoBeans[selectedIndex] = new PhotoBean(facePaths[2], faceBeans[selectedIndex].getPos());
        Glide.with(this).load(photoBeans[selectedIndex].getPhotoPath()).into(itemBindings[selectedIndex].ivOrigin);
        updateGenerateButton();
        clearSelection();
    }

    private void onBackClicked(View ignore) {
        onBackPressed();
    }

    /**
     * Non-VIP users of a pro style are sent to billing and nothing is generated.
     */
    private void onGenerateClicked(View ignore) {
        if (null == photoStyle) {
            return;
        }
        // Pro
        if (photoStyle.isPro() && !SettingsManager.isVip(this)) {
            BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
            return;
        }
        ArrayList<PhotoBean> photoBeanArrayList = new ArrayList<>();
        // Empty slots are skipped and order follows the sorted slots; for example with three slots
        // and only slot 1 empty, the list holds the beans of slots 0 and 2, each still carrying
        // its own face position.
        for (int i = 0; i < faceBeans.length; i++) {
            PhotoBean photoBean = photoBeans[i];
            if (null != photoBean) {
                photoBeanArrayList.add(photoBean);
            }
        }
        PhotoStyleParamsOrigin styleParamsOrigin = new PhotoStyleParamsOrigin(photoStyle, photoBeanArrayList);
        PhotoStyleGenerateActivity.start(this, styleParamsOrigin);
    }

    /**
     * Runs after layout, when heights are real. adHeight is, for non-VIP users, the banner's
     * expected height minus its current height, that is the room the banner may still take. If the
     * card does not fit, it shrinks to the free height at the same 0.8 ratio; for example on a
     * 1080 px screen the card starts 840 x 1050, and with 900 px free it becomes 720 x 900 with
     * 180 px padding on each side.
     */
    private void adjustPagerHeight(int screenWidth) {
        if (binding == null) {
            return;
        }
        int adHeight = SettingsManager.isVip(this) ? 0 : AdBannerView.getAdHeight(this) - binding.bannerView.getHeight();
        int viewPagerHeight = binding.lyMain.getHeight() - adHeight - DeviceUtils.dpToPx(this, 54);
        if (cardHeight > viewPagerHeight) {
            cardHeight = viewPagerHeight;
            cardWidth = cardHeight * 0.8f;
            int hPadding = (int) ((screenWidth - cardWidth) / 2);
            binding.viewpager.setPadding(hPadding, 0, hPadding, 0);
            ViewGroup.LayoutParams layoutParams = binding.viewpager.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = (int) cardHeight;
            binding.viewpager.setLayoutParams(layoutParams);
        }
    }

    /**
     * The tag is the slot index set in rebuildFaceSlots. Without recent faces the tap goes
     * straight to the picker, storing selectedIndex first so onNewIntent knows which slot to fill;
     * with recent faces it toggles the selection panel.
     */
    private void onFaceItemClicked(View v) {
        if (v.getTag() instanceof Integer) {
            int itemIndex = (Integer) v.getTag();
            if (null == facePaths[0]) {
                // 没有有效人脸
                if (null == photoStyle) {
                    return;
                }
                selectedIndex = itemIndex;
                if (photoStyle.isPro() && !SettingsManager.isVip(this)) {
                    BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
                } else {
                    PhotoStyleBusiness business = PhotoStyleCache.getInstance().findBusiness(photoStyle.getBusinessType());
                    if (business != null && business.getEntryType() == 1) {
                        SimpleCameraActivity.startWithStyle(this, photoStyle.getBusinessType(), photoStyle, 501);
                    } else {
                        PhotoSelectActivity.startWithStyle(this, photoStyle.getBusinessType(), photoStyle, 501);
                    }
                }
                return;
            }
            // 有有效人脸
            if (selectedIndex == itemIndex) {
                clearSelection();
            } else {
                selectFaceSlot(itemIndex);
            }
        }
    }

    /**
     * Null faces count as position -1 and sort first; the result is the plain difference of
     * positions.
     */
    private static int compareFacePos(FaceBean a, FaceBean b) {
        int posA = a == null ? -1 : a.getPos();
        int posB = b == null ? -1 : b.getPos();
        return posA - posB;
    }

    /**
     * Saved state wins over the intent, so after recreation the style last shown in the pager is
     * restored.
     */
    private void readInitialState(Bundle savedInstanceState) {
        // photoStyle
        if (null == savedInstanceState) {
            Intent intent = getIntent();
            if (intent != null) {
                photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            }
        } else {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        }
        if (photoStyle != null) {
            // 可以切换的PhotoStyle列表
            photoStyles = PhotoStyleCache.getInstance().getPhotoStyles(photoStyle.getBusinessType(), SettingsManager.getMainFeature(this));
        }
        if (null == photoStyles) {
            photoStyles = new ArrayList<>();
        }
        // binding must already exist here, because setFacePaths sets the thumbnail views;
        // itemBindings is still null, so its placeholder loop is skipped.
        setFacePaths(SettingsManager.getFeaturePhotoPaths(this));

        if (null != photoStyle && null != photoStyle.getFaceList() && photoStyle.getFaceList().size() == 1 && null != facePaths[0]) {
            photoBeans = new PhotoBean[1];
            photoBeans[0] = new PhotoBean(facePaths[0], photoStyle.getFaceList().get(0).getPos());
        }
    }

    /**
     * Restores the previous slot's stroke (white if filled, dark if empty), marks the new one
     * yellow, and swaps the generate button for the recent-faces panel.
     */
    private void selectFaceSlot(int itemIndex) {
        if (selectedIndex >= 0 && selectedIndex < itemBindings.length) {
            itemBindings[selectedIndex].ivStroke.setStrokeColorResource(photoBeans[selectedIndex] == null ? R.color.color_black_700 : R.color.white);
        }
        selectedIndex = itemIndex;
        itemBindings[itemIndex].ivStroke.setStrokeColorResource(R.color.color_yellow);

        binding.lyRecentFaces.setVisibility(View.VISIBLE);
        binding.btnOk.setVisibility(View.INVISIBLE);
    }

    /**
     * Sorts the style's own face list in place by position and allocates a fresh, all-empty
     * photoBeans, so switching styles discards earlier choices. Existing slot views are detached
     * and the first min(old, new) of them are reused, with any new ones inflated below.
     */
    private void rebuildFaceSlots() {
        if (photoStyle == null) {
            return;
        }
        List<FaceBean> faceBeanList = photoStyle.getFaceList();
        if (faceBeanList == null || faceBeanList.isEmpty()) {
            return;
        }
        int faceNum = faceBeanList.size();
        faceBeans = new FaceBean[faceNum];
        faceBeanList.sort((o1, o2) -> compareFacePos(o1, o2));
        for (int i = 0; i < faceNum; ++i) {
            faceBeans[i] = faceBeanList.get(i);
        }
        photoBeans = new PhotoBean[faceNum];
        updateGenerateButton();

        ItemFaceUploadBinding[] oldItemBindings = itemBindings;
        itemBindings = new ItemFaceUploadBinding[faceNum];
        if (oldItemBindings != null) {
            for (ItemFaceUploadBinding oldItemBinding : oldItemBindings) {
                if (oldItemBinding != null) {
                    binding.facesContainer.removeView(oldItemBinding.getRoot());
                }
            }

            for (int i = 0; i < Math.min(faceNum, oldItemBindings.length); ++i) {
                itemBindings[i] = oldItemBindings[i];
            }
        }

        int itemWidth = getResources().getDimensionPixelSize(R.dimen.face_circle_size54dp);
        int itemHeight = itemWidth;

        // Each slot cell is 5/3 of the circle size wide, and the row is one gap plus faceNum cells
        // each followed by a gap.
        int itemPadding = itemWidth * 5 / 3;
        int itemGap = DeviceUtils.dpToPx(this, 32);
        int containerWidth = (itemPadding + itemGap) * faceNum + itemGap;
        int screenWidth = DeviceUtils.getScreenWidth(this);
        // When the row is too wide, originScale counts how many cell-plus-16dp units fit the
        // screen, and its fractional part is clamped to between a third and two thirds of a cell
        // so the edge shows part of a face. Example at 3x density: cell 270, margin 48, unit 318,
        // bounds 0.434 and 0.717; 1080/318 = 3.396, fraction 0.396 is raised to 0.434, so the gap
        // becomes (int)(1080/3.434 - 270) = 44.
        if (containerWidth > screenWidth) {
            // 放不下时调整间距，使屏幕边缘露出部分人脸项
            int margin = DeviceUtils.dpToPx(this, 16);
            float beforeScale = itemPadding / 3.0f;
            float afterScale = margin + itemPadding;
            float minScale = (margin + beforeScale) / (float) afterScale;
            float maxScale = (margin + (beforeScale * 2)) / afterScale;
            float originScale = screenWidth * 1.0f / afterScale;
            float normalizeScale = (int) originScale;
            float s = originScale - normalizeScale;
            if (s < minScale) {
                originScale = normalizeScale + minScale;
            } else if (s > maxScale) {
                originScale = normalizeScale + maxScale;
            }
            itemGap = (int) (screenWidth / originScale - itemPadding);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.facesContainer.getLayoutParams();
        // The container is never narrower than the screen.
        layoutParams.width = Math.max((itemPadding + itemGap) * faceNum + itemGap, screenWidth);
        binding.facesContainer.setLayoutParams(layoutParams);

        int[] referenceIds = new int[faceNum];
        for (int i = 0; i < faceBeans.length; ++i) {
            FaceBean faceBean = faceBeans[i];
            if (itemBindings[i] == null) {
                itemBindings[i] = ItemFaceUploadBinding.inflate(getLayoutInflater());
                itemBindings[i].getRoot().setId(View.generateViewId());
            }
            binding.facesContainer.addView(itemBindings[i].getRoot(), itemPadding, itemHeight);
            referenceIds[i] = itemBindings[i].getRoot().getId();
            // Each slot preview is the style's preview picture cropped to that face's bounds,
            // loaded at the style's size.
            Glide.with(this).load(photoStyle.getPreviewPic())
                    .placeholder(R.color.color_black_800)
                    .transform(new FaceBoundsTransformation(faceBean.getBounds()))
                    .override(photoStyle.getWidth(), photoStyle.getHeight())
                    .into(itemBindings[i].ivPreview);

            // Without recent faces the slot shows an add icon; setFacePaths switches it to a face
            // icon once paths arrive.
            if (null == facePaths[0]) {
                itemBindings[i].ivPlaceholder.setImageResource(R.drawable.ic_placeholder_add);
            }
            itemBindings[i].ivStroke.setStrokeColorResource(photoBeans[i] == null ? R.color.color_black_700 : R.color.white);
            itemBindings[i].getRoot().setTag(i);
            itemBindings[i].getRoot().setOnClickListener(this::onFaceItemClicked);
            if (photoBeans[i] != null) {
                Glide.with(this).load(photoBeans[i].getPhotoPath()).into(itemBindings[i].ivOrigin);
            } else {
                itemBindings[i].ivOrigin.setImageDrawable(null);
            }
        }
        // The flow helper lays out the slots by view id, which is why each inflated root gets a
        // generated id.
        binding.flow.setHorizontalGap(itemGap);
        binding.flow.setReferencedIds(referenceIds);
    }

    /**
     * Enables generation when at least one slot is filled; photoBeans must be non-null when this
     * runs.
     */
    private void updateGenerateButton() {
        boolean available = false;
        for (PhotoBean beans : photoBeans) {
            if (null != beans) {
                available = true;
                break;
            }
        }
        binding.btnOk.setEnabled(available);
        binding.tvContinue.setEnabled(available);
        binding.tvProIcon.setEnabled(available);
    }

    /**
     * Receives paths from settings and from live data. A non-empty list turns slot placeholders
     * into face icons, and shows one thumbnail per path up to three.
     */
    private void setFacePaths(ArrayList<String> facePaths) {
        if (!facePaths.isEmpty() && null != itemBindings) {
            for (ItemFaceUploadBinding itemBinding : itemBindings) {
                if (null != itemBinding) {
                    itemBinding.ivPlaceholder.setImageResource(R.drawable.ic_placeholder_face);
                }
            }
        }
        int faceNum = facePaths.size();
        binding.ivFace0.setVisibility(faceNum >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace1.setVisibility(faceNum >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(faceNum >= 3 ? View.VISIBLE : View.GONE);
        if (faceNum >= 1) {
            this.facePaths[0] = facePaths.get(0);
            Glide.with(this).load(this.facePaths[0]).into(binding.ivFace0);
        }
        if (faceNum >= 2) {
            this.facePaths[1] = facePaths.get(1);
            Glide.with(this).load(this.facePaths[1]).into(binding.ivFace1);
        }
        if (faceNum >= 3) {
            this.facePaths[2] = facePaths.get(2);
            Glide.with(this).load(this.facePaths[2]).into(binding.ivFace2);
        }
    }

    /**
     * Both observers are bound to this activity's lifecycle, so each also receives the current
     * value when the activity becomes active.
     */
    private void observeViewModel() {
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::refreshGallery);
        SettingsManager.getInstance().liveData.getFeaturePathsLiveData().observe(this, this::setFacePaths);
    }

    /**
     * Restores the stroke of the selected slot, hides the panel, and shows the generate button
     * after a 200 ms delay.
     */
    private void clearSelection() {
        if (selectedIndex >= 0 && selectedIndex < itemBindings.length) {
            itemBindings[selectedIndex].ivStroke.setStrokeColorResource(photoBeans[selectedIndex] == null ? R.color.color_black_700 : R.color.white);
        }
        selectedIndex = -1;

        binding.lyRecentFaces.setVisibility(View.INVISIBLE);

        ThreadUtils.runDelayed(this::showGenerateButton, 200);
    }

    private void bindClickListeners() {
        binding.btnFaceAdd.setOnClickListener(this::onSelectPhotoClicked);
        binding.btnFaceNone.setOnClickListener(this::onClearPhotoClicked);
        binding.ivFace0.setOnClickListener(this::onUseFacePath0);
        binding.ivFace1.setOnClickListener(this::onUseFacePath1);
        binding.ivFace2.setOnClickListener(this::onUseFacePath2);
    }

    private void setupViews() {
        if (photoStyle != null) {
            binding.tvTitle.setText(BusinessTypeHelper.getTitleText(this, photoStyle.getBusinessType()));
        }
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnOk.setEnabled(false);
        binding.btnOk.setOnClickListener(this::onGenerateClicked);
        // Keeps three pages on either side of the current one alive.
        binding.viewpager.setOffscreenPageLimit(3);
        galleryAdapter = new GalleryPagerAdapter(photoStyles);
        binding.viewpager.setAdapter(galleryAdapter);
        binding.viewpagerIndicator.setWithViewPager(binding.viewpager);
        // Position is recomputed as the page's left edge minus the scrolled start (scroll plus
        // start padding), in units of pager width. Scale falls linearly from 1 at position 0 to
        // 0.75 at ±1 and stays 0.75 beyond, for example 0.875 at 0.5. Translation pulls neighbours
        // inward by half the shrunk width minus 12dp: with cardWidth 840 at 3x density, 105 - 36 =
        // 69 px per unit of position.
        binding.viewpager.setPageTransformer(true, new ViewPager.PageTransformer() {

            private final float SCALE_MAX = 1.0f;

            private final float SCALE_MIN = 0.75f;

            @Override
            public void transformPage(@NonNull View page, float position) {
                if (Float.isNaN(position)) {
                    position = 0.0f;
                } else {
                    int pageWidth = binding.viewpager.getWidth();
                    if (pageWidth != 0) {
                        int paddingLeft = binding.viewpager.getPaddingStart();
                        float onePageWidth = pageWidth * 1.0f;
                        position = (page.getLeft() - (binding.viewpager.getScrollX() + paddingLeft)) / onePageWidth;
                    }
                }

                if (position < -1) {
                    page.setScaleX(SCALE_MIN);
                    page.setScaleY(SCALE_MIN);
                } else if (position > 1) {
                    page.setScaleX(SCALE_MIN);
                    page.setScaleY(SCALE_MIN);
                } else if (position <= 1) {    // [-1,1]
                    float scale = SCALE_MAX - Math.abs(position) * (SCALE_MAX - SCALE_MIN);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
                int currentPagePadding = DeviceUtils.dpToPx(MultiFaceUploadActivity.this, 12);
                page.setTranslationX(-position * ((cardWidth * (1 - SCALE_MIN)) / 2 - currentPagePadding));
            }
        });
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page makes it the current style, updates the pro badge, rebuilds the
                // slots with all choices cleared, and drops the selection.
                photoStyle = photoStyles.get(position);
                boolean isPro = photoStyle != null && photoStyle.isPro() && !SettingsManager.isVip(MultiFaceUploadActivity.this);
                binding.tvProIcon.setVisibility(isPro ? View.VISIBLE : View.GONE);
                binding.btnOk.setBackgroundResource(isPro ? R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30);
                rebuildFaceSlots();
                clearSelection();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        boolean isPro = photoStyle != null && photoStyle.isPro() && !SettingsManager.isVip(this);
        binding.tvProIcon.setVisibility(isPro ? View.VISIBLE : View.GONE);
        binding.btnOk.setBackgroundResource(isPro ? R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30);
        binding.viewpager.setCurrentItem(photoStyles.indexOf(photoStyle));

        int screenWidth = DeviceUtils.getScreenWidth(this);
        // Cards are 7/9 of the screen width with height = width / 0.8, and are centred by equal
        // side padding; the posted adjustPagerHeight may shrink them once layout heights exist.
        cardWidth = screenWidth / 9.0f * 7;
        cardHeight = cardWidth / 0.8f;
        int hPadding = (int) ((screenWidth - cardWidth) / 2);
        binding.viewpager.setPadding(hPadding, 0, hPadding, 0);
        ViewGroup.LayoutParams layoutParams = binding.viewpager.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = (int) cardHeight;
        binding.viewpager.setLayoutParams(layoutParams);
        binding.lyMain.post(() -> adjustPagerHeight(screenWidth));
    }

    /**
     * binding is inflated before readInitialState because setFacePaths touches views; the explicit
     * rebuildFaceSlots builds the slots for the starting style.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMultiFaceUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readInitialState(savedInstanceState);
        setupViews();
        bindClickListeners();
        observeViewModel();
        rebuildFaceSlots();
        RewardedAdManager3.getInstance().loadAd();
    }

    /**
     * Only a non-empty path with navigation type 501 is used, and only while a slot is selected
     * and the slot arrays exist; it fills that slot like a recent face does.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        int navigationType = intent.getIntExtra(EXTRA_NAVIGATION_TYPE, 0);
        if (TextUtils.isEmpty(imagePath) || navigationType != 501) {
            return;
        }
        if (selectedIndex == -1 || null == photoBeans || null == faceBeans || null == itemBindings) {
            return;
        }
        photoBeans[selectedIndex] = new PhotoBean(imagePath, faceBeans[selectedIndex].getPos());
        Glide.with(this).load(photoBeans[selectedIndex].getPhotoPath()).into(itemBindings[selectedIndex].ivOrigin);
        updateGenerateButton();
        clearSelection();

        // For a single-face style the filled slot is enough, so generation starts at once and the
        // ad on the following resume is skipped.
        if (photoBeans.length == 1) {
            ArrayList<PhotoBean> photoBeanList = new ArrayList<>();
            photoBeanList.add(photoBeans[0]);
            skipNextAd = true;
            PhotoStyleParamsOrigin styleParamsOrigin = new PhotoStyleParamsOrigin(photoStyle, photoBeanList);
            PhotoStyleGenerateActivity.start(this, styleParamsOrigin);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (skipNextAd) {
            skipNextAd = false;
            return;
        }
        AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", ""));
    }

    /**
     * Only the current style is saved; after recreation the slots are rebuilt empty.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
    }

}
