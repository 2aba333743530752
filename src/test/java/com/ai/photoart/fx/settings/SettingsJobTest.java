/*
 * One Robolectric test drives the app from launch to SettingActivity through the first tab's
 * profile button, then builds that screen from the captured intent and taps its rows in turn,
 * checking the intent each tap starts. The private next() drains the application's queue of
 * started activities and returns the newest, so each check sees only the intent of the tap just
 * made. Each tap must therefore be followed by its own next() call before the next tap.
 */
package com.ai.photoart.fx.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.gallery.ArtGalleryActivity;
import com.ai.photoart.fx.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AiServerStandIn;

/** The settings screen, opened from the Styles tab's profile button: each row opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Test
    public void settingsOpenFromTheProfileButtonAndEachRowOpensWhatItNames() throws Exception {
        AiServerStandIn.start();
        // Starts from no stored gender choice, cleared before the launch reads settings.
        SettingsManager.clearGenderSet(RuntimeEnvironment.getApplication());
        Activity main = StartTest.follow(StartTest.launch("settings"), "settings");
        StartTest.idle(1000);
        // Drains the intents started during launch, so the next() after the profile tap returns
        // only that tap's intent.
        next();
        JobSteps.tap(((ViewGroup) main.findViewById(R.id.bottom_container)).getChildAt(0));
        StartTest.idle(500);
        // The button is looked up in the visible fragment's view, where the tab's content lives,
        // not in the activity's own views.
        JobSteps.tap(StartTest.visibleFragment((FragmentActivity) main).getView().findViewById(R.id.btn_user_profile));
        Intent settings = next();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        // Robolectric only records the started intent, so the screen is built from it here to
        // receive its extras.
        Activity screen = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        StartTest.idle(300);
        // String.valueOf turns a null versionName into "null", so both sides of the check are
        // strings.
        String version = screen.getPackageManager().getPackageInfo(screen.getPackageName(), 0).versionName;
        assertEquals(String.valueOf(version), ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());

        JobSteps.tap(screen.findViewById(R.id.ly_art_gallery));
        assertEquals(ArtGalleryActivity.class.getName(), next().getComponent().getClassName());
        JobSteps.tap(screen.findViewById(R.id.ly_language));
        assertEquals(LanguageSettingActivity.class.getName(), next().getComponent().getClassName());
        JobSteps.tap(screen.findViewById(R.id.btn_upgrade));
        assertEquals(BillingActivity.class.getName(), next().getComponent().getClassName());
        JobSteps.tap(screen.findViewById(R.id.ly_share_app));
        Intent share = next();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // A chooser without an inner EXTRA_INTENT makes this line throw NullPointerException,
        // failing the test.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).toString().length() > 0);
        JobSteps.tap(screen.findViewById(R.id.ly_rate_us));
        Intent rate = next();
        assertTrue("the store page of this app", rate.getDataString().endsWith(screen.getPackageName()));
        JobSteps.tap(screen.findViewById(R.id.ly_privacy));
        assertNotNull("the privacy policy page", next());

        JobSteps.tap(screen.findViewById(R.id.btn_back));
        assertTrue(screen.isFinishing());
    }

    private static Intent next() throws Exception {
        StartTest.idle(200);
        Intent last = null;
        Intent intent;
        // Each getNextStartedActivity call removes one intent; the loop ends on null, so next()
        // returns null when nothing was started.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            last = intent;
        }
        return last;
    }
}
