/*
 * Runs the photo editor's adjust panel: a horizontal list of twelve tools (tone curve, brightness,
 * contrast and so on) above either a seek bar or a tone-curve editor, with results previewed on
 * the editor activity's adjust surface. The view owns an ImageFilterPresenter that holds per-tool
 * values, per-channel curve points and the chosen filter and glitch state, and turns them into one
 * group filter. Each seek or curve change writes into the presenter and then calls doFilter, which
 * pushes a freshly built group to the surface. At construction the view snapshots the presenter's
 * state. On confirm, the current state is compared with that snapshot: a change renders the
 * original bitmap on an IO thread and hands the result to the Delegate on the UI thread, while no
 * change just notifies the delegate. Confirm and cancel both end in reloadState, which replaces
 * the presenter and returns the tabs to brightness.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.adjust.ToneCurveView;
import com.ai.photoart.fx.beans.PhotoEditorAdjustItem;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ScrollPageViewAdjustBinding;
import com.ai.photoart.fx.ui.camera.DebouncedClickListener;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.photo.editor.adapter.AdjustAdapter;
import com.ai.photoart.fx.widget.CenterSeekBar;
import com.velritia.collage.filter.FilterInfo;
import com.quametix.common.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.d;
import jp.co.cyberagent.android.gpuimage.export.GPUImage;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.g_2;
import jp.co.cyberagent.android.gpuimage.grafika.filter.n_2;
import jp.co.cyberagent.android.gpuimage.grafika.filter.r_2;
import jp.co.cyberagent.android.gpuimage.grafika.filter.u_2;

import listener.ActionListener;

/**
 * Implements both the seek bar and tone curve listeners itself, so both input sources feed into
 * the presenter and then into doFilter.
 */
