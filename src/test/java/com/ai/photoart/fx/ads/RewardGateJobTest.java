package com.ai.photoart.fx.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.ui.dialog.UnlockAdDialogFragment;
import com.ai.photoart.fx.ui.photo.SimplePhotoSaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Watermark removal is gated by a rewarded ad; the ad stand-ins have no fill, so nothing is unlocked. */
@RunWith(RobolectricTestRunner.class)
public class RewardGateJobTest {

    @Test
    public void watchingAnAdThatDoesNotLoadUnlocksNothing() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SimplePhotoSaveActivity.start(from, JobSteps.portrait("result.png", 0xFFE0AC8C).getPath(), true);
        FragmentActivity save = (FragmentActivity) StartTest.follow(from, "reward-gate");
        StartTest.idle(300);
        assertEquals(View.VISIBLE, save.findViewById(R.id.btn_watermark).getVisibility());

        save.findViewById(R.id.btn_watermark).performClick();
        StartTest.idle(300);
        UnlockAdDialogFragment dialog = unlockDialog(save);
        assertTrue("the unlock dialog is shown", dialog != null);
        dialog.getView().findViewById(R.id.btn_watch_video).performClick();
        for (int t = 0; t < 10_000 && ShadowToast.getLatestToast() == null; t += 100) {
            StartTest.idle(100);
        }
        StartTest.screenshot(save, "reward-gate-no-fill");
        assertEquals(save.getString(R.string.ad_load_failure), ShadowToast.getTextOfLatestToast());
        assertEquals("the watermark stays", View.VISIBLE, save.findViewById(R.id.btn_watermark).getVisibility());
        assertTrue("the unlock dialog is offered again", unlockDialog(save) != null);
    }

    private static UnlockAdDialogFragment unlockDialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UnlockAdDialogFragment && fragment.isAdded()) {
                return (UnlockAdDialogFragment) fragment;
            }
        }
        return null;
    }
}
