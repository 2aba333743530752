/*
 * Drives the generation history screens under Robolectric against the shared history repository.
 * One test stores four pictures, waits for the list to show them, swipes to the last row, opens
 * its detail, confirms delete in the dialog that appears and checks that both the store and the
 * list drop to three. The other stores 102 records backed by one-byte files, runs the app start
 * and polls until the store holds 100, checking which files remain. Every store read or write runs
 * on a short-lived thread joined before the test goes on, and one hook empties the store before
 * and after each test.
 */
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Generation history (the Room history the style generate screen writes): four pictures are listed, the last opens in
 * the detail, delete asks, then removes it from the history store and from the list shown.
 */
@RunWith(RobolectricTestRunner.class)
public class GenerateHistoryJobTest {

    /** The history database outlives a test (the repository keeps it open): each test starts and ends empty. */
    @Before
    @After
    public void clearHistory() throws Exception {
        // blockingFirst takes the current snapshot of all rows and deletes them as one array; an
        // empty store gives an empty array and nothing is removed.
        Thread clear = new Thread(() -> GenerateHistoryRepository.getInstance().delete(
                GenerateHistoryRepository.getInstance().observeAll().blockingFirst().toArray(new GenerateHistoryModel[0])));
        clear.start();
        clear.join();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsOpensAndDeletes() throws Exception {
        // Timestamps fall by one second per index, so index 0 is the newest and index 3 the
        // oldest; for example, index 2 is now minus 2000 ms.
        long now = System.currentTimeMillis();
        List<GenerateHistoryModel> models = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Each picture is one step darker: index 1 subtracts 0x101010 once, giving 0xFFA87050,
            // so the rows differ in screenshots.
            File picture = JobSteps.portrait("history" + i + ".png", 0xFFB88060 - i * 0x101010);
            models.add(new GenerateHistoryModel(now - i * 1000L, picture.getPath(), "cartoon", "style" + i, "", ""));
        }
        // stored off the main thread, as the generate screen stores them
        Thread store = new Thread(() -> GenerateHistoryRepository.getInstance().insertAll(models));
        store.start();
        store.join();

        FragmentActivity history = Robolectric.buildActivity(GenerateHistoryListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GenerateHistoryListActivity.class)).setup().get();
        RecyclerView list = null;
        // Polls up to 30 times, 100 ms apart (about 3 s), finding the view again each time until
        // its adapter reports four items; if it never does, the assertion below fails.
        for (int i = 0; i < 30 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 4); i++) {
            StartTest.idle(100);
            list = history.findViewById(R.id.recycler_view);
        }
        StartTest.screenshot(history, "history-0-list");
        assertEquals("the pictures are listed", 4, list.getAdapter().getItemCount());

        // a finger drags the list to its last row and opens it
        View last = JobSteps.swipeToItem(list, 3);
        JobSteps.assertInSight("the last row", last);
        StartTest.screenshot(history, "history-1-last-row");
        JobSteps.tap(last);
        Activity detail = StartTest.follow(history, "history-detail");
        assertEquals(GenerateHistoryDetailActivity.class, detail.getClass());

        JobSteps.tap(detail.findViewById(R.id.btn_delete));
        StartTest.idle(200);
        CommonDialogFragment dialog = null;
        // Keeps the last CommonDialogFragment in the manager's list; it stays null if none is
        // present.
        for (Fragment fragment : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            dialog = fragment instanceof CommonDialogFragment ? (CommonDialogFragment) fragment : dialog;
        }
        assertNotNull("the delete question is shown", dialog);
        JobSteps.tap(dialog.getView().findViewById(R.id.btn_ok));
        // 500 ms gives the delete and the list refresh time to finish before both counts are read.
        StartTest.idle(500);
        assertEquals("three pictures are left in the history", 3, storedHistory());
        RecyclerView shown = history.findViewById(R.id.recycler_view);
        assertEquals("the history list shows what is left", 3, shown.getAdapter().getItemCount());
    }

    /** The start cuts the history to its newest hundred pictures: the older ones leave the store, their files go. */
    @Test
    public void theStartKeepsTheNewestHundredPictures() throws Exception {
        long now = System.currentTimeMillis();
        List<GenerateHistoryModel> models = new ArrayList<>();
        // Index 0 is the newest; after a cut to the newest hundred, indices 0 to 99 stay and 100
        // and 101, the two oldest, lose both their row and their file.
        for (int i = 0; i < 102; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "history_" + i + ".png");
            Files.write(file.toPath(), new byte[]{1});
            models.add(new GenerateHistoryModel(now - i * 1000L, file.getPath(), "cartoon", "style" + i, "", ""));
        }
        Thread store = new Thread(() -> GenerateHistoryRepository.getInstance().insertAll(models));
        store.start();
        store.join();

        StartTest.launch("history-cleanup");
        // Polls up to 50 times, 100 ms apart (about 5 s), because the cut need not be finished
        // when launch returns.
        for (int i = 0; i < 50 && storedHistory() != 100; i++) {
            StartTest.idle(100);
        }
        assertEquals(100, storedHistory());
        assertTrue(new File(models.get(99).getImagePath()).exists());
        assertFalse(new File(models.get(100).getImagePath()).exists());
        assertFalse(new File(models.get(101).getImagePath()).exists());
    }

    private static int storedHistory() throws Exception {
        // The one-element array lets the lambda hand back the count, since a lambda captures only
        // effectively final locals; join makes the worker's write visible here.
        int[] count = new int[1];
        Thread read = new Thread(() -> count[0] = GenerateHistoryRepository.getInstance().observeAll().blockingFirst().size());
        read.start();
        read.join();
        return count[0];
    }
}
