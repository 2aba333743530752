/*
 * Tests the rewarded gate of UnlockResDialogFragment on a bare FragmentActivity, and holds the
 * helpers the other ad tests share: waitForPlaceholder finds a showing dialog by its label, close
 * taps its "Close ad" view, and texts collects matching labels from a view tree. The unlock
 * callback writes into a one-element boolean array, which the lambda can change while the test
 * reads it. Both tests share the same setup and differ only in whether the ad is closed after 2000
 * of idling or left to run for 6000 in all.
 */
package com.ai.photoart.fx.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.ui.dialog.UnlockResDialogFragment;
import com.vellaria.ad.manager.InterstitialAdManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A pro material is gated by a rewarded ad (the unlock dialog the editor's pro filters, brushes and patterns open):
 * the rewarded placeholder is shown; only when it has run to its end is the material unlocked, closing it early
 * unlocks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardGateJobTest {

    @Test
    public void theMaterialUnlocksWhenTheRewardedAdRanToItsEnd() throws Exception {
        FragmentActivity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] unlocked = {false};
        UnlockResDialogFragment unlock = openUnlockDialog(editor, unlocked);
        Dialog ad = waitForPlaceholder("Placeholder rewarded");
        // At 2000 the ad is still running; after 4000 more (6000 in all) it has reached its end,
        // so the callback has fired.
        StartTest.idle(2000);
        assertFalse("nothing is unlocked while the ad runs", unlocked[0]);
        StartTest.idle(4000);
        assertTrue("unlocked at the end of the ad", unlocked[0]);
        // isAdded false shows the unlock dialog removed itself once the reward was granted.
        assertFalse(unlock.isAdded());
        close(ad);
    }

    @Test
    public void closingTheRewardedAdEarlyUnlocksNothing() throws Exception {
        FragmentActivity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] unlocked = {false};
        UnlockResDialogFragment unlock = openUnlockDialog(editor, unlocked);
        Dialog ad = waitForPlaceholder("Placeholder rewarded");
        StartTest.idle(2000);
        // Closed at 2000, then 5000 more are idled, so a reward arriving late would still be
        // caught by the assertion below.
        close(ad);
        StartTest.idle(5000);
        assertFalse("closing early unlocks nothing", unlocked[0]);
        // The dialog stays open with its reward button visible, so the user can try again.
        assertTrue(unlock.isAdded());
        assertEquals(View.VISIBLE, unlock.getView().findViewById(R.id.btn_reward).getVisibility());
    }

    private static UnlockResDialogFragment openUnlockDialog(FragmentActivity editor, boolean[] unlocked) throws Exception {
        // the user has just seen the pending interstitial (a ready one stands in for the reward, as the code says)
        if (InterstitialAdManager2.getInstance().isAdReady() && InterstitialAdManager2.getInstance().showAd(editor, "")) {
            // Closing the interstitial first keeps it from being the dialog in front when
            // waitForPlaceholder looks for the rewarded label.
            close(ShadowDialog.getLatestDialog());
        }
        UnlockResDialogFragment unlock = UnlockResDialogFragment.showWithoutItems(editor.getSupportFragmentManager(),
                "Pro filter", "", null, () -> unlocked[0] = true);
        // Gives the dialog fragment time to attach its view before the caller waits for the ad.
        StartTest.idle(300);
        return unlock;
    }

    /** Waits until the stand-in's full-screen placeholder whose label starts with {@code label} is shown. */
    public static Dialog waitForPlaceholder(String label) throws Exception {
        // Polls up to 75 rounds of idle(200) (15000 / 200); each round checks every dialog shown
        // so far but skips those no longer showing, so an earlier closed placeholder with the same
        // label is not returned.
        for (int waited = 0; waited < 15_000; waited += 200) {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && !texts(dialog.getWindow().getDecorView(), label).isEmpty()) {
                    return dialog;
                }
            }
            StartTest.idle(200);
        }
        throw new AssertionError("no placeholder \"" + label + "\" shown");
    }

    public static void close(Dialog ad) throws Exception {
        assertNotNull(ad);
        ArrayList<View> close = new ArrayList<>();
        ad.getWindow().getDecorView().findViewsWithText(close, "Close ad", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Exactly one view must carry the "Close ad" description, so the tap cannot hit the wrong
        // one.
        assertEquals(1, close.size());
        JobSteps.tap(close.get(0));
        StartTest.idle(100);
        // After the tap and a short idle, the dialog must already be dismissed.
        assertFalse(ad.isShowing());
    }

    /**
     * Walks the tree depth-first in child order: a TextView whose text starts with the prefix is
     * added, a ViewGroup's children are visited, and any other view, including null, adds nothing.
     * An empty prefix matches every TextView.
     */
    static List<String> texts(View view, String prefix) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), prefix));
            }
        }
        return texts;
    }
}
