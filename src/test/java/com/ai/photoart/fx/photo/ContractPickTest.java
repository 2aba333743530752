/*
 * Checks the result path of a screen that asks for a photo through PhotoActionContract. The baby
 * upload screen already has the father's photo and starts PhotoSelectActivity for the mother. The
 * picker is built from that very intent and its second grid item is tapped. The picker's result
 * code and intent are parsed by the contract to a file path, then handed back to the upload screen
 * with receiveResult. The upload's Next button then shows whether both photos arrived.
 */
package com.ai.photoart.fx.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.ui.baby.BabyPredictionUploadActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import server.AiServerStandIn;

/** The pickers started through PhotoActionContract: the picked picture goes back to the screen that asked for it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContractPickTest {

    @Test
    public void theAlbumPickGoesBackToTheBabyUploadScreen() throws Exception {
        TestMediaStore.install();
        AiServerStandIn.start();
        TestMediaStore.addPortrait("mother.jpg", 400);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PhotoSelectFragment.PERMISSIONS);
        PhotoStyle style = new PhotoStyle();
        style.setBusinessType("baby_prediction");
        style.setStyleId("baby");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BabyPredictionUploadActivity.class)
                .putExtra(BabyPredictionUploadActivity.EXTRA_PHOTO_STYLE, style);
        Activity upload = Robolectric.buildActivity(BabyPredictionUploadActivity.class, start).setup().get();
        JobSteps.pick(upload, R.id.ly_add_father, JobSteps.portrait("father.png", 0xFF8D5524));
        // With only the father's photo set, Next stays disabled, so the final enabled check
        // depends on the mother's pick alone.
        assertFalse("one parent only", upload.findViewById(R.id.btn_next).isEnabled());

        JobSteps.tap(upload.findViewById(R.id.ly_add_mother));
        StartTest.idle(100);
        Intent pickerIntent = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(PhotoSelectActivity.class.getName(), pickerIntent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(PhotoSelectActivity.class, pickerIntent).setup().get();
        StartTest.idle(1500);
        // Position 1 is the picture added for the mother; position 0 holds the camera entry.
        JobSteps.tap(((RecyclerView) picker.findViewById(R.id.media_recycler_view)).findViewHolderForAdapterPosition(1).itemView);
        // Polls at most 50 times at 100 ms each, five seconds in all, and stops as soon as the
        // picker is finishing.
        for (int i = 0; i < 50 && !picker.isFinishing(); i++) {
            StartTest.idle(100);
        }
        assertTrue("the picker closes with the pick", picker.isFinishing());
        ShadowActivity shadowPicker = shadowOf(picker);
        String picked = PhotoActionContract.createForEntry(0).parseResult(shadowPicker.getResultCode(),
                shadowPicker.getResultIntent());
        assertTrue("the contract reads the picked picture", picked != null && new File(picked).isFile());

        // receiveResult matches the result to the request through the same pickerIntent, the way a
        // real activity result comes back to its caller.
        shadowOf(upload).receiveResult(pickerIntent, shadowPicker.getResultCode(), shadowPicker.getResultIntent());
        StartTest.idle(200);
        assertTrue("both parents' photos are there", upload.findViewById(R.id.btn_next).isEnabled());
    }
}
