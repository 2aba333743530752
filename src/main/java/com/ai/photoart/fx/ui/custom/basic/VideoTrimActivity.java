/*
 * Lets the user pick a segment of a chosen video, previews it in a loop inside that segment, shows
 * its credit cost, and exports the trimmed clip with its size capped before handing the file to
 * UploadTemplateActivity. onCreate reads the video Uri, then initTimeline reads the size, rotation
 * and duration, sizes the thumbnail strip, starts the player, and starts a background thread whose
 * frames are posted back to the UI thread. Selector drags from ClipFrameContainerView rewrite
 * startMs and endMs, and clampTrimRange keeps that range inside the video. Player progress
 * callbacks seek back to startMs whenever playback leaves the range. Export first tries
 * Mp4Composer with an encoder found by findBestEncoder, and uses Media3 Transformer when no
 * encoder fits or composing fails; the transformer and mediaComposer fields hold the running
 * export so that cancel and onDestroy can stop it.
 */
package com.ai.photoart.fx.ui.custom.basic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.effect.ScaleAndRotateTransformation;
import androidx.media3.transformer.Composition;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.Effects;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.ProgressHolder;
import androidx.media3.transformer.Transformer;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.databinding.ActivityVideoTrimBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.billing.BillingCreditsActivity;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.custom.UploadTemplateActivity;
import com.ai.photoart.fx.ui.dialog.CreditsChargeDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserManager2;
import com.ai.photoart.fx.widget.ClipFrameContainerView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.VideoFormatMimeType;
import com.daasuu.mp4compose.composer.Mp4Composer;
import com.google.common.collect.ImmutableList;
import com.quametix.common.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class VideoTrimActivity extends BaseActivity implements ClipFrameContainerView.OnClipChangeListener, ExoPlayerVideoView.PlayerStateListener {

    /**
     * Milliseconds per second, also used as the shortest segment the trim range and the export
     * guard allow.
     */
    private static final int MS_PER_SECOND = 1000;

    /**
     * Placement value passed to the billing and credits screens opened from this activity.
     */
    private static final String BILLING_PLACEMENT = StringFogHelper.decode("", "");

    /**
     * Key under which launch stores the video Uri in the intent, and under which
     * onSaveInstanceState stores it in the bundle; readVideoUri reads it from either.
     */
    public static final String EXTRA_VIDEO_URI = StringFogHelper.decode("", "");

    /**
     * Longest selectable and exportable segment, ten minutes in milliseconds; the first endMs is
     * capped to it.
     */
    private static final long MAX_TRIM_MS = 600000L;

    /**
     * Videos longer than one minute get 20 thumbnail slots at a fixed spacing instead of 10 slots
     * spread over the whole video.
     */
    private static final long LONG_VIDEO_THRESHOLD_MS = 60000L;

    /**
     * Fixed gap between thumbnails for videos past the one-minute threshold.
     */
    private static final int LONG_FRAME_INTERVAL_MS = 3000;

    /** Longest side, in pixels, of an exported video (the tree's max picture side, BitmapLoadTask.maxPixels). */
    private static final int MAX_VIDEO_SIZE = 1920;

    /**
     * Gap in ms between extracted thumbnails, set by initTimeline from the duration; for example,
     * a 30000 ms video gives 30000 / 10 = 3000.
     */
    private int frameIntervalMs = MS_PER_SECOND;

    private ActivityVideoTrimBinding binding;

    private Uri videoUri;
    /**
     * Stays 0 until metadata is read, and the export guard refuses to run while it is 0.
     */
    private long durationMs;
    /**
     * startMs and endMs are the selected range in ms, fed by onClipChanged and clamped by
     * clampTrimRange.
     */
    private long startMs;
    private long endMs;
    /**
     * Raw metadata values with rotation in degrees; all three stay 0 unless width, height and
     * rotation are all present.
     */
    private int videoWidth;
    private int videoHeight;
    private int videoRotation;
    /**
     * Static, so the value is shared by every instance; initTimeline sets it to 10 or 20.
     */
    private static int clipCount = 10;
    /**
     * Number of thumbnails to extract, equal to clipCount unless the video exceeds MAX_TRIM_MS.
     */
    private int frameCount;
    /**
     * Target file of the current export, read again by the completion callbacks for launching and
     * size logging.
     */
    private String outputPath;

    /**
     * Remembers whether the user left playback running, so drag and seek callbacks restart play
     * only when this is true.
     */
    private boolean autoPlay = true;

    /**
     * Running Transformer export, or null; nulling it also ends the progress poll at its next
     * tick.
     */
    private Transformer transformer;

    private Mp4Composer mediaComposer;

    /**
     * Posts the Transformer progress poll on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on an IO thread and grabs frames at 0, interval, 2 × interval and so on, clamped at
     * durationMs so that late slots repeat the last frame; with a 3000 ms interval and 5 frames it
     * reads 0, 3000, 6000, 9000 and 12000 ms. Any exception ends the loop quietly, and the
     * remaining slots get no frame.
     */
    private void extractFrames() {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(this, videoUri);
            long frameTimeMills = 0;
            for (int i = 0; i < frameCount; i++) {
                if (frameTimeMills > durationMs) {
                    frameTimeMills = durationMs;
                }
                // getFrameAtTime takes microseconds, hence the ms × 1000.
                final Bitmap bitmap = mmr.getFrameAtTime(frameTimeMills * 1000);

                final int index = i;
                // Copies the index into a final local for the lambda; the binding is touched only
                // on the UI thread.
                runOnUiThread(() -> addFrame(index, bitmap));

                frameTimeMills += frameIntervalMs;
            }
        } catch (Exception ignore) {

        } finally {
            try {
                // Release sits in finally, so the retriever is freed even after a failed frame
                // read.
                mmr.release();
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * Called on the UI thread only, through runOnUiThread from extractFrames.
     */
    private void addFrame(int index, Bitmap bitmap) {
        binding.clipFrameContainer.setFrame(index, bitmap);
    }

    /**
     * Wires the buttons, reads the video metadata, and, only when a duration is found, sets up the
     * thumbnail strip, the player, the cost text and the selector listener. Any metadata failure
     * is printed and leaves the screen without a timeline.
     */
    private void initTimeline() {
        binding.ivBack.setOnClickListener(this::onBackClicked);
        binding.btnCharge.setOnClickListener(this::onUnlockClicked);
        binding.creditsView.setOnClickListener(this::onBuyCreditsClicked);
        binding.btnExport.setOnClickListener(this::onExportClicked);
        binding.btnCancel.setOnClickListener(this::onCancelClicked);

        checkCredits(false);

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, videoUri);
            String widthValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotationValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // Requires all three values; otherwise the size and rotation stay 0, and
            // findSupportedEncoder later lifts those zeros to its 64-pixel floor.
            if (!TextUtils.isEmpty(widthValue) && !TextUtils.isEmpty(heightValue) && !TextUtils.isEmpty(rotationValue)) {
                videoWidth = Integer.parseInt(widthValue);
                videoHeight = Integer.parseInt(heightValue);
                videoRotation = Integer.parseInt(rotationValue);
            }
            String durationValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(durationValue)) {
                this.durationMs = Long.parseLong(durationValue);
                // The initial selection covers the whole video up to MAX_TRIM_MS; for example, a
                // 900000 ms video starts as 0–600000.
                this.endMs = Math.min(this.durationMs, MAX_TRIM_MS);
                // set clip count & interval
                if (durationMs > LONG_VIDEO_THRESHOLD_MS) {
                    clipCount = 20;
                    frameIntervalMs = LONG_FRAME_INTERVAL_MS;
                } else {
                    clipCount = 10;
                    // Spreads the 10 slots over the whole video; for example, 45000 ms gives a
                    // 4500 ms gap.
                    frameIntervalMs = (int) (durationMs / clipCount);
                }
                if (durationMs > MAX_TRIM_MS) {
                    // Past ten minutes there is one frame every 3000 ms over the full length; for
                    // example, 900000 ms gives ceil(300.0) = 300 frames.
                    frameCount = (int) Math.ceil(durationMs * 1.0d / frameIntervalMs);
                } else {
                    frameCount = clipCount;
                }
                binding.clipFrameContainer.setFrameCount(frameCount);
                // set up player & cost
                setupPlayerAndCost();

                // initialize timeline
                binding.clipFrameContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.clipFrameContainer.initFrames(durationMs, frameCount, clipCount);
                        binding.clipFrameContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                // Registered last, so selector callbacks arrive only after the range and player
                // are set up.
                binding.clipFrameContainer.setListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sizes the preview mask to the video ratio, binds the player and its controls to the current
     * trim range, starts playback, fills the cost text, then starts thumbnail extraction.
     */
    private void setupPlayerAndCost() {
        // adapter video mask
        ConstraintLayout.LayoutParams maskLP = (ConstraintLayout.LayoutParams) binding.videoMask.getLayoutParams();
        float videoRatio = MediaUtils.getVideoRatio(this, videoUri);
        // Formatted with Locale.US so that the ratio number does not pick up a locale-specific
        // decimal separator.
        maskLP.dimensionRatio = String.format(Locale.US, StringFogHelper.decode("", ""), videoRatio);
        binding.videoMask.setLayoutParams(maskLP);

        // set up video view
        // bind control view to player view
        binding.videoControlView.setupVideoView(binding.videoView);
        // The control view gets the initial range here; later changes come from clampTrimRange.
        binding.videoControlView.setTrimRange(startMs, endMs);
        // click view to play or pause
        View.OnClickListener playOnClickListener = this::onPlayPauseClicked;
        binding.videoControlView.setOnClickListener(playOnClickListener);
        binding.videoControlView.setOnVideoStateClickListener(playOnClickListener);
        // Makes the player report progress every 20 ms, which drives onPlayerStateChanged and the
        // playhead marker.
        binding.videoView.setProgressIntervalTime(20);
        binding.videoView.addPlayerStateListener(this);
        // video
        binding.videoView.setVideoUri(videoUri.toString());
        binding.videoView.play();

        // calculate cost
        Pair<Integer, Integer> pair = BusinessTypeHelper.getVideoCostRule();
        int costCredits = pair.first;
        int lengthSeconds = pair.second;
        float selectSeconds = (endMs - startMs) / 1000f;
        // The int cast applies to the ceil result before the multiply, so cost counts whole
        // started blocks; for example, 5 credits per 15 s and 40 s selected give ceil(2.67) = 3,
        // which is 3 × 5 = 15 credits.
        int selectCosts = (int) Math.ceil(selectSeconds / lengthSeconds) * costCredits;
        binding.tvCost.setText(Html.fromHtml(getString(R.string.sth_s_cost_sth_credits,
                String.format(Locale.getDefault(), StringFogHelper.decode("", ""), selectSeconds),
                String.format(Locale.getDefault(),
                        StringFogHelper.decode("", ""),
                        getColor(R.color.color_yellow) & 0xffffff,
                        selectCosts)
        )));

        startFrameExtraction();
    }

    /**
     * A saved bundle takes precedence over the launch intent; with neither, videoUri stays null,
     * and initTimeline's retriever call then fails inside its catch.
     */
    private void readVideoUri(@Nullable Bundle savedInstanceState, @Nullable Intent fromIntent) {
        if (savedInstanceState != null) {
            videoUri = savedInstanceState.getParcelable(EXTRA_VIDEO_URI);
        } else if (fromIntent != null) {
            videoUri = fromIntent.getParcelableExtra(EXTRA_VIDEO_URI);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onUnlockClicked(View view) {
        checkCredits(true);
    }

    private void onBuyCreditsClicked(View view) {
        BillingCreditsActivity.start(this, BILLING_PLACEMENT);
    }

    /**
     * Users whose VIP type is 0 are sent to billing instead of exporting. The guard below requires
     * a loaded video and a range inside it that is 1 s to 10 min long, and returns silently
     * otherwise.
     */
    private void onExportClicked(View view) {
        if (SettingsManager.getVipType(this) == 0) {
            BillingManager.getInstance().startBillingActivity(this, BILLING_PLACEMENT);
            return;
        }

        if (videoUri == null || durationMs <= 0 || endMs > durationMs || startMs < 0
                || endMs > startMs + MAX_TRIM_MS || endMs < startMs + MS_PER_SECOND) {
            // video is not set
            // video length is not set
            // end time is not set
            // start time is not set
            // can't process video longer than MAX_TRIM_MS
            // video process min duration is 1s
            return;
        }

        // A non-null config means a hardware encoder accepts the scaled size, so the faster
        // Mp4Composer path is used; null goes straight to Transformer.
        EncoderConfig config = findBestEncoder();
        if (config != null) {
            AnalyticsHelper.logEvent(StringFogHelper.decode("", ""),
                    new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")),
                    new Pair<>(StringFogHelper.decode("", ""), String.valueOf(durationMs / 1000)),
                    new Pair<>(StringFogHelper.decode("", ""), config.formatType.getFormat()),
                    new Pair<>(StringFogHelper.decode("", ""), String.valueOf(config.width)),
                    new Pair<>(StringFogHelper.decode("", ""), String.valueOf(config.height)),
                    new Pair<>(StringFogHelper.decode("", ""), String.valueOf(config.widthAlignment)),
                    new Pair<>(StringFogHelper.decode("", ""), String.valueOf(config.heightAlignment))
            );
            // use MediaComposer to process video
            exportWithMediaComposer(videoUri, config);
        } else {
            // use Transformer compress video
            AnalyticsHelper.logEvent(StringFogHelper.decode("", ""), new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")),
                    new Pair<>(StringFogHelper.decode("", ""), String.valueOf(durationMs / 1000))
            );
            exportWithTransformer(videoUri);
        }

    }

    /**
     * Hides the overlay and cancels whichever export exists. It also runs from onDestroy with a
     * null view, which is why the view is never used.
     */
    private void onCancelClicked(View view) {
        hideProgress();
        if (transformer != null) {
            // Nulling transformer after cancel also makes the progress Runnable return on its next
            // run.
            transformer.cancel();
            transformer = null;
        }
        if (mediaComposer != null) {
            mediaComposer.cancel();
            mediaComposer = null;
        }
    }

    /**
     * Tapping the video toggles playback and records the choice in autoPlay, so releasing a
     * selector does not restart a video the user paused.
     */
    private void onPlayPauseClicked(View view) {
        if (binding == null) return;
        if (binding.videoView.isPlaying()) {
            autoPlay = false;
            binding.videoView.pausePlayback();
        } else {
            autoPlay = true;
            binding.videoView.play();
        }
    }

    private void observeData() {
        // Both observers are bound to this activity's lifecycle, so updates stop when it is
        // destroyed.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::updateCreditVisibility);
        UserManager2.getInstance().getUserInfoLiveData().observe(this, this::updateCreditDisplay);
    }

    /**
     * Starts this screen for a video; the Uri travels in the intent under EXTRA_VIDEO_URI.
     */
    public static void launch(Context context, Uri videoUri) {
        Intent i = new Intent(context, VideoTrimActivity.class);
        i.putExtra(EXTRA_VIDEO_URI, videoUri);
        context.startActivity(i);
    }

    /**
     * Shows the credits dialog when the user asks for it, or on its own for a non-zero VIP type
     * while the open flag is set; flag B is cleared before the dialog shows.
     */
    private void checkCredits(boolean showBuyIfEnough) {
        if (showBuyIfEnough || (SettingsManager.getVipType(this) != 0 && SettingsManager.isOpenFlagO(this))) {
            SettingsManager.clearFlagB(this);
            CreditsChargeDialogFragment.showDialog(getSupportFragmentManager());
        }
    }

    /**
     * Credits are shown only for a non-zero VIP level; the export button style reads the stored
     * VIP type rather than the LiveData value.
     */
    private void updateCreditVisibility(Integer vipLevel) {
        if (vipLevel == 0) {
            binding.creditsView.setVisibility(View.GONE);
        } else {
            binding.creditsView.setVisibility(View.VISIBLE);
        }
        binding.btnExport.setBackgroundResource(SettingsManager.getVipType(this) != 0 ?
                R.drawable.bg_btn_yellow_round30 : R.drawable.bg_btn_gradient_round30);
    }

    /**
     * A null user shows 0 credits.
     */
    private void updateCreditDisplay(@Nullable UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditsView.updateCredit(userInfo.getCreditNum());
        } else {
            binding.creditsView.updateCredit(0);
        }
    }

    /**
     * Keeps preview playback looping inside the trim range: any position past endMs or before
     * startMs seeks back to startMs, and anything else moves the playhead marker.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, boolean isPlaying, boolean isCompleted, boolean isFailed, long totalDuration, long playDuration) {
        if (playDuration > endMs || playDuration < startMs) {
            binding.videoView.seekTo(startMs);
        } else {
            binding.clipFrameContainer.setProgress(playDuration);
        }
    }

    /**
     * Receives selector drags, updates the range and cost, pauses while dragging, and keeps the
     * player position inside the new range.
     */
    @Override
    public void onClipChanged(int position, long startMillSec, long endMillSec, boolean finished) {
        // update segment
        startMs = startMillSec;
        endMs = endMillSec;
        // pay for real length(according to 15s)
        long segmentTime = endMillSec - startMillSec;
        if (segmentTime > durationMs) {
            // Caps the charged length at the video length; clampTrimRange below adjusts the stored
            // range only after this value is taken.
            segmentTime = durationMs;
        }
        clampTrimRange();
        // update cost
        float time = segmentTime / 1000f;
        // Charges 5 credits for each started 15 s block; for example, 16 s gives ceil(1.07) = 2
        // blocks, which is 10 credits.
        int costs = (int) Math.ceil(time / 15.0F) * 5;
        binding.tvCost.setText(Html.fromHtml(getString(R.string.sth_s_cost_sth_credits,
                String.format(Locale.getDefault(), StringFogHelper.decode("", ""), time),
                String.format(Locale.getDefault(),
                        StringFogHelper.decode("", ""),
                        getColor(R.color.color_yellow) & 0xffffff,
                        costs)
        )));

        // update video position
        // pause while the user slides a selector
        if (!finished) {
            // Hides the playhead marker and pauses while a drag is in progress, then shows the
            // marker again when the drag finishes.
            binding.clipFrameContainer.setClipPlayProgressVisibility(View.INVISIBLE);
            binding.videoView.pausePlayback();
        } else {
            binding.clipFrameContainer.setClipPlayProgressVisibility(View.VISIBLE);
        }

        // check progress
        long currentPosition = binding.videoView.getCurrentPosition();
        // Seeks only when the current position fell outside the new range, so a small trim does
        // not jump playback.
        if (currentPosition < startMillSec || currentPosition > endMillSec) {
            binding.videoView.seekTo(startMillSec);
        }

        // replay when user stop slide selector
        if (finished && autoPlay) {
            binding.videoView.play();
        }
    }

    /**
     * Keeps the range inside [0, durationMs] and at least 1 s long by growing the end, then
     * pulling the start back if needed. For example, with a duration of 10000, start 9500 and end
     * 9800, the end becomes min(10500, 10000) = 10000, and the start moves to 9000. When endMs
     * already equals durationMs the widening is skipped, and onExportClicked rejects any range
     * shorter than a second.
     */
    private void clampTrimRange() {
        if (endMs > durationMs) {
            endMs = durationMs;
        }
        if (startMs < 0) {
            startMs = 0;
        }
        if (startMs + MS_PER_SECOND > endMs && endMs < durationMs) {
            endMs = Math.min(startMs + MS_PER_SECOND, durationMs);
            if (startMs + MS_PER_SECOND > endMs && startMs > 0) {
                startMs = Math.max(0, endMs - MS_PER_SECOND);
            }
        }
        // Pushes the final range to the control view so its trim markers match startMs and endMs.
        binding.videoControlView.setTrimRange(startMs, endMs);
    }

    /**
     * Handles timeline scrubbing the same way as selector drags: pause while moving, seek to the
     * position, and resume only when finished and autoPlay is set.
     */
    @Override
    public void onSeekCompleted(long position, boolean finished) {
        if (!finished) {
            binding.videoView.pausePlayback();
        }
        binding.videoView.seekTo(position);
        // replay when user stop slide timeline(selector)
        if (finished && autoPlay) {
            binding.videoView.play();
        }
    }

    /**
     * Builds a probe format for encoder support checks, with the bitrate set to w × h × 7.5; for
     * example, 1280 × 720 gives 6,912,000. It also sets three other integer keys: 30, 1, and the
     * surface colour format.
     */
    private MediaFormat buildMediaFormat(@NonNull String mime, int w, int h) {
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(mime, w, h);
        int targetBitrate = (int) (w * 7.5 * h);
        mediaFormat.setInteger(StringFogHelper.decode("", ""), targetBitrate);
        mediaFormat.setInteger(StringFogHelper.decode("", ""), 30);
        mediaFormat.setInteger(StringFogHelper.decode("", ""), 1);
        mediaFormat.setInteger(StringFogHelper.decode("", ""), MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        return mediaFormat;
    }


    /**
     * Exports the range through Media3 Transformer at 30 fps, scaled uniformly so that the longer
     * side is at most MAX_VIDEO_SIZE.
     */
    @OptIn(markerClass = UnstableApi.class)
    private void exportWithTransformer(Uri uri) {
        // output path
        outputPath = FileUtils.createVideoPath();

        // build EditedMediaItem for transformer
        float scale = 1;
        float maxSize = Math.max(videoWidth, videoHeight);
        if (maxSize > MAX_VIDEO_SIZE) {
            // Uses one factor for both axes to keep the aspect ratio; for example, 3840 × 2160
            // gives 1920 / 3840 = 0.5.
            scale = MAX_VIDEO_SIZE / maxSize;
        }
        MediaItem item = new MediaItem.Builder().setUri(uri)
                .setClippingConfiguration(new MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(startMs)
                        .setEndPositionMs(endMs)
                        .build())
                .build();
        EditedMediaItem editedItem = new EditedMediaItem.Builder(item)
                .setFrameRate(30)
                .setEffects(new Effects(
                        ImmutableList.of(),
                        ImmutableList.of(new ScaleAndRotateTransformation.Builder()
                                .setScale(scale, scale)
                                .build())
                ))
                .build();


        transformer = new Transformer.Builder(this)
                .setVideoMimeType(StringFogHelper.decode("", ""))
                .setAudioMimeType(StringFogHelper.decode("", ""))
                .addListener(new Transformer.Listener() {
                    @Override
                    public void onCompleted(@NonNull Composition composition, @NonNull ExportResult exportResult) {
                        hideProgress();
                        // On success the file goes straight to UploadTemplateActivity, and the
                        // event logs the clip seconds and the file size divided by 1000.
                        UploadTemplateActivity.launchWithFilePath(VideoTrimActivity.this, outputPath);

                        AnalyticsHelper.logEvent(StringFogHelper.decode("", ""),
                                new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")),
                                new Pair<>(StringFogHelper.decode("", ""), String.valueOf((endMs - startMs) / 1000)),
                                new Pair<>(StringFogHelper.decode("", ""), String.valueOf(FileUtils.calculateSize(new File(outputPath)) / 1000))
                        );
                    }

                    @Override
                    public void onError(@NonNull Composition composition, @NonNull ExportResult exportResult, @NonNull ExportException exportException) {
                        // A failed Transformer export only hides the overlay; there is no further
                        // fallback.
                        hideProgress();
                    }
                })
                .build();

        // start
        transformer.start(editedItem, outputPath);

        // update progress
        ProgressHolder progressHolder = new ProgressHolder();
        // The first poll runs after this method returns, so showCompressingProgress sets the
        // initial text and the poll then overwrites it. The poll repeats every 500 ms until the
        // state reads PROGRESS_STATE_NOT_STARTED or transformer is null.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (transformer == null) return;
                int transformerState = transformer.getProgress(progressHolder);
                binding.tvProgress.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""), getString(R.string.compressing), progressHolder.progress));
                if (transformerState != Transformer.PROGRESS_STATE_NOT_STARTED) {
                    mainHandler.postDelayed(this, 500);
                }
            }
        });

        showCompressingProgress();
    }

    /**
     * Exports with Mp4Composer, using the encoder's aligned size and format and filling the frame
     * with PRESERVE_ASPECT_CROP. Every callback that touches views is forwarded to the UI thread.
     */
    private void exportWithMediaComposer(Uri uri, EncoderConfig encoderConfig) {
        outputPath = FileUtils.createVideoPath();

        mediaComposer = new Mp4Composer(uri, outputPath, this)
                .fillMode(FillMode.PRESERVE_ASPECT_CROP)
                .size(encoderConfig.width, encoderConfig.height)
                .videoFormatMimeType(encoderConfig.formatType)
                .trim(startMs, endMs)
                .listener(new Mp4Composer.Listener() {
                    @Override
                    public void onCompleted() {
                        Logger.debug(StringFogHelper.decode("", ""),
                                StringFogHelper.decode("", "") + outputPath);

                        runOnUiThread(() -> handleCompleted());
                    }

                    @Override
                    public void onProgress(double progress) {
                        Logger.debug(StringFogHelper.decode("", ""),
                                StringFogHelper.decode("", "") + progress);

                        runOnUiThread(() -> updateProgress(progress));
                    }

                    @Override
                    public void onCurrentWrittenVideoTime(long timeUS) {

                    }

                    @Override
                    public void onCanceled() {
                        runOnUiThread(() -> handleCanceled());
                    }

                    @Override
                    public void onFailed(Exception exception) {
                        Logger.debug(StringFogHelper.decode("", ""),
                                StringFogHelper.decode("", "") + exception);

                        // Any composer failure retries the whole export with Transformer using the
                        // same Uri and range; exportWithTransformer writes to a new outputPath.
                        runOnUiThread(() -> handleFallback(uri));
                    }

                    private void handleCompleted() {
                        hideProgress();
                        UploadTemplateActivity.launchWithFilePath(VideoTrimActivity.this, outputPath);

                        AnalyticsHelper.logEvent(StringFogHelper.decode("", ""),
                                new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")),
                                new Pair<>(StringFogHelper.decode("", ""), String.valueOf((endMs - startMs) / 1000)),
                                new Pair<>(StringFogHelper.decode("", ""), String.valueOf(FileUtils.calculateSize(new File(outputPath)) / 1000))
                        );
                    }

                    private void handleCanceled() {
                        hideProgress();
                    }

                    private void handleFallback(Uri uri) {
                        exportWithTransformer(uri);
                    }

                    private void updateProgress(double progress) {
                        // Composer progress runs from 0 to 1 and is shown as a whole percent; for
                        // example, 0.42 is shown as 42.
                        binding.tvProgress.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""), getString(R.string.compressing), (int) (progress * 100)));
                    }
                });
        mediaComposer.start();

        showCompressingProgress();
    }

    /**
     * Result of an encoder search: the chosen format, the aligned output size used by Mp4Composer,
     * and the encoder's alignment steps, which are only logged.
     */
    private static class EncoderConfig {
        VideoFormatMimeType formatType;
        int widthAlignment;
        int heightAlignment;

        int width;
        int height;

        public EncoderConfig(VideoFormatMimeType formatType, int width, int height, int widthAlignment, int heightAlignment) {
            this.formatType = formatType;
            this.width = width;
            this.height = height;
            this.widthAlignment = widthAlignment;
            this.heightAlignment = heightAlignment;
        }
    }

    /**
     * Probes with the size rounded down to multiples of 64, at least 64; for example, 1080 × 1920
     * becomes 1024 × 1920. For each encoder that accepts the probe, it rounds the requested size
     * down to that encoder's alignment and returns the first encoder that also accepts the result;
     * for example, 1080 with alignment 16 becomes 1072.
     */
    private EncoderConfig findSupportedEncoder(MediaCodecList mediaCodecList, VideoFormatMimeType formatType, int maxWidth, int maxHeight) {
        String mimeType = formatType.getFormat();
        int safeWidth = (maxWidth / 64) * 64;
        // at least 64, width % 64 == 0
        safeWidth = safeWidth < 64 ? 64 : safeWidth;
        int safeHeight = (maxHeight / 64) * 64;
        // at least 64, height % 64 == 0
        safeHeight = safeHeight < 64 ? 64 : safeHeight;
        MediaFormat testFormat = buildMediaFormat(mimeType, safeWidth, safeHeight);
        // Decoders are skipped, and an encoder that does not handle the MIME type throws
        // IllegalArgumentException from getCapabilitiesForType, which moves on to the next one.
        for (MediaCodecInfo mediaCodecInfo : mediaCodecList.getCodecInfos()) {
            if (!mediaCodecInfo.isEncoder()) {
                continue;
            }
            try {
                MediaCodecInfo.CodecCapabilities codecCapabilities = mediaCodecInfo.getCapabilitiesForType(mimeType);
                // format is not supported, try next
                if (codecCapabilities != null && codecCapabilities.isFormatSupported(testFormat)) {
                    MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities.getVideoCapabilities();
                    if (videoCapabilities != null) {
                        int widthAlignment = videoCapabilities.getWidthAlignment();
                        int heightAlignment = videoCapabilities.getHeightAlignment();
                        // width adjustment (kept for the following encoders)
                        maxWidth = maxWidth < widthAlignment ? widthAlignment : (maxWidth / widthAlignment) * widthAlignment;
                        // height adjustment (kept for the following encoders)
                        maxHeight = maxHeight < heightAlignment ? heightAlignment : (maxHeight / heightAlignment) * heightAlignment;
                        // check expected width and height
                        MediaFormat adjustFormat = buildMediaFormat(mimeType, maxWidth, maxHeight);
                        if (codecCapabilities.isFormatSupported(adjustFormat)) {
                            return new EncoderConfig(formatType, maxWidth, maxHeight, widthAlignment, heightAlignment);
                        } else continue;
                    }
                }
            } catch (IllegalArgumentException e) {
            }
        }
        // Null means no encoder accepted the size for this format.
        return null;
    }

    /**
     * Turns the stored size into display orientation and caps the longer side at MAX_VIDEO_SIZE.
     * For example, 3840 × 2160 rotated 90 becomes 2160 × 3840, then 1080 × 1920. It then tries
     * AVC, HEVC, MPEG4 and H263 in that order, and returns null when none fits.
     */
    private EncoderConfig findBestEncoder() {
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        int width;
        int height;
        if (videoRotation == 90 || videoRotation == 270) {
            width = videoHeight;
            height = videoWidth;
        } else {
            width = videoWidth;
            height = videoHeight;
        }
        // Uses the unrotated values, which is equivalent here because only the larger of the two
        // is taken.
        final float maxSize = Math.max(videoWidth, videoHeight);
        if (maxSize > MAX_VIDEO_SIZE) {
            // scale
            width = (int) (MAX_VIDEO_SIZE / maxSize * width);
            height = (int) (MAX_VIDEO_SIZE / maxSize * height);
        }

        EncoderConfig config = findSupportedEncoder(mediaCodecList, VideoFormatMimeType.AVC, width, height);
        if (config != null) return config;

        config = findSupportedEncoder(mediaCodecList, VideoFormatMimeType.HEVC, width, height);
        if (config != null) return config;

        config = findSupportedEncoder(mediaCodecList, VideoFormatMimeType.MPEG4, width, height);
        if (config != null) return config;

        config = findSupportedEncoder(mediaCodecList, VideoFormatMimeType.H263, width, height);
        if (config != null) return config;

        return null;
    }

    private void startFrameExtraction() {
        // Frame extraction is moved off the UI thread because each getFrameAtTime call decodes
        // video.
        ThreadUtils.runOnIoThread(this::extractFrames);
    }

    private void showCompressingProgress() {
        binding.layoutProgress.setVisibility(View.VISIBLE);
        // Shows the overlay with the plain "compressing" text before any progress value exists.
        binding.tvProgress.setText(String.format(Locale.getDefault(), StringFogHelper.decode("", ""), getString(R.string.compressing)));
    }

    private void hideProgress() {
        binding.layoutProgress.setVisibility(View.GONE);
    }

    /**
     * The binding is inflated before readVideoUri and initTimeline because initTimeline reads both
     * the views and videoUri.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // create view
        binding = ActivityVideoTrimBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // init data & initialize timeline
        readVideoUri(savedInstanceState, getIntent());
        initTimeline();
        observeData();
        checkCredits(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops further progress callbacks into this finished activity.
        binding.videoView.removePlayerStateListener(this);
        // an export still running ends with the screen
        onCancelClicked(null);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the Uri so that readVideoUri can restore it when the activity is recreated.
        outState.putParcelable(EXTRA_VIDEO_URI, videoUri);
    }
}
