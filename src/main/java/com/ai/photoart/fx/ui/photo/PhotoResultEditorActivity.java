/*
 * Hosts a single-image editor: the launch image is decoded on an IO thread, sized to fit its
 * container and shown in scaleImageView. A bottom tool bar opens one panel or generation fragment
 * at a time. currentTool names the open panel: show methods set it and slide the image area up,
 * and hide methods clear it. Closing or confirming a panel commits any previewed bitmap. A commit
 * pushes the previous currentPath onto undoStack, with repeated style commits as the one
 * exception. Undo, redo and reset swap files against those stacks. Saving draws stickers and text
 * onto the rendered bitmap on a worker thread, writes a JPEG and hands it to
 * PhotoEditorSaveActivity.
 */
package com.ai.photoart.fx.ui.photo;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.adjust.AdjustFilterSurfaceView;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.PhotoEditorToolBusiness;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.beans.ToolConfig;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoResultEditorBinding;
import com.ai.photoart.fx.smudge.MosaicGLSurfaceView;
import com.ai.photoart.fx.smudge.MosaicOperateDelegate;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.editor.adapter.PhotoResultEditorToolsAdapter;
import com.ai.photoart.fx.ui.photo.editor.fragment.EditorConfigRemoveObjectFragment;
import com.ai.photoart.fx.ui.photo.editor.fragment.EditorConfigSmartBeautyFragment;
import com.ai.photoart.fx.ui.photo.editor.fragment.PhotoResultEditorGenerateFragment;
import com.ai.photoart.fx.ui.photo.editor.view.AdjustPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.BrushPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.CropPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.EffectsPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.FilterPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.PatternPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.TextPageScrollView;
import com.ai.photoart.fx.ui.tools.viewmodel.ToolConfigViewModel;
import com.ai.photoart.fx.utils.ViewAnimations;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.model.CropItem;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.model.ResType;
import com.velritia.collage.service.material.MaterialManager;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.stickers.view.StickerPageScrollView;
import com.velritia.collage.ui.crop.CropImageView;
import com.velritia.collage.ui.crop.CropMaskView;
import com.velritia.collage.ui.custom.text.StickerLayoutInfo;
import com.velritia.collage.ui.custom.text.TextStickerComposeView;
import com.velritia.collage.ui.custom.text.TextStickerView;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;
import com.velritia.collage.ui.lib.MainLibraryActivity;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;
import com.velritia.collage.ui.poster.view.PosterComposeView;
import com.velritia.collage.ui.poster.view.PosterItemView;
import com.velritia.collage.ui.poster.view.PosterRenderer;
import com.velritia.collage.ui.poster.view.PosterStyleScrollView;
import com.velritia.collage.view.TouchScaleImageView;
import com.velritia.collage.view.compose.color.ColorItem;
import com.quametix.common.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.cyberagent.android.gpuimage.grafika.filter.export.b_2;

/**
 * Implements the callback interfaces of the panels and views it hosts, so panel events land
 * directly on these methods; the init methods called from initViews register the activity as their
 * delegate or listener.
 */
