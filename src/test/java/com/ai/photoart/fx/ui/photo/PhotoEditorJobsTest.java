package com.ai.photoart.fx.ui.photo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ai.photoart.fx.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorJobsTest {

    static File picture(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(40, 90, 160));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(230, 180, 140));
        canvas.drawRect(50, 60, 150, 220, paint);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    @Test
    public void editorOpens() throws Exception {
        File file = picture("edit.jpg");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PhotoResultEditorActivity.class);
        intent.putExtra(PhotoResultEditorActivity.EXTRA_IMAGE_PATH, file.getPath());
        PhotoResultEditorActivity activity = Robolectric.buildActivity(PhotoResultEditorActivity.class, intent).setup().get();
        StartTest.idle(1000);
        StartTest.screenshot(activity, "editor-0");
        assertNotNull(activity.currentBitmap);
    }
}
