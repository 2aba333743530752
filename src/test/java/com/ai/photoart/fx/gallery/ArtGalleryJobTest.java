package com.ai.photoart.fx.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.gallery.ArtGalleryActivity;
import com.ai.photoart.fx.ui.gallery.ArtGalleryDetailActivity;
import com.ai.photoart.fx.ui.gallery.ArtGalleryListActivity;
import com.ai.photoart.fx.ui.photo.SimpleCommonSaveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * My creations: two finished generations (a baby prediction and an AI couple, stored as their generate screens
 * store them) are listed in their gallery section and in that section's list; each opens its detail; delete asks, then removes one (record
 * and file); the other one's detail leads to its save screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtGalleryJobTest {

    private File babyResult;
    private File coupleResult;

    @Before
    public void setUp() throws Exception {
        for (GenerateTaskRecord left : GenerateTaskRepository.getInstance().observeTasks().blockingFirst()) {
            GenerateTaskRepository.getInstance().delete(left);
        }
        babyResult = JobSteps.portrait("baby_result.png", 0xFFB88060);
        coupleResult = JobSteps.portrait("couple_result.png", 0xFF9A6040);
        store("baby1", 0, "baby_prediction", babyResult);
        store("couple1", 17, "ai_couple", coupleResult);
    }

    private static void store(String taskId, int categoryId, String businessType, File result) {
        GenerateTaskRecord record = new GenerateTaskRecord(taskId, null, null, "", categoryId, businessType, "style", null);
        record.setCreateTime(System.currentTimeMillis());
        record.setResultPath(result.getPath());
        GenerateTaskRepository.getInstance().save(record);
    }

    @Test
    public void listsOpensAndDeletes() throws Exception {
        FragmentActivity gallery = Robolectric.buildActivity(ArtGalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArtGalleryActivity.class)).setup().get();
        RecyclerView list = commonAiList(gallery);
        StartTest.idle(300);
        StartTest.screenshot(gallery, "gallery-0-list");
        assertEquals("both creations are listed under common AI", 2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, gallery.findViewById(R.id.ly_empty).getVisibility());

        // the section header opens the section's own list, holding both
        gallery.findViewById(R.id.ly_common_ai).performClick();
        Activity section = StartTest.follow(gallery, "gallery-section");
        assertEquals(ArtGalleryListActivity.class, section.getClass());
        assertEquals(2, ((RecyclerView) section.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // each opens its detail
        for (int position = 0; position < 2; position++) {
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            Intent next = shadowOf(gallery).getNextStartedActivity();
            assertEquals(ArtGalleryDetailActivity.class.getName(), next.getComponent().getClassName());
        }

        // delete asks, then removes one
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = StartTest.follow(gallery, "gallery-detail");
        GenerateTaskRecord shown = detail.getIntent().getParcelableExtra(ArtGalleryDetailActivity.EXTRA_TASK_RECORD);
        detail.findViewById(R.id.btn_delete).performClick();
        StartTest.idle(200);
        CommonDialogFragment dialog = null;
        for (Fragment fragment : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            dialog = fragment instanceof CommonDialogFragment ? (CommonDialogFragment) fragment : dialog;
        }
        assertNotNull("the delete question is shown", dialog);
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        StartTest.idle(500);
        assertEquals(true, detail.isFinishing());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(false, new File(shown.getResultPath()).exists());

        // the other one's save screen opens from its detail
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity other = StartTest.follow(gallery, "gallery-other");
        other.findViewById(R.id.btn_save).performClick();
        Activity save = StartTest.follow(other, "gallery-save");
        assertEquals(SimpleCommonSaveActivity.class, save.getClass());
    }

    private static RecyclerView commonAiList(Activity gallery) {
        return gallery.findViewById(R.id.ly_common_ai).findViewById(R.id.recycler_view);
    }
}
