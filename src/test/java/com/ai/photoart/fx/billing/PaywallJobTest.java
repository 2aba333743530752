/*
 * Exercises the app's billing screens through PlayStoreStandIn and AiServerStandIn. A bare
 * Activity, from, is the launcher for the billing and credit screens, which are then reached with
 * StartTest.follow. Subscription state is read both through SettingsManager.isVip and through
 * vipType, the value the pages observe: 0 while free and 2 after a paid year plan.
 * StoreSteps.subscribe and buyCredits make paid or unpaid purchases, and tearDown resets to a new
 * free user after each test. The offers test moves Robolectric's system clock so SettingsManager's
 * countdown walks from the retain offer through the discount to the gift page.
 */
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

import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.JobSteps;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.billing.BillingCreditsActivity;
import com.ai.photoart.fx.ui.billing.BillingDiscountDialogFragment;
import com.ai.photoart.fx.ui.billing.BillingFragment;
import com.ai.photoart.fx.ui.billing.BillingGiftActivity;
import com.ai.photoart.fx.ui.billing.BillingIntroActivity;
import com.ai.photoart.fx.ui.billing.BillingRetainDialogFragment;
import com.ai.photoart.fx.ui.billing.CreditHistoryActivity;
import com.ai.photoart.fx.users.UserManager2;
import com.android.billingclient.api.PlayStoreStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.AiServerStandIn;

/**
 * The paywalls, the offers and the credits screens, opened the way the app opens them. The Play store is its
 * stand-in (PlayStoreStandIn): it lists the products with prices and closes every purchase sheet unpaid, so the
 * user stays free unless a test pays a purchase itself.
 */
@RunWith(RobolectricTestRunner.class)
public class PaywallJobTest {

    /**
     * The Robolectric application, used for SettingsManager's reads and for the store state.
     */
    private Application app;
    /**
     * A plain created Activity, built fresh for each test, used as the context the billing screens
     * are started from.
     */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        AiServerStandIn.start();
        app = RuntimeEnvironment.getApplication();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A later start (onboarding done) up to the home page, whose first start offers the retain offer. */
    private FragmentActivity startMain(String run) throws Exception {
        // Clearing the gender setting before each launch lets repeated calls in one test, as in
        // the offers test, each reach MainActivity.
        SettingsManager.clearGenderSet(app);
        Activity main = StartTest.follow(StartTest.launch(run), run);
        assertEquals(MainActivity.class, main.getClass());
        StartTest.idle(500);
        JobSteps.closeAd(); // the launch's interstitial
        return (FragmentActivity) main;
    }

