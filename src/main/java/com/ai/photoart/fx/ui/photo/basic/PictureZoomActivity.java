/*
 * Shows one image full screen, opened with a shared-element transition from the view the caller
 * tapped. start gives that view a transition name taken from a string resource and passes the
 * image path. onCreate blocks screenshots and loads the path with Glide at immediate priority. A
 * tap on the background or on the image plays the reverse transition and closes the screen.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.databinding.ActivityBasicPictureZoomBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

public class PictureZoomActivity extends BaseActivity {
    public static final String EXTRA_IMAGE_PATH = StringFogHelper.decode("", "");

    private ActivityBasicPictureZoomBinding binding;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 防止屏幕截图
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        binding = ActivityBasicPictureZoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The backdrop and the image both close the screen the same way, through
        // finishAfterTransition.
        binding.rootView.setOnClickListener(this::onBackClick);
        binding.resultImage.setOnClickListener(this::onCloseClick);

        String imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        // An empty path means there is nothing to show; finishAfterTransition still animates back
        // to the source view.
        if (TextUtils.isEmpty(imagePath)) {
            finishAfterTransition();
            return;
        }

        loadImage(imagePath);
    }

    private void onBackClick(View view) {
        finishAfterTransition();
    }

    private void onCloseClick(View view) {
        finishAfterTransition();
    }

    private void loadImage(String imagePath) {
        // Glide loads the path off the main thread into the result image; IMMEDIATE priority asks
        // it to schedule this request ahead of lower-priority ones.
        Glide.with(this)
                .load(imagePath)
                .priority(Priority.IMMEDIATE)
                .into(binding.resultImage);
    }

    public static void start(Activity activity, View view, String imagePath) {
        Intent intent = new Intent(activity, PictureZoomActivity.class);
        // The shared-element animation matches this name, so the receiving layout needs a view
        // with the same transition name.
        view.setTransitionName(activity.getString(R.string.share_pic_str));
        Bundle options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view,
                                activity.getString(R.string.share_pic_str))
                        .toBundle();
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        activity.startActivity(intent, options);
    }
}
