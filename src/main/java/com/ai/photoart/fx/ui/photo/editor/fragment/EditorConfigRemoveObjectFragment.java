/*
 * Lets the user paint a mask over the photo on a drawing surface, with undo, redo, clear and
 * brush-size controls, and turns the result into a RemoveObjectConfig. When the surface delegate
 * delivers a bitmap through onPosterBitmapChanged, it is saved as a JPEG on an IO thread. On the
 * main thread, a valid saved file's path is handed to the callback and the fragment hides itself.
 * onCreateView must load the shared ToolConfigViewModel before the views are set up, because
 * setting up the surface reads the photo path from it.
 */
package com.ai.photoart.fx.ui.photo.editor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.RemoveObjectConfig;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.databinding.FragmentEditorConfigRemoveObjectBinding;
import com.ai.photoart.fx.smudge.MosaicGLSurfaceView;
import com.ai.photoart.fx.smudge.MosaicOperateDelegate;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.tools.viewmodel.ToolConfigViewModel;
import com.ai.photoart.fx.common.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class EditorConfigRemoveObjectFragment extends BaseFragment implements MosaicOperateDelegate {
    private static final String TAG = StringFogHelper.decode("", "");

    private FragmentEditorConfigRemoveObjectBinding binding;
    private ToolConfigViewModel viewModel;
    private PhotoResultEditorActivity.ConfigCallback callback;
    private MosaicGLSurfaceView surfaceView;
    /**
     * Holds the save that is in progress. It is replaced on each new bitmap and disposed in
     * onDestroyView, so a late result cannot reach a destroyed view.
     */
    private Disposable disposable;
    /**
     * Sets the slider's starting position, and the first brush size is derived from it, so both
     * start out matching.
     */
    private static final int defaultProgress = 75;

    @Override
    public void onPosterBitmapChanged(Bitmap bmp) {
        // Cancels the earlier subscription, so when bitmaps arrive in quick succession only the
        // latest save's result reaches onMaskSaved.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // The save runs on the IO scheduler and the result is observed on the main thread, because
        // onMaskSaved commits a fragment transaction; any exception from the save goes to
        // onMaskSaveError.
        disposable = Observable.fromCallable(() -> saveBitmapAsJpeg(bmp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onMaskSaved,
                        this::onMaskSaveError
                );
    }

    @Override
    public void onUndoRedoStateChanged(boolean canPre, boolean canNext) {
        // Continue and undo are enabled only while there is a stroke to undo, so the mask cannot
        // be applied before anything has been painted.
        binding.btnContinue.setEnabled(canPre);
        binding.btnRemoveBack.setEnabled(canPre);
        binding.btnRemoveResume.setEnabled(canNext);
    }

    private static File saveBitmapAsJpeg(Bitmap bitmap) throws Exception {
        return MediaStorage.saveToAlbum(bitmap, ImageMimeType.JPEG);
    }

    /**
     * onMaskSaveDone runs first on both the success and the error path. If the file is not valid,
     * or no callback was supplied, nothing is delivered and the fragment stays visible.
     */
    private void onMaskSaved(File file) throws Exception {
        onMaskSaveDone();

        if (!FileUtils.isValidFile(file)) {
            return;
        }

        if (callback != null) {
            RemoveObjectConfig config = new RemoveObjectConfig();
            config.setMaskPath(file.getPath());
            callback.onConfigured(config);

            getActivity().getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }

    }

    private void onMaskSaveError(Throwable throwable) throws Exception {
        onMaskSaveDone();
    }

    public void onMaskSaveDone() {

    }

    public void onMaskApplied() {

    }

    /**
     * The callback is held only in a field, so instances must come from this factory; without it,
     * masks are saved but never delivered and the fragment does not close.
     */
    public static EditorConfigRemoveObjectFragment newInstance(PhotoResultEditorActivity.ConfigCallback callback) {
        EditorConfigRemoveObjectFragment fragment = new EditorConfigRemoveObjectFragment();
        fragment.callback = callback;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentEditorConfigRemoveObjectBinding.inflate(inflater, container, false);
        // Must run before setupClickListeners, because setupMosaicView reads the photo path from
        // the view model.
        initViewModel();
        setupClickListeners();
        return binding.getRoot();
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(getActivity()).get(ToolConfigViewModel.class);
    }

    private void setupMosaicView() {
        // The photo is decoded synchronously while the view is being created. If decoding fails,
        // the fragment hides itself before any slider or undo/redo listener is attached, and
        // surfaceView stays null.
        final Bitmap bitmap = BitmapUtils.decodeBitmap(viewModel.getPhotoPath());
        if (bitmap == null) {
            getActivity().getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
            return;
        }

        surfaceView = new MosaicGLSurfaceView(getContext());
        surfaceView.setPenColor(getResources().getColor(R.color.color_yellow60p));
        surfaceView.setOperateDelegate(this);
        // The surface is added to the layout only in the completion callback passed here, after
        // the image has been set.
        surfaceView.setImage(bitmap, true, () -> {
            onBitmapLoaded();
        });

        binding.sbRubber.setVisibility(View.VISIBLE);
        binding.sbRubber.setProgress(defaultProgress);

        // The brush size is passed as twice the radius that the preview circle uses for the same
        // progress, so painted strokes match the circle shown while dragging.
        int defaultRubberSize = binding.rubberCircleView.getRadiusForProgress(defaultProgress);
        surfaceView.setMinPenSize(1);
        surfaceView.setBrushSize(defaultRubberSize * 2);

        binding.sbRubber.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int rubberSize = binding.rubberCircleView.getRadiusForProgress(progress);
                surfaceView.setBrushSize(rubberSize * 2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The size preview circle is visible only while the slider is being dragged.
                binding.rubberCircleLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                binding.rubberCircleLayout.setVisibility(View.GONE);
            }
        });

        // Both buttons start disabled and are turned on only by onUndoRedoStateChanged.
        binding.btnRemoveBack.setEnabled(false);
        binding.btnRemoveBack.setOnClickListener(this::onUndoClick);

        binding.btnRemoveResume.setEnabled(false);
        binding.btnRemoveResume.setOnClickListener(this::onRedoClick);

        binding.btnClearAll.setOnClickListener(this::onResetClick);
    }

    private void setupClickListeners() {
        binding.btnBack.setOnClickListener(this::onCloseClick);
        binding.btnContinue.setEnabled(false);
        binding.btnContinue.setOnClickListener(this::onApplyClick);

        setupMosaicView();
    }

    private void onBitmapLoaded() {
        // The load can finish after onDestroyView has cleared binding; in that case the surface is
        // not reset or attached.
        if (binding == null) {
            return;
        }

        surfaceView.reset();
        surfaceView.setBrushImagePath(StringFogHelper.decode("", ""));

        binding.doodleContainer.addView(surfaceView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
    }

    private void onUndoClick(View view) {
        // surfaceView is null only when the photo failed to decode, so undo, redo, reset and apply
        // then do nothing.
        if (surfaceView != null) {
            surfaceView.undo();
        }
    }

    private void onRedoClick(View view) {
        if (surfaceView != null) {
            surfaceView.redo();
        }
    }

    private void onResetClick(View view) {
        if (surfaceView != null) {
            surfaceView.reset();
        }
    }

    private void onCloseClick(View view) {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .hide(this)
                .commitAllowingStateLoss();
    }

    private void onApplyClick(View view) {
        if (surfaceView != null) {
            surfaceView.exportBitmap(2);
            onMaskApplied();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Clearing binding is what the null check in onBitmapLoaded relies on.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause and resume to the drawing surface, but only when the photo loaded and a
        // surface exists.
        if (surfaceView != null) {
            surfaceView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (surfaceView != null) {
            surfaceView.onResume();
        }
    }
}
