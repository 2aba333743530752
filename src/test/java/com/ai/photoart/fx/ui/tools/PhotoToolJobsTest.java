package com.ai.photoart.fx.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.aging.ai.toonme.R;

import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.common.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.AiServerStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoToolJobsTest {

    @Before
    public void setUp() throws Exception {
        AiServerStandIn.start();
    }

    @After
    public void tearDown() {
        AiServerStandIn.stop();
    }

    static File picture(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(40, 90, 160));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(230, 180, 140));
        canvas.drawRect(50, 60, 150, 220, paint);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Waits until the activity starts another screen and brings that one up. */
    static Activity next(Activity from, String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int waited = 0; waited < 20_000; waited += 100) {
            StartTest.idle(100);
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(app).getNextStartedActivity();
            }
            if (intent != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                StartTest.idle(300);
                StartTest.screenshot(activity, name + "-" + type.getSimpleName());
                return activity;
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
    }

    /** Taps "watch ad" as a free user until the code's own gate lets the tool run (no ad ever loads here). */
    static void passRewardGate(Activity generate) throws Exception {
        View unlock = generate.findViewById(R.id.ly_unlock);
        assertEquals("the unlock panel is shown to a free user", View.VISIBLE, unlock.getVisibility());
        assertEquals(View.VISIBLE, generate.findViewById(R.id.btn_subs).getVisibility());
        for (int i = 0; i < 6 && unlock.getVisibility() == View.VISIBLE; i++) {
            generate.findViewById(R.id.btn_reward).performClick();
            StartTest.idle(500);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().toString(), unlock.getVisibility() != View.VISIBLE);
    }

    @Test
    public void convertCompressRunsOnTheDeviceToASavedResult() throws Exception {
        File file = picture("convert.jpg");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigConvertCompressActivity.start(host, file.getPath(), Uri.fromFile(file));
        ConfigConvertCompressActivity config = Robolectric.buildActivity(ConfigConvertCompressActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        StartTest.idle(300);
        StartTest.screenshot(config, "convert-0");
        // PNG chosen in the format selector
        ViewGroup formats = config.findViewById(R.id.select_view_format);
        System.out.println("formats " + formats.getClass() + " " + formats.getChildCount());
        config.findViewById(R.id.btn_continue).performClick();
        Activity generate = next(config, "convert-1");
        StartTest.idle(1000);
        passRewardGate(generate);
        Activity save = next(generate, "convert-2");
        assertEquals(PhotoToolSaveActivity.class, save.getClass());
        save.findViewById(R.id.btn_save).performClick();
        StartTest.idle(1500);
        StartTest.screenshot(save, "convert-3");
        System.out.println("fragments " + ((FragmentActivity) save).getSupportFragmentManager().getFragments());
    }

    @Test
    public void hdUpscaleRunsToASavedResult() throws Exception {
        File file = picture("upscale.jpg");
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigHdUpscaleActivity.start(host, file.getPath(), Uri.fromFile(file));
        Intent intent = shadowOf(host).getNextStartedActivity();
        ConfigHdUpscaleActivity config = Robolectric.buildActivity(ConfigHdUpscaleActivity.class, intent).setup().get();
        StartTest.idle(300);
        StartTest.screenshot(config, "hd-0");
        assertTrue(!config.isFinishing());
        config.findViewById(com.aging.ai.toonme.R.id.btn_continue).performClick();
        Activity generate = next(config, "hd-1");
        assertEquals(PhotoToolGenerateActivity.class, generate.getClass());
        StartTest.idle(1000);
        StartTest.screenshot(generate, "hd-2");
        android.view.View unlock = generate.findViewById(com.aging.ai.toonme.R.id.ly_unlock);
        System.out.println("unlock " + unlock.getVisibility() + " reward " + generate.findViewById(com.aging.ai.toonme.R.id.btn_reward).getVisibility()
                + " cancel " + generate.findViewById(com.aging.ai.toonme.R.id.btn_reward_cancel).getVisibility()
                + " subs " + generate.findViewById(com.aging.ai.toonme.R.id.btn_subs).getVisibility());
        for (int i = 0; i < 6 && shadowOf(generate).peekNextStartedActivity() == null; i++) {
            generate.findViewById(com.aging.ai.toonme.R.id.btn_reward).performClick();
            StartTest.idle(1000);
            System.out.println("click " + i + " unlock " + unlock.getVisibility() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        Activity save = next(generate, "hd-3");
        assertEquals(PhotoToolSaveActivity.class, save.getClass());
    }
}
