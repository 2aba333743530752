/*
 * Drives the app's ad placements end to end under Robolectric with native graphics. StartTest and
 * JobSteps launch screens, follow them and tap, and RewardGateJobTest's waitForPlaceholder, close
 * and texts helpers find and dismiss each placeholder ad by the start of its label text. The ads
 * appear after a delay, so each check polls in small idle steps before it asserts. The subscriber
 * test resets to a new free user in a finally block, so the tests that follow start free.
 */
package com.ai.photoart.fx.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.billing.StoreSteps;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.settings.LanguageSettingActivity;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.AiServerStandIn;

/**
 * The ads a free user sees from the start: the splash waits for the interstitial placeholder to load and moves on,
 * the next screen shows it until it is closed; the language screen shows the native placeholder, the settings
 * screen the banner placeholder, where their layouts place them. A subscriber gets none of them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdPlaceholderJobTest {

    @Test
    public void firstStartShowsTheInterstitialThenTheLanguageScreenWithTheNativeAd() throws Exception {
        // The same run name goes to launch and follow, and a first start is expected to land on
        // LanguageSettingActivity rather than on the home page.
        Activity language = StartTest.follow(StartTest.launch("ads-first-start"), "ads-first-start");
        assertEquals(LanguageSettingActivity.class, language.getClass());
        // The interstitial is looked for only after the language screen is reached; closing it
        // must leave that screen running, not finishing.
        Dialog ad = RewardGateJobTest.waitForPlaceholder("Placeholder interstitial");
        StartTest.idle(1000);
        RewardGateJobTest.close(ad);
        assertFalse(language.isFinishing());

        ViewGroup nativeView = language.findViewById(R.id.native_view);
        // Polls the native container for a TextView starting with "Placeholder native", at most 25
        // rounds of idle(200) (5000 / 200), and stops at the first round that finds one.
        for (int waited = 0; waited < 5000 && RewardGateJobTest.texts(nativeView, "Placeholder native").isEmpty(); waited += 200) {
            StartTest.idle(200);
        }
        // The screenshot comes before the assertion, so the image exists even when the placeholder
        // never showed.
        StartTest.screenshot(language, "ads-first-start-native");
        assertFalse("the native placeholder is shown", RewardGateJobTest.texts(nativeView, "Placeholder native").isEmpty());
    }

    @Test
    public void laterStartShowsTheInterstitialOverMainAndSettingsShowTheBanner() throws Exception {
        AiServerStandIn.start();
        // As in PaywallJobTest.startMain, the gender setting is cleared before the launch so this
        // run reaches MainActivity, which the next assertion checks.
        SettingsManager.clearGenderSet(RuntimeEnvironment.getApplication());
        Activity main = StartTest.follow(StartTest.launch("ads-later-start"), "ads-later-start");
        assertEquals(MainActivity.class, main.getClass());
        RewardGateJobTest.close(RewardGateJobTest.waitForPlaceholder("Placeholder interstitial"));

        JobSteps.tap(((ViewGroup) main.findViewById(R.id.bottom_container)).getChildAt(0));
        StartTest.idle(500);
        // The empty loop drains every started-activity intent queued so far, so the read after the
        // profile tap returns that tap's intent and not an earlier screen's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before the tap
        }
        JobSteps.tap(StartTest.visibleFragment((FragmentActivity) main).getView().findViewById(R.id.btn_user_profile));
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // Robolectric only records the started intent, so the settings screen is built by hand
        // from it.
        Activity screen = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        ViewGroup banner = screen.findViewById(R.id.banner_view);
        for (int waited = 0; waited < 5000 && RewardGateJobTest.texts(banner, "Placeholder banner").isEmpty(); waited += 200) {
            StartTest.idle(200);
        }
        StartTest.screenshot(screen, "ads-settings-banner");
        assertTrue("the banner placeholder is shown", !RewardGateJobTest.texts(banner, "Placeholder banner").isEmpty());
    }

    @Test
    public void aSubscriberSeesNoAds() throws Exception {
        StoreSteps.subscribe(Robolectric.buildActivity(Activity.class).setup().get()); // through the paywall
        try {
            Activity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
            StartTest.idle(3000);
            // The bare prefix "Placeholder" matches any placeholder label, so the container must
            // hold no ad of any kind after 3000 of idling.
            assertTrue("no banner", RewardGateJobTest.texts(screen.findViewById(R.id.banner_view), "Placeholder").isEmpty());
            // showAdWithTag returning false means no interstitial was shown for the subscriber.
            assertFalse("no interstitial", AdShowHelper.showAdWithTag(screen, ""));
        } finally {
            // The reset runs even when an assertion fails, since the subscription outlives the
            // test.
            StoreSteps.newUser();
        }
    }
}
