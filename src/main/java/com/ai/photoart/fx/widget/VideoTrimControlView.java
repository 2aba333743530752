/*
 * Trim-editor version of the video control overlay: play buttons, a mute button and a time label
 * that counts from the start of a trimmed range. It does not handle play taps itself; the host
 * supplies the handler through setOnVideoStateClickListener. The trim range must be set with
 * setTrimRange so the label shows position and length within that range. As in the plain control
 * view, setupVideoView registers this view as the player's state listener and applies the saved
 * mute choice, and releaseVideoView or detaching unregisters it.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.databinding.ViewVideoTrimControlBinding;
import com.ai.photoart.fx.settings.SettingsManager;

import java.util.Locale;

public class VideoTrimControlView extends FrameLayout implements ExoPlayerVideoView.PlayerStateListener {

    private ViewVideoTrimControlBinding binding;
    private ExoPlayerVideoView player;
    private final String timeFormat = StringFogHelper.decode("", "");
    /**
     * Last playing flag from a non-buffering callback; used to start the big-button fade only when
     * playback changes state.
     */
    private boolean playing;

    public VideoTrimControlView(@NonNull Context context) {
        super(context);
        setupViews();
    }

    public VideoTrimControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public VideoTrimControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void cancelFadeAnimation() {
        ViewCompat.animate(binding.btnVideoPlayBig).cancel();
    }

    /**
     * Only the mute button gets its handler here; the play buttons wait for
     * setOnVideoStateClickListener.
     */
    private void setupViews() {
        binding = ViewVideoTrimControlBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.btnVideoMute.setOnClickListener(this::onMuteClicked);
    }

    /**
     * The saved toggle is true when muted, and setupVideoView reads it back to set the initial
     * mute state of the next player.
     */
    private void onMuteClicked(View v) {
        if (player == null) {
            return;
        }
        if (player.isMuted()) {
            player.unmute();
            binding.btnVideoMute.setImageResource(R.drawable.ic_video_unmute);
            SettingsManager.setToggleH(getContext(), false);
        } else {
            player.mute();
            binding.btnVideoMute.setImageResource(R.drawable.ic_video_mute);
            SettingsManager.setToggleH(getContext(), true);
        }
    }

    /**
     * Resetting alpha to 1 before starting means a fade interrupted by a quick second state change
     * restarts from fully visible.
     */
    private void fadeOutControls() {
        cancelFadeAnimation();
        binding.btnVideoPlayBig.setAlpha(1f);
        ViewCompat.animate(binding.btnVideoPlayBig)
                .alpha(0f)
                .setInterpolator(new Interpolator() {
                    // Stay fully visible for the first 300 of 500 ms, then fade out over the last 200 ms
                    @Override
                    public float getInterpolation(float input) {
                        // At input 0.8 the time is 400 ms, giving (400 - 300) / 200 = 0.5; before
                        // 300 ms the value stays 0, so the button is fully opaque.
                        float all = 300 + 200;
                        float fadeDelay = 300;
                        float animProgress = input * all;
                        if (animProgress < fadeDelay) {
                            return 0;
                        } else {
                            return (animProgress - fadeDelay) / 200;
                        }
                    }
                })
                .setDuration(500).start();
    }

    /**
     * Trim bounds in milliseconds of the source video; both stay 0 until setTrimRange is called,
     * and then the label shows raw position and a zero length.
     */
    private long startMillis = 0L;
    private long endMillis = 0L;

    /**
     * Only stores the bounds; the label uses them on the next player state callback.
     */
    public void setTrimRange(long startMillSec, long endMillSec) {
        this.startMillis = startMillSec;
        this.endMillis = endMillSec;
    }

    public void releaseVideoView() {
        if (player != null) {
            player.removePlayerStateListener(this);
            player = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseVideoView();
        cancelFadeAnimation();
    }

    /**
     * Icons and the fade change only when not buffering, while the time label is refreshed on
     * every callback.
     */
    @Override
    public void onPlayerStateChanged(boolean ready, boolean buffering, boolean playing, boolean muted, long totalDurationMillSeconds, long playPositionMillSeconds) {
        if (!buffering) {
            if (playing != this.playing) {
                this.playing = playing;
                fadeOutControls();
            }
            binding.btnVideoPlay.setImageResource(playing ? R.drawable.ic_video_pause : R.drawable.ic_video_play);
            binding.btnVideoPlayBig.setImageResource(playing ? R.drawable.ic_video_pause_big : R.drawable.ic_video_play_big);
            binding.btnVideoMute.setImageResource(muted ? R.drawable.ic_video_mute : R.drawable.ic_video_unmute);
        }
        // Times are shown relative to the trim: with start 2000 and end 12000, a position of 5000
        // shows 0 min 3 s of 0 min 10 s.
        long trimDurationMills = endMillis - startMillis;
        long trimPlayPositionMills = playPositionMillSeconds - startMillis;
        binding.videoProgressText.setText(
                String.format(
                        Locale.getDefault(),
                        StringFogHelper.decode("", ""),
                        (trimPlayPositionMills / 1000) / 60,
                        (trimPlayPositionMills / 1000) % 60,
                        (trimDurationMills / 1000) / 60,
                        (trimDurationMills / 1000) % 60
                )
        );
    }

    /**
     * The same listener goes on both play buttons, so either one fires the host's play or pause
     * logic.
     */
    public void setOnVideoStateClickListener(OnClickListener listener) {
        binding.btnVideoPlay.setOnClickListener(listener);
        binding.btnVideoPlayBig.setOnClickListener(listener);
    }

    /**
     * Any earlier player is unregistered first; a null argument leaves the view with no player.
     */
    public void setupVideoView(ExoPlayerVideoView player) {
        releaseVideoView();
        if (player == null) {
            return;
        }
        this.player = player;
        this.player.addPlayerStateListener(this);
        boolean videoMuted = SettingsManager.isToggleOnH(getContext());
        if (videoMuted) {
            this.player.mute();
            binding.btnVideoMute.setImageResource(R.drawable.ic_video_mute);
        } else {
            this.player.unmute();
            binding.btnVideoMute.setImageResource(R.drawable.ic_video_unmute);
        }
    }
}
