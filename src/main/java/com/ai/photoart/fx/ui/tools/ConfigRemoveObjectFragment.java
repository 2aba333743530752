/*
 * Lets the user paint over the parts of a photo to remove and turns the painting into a mask file
 * for the removal tool. onCreateView gets the activity-scoped ToolConfigViewModel for the photo
 * path, then builds a MosaicGLSurfaceView, loads the photo into it and adds the view to the layout
 * once the image is set. Apply asks the view to export, and the view answers through the
 * MosaicOperateDelegate callback onPosterBitmapChanged. That callback saves the bitmap as a JPEG
 * on an I/O thread; back on the main thread, the file's path goes in a RemoveObjectConfig to the
 * callback given to newInstance. Undo/redo state reported by the view enables the buttons.
 */
package com.ai.photoart.fx.ui.tools;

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
import com.ai.photoart.fx.databinding.FragmentConfigRemoveObjectBinding;
import com.ai.photoart.fx.smudge.MosaicGLSurfaceView;
import com.ai.photoart.fx.smudge.MosaicOperateDelegate;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.tools.viewmodel.ToolConfigViewModel;
import com.ai.photoart.fx.common.utils.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ConfigRemoveObjectFragment extends BaseFragment implements MosaicOperateDelegate {

    private static final String TOOL_TYPE = StringFogHelper.decode("", "");

    /**
     * Initial slider position; its brush radius comes from rubberCircleView.getRadiusForProgress.
     */
    private static final int DEFAULT_BRUSH_PROGRESS = 75;

    private FragmentConfigRemoveObjectBinding binding;

    /**
     * The save in progress. Each new export replaces it, and it is disposed when the view is
     * destroyed.
     */
    private Disposable saveDisposable;
    /**
     * Set only through newInstance; when it is null, the saved mask is not delivered.
     */
    private ToolsConfigActivity.ConfigResultCallback callback;
    private ToolConfigViewModel viewModel;


    private MosaicGLSurfaceView mosaicView;

    private static File saveBitmapAsJpeg(Bitmap bitmap) throws Exception {
        return MediaStorage.saveToAlbum(bitmap, ImageMimeType.JPEG);
    }


    /**
     * Runs on the main thread; an invalid file ends the flow without calling the callback.
     */
    private void onMaskSaved(File maskFile) throws Exception {
        hideLoading();
        if (!FileUtils.isValidFile(maskFile)) {
            return;
        }
        if (null != callback) {
            RemoveObjectConfig config = new RemoveObjectConfig();
            config.setMaskPath(maskFile.getPath());
            callback.onConfigSelected(config);
        }
    }

    /**
     * A failed save sends no config.
     */
    private void onMaskSaveFailed(Throwable err) throws Exception {
        hideLoading();
    }

    public static ConfigRemoveObjectFragment newInstance(ToolsConfigActivity.ConfigResultCallback callback){
        ConfigRemoveObjectFragment fragment = new ConfigRemoveObjectFragment();
        fragment.callback = callback;
        return fragment;
    }

    private void initViewModel() {
        // Scoped to the host activity, so this fragment reads the photo path from the activity's
        // ViewModel instead of from arguments.
        viewModel = new ViewModelProvider(getActivity()).get(ToolConfigViewModel.class);
    }

    private void setupMosaicView() {
        mosaicView = new MosaicGLSurfaceView(getContext());
        mosaicView.setPenColor(getResources().getColor(R.color.color_yellow60p));
        mosaicView.setOperateDelegate(this);
        // The view is added to the container only from this callback, once the image is set,
        // through attachMosaicView.
        mosaicView.setImage(BitmapUtils.decodeBitmap(viewModel.getPhotoPath()), true, this::attachMosaicView);
        binding.sbRubber.setVisibility(View.VISIBLE);
        binding.sbRubber.setProgress(DEFAULT_BRUSH_PROGRESS);
        int realRadius = binding.rubberCircleView.getRadiusForProgress(DEFAULT_BRUSH_PROGRESS);
        mosaicView.setMinPenSize(1);
        // The brush size is a diameter, so the radius for the slider position is doubled.
        mosaicView.setBrushSize(realRadius * 2);
        binding.sbRubber.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // The preview circle is visible only while the slider is being dragged.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                binding.rubberCircleLayout.setVisibility(View.GONE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                binding.rubberCircleLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int realRadius = binding.rubberCircleView.getRadiusForProgress(progress);
                mosaicView.setBrushSize(realRadius * 2);
            }
        });
        // Undo and redo start disabled until the view reports history through
        // onUndoRedoStateChanged.
        binding.btnRemoveBack.setEnabled(false);
        binding.btnRemoveBack.setOnClickListener(this::onUndoClicked);
        binding.btnRemoveResume.setEnabled(false);
        binding.btnRemoveResume.setOnClickListener(this::onRedoClicked);
        binding.btnClearAll.setOnClickListener(this::onClearClicked);
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnContinue.setEnabled(false);
        binding.btnContinue.setOnClickListener(this::onApplyClicked);
        setupMosaicView();
    }

    private void attachMosaicView() {
        // The image callback can arrive after onDestroyView has cleared binding; in that case the
        // view is not attached.
        if (binding == null) {
            return;
        }
        // Clears any strokes before the view is shown.
        mosaicView.reset();
        mosaicView.setBrushImagePath(StringFogHelper.decode("", ""));
        binding.doodleContainer.addView(mosaicView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
    }

    private void onUndoClicked(View v) {
        if (null != mosaicView) {
            mosaicView.undo();
        }
    }

    private void onRedoClicked(View v) {
        if (null != mosaicView) {
            mosaicView.redo();
        }
    }

    private void onClearClicked(View v) {
        if (null != mosaicView) {
            mosaicView.reset();
        }
    }

    private void onBackClicked(View v) {
        closePage();
    }

    private void onApplyClicked(View v) {
        if (null != mosaicView) {
            // The result arrives later through onPosterBitmapChanged, not as a return value.
            mosaicView.exportBitmap(2);
            onMaskApplied();
        }
    }

    public void onMaskApplied() {
    }

    public void hideLoading() {
    }


    @Override
    public void onPosterBitmapChanged(Bitmap bmp) {
        // A newer export cancels a save that is still running, so only the latest mask reaches the
        // callback.
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
        // The save runs on Schedulers.io(); its result and any error come back on the Android main
        // thread.
        saveDisposable = Observable.fromCallable(() -> saveBitmapAsJpeg(bmp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMaskSaved, this::onMaskSaveFailed);
    }

    @Override
    public void onUndoRedoStateChanged(boolean enableContinue, boolean enableRed) {
        // The first flag drives both Continue and Undo, so a mask can be applied only when there
        // is a stroke to undo.
        binding.btnContinue.setEnabled(enableContinue);
        binding.btnRemoveBack.setEnabled(enableContinue);
        binding.btnRemoveResume.setEnabled(enableRed);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentConfigRemoveObjectBinding.inflate(inflater, container, false);
        initViewModel();
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending save so its result is not handled after binding becomes null.
        if (null != saveDisposable && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mosaicView) {
            // Pause and resume are forwarded so the mosaic view follows the fragment's lifecycle.
            mosaicView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mosaicView) {
            mosaicView.onResume();
        }
    }
}
