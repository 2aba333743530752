package com.ai.photoart.fx.tools;

import static com.ai.photoart.fx.JobSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.billing.StoreSteps;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.beans.PhotoToolRecommend;
import com.ai.photoart.fx.photo.TestMediaStore;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.home.adapter.BaseRecommendAdapter;
import com.ai.photoart.fx.ui.home.adapter.RecommendToolsAdapter;
import com.ai.photoart.fx.ui.photo.PhotoEditorSaveActivity;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper.ToolKeys;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleLoader;
import com.ai.photoart.fx.ui.photo.editor.fragment.EditorConfigRemoveObjectFragment;
import com.ai.photoart.fx.ui.photo.editor.fragment.EditorConfigSmartBeautyFragment;
import com.ai.photoart.fx.ui.photo.editor.fragment.PhotoResultEditorGenerateFragment;
import com.ai.photoart.fx.ui.tools.ConfigConvertCompressActivity;
import com.ai.photoart.fx.ui.tools.ConfigHdUpscaleActivity;
import com.ai.photoart.fx.ui.tools.PhotoToolGenerateActivity;
import com.ai.photoart.fx.ui.tools.PhotoToolSaveActivity;
import com.android.billingclient.api.PlayStoreStandIn;
import com.google.android.gms.ads.PlaceholderAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import server.AiServerStandIn;

