package com.ai.photoart.fx.common;

import com.ai.photoart.fx.widget.ExoPlayerVideoView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Plays the preview videos of list items while their views are attached to the window,
 * and pauses them when they leave it.
 */
public class VideoPlayerManager {

    private static volatile VideoPlayerManager instance;

    private final Set<ExoPlayerVideoView> attachedViews = new LinkedHashSet<>();

    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerManager.class) {
                if (instance == null) {
                    instance = new VideoPlayerManager();
                }
            }
        }
        return instance;
    }

    public void attach(ExoPlayerVideoView videoView) {
        if (videoView == null) {
            return;
        }
        attachedViews.add(videoView);
        videoView.play();
    }

    public void detach(ExoPlayerVideoView videoView) {
        if (videoView == null) {
            return;
        }
        attachedViews.remove(videoView);
        videoView.pausePlayback();
    }

    // the cover is shown by the caller; the view plays the video while attached
    public void bind(ExoPlayerVideoView videoView, String coverUrl, String videoUrl) {
        if (videoView == null) {
            return;
        }
        videoView.setVideoUri(videoUrl);
        if (attachedViews.contains(videoView)) {
            videoView.play();
        }
    }

    public void releaseAll() {
        for (ExoPlayerVideoView videoView : attachedViews) {
            videoView.pausePlayback();
        }
        attachedViews.clear();
    }
}
