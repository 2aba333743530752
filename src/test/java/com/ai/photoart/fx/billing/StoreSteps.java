package com.ai.photoart.fx.billing;

import static com.ai.photoart.fx.JobSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.billing.BillingCreditsActivity;
import com.ai.photoart.fx.users.UserManager2;
import com.android.billingclient.api.PlayStoreStandIn;

import server.AiServerStandIn;

/**
 * A user's steps through the app's store pages: the paywall's year plan and the credits page's packs, each bought
 * with the store stand-in paying only when the test says so (PlayStoreStandIn.setNextPurchasePaid).
 */
public final class StoreSteps {

    private StoreSteps() {
    }

    /** The paywall (as the app opens it) sells the year plan it opens with, paid: the user is a subscriber. */
    public static void subscribe(Activity from) throws Exception {
        BillingManager.getInstance().startBillingActivity(from, "");
        Activity paywall = StartTest.follow(from, "subscribe");
        assertEquals(BillingActivity.class, paywall.getClass());
        StartTest.idle(1500); // the subscribe button waits out the page's short loading
        assertTrue("the paywall opens with the year plan chosen", paywall.findViewById(R.id.layout_year).isSelected());
        PlayStoreStandIn.setNextPurchasePaid(true); // the test's own call: the next purchase sheet is paid
        tap(paywall.findViewById(R.id.btn_subscribe));
        StartTest.idle(1000);
        if (!paywall.isFinishing()) {
            // the app's first store connection: its first tap only fetched the plans from the store; tap again
            tap(paywall.findViewById(R.id.btn_subscribe));
            StartTest.idle(1000);
        }
        assertTrue("the paid plan makes a subscriber",
                SettingsManager.getInstance().liveData.getVipTypeLiveData().getValue() != 0);
        assertTrue("a subscriber's paywall closes", paywall.isFinishing());
        StartTest.idle(100);
    }

    /**
     * The credits page (as the app opens it) sells its first pack, paid or not; returns the page once it is done
     * (a paid pack closes it).
     */
    public static Activity buyCredits(Activity from, boolean paid) throws Exception {
        BillingCreditsActivity.start(from, "");
        Activity credits = StartTest.follow(from, paid ? "credits-paid" : "credits-unpaid");
        for (int t = 0; t < 10_000 && credits.findViewById(R.id.ly_loading).getVisibility() == View.VISIBLE; t += 100) {
            StartTest.idle(100);
        }
        RecyclerView packs = credits.findViewById(R.id.recycler_view);
        tap(packs.getChildAt(0));
        PlayStoreStandIn.setNextPurchasePaid(paid); // the test's own call
        tap(credits.findViewById(R.id.btn_continue));
        // the app asks the server about its order every 3 s until it is paid
        for (int t = 0; t < 15_000 && paid && !credits.isFinishing(); t += 100) {
            StartTest.idle(100);
        }
        StartTest.idle(500);
        return credits;
    }

    /** The user's credits as the app holds them. */
    public static int credits() {
        return UserManager2.getInstance().getUserInfo() == null ? 0 : UserManager2.getInstance().getUserInfo().getCreditNum();
    }

    /**
     * After a test: a new store account and a new server user (the stand-ins outlive the test), and the app's
     * user read from the server again.
     */
    public static void newUser() throws Exception {
        PlayStoreStandIn.reset();
        AiServerStandIn.resetUser();
        UserManager2.syncUserInfo().blockingFirst();
        StartTest.idle(100);
    }
}
