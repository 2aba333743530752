/*
 * Lets the user crop a local image to one of five fixed aspect ratios, then either hands the
 * cropped file back to the caller or passes it on to AnalysisFaceActivity. onCreate reads the
 * extras, wires the buttons and the load listener, and then sets up the crop view with gestures
 * off and the overlay hidden. onLoadComplete turns both back on, so nothing can be dragged before
 * the bitmap exists. The aspectRatio field is shared by the delayed first apply and the five ratio
 * handlers, which keep one ratio button selected at a time. Saving runs the image view's crop, and
 * its callback picks the destination by whether getCallingActivity() is set.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.databinding.ActivityPhotoCropBinding;
import com.ai.photoart.fx.ui.camera.AnalysisFaceActivity;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;

import java.io.File;

public class PhotoCropActivity extends BaseActivity {
    private static final String LOG_PREFIX = StringFogHelper.decode("", "");
    public static final String EXTRA_IMAGE_PATH = StringFogHelper.decode("", "");
    /**
     * Each key appends a different digit to a decoded string, so the three keys stay distinct even
     * when the decoded parts are equal.
     */
    public static final String EXTRA_BUSINESS_TYPE = StringFogHelper.decode("", "") + 1;
    public static final String EXTRA_PHOTO_STYLE = StringFogHelper.decode("", "") + 2;
    public static final String EXTRA_NAVIGATION_TYPE = StringFogHelper.decode("", "") + 3;

    private ActivityPhotoCropBinding binding;

    private String imagePath;
    private String businessType;
    private PhotoStyle photoStyle;
    /**
     * Format and quality passed to cropAndSaveImage; 100 is the top of the JPEG quality range, so
     * the saved crop is compressed as little as JPEG allows.
     */
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int compressQuality = 100;

    @NavigationType
    private int navigationType = 0;

    /**
     * Width divided by height of the crop frame; it starts at 4:5 (0.8) to agree with the ratio
     * button that bindRatioOptions selects by default.
     */
    private float aspectRatio = 4 / 5.0f;

    /**
     * The three size helpers feed the overlay: dpToPx of 16, 30 and 2 becomes the horizontal
     * padding, the vertical padding and the frame stroke width.
     */
    public int getHorizontalPadding() {
        return DeviceUtils.dpToPx(this, 16.0F);
    }

    public int getVerticalPadding() {
        return DeviceUtils.dpToPx(this, 30.0F);
    }

    public int getStrokeWidth() {
        return DeviceUtils.dpToPx(this, 2.0F);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Listeners are installed before the empty-path check and before setupCropView, so the
        // transform listener is already attached when setImageUri starts the load.
        readIntentExtras();
        bindClickListeners();
        bindRatioOptions();
        initiateRootViews();

        // With no path there is nothing to crop, so the screen closes at once; both starters put
        // the path, but a null argument ends up here.
        if (TextUtils.isEmpty(imagePath)) {
            finish();
            return;
        }

        setupCropView(imagePath);

        // Apply aspect ratio after view is ready
        new Handler().postDelayed(this::applyAspectRatio, 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one, so the helper is called again each time
        // the user comes back to this screen.
        AdShowHelper.showAdIfLoaded(this,
                StringFogHelper.decode("", ""));
    }

    /**
     * Pushes the current aspectRatio into the crop image view; onCreate posts it with a 200 ms
     * delay, while the ratio buttons set the ratio directly.
     */
    private void applyAspectRatio() {
        binding.ucropView.getCropImageView().setTargetAspectRatio(aspectRatio);
    }

    /**
     * Any missing extra keeps its default: null strings and style, and navigation type 0.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            businessType = intent.getStringExtra(EXTRA_BUSINESS_TYPE);
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            navigationType = intent.getIntExtra(EXTRA_NAVIGATION_TYPE,
                    0);
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        }
        String p = StringFogHelper.decode("", "");
        p += imagePath;

    }

    /**
     * Deselects all five ratio items so that the caller can then select exactly one.
     */
    private void clearRatioSelection() {
        binding.btnRatio11.itemLayout.setSelected(false);
        binding.btnRatio34.itemLayout.setSelected(false);
        binding.btnRatio43.itemLayout.setSelected(false);
        binding.btnRatio45.itemLayout.setSelected(false);
        binding.btnRatio54.itemLayout.setSelected(false);
    }

    private void setupCropView(String imageLocalPath) {
        // Pinch zoom is allowed up to a multiplier of 10 and rotation is off; the 100 ms animation
        // pulls the image back whenever it stops covering the crop bounds.
        binding.ucropView.getCropImageView().setMaxBitmapSize(0);
        binding.ucropView.getCropImageView().setMaxScaleMultiplier(10.f);
        binding.ucropView.getCropImageView().setImageToWrapCropBoundsAnimDuration(100);
        binding.ucropView.getCropImageView().setRotateEnabled(false);
        binding.ucropView.getCropImageView().setScaleEnabled(true);

        // With freestyle mode disabled the frame keeps the target aspect ratio instead of letting
        // the user drag its corners.
        binding.ucropView.getOverlayView().setFreestyleCropMode(OverlayView.FREESTYLE_CROP_MODE_DISABLE);
        binding.ucropView.getOverlayView().setDimmedColor(getResources().getColor(R.color.color_black));
        binding.ucropView.getOverlayView().setCircleDimmedLayer(false);
        binding.ucropView.getOverlayView().setShowCropFrame(true);
        int hpPadding = getHorizontalPadding();
        int vPadding = getVerticalPadding();
        // Insets the crop frame from the overlay edges by 16 dp on the left and right and 30 dp on
        // the top and bottom.
        binding.ucropView.getOverlayView().setPadding(hpPadding, vPadding, hpPadding,
                vPadding);
        binding.ucropView.getOverlayView().setCropFrameColor(getResources().getColor(R.color.white));
        binding.ucropView.getOverlayView().setCropFrameStrokeWidth(getStrokeWidth());
        binding.ucropView.getOverlayView().setShowCropGrid(true);
        binding.ucropView.getOverlayView().setCropGridRowCount(2);
        binding.ucropView.getOverlayView().setCropGridColumnCount(2);
        binding.ucropView.getOverlayView().setCropFrameColor(getResources().getColor(R.color.white));
        // Grid lines use half the frame stroke; integer division rounds down, so a 5 px frame
        // gives 2 px grid lines.
        binding.ucropView.getOverlayView().setCropGridStrokeWidth(getStrokeWidth() / 2);
        binding.ucropView.getOverlayView().setAlpha(0.5f);
        // The overlay stays hidden, and gestures stay off, until onLoadComplete, so the user
        // cannot move an image that has not loaded.
        binding.ucropView.getOverlayView().setVisibility(View.INVISIBLE);

        binding.ucropView.getCropImageView().setGestureEnabled(false);

        Uri inputUri = Uri.fromFile(new File(imageLocalPath));
        // The output file goes in the album directory, named by the current time in milliseconds
        // plus a decoded suffix, so successive crops get different names unless two start in the
        // same millisecond.
        Uri outputUri = Uri.fromFile(new File(MediaStorage.getAlbumDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + StringFogHelper.decode("", "")));
        if (inputUri == null || outputUri == null) {
            finish();
            Toast.makeText(this, R.string.image_not_found, Toast.LENGTH_LONG).show();
            return;
        }
        // Exceptions thrown by this call close the screen with the same toast that load and crop
        // failures show.
        try {
            binding.ucropView.getCropImageView().setImageUri(inputUri, outputUri);
        } catch (Exception e) {
            finish();
            Toast.makeText(this, R.string.image_not_found, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * For callers that want the crop back: only the path extra is set, so business type, style and
     * navigation keep their defaults. The result comes back to the caller's onActivityResult under
     * EXTRA_IMAGE_PATH.
     */
    public static void startForResult(Activity activity, String imagePath, int requestCode) {
        Intent intent = new Intent(activity, PhotoCropActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Started without a result request, so getCallingActivity() is null and a successful crop
     * continues to AnalysisFaceActivity with these values.
     */
    public static void start(Context context, String imagePath, String businessType, PhotoStyle photoStyle, @NavigationType int navigationType) {
        Intent intent = new Intent(context, PhotoCropActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_BUSINESS_TYPE, businessType);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        context.startActivity(intent);
    }

    private void cropAndSaveImage() {
        // Crops the framed region and writes it to the output Uri chosen in setupCropView, using
        // compressFormat and compressQuality.
        binding.ucropView.getCropImageView().cropAndSaveImage(compressFormat, compressQuality, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                // getCallingActivity() is non-null only when the screen was started with
                // startActivityForResult, which decides between returning the path and forwarding
                // it.
                if (getCallingActivity() != null) {
                    // started for a result: hand the cropped picture back
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_PATH, resultUri.getPath()));
                } else {
                    AnalysisFaceActivity.start2(PhotoCropActivity.this, resultUri.getPath(), businessType, photoStyle, navigationType);
                }
                // Both branches close the crop screen, so pressing back from the analysis screen
                // does not return here.
                finish();
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                finish();
                Toast.makeText(PhotoCropActivity.this, R.string.image_not_found, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initiateRootViews() {
        // Only the load outcome matters here; rotate and scale events are ignored.
        binding.ucropView.getCropImageView().setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override
            public void onRotate(float currentAngle) {
            }

            @Override
            public void onScale(float currentScale) {
            }

            @Override
            public void onLoadComplete() {
                // Turns back on the overlay and the gestures that setupCropView switched off
                // before loading.
                binding.ucropView.getOverlayView().setVisibility(View.VISIBLE);
                binding.ucropView.getCropImageView().setGestureEnabled(true);
            }

            @Override
            public void onLoadFailure(@NonNull Exception e) {
                e.printStackTrace();
                finish();
                Toast.makeText(PhotoCropActivity.this, R.string.image_not_found, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sets an icon and a label on each of the five ratio items, marks 4:5 as selected to agree
     * with the initial aspectRatio, and binds each item's root view to its handler.
     */
    private void bindRatioOptions() {
        binding.btnRatio11.itemIcon.setImageResource(R.drawable.ic_crop_ratio_1_1);
        binding.btnRatio34.itemIcon.setImageResource(R.drawable.ic_crop_ratio_3_4);
        binding.btnRatio43.itemIcon.setImageResource(R.drawable.ic_crop_ratio_4_3);
        binding.btnRatio45.itemIcon.setImageResource(R.drawable.ic_crop_ratio_4_5);
        binding.btnRatio54.itemIcon.setImageResource(R.drawable.ic_crop_ratio_5_4);

        binding.btnRatio11.itemText.setText(StringFogHelper.decode("", ""));
        binding.btnRatio34.itemText.setText(StringFogHelper.decode("", ""));
        binding.btnRatio43.itemText.setText(StringFogHelper.decode("", ""));
        binding.btnRatio45.itemText.setText(StringFogHelper.decode("", ""));
        binding.btnRatio54.itemText.setText(StringFogHelper.decode("", ""));

        // Set default selection
        binding.btnRatio45.itemLayout.setSelected(true);

        binding.btnRatio11.getRoot().setOnClickListener(this::onSquareRatioClick);
        binding.btnRatio34.getRoot().setOnClickListener(this::onRatio3to4Click);
        binding.btnRatio43.getRoot().setOnClickListener(this::onRatio4to3Click);
        binding.btnRatio45.getRoot().setOnClickListener(this::onRatio4to5Click);
        binding.btnRatio54.getRoot().setOnClickListener(this::onRatio5to4Click);
    }

    private void bindClickListeners() {
        binding.btnBack.setOnClickListener(this::onCloseClick);
        binding.btnOk.setOnClickListener(this::onSaveClick);
    }

    /**
     * Each ratio handler stores width over height, moves the selection highlight and applies the
     * ratio at once: 1:1 gives 1.0, 3:4 gives 0.75, 4:3 about 1.333, 4:5 gives 0.8 and 5:4 gives
     * 1.25.
     */
    private void onSquareRatioClick(View view) {
        aspectRatio = 1.0f;
        clearRatioSelection();
        binding.btnRatio11.itemLayout.setSelected(true);
        binding.ucropView.getCropImageView().setTargetAspectRatio(aspectRatio);
    }

    private void onRatio3to4Click(View view) {
        // The 4.0f forces float division; 3/4 alone would be the integer 0.
        aspectRatio = 3/4.0f;
        clearRatioSelection();
        binding.btnRatio34.itemLayout.setSelected(true);
        binding.ucropView.getCropImageView().setTargetAspectRatio(aspectRatio);
    }

    private void onRatio4to3Click(View view) {
        aspectRatio = 4/3.0f;
        clearRatioSelection();
        binding.btnRatio43.itemLayout.setSelected(true);
        binding.ucropView.getCropImageView().setTargetAspectRatio(aspectRatio);
    }

    private void onRatio4to5Click(View view) {
        aspectRatio = 4/5.0f;
        clearRatioSelection();
        binding.btnRatio45.itemLayout.setSelected(true);
        binding.ucropView.getCropImageView().setTargetAspectRatio(aspectRatio);
    }

    private void onRatio5to4Click(View view) {
        aspectRatio = 5/4.0f;
        clearRatioSelection();
        binding.btnRatio54.itemLayout.setSelected(true);
        binding.ucropView.getCropImageView().setTargetAspectRatio(aspectRatio);
    }

    /**
     * Closing without saving sets no result, so a caller waiting for a result gets
     * RESULT_CANCELED.
     */
    private void onCloseClick(View view) {
        finish();
    }

    /**
     * The screen stays open until the crop callback finishes it.
     */
    private void onSaveClick(View view) {
        cropAndSaveImage();
    }
}