public class AdjustPageScrollView extends LinearLayout implements
        CenterSeekBar.OnSeekListener, ToneCurveView.CurveUpdateListener {

    private final String sourceTag = StringFogHelper.decode("", "");

    /**
     * Label, icon and default arrays are parallel and indexed by tool index: 0 is the curve, 1
     * brightness, and so on through 11 grain. All three must keep the same length because
     * initViews reads them with one index.
     */
    private final int[] labelIds = new int[]{
            R.string.lsq_filter_set_curve, R.string.lsq_filter_set_brightness,
            R.string.lsq_filter_set_contrast, R.string.lsq_filter_set_warm, R.string.lsq_filter_set_saturation,
            R.string.lsq_filter_set_fade,
            R.string.lsq_filter_set_highlights, R.string.lsq_filter_set_shadows, R.string.lsq_filter_set_hue,
            R.string.lsq_filter_set_vignette,
            R.string.lsq_filter_set_sharpness, R.string.lsq_filter_set_grain
    };
    private final int[] iconIds = new int[]{
            R.drawable.ic_adjust_curve, R.drawable.ic_adjust_brightness,
            R.drawable.ic_adjust_contrast, R.drawable.ic_adjust_warm, R.drawable.ic_adjust_saturation,
            R.drawable.ic_adjust_fade,
            R.drawable.ic_adjust_highlight, R.drawable.ic_adjust_shadow, R.drawable.ic_adjust_hue,
            R.drawable.ic_adjust_vignette, R.drawable.ic_adjust_sharpness, R.drawable.ic_adjust_grain
    };

    /**
     * Initial value per tool. It is stored into adjustData when the presenter has none and is
     * given to each PhotoEditorAdjustItem; ImageFilterPresenter.init repeats the same twelve
     * values, so the two lists must change together.
     */
    private final int[] defaultValues = new int[]{0, 50, 50, 50, 50, 0, 50, 50, 50, 0, 0, 0};

    private Delegate delegate;
    /**
     * Copy of adjustData taken whenever a presenter is loaded; isAdjustDataChanged compares the
     * live map against it.
     */
    private HashMap<Integer, Integer> initialAdjustData;
    /**
     * Held weakly so the view does not keep the activity alive; each use goes through get(), which
     * returns null once the activity is released.
     */
    protected WeakReference<PhotoResultEditorActivity> activityRef;
    private ImageFilterPresenter presenter;
    private ScrollPageViewAdjustBinding binding;
    AdjustAdapter adapter = new AdjustAdapter();
    List<PhotoEditorAdjustItem> items = new ArrayList<>();
    private final int initialIndex = 1;
    /**
     * Tool index of the active tab, also used as the adjustData key in applyAdjustment; it starts
     * at 1 so brightness is shown first.
     */
    private int selectedIndex = 1;
    /**
     * Levels read from the presenter at load; confirmChanges writes normalLevel and glitchLevel
     * back as the presenter's last levels.
     */
    private float normalLevel = 1.0f;
    private float glitchLevel = 0.15f;
    private float lastLevel = 1.0f;
    private float lastGlitchLevel = 0.15f;
    /**
     * Filter and glitch choices read from the presenter at load; getFilterChanged compares against
     * them and confirmChanges writes them back.
     */
    private int lastFilter = 0; // No filter by default
    private int lastGlitch = 0; // No glitch by default
    private int initialFilter = 0;
    private int initialGlitch = 0;
    /**
     * Snapshot copies of the presenter's four curve lists taken at load, used by
     * hasCurvePointsChanged and applyCurvePoints. The lists are new, but they hold the same PointF
     * objects as the presenter's lists.
     */
    private ArrayList<PointF> rgbPoints;
    private ArrayList<PointF> redPoints;
    private ArrayList<PointF> greenPoints;
    private ArrayList<PointF> bluePoints;
    /**
     * Curve channel read from the presenter at load, using the same 0 to 3 codes as
     * presenter.selectedRGB.
     */
    private int selectedRgb;


    public AdjustPageScrollView(@NonNull Context context) {
        super(context);
        // Runs before initViews. It touches no views, so it can run before the binding exists, and
        // it ensures a presenter is in place before any listener wired in initViews can fire.
        loadPresenterState();
        initViews();
    }

    public AdjustPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadPresenterState();
        initViews();
    }

    public AdjustPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadPresenterState();
        initViews();
    }

    private void loadPresenterState() {
        // Both casts require the view's context to be a PhotoResultEditorActivity; any other
        // context throws ClassCastException here.
        activityRef = new WeakReference<>((PhotoResultEditorActivity) getContext());
        presenter = new ImageFilterPresenter((PhotoResultEditorActivity) getContext());
        // When the presenter already carries values, they become both the baseline and the live
        // settings. Each key from 0 up to size-1 is replayed through applyAdjustment, so the
        // adjust filters match the stored numbers.
        if (presenter.adjustData != null && !presenter.adjustData.isEmpty()) {
            // 先保存初始值（初始值等于已保存的值）
            initialAdjustData = new HashMap<>(presenter.adjustData);
            
            // 应用已保存的调整值
            for (int i = 0; i < presenter.adjustData.size(); i++) {
                if (presenter.adjustData.containsKey(i)) {
                    applyAdjustment(i, presenter.adjustData.get(i));
                }
            }
        } else {
            // 如果没有已保存的值，初始化为默认值，并保存这些默认值作为初始值
            presenter.adjustData = new HashMap<>();
            // The same defaults go into both maps, so a fresh panel starts with
            // isAdjustDataChanged false.
            initialAdjustData = new HashMap<>();
            for (int i = 0; i < defaultValues.length; i++) {
                presenter.adjustData.put(i, defaultValues[i]);
                initialAdjustData.put(i, defaultValues[i]);
            }
        }
        // Copies are taken so that later edits, which replace the presenter's lists, can still be
        // compared against the load-time state.
        rgbPoints = new ArrayList<>(presenter.rbgComponentPoints);
        redPoints = new ArrayList<>(presenter.redPoints);
        greenPoints = new ArrayList<>(presenter.greenPoints);
        bluePoints = new ArrayList<>(presenter.bluePoints);
        lastGlitch = presenter.lastSelectedGlitch;
        lastFilter = presenter.lastSelectedFilter;
        
        // 保存初始滤镜状态
        initialFilter = presenter.lastSelectedFilter;
        initialGlitch = presenter.lastSelectedGlitch;
        
        normalLevel = presenter.normalFilterLevel;
        glitchLevel = presenter.glitchFilterLevel;
        lastLevel = presenter.lastFilterLevel;
        lastGlitchLevel = presenter.lastGlitchLevel;
        selectedRgb = presenter.selectedRGB;

    }

    /**
     * Scrolls the tool list so the item at position lands centered. It assumes every item is 78dp
     * wide with no padding. Example with a 1080px list and 234px items: position 3 gives 0 + 702 -
     * (540 - 117) = 279 as the target offset.
     */
    private void scrollToItem(int position) {
        int parentWidth = binding.recyclerView.getWidth();
        int padding = DeviceUtils.dpToPx(getContext(), 0.0F);
        int itemWidth = DeviceUtils.dpToPx(getContext(), 78.0F);
        int centeredPosition = padding + (position * itemWidth) - (parentWidth / 2 - itemWidth / 2);

        // Mirror the target offset for right-to-left layouts
        if (binding.recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // Mirrors the offset across the total content width. With 12 items of 234px, the
            // target becomes 2808 - 1080 - 279 = 1449.
            centeredPosition = padding * 2 + itemWidth * adapter.getItemCount() - parentWidth - centeredPosition;
        }
        
        // Get current scroll position
        int currentScroll = binding.recyclerView.computeHorizontalScrollOffset();
        
        // Calculate the difference to scroll
        int diff = centeredPosition - currentScroll;
        
        // A difference within one list width is animated with smoothScrollBy. Farther targets jump
        // directly, with an offset that puts the item's left edge at the centered spot.
        if (Math.abs(diff) < parentWidth) {
            // Short distance: smooth scroll
            binding.recyclerView.smoothScrollBy(diff, 0);
        } else {
            // For longer distances, jump directly
            RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager)layoutManager).scrollToPositionWithOffset(position, 
                        (parentWidth / 2 - itemWidth / 2) - padding);
            } else {
                // Without a LinearLayoutManager only plain scrollToPosition is available, so the
                // item is made visible but not centered.
                binding.recyclerView.scrollToPosition(position);
            }
        }
    }

    /**
     * Reveals the curve panel and loads the key points and button state for the channel stored in
     * the presenter.
     */
    private void showCurveControls() {
        // Make the curve buttons visible
        binding.curveLayout.setVisibility(View.VISIBLE);
        binding.curveToolbar.setVisibility(View.VISIBLE);
        
        // Show the curve view
        refreshCurveKeyPoints(presenter.selectedRGB);
        setCurveRgbBtnSelectStatus(presenter.selectedRGB);
    }

    private void refreshCurveKeyPoints(int selColor) {
        // Channel code 0 picks the combined RGB curve, 1 red, 2 green, and any other value blue.
        // The curve view receives the presenter's own list, not a copy.
        ArrayList<PointF> points = selColor == 0
                ? presenter.rbgComponentPoints
                : selColor == 1
                ? presenter.redPoints
                : selColor == 2
                ? presenter.greenPoints
                : presenter.bluePoints;
        binding.toneCurveView.setKeyPoints(points);
        binding.toneCurveView.refresh();
    }

    /**
     * Returns true when any part of the presenter's state differs from the load-time snapshot:
     * filter or glitch choice, either level by more than 0.05, any tool value, or any curve point.
     * Example: a normal level moved from 1.0 to 0.96 counts as unchanged.
     */
    private boolean getFilterChanged() {
        return presenter.lastSelectedFilter != lastFilter
                || presenter.lastSelectedGlitch != lastGlitch
                || Math.abs(presenter.normalFilterLevel - lastLevel) > 0.05
                || Math.abs(presenter.glitchFilterLevel - lastGlitchLevel) > 0.05
                || isAdjustDataChanged()
                || hasCurvePointsChanged();
    }
    
    /**
     * Compares every key from 0 to size-1 with the baseline using equals. If a key is missing, get
     * returns null and the resulting NullPointerException is caught, printed and answered with
     * false.
     */
    private boolean isAdjustDataChanged() {
        if (presenter != null && presenter.adjustData != null) {
            try {
                for (int i = 0; i < presenter.adjustData.size(); i++) {
                    if (!presenter.adjustData.get(i).equals(initialAdjustData.get(i))) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    
    /**
     * Discards curve edits: hides the curve panel, puts fresh copies of the load-time snapshots
     * back into the presenter, then rebuilds the curve filter and re-renders the preview.
     */
    private void applyCurvePoints() {
        // Hide curve controls
        hideCurveControls();
        
        // Restore the presenter's curve points from the saved copies
        presenter.rbgComponentPoints = new ArrayList<>(rgbPoints);
        presenter.redPoints = new ArrayList<>(redPoints);
        presenter.greenPoints = new ArrayList<>(greenPoints);
        presenter.bluePoints = new ArrayList<>(bluePoints);
        
        // Apply the curve filter
        presenter.updateCurveFilter();
        presenter.doFilter();
    }

    /**
     * Sizes are compared first so the indexed reads below stay in bounds. Points in each channel
     * are then compared pairwise with a 0.005 tolerance on x and y, so (0.5, 0.5) against (0.503,
     * 0.5) counts as unchanged.
     */
    private boolean hasCurvePointsChanged() {
        boolean sizeChanged = presenter.rbgComponentPoints.size() != rgbPoints.size()
                || presenter.redPoints.size() != redPoints.size()
                || presenter.greenPoints.size() != greenPoints.size()
                || presenter.bluePoints.size() != bluePoints.size();
        if (sizeChanged) {
            return true;
        }

        try {
            for (int i = 0; i < rgbPoints.size(); i++) {
                PointF p1 = rgbPoints.get(i);
                PointF p2 = presenter.rbgComponentPoints.get(i);
                // Add a small tolerance for floating point comparison
                if (Math.abs(p1.x - p2.x) > 0.005f || Math.abs(p1.y - p2.y) > 0.005f) {
                    return true;
                }
            }

            for (int i = 0; i < redPoints.size(); i++) {
                PointF p1 = redPoints.get(i);
                PointF p2 = presenter.redPoints.get(i);
                // Add a small tolerance for floating point comparison
                if (Math.abs(p1.x - p2.x) > 0.005f || Math.abs(p1.y - p2.y) > 0.005f) {
                    return true;
                }
            }

            for (int i = 0; i < greenPoints.size(); i++) {
                PointF p1 = greenPoints.get(i);
                PointF p2 = presenter.greenPoints.get(i);
                // Add a small tolerance for floating point comparison
                if (Math.abs(p1.x - p2.x) > 0.005f || Math.abs(p1.y - p2.y) > 0.005f) {
                    return true;
                }
            }

            for (int i = 0; i < bluePoints.size(); i++) {
                PointF p1 = bluePoints.get(i);
                PointF p2 = presenter.bluePoints.get(i);
                // Add a small tolerance for floating point comparison
                if (Math.abs(p1.x - p2.x) > 0.005f || Math.abs(p1.y - p2.y) > 0.005f) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // Inflates the layout into this LinearLayout, attached, and wires the confirm, cancel and
        // hold-to-compare buttons.
        binding = ScrollPageViewAdjustBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.btnOk.setOnClickListener(this::onConfirmClick);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnCompare.setOnTouchListener(this::onCompareTouch);

        // Builds one adapter item per tool from the parallel arrays; each item's index equals its
        // position in labelIds.
        for (int i = 0; i < labelIds.length; i++) {
            items.add(new PhotoEditorAdjustItem(i, labelIds[i], iconIds[i], defaultValues[i]));
        }

        // 初始化item 点击事件
        adapter.setOnItemClickListener(this::onItemSelected);
        adapter.setItems(items);
        binding.recyclerView.setAdapter(adapter);
        binding.seekBar.setOnSeekListener(this);
        // Setup curve view
        binding.toneCurveView.setCurveUpdateListener(this);
        binding.btnCurveDisplay.setOnClickListener(this.curveClickListener);
        binding.btnCurveDelete.setOnClickListener(this.curveClickListener);
        binding.ivWhite.setOnClickListener(rgbClickListener);
        binding.ivRed.setOnClickListener(rgbClickListener);
        binding.ivGreen.setOnClickListener(rgbClickListener);
        binding.ivBlue.setOnClickListener(rgbClickListener);

        // Hide curve controls by default until curve tab is selected
        hideCurveControls();
        
        // Default to brightness tab
        binding.seekBar.setVisibility(View.VISIBLE);
        // Selects the brightness tab and seeds the seek bar from that item's stored progress.
        PhotoEditorAdjustItem selectedItem = items.get(selectedIndex);
        adapter.setSelectedItem(selectedItem);
        binding.seekBar.setProgress(selectedItem.getChangeProgress());
    }

    /**
     * Marks one of the four channel buttons as selected; an index outside 0 to 3 clears all four.
     */
    private void setCurveRgbBtnSelectStatus(int index) {
        binding.ivWhite.setSelected(index == 0);
        binding.ivRed.setSelected(index == 1);
        binding.ivGreen.setSelected(index == 2);
        binding.ivBlue.setSelected(index == 3);
    }

    private DebouncedClickListener rgbClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Maps the tapped button to channel code 0 to 3. An unknown id keeps the previous
            // channel, and the buttons, curve color mode and key points are refreshed either way.
            int id = v.getId();
            if (id == R.id.iv_white) {
                presenter.selectedRGB = 0;
            } else if (id == R.id.iv_red) {
                presenter.selectedRGB = 1;
            } else if (id == R.id.iv_green) {
                presenter.selectedRGB = 2;
            } else if (id == R.id.iv_blue) {
                presenter.selectedRGB = 3;
            }
            setCurveRgbBtnSelectStatus(presenter.selectedRGB);
            binding.toneCurveView.setColorMode(presenter.selectedRGB);
            refreshCurveKeyPoints(presenter.selectedRGB);
        }

    };

    private void onConfirmClick(View view) {
        confirmChanges();
    }

    /**
     * Cancel notifies the delegate through onActionSelected, then reloads with a new presenter,
     * dropping every unconfirmed preview change.
     */
    private void onCancelClick(View view) {
        if (delegate != null) {
            delegate.onActionSelected(StringFogHelper.decode("", "") + 9);
        }
        reloadState();
    }

    /**
     * While the compare button is held, the surface shows a new g_2 in place of the group filter;
     * release or cancel puts the presenter's group back. Returning true claims the whole gesture,
     * so the UP event is delivered here.
     */
    private boolean onCompareTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (activityRef != null && activityRef.get().getAdjustFilterSurface() != null) {
                    activityRef.get().getAdjustFilterSurface().setFilter(new g_2());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activityRef != null && activityRef.get().getAdjustFilterSurface() != null) {
                    activityRef.get().getAdjustFilterSurface().setFilter(presenter.getGroupFilter());
                }
                break;
        }
        return true;
    }

    private void onItemSelected(PhotoEditorAdjustItem selectedItem) {
        if (selectedItem == null) {
            return;
        }

        // Update selected index
        selectedIndex = selectedItem.getIndex();
        adapter.setSelectedItem(selectedItem);

        int adjustItemPosition = adapter.indexOf(selectedItem);
        scrollToItem(adjustItemPosition);

        // If curve is the selected tab
        if (selectedIndex == 0) {
            showCurveControls();
            binding.seekBar.setVisibility(View.GONE);
        } else {
            // If any other tab is selected
            hideCurveControls();
            
            // Show the seekbar
            binding.seekBar.setVisibility(View.VISIBLE);
            binding.seekBar.setCentered(selectedItem.getStartProgress() > 0);
            binding.seekBar.setProgress(selectedItem.getChangeProgress());
        }
    }

    /**
     * Runs on the UI thread after rendering. It stops if the activity is gone; otherwise it passes
     * the bitmap to the delegate and resets the panel.
     */
    private void onBitmapProcessed(Bitmap bitmap) {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }

        if (delegate != null) {
            delegate.onImageProcessed(bitmap);
        }
        reloadState();
    }

    /**
     * Runs on an IO thread. It builds a GPUImage for the activity, calls J(false) on the
     * presenter's group filter and hands the group to z; m then takes the original image and
     * returns the Bitmap that is posted to the UI thread. Nothing is posted when the group is null
     * or the activity has been released meanwhile.
     */
    private void renderFilteredImage(){
        GPUImage gpuImage = new GPUImage(activityRef.get());
        g_2 groupFilter = presenter.getGroupFilter();
        if(groupFilter != null){
            groupFilter.J(false);
            gpuImage.z(groupFilter);

            Bitmap processedImg = gpuImage.m(presenter.getOriginImage());
            if(activityRef == null || activityRef.get() == null){
                return;
            }

            activityRef.get().runOnUiThread(() -> onBitmapProcessed(processedImg));
        }


    }

    /**
     * Receives the panel's outcome: onImageProcessed with the rendered bitmap after a confirmed
     * change, and the inherited onActionSelected when the panel closes without a render.
     */
    public interface Delegate extends ActionListener {
        // Callback when image is processed and ready to be used
        void onImageProcessed(Bitmap processedBitmap);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * On a change, writes the snapshot filter choice and levels into the presenter before
     * rendering off the UI thread; the render's callback reloads state later. With nothing
     * changed, it skips rendering, notifies the delegate and reloads at once.
     */
    private void confirmChanges() {
        if (getFilterChanged()) {
            presenter.lastSelectedGlitch = lastGlitch;
            presenter.lastSelectedFilter = lastFilter;

            presenter.lastFilterLevel = normalLevel;
            presenter.lastGlitchLevel = glitchLevel;
            ThreadUtils.runOnIoThread(this::renderFilteredImage);
        } else {
            if (delegate != null) {
                delegate.onActionSelected(StringFogHelper.decode("", "") + 9);
            }
            reloadState();
        }
    }

    // Reloads the presenter and resets the adjust tabs
    public void reloadState() {
        // Replaces the presenter with a new one built from the activity, then repeats
        // loadPresenterState's steps for the adjust values only. The curve snapshots and the
        // snapshot filter fields keep the values from the earlier load.
        presenter = new ImageFilterPresenter((PhotoResultEditorActivity) getContext());
        
        // Reset adjustment values
        if (presenter.adjustData != null && !presenter.adjustData.isEmpty()) {
            // 先保存初始值（初始值等于已保存的值）
            initialAdjustData = new HashMap<>(presenter.adjustData);
            
            // 应用已保存的调整值
            for (int i = 0; i < presenter.adjustData.size(); i++) {
                if (presenter.adjustData.containsKey(i)) {
                    applyAdjustment(i, presenter.adjustData.get(i));
                }
            }
        } else {
            // 如果没有已保存的值，初始化为默认值，并保存这些默认值作为初始值
            presenter.adjustData = new HashMap<>();
            initialAdjustData = new HashMap<>();
            for (int i = 0; i < defaultValues.length; i++) {
                presenter.adjustData.put(i, defaultValues[i]);
                initialAdjustData.put(i, defaultValues[i]);
            }
        }
        
        // Reset items state
        for (PhotoEditorAdjustItem item : items) {
            // Every item's click flag is cleared and its change progress is set to 0, whatever its
            // default.
            item.isClicked = false;
            item.setChangeProgress(0);
        }
        
        // Reset to default tab (brightness)
        selectedIndex = 1;
        
        // Reset views
        hideCurveControls();
        binding.seekBar.setVisibility(View.VISIBLE);
        PhotoEditorAdjustItem selectedItem = items.get(selectedIndex);
        adapter.setSelectedItem(selectedItem);
        // Position 1 is the brightness item, because adapter position equals tool index for the
        // items built in initViews.
        scrollToItem(selectedIndex);
        binding.seekBar.setProgress(selectedItem.getChangeProgress());
    }

    /**
     * Stores the raw value under the tool index, then converts it into the parameter for the
     * matching filter setter. The switch uses index-1, so the curve (0) falls to default and is
     * only stored.
     */
    private void applyAdjustment(int index, int changeProgress) {
        presenter.adjustData.put(index, changeProgress);
        switch (index-1) {
            case 0: // Brightness
                // Brightness maps 50 to 0 and spans one unit per 50 steps; for example, 75 gives
                // 0.5.
                presenter.adjustFilter.R((changeProgress - 50) / 50.0f);
                break;
            case 1: // Contrast
                // Contrast is centered on 1.0 with a span of 0.3 per 50 steps: 100 gives 1.3 and 0
                // gives 0.7.
                presenter.adjustFilter.Q((changeProgress - 50) * 0.3f / 50.0f + 1.0f);
                break;
            case 2: // Warmth
                // Warmth follows the brightness formula; for example, 25 gives -0.5.
                presenter.adjustFilter.d0((changeProgress - 50) / 50.0f);
                break;
            case 3: // Saturation
                // Saturation offsets above zero are stretched by 5%, so 100 gives 1.05 + 1 = 2.05,
                // while 0 gives exactly 0.
                float saturationValue = (changeProgress - 50) / 50.0f;
                if (saturationValue > 0) {
                    saturationValue = saturationValue * 1.05f;
                }
                presenter.adjustFilter.Z(saturationValue + 1.0f);
                break;
            case 4: // Fade
                // Fade is one-sided; for example, 40 gives 0.4.
                presenter.adjustFilter.S(changeProgress / 100.0f);
                break;
            case 5: // Highlights
                // Highlights are centered on 1.0 with a span of 0.75: 0 gives 0.25 and 100 gives
                // 1.75.
                presenter.adjustFilter.W((changeProgress - 50) * 0.75f / 50.0f + 1.0f);
                break;
            case 6: // Shadows
                // Shadows are centered on 1.0 with a span of 0.55: 0 gives 0.45 and 100 gives
                // 1.55.
                presenter.adjustFilter.a0((changeProgress - 50) * 0.55f / 50.0f + 1.0f);
                break;
            case 7: // Hue
                // Hue is centered on 0 at ten units per 50 steps: 100 gives 10 and 0 gives -10.
                presenter.adjustFilter.Y((changeProgress - 50.0f) / 5.0f);
                break;
            case 8: // Vignette
                // Vignette is one-sided; for example, 30 gives 0.3.
                presenter.adjustFilter.c0(changeProgress / 100.0f);
                break;
            case 9: // Sharpness
                // Sharpness goes to the separate sharpFilter with a floor of 0.11: 0 gives 0.11
                // and 100 gives 0.71.
                float sharpValue = changeProgress / 100.0f * 0.6f + 0.11f;
                presenter.sharpFilter.R(sharpValue);
                break;
            case 10: // Grain
                // Grain: 100 gives 1 * 0.04 * 1.5 = 0.06, and 50 gives 0.03.
                float noise = changeProgress / 100.0f * 0.04f * 1.5f;
                presenter.adjustFilter.T(noise);
                break;
            default:
                break;
        }
    }

    private DebouncedClickListener curveClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_curve_delete) {
                // Delete resets all four channels to their two-point identity curves, selects the
                // RGB channel and re-renders; the curve view is then pointed back at the RGB list.
                presenter.resetCurvePoints();
                presenter.updateCurveFilter();
                presenter.doFilter();

                // Reset UI
                binding.toneCurveView.setColorMode(0); // 0 Represents the RGB curve mode
                binding.toneCurveView.setKeyPoints(presenter.rbgComponentPoints);
                binding.toneCurveView.refresh();
                setCurveRgbBtnSelectStatus(0);
            } else if (id == R.id.btn_curve_display) {
                // Display toggles only the curve drawing area and its icon; the toolbar stays
                // visible, and INVISIBLE keeps the area's space in the layout.
                if (binding.curveLayout.getVisibility() == VISIBLE) {
                    binding.btnCurveDisplay.setImageResource(R.drawable.ic_adjust_curve_nodisplay);
                    binding.curveLayout.setVisibility(INVISIBLE);

                } else {
                    binding.btnCurveDisplay.setImageResource(R.drawable.ic_adjust_curve_display);
                    binding.curveLayout.setVisibility(VISIBLE);
                }
            }
        }
    };

    /**
     * Sets the bitmap that confirm renders from. reloadState builds a new presenter, so the image
     * has to be set again after each reload.
     */
    public void setOriginImage(Bitmap originImage) {
        this.presenter.setOriginImage(originImage);
    }


    /**
     * Centered tools map the bar's progress to start + progress/2 with integer division: start 50
     * with progress 40 gives 70, and with -30 gives 35. One-sided tools use progress as is. The
     * preview refreshes on every call, but the item's stored progress and the adapter update only
     * when isShowAnimation is set.
     */
    @Override
    public void onProgressChanged(int progress, boolean isShowAnimation) {
        PhotoEditorAdjustItem currentItem = adapter.getSelectedItem();
        if (currentItem.getStartProgress() > 0) {
            applyAdjustment(selectedIndex, currentItem.getStartProgress() + progress / 2);
        } else {
            applyAdjustment(selectedIndex, progress);
        }
        presenter.doFilter();

        if (isShowAnimation) {
            currentItem.setChangeProgress(progress);
            adapter.setSelectedItem(currentItem);
        }
    }

    /**
     * Does nothing on release, because values were already applied in onProgressChanged.
     */
    @Override
    public void onProgressConfirmed(int progress) {

    }

    /**
     * Stores the list from the curve view, uncopied, as the active channel's points, then rebuilds
     * the curve filter and pushes the group. A channel code outside 0 to 3 changes no list but
     * still re-renders.
     */
    @Override
    public void onCurveChanged(ArrayList<PointF> keyPoint) {
        if (presenter.selectedRGB == 0) {
            presenter.rbgComponentPoints = keyPoint;
        } else if (presenter.selectedRGB == 1) {
            presenter.redPoints = keyPoint;
        } else if (presenter.selectedRGB == 2) {
            presenter.greenPoints = keyPoint;
        } else if (presenter.selectedRGB == 3) {
            presenter.bluePoints = keyPoint;
        }
        presenter.updateCurveFilter();
        presenter.doFilter();
    }

    /**
     * INVISIBLE keeps the curve area's space in the layout, while GONE removes the toolbar from
     * it.
     */
    private void hideCurveControls() {
        binding.curveLayout.setVisibility(INVISIBLE);
        binding.curveToolbar.setVisibility(GONE);
    }

    /**
     * Holds all adjust state for one editing pass and builds the filter chain from it. Parcelable
     * carries the filter data, but none of the bitmaps, views or filter objects.
     */
    public static class ImageFilterPresenter implements Parcelable {
        /**
         * Two key points per curve, (0,0) and (1,1), which form the identity line.
         */
        private static final int rbgComponentNum = 2;

        /**
         * Filter and glitch selections, where 0 means none, as resetFilter sets them.
         */
        private int lastSelectedFilter = 0;
        private int lastSelectedGlitch = 0;

        /**
         * Active curve channel: 0 is combined RGB, 1 red, 2 green, 3 blue.
         */
        private int selectedRGB = 0;

        /**
         * The adjust, sharp and curve filter objects are mutated in place by setters, and
         * getGroupFilter puts these same instances into each new chain.
         */
        private n_2 adjustFilter = new n_2();

        private r_2 sharpFilter = new r_2();
        private u_2 curveFilter = new u_2();

        // 当前选择的滤镜等级
        private float normalFilterLevel = 1.0f;
        private float glitchFilterLevel = 0.15f;

        /**
         * Not written to the parcel, so a restored presenter starts these at 1.0 and 0.15.
         */
        private float lastFilterLevel = 1.0f;
        private float lastGlitchLevel = 0.15f;

        /**
         * Curve key points per channel. Callers replace these lists wholesale rather than editing
         * them.
         */
        private ArrayList<PointF> rbgComponentPoints;
        private ArrayList<PointF> redPoints;
        private ArrayList<PointF> greenPoints;
        private ArrayList<PointF> bluePoints;

        // 调整值
        private HashMap<Integer, Integer> adjustData;

        // 已经选择的滤镜数据
        private FilterInfo normalFilterInfo;
        private FilterInfo glitchFilterInfo;

        /**
         * Source bitmap for the final render and a slot for a processed result; neither is
         * parceled.
         */
        private Bitmap mOriginImage;
        private Bitmap mProcessImage;

        private ImageView mOriImageView;
        private ImageView mProcessImageView;

        private WeakReference<PhotoResultEditorActivity> mActivityRef;

        /**
         * Starts with the twelve default tool values and identity curves; selection and level
         * fields take their initializers.
         */
        public ImageFilterPresenter(PhotoResultEditorActivity activity) {
            mActivityRef = new WeakReference<>(activity);
            init();
        }

        private void init() {
            adjustData = new HashMap<>();
            
            int[] defaultValues = new int[]{0, 50, 50, 50, 50, 0, 50, 50, 50, 0, 0, 0};
            
            // The hardcoded 12 must match the local array and the view's tool arrays.
            for (int i = 0; i < 12; i++) {
                adjustData.put(i, defaultValues[i]);
            }

            resetCurvePoints();

        }

        @Override
        public int describeContents() {
            return 0;
        }

        // 保存当前过滤器状态，不受外部修改影响（只保存滤镜数据，不保存图片相关对象）
        public static ImageFilterPresenter saveFilterState(ImageFilterPresenter presenter) {
            // 创建临时对象用于保存数据，使用原始presenter的mActivityRef
            ImageFilterPresenter tempPresenter = new ImageFilterPresenter(presenter.mActivityRef.get());
            
            // 复制滤镜状态
            tempPresenter.rbgComponentPoints = new ArrayList<>(presenter.rbgComponentPoints);
            // The remaining lists and the map are copied the same way: new containers holding the
            // same PointF and Integer objects. Replacing a list in the source later is not seen
            // here, but mutating a shared PointF would be.
            tempPresenter.redPoints = new ArrayList<>(presenter.redPoints);
            tempPresenter.greenPoints = new ArrayList<>(presenter.greenPoints);
            tempPresenter.bluePoints = new ArrayList<>(presenter.bluePoints);
            tempPresenter.adjustData = new HashMap<>(presenter.adjustData);
            // FilterInfo references are shared, not copied.
            tempPresenter.normalFilterInfo = presenter.normalFilterInfo;
            tempPresenter.glitchFilterInfo = presenter.glitchFilterInfo;
            tempPresenter.lastSelectedFilter = presenter.lastSelectedFilter;
            tempPresenter.lastSelectedGlitch = presenter.lastSelectedGlitch;
            tempPresenter.selectedRGB = presenter.selectedRGB;
            
            tempPresenter.normalFilterLevel = presenter.normalFilterLevel;
            tempPresenter.glitchFilterLevel = presenter.glitchFilterLevel;
            tempPresenter.lastFilterLevel = presenter.lastFilterLevel;
            tempPresenter.lastGlitchLevel = presenter.lastGlitchLevel;
            
            return tempPresenter;
        }
        
        // 从另一个presenter复制滤镜状态
        public void copyFilterDataFrom(ImageFilterPresenter source) {
            // 复制滤镜状态
            this.rbgComponentPoints = new ArrayList<>(source.rbgComponentPoints);
            // As in saveFilterState, the containers are new but their elements are shared with
            // source.
            this.redPoints = new ArrayList<>(source.redPoints);
            this.greenPoints = new ArrayList<>(source.greenPoints);
            this.bluePoints = new ArrayList<>(source.bluePoints);
            this.adjustData = new HashMap<>(source.adjustData);
            this.normalFilterInfo = source.normalFilterInfo;
            this.glitchFilterInfo = source.glitchFilterInfo;
            this.lastSelectedFilter = source.lastSelectedFilter;
            this.lastSelectedGlitch = source.lastSelectedGlitch;
            this.selectedRGB = source.selectedRGB;
            
            this.normalFilterLevel = source.normalFilterLevel;
            this.glitchFilterLevel = source.glitchFilterLevel;
            this.lastFilterLevel = source.lastFilterLevel;
            this.lastGlitchLevel = source.lastGlitchLevel;
            
            // 重新应用曲线滤镜
            updateCurveFilter();
        }

        /**
         * Builds a new chain on each call in a fixed order: adjust, chosen normal filter, chosen
         * glitch, sharpen, then curve. Null pieces are skipped, and the list is wrapped in a new
         * d.
         */
        public d getGroupFilter() {

            ArrayList<g_2> filterList = new ArrayList<>();

            if (adjustFilter != null) {
                filterList.add(adjustFilter);
            }

            if (normalFilterInfo != null) {
                // The normal program is requested at level 1.0 and then given normalFilterLevel
                // through C. The glitch program below is requested at its level directly and also
                // gets C.
                g_2 normalFilterProgram = normalFilterInfo.getFilterProgram(1.0f);
                if (normalFilterProgram != null) {
                    normalFilterProgram.C(normalFilterLevel);
                    filterList.add(normalFilterProgram);
                }
            }
            if (glitchFilterInfo != null) {
                g_2 glitchFilterProgram = glitchFilterInfo.getGlitchProgram(glitchFilterLevel);
                if (glitchFilterProgram != null) {
                    // 使用当前 Glitch 等级进行设置
                    glitchFilterProgram.C(glitchFilterLevel);
                    filterList.add(glitchFilterProgram);
                }
            }

            if (sharpFilter != null) {
                filterList.add(sharpFilter);
            }

            if (curveFilter != null) {
                filterList.add(curveFilter);
            }

            return new d(filterList);
        }

        public ImageView getOriImageView() {
            return mOriImageView;
        }

        public Bitmap getOriginImage() {
            return mOriginImage;
        }

        public Bitmap getProcessImage() {
            return mProcessImage;
        }

        /**
         * Replaces all four lists with fresh identity curves and selects the RGB channel; with
         * rbgComponentNum = 2, the loop adds (0,0) and (1,1) to each list.
         */
        public void resetCurvePoints() {
            selectedRGB = 0;

            rbgComponentPoints = new ArrayList<>();
            redPoints = new ArrayList<>();
            greenPoints = new ArrayList<>();
            bluePoints = new ArrayList<>();

            for (int i = 0; i < rbgComponentNum; i++) {
                rbgComponentPoints.add(new PointF(1.0f * i, 1.0f * i));
                redPoints.add(new PointF(1.0f * i, 1.0f * i));
                greenPoints.add(new PointF(1.0f * i, 1.0f * i));
                bluePoints.add(new PointF(1.0f * i, 1.0f * i));
            }

            updateCurveFilter();
        }

        /**
         * Clears every tool value, drops the normal and glitch choices, replaces the adjust and
         * curve filter objects, and calls R(0f) on the existing sharpFilter.
         */
        public void resetFilter() {
            // 清除所有已选的滤镜数据
            adjustData.clear();

            normalFilterInfo = null;
            lastSelectedFilter = 0; // Reset to 'none'
            normalFilterLevel = 1.0f;


            adjustFilter = new n_2();
            curveFilter = new u_2();
            sharpFilter.R(0f);

            resetGlitchFilter();

            // Runs last so that the newly created curveFilter receives the identity points through
            // updateCurveFilter.
            this.resetCurvePoints();

        }

        public void resetGlitchFilter(){
            glitchFilterLevel = 0.15f;
            lastSelectedGlitch = 0; // Reset to 'none'
            glitchFilterInfo = null;
        }

        public void setOriImageView(ImageView oriImageView) {
            mOriImageView = oriImageView;
        }

        public void setOriginImage(Bitmap originImage) {
            mOriginImage = originImage;
        }

        public void setProcessImage(Bitmap processImage) {
            mProcessImage = processImage;
        }

        public void setProcessImageView(ImageView processImageView) {
            mProcessImageView = processImageView;
        }

        /**
         * Passes the four channel lists as arrays into the curve filter through e0; any exception
         * is printed and swallowed.
         */
        public void updateCurveFilter() {
            try {
                curveFilter.e0(
                        rbgComponentPoints.toArray(new PointF[0]),
                        redPoints.toArray(new PointF[0]),
                        greenPoints.toArray(new PointF[0]),
                        bluePoints.toArray(new PointF[0]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 更新原始图像
        public void updateFilterWithBitmap(Bitmap adapterBitmap) {

            // A null bitmap is ignored, so the previous source image stays.
            if (adapterBitmap == null) {
                return;
            }

            mOriginImage = adapterBitmap;

            LogUtils.logVerbose(StringFogHelper.decode("", ""));
        }

        /**
         * Rebuilds the chain and sets it on the activity's adjust surface; with no surface,
         * nothing is shown. Every seek and curve change in the view ends here.
         */
        private void doFilter() {
            d filter = getGroupFilter();
            LogUtils.logVerbose(StringFogHelper.decode("", ""));
            if (mActivityRef.get().getAdjustFilterSurface() == null) {
                return;
            }
            mActivityRef.get().getAdjustFilterSurface().setFilter(filter);
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order must match the Parcel constructor exactly; the last levels, filter
            // objects, bitmaps, views and activity reference are not written.
            dest.writeTypedList(this.rbgComponentPoints);
            dest.writeTypedList(this.redPoints);
            dest.writeTypedList(this.greenPoints);
            dest.writeTypedList(this.bluePoints);
            dest.writeSerializable(this.adjustData);
            dest.writeParcelable(this.normalFilterInfo, flags);
            dest.writeParcelable(this.glitchFilterInfo, flags);
            dest.writeInt(this.lastSelectedFilter);
            dest.writeInt(this.lastSelectedGlitch);
            dest.writeInt(this.selectedRGB);
            dest.writeFloat(this.normalFilterLevel);
            dest.writeFloat(this.glitchFilterLevel);
        }

        protected ImageFilterPresenter(Parcel in) {
            // Reads in the same order as writeToParcel. init is not called, so the filter objects
            // and the last levels come from field initializers, and mActivityRef is not set.
            this.rbgComponentPoints = in.createTypedArrayList(PointF.CREATOR);
            this.redPoints = in.createTypedArrayList(PointF.CREATOR);
            this.greenPoints = in.createTypedArrayList(PointF.CREATOR);
            this.bluePoints = in.createTypedArrayList(PointF.CREATOR);
            // The map was written with writeSerializable, so it comes back as a Serializable and
            // is cast back unchecked.
            this.adjustData = (HashMap<Integer, Integer>) in.readSerializable();
            this.normalFilterInfo = in.readParcelable(FilterInfo.class.getClassLoader());
            this.glitchFilterInfo = in.readParcelable(FilterInfo.class.getClassLoader());
            this.lastSelectedFilter = in.readInt();
            this.lastSelectedGlitch = in.readInt();
            this.selectedRGB = in.readInt();
            this.normalFilterLevel = in.readFloat();
            this.glitchFilterLevel = in.readFloat();
        }

        /**
         * Standard Parcelable factory; arrays are created empty, with null entries.
         */
        public static final Creator<ImageFilterPresenter> CREATOR = new Creator<ImageFilterPresenter>() {
            @Override
            public ImageFilterPresenter createFromParcel(Parcel source) {
                return new ImageFilterPresenter(source);
            }

            @Override
            public ImageFilterPresenter[] newArray(int size) {
                return new ImageFilterPresenter[size];
            }
        };
    }


}
