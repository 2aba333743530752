package com.ai.photoart.fx.photo2video;

import static com.ai.photoart.fx.JobSteps.pick;
import static com.ai.photoart.fx.JobSteps.portrait;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.photo2video.PhotoToVideoGenerateActivity;
import com.ai.photoart.fx.ui.photo2video.PhotoToVideoSaveActivity;
import com.ai.photoart.fx.ui.photo2video.PhotoToVideoUploadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AiServerStandIn;

/**
 * Photo to video: two photos → the server's video task, polled → the result on the save screen. (The stand-in
 * server makes no video, so saving to the video media store is not checked.)
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoToVideoJobTest {

    @Before
    public void setUp() throws Exception {
        AiServerStandIn.start();
    }


    @Test
    public void twoPhotosGiveAVideoResult() throws Exception {
        Activity upload = upload(false);

        Activity generate = StartTest.follow(upload, "p2v");
        assertEquals(PhotoToVideoGenerateActivity.class, generate.getClass());
        Activity save = StartTest.follow(generate, "p2v-save");
        assertEquals(PhotoToVideoSaveActivity.class, save.getClass());
        StartTest.screenshot(save, "p2v-2-result");
        assertEquals(View.VISIBLE, save.findViewById(R.id.btn_save).getVisibility());
    }

    @Test
    public void aFreeUserMeetsTheSubscriptionPageForAProStyle() throws Exception {
        Activity upload = upload(true);
        StartTest.idle(200);
        Intent next = shadowOf(upload).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Starts the screen as its caller does, picks both photos and asks to generate. */
    private static Activity upload(boolean gated) throws Exception {
        PhotoStyle style = new PhotoStyle();
        style.setBusinessType("photo_to_video");
        style.setStyleId("hug");
        style.setCategoryId(18);
        if (gated) {
            style.setIsPro(1);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoToVideoUploadActivity.class);
        intent.putExtra(PhotoToVideoUploadActivity.EXTRA_PHOTO_STYLE, style);
        Activity upload = Robolectric.buildActivity(PhotoToVideoUploadActivity.class, intent).setup().get();

        pick(upload, R.id.iv_left, portrait("left.png", 0xFF8D5524));
        pick(upload, R.id.iv_right, portrait("right.png", 0xFFE0AC8C));
        upload.findViewById(R.id.btn_continue).performClick();
        return upload;
    }
}
