/*
 * Hosts an ImageCollageView and keeps the collage state (bitmap list, compose info, background
 * pattern) so that callers can configure it before or after the view exists; setters store values
 * and forward them only when the view is present. onCreateView inflates the view, pushes the
 * stored images, sizes the view to the compose info's ratio and applies the background saved in
 * BackgroundPrefs. The container height must be set first, because layoutCollage sizes against it.
 * Selection and swap events from the view are relayed to an optional external listener, and a swap
 * also reorders the local list. onDestroy clears the list and releases the view.
 */
package com.velritia.collage.ui.compose;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.model.TCollageComposeInfo;
import com.velritia.collage.service.material.MaterialManager;
import com.velritia.collage.util.BackgroundPrefs;
import com.velritia.collage.view.ImageCollageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CollageModuleFragment extends Fragment implements ImageCollageView.ItemActionListener {

    /**
     * Null until onCreateView; the getters below dereference it directly, so they may only be
     * called once the view has been created.
     */
    ImageCollageView collageView;
    private List<Bitmap> images;
    private int containerHeight;
    private int containerWidth;
    private int layoutWidth;
    private int layoutHeight;
    private TCollageComposeInfo composeInfo;
    private PatternInfo patternInfo;
    private boolean transform;
    private ImageCollageView.ItemActionListener itemListener;


    /**
     * Precedence: a nonzero saved color wins, then a saved pattern path loaded through
     * MaterialManager, then plain white. Any exception is printed and the background is left as it
     * was.
     */
    private void initBackground() {
        try {
            PatternInfo pattern = new PatternInfo();

            int bgColor = BackgroundPrefs.getBackgroundColor();

            // A stored value of 0 is read as no saved color, so the path is consulted instead.
            if (bgColor == 0) {
                String bgPath = BackgroundPrefs.getBackgroundPath();
                if (TextUtils.isEmpty(bgPath)) {
                    pattern.setBgColor(Color.WHITE);
                } else {
                    pattern = MaterialManager.getInstance().getPatternInfo(bgPath);
                }
            } else {
                pattern.setBgColor(bgColor);
            }

            setBackgroundPattern(pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Fits the collage into the screen width and container height, keeping the height/width ratio.
    private void layoutCollage(float rate, boolean isNeedRelayout) {

        // The rate is height divided by width. With a screen width of 1080 and a container height
        // of 1200, the threshold is 1.11. A rate of 1.5 gives 800x1200, bounded by height; a rate
        // of 1.0 gives 1080x1080, bounded by width. A container height of 0 makes both sizes 0.
        int tmpWidth = DeviceUtils.getScreenWidth(getActivity());
        int tmpHeight = this.containerHeight;
        if (rate > (1.0f * containerHeight) / tmpWidth) {
            tmpWidth = (int) (tmpHeight / rate);
        } else {
            tmpHeight = (int) (tmpWidth * rate);
        }

        // The computed size is stored in either case, because applyComposeInfo passes layoutWidth
        // and layoutHeight to the view right after this call.
        if (isNeedRelayout) {

            if (collageView != null) {
                ViewGroup.LayoutParams layoutParams = collageView.getLayoutParams();
                layoutParams.height = tmpHeight;
                layoutParams.width = tmpWidth;
                collageView.requestLayout();
            }

        }

        layoutWidth = tmpWidth;
        layoutHeight = tmpHeight;
    }

    public void setItemListener(ImageCollageView.ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setTransform(boolean transform) {
        this.transform = transform;
        if (collageView != null) {
            this.collageView.setIsTransForm(transform);
        }
    }

    /**
     * The list is only updated for an index below its size, and the list must be non-null. The
     * view swaps the bitmap of its currently selected cell regardless of idx.
     */
    public void replaceImage(Bitmap img, int idx) {
        if (idx < images.size()) {
            images.set(idx, img);
        }
        if (null != collageView) {
            collageView.setSelectBitmap(img);
        }
    }

    @Override
    public void onItemSelected(boolean select, int index) {
        if (itemListener != null) {
            itemListener.onItemSelected(select, index);
        }
    }

    public void clearCollage() {
        if (null != collageView) {
            collageView.clear();
        }
    }

    /**
     * Only the stored info changes; the view is resized when applyComposeInfo runs again.
     */
    public void setAspectRatio(int ratio) {
        if (composeInfo != null) {
            composeInfo.setAspectRatio(ratio);
        }
    }

    public void setCornerRadius(int px) {
        if (collageView != null) {
            this.collageView.setRadius(px);
        }
    }

    public void setEdgeSpacing(int px) {
        if (collageView != null) {
            this.collageView.setEdge(px);
        }
    }

    public void doNothing() {

    }

    @Override
    public void onItemSwapped(View start, View target) {

        // Each cell's tag must be an Integer index into images, or these casts fail.
        int startIdx = (int) start.getTag();
        int targetIdx = (int) target.getTag();

        new StringBuilder().append("start ").append(startIdx).append(", target ").append(targetIdx);

        if (null == images) {
            return;
        }
        final Bitmap startBmp = images.get(startIdx);
        final Bitmap targetBmp = images.get(targetIdx);

        // The higher index is removed first so the lower one stays valid. Insertion at the lower
        // index then puts the higher one back in place. For [A,B,C,D] with start 1 and target 3:
        // removing 3 then 1 leaves [A,C]; add(1,D) gives [A,D,C]; add(3,B) gives [A,D,C,B].
        if (targetIdx < startIdx) {
            images.remove(startIdx);
            images.remove(targetIdx);

            images.add(targetIdx, startBmp);
            images.add(startIdx, targetBmp);
        } else {
            images.remove(targetIdx);
            images.remove(startIdx);
            images.add(startIdx, targetBmp);
            images.add(targetIdx, startBmp);
        }

        // The whole reordered list is pushed back so the view's cells match the new order.
        if (collageView != null) {
            collageView.setCollageWithReplacedImages(images);
        }

        if (itemListener != null) {
            itemListener.onItemSwapped(start, target);
        }
    }

    public void resetCollage() {
        if (collageView != null) {
            collageView.reset();
        }
    }

    public void flipCollage() {
        if (collageView != null) {
            collageView.flip();
        }
    }

    public float getEdgeSpacing() {
        return collageView.getEdge();
    }

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public float getCornerRadius() {
        return collageView.getRadius();
    }

    public Bitmap getOutputBitmap() {
        return collageView.getOutputImage();
    }

    public Bitmap getSelectBitmap() {
        return collageView.getSelectBitmap();
    }

    public int getSelectIndex() {
        return collageView.getSelectIndex();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_collage, container, false);

        collageView = view.findViewById(R.id.imageCollageView);
        collageView.setItemOnClickListener(this);

        int size = 0;
        if (images != null) {
            size = images.size();
        }
        // Images set before the view existed are handed to the newly inflated view here.
        setImageList(images);
        // Sizing and compose info are applied only when at least one image is present.
        if (size != 0) {
            if (composeInfo != null) {
                layoutCollage(composeInfo.getAspectRatio(), true);
                applyComposeInfo(composeInfo);
            } else {
                applyComposeInfo(composeInfo);
            }

        }

        // This runs after the images are set, and it replaces any pattern passed to
        // setBackgroundPattern earlier with the one saved in prefs.
        initBackground();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The setters store the caller's list reference rather than a copy, so this clears the
        // caller's list too.
        if (images != null) {
            images.clear();
        }
        images = null;
        if (collageView != null) {
            collageView.release(true);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void refreshCollage() {
        if (null != collageView) {
            collageView.refresh();
        }
    }

    /**
     * A null argument keeps the stored list but is still forwarded to the view.
     */
    public void setImages(List<Bitmap> images) {

        if (null != images) {
            this.images = images;
        }

        if (collageView != null) {
            this.collageView.updateImages(images);
        }

    }

    /**
     * Like replaceImage, but the view replaces the cell at the given index rather than the
     * selected one.
     */
    public void replaceImageAt(Bitmap img, int index) {

        if (index < images.size()) {
            images.set(index, img);
        }

        if (collageView != null) {
            collageView.replaceImage(index, img);
        }
    }

    public void rotateCollage(float angle) {
        if (collageView != null) {
            collageView.rotate(angle);
        }
    }

    public void tiltCollage(float angle) {
        if (collageView != null) {
            collageView.tilt(angle);
        }
    }

    /**
     * The pattern is stored even without a view, though onCreateView's initBackground then
     * overrides it.
     */
    public void setBackgroundPattern(PatternInfo patternInfo) {
        if (collageView != null) {
            collageView.setCollageBackgroud(patternInfo);
        }
        this.patternInfo = patternInfo;
    }

    public void setImageList(List<Bitmap> images) {
        this.images = images;
        if (null != collageView) {
            collageView.setImages(images, false);
        }
    }

    /**
     * The view is resized to the new ratio before the compose info is applied, so it receives
     * dimensions for that ratio. The info is kept so that onCreateView can reapply it to a view
     * created later.
     */
    public void applyComposeInfo(TCollageComposeInfo composeInfo) {
        if (null == composeInfo)
            return;
        if (null != collageView) {
            layoutCollage(composeInfo.getAspectRatio(), true);
            collageView.applyComposeInfo(composeInfo, layoutHeight, layoutWidth);
        }
        this.composeInfo = composeInfo;
    }

    /**
     * Only the height feeds layoutCollage; the width used for sizing comes from the screen width
     * instead.
     */
    public void setContainerSize(int width, int height) {
        this.containerHeight = height;
        this.containerWidth = width;
    }
}
