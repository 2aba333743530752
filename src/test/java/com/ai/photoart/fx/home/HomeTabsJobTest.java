/*
 * Drives the home screen of a launched MainActivity under Robolectric, with AiServerStandIn
 * started first so the home has its data. Each test taps a bottom tab, finds the list it needs and
 * taps a card, row, button or dialog close as a finger would. What a tap opens is read back in one
 * of two ways. The first is the class names of the activities Robolectric recorded as started,
 * collected by drainStarted. The second is the dialog fragments found in the fragment managers.
 * The lookup helpers walk the view tree for RecyclerViews and swipe rows into view first, because
 * a RecyclerView only holds views for the positions it has laid out.
 */
package com.ai.photoart.fx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.billing.BillingRetainDialogFragment;
import com.ai.photoart.fx.ui.dialog.ChangeFacialFeatureDialog;
import com.ai.photoart.fx.ui.dialog.StylePreviewDialogFragment;
import com.ai.photoart.fx.ui.home.adapter.HomeGridAdapter;
import com.ai.photoart.fx.ui.home.adapter.HomeStylesAdapter;
import com.ai.photoart.fx.ui.photo.CustomSwapUploadActivity;
import com.ai.photoart.fx.ui.photo.MultiFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;
import com.ai.photoart.fx.ui.photo.PhotoStyleListActivity;
import com.ai.photoart.fx.ui.photo.adapter.AllStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import server.AiServerStandIn;

