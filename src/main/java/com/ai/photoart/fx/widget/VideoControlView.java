/*
 * Puts playback controls over an ExoPlayerVideoView: small and large play/pause buttons, a mute
 * button, a seek bar and a time label. The view does nothing until setupVideoView attaches a
 * player and registers it as that player's state listener. From then on the player's state
 * callbacks drive the icons, the seek bar and the label, and taps and drags call back into the
 * player. The mute choice is saved through SettingsManager and reapplied to each newly attached
 * player. releaseVideoView, also run on detach, unregisters the listener and clears the player
 * reference.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.databinding.ViewVideoControlBinding;
import com.ai.photoart.fx.settings.SettingsManager;

import java.util.Locale;

public class VideoControlView extends FrameLayout implements ExoPlayerVideoView.PlayerStateListener {

    private ViewVideoControlBinding binding;
    private ExoPlayerVideoView player;
    private final String timeFormat = StringFogHelper.decode("", "");
    /**
     * Last playing flag taken from a non-buffering callback; the big-button fade starts only when
     * this flips.
     */
    private boolean playing;

    public VideoControlView(@NonNull Context context) {
        super(context);
        setupViews();
    }

    public VideoControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public VideoControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    /**
     * Stops any running fade on the big button, so a new fade or a detach never leaves an old
     * animation running.
     */
    private void cancelFadeAnimation() {
        ViewCompat.animate(binding.btnVideoPlayBig).cancel();
    }

    /**
     * Every constructor calls this, so binding is set before any other method can use it; both
     * play buttons share one handler.
     */
    private void setupViews() {
        binding = ViewVideoControlBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.btnVideoPlay.setOnClickListener(this::onPlayPauseClicked);
        binding.btnVideoPlayBig.setOnClickListener(this::onPlayPauseClicked);
        binding.btnVideoMute.setOnClickListener(this::onMuteClicked);
        binding.videoProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Remembers whether playback was running when the drag began, so onStopTrackingTouch
            // knows whether to resume.
            private boolean seekWasPlaying;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (player == null) {
                    return;
                }
                // Only user drags seek; setProgress calls from onPlayerStateChanged arrive with
                // fromUser false, so they do not seek the player again.
                if (fromUser) {
                    long duration = player.getDuration();
                    // Progress is in thousandths of the duration: a 90000 ms video at progress 250
                    // seeks to 22500 ms, which is 0 min 22 s of 1 min 30 s.
                    long seek = duration * progress / 1000;
                    binding.videoProgressBar.setProgress(progress);
                    // The label is updated right away rather than waiting for the next state
                    // callback, so it follows the drag.
                    binding.videoProgressText.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""),
                            (seek / 1000) / 60, (seek / 1000) % 60, (duration / 1000) / 60, (duration / 1000) % 60));
                    player.seekTo(player.getDuration() * progress / 1000);
                }
            }

            // Pause while the user drags, resume afterwards if it was playing
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    seekWasPlaying = true;
                    player.pausePlayback();
                } else {
                    seekWasPlaying = false;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player == null) {
                    return;
                }
                if (seekWasPlaying) {
                    player.play();
                }
            }
        });
    }

    /**
     * Chooses the action from the player's current state instead of the cached playing field, so a
     * tap always does the opposite of what the player is doing now.
     */
    private void onPlayPauseClicked(View v) {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pausePlayback();
        } else {
            player.play();
        }
    }

    /**
     * Changes the player, the icon and the saved toggle together; a true toggle means muted, which
     * is what setupVideoView reads back.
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
     * Alpha is reset to 1 before each run, so a fade cut short by a quick second state change
     * starts again from fully visible.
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
                        // At input 0.8 the time is 400 ms, giving (400 - 300) / 200 = 0.5, so the
                        // button is half faded.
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
     * Safe to call more than once; after the first call player is null and the block is skipped.
     */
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
     * Icons and the fade are left alone while buffering, but the progress and time label are still
     * updated.
     */
    @Override
    public void onPlayerStateChanged(boolean ready, boolean buffering, boolean playing, boolean muted, long duration, long playPosition) {
        if (!buffering) {
            if (playing != this.playing) {
                this.playing = playing;
                fadeOutControls();
            }
            binding.btnVideoPlay.setImageResource(playing ? R.drawable.ic_video_pause : R.drawable.ic_video_play);
            binding.btnVideoPlayBig.setImageResource(playing ? R.drawable.ic_video_pause_big : R.drawable.ic_video_play_big);
            binding.btnVideoMute.setImageResource(muted ? R.drawable.ic_video_mute : R.drawable.ic_video_unmute);
        }
        // A duration of 0 is replaced by 1 to avoid dividing by zero; 45000 ms of 90000 ms gives
        // progress 500.
        int playProgress = (int) (playPosition * 1000 / (duration == 0 ? 1 : duration));
        binding.videoProgressBar.setProgress(playProgress);
        binding.videoProgressText.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""),
                (playPosition / 1000) / 60, (playPosition / 1000) % 60, (duration / 1000) / 60, (duration / 1000) % 60));
    }

    /**
     * Drops any earlier player first, so the view never listens to two players at once; passing
     * null only detaches.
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
