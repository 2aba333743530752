package com.ai.photoart.fx.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.GuideListStudioActivity;
import com.ai.photoart.fx.GuideListUploadActivity;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.AiServerStandIn;

/**
 * First start as a new user makes it: the language screen, then the onboarding's style picker, then its tips.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobTest {

    @Test
    public void pickingALanguageLeadsToTheStylePickerWhoseNextStepOpensTheTips() throws Exception {
        AiServerStandIn.start();
        Activity language = StartTest.follow(StartTest.launch("onboarding"), "onboarding");
        assertEquals(LanguageSettingActivity.class, language.getClass());

        RecyclerView languages = language.findViewById(R.id.recycler_view);
        assertTrue("languages are listed", languages.getChildCount() > 0);
        languages.getChildAt(1).performClick();
        StartTest.idle(200);
        assertTrue(languages.getChildAt(1).findViewById(R.id.ly_root).isSelected());
        language.findViewById(R.id.btn_ok).performClick();
        StartTest.idle(200);
        assertTrue("the language screen closes", language.isFinishing());

        Intent guide = started(GuideListStudioActivity.class);
        GuideListStudioActivity studio = Robolectric.buildActivity(GuideListStudioActivity.class, guide).setup().get();
        StartTest.idle(3000);
        StartTest.screenshot(studio, "onboarding-2-GuideListStudioActivity");

        RecyclerView styles = studio.findViewById(R.id.all_recycler_view);
        assertTrue("the configured styles are listed", styles.getAdapter().getItemCount() > 0);
        TextView selected = studio.findViewById(R.id.tv_selected_num);
        assertFalse(studio.findViewById(R.id.btn_next).isEnabled());

        styles.getChildAt(0).performClick();
        StartTest.idle(200);
        assertEquals("1", ((TextView) styles.getChildAt(0).findViewById(R.id.tv_sel)).getText().toString());
        assertTrue(selected.getText().toString().contains("1"));
        assertTrue(studio.findViewById(R.id.btn_next).isEnabled());

        styles.getChildAt(0).performClick();
        StartTest.idle(200);
        assertEquals("", ((TextView) styles.getChildAt(0).findViewById(R.id.tv_sel)).getText().toString());
        assertFalse(studio.findViewById(R.id.btn_next).isEnabled());

        styles.getChildAt(1).performClick();
        StartTest.idle(200);
        studio.findViewById(R.id.btn_next).performClick();
        StartTest.idle(200);
        Intent tips = started(GuideListUploadActivity.class);
        Activity upload = Robolectric.buildActivity(GuideListUploadActivity.class, tips).setup().get();
        StartTest.idle(500);
        StartTest.screenshot(upload, "onboarding-3-GuideListUploadActivity");
        upload.findViewById(R.id.btn_continue).performClick();
        StartTest.idle(200);
        assertNotNull("the tips' continue opens the camera", started(SimpleCameraActivity.class));
    }

    /** The intent of the screen of that type among those started so far. */
    private static Intent started(Class<? extends Activity> type) {
        List<String> seen = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            seen.add(next.getComponent().getClassName());
            if (next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started; started: " + seen);
    }
}
