package com.ai.photoart.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;

import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleLoader;
import com.ai.photoart.fx.ui.dialog.CheckFacialFeatureDialog;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.quametix.common.http.HttpClientProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

/** Steps the job tests share: a tap, a portrait made for the test, a picture picked, the face check, the media store read. */
public final class JobSteps {

    private JobSteps() {
    }

    /** Taps the view as a finger does: only a view that is shown, enabled and has a size a finger can hit. */
    public static void tap(View view) {
        assertTrue("the view is shown: " + view, view.isShown());
        assertTrue("the view is enabled: " + view, view.isEnabled());
        assertTrue("the view has a size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /** Closes the placeholder interstitial the splash showed, as a user does. */
    public static void closeAd() throws Exception {
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            ArrayList<View> close = new ArrayList<>();
            ad.getWindow().getDecorView().findViewsWithText(close, "Close ad", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            tap(close.get(0));
            StartTest.idle(500);
        }
    }

    /**
     * Swipes the screen as a finger does until the whole view is in sight: drags on the part that scrolls towards it,
     * and stops where a drag moves nothing (the test's in-sight check then tells).
     */
    public static void swipeTo(View view) throws InterruptedException {
        for (int i = 0; i < 60 && !inSight(view); i++) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            for (View scroller = (View) view.getParent(); ; scroller = (View) scroller.getParent()) {
                if (!(scroller.getParent() instanceof View)) {
                    return;
                }
                Rect seen = new Rect();
                if (!scroller.getGlobalVisibleRect(seen)) {
                    continue;
                }
                int down = at[1] + view.getHeight() > seen.bottom ? 1 : at[1] < seen.top ? -1 : 0;
                int right = at[0] + view.getWidth() > seen.right ? 1 : at[0] < seen.left ? -1 : 0;
                if (down != 0 && scroller.canScrollVertically(down) || right != 0 && scroller.canScrollHorizontally(right)) {
                    drag(scroller, scroller.canScrollHorizontally(right) ? -right * seen.width() / 3f : 0,
                            scroller.canScrollVertically(down) ? -down * seen.height() / 3f : 0);
                    break;
                }
            }
            int[] now = new int[2];
            view.getLocationInWindow(now);
            if (now[0] == at[0] && now[1] == at[1]) {
                return;
            }
        }
    }

    /**
     * The list's item at the position: the list swiped on by a finger (back where the item lies before those shown)
     * until the item is there, then into sight.
     */
    public static View swipeToItem(RecyclerView list, int position) throws InterruptedException {
        boolean across = list.getLayoutManager().canScrollHorizontally();
        for (int i = 0; i < 60 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            int on = list.getChildCount() > 0 && position < list.getChildAdapterPosition(list.getChildAt(0)) ? -1 : 1;
            drag(list, across ? -on * list.getWidth() / 3f : 0, across ? 0 : -on * list.getHeight() / 3f);
        }
        assertNotNull("the swipes reach item " + position + " of the list", list.findViewHolderForAdapterPosition(position));
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        swipeTo(item);
        return item;
    }

    /** A finger put on the middle of the view's seen part and moved by (dx, dy): touch events through its window. */
    public static void drag(View view, float dx, float dy) throws InterruptedException {
        Rect seen = new Rect();
        view.getGlobalVisibleRect(seen);
        drag(view.getRootView(), seen.exactCenterX(), seen.exactCenterY(), dx, dy);
    }

    /** A finger put on the window at (x, y) and moved by (dx, dy). */
    public static void drag(View window, float x, float y, float dx, float dy) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        // the finger rests before it lifts, so the list does not fling on
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 610, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        StartTest.idle(100);
    }

