package com.ai.photoart.fx.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.camera.AnalysisFaceActivity;
import com.ai.photoart.fx.ui.dialog.CheckFacialFeatureDialog;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.AiServerStandIn;

/**
 * Getting a face from the album (issue 7): a picture put in the media store is listed by the picker; picking it
 * goes through the face analysis to the screen the navigation type names, with the face saved; a photo too small
 * is turned down with the code's own tip.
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
        PhotoSelectActivity picker = openPicker(style);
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
        assertEquals("the face is framed", View.VISIBLE, submit.getVisibility());
        assertTrue(submit.isEnabled());
        submit.performClick();
        StartTest.idle(3000);

        // the server tells no gender / skin tone for this face: the user says them
        CheckFacialFeatureDialog dialog = null;
        for (Fragment fragment : ((FragmentActivity) analysis).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CheckFacialFeatureDialog) {
                dialog = (CheckFacialFeatureDialog) fragment;
            }
        }
        assertNotNull("the face check dialog is shown", dialog);
        View dialogView = dialog.requireView();
        dialogView.findViewById(R.id.item_gender_female).performClick();
        dialogView.findViewById(R.id.item_skin_tone_white).performClick();
        dialogView.findViewById(R.id.btn_continue).performClick();

        Activity generate = StartTest.follow(analysis, "photo-select-3");
        assertEquals(PhotoStyleGenerateActivity.class, generate.getClass());
        PhotoStyleParamsOrigin origin = paramsOf(generate.getIntent());
        assertEquals(style.getStyleId(), origin.getPhotoStyle().getStyleId());
        String facePath = origin.getPhotoBeanList().get(0).getPhotoPath();
        assertTrue("the cropped face is a file", new File(facePath).isFile());
        FacialFeature saved = SettingsManager.getInstance().findFeatureByPath(facePath);
        assertNotNull("the face is saved", saved);
    }

    @Test
    public void tooSmallPhotoIsRejectedWithTheCodesTip() throws Exception {
        TestMediaStore.addPortrait("thumb.jpg", 64);
        PhotoSelectActivity picker = openPicker(portraitStyle());
        RecyclerView grid = picker.findViewById(R.id.media_recycler_view);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        StartTest.idle(1000);
        assertEquals(picker.getString(R.string.face_oops_tip_small_photo), ShadowToast.getTextOfLatestToast());
        assertNull("no next screen", shadowOf(picker).getNextStartedActivity());
    }

    private static PhotoSelectActivity openPicker(PhotoStyle style) throws Exception {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoSelectActivity.startWithStyle(context, style.getBusinessType(), style, 301);
        Intent intent = shadowOf(context).getNextStartedActivity();
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get();
        StartTest.idle(2000);
        return picker;
    }

    static PhotoStyleParamsOrigin paramsOf(Intent intent) {
        Bundle extras = intent.getExtras();
        extras.setClassLoader(PhotoStyleParamsOrigin.class.getClassLoader());
        for (String key : extras.keySet()) {
            if (extras.get(key) instanceof PhotoStyleParamsOrigin) {
                return (PhotoStyleParamsOrigin) extras.get(key);
            }
        }
        throw new AssertionError("no style parameters in " + extras);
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
