/*
 * Runs the photo picker under Robolectric, with AiServerStandIn started, pictures added through
 * TestMediaStore and the media permissions granted in setUp. A test builds PhotoSelectActivity
 * from the intent a start helper queued, taps a grid item or button, then follows the started
 * screens with StartTest.follow. The flow goes from the album or camera to AnalysisFaceActivity,
 * where analyse frames the face and answers the face check, and on to PhotoStyleGenerateActivity,
 * whose parameters paramsOf reads back. Saved faces are checked through SettingsManager. Other
 * tests cover the size tip, the help sheet, the permission panel's position and leaving with
 * nothing picked.
 */
package com.ai.photoart.fx.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.camera.AnalysisFaceActivity;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.dialog.ChangeFacialFeatureDialog;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import server.AiServerStandIn;

/**
 * Getting a face from the album: a picture put in the media store is listed by the picker; picking it
 * goes through the face analysis to the screen the navigation type names, with the face saved; a photo too small
 * is turned down with the code's own tip.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSelectTest {
    /**
     * Robolectric's application for the current test, used to grant or deny permissions and to
     * read SettingsManager's stored faces.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AiServerStandIn.start();
        TestMediaStore.install();
        // Granted up front so the picker can list the media store.
        // withNoAccessThePermissionPanelIsAboveTheGrid denies them again for its own case.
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
        // Position 1 is the only picture in the grid, so this tap picks portrait.jpg.
        View item = grid.findViewHolderForAdapterPosition(1).itemView;
        JobSteps.tap(item);

        Activity analysis = StartTest.follow(picker, "photo-select");
        analyseAndGenerate(analysis, style, "photo-select");
    }

    @Test
    public void cameraPhotoGoesThroughFaceAnalysisToTheStyle() throws Exception {
        PhotoStyle style = portraitStyle();
        PhotoSelectActivity picker = openPicker(style);
        RecyclerView grid = picker.findViewById(R.id.media_recycler_view);
        JobSteps.tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_camera));

        Activity camera = StartTest.follow(picker, "photo-camera");
        assertEquals(SimpleCameraActivity.class, camera.getClass());
        // not allowed yet: Allow asks for the camera's permission, and the shutter works once the user allows it
        assertFalse(camera.findViewById(R.id.btn_cam_capture).isEnabled());
        JobSteps.tap(camera.findViewById(R.id.btn_allow));
        // Under Robolectric a permission request shows up as a started activity, and its code and
        // permissions are kept for getLastRequestedPermission.
        assertNotNull("the system's permission dialog", shadowOf(camera).getNextStartedActivity());
        ShadowActivity.PermissionsRequest asked = shadowOf(camera).getLastRequestedPermission();
        assertArrayEquals(new String[]{android.Manifest.permission.CAMERA}, asked.requestedPermissions);
        // Robolectric does not answer the request itself. The grant is set on the application,
        // then the result is delivered by hand with the same request code and permissions.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        StartTest.idle(300);
        JobSteps.tap(camera.findViewById(R.id.btn_cam_capture));
        Activity analysis = StartTest.follow(camera, "photo-camera");
        analyseAndGenerate(analysis, style, "photo-camera");
    }

    @Test
    public void aFaceAddedFromTheSwitcherIsSavedWithTheLastTwoAndChosenAsMain() throws Exception {
        // three faces saved before, the newest one main
        for (int i = 0; i < 3; i++) {
            String path = JobSteps.portrait("face" + i + ".png", 0xFFE0AC8C).getPath();
            SettingsManager.getInstance().addFacialFeature(app, new FacialFeature(path, "", "", false, null));
        }
        // get(0) is made the main face, and the path at get(2) is kept as the one expected to be
        // gone once a fourth face is added.
        SettingsManager.getInstance().setMainFeature(app, SettingsManager.getFacialFeatures(app).get(0));
        String dropped = SettingsManager.getFacialFeatures(app).get(2).getPhotoPath();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTest.idle(1000);

        // the face switcher's "add face": the picker for a new face (navigation 1202)
        TestMediaStore.addPortrait("new-face.jpg", 800);
        // main hosts the start with no style. The started intent is then taken from main's queue
        // to build the picker.
        PhotoSelectActivity.start(main, null, 1202);
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        StartTest.idle(2000);
        RecyclerView grid = picker.findViewById(R.id.media_recycler_view);
        JobSteps.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        Activity analysis = StartTest.follow(picker, "face-add");
        analyse(analysis, "face-add");
        StartTest.idle(500);
        // After a face is added, the analysis ends by starting MainActivity rather than a style
        // screen.
        Intent back = shadowOf(analysis).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());

        List<FacialFeature> saved = SettingsManager.getFacialFeatures(app);
        // Three old faces plus the new one still leave three: the new path first and the kept
        // oldest path gone.
        assertEquals("at most three faces are kept", 3, saved.size());
        String added = saved.get(0).getPhotoPath();
        assertTrue("the new face comes first", new File(added).isFile() && !added.contains("face0.png"));
        for (FacialFeature feature : saved) {
            assertTrue("the oldest face is dropped", !feature.getPhotoPath().equals(dropped));
        }
        ChangeFacialFeatureDialog switcher = null;
        // If several switchers are on the manager, the last one found is the one checked.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChangeFacialFeatureDialog) {
                switcher = (ChangeFacialFeatureDialog) fragment;
            }
        }
        assertNotNull("the face switcher offers the new face", switcher);
        View faces = switcher.requireView();
        StartTest.screenshot(switcher.getDialog().getWindow().getDecorView(), "face-add-4-switcher");
        assertEquals(View.VISIBLE, faces.findViewById(R.id.iv_face2).getVisibility());
        assertNotNull("OK shows its mark", ((ImageView) faces.findViewById(R.id.btn_ok)).getDrawable());
        JobSteps.tap(faces.findViewById(R.id.btn_ok));
        StartTest.idle(300);
        // The tap on OK moves the main face from the old get(0) face to the new one.
        assertEquals("the new face is the main one", added, SettingsManager.getMainFeature(app).getPhotoPath());
    }

    /** Frames the face, answers the face check and returns the style screen, checking the face is saved. */
    private static Activity analyseAndGenerate(Activity analysis, PhotoStyle style, String run) throws Exception {
        analyse(analysis, run);
        Activity generate = StartTest.follow(analysis, run + "-3");
        assertEquals(PhotoStyleGenerateActivity.class, generate.getClass());
        // The style screen gets its style and photos in one PhotoStyleParamsOrigin. Its style id
        // must match the picked style, and its first photo must be an existing file that
        // SettingsManager has saved.
        PhotoStyleParamsOrigin origin = paramsOf(generate.getIntent());
        assertEquals(style.getStyleId(), origin.getPhotoStyle().getStyleId());
        String facePath = origin.getPhotoBeanList().get(0).getPhotoPath();
        assertTrue("the cropped face is a file", new File(facePath).isFile());
        FacialFeature saved = SettingsManager.getInstance().findFeatureByPath(facePath);
        assertNotNull("the face is saved", saved);
        assertTrue("with the gender the user gave", !saved.getGender().isEmpty());
        return generate;
    }

    /** Frames the face and answers the face check the way a user does. */
    static void analyse(Activity analysis, String run) throws Exception {
        // Package-private and static so other tests of this package can share it. Each
        // three-second idle comes before the next step reads the screen.
        assertEquals(AnalysisFaceActivity.class, analysis.getClass());
        StartTest.idle(3000);
        StartTest.screenshot(analysis, run + "-2-analysis");
        View submit = analysis.findViewById(R.id.btn_submit);
        assertEquals("the face is framed", View.VISIBLE, submit.getVisibility());
        JobSteps.tap(submit);
        StartTest.idle(3000);

        // the server tells no gender for this face: the user says it and the skin tone
        JobSteps.answerFaceCheck((FragmentActivity) analysis);
    }

    @Test
    public void tooSmallPhotoIsRejectedWithTheCodesTip() throws Exception {
        // The same helper given 64 instead of 800 yields a picture the picker turns down.
        TestMediaStore.addPortrait("thumb.jpg", 64);
        PhotoSelectActivity picker = openPicker(portraitStyle());
        RecyclerView grid = picker.findViewById(R.id.media_recycler_view);
        JobSteps.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        StartTest.idle(1000);
        // The toast must carry the same string resource that the help sheet shows in
        // theHelpSheetShowsThePhotoTipAboveClose.
        assertEquals(picker.getString(R.string.face_oops_tip_small_photo), ShadowToast.getTextOfLatestToast());
        assertNull("no next screen", shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void theHelpSheetShowsThePhotoTipAboveClose() throws Exception {
        PhotoSelectActivity picker = openPicker(portraitStyle());
        JobSteps.tap(picker.findViewById(R.id.btn_help));
        StartTest.idle(500);
        // The sheet is the latest dialog Robolectric recorded as shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView tip = sheet.findViewById(R.id.tv_tip_small_photo);
        StartTest.screenshot(sheet.getWindow().getDecorView(), "photo-select-help");
        assertTrue("the tip is shown", tip.isShown() && tip.getHeight() > 0);
        assertEquals(picker.getString(R.string.face_oops_tip_small_photo), tip.getText().toString());
    }

    @Test
    public void withNoAccessThePermissionPanelIsAboveTheGrid() throws Exception {
        shadowOf(app).denyPermissions(PhotoSelectFragment.PERMISSIONS);
        PhotoSelectActivity picker = openPicker(portraitStyle());
        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        // One denial per requested permission keeps the result array the same length as the
        // request: two permissions asked give {DENIED, DENIED}.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        StartTest.idle(300);
        StartTest.screenshot(picker, "photo-select-no-access");
        View panel = picker.findViewById(R.id.permission_container);
        assertTrue("the panel is shown", panel.isShown() && panel.getHeight() > 0);
        int[] at = new int[2];
        int[] grid = new int[2];
        panel.getLocationOnScreen(at);
        picker.findViewById(R.id.media_recycler_view).getLocationOnScreen(grid);
        // Both positions are in screen coordinates, and the panel's bottom, its top plus its
        // height, must not pass the grid's top. A panel at y 100 that is 200 tall ends at 300, so
        // the grid must start at 300 or further down.
        assertTrue("the panel is above the grid", at[1] + panel.getHeight() <= grid[1]);
    }

    @Test
    public void leavingThePickerWithNothingPickedGoesBackWithNoFace() throws Exception {
        TestMediaStore.addPortrait("unpicked.jpg", 800);
        PhotoSelectActivity picker = openPicker(portraitStyle());
        JobSteps.tap(picker.findViewById(R.id.btn_back)); // the picker's own back button
        StartTest.idle(300);
        assertTrue("the picker closes", picker.isFinishing());
        assertNull("no next screen", shadowOf(picker).getNextStartedActivity());
        assertTrue("no face is saved", SettingsManager.getFacialFeatures(app).isEmpty());
    }

    private static PhotoSelectActivity openPicker(PhotoStyle style) throws Exception {
        // A plain Activity hosts the start so the picker's intent is queued on it. The picker is
        // then built from that intent, so it gets exactly the extras startWithStyle put in.
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoSelectActivity.startWithStyle(context, style.getBusinessType(), style, 301);
        Intent intent = shadowOf(context).getNextStartedActivity();
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get();
        StartTest.idle(2000);
        return picker;
    }

    public static PhotoStyleParamsOrigin paramsOf(Intent intent) {
        Bundle extras = intent.getExtras();
        // The class loader is set before any value is read, so the parcelled
        // PhotoStyleParamsOrigin can be rebuilt from the bundle.
        extras.setClassLoader(PhotoStyleParamsOrigin.class.getClassLoader());
        // No key is assumed: the first value of that type under any key is returned. If none is
        // found, the test fails with the extras listed in the message.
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
