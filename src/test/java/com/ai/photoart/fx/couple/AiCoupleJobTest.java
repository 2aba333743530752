package com.ai.photoart.fx.couple;

import static com.ai.photoart.fx.JobSteps.pick;
import static com.ai.photoart.fx.JobSteps.portrait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.billing.StoreSteps;
import com.ai.photoart.fx.photo.TestMediaStore;
import com.ai.photoart.fx.ui.billing.BillingCreditsActivity;
import com.ai.photoart.fx.ui.couple.AiCoupleGenerateActivity;
import com.ai.photoart.fx.ui.couple.AiCoupleSaveActivity;
import com.ai.photoart.fx.ui.couple.AiCoupleUploadActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.users.UserManager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.AiServerStandIn;

/**
 * AI couple: the screen lists the server's couple styles; two photos and a style → the server's couple task, polled
 * → the result saved to the media store. A credit style shows its price and is charged its credits by the server;
 * a user short of them is sent to the credits page first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiCoupleJobTest {
    /** The list's second style costs 20 credits. */
    private static final int CREDIT_STYLE = 1;

    @Before
    public void setUp() throws Exception {
        AiServerStandIn.start();
        TestMediaStore.install();
        // the styles the app's start loads from the server
        JobSteps.loadStyles();
    }

    @After
    public void tearDown() throws Exception {
        // Without this, the 100 credits and the subscription bought in one test would still be
        // there in the next, and the short-of-credits test would not be sent to the credits page.
        StoreSteps.newUser();
    }

    @Test
    public void aFreeStyleGivesACouplePictureThatIsSaved() throws Exception {
        Activity upload = upload();
        RecyclerView styles = upload.findViewById(R.id.rv_styles);
        StartTest.screenshot(upload, "couple-0-styles");
        assertEquals("the server's couple styles are listed", 7, styles.getAdapter().getItemCount());
        generate(upload, 0);

        // The run name passed to follow labels that screen and its screenshots.
        Activity generate = StartTest.follow(upload, "couple");
        assertEquals(AiCoupleGenerateActivity.class, generate.getClass());
        Activity save = StartTest.follow(generate, "couple-save");
        assertEquals(AiCoupleSaveActivity.class, save.getClass());
        assertEquals("the couple picture is in the media store", 1, JobSteps.saveToMediaStore(save, R.id.btn_save));
        assertEquals("saved as a picture", "image/png", TestMediaStore.newestMimeType());
        Bitmap couple = BitmapFactory.decodeFile(TestMediaStore.pictures().get(0).getPath());
        // The saved picture is twice as wide as it is high, for example 1024 by 512.
        assertEquals("both photos side by side", 2 * couple.getHeight(), couple.getWidth());
        StartTest.screenshot(save, "couple-3-saved");
        assertEquals(save.getString(R.string.saved_to_album_), ((TextView) save.findViewById(R.id.tv_save)).getText().toString());
    }

    @Test
    public void aCreditStyleIsChargedTheCreditsBoughtOnTheCreditsPage() throws Exception {
        Activity upload = upload();
        StoreSteps.subscribe(upload); // credit packs are sold to subscribers
        // One paid pack brings the user from 0 to the 100 credits asserted below.
        StoreSteps.buyCredits(upload, true);
        assertEquals(100, StoreSteps.credits());
        generate(upload, CREDIT_STYLE);
        Activity generate = StartTest.follow(upload, "couple-credits");
        assertEquals(AiCoupleGenerateActivity.class, generate.getClass());
        // The server charges the credits, so the user is read from it again before the count is
        // checked: 100 minus the style's 20 leaves 80.
        UserManager2.syncUserInfo().blockingFirst();
        assertEquals("the style's credits are charged", 80, StoreSteps.credits());
        Activity save = StartTest.follow(generate, "couple-credits-save");
        StartTest.screenshot(save, "couple-3-saved-credits");
        // The credits view must take more than a quarter of the window's width, for example over
        // 270 pixels of a 1080-pixel window.
        assertTrue("the credits are wide", save.findViewById(R.id.view_credit).getWidth() > save.getWindow().getDecorView().getWidth() / 4);
    }

    @Test
    public void aCreditStyleShowsItsPriceAndSendsAUserShortOfCreditsToTheCreditsPage() throws Exception {
        Activity upload = upload();
        generate(upload, CREDIT_STYLE);
        // The price label is looked up inside the generate button, so it is the button's own price
        // that is checked.
        TextView price = upload.findViewById(R.id.btn_generate).findViewById(R.id.tv_credit);
        assertTrue("the style's price is shown", price.isShown());
        assertEquals(upload.getString(R.string.sth_credits, "20"), price.getText().toString());
        // The wait gives the app time to start the credits page after the tap, before the next
        // started screen is read.
        StartTest.idle(200);
        assertEquals(BillingCreditsActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts the screen as its caller does, with the server's first couple style. */
    private static Activity upload() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiCoupleUploadActivity.class);
        // The screen is given the first ai-couple style, the one its caller would pass.
        intent.putExtra(AiCoupleUploadActivity.EXTRA_PHOTO_STYLE,
                PhotoStyleCache.getInstance().getPhotoStyles("ai-couple", null).get(0));
        return Robolectric.buildActivity(AiCoupleUploadActivity.class, intent).setup().get();
    }

    /** Taps the list's style, picks both photos and asks to generate. */
    private static void generate(Activity upload, int style) throws Exception {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the style
        // index must already be on screen.
        JobSteps.tap(((RecyclerView) upload.findViewById(R.id.rv_styles)).findViewHolderForAdapterPosition(style).itemView);
        // The two photo slots share a parent, and it is swiped into view so the picks tap visible
        // views.
        View photos = (View) upload.findViewById(R.id.layout_male).getParent();
        JobSteps.swipeTo(photos);
        StartTest.screenshot(upload, "couple-1-upload");
        // Each portrait has its own colour, so the two photos can be told apart.
        pick(upload, R.id.layout_male, portrait("male.png", 0xFF8D5524));
        pick(upload, R.id.layout_female, portrait("female.png", 0xFFE0AC8C));
        StartTest.screenshot(upload, "couple-2-picked");
        JobSteps.tap(upload.findViewById(R.id.btn_generate));
    }
}
