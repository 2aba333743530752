/*
 * Runs the baby prediction flow against AiServerStandIn, which is started before each test.
 * uploadBothParents builds the upload screen with a PhotoStyle extra, picks two generated
 * portraits, walks the gender dialog and taps continue. Each test then checks where that leads. A
 * free style reaches BabyPredictionGenerateActivity, whose result is switched to the other gender,
 * saved and shared, or rebuilt by recreate to check it is not fetched or recorded twice. A pro
 * style sends a free user to BillingActivity instead.
 */
package com.ai.photoart.fx.baby;

import static com.ai.photoart.fx.JobSteps.pick;
import static com.ai.photoart.fx.JobSteps.portrait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.baby.BabyPredictionGenerateActivity;
import com.ai.photoart.fx.ui.baby.BabyPredictionUploadActivity;
import com.ai.photoart.fx.ui.dialog.SelectBabyGenderDialog;
import com.ai.photoart.fx.ui.photo.SimplePhotoSaveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import server.AiServerStandIn;

/** Baby prediction: two parents' photos → gender → the server's baby → saved to the media store and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BabyPredictionJobTest {

    @Before
    public void setUp() throws Exception {
        AiServerStandIn.start();
    }


    @Test
    public void parentsPhotosGiveABabyThatIsSavedAndShared() throws Exception {
        // 0 marks the style as not pro, so the flow goes on to the result screen.
        FragmentActivity upload = uploadBothParents(0);

        Activity generate = StartTest.follow(upload, "baby");
        assertEquals(BabyPredictionGenerateActivity.class, generate.getClass());
        // Waits up to 10000 for the save button, which shows once the server's result is in.
        JobSteps.waitShown(generate, R.id.btn_save, 10_000);
        StartTest.screenshot(generate, "baby-2-result");
        assertEquals(View.VISIBLE, generate.findViewById(R.id.btn_save).getVisibility());
        // The helper ended with the boy selected; only the gender's presence on the generate
        // screen's intent is checked, not its value.
        String boy = generate.getIntent().getStringExtra(BabyPredictionGenerateActivity.EXTRA_GENDER);
        assertFalse("the gender picked is sent", boy.isEmpty());

        // the result screen's switch asks the server again for the other gender
        JobSteps.tap(generate.findViewById(R.id.item_gender_female));
        // Right after the switch the loading view shows and save is hidden, INVISIBLE so its space
        // is kept, until the new result arrives.
        assertEquals("a new baby is asked for", View.VISIBLE, generate.findViewById(R.id.ly_loading).getVisibility());
        assertEquals(View.INVISIBLE, generate.findViewById(R.id.btn_save).getVisibility());
        JobSteps.waitShown(generate, R.id.btn_save, 10_000);
        assertEquals(View.VISIBLE, generate.findViewById(R.id.btn_save).getVisibility());
        StartTest.screenshot(generate, "baby-2-girl");

        JobSteps.tap(generate.findViewById(R.id.btn_save));
        Activity save = StartTest.follow(generate, "baby-save");
        assertEquals(SimplePhotoSaveActivity.class, save.getClass());
        // saveToMediaStore returns how many entries the save added, and exactly one is expected.
        assertEquals("the baby is in the media store", 1, JobSteps.saveToMediaStore(save, R.id.btn_save));
        StartTest.screenshot(save, "baby-3-saved");
        assertEquals(save.getString(R.string.saved_to_album_), ((TextView) save.findViewById(R.id.tv_save)).getText().toString());

        // The share must be a chooser wrapping a SEND intent whose data is a content URI from the
        // app's own file provider authority (package name plus ".fileprovider"), also sent as
        // EXTRA_STREAM, with an image MIME type.
        Intent chooser = JobSteps.shareWithOthers(save);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getData();
        assertEquals("content", shared.getScheme());
        assertEquals(save.getPackageName() + ".fileprovider", shared.getAuthority());
        assertEquals("the picture is sent as the stream", shared, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue("as a picture: " + send.getType(), send.getType().startsWith("image/"));
    }

    @Test
    public void aBabyKeepsWhenTheScreenTurns() throws Exception {
        FragmentActivity upload = uploadBothParents(0);
        Intent next = null;
        // Polls the upload screen's started intents up to 300 rounds of idle(100) (30000 / 100),
        // because the generate screen starts only after the upload has finished its work.
        for (int waited = 0; next == null && waited < 30_000; waited += 100) {
            StartTest.idle(100);
            next = shadowOf(upload).getNextStartedActivity();
        }
        ActivityController<BabyPredictionGenerateActivity> generate = Robolectric.buildActivity(BabyPredictionGenerateActivity.class, next).setup();
        JobSteps.waitShown(generate.get(), R.id.btn_save, 10_000);
        StartTest.idle(500);
        // The record count is taken once the result shows, plus 500 of idling, so it includes this
        // result's record.
        int records = GenerateTaskRepository.getInstance().observeTasks().blockingFirst().size();
        generate.recreate(); // the system makes the screen anew, from its intent and saved state
        // After the rebuild, save is visible again and the count is unchanged: the result came
        // from the saved state, not from a new request.
        StartTest.idle(2_000);
        assertEquals(View.VISIBLE, generate.get().findViewById(R.id.btn_save).getVisibility());
        assertEquals("the baby is neither asked for nor recorded again", records,
                GenerateTaskRepository.getInstance().observeTasks().blockingFirst().size());
    }

    @Test
    public void aFreeUserMeetsTheSubscriptionPageForAProStyle() throws Exception {
        // 1 marks the style as pro, so a free user is sent to the paywall instead of the result.
        FragmentActivity upload = uploadBothParents(1);
        StartTest.idle(200);
        Intent next = shadowOf(upload).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Starts the screen as its caller does, picks both parents and confirms the gender dialog. */
    public static FragmentActivity uploadBothParents(int isPro) throws Exception {
        PhotoStyle style = new PhotoStyle();
        style.setBusinessType("baby_prediction");
        style.setStyleId("baby");
        style.setIsPro(isPro);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyPredictionUploadActivity.class);
        intent.putExtra(BabyPredictionUploadActivity.EXTRA_PHOTO_STYLE, style);
        // setup runs the screen through create, start and resume, as a real start would.
        FragmentActivity upload = Robolectric.buildActivity(BabyPredictionUploadActivity.class, intent).setup().get();

        // Each parent gets its own file name and colour, so the two uploaded pictures differ.
        pick(upload, R.id.ly_add_mother, portrait("mother.png", 0xFFE0AC8C));
        pick(upload, R.id.ly_add_father, portrait("father.png", 0xFF8D5524));
        JobSteps.tap(upload.findViewById(R.id.btn_next));
        StartTest.idle(200);
        SelectBabyGenderDialog dialog = (SelectBabyGenderDialog) upload.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof SelectBabyGenderDialog).findFirst().orElse(null);
        assertNotNull("the gender dialog is shown", dialog);
        View next = dialog.getView().findViewById(R.id.btn_continue);
        // Continue stays disabled until a gender is chosen.
        assertFalse("no gender chosen yet", next.isEnabled());
        View girl = dialog.getView().findViewById(R.id.item_gender_female);
        View boy = dialog.getView().findViewById(R.id.item_gender_male);
        // Tapping girl and then boy checks that the selection is exclusive both ways and leaves
        // the boy selected.
        JobSteps.tap(girl);
        assertTrue(girl.isSelected() && !boy.isSelected());
        JobSteps.tap(boy);
        assertTrue("boy and girl are told apart", boy.isSelected() && !girl.isSelected());
        // Returns right after continue without idling; each caller idles or polls for the next
        // screen itself.
        JobSteps.tap(next);
        return upload;
    }
}
