package com.ai.photoart.fx.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.repository.GenerateHistoryRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;
import com.ai.photoart.fx.ui.photo.PhotoStyleSaveActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.AiServerStandIn;

/**
 * A single-face style (issue 8): the face goes to the server stand-in, the result comes back and is shown, the user
 * saves it to the media store and the result is listed in the local history; a server error gets the code's own dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoStyleGenerateTest {
    private File face;

    @Before
    public void setUp() throws Exception {
        AiServerStandIn.start();
        TestMediaStore.install();
        // the styles the app's start loads from the server
        PhotoStyleLoader.getInstance().loadStyles(false);
        for (int waited = 0; waited < 10_000 && PhotoStyleLoader.getInstance().isLoading(); waited += 200) {
            StartTest.idle(200);
        }
        face = TestMediaStore.portraitFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg"), 600);
    }

    @Test
    public void styleIsGeneratedShownSavedAndListedInTheHistory() throws Exception {
        PhotoStyle style = PhotoSelectTest.portraitStyle();
        int historyBefore = GenerateHistoryRepository.getInstance().observeAll().blockingFirst().size();
        Activity generate = startAndWaitForResult(style, face);
        StartTest.screenshot(generate, "photo-style-1-result");
        View save = generate.findViewById(R.id.btn_save);
        assertEquals("the result is shown", View.VISIBLE, save.getVisibility());
        save.performClick();

        Activity saveScreen = StartTest.follow(generate, "photo-style-2");
        assertEquals(PhotoStyleSaveActivity.class, saveScreen.getClass());
        assertNotNull("the result picture is on the save screen",
                ((ImageView) saveScreen.findViewById(R.id.iv_result_img)).getDrawable());
        int before = TestMediaStore.pictures().size();
        RecyclerView shareList = saveScreen.findViewById(R.id.share_recycler_view);
        shareList.findViewHolderForAdapterPosition(0).itemView.performClick();
        StartTest.idle(2000);
        StartTest.screenshot(saveScreen, "photo-style-3-saved");

        List<File> pictures = TestMediaStore.pictures();
        assertEquals("one picture saved", before + 1, pictures.size());
        Bitmap saved = BitmapFactory.decodeFile(pictures.get(pictures.size() - 1).getPath());
        assertNotNull("the saved picture is an image", saved);
        assertTrue(shown((FragmentActivity) saveScreen, SaveSuccessDialogFragment.class));

        List<GenerateHistoryModel> history = GenerateHistoryRepository.getInstance().observeAll().blockingFirst();
        assertEquals("the result is listed in the history", historyBefore + 1, history.size());
        assertEquals(style.getStyleId(), history.get(0).getStyleId());
        assertTrue(new File(history.get(0).getImagePath()).isFile());
    }

    @Test
    public void serverErrorShowsTheRetryDialog() throws Exception {
        // a WebP photo: the phone shows it, the server cannot read it and answers the upload and the style with errors
        File webp = new File(face.getParentFile(), "face.webp");
        Bitmap bitmap = BitmapFactory.decodeFile(face.getPath());
        try (FileOutputStream out = new FileOutputStream(webp)) {
            bitmap.compress(Bitmap.CompressFormat.WEBP, 90, out);
        }
        int historyBefore = GenerateHistoryRepository.getInstance().observeAll().blockingFirst().size();
        Activity generate = startAndWaitForResult(PhotoSelectTest.portraitStyle(), webp);
        StartTest.screenshot(generate, "photo-style-error");
        assertEquals(View.INVISIBLE, generate.findViewById(R.id.btn_save).getVisibility());
        CommonDialogFragment dialog = null;
        for (Fragment fragment : ((FragmentActivity) generate).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonDialogFragment) {
                dialog = (CommonDialogFragment) fragment;
            }
        }
        assertNotNull("the error dialog is shown", dialog);
        assertTrue(texts(dialog.requireView()).contains(generate.getString(R.string.please_retry)));
        assertEquals(historyBefore, GenerateHistoryRepository.getInstance().observeAll().blockingFirst().size());
    }

    /**
     * Opens the style screen with the intent its callers build, as a free user: no ad can be had here, so the user
     * taps "watch ad" until the code's own rule lets the style run without one (after its failed loads); waits
     * until the result or an error dialog is shown.
     */
    private static Activity startAndWaitForResult(PhotoStyle style, File photo) throws Exception {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoStyleGenerateActivity.start(context, new PhotoStyleParamsOrigin(style, photo.getPath()));
        Intent intent = shadowOf(context).getNextStartedActivity();
        Activity generate = Robolectric.buildActivity(PhotoStyleGenerateActivity.class, intent).setup().get();
        View save = generate.findViewById(R.id.btn_save);
        View reward = generate.findViewById(R.id.btn_reward);
        for (int waited = 0; waited < 30_000 && save.getVisibility() != View.VISIBLE
                && !shown((FragmentActivity) generate, CommonDialogFragment.class); waited += 1000) {
            StartTest.idle(1000);
            if (reward.getVisibility() == View.VISIBLE && save.getVisibility() != View.VISIBLE) {
                reward.performClick();
            }
        }
        StartTest.idle(500);
        return generate;
    }

    private static List<CharSequence> texts(View view) {
        List<CharSequence> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static boolean shown(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return true;
            }
        }
        return false;
    }
}
