/*
 * Turns a PhotoAction into the Intent for the screen that carries it out, and reads back a single
 * string result, usually an image path. The factories build a first action plus a list of later
 * actions. Callers such as PhotoActionActivity then repoint the same instance through the setters
 * before each launch. One action type can complete without a screen when the path matches a saved
 * facial feature, which lets dispatchPendingActions move on without launching.
 */
package com.ai.photoart.fx.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.camera.AnalysisFaceActivity;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoCropActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.StringFogHelper;

import java.util.ArrayList;
import java.util.Objects;

public class PhotoActionContract extends ActivityResultContract<String, String> {

    public static final String EXTRA_RESULT =  StringFogHelper.decode("", "");

    private @NonNull PhotoAction action;
    private @Nullable String businessType;
    private @NonNull ArrayList<PhotoAction> pendingActions;

    /**
     * Each varargs type becomes a new PhotoAction, kept in order; passing none gives an empty
     * list, which keeps pendingActions non-null.
     */
    public static PhotoActionContract createForEntry(@BusinessTypeHelper.EntryType int entryType, @PhotoAction.ActionType String... pendingActionTypes) {
        ArrayList<PhotoAction> nestedActions = new ArrayList<>();
        for (String actionType : pendingActionTypes) {
            nestedActions.add(PhotoAction.obtain(actionType));
        }
        return new PhotoActionContract(
                PhotoAction.entry(entryType),
                nestedActions
        );
    }

    public static PhotoActionContract createForAction(@PhotoAction.ActionType String actionType, @PhotoAction.ActionType String... pendingActionTypes) {
        ArrayList<PhotoAction> nestedActions = new ArrayList<>();
        for (String nestedActionType : pendingActionTypes) {
            nestedActions.add(PhotoAction.obtain(nestedActionType));
        }
        return new PhotoActionContract(
                PhotoAction.obtain(actionType),
                nestedActions
        );
    }

    protected PhotoActionContract(@NonNull PhotoAction action, @NonNull ArrayList<PhotoAction> nestedActions) {
        this.action = action;
        this.pendingActions = nestedActions;
    }

    @Override
    public final @NonNull Intent createIntent(@NonNull Context context, String uri) {
        // The branches compare the action type with fixed strings in order. The first match picks
        // the target activity, and the analysis and crop targets also receive the input path as an
        // extra.
        Intent intent = new Intent();
        String actionType = action.getActionType();
        if (StringFogHelper.decode("", "").equals(actionType)) {
            intent.setClass(context, PhotoSelectActivity.class);
        } else if (StringFogHelper.decode("", "").equals(actionType)) {
            intent.setClass(context, SimpleCameraActivity.class);
        } else if (StringFogHelper.decode("", "").equals(actionType)
            || StringFogHelper.decode("", "").equals(actionType)
                || StringFogHelper.decode("", "").equals(actionType)) {
            intent.setClass(context, AnalysisFaceActivity.class);
            intent.putExtra(StringFogHelper.decode("", ""), uri);
        } else if (StringFogHelper.decode("", "").equals(actionType)) {
            intent.setClass(context, PhotoCropActivity.class);
            intent.putExtra(StringFogHelper.decode("", ""), uri);
            // The two crop branches differ only in this boolean extra: false for the first crop
            // type and true for the second.
            intent.putExtra(StringFogHelper.decode("", ""), false);
        } else if (StringFogHelper.decode("", "").equals(actionType)) {
            intent.setClass(context, PhotoCropActivity.class);
            intent.putExtra(StringFogHelper.decode("", ""), uri);
            intent.putExtra(StringFogHelper.decode("", ""), true);
        } else {
            StringFogHelper.decode("", "");
        }
        // These extras are added after every branch, so the next screen receives its own action,
        // the actions after it and the business type.
        intent.putExtra(StringFogHelper.decode("", ""), action);
        intent.putParcelableArrayListExtra(StringFogHelper.decode("", ""), pendingActions);
        intent.putExtra(StringFogHelper.decode("", ""), businessType);
        return intent;
    }

    /**
     * The setters change this instance in place, and createIntent and getSynchronousResult read
     * the fields only when called, so new values must be set before each launch.
     */
    public void setAction(@NonNull PhotoAction action) {
        this.action = action;
    }

    public void setBusinessType(@Nullable String businessType) {
        this.businessType = businessType;
    }

    public void setPendingActions(@NonNull ArrayList<PhotoAction> pendingActions) {
        this.pendingActions = pendingActions;
    }

    @Override
    public final @Nullable SynchronousResult<String> getSynchronousResult(@NonNull Context context, String uri) {
        // Only one action type can finish synchronously. Example: if uri equals a saved feature's
        // photo path, that feature becomes the main one and the same uri is returned unchanged;
        // otherwise null signals that a screen must be launched.
        String actionType = action.getActionType();
        if (StringFogHelper.decode("", "").equals(actionType)) {
            for (FacialFeature feature : SettingsManager.getFacialFeatures(context)) {
                if (Objects.equals(feature.getPhotoPath(), uri)) {
                    SettingsManager.getInstance().setMainFeature(context, feature);
                    return new SynchronousResult<>(uri);
                }
            }
        }
        return null;
    }

    @Override
    public final String parseResult(int resultCode, @Nullable Intent intent) {
        // A cancelled step or a missing Intent yields null, so callers receive null rather than an
        // exception.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        return intent.getStringExtra(EXTRA_RESULT);
    }
}
