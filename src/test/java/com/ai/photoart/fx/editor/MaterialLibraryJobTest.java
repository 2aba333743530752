/*
 * Runs the material library from the photo editor under Robolectric on a small 320 x 470 dp
 * screen. Each test opens the editor on a generated portrait, opens one tool's panel, taps that
 * panel's library button and checks that the library lands on that tool's page. A pick made in the
 * library travels back as activity results, which returnResult hands on by hand, innermost screen
 * first, before the editor's panel and pixels are checked. Opening the editor, tapping and pixel
 * capture come from PhotoEditorJobTest, and a group download goes through the detail page, whose
 * button word is polled until it reads Use.
 */
package com.ai.photoart.fx.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.ads.RewardGateJobTest;
import com.ai.photoart.fx.photo.TestMediaStore;
import com.ai.photoart.fx.tools.ToolsTabJobTest;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.dialog.UnlockResDialogFragment;
import com.ai.photoart.fx.ui.photo.editor.view.FilterPageScrollView;
import com.velritia.collage.ui.lib.GroupInfoDetailActivity;
import com.velritia.collage.ui.lib.MainLibraryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The material library, opened by an editor panel's library button: what a user picks there reaches the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h470dp")
public class MaterialLibraryJobTest {
    @Before
    public void setUp() {
        TestMediaStore.install();
    }

    @Test
    public void anEffectPickedInTheLibraryIsMadeOnThePicture() throws Exception {
        // Styles are loaded before the editor opens, because the effect panel and the library's
        // effect rows are filled from them.
        JobSteps.loadStyles();
        FragmentActivity editor = editorWithTool("lib-effect.png", R.drawable.ic_editor_tool_effect);
        // Page 0 is the effects page; the filter and border tests expect pages 1 and 2.
        Activity library = openLibrary(editor, R.id.ly_effect_list, 0);
        // swipeToItem returns the view of the library list's first item, and that item holds its
        // own recycler_view, the row of effects tapped below.
        RecyclerView row = JobSteps.swipeToItem(library.findViewById(R.id.recycler_view), 0).findViewById(R.id.recycler_view);
        // a Pro effect for a free user opens the paywall, and the library stays
        PhotoEditorJobTest.clickItem(row, 2);
        // Item 2 is a Pro effect, so for a free user the screen the library starts next must be
        // BillingActivity.
        assertEquals(BillingActivity.class, StartTest.follow(library, "library-pro-effect").getClass());
        assertFalse("the library stays", library.isFinishing());
        // Item 0 is then picked, and the library must finish with RESULT_OK; returnResult checks
        // both before passing the result to the editor.
        PhotoEditorJobTest.clickItem(row, 0);
        returnResult(editor, library);
        // The editor runs the picked effect in the fragment held by tools_container, so
        // waitForResult watches that fragment's view.
        View generate = editor.getSupportFragmentManager().findFragmentById(R.id.tools_container).requireView();
        ToolsTabJobTest.waitForResult(editor, generate, true);
        StartTest.screenshot(editor, "library-effect-made");
        assertEquals("the effect panel stays", View.VISIBLE, editor.findViewById(R.id.ly_effect_list).getVisibility());
    }

    @Test
    public void aFilterGroupPickedInTheLibraryIsApplied() throws Exception {
        FragmentActivity editor = editorWithTool("lib-filter.png", R.drawable.ic_editor_tool_filter);
        // Captured before the library opens, so assertChanged compares against the unfiltered
        // picture.
        Bitmap before = pixels(editor);
        Activity library = openLibrary(editor, R.id.ly_filter_list, 1);
        RecyclerView groups = library.findViewById(R.id.filter_recycle_view);
        // Gives the filter groups time to load and lay out before the first row is read.
        StartTest.idle(500);
        // the Film row: its pictures side by side, so its button comes whole into sight by a drag
        View button = JobSteps.swipeToItem(groups, 0).findViewById(R.id.btn_download);
        JobSteps.swipeTo(button);
        JobSteps.assertInSight("the Film row's button", button);
        StartTest.screenshot(library, "library-filters");
        JobSteps.tap(button);
        // Opens the detail page the tap started, downloads the group and taps Use, which finishes
        // the detail page.
        Activity detail = download(library, "library-filter-detail");
        // The results are handed on in this order because the second call asserts that the library
        // is finishing, and that is checked only after the library has the detail page's result.
        returnResult(library, detail);
        returnResult(editor, library);
        FilterPageScrollView panel = editor.findViewById(R.id.ly_filter_list);
        assertEquals("the filter panel shows", View.VISIBLE, panel.getVisibility());
        assertEquals("its level shows for the picked group's filter", View.VISIBLE, panel.findViewById(R.id.sb_filter_level).getVisibility());
        StartTest.screenshot(editor, "library-filter-applied");
        // Compared with the capture made before the library, at least a tenth of the sampled
        // pixels must differ.
        assertChanged(before, pixels(editor));
    }

