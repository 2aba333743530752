package com.ai.photoart.fx.couple;

import static com.ai.photoart.fx.JobSteps.pick;
import static com.ai.photoart.fx.JobSteps.portrait;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.ui.billing.BillingCreditsActivity;
import com.ai.photoart.fx.ui.couple.AiCoupleGenerateActivity;
import com.ai.photoart.fx.ui.couple.AiCoupleSaveActivity;
import com.ai.photoart.fx.ui.couple.AiCoupleUploadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AiServerStandIn;

/** AI couple: two photos → the server's couple task, polled → the result saved to the media store. */
@RunWith(RobolectricTestRunner.class)
public class AiCoupleJobTest {

    @Before
    public void setUp() throws Exception {
        AiServerStandIn.start();
    }


    @Test
    public void twoPhotosGiveACouplePictureThatIsSaved() throws Exception {
        Activity upload = upload(false);

        Activity generate = StartTest.follow(upload, "couple");
        assertEquals(AiCoupleGenerateActivity.class, generate.getClass());
        Activity save = StartTest.follow(generate, "couple-save");
        assertEquals(AiCoupleSaveActivity.class, save.getClass());
        assertEquals("the couple picture is in the media store", 1, JobSteps.saveToMediaStore(save, R.id.btn_save));
        StartTest.screenshot(save, "couple-3-saved");
        assertEquals(save.getString(R.string.saved_to_album_), ((TextView) save.findViewById(R.id.tv_save)).getText().toString());
    }

    @Test
    public void aFreeUserMeetsTheCreditsPageForACreditStyle() throws Exception {
        Activity upload = upload(true);
        StartTest.idle(200);
        Intent next = shadowOf(upload).getNextStartedActivity();
        assertEquals(BillingCreditsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Starts the screen as its caller does, picks both photos and asks to generate. */
    private static Activity upload(boolean gated) throws Exception {
        PhotoStyle style = new PhotoStyle();
        style.setBusinessType("ai_couple");
        style.setStyleId("couple_1");
        style.setCategoryId(17);
        if (gated) {
            style.setCreditNum(20);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiCoupleUploadActivity.class);
        intent.putExtra(AiCoupleUploadActivity.EXTRA_PHOTO_STYLE, style);
        Activity upload = Robolectric.buildActivity(AiCoupleUploadActivity.class, intent).setup().get();

        pick(upload, R.id.layout_male, portrait("male.png", 0xFF8D5524));
        pick(upload, R.id.layout_female, portrait("female.png", 0xFFE0AC8C));
        upload.findViewById(R.id.btn_generate).performClick();
        return upload;
    }
}