public class PhotoResultEditorActivity extends BaseActivity
        implements PosterComposeView.PosterComposeDelegate, StickerPageScrollView.StickerDelegate, EffectsPageScrollView.StyleCallback, FilterPageScrollView.FilterDelegate, AdjustPageScrollView.Delegate, TextPageScrollView.TextEditDelegate, TextStickerComposeView.TextStickerListener, CropPageScrollView.CropDelegate, BrushPageScrollView.BrushDelegate, MosaicOperateDelegate, PatternPageScrollView.OnPatternChangeListener {
    private static final String TAG = StringFogHelper.decode("", "");

    /**
     * Keys for the launch intent and saved state: EXTRA_IMAGE_PATH is read in onCreate and written
     * in onSaveInstanceState, and EXTRA_BUSINESS_TYPE names a tool to open at start.
     */
    public static final String EXTRA_IMAGE_PATH = StringFogHelper.decode("", "") + 1;
    public static final String EXTRA_BUSINESS_TYPE = StringFogHelper.decode("", "") + 2;

    /**
     * Keys of the result intent read in onActivityResult: the type chooses which panel receives
     * the returned value.
     */
    public static final String EXTRA_RESULT_TYPE = StringFogHelper.decode("", "") + 3;
    public static final String EXTRA_RESULT_VALUE = StringFogHelper.decode("", "") + 4;


    ActivityPhotoResultEditorBinding binding;

    /**
     * imagePath is the launch image, replaced by the saved file after a save; originalPath is the
     * base that style generation starts from; currentPath is the file of the image currently
     * committed.
     */
    String imagePath;
    private String originalPath;
    String currentPath;
    /**
     * originalBitmap is the decoded launch image, shown while the compare button is held and
     * restored by reset; currentBitmap is the committed image that tools read from, while previews
     * only change what the view shows.
     */
    Bitmap originalBitmap;
    Bitmap currentBitmap;
    /**
     * True when the latest history entry came from a style commit; it makes pushHistory skip the
     * next style commit and makes showStylePanel restart from originalPath.
     */
    boolean fromEffects;

    private TPhotoComposeInfo composeInfo;

    private TextFontInfo fontInfo;
    private int textColor;
    private PatternInfo bgInfo;

    private int viewWidth;
    private int viewHeight;

    private MosaicGLSurfaceView mosaicView;

    /**
     * Generated style results keyed by PhotoStyle, all made from originalPath, so choosing a style
     * again reuses its file; the map is cleared when the style base changes.
     */
    private final HashMap<PhotoStyle, PhotoStyleParamsResult> mStyleResults = new HashMap<>();
    /**
     * File paths of earlier and undone images; currentPath sits in neither list, and undo and redo
     * move it between them.
     */
    final ArrayList<String> undoStack = new ArrayList<>();
    final ArrayList<String> redoStack = new ArrayList<>();

    private PhotoResultEditorToolsAdapter toolsAdapter;

    private AdjustFilterSurfaceView adjustSurface;

    /**
     * Key of the open panel, empty when none is open; back handling and updatePanelAnimation both
     * branch on it.
     */
    private String currentTool = "";

    /**
     * Height in dp by which the image area is moved up while a panel is open.
     */
    private int panelHeight = 50;

    /**
     * Pixel shift applied by the last show, used as the start of the hide animation; it is 100
     * until the first show.
     */
    private int panelOffset = 100;

    /**
     * Starts the editor on an image and names a tool that scrollToToolFromIntent opens right after
     * creation.
     */
    public static void startEditor(Context context, String imagePath, String businessType) {
        Intent intent = new Intent(context, PhotoResultEditorActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_BUSINESS_TYPE, businessType);
        context.startActivity(intent);
    }

    /**
     * Starts the editor with no preselected tool, so no tool fragment opens at start.
     */
    public static void startEditorWithPath(Context context, String imagePath) {
        Intent intent = new Intent(context, PhotoResultEditorActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoResultEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A recreated activity reads the path from saved state instead of the intent; only
        // imagePath is kept, so the current and original paths restart from it and undo history
        // starts empty.
        try {
            if (savedInstanceState == null) {
                imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
            } else {
                imagePath = savedInstanceState.getString(EXTRA_IMAGE_PATH);
            }
            if (imagePath != null) {
                originalPath = imagePath;
                currentPath = imagePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Views and delegates are wired before the load starts, because the load finishes later on
        // the UI thread and a tool named in the intent may be opened immediately.
        initInsetsListener();
        initMaterialService();
        initViews();
        loadBitmapIfAlive();
        scrollToToolFromIntent();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putString(EXTRA_IMAGE_PATH, imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initInsetsListener() {
        binding.getRoot().setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    /**
     * Pads the main layout by both system bars, the title by the top bar only, and the bottom
     * panels and the text input row by the bottom bar only, then returns the insets as received.
     */
    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        binding.lyMain.setPadding(0, insets.getSystemWindowInsetTop(), 0, insets.getSystemWindowInsetBottom());
        binding.lyTitle.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        binding.lyBottomContain.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());

        binding.inputContainer.lyInput.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());

        return insets;
    }

    private void initMaterialService() {
        MaterialManager.getInstance().init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);
        // Shows the fit-screen button only while the image is away from its default scale; the
        // null check covers callbacks arriving after binding is gone.
        binding.scaleImageView.setTouchListener(new TouchScaleImageView.TouchListener() {
            @Override
            public void onTouchStateChanged() {
                if (binding == null) {
                    return;
                }
                binding.btnFitscreen.setVisibility(binding.scaleImageView.isDefaultScale() ? View.GONE : View.VISIBLE);
            }
        });
        binding.btnFitscreen.setOnClickListener(this::onConfirmClick);
        binding.lyContainer.setOnClickListener(this::onHideToolsClick);
        // Twelve tool entries in bar order; scrollToToolFromIntent searches this order for the
        // intent's key to find the position to scroll to.
        List<PhotoEditorToolBusiness> toolBusinesses = new ArrayList<>();
        toolBusinesses.add(new PhotoEditorToolBusiness(StringFogHelper.decode("", "") + 61, R.drawable.ic_editor_tool_enhance, false, false, false));
        toolBusinesses.add(new PhotoEditorToolBusiness(StringFogHelper.decode("", "") + 2, R.drawable.ic_editor_tool_effect, false, false, false));
        toolBusinesses.add(new PhotoEditorToolBusiness(StringFogHelper.decode("", "") + 3, R.drawable.ic_editor_tool_filter, false, false, false));
        toolBusinesses.add(new PhotoEditorToolBusiness(StringFogHelper.decode("", "") + 4, R.drawable.ic_editor_tool_sticker, false, false, false));
        toolBusinesses.add(new PhotoEditorToolBusiness(StringFogHelper.decode("", "") + 5, R.drawable.ic_editor_tool_text, false, false, false));
        toolBusinesses.add(new PhotoEditorToolBusiness(StringFogHelper.decode("", "") + 6, R.drawable.ic_editor_tool_brush, false, false, false));
        toolBusinesses.add(new PhotoEditorToolBusiness(StringFogHelper.decode("", "") + 63, R.drawable.ic_editor_tool_remove_bg, false, false, false));
        toolBusinesses.add(new PhotoEditorToolBusiness(StringFogHelper.decode("", "") + 66, R.drawable.ic_editor_tool_remove_object, false, false, false));
        toolBusinesses.add(new PhotoEditorToolBusiness(StringFogHelper.decode("", "") + 9, R.drawable.ic_editor_tool_adjust, false, false, false));
        toolBusinesses.add(new PhotoEditorToolBusiness(StringFogHelper.decode("", "") + 10, R.drawable.ic_editor_tool_border, false, false, false));
        toolBusinesses.add(new PhotoEditorToolBusiness(StringFogHelper.decode("", "") + 11, R.drawable.ic_editor_tool_crop, false, false, false));
        toolBusinesses.add(new PhotoEditorToolBusiness(StringFogHelper.decode("", "") + 65, R.drawable.ic_editor_tool_smart_beauty, false, false, false));

        toolsAdapter = new PhotoResultEditorToolsAdapter();
        toolsAdapter.setItems(toolBusinesses);
        toolsAdapter.setOnItemClickListener(this::onToolSelected);
        binding.lyBottomTools.setAdapter(toolsAdapter);

        // Undo, redo and reset start disabled because both stacks are empty; updateUndoRedoState
        // enables them as history grows.
        binding.btnPrevious.setEnabled(false);
        binding.btnPrevious.setOnClickListener(this::onUndoClick);
        binding.btnNext.setEnabled(false);
        binding.btnNext.setOnClickListener(this::onRedoClick);
        binding.btnReset.setEnabled(false);
        binding.btnReset.setOnClickListener(this::onDiscardClick);

        // One flag shared across all touch events of the compare button records whether the HD
        // badge was hidden on press, so release shows it again only in that case.
        final AtomicBoolean operationFlag = new AtomicBoolean(false);
        binding.btnCompare.setOnTouchListener((view, motionEvent) -> onTouchCompare(operationFlag, view, motionEvent));

        initStyleDelegate();
        bindStickerDelegates();
        initPosterListeners();
        initFilterDelegate();
        initAdjustDelegate();
        initTextEditors();
        initCropViews();
        initMosaicView();
        initBrushListeners();
    }

    private static void onStickerAction(StickerInfo assetSticker) {

    }

    private void onBackClick(View v) {
        onBackRequested();
    }


    /**
     * Requires both paths to be set; it clears sticker and text selection, then renders and saves
     * off the UI thread.
     */
    private void onSaveClick(View v) {
        if (originalPath == null || imagePath == null) {
            return;
        }
        if (binding == null) {
            return;
        }
        dismissEditors();
        saveAndExit();
    }

    /**
     * Returns the image to its default scale and hides the button until the next zoom or pan.
     */
    private void onConfirmClick(View v) {
        binding.scaleImageView.resetScale();
        binding.btnFitscreen.setVisibility(View.GONE);
    }

    private void onHideToolsClick(View v) {
        dismissEditors();
    }

    private void saveHistoryState() {
        pushHistory(false);
    }


    /**
     * Extended-mode tools first show a preview dialog whose confirm opens the tool fragment; other
     * tools open their panel at once. Sticker and text selection is cleared in both cases.
     */
    private void onToolSelected(PhotoEditorToolBusiness business) {
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""), new Pair<>(StringFogHelper.decode("", ""), business.getBusinessType()), new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
        String businessType = business.getBusinessType();

        binding.btnFitscreen.setVisibility(View.GONE);
        if (BusinessTypeHelper.isExtendedMode(businessType)) {
            showToolPreview(businessType, business);
        } else {
            dispatchToolPanel(businessType);
        }
        dismissEditors();
    }

    /**
     * Undo pushes currentPath onto redoStack and makes the last undo entry current, decoding it
     * again from its file: with undo [A, B] and current C, the result is undo [A], redo [C],
     * current B. fromEffects is cleared so the next style commit records history again.
     */
    private void onUndoClick(View v) {
        int index = this.undoStack.size();
        if (index > 0) {
            this.redoStack.add(this.currentPath);
            currentPath = this.undoStack.remove(index - 1);
            currentBitmap = BitmapUtils.decodeBitmap(currentPath);
            setMosaicBitmap(currentBitmap);
            updateUndoRedoState();
            fromEffects = false;
        }
        dismissEditors();
    }

    /**
     * Mirror of undo: with redo [C] and current B, redo gives undo [..., B], redo [] and current
     * C. fromEffects is left unchanged here.
     */
    private void onRedoClick(View v) {
        int index = this.redoStack.size();
        if (index > 0) {
            this.undoStack.add(this.currentPath);
            currentPath = this.redoStack.remove(index - 1);
            currentBitmap = BitmapUtils.decodeBitmap(currentPath);
            setMosaicBitmap(currentBitmap);
            updateUndoRedoState();
        }
        dismissEditors();
    }

    /**
     * Reset asks first; ResetEditsCallback performs it when the dialog's other action is chosen.
     */
    private void onDiscardClick(View v) {
        CommonDialogFragment.showImageCloseDialog(getSupportFragmentManager(), new ResetEditsCallback(this));
    }

    @Override
    public void onBackPressed() {
        onBackRequested();
    }

    /**
     * While a panel is open, back closes it through dispatchToolType, which also commits a
     * previewed filter or style; only with no panel open does it ask whether to discard and leave.
     */
    private void onBackRequested() {
        if (!TextUtils.isEmpty(currentTool)) {
            dispatchToolType(currentTool);
        } else {
            confirmExit();
        }
    }

    /**
     * The dialog's other action finishes the activity without saving.
     */
    private void confirmExit() {
        CommonDialogFragment.showDiscardDialog(getSupportFragmentManager(), new CommonDialogFragment.CommonDialogCallback() {
            @Override
            public void onOther() {
                finish();
            }
        });
    }

    /**
     * Holding shows originalBitmap and releasing shows currentBitmap. Blocking parent interception
     * keeps a scrolling parent from taking the gesture while the button is held. Returning true
     * consumes the down event, so the release is delivered here too.
     */
    private boolean onTouchCompare(AtomicBoolean operationFlag, View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setMosaicBitmap(originalBitmap);
                binding.btnCompare.getParent().requestDisallowInterceptTouchEvent(true);
                dismissEditors();
                if (binding.ivHd.getVisibility() == View.VISIBLE) {
                    operationFlag.set(true);
                    binding.ivHd.setVisibility(View.INVISIBLE);
                }
                break;

            case MotionEvent.ACTION_UP:
                setMosaicBitmap(currentBitmap);
                binding.btnCompare.getParent().requestDisallowInterceptTouchEvent(false);
                if (operationFlag.get()) {
                    operationFlag.set(false);
                    binding.ivHd.setVisibility(View.VISIBLE);
                }
                break;
        }
        return true;
    }

    private void saveAndExit() {
        new Thread(this::saveAndFinish).start();
    }

    /**
     * Runs on the thread started by saveAndExit. finishWithResult is posted back to the UI thread
     * only after the file is written, so imagePath already holds the saved path.
     */
    private void saveAndFinish() {
        saveBitmapToFile();
        runOnUiThread(this::finishWithResult);
    }

    private void finishWithResult() {
        finish();
        PhotoEditorSaveActivity.start(this, imagePath);
    }

    private void initFilterDelegate() {
        binding.lyFilterList.setDelegate(this);
    }

    private void initAdjustDelegate() {
        binding.lyAdjustList.setDelegate(this);
    }

    private void bindStickerDelegates() {
        binding.stickerPageScrollView.setDelegate(this);
        binding.stickerView.setStickerViewActionLisener(PhotoResultEditorActivity::onStickerAction);
    }

    /**
     * Quad-mode tools go straight to the generation fragment with currentPath and no config.
     * Triple-mode tools store currentPath in the activity-scoped ToolConfigViewModel and show a
     * config fragment, only for the keys ending in 65 and 66. That fragment's callback then opens
     * the generation fragment with the chosen config. Any other key opens nothing. Results come
     * back through onToolResult.
     */
    private void openToolFragment(String businessType) {
        PhotoResultEditorGenerateFragment.ResultCallback<PhotoToolParamsResult> callback = this::onToolResult;
        if (BusinessTypeHelper.isQuadMode(businessType)) {
            PhotoToolParamsOrigin origin = new PhotoToolParamsOrigin(businessType, currentPath, null);
            // commitAllowingStateLoss lets the replacement run even after the activity state has
            // been saved, with the cost that it may not survive a restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.tools_container, PhotoResultEditorGenerateFragment.newToolInstance(origin, callback)).commitAllowingStateLoss();
        } else if (BusinessTypeHelper.isTripleMode(businessType)) {
            ToolConfigViewModel vm = new ViewModelProvider(this).get(ToolConfigViewModel.class);
            vm.setPhotoPath(currentPath);
            ConfigCallback configCallback = config -> openGenerateFragment(businessType, callback, config);
            if ((StringFogHelper.decode("", "") + 65).equals(businessType)) {
                getSupportFragmentManager().beginTransaction().replace(R.id.tools_container, EditorConfigSmartBeautyFragment.newInstance(configCallback)).commitAllowingStateLoss();

            } else if ((StringFogHelper.decode("", "") + 66).equals(businessType)) {
                getSupportFragmentManager().beginTransaction().replace(R.id.tools_container, EditorConfigRemoveObjectFragment.newInstance(configCallback)).commitAllowingStateLoss();

            }
        }
    }

    private void openToolPreview(String businessType) {
        openToolFragment(businessType);
    }

    private void openGenerateFragment(String businessType, PhotoResultEditorGenerateFragment.ResultCallback<PhotoToolParamsResult> callback, ToolConfig config) {
        PhotoToolParamsOrigin origin = new PhotoToolParamsOrigin(businessType, currentPath, config);
        getSupportFragmentManager().beginTransaction().replace(R.id.tools_container, PhotoResultEditorGenerateFragment.newToolInstance(origin, callback)).commitAllowingStateLoss();
    }

    /**
     * Config fragments report the chosen ToolConfig through this callback, which openToolFragment
     * turns into a generation fragment.
     */
    public interface ConfigCallback {
        void onConfigured(ToolConfig config);
    }

    /**
     * Previews and commits alike display through this call; it changes only what scaleImageView
     * shows, never currentBitmap.
     */
    final void setMosaicBitmap(Bitmap bitmap) {
        binding.scaleImageView.replaceBitmap(bitmap);
    }

    /**
     * The dialog's confirm callback opens the tool fragment for the same key.
     */
    private void showToolPreview(String businessType, PhotoEditorToolBusiness item) {
        ToolPreviewDialogFragment.openDialogWithPhoto(getSupportFragmentManager(), item.getBusinessType(), null, () -> this.openToolPreview(businessType));
    }

    private void initInputView() {
    }

    public void showLoadingOverlay() {
        binding.lyLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoadingOverlay() {
        binding.lyLoading.setVisibility(View.GONE);
    }

    /**
     * Forwards the activity's resume and pause to the mosaic surface view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mosaicView != null) {
            mosaicView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mosaicView != null) {
            mosaicView.onPause();
        }
    }

    /**
     * Opens the tool named in the launch intent, then scrolls the tool bar so that tool's entry is
     * in view; a key not in the bar scrolls to index 0.
     */
    private void scrollToToolFromIntent() {
        String businessType = getIntent().getStringExtra(EXTRA_BUSINESS_TYPE);
        if (binding == null || isDestroyed() || isFinishing() || TextUtils.isEmpty(businessType)) {
            return;
        }
        openToolFragment(businessType);
        if (this.toolsAdapter == null) {
            return;
        }
        int targetIndex = 0;
        int count = this.toolsAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            if (Objects.equals(businessType, this.toolsAdapter.getItem(i).getBusinessType())) {
                targetIndex = i;
                break;
            }
        }
        binding.lyBottomTools.scrollToPosition(targetIndex);
        RecyclerView.LayoutManager layoutManager = binding.lyBottomTools.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // Worked example on a 1080 px screen at 3x density: item width (1080 − 24) / 5.5 = 192
            // and item height 234. The clamp gives max(min(192, 280.8), 117) = 192. The cast to
            // int runs before the division, so the offset is 96 px.
            float spanRatio = 5.5F;
            float itemWidth = (DeviceUtils.getScreenWidth(this) - DeviceUtils.dpToPx(this, 8.0F)) / spanRatio;
            float itemHeight = DeviceUtils.dpToPx(this, 78.0F);
            float offset = Math.max(Math.min(itemWidth, itemHeight * 1.2F), itemHeight * 0.5F);
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(targetIndex, (int) offset / 2);
        } else {
            binding.lyBottomTools.scrollToPosition(targetIndex);
        }
    }

    /**
     * A style already generated from the current base is shown from its cached file. Otherwise the
     * generation fragment runs on originalPath, and applyStyleResult caches and shows the result.
     * Only the preview changes; the style is committed when the panel closes.
     */
    @Override
    public void onStyleSelected(PhotoStyle photoStyle) {
        PhotoStyleParamsResult result = this.mStyleResults.get(photoStyle);
        if (result == null) {
            PhotoResultEditorGenerateFragment.ResultCallback<PhotoStyleParamsResult> callback = resultValue -> applyStyleResult(photoStyle, resultValue);
            PhotoStyleParamsOrigin photoStyleParamsOrigin = new PhotoStyleParamsOrigin(photoStyle, this.originalPath);
            getSupportFragmentManager().beginTransaction().replace(R.id.tools_container, PhotoResultEditorGenerateFragment.newStyleInstance(photoStyleParamsOrigin, callback)).commitAllowingStateLoss();
        } else {
            setMosaicBitmap(BitmapUtils.decodeBitmap(result.getPhotoPath()));
            binding.lyEffectList.setStyleSelected(photoStyle, false);
        }
    }

    private void applyStyleResult(PhotoStyle style, PhotoStyleParamsResult result) {
        this.mStyleResults.put(style, result);
        setMosaicBitmap(BitmapUtils.decodeBitmap(result.getPhotoPath()));
        binding.lyEffectList.setStyleSelected(style, false);
    }

    private void initStyleDelegate() {
        binding.lyEffectList.setDelegate(this);
    }

    private void updatePosterCompose() {
        binding.posterView.setComposeInfo(composeInfo);
        binding.posterView.setPosterComposeViewDelegate(this);
        binding.posterView.refreshLayout();
    }


    /**
     * The poster view takes a list, so the single image is wrapped in one.
     */
    private void showPosterBitmap(Bitmap bitmap) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        bitmaps.add(bitmap);
        binding.posterView.setImages(bitmaps);
    }

    @Override
    public void onRenderReady(PosterRenderer renderer) {
    }


    private void showCurrentBitmap() {
        setMosaicBitmap(currentBitmap);
    }


    /**
     * Unless the last entry was a style commit, an image that changed since the styles were made
     * becomes the new style base, and the cached results are dropped. After a style commit,
     * currentPath and currentBitmap return to that base, so a new style replaces the committed one
     * instead of stacking on it.
     */
    private void showStylePanel() {
        ViewAnimations.slideFromBottom(binding.lyEffectList, View.VISIBLE);
        if (!fromEffects) {
            if (!currentPath.equalsIgnoreCase(originalPath)) {
                originalPath = currentPath;
                mStyleResults.clear();
                binding.lyEffectList.resetStyles();
            }
        } else {
            currentPath = originalPath;
            currentBitmap = BitmapUtils.decodeBitmap(currentPath);
        }
        binding.lyEffectList.setProgressBitmapPath(currentPath);
        currentTool = StringFogHelper.decode("", "") + 2;
        updatePanelAnimation();
    }


    private void hideStylePanel() {
        ViewAnimations.slideFromBottom(binding.lyEffectList, View.INVISIBLE);
        currentTool = "";
        updatePanelAnimation();
    }


    /**
     * Showing moves lyContainer up by panelHeight in pixels and the title out by its own height
     * over 200 ms, and locks zoom and scrolling. Hiding runs the reverse, starting from the offset
     * stored on the last show. Example: 50 dp at 3x density is 150 px, so show animates 0 to −150
     * and hide animates −150 to 0.
     */
    private void updatePanelAnimation() {
        boolean shouldShow = !TextUtils.isEmpty(currentTool);
        int panelHeightPx = DeviceUtils.dpToPx(this, this.panelHeight);
        int startY = shouldShow ? 0 : -this.panelOffset;
        int endY = shouldShow ? -panelHeightPx : 0;
        if (shouldShow) {
            this.panelOffset = panelHeightPx;
            binding.scaleImageView.setScrollEnabled(false);
            binding.scaleImageView.resetScale();
            binding.lyBottomActionTools.setVisibility(View.INVISIBLE);
        } else {
            binding.scaleImageView.setScrollEnabled(true);
            binding.lyBottomActionTools.setVisibility(View.VISIBLE);
        }
        binding.lyContainer.clearAnimation();
        ObjectAnimator containerAnim = ObjectAnimator.ofFloat(binding.lyContainer, StringFogHelper.decode("", ""), startY, endY);
        containerAnim.setDuration(200);
        containerAnim.start();
        binding.lyTitle.clearAnimation();
        ObjectAnimator titleAnim = ObjectAnimator.ofFloat(binding.lyTitle, StringFogHelper.decode("", ""), shouldShow ? 0 : -binding.lyTitle.getHeight(), shouldShow ? -binding.lyTitle.getHeight() : 0);
        titleAnim.setDuration(200);
        titleAnim.start();
    }

    /**
     * Closes the crop, brush or pattern panel for the matching key; other modes are ignored.
     */
    @Override
    public void onModeSelected(String mode) {
        if ((StringFogHelper.decode("", "") + 11).equals(mode)) {
            hideBorderPanel();
        } else if ((StringFogHelper.decode("", "") + 6).equals(mode)) {
            hideBrushPanel();
        } else if (StringFogHelper.decode("", "").equals(mode)) {
            hideScrollPanels();
        }
    }

    @Override
    public void onLoadingStarted() {
        binding.rubberCircleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFinished() {
        binding.rubberCircleLayout.setVisibility(View.GONE);
    }

    /**
     * Records the current image in history, then makes the processed bitmap current by saving it
     * as an album JPEG and using that file as currentPath, and closes the adjust panel.
     */
    @Override
    public void onImageProcessed(Bitmap bitmap) {
        saveHistoryState();
        currentBitmap = bitmap;
        currentPath = MediaStorage.saveToAlbum(bitmap, ImageMimeType.JPEG).getAbsolutePath();
        setMosaicBitmap(bitmap);
        hideAdjustPanel();
    }

    /**
     * The origin entry restores the committed image; any other filter is rendered off the UI
     * thread. Nothing is committed here: the preview becomes current only when the filter panel
     * closes.
     */
    @Override
    public void onFilterSelected(FilterInfo filterInfo, int mCurFilterLevel) {
        if (filterInfo != null && filterInfo.isOrigin()) {
            showCurrentBitmap();
        } else {
            applyFilterLevel(filterInfo, mCurFilterLevel);
        }
    }

    private void applyFilterLevel(FilterInfo filterInfo, int mCurFilterLevel) {
        ThreadUtils.runOnIoThread(() -> this.applyFilterAsync(mCurFilterLevel, filterInfo));
    }

    public AdjustFilterSurfaceView getAdjustFilterSurface() {
        return this.adjustSurface;
    }


    /**
     * A new surface view is built on each show, with the image's width-to-height ratio, and added
     * to gpuImageContainer. hideAdjustPanel removes all its children 100 ms after hiding it, so
     * surfaces from earlier shows do not accumulate.
     */
    private void showAdjustFilter() {
        ViewAnimations.slideFromBottom(binding.lyAdjustList, View.VISIBLE);
        currentTool = StringFogHelper.decode("", "") + 9;
        updatePanelAnimation();
        adjustSurface = new AdjustFilterSurfaceView(this);

        Bitmap bitmap = this.currentBitmap;
        float ratio = bitmap.getWidth() * 1.0F / bitmap.getHeight();
        this.adjustSurface.setRatio(ratio);
        this.adjustSurface.setImage(bitmap);
        binding.lyAdjustList.setOriginImage(bitmap);
        binding.gpuImageContainer.addView(this.adjustSurface);
        binding.gpuImageContainer.setVisibility(View.VISIBLE);
    }

    private void hideAdjustPanel() {
        ViewAnimations.slideFromBottom(binding.lyAdjustList, View.INVISIBLE);
        currentTool = "";
        updatePanelAnimation();
        binding.gpuImageContainer.setVisibility(View.GONE);
        ThreadUtils.runDelayed(this::clearOverlay, 100L);
    }

    /**
     * Runs on an IO thread. The level is a percentage, so 75 gives intensity 0.75. Groups 110 and
     * 109 go through b_2.e with a program built for that intensity, and all other groups go
     * through b_2.b. The returned bitmap is shown on the UI thread as a preview only.
     */
    private void applyFilterAsync(int filterLevelInt, FilterInfo filterInfo) {
        float intensity = filterLevelInt / 100.0F;
        Bitmap filtered;
        if (filterInfo.getGroupId() == 110 || filterInfo.getGroupId() == 109) {
            filtered = b_2.e(this, this.currentBitmap, filterInfo.getGlitchProgram(intensity), intensity);
        } else {
            filtered = b_2.b(this, this.currentBitmap, filterInfo.getCommonFilterInfo(), intensity);
        }
        Bitmap result = filtered;
        runOnUiThread(() -> this.showBitmap(result));
    }

    private void showBitmap(Bitmap result) {
        setMosaicBitmap(result);
    }

    /**
     * Shows the filter list, refreshes its items and marks the filter key as the open tool.
     */
    private void showTextPanel() {
        ViewAnimations.slideFromBottom(binding.lyFilterList, View.VISIBLE);
        binding.lyFilterList.refreshFilters();
        currentTool = StringFogHelper.decode("", "") + 3;
        updatePanelAnimation();
    }

    /**
     * Clears the filter selection as well, so the next opening starts with nothing selected.
     */
    private void hideTextPanel() {
        ViewAnimations.slideFromBottom(binding.lyFilterList, View.INVISIBLE);
        binding.lyFilterList.clearFilterSelection();
        currentTool = "";
        updatePanelAnimation();
    }

    /**
     * Shared by the keys ending in 10 and 63: the panel is told which tool it serves, and image
     * scrolling stays off while it is open.
     */
    private void openBrushToolPanel(String businessType) {
        binding.patternScrollView.setToolType(businessType);
        binding.scaleImageView.setScrollEnabled(false);

        binding.patternScrollView.onPanelShow();
        ViewAnimations.slideFromBottom(binding.patternScrollView, View.VISIBLE);
        currentTool = businessType;
        updatePanelAnimation();
    }

    @Override
    public void onLibraryOpen(String toolType) {
        MainLibraryActivity.start(this, toolType, -1);
    }

    @Override
    public void onPatternSelected(PatternInfo patternInfo, int position) {
        binding.scaleImageView.setBGInfo(patternInfo);
    }


    /**
     * Commits a generation result: history first, then the result file becomes current. A key-63
     * result opens the pattern panel straight away; a key-61 result shows the HD badge, which
     * compare and reset later hide.
     */
    private void onToolResult(PhotoToolParamsResult result) {
        saveHistoryState();
        currentPath = result.getPhotoPath();
        currentBitmap = BitmapUtils.decodeBitmap(result.getPhotoPath());
        setMosaicBitmap(currentBitmap);
        if ((StringFogHelper.decode("", "") + 63).equalsIgnoreCase(result.getBusinessType())) {
            openBrushToolPanel(result.getBusinessType());
        } else if ((StringFogHelper.decode("", "") + 61).equalsIgnoreCase(result.getBusinessType())) {
            binding.ivHd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new input is prepared only when no existing sticker is being edited, so reopening the
     * panel during an edit keeps that sticker's text.
     */
    private void showTextEdit() {
        binding.textStickerView.setVisibility(View.VISIBLE);
        if (!binding.textStickerView.isEditingSticker()) {
            refreshTextLayout();
        }
        ViewAnimations.slideFromBottom(binding.textScrollView, View.VISIBLE);
        currentTool = StringFogHelper.decode("", "") + 5;
        updatePanelAnimation();
    }

    private void hideFontPanel() {
        ViewAnimations.slideFromBottom(binding.textScrollView, View.GONE);
        currentTool = "";
        updatePanelAnimation();
    }

    /**
     * Turns image scrolling back on, which openBrushToolPanel turned off.
     */
    private void hideScrollPanels() {
        binding.scaleImageView.setScrollEnabled(true);

        binding.patternScrollView.onPanelHide();
        ViewAnimations.slideFromBottom(binding.patternScrollView, View.GONE);
        currentTool = "";
        updatePanelAnimation();
    }

    private void noopHook() {
    }

    private void emptyHook() {
    }

    /**
     * Resets the mosaic view, so leaving the brush tool without exporting discards its strokes.
     */
    private void hideBrushPanel() {
        mosaicView.reset();
        binding.doodleContainer.setVisibility(View.INVISIBLE);
        binding.brushScrollView.onPanelHide();
        ViewAnimations.slideFromBottom(binding.brushScrollView, View.GONE);
        currentTool = "";
        updatePanelAnimation();
    }

    /**
     * Loads currentBitmap into the mosaic view and attaches it in the ready callback.
     * attachMosaicView removes earlier children first, so the one reused view is never added
     * twice.
     */
    private void showMosaicCanvas() {
        mosaicView.setImage(currentBitmap, true, this::attachMosaicView);
        binding.doodleContainer.setVisibility(View.VISIBLE);
        binding.brushScrollView.onPanelShow();
        ViewAnimations.slideFromBottom(binding.brushScrollView, View.VISIBLE);
        currentTool = StringFogHelper.decode("", "") + 6;
        updatePanelAnimation();
    }

    private void attachMosaicView() {
        if (binding == null) {
            return;
        }
        binding.doodleContainer.removeAllViews();
        binding.doodleContainer.addView(mosaicView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }



    /**
     * Copies the selected sticker's font, color and background into the fields and the panel. A
     * sticker without layout info keeps the previous color and background, and a null selection
     * changes nothing.
     */
    @Override
    public void onStickerSelectionChanged(TextStickerView targetStickerView) {
        if (targetStickerView != null) {
            fontInfo = targetStickerView.getTextFontInfo();
            StickerLayoutInfo info = targetStickerView.getStickerLayoutInfo();
            if (info != null) {
                textColor = info.textColor;
                bgInfo = info.bgInfo;
            }
            binding.textScrollView.setFontSelectedItem(fontInfo);
            binding.textScrollView.setColorSelectedItem(textColor);
            binding.textScrollView.setBgSelectedItem(bgInfo);
        }
    }

    /**
     * Links the text sticker view to the input row and applies the panel's default font, color and
     * background, so the first new sticker starts with them.
     */
    private void initTextEditors() {
        binding.textStickerView.setInputLayout(binding.inputContainer.lyInput);
        binding.textStickerView.setTextInput(binding.inputContainer.editTextInput);
        binding.textStickerView.setDelegate(this);
        binding.textScrollView.setDelegate(this);

        onFontSelected(binding.textScrollView.getDefaultFontItem());
        onColorSelected(binding.textScrollView.getDefaultColorItem());
        onBgSelected(binding.textScrollView.getDefaultBgItem());
    }





    /**
     * Does nothing when the panel is already visible, so selecting the tool again does not replay
     * the animation.
     */
    private void showStickerPanel() {
        if (binding.stickerPageScrollView.getVisibility() != View.VISIBLE) {
            ViewAnimations.slideFromBottom(binding.stickerPageScrollView, View.VISIBLE);
            binding.stickerView.setVisibility(View.VISIBLE);
            currentTool = StringFogHelper.decode("", "") + 4;
            updatePanelAnimation();
        }
    }

    /**
     * Created once and reused for every brush session; the panel's default size and pattern are
     * applied before it is first shown.
     */
    private void initMosaicView() {
        mosaicView = new MosaicGLSurfaceView(this);
        mosaicView.setOperateDelegate(this);
        binding.brushScrollView.setDelegate(this);
        onBrushProgress(binding.brushScrollView.getDefaultProgress());
        onMosaicPatternSelected(binding.brushScrollView.getDefaultItem());
    }


    /**
     * Clears sticker and text selection; called before tool changes, undo, redo, compare and save.
     */
    final void dismissEditors() {
        binding.stickerView.clearSelection();
        binding.textStickerView.clearSelection();
    }


    /**
     * Crop session state: workBitmap is the bitmap being rotated and flipped, and cropRect is the
     * fitted frame in container pixels. zoomFactor converts frame pixels to bitmap pixels.
     * cropScale and rotationAngle describe the display transform. rotatedWidth and rotatedHeight
     * give the frame size after rotation, and the container sizes are taken from imageView when
     * crop mode opens.
     */
    private ImageView imageView;
    private CropImageView cropView;
    private CropMaskView cropMask;
    private Bitmap workBitmap;
    private Matrix rotateMatrix;
    private Rect cropRect;
    private float ratio = 1.0f;
    private float cropScale = 1.0f;
    private float rotationAngle = 0.0f;
    private float zoomFactor = 1.0f;
    private float rotatedWidth = 0.0f;
    private float rotatedHeight = 0.0f;
    private float containerWidth = 0.0f;
    private float containerHeight = 0.0f;

    /**
     * Rotation from the panel rotates the bitmap itself rather than the display matrix, and then
     * rebuilds the crop frame.
     */
    @Override
    public void onRotationChanged(float angle) {
        this.rotateBitmap(angle);
    }

    @Override
    public void onModeChanged(String mode) {
        if (StringFogHelper.decode("", "").equals(mode)) {
            this.setMosaicBitmap(this.currentBitmap);
        } else if (StringFogHelper.decode("", "").equals(mode)) {
            this.showCurrentBitmap();
        } else if ((StringFogHelper.decode("", "") + 10).equals(mode)) {
            this.hideScrollPanels();
        }
    }

    @Override
    public void onFlipHorizontal() {
        this.flipImage(true);
    }

    @Override
    public void onFlipVertical() {
        this.flipImage(false);
    }

    /**
     * Maps the item type to a width-to-height ratio. Type 0 frees the frame, 1 is 1:1, 2 is 3:4, 3
     * is 2:3, 4 is 16:9, 5 is 4:3, 6 is 3:2 and 7 is 9:16. Other types leave the ratio unchanged,
     * and a null item is ignored.
     */
    @Override
    public void onCropRatioSelected(CropItem cropItem) {
        if (cropItem == null) {
            return;
        }
        int type = cropItem.getType();

        switch (type) {
            case 0:
                this.cropView.setFloatRationWH(0.0F);
                break;
            case 1:
                this.cropView.setFloatRationWH(1.0F);
                break;
            case 2:
                this.cropView.setFloatRationWH(0.75F);
                break;
            case 3:
                this.cropView.setFloatRationWH(0.6666667F);
                break;
            case 4:
                this.cropView.setFloatRationWH(1.7777778F);
                break;
            case 5:
                this.cropView.setFloatRationWH(1.3333334F);
                break;
            case 6:
                this.cropView.setFloatRationWH(1.5F);
                break;
            case 7:
                this.cropView.setFloatRationWH(0.5625F);
                break;
            default:
                break;
        }

    }

    /**
     * Discards rotations and flips by returning to currentBitmap and rebuilding the frame.
     */
    @Override
    public void onCropReset() {
        this.workBitmap = this.currentBitmap;
        this.imageView.setImageBitmap(this.workBitmap);
        this.resetCropState();
    }

    /**
     * Stacks the image, the crop frame and its mask in cropContainer with the same centred 16 dp
     * margins, so all three share one coordinate space; the mask starts hidden.
     */
    private void initCropViews() {

        int padding = DeviceUtils.dpToPx(PhotoResultEditorActivity.this, 16.0F);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.leftMargin = padding;
        params.rightMargin = padding;
        params.topMargin = padding;
        params.bottomMargin = padding;
        this.imageView = new ImageView(this);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        binding.cropContainer.addView(this.imageView, params);
        this.cropView = new CropImageView(this);
        binding.cropContainer.addView(this.cropView, params);
        this.cropMask = new CropMaskView(this);
        this.cropMask.setVisibility(View.INVISIBLE);
        binding.cropContainer.addView(this.cropMask, params);
        binding.cropScrollView.setDelegate(this);

        this.onCropRatioSelected(binding.cropScrollView.getDefaultItem());
    }

    /**
     * Starts from currentBitmap and takes imageView's present size as the container that
     * computeContentRect and fitRectToContainer measure against.
     */
    private void enterCropMode() {
        this.workBitmap = this.currentBitmap;
        this.containerHeight = imageView.getHeight();
        this.containerWidth = imageView.getWidth();
        this.imageView.setImageBitmap(this.workBitmap);
        this.resetCropState();
        binding.cropContainer.setVisibility(View.VISIBLE);
        ViewAnimations.slideFromBottom(binding.cropScrollView, View.VISIBLE);
        currentTool = StringFogHelper.decode("", "") + 11;
        updatePanelAnimation();
    }

    private void hideBorderPanel() {
        binding.cropContainer.setVisibility(View.INVISIBLE);
        ViewAnimations.slideFromBottom(binding.cropScrollView, View.GONE);
        currentTool = "";
        updatePanelAnimation();
    }

    /**
     * Flag 0 mirrors horizontally and flag 1 vertically; the view updates only when a different
     * bitmap comes back.
     */
    private void flipImage(boolean horizontal) {
        Bitmap flipped = this.flipBitmap(this.workBitmap, horizontal ? 0 : 1);
        if (flipped != this.workBitmap) {
            this.workBitmap = flipped;
            this.imageView.setImageBitmap(flipped);
        }
    }

    /**
     * The first matrix negates x and the second negates y, and createBitmap applies the matrix to
     * the whole bitmap; any other flag returns null.
     */
    private Bitmap flipBitmap(Bitmap bmp, int flag) {
        float[] matrixValues = null;
        switch (flag) {
            case 0:
                matrixValues = new float[]{-1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F};
                break;
            case 1:
                matrixValues = new float[]{1.0F, 0.0F, 0.0F, 0.0F, -1.0F, 0.0F, 0.0F, 0.0F, 1.0F};
        }

        if (matrixValues != null) {
            Matrix matrix = new Matrix();
            matrix.setValues(matrixValues);
            return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        } else {
            return null;
        }
    }

    /**
     * Takes the bounding box of the frame turned by the angle, for example 1000×500 at 90° gives
     * 500×1000, and turns it back to get the rotated size. cropScale makes the bitmap cover the
     * box. At 0° with a 2000×1000 bitmap it is max(1000/2000, 500/1000) = 0.5. The matrix scales,
     * rotates about the scaled centre, then centres the image in the container.
     */
    private void rotateImage(float angle) {
        this.rotationAngle = angle;
        double radian = (double) angle * 3.141592653589793 / 180.0;
        double heightSin = Math.abs((double) this.cropRect.height() * Math.sin(radian));
        double widthCos = Math.abs((double) this.cropRect.width() * Math.cos(radian));
        double widthSin = Math.abs((double) this.cropRect.width() * Math.sin(radian));
        double heightCos = Math.abs((double) this.cropRect.height() * Math.cos(radian));
        double boundWidth = widthCos + heightSin;
        double boundHeight = widthSin + heightCos;
        this.rotatedHeight = (int) (Math.abs(Math.cos(radian) * boundHeight) + Math.abs(Math.sin(radian) * boundWidth));
        this.rotatedWidth = (int) (Math.abs(Math.sin(radian) * boundHeight) + Math.abs(Math.cos(radian) * boundWidth));

        this.cropScale = (float) Math.max(boundWidth / (float) this.workBitmap.getWidth(), boundHeight / (float) this.workBitmap.getHeight());
        if (this.rotateMatrix == null) {
            this.rotateMatrix = new Matrix();
        } else {
            this.rotateMatrix.reset();
        }

        this.rotateMatrix.postScale(this.cropScale, this.cropScale);
        this.rotateMatrix.postRotate(angle, this.cropScale * (float) this.workBitmap.getWidth() / 2.0F, this.cropScale * (float) this.workBitmap.getHeight() / 2.0F);
        this.rotateMatrix.postTranslate(this.containerWidth / 2.0F - this.cropScale * (float) this.workBitmap.getWidth() / 2.0F, (this.containerHeight - this.cropScale * (float) this.workBitmap.getHeight()) / 2.0F);
        this.imageView.setImageMatrix(this.rotateMatrix);
    }

    /**
     * Rotates workBitmap by the angle and, when a new bitmap comes back, shows it and refits the
     * frame to its new shape.
     */
    private void rotateBitmap(float angle) {
        Bitmap rotated = this.rotateBitmapBy(this.workBitmap, angle);
        if (rotated != this.workBitmap) {
            this.imageView.setImageBitmap(rotated);
            this.workBitmap = rotated;
            this.resetCropState();
        }
    }

    private Bitmap rotateBitmapBy(Bitmap bmp, float angle) {
        Matrix matrix = new Matrix();
        int height = bmp.getHeight();
        int width = bmp.getWidth();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
    }

    /**
     * Rebuilds the frame for the current workBitmap: it clears the ratio choice, frees the frame,
     * fits it to the container and resets the display transform to no rotation. zoomFactor is
     * fixed here, for example a 2000 px wide bitmap over a 1000 px frame gives 2.
     */
    private void resetCropState() {
        binding.cropScrollView.resetSelection();
        RectF contentRect = this.computeContentRect();
        this.cropView.setCropContentRect(new RectF(contentRect));
        this.cropView.setFloatRationWH(0.0F);
        this.cropRect = this.fitRectToContainer(contentRect);
        this.cropMask.setClearRect(this.cropRect);
        this.zoomFactor = (float) this.workBitmap.getWidth() / this.cropRect.width();
        this.rotateImage(0.0F);
    }

    /**
     * Fits the bitmap inside the container at its own ratio. For a 1000×1500 container and a
     * 2000×1000 bitmap, ratio 2 is not below 0.667, so scale stays 2. The image is then 1000×500,
     * placed at left 0 and top 500.
     */
    private RectF computeContentRect() {
        float containerWidth = this.containerWidth;
        float containerHeight = this.containerHeight;
        float imageWidth = this.workBitmap.getWidth();
        float imageHeight = this.workBitmap.getHeight();
        float scale = imageWidth / containerWidth;
        float ratio = imageWidth / imageHeight;
        float containerRatio = containerWidth / containerHeight;
        if (ratio < containerRatio) {
            scale = imageHeight / containerHeight;
        }

        float scaledWidth = imageWidth / scale;
        float scaledHeight = imageHeight / scale;
        float left = (containerWidth - scaledWidth) / 2.0F;
        float top = (containerHeight - scaledHeight) / 2.0F;
        LogUtils.logVerbose(StringFogHelper.decode("", "") + containerWidth + StringFogHelper.decode("", "") + containerHeight + StringFogHelper.decode("", "") + imageWidth + StringFogHelper.decode("", "") + imageHeight);
        LogUtils.logVerbose(StringFogHelper.decode("", "") + scale + StringFogHelper.decode("", "") + scaledWidth + StringFogHelper.decode("", "") + scaledHeight + StringFogHelper.decode("", "") + left + StringFogHelper.decode("", "") + top);
        return new RectF(left, top, left + scaledWidth, top + scaledHeight);
    }

    /**
     * Scales a rect of the given ratio to fill the container along its limiting side and centres
     * it, truncating to whole pixels; the 1000×500 rect in a 1000×1500 container gives (0, 500,
     * 1000, 1000).
     */
    private Rect fitRectToContainer(RectF temprect) {
        float containerWidth = this.containerWidth;
        float containerHeight = this.containerHeight;
        float cropAspect = temprect.width() / temprect.height();
        float containerAspect = containerWidth / containerHeight;
        float cropWidth;
        float cropHeight;
        if (cropAspect > containerAspect) {
            cropHeight = (float) ((int) (containerWidth / cropAspect));
            cropWidth = containerWidth;
        } else {
            cropWidth = (float) ((int) (cropAspect * containerHeight));
            cropHeight = containerHeight;
        }

        int left = (int) ((containerWidth - cropWidth) / 2.0F);
        int top = (int) ((containerHeight - cropHeight) / 2.0F);
        int right = (int) ((float) left + cropWidth);
        int bottom = (int) ((float) top + cropHeight);
        LogUtils.logVerbose(StringFogHelper.decode("", "") + left + " " + top + " " + right + " " + bottom);
        return new Rect(left, top, right, bottom);
    }

    @Override
    public void onCountChanged(int count) {
    }

    @Override
    public void onRangeChanged(int startTag, int endTag) {

    }

    /**
     * Records history and saves the bitmap as the new current JPEG, then posts showing it and
     * closing the brush panel to the UI thread.
     */
    @Override
    public void onPosterBitmapChanged(Bitmap bitmap) {
        saveHistoryState();
        currentBitmap = bitmap;
        currentPath = MediaStorage.saveToAlbum(bitmap, ImageMimeType.JPEG).getAbsolutePath();
        runOnUiThread(() -> this.showBitmapAndSave(bitmap));
    }

    @Override
    public void onPosterSwapped(PosterItemView startView, PosterItemView endView) {

    }

    private void showBitmapAndSave(Bitmap result) {
        setMosaicBitmap(result);
        hideBrushPanel();
    }

    @Override
    public void onStickerAdded(StickerInfo sticker) {
        binding.stickerView.addSticker(sticker, true);
    }

    /**
     * Runs 100 ms after the adjust container is hidden and removes the surface added by
     * showAdjustFilter.
     */
    private void clearOverlay() {
        binding.gpuImageContainer.removeAllViews();
    }

    /**
     * Returns early when the sticker panel is already hidden, leaving currentTool and the
     * animation untouched.
     */
    private void hideStickerView() {
        if (binding.stickerPageScrollView.getVisibility() != View.VISIBLE) {
            return;
        }
        ViewAnimations.slideFromBottom(binding.stickerPageScrollView, View.INVISIBLE);
        currentTool = "";
        updatePanelAnimation();
    }

    private void showSmartPanel() {
        ViewAnimations.slideFromBottom(binding.posterScrollView, View.VISIBLE);
        currentTool = StringFogHelper.decode("", "");
        updatePanelAnimation();
    }

    private void hidePosterPanel() {
        ViewAnimations.slideFromBottom(binding.posterScrollView, View.GONE);
        currentTool = "";
        updatePanelAnimation();
    }


    /**
     * While an existing sticker is being edited, typing changes that sticker and no new one is
     * made. Empty text makes no sticker and closes the text panel. Any other text adds a new
     * sticker with default styling.
     */
    @Override
    public void onTextChanged(String text) {
        if (binding.textStickerView.isEditingSticker() || TextUtils.isEmpty(text)) {
            if (TextUtils.isEmpty(text)) {
                hideFontPanel();
            }
            return;
        }
        applyTextLabel(text);
    }

    @Override
    public void onFontSelected(TextFontInfo item) {
        fontInfo = item;
        binding.textStickerView.setTextFontInfo(item);
    }

    @Override
    public void onColorSelected(ColorItem item) {
        textColor = item.getColor();
        binding.textStickerView.setTextStickerColor(textColor);
    }

    @Override
    public void onBgSelected(PatternInfo item) {
        bgInfo = item;
        binding.textStickerView.setTextBGColor(item);
    }


    private void refreshTextLayout() {
        binding.textStickerView.prepareNewInput();
        binding.textStickerView.showTextInput();
    }

    /**
     * After adding the sticker, the defaults are applied again and pushed to the panel, so its
     * selection matches the new sticker.
     */
    private void applyTextLabel(String text) {
        binding.textStickerView.addTextSticker(text);
        TextFontInfo font = binding.textScrollView.getDefaultFontItem();
        ColorItem color = binding.textScrollView.getDefaultColorItem();
        PatternInfo bg = binding.textScrollView.getDefaultBgItem();
        onFontSelected(font);
        onColorSelected(color);
        onBgSelected(bg);
        binding.textScrollView.setFontSelectedItem(fontInfo);
        binding.textScrollView.setColorSelectedItem(textColor);
        binding.textScrollView.setBgSelectedItem(bgInfo);
    }

    /**
     * Runs on the save thread. Stickers and text are drawn onto the rendered bitmap, scaled by
     * bitmap width over sticker view width. For example 2000 / 1000 = 2 doubles their positions
     * and sizes. The JPEG path becomes imagePath for the save screen; if there is no rendered
     * bitmap, imagePath is unchanged.
     */
    private void saveBitmapToFile() {
        Bitmap target = binding.scaleImageView.getResultBitmap();
        if (null != target) {
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(4);
            Canvas canvas = new Canvas(target);

            float scale = target.getWidth() * 1.0F / binding.stickerView.getWidth();
            binding.stickerView.drawOnCanvas(canvas, scale, paint);
            binding.textStickerView.drawOnCanvas(canvas, scale, paint);

            File file = MediaStorage.saveToAlbum(target, ImageMimeType.JPEG);
            String path = file.getAbsolutePath();
            new StringBuilder().append(StringFogHelper.decode("", "")).append(path);
            imagePath = path;
        }
    }

    private void initPosterListeners() {
        binding.posterScrollView.setListener(new PosterStyleScrollView.OnPosterStyleListener() {
            @Override
            public void onPosterStyleSelected(TPhotoComposeInfo info, int pos) {
                // A negative resource id means no poster: composeInfo is cleared and the plain
                // image view returns. Any other style shows the poster view filled with the
                // committed image.
                if (info.resId < 0) {
                    composeInfo = null;
                    binding.scaleImageView.setVisibility(View.VISIBLE);
                    binding.posterView.setVisibility(View.INVISIBLE);
                } else {
                    composeInfo = info;
                    binding.scaleImageView.setVisibility(View.INVISIBLE);
                    binding.posterView.setVisibility(View.VISIBLE);

                    updatePosterCompose();
                    showPosterBitmap(currentBitmap);
                }
            }
        });
        binding.posterScrollView.setActionListener(this);
    }

    private void initBrushListeners() {
        binding.patternScrollView.setActionListener(this);
        binding.patternScrollView.setListener(this);
    }

    /**
     * The panel's progress is turned into a radius by rubberCircleView and doubled to the diameter
     * the mosaic view takes, for example radius 20 gives brush size 40.
     */
    @Override
    public void onBrushProgress(int current) {
        int brushSize = binding.rubberCircleView.getRadiusForProgress(current);
        mosaicView.setBrushSize(brushSize * 2);
    }

    @Override
    public void onUndoRequested() {
        if (mosaicView != null) {
            mosaicView.undo();
        }
    }

    @Override
    public void onRedoRequested() {
        if (mosaicView != null) {
            mosaicView.redo();
        }
    }

    @Override
    public void onUndoRedoStateChanged(boolean canPre, boolean canNext) {
        binding.brushScrollView.setUndoRedoEnabled(canPre, canNext);
    }

    /**
     * Handles request 1006 when a result type is present. The matching panel selects the returned
     * item, and a style is applied through onStyleSelected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1006 && data != null && data.hasExtra(EXTRA_RESULT_TYPE)) {
            String curType = data.getStringExtra(EXTRA_RESULT_TYPE);
            if ((StringFogHelper.decode("", "") + 2).equals(curType)) {
                PhotoStyle style = data.getParcelableExtra(EXTRA_RESULT_VALUE);
                onStyleSelected(style);
            }
            if ((StringFogHelper.decode("", "") + 3).equals(curType)) {
                int itemResId = data.getIntExtra(EXTRA_RESULT_VALUE, -1);
                binding.lyFilterList.selectItemById(itemResId);
            }
            if ((StringFogHelper.decode("", "") + 4).equals(curType)) {
                int itemResId = data.getIntExtra(EXTRA_RESULT_VALUE, -1);
                binding.stickerPageScrollView.selectItemById(itemResId);
            }
            if ((StringFogHelper.decode("", "") + 10).equals(curType)) {
                int itemResId = data.getIntExtra(EXTRA_RESULT_VALUE, -1);
                binding.patternScrollView.selectItemById(itemResId);
            }
            // When a different tool is open, it is closed with its usual commit before the
            // returned type's panel opens; when the types match, the open panel stays.
            if (currentTool != null && !currentTool.equals(curType)) {
                dispatchToolType(currentTool);
                if (StringFogHelper.decode("", "").equals(currentTool) && StringFogHelper.decode("", "").equals(curType)) {
                    dispatchToolPanel(StringFogHelper.decode("", ""));
                } else {
                    dispatchToolPanel(curType);
                }
            }
        }
    }


    /**
     * Maps a tool key to its show method; keys 10 and 63 share openBrushToolPanel, and unknown
     * keys do nothing.
     */
    private void dispatchToolPanel(String businessType) {
        if ((StringFogHelper.decode("", "") + 2).equals(businessType)) {
            showStylePanel();
        } else if ((StringFogHelper.decode("", "") + 4).equals(businessType)) {
            showStickerPanel();
        } else if ((StringFogHelper.decode("", "") + 3).equals(businessType)) {
            showTextPanel();
        } else if ((StringFogHelper.decode("", "") + 9).equals(businessType)) {
            showAdjustFilter();
        } else if (StringFogHelper.decode("", "").equals(businessType)) {
            showSmartPanel();
        } else if ((StringFogHelper.decode("", "") + 5).equals(businessType)) {
            showTextEdit();
        } else if ((StringFogHelper.decode("", "") + 11).equals(businessType)) {
            enterCropMode();
        } else if ((StringFogHelper.decode("", "") + 6).equals(businessType)) {
            showMosaicCanvas();
        } else if ((StringFogHelper.decode("", "") + 10).equals(businessType)) {
            openBrushToolPanel(businessType);
        } else if ((StringFogHelper.decode("", "") + 63).equals(businessType)) {
            openBrushToolPanel(businessType);
        }
    }

    /**
     * Closes the panel for a key. For filter and style, a preview that differs from currentBitmap
     * is committed first: history, then the displayed bitmap saved as the new current file. Style
     * uses pushHistory(true), so back-to-back style commits keep a single history entry.
     */
    private void dispatchToolType(String businessType) {
        if ((StringFogHelper.decode("", "") + 4).equals(businessType)) {
            hideStickerView();
        } else if ((StringFogHelper.decode("", "") + 3).equals(businessType)) {
            if (currentBitmap != binding.scaleImageView.getSrcImage()) {
                saveHistoryState();
                currentBitmap = binding.scaleImageView.getSrcImage();
                currentPath = MediaStorage.saveToAlbum(currentBitmap, ImageMimeType.JPEG).getAbsolutePath();
                setMosaicBitmap(currentBitmap);
            }
            hideTextPanel();
        } else if ((StringFogHelper.decode("", "") + 2).equals(businessType)) {
            if (currentBitmap != binding.scaleImageView.getSrcImage()) {
                pushHistory(true);
                currentBitmap = binding.scaleImageView.getSrcImage();
                currentPath = MediaStorage.saveToAlbum(currentBitmap, ImageMimeType.JPEG).getAbsolutePath();
            }
            hideStylePanel();
        } else if ((StringFogHelper.decode("", "") + 9).equals(businessType)) {
            hideAdjustPanel();
        } else if ((StringFogHelper.decode("", "") + 5).equals(businessType)) {
            hideFontPanel();
        } else if ((StringFogHelper.decode("", "") + 11).equals(businessType)) {
            hideBorderPanel();
        } else if ((StringFogHelper.decode("", "") + 6).equals(businessType)) {
            hideBrushPanel();
        } else if (StringFogHelper.decode("", "").equals(businessType)) {
            hidePosterPanel();
        } else if ((StringFogHelper.decode("", "") + 10).equals(businessType)) {
            hideScrollPanels();
        } else if ((StringFogHelper.decode("", "") + 63).equals(businessType)) {
            hideScrollPanels();
        }
    }

    /**
     * Adds currentPath to undo and clears redo, since a new edit ends the redo branch. A style
     * commit right after another style commit is skipped, so one undo goes back past the whole
     * style session. For example base P0, style A, then style B gives undo [P0]. The button update
     * is posted to the UI thread.
     */
    private void pushHistory(boolean isFromEffects) {
        if (this.fromEffects && isFromEffects) {
            return;
        }

        this.fromEffects = isFromEffects;

        this.undoStack.add(currentPath);
        this.redoStack.clear();
        runOnUiThread(this::updateUndoRedoState);
    }

    /**
     * Reset is enabled exactly when undo is, since both need at least one committed edit.
     */
    final void updateUndoRedoState() {
        binding.btnPrevious.setEnabled(undoStack.size() > 0);
        binding.btnNext.setEnabled(redoStack.size() > 0);
        binding.btnReset.setEnabled(undoStack.size() > 0);
    }

    @Override
    public void onTextStickerTapped(TextStickerView tappedView) {

    }

    @Override
    public void onTextLayoutRequested() {
        this.refreshTextLayout();
    }

    @Override
    public void onMaskSelected(PosterItemView maskItemView) {

    }

    /**
     * Progress is a percentage, for example 40 sets a border width of 0.4.
     */
    @Override
    public void onIntensityChanged(float progress) {
        binding.scaleImageView.setBorderWidth(progress / 100.0F);
    }

    /**
     * Confirm action of each panel. Filter and style commit as dispatchToolType does, except that
     * the filter branch does not re-show the bitmap. Crop commits only when rotationAngle or
     * cropScale differs from its default, building the image with exportEditedBitmap. A modified
     * brush starts mosaicView.exportBitmap(0) and leaves the panel open; an unmodified one just
     * hides.
     */
    @Override
    public void onActionSelected(String action) {
        if ((StringFogHelper.decode("", "") + 4).equals(action)) {
            binding.stickerView.clearSelection();
            hideStickerView();
        } else if ((StringFogHelper.decode("", "") + 3).equals(action)) {
            if (currentBitmap != binding.scaleImageView.getSrcImage()) {
                saveHistoryState();
                currentBitmap = binding.scaleImageView.getSrcImage();
                currentPath = MediaStorage.saveToAlbum(currentBitmap, ImageMimeType.JPEG).getAbsolutePath();
            }
            hideTextPanel();
        } else if ((StringFogHelper.decode("", "") + 2).equals(action)) {
            if (currentBitmap != binding.scaleImageView.getSrcImage()) {
                pushHistory(true);
                currentBitmap = binding.scaleImageView.getSrcImage();
                currentPath = MediaStorage.saveToAlbum(currentBitmap, ImageMimeType.JPEG).getAbsolutePath();
            }
            hideStylePanel();
        } else if ((StringFogHelper.decode("", "") + 9).equals(action)) {
            hideAdjustPanel();
        } else if ((StringFogHelper.decode("", "") + 5).equals(action)) {
            binding.textStickerView.clearSelection();
            hideFontPanel();
        } else if ((StringFogHelper.decode("", "") + 11).equals(action)) {
            if (this.rotationAngle != 0.0F || this.cropScale != 1.0F) {
                saveHistoryState();
                currentBitmap = this.exportEditedBitmap();
                currentPath = MediaStorage.saveToAlbum(currentBitmap, ImageMimeType.JPEG).getAbsolutePath();
                setMosaicBitmap(currentBitmap);
            }

            hideBorderPanel();
        } else if ((StringFogHelper.decode("", "") + 6).equals(action)) {
            if (mosaicView != null) {
                if (mosaicView.isModified()) {
                    mosaicView.exportBitmap(0);
                } else {
                    hideBrushPanel();
                }
            } else {
                hideBrushPanel();
            }
        } else if (StringFogHelper.decode("", "").equals(action)) {
            hidePosterPanel();
        } else if ((StringFogHelper.decode("", "") + 10).equals(action)) {
            binding.posterView.setVisibility(View.INVISIBLE);
            hideScrollPanels();
        } else if ((StringFogHelper.decode("", "") + 63).equals(action)) {
            hideScrollPanels();
        }
    }

    @Override
    public void onMosaicClear() {
        if (mosaicView != null) {
            mosaicView.reset();
        }
    }

    /**
     * Every branch sets the pen color, mosaic image and brush image, so nothing carries over from
     * an earlier pattern. Null selects none mode, color patterns color mode, and emoji and brush
     * patterns brush mode with their image URL. All others use mosaic mode, and a network pattern
     * that is not a plain mosaic uses its local file path instead of its URL.
     */
    @Override
    public void onMosaicPatternSelected(PatternInfo patternInfo) {
        if (patternInfo == null) {
            mosaicView.setNoneMode();
            mosaicView.setPenColor(Color.TRANSPARENT);
            mosaicView.setMosaicImagePath(null);
            mosaicView.setBrushImagePath(StringFogHelper.decode("", ""));
        } else if (patternInfo.isColor()) {
            mosaicView.setColorMode();
            mosaicView.setPenColor(patternInfo.getBgColor());
            mosaicView.setMosaicImagePath(null);
            mosaicView.setBrushImagePath(StringFogHelper.decode("", ""));
        } else if (patternInfo.isMosaicEmoji()) {
            mosaicView.setBrushMode();
            mosaicView.setPenColor(Color.TRANSPARENT);
            mosaicView.setMosaicImagePath(null);
            mosaicView.setBrushImagePath(patternInfo.getImageURL());
        } else if (patternInfo.isMosaicBrush()) {
            mosaicView.setBrushMode();
            mosaicView.setPenColor(Color.TRANSPARENT);
            mosaicView.setMosaicImagePath(null);
            mosaicView.setBrushImagePath(patternInfo.getImageURL());
        } else {
            mosaicView.setMosaicMode();
            mosaicView.setPenColor(Color.TRANSPARENT);
            boolean isMosaic = patternInfo.isMosaic();
            if (!isMosaic && patternInfo.getResType() == ResType.NETWORK) {
                mosaicView.setMosaicImagePath(patternInfo.getImageFilePath());
            } else {
                mosaicView.setMosaicImagePath(patternInfo.getImageURL());
            }
            mosaicView.setBrushImagePath(StringFogHelper.decode("", ""));
        }
    }

    /**
     * Skips loading once the activity is going away; decoding runs on an IO thread and layout
     * returns to the UI thread.
     */
    private void loadBitmapIfAlive() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        ThreadUtils.runOnIoThread(this::loadBitmapAsync);
    }

    private void loadBitmapAsync() {
        originalBitmap = BitmapUtils.decodeBitmap(imagePath);
        currentBitmap = originalBitmap;
        runOnUiThread(this::layoutImageView);
    }

    /**
     * Fits the launch image into lyContainer. For a 1080×1500 container (ratio 0.72) and a
     * 2000×1000 image (ratio 2), width stays 1080 and height becomes 540. That size is passed to
     * the compose container, the image view and the poster view.
     */
    private void layoutImageView() {
        float aspectRatio;
        Bitmap bitmap = originalBitmap;
        aspectRatio = bitmap.getWidth() * 1.0F / bitmap.getHeight();
        int containerWidth = binding.lyContainer.getWidth();
        int containerHeight = binding.lyContainer.getHeight();
        float containerRatio = containerWidth * 1.0F / containerHeight;
        if (containerRatio > aspectRatio) {
            viewHeight = containerHeight;
            viewWidth = (int) (containerHeight * 1.0F * aspectRatio);
        } else {
            viewWidth = containerWidth;
            viewHeight = (int) (containerWidth * 1.0F / aspectRatio);
        }
        ViewGroup.LayoutParams params = binding.composeContainer.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;
        binding.composeContainer.setLayoutParams(params);
        binding.scaleImageView.setViewWidth(viewWidth);
        binding.scaleImageView.setViewHeight(viewHeight);
        binding.posterView.setViewSize(viewWidth, viewHeight);
        binding.scaleImageView.setImageBitmap(currentBitmap);
    }

    /**
     * Renders workBitmap at full resolution, then cuts out the frame. A zero rotated size returns
     * currentBitmap, a cut outside the canvas returns workBitmap, and an exception returns null.
     */
    private Bitmap exportEditedBitmap() {
        if (rotatedHeight <= 0 || rotatedWidth <= 0) {
            return currentBitmap;
        }
        try {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(4.0F);
            // The canvas is the rotated frame size times zoomFactor, and the image is drawn scaled
            // by cropScale × zoomFactor, rotated and centred on it.
            Bitmap bitmap = Bitmap.createBitmap((int) (rotatedWidth * zoomFactor), (int) (rotatedHeight * zoomFactor), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Matrix matrix = new Matrix();
            float scale = cropScale * zoomFactor;
            matrix.setScale(scale, scale);
            matrix.postRotate(rotationAngle, workBitmap.getWidth() * scale / 2.0F, workBitmap.getHeight() * scale / 2.0F);
            matrix.postTranslate(bitmap.getWidth() / 2 - workBitmap.getWidth() * scale / 2.0F, bitmap.getHeight() / 2 - scale * workBitmap.getHeight() / 2.0F);

            canvas.drawBitmap(workBitmap, matrix, paint);

            Rect cr = cropView.getCropRect();

            // The cut uses cropView's offset from cropRect plus half the growth from rotation,
            // scaled by zoomFactor. With zoom 2, equal rotated and frame widths, frame left 0 and
            // crop left 100, it starts at x 200. Negative starts are clamped to 0.
            int left = (int) (zoomFactor * ((this.rotatedWidth - this.cropRect.width()) / 2.0F + (cr.left - this.cropRect.left)));
            if (left < 0) left = 0;
            int top = (int) (zoomFactor * ((this.rotatedHeight - this.cropRect.height()) / 2.0F + (cr.top - this.cropRect.top)));
            if (top < 0) top = 0;
            int width = (int) (zoomFactor * cr.width());
            int height = (int) (zoomFactor * cr.height());
            if (left + width <= bitmap.getWidth() && top + height <= bitmap.getHeight() && height > 0 && width > 0) {
                Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
                LogUtils.logVerbose(StringFogHelper.decode("", "") + cropped.getWidth() + StringFogHelper.decode("", "") + cropped.getHeight());
                width = cropped.getWidth();
                height = cropped.getHeight();
                // keep both dimensions even
                if (width % 2 != 0 || height % 2 != 0) {
                    if (width % 2 != 0)
                        width--;
                    if (height % 2 != 0)
                        height--;
                }
                // For example a 1201×801 cut is scaled to 1200×800.
                return Bitmap.createScaledBitmap(cropped, width, height, true);
            }
            return workBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
