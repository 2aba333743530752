/*
 * Runs the first-start onboarding in Robolectric against AiServerStandIn. The app is launched by a
 * tag and followed to the language screen; each later screen (style picker, tips, camera, face
 * analysis, generate) is then built from the intent the app started. started drains every started
 * intent into STARTED and hands out the first one of the requested class, so screens started
 * together, such as the paywall over the style picker, are not lost. setUp empties that list
 * before each test. The second test also checks that the generate screen gets the camera's face
 * photo and that history gains one result for the first style chosen.
 */
package com.ai.photoart.fx.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.GuideListStudioActivity;
import com.ai.photoart.fx.GuideListUploadActivity;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.photo.PhotoSelectTest;
import com.ai.photoart.fx.repository.GenerateHistoryRepository;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.billing.BillingRetainDialogFragment;
import com.ai.photoart.fx.ui.camera.AnalysisFaceActivity;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import server.AiServerStandIn;

/**
 * First start as a new user makes it: the language screen, then the onboarding's style picker, then its tips; the
 * camera's face, once the face check is answered, gets the first style chosen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingJobTest {

    @Before
    public void setUp() {
        // STARTED is static, so without this, intents left by an earlier test could match this
        // test's started calls.
        STARTED.clear();
    }

    @Test
    public void pickingALanguageLeadsToTheStylePickerWhoseNextStepOpensTheTips() throws Exception {
        AiServerStandIn.start();
        Activity language = StartTest.follow(StartTest.launch("onboarding"), "onboarding");
        assertEquals(LanguageSettingActivity.class, language.getClass());

        RecyclerView languages = language.findViewById(R.id.recycler_view);
        assertTrue("languages are listed", languages.getChildCount() > 0);
        JobSteps.tap(languages.getChildAt(1));
        StartTest.idle(200);
        // The second row is tapped and its root must then be marked selected.
        assertTrue(languages.getChildAt(1).findViewById(R.id.ly_root).isSelected());
        JobSteps.tap(language.findViewById(R.id.btn_ok));
        StartTest.idle(200);
        // OK finishes the language screen; the style picker is taken from the started intents
        // rather than followed.
        assertTrue("the language screen closes", language.isFinishing());

        Intent guide = started(GuideListStudioActivity.class);
        GuideListStudioActivity studio = Robolectric.buildActivity(GuideListStudioActivity.class, guide).setup().get();
        // Three seconds give the style list time to load before it is read.
        StartTest.idle(3000);
        StartTest.screenshot(studio, "onboarding-2-GuideListStudioActivity");

        RecyclerView styles = studio.findViewById(R.id.all_recycler_view);
        assertTrue("the configured styles are listed", styles.getAdapter().getItemCount() > 0);
        TextView selected = studio.findViewById(R.id.tv_selected_num);
        // Next stays disabled until a style is chosen.
        assertFalse(studio.findViewById(R.id.btn_next).isEnabled());

        JobSteps.tap(styles.getChildAt(0));
        StartTest.idle(200);
        // A first tap numbers the style "1" and enables Next.
        assertEquals("1", ((TextView) styles.getChildAt(0).findViewById(R.id.tv_sel)).getText().toString());
        assertTrue(selected.getText().toString().contains("1"));
        assertTrue(studio.findViewById(R.id.btn_next).isEnabled());

        JobSteps.tap(styles.getChildAt(0));
        StartTest.idle(200);
        // A second tap on the same style clears its number and disables Next again.
        assertEquals("", ((TextView) styles.getChildAt(0).findViewById(R.id.tv_sel)).getText().toString());
        assertFalse(studio.findViewById(R.id.btn_next).isEnabled());

        // A different style is chosen, so the tips open with one style selected.
        JobSteps.tap(styles.getChildAt(1));
        StartTest.idle(200);
        JobSteps.tap(studio.findViewById(R.id.btn_next));
        StartTest.idle(200);
        Intent tips = started(GuideListUploadActivity.class);
        Activity upload = Robolectric.buildActivity(GuideListUploadActivity.class, tips).setup().get();
        StartTest.idle(500);
        StartTest.screenshot(upload, "onboarding-3-GuideListUploadActivity");
        JobSteps.tap(upload.findViewById(R.id.btn_continue));
        StartTest.idle(200);
        // Only the camera's start is checked; it is not built in this test.
        assertNotNull("the tips' continue opens the camera", started(SimpleCameraActivity.class));
    }

    @Test
    public void theFirstStyleChosenIsGeneratedFromTheCameraFace() throws Exception {
        AiServerStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the camera is built, so it can open without asking.
        shadowOf(app).grantPermissions(SimpleCameraActivity.PERMISSIONS); // the user allows the camera
        Activity language = StartTest.follow(StartTest.launch("onboarding-style"), "onboarding-style");
        assertEquals(LanguageSettingActivity.class, language.getClass());
        JobSteps.closeAd();
        JobSteps.tap(language.findViewById(R.id.btn_ok));
        StartTest.idle(200);

        // the onboarding's style picker, with the paywall over it: the user closes the paywall
        Intent guide = started(GuideListStudioActivity.class);
        // The paywall is started along with the picker and must be closed first; its intent comes
        // from STARTED.
        FragmentActivity paywall = (FragmentActivity) Robolectric.buildActivity(BillingActivity.class,
                started(BillingActivity.class)).setup().get();
        closePaywall(paywall);
        // The controller is kept so newIntent can later reach this same picker instance.
        ActivityController<GuideListStudioActivity> controller =
                Robolectric.buildActivity(GuideListStudioActivity.class, guide).setup();
        GuideListStudioActivity studio = controller.get();
        StartTest.idle(3000);

        // two styles chosen, then the tips and the camera
        RecyclerView styles = studio.findViewById(R.id.all_recycler_view);
        // Adapter position 0 is the first style chosen, the one the result must belong to.
        PhotoStyle first = ((GuideListStudioActivity.GuideAllStyleAdapter) styles.getAdapter()).getItem(0);
        JobSteps.tap(styles.findViewHolderForAdapterPosition(0).itemView);
        // Positions 0 and 1 are tapped in that order, which selects two styles with position 0
        // first.
        JobSteps.tap(styles.findViewHolderForAdapterPosition(1).itemView);
        StartTest.idle(200);
        JobSteps.tap(studio.findViewById(R.id.btn_next));
        Activity tips = Robolectric.buildActivity(GuideListUploadActivity.class,
                started(GuideListUploadActivity.class)).setup().get();
        StartTest.idle(500);
        JobSteps.tap(tips.findViewById(R.id.btn_continue));
        Activity camera = Robolectric.buildActivity(SimpleCameraActivity.class,
                started(SimpleCameraActivity.class)).setup().get();
        StartTest.idle(1000);
        JobSteps.tap(camera.findViewById(R.id.btn_cam_capture));

        // the face analysis: the face is framed, the face check answered
        Activity analysis = StartTest.follow(camera, "onboarding-style-4");
        assertEquals(AnalysisFaceActivity.class, analysis.getClass());
        StartTest.idle(3000);
        JobSteps.tap(analysis.findViewById(R.id.btn_submit));
        StartTest.idle(3000);
        JobSteps.answerFaceCheck((FragmentActivity) analysis);

        // back to the style picker (single top), which opens the generate screen with the first style chosen
        long before = historyOf(first);
        // The picker is single top, so the return comes as a new intent to the existing instance,
        // which then starts the generate screen.
        controller.newIntent(started(GuideListStudioActivity.class));
        Intent intent = started(PhotoStyleGenerateActivity.class);
        // Holds the face saved by the face check; its photo must be the one passed to generation.
        FacialFeature face = SettingsManager.getMainFeature(app);
        assertTrue("the face check's gender is kept", !face.getGender().isEmpty());
        PhotoStyleParamsOrigin origin = PhotoSelectTest.paramsOf(intent);
        assertEquals("from the camera's face", face.getPhotoPath(), origin.getPhotoBeanList().get(0).getPhotoPath());
        Activity generate = Robolectric.buildActivity(PhotoStyleGenerateActivity.class, intent).setup().get();
        View save = generate.findViewById(R.id.btn_save);
        View reward = generate.findViewById(R.id.btn_reward);
        // Polls for up to 30 s in 1 s steps until Save shows; on timeout the asserts below fail.
        for (int waited = 0; waited < 30_000 && save.getVisibility() != View.VISIBLE; waited += 1000) {
            StartTest.idle(1000);
        }
        // History may be written after the result shows, so this waits up to 5 s more for the
        // count to change.
        for (int waited = 0; waited < 5_000 && historyOf(first) == before; waited += 500) {
            StartTest.idle(500);
        }
        StartTest.screenshot(generate, "onboarding-style-5-result");
        assertEquals("the result is shown", View.VISIBLE, generate.findViewById(R.id.iv_result_img).getVisibility());
        assertEquals("the first style chosen is generated", before + 1, historyOf(first));
        // isShown is false when the button or any ancestor is hidden.
        assertFalse("no Reward on the onboarding's result: its generate runs without the ad", reward.isShown());
    }

    /** Closes the paywall, and the retain offer its first close shows. */
    private static void closePaywall(FragmentActivity paywall) throws Exception {
        View close = paywall.findViewById(R.id.btn_continue);
        // Waits up to 10 s in 100 ms steps until the close button is both shown and enabled.
        for (int waited = 0; waited < 10_000 && !(close.isShown() && close.isEnabled()); waited += 100) {
            StartTest.idle(100);
        }
        JobSteps.tap(close);
        StartTest.idle(1500);
        // The retain offer is a child fragment of a paywall page, so every page's children are
        // searched; with no offer, nothing is tapped.
        for (Fragment page : paywall.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof BillingRetainDialogFragment) {
                    JobSteps.tap(child.requireView().findViewById(R.id.btn_close));
                    StartTest.idle(300);
                }
            }
        }
        assertTrue("the paywall closes", paywall.isFinishing());
    }

    /** How many results of the style the history holds. */
    private static long historyOf(PhotoStyle style) {
        List<GenerateHistoryModel> history = GenerateHistoryRepository.getInstance().observeAll().blockingFirst();
        // The first list the history emits, counted by styleId.
        return history.stream().filter(model -> style.getStyleId().equals(model.getStyleId())).count();
    }

    /** The intent of the screen of that type among those started so far (waiting up to 10 s for it). */
    private static Intent started(Class<? extends Activity> type) throws Exception {
        // Polls for up to 10 s in 100 ms steps. Each round drains every newly started intent into
        // STARTED, then returns the first whose class name matches; intents of other classes stay
        // for later calls.
        for (int waited = 0; waited < 10_000; waited += 100) {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                STARTED.add(next);
            }
            for (Intent intent : STARTED) {
                if (intent.getComponent().getClassName().equals(type.getName())) {
                    // The return right after remove ends the loop, so the list isn't iterated
                    // again after it changes.
                    STARTED.remove(intent);
                    return intent;
                }
            }
            StartTest.idle(100);
        }
        // After 10 s with no match, fails with the simple class name.
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** Screens started and not yet brought up by the test. */
    private static final List<Intent> STARTED = new ArrayList<>();
}
