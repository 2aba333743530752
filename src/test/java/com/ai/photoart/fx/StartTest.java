package com.ai.photoart.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ai.photoart.fx.settings.LanguageSettingActivity;
import com.ai.photoart.fx.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/**
 * The start, as a user makes it: the launcher intent of the manifest starts the app, time passes until
 * the next screen is up. Each screen reached is written as a PNG under target/screens and printed.
 * Also the README's start command: {@code mvn -B test -Dtest=StartTest}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void firstStartReachesTheLanguageScreen() throws Exception {
        Activity splash = launch("first-start");
        assertEquals(SplashActivity.class, splash.getClass());

        Activity next = follow(splash, "first-start");
        assertEquals(LanguageSettingActivity.class, next.getClass());
    }

    @Test
    public void laterStartReachesMainWithItsFourTabs() throws Exception {
        // onboarding done before, as GuideListStudioActivity records it
        SettingsManager.clearGenderSet(RuntimeEnvironment.getApplication());

        Activity splash = launch("later-start");
        Activity main = follow(splash, "later-start");
        assertEquals(MainActivity.class, main.getClass());

        ViewGroup tabs = main.findViewById(com.aging.ai.toonme.R.id.bottom_container);
        assertEquals(4, tabs.getChildCount());
        Set<Class<?>> pages = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            JobSteps.tap(tabs.getChildAt(i));
            idle(500);
            Fragment shown = visibleFragment((FragmentActivity) main);
            assertNotNull("tab " + i + " shows a page", shown);
            pages.add(shown.getClass());
            screenshot(main, "later-start-tab" + i + "-" + shown.getClass().getSimpleName());
        }
        assertEquals("each tab shows its own page", 4, pages.size());
    }

    /** Starts the launcher activity named by the manifest, with the intent the system would use. */
    public static Activity launch(String run) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher", intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        screenshot(activity, run + "-0-" + type.getSimpleName());
        return activity;
    }

    /** Lets time pass until the activity starts another screen, then brings that one up. */
    public static Activity follow(Activity from, String run) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int waited = 0; waited < 30_000; waited += 100) {
            idle(100);
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                idle(500);
                screenshot(activity, run + "-1-" + type.getSimpleName());
                return activity;
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no screen in 30 s");
    }

    /** Moves the main looper's clock and lets the same real time pass for the app's background timers. */
    public static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    public static Fragment visibleFragment(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && !(fragment instanceof DialogFragment)) {
                return fragment;
            }
        }
        return null;
    }

    /** Draws the activity's window into target/screens/NAME.png and prints the screen shown. */
    public static void screenshot(Activity activity, String name) throws Exception {
        System.out.println("Screen shown: " + activity.getClass().getName() + " (" + name + ")");
        screenshot(activity.getWindow().getDecorView(), name);
    }

    /** Writes what a window (a dialog's too) shows as target/screens/NAME.png. */
    public static void screenshot(View root, String name) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 320;
        int height = root.getHeight() > 0 ? root.getHeight() : 640;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
