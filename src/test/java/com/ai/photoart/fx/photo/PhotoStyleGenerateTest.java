/*
 * Drives the app's style flows from start to finish under Robolectric with native graphics. Each
 * test builds the screens a user would reach and taps through them with JobSteps and StartTest. It
 * waits in StartTest.idle steps until a result or error dialog shows, then checks the layout,
 * takes screenshots and follows the save. The history and media store are read as counts before
 * and after each run, not as absolute values; settled waits for writes from earlier tests to stop
 * first. waitForResult and saveAndFindInTheHistory are the shared tail of the generate tests,
 * called in that order because the second needs the Save button the first waits for.
 */
package com.ai.photoart.fx.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.PhotoStyleNavigator;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.billing.StoreSteps;
import com.ai.photoart.fx.custom.CustomVideoSwapJobTest;
import com.ai.photoart.fx.home.HomeTabsJobTest;
import com.ai.photoart.fx.repository.GenerateHistoryRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.dialog.SelectFaceDialogFragment;
import com.ai.photoart.fx.ui.dialog.UnlockAdDialogFragment;
import com.ai.photoart.fx.ui.home.adapter.HomeStylesAdapter;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.photo.AiAvatarGenerateActivity;
import com.ai.photoart.fx.ui.photo.AiAvatarUploadActivity;
import com.ai.photoart.fx.ui.photo.FacemeGenerateActivity;
import com.ai.photoart.fx.ui.photo.FacemeUploadActivity;
import com.ai.photoart.fx.ui.photo.MultiFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.MultiVideoUploadActivity;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;
import com.ai.photoart.fx.ui.photo.PhotoStyleSaveActivity;
import com.ai.photoart.fx.ui.photo.PhotoStyleSaveDialog;
import com.ai.photoart.fx.ui.photo.SingleVideoUploadActivity;
import com.ai.photoart.fx.ui.photo.adapter.ResultStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.google.android.material.imageview.ShapeableImageView;

import org.jcodec.api.FrameGrab;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.AiServerStandIn;

