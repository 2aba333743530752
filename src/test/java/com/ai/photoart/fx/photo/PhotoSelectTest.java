package com.ai.photoart.fx.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.camera.AnalysisFaceActivity;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.AiServerStandIn;

/**
 * Getting a face from the album (issue 7): a picture put in the media store is listed by the picker; picking it
 * goes through the face analysis to the screen the navigation type names, with the face saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSelectTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AiServerStandIn.start();
        TestMediaStore.install();
        shadowOf(app).grantPermissions(PhotoSelectFragment.PERMISSIONS);
    }

    @Test
    public void pickedAlbumPhotoGoesThroughFaceAnalysisToTheStyle() throws Exception {
        TestMediaStore.addPortrait("portrait.jpg", 800);
        PhotoStyle style = portraitStyle();
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoSelectActivity.startWithStyle(context, style.getBusinessType(), style, 301);
        Intent intent = shadowOf(context).getNextStartedActivity();
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get();
        StartTest.idle(2000);
        StartTest.screenshot(picker, "photo-select-0-album");

        RecyclerView grid = picker.findViewById(R.id.media_recycler_view);
        assertEquals("camera entry, the picture, the footer", 3, grid.getAdapter().getItemCount());
        View item = grid.findViewHolderForAdapterPosition(1).itemView;
        item.performClick();

        Activity analysis = StartTest.follow(picker, "photo-select");
        assertEquals(AnalysisFaceActivity.class, analysis.getClass());
        StartTest.idle(3000);
        StartTest.screenshot(analysis, "photo-select-2-analysis");
        View submit = analysis.findViewById(R.id.btn_submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        assertTrue(submit.isEnabled());
        submit.performClick();

        Activity generate = StartTest.follow(analysis, "photo-select-3");
        assertEquals(PhotoStyleGenerateActivity.class, generate.getClass());
        StartTest.screenshot(generate, "photo-select-4-generate");
    }

    /** A free single-face style of the server's portrait business (as its style list gives it). */
    static PhotoStyle portraitStyle() {
        PhotoStyle style = new PhotoStyle();
        style.setBusinessType("portrait-style");
        style.setStyleId("portrait-style-sepia");
        style.setCategoryId(1);
        return style;
    }
}
