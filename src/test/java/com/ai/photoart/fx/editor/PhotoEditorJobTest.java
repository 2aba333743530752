package com.ai.photoart.fx.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.photo.TestMediaStore;
import com.ai.photoart.fx.ui.photo.PhotoEditorSaveActivity;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.velritia.collage.view.TouchScaleImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/** The photo editor, opened as a result screen's "edit" opens it, on a picture made for the test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorJobTest {
    @Before
    public void setUp() {
        TestMediaStore.install();
    }

    @Test
    public void aStickerAndATextAreSavedWithThePicture() throws Exception {
        File photo = JobSteps.portrait("edit.png", 0xFFE0AC8C);
        Activity editor = openEditor(photo);
        TouchScaleImageView picture = editor.findViewById(R.id.scale_image_view);
        assertNotNull("the editor shows the picture", picture.getSrcImage());
        assertEquals(256, picture.getSrcImage().getWidth());

        // a sticker: the first one of the sticker page
        ViewPager pages = editor.findViewById(R.id.sticker_page_scroll_view).findViewById(R.id.view_pager);
        RecyclerView stickers = (RecyclerView) pages.getChildAt(0);
        stickers.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        stickers.layout(0, 0, 320, 400);
        stickers.getChildAt(0).performClick();

        // a text: the keyboard button of the text page, type, done
        editor.findViewById(R.id.text_scroll_view).findViewById(R.id.btn_text_keyboard).performClick();
        StartTest.idle(200);
        EditText input = editor.findViewById(R.id.input_container).findViewById(R.id.edit_text_input);
        input.setText("HELLO");
        editor.findViewById(R.id.input_container).findViewById(R.id.btn_input_complete).performClick();
        StartTest.idle(500);
        StartTest.screenshot(editor, "editor-1-sticker-text");

        editor.findViewById(R.id.btn_save).performClick();
        Activity save = StartTest.follow(editor, "editor-save");
        assertEquals(PhotoEditorSaveActivity.class, save.getClass());
        assertEquals("the edited picture is in the media store", 1, JobSteps.saveToMediaStore(save, R.id.btn_save));
        Bitmap saved = lastSaved();
        assertEquals(256, saved.getWidth());
        int yellow = 0;
        int dark = 0;
        for (int y = 0; y < 256; y += 2) {
            for (int x = 0; x < 256; x += 2) {
                int c = saved.getPixel(x, y);
                if (Color.red(c) > 200 && Color.green(c) > 170 && Color.blue(c) < 100) {
                    yellow++;
                } else if (Color.red(c) < 60 && Color.green(c) < 60 && Color.blue(c) < 60) {
                    dark++;
                }
            }
        }
        assertTrue("the sticker is drawn on the saved picture: " + yellow, yellow > 50);
        assertTrue("the text is drawn on the saved picture: " + dark, dark > 20);
    }

    static Activity openEditor(File photo) throws Exception {
        Activity result = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoResultEditorActivity.startEditorWithPath(result, photo.getPath());
        Activity editor = Robolectric.buildActivity(PhotoResultEditorActivity.class, shadowOf(result).getNextStartedActivity())
                .setup().get();
        TouchScaleImageView picture = editor.findViewById(R.id.scale_image_view);
        for (int i = 0; i < 30 && picture.getSrcImage() == null; i++) {
            StartTest.idle(100);
        }
        StartTest.screenshot(editor, "editor-0");
        return editor;
    }

    /** The picture saved last into the media store. */
    private static Bitmap lastSaved() {
        List<java.io.File> pictures = TestMediaStore.pictures();
        return BitmapFactory.decodeFile(pictures.get(pictures.size() - 1).getPath());
    }
}