/**
 * A single-face style: the face goes to the server stand-in, the result comes back and is shown, the user
 * saves it to the media store and the result is listed in the local history; a server error gets the code's own dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoStyleGenerateTest {
    /**
     * Portrait written fresh by setUp before every test, in the application's cache dir; tests
     * pass its path to upload and generate screens or wrap it in a FacialFeature.
     */
    private File face;

    @Before
    public void setUp() throws Exception {
        // The server must be running before loadStyles, because the style list is fetched from it.
        AiServerStandIn.start();
        // Installed before any test code touches pictures, so saves land where
        // TestMediaStore.pictures() and newestMimeType() read them.
        TestMediaStore.install();
        // the styles the app's start loads from the server
        JobSteps.loadStyles();
        // Written after the styles load; serverErrorShowsTheRetryDialog later derives its WebP
        // copy from this file and its parent directory.
        face = TestMediaStore.portraitFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg"), 600);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including the ones that call StoreSteps.subscribe, so each test
        // begins from the state StoreSteps.newUser sets.
        StoreSteps.newUser();
    }

    @Test
    public void styleIsGeneratedShownSavedAndListedInTheHistory() throws Exception {
        PhotoStyle style = PhotoSelectTest.portraitStyle();
        // Taken before the run because the repository may already hold entries from earlier tests;
        // saveAndFindInTheHistory only checks that the size grew past this value.
        int historyBefore = GenerateHistoryRepository.getInstance().observeAll().blockingFirst().size();
        // Blocks until the Save button shows or an error dialog appears, tapping Reward and
        // closing ended ads along the way.
        Activity generate = startAndWaitForResult(style, face);
        assertEquals("the result is shown as a picture", View.VISIBLE, generate.findViewById(R.id.iv_result_img).getVisibility());
        // The picture and video result views are exclusive, so a picture style must leave the
        // video view gone.
        assertEquals(View.GONE, generate.findViewById(R.id.result_video).getVisibility());
        // the result styles below: the done style is framed as chosen and marked done, flags and pro marks over the cells
        RecyclerView styles = generate.findViewById(R.id.recycler_view);
        // The list is brought into sight first; getGlobalVisibleRect below only measures what is
        // on screen.
        JobSteps.swipeTo(styles);
        StartTest.idle(300);
        StartTest.screenshot(generate, "photo-style-result-styles");
        int done = 0;
        int flags = 0;
        for (int i = 0; i < styles.getChildCount(); i++) {
            View cell = styles.getChildAt(i);
            Rect box = new Rect();
            // Skips cells that are fully out of sight (the rect call returns false) or clipped,
            // where the visible width falls short of the laid-out width, since their marks could
            // not be checked inside them.
            if (!cell.getGlobalVisibleRect(box) || box.width() < cell.getWidth()) {
                continue; // a cell the list cuts at its edge
            }
            // Each mark that is visible must lie inside its cell. Done marks and chosen frames
            // share one counter, while pro marks and flags share the other.
            for (int id : new int[] {R.id.iv_done, R.id.iv_stroke, R.id.iv_pro, R.id.iv_flag}) {
                if (cell.findViewById(id).getVisibility() == View.VISIBLE) {
                    JobSteps.assertShownInside(cell.findViewById(id), cell);
                    done += id == R.id.iv_done || id == R.id.iv_stroke ? 1 : 0;
                    flags += id == R.id.iv_pro || id == R.id.iv_flag ? 1 : 0;
                }
            }
        }
        // A count of 2 expects one done mark plus one chosen frame, for example a single cell that
        // shows both iv_done and iv_stroke.
        assertEquals("one style done and framed as chosen", 2, done);
        assertTrue("flags and pro marks shown", flags > 0);
        // a row of cells, swiped sideways by a finger to its last ones
        assertTrue("the cells lie side by side", styles.getChildAt(1).getTop() == styles.getChildAt(0).getTop()
                && styles.getChildAt(1).getLeft() > styles.getChildAt(0).getLeft());
        // The last adapter position, itemCount minus one, is swiped into view and must end up in
        // sight.
        JobSteps.assertInSight("the last style", JobSteps.swipeToItem(styles, styles.getAdapter().getItemCount() - 1));
        StartTest.screenshot(generate, "photo-style-result-styles-end");
        saveAndFindInTheHistory(generate, style, historyBefore, "photo-style");
    }

    @Test
    public void multiFaceStyleIsGeneratedFromTheStyleClickSavedAndListed() throws Exception {
        // a user whose face the face check saved taps a group-photo style
        Application app = RuntimeEnvironment.getApplication();
        // A saved face pointing at the setUp portrait, registered and made the main feature so the
        // group styles and the upload screen offer it.
        FacialFeature feature = new FacialFeature(face.getPath(), "", "", false, null);
        SettingsManager.getInstance().addFacialFeature(app, feature);
        SettingsManager.getInstance().setMainFeature(app, feature);
        // Styles are looked up for this feature; index 0 is the one tapped here, and index 1 is
        // used later as the other style of the group.
        PhotoStyle style = PhotoStyleCache.getInstance().getPhotoStyles("group-photo", feature).get(0);
        assertTrue("a style of two faces", style.getFaceList().size() >= 2);
        int historyBefore = GenerateHistoryRepository.getInstance().observeAll().blockingFirst().size();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Goes through the same entry point a style tap uses, so the app chooses the upload screen
        // and the test only checks which one opened.
        PhotoStyleNavigator.handleStyleClick(home, home.getSupportFragmentManager(), style, "");
        Activity upload = StartTest.follow(home, "multi-face");
        assertEquals(MultiFaceUploadActivity.class, upload.getClass());
        // its gallery shows the style's card at the size the screen fits it to, reached by a finger
        View gallery = upload.findViewById(R.id.viewpager);
        JobSteps.swipeTo(gallery);
        JobSteps.assertInSight("the style's card", gallery);
        StartTest.screenshot(upload, "multi-face-gallery");

        // each face of the style gets the saved face
        ViewGroup slots = upload.findViewById(R.id.faces_container);
        List<View> faceSlots = new ArrayList<>();
        for (int i = 0; i < slots.getChildCount(); i++) {
            // Only children tagged with an Integer are face slots; other children of the container
            // are skipped and not counted.
            if (slots.getChildAt(i).getTag() instanceof Integer) {
                JobSteps.tap(slots.getChildAt(i));
                // Each slot is first tapped to select it, then filled with iv_face0, the saved
                // face.
                JobSteps.tap(upload.findViewById(R.id.iv_face0));
                faceSlots.add(slots.getChildAt(i));
            }
        }
        int faces = faceSlots.size();
        // The number of filled slots must equal the style's face list, so every face of the style
        // got one.
        assertEquals(style.getFaceList().size(), faces);
        StartTest.idle(500);
        JobSteps.tap(faceSlots.get(0)); // the chosen slot is framed in yellow, the other not
        int yellow = upload.getColor(R.color.color_yellow);
        // stroke reads the default colour of the slot's frame; the tapped slot must carry exactly
        // the theme yellow.
        assertEquals(yellow, stroke(faceSlots.get(0)));
        // Only slot 1 is compared, which is enough for a two-face style; the style was asserted to
        // have at least two faces.
        assertTrue("only the chosen slot is marked", stroke(faceSlots.get(1)) != yellow);
        StartTest.screenshot(upload, "multi-face-1-faces");
        // Slot 0 is tapped a second time before OK, following the same sequence as the tap above.
        JobSteps.tap(faceSlots.get(0));
        StartTest.idle(300);
        JobSteps.tap(upload.findViewById(R.id.btn_ok));
        Activity generate = StartTest.follow(upload, "multi-face-2");
        assertEquals(PhotoStyleGenerateActivity.class, generate.getClass());
        // The intent sent to the generate screen must carry one photo bean per filled slot.
        assertEquals(faces, PhotoSelectTest.paramsOf(generate.getIntent()).getPhotoBeanList().size());
        waitForResult(generate);
        // another free style of the group: its face dialog opens with the faces chosen for this one, ready to confirm
        PhotoStyle other = PhotoStyleCache.getInstance().getPhotoStyles("group-photo", feature).get(1);
        RecyclerView styles = generate.findViewById(R.id.recycler_view);
        // indexOfItem finds the other style's position in the result list, so the test swipes to
        // that cell and taps it.
        JobSteps.tap(JobSteps.swipeToItem(styles, ((ResultStylesAdapter) styles.getAdapter()).indexOfItem(other)));
        StartTest.idle(500);
        SelectFaceDialogFragment faceDialog = null;
        // The ternary keeps the previous value when a fragment does not match, so the last
        // SelectFaceDialogFragment in the manager wins, and null remains if there is none.
        for (Fragment fragment : ((FragmentActivity) generate).getSupportFragmentManager().getFragments()) {
            faceDialog = fragment instanceof SelectFaceDialogFragment ? (SelectFaceDialogFragment) fragment : faceDialog;
        }
        StartTest.screenshot(faceDialog.getDialog().getWindow().getDecorView(), "multi-face-other-style");
        // OK starts enabled only when the faces chosen for the first style are carried into this
        // dialog.
        assertTrue("the chosen faces are kept", faceDialog.getView().findViewById(R.id.btn_ok).isEnabled());
        // The dialog is dismissed so the Save tap inside saveAndFindInTheHistory reaches the
        // result screen.
        faceDialog.dismiss();
        StartTest.idle(300);
        saveAndFindInTheHistory(generate, style, historyBefore, "multi-face");
        // the faces confirmed for the other style take the place of those shown
        JobSteps.tap(JobSteps.swipeToItem(styles, ((ResultStylesAdapter) styles.getAdapter()).indexOfItem(other)));
        StartTest.idle(500);
        // The dialog is looked up again because the new tap opened a fresh instance.
        for (Fragment fragment : ((FragmentActivity) generate).getSupportFragmentManager().getFragments()) {
            faceDialog = fragment instanceof SelectFaceDialogFragment ? (SelectFaceDialogFragment) fragment : faceDialog;
        }
        JobSteps.tap(faceDialog.getView().findViewById(R.id.btn_ok));
        StartTest.idle(300);
        // After confirming, the face strip must hold exactly one child per face; replacing the
        // shown faces keeps the count at faces rather than doubling it.
        assertEquals("each face once", faces, ((ViewGroup) generate.findViewById(R.id.ly_face)).getChildCount());
    }

    @Test
    public void videoStyleIsGeneratedAsAVideoSavedAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Same feature setup as the multi-face test, here read from the face-video business.
        FacialFeature feature = new FacialFeature(face.getPath(), "", "", false, null);
        SettingsManager.getInstance().addFacialFeature(app, feature);
        SettingsManager.getInstance().setMainFeature(app, feature);
        PhotoStyle style = PhotoStyleCache.getInstance().getPhotoStyles("face-video", feature).get(0);
        int historyBefore = historySize();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoStyleNavigator.handleStyleClick(home, home.getSupportFragmentManager(), style, "");
        Activity upload = StartTest.follow(home, "video-style");
        assertEquals(SingleVideoUploadActivity.class, upload.getClass());
        // A single video style has one face slot, filled with the saved face before OK.
        JobSteps.tap(upload.findViewById(R.id.iv_face0));
        JobSteps.tap(upload.findViewById(R.id.btn_ok));
        Activity generate = StartTest.follow(upload, "video-style-2");
        assertEquals(PhotoStyleGenerateActivity.class, generate.getClass());
        waitForResult(generate);
        // The inverse of the picture case: the video view is visible and the image view is gone.
        assertEquals("the result is shown as a video", View.VISIBLE, generate.findViewById(R.id.result_video).getVisibility());
        assertEquals(View.GONE, generate.findViewById(R.id.iv_result_img).getVisibility());
        // Passing true makes saveAndFindInTheHistory skip the picture-only checks and expect an
        // MP4 saved in the Movies folder.
        saveAndFindInTheHistory(generate, style, historyBefore, "video-style", true);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void multiFaceVideoFromTheStylesTabIsMadeOfBothFacesAndSavedAsAVideo() throws Exception {
        // a user with no face saved and two pictures in the album taps the Styles tab's styles from the launcher:
        // the upload screens open on the tapped style (the picker is for styles made from one face)
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the picker can list the album without a permission prompt.
        shadowOf(app).grantPermissions(PhotoSelectFragment.PERMISSIONS);
        // Two album pictures with distinct colours. The video check at the end looks for each
        // colour, given there as 24-bit RGB with no top byte, because the compared pixels carry
        // none.
        TestMediaStore.addPortrait("me.jpg", 800, 0xFF8D5524);
        TestMediaStore.addPortrait("friend.jpg", 800); // a light skin (0xE0AC8C)
        // Clearing the gender setting makes the launched app behave as for a user with nothing
        // chosen yet.
        SettingsManager.clearGenderSet(app);
        FragmentActivity main = (FragmentActivity) StartTest.follow(StartTest.launch("mfv"), "mfv");
        StartTest.idle(2000);
        // The Styles tab's root view; openStyle and HomeTabsJobTest.styleRow search its rows by
        // business.
        View home = StartTest.visibleFragment(main).getView();

        // a free single video style: its cover whole on its page, no Pro mark
        Activity single = openStyle(home, "face-video", 0).get();
        View page = single.findViewById(R.id.video_container);
        JobSteps.swipeTo(page);
        JobSteps.assertInSight("the style's page", page);
        ImageView cover = single.findViewById(R.id.iv_cover);
        // The cover must have a drawable and lie fully within the page view, as checked by
        // JobSteps.within.
        assertTrue("the cover is whole on its page", cover.getDrawable() != null && JobSteps.within(cover, page));
        assertTrue("no Pro mark", single.findViewById(R.id.iv_magic).isShown() && !single.findViewById(R.id.tv_pro_icon).isShown()
                && !single.findViewById(R.id.iv_pro).isShown());
        StartTest.screenshot(single, "single-video-upload-cover");
        // the multi-face upload: its gallery's dots
        Activity multiFace = openStyle(home, "group-photo", 0).get();
        View dots = multiFace.findViewById(R.id.viewpager_indicator);
        JobSteps.swipeTo(dots);
        JobSteps.assertInSight("the gallery's dots", dots);
        StartTest.screenshot(multiFace, "multi-face-upload-dots");

        // the multi-face video on the tapped style: with no face saved, a slot's tap opens the picker for its face
        String tapped = ((HomeStylesAdapter) HomeTabsJobTest.styleRow(home, "multi-face-video").getAdapter()).getItem(1).getStyleId();
        // The controller is kept and not just the activity, because the picker's result is
        // delivered back to this same activity through newIntent.
        ActivityController<? extends Activity> controller = openStyle(home, "multi-face-video", 1);
        Activity upload = controller.get();
        assertEquals(MultiVideoUploadActivity.class, upload.getClass());
        PhotoStyle onUpload = upload.getIntent().getParcelableExtra(MultiVideoUploadActivity.EXTRA_PHOTO_STYLE);
        assertEquals("on the tapped style", tapped, onUpload.getStyleId());
        ViewGroup slots = upload.findViewById(R.id.faces_container);
        assertEquals("a slot for each face", 2, slots.getChildCount());
        // Fills slot 0 and then slot 1. Each pass opens the picker, picks album position 1 plus
        // slot (1 for the first face, 2 for the second), analyses the face, and returns its result
        // to the upload screen.
        for (int slot = 0; slot < 2; slot++) {
            JobSteps.tap(slots.getChildAt(slot));
            Activity picker = StartTest.follow(upload, "mfv-add");
            StartTest.idle(1500);
            JobSteps.tap(((RecyclerView) picker.findViewById(R.id.media_recycler_view)).findViewHolderForAdapterPosition(1 + slot).itemView);
            Activity analysis = StartTest.follow(picker, "mfv-add");
            PhotoSelectTest.analyse(analysis, "mfv-add");
            // ActivityController.newIntent calls onNewIntent on the existing upload activity, so
            // the filled slot stays on the screen already under test instead of a new instance.
            controller.newIntent(shadowOf(analysis).getNextStartedActivity());
            StartTest.idle(500);
        }
        StartTest.screenshot(upload, "multi-video-upload-filled");

        // The count is taken only now, after the face analyses, which may also write to the
        // repository.
        int historyBefore = historySize();
        JobSteps.tap(upload.findViewById(R.id.btn_ok));
        Activity generate = StartTest.follow(upload, "mfv-2");
        PhotoStyleParamsOrigin params = PhotoSelectTest.paramsOf(generate.getIntent());
        assertEquals("both faces go", 2, params.getPhotoBeanList().size());
        // waitForResult runs inline so the style saved in the history is the one carried by the
        // generate intent.
        saveAndFindInTheHistory(waitForResult(generate), params.getPhotoStyle(), historyBefore, "mfv", true);
        assertEquals("video/mp4", TestMediaStore.newestMimeType());
        List<File> saved = TestMediaStore.pictures();
        // The last file in the media store is the saved video. Its first frame must show both
        // album colours, proving both faces went into it.
        assertTrue("the first face is in the video", firstFrameShows(saved.get(saved.size() - 1), 0x8D5524));
        assertTrue("the second too", firstFrameShows(saved.get(saved.size() - 1), 0xE0AC8C));
    }

    /** Taps the style of that business's row on the Styles tab and brings up the screen it opens. */
    private static ActivityController<? extends Activity> openStyle(View home, String business, int position) throws Exception {
        // Swipes the business's row to the item at that position and taps it. The tap must start
        // an activity, because the next started intent is read from the application's shadow and a
        // null intent would fail there.
        JobSteps.tap(JobSteps.swipeToItem(HomeTabsJobTest.styleRow(home, business), position));
        StartTest.idle(300);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        StartTest.idle(1500);
        return screen;
    }

    /**
     * Default colour of the slot's iv_stroke frame; it needs the slot to contain a
     * ShapeableImageView with that id.
     */
    private static int stroke(View slot) {
        return ((ShapeableImageView) slot.findViewById(R.id.iv_stroke)).getStrokeColor().getDefaultColor();
    }

    /** Whether the video's first frame (decoded by jcodec) shows that colour (RGB) along its middle row. */
    private static boolean firstFrameShows(File video, int colour) throws Exception {
        // Decodes frame 0 with jcodec, then converts it into a packed RGB Picture of the same
        // size, so plane 0 holds three bytes per pixel.
        Picture frame = FrameGrab.getFrameFromFile(video, 0);
        Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
        byte[] data = rgb.getPlaneData(0);
        // Starts at the first pixel of the middle row: for a 640-wide frame cropped to 480 high, i
        // = 240 * 640 * 3 = 460800. It then steps three bytes per pixel across the cropped width.
        for (int x = 0, i = frame.getCroppedHeight() / 2 * frame.getWidth() * 3; x < frame.getCroppedWidth(); x++, i += 3) {
            // jcodec keeps samples as signed bytes offset by 128, so adding 128 gives each channel
            // back its 0 to 255 value before the channels are packed as RGB.
            int shown = (data[i] + 128) << 16 | (data[i + 1] + 128) << 8 | (data[i + 2] + 128);
            // A pixel counts as a match when CustomVideoSwapJobTest.distance is under 100; one
            // matching pixel on the row is enough.
            if (CustomVideoSwapJobTest.distance(shown, colour) < 100) {
                return true;
            }
        }
        return false;
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void facemeGivesResultsForTwoStylesSavedAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted so the save dialog can write the result without asking.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Waits until earlier tests' history writes stop. historySize is an int supplier, widened
        // to the long that settled expects.
        long historyBefore = settled(PhotoStyleGenerateTest::historySize);
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        // Subscribing before the upload puts the user in the subscriber state that the Reward
        // check below depends on.
        StoreSteps.subscribe(context); // Face me is for subscribers: the user subscribes on the paywall
        // what the face check does for "Face me" (navigation 201)
        FacemeUploadActivity.start(context, face.getPath(), 201);
        // The upload screen is built from the intent FacemeUploadActivity.start produced, so it
        // gets exactly the extras the start method sets.
        Activity upload = Robolectric.buildActivity(FacemeUploadActivity.class, shadowOf(context).getNextStartedActivity())
                .setup().get();
        JobSteps.tap(upload.findViewById(R.id.item_gender_female));
        View button = upload.findViewById(R.id.btn_generate);
        JobSteps.swipeTo(button);
        JobSteps.assertInSight("the Generate button", button);
        StartTest.idle(1000);
        StartTest.screenshot(upload, "faceme-upload-button");
        JobSteps.tap(button);
        Activity generate = StartTest.follow(upload, "faceme");
        assertEquals(FacemeGenerateActivity.class, generate.getClass());

        // each style of the batch is generated in turn and kept in the history
        for (int waited = 0; waited < 20_000 && historySize() < historyBefore + 2; waited += 500) {
            StartTest.idle(500);
        }
        List<GenerateHistoryModel> history = GenerateHistoryRepository.getInstance().observeAll().blockingFirst();
        assertTrue("two styles give results", history.size() >= historyBefore + 2);
        // The first two entries of the list must belong to different styles.
        assertTrue(!history.get(0).getStyleId().equals(history.get(1).getStyleId()));
        assertFalse("no Reward on a subscriber's results: no ad was offered", generate.findViewById(R.id.btn_reward).isShown());

        // a result opens the save dialog, whose save puts it in the media store
        RecyclerView results = generate.findViewById(R.id.generate_recycler_view);
        View cell = results.findViewHolderForAdapterPosition(0).itemView;
        int[] box = new int[2];
        int[] result = new int[2];
        // Both positions are taken before any swipe, in window coordinates; only the y values are
        // compared below.
        cell.findViewById(R.id.ly_img).getLocationInWindow(box);
        cell.findViewById(R.id.iv_result_img).getLocationInWindow(result);
        JobSteps.swipeTo(cell);
        StartTest.idle(300);
        StartTest.screenshot(generate, "faceme-2-results");
        // Equal tops mean the result image starts at the cell's picture box and is not shifted
        // inside it.
        assertEquals("the result lies over the cell's picture box", box[1], result[1]);
        JobSteps.tap(cell);
        StartTest.idle(500);
        PhotoStyleSaveDialog dialog = null;
        // Keeps the last PhotoStyleSaveDialog found in the manager; it stays null if tapping the
        // cell opened none.
        for (Fragment fragment : ((FragmentActivity) generate).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PhotoStyleSaveDialog) {
                dialog = (PhotoStyleSaveDialog) fragment;
            }
        }
        assertNotNull("the save dialog is shown", dialog);
        StartTest.screenshot(dialog.requireDialog().getWindow().getDecorView(), "faceme-3-dialog");
        View save = dialog.requireView().findViewById(R.id.btn_save);
        ArrayList<View> words = new ArrayList<>();
        save.findViewsWithText(words, "Save", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view under the button shows "Save", and it is visible with a nonzero width.
        assertTrue("Save shows its word", words.size() == 1 && words.get(0).isShown() && words.get(0).getWidth() > 0);
        int before = TestMediaStore.pictures().size();
        JobSteps.tap(save);
        // Polls in 100 ms steps, up to 30 times, until the media store's count changes from
        // before.
        for (int i = 0; i < 30 && TestMediaStore.pictures().size() == before; i++) {
            StartTest.idle(100);
        }
        StartTest.screenshot(generate, "faceme-3-saved");
        assertEquals("one picture saved", before + 1, TestMediaStore.pictures().size());
    }

    @Test
    public void aiAvatarSendsAFreeUserToThePaywallAndRunsASubscribersAvatars() throws Exception {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        // what the face check does for the AI avatar (navigation 202)
        AiAvatarUploadActivity.start(context, face.getPath());
        Activity upload = Robolectric.buildActivity(AiAvatarUploadActivity.class, shadowOf(context).getNextStartedActivity())
                .setup().get();
        StartTest.screenshot(upload, "ai-avatar-upload");
        JobSteps.tap(upload.findViewById(R.id.btn_generate));
        StartTest.idle(300);
        // For a user who has not subscribed, Generate must start the billing screen and nothing
        // else.
        Intent next = shadowOf(upload).getNextStartedActivity();
        assertNotNull("generate opens a screen", next);
        assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());

        // the user subscribes on the paywall: generate now runs the avatars at once, with no Reward offered
        StoreSteps.subscribe(context);
        JobSteps.tap(upload.findViewById(R.id.btn_generate));
        Activity generate = StartTest.follow(upload, "ai-avatar");
        assertEquals(AiAvatarGenerateActivity.class, generate.getClass());
        View more = generate.findViewById(R.id.btn_generate_more);
        // The Generate more button becoming enabled marks the end of the run; the test polls for
        // it every 500 ms for up to 20 s.
        for (int waited = 0; waited < 20_000 && !more.isEnabled(); waited += 500) {
            StartTest.idle(500);
        }
        assertTrue("the avatars' run is over", more.isEnabled());
        assertFalse("no Reward for a subscriber: no ad was offered", generate.findViewById(R.id.btn_reward).isShown());
    }

    /**
     * Takes the first emission of observeAll and blocks until it arrives, giving the current
     * number of history entries.
     */
    private static int historySize() {
        return GenerateHistoryRepository.getInstance().observeAll().blockingFirst().size();
    }

    private static boolean isMp4(File file) throws Exception {
        byte[] head = new byte[8];
        try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
            // An MP4 file opens with a box whose type, at bytes 4 to 7, is "ftyp". A file shorter
            // than 8 bytes fails the read check.
            return in.read(head) == 8 && head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p';
        }
    }

    /** Save on the result screen, then on the save screen: one more picture in the media store and the history. */
    private static void saveAndFindInTheHistory(Activity generate, PhotoStyle style, int historyBefore, String run)
            throws Exception {
        // Runs the picture form: the result-image and watermark checks are not skipped.
        saveAndFindInTheHistory(generate, style, historyBefore, run, false);
    }

    /**
     * With video true, the image-drawable and watermark-word checks pass without looking, and the
     * saved file must be an MP4 under the Movies directory, not a decodable bitmap. It needs the
     * result already shown, so that Save is visible.
     */
    private static void saveAndFindInTheHistory(Activity generate, PhotoStyle style, int historyBefore, String run,
                                                boolean video) throws Exception {
        StartTest.screenshot(generate, run + "-result");
        View save = generate.findViewById(R.id.btn_save);
        assertEquals("the result is shown", View.VISIBLE, save.getVisibility());
        JobSteps.tap(save);

        // Tapping Save on the result screen must open PhotoStyleSaveActivity.
        Activity saveScreen = StartTest.follow(generate, run + "-save");
        assertEquals(PhotoStyleSaveActivity.class, saveScreen.getClass());
        assertTrue("the result picture is on the save screen",
                video || ((ImageView) saveScreen.findViewById(R.id.iv_result_img)).getDrawable() != null);
        View watermark = saveScreen.findViewById(R.id.btn_watermark);
        // && binds tighter than ||, so a video skips both the shown check and the "Remove
        // watermark" text check together.
        assertTrue("remove watermark shows its word", video || watermark.isShown() && texts(watermark).contains("Remove watermark"));
        assertNotNull("the AI repair word has a background", saveScreen.findViewById(R.id.btn_ai_repair).getBackground());
        // Only the run named "photo-style" opens the watermark dialog, so it is checked once and
        // not on every save.
        if ("photo-style".equals(run)) {
            removeWatermarkAsksToWatchAVideo((FragmentActivity) saveScreen);
        }
        int before = TestMediaStore.pictures().size();
        RecyclerView shareList = saveScreen.findViewById(R.id.share_recycler_view);
        // The first entry of the share list is the one that saves to the media store; the test
        // then waits 2 s for the write.
        JobSteps.tap(shareList.findViewHolderForAdapterPosition(0).itemView);
        StartTest.idle(2000);
        StartTest.screenshot(saveScreen, run + "-saved");

        List<File> pictures = TestMediaStore.pictures();
        assertEquals("one picture saved", before + 1, pictures.size());
        // The newest file is taken as the saved result, relying on TestMediaStore.pictures()
        // listing the most recent file last.
        File saved = pictures.get(pictures.size() - 1);
        assertTrue("the saved file is the result", video ? isMp4(saved) && saved.getPath().contains(android.os.Environment.DIRECTORY_MOVIES)
                : BitmapFactory.decodeFile(saved.getPath()) != null);
        assertTrue(shown((FragmentActivity) saveScreen, SaveSuccessDialogFragment.class));

        List<GenerateHistoryModel> history = GenerateHistoryRepository.getInstance().observeAll().blockingFirst();
        // Needs both growth past historyBefore and an entry of this style whose image path is a
        // real file, so an entry without its file does not pass.
        assertTrue("the result is listed in the history", history.size() > historyBefore && history.stream().anyMatch(
                entry -> style.getStyleId().equals(entry.getStyleId()) && new File(entry.getImagePath()).isFile()));
    }

    @Test
    public void serverErrorShowsTheRetryDialog() throws Exception {
        // a WebP photo: the phone shows it, the server cannot read it and answers the upload and the style with errors
        File webp = new File(face.getParentFile(), "face.webp");
        // Re-encodes the setUp JPEG as WebP at quality 90 next to it; only the format differs from
        // the face other tests use.
        Bitmap bitmap = BitmapFactory.decodeFile(face.getPath());
        try (FileOutputStream out = new FileOutputStream(webp)) {
            bitmap.compress(Bitmap.CompressFormat.WEBP, 90, out);
        }
        PhotoStyle style = PhotoSelectTest.portraitStyle();
        // Counts only this style's results, so entries from other styles written meanwhile do not
        // affect the final equality.
        long historyBefore = settled(() -> resultsOf(style));
        // startAndWaitForResult returns as soon as the error dialog is shown, as well as on a
        // result.
        Activity generate = startAndWaitForResult(style, webp);
        StartTest.screenshot(generate, "photo-style-error");
        // Save is INVISIBLE, not GONE, when there is no result.
        assertEquals(View.INVISIBLE, generate.findViewById(R.id.btn_save).getVisibility());
        CommonDialogFragment dialog = null;
        // Keeps the last CommonDialogFragment in the manager, so null means no error dialog was
        // added.
        for (Fragment fragment : ((FragmentActivity) generate).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonDialogFragment) {
                dialog = (CommonDialogFragment) fragment;
            }
        }
        assertNotNull("the error dialog is shown", dialog);
        // The dialog's texts are compared with the app's please_retry string resource, not a
        // literal, so the check follows the current locale.
        assertTrue(texts(dialog.requireView()).contains(generate.getString(R.string.please_retry)));
        // The style's result count must match the settled count taken before the run.
        assertEquals("no result is recorded", historyBefore, resultsOf(style));
    }

    /** A count once the results of the tests before have all been written (it stays the same for a second). */
    private static long settled(java.util.function.LongSupplier count) throws InterruptedException {
        // Starts at -1, which no count can equal, so at least two reads are always made. Reads of
        // 5, 7, 7 return 7 after two one-second idles. If the count keeps changing, the last read
        // is returned after ten reads.
        long last = -1;
        for (int waited = 0; waited < 10_000; waited += 1000) {
            long now = count.getAsLong();
            if (now == last) {
                break;
            }
            last = now;
            StartTest.idle(1000);
        }
        return last;
    }

    /**
     * Number of history entries whose style id equals this style's id.
     */
    private static long resultsOf(PhotoStyle style) {
        return GenerateHistoryRepository.getInstance().observeAll().blockingFirst().stream()
                .filter(entry -> style.getStyleId().equals(entry.getStyleId())).count();
    }

    /**
     * Opens the style screen with the intent its callers build, as a free user: no ad can be had here, so the user
     * taps "watch ad" until the code's own rule lets the style run without one (after its failed loads); waits
     * until the result or an error dialog is shown.
     */
    private static Activity startAndWaitForResult(PhotoStyle style, File photo) throws Exception {
        // A plain activity only serves as the context for PhotoStyleGenerateActivity.start; the
        // intent it starts is read back from its shadow.
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoStyleGenerateActivity.start(context, new PhotoStyleParamsOrigin(style, photo.getPath()));
        Intent intent = shadowOf(context).getNextStartedActivity();
        // Building from that intent gives the generate screen the same extras its real callers
        // send.
        return waitForResult(Robolectric.buildActivity(PhotoStyleGenerateActivity.class, intent).setup().get());
    }

    /**
     * Returns after at most 30 one-second steps, or earlier once Save is visible or a
     * CommonDialogFragment is shown. A timeout is not reported here; callers find it through their
     * own assertions.
     */
    private static Activity waitForResult(Activity generate) throws Exception {
        View save = generate.findViewById(R.id.btn_save);
        View reward = generate.findViewById(R.id.btn_reward);
        for (int waited = 0; waited < 30_000 && save.getVisibility() != View.VISIBLE
                && !shown((FragmentActivity) generate, CommonDialogFragment.class); waited += 1000) {
            StartTest.idle(1000);
            // Reward is tapped only while no result is shown, each time it reappears, until the
            // style runs.
            if (reward.getVisibility() == View.VISIBLE && save.getVisibility() != View.VISIBLE) {
                JobSteps.tap(reward);
            }
            // Each step also closes an ad that has finished, so the next Reward tap or the result
            // is not blocked behind it.
            closeEndedAd();
        }
        // One last idle and close after the loop catches an ad that ended during the final step.
        StartTest.idle(500);
        closeEndedAd();
        return generate;
    }

    /** The user closes the rewarded ad once it has run to its end. */
    private static void closeEndedAd() throws Exception {
        // Iterates over a copy of the shown dialogs, so a close tap that dismisses one does not
        // change the list the loop walks.
        for (Dialog ad : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (ad.isShowing() && texts(ad.getWindow().getDecorView()).contains("Ad ended")) {
                ArrayList<View> close = new ArrayList<>();
                // The close control is found by its content description, not its text, and must be
                // visible and enabled before it is tapped.
                ad.getWindow().getDecorView().findViewsWithText(close, "Close ad", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                assertTrue(close.get(0).isShown());
                assertTrue(close.get(0).isEnabled());
                JobSteps.tap(close.get(0));
                StartTest.idle(300);
            }
        }
    }

    /** Remove watermark opens its dialog: the title, below it the description, below them the buttons. */
    private static void removeWatermarkAsksToWatchAVideo(FragmentActivity saveScreen) throws Exception {
        // Opens the dialog from the save screen, which must hold a visible btn_watermark.
        JobSteps.tap(saveScreen.findViewById(R.id.btn_watermark));
        StartTest.idle(300);
        UnlockAdDialogFragment dialog = null;
        for (Fragment fragment : saveScreen.getSupportFragmentManager().getFragments()) {
            // The last UnlockAdDialogFragment in the manager wins; the test fails below if none
            // was added.
            dialog = fragment instanceof UnlockAdDialogFragment ? (UnlockAdDialogFragment) fragment : dialog;
        }
        assertNotNull("remove watermark opens its dialog", dialog);
        StartTest.screenshot(dialog.getDialog().getWindow().getDecorView(), "unlock-ad-dialog");
        View window = dialog.requireView();
        int title = top(window.findViewById(R.id.tv_title));
        int desc = top(window.findViewById(R.id.tv_desc));
        View video = window.findViewById(R.id.btn_watch_video);
        View subs = window.findViewById(R.id.btn_subs);
        assertTrue("the title is above the description", title < desc);
        // The description must sit above the higher of the two buttons, so both buttons lie below
        // it.
        assertTrue("the description is above the buttons", desc < Math.min(top(video), top(subs)));
        assertTrue("the subscribe link shows its word", subs.isShown()
                && saveScreen.getString(R.string.subscribe).equals(((TextView) subs).getText().toString()));
        // Closes the dialog so the share list on the save screen can be tapped next.
        JobSteps.tap(window.findViewById(R.id.btn_close));
        StartTest.idle(300);
    }

    /**
     * Returns the view's top on screen, after asserting it is shown with a nonzero height, so a
     * hidden view fails here instead of giving a misleading y of 0.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue("shown: " + view, view.isShown() && view.getHeight() > 0);
        return at[1];
    }

    /**
     * Collects text depth first through all descendants, in child order. Buttons are TextViews and
     * are included; any other view that is not a group adds nothing.
     */
    private static List<CharSequence> texts(View view) {
        List<CharSequence> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Looks only at fragments added directly to the activity's support manager, not child
     * fragments, and returns true on the first one of the given type.
     */
    static boolean shown(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return true;
            }
        }
        return false;
    }
}
