/*
 * Loads the image at a path passed in the launch intent and runs on-device ML Kit face detection
 * on it one second later. A remote face-analysis request is used only when the detector itself
 * reports an error. Faces that lie fully inside the image are kept, sorted largest first, and the
 * crop view is focused on the biggest. When the crop view reports a crop start,
 * updateFaceSelection maps the crop frame into bitmap coordinates, picks a face, and enables
 * submit only if that face sits inside the frame and, except for navigation type 902, is large
 * enough. Submitting crops and saves the image, uploads it for gender and skin-tone detection,
 * stores the resulting FacialFeature and opens the screen that navigationType selects.
 */
package com.ai.photoart.fx.ui.camera;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.GuideListStudioActivity;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.FaceAnalysisResponse;
import com.ai.photoart.fx.beans.FaceBean;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.beans.UploadImageResponse;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ActivityFaceAnalysisBinding;
import com.ai.photoart.fx.repository.AiRequestRepository;
import com.ai.photoart.fx.repository.RemoteConfigRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CheckFacialFeatureDialog;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.AiAvatarUploadActivity;
import com.ai.photoart.fx.ui.photo.AiPortraitUploadActivity;
import com.ai.photoart.fx.ui.photo.CustomSwapUploadActivity;
import com.ai.photoart.fx.ui.photo.FacemeUploadActivity;
import com.ai.photoart.fx.ui.photo.MultiFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.MultiVideoUploadActivity;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;
import com.ai.photoart.fx.ui.photo.PhotoStyleListActivity;
import com.ai.photoart.fx.ui.photo.SingleVideoUploadActivity;
import com.ai.photoart.fx.ui.photo.SwapFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.utils.ImageBase64Util;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;
import com.yalantis.ucrop.callback.BitmapCropCallback;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.ai.photoart.fx.common.utils.RxSchedulers;

/**
 * Face analysis screen — local ML Kit detection with AI fallback
 *
 * On create:
 * - Loads source image, starts lottie animations
 * - Runs on-device face detection on bitmap
 * - If faces found → displays face crop with overlay
 * - If local detection fails → falls back to remote AI face analysis API
 * - If no usable face → shows error tip and closes
 * - Face region overlay: yellow (selected face changed), red (error)
 */
public class AnalysisFaceActivity extends BaseActivity implements FaceImageUCropView.CropListener {

    /**
     * Tag for the verbose log written in onUploadResponse.
     */
    private static final String TAG = StringFogHelper.decode("", "");

    /**
     * The four extra keys share one decoded prefix and differ only by the appended digit. start2
     * writes them and readIntentExtras reads them back.
     */
    public static final String EXTRA_IMAGE_PATH = StringFogHelper.decode("", "") + 1;
    public static final String EXTRA_BUSINESS_TYPE = StringFogHelper.decode("", "") + 2;
    public static final String EXTRA_PHOTO_STYLE = StringFogHelper.decode("", "") + 3;
    public static final String EXTRA_NAVIGATION_TYPE = StringFogHelper.decode("", "") + 4;


    /**
     * Inflated in onCreate. Callbacks that can run late, such as posted layout work, progress
     * ticks and dialog actions, check it for null before use.
     */
    private ActivityFaceAnalysisBinding binding;
    private String imagePath;
    private String businessType;
    private PhotoStyle photoStyle;

    /**
     * Decides the crop-frame ratio, whether the face-size checks run, where the feature is stored
     * and which screen opens next. The default 0 matches no case in navigateToNextPage, so that
     * method only finishes.
     */
    @NavigationType
    private int navigationType = 0;
    /**
     * Blocks a second crop-and-save while one is running. Both crop callbacks clear it.
     */
    private boolean isCropping = false;
    /**
     * Set by updateFaceSelection from the face-to-frame area ratio and carried through the upload
     * into FacialFeature. For type 902 it is never set, but that type skips the upload.
     */
    private boolean isAvatar;
    /**
     * In-bounds faces, largest first. It stays null until detection succeeds, and onCropEnded and
     * updateFaceSelection return early while it is null.
     */
    private ArrayList<FaceBean> detectedFaces;
    /**
     * Face most recently chosen or outlined. updateFaceSelection compares against it to decide
     * whether to flash the yellow box.
     */
    private FaceBean selectedFace;

    /**
     * Output format and quality given to the crop view's crop-and-save call.
     */
    private final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int compressQuality = 100;

    /**
     * Shared by the slow fake progress and the fast finishing run. startProgressAnimation disposes
     * the slow one before replacing it.
     */
    private Disposable progressDisposable;
    /**
     * Remote face-analysis subscription, disposed before each new request and in onDestroy.
     */
    Disposable resultDisposable;
    /**
     * Attribute-detection upload subscription. A retry disposes the previous one first.
     */
    Disposable uploadDisposable;
    /**
     * Cancelled after a null check before detection starts, and cancelled and cleared in
     * onDestroy.
     */
    private ObjectAnimator scanAnimator;


    /**
     * Cancel the progress timer
     */
    private void disposeProgressTimer() {
        // A null or already disposed subscription is skipped, so the helper can be called from
        // several error paths and again from onDestroy.
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }

    /**
     * Cancel the AI analysis request
     */
    private void disposeResultRequest() {
        if (resultDisposable != null && !resultDisposable.isDisposed()) {
            resultDisposable.dispose();
        }
    }

    /**
     * Cancel the upload/detect request
     */
    private void disposeUploadRequest() {
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
    }

