/*
 * Runs the photo-to-video screens end to end in Robolectric against AiServerStandIn and
 * TestMediaStore. upload builds the upload screen for a "hug" style, checks the disabled Continue,
 * picks two portraits and taps Continue. The main test follows the started screens to generate and
 * then save, saves the result, and checks the stored bytes, the share intent and the zoom screen's
 * video size. The other two tests reuse upload: one reaches the paywall with a pro style, the
 * other checks the retry view after a failed upload. setUp starts the server and installs a fresh
 * store before each test.
 */
package com.ai.photoart.fx.photo2video;

import static com.ai.photoart.fx.JobSteps.pick;
import static com.ai.photoart.fx.JobSteps.portrait;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.photo.TestMediaStore;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.photo2video.PhotoToVideoGenerateActivity;
import com.ai.photoart.fx.ui.photo2video.PhotoToVideoSaveActivity;
import com.ai.photoart.fx.ui.photo2video.PhotoToVideoUploadActivity;
import com.ai.photoart.fx.ui.photo.basic.VideoZoomActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import server.AiServerStandIn;

/**
 * Photo to video: two photos → the server's video task, polled → the video on the save screen, saved to the media
 * store and shared.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp") // a phone's size: the photos' stroke left Continue no height
public class PhotoToVideoJobTest {

    @Before
    public void setUp() throws Exception {
        AiServerStandIn.start();
        // A new store per test, so the newest file checked by assertSavedVideo comes from this
        // test's save.
        TestMediaStore.install();
    }


    @Test
    public void twoPhotosGiveAVideoThatIsSaved() throws Exception {
        // A free style, so Continue goes on to generation rather than the paywall.
        Activity upload = upload(false);

        Activity generate = StartTest.follow(upload, "p2v");
        assertEquals(PhotoToVideoGenerateActivity.class, generate.getClass());
        Activity save = StartTest.follow(generate, "p2v-save");
        assertEquals(PhotoToVideoSaveActivity.class, save.getClass());
        StartTest.screenshot(save, "p2v-2-result");
        assertEquals(View.VISIBLE, save.findViewById(R.id.btn_save).getVisibility());

        assertEquals("the video is in the media store", 1, JobSteps.saveToMediaStore(save, R.id.btn_save));
        // The save screen's result path names the file the stored video must match byte for byte.
        assertSavedVideo(save.getIntent().getStringExtra(PhotoToVideoSaveActivity.RESULT_PATH_KEY));
        assertSharedWithOthers(save);

        // opened large, a landscape video (as the platform reads it) fits the screen's width
        String result = save.getIntent().getStringExtra(PhotoToVideoSaveActivity.RESULT_PATH_KEY);
        // ShadowMediaMetadataRetriever answers only with metadata added for a data source, so the
        // 320 by 240 landscape size is registered for the result path before the zoom screen reads
        // it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(result), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(result), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        JobSteps.tap(save.findViewById(R.id.ly_result));
        // Tapping the result starts VideoZoomActivity, and the screen is built from the intent the
        // save screen started.
        Activity zoom = Robolectric.buildActivity(VideoZoomActivity.class, shadowOf(save).getNextStartedActivity()).setup().get();
        int width = zoom.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams video = zoom.findViewById(R.id.video_layout).getLayoutParams();
        assertEquals(width, video.width);
        // The height keeps the 240/320 ratio with integer division, so a width of 1080 pixels
        // gives 810.
        assertEquals(width * 240 / 320, video.height);
    }

    /** "Others" on a video save screen opens the share sheet sending the video. */
    public static void assertSharedWithOthers(Activity save) throws Exception {
        Intent chooser = JobSteps.shareWithOthers(save);
        assertNotNull("others opens the share sheet", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The same URI is both the data and EXTRA_STREAM, so a receiver reading either gets the
        // video.
        assertEquals("the video is sent as the stream", send.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("video/mp4", send.getType());
    }

    /** The media store's newest file is the result video, an MP4 (its "ftyp" box first). */
    public static void assertSavedVideo(String resultPath) throws Exception {
        List<File> saved = TestMediaStore.pictures();
        // pictures is in _id order, so the last entry is the newest row; an empty store makes
        // get(-1) throw.
        File video = saved.get(saved.size() - 1);
        assertTrue(video.getName(), video.getName().endsWith(".mp4"));
        assertEquals("saved as a video", "video/mp4", TestMediaStore.newestMimeType());
        byte[] bytes = Files.readAllBytes(video.toPath());
        // An MP4 begins with a four-byte box size and then the box type, so bytes 4 to 7 must
        // spell "ftyp". ISO_8859_1 maps each byte to one char.
        assertEquals("ftyp", new String(bytes, 4, 4, java.nio.charset.StandardCharsets.ISO_8859_1));
        assertArrayEquals(Files.readAllBytes(new File(resultPath).toPath()), bytes);
    }

    @Test
    public void aFreeUserMeetsTheSubscriptionPageForAProStyle() throws Exception {
        Activity upload = upload(true);
        StartTest.idle(200);
        // For a pro style and a free user, the next screen started is the billing screen instead
        // of generation.
        Intent next = shadowOf(upload).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedUploadLeavesNoLoadingCover() throws Exception {
        JobSteps.serverUnreachable();
        Activity upload = upload(false);
        // Gives the failed request time to come back before the server is started again and the
        // retry view is checked.
        StartTest.idle(2000);
        AiServerStandIn.start(); // the app's server again
        JobSteps.assertRetryUncovered(upload);
    }

    /** Starts the screen as its caller does, picks both photos and asks to generate. */
    public static Activity upload(boolean gated) throws Exception {
        PhotoStyle style = new PhotoStyle();
        style.setBusinessType("photo_to_video");
        style.setStyleId("hug");
        style.setCategoryId(18);
        if (gated) {
            // Marks the style as pro, which is what sends a free user to the paywall.
            style.setIsPro(1);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoToVideoUploadActivity.class);
        intent.putExtra(PhotoToVideoUploadActivity.EXTRA_PHOTO_STYLE, style);
        Activity upload = Robolectric.buildActivity(PhotoToVideoUploadActivity.class, intent).setup().get();

        String size = upload.getResources().getConfiguration().screenWidthDp + "dp"; // the gallery's test shares these steps
        StartTest.screenshot(upload, "p2v-0-upload-" + size);
        View next = upload.findViewById(R.id.btn_continue);
        // getCurrent picks the drawable for the button's current state, which must be the grey
        // disabled one before both photos are picked.
        GradientDrawable grey = (GradientDrawable) next.findViewById(R.id.ly_button).getBackground().getCurrent();
        assertEquals("a disabled Continue is grey", 0xFFBDBDBD, grey.getColor().getDefaultColor());
        // Two portraits with different skin colours, the darker one on the left.
        pick(upload, R.id.iv_left, portrait("left.png", 0xFF8D5524));
        pick(upload, R.id.iv_right, portrait("right.png", 0xFFE0AC8C));
        StartTest.screenshot(upload, "p2v-1-picked-" + size);
        // A height above 0 shows the layout left Continue room at this screen size.
        assertTrue("Continue is shown and enabled", next.getHeight() > 0 && next.isEnabled());
        JobSteps.tap(upload.findViewById(R.id.btn_continue));
        return upload;
    }
}