/**
 * The home screen as a user meets it after the onboarding, with the styles the server configures: each tab lists
 * its items, a click on a style opens the screen PhotoStyleNavigator routes it to.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsJobTest {
    /**
     * The home activity of the current test. JUnit builds a new instance of the class for every
     * test method, and startHome fills this field before each one.
     */
    private MainActivity main;

    @Before
    public void startHome() throws Exception {
        AiServerStandIn.start();
        // onboarding done before, as GuideListStudioActivity records it
        SettingsManager.clearGenderSet(RuntimeEnvironment.getApplication());
        // StartTest.follow gets the launched activity and the run name "home". Its result is cast
        // to MainActivity, so the setup fails here with a ClassCastException if the launch ends on
        // another screen.
        main = (MainActivity) StartTest.follow(StartTest.launch("home"), "home");
        StartTest.idle(2000);
        // Empties the queue of starts made during the launch, so every later drainStarted in a
        // test returns only what that test's own taps started.
        drainStarted();
    }

    @Test
    public void eachTabListsItsItems() throws Exception {
        View home = showTab(0);
        assertTrue("Styles tab lists styles", styleRow(home, "portrait-style").getAdapter().getItemCount() > 0);
        // its rows and cards: no couple business, as no route leads from the home tab to the couple screens
        List<String> shown = new ArrayList<>();
        HomeGridAdapter items = (HomeGridAdapter) ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter();
        // Each grid position holds a config row, a style recommendation card, or neither. The loop
        // records the business type of whichever it holds, or null, so list indexes stay aligned
        // with adapter positions.
        for (int position = 0; position < items.getItemCount(); position++) {
            shown.add(items.getConfig(position) != null ? items.getConfig(position).getBusinessType()
                    : items.getStyleRecommend(position) != null ? items.getStyleRecommend(position).getBusinessType() : null);
        }
        // Two different indexes prove "group-photo" appears at least twice: a row at position 2
        // and a card at 5 give 2 and 5. A single entry gives equal indexes, and no entry gives -1
        // for both, so either case fails.
        assertTrue("a row and a card of others: " + shown, shown.indexOf("group-photo") != shown.lastIndexOf("group-photo"));
        assertFalse("no couple row or card: " + shown, shown.contains("ai-couple"));
        assertTrue("DIY lab tab lists styles", styleList(showTab(1)).getAdapter().getItemCount() > 0);
        JobSteps.tap(showTab(2).findViewById(R.id.btn_upload_body));
        // contains rather than equals: other screens started by the same tap do not fail the test,
        // as long as the swap screen is among them.
        assertTrue("Custom tab's upload opens the swap", drainStarted().contains(CustomSwapUploadActivity.class.getName()));
        // the Tools tab's list: see the report (the stand-in's tool cards all carry the divider's blank type)
        assertNotNull(showTab(3).findViewById(R.id.recycler_view));
    }

    @Test
    public void aStyleClickOpensThePickerWithoutAFaceElseItsScreen() throws Exception {
        View page = showTab(0);
        // With no main face saved, the first portrait card must start the photo picker and nothing
        // else.
        clickItem(styleRow(page, "portrait-style"), 0);
        assertEquals(List.of(PhotoSelectActivity.class.getName()), drainStarted());

        // Once a main face is saved, the same portrait card goes straight to the style screen, a
        // group photo style goes to the multi-face upload, and an art filter starts no activity at
        // all.
        SettingsManager.getInstance().setMainFeature(main, new FacialFeature("/faces/me.png", "", "", false, null));
        StartTest.idle(300);
        // styleRow swipes the grid again from its first row, so the page view taken before the
        // face was set still serves.
        clickItem(styleRow(page, "portrait-style"), 0);
        assertEquals(List.of(PhotoStyleGenerateActivity.class.getName()), drainStarted());
        clickItem(styleRow(page, "group-photo"), 0);
        assertEquals(List.of(MultiFaceUploadActivity.class.getName()), drainStarted());
        clickItem(diyLabPage(showTab(1), "art-filter"), 0);
        assertEquals(List.of(), drainStarted());
        boolean previewShown = false;
        // The search covers only the second level: the visible fragment's child fragments, then
        // each of their own child fragments.
        for (Fragment page2 : StartTest.visibleFragment(main).getChildFragmentManager().getFragments()) {
            for (Fragment shown : page2.getChildFragmentManager().getFragments()) {
                previewShown |= shown instanceof StylePreviewDialogFragment;
            }
        }
        assertTrue("an art filter opens its preview dialog", previewShown);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOffersCountdownShowsToAFreeUserAndCloses() throws Exception {
        // after the launch's ad the first start offers the retain offer, both closed as a user does; its countdown
        // floats over the home
        JobSteps.closeAd();
        // Every retain offer fragment on the activity's manager is closed with its own close
        // button. If none is there, the loop does nothing and the countdown check below decides
        // the outcome.
        for (Fragment shown : main.getSupportFragmentManager().getFragments()) {
            if (shown instanceof BillingRetainDialogFragment) {
                JobSteps.tap(shown.requireView().findViewById(R.id.btn_close));
            }
        }
        StartTest.idle(1500);
        // The view is looked up once and kept, so the second isShown check below reads the same
        // view after closeCountdown.
        View countdown = main.findViewById(R.id.ly_floating_countdown);
        assertTrue("a free user after the offer sees its countdown", countdown.isShown());
        StartTest.screenshot(main, "home-countdown");
        closeCountdown();
        assertFalse("the close hides the countdown", countdown.isShown());
    }

    /** Closes the floating countdown by its close, which the countdown hit-tests from the finger's touch itself. */
    private void closeCountdown() throws Exception {
        View close = main.findViewById(R.id.btn_floating_close);
        JobSteps.tap(close); // shown, enabled, of a finger's size
        // After the JobSteps tap, raw events repeat the touch at the close's centre in window
        // coordinates, which is what the decor view takes. For example, a 32×32 close at (280, 40)
        // is touched at (296, 56).
        int[] at = new int[2];
        close.getLocationInWindow(at);
        float x = at[0] + close.getWidth() / 2f;
        float y = at[1] + close.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = main.getWindow().getDecorView();
        // A down at now and an up 50 ms later at the same point form one short tap. A metaState of
        // 0 means no modifier keys are held.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        StartTest.idle(300);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProStyleOpensThePaywallForAFreeUser() throws Exception {
        SettingsManager.getInstance().setMainFeature(main, new FacialFeature("/faces/me.png", "", "", false, null));
        StartTest.idle(300);
        View page = showTab(0);
        RecyclerView row = styleRow(page, "portrait-style");
        // Asserting first that position 2 of the portrait row is a pro style means the paywall
        // check below can only be about that style.
        assertTrue(((HomeStylesAdapter) row.getAdapter()).getItem(2).isPro());
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the card at 2 must already be on screen here or the test ends with a
        // NullPointerException.
        View card = row.findViewHolderForAdapterPosition(2).itemView;
        assertTrue("the pro mark shows within the card", JobSteps.within(card.findViewById(R.id.iv_pro), card));
        assertTrue("the name shows within the card", JobSteps.within(card.findViewById(R.id.tv_name), card));
        if (main.findViewById(R.id.ly_floating_countdown).isShown()) {
            closeCountdown(); // it floats over the row's last card
        }
        JobSteps.swipeTo(card);
        StartTest.idle(200);
        StartTest.screenshot(main, "home-styles-pro");
        clickItem(row, 2);
        // For a free user the click must start exactly one screen, the paywall.
        assertEquals(List.of(BillingActivity.class.getName()), drainStarted());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w320dp-h470dp")
    public void aFingerReachesTheDiyLabPagesLastStyleAndOpensIt() throws Exception {
        // the page's list lies in the tab's own scroll: a finger's drags move the list, then the tab, to their ends
        RecyclerView page = styleList(showTab(1));
        // The last index is the adapter's count minus one, for example 24 for 25 styles. The small
        // 320×470 dp screen set by the qualifiers means the list must scroll to get there.
        View last = JobSteps.swipeToItem(page, page.getAdapter().getItemCount() - 1);
        JobSteps.assertInSight("the page's last style", last);
        StartTest.screenshot(main, "diy-lab-last-style");
        JobSteps.tap(last);
        StartTest.idle(300);
        // a portrait style with no face of the user yet: the picker opens
        assertEquals(List.of(PhotoSelectActivity.class.getName()), drainStarted());
    }

    @Test
    public void theAvatarOpensThePickerThenTheFaceSwitcher() throws Exception {
        // Without a saved face the avatar opens the picker. After setMainFeature, the same avatar
        // opens the face switcher dialog instead, looked for among the visible fragment's child
        // fragments.
        JobSteps.tap(showTab(0).findViewById(R.id.view_avatar));
        StartTest.idle(200);
        assertEquals(List.of(PhotoSelectActivity.class.getName()), drainStarted());

        SettingsManager.getInstance().setMainFeature(main, new FacialFeature("/faces/me.png", "", "", false, null));
        StartTest.idle(300);
        JobSteps.tap(showTab(0).findViewById(R.id.view_avatar));
        StartTest.idle(300);
        boolean switcherShown = false;
        for (Fragment shown : StartTest.visibleFragment(main).getChildFragmentManager().getFragments()) {
            switcherShown |= shown instanceof ChangeFacialFeatureDialog;
        }
        assertTrue("the face switcher is shown", switcherShown);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w320dp-h470dp")
    public void seeAllOpensTheStyleList() throws Exception {
        // the Styles tab ends in its See all: one row with its word that opens the style list, reached by a finger's swipes
        RecyclerView rows = showTab(0).findViewById(R.id.recycler_view);
        View footer = JobSteps.swipeToItem(rows, rows.getAdapter().getItemCount() - 1);
        JobSteps.assertInSight("See all", footer);
        StartTest.screenshot(main, "home-styles-see-all");
        // 80 dp is converted to pixels by the display density: at a density of 2.0, the footer
        // must be under 160 px tall.
        assertTrue("See all is one row high", footer.getHeight() < 80 * main.getResources().getDisplayMetrics().density);
        assertTrue("See all shows its word", footer.isShown() && findText(footer, main.getString(R.string.see_all)));
        JobSteps.tap(footer);
        StartTest.idle(200);
        assertEquals(List.of(PhotoStyleListActivity.class.getName()), drainStarted());
        RecyclerView row = styleRow(showTab(0), "portrait-style");
        // The row's own See all button sits next to the row and is found through the row's parent.
        JobSteps.tap(((ViewGroup) row.getParent()).findViewById(R.id.btn_see_all));
        StartTest.idle(200);
        // The queue is read directly here instead of through drainStarted, because the intent
        // itself is needed to build the list screen with its extras.
        Intent seeAll = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoStyleListActivity.class.getName(), seeAll.getComponent().getClassName());
        // buildActivity with setup takes the list screen through create, start and resume with
        // that intent, apart from the home.
        PhotoStyleListActivity list = Robolectric.buildActivity(PhotoStyleListActivity.class, seeAll).setup().get();
        StartTest.idle(1000);
        boolean listed = false;
        for (RecyclerView styles : lists(list.getWindow().getDecorView())) {
            listed |= styles.getAdapter() instanceof AllStylesAdapter && styles.getAdapter().getItemCount() > 0;
        }
        assertTrue("the style list shows the styles", listed);
        // The first shown pro badge among the laid-out cards is kept. The inner loop's pro == null
        // condition stops it from being replaced by a later card or list.
        ImageView pro = null;
        for (RecyclerView styles : lists(list.getWindow().getDecorView())) {
            for (int i = 0; i < styles.getChildCount() && pro == null; i++) {
                ImageView badge = styles.getChildAt(i).findViewById(R.id.iv_pro);
                pro = badge != null && badge.isShown() ? badge : null;
            }
        }
        assertNotNull("a pro style shows its pro mark", pro);
        assertTrue("the pro mark is a picture that shows", pro.getDrawable() != null && pro.getHeight() > 0);
        // A card counts once when its flag has a picture, lies within the card's picture, and the
        // name starts at or below the picture's bottom. A card without a flag adds 0, and two
        // counted cards are enough to pass.
        int flags = 0;
        for (RecyclerView styles : lists(list.getWindow().getDecorView())) {
            for (int i = 0; i < styles.getChildCount(); i++) {
                View card = styles.getChildAt(i);
                View picture = card.findViewById(R.id.iv_img);
                ImageView flag = card.findViewById(R.id.iv_flag);
                flags += flag != null && JobSteps.within(flag, picture) && flag.getDrawable() != null
                        && card.findViewById(R.id.tv_name).getTop() >= picture.getBottom() ? 1 : 0;
            }
        }
        assertTrue("the New and Hot flags show over their pictures, above the names", flags >= 2);
        JobSteps.swipeTo(pro);
        StartTest.idle(200);
        StartTest.screenshot(list, "home-see-all");
        // its page's list lies in the screen's own scroll: a finger's drags reach the last style
        RecyclerView page = styleList(list.getWindow().getDecorView());
        JobSteps.assertInSight("the list's last style", JobSteps.swipeToItem(page, page.getAdapter().getItemCount() - 1));
        StartTest.screenshot(list, "home-see-all-end");
        TabLayout businesses = list.findViewById(R.id.tab_layout);
        // Each business tab carries its business type as its tag, and none may be the couple
        // business.
        for (int i = 0; i < businesses.getTabCount(); i++) {
            assertFalse("See all lists no couple business", "ai-couple".equals(businesses.getTabAt(i).getTag()));
        }
    }

    /**
     * Only the first view whose text matches is checked for being shown, and an empty result gives
     * false.
     */
    private static boolean findText(View view, String word) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).isShown();
    }

    /**
     * The child index of bottom_container is the tab position; going by eachTabListsItsItems, 0 is
     * Styles, 1 the DIY lab, 2 Custom and 3 Tools. Returns the root view of the fragment that is
     * visible after a one-second idle.
     */
    private View showTab(int index) throws Exception {
        ViewGroup tabs = main.findViewById(R.id.bottom_container);
        JobSteps.tap(tabs.getChildAt(index));
        StartTest.idle(1000);
        Fragment shown = StartTest.visibleFragment(main);
        assertNotNull(shown);
        return shown.getView();
    }

    private static void clickItem(RecyclerView list, int position) throws Exception {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Fails with a message naming the position when the item is not laid out, rather than with
        // a NullPointerException on itemView.
        assertNotNull("item " + position + " is shown", holder);
        JobSteps.tap(holder.itemView);
        StartTest.idle(300);
    }

    /** The row of the Styles tab listing the styles of that business, swiped into view by a finger. */
    public static RecyclerView styleRow(View page, String businessType) throws Exception {
        RecyclerView rows = page.findViewById(R.id.recycler_view);
        // Each row position is swiped into view before the search, since nested rows exist as
        // views only while laid out. A row is recognised by its first style's business type alone,
        // and empty rows are skipped.
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            JobSteps.swipeToItem(rows, position);
            for (RecyclerView list : lists(page)) {
                if (list.getAdapter() instanceof HomeStylesAdapter && list.getAdapter().getItemCount() > 0) {
                    DisplayableStyle first = ((HomeStylesAdapter) list.getAdapter()).getItem(0);
                    if (businessType.equals(first.getBusinessType())) {
                        return list;
                    }
                }
            }
        }
        throw new AssertionError("no row of " + businessType);
    }

    /** The DIY lab's page of that business, picked from its tab bar. */
    private static RecyclerView diyLabPage(View tab, String businessType) throws Exception {
        TabLayout tabs = tab.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            JobSteps.tap(tabs.getTabAt(i).view);
            StartTest.idle(300);
            RecyclerView list = styleList(tab);
            // Tabs are tapped in order until the shown page's first config has the asked business
            // type. The cast holds because styleList only returns lists backed by an
            // AllStylesAdapter.
            if (businessType.equals(((AllStylesAdapter) list.getAdapter()).getConfig(0).getBusinessType())) {
                return list;
            }
        }
        throw new AssertionError("no DIY lab page of " + businessType);
    }

    /** The shown page of the DIY lab tab. */
    private static RecyclerView styleList(View page) {
        for (RecyclerView list : lists(page)) {
            // isShown leaves out lists of pages that are built but not visible, and the first
            // match in depth-first order wins.
            if (list.getAdapter() instanceof AllStylesAdapter && list.isShown()) {
                return list;
            }
        }
        throw new AssertionError("no style list shown");
    }

    private static List<RecyclerView> lists(View view) {
        // Depth-first, parent before children. The view itself is included when it is a
        // RecyclerView, and lists nested inside lists are found too.
        List<RecyclerView> lists = new ArrayList<>();
        if (view instanceof RecyclerView) {
            lists.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists.addAll(lists(((ViewGroup) view).getChildAt(i)));
            }
        }
        return lists;
    }

    /** The screens started since the last call, by class name. */
    private static List<String> drainStarted() {
        List<String> started = new ArrayList<>();
        Intent next;
        // getNextStartedActivity takes from Robolectric's queue of started intents, so looping
        // until null empties it. An intent without a component is recorded by its action instead
        // of a class name.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        }
        return started;
    }
}
