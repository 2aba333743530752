package com.ai.photoart.fx.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.billing.StoreSteps;
import com.ai.photoart.fx.photo.TestMediaStore;
import com.ai.photoart.fx.repository.TemplateRecordStore;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.billing.BillingIntroActivity;
import com.ai.photoart.fx.ui.custom.CustomSwapGenerateActivity;
import com.ai.photoart.fx.ui.custom.CustomSwapSaveActivity;
import com.ai.photoart.fx.ui.custom.CustomSwapUploadActivity;
import com.ai.photoart.fx.ui.custom.UploadTemplateActivity;
import com.ai.photoart.fx.ui.custom.basic.VideoSelectActivity;
import com.ai.photoart.fx.ui.custom.basic.VideoTrimActivity;
import com.ai.photoart.fx.ui.gallery.ArtGalleryActivity;
import com.ai.photoart.fx.users.UserManager2;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import server.AiServerStandIn;

/**
 * Custom video swap: a video of the album is picked and trimmed; a subscriber who bought credits
 * exports it, the trimmed template is uploaded, analysed by the server, a face is picked, and the swap (the
 * template's frames with the face put in, charged by the clip's length) is generated up to the save screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked face is drawn
public class CustomVideoSwapJobTest {
    private static final int FACE = 0xFFE0AC8C;
    private static final int TEMPLATE_SKIN = 0x8D5524;
    private static final int BACKGROUND = 0x3050A0;

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AiServerStandIn.start();
        TestMediaStore.install();
        // the user allows the photo and video albums
        shadowOf(app).grantPermissions(VideoSelectActivity.MEDIA_PERMISSIONS);
    }


    @Test
    public void albumVideoIsTrimmedUploadedSwappedSavedAndListed() throws Exception {
        Uri video = addVideo("clip.mp4", 6_000);
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        VideoSelectActivity.start(context);
        Activity select = Robolectric.buildActivity(VideoSelectActivity.class, shadowOf(context).getNextStartedActivity())
                .setup().get();
        StartTest.idle(2000);
        RecyclerView grid = select.findViewById(R.id.media_recycler_view);
        assertEquals("the video, the footer", 2, grid.getAdapter().getItemCount());
        JobSteps.tap(grid.findViewHolderForAdapterPosition(0).itemView);

        Activity trim = StartTest.follow(select, "custom-video-trim");
        assertEquals(VideoTrimActivity.class, trim.getClass());
        assertEquals(video, trim.getIntent().getExtras().get(trim.getIntent().getExtras().keySet().iterator().next()));

        // a free user is sent to the subscription page
        JobSteps.tap(trim.findViewById(R.id.btn_export));
        Intent billing = shadowOf(trim).getNextStartedActivity();
        assertNotNull("export asks a free user to subscribe", billing);
        assertFalse(billing.getComponent().getClassName().contains("UploadTemplate"));

        // the user subscribes on the paywall and buys a credit pack; a subscriber exports: the trimmed clip is
        // written and uploaded as the template
        StoreSteps.subscribe(trim);
        StoreSteps.buyCredits(trim, true);
        assertTrue(trim.findViewById(R.id.btn_export).isShown());
        JobSteps.tap(trim.findViewById(R.id.btn_export));
        ActivityController<?> upload = next(Robolectric.buildActivity(Activity.class).setup(), "custom-video-1");
        assertEquals(UploadTemplateActivity.class, upload.get().getClass());
        File trimmed = new File(upload.get().getIntent().getExtras().getString(
                upload.get().getIntent().getExtras().keySet().iterator().next()));
        assertEquals("the clip is cut from the video's track", template().length, trimmed.length());

        ActivityController<?> save = uploadSwapAndGenerate(upload);
        // the save button puts the video in the media store
        int before = videos();
        JobSteps.tap(save.get().findViewById(R.id.btn_save));
        for (int i = 0; i < 50 && videos() == before; i++) {
            StartTest.idle(100);
        }
        StartTest.screenshot(save.get(), "custom-video-5-saved");
        assertEquals("the video is saved", before + 1, videos());
        List<File> saved = TestMediaStore.pictures();
        assertTrue("its file is written", saved.get(saved.size() - 1).length() > 0);
        // its first frame: the picked face where the template had its face, the template's background around it
        int centre = firstFrameAt(saved.get(saved.size() - 1), 0.5);
        assertTrue("the picked face is put in: " + Integer.toHexString(centre), distance(centre, FACE) < 100);
        int corner = firstFrameAt(saved.get(saved.size() - 1), 0.1);
        assertTrue("the template's frame, not grey: " + Integer.toHexString(corner), distance(corner, BACKGROUND) < 100);
        UserManager2.syncUserInfo().blockingFirst();
        assertEquals("the swap charged 5 credits (the first 15 s)", 95, StoreSteps.credits());
        // another swap from the save screen whose upload fails (the server can't be reached): retry, uncovered
        JobSteps.tap(save.get().findViewById(R.id.btn_change_origin));
        StartTest.idle(500);
        JobSteps.serverUnreachable();
        JobSteps.tap(save.get().findViewById(R.id.btn_custom_swap));
        StartTest.idle(2000);
        AiServerStandIn.start(); // the app's server again
        JobSteps.assertRetryUncovered(save.get());

        // the swap is listed in the gallery's custom swap section
        FragmentActivity gallery = Robolectric.buildActivity(ArtGalleryActivity.class,
                new Intent(app, ArtGalleryActivity.class)).setup().get();
        RecyclerView list = gallery.findViewById(R.id.ly_custom_swap).findViewById(R.id.recycler_view);
        StartTest.idle(500);
        StartTest.screenshot(gallery, "custom-video-6-gallery");
        assertEquals("the swap is listed", 1, list.getAdapter().getItemCount());
    }

    @Test
    public void freeUserIsSentToSubscribe() throws Exception {
        ActivityController<?> swap = swapScreen("custom-video-gate");
        JobSteps.pick(swap.get(), R.id.btn_add_face, JobSteps.portrait("face.png", 0xFFE0AC8C));

        JobSteps.tap(swap.get().findViewById(R.id.btn_generate));
        StartTest.idle(300);
        assertEquals(BillingIntroActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        assertNull("no swap starts", shadowOf(app).getNextStartedActivity());
    }

    /** A swap whose face upload fails (the server can't be reached): the retry dialog shows, uncovered. */
    @Test
    public void aFailedUploadLeavesNoLoadingCover() throws Exception {
        ActivityController<?> swap = swapScreen("custom-video-fail");
        StoreSteps.subscribe(swap.get());
        StoreSteps.buyCredits(swap.get(), true);
        JobSteps.pick(swap.get(), R.id.btn_add_face, JobSteps.portrait("face.png", FACE));

        JobSteps.serverUnreachable();
        JobSteps.tap(swap.get().findViewById(R.id.btn_generate));
        StartTest.idle(2000);
        AiServerStandIn.start(); // the app's server again
        StartTest.screenshot(swap.get(), "custom-video-fail-retry");
        JobSteps.assertRetryUncovered(swap.get());
    }

    /** The swap screen, opened as the trim screen opens it once its export is written. */
    private ActivityController<?> swapScreen(String name) throws Exception {
        File trimmed = mp4(new File(app.getCacheDir(), "trimmed.mp4"));
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        UploadTemplateActivity.launchWithFilePath(context, trimmed.getPath());
        ActivityController<?> swap = next(open(shadowOf(context).getNextStartedActivity(), name), name);
        assertEquals(CustomSwapUploadActivity.class, swap.get().getClass());
        return swap;
    }

    /** From the template upload: the server detects it, a face is picked, the subscriber with credits generates. */
    private ActivityController<?> uploadSwapAndGenerate(ActivityController<?> upload) throws Exception {
        ActivityController<?> swap = next(upload, "custom-video-2");
        assertEquals(CustomSwapUploadActivity.class, swap.get().getClass());
        List<CustomTemplateRecord> records = TemplateRecordStore.getInstance().getAllRecords().blockingFirst();
        assertFalse("the template is kept", records.isEmpty());
        for (CustomTemplateRecord record : records) {
            assertNotNull("the server detected it", record.getDetectTaskId());
        }

        // the face picked is one of the two the user saved before, not the first of them
        File face = JobSteps.portrait("face.png", FACE);
        SettingsManager.getInstance().addFacialFeature(app, new FacialFeature(face.getPath(), "", "", false, null));
        SettingsManager.getInstance().addFacialFeature(app, new FacialFeature(JobSteps.portrait("saved.png", 0xFF8D5524).getPath(), "", "", false, null));
        JobSteps.pick(swap.get(), R.id.btn_add_face, face);
        View generateButton = swap.get().findViewById(R.id.btn_generate);
        assertTrue(generateButton.isShown());
        assertTrue(generateButton.isEnabled());
        JobSteps.tap(generateButton);

        ActivityController<?> generate = next(swap, "custom-video-3");
        assertEquals(CustomSwapGenerateActivity.class, generate.get().getClass());
        ActivityController<?> save = next(generate, "custom-video-4");
        assertEquals(CustomSwapSaveActivity.class, save.get().getClass());
        return save;
    }

    private int videos() {
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    @After
    public void tearDown() throws Exception {
        StoreSteps.newUser();
    }

    private static ActivityController<?> open(Intent intent, String name) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        StartTest.idle(300);
        StartTest.screenshot(controller.get(), name + "-" + type.getSimpleName());
        return controller;
    }

    /** Waits until the screen starts another one and opens it; a screen that finished is closed as the system would. */
    private ActivityController<?> next(ActivityController<?> from, String name) throws Exception {
        for (int waited = 0; waited < 30_000; waited += 100) {
            StartTest.idle(100);
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                if (from.get().isFinishing()) {
                    from.pause().stop().destroy();
                }
                return open(intent, name);
            }
        }
        throw new AssertionError(from.get().getClass().getSimpleName() + " started no screen in 30 s");
    }

    /** A short MP4 put in the media store as a camera would, its metadata known to the platform's retriever. */
    private Uri addVideo(String name, long durationMs) throws Exception {
        File dir = new File(app.getExternalFilesDir(null), "DCIM/Camera");
        dir.mkdirs();
        File file = mp4(new File(dir, name));
        ContentValues values = TestMediaStore.cameraRow(file, "video/mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
                320, 240, durationMs);
        Uri row = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(row.getLastPathSegment()).build();
        describe(new DataSource[]{DataSource.toDataSource(app, uri), DataSource.toDataSource(file.getPath())}, durationMs);
        // its one video track as the platform's extractor reads it (here the muxer writes the samples as they are:
        // they hold MP4 boxes, so the cut clip is read as one)
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, uri, null),
                MediaFormat.createVideoFormat("video/avc", 320, 240), template());
        return uri;
    }

    /** Tells the platform's retriever the video's metadata. */
    private static void describe(DataSource[] sources, long durationMs) {
        for (DataSource source : sources) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        }
    }

    /** An MP4 file: its "ftyp" box and an "mdat" box of 2 KB (the album skips files under 1 KB). */
    private static File mp4(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(mp4Bytes(2048));
        }
        return file;
    }

    /** A real H.264 MP4 (jcodec's encoder): a second of a face-like oval of {@link #TEMPLATE_SKIN} on blue. */
    private static byte[] template() throws Exception {
        File file = File.createTempFile("template", ".mp4");
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, 8);
        for (int i = 0; i < 8; i++) {
            Picture frame = Picture.create(160, 128, ColorSpace.RGB);
            byte[] rgb = frame.getPlaneData(0);
            for (int y = 0; y < 128; y++) {
                for (int x = 0; x < 160; x++) {
                    double dx = (x - 80) / 32.0;
                    double dy = (y - 64) / 44.0;
                    int colour = dx * dx + dy * dy <= 1 ? TEMPLATE_SKIN : BACKGROUND;
                    for (int c = 0; c < 3; c++) {
                        rgb[(y * 160 + x) * 3 + c] = (byte) (((colour >> (16 - 8 * c)) & 0xff) - 128);
                    }
                }
            }
            encoder.encodeNativeFrame(frame);
        }
        encoder.finish();
        return Files.readAllBytes(file.toPath());
    }

    /** The colour (RGB) of the video's first frame, decoded by jcodec, at that fraction of its width and height. */
    private static int firstFrameAt(File video, double at) throws Exception {
        Picture frame = FrameGrab.getFrameFromFile(video, 0);
        Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
        int i = ((int) (frame.getCroppedHeight() * at) * frame.getWidth() + (int) (frame.getCroppedWidth() * at)) * 3;
        byte[] data = rgb.getPlaneData(0);
        return (data[i] + 128) << 16 | (data[i + 1] + 128) << 8 | (data[i + 2] + 128);
    }

    public static int distance(int a, int b) {
        int d = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            d += Math.abs(((a >> shift) & 0xff) - ((b >> shift) & 0xff));
        }
        return d;
    }

    private static byte[] mp4Bytes(int dataSize) {
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '2',
                0, 0, 8, 8, 'm', 'd', 'a', 't'};
        return java.util.Arrays.copyOf(head, head.length + dataSize);
    }
}
