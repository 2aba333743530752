/*
 * Robolectric tests run the one-shot photo tools from the intents their callers build: an option
 * or upload screen, then PhotoToolGenerateActivity, then PhotoToolSaveActivity, and check the
 * saved picture through TestMediaStore. open() starts the two config screens, upload() the tool
 * upload screen, and pickFor() and pick() run the photo picker to the screen it starts.
 * passRewardGate() watches the placeholder ad a free user is shown, finding it through
 * adCloseButton(), and generateAndSave() combines it with the save step and returns lastSaved().
 * Each test gets a fresh media store and server start from setUp.
 */
package com.ai.photoart.fx.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.photo.TestMediaStore;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.home.adapter.RecommendToolsAdapter;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleLoader;
import com.ai.photoart.fx.ui.tools.ConfigConvertCompressActivity;
import com.ai.photoart.fx.ui.tools.ConfigHdUpscaleActivity;
import com.ai.photoart.fx.ui.tools.PhotoToolGenerateActivity;
import com.ai.photoart.fx.ui.tools.PhotoToolSaveActivity;
import com.ai.photoart.fx.ui.tools.ToolsConfigActivity;
import com.ai.photoart.fx.ui.tools.ToolsUploadActivity;
import com.ai.photoart.fx.ui.tools.viewmodel.PhotoToolViewModel;
import com.google.android.gms.ads.PlaceholderAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import server.AiServerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The one-shot photo tools, started with the intents their callers (the photo picker) build: the option screen,
 * the generate screen with its reward-ad gate for a free user, the result screen and its save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoToolJobTest {

    @Before
    public void setUp() throws Exception {
        TestMediaStore.install();
        AiServerStandIn.start();
    }


    @Test
    public void convertToPngRunsOnTheDeviceAndIsSaved() throws Exception {
        File photo = JobSteps.portrait("convert.jpg", 0xFFE0AC8C);
        Activity config = open(ConfigConvertCompressActivity.class, photo, "convert");
        ViewGroup formats = config.findViewById(R.id.select_view_format);
        // Picks the second format option; the result check below confirms that this choice
        // produces a PNG.
        JobSteps.tap(formats.getChildAt(1));
        // The selected child must also draw a different current background from the first child,
        // so the selection is visible and not only a flag.
        assertTrue("the chosen format shows as chosen", formats.getChildAt(1).isSelected() && formats.getChildAt(1)
                .getBackground().getCurrent() != formats.getChildAt(0).getBackground().getCurrent());
        JobSteps.swipeTo(formats);
        StartTest.screenshot(config, "convert-options");
        JobSteps.tap(config.findViewById(R.id.btn_continue));

        Activity generate = StartTest.follow(config, "convert");
        assertEquals(PhotoToolGenerateActivity.class, generate.getClass());
        // A free user's generate screen gates the tool behind the reward ad, so it has to be
        // watched before any result screen starts.
        passRewardGate(generate);

        Activity save = StartTest.follow(generate, "convert-result");
        assertEquals(PhotoToolSaveActivity.class, save.getClass());
        // The result LiveData holds a pair whose second part is the PhotoToolParamsResult; a null
        // value would throw here.
        PhotoToolParamsResult result = (PhotoToolParamsResult) new ViewModelProvider((androidx.fragment.app.FragmentActivity) generate)
                .get(PhotoToolViewModel.class).getResultLiveData().getValue().second;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding bounds only reads the header, giving the mime type and size without loading
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.getPhotoPath(), options);
        assertEquals("the picture is converted to PNG", "image/png", options.outMimeType);
        // The conversion keeps the size; the remove test reads the same 256 px width for a
        // portrait from JobSteps.portrait.
        assertEquals(256, options.outWidth);

        assertEquals("the result is in the media store", 1, JobSteps.saveToMediaStore(save, R.id.btn_save));
        StartTest.idle(1000);
        StartTest.screenshot(save, "convert-saved");
        assertEquals(256, lastSaved().getWidth());
    }

    @Test
    public void hdUpscaleShowsAFreeUserTheAdOrUpgradeGate() throws Exception {
        File photo = JobSteps.portrait("upscale.jpg", 0xFF8D5524);
        Activity config = open(ConfigHdUpscaleActivity.class, photo, "upscale");
        View picture = config.findViewById(R.id.ly_origin_img);
        // A zero height would pass a width-equals-height check on its own, so a positive height is
        // required too.
        assertTrue("the square picture is fitted square into its place", picture.getHeight() > 0
                && picture.getWidth() == picture.getHeight());
        JobSteps.tap(config.findViewById(R.id.btn_continue));

        Activity generate = StartTest.follow(config, "upscale");
        assertEquals(PhotoToolGenerateActivity.class, generate.getClass());
        // Waits up to 3000 ms, in 200 ms steps, for either an ad dialog or the unlock panel,
        // whichever comes first.
        for (int waited = 0; waited < 3000 && adCloseButton() == null
                && generate.findViewById(R.id.ly_unlock).getVisibility() != View.VISIBLE; waited += 200) {
            StartTest.idle(200);
        }
        if (adCloseButton() != null) {
            // an interstitial an earlier screen loaded is shown first and stands in for the reward, as the code says
            assertEquals("no result before the ad", null, shadowOf(generate).peekNextStartedActivity());
            // The ad path ends the test here; the upgrade button is checked only when the unlock
            // panel shows.
            return;
        }
        assertEquals("a free user is asked to watch an ad", View.VISIBLE, generate.findViewById(R.id.ly_unlock).getVisibility());
        JobSteps.tap(generate.findViewById(R.id.btn_subs));
        // Intents from the upgrade tap are read from the generate screen's own shadow.
        Intent upgrade = shadowOf(generate).getNextStartedActivity();
        assertNotNull("upgrade opens the subscription screen", upgrade);
        assertEquals(BillingActivity.class.getName(), upgrade.getComponent().getClassName());
    }

    @Test
    public void theToolsTabsHdUpscaleCardOpensThePickerForThatTool() throws Exception {
        TestMediaStore.addPortrait("upscale-tab.jpg", 400);
        // With the picker's permissions granted, it lists the album without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PhotoSelectFragment.PERMISSIONS);
        // the main screen a later start reaches (StartTest) with the styles the start loads (no ads preloaded: the
        // ad managers outlive a test), its Tools tab, its row of tools: HD upscale is the fifth
        PhotoStyleLoader.getInstance().loadStyles(false);
        StartTest.idle(1000);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTest.idle(1000);
        JobSteps.tap(((ViewGroup) main.findViewById(R.id.bottom_container)).getChildAt(3));
        StartTest.idle(1500);
        // Drops the intents started while the main screen was set up, so the next one read is the
        // card tap's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RecyclerView tools = toolRow(main.getWindow().getDecorView());
        assertNotNull("the Tools tab shows its row of tools", tools);
        JobSteps.tap(JobSteps.swipeToItem(tools, 4));
        StartTest.idle(300);
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("the tap opens the picker", PhotoSelectActivity.class.getName(), picker.getComponent().getClassName());
        // pick runs the picker's own intent to the screen it starts, which must be the HD upscale
        // options.
        assertEquals("for that tool", ConfigHdUpscaleActivity.class.getName(), pick(picker).getComponent().getClassName());
    }

    @Test
    public void hdUpscalePickedFromTheAlbumIsDoneByTheServerAndSaved() throws Exception {
        TestMediaStore.addPortrait("upscale-album.jpg", 400);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PhotoSelectFragment.PERMISSIONS);
        // pickFor opens the picker as the tool row would and returns the options screen it starts.
        Intent options = pickFor(BusinessTypeHelper.ToolKeys.HD_UPSCALE_ID);
        assertEquals(ConfigHdUpscaleActivity.class.getName(), options.getComponent().getClassName());
        Activity config = Robolectric.buildActivity(ConfigHdUpscaleActivity.class, options).setup().get();
        StartTest.idle(300);
        JobSteps.tap(config.findViewById(R.id.btn_continue));
        Activity generate = StartTest.follow(config, "upscale-album");
        Bitmap result = generateAndSave(generate, "upscale-album");
        // The album picture is 400 px wide, so the server's doubled result is 800.
        assertEquals("the server doubled the picture", 800, result.getWidth());
    }

    @Test
    public void removeObjectWithAPaintedMaskIsDoneByTheServerAndSaved() throws Exception {
        // a portrait with a dark object on the face
        File photo = JobSteps.portrait("remove.png", 0xFFE0AC8C);
        // The decoded bitmap is copied as mutable ARGB_8888 because a Canvas can only draw on a
        // mutable bitmap.
        Bitmap picture = BitmapFactory.decodeFile(photo.getPath()).copy(Bitmap.Config.ARGB_8888, true);
        // A default Paint fills black, so this paints a 20 × 20 dark square from 118 to 138,
        // centred on pixel 128.
        new Canvas(picture).drawRect(118, 118, 138, 138, new Paint());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writing PNG at quality 100 keeps the square's edges and colour exact, without lossy
            // artefacts.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity config = StartTest.follow(upload(photo, BusinessTypeHelper.ToolKeys.REMOVE_OBJECT_ID), "remove");
        assertEquals(ToolsConfigActivity.class, config.getClass());
        // The continue button stays disabled until a mask has been painted.
        assertTrue("nothing painted, nothing to remove", !config.findViewById(R.id.btn_continue).isEnabled());
        ((SeekBar) config.findViewById(R.id.sb_rubber)).setProgress(30);
        // Touches go to the first child of the doodle container, the view that records the painted
        // mask.
        View mosaic = ((ViewGroup) config.findViewById(R.id.doodle_container)).getChildAt(0);
        // The stroke, in picture pixels, runs from (108,128) to (148,128): across the square's
        // centre, 10 px past each side.
        float[] at = {108, 128, 148, 128};
        Matrix toView = new Matrix();
        // CENTER scales the 256 × 256 picture uniformly and centres it; a 512 × 600 view gives
        // scale 2 and a 44 px top offset, so (108,128) maps to (216,300).
        toView.setRectToRect(new RectF(0, 0, 256, 256), new RectF(0, 0, mosaic.getWidth(), mosaic.getHeight()),
                Matrix.ScaleToFit.CENTER);
        toView.mapPoints(at);
        // All three events share one down time, with event times at 0, 50 and 100 ms, forming one
        // stroke.
        long now = SystemClock.uptimeMillis();
        mosaic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        mosaic.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, at[2], at[3], 0));
        mosaic.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, at[2], at[3], 0));
        assertTrue("a painted mask can be applied", config.findViewById(R.id.btn_continue).isEnabled());
        JobSteps.tap(config.findViewById(R.id.btn_continue));

        Activity generate = StartTest.follow(config, "remove");
        Bitmap result = generateAndSave(generate, "remove");
        assertEquals(256, result.getWidth());
        // The centre pixel was black, so a red channel above 150 shows it was filled in.
        assertTrue("the object is filled from the skin around it", Color.red(result.getPixel(128, 128)) > 150);
        // The corner at (8,8) lies far outside the stroke, so it must keep its colour.
        assertTrue("outside the mask the picture stays", Color.blue(result.getPixel(8, 8)) > 140);
    }

    @Test
    public void smartBeautyIsDoneByTheServerAndSaved() throws Exception {
        File photo = JobSteps.portrait("beauty.png", 0xFF8D5524);
        Activity config = StartTest.follow(upload(photo, BusinessTypeHelper.ToolKeys.SMART_BEAUTY_ID), "beauty");
        assertEquals(ToolsConfigActivity.class, config.getClass());
        JobSteps.tap(config.findViewById(R.id.btn_continue));

        Activity generate = StartTest.follow(config, "beauty");
        Bitmap result = generateAndSave(generate, "beauty");
        // The centre pixel's red channel is compared with the red of the colour the portrait was
        // made with.
        assertTrue("the skin is lighter", Color.red(result.getPixel(128, 128)) > Color.red(0xFF8D5524));
    }

    @Test
    public void aPickedPhotoGoesToItsToolsOptionsOrToTheEditorWithTheTool() throws Exception {
        TestMediaStore.addPortrait("route.jpg", 400);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PhotoSelectFragment.PERMISSIONS);
        assertEquals(ConfigConvertCompressActivity.class.getName(),
                pickFor(BusinessTypeHelper.ToolKeys.CONVERT_COMPRESS_ID).getComponent().getClassName());
        Intent editor = pickFor(BusinessTypeHelper.ToolKeys.ENHANCE_ID);
        assertEquals(PhotoResultEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("the editor gets the tool", BusinessTypeHelper.ToolKeys.ENHANCE_ID,
                editor.getStringExtra(PhotoResultEditorActivity.EXTRA_BUSINESS_TYPE));
    }

    @Test
    public void aPictureTheServerCannotReadGetsTheCodesRetryDialog() throws Exception {
        // WebP: the device decodes it, the server's image reader does not
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beauty.webp");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // compress returns false if nothing was written, so the WebP file is known to exist
            // before upload.
            assertTrue(BitmapFactory.decodeFile(JobSteps.portrait("webp.png", 0xFF8D5524).getPath())
                    .compress(Bitmap.CompressFormat.WEBP, 90, out));
        }
        Activity config = StartTest.follow(upload(photo, BusinessTypeHelper.ToolKeys.SMART_BEAUTY_ID), "unreadable");
        JobSteps.tap(config.findViewById(R.id.btn_continue));
        Activity generate = StartTest.follow(config, "unreadable");
        passRewardGate(generate);
        // Gives the server's failure 2 s to reach the screen before the dialogs are searched.
        StartTest.idle(2000);
        boolean retry = false;
        // Only CommonDialogFragment views are searched; findViewsWithText matches views whose text
        // contains the retry string, ignoring case.
        for (Fragment shown : ((FragmentActivity) generate).getSupportFragmentManager().getFragments()) {
            ArrayList<View> texts = new ArrayList<>();
            if (shown instanceof CommonDialogFragment) {
                shown.requireView().findViewsWithText(texts, generate.getString(R.string.please_retry), View.FIND_VIEWS_WITH_TEXT);
            }
            // The flag is OR-ed across fragments, so any one dialog with the text is enough.
            retry |= !texts.isEmpty();
        }
        assertTrue("the retry dialog is shown", retry);
        // getNextStartedActivity returns null when the generate screen started nothing, here
        // meaning no result screen.
        assertEquals("no result screen", null, shadowOf(generate).getNextStartedActivity());
    }

    /**
     * Picks the album's picture in the picker opened as the Tools tab's recommendation opens it (navigation 101 with
     * the tool's business type); returns the screen it starts.
     */
    private static Intent pickFor(String businessType) throws Exception {
        // A blank activity is used as caller so its shadow records the picker intent that start()
        // builds.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoSelectActivity.start(caller, businessType, 101);
        return pick(shadowOf(caller).getNextStartedActivity());
    }

    /** Opens the picker with its intent, picks the album's picture and returns the screen it starts. */
    static Intent pick(Intent pickerIntent) throws Exception {
        Activity picker = Robolectric.buildActivity(PhotoSelectActivity.class, pickerIntent).setup().get();
        StartTest.idle(1500);
        RecyclerView grid = picker.findViewById(R.id.media_recycler_view);
        // Taps the grid item at adapter position 1; if that item is not laid out the holder is
        // null and this throws.
        JobSteps.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        // Polls the application's queue up to 50 times, 100 ms apart, returning the first intent
        // found; after about 5 s the picker counts as having started nothing.
        for (int i = 0; i < 50; i++) {
            StartTest.idle(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("the picker started no screen");
    }

    /** The Tools tab's row of tools (the list of RecommendToolsAdapter) under the view, or null. */
    private static RecyclerView toolRow(View view) {
        // Depth-first search: the view itself is checked first, then each child in order, and the
        // first match wins.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof RecommendToolsAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView row = toolRow(((ViewGroup) view).getChildAt(i));
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** The tool upload screen with its own start intent, its "next" tapped. */
    private static Activity upload(File photo, String businessType) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ToolsUploadActivity.start(caller, photo.getPath(), businessType, null);
        Activity upload = Robolectric.buildActivity(ToolsUploadActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        StartTest.idle(300);
        // Submit is tapped before returning, so callers follow the screen this tap starts.
        JobSteps.tap(upload.findViewById(R.id.btn_submit));
        return upload;
    }

    /** Runs the generate screen as a free user to its result screen, saves the result and returns the saved picture. */
    private static Bitmap generateAndSave(Activity generate, String run) throws Exception {
        assertEquals(PhotoToolGenerateActivity.class, generate.getClass());
        passRewardGate(generate);
        Activity save = StartTest.follow(generate, run + "-result");
        assertEquals(PhotoToolSaveActivity.class, save.getClass());
        // Counting saves before and after keeps the check valid whatever the media store already
        // holds.
        int before = JobSteps.savedImages(save);
        assertEquals("the result is in the media store", before + 1, JobSteps.saveToMediaStore(save, R.id.btn_save));
        StartTest.screenshot(save, run + "-saved");
        return lastSaved();
    }

    /** Starts the option screen as the photo picker does, with an activity as the caller. */
    private static Activity open(Class<? extends Activity> type, File photo, String run) throws Exception {
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        // Any type other than ConfigHdUpscaleActivity is started through
        // ConfigConvertCompressActivity.start, and the resulting intent is then used to build the
        // requested type.
        if (type == ConfigHdUpscaleActivity.class) {
            ConfigHdUpscaleActivity.start(picker, photo.getPath(), Uri.fromFile(photo));
        } else {
            ConfigConvertCompressActivity.start(picker, photo.getPath(), Uri.fromFile(photo));
        }
        Activity activity = Robolectric.buildActivity(type, shadowOf(picker).getNextStartedActivity()).setup().get();
        StartTest.idle(300);
        StartTest.screenshot(activity, run + "-0-" + type.getSimpleName());
        // A screen that rejects its photo finishes at once, which this check catches.
        assertTrue("the option screen shows the picture", !activity.isFinishing());
        return activity;
    }

    /**
     * As a free user: watches the reward ad the screen shows (tapping "watch ad" when it offers one) to its end and
     * closes it, until the code's own gate lets the tool run.
     */
    private static void passRewardGate(Activity generate) throws Exception {
        boolean watched = false;
        // The 20 s limit counts only the 200 ms steps, not the ad's playing time; the loop also
        // stops once the ad is watched, once a screen has started, or once the generate screen is
        // finishing.
        for (int waited = 0; waited < 20_000 && !watched && shadowOf(generate).peekNextStartedActivity() == null
                && !generate.isFinishing(); waited += 200) {
            View close = adCloseButton();
            if (close != null) {
                // Waits (LENGTH_SECONDS + 1) × 1000 ms, one second past the ad's length, so it has
                // played to the end before the close tap.
                StartTest.idle((PlaceholderAd.LENGTH_SECONDS + 1) * 1000L);
                JobSteps.tap(close);
                watched = true;
            } else if (generate.findViewById(R.id.ly_unlock).getVisibility() == View.VISIBLE
                    && generate.findViewById(R.id.btn_reward).getVisibility() == View.VISIBLE) {
                JobSteps.tap(generate.findViewById(R.id.btn_reward));
            }
            StartTest.idle(200);
        }
        // The test fails if the loop ended without closing an ad, even if a result screen had
        // started.
        assertTrue("a free user watches the reward ad", watched);
    }

    /** The close button of a placeholder ad showing now (an ad an earlier screen loaded may show first), or null. */
    static View adCloseButton() {
        // Goes through every dialog shown so far, searching only those still showing, and returns
        // the first view whose content description matches "Close ad".
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ArrayList<View> close = new ArrayList<>();
            if (dialog.isShowing()) {
                dialog.getWindow().getDecorView().findViewsWithText(close, "Close ad", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            }
            if (!close.isEmpty()) {
                return close.get(0);
            }
        }
        return null;
    }

    /** The picture saved last into the media store. */
    static Bitmap lastSaved() {
        List<java.io.File> pictures = TestMediaStore.pictures();
        // The last file in the list is taken as the newest save; an empty store throws
        // IndexOutOfBoundsException.
        return BitmapFactory.decodeFile(pictures.get(pictures.size() - 1).getPath());
    }
}
