/*
 * Launches the style save screen with a PhotoStyleParamsResult and a flag, and returns the result
 * object that screen sends back.
 */
package com.ai.photoart.fx.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.ui.photo.PhotoStyleSaveActivity;
import com.ai.photoart.fx.StringFogHelper;

public class PhotoSaveContract extends ActivityResultContract<PhotoStyleParamsResult, PhotoStyleParamsResult> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, PhotoStyleParamsResult photoStyleParamsResult) {
        Intent intent = new Intent(context, PhotoStyleSaveActivity.class);
        intent.putExtra(StringFogHelper.decode("", ""), photoStyleParamsResult);
        // This flag is always true for launches made through this contract.
        intent.putExtra(StringFogHelper.decode("", ""), true);
        return intent;
    }

    @Override
    public PhotoStyleParamsResult parseResult(int resultCode, @Nullable Intent intent) {
        // Any non-OK result code or missing Intent gives null, so callers must treat null as no
        // result.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return intent.getParcelableExtra(StringFogHelper.decode("", ""));
        }
        return null;
    }
}
