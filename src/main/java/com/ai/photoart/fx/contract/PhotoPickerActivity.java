/*
 * Entry point for picking or shooting a photo, which then routes the photo to the next feature
 * according to a navigation type passed in the Intent. startWithStyle opens the album or camera
 * screen and passes it the business type, an optional style and the navigation type. Once an image
 * path arrives, handleImage first lets any pending action chain consume it, then sends it to
 * generation, face swap, the editor or a tool screen. Style and navigation type are saved across
 * recreation, alongside the state the parent class keeps.
 */
package com.ai.photoart.fx.contract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.custom.CustomSwapUploadActivity;
import com.ai.photoart.fx.ui.photo.PhotoGenerateListActivity;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.tools.ConfigConvertCompressActivity;
import com.ai.photoart.fx.ui.tools.ConfigHdUpscaleActivity;
import com.ai.photoart.fx.StringFogHelper;

import java.io.File;

public abstract class PhotoPickerActivity extends PhotoActionActivity {

    public static final String EXTRA_PHOTO_STYLE = StringFogHelper.decode("", "");

    public static final String EXTRA_NAVIGATION_TYPE = StringFogHelper.decode("", "");

    private @Nullable PhotoStyle photoStyle;

    private @NavigationType int navigationType;

    /**
     * this::finishWithResult binds to this class's method, because the parent's method of the same
     * name is private and cannot be overridden. The result opens the generate list only when
     * navigationType is 1.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> generateLauncher =
            registerContractLauncher(PhotoActionContract.createForAction(StringFogHelper.decode("", "")), this::finishWithResult);

    /**
     * The contract starts with one action and carries a second type as its pending action;
     * onSwapResult acts only when navigationType is 2.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> swapLauncher =
            registerContractLauncher(PhotoActionContract.createForAction(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")), this::onSwapResult);

    /**
     * Entry 0 gives an album-pick action; startEntry replaces the action and the pending list
     * before each launch.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> cameraLauncher =
            registerContractLauncher(PhotoActionContract.createForEntry(0), this::onCameraResult);

    private void finishWithResult(String uri) {
        if (navigationType == 1) {
            PhotoGenerateListActivity.launch(this, new PhotoStyleParamsOrigin(photoStyle, uri));
        }
    }

    private void onSwapResult(String uri) {
        if (navigationType == 2) {
            CustomSwapUploadActivity.startWithImage(this, uri);
        }
    }

    private void onCameraResult(String uri) {
        // The returned string is treated as a file path and also wrapped as a file Uri, which
        // handleImage receives as uriOrigin.
        handleImage(uri, Uri.fromFile(new File(uri)));
    }

    public static void start(Context context, @BusinessTypeHelper.EntryType int entryType, String businessType, @NavigationType int navigationType) {
        startWithStyle(context, entryType, businessType, null, navigationType);
    }

    public static void startWithStyle(Context context, @BusinessTypeHelper.EntryType int entryType, String businessType, PhotoStyle photoStyle, @NavigationType int navigationType) {
        Intent intent = new Intent();
        switch (entryType) {
            case 1:
                intent.setClass(context, SimpleCameraActivity.class);
                break;
            case 0:
                intent.setClass(context, PhotoSelectActivity.class);
                break;
            default:
                StringFogHelper.decode("", "");
                StringFogHelper.decode("", "");
        }
        intent.putExtra(StringFogHelper.decode("", ""), businessType);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        context.startActivity(intent);
    }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        super.restoreState(savedInstanceState, intent);
        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
            // A missing value falls back to navigation type 0, which matches no case in
            // handleImage.
            navigationType = savedInstanceState.getInt(EXTRA_NAVIGATION_TYPE, 0);
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            navigationType = intent.getIntExtra(EXTRA_NAVIGATION_TYPE, 0);
        }
    }

    public @NavigationType int getNavigationType() {
        return navigationType;
    }

    /**
     * With a pending chain, the camera launcher's contract is repointed to the chosen entry and
     * launched with a null path, so the result comes back to this activity. Otherwise a new picker
     * screen starts with the same business type, style and navigation type, and this one stays
     * open.
     */
    public void startEntry(@BusinessTypeHelper.EntryType int entryType) {
        if (getPendingActions() != null) {
            cameraLauncher.getContract().setAction(PhotoAction.entry(entryType));
            cameraLauncher.getContract().setPendingActions(getPendingActions());
            cameraLauncher.getContract().setBusinessType(getBusinessType());
            cameraLauncher.launch(null);
        } else {
            startWithStyle(this, entryType, getBusinessType(), photoStyle, navigationType);
        }
    }

    public void handleImage(String uri, Uri uriOrigin) {
        // Ignores results that arrive while the activity is going away, so no new screen is
        // started from it.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Pending actions take priority: when a chain exists, dispatchPendingActions handles the
        // path and none of the routing below runs.
        if (handlePendingActions(uri)) {
            return;
        }
        switch (navigationType) {
            case 1:
                // The business type is copied onto the shared contract just before launch, so
                // createIntent attaches the current value.
                generateLauncher.getContract().setBusinessType(getBusinessType());
                generateLauncher.launch(uri);
                break;
            case 3:
                PhotoResultEditorActivity.startEditorWithPath(this, uri);
                break;
            case 2:
                swapLauncher.getContract().setBusinessType(getBusinessType());
                swapLauncher.launch(uri);
                break;
            case 4:
                // The business type is compared with a prefix string followed by a number; any
                // value other than the two matches opens the editor with the business type.
                if ((StringFogHelper.decode("", "") + 67).equals(getBusinessType())) {
                    ConfigConvertCompressActivity.start(this, uri, uriOrigin);
                } else if ((StringFogHelper.decode("", "") + 62).equals(getBusinessType())) {
                    ConfigHdUpscaleActivity.start(this, uri, uriOrigin);
                } else {
                    PhotoResultEditorActivity.startEditor(this, uri, getBusinessType());
                }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
        outState.putInt(EXTRA_NAVIGATION_TYPE, navigationType);
    }
}
