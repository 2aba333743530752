package com.ai.photoart.fx.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.repository.GenerateHistoryRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.GenerateHistoryDetailActivity;
import com.ai.photoart.fx.ui.photo.GenerateHistoryListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Generation history (the Room history the style generate screen writes): two pictures are listed, one opens in
 * the detail, delete asks, then removes it from the history store and from the list shown.
 */
@RunWith(RobolectricTestRunner.class)
public class GenerateHistoryJobTest {

    /** The history database outlives a test (the repository keeps it open): each test starts and ends empty. */
    @Before
    @After
    public void clearHistory() throws Exception {
        Thread clear = new Thread(() -> GenerateHistoryRepository.getInstance().delete(
                GenerateHistoryRepository.getInstance().observeAll().blockingFirst().toArray(new GenerateHistoryModel[0])));
        clear.start();
        clear.join();
    }

    @Test
    public void listsOpensAndDeletes() throws Exception {
        long now = System.currentTimeMillis();
        GenerateHistoryModel first = new GenerateHistoryModel(now - 1000,
                JobSteps.portrait("history1.png", 0xFFB88060).getPath(), "cartoon", "style1", "", "");
        GenerateHistoryModel second = new GenerateHistoryModel(now,
                JobSteps.portrait("history2.png", 0xFF9A6040).getPath(), "cartoon", "style2", "", "");
        // stored off the main thread, as the generate screen stores them
        Thread store = new Thread(() -> {
            GenerateHistoryRepository.getInstance().insert(first);
            GenerateHistoryRepository.getInstance().insert(second);
        });
        store.start();
        store.join();

        FragmentActivity history = Robolectric.buildActivity(GenerateHistoryListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GenerateHistoryListActivity.class)).setup().get();
        RecyclerView list = null;
        for (int i = 0; i < 30 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            StartTest.idle(100);
            list = history.findViewById(R.id.recycler_view);
        }
        StartTest.screenshot(history, "history-0-list");
        assertEquals("both pictures are listed", 2, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        JobSteps.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Activity detail = StartTest.follow(history, "history-detail");
        assertEquals(GenerateHistoryDetailActivity.class, detail.getClass());

        JobSteps.tap(detail.findViewById(R.id.btn_delete));
        StartTest.idle(200);
        CommonDialogFragment dialog = null;
        for (Fragment fragment : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            dialog = fragment instanceof CommonDialogFragment ? (CommonDialogFragment) fragment : dialog;
        }
        assertNotNull("the delete question is shown", dialog);
        JobSteps.tap(dialog.getView().findViewById(R.id.btn_ok));
        StartTest.idle(500);
        assertEquals("one picture is left in the history", 1, storedHistory());
        RecyclerView shown = history.findViewById(R.id.recycler_view);
        assertEquals("the history list shows what is left", 1, shown.getAdapter().getItemCount());
    }

    /** The start cuts the history to its newest hundred pictures: the older ones leave the store, their files go. */
    @Test
    public void theStartKeepsTheNewestHundredPictures() throws Exception {
        long now = System.currentTimeMillis();
        List<GenerateHistoryModel> models = new ArrayList<>();
        for (int i = 0; i < 102; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "history_" + i + ".png");
            Files.write(file.toPath(), new byte[]{1});
            models.add(new GenerateHistoryModel(now - i * 1000L, file.getPath(), "cartoon", "style" + i, "", ""));
        }
        Thread store = new Thread(() -> GenerateHistoryRepository.getInstance().insertAll(models));
        store.start();
        store.join();

        StartTest.launch("history-cleanup");
        for (int i = 0; i < 50 && storedHistory() != 100; i++) {
            StartTest.idle(100);
        }
        assertEquals(100, storedHistory());
        assertTrue(new File(models.get(99).getImagePath()).exists());
        assertFalse(new File(models.get(100).getImagePath()).exists());
        assertFalse(new File(models.get(101).getImagePath()).exists());
    }

    private static int storedHistory() throws Exception {
        int[] count = new int[1];
        Thread read = new Thread(() -> count[0] = GenerateHistoryRepository.getInstance().observeAll().blockingFirst().size());
        read.start();
        read.join();
        return count[0];
    }
}