    /**
     * The face check after the face analysis (the server tells no gender): the measured skin tone shows selected,
     * Continue stays disabled until the user taps a gender, only the tapped ones show as selected, and Continue
     * closes the dialog.
     */
    public static void answerFaceCheck(FragmentActivity analysis) throws Exception {
        CheckFacialFeatureDialog dialog = null;
        for (Fragment fragment : analysis.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CheckFacialFeatureDialog) {
                dialog = (CheckFacialFeatureDialog) fragment;
            }
        }
        assertNotNull("the face check dialog is shown", dialog);
        View view = dialog.requireView();
        View female = view.findViewById(R.id.item_gender_female);
        View male = view.findViewById(R.id.item_gender_male);
        View white = view.findViewById(R.id.item_skin_tone_white);
        View olive = view.findViewById(R.id.item_skin_tone_olive);
        View next = view.findViewById(R.id.btn_continue);
        int measured = 0;
        for (int id : new int[]{R.id.item_skin_tone_white, R.id.item_skin_tone_yellow, R.id.item_skin_tone_olive,
                R.id.item_skin_tone_black}) {
            measured += view.findViewById(id).isSelected() ? 1 : 0;
        }
        assertEquals("the measured skin tone shows selected", 1, measured);
        assertFalse("no gender given yet", next.isEnabled());
        tap(male);
        tap(female);
        assertTrue(female.isSelected());
        assertFalse("one gender at a time", male.isSelected());
        assertTrue("a gender and the measured skin tone", next.isEnabled());
        tap(olive);
        tap(white);
        assertTrue(white.isSelected());
        assertFalse("one skin tone at a time", olive.isSelected());
        int[] choice = new int[2];
        int[] after = new int[2];
        view.findViewById(R.id.item_skin_tone_yellow).getLocationInWindow(choice);
        next.getLocationInWindow(after);
        assertTrue("Continue comes after the choices", after[1] > choice[1]);
        StartTest.screenshot(dialog.requireDialog().getWindow().getDecorView(), "face-check");
        tap(next);
        StartTest.idle(300);
        assertFalse("Continue closes the face check", dialog.isAdded());
    }

    /** Loads the server's styles as the app's start does and waits until they are in. */
    public static void loadStyles() throws Exception {
        PhotoStyleLoader.getInstance().loadStyles(false);
        for (int waited = 0; waited < 10_000 && PhotoStyleLoader.getInstance().isLoading(); waited += 200) {
            StartTest.idle(200);
        }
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
        tap(activity.findViewById(viewId));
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
        tap(activity.findViewById(saveViewId));
        for (int i = 0; i < 50 && savedImages(activity) == before; i++) {
            StartTest.idle(100);
        }
        StartTest.idle(300);
        return savedImages(activity);
    }

    /** Clicks the last share target of the save screen ("others") and returns the intent the screen sends. */
    public static Intent shareWithOthers(Activity save) throws Exception {
        RecyclerView share = save.findViewById(R.id.share_recycler_view);
        for (int i = 0; i < 30 && (share.getAdapter() == null || share.getAdapter().getItemCount() == 0); i++) {
            StartTest.idle(100);
        }
        tap(swipeToItem(share, share.getAdapter().getItemCount() - 1));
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

    /** The mark (a badge, a row over a picture) is shown, seen on screen and lies inside its cell's bounds. */
    public static void assertShownInside(View mark, View cell) {
        assertTrue("the mark is seen inside its cell", mark.getGlobalVisibleRect(new Rect()) && within(mark, cell));
    }

    /** The mark is shown and lies within the view's bounds on the screen. */
    public static boolean within(View mark, View view) {
        int[] m = new int[2];
        int[] v = new int[2];
        mark.getLocationInWindow(m);
        view.getLocationInWindow(v);
        return mark.isShown() && mark.getWidth() > 0 && m[0] >= v[0] && m[1] >= v[1]
                && m[0] + mark.getWidth() <= v[0] + view.getWidth() && m[1] + mark.getHeight() <= v[1] + view.getHeight();
    }

    /** The view is shown whole within the window's visible height, not pushed out of sight. */
    public static void assertInSight(String what, View view) {
        Rect seen = new Rect();
        view.getGlobalVisibleRect(seen);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(what + " is in sight: shown " + view.isShown() + " at y " + at[1] + ", seen " + seen + " of "
                + view.getWidth() + "x" + view.getHeight() + " in a window " + view.getRootView().getHeight() + " high",
                inSight(view));
    }

    private static boolean inSight(View view) {
        Rect seen = new Rect();
        boolean shown = view.isShown() && view.getGlobalVisibleRect(seen);
        return shown && view.getHeight() > 0 && seen.height() == view.getHeight() && seen.width() == view.getWidth()
                && seen.top >= 0 && seen.bottom <= view.getRootView().getHeight();
    }

    /** Points the app at a port of this machine that nothing listens on: the server can't be reached. */
    public static void serverUnreachable() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        HttpClientProvider.setBaseUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/");
    }

    /** The retry dialog shows, with no loading cover left over it. */
    public static void assertRetryUncovered(Activity screen) {
        boolean retry = false;
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            retry |= fragment instanceof CommonDialogFragment;
        }
        assertTrue("the retry dialog shows", retry);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ViewGroup content = dialog.findViewById(android.R.id.content);
            assertFalse("no loading cover is left over it", dialog.isShowing() && content.getChildAt(0) instanceof ProgressBar);
        }
    }
}
