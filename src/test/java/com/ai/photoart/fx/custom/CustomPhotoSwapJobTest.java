package com.ai.photoart.fx.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.billing.StoreSteps;
import com.ai.photoart.fx.photo.TestMediaStore;
import com.ai.photoart.fx.ui.dialog.LimitCustomSwapDialogFragment;
import com.ai.photoart.fx.ui.photo.CustomSwapUploadActivity;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoCropActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import server.AiServerStandIn;

/**
 * Custom photo swap: the Custom tab's "upload body" opens the custom swap screen and the picker;
 * the picked body picture is cropped and checked, a face is picked, and Generate (a free user: the limit dialog,
 * "use credits", a free use counted) gives the swapped picture on the style result screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomPhotoSwapJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AiServerStandIn.start();
        TestMediaStore.install();
        shadowOf(app).grantPermissions(PhotoSelectFragment.PERMISSIONS);
    }


    @After
    public void tearDown() throws Exception {
        StoreSteps.newUser();
    }

    @Test
    public void ownBodyPictureAndFaceGiveTheSwappedResult() throws Exception {
        TestMediaStore.addPortrait("body.jpg", 800);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.bottom_container);
        JobSteps.tap(tabs.getChildAt(2));
        StartTest.idle(500);
        JobSteps.tap(main.findViewById(R.id.btn_upload_body));

        // both screens are started: the picker last, on top
        Intent pickerIntent = next(main);
        Intent uploadIntent = next(main);
        assertEquals(CustomSwapUploadActivity.class.getName(), uploadIntent.getComponent().getClassName());
        ActivityController<CustomSwapUploadActivity> uploadController =
                Robolectric.buildActivity(CustomSwapUploadActivity.class, uploadIntent).setup();
        CustomSwapUploadActivity upload = uploadController.get();

        // the body picture: picker (902) -> crop -> face check -> back to the custom swap screen
        Activity body = pickThrough(pickerIntent, "custom-photo-body");
        uploadController.newIntent(body.getIntent());
        StartTest.idle(300);

        // the face: "add face" -> picker (901) -> face check -> back
        JobSteps.tap(upload.findViewById(R.id.btn_add_face));
        Activity face = pickThrough(next(upload), "custom-photo-face");
        uploadController.newIntent(face.getIntent());
        StartTest.idle(300);
        StartTest.screenshot(upload, "custom-photo-2-ready");
        assertEquals(true, upload.findViewById(R.id.btn_generate).isEnabled());
        View back = upload.findViewById(R.id.btn_back);
        View over = upload.findViewById(R.id.iv_back);
        assertTrue("one Back: the other lies on it and lets a tap through", back.isShown()
                && over.getLeft() == back.getLeft() && over.getTop() == back.getTop() && !over.isClickable());
        assertEquals("no credits on the photo swap", View.GONE, upload.findViewById(R.id.credit_view).getVisibility());

        // a free user meets the limit dialog with the day's free uses: a free use (the rewarded ad) gives the result
        View limit = limitDialog(upload, "30");
        JobSteps.tap(limit.findViewById(R.id.btn_use_credits));
        Activity free = StartTest.follow(upload, "custom-photo-free");
        for (int i = 0; i < 30 && free.findViewById(R.id.btn_save).getVisibility() != View.VISIBLE; i++) {
            StartTest.idle(1000);
            if (free.findViewById(R.id.btn_reward).isShown() && free.findViewById(R.id.btn_save).getVisibility() != View.VISIBLE) {
                JobSteps.tap(free.findViewById(R.id.btn_reward));
            }
        }
        assertEquals(View.VISIBLE, free.findViewById(R.id.btn_save).getVisibility());
        free.finish();
        // the free use is counted: one less left; the user cancels
        limit = limitDialog(upload, "29");
        JobSteps.tap(limit.findViewById(R.id.btn_cancel));
        StartTest.idle(300);

        // the user subscribes on the paywall; a subscriber generates at once
        StoreSteps.subscribe(upload);
        assertTrue(upload.findViewById(R.id.btn_generate).isShown());
        JobSteps.tap(upload.findViewById(R.id.btn_generate));

        Activity generate = StartTest.follow(upload, "custom-photo-3");
        assertEquals(PhotoStyleGenerateActivity.class, generate.getClass());
        for (int i = 0; i < 150 && generate.findViewById(R.id.btn_save).getVisibility() != View.VISIBLE; i++) {
            StartTest.idle(100);
        }
        StartTest.screenshot(generate, "custom-photo-4-result");
        assertEquals(View.VISIBLE, generate.findViewById(R.id.btn_save).getVisibility());
        generate.finish();
        JobSteps.tap(upload.findViewById(R.id.btn_back));
        assertTrue("Back closes the custom swap", upload.isFinishing());
    }

    /** Taps Generate: the limit dialog shows the free uses left. */
    private static View limitDialog(FragmentActivity upload, String left) throws Exception {
        JobSteps.tap(upload.findViewById(R.id.btn_generate));
        StartTest.idle(300);
        LimitCustomSwapDialogFragment limit = null;
        for (androidx.fragment.app.Fragment fragment : upload.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LimitCustomSwapDialogFragment) {
                limit = (LimitCustomSwapDialogFragment) fragment;
            }
        }
        assertNotNull("the limit dialog is shown", limit);
        assertEquals(upload.getString(R.string.sth_credits_left, left),
                ((TextView) limit.getView().findViewById(R.id.tv_credits)).getText().toString());
        return limit.getView();
    }

    /** Picks the first album picture in the picker and follows the screens until the one that hands it back. */
    private Activity pickThrough(Intent pickerIntent, String run) throws Exception {
        assertEquals(PhotoSelectActivity.class.getName(), pickerIntent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(PhotoSelectActivity.class, pickerIntent).setup().get();
        StartTest.idle(2000);
        RecyclerView grid = picker.findViewById(R.id.media_recycler_view);
        JobSteps.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        Activity screen = StartTest.follow(picker, run);
        while (!(screen instanceof CustomSwapUploadActivity)) {
            // the crop screen's OK, the face check's submit once the face is analysed
            View button = null;
            for (int t = 0; t < 100 && button == null; t++) {
                StartTest.idle(100);
                for (int id : new int[]{R.id.btn_ok, R.id.btn_submit}) {
                    View view = screen.findViewById(id);
                    if (view != null && view.getVisibility() == View.VISIBLE && view.isEnabled()) {
                        button = view;
                    }
                }
            }
            if (screen instanceof PhotoCropActivity) {
                cropScreenInSight(screen);
            }
            StartTest.screenshot(screen, run + "-" + screen.getClass().getSimpleName());
            assertNotNull(screen.getClass().getSimpleName() + " offers to go on", button);
            JobSteps.tap(button);
            StartTest.idle(2000);
            // no face model on the server: the user tells gender and skin tone in the dialog shown
            for (androidx.fragment.app.Fragment dialog : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                View view = dialog.getView();
                if (view != null && view.findViewById(R.id.btn_continue) != null) {
                    JobSteps.tap(view.findViewById(R.id.item_gender_female));
                    JobSteps.tap(view.findViewById(R.id.item_skin_tone_white));
                    JobSteps.tap(view.findViewById(R.id.btn_continue));
                }
            }
            Activity left = screen;
            screen = StartTest.follow(screen, run);
            assertTrue("the face check closes behind it", !(screen instanceof CustomSwapUploadActivity) || left.isFinishing());
        }
        return screen;
    }

    /** The crop screen: the picture between the top bar and the ratio row, all in sight; a tapped ratio shows chosen. */
    private static void cropScreenInSight(Activity crop) throws Exception {
        View ratio = crop.findViewById(R.id.btn_ratio11);
        JobSteps.tap(ratio);
        StartTest.idle(300);
        assertTrue("the tapped ratio is chosen", ratio.isSelected() && !crop.findViewById(R.id.btn_ratio_45).isSelected());
        StartTest.screenshot(crop, "crop-0");
        int window = crop.getWindow().getDecorView().getHeight();
        Rect seen = new Rect();
        View picture = crop.findViewById(R.id.ucrop_view);
        assertTrue("the picture is in sight", picture.getGlobalVisibleRect(seen) && seen.height() > window / 3);
        for (int id : new int[]{R.id.btn_back, R.id.btn_ok, R.id.btn_ratio11, R.id.btn_ratio_54}) {
            JobSteps.assertInSight(crop.getResources().getResourceEntryName(id), crop.findViewById(id));
        }
    }

    private Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(from.getClass().getSimpleName() + " started a screen", intent);
        return intent;
    }
}
