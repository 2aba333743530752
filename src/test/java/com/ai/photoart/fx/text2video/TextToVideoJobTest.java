/*
 * Two Robolectric tests share a setUp that opens TextToVideoUploadActivity with a text_to_video
 * PhotoStyle, types a prompt and waits for the continue button to enable. One checks that a user
 * with no credits is sent to BillingCreditsActivity. The other subscribes and buys credits through
 * StoreSteps, changes resolution and duration, reads the new price from
 * TextToVideoUploadViewModel, then follows the task through the generate and save screens and
 * checks the media store and the credits charged. tearDown returns to a new user so the purchases
 * do not carry into the next test.
 */
package com.ai.photoart.fx.text2video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.billing.StoreSteps;
import com.ai.photoart.fx.photo.TestMediaStore;
import com.ai.photoart.fx.photo2video.PhotoToVideoJobTest;
import com.ai.photoart.fx.ui.billing.BillingCreditsActivity;
import com.ai.photoart.fx.ui.photo.SimpleCommonSaveActivity;
import com.ai.photoart.fx.ui.photo.basic.VideoZoomActivity;
import com.ai.photoart.fx.ui.text2video.TextToVideoGenerateActivity;
import com.ai.photoart.fx.ui.text2video.TextToVideoUploadActivity;
import com.ai.photoart.fx.ui.text2video.viewmodel.TextToVideoUploadViewModel;
import com.ai.photoart.fx.users.UserManager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.AiServerStandIn;

/**
 * Text to video: a prompt, priced by the server; a new user (no credits) is sent to the credits page. A subscriber
 * who bought credits picks another resolution and length, which the server quotes anew, and submits it with the
 * screen's button; the server charges that price and the task runs through the generate screen to the save screen,
 * which plays the video and saves it to the media store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextToVideoJobTest {

    /**
     * Built anew by setUp for each test; the second test reads its ViewModel through a
     * ViewModelProvider on this same activity.
     */
    private FragmentActivity upload;

    @Before
    public void setUp() throws Exception {
        AiServerStandIn.start();
        TestMediaStore.install();
        PhotoStyle style = new PhotoStyle();
        style.setBusinessType("text_to_video");
        style.setCategoryId(19);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextToVideoUploadActivity.class);
        intent.putExtra(TextToVideoUploadActivity.extraPhotoStyle, style);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the prompt is typed.
        upload = Robolectric.buildActivity(TextToVideoUploadActivity.class, intent).setup().get();
        ((EditText) upload.findViewById(R.id.et_prompt)).setText("a red kite over the sea");
        // Polls at most 50 times, 100 ms apart (about 5 s), and stops as soon as the button is
        // enabled; it never fails by itself, so the tests assert the enabled state.
        for (int i = 0; i < 50 && !upload.findViewById(R.id.btn_continue).isEnabled(); i++) {
            StartTest.idle(100);
        }
    }


    @Test
    public void aNewUserMeetsTheCreditsPage() throws Exception {
        assertTrue("the priced prompt can be sent", upload.findViewById(R.id.btn_continue).isEnabled());
        JobSteps.tap(upload.findViewById(R.id.btn_continue));
        StartTest.idle(200);
        // shadowOf(upload) reads the intents this activity started; a null here would throw
        // NullPointerException rather than fail the assert.
        Intent next = shadowOf(upload).getNextStartedActivity();
        assertEquals(BillingCreditsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSubscriberWithCreditsSubmitsThePromptAndGetsASavedVideo() throws Exception {
        StoreSteps.subscribe(upload);
        StoreSteps.buyCredits(upload, true);
        // The 100 credits are the base for the final check of what the task charged.
        assertEquals(100, StoreSteps.credits());
        // A ViewModelProvider on the same activity returns its existing model, so getCredits reads
        // the quote the screen shows.
        TextToVideoUploadViewModel model = new ViewModelProvider(upload).get(TextToVideoUploadViewModel.class);
        int firstQuote = model.getCredits();
        assertTrue("the server priced the prompt", firstQuote > 0);
        // another resolution and 8 s: only the tapped options show as selected, and the server quotes them
        JobSteps.tap(upload.findViewById(R.id.btn_resolution_540p));
        JobSteps.tap(upload.findViewById(R.id.btn_duration_8s));
        assertTrue(upload.findViewById(R.id.btn_resolution_540p).isSelected());
        assertFalse(upload.findViewById(R.id.btn_resolution_720p).isSelected());
        assertTrue(upload.findViewById(R.id.btn_duration_8s).isSelected());
        // Waits up to 5 s while the quote is not positive; the next assert then also requires it
        // to differ from the first.
        for (int i = 0; i < 50 && model.getCredits() <= 0; i++) {
            StartTest.idle(100);
        }
        int cost = model.getCredits();
        // The message records both quotes, so a failure shows whether the price stayed or never
        // came back.
        assertTrue("the new options are quoted anew: " + firstQuote + " then " + cost, cost > 0 && cost != firstQuote);
        View generateButton = upload.findViewById(R.id.btn_continue);
        assertTrue(generateButton.isShown());
        assertTrue(generateButton.isEnabled());
        JobSteps.tap(generateButton);

        // The label passed to follow names this run; the generate screen is then followed on to
        // the save screen.
        Activity generate = StartTest.follow(upload, "t2v");
        assertEquals(TextToVideoGenerateActivity.class, generate.getClass());
        Activity save = StartTest.follow(generate, "t2v-save");
        assertEquals(SimpleCommonSaveActivity.class, save.getClass());
        StartTest.screenshot(save, "t2v-2-result");
        assertEquals("the result is played as a video", View.VISIBLE, save.findViewById(R.id.video_view).getVisibility());
        assertEquals(View.GONE, save.findViewById(R.id.photo_view).getVisibility());
        JobSteps.tap(save.findViewById(R.id.ly_result));
        assertEquals("the preview opens the video", VideoZoomActivity.class.getName(),
                shadowOf(save).getNextStartedActivity().getComponent().getClassName());

        // Expecting a count of 1 relies on the media store installed in setUp holding nothing
        // else.
        assertEquals("the video is in the media store", 1, JobSteps.saveToMediaStore(save, R.id.btn_save));
        PhotoToVideoJobTest.assertSavedVideo(save.getIntent().getStringExtra(SimpleCommonSaveActivity.EXTRA_RESULT_PATH));
        // blockingFirst waits for the sync's first emission, so the credit balance read next
        // includes the server's charge.
        UserManager2.syncUserInfo().blockingFirst();
        // For example, a quote of 30 must leave 100 − 30 = 70 credits.
        assertEquals("the task charged the price of the options sent", 100 - cost, StoreSteps.credits());
    }

    @After
    public void tearDown() throws Exception {
        // Resets the store to a new user after each test.
        StoreSteps.newUser();
    }
}
