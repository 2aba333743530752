/*
 * Shows an animated background above a Continue button that opens photo selection with navigation
 * type 1201. When startWithNavigationType delivers that same type to an existing instance through
 * onNewIntent, the first stored facial feature is re-added, the gender set is cleared and the main
 * screen is opened. Any other type, or an empty feature list, leaves the screen unchanged. Back
 * presses are ignored, and the background animation is cleared in onDestroy.
 */
package com.ai.photoart.fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.databinding.ActivityUploadAvatarBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;

import java.util.ArrayList;

public class UploadAvatarActivity extends BaseActivity {
    public static final String EXTRA_NAVIGATION_TYPE = StringFogHelper.decode("", "");
    private ActivityUploadAvatarBinding viewBinding;

    /**
     * CLEAR_TOP with SINGLE_TOP routes the intent to an existing instance's onNewIntent rather
     * than creating a new one.
     */
    public static void startWithNavigationType(Context context, @NavigationType int navigationType) {
        Intent intent = new Intent(context, UploadAvatarActivity.class);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A missing extra reads as 0 and is ignored.
        int navigationType = intent.getIntExtra(EXTRA_NAVIGATION_TYPE, 0);
        if (navigationType != 1201) {
            return;
        }

        ArrayList<FacialFeature> facialFeatures = SettingsManager.getFacialFeatures(this);
        if (facialFeatures.isEmpty()) {
            return;
        }
        FacialFeature facialFeature = facialFeatures.get(0);

        SettingsManager.getInstance().addFacialFeature(this, facialFeature);
        SettingsManager.clearGenderSet(this);

        // This activity stays in place here rather than calling finish().
        MainActivity.startWithAd(this);
    }

    private static final String TAG_PLACEHOLDER = StringFogHelper.decode("", "");

    private void setupWindowInsets() {
        viewBinding.rootLayout.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void setupViews() {
        viewBinding.btnContinue.setOnClickListener(this::onSelectPhotoClick);

        // The animation attached here is cleared in onDestroy.
        viewBinding.lyBg.setAnimation(AnimationUtils.loadAnimation(this, R.anim.scroll_cycle));
    }

    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // Only the bottom bar is padded, by the bottom system inset, so the button clears the
        // navigation bar.
        viewBinding.lyBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    private void onSelectPhotoClick(View v) {
        PhotoSelectActivity.start(this, null, 1201);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UploadAvatarActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back is disabled on this screen.
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityUploadAvatarBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        setupWindowInsets();
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewBinding.lyBg.clearAnimation();
    }
}