    @Test
    public void aGroupPageKeepsItsGroupWhenTheScreenTurns() throws Exception {
        FragmentActivity editor = editorWithTool("lib-turn.png", R.drawable.ic_editor_tool_border);
        Activity library = openLibrary(editor, R.id.pattern_scroll_view, 2);
        // The border page's fragment view holds the groups list as its first child, and the cast
        // depends on that layout.
        RecyclerView groups = (RecyclerView) ((ViewGroup) StartTest.visibleFragment((FragmentActivity) library).requireView()).getChildAt(0);
        JobSteps.tap(JobSteps.swipeToItem(groups, 0));
        StartTest.idle(300);
        // The detail page is built from the intent the library started, as the system would build
        // it, so that recreate can rebuild it from the same intent.
        ActivityController<GroupInfoDetailActivity> page =
                Robolectric.buildActivity(GroupInfoDetailActivity.class, shadowOf(library).getNextStartedActivity()).setup();
        StartTest.idle(500);
        // The group name shown before the turn is the value the page must show again after
        // recreate.
        String name = ((TextView) page.get().findViewById(R.id.tv_name)).getText().toString();
        page.recreate(); // the system makes the page anew, from its intent and saved state
        StartTest.idle(500);
        StartTest.screenshot(page.get(), "library-bg-detail-turned");
        assertEquals("the page shows the same group", name, ((TextView) page.get().findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aBackgroundPickedInTheLibraryFramesThePicture() throws Exception {
        FragmentActivity editor = editorWithTool("lib-bg.png", R.drawable.ic_editor_tool_border);
        Bitmap before = pixels(editor);
        Activity library = openLibrary(editor, R.id.pattern_scroll_view, 2);
        RecyclerView groups = (RecyclerView) ((ViewGroup) StartTest.visibleFragment((FragmentActivity) library).requireView()).getChildAt(0);
        // Opens the first border group, which the next steps treat as a Pro group.
        JobSteps.tap(JobSteps.swipeToItem(groups, 0));
        // a Pro group: the user watches the rewarded ad the unlock asks, then it is downloaded
        Activity detail = StartTest.follow(library, "library-bg-detail");
        JobSteps.tap(detail.findViewById(R.id.btn_download_group));
        StartTest.idle(300);
        // The unlock dialog has no fixed id, so it is searched among the detail page's fragments.
        // Each match gets its reward button tapped; with no match, nothing is tapped, and the wait
        // for the ad below then decides the outcome.
        for (Fragment shown : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (shown instanceof UnlockResDialogFragment) {
                JobSteps.tap(shown.requireView().findViewById(R.id.btn_reward));
            }
        }
        // The rewarded placeholder must appear and be closed before the download can finish.
        RewardGateJobTest.close(RewardGateJobTest.waitForPlaceholder("Placeholder rewarded"));
        // The wait for Use starts only after the ad is closed, because the unlock comes first.
        useDownloaded(detail, "library-bg-detail");
        returnResult(library, detail);
        returnResult(editor, library);
        assertEquals("the border panel shows", View.VISIBLE, editor.findViewById(R.id.pattern_scroll_view).getVisibility());
        StartTest.screenshot(editor, "library-bg-applied");
        assertChanged(before, pixels(editor));
    }

    /** The editor on a picture made for the test, with the tool's panel open. */
    private static FragmentActivity editorWithTool(String picture, int tool) throws Exception {
        // Every picture is the same generated portrait; only the file name differs from test to
        // test.
        FragmentActivity editor = (FragmentActivity) PhotoEditorJobTest.openEditor(JobSteps.portrait(picture, 0xFFE0AC8C));
        PhotoEditorJobTest.tapTool(editor, tool);
        return editor;
    }

    /** Taps the panel's library button: the library opens on the page of that tool. */
    private static Activity openLibrary(FragmentActivity editor, int panel, int page) throws Exception {
        // The panel id chooses which btn_extend is tapped, and so which page the library is
        // expected to open on.
        JobSteps.tap(editor.findViewById(panel).findViewById(R.id.btn_extend));
        Activity library = StartTest.follow(editor, "library");
        assertEquals(MainLibraryActivity.class, library.getClass());
        // The page index is read from the library's ViewPager: 0 for effects, 1 for filters, 2 for
        // borders in these tests.
        assertEquals("the library opens on the tool's page", page, ((ViewPager) library.findViewById(R.id.view_pager)).getCurrentItem());
        return library;
    }

    /** The group's detail page: its download button's word is in sight with it; the download, then Use. */
    private static Activity download(Activity from, String run) throws Exception {
        Activity detail = StartTest.follow(from, run);
        assertEquals(GroupInfoDetailActivity.class, detail.getClass());
        JobSteps.tap(detail.findViewById(R.id.btn_download_group));
        useDownloaded(detail, run);
        return detail;
    }

    /**
     * Polls up to 100 times, 100 ms apart (about 10 s), until the button's word equals the Use
     * string. If it never does, the loop simply ends and the sight checks and the tap below still
     * run. The second tap on the same button, now reading Use, is what returnResult later expects
     * to have finished the page.
     */
    private static void useDownloaded(Activity detail, String run) throws Exception {
        TextView word = detail.findViewById(R.id.tv_download);
        for (int i = 0; i < 100 && !word.getText().toString().equals(detail.getString(R.string.use)); i++) {
            StartTest.idle(100);
        }
        JobSteps.assertInSight("the download button's word", word);
        // The word must lie inside the download button's bounds, not only be visible.
        assertTrue("the word is on the button", JobSteps.within(word, detail.findViewById(R.id.btn_download_group)));
        StartTest.screenshot(detail, run + "-downloaded");
        JobSteps.tap(detail.findViewById(R.id.btn_download_group));
        StartTest.idle(300);
    }

    /** The screen has finished with a result: its caller gets it, as the system hands it on. */
    private static void returnResult(Activity caller, Activity screen) throws Exception {
        // The screen must have finished itself and set RESULT_OK; either failing assert stops the
        // hand-off.
        assertTrue(screen.getClass().getSimpleName() + " finishes", screen.isFinishing());
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result is delivered to the caller's shadow by hand, with the screen's own intent as
        // the request that started it, and with the code and data the screen set.
        shadowOf(caller).receiveResult(screen.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        // Lets the caller handle the result and redraw before anything is checked.
        StartTest.idle(500);
    }

    private static Bitmap pixels(Activity editor) {
        // Draws the editor's picture view into a fresh bitmap, so later edits show as changed
        // pixels.
        return PhotoEditorJobTest.viewPixels(editor.findViewById(R.id.scale_image_view));
    }

    private static void assertChanged(Bitmap before, Bitmap after) {
        int changed = 0;
        // Only every 4th pixel in each direction is compared. after must be at least as large as
        // before, or getPixel throws.
        for (int y = 0; y < before.getHeight(); y += 4) {
            for (int x = 0; x < before.getWidth(); x += 4) {
                changed += before.getPixel(x, y) != after.getPixel(x, y) ? 1 : 0;
            }
        }
        // About w*h/16 pixels are sampled, and more than a tenth of them must differ. For a 320 x
        // 320 view that is 6400 samples, so more than 640 changes are needed.
        assertTrue("the picture changed: " + changed, changed > before.getWidth() * before.getHeight() / 16 / 10);
    }
}
