/*
 * Runs the photo editor under Robolectric with native graphics on a generated portrait 256 pixels
 * wide. The editor is opened from a plain activity through the same start call a result screen
 * uses. Each tool is checked end to end: panels open and close, edits show on screen, and the
 * picture saved through the save screen into the test media store carries them. Edits are detected
 * by pixel colour: mean positions of yellow sticker or dark text pixels, a corner pixel for
 * borders, filters and effects, and the source bitmap's size for crops. The package-visible
 * helpers for opening, tapping tools and list items, drawing views and saving are shared with the
 * material library tests, and the PANELS table ties each tool icon to its panel, its Close or Done
 * control and its main control.
 */
package com.ai.photoart.fx.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.billing.StoreSteps;
import com.ai.photoart.fx.photo.TestMediaStore;
import com.ai.photoart.fx.tools.ToolsTabJobTest;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.dialog.UnlockResDialogFragment;
import com.ai.photoart.fx.ui.photo.PhotoEditorSaveActivity;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.photo.editor.adapter.PhotoResultEditorToolsAdapter;
import com.ai.photoart.fx.ui.photo.editor.fragment.PhotoResultEditorGenerateFragment;
import com.ai.photoart.fx.widget.CenterSeekBar;
import com.velritia.collage.service.material.MaterialManager;
import com.velritia.collage.ui.lib.MainLibraryActivity;
import com.velritia.collage.view.TouchScaleImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/** The photo editor, opened as a result screen's "edit" opens it, on a picture made for the test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorJobTest {
    @Before
    public void setUp() {
        TestMediaStore.install();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's picture: the code puts a new text by fixed pixels from its middle
    public void aStickerAndATextAreSavedWithThePicture() throws Exception {
        // The width is asserted as 256 below, and the saved picture must keep the same width.
        File photo = JobSteps.portrait("edit.png", 0xFFE0AC8C);
        Activity editor = openEditor(photo);
        TouchScaleImageView picture = editor.findViewById(R.id.scale_image_view);
        // openEditor waits for the source image, but it does not fail when the image never
        // arrives, so this assert is the real check.
        assertNotNull("the editor shows the picture", picture.getSrcImage());
        assertEquals(256, picture.getSrcImage().getWidth());

        // addSticker leaves the sticker panel open; its Done is tapped only after the panel
        // checks.
        addSticker(editor);
        // the sticker lies over the picture, in the picture's own box
        View stickerView = editor.findViewById(R.id.sticker_view);
        int[] over = new int[2];
        int[] under = new int[2];
        // Both positions are in window coordinates, so equal pairs put the sticker view at the
        // picture's top-left corner, and equal sizes make it cover exactly the picture's box.
        stickerView.getLocationInWindow(over);
        picture.getLocationInWindow(under);
        assertTrue("the sticker view covers the picture: " + stickerView.getWidth() + "x" + stickerView.getHeight(),
                stickerView.isShown() && stickerView.getHeight() > 0 && stickerView.getWidth() == picture.getWidth()
                        && stickerView.getHeight() == picture.getHeight() && over[0] == under[0] && over[1] == under[1]);
        StartTest.screenshot(editor, "editor-1-sticker-on-picture");
        JobSteps.assertInSight("the sticker panel, in the tool list's place", editor.findViewById(R.id.sticker_page_scroll_view).findViewById(R.id.btn_done));
        StartTest.screenshot(editor, "editor-1-sticker-panel");

        JobSteps.tap(editor.findViewById(R.id.sticker_page_scroll_view).findViewById(R.id.btn_done));
        StartTest.idle(300);

        // a text: the text tool opens the keyboard; type, done
        tapTool(editor, R.drawable.ic_editor_tool_text);
        // The input field is looked up inside input_container, because other panels may hold views
        // with the same ids.
        EditText input = editor.findViewById(R.id.input_container).findViewById(R.id.edit_text_input);
        // setText fills in the words directly, without key events.
        input.setText("HELLO");
        // the keyboard's layout pass shows the input panel on a device; Robolectric has no soft keyboard
        editor.findViewById(R.id.input_container).setVisibility(View.VISIBLE);
        StartTest.idle(100);
        StartTest.screenshot(editor, "editor-1-text-input");
        // The text field must span more than 90% of the root view's width.
        assertTrue("the text field is as wide as the screen: " + input.getWidth(), input.getWidth() > 0.9 * input.getRootView().getWidth());
        JobSteps.tap(editor.findViewById(R.id.input_container).findViewById(R.id.btn_input_complete));
        StartTest.idle(500);
        StartTest.screenshot(editor, "editor-1-sticker-text");

        // The sticker and the text must both survive into the file written to the media store, not
        // only appear on screen.
        Bitmap saved = save(editor);
        assertEquals(256, saved.getWidth());
        int yellow = 0;
        int dark = 0;
        // Every second pixel in each direction is sampled: 128 x 128 = 16384 samples of the
        // 256-pixel picture. A pixel counts as yellow or as dark, never both, because of the else.
        for (int y = 0; y < 256; y += 2) {
            for (int x = 0; x < 256; x += 2) {
                int c = saved.getPixel(x, y);
                // Yellow here means red above 200, green above 170 and blue below 100, the same
                // test yellowCentreY uses.
                if (Color.red(c) > 200 && Color.green(c) > 170 && Color.blue(c) < 100) {
                    yellow++;
                } else if (Color.red(c) < 60 && Color.green(c) < 60 && Color.blue(c) < 60) {
                    dark++;
                }
            }
        }
        // At least 51 yellow and 21 dark samples must be found among the 16384.
        assertTrue("the sticker is drawn on the saved picture: " + yellow, yellow > 50);
        assertTrue("the text is drawn on the saved picture: " + dark, dark > 20);
    }

    @Test
    public void aStickerDraggedDownIsSavedWhereItWasDropped() throws Exception {
        Activity editor = openEditor(JobSteps.portrait("drag.png", 0xFFE0AC8C));
        addSticker(editor);
        View stickerView = editor.findViewById(R.id.sticker_view);
        // The yellow centre is measured in the sticker view's own pixels, from its middle column
        // only.
        float before = yellowCentreY(viewPixels(stickerView));
        int[] at = new int[2];
        stickerView.getLocationInWindow(at);
        float x = at[0] + stickerView.getWidth() / 2f;
        // Adding the view's window position turns these into window coordinates for the touch
        // events, so the finger lands on the sticker's middle column at its centre row.
        float y = at[1] + before;
        // The drag is a quarter of the view's height, so the sticker stays inside the view.
        int drag = stickerView.getHeight() / 4;
        JobSteps.drag(stickerView.getRootView(), x, y, 0, drag); // a finger down on the sticker, moved down, up
        StartTest.screenshot(editor, "editor-1-sticker-dragged");
        // The centre must move by the drag distance, within 3 px.
        assertEquals("the sticker moved down with the finger", before + drag, yellowCentreY(viewPixels(stickerView)), 3);

        JobSteps.tap(editor.findViewById(R.id.sticker_page_scroll_view).findViewById(R.id.btn_done));
        StartTest.idle(300);
        Bitmap saved = save(editor);
        // The on-screen centre is scaled from the view's height to the saved picture's height. For
        // example, with a 400 px view, a centre at 200 and a drag of 100, the expected row in a
        // 256-pixel-high picture is 300 * 256 / 400 = 192, within 4 px.
        assertEquals("the saved picture has the sticker where it was dropped", (before + drag) * saved.getHeight() / stickerView.getHeight(),
                yellowCentreY(saved), 4);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // as a new text is put by fixed pixels from the picture's middle
    public void aTextDraggedSlowlyFollowsTheFinger() throws Exception {
        Activity editor = openEditor(JobSteps.portrait("slow.png", 0xFFE0AC8C));
        tapTool(editor, R.drawable.ic_editor_tool_text);
        ((EditText) editor.findViewById(R.id.input_container).findViewById(R.id.edit_text_input)).setText("HELLO");
        editor.findViewById(R.id.input_container).setVisibility(View.VISIBLE); // as the keyboard's layout pass shows it
        JobSteps.tap(editor.findViewById(R.id.input_container).findViewById(R.id.btn_input_complete));
        StartTest.idle(500);
        // The first child of text_sticker_view is taken as the newly added text.
        View text = ((ViewGroup) editor.findViewById(R.id.text_sticker_view)).getChildAt(0);
        // The centre is measured in the text view's own pixels, and x and y are then offset by its
        // window position for the touches.
        float[] before = darkCentre(viewPixels(text));
        int[] at = new int[2];
        text.getLocationInWindow(at);
        // a finger on the text, moved down 30 px by half a pixel an event
        View window = text.getRootView();
        // All events share the down time t, and each move is stamped 10 ms after the one before,
        // so the drag is slow.
        long t = SystemClock.uptimeMillis();
        float x = at[0] + before[0];
        float y = at[1] + before[1];
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Sixty moves of i/2 px each end at 30 px below the start at i = 60.
        for (int i = 1; i <= 60; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + i / 2f, 0));
        }
        // The up lands at the same 30 px, so lifting the finger adds no further movement.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, y + 30, 0));
        StartTest.idle(100);
        // The 5 px tolerance allows for the first few pixels a drag needs before the text starts
        // to follow.
        assertEquals("the text moved down with the finger, but for the first few pixels that start a drag", 30,
                darkCentre(viewPixels(text))[1] - before[1], 5);
    }

    /** The mean point of the picture's dark (text) pixels. */
    private static float[] darkCentre(Bitmap picture) {
        // The sums are longs, so large views cannot overflow them.
        long sumX = 0;
        long sumY = 0;
        int count = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int c = picture.getPixel(x, y);
                // Only nearly opaque pixels count (alpha above 200), so faint edges do not pull
                // the mean.
                if (Color.red(c) < 60 && Color.green(c) < 60 && Color.blue(c) < 60 && Color.alpha(c) > 200) {
                    sumX += x;
                    sumY += y;
                    count++;
                }
            }
        }
        // This assert runs before the division, so a count of 0 fails here and never divides.
        assertTrue("the text shows: " + count, count > 20);
        return new float[] {sumX / (float) count, sumY / (float) count};
    }

    @Test
    public void aWideCropIsSaved() throws Exception {
        Activity editor = openEditor(JobSteps.portrait("crop.png", 0xFFE0AC8C));
        tapTool(editor, R.drawable.ic_editor_tool_crop);
        View panel = editor.findViewById(R.id.crop_scroll_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The position of the aspect ratio in the crop list is fixed by the panel's item order.
        clickItem(panel.findViewById(R.id.recycler_view), 7); // 16:9
        JobSteps.tap(panel.findViewById(R.id.btn_done));
        StartTest.idle(300);
        StartTest.screenshot(editor, "editor-2-crop");
        Bitmap shown = ((TouchScaleImageView) editor.findViewById(R.id.scale_image_view)).getSrcImage();
        // The width over height ratio must be within 0.05 of 16/9, about 1.78.
        assertEquals("the picture is cropped to 16:9", 16 / 9f, shown.getWidth() / (float) shown.getHeight(), 0.05f);

        Bitmap saved = save(editor);
        assertEquals("the saved picture is cropped to 16:9", 16 / 9f, saved.getWidth() / (float) saved.getHeight(), 0.05f);
    }

    @Test
    public void aColourBorderIsSaved() throws Exception {
        Activity editor = openEditor(JobSteps.portrait("border.png", 0xFFE0AC8C));
        tapTool(editor, R.drawable.ic_editor_tool_border);
        View panel = editor.findViewById(R.id.pattern_scroll_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Position 2 in the panel's list is the third colour.
        clickItem(panel.findViewById(R.id.recycler_view), 2); // the third colour: red
        ((SeekBar) panel.findViewById(R.id.sb_boder)).setProgress(60);
        JobSteps.tap(panel.findViewById(R.id.btn_done));
        StartTest.idle(300);
        StartTest.screenshot(editor, "editor-3-border");

        Bitmap saved = save(editor);
        // Pixel (4, 4) lies near the corner, where a border at this width covers the picture.
        int corner = saved.getPixel(4, 4);
        assertTrue("a red border frames the saved picture: " + Integer.toHexString(corner),
                Color.red(corner) > 200 && Color.blue(corner) < 100);
        // The red channel at the centre (128, 128) of the 256-pixel picture must stay within 12 of
        // 0xE0, so the border framed the picture and did not tint it.
        assertEquals("the middle of the picture stays", 0xE0, Color.red(saved.getPixel(128, 128)), 12);
    }

    @Test
    public void anAdjustmentIsApplied() throws Exception {
        Activity editor = openEditor(JobSteps.portrait("adjust.png", 0xFFE0AC8C));
        TouchScaleImageView picture = editor.findViewById(R.id.scale_image_view);
        // Kept so the wait below can notice when the editor swaps in a new bitmap.
        Bitmap before = picture.getSrcImage();
        tapTool(editor, R.drawable.ic_editor_tool_adjust);
        View panel = editor.findViewById(R.id.ly_adjust_list);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The slider sits below the list of adjustments, so it is swiped into view before being
        // used.
        JobSteps.swipeTo(panel.findViewById(R.id.seek_bar)); // swiped down past the adjustments' list
        StartTest.idle(100);
        JobSteps.assertInSight("the adjust panel's slider, in the tool list's place", panel.findViewById(R.id.seek_bar));
        StartTest.screenshot(editor, "editor-adjust");
        ((CenterSeekBar) panel.findViewById(R.id.seek_bar)).setProgress(100); // brightness all the way up
        JobSteps.tap(panel.findViewById(R.id.btn_ok));
        // Polls up to 30 times, 100 ms apart, until getSrcImage returns a different bitmap object.
        // This compares references only, and a timeout passes through to the asserts.
        for (int i = 0; i < 30 && picture.getSrcImage() == before; i++) {
            StartTest.idle(100);
        }
        StartTest.screenshot(editor, "editor-4-adjust");
        // An enabled Previous button shows that the adjustment was recorded as an undoable step.
        assertTrue("the adjusted picture is an edit step", editor.findViewById(R.id.btn_previous).isEnabled());
        assertTrue("the panel closes", panel.getVisibility() != View.VISIBLE);
        int background = save(editor).getPixel(4, 4);
        assertTrue("the saved picture is brighter: " + Integer.toHexString(background),
                Color.red(background) + Color.green(background) + Color.blue(background) > 0x30 + 0x50 + 0xA0 + 30);
    }

    @Test
    public void cancelClosesTheAdjustPanel() throws Exception {
        Activity editor = openEditor(JobSteps.portrait("cancel.png", 0xFFE0AC8C));
        tapTool(editor, R.drawable.ic_editor_tool_adjust);
        View panel = editor.findViewById(R.id.ly_adjust_list);
        StartTest.screenshot(editor, "adjust-panel-320");
        // On the default screen size, the slider, OK and Cancel must all be in sight together.
        JobSteps.assertInSight("the adjust panel's slider", panel.findViewById(R.id.seek_bar));
        JobSteps.assertInSight("the adjust panel's OK", panel.findViewById(R.id.btn_ok));
        JobSteps.assertInSight("the adjust panel's Cancel", panel.findViewById(R.id.btn_cancel));
        JobSteps.tap(panel.findViewById(R.id.btn_cancel));
        StartTest.idle(300);
        // isShown is false if the panel or any of its parents is hidden.
        assertTrue("Cancel closes the panel", !panel.isShown());
        JobSteps.assertInSight("the tool list, after Cancel", editor.findViewById(R.id.ly_bottom_tools));
    }

    @Test
    public void aFilterIsApplied() throws Exception {
        Activity editor = openEditor(JobSteps.portrait("filter.png", 0xFFE0AC8C));
        tapTool(editor, R.drawable.ic_editor_tool_filter);
        View panel = editor.findViewById(R.id.ly_filter_list);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Position 0 of the group list is taken as the first filter of the basic group.
        clickItem(panel.findViewById(R.id.filter_group_recycler_view), 0); // the basic group: its first filter
        StartTest.idle(500);
        StartTest.screenshot(editor, "editor-5-filter");
        // The level slider appears only once a filter is chosen, so its visibility shows that the
        // pick took effect.
        assertEquals("a filter is chosen: its level shows", View.VISIBLE, panel.findViewById(R.id.sb_filter_level).getVisibility());
        JobSteps.tap(panel.findViewById(R.id.btn_done));
        StartTest.idle(300);
        assertTrue("the panel closes", panel.getVisibility() != View.VISIBLE);
        int background = save(editor).getPixel(4, 4);
        // The corner's distance from (0x30, 0x50, 0xA0), summed over the channels, must exceed 30.
        // A corner of (70, 80, 160) gives 22 + 0 + 0 = 22 and fails.
        assertTrue("the saved picture is filtered: " + Integer.toHexString(background), Math.abs(Color.red(background) - 0x30)
                + Math.abs(Color.green(background) - 0x50) + Math.abs(Color.blue(background) - 0xA0) > 30);
    }

    @Test
    public void aProPatternAsksAFreeUserToUnlock() throws Exception {
        Activity editor = openEditor(JobSteps.portrait("pro.png", 0xFFE0AC8C));
        tapTool(editor, R.drawable.ic_editor_tool_border);
        RecyclerView patterns = editor.findViewById(R.id.pattern_scroll_view).findViewById(R.id.recycler_view);
        clickItem(patterns, 12); // the first pattern of the pro group, after the 12 colours
        StartTest.idle(300);
        StartTest.screenshot(editor, "editor-6-unlock");
        boolean asked = false;
        for (Fragment fragment : ((FragmentActivity) editor).getSupportFragmentManager().getFragments()) {
            // The flag is ORed over all fragments, so an unlock dialog anywhere in the list is
            // enough.
            asked |= fragment instanceof UnlockResDialogFragment;
        }
        assertTrue("the pro pattern asks to unlock", asked);
    }

    @Test
    public void aSubscriberGetsTheProPatternFromTheServerAndSavesIt() throws Exception {
        // The subscription is bought through the paywall on a throwaway activity before the editor
        // opens.
        StoreSteps.subscribe(Robolectric.buildActivity(Activity.class).setup().get()); // through the paywall
        try {
            Activity editor = openEditor(JobSteps.portrait("pattern.png", 0xFFE0AC8C));
            tapTool(editor, R.drawable.ic_editor_tool_border);
            View panel = editor.findViewById(R.id.pattern_scroll_view);
            clickItem(panel.findViewById(R.id.recycler_view), 12); // the first pattern of the pro group
            // The pattern group's file in its group folder proves the download, independent of
            // what the screen shows.
            File texture = new File(MaterialManager.getInstance().getGroupDir(201), "paper_1.png");
            // Waits up to 50 times 100 ms for the file, then 500 ms more before the assert and the
            // slider.
            for (int i = 0; i < 50 && !texture.isFile(); i++) {
                StartTest.idle(100);
            }
            StartTest.idle(500);
            assertTrue("the pro group is downloaded from the server", texture.isFile());
            ((SeekBar) panel.findViewById(R.id.sb_boder)).setProgress(60);
            JobSteps.tap(panel.findViewById(R.id.btn_done));
            StartTest.idle(300);
            StartTest.screenshot(editor, "editor-7-pro-pattern");
            int corner = save(editor).getPixel(4, 4);
            // The expected colour is read from the downloaded texture itself. Only the channel
            // sums are compared, within 60, so scaling or blending need not match exactly.
            int expected = BitmapFactory.decodeFile(texture.getPath()).getPixel(4, 4);
            assertEquals("the pattern frames the saved picture: " + Integer.toHexString(corner),
                    Color.red(expected) + Color.green(expected) + Color.blue(expected),
                    Color.red(corner) + Color.green(corner) + Color.blue(corner), 60);
        } finally {
            // Runs even when an assert fails, so later tests start as a free user.
            StoreSteps.newUser();
        }
    }

    @Test
    public void anEffectFromTheServerChangesTheSavedPicture() throws Exception {
        // the styles the app's start loads from the server, its effects among them
        JobSteps.loadStyles();
        FragmentActivity editor = (FragmentActivity) openEditor(JobSteps.portrait("effect.png", 0xFFE0AC8C));
        tapTool(editor, R.drawable.ic_editor_tool_effect);
        View panel = editor.findViewById(R.id.ly_effect_list);
        RecyclerView effects = panel.findViewById(R.id.recycler_view);
        // At least one effect must follow the first item, which is the original picture.
        assertTrue("the effects follow the original", effects.getAdapter().getItemCount() > 1);
        JobSteps.swipeTo(effects); // swiped down past the panel's buttons
        JobSteps.assertInSight("the effects, in the tool list's place", effects);
        StartTest.screenshot(editor, "editor-8-effects");
        clickItem(effects, 1);
        StartTest.idle(300);
        // The effect runs in the fragment placed in tools_container, and that fragment must be a
        // PhotoResultEditorGenerateFragment.
        Fragment generate = editor.getSupportFragmentManager().findFragmentById(R.id.tools_container);
        assertTrue("the effect is asked from the server", generate instanceof PhotoResultEditorGenerateFragment);
        // The panel's Done is tapped only after the generated result arrives.
        ToolsTabJobTest.waitForResult(editor, generate.requireView(), true);
        JobSteps.tap(panel.findViewById(R.id.btn_done));
        StartTest.idle(300);
        int background = save(editor).getPixel(4, 4);
        assertTrue("the saved picture has the effect: " + Integer.toHexString(background), Math.abs(Color.red(background) - 0x30)
                + Math.abs(Color.green(background) - 0x50) + Math.abs(Color.blue(background) - 0xA0) > 30);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void theLibrarysEffectsReachTheirEndByFinger() throws Exception {
        // the effect panel's library button opens the material library on its effects: one row per business it names
        JobSteps.loadStyles();
        FragmentActivity editor = (FragmentActivity) openEditor(JobSteps.portrait("library.png", 0xFFE0AC8C));
        tapTool(editor, R.drawable.ic_editor_tool_effect);
        JobSteps.tap(editor.findViewById(R.id.ly_effect_list).findViewById(R.id.btn_extend));
        Activity library = StartTest.follow(editor, "library");
        assertEquals(MainLibraryActivity.class, library.getClass());
        RecyclerView rows = library.findViewById(R.id.recycler_view);
        // Exactly 3 rows are expected from the styles loadStyles provides.
        assertEquals("a row of effects per business", 3, rows.getAdapter().getItemCount());
        // the page's list lies in the screen's own scroll: a finger's drags reach the last row
        JobSteps.assertInSight("the last row of effects", JobSteps.swipeToItem(rows, 2));
        StartTest.screenshot(library, "library-effects-end");
    }

    @Test
    public void eachToolOpensItsOwnPanelAndBackClosesIt() throws Exception {
        Activity editor = openEditor(JobSteps.portrait("tools.png", 0xFFE0AC8C));
        // Each pair is an icon and its panel id. Adjust comes before border here, unlike PANELS,
        // and the two lists are matched by icon, not by position.
        int[][] tools = {{R.drawable.ic_editor_tool_effect, R.id.ly_effect_list}, {R.drawable.ic_editor_tool_filter, R.id.ly_filter_list},
                {R.drawable.ic_editor_tool_sticker, R.id.sticker_page_scroll_view}, {R.drawable.ic_editor_tool_text, R.id.text_scroll_view},
                {R.drawable.ic_editor_tool_brush, R.id.brush_scroll_view}, {R.drawable.ic_editor_tool_adjust, R.id.ly_adjust_list},
                {R.drawable.ic_editor_tool_border, R.id.pattern_scroll_view}, {R.drawable.ic_editor_tool_crop, R.id.crop_scroll_view}};
        for (int[] tool : tools) {
            String name = editor.getResources().getResourceEntryName(tool[0]);
            tapTool(editor, tool[0]);
            assertEquals(name + " opens its panel", View.VISIBLE, editor.findViewById(tool[1]).getVisibility());
            // A tool with no matching icon in PANELS gets no sight checks or screenshot.
            for (int[] panel : PANELS) { // on a small screen too, its Close or Done and its main control are in sight
                if (panel[0] == tool[0]) {
                    JobSteps.assertInSight(name + "'s Close or Done", editor.findViewById(tool[1]).findViewById(panel[2]));
                    JobSteps.assertInSight(name + "'s main control", editor.findViewById(tool[1]).findViewById(panel[3]));
                    StartTest.screenshot(editor, "editor-panel-" + name.replace("ic_editor_tool_", ""));
                }
            }
            // Back must close only the panel; the asserts below require that the editor stays and
            // that no fragment is left.
            editor.onBackPressed();
            StartTest.idle(300);
            assertTrue(name + ": back closes the panel", editor.findViewById(tool[1]).getVisibility() != View.VISIBLE);
            assertTrue(name + ": back keeps the editor", !editor.isFinishing()
                    && ((FragmentActivity) editor).getSupportFragmentManager().getFragments().isEmpty());
        }
        tapTool(editor, R.drawable.ic_editor_tool_enhance);
        // get(0) depends on the fragment list being empty after the last back, which the loop
        // asserts, so the preview must be the first fragment added.
        assertTrue("an AI tool opens its preview", ((FragmentActivity) editor).getSupportFragmentManager().getFragments().get(0) instanceof ToolPreviewDialogFragment);
    }

    @Test
    public void undoAndRedoStepThroughAnEdit() throws Exception {
        Activity editor = openEditor(JobSteps.portrait("undo.png", 0xFFE0AC8C));
        TouchScaleImageView picture = editor.findViewById(R.id.scale_image_view);
        tapTool(editor, R.drawable.ic_editor_tool_crop);
        // Position 7 in the crop list is 16:9, as in aWideCropIsSaved.
        clickItem(editor.findViewById(R.id.crop_scroll_view).findViewById(R.id.recycler_view), 7); // 16:9
        JobSteps.tap(editor.findViewById(R.id.crop_scroll_view).findViewById(R.id.btn_done));
        StartTest.idle(300);
        // Kept so that redo can be checked against the exact cropped height.
        int croppedHeight = picture.getSrcImage().getHeight();
        // Next is disabled because nothing has been undone yet.
        assertTrue(croppedHeight < 256 && !editor.findViewById(R.id.btn_next).isEnabled());

        // The asserts follow the tap without an idle, so undo must update the picture at once.
        JobSteps.tap(editor.findViewById(R.id.btn_previous));
        assertEquals("undo shows the picture before the crop", 256, picture.getSrcImage().getHeight());
        // After a single undo there is nothing left to undo, and there is now one step to redo.
        assertTrue(!editor.findViewById(R.id.btn_previous).isEnabled() && editor.findViewById(R.id.btn_next).isEnabled());
        JobSteps.tap(editor.findViewById(R.id.btn_next));
        assertEquals("redo shows the crop again", croppedHeight, picture.getSrcImage().getHeight());
    }

    /** The sticker tool, then the first sticker of its page. */
    private static void addSticker(Activity editor) throws Exception {
        tapTool(editor, R.drawable.ic_editor_tool_sticker);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.sticker_page_scroll_view).getVisibility());
        ViewPager pages = editor.findViewById(R.id.sticker_page_scroll_view).findViewById(R.id.view_pager);
        // The pager's first child is the first page's sticker list, and the cast depends on that.
        RecyclerView stickers = (RecyclerView) pages.getChildAt(0);
        // The first sticker is scrolled into view, then tapped.
        JobSteps.tap(JobSteps.swipeToItem(stickers, 0));
        StartTest.idle(300);
    }

    static Bitmap viewPixels(View view) {
        // The bitmap takes the view's current size, so the view must be laid out with a nonzero
        // width and height, which createBitmap requires.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw paints the view and its children onto the bitmap, with no window overlays.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The mean row of the sticker's yellow pixels on the middle column (the saved picture's watermark is to the right). */
    private static float yellowCentreY(Bitmap picture) {
        long sum = 0;
        int count = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            // Only the middle column is read, so the watermark near the saved picture's right edge
            // is not counted.
            int c = picture.getPixel(picture.getWidth() / 2, y);
            if (Color.red(c) > 200 && Color.green(c) > 170 && Color.blue(c) < 100) {
                sum += y;
                count++;
            }
        }
        // More than 30 yellow rows must be found, which also keeps the division from dividing by
        // 0.
        assertTrue("the sticker shows: " + count, count > 30);
        return sum / (float) count;
    }

    /** Taps the editor tool whose icon is the given one. */
    static void tapTool(Activity editor, int icon) throws Exception {
        // The list's adapter is cast to PhotoResultEditorToolsAdapter to read each tool's cover
        // drawable.
        RecyclerView tools = editor.findViewById(R.id.ly_bottom_tools);
        PhotoResultEditorToolsAdapter adapter = (PhotoResultEditorToolsAdapter) tools.getAdapter();
        int position = 0;
        // A linear search by cover drawable. The loop has no bound of its own, so the icon must be
        // one of the editor's tools.
        while (adapter.getItem(position).getCoverDrawable() != icon) {
            position++;
        }
        clickItem(tools, position);
        // Lets the panel's open animation and layout finish before callers look up its views.
        StartTest.idle(300);
    }

    static void clickItem(RecyclerView list, int position) throws InterruptedException {
        // The position is scrolled into view first, since only attached item views can be tapped.
        JobSteps.tap(JobSteps.swipeToItem(list, position));
    }

    /** Saves the edit as the save button does and returns the picture put in the media store. */
    static Bitmap save(Activity editor) throws Exception {
        JobSteps.tap(editor.findViewById(R.id.btn_save));
        Activity save = StartTest.follow(editor, "editor-save");
        assertEquals(PhotoEditorSaveActivity.class, save.getClass());
        // The count taken before saving lets the assert below demand exactly one new picture.
        int before = JobSteps.savedImages(save);
        // saveToMediaStore taps the save screen's btn_save and returns the new count, which must
        // be one more than before.
        assertEquals("the edited picture is in the media store", before + 1, JobSteps.saveToMediaStore(save, R.id.btn_save));
        return lastSaved();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's size: the tool list shows under the picture
    public void theToolListShowsUnderThePictureOnAPhone() throws Exception {
        // The screenshot name is passed so that this size's opening shot does not overwrite the
        // default editor-0.
        Activity editor = openEditor(JobSteps.portrait("phone.png", 0xFFE0AC8C), "editor-open-411dp");
        assertEquals(411, editor.getWindow().getDecorView().getWidth());
        // the tool place is the room left under the picture, down to the window's end: nothing blank to scroll
        View tools = editor.findViewById(R.id.ly_bottom_tools);
        View place = (View) tools.getParent();
        int[] at = new int[2];
        place.getLocationInWindow(at);
        // The bottom of the tool area must equal the root view's height, so no blank room is left
        // below to scroll.
        assertEquals("the tool place ends at the window's end", tools.getRootView().getHeight(), at[1] + place.getHeight());
        // The parent is compared by reference, so the tool fragment must share the tool list's
        // container.
        assertTrue("the Tools card's tool comes in the same place", editor.findViewById(R.id.tools_container).getParent() == place);
        tools.getLocationInWindow(at);
        int top = at[1];
        // a finger drags up under the tools
        JobSteps.drag(tools.getRootView(), tools.getWidth() / 2f, top + tools.getHeight() + 60, 0, -tools.getHeight() - 260);
        tools.getLocationInWindow(at);
        // The tool list's top must be exactly where it was before the drag.
        assertEquals("the drag moves nothing", top, at[1]);
        JobSteps.assertInSight("the tool list, after the drag", tools);
        assertTrue("no placeholder word under the tools", !editor.findViewById(R.id.tv_title).isShown());
        StartTest.screenshot(editor, "editor-open-411dp-dragged");
    }

    /** Each tool's panel: the tool's icon, its panel, the panel's Close or Done, and its main control. */
    private static final int[][] PANELS = {
            {R.drawable.ic_editor_tool_effect, R.id.ly_effect_list, R.id.btn_done, R.id.recycler_view},
            {R.drawable.ic_editor_tool_filter, R.id.ly_filter_list, R.id.btn_done, R.id.filter_group_recycler_view},
            {R.drawable.ic_editor_tool_sticker, R.id.sticker_page_scroll_view, R.id.btn_done, R.id.view_pager},
            {R.drawable.ic_editor_tool_text, R.id.text_scroll_view, R.id.btn_done, R.id.btn_done},
            {R.drawable.ic_editor_tool_brush, R.id.brush_scroll_view, R.id.btn_close, R.id.seek_bar},
            {R.drawable.ic_editor_tool_border, R.id.pattern_scroll_view, R.id.btn_close, R.id.sb_boder},
            {R.drawable.ic_editor_tool_crop, R.id.crop_scroll_view, R.id.btn_close, R.id.recycler_view},
            {R.drawable.ic_editor_tool_adjust, R.id.ly_adjust_list, R.id.btn_ok, R.id.seek_bar}};

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void eachPanelShowsItsMainControlOnAPhone() throws Exception {
        Activity editor = openEditor(JobSteps.portrait("panels.png", 0xFFE0AC8C), "editor-panels-411dp");
        // Each tool in turn is opened, checked on the phone size, and closed with back before the
        // next.
        for (int[] tool : PANELS) {
            String name = editor.getResources().getResourceEntryName(tool[0]).replace("ic_editor_tool_", "");
            tapTool(editor, tool[0]);
            View panel = editor.findViewById(tool[1]);
            JobSteps.assertInSight(name + "'s Close or Done", panel.findViewById(tool[2]));
            JobSteps.assertInSight(name + "'s main control", panel.findViewById(tool[3]));
            StartTest.screenshot(editor, "editor-panel-" + name + "-411dp");
            // Back closes the panel so that the next tool is tapped from the tool list.
            editor.onBackPressed();
            StartTest.idle(300);
        }
    }

    static Activity openEditor(File photo) throws Exception {
        // Uses the screenshot name editor-0 for the opening shot.
        return openEditor(photo, "editor-0");
    }

    static Activity openEditor(File photo, String screen) throws Exception {
        // A plain activity acts as the caller, so the editor's own start call records the intent.
        Activity result = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoResultEditorActivity.startEditorWithPath(result, photo.getPath());
        // The editor is built from the intent recorded by startEditorWithPath, so it receives the
        // path as the app would pass it.
        Activity editor = Robolectric.buildActivity(PhotoResultEditorActivity.class, shadowOf(result).getNextStartedActivity())
                .setup().get();
        TouchScaleImageView picture = editor.findViewById(R.id.scale_image_view);
        // Polls up to 30 times, 100 ms apart, while the picture is still null. A timeout is not an
        // error here; callers check the image themselves.
        for (int i = 0; i < 30 && picture.getSrcImage() == null; i++) {
            StartTest.idle(100);
        }
        StartTest.screenshot(editor, screen);
        // Every editor must open with its tool list in sight.
        JobSteps.assertInSight("the tool list, as the editor opens", editor.findViewById(R.id.ly_bottom_tools));
        return editor;
    }

    /** The picture saved last into the media store. */
    private static Bitmap lastSaved() {
        List<java.io.File> pictures = TestMediaStore.pictures();
        // Takes the last file in TestMediaStore's list, so the list must not be empty.
        return BitmapFactory.decodeFile(pictures.get(pictures.size() - 1).getPath());
    }
}