/**
 * The Tools tab of a later start (MainActivity), as a user uses it: its row of tools and the server's tool cards
 * below it open the picker for their tool; the picked picture goes to the editor with that tool or to the tool's
 * option screen, and the tool runs to a saved result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTabJobTest {

    /**
     * Width in pixels of the album portrait added in setUp, and the width the editor's results
     * must keep; HD upscale must return 2 * SIZE = 800. brightness samples around SIZE / 2, so it
     * reads pixels 180 to 219 on both axes.
     */
    private static final int SIZE = 400;

    @Before
    public void setUp() throws Exception {
        // The media store is installed before the portrait is added to it, and the server starts
        // before any screen can call it.
        TestMediaStore.install();
        AiServerStandIn.start();
        TestMediaStore.addPortrait("tools-tab.jpg", SIZE);
        // Granted up front so the picker reads the album without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PhotoSelectFragment.PERMISSIONS);
    }

    @After
    public void tearDown() throws Exception {
        // Resets the store to a new user, because the subscriber test leaves a paid subscription
        // behind.
        StoreSteps.newUser();
    }

    @Test
    public void theServersToolCardsRunTheirToolsToSavedResults() throws Exception {
        Activity main = toolsTab();
        // a card's title and button lie over its picture, inside the height the list gives the card
        ViewGroup card = (ViewGroup) configuredCard(main, ToolKeys.ENHANCE_ID);
        // Each text view's bounds are mapped into the card's coordinates, so the check requires
        // them to lie fully inside the card's own height, not clipped at either edge.
        for (int id : new int[]{R.id.tv_title, R.id.btn_try}) {
            View words = card.findViewById(id);
            Rect box = new Rect(0, 0, words.getWidth(), words.getHeight());
            card.offsetDescendantRectToMyCoords(words, box);
            assertTrue("the card shows " + words + " at " + box + " in " + card.getHeight(),
                    words.isShown() && box.height() > 0 && box.top >= 0 && box.bottom <= card.getHeight());
        }
        JobSteps.swipeTo(card);
        StartTest.idle(300);
        StartTest.screenshot(main, "tools-tab-card");
        // enhance, remove background and colorize open the editor with the tool; HD upscale its option screen
        Bitmap enhanced = runInEditor(pickFrom(main, configuredCard(main, ToolKeys.ENHANCE_ID)), "card-enhance");
        assertEquals(SIZE, enhanced.getWidth());
        Bitmap cutOut = runInEditor(pickFrom(main, configuredCard(main, ToolKeys.REMOVE_BG_ID)), "card-remove-bg");
        // Pixel (4, 4) is a corner of the portrait and lies in its background, not on the face.
        assertTrue("the blue background is gone: " + Integer.toHexString(cutOut.getPixel(4, 4)),
                Color.blue(cutOut.getPixel(4, 4)) < 100);
        Bitmap colorized = runInEditor(pickFrom(main, configuredCard(main, ToolKeys.COLORIZE_ID)), "card-colorize");
        assertTrue("the background is on the colour ramp: " + Integer.toHexString(colorized.getPixel(4, 4)),
                Color.red(colorized.getPixel(4, 4)) > Color.blue(colorized.getPixel(4, 4)));

        Intent options = pickFrom(main, configuredCard(main, ToolKeys.HD_UPSCALE_ID));
        assertEquals(ConfigHdUpscaleActivity.class.getName(), options.getComponent().getClassName());
        // Robolectric only records the started intent, so the option screen is built by hand from
        // the intent the picker produced.
        Activity config = Robolectric.buildActivity(ConfigHdUpscaleActivity.class, options).setup().get();
        StartTest.idle(300);
        tap(config.findViewById(R.id.btn_continue));
        // true: the free user must watch the reward ad before the result appears.
        Bitmap upscaled = generateAndSave(StartTest.follow(config, "card-upscale"), "card-upscale", true);
        assertEquals("the server doubled the picture", 2 * SIZE, upscaled.getWidth());
    }

    @Test
    public void theRowsToolsRunToSavedResults() throws Exception {
        Activity main = toolsTab();
        // the row's enhance, remove background, colorize and HD upscale open the picker as the server's cards do
        for (String tool : new String[]{ToolKeys.ENHANCE_ID, ToolKeys.REMOVE_BG_ID, ToolKeys.COLORIZE_ID, ToolKeys.HD_UPSCALE_ID}) {
            // The same tool is tapped in the row and then among the server cards, and the two
            // picker intents are compared.
            Intent fromRow = tapForPicker(main, rowCard(main, tool));
            Intent fromCard = tapForPicker(main, configuredCard(main, tool));
            // The extras are compared through Bundle.toString, so both cards must put the same
            // keys with the same printed values.
            assertEquals("the row's card " + tool + " opens the picker for its tool",
                    fromCard.getExtras().toString(), fromRow.getExtras().toString());
        }

        Bitmap beautified = runInEditor(pickFrom(main, rowCard(main, ToolKeys.SMART_BEAUTY_ID)), "row-beauty");
        // The file TestMediaStore wrote into the app's external DCIM/Camera folder, decoded as the
        // unedited reference.
        Bitmap picked = BitmapFactory.decodeFile(new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                "DCIM/Camera/tools-tab.jpg").getPath());
        // Compares the summed colour of the central 40x40 square before and after beauty.
        assertTrue("the skin is lighter", brightness(beautified) > brightness(picked));
        Bitmap removed = runInEditor(pickFrom(main, rowCard(main, ToolKeys.REMOVE_OBJECT_ID)), "row-remove-object");
        assertEquals(SIZE, removed.getWidth());

        Intent options = pickFrom(main, rowCard(main, ToolKeys.CONVERT_COMPRESS_ID));
        assertEquals(ConfigConvertCompressActivity.class.getName(), options.getComponent().getClassName());
        Activity config = Robolectric.buildActivity(ConfigConvertCompressActivity.class, options).setup().get();
        StartTest.idle(300);
        View preview = config.findViewById(R.id.ly_origin_img);
        // The preview's width-to-height ratio must match the picture's within 0.02.
        assertEquals("the picture is previewed in its own shape", (float) picked.getWidth() / picked.getHeight(),
                (float) preview.getWidth() / preview.getHeight(), 0.02f);
        tap(((ViewGroup) config.findViewById(R.id.select_view_format)).getChildAt(1)); // PNG
        tap(config.findViewById(R.id.btn_continue));
        generateAndSave(StartTest.follow(config, "row-convert"), "row-convert", true);
        // The last file in the list is taken as the one just saved.
        List<java.io.File> pictures = TestMediaStore.pictures();
        BitmapFactory.Options saved = new BitmapFactory.Options();
        saved.inJustDecodeBounds = true;
        // inJustDecodeBounds fills only outMimeType and the dimensions, without decoding pixels.
        BitmapFactory.decodeFile(pictures.get(pictures.size() - 1).getPath(), saved);
        assertEquals("the picture is saved as PNG", "image/png", saved.outMimeType);
        assertEquals(SIZE, saved.outWidth);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theBeautyAndRemoveObjectCardsShowTheirToolUnderThePictureOnAPhone() throws Exception {
        Activity main = toolsTab();
        Activity editor = openEditor(pickFrom(main, rowCard(main, ToolKeys.SMART_BEAUTY_ID)), "beauty-411dp");
        // The panel is the fragment in tools_container; each control must be in sight within it.
        View beauty = ((FragmentActivity) editor).getSupportFragmentManager().findFragmentById(R.id.tools_container).requireView();
        for (int id : new int[]{R.id.btn_continue, R.id.sb_eye_enlarge, R.id.sb_face_lifting, R.id.sb_smoothing, R.id.sb_whitening}) {
            JobSteps.assertInSight("Smart beauty's " + editor.getResources().getResourceEntryName(id), beauty.findViewById(id));
        }
        StartTest.screenshot(editor, "beauty-411dp-tool");
        editor = openEditor(pickFrom(main, rowCard(main, ToolKeys.REMOVE_OBJECT_ID)), "remove-object-411dp");
        View remove = ((FragmentActivity) editor).getSupportFragmentManager().findFragmentById(R.id.tools_container).requireView();
        for (int id : new int[]{R.id.btn_continue, R.id.sb_rubber, R.id.doodle_container}) {
            JobSteps.assertInSight("Remove object's " + editor.getResources().getResourceEntryName(id), remove.findViewById(id));
        }
        StartTest.screenshot(editor, "remove-object-411dp-tool");
    }

    @Test
    public void aSubscriberMadeThroughThePaywallSeesTheToolsAndRunsOne() throws Exception {
        // a later start from the launcher (onboarding done before, as GuideListStudioActivity records it)
        SettingsManager.clearGenderSet(RuntimeEnvironment.getApplication());
        // follow returns the screen the launch leads to after the splash.
        Activity main = StartTest.follow(StartTest.launch("subscriber"), "subscriber");
        assertEquals(MainActivity.class, main.getClass());
        StartTest.idle(500);
        View ad = PhotoToolJobTest.adCloseButton(); // the launch's interstitial, closed as a user does
        // The interstitial may not show, so it is closed only when its close button is found.
        if (ad != null) {
            tap(ad);
            StartTest.idle(500);
        }
        // Child 3 of the bottom bar is the Tools tab, as toolsTab also taps it.
        tap(((ViewGroup) main.findViewById(R.id.bottom_container)).getChildAt(3));
        StartTest.idle(1500);
        // Cleared so that follow picks up the paywall opened by the next tap rather than an
        // earlier start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(StartTest.visibleFragment((FragmentActivity) main).getView().findViewById(R.id.btn_billing));
        Activity paywall = StartTest.follow(main, "subscriber");
        assertEquals(BillingActivity.class, paywall.getClass());
        StartTest.idle(1500);
        tap(paywall.findViewById(R.id.layout_year));
        // Must be set before the subscribe tap, which opens the purchase sheet.
        PlayStoreStandIn.setNextPurchasePaid(true); // the test's own call: the next purchase sheet is paid
        tap(paywall.findViewById(R.id.btn_subscribe));
        StartTest.idle(1000);
        // the subscription the app holds (SettingsManager's, which its pages observe)
        assertEquals("the paid year plan makes a subscriber", 2,
                (int) SettingsManager.getInstance().liveData.getVipTypeLiveData().getValue());
        // The purchase alone, with no further tap, must finish the paywall.
        assertTrue("a subscriber's paywall closes", paywall.isFinishing());

        StartTest.idle(1500);
        StartTest.screenshot(main, "subscriber-tools");
        assertNotNull("a subscriber sees the row of tools", toolRow(main.getWindow().getDecorView()));
        assertTrue("and the server's tool cards", configuredCard(main, ToolKeys.COLORIZE_ID).isShown());
        Intent options = pickFrom(main, rowCard(main, ToolKeys.HD_UPSCALE_ID));
        Activity config = Robolectric.buildActivity(ConfigHdUpscaleActivity.class, options).setup().get();
        StartTest.idle(300);
        tap(config.findViewById(R.id.btn_continue));
        // false: a subscriber must reach the result without any reward ad.
        Bitmap upscaled = generateAndSave(StartTest.follow(config, "subscriber-upscale"), "subscriber-upscale", false);
        assertEquals("the server doubled the picture", 2 * SIZE, upscaled.getWidth());
    }

    @Test
    public void theToolScreenOpenedWithoutItsPictureCloses() throws Exception {
        // Built without an intent, so the screen has no picture to work on and must finish itself
        // at once.
        Activity generate = Robolectric.buildActivity(PhotoToolGenerateActivity.class).setup().get();
        assertTrue(generate.isFinishing());
    }

    /** A later start's main screen (the styles the start loads) with its Tools tab tapped. */
    private static Activity toolsTab() throws Exception {
        // Styles are loaded and given a second to settle before MainActivity is built, so the tab
        // has its data when it first shows.
        PhotoStyleLoader.getInstance().loadStyles(false);
        StartTest.idle(1000);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTest.idle(1000);
        tap(((ViewGroup) main.findViewById(R.id.bottom_container)).getChildAt(3));
        StartTest.idle(1500);
        StartTest.screenshot(main, "tools-tab");
        // Cleared so that starts made while the main screen opened are not mistaken for a card's
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** The row's card of the tool, scrolled into view. */
    private static View rowCard(Activity main, String tool) throws Exception {
        RecyclerView list = toolList(main.getWindow().getDecorView());
        // The row sits at the top of the tab's list, so the list is dragged down by a third of its
        // height, at most 30 times, until it can scroll up no further.
        for (int i = 0; i < 30 && list.canScrollVertically(-1); i++) { // swiped back to the top
            JobSteps.drag(list, 0, list.getHeight() / 3f);
        }
        RecyclerView row = toolRow(main.getWindow().getDecorView());
        assertNotNull("the Tools tab shows its row of tools", row);
        RecommendToolsAdapter adapter = (RecommendToolsAdapter) row.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Cards are matched on their business type only; the first match wins.
            if (tool.equals(((PhotoToolRecommend) adapter.getItems().get(i)).getBusinessType())) {
                return scrolledTo(row, i);
            }
        }
        throw new AssertionError("no card for " + tool + " in the row");
    }

    /** The server's card of the tool (a tools recommendation with its tool's endpoint), scrolled into view. */
    private static View configuredCard(Activity main, String tool) throws Exception {
        RecyclerView list = toolList(main.getWindow().getDecorView());
        BaseRecommendAdapter<?> adapter = (BaseRecommendAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            PhotoStyleRecommend recommend = adapter.getStyleRecommend(i);
            // A card counts as the server's only with a non-null action URI, which sets it apart
            // from other cards of the same business type.
            if (recommend != null && tool.equals(recommend.getBusinessType()) && recommend.getActionUri() != null) {
                return scrolledTo(list, i);
            }
        }
        throw new AssertionError("no card for " + tool + " on the Tools tab");
    }

    /** The item of the list, the list swiped back to its start, then on by a third of its size until the item is in view. */
    private static View scrolledTo(RecyclerView list, int position) throws Exception {
        // Rewinds the list along each axis it can still scroll back, by a third of its size per
        // drag, so every search starts from the list's beginning.
        for (int i = 0; i < 30 && (list.canScrollVertically(-1) || list.canScrollHorizontally(-1)); i++) {
            JobSteps.drag(list, list.canScrollHorizontally(-1) ? list.getWidth() / 3f : 0, list.canScrollVertically(-1) ? list.getHeight() / 3f : 0);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Up to 30 forward drags until the item's holder exists and part of it is on screen; the
        // final assertion only requires the holder to exist.
        for (int i = 0; i < 30 && (holder == null || !holder.itemView.getGlobalVisibleRect(new Rect())); i++) {
            // the list itself, or the list it is shown in once it is at its end
            RecyclerView swiped = list;
            // Once this list is at its end in both directions, the drag moves to the nearest
            // enclosing RecyclerView, climbing further while that one is also at its end, as with
            // the row inside the tab's list.
            while (!swiped.canScrollVertically(1) && !swiped.canScrollHorizontally(1)
                    && swiped.getParent() instanceof View && outer((View) swiped.getParent()) != null) {
                swiped = outer((View) swiped.getParent());
            }
            boolean vertical = swiped.getLayoutManager().canScrollVertically();
            // A negative drag of a third moves the content forward along the layout manager's
            // axis; for a list 900 px high that is -300 px per step.
            JobSteps.drag(swiped, vertical ? 0 : -swiped.getWidth() / 3f, vertical ? -swiped.getHeight() / 3f : 0);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("item " + position + " of " + list.getAdapter().getItemCount() + " in a list of "
                + list.getWidth() + "x" + list.getHeight() + " with " + list.getChildCount() + " shown", holder);
        return holder.itemView;
    }

    /** The list the view is in, or null. */
    private static RecyclerView outer(View view) {
        // Starts with the view itself, so a RecyclerView passed in is returned unchanged; climbing
        // stops at a parent that is not a View.
        while (view != null && !(view instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return (RecyclerView) view;
    }

    /** Taps a card and returns the picker it opens. */
    private static Intent tapForPicker(Activity main, View card) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(card);
        StartTest.idle(300);
        // getNextStartedActivity takes the intent out of the queue; null means the tap started
        // nothing.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the card opens a screen", picker);
        assertEquals("the card opens the picker", PhotoSelectActivity.class.getName(), picker.getComponent().getClassName());
        return picker;
    }

    /** Taps a card, picks the album's picture in the picker it opens and returns the screen the picker starts. */
    private static Intent pickFrom(Activity main, View card) throws Exception {
        // PhotoToolJobTest.pick runs the picker on this intent and returns the intent of the
        // screen the picker then starts.
        return PhotoToolJobTest.pick(tapForPicker(main, card));
    }

    /** The editor opened with a tool: it shows the picked picture with the tool's panel. */
    private static Activity openEditor(Intent intent, String run) throws Exception {
        assertEquals(PhotoResultEditorActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity editor = (FragmentActivity) Robolectric.buildActivity(PhotoResultEditorActivity.class, intent)
                .setup().get();
        com.velritia.collage.view.TouchScaleImageView picture = editor.findViewById(R.id.scale_image_view);
        // Polls every 100 ms for at most 3 s until the editor has loaded the picture.
        for (int i = 0; i < 30 && picture.getSrcImage() == null; i++) {
            StartTest.idle(100);
        }
        StartTest.screenshot(editor, run + "-0-editor");
        assertNotNull("the editor shows the picture", picture.getSrcImage());
        assertEquals(SIZE, picture.getSrcImage().getWidth());
        Fragment panel = editor.getSupportFragmentManager().findFragmentById(R.id.tools_container);
        assertNotNull("the editor opens the tool's panel", panel);
        assertTrue(panel.isVisible());
        return editor;
    }

    /** As a free user: the editor opened with the tool runs it (its options first), the result is saved. */
    private static Bitmap runInEditor(Intent intent, String run) throws Exception {
        FragmentActivity editor = (FragmentActivity) openEditor(intent, run);
        Fragment panel = editor.getSupportFragmentManager().findFragmentById(R.id.tools_container);
        // Smart beauty only needs its continue tap; remove object needs a stroke first. Any other
        // panel gets no tap and must start the tool by itself.
        if (panel instanceof EditorConfigSmartBeautyFragment) {
            tap(panel.requireView().findViewById(R.id.btn_continue));
        } else if (panel instanceof EditorConfigRemoveObjectFragment) {
            ((SeekBar) panel.requireView().findViewById(R.id.sb_rubber)).setProgress(30);
            View mosaic = ((ViewGroup) panel.requireView().findViewById(R.id.doodle_container)).getChildAt(0);
            float y = mosaic.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            // One horizontal stroke at mid-height from 40% to 60% of the mosaic's width, as down,
            // move and up events 50 ms apart.
            mosaic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, mosaic.getWidth() * .4f, y, 0));
            mosaic.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, mosaic.getWidth() * .6f, y, 0));
            mosaic.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, mosaic.getWidth() * .6f, y, 0));
            tap(panel.requireView().findViewById(R.id.btn_continue));
        }
        StartTest.idle(300);
        // After the tap the container must hold the generate fragment, the step that runs the tool
        // and hosts the reward gate.
        Fragment generate = editor.getSupportFragmentManager().findFragmentById(R.id.tools_container);
        assertTrue("the tool runs", generate instanceof PhotoResultEditorGenerateFragment);
        waitForResult(editor, generate.requireView(), true);
        StartTest.screenshot(editor, run + "-2-result");
        return save(editor);
    }

    /**
     * Waits until the editor shows the tool's result; the user watches the reward ad the code asks for first (a free
     * user must: the code's gate).
     */
    public static void waitForResult(Activity editor, View gate, boolean free) throws Exception {
        com.velritia.collage.view.TouchScaleImageView picture = editor.findViewById(R.id.scale_image_view);
        // The shown bitmap is captured so the result is detected as a different bitmap object, not
        // by comparing pixels.
        Bitmap before = picture.getSrcImage();
        boolean watched = watchRewardAdUntil(gate, () -> picture.getSrcImage() != before, 30_000);
        // Checked both ways: a free run must show an ad, a subscriber run must not.
        assertEquals("a free user watches the reward ad, a subscriber none", free, watched);
        assertTrue("the editor shows the tool's result", picture.getSrcImage() != before);
    }

    /**
     * Waits until done (up to the given time); the user taps the gate's watch-ad button when it shows and closes the
     * reward ad once it has played. Returns whether an ad was watched.
     */
    private static boolean watchRewardAdUntil(View gate, java.util.function.BooleanSupplier done, long millis)
            throws Exception {
        boolean watched = false;
        // Steps of 200 ms until an ad is closed, done holds or the time runs out; the time spent
        // inside the ad is not counted in waited.
        for (int waited = 0; waited < millis && !watched && !done.getAsBoolean(); waited += 200) {
            View close = PhotoToolJobTest.adCloseButton();
            // An open ad wins over the gate: it is left to play its full length plus a second
            // before the close tap counts it as watched.
            if (close != null) {
                StartTest.idle((PlaceholderAd.LENGTH_SECONDS + 1) * 1000L);
                tap(close);
                watched = true;
            } else if (gate.findViewById(R.id.btn_reward).isShown()) {
                tap(gate.findViewById(R.id.btn_reward));
            }
            StartTest.idle(200);
        }
        // After the ad, waits up to the full time again, in 200 ms steps, for the result.
        for (int waited = 0; waited < millis && !done.getAsBoolean(); waited += 200) {
            StartTest.idle(200);
        }
        return watched;
    }

    /** Saves the edit with the editor's save button; returns the picture put in the media store. */
    private static Bitmap save(Activity editor) throws Exception {
        tap(editor.findViewById(R.id.btn_save));
        Activity save = StartTest.follow(editor, "tools-editor-save");
        assertEquals(PhotoEditorSaveActivity.class, save.getClass());
        // The saved count is read before saving so that the save must add exactly one image.
        int before = JobSteps.savedImages(save);
        assertEquals("the result is in the media store", before + 1, JobSteps.saveToMediaStore(save, R.id.btn_save));
        // Reads back the newest picture in the media store rather than the editor's bitmap.
        return PhotoToolJobTest.lastSaved();
    }

    /** Runs the tool's generate screen (a free user watches its reward ad), saves the result and returns it. */
    private static Bitmap generateAndSave(Activity generate, String run, boolean free) throws Exception {
        assertEquals(PhotoToolGenerateActivity.class, generate.getClass());
        boolean watched = watchRewardAdUntil(generate.getWindow().getDecorView(),
                () -> shadowOf(generate).peekNextStartedActivity() != null, 20_000);
        assertEquals("a free user watches the reward ad, a subscriber none", free, watched);
        Activity save = StartTest.follow(generate, run + "-result");
        assertEquals(PhotoToolSaveActivity.class, save.getClass());
        int before = JobSteps.savedImages(save);
        assertEquals("the result is in the media store", before + 1, JobSteps.saveToMediaStore(save, R.id.btn_save));
        StartTest.screenshot(save, run + "-saved");
        return PhotoToolJobTest.lastSaved();
    }

    /** The Tools tab's row of tools (the list of RecommendToolsAdapter) under the view, or null. */
    private static RecyclerView toolRow(View view) {
        return find(view, RecommendToolsAdapter.class);
    }

    /** The Tools tab's list of recommendations under the view. */
    private static RecyclerView toolList(View view) {
        RecyclerView list = find(view, BaseRecommendAdapter.class);
        assertNotNull("the Tools tab shows its list", list);
        return list;
    }

    private static RecyclerView find(View view, Class<?> adapter) {
        // The isShown check skips lists in hidden tabs, so only the shown list with this adapter
        // type can match.
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter()) && view.isShown()) {
            return (RecyclerView) view;
        }
        // Depth-first search in child order that returns the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i), adapter);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The summed colour of the middle of the picture (the face). */
    private static long brightness(Bitmap picture) {
        long sum = 0;
        // A 40x40 square centred on (200, 200): 1600 pixels of at most 765 each, so at most
        // 1,224,000.
        for (int y = SIZE / 2 - 20; y < SIZE / 2 + 20; y++) {
            for (int x = SIZE / 2 - 20; x < SIZE / 2 + 20; x++) {
                int c = picture.getPixel(x, y);
                sum += Color.red(c) + Color.green(c) + Color.blue(c);
            }
        }
        return sum;
    }
}
