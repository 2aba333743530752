package com.ai.photoart.fx.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.billing.BillingCreditsActivity;
import com.ai.photoart.fx.ui.billing.BillingFragment;
import com.ai.photoart.fx.ui.billing.BillingIntroActivity;
import com.ai.photoart.fx.ui.billing.BillingRetainDialogFragment;
import com.ai.photoart.fx.ui.billing.CreditHistoryActivity;
import com.ai.photoart.fx.users.UserManager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AiServerStandIn;

/**
 * The paywalls and the credits screens, opened the way the app's buttons open them. The device has no store
 * (the Play billing service can't be bound), so the real billing library answers "billing unavailable" and no
 * purchase is ever made: the user stays free.
 */
@RunWith(RobolectricTestRunner.class)
public class PaywallJobTest {

    private Application app;
    private Activity from;

    @Before
    public void setUp() throws Exception {
        AiServerStandIn.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }


    @Test
    public void vipButtonOpensThePlansAndSubscribingLeavesTheUserFree() throws Exception {
        BillingManager.getInstance().startBillingActivity(from, "");
        Activity paywall = StartTest.follow(from, "paywall");
        assertEquals(BillingActivity.class, paywall.getClass());
        assertTrue(StartTest.visibleFragment((FragmentActivity) paywall) instanceof BillingFragment);
        for (int id : new int[]{R.id.layout_week, R.id.layout_month, R.id.layout_year}) {
            assertTrue("each plan is shown", paywall.findViewById(id).isShown());
        }
        assertEquals(paywall.getString(R.string.price_year_sth, BillingManager.getInstance().getPremiumPrice()),
                ((TextView) paywall.findViewById(R.id.tv_price_year)).getText().toString());

        paywall.findViewById(R.id.layout_year).performClick();
        assertTrue(paywall.findViewById(R.id.layout_year).isSelected());
        paywall.findViewById(R.id.btn_subscribe).performClick();
        StartTest.idle(1000);
        StartTest.screenshot(paywall, "paywall-2-subscribe");
        assertFalse("the store answered unpaid: the user stays free", SettingsManager.isVip(app));
        assertFalse("the paywall stays open", paywall.isFinishing());
    }

    @Test
    public void introPaywallListsTheServerPlansAndBuyingOneEndsUnpaid() throws Exception {
        BillingIntroActivity.start(from, "", "");
        Activity intro = StartTest.follow(from, "intro");
        RecyclerView plans = intro.findViewById(R.id.recycler_view);
        for (int t = 0; t < 10_000 && intro.findViewById(R.id.ly_loading).getVisibility() == View.VISIBLE; t += 100) {
            StartTest.idle(100);
        }
        StartTest.idle(300);
        StartTest.screenshot(intro, "intro-2-plans");
        assertEquals("the server's four products are listed", 4, plans.getAdapter().getItemCount());
        assertEquals("4.99", ((TextView) plans.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("6.99", ((TextView) plans.getChildAt(2).findViewById(R.id.tv_price)).getText().toString());

        plans.getChildAt(2).performClick();
        intro.findViewById(R.id.btn_continue).performClick();
        StartTest.idle(2000);
        StartTest.screenshot(intro, "intro-3-bought");
        assertNotEquals(intro.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());
        assertFalse("no purchase: the user stays free", SettingsManager.isVip(app));
        assertFalse(intro.isFinishing());
    }

    @Test
    public void creditsPageSignsTheFreeUserInAndHistoryIsListed() throws Exception {
        BillingCreditsActivity.start(from, "");
        Activity credits = StartTest.follow(from, "credits");
        for (int t = 0; t < 10_000 && !credits.isFinishing(); t += 100) {
            StartTest.idle(100);
        }
        assertNotNull("the guest user was signed in from the server", UserManager2.getInstance().getUserInfo());
        assertTrue("credit packs are sold to subscribers only: the free user's page closes", credits.isFinishing());

        CreditHistoryActivity.start(from);
        Activity history = StartTest.follow(from, "credit-history");
        StartTest.idle(1000);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        assertNotNull(list.getAdapter());
        assertEquals("a new user has no credit history", 0, list.getAdapter().getItemCount());
    }

    @Test
    public void closingThePaywallOffersTheRetainOfferOnceThenCloses() throws Exception {
        MainActivity.billingDialogEnabled = true; // as at a fresh start
        BillingManager.getInstance().startBillingActivity(from, "");
        FragmentActivity paywall = (FragmentActivity) StartTest.follow(from, "retain");
        paywall.findViewById(R.id.btn_continue).performClick();
        StartTest.idle(1500);
        Fragment page = StartTest.visibleFragment(paywall);
        BillingRetainDialogFragment offer = null;
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            if (child instanceof BillingRetainDialogFragment) {
                offer = (BillingRetainDialogFragment) child;
            }
        }
        assertNotNull("the first close offers the retain offer", offer);
        assertFalse(paywall.isFinishing());
        StartTest.screenshot(paywall, "retain-2-offer");
        View view = offer.getView();
        assertEquals("the hour's offer counts down: 00:5x", "005",
                ((TextView) view.findViewById(R.id.tv_hour_tens)).getText().toString()
                        + ((TextView) view.findViewById(R.id.tv_hour_ones)).getText()
                        + ((TextView) view.findViewById(R.id.tv_minute_tens)).getText());

        view.findViewById(R.id.btn_close).performClick();
        StartTest.idle(300);
        assertTrue("closing the offer closes the paywall", paywall.isFinishing());
    }
}