    /**
     * Stop lottie animations
     */
    private void stopAnimations() {
        // No null check here, so callers must run after onCreate has inflated the binding.
        binding.lottieScan.pauseAnimation();
        binding.lottieFace.pauseAnimation();
    }

    /**
     * Reset face analysis progress bar to 0
     */
    private void resetProgress() {
        // Guarded because it is called from dialog and network callbacks.
        if (null != binding) {
            binding.progressBar.setProgress(0);
        }
    }

    /**
     * Read extras from launch intent (imagePath, businessType, photoStyle, navigationType)
     */
    private void readIntentExtras() {
        // The loading layer shows first. loadImageAndDetect hides it once the bitmap decodes, or
        // the screen finishes.
        binding.lyLoading.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // With a null intent nothing is read and detection never starts, so the loading layer
        // stays up.
        if (intent != null) {
            businessType = intent.getStringExtra(EXTRA_BUSINESS_TYPE);
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            navigationType = intent.getIntExtra(
                    EXTRA_NAVIGATION_TYPE, 0
            );
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
            // Detection starts here, after imagePath is read. onCreate calls this before
            // initViews, so businessType is already set when the title is built.
            startDetection();
        }
    }

    private void initViews() {
        String title = BusinessTypeHelper.getTitleText(this, businessType);
        // Falls back to the generic upload label when the helper returns an empty title.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.action_upload);
        }
        binding.tvTitle.setText(title);

        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnSubmit.setOnClickListener(this::onConfirmClick);

