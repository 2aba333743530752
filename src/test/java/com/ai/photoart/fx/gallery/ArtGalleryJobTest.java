package com.ai.photoart.fx.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.baby.BabyPredictionJobTest;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.photo2video.PhotoToVideoJobTest;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.gallery.ArtGalleryActivity;
import com.ai.photoart.fx.ui.gallery.ArtGalleryDetailActivity;
import com.ai.photoart.fx.ui.gallery.ArtGalleryListActivity;
import com.ai.photoart.fx.ui.gallery.adapter.GenerateTaskRecordAdapter;
import com.ai.photoart.fx.ui.photo.SimpleCommonSaveActivity;
import com.ai.photoart.fx.ui.photo.SimplePhotoSaveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import server.AiServerStandIn;

/**
 * My creations, after two generations a new user makes (a baby prediction, a picture, and a photo to video, a
 * video): both are listed in their gallery section (common AI) and in that section's list, under their business;
 * each detail shows its result as what it is (picture or video) and leads to the save screen for it; delete asks,
 * keeps both when cancelled, and removes one (record and file) when confirmed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArtGalleryJobTest {

    @Before
    public void setUp() throws Exception {
        AiServerStandIn.start();
        for (GenerateTaskRecord left : GenerateTaskRepository.getInstance().observeTasks().blockingFirst()) {
            GenerateTaskRepository.getInstance().delete(left);
        }
    }

    @Test
    public void twoGenerationsAreListedOpenedAndDeleted() throws Exception {
        Activity baby = StartTest.follow(BabyPredictionJobTest.uploadBothParents(0), "gallery-baby");
        JobSteps.waitShown(baby, R.id.btn_save, 10_000);
        Activity running = StartTest.follow(PhotoToVideoJobTest.upload(false), "gallery-p2v");
        // while the video is made (the next ask is 5 s away), its record shows "AI creating" over its picture
        FragmentActivity early = Robolectric.buildActivity(ArtGalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArtGalleryActivity.class)).setup().get();
        StartTest.idle(300);
        StartTest.screenshot(early, "gallery-0-running");
        RecyclerView records = commonAiList(early);
        int p2v = "photo_to_video".equals(((GenerateTaskRecordAdapter) records.getAdapter()).getItem(0).getBusinessType()) ? 0 : 1;
        View creating = records.findViewHolderForAdapterPosition(p2v).itemView;
        JobSteps.assertShownInside(creating.findViewById(R.id.tv_loading), creating);
        StartTest.follow(running, "gallery-p2v-save");
        // the gallery left open sees the video arrive: its record no longer shows "AI creating" or "Downloading"
        StartTest.idle(300);
        assertEquals(View.GONE, records.findViewHolderForAdapterPosition(p2v).itemView
                .findViewById(R.id.ly_generating).getVisibility());
        early.finish();

        FragmentActivity gallery = Robolectric.buildActivity(ArtGalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArtGalleryActivity.class)).setup().get();
        RecyclerView list = commonAiList(gallery);
        StartTest.idle(300);
        StartTest.screenshot(gallery, "gallery-0-list");
        assertEquals("both creations are listed under common AI", 2, list.getAdapter().getItemCount());
        int screen = gallery.getWindow().getDecorView().getWidth();
        assertEquals("the section is as wide as the screen", screen, list.getWidth());
        assertTrue("an item has a real width", list.findViewHolderForAdapterPosition(0).itemView.getWidth() > screen / 4);
        assertEquals(View.GONE, gallery.findViewById(R.id.ly_empty).getVisibility());
        // the video's record shows its duration row over its picture; no task failed or runs, so no tips or "AI creating"
        StartTest.screenshot(list, "gallery-0-records");
        for (int position = 0; position < 2; position++) {
            View cell = list.findViewHolderForAdapterPosition(position).itemView;
            GenerateTaskRecord record = ((GenerateTaskRecordAdapter) list.getAdapter()).getItem(position);
            if ("photo_to_video".equals(record.getBusinessType())) {
                JobSteps.assertShownInside(cell.findViewById(R.id.ly_duration), cell);
            } else {
                assertEquals("a picture has no duration", View.GONE, cell.findViewById(R.id.ly_duration).getVisibility());
            }
            assertEquals(View.GONE, cell.findViewById(R.id.ly_tips).getVisibility());
            assertEquals(View.GONE, cell.findViewById(R.id.ly_generating).getVisibility());
        }

        // the section header opens the section's own list, holding both
        JobSteps.tap(gallery.findViewById(R.id.ly_common_ai));
        Activity section = StartTest.follow(gallery, "gallery-section");
        assertEquals(ArtGalleryListActivity.class, section.getClass());
        assertEquals(2, ((RecyclerView) section.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // each opens its detail, showing a picture as a picture and a video as a video, and its own save screen
        Set<String> businesses = new HashSet<>();
        for (int position = 0; position < 2; position++) {
            JobSteps.tap(list.findViewHolderForAdapterPosition(position).itemView);
            Activity detail = StartTest.follow(gallery, "gallery-detail" + position);
            assertEquals(ArtGalleryDetailActivity.class, detail.getClass());
            GenerateTaskRecord shown = detail.getIntent().getParcelableExtra(ArtGalleryDetailActivity.EXTRA_TASK_RECORD);
            businesses.add(shown.getBusinessType());
            boolean video = "photo_to_video".equals(shown.getBusinessType());
            assertEquals(video ? View.VISIBLE : View.GONE, detail.findViewById(R.id.video_view).getVisibility());
            assertEquals(video ? View.GONE : View.VISIBLE, detail.findViewById(R.id.photo_view).getVisibility());
            JobSteps.tap(detail.findViewById(R.id.btn_save));
            Activity save = StartTest.follow(detail, "gallery-save" + position);
            assertEquals(video ? SimpleCommonSaveActivity.class : SimplePhotoSaveActivity.class, save.getClass());
            if (video) {
                PhotoToVideoJobTest.assertSharedWithOthers(save);
                JobSteps.tap(question(save, R.id.btn_report).getView().findViewById(R.id.btn_ok));
                Intent report = shadowOf(save).getNextStartedActivity();
                assertNotNull("a confirmed report is sent", report);
                assertNotEquals("to the app's makers, not to the share sheet", Intent.ACTION_CHOOSER, report.getAction());
            }
        }
        assertEquals(Set.of("baby_prediction", "photo_to_video"), businesses);

        // delete asks: cancelled, nothing goes; confirmed, one is removed
        JobSteps.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Activity detail = StartTest.follow(gallery, "gallery-delete");
        GenerateTaskRecord shown = detail.getIntent().getParcelableExtra(ArtGalleryDetailActivity.EXTRA_TASK_RECORD);
        JobSteps.tap(question(detail, R.id.btn_delete).getView().findViewById(R.id.btn_cancel));
        StartTest.idle(300);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(true, new File(shown.getResultPath()).exists());
        JobSteps.tap(question(detail, R.id.btn_delete).getView().findViewById(R.id.btn_ok));
        StartTest.idle(500);
        assertEquals(true, detail.isFinishing());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(false, new File(shown.getResultPath()).exists());
    }

    /** Clicks the screen's button and returns the question it shows. */
    private static CommonDialogFragment question(Activity screen, int buttonId) throws Exception {
        JobSteps.tap(screen.findViewById(buttonId));
        StartTest.idle(200);
        CommonDialogFragment dialog = null;
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            dialog = fragment instanceof CommonDialogFragment && fragment.isAdded() ? (CommonDialogFragment) fragment : dialog;
        }
        assertNotNull("the question is shown", dialog);
        return dialog;
    }

    /** A task the server answered as failed (a status other than the app's done one) shows its tips over its picture. */
    @Test
    public void aFailedTaskShowsItsTipsOverItsPicture() throws Exception {
        GenerateTaskRecord failed = new GenerateTaskRecord("failed-task", "", "video", "failed", 0, "photo_to_video", "",
                JobSteps.portrait("failed.png", 0xFFE0AC8C).getPath());
        GenerateTaskRepository.getInstance().saveRecord(failed);
        FragmentActivity gallery = Robolectric.buildActivity(ArtGalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArtGalleryActivity.class)).setup().get();
        StartTest.idle(300);
        StartTest.screenshot(gallery, "gallery-1-failed");
        View cell = commonAiList(gallery).findViewHolderForAdapterPosition(0).itemView;
        JobSteps.assertShownInside(cell.findViewById(R.id.ly_tips), cell);
        assertEquals(gallery.getString(R.string.upload_failed_title),
                ((TextView) cell.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals(View.GONE, cell.findViewById(R.id.ly_generating).getVisibility());
    }

    private static RecyclerView commonAiList(Activity gallery) {
        return gallery.findViewById(R.id.ly_common_ai).findViewById(R.id.recycler_view);
    }
}
