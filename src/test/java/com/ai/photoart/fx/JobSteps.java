package com.ai.photoart.fx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;

import com.ai.photoart.fx.contract.PhotoActionContract;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Steps the job tests share: a portrait made for the test, a picture picked, the media store read. */
public final class JobSteps {

    private JobSteps() {
    }

    /** A face-like portrait (skin oval on a blue background) written as a PNG in the cache folder. */
    public static File portrait(String name, int skin) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFF3050A0);
        Paint paint = new Paint();
        paint.setColor(skin);
        canvas.drawOval(64, 40, 192, 216, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Clicks the view that opens the photo picker and answers the picker with the photo. */
    public static void pick(Activity activity, int viewId, File photo) throws Exception {
        activity.findViewById(viewId).performClick();
        StartTest.idle(100);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PhotoActionContract.EXTRA_RESULT, photo.getPath()));
        StartTest.idle(100);
    }

    /** Waits (up to the given time) until the view is shown. */
    public static void waitShown(Activity activity, int viewId, long millis) throws Exception {
        for (long t = 0; t < millis && activity.findViewById(viewId).getVisibility() != View.VISIBLE; t += 100) {
            StartTest.idle(100);
        }
    }

    /** Clicks save and waits until the media store holds one more picture; returns how many it holds. */
    public static int saveToMediaStore(Activity activity, int saveViewId) throws Exception {
        int before = savedImages(activity);
        activity.findViewById(saveViewId).performClick();
        for (int i = 0; i < 50 && savedImages(activity) == before; i++) {
            StartTest.idle(100);
        }
        StartTest.idle(300);
        return savedImages(activity);
    }

    /** Clicks the last share target of the save screen ("others") and returns the intent the screen sends. */
    public static Intent shareWithOthers(Activity save) throws Exception {
        RecyclerView share = save.findViewById(R.id.share_recycler_view);
        RecyclerView.ViewHolder others = null;
        for (int i = 0; i < 30 && others == null; i++) {
            StartTest.idle(100);
            share.scrollToPosition(share.getAdapter().getItemCount() - 1);
            share.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            share.layout(0, 0, 1000, 200);
            others = share.findViewHolderForAdapterPosition(share.getAdapter().getItemCount() - 1);
        }
        others.itemView.performClick();
        Intent sent = null;
        for (int i = 0; i < 20 && sent == null; i++) {
            StartTest.idle(100);
            sent = shadowOf(save).getNextStartedActivity();
        }
        return sent;
    }

    public static int savedImages(Activity activity) {
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }
}