    /**
     * Returns the first fragment of the given type, or null when there is none, so callers can
     * assert presence with assertNotNull.
     */
    private static Fragment shown(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /** The subscription the app holds (SettingsManager's, which its pages observe). */
    private static int vipType() {
        return SettingsManager.getInstance().liveData.getVipTypeLiveData().getValue();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The home page's VIP button opens the paywall; the year plan is chosen and subscribed to. */
    private Activity subscribeToTheYearPlan(String run) throws Exception {
        FragmentActivity main = startMain(run);
        JobSteps.tap(StartTest.visibleFragment(main).getView().findViewById(R.id.btn_billing));
        Activity paywall = StartTest.follow(main, run);
        assertEquals(BillingActivity.class, paywall.getClass());
        assertTrue(StartTest.visibleFragment((FragmentActivity) paywall) instanceof BillingFragment);
        StartTest.idle(1500); // the subscribe button waits out the page's short loading
        JobSteps.tap(paywall.findViewById(R.id.layout_year));
        // The year and week plans are exclusive: choosing the year deselects the week.
        assertTrue(paywall.findViewById(R.id.layout_year).isSelected());
        assertFalse(paywall.findViewById(R.id.layout_week).isSelected());
        JobSteps.tap(paywall.findViewById(R.id.btn_subscribe));
        // Leaves time for the purchase sheet to open and be closed unpaid before the caller checks
        // the state.
        StartTest.idle(1000);
        return paywall;
    }

    /** The app keeps the subscription and the server's user in singletons: leave a free user to what runs next. */
    @After
    public void tearDown() throws Exception {
        StoreSteps.newUser();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's size: the page is shorter than the screen
    public void vipButtonOpensThePlansWithPricesAndSubscribingEndsUnpaid() throws Exception {
        Activity paywall = subscribeToTheYearPlan("paywall");
        // Each price is compared with the same string resource formatted with the expected price,
        // so the check does not depend on the resource's wording; the year's struck-out original
        // price uses the year format too.
        assertEquals(paywall.getString(R.string.price_week_sth, "$2.99"), text(paywall, R.id.tv_price_week));
        assertEquals(paywall.getString(R.string.price_month_sth, "$4.99"), text(paywall, R.id.tv_price_month));
        assertEquals(paywall.getString(R.string.price_year_sth, "$29.99"), text(paywall, R.id.tv_price_year));
        assertEquals(paywall.getString(R.string.price_year_sth, "$59.99"), text(paywall, R.id.tv_original_price_year));
        StartTest.screenshot(paywall, "paywall-2-subscribe");
        assertFalse("the store closed the purchase sheet unpaid: the user stays free", SettingsManager.isVip(app));
        assertEquals(0, vipType());
        assertFalse("the paywall stays open", paywall.isFinishing());
    }

    @Test
    public void onlyAPaidPurchaseMakesASubscriber() throws Exception {
        // StoreSteps.subscribe pays the year plan, which sets the observed type to 2.
        StoreSteps.subscribe(from);
        assertEquals("the paid year plan makes the user a subscriber", 2, vipType());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void introPaywallOpensOnTheYearPlanAndOnlyAPaidPurchaseMakesASubscriber() throws Exception {
        BillingIntroActivity.start(from, "", "");
        Activity intro = StartTest.follow(from, "intro");
        RecyclerView plans = intro.findViewById(R.id.recycler_view);
        // Waits for the loading view to hide, up to 100 rounds of idle(100), before the plans list
        // is read.
        for (int t = 0; t < 10_000 && intro.findViewById(R.id.ly_loading).getVisibility() == View.VISIBLE; t += 100) {
            StartTest.idle(100);
        }
        StartTest.idle(300);
        StartTest.screenshot(intro, "intro-2-plans");
        // Plan 0 is the month at a bare "4.99" with no currency sign; plan 1 is the year, which
        // starts selected.
        assertEquals("the store's month and year plans are listed", 2, plans.getAdapter().getItemCount());
        assertEquals("4.99", ((TextView) plans.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals(intro.getString(R.string.billing_monthly), ((TextView) plans.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(intro.getString(R.string.billing_yearly), ((TextView) plans.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertTrue("the year plan is chosen on open", plans.getChildAt(1).findViewById(R.id.bg_layout).isSelected());
        assertEquals(intro.getString(R.string.subs_tips_yearly), text(intro, R.id.tv_price_tips));

        // The first continue meets an unpaid sheet: no success toast, still free, and the intro
        // stays open.
        JobSteps.tap(intro.findViewById(R.id.btn_continue));
        StartTest.idle(2000);
        assertNotEquals(intro.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());
        assertFalse("no purchase: the user stays free", SettingsManager.isVip(app));
        assertFalse(intro.isFinishing());

        PlayStoreStandIn.setNextPurchasePaid(true); // the test's own call: the next purchase sheet is paid
        JobSteps.tap(intro.findViewById(R.id.btn_continue));
        // Polls up to 150 rounds of idle(100) for the intro to finish after the paid purchase.
        for (int t = 0; t < 15_000 && !intro.isFinishing(); t += 100) {
            StartTest.idle(100);
        }
        assertTrue("the paid year plan makes a subscriber", SettingsManager.isVip(app));
        assertEquals(2, vipType());
        assertTrue("a subscriber's intro closes", intro.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void creditPacksAreSoldToSubscribersOnlyAndABoughtPackShows() throws Exception {
        BillingCreditsActivity.start(from, "");
        Activity credits = StartTest.follow(from, "credits-free");
        // A free user's credits page is expected to close by itself; the poll waits up to 10000
        // for that.
        for (int t = 0; t < 10_000 && !credits.isFinishing(); t += 100) {
            StartTest.idle(100);
        }
        assertNotNull("the guest user was signed in from the server", UserManager2.getInstance().getUserInfo());
        assertTrue("the free user's credits page closes", credits.isFinishing());

        // the same session: the app reads its user again when the subscription is bought
        StoreSteps.subscribe(from);
        // buyCredits(from, false) opens the credits page as a subscriber and leaves its pack
        // purchase unpaid.
        Activity unpaid = StoreSteps.buyCredits(from, false);
        StartTest.screenshot(unpaid, "credits-2-packs");
        RecyclerView packs = unpaid.findViewById(R.id.recycler_view);
        assertEquals("only the server's two credit packs are listed", 2, packs.getAdapter().getItemCount());
        assertEquals("4.99", ((TextView) packs.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("100", ((TextView) packs.getChildAt(0).findViewById(R.id.tv_credits_num)).getText().toString());
        assertEquals("500", ((TextView) packs.getChildAt(1).findViewById(R.id.tv_credits_num)).getText().toString());
        assertFalse("an unpaid pack leaves the page open", unpaid.isFinishing());
        assertEquals("an unpaid pack adds nothing", 0, StoreSteps.credits());

        // The paid purchase adds 100 credits, the count shown on the first pack, and closes the
        // page with the success toast.
        Activity paid = StoreSteps.buyCredits(from, true);
        assertEquals(paid.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());
        assertTrue("a paid pack closes the page", paid.isFinishing());
        assertEquals("the paid pack's credits", 100, StoreSteps.credits());

        CreditHistoryActivity.start(from);
        Activity history = StartTest.follow(from, "credit-history");
        StartTest.idle(1000);
        StartTest.screenshot(history, "credit-history-2");
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // Only the one paid pack appears in the history; the unpaid attempt left no entry.
        assertEquals("the purchase is in the credit history", 1, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's size, where the offer's window wraps its content
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void closingThePaywallOffersTheRetainOfferOnceThenCloses() throws Exception {
        MainActivity.billingDialogEnabled = true; // as at a fresh start
        BillingManager.getInstance().startBillingActivity(from, "");
        FragmentActivity paywall = (FragmentActivity) StartTest.follow(from, "retain");
        // The first tap is expected to open the retain offer as a child fragment of the visible
        // page rather than finish the paywall.
        JobSteps.tap(paywall.findViewById(R.id.btn_continue));
        StartTest.idle(1500);
        Fragment page = StartTest.visibleFragment(paywall);
        BillingRetainDialogFragment offer = null;
        // The loop keeps the last BillingRetainDialogFragment found among the page's children.
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            if (child instanceof BillingRetainDialogFragment) {
                offer = (BillingRetainDialogFragment) child;
            }
        }
        assertNotNull("the first close offers the retain offer", offer);
        assertFalse(paywall.isFinishing());
        StartTest.screenshot(offer.getDialog().getWindow().getDecorView(), "retain-2-offer");
        View view = offer.getView();
        // Widths are compared in pixels against half the screen's pixel width, so the offer and
        // its button must each take more than half the screen.
        int screen = paywall.getResources().getDisplayMetrics().widthPixels;
        assertTrue("the offer is not a narrow column", view.getWidth() > screen / 2);
        assertTrue("Subscribe spans the offer", view.findViewById(R.id.btn_subscribe).getWidth() > screen / 2);
        // Hour tens, hour ones and minute tens read 0, 0 and 5, so between 50 and 59 minutes
        // remain of the hour.
        assertEquals("the hour's offer counts down: 00:5x", "005",
                ((TextView) view.findViewById(R.id.tv_hour_tens)).getText().toString()
                        + ((TextView) view.findViewById(R.id.tv_hour_ones)).getText()
                        + ((TextView) view.findViewById(R.id.tv_minute_tens)).getText());

        // Closing the offer closes the paywall too; no second offer is shown.
        JobSteps.tap(view.findViewById(R.id.btn_close));
        StartTest.idle(300);
        assertTrue("closing the offer closes the paywall", paywall.isFinishing());
    }

    @Test
    // the offers' clock is the test's clock; a phone's size, where the gift page is shorter than the screen
    @Config(instrumentedPackages = "com.ai.photoart.fx.settings", qualifiers = "w411dp-h891dp")
    public void offersOpenAsTheirCountdownsSay() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofDays(1)); // the test's clock starts near 0: a day on, no offer has run
        FragmentActivity main = startMain("offers-retain");
        assertNotNull("the first start offers the retain offer", shown(main, BillingRetainDialogFragment.class));
        // The retain offer has left the countdown at 1.
        assertEquals(1, SettingsManager.getRemainingCountdown(app));

        ShadowSystemClock.advanceBy(Duration.ofHours(1)); // the retain offer's hour is over
        assertEquals(0, SettingsManager.getRemainingCountdown(app));
        // With the hour over and the countdown at 0, the next start shows the discount and moves
        // the countdown to 2.
        main = startMain("offers-discount");
        Fragment discount = shown(main, BillingDiscountDialogFragment.class);
        assertNotNull("the next start offers the discount", discount);
        assertEquals(2, SettingsManager.getRemainingCountdown(app));
        StartTest.screenshot(main, "offers-discount-2");
        assertEquals(main.getString(R.string.price_year_sth, "$29.99"),
                ((TextView) discount.getView().findViewById(R.id.tv_price)).getText().toString());
        ((DialogFragment) discount).dismissAllowingStateLoss();

        ShadowSystemClock.advanceBy(Duration.ofHours(1)); // the discount's hour is over
        SettingsManager.clearGenderSet(app);
        Activity splash = StartTest.launch("offers-gift");
        Activity next = StartTest.follow(splash, "offers-gift");
        // The splash's first follow may land elsewhere first; in that case the splash is followed
        // again to reach the gift page.
        Activity gift = next instanceof BillingGiftActivity ? next : StartTest.follow(splash, "offers-gift");
        assertEquals("the start after offers the gift", BillingGiftActivity.class, gift.getClass());
        assertEquals(3, SettingsManager.getRemainingCountdown(app));
        // The gift offers the week plan at $2.99 against a struck-out $5.99, both formatted with
        // the week's string resource.
        assertEquals(gift.getString(R.string.price_week_sth, "$2.99"), text(gift, R.id.tv_price));
        assertEquals(gift.getString(R.string.price_week_sth, "$5.99"), text(gift, R.id.tv_original_price));
        JobSteps.tap(gift.findViewById(R.id.btn_subscribe));
        StartTest.idle(1000);
        assertFalse("the store closed the gift's purchase sheet unpaid", SettingsManager.isVip(app));
    }
}