        // Submit is INVISIBLE rather than GONE so it keeps its layout space. showScanComplete
        // reveals it when the finishing progress completes.
        binding.lyDetectTips.setVisibility(View.VISIBLE);
        binding.btnSubmit.setVisibility(View.INVISIBLE);
    }


    /**
     * Detach the crop listener, stop animations and close the screen
     */
    private void closeActivity() {
        // Dialog and back callbacks can arrive after the binding is gone, so nothing is touched
        // then.
        if (null == binding) {
            return;
        }
        // Detaching the listener stops further crop callbacks from reaching a finishing activity.
        binding.ivFace.setListener(null);
        stopAnimations();
        finish();
    }

    /**
     * Start detection flow (load bitmap → detect faces)
     */
    private void startDetection() {
        loadImageAndDetect();
    }

    /**
     * Start fake progress animation (180 ticks, one every 36 ms)
     */
    private void startFakeProgress() {
        // Emits 0 through 179, the first at once and then one every 36 ms, so the bar reaches 179
        // after about 179 × 36 = 6444 ms unless a crop start switches it to the fast run.
        progressDisposable = io.reactivex.Observable.intervalRange(0, 180, 0, 36, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.ioToMain())
                .subscribe(this::onProgressTick);
    }

    private void onProgressTick(Long aLong) throws Exception {
        // toIntExact would throw only above the int range. The tick values stay below 200, and any
        // exception is caught and printed.
        try {
            if (null != binding) {
                binding.progressBar.setProgress(Math.toIntExact(aLong));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start lottie face + scan animations on the preview
     */
    private void startLoadingAnimations() {
        // The face animation loops until paused. A repeat count of 2 makes the scan animation play
        // three times in all.
        binding.lottieFace.setAnimation(R.raw.face_detect);
        binding.lottieFace.setRepeatMode(ValueAnimator.RESTART);
        binding.lottieFace.setRepeatCount(ValueAnimator.INFINITE);
        binding.lottieFace.playAnimation();

        binding.lottieScan.setAnimation(R.raw.scan_cam);
        binding.lottieScan.setRepeatMode(ValueAnimator.RESTART);
        binding.lottieScan.setRepeatCount(2);
        binding.lottieScan.playAnimation();

        binding.lottieContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Show analysis complete UI transition (hide detect tips, show submit button)
     */
    private void showScanComplete() throws Exception {
        // Runs from doOnComplete of the fast progress run, so submit appears only after the bar
        // reaches its final value.
        binding.lyDetectTips.setVisibility(View.INVISIBLE);
        binding.btnSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * Hide the lottie container and stop lottie animations
     */
    private void stopDetectionAnimations() {
        // Hides the Lottie container with INVISIBLE and pauses both animations.
        binding.lottieContainer.setVisibility(View.INVISIBLE);
        stopAnimations();
    }

    /**
     * Hide the loading view
     */
    private void hideDetectingTip() {
        // Uses GONE, so the loading layer no longer takes part in layout.
        binding.lyLoading.setVisibility(View.GONE);
    }

    /**
     * Report a failed local detection by uploading the bitmap, then log the result
     *
     * @param bitmap    the bitmap to upload
     * @param faceCount the detection failure type being reported
     */
    @SuppressLint("CheckResult")
    private void uploadBitmapForDetection(Bitmap bitmap, String faceCount) {
        // Fire-and-forget report of a local failure, tagged with faceCount. The subscription is
        // not kept, hence the CheckResult suppression. Success goes to logUploadFailure and errors
        // go to ignoreError.
        AiRequestRepository.getInstance()
                .uploadImage(ImageBase64Util.bitmapToBase64(bitmap), faceCount)
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> logUploadFailure(faceCount, response), AnalysisFaceActivity::ignoreError);
    }

    private void logUploadFailure(String number, BaseResponse response) throws Exception {
        // Logs businessType and the failure tag. The response body is not read.
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), businessType),
                new Pair<>(StringFogHelper.decode("", ""), number)
        );
    }

    /**
     * An empty error consumer, so a failed report is dropped instead of reaching RxJava's
     * missing-error-handler path.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Load source bitmap, run local face detection, update overlay
     * If local detection fails, falls back to remote AI API
     */
    private void loadImageAndDetect() {
        // If decoding fails, a no-face toast shows and the screen finishes 500 ms later through a
        // post on the preview container.
        Bitmap sourceBitmap = BitmapUtils.decodeBitmap(imagePath);
        if (null == sourceBitmap) {
            Toast.makeText(this, R.string.no_face_detect, Toast.LENGTH_SHORT).show();
            binding.layoutDetect.postDelayed(this::finish, 500);
            return;
        }

        // Loading is replaced by the scan animations and the slow fake progress while detection
        // waits.
        binding.lyLoading.setVisibility(View.INVISIBLE);
        startLoadingAnimations();
        startFakeProgress();
        stopScanHeaderAnimation();

        // Captured here so detected boxes can be checked against the decoded bitmap's bounds.
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();

        showPreview(sourceBitmap);
        // Resets any previous translation and state, loads the same file into the crop view and
        // registers this activity for crop callbacks and onLoadFailed.
        binding.ivFace.setTranslationY(0);
        binding.ivFace.reset();
        binding.ivFace.setImageData(imagePath);
        binding.ivFace.setBackgroundColor(Color.TRANSPARENT);
        binding.ivFace.setListener(this);

        // Detection runs 1000 ms later on the main looper and uses the bitmap captured here.
        // Results are checked against its width and height.
        new Handler().postDelayed(
                () -> runFaceDetection(sourceBitmap, width, height),
                1000
        );
    }

    /**
     * Lay out the crop view once the preview container is measured
     */
    private void showPreview(Bitmap bitmap) {
        binding.layoutDetect.post(() -> layoutCropOverlay(bitmap));
    }

    /**
     * Layout and scale the face image view to fit the available preview space with consistent padding
     */
    private void layoutCropOverlay(Bitmap bitmap) {
        // Runs from a posted task, so it stops if the screen has already gone.
        if (null == binding || isDestroyed() || isFinishing()) {
            return;
        }
        // Frame ratio is width divided by height: 0.75 by default. For type 902 it is the bitmap's
        // own ratio, so a 3000×2000 image gives 1.5, and a zero-sized bitmap falls back to 0.8.
        float ration = 902 != navigationType ? .75f : .8f;
        if (navigationType == 902) {
            if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                ration = bitmap.getWidth() * 1f / bitmap.getHeight();
            } else {
                ration = .8f;
            }
        }
        int viewWidth = binding.ivFace.getMeasuredWidth();
        int viewHeight = binding.ivFace.getMeasuredHeight();
        int paddingH = binding.ivFace.getOverlayPaddingH();
        int paddingV = binding.ivFace.getOverlayPaddingV();


        ViewGroup.LayoutParams layoutParams = binding.ivFace.getLayoutParams();
        // Fits the frame inside the view minus padding. For example, a 1080×1600 view with 40 px
        // padding on each side and ratio 0.75 has inner width 1000 and needs 1000 / 0.75 ≈ 1333 px
        // of height. That is under the 1520 px available, so the width stays 1080 and the height
        // becomes 1333 + 80 = 1413.
        if (viewHeight - paddingV * 2 > (viewWidth - paddingH * 2) / ration) {
            layoutParams.width = viewWidth;
            layoutParams.height = (int) ((viewWidth - paddingH * 2) / ration + paddingV * 2);
        } else {
            // Height-limited case: the view keeps its height and the width shrinks to inner height
            // × ratio plus horizontal padding.
            layoutParams.width = (int) ((viewHeight - paddingV * 2) * ration + paddingH * 2);
            layoutParams.height = viewHeight;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(StringFogHelper.decode("", ""));
        builder.append(viewWidth).append(StringFogHelper.decode("", "")).append(viewHeight);
        builder.append(StringFogHelper.decode("", "")).append(layoutParams.width).append(StringFogHelper.decode("", "")).append(layoutParams.height);
        binding.ivFace.setLayoutParams(layoutParams);

        binding.ivFace.setupBitmap(bitmap, ration, 1f / 3f);

        // The error tips are inset by the overlay padding plus half the frame stroke width on
        // every side.
        int offset = binding.ivFace.getOverlayFrameStrokeW()/2;

        ConstraintLayout.LayoutParams lp1 = (ConstraintLayout.LayoutParams) binding.lyErrorTips.getLayoutParams();
        lp1.setMargins(paddingH + offset, paddingV + offset, paddingH + offset, paddingV + offset);
        binding.lyErrorTips.setLayoutParams(lp1);
    }

    /**
     * Run ML Kit local face detection and update overlay
     */
    private void runFaceDetection(Bitmap bitmap, int bitmapWidth, int bitmapHeight) {
        // Contours are off because only bounding boxes are used.
        detectFaces(bitmap, FaceDetectorOptions.CONTOUR_MODE_NONE,
                faces -> onFacesDetected(bitmap, bitmapWidth, bitmapHeight, faces),
                this::onDetectionError
        );
    }

    /**
     * Stop scan header animation
     */
    private void stopScanHeaderAnimation() {
        if (null != scanAnimator) {
            scanAnimator.cancel();
        }
    }

    /**
     * Handle ML Kit face detection result, validate faces are within bounds
     */
    private void onFacesDetected(Bitmap bitmap, int bitmapWidth, int bitmapHeight,
                                 List<Face> faces) {
        // Animations stop on every outcome, before branching.
        stopDetectionAnimations();

        // No face: error dialog, the progress timer stops and resets to 0, the event is logged and
        // the bitmap is reported with a failure tag. This path does not use the remote analysis.
        if (null == faces || faces.isEmpty()) {
            showErrorTip(R.string.face_oops_tip_no_face);
            disposeProgressTimer();
            resetProgress();
            AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                    new Pair<>(StringFogHelper.decode("", ""), businessType),
                    new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""))
            );
            uploadBitmapForDetection(bitmap, StringFogHelper.decode("", ""));
        } else {
            ArrayList<FaceBean> tmpFaces = new ArrayList<>();
            for (Face face : faces) {
                Rect rect = face.getBoundingBox();
                // Keeps only boxes wholly inside the bitmap. A face touching the left edge with
                // left = -12 is dropped, and if every face is dropped the exceeded-face error
                // shows.
                if (rect.left >= 0 && rect.right <= bitmapWidth &&
                        rect.top >= 0 && rect.bottom <= bitmapHeight) {
                    FaceBean faceBean = new FaceBean();
                    faceBean.setFaceRect(face.getBoundingBox());
                    tmpFaces.add(faceBean);
                }
            }
            if (tmpFaces.isEmpty()) {
                showErrorTip(R.string.face_oops_tip_exceeded_face);
                disposeProgressTimer();
                resetProgress();
                AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                        new Pair<>(StringFogHelper.decode("", ""), businessType),
                        new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""))
                );
                uploadBitmapForDetection(bitmap, StringFogHelper.decode("", ""));
            } else {
                AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                        new Pair<>(StringFogHelper.decode("", ""), businessType)
                );
                // Copies and sorts largest area first, selects the first face and focuses the crop
                // view on its box.
                detectedFaces = new ArrayList<>(tmpFaces);
                detectedFaces.sort(AnalysisFaceActivity::compareFaceAreaDescending);
                selectedFace = detectedFaces.get(0);
                binding.ivFace.focusOnFace(new RectF(selectedFace.getFaceRect()));
            }
        }
    }

    /**
     * Handle ML Kit detection error — fall back to AI analysis
     */
    private void onDetectionError(Exception e) {
        // Only a detector failure reaches the remote analysis. Empty or out-of-bounds results end
        // in error dialogs.
        e.printStackTrace();
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), businessType),
                new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")),
                new Pair<>(StringFogHelper.decode("", ""), e.getMessage())
        );
        // The remote request reads the original file at imagePath, not the decoded bitmap.
        analyzeImage(imagePath);
    }

    /**
     * Compare two BoundingBox regions by area, descending
     */
    private static int compareFaceAreaDescending(FaceBean r1, FaceBean r2) {
        Rect rect1 = r1.getFaceRect();
        Rect rect2 = r2.getFaceRect();
        // Returns the area difference, which is negative when r1 is larger. A 100×100 box against
        // a 50×50 box gives 2500 − 10000 = −7500, so the bigger face sorts first.
        return (rect2.width() * rect2.height()) - (rect1.width() * rect1.height());
    }

    /**
     * Send image to remote AI server for face analysis
     */
    private void analyzeImage(String drawImagePath) {
        disposeResultRequest();
        // The file is read and Base64-encoded on the calling thread. Only the request itself goes
        // through ioToMain.
        String codeImage = ImageBase64Util.fileToBase64(drawImagePath);

        resultDisposable = AiRequestRepository.getInstance()
                .analyzeFace(codeImage)
                .compose(RxSchedulers.ioToMain())
                .subscribe(this::onAnalysisResponse, this::onAnalysisError);
    }

    /**
     * Handle server face analysis response
     */
    private void onAnalysisResponse(BaseResponse baseResponse) throws Exception {
        // A null response, missing data and an unsuccessful flag all lead to the same no-face
        // error.
        if (null == baseResponse || null == baseResponse.getData() || !baseResponse.isSuccess()) {
            showNoFaceError();
        } else {
            FaceAnalysisResponse faceAnalysisResponse = (FaceAnalysisResponse) baseResponse.getData();
            // Bounds come from the width and height in the response rather than from the local
            // bitmap.
            onFaceListReady(faceAnalysisResponse.getFace_list(),
                    faceAnalysisResponse.getWidth(),
                    faceAnalysisResponse.getHeight());
        }
    }

    /**
     * Handle server face analysis error
     */
    private void onAnalysisError(Throwable e) throws Exception {
        showNoFaceError();
    }

    /**
     * Display no-face error state
     */
    private void showNoFaceError() {
        // Same cleanup as the local no-face path, without the failure report.
        showErrorTip(R.string.face_oops_tip_no_face);
        disposeProgressTimer();
        resetProgress();
    }

    /**
     * Process face list from server response, select largest face
     */
    private void onFaceListReady(List<FaceBean> faces, int realWidth, int realHeight) {
        // Same effect as stopDetectionAnimations.
        binding.lottieContainer.setVisibility(View.INVISIBLE);
        stopAnimations();

        if (null == faces || faces.isEmpty()) {
            showErrorTip(R.string.face_oops_tip_no_face);
            disposeProgressTimer();
            resetProgress();
        } else {
            ArrayList<FaceBean> a = new ArrayList<>();
            for (FaceBean rect : faces) {
                Rect faceRect = rect.getFaceRect();
                // Same fully-inside rule as the local path, checked against the server-reported
                // size.
                if (faceRect.left >= 0 && faceRect.right <= realWidth &&
                        faceRect.top >= 0 && faceRect.bottom <= realHeight) {
                    a.add(rect);
                }
            }
            if (a.isEmpty()) {
                showErrorTip(R.string.face_oops_tip_exceeded_face);
                disposeProgressTimer();
                resetProgress();
            } else {
                detectedFaces = new ArrayList<>(a);
                // compareByFaceAreaDesc uses the same area rule as compareFaceAreaDescending, so
                // both paths pick the largest face.
                detectedFaces.sort(AnalysisFaceActivity::compareByFaceAreaDesc);
                selectedFace = detectedFaces.get(0);
                binding.ivFace.focusOnFace(new RectF(selectedFace.getFaceRect()));
            }
        }
    }

    /**
     * Show error tip dialog with close action
     */
    private void showErrorTip(int errorTips) {
        // runOnUiThread runs at once when already on the main thread and posts otherwise.
        runOnUiThread(this::hideDetectingTip);

        // Confirming the dialog closes the screen. Error states offer no retry.
        CommonDialogFragment.showErrorDialog(
                getSupportFragmentManager(),
                errorTips,
                new CommonDialogFragment.CommonDialogCallback() {

                    @Override
                    public void onConfirm() {
                        closeActivity();
                    }
                });
    }

    /**
     * Show retry dialog when upload fails
     */
    private void showRetryDialog(String drawImagePath, boolean avatar) {
        // Retry repeats uploadForAnalysis with the same cropped path and avatar flag. Cancel only
        // hides the loading layer and leaves the screen open.
        CommonDialogFragment.showCustomDialog(
                getSupportFragmentManager(),
                R.string.please_retry,
                R.string.image_generate_retry_dialog,
                R.string.retry,
                new CommonDialogFragment.CommonDialogCallback() {
                    @Override
                    public void onCancel() {
                        if (null != binding) {
                            binding.lyLoading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onConfirm() {
                        uploadForAnalysis(drawImagePath, avatar);
                    }
                });
    }

    /**
     * Run local ML Kit face detection on a bitmap
     */
    private void detectFaces(Bitmap bitmap, @FaceDetectorOptions.ContourMode int mode,
                             OnSuccessListener<List<Face>> successListener,
                             OnFailureListener failureListener) {
        // Rotation 0, so the bitmap is treated as upright.
        InputImage inputImage = InputImage.fromBitmap(bitmap, 0);
        FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                .setContourMode(mode)
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                .build();
        // A new detector client is built on every call. Play Services tasks deliver these
        // listeners on the main thread when no executor is given.
        FaceDetection.getClient(options).process(inputImage)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener)
                .addOnCompleteListener(AnalysisFaceActivity::ignoreTask);
    }

    /**
     * No-op completion listener. Success and failure are handled by the other two listeners.
     */
    private static void ignoreTask(Task<List<Face>> task) {

    }


    /**
     * Upload the cropped image for face attribute detection
     */
    private void uploadForAnalysis(String drawImagePath, boolean avatar) {
        disposeUploadRequest();
        // Start time for the duration reported in onUploadResponse.
        long goalStartTime = System.currentTimeMillis();
        // Encoded synchronously before the request is built.
        String codeImage = ImageBase64Util.fileToBase64(drawImagePath);
        uploadDisposable = AiRequestRepository.getInstance()
                .uploadImageFaceDetect(codeImage, true)
                .compose(RxSchedulers.ioToMain())
                .subscribe(
                        imageId -> onUploadResponse(goalStartTime, drawImagePath, avatar, imageId),
                        throwable -> onUploadError(drawImagePath, avatar, throwable)
                );
    }

    private void onUploadResponse(long goalStartTime, String drawImagePath, boolean avatar, BaseResponse baseResponse) throws Exception {
        // Success requires a non-null response, non-null data and the success flag.
        boolean success = null != baseResponse && null != baseResponse.getData() && baseResponse.isSuccess();
        String detectResultType = success ?
                StringFogHelper.decode("", "") : StringFogHelper.decode("", "");
        // Whole seconds, rounded: 2600 ms becomes 2.6 and rounds to 3, then the decoded suffix is
        // appended.
        String duration = Math.round((System.currentTimeMillis() - goalStartTime) / 1000f)
                + StringFogHelper.decode("", "");
        AnalyticsHelper.logFirebaseEventWithPairs(
                StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), detectResultType),
                new Pair<>(StringFogHelper.decode("", ""), duration)
        );
        LogUtils.logVerboseWithTag(TAG, StringFogHelper.decode("", "") + detectResultType
                + StringFogHelper.decode("", "") + duration);
        if (success) {
            // Builds the feature from the cropped path, the detected gender and skin tone, the
            // avatar flag and the returned image id.
            UploadImageResponse uploadImageData = (UploadImageResponse) baseResponse.getData();
            FacialFeature facialFeature = new FacialFeature(drawImagePath,
                    uploadImageData.getGender(),
                    uploadImageData.getSkin_tone(),
                    avatar,
                    uploadImageData.getImage_id());
            confirmFacialFeature(facialFeature);
        } else {
            // A failed response and a request error (onUploadError) both open the retry dialog.
            showRetryDialog(drawImagePath, avatar);
        }
    }

    private void onUploadError(String drawImagePath, boolean avatar, Throwable e) throws Exception {
        showRetryDialog(drawImagePath, avatar);
    }

    /**
     * Confirm facial feature — ask user if not auto-detected, then save/navigate
     */
    private void confirmFacialFeature(FacialFeature facialFeature) {
        if (null != binding) {
            binding.lyLoading.setVisibility(View.GONE);
        }
        // If either attribute is empty, the dialog opens pre-filled with the values received. Its
        // callback writes both values before saving.
        if (TextUtils.isEmpty(facialFeature.getGender()) || TextUtils.isEmpty(facialFeature.getSkinTone())) {
            CheckFacialFeatureDialog.show(
                    getSupportFragmentManager(),
                    facialFeature.getGender(),
                    facialFeature.getSkinTone(),
                    (gender, ethnicity) -> {
                        applyFacialFeature(facialFeature, gender, ethnicity);
                    }
            );
        } else {
            saveFacialFeature(facialFeature);
        }
    }

    /**
     * Apply user-confirmed gender and skin tone to facial feature, then save
     */
    private void applyFacialFeature(FacialFeature facialFeature, String gender, String skinTone) {
        facialFeature.setGender(gender);
        facialFeature.setSkinTone(skinTone);
        saveFacialFeature(facialFeature);
    }

    /**
     * Save facial feature according to the navigation type, then navigate
     */
    private void saveFacialFeature(FacialFeature facialFeature) {
        // Types 1202, 1203 and 1301 add the feature through addFacialFeature, and 1301 also logs
        // the gender and skin tone. Every other type only caches it.
        if (navigationType != 1202
                && navigationType != 1203
                && navigationType != 1301) {
            SettingsManager.getInstance().cacheFeature(facialFeature);
        } else {
            SettingsManager.getInstance().addFacialFeature(this, facialFeature);
            if (navigationType == 1301) {
                AnalyticsHelper.logFirebaseEventWithPairs(
                        StringFogHelper.decode("", ""),
                        new Pair<>(StringFogHelper.decode("", ""), facialFeature.getGender()),
                        new Pair<>(StringFogHelper.decode("", ""), facialFeature.getSkinTone())
                );
            }
        }

        // The feature's photo path is the cropped image path passed into uploadForAnalysis.
        navigateToNextPage(facialFeature.getPhotoPath());
    }

    /**
     * Navigate to the appropriate next page based on navigationType
     */
    private void navigateToNextPage(String drawImagePath) {
        // Types 101 and 102 open the editor with the original imagePath. Most other cases pass the
        // cropped path, while 1202, 1203 and 1301 pass only the navigation type.
        switch (navigationType) {
            case 101:
            case 102:
                PhotoResultEditorActivity.startEditor(this, imagePath, businessType);
                break;
            case 201:
                FacemeUploadActivity.start(this, drawImagePath, navigationType);
                break;
            case 202:
                AiAvatarUploadActivity.start(this, drawImagePath);
                break;
            case 211:
                FacemeUploadActivity.start(this, drawImagePath, navigationType);
                break;
            case 301:
                PhotoStyleParamsOrigin styleParamsOrigin = new PhotoStyleParamsOrigin(photoStyle, drawImagePath);
                PhotoStyleGenerateActivity.start(this, styleParamsOrigin);
                break;
            case 401:
                SwapFaceUploadActivity.startWithImagePath(this, drawImagePath, navigationType);
                break;
            case 501:
                MultiFaceUploadActivity.startWithImage(this, drawImagePath, navigationType);
                break;
            case 601:
                SingleVideoUploadActivity.startWithImage(this, drawImagePath, navigationType);
                break;
            case 701:
                MultiVideoUploadActivity.startWithImage(this, drawImagePath, navigationType);
                break;
            case 801:
            case 802:
            case 803:
            case 804:
                PhotoStyleGenerateActivity.startWithImage(this, drawImagePath, navigationType);
                break;
            case 901:
            case 902:
                CustomSwapUploadActivity.startWithImage(this, drawImagePath, navigationType);
                break;
            case 1101:
                AiPortraitUploadActivity.startWithImage(this, drawImagePath, navigationType);
                break;
            case 1202:
                MainActivity.startWithNavigation(this, navigationType);
                break;
            case 1203:
                PhotoStyleListActivity.startWithNavigation(this, navigationType);
                break;
            case 1301:
                GuideListStudioActivity.startWithNavigationType(this, navigationType);
                break;
            default:
                break;
        }
        // Finishes in every case, including unmatched types.
        finish();
    }

    /**
     * Continue flow with cropped image — custom swap navigates immediately, others upload for analysis
     */
    private void continueWithCroppedImage(String cropImagePath) {
        // Type 902 skips the attribute upload and feature storage and opens its next screen with
        // the cropped file directly.
        if (navigationType == 902) {
            CustomSwapUploadActivity.startWithImage(this, cropImagePath, navigationType);
            finish();
        } else {
            uploadForAnalysis(cropImagePath, isAvatar);
        }
    }

    /**
     * Image could not be loaded — finish and show toast
     */
    @Override
    public void onLoadFailed() {
        // Finishes first and shows the toast with the activity context.
        finish();
        Toast.makeText(this, R.string.image_not_found, Toast.LENGTH_LONG).show();
    }

    /**
     * Sort faces by area, descending (larger faces first)
     */
    private static int compareByFaceAreaDesc(FaceBean r1, FaceBean r2) {
        Rect rect1 = r1.getFaceRect();
        Rect rect2 = r2.getFaceRect();
        return (rect2.width() * rect2.height()) - (rect1.width() * rect1.height());
    }

    /**
     * Packs the image path, business type, Parcelable style and navigation type under the keys
     * readIntentExtras reads.
     */
    public static void start2(Context context, String imagePath, String businessType,
                              PhotoStyle photoStyle, @NavigationType int navigationType) {
        Intent intent = new Intent(context, AnalysisFaceActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_BUSINESS_TYPE, businessType);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned inside the setContentView call, so it is set before
        // readIntentExtras touches any view.
        setContentView((binding = ActivityFaceAnalysisBinding.inflate(getLayoutInflater())).getRoot());
        // Reading the extras also decodes the image and schedules detection, before initViews
        // wires the buttons.
        readIntentExtras();
        initViews();
    }

    @Override
    public void onBackPressed() {
        // Back follows the same close path as the back button.
        closeActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer and both requests, pauses the animations and cancels any fade still
        // running on the face box.
        disposeProgressTimer();
        disposeUploadRequest();
        disposeResultRequest();
        stopAnimations();
        if (null != scanAnimator) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
        ViewCompat.animate(binding.ivFaceBox).cancel();
    }


    // ── View Events ──

    private void onBackClick(View view) {
        closeActivity();
    }

    private void onConfirmClick(View view) {
        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
        cropAndSaveImage();
    }

    private void cropAndSaveImage() {
        // Repeated submit taps are ignored while a crop is in progress.
        if (isCropping) {
            return;
        }
        isCropping = true;
        // The loading layer covers the screen until the upload finishes, the retry dialog is
        // cancelled or the crop fails.
        binding.lyLoading.setVisibility(View.VISIBLE);

        binding.ivFace.getCropImageView().cropAndSaveImage(compressFormat, compressQuality, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                // The flag clears before continuing, so a later retry or new submit can crop
                // again.
                isCropping = false;
                // The result URI's path is used as a plain file path by the Base64 reader and by
                // the next screens.
                continueWithCroppedImage(resultUri.getPath());
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                // Crop failure hides loading, closes the screen and shows an image-not-found
                // toast.
                isCropping = false;
                binding.lyLoading.setVisibility(View.GONE);
                finish();
                Toast.makeText(AnalysisFaceActivity.this, R.string.image_not_found, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onCropStarted() {
        // A crop start finishes the progress bar quickly and re-checks which face the frame holds.
        startProgressAnimation();
        updateFaceSelection();
    }

    @Override
    public void onCropEnded() {
        // Hides the face box and error tips once the crop ends. The submit enabled state set
        // during selection is left unchanged.
        if (null == binding || null == detectedFaces || isDestroyed() || isFinishing()) {
            return;
        }
        ViewCompat.animate(binding.ivFaceBox).cancel();
        binding.ivFaceBox.setAlpha(1);
        binding.ivFaceBox.setVisibility(View.GONE);
        binding.lyErrorTips.setVisibility(View.GONE);
    }

    @Override
    public void updateFaceSelection() {
        if (null == binding || null == detectedFaces || isDestroyed() || isFinishing()) {
            return;
        }
        // Pending image animations are cancelled and wrapping to the crop bounds is turned off
        // before the image matrix is read.
        binding.ivFace.getCropImageView().cancelAllAnimations();
        binding.ivFace.getCropImageView().setImageToWrapCropBounds(false);

        // Inverting the image matrix maps the frame from view coordinates into bitmap pixels, the
        // space the face boxes use. With scale 0.5 and translation 100, a frame edge at view x =
        // 300 maps to (300 − 100) / 0.5 = 400.
        RectF viewCropRect = binding.ivFace.getOverlayView().getCropViewRect();
        Matrix matrix = binding.ivFace.getCropImageView().getImageMatrix();

        RectF matrixCropRect = new RectF();
        Matrix invertMatrix = new Matrix();
        matrix.invert(invertMatrix);
        invertMatrix.mapRect(matrixCropRect, viewCropRect);

        FaceBean innerTmp = null;
        FaceBean interTmp = null;
        // Faces are visited largest first. Each overlapping face gets the share of its own area
        // inside the frame. The first face with more than a third inside wins and ends the loop;
        // otherwise the first overlapping face is the fallback.
        for (FaceBean faceBean : detectedFaces) {
            Rect faceRect = faceBean.getFaceRect();
            if (faceRect.left > matrixCropRect.right || faceRect.right < matrixCropRect.left ||
                    faceRect.top > matrixCropRect.bottom || faceRect.bottom < matrixCropRect.top) {
                continue;
            }
            RectF interRect = new RectF();
            interRect.left = Math.max(faceRect.left, matrixCropRect.left);
            interRect.top = Math.max(faceRect.top, matrixCropRect.top);
            interRect.right = Math.min(faceRect.right, matrixCropRect.right);
            interRect.bottom = Math.min(faceRect.bottom, matrixCropRect.bottom);
            // Example: a 200×200 face with 120×200 inside the frame gives 24000 / 40000 = 0.6,
            // which is over a third, so it is chosen.
            float iou = interRect.width() * interRect.height() / faceRect.width() / faceRect.height();
            if (iou > .33333334f) {
                interTmp = faceBean;
                break;
            }
            if (null == innerTmp) {
                innerTmp = faceBean;
            }
        }
        if (null != interTmp) {
            innerTmp = interTmp;
        }
        // No face overlaps the frame: the no-face tip shows and submit is disabled.
        if (null == innerTmp) {
            binding.tvErrorTips.setText(R.string.face_error_tip_no_face);
            binding.lyErrorTips.setVisibility(View.VISIBLE);
            binding.btnSubmit.setEnabled(false);
            return;
        }
        Rect faceRect = innerTmp.getFaceRect();
        // The chosen face must be fully inside the frame with 1 px of slack on each side. A face
        // left edge of 98 against a frame left of 100 fails, because 98 < 99.
        boolean outBounds = faceRect.left < (matrixCropRect.left - 1) || faceRect.right > (matrixCropRect.right + 1)
                || faceRect.top < (matrixCropRect.top - 1) || faceRect.bottom > (matrixCropRect.bottom + 1);
        if (outBounds) {
            // Recorded as selected so the red box stays consistent with later comparisons.
            selectedFace = innerTmp;
            drawFaceOverlay(faceRect, matrix, R.color.color_red);
            binding.tvErrorTips.setText(R.string.face_error_tip_exceeded_face);
            ViewCompat.animate(binding.ivFaceBox).cancel();
            binding.ivFaceBox.setAlpha(1);
            binding.ivFaceBox.setVisibility(View.VISIBLE);
            binding.lyErrorTips.setVisibility(View.VISIBLE);
            binding.btnSubmit.setEnabled(false);
            return;
        }

        // Type 902 skips the size checks. For the others, the face area divided by the frame area
        // is compared with two remote-config thresholds. A 300×300 face in a 1000×1000 frame gives
        // 0.09.
        if (navigationType != 902) {
            float ratio = faceRect.width() * faceRect.height() / matrixCropRect.width() / matrixCropRect.height();
            if (ratio < RemoteConfigRepository.getInstance().getLowThreshold()) {
                selectedFace = innerTmp;
                drawFaceOverlay(faceRect, matrix, R.color.color_red);
                binding.tvErrorTips.setText(R.string.face_error_tip_small_face);
                ViewCompat.animate(binding.ivFaceBox).cancel();
                binding.ivFaceBox.setAlpha(1);
                binding.ivFaceBox.setVisibility(View.VISIBLE);
                binding.lyErrorTips.setVisibility(View.VISIBLE);
                binding.btnSubmit.setEnabled(false);
                return;
            }
            // A ratio at or above the face threshold marks the crop as an avatar for the upload.
            isAvatar = ratio >= RemoteConfigRepository.getInstance().getFaceThreshold();
        }


        // All checks passed, so submit becomes available.
        binding.btnSubmit.setEnabled(true);

        ViewCompat.animate(binding.ivFaceBox).cancel();
        binding.ivFaceBox.setAlpha(1);
        // A newly selected face flashes a yellow box that fades to transparent over 1000 ms. An
        // unchanged face hides the box and tips.
        if (selectedFace != innerTmp) {
            selectedFace = innerTmp;
            drawFaceOverlay(faceRect, matrix, R.color.color_yellow);
            binding.ivFaceBox.setVisibility(View.VISIBLE);
            ViewCompat.animate(binding.ivFaceBox).alpha(0f).setDuration(1000).start();
        } else {
            binding.ivFaceBox.setVisibility(View.GONE);
            binding.lyErrorTips.setVisibility(View.GONE);
        }
    }

    private void drawFaceOverlay(Rect rect, Matrix matrix, @ColorRes int color) {
        try {
            // The overlay bitmap matches the crop view's size. The image matrix on the canvas lets
            // the bitmap-space face box be drawn in view space.
            Bitmap bitmap = Bitmap.createBitmap(
                    binding.ivFace.getWidth(), binding.ivFace.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setColor(getColor(color));
            Canvas faceBoxCanvas = new Canvas(bitmap);
            faceBoxCanvas.setMatrix(matrix);
            paint.setStyle(Paint.Style.FILL);
            // Fill at alpha 25 of 255 gives a faint tint, then the outline is drawn fully opaque.
            paint.setAlpha(25);
            faceBoxCanvas.drawRect(rect, paint);
            paint.setStyle(Paint.Style.STROKE);
            // The stroke width is divided by the current image scale so the outline comes out near
            // 2 dp once the matrix scales it.
            paint.setStrokeWidth(DeviceUtils.dpToPx(this, 2f) / binding.ivFace.getCropImageView().getCurrentScale());
            paint.setAlpha(255);
            faceBoxCanvas.drawRect(rect, paint);

            binding.ivFaceBox.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startProgressAnimation() {
        try {
            // Stops the slow timer so the two runs never update the bar together.
            disposeProgressTimer();
            int curProgress = binding.progressBar.getProgress();
            // Continues from the current value up to 199. From 90, that is 110 ticks 2 ms apart,
            // about 220 ms, followed by showScanComplete.
            int progressCount = 200 - curProgress;
            progressDisposable = io.reactivex.Observable.intervalRange(curProgress, progressCount, 0, 2, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.ioToMain())
                    .doOnComplete(this::showScanComplete)
                    .subscribe(this::updateProgress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateProgress(Long aLong) throws Exception {
        try {
            if (null != binding) {
                // Same guarded update as onProgressTick, for the fast run.
                binding.progressBar.setProgress(Math.toIntExact(aLong));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
