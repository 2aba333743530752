/*
 * Plays a local video full screen after a shared-element transition from the tapped view. onCreate
 * blocks screenshots and closes at once for an empty or rejected path. Otherwise loadVideo reads
 * the width and height from the file's metadata, sizes the video container to the screen width at
 * that ratio, and starts playback. If the metadata cannot be read, the container keeps its layout
 * size and the video plays anyway.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ActivityBasicVideoZoomBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.common.utils.FileUtils;

import java.io.IOException;

public class VideoZoomActivity extends BaseActivity {
    public static final String EXTRA_VIDEO_PATH = StringFogHelper.decode("", "");

    private ActivityBasicVideoZoomBinding binding;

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
        binding = ActivityBasicVideoZoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.rootView.setOnClickListener(this::onBackClick);
        binding.videoView.setOnClickListener(this::onCloseClick);

        String videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        // An empty path and a path that FileUtils.isValidFile rejects both close the screen before
        // any metadata is read.
        if (TextUtils.isEmpty(videoPath) || !FileUtils.isValidFile(videoPath)) {
            finishAfterTransition();
            return;
        }

        loadVideo(videoPath);
    }

    private void onBackClick(View view) {
        finishAfterTransition();
    }

    private void onCloseClick(View view) {
        finishAfterTransition();
    }

    private void loadVideo(String videoPath) {
        // Zero means the size is unknown; both values stay zero when reading or parsing throws,
        // for example when a key is missing and parseInt receives null.
        int videoW = 0;
        int videoH = 0;

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();

        try {
            mmr.setDataSource(videoPath);
            String vw = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String vh = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            videoW = Integer.parseInt(vw);
            videoH = Integer.parseInt(vh);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The container is resized only when both dimensions are known, which also keeps the
        // division by videoW away from zero.
        if (videoW != 0 && videoH != 0) {
            int screenW = DeviceUtils.getScreenWidth(this);
            int w;
            int h;
            if ((float) videoW / (float) videoH > 1.0f) {
                // landscape
                w = screenW;
                // Height follows the video ratio at full screen width, using integer math: a
                // 1920x1080 video on a 1080 px wide screen gives 1080*1080/1920 = 607.
                h = screenW * videoH / videoW;
            } else {
                // portrait
                w = screenW;
                // A 720x1280 video on a 1080 px wide screen gives 1080*1280/720 = 1920, which may
                // be taller than the screen.
                h = screenW * videoH / videoW;
            }
            ViewGroup.LayoutParams layoutParams = binding.videoLayout.getLayoutParams();
            layoutParams.width = w;
            layoutParams.height = h;
            binding.videoLayout.setLayoutParams(layoutParams);
        }

        // The retriever is released whether or not reading succeeded; release is declared to throw
        // IOException, hence the catch.
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        binding.videoView.setVideoUri(videoPath);
        binding.videoView.play();
    }

    /**
     * The path passed as imagePath is stored under EXTRA_VIDEO_PATH, and the view gets the video
     * transition name so that it pairs with the matching view in this screen.
     */
    public static void start(Activity activity, View view, String imagePath) {
        Intent intent = new Intent(activity, VideoZoomActivity.class);
        view.setTransitionName(activity.getString(R.string.share_video_str));
        Bundle options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view,
                                activity.getString(R.string.share_video_str))
                        .toBundle();
        intent.putExtra(EXTRA_VIDEO_PATH, imagePath);
        activity.startActivity(intent, options);
    }
}
