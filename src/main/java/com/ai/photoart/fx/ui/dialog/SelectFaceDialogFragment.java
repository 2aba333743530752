/*
 * Shows a bottom sheet in which the user assigns a photo to each face slot of a PhotoStyle, then
 * returns the chosen photos through FaceSelectCallback. The static show method builds a photos
 * array indexed by pos from any existing photos. onCreateView sets up the large preview, wires the
 * click handlers, loads up to three recent face paths from SettingsManager, and builds one slot
 * view per face in populateFaces. Tapping a slot selects it and opens the recent-faces row; a
 * recent face, the add button (its result comes back through replaceSelectedFace) or the none
 * button then fills or empties that slot and clears the selection. Confirm is enabled while at
 * least one slot holds a photo, and it sends the filled slots to onFacesConfirmed.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.FaceBean;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.FaceBoundsTransformation;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.DialogSelectFaceBinding;
import com.ai.photoart.fx.databinding.ItemFaceUploadBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SelectFaceDialogFragment extends BaseBottomSheetDialogFragment {

    private DialogSelectFaceBinding binding;
    private PhotoStyle photoStyle;
    private boolean isChange;
    /**
     * Index of the slot being edited, or -1 when none is; every slot-editing handler returns early
     * on -1.
     */
    private int selectedIndex = -1;
    /**
     * The style's faces sorted by ascending pos, one per slot; photos and faceViews use the same
     * indexes.
     */
    private FaceBean[] faces;
    /**
     * Parallel to faces: a null entry is an empty slot, and a non-null entry draws a white stroke
     * on that slot.
     */
    private PhotoBean[] photos;
    /**
     * Up to three recent face photo paths; a null first entry means there are no recent faces,
     * which changes what tapping a slot does.
     */
    private final String[] facePaths = new String[3];

    private FaceSelectCallback callback;
    /**
     * One inflated item per slot, kept across populateFaces calls so existing views are reused
     * rather than inflated again.
     */
    private ItemFaceUploadBinding[] faceViews;

    /**
     * Sizes photos to the highest pos plus one and stores each existing photo at the index equal
     * to its pos; for example, photos at pos 0 and 2 give a length-3 array with index 1 null. Each
     * entry is a new PhotoBean, so edits in the dialog do not touch the caller's objects. Any
     * exception from show is printed and swallowed.
     */
    public static void showSelectFaceDialog(FragmentManager fragmentManager,
                                            PhotoStyle photoStyle, ArrayList<PhotoBean> existsPhotos, boolean isChange,
                                            FaceSelectCallback callback) {
        try {
            SelectFaceDialogFragment dialog = new SelectFaceDialogFragment();
            dialog.photoStyle = photoStyle;
            if (existsPhotos != null) {
                int maxPos = 0;
                for (PhotoBean item : existsPhotos) {
                    maxPos = Math.max(item.getPos() + 1, maxPos);
                }
                dialog.photos = new PhotoBean[maxPos];
                for (PhotoBean item : existsPhotos) {
                    dialog.photos[item.getPos()] = new PhotoBean(item.getPhotoPath(), item.getPos());
                }
            }
            dialog.callback = callback;
            dialog.isChange = isChange;
            dialog.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSelectFaceBinding.inflate(inflater, container, false);
        // These fields are set only by showSelectFaceDialog and are not saved in arguments, so a
        // fragment created any other way has them null; it dismisses itself and returns the bare
        // layout.
        if (photoStyle == null || callback == null) {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return binding.getRoot();
        }
        // setupFacePreviews must run before populateFaces, because each slot checks facePaths[0]
        // to choose its placeholder.
        setupPreview();
        bindClickListeners();
        setupFacePreviews(SettingsManager.getFeaturePhotoPaths(getContext()));
        populateFaces();

        // In change mode the large preview is hidden and slot 0 is preselected, so the
        // recent-faces row is open as soon as the sheet appears.
        if (isChange) {
            binding.tvSelectFace.setText(R.string.change_faces);
            binding.ivPreviewImg.setVisibility(View.GONE);
            selectFaceSlot(0);
        }
        return binding.getRoot();
    }

    private void setupPreview() {
        // 设置预览比例
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) binding.ivPreviewImg.getLayoutParams();
        // The ratio string comes from the style's preview ratio, so the ImageView takes that
        // aspect before the image loads.
        params.dimensionRatio = String.format(Locale.US,
                StringFogHelper.decode("", ""),
                photoStyle.getPreviewPicRatio());
        binding.ivPreviewImg.setLayoutParams(params);

        Glide.with(this)
                .load(photoStyle.getPreviewPic())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .into(binding.ivPreviewImg);

        // 初始禁用确认按钮
        binding.btnOk.setEnabled(false);
        binding.btnOk.setOnClickListener(this::onConfirmClick);
    }

    private void bindClickListeners() {
        binding.btnFaceAdd.setOnClickListener(this::onAddClick);
        binding.btnFaceNone.setOnClickListener(this::onDeleteClick);
        binding.ivFace0.setOnClickListener(this::onFacePath1Click);
        binding.ivFace1.setOnClickListener(this::onFacePath2Click);
        binding.ivFace2.setOnClickListener(this::onFacePath3Click);
    }

    /**
     * Copies up to three paths into facePaths and shows one thumbnail per path; for example, two
     * paths show ivFace0 and ivFace1 and hide ivFace2. Any path after the third is ignored. When
     * at least one path exists, existing slot placeholders switch to the face icon.
     */
    private void setupFacePreviews(ArrayList<String> featureFaces) {
        if (!featureFaces.isEmpty() && faceViews != null) {
            for (ItemFaceUploadBinding faceViewBinding : faceViews) {
                if (faceViewBinding != null) {
                    faceViewBinding.ivPlaceholder.setImageResource(R.drawable.ic_placeholder_face);
                }
            }
        }

        int faceCount = featureFaces.size();
        binding.ivFace0.setVisibility(faceCount >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace1.setVisibility(faceCount >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(faceCount >= 3 ? View.VISIBLE : View.GONE);
        if (faceCount >= 1) {
            facePaths[0] = featureFaces.get(0);
            Glide.with(this).load(facePaths[0]).into(binding.ivFace0);
        }
        if (faceCount >= 2) {
            facePaths[1] = featureFaces.get(1);
            Glide.with(this).load(facePaths[1]).into(binding.ivFace1);
        }
        if (faceCount >= 3) {
            facePaths[2] = featureFaces.get(2);
            Glide.with(this).load(facePaths[2]).into(binding.ivFace2);
        }
    }

    /**
     * Orders faces by ascending pos; a null face counts as pos -1 and sorts first.
     */
    private static int compareByPos(FaceBean a, FaceBean b) {
        int aPos = null == a ? -1 : a.getPos();
        int bPos = null == b ? -1 : b.getPos();
        return aPos - bPos;
    }

    /**
     * Returns early when the style has no faces, which leaves faces and faceViews null.
     */
    private void populateFaces() {
        List<FaceBean> fs = photoStyle.getFaceList();
        if (null == fs || fs.isEmpty()) {
            return;
        }

        final int count = fs.size();
        faces = new FaceBean[count];

        // Sorts the style's own list in place, so the list order changes for every holder of that
        // list.
        fs.sort(SelectFaceDialogFragment::compareByPos);

        for (int i = 0; i < count; ++i) {
            faces[i] = fs.get(i);
        }

        // Fits photos to the face count, padding with null or dropping trailing entries; for
        // example, a length-2 array for a style with 3 faces becomes length 3 with the last entry
        // null.
        photos = null == photos ? new PhotoBean[count] : Arrays.copyOf(photos, count);

        updateConfirmButton();

        // Old slot views are removed from the container and reused by index, so a second run adds
        // no duplicate views.
        ItemFaceUploadBinding[] oldViewBinding = faceViews;
        faceViews = new ItemFaceUploadBinding[count];

        if (null != oldViewBinding) {
            for (ItemFaceUploadBinding binding : oldViewBinding) {
                if (null != binding) {
                    this.binding.facesContainer.removeView(binding.getRoot());
                }
            }

            for (int i = 0; i < Math.min(count, oldViewBinding.length); ++i) {
                faceViews[i] = oldViewBinding[i];
            }
        }

        int faceSize = getResources().getDimensionPixelSize(R.dimen.face_circle_size54dp);

        // Each slot is five thirds as wide as the face circle, with a default 32 dp gap between
        // slots and at both ends.
        int imageWidth = faceSize * 5 / 3;
        int space = DeviceUtils.dpToPx(getContext(), 32.0F);

        int deviceWidth = DeviceUtils.getScreenWidth(getContext());
        // For example, imageWidth 150, space 96 and three faces need (150 + 96) * 3 + 96 = 834 px.
        int targetWidth = (imageWidth + space) * count + space;

        // When the row does not fit, the gap is recomputed so the screen shows a whole number of
        // slots plus a part of one, with that part clamped between a third and two thirds of a
        // slot. For example, with imageWidth 150, bottom space 48 and width 1080: border 198, log
        // 5.45, fraction 0.45 is below minRatio 0.495, so log becomes 5.495 and space becomes 1080
        // / 5.495 - 150 = 46.
        if (deviceWidth < targetWidth) {
            int faceBottomSpace = DeviceUtils.dpToPx(getContext(), 16.0F);

            float border = faceBottomSpace + imageWidth;


            float minRatio = (faceBottomSpace + imageWidth / 3f) / border;
            float maxRatio = (faceBottomSpace + imageWidth / 3f * 2f) / border;

            float log = deviceWidth * 1.f / border;

            float roundRatio = (int) log;

            float testRatio = log - roundRatio;

            if (testRatio < minRatio) {
                log = roundRatio + minRatio;
            } else if (testRatio > maxRatio) {
                log = roundRatio + maxRatio;
            }

            space = (int) (1.f * deviceWidth / log - imageWidth);
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.facesContainer.getLayoutParams();
        // The container is at least the screen width, and wider when the slots need more room, so
        // its parent can scroll it.
        params.width = Math.max((imageWidth + space) * count + space, deviceWidth);
        binding.facesContainer.setLayoutParams(params);
        int[] refIds = new int[count];

        for (int i = 0; i < faces.length; ++i) {
            FaceBean face = faces[i];

            // Only slots that were not reused are inflated, each with a generated id because the
            // Flow helper references views by id.
            boolean needChanged = null == faceViews[i];
            if (needChanged) {
                faceViews[i] = ItemFaceUploadBinding.inflate(getLayoutInflater());
                faceViews[i].getRoot().setId(View.generateViewId());
            }

            binding.facesContainer.addView(faceViews[i].getRoot(), imageWidth, faceSize);
            refIds[i] = faceViews[i].getRoot().getId();

            // When the style has a preview video, its first frame is loaded through the proxy
            // cache; otherwise the preview picture is used. In both cases the image is cropped to
            // this face's bounds.
            if (!TextUtils.isEmpty(photoStyle.getPreviewVideo())) {
                String url = App.getProxyCacheServer().getProxyUrl(photoStyle.getPreviewVideo());
                Glide.with(this).load(url)
                        .placeholder(R.color.color_black_800)
                        .frame(0L)
                        .transform(new FaceBoundsTransformation(face.getBounds()))
                        .override(photoStyle.getWidth(), photoStyle.getHeight())
                        .into(faceViews[i].ivPreview);
            } else {
                Glide.with(this).load(photoStyle.getPreviewPic())
                        .placeholder(R.color.color_black_800)
                        .transform(new FaceBoundsTransformation(face.getBounds()))
                        .override(photoStyle.getWidth(), photoStyle.getHeight())
                        .into(faceViews[i].ivPreview);
            }

            // With no recent faces, the slot shows the add icon, because a tap then asks the
            // callback for a photo directly.
            if (null == facePaths[0]) {
                faceViews[i].ivPlaceholder.setImageResource(R.drawable.ic_placeholder_add);
            }
            faceViews[i].ivStroke.setStrokeColorResource(null == photos[i] ? R.color.color_black_700 : R.color.white);

            // The tag holds the slot index, which onFaceViewClick reads back.
            faceViews[i].getRoot().setTag(i);
            faceViews[i].getRoot().setOnClickListener(this::onFaceViewClick);

            if (null != photos[i]) {
                Glide.with(this).load(
                        photos[i].getPhotoPath()
                ).into(faceViews[i].ivOrigin);
            } else {
                faceViews[i].ivOrigin.setImageDrawable(null);
            }
        }
        // The Flow places the referenced slots with the gap computed above.
        binding.flow.setHorizontalGap(space);
        binding.flow.setReferencedIds(refIds);
    }

    /**
     * With no recent faces, a tap records the slot and requests a photo from the callback right
     * away, skipping the recent-faces row. Otherwise, tapping the selected slot again deselects
     * it.
     */
    private void onFaceViewClick(View view) {
        if (!(view.getTag() instanceof Integer)) {
            return;
        }
        int index = (int) view.getTag();

        if (null == facePaths[0]) {
            selectedIndex = index;
            if (null != callback) {
                callback.onFaceRequested(photoStyle, this);
            }
            return;
        }

        if (selectedIndex == index) {
            clearSelection();
        } else {
            selectFaceSlot(index);
        }
    }

    /**
     * Resets the previous slot's stroke to match its filled state, marks the new slot yellow, and
     * shows the recent-faces row in place of the confirm button.
     */
    private void selectFaceSlot(int index) {
        if (selectedIndex >= 0 && selectedIndex < faceViews.length) {
            faceViews[selectedIndex].ivStroke.setStrokeColorResource(photos[selectedIndex] == null ? R.color.color_black_700 : R.color.white);
        }
        selectedIndex = index;
        faceViews[selectedIndex].ivStroke.setStrokeColorResource(R.color.color_yellow);
        binding.lyRecentFaces.setVisibility(View.VISIBLE);
        binding.btnOk.setVisibility(View.INVISIBLE);
    }

    /**
     * The confirm button comes back only after 200 ms; restoreConfirmButton checks that the row is
     * still hidden, so a slot selected within that delay keeps the button hidden.
     */
    private void clearSelection() {
        if (selectedIndex >= 0 && selectedIndex < faceViews.length) {
            faceViews[selectedIndex].ivStroke.setStrokeColorResource(photos[selectedIndex] == null ? R.color.color_black_700 : R.color.white);
        }
        selectedIndex = -1;
        binding.lyRecentFaces.setVisibility(View.INVISIBLE);

        ThreadUtils.runDelayed(this::restoreConfirmButton, 200L);
    }

    /**
     * binding is checked because the delayed call may run after the view is gone.
     */
    private void restoreConfirmButton() {
        if (binding != null && binding.lyRecentFaces.getVisibility() == View.INVISIBLE) {
            binding.btnOk.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs a selected slot; the photo arrives later through replaceSelectedFace, which fills that
     * slot.
     */
    private void onAddClick(View v) {
        if (selectedIndex == -1) {
            return;
        }
        if (callback != null) {
            callback.onFaceRequested(photoStyle, this);
        }
    }

    /**
     * Empties the selected slot; the confirm button is disabled if this was the last filled slot.
     */
    private void onDeleteClick(View v) {
        if (selectedIndex == -1) {
            return;
        }
        photos[selectedIndex] = null;
        faceViews[selectedIndex].ivOrigin.setImageDrawable(null);

        updateConfirmButton();

        clearSelection();
    }

    /**
     * Fills the selected slot with the first recent face, keeping the face's own pos on the new
     * PhotoBean.
     */
    private void onFacePath1Click(View view) {
        if (selectedIndex == -1) {
            return;
        }
        photos[selectedIndex] = new PhotoBean(facePaths[0], faces[selectedIndex].getPos());
        Glide.with(this).load(photos[selectedIndex].getPhotoPath()).into(faceViews[selectedIndex].ivOrigin);

        updateConfirmButton();

        clearSelection();
    }

    private void onFacePath2Click(View view) {
        if (selectedIndex == -1) {
            return;
        }
        photos[selectedIndex] = new PhotoBean(facePaths[1], faces[selectedIndex].getPos());
        Glide.with(this).load(photos[selectedIndex].getPhotoPath()).into(faceViews[selectedIndex].ivOrigin);

        updateConfirmButton();

        clearSelection();
    }

    private void onFacePath3Click(View view) {
        if (selectedIndex == -1) {
            return;
        }
        photos[selectedIndex] = new PhotoBean(facePaths[2], faces[selectedIndex].getPos());
        Glide.with(this).load(photos[selectedIndex].getPhotoPath()).into(faceViews[selectedIndex].ivOrigin);

        updateConfirmButton();

        clearSelection();
    }

    /**
     * Enables confirm as soon as any slot holds a photo.
     */
    private void updateConfirmButton() {
        boolean hasFace = false;
        for (PhotoBean photoBean : photos) {
            if (photoBean != null) {
                hasFace = true;
                break;
            }
        }
        binding.btnOk.setEnabled(hasFace);
    }

    /**
     * Collects the filled slots in slot order, which is ascending pos; empty slots are skipped, so
     * the list can be shorter than the face count.
     */
    private void onConfirmClick(View v) {
        ArrayList<PhotoBean> chooseFaces = new ArrayList<>();
        for (int i = 0; i < faces.length; i++) {
            if (photos[i] != null) {
                chooseFaces.add(photos[i]);
            }
        }
        if (callback != null) {
            callback.onFacesConfirmed(photoStyle, chooseFaces);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Does nothing for an empty path or a detached fragment. It first reloads the recent-faces row
     * from settings, then fills the selected slot; with no slot selected, only the row is
     * refreshed.
     */
    public void replaceSelectedFace(String photoPath) {
        if (TextUtils.isEmpty(photoPath) || isDetached() || getContext() == null) {
            return;
        }

        setupFacePreviews(SettingsManager.getFeaturePhotoPaths(getContext()));

        if (selectedIndex == -1 || photos == null || faces == null || faceViews == null) {
            return;
        }

        photos[selectedIndex] = new PhotoBean(photoPath, faces[selectedIndex].getPos());
        Glide.with(getContext()).load(photos[selectedIndex].getPhotoPath()).into(faceViews[selectedIndex].ivOrigin);

        updateConfirmButton();

        clearSelection();
    }

    /**
     * onFaceRequested receives the fragment so the caller can return a photo through
     * replaceSelectedFace; onFacesConfirmed receives the filled slots just before the dialog
     * dismisses.
     */
    public interface FaceSelectCallback {
        void onFaceRequested(PhotoStyle photoStyle, SelectFaceDialogFragment fragment);

        void onFacesConfirmed(PhotoStyle photoStyle, ArrayList<PhotoBean> newFaces);
    }
}
