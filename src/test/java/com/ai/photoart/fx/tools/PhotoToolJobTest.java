package com.ai.photoart.fx.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.photo.TestMediaStore;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.tools.ConfigConvertCompressActivity;
import com.ai.photoart.fx.ui.tools.ConfigHdUpscaleActivity;
import com.ai.photoart.fx.ui.tools.PhotoToolGenerateActivity;
import com.ai.photoart.fx.ui.tools.PhotoToolSaveActivity;
import com.ai.photoart.fx.ui.tools.viewmodel.PhotoToolViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import server.AiServerStandIn;

import java.io.File;
import java.util.List;

/**
 * The one-shot photo tools, started with the intents their callers (the photo picker) build: the option screen,
 * the generate screen with its reward-ad gate for a free user, the result screen and its save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoToolJobTest {

    @Before
    public void setUp() throws Exception {
        TestMediaStore.install();
        AiServerStandIn.start();
    }


    @Test
    public void convertToPngRunsOnTheDeviceAndIsSaved() throws Exception {
        File photo = JobSteps.portrait("convert.jpg", 0xFFE0AC8C);
        Activity config = open(ConfigConvertCompressActivity.class, photo, "convert");
        ViewGroup formats = config.findViewById(R.id.select_view_format);
        formats.getChildAt(1).performClick();
        config.findViewById(R.id.btn_continue).performClick();

        Activity generate = StartTest.follow(config, "convert");
        assertEquals(PhotoToolGenerateActivity.class, generate.getClass());
        passRewardGate(generate);

        Activity save = StartTest.follow(generate, "convert-result");
        assertEquals(PhotoToolSaveActivity.class, save.getClass());
        PhotoToolParamsResult result = (PhotoToolParamsResult) new ViewModelProvider((androidx.fragment.app.FragmentActivity) generate)
                .get(PhotoToolViewModel.class).getResultLiveData().getValue().second;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.getPhotoPath(), options);
        assertEquals("the picture is converted to PNG", "image/png", options.outMimeType);
        assertEquals(256, options.outWidth);

        assertEquals("the result is in the media store", 1, JobSteps.saveToMediaStore(save, R.id.btn_save));
        StartTest.idle(1000);
        StartTest.screenshot(save, "convert-saved");
        assertEquals(256, lastSaved().getWidth());
    }

    @Test
    public void hdUpscaleShowsAFreeUserTheAdOrUpgradeGate() throws Exception {
        File photo = JobSteps.portrait("upscale.jpg", 0xFF8D5524);
        Activity config = open(ConfigHdUpscaleActivity.class, photo, "upscale");
        config.findViewById(R.id.btn_continue).performClick();

        Activity generate = StartTest.follow(config, "upscale");
        assertEquals(PhotoToolGenerateActivity.class, generate.getClass());
        JobSteps.waitShown(generate, R.id.ly_unlock, 3000);
        assertEquals("a free user is asked to watch an ad", View.VISIBLE, generate.findViewById(R.id.ly_unlock).getVisibility());
        generate.findViewById(R.id.btn_subs).performClick();
        Intent upgrade = shadowOf(generate).getNextStartedActivity();
        assertNotNull("upgrade opens the subscription screen", upgrade);
        assertEquals(BillingActivity.class.getName(), upgrade.getComponent().getClassName());
    }

    /** Starts the option screen as the photo picker does, with an activity as the caller. */
    private static Activity open(Class<? extends Activity> type, File photo, String run) throws Exception {
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        if (type == ConfigHdUpscaleActivity.class) {
            ConfigHdUpscaleActivity.start(picker, photo.getPath(), Uri.fromFile(photo));
        } else {
            ConfigConvertCompressActivity.start(picker, photo.getPath(), Uri.fromFile(photo));
        }
        Activity activity = Robolectric.buildActivity(type, shadowOf(picker).getNextStartedActivity()).setup().get();
        StartTest.idle(300);
        StartTest.screenshot(activity, run + "-0-" + type.getSimpleName());
        assertTrue("the option screen shows the picture", !activity.isFinishing());
        return activity;
    }

    /** Taps "watch ad" as a free user, waiting for each load to fail, until the code's own gate lets the tool run. */
    private static void passRewardGate(Activity generate) throws Exception {
        View unlock = generate.findViewById(R.id.ly_unlock);
        JobSteps.waitShown(generate, R.id.ly_unlock, 3000);
        assertEquals("a free user is asked to watch an ad", View.VISIBLE, unlock.getVisibility());
        for (int i = 0; i < 6 && unlock.getVisibility() == View.VISIBLE; i++) {
            generate.findViewById(R.id.btn_reward).performClick();
            StartTest.idle(1500);
        }
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), unlock.getVisibility() != View.VISIBLE);
    }

    /** The picture saved last into the media store. */
    private static Bitmap lastSaved() {
        List<java.io.File> pictures = TestMediaStore.pictures();
        return BitmapFactory.decodeFile(pictures.get(pictures.size() - 1).getPath());
    }
}
