/*
 * Plays one video source on this TextureView through an ExoPlayer that is rebuilt whenever a
 * source is set or the view attaches, and released when it detaches. Playback depends on two
 * flags. playRequested is set by play and cleared by pausePlayback. resumed is set by the host's
 * onResume or by the view becoming visible, and cleared by onPause or hiding. play, onResume and a
 * visibility change start the player only when both flags hold. While both hold and a listener
 * exists, an RxJava interval delivers progress and state to the listeners on the main thread. An
 * optional view found by id in the parent serves as a cover until the player is ready.
 */
package com.ai.photoart.fx.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.ai.photoart.fx.StringFogHelper;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 支持 Lifecycle 状态管理的视频播放控件
 * - 当activity或fragment进入onPause时，自动停止播放
 * - 当activity或fragment进入onResume时，如果调用了play，则会恢复播放
 */
public class ExoPlayerVideoView extends TextureView implements DefaultLifecycleObserver, Player.Listener {
    /**
     * 进度回调监听
     */
    public interface ProgressListener {
        /**
         * 进度更新之后的回调函数
         *
         * @param playing  当前播放状态
         * @param duration 总进度
         * @param progress 当前进度
         */
        void onProgress(boolean playing, long duration, long progress);
    }

    /**
     * Player state listener, told on every state change and progress tick
     */
    public interface PlayerStateListener {
        void onPlayerStateChanged(boolean ready, boolean buffering, boolean playing, boolean muted,
                                  long duration, long playPosition);
    }

    /**
     * Told of the player's playback state (Player.STATE_IDLE, BUFFERING, READY or ENDED)
     */
    public interface OnPlayStateChangeListener {
        void onPlayStateChanged(int state);
    }

    private static final String DECODED_TEXT = StringFogHelper.decode("", "");

    /**
     * Null before a source is set and after detaching; the accessors below then return false or 0.
     */
    private ExoPlayer player;
    /**
     * Survives pauses from the lifecycle or visibility, so playback picks up again when the view
     * resumes.
     */
    private boolean playRequested;
    private boolean muted;
    private String sourceUri;
    /**
     * Written by both the lifecycle callbacks and onVisibilityAggregated; whichever fires last
     * decides.
     */
    private boolean resumed;
    private @IdRes
    int holderViewId;
    private Disposable progressTimer;
    private ProgressListener progressListener;
    private final List<PlayerStateListener> stateListeners = new ArrayList<>();
    private OnPlayStateChangeListener playStateChangeListener;
    /**
     * Applied to each new player in preparePlayer.
     */
    private int repeatMode = Player.REPEAT_MODE_ONE;
    private long progressIntervalMs = 100L;

    public ExoPlayerVideoView(Context context) {
        super(context);
        init(context);
    }

    public ExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExoPlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }

    /**
     * 准备播放器
     */
    public void preparePlayer() {
        // A null or empty source returns early and leaves any existing player untouched.
        if (TextUtils.isEmpty(sourceUri)) {
            return;
        }

        if (player != null) {
            // Each call builds a new player, so the previous one is released first to free its
            // resources.
            player.release();
        }

        player = new ExoPlayer.Builder(getContext())
                .build();
        player.setVideoTextureView(this);
        player.addListener(this);
        player.addMediaItem(MediaItem.fromUri(sourceUri));
        player.setRepeatMode(repeatMode);
        player.prepare();
        // Only playRequested is checked here, not resumed; the stored muted flag sets the volume.
        if (playRequested) {
            player.setVolume(muted ? 0 : 1);
            player.play();
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        // Walks the ContextWrapper chain, since a view's context may wrap the activity; returns
        // null when no Activity is found.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private Lifecycle getLifecycle() {
        // Lookup order is the parent, then the view's own context, then the unwrapped activity;
        // null means only visibility changes drive the resumed flag.
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getParent()).getLifecycle();
        }
        if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getContext()).getLifecycle();
        }
        if (getActivity() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getActivity()).getLifecycle();
        }
        return null;
    }

    private void reportProgress(Long aLong) throws Exception {
        if (progressListener != null) {
            progressListener.onProgress(isPlaying(), getDuration(), getCurrentPosition());
        }
        notifyPlayerState();
    }

    private void notifyPlayerState() {
        boolean buffering = player != null && player.getPlaybackState() == Player.STATE_BUFFERING;
        // Iterates over a copy so a listener may add or remove listeners inside its callback
        // without a ConcurrentModificationException.
        for (PlayerStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onPlayerStateChanged(isReady(), buffering, isPlaying(), muted, getDuration(), getCurrentPosition());
        }
    }

    public void addPlayerStateListener(PlayerStateListener listener) {
        // Null and duplicate listeners are ignored. Adding one pushes the current state to every
        // registered listener, not only the new one, and restarts the timer.
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
            notifyPlayerState();
            startProgressTimer();
        }
    }

    public void removePlayerStateListener(PlayerStateListener listener) {
        stateListeners.remove(listener);
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Supplying an error callback keeps a failing tick from reaching RxJava's global error
     * handler; after an error the interval ends until startProgressTimer runs again.
     */
    private static void onProgressError(Throwable e) throws Exception {
    }

    private static void onProgressComplete() throws Exception {
    }

    /**
     * 注册生命周期监听
     */
    private void registerLifecycleObserver() {
        try {
            final Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放播放器
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            // Clearing the field makes the accessors return defaults and lets preparePlayer build
            // a fresh player later.
            player = null;
        }
    }

    /**
     * 开启定时上报进度的定时器，进度间隔100毫秒
     */
    private void startProgressTimer() {
        // Disposing first keeps at most one interval alive.
        stopProgressTimer();
        if ((progressListener != null || !stateListeners.isEmpty()) && resumed && playRequested) {
            // No initial delay gives a report straight away. observeOn moves the ticks to the main
            // thread, where the listeners run and the player is read.
            progressTimer = Observable.interval(0L, progressIntervalMs, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            this::reportProgress,
                            ExoPlayerVideoView::onProgressError,
                            ExoPlayerVideoView::onProgressComplete);
        }
    }

    /**
     * 停止上报进度的定时器
     */
    private void stopProgressTimer() {
        try {
            if (progressTimer != null && !progressTimer.isDisposed()) {
                progressTimer.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消注册生命周期监听
     */
    private void unregisterLifecycleObserver() {
        try {
            final Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新可能关联的holderView的状态
     */
    private void updateHolderVisibility() {
        // The holder is looked up through the parent, so it must sit in the parent's subtree; id 0
        // means there is none.
        if (holderViewId == 0 || !(getParent() instanceof ViewGroup)) {
            return;
        }
        View holderView = ((ViewGroup) getParent()).findViewById(holderViewId);
        if (holderView != null) {
            // Any state other than READY shows the holder. It therefore reappears during
            // rebuffering, and after the video ends when repeat mode is off.
            holderView.setVisibility(isReady() ? GONE : VISIBLE);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * 是否已准备好
     */
    public boolean isReady() {
        return player != null && player.getPlaybackState() == Player.STATE_READY;
    }

    /**
     * 获取当前播放进度
     */
    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 获取视频总时长
     */
    public long getDuration() {
        if (player != null) {
            // Before the duration is known, ExoPlayer reports C.TIME_UNSET, a negative value,
            // which is passed on unchanged.
            return player.getDuration();
        }
        return 0;
    }

    /**
     * 设置静音
     */
    public void mute() {
        // The flag is kept so a later play or a rebuilt player uses the same volume.
        muted = true;
        if (player != null) {
            player.setVolume(0f);
        }
        notifyPlayerState();
    }

    /**
     * 暂停播放
     */
    public void pausePlayback() {
        // Clearing the request stops onResume and visibility changes from restarting playback; the
        // progress timer is not stopped here.
        playRequested = false;
        if (player != null) {
            player.pause();
        }

    }

    /**
     * 开始或恢复播放
     */
    public void play() {
        playRequested = true;
        // When not resumed, the request is only recorded, and onResume or becoming visible starts
        // playback.
        if (player != null && resumed) {
            player.setVolume(muted ? 0f : 1f);
            player.play();
        }
        startProgressTimer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerLifecycleObserver();
        updateHolderVisibility();
        startProgressTimer();
        preparePlayer();
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterLifecycleObserver();
        stopProgressTimer();
        releasePlayer();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // playRequested stays set, so the matching onResume restarts playback.
        resumed = false;
        if (player != null) {
            player.pause();
        }
        stopProgressTimer();
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Order: holder visibility first, then the state listeners, then the single listener with
        // the raw Player state.
        updateHolderVisibility();
        notifyPlayerState();
        if (playStateChangeListener != null) {
            playStateChangeListener.onPlayStateChanged(playbackState);
        }
    }

    public void setOnPlayStateChangeListener(OnPlayStateChangeListener listener) {
        this.playStateChangeListener = listener;
    }

    /**
     * Player.REPEAT_MODE_OFF, ONE or ALL; the default repeats the video
     */
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (player != null) {
            player.setRepeatMode(repeatMode);
        }
    }

    /**
     * Interval of the progress reports, in milliseconds
     */
    public void setProgressIntervalTime(int intervalMs) {
        // Values below 1 become 1, so 0 gives a 1 ms period; restarting the timer applies the new
        // period at once.
        this.progressIntervalMs = Math.max(1, intervalMs);
        startProgressTimer();
    }

    @Nullable
    private ImageView getHolderImageView() {
        if (holderViewId == 0 || !(getParent() instanceof ViewGroup)) {
            return null;
        }
        View holderView = ((ViewGroup) getParent()).findViewById(holderViewId);
        return holderView instanceof ImageView ? (ImageView) holderView : null;
    }

    /**
     * Shows the image in the holder view (the cover shown until the video is ready)
     */
    public void setCoverImage(String url) {
        ImageView cover = getHolderImageView();
        if (cover != null) {
            // Glide.with(view) ties the load to the host of the holder view.
            Glide.with(cover).load(url).into(cover);
        }
    }

    public void setCoverResId(@DrawableRes int resId) {
        ImageView cover = getHolderImageView();
        if (cover != null) {
            cover.setImageResource(resId);
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        notifyPlayerState();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        resumed = true;
        if (player != null && playRequested) {
            player.setVolume(muted ? 0f : 1f);
            player.play();
        }
        startProgressTimer();
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // Acts like onResume and onPause for this view's effective visibility, which also depends
        // on its ancestors.
        if (isVisible) {
            resumed = true;
            if (player != null && playRequested) {
                player.setVolume(muted ? 0f : 1f);
                player.play();
            }
            startProgressTimer();
        } else {
            resumed = false;
            if (player != null) {
                player.pause();
            }
            stopProgressTimer();
        }
    }

    /**
     * 跳转到指定进度
     */
    public void seekTo(long progress) {
        if (player != null) {
            player.seekTo(progress);
        }
    }

    /**
     * 恢复静音
     */
    public void unmute() {
        muted = false;
        if (player != null) {
            player.setVolume(1f);
        }
        notifyPlayerState();
    }

    /**
     * 设置资源路径
     */
    public void setAssetPath(String assetPath) {
        // The decoded prefix is joined to the path to form the URI, and setting a source rebuilds
        // the player right away.
        this.sourceUri = StringFogHelper.decode("", "") + assetPath;
        preparePlayer();
    }

    /**
     * 设置可能关联的holderView ID
     */
    public void setHolderViewId(@IdRes int holderViewId) {
        // Takes effect on the next attach or playback state change; the holder's visibility is not
        // updated here.
        this.holderViewId = holderViewId;
    }

    /**
     * 设置进度回调监听
     */
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        startProgressTimer();
    }

    /**
     * 设置资源id
     */
    public void setRawResId(@RawRes int rawResId) {
        this.sourceUri = StringFogHelper.decode("", "") + rawResId;
        preparePlayer();
    }

    /**
     * 设置视频地址
     */
    public void setVideoUri(String uri) {
        // A null or empty URI is stored, but preparePlayer then returns early, so any current
        // player keeps its media.
        this.sourceUri = uri;
        preparePlayer();
    }
}
