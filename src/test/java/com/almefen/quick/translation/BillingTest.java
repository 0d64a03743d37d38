/*
 * Tests the purchase screens end to end under Robolectric. Each test opens a screen and waits for
 * its progress overlay to hide. It then presses the screen's buttons and answers the store's
 * purchase screen with a result it builds itself. Finally it checks the stored User, whether the
 * screen is finishing, the intents started and the analytics events logged. AppCase supplies a new
 * user for each test and the helpers for clicking and idling. The last test checks
 * BillingConnectionManager on a bare screen.
 */
package com.almefen.quick.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.almefen.quick.translation.billing.BillingPresenter;
import com.almefen.quick.translation.pro.OfferActivity;
import com.almefen.quick.translation.pro.ProActivity;
import com.almefen.quick.translation.pro.TrialActivity;
import com.almefen.quick.translation.pro.TrialActivity2;
import com.almefen.quick.translation.pro.TrialActivity3;
import com.android.billingclient.api.SkuDetails;
import com.jalvivo.rxbilling.client.RxBillingImpl;
import com.jalvivo.rxbilling.connection.BillingClientFactory;
import com.jalvivo.rxbilling.connection.BillingConnection;
import com.jalvivo.rxbilling.connection.BillingServiceFactory;
import com.jalvivo.rxbilling.connection.RepeatConnectionTransformer;
import com.jalvivo.rxbilling.flow.RxBillingFlow;
import com.jalvivo.rxbilling.lifecycle.BillingConnectionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class BillingTest extends AppCase {

    private static <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // idleUntil gives up after ten seconds without failing, so a screen whose overlay never
        // hides is caught by the assertions that follow.
        idleUntil(() -> activity.findViewById(R.id.flProgressBar).getVisibility() == View.GONE);
        return activity;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Buys through the screen's button and answers the store's purchase screen. */
    private static void buy(Activity screen, int button, int resultCode, String sku) {
        click(screen.findViewById(button));
        // The store intent has to be the next intent started after the click; any other intent
        // started before it fails the action check.
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(RxBillingFlow.ACTION_PURCHASE, store.getAction());
        assertEquals(sku, store.getStringExtra(RxBillingFlow.EXTRA_SKU));
        // The extras are the same on every call, so in these tests resultCode alone decides
        // between a cancel and a success, as the first two buys in the next test show.
        Intent result = new Intent().putExtra(RxBillingFlow.RESPONSE_CODE, 0)
                .putExtra(RxBillingFlow.INAPP_PURCHASE_DATA, "{\"productId\":\"" + sku + "\",\"purchaseState\":0,\"purchaseToken\":\"t\"}");
        // receiveResult hands the result to the screen as the answer to the store intent, so it
        // arrives with the request code that intent was started with.
        shadowOf(screen).receiveResult(store, resultCode, result);
        idle();
    }

    @Test
    public void proShowsThePricesAndAPaidWeekSetsStart() throws Exception {
        ProActivity pro = open(ProActivity.class);
        assertEquals("2.99 usd", text(pro, R.id.tvStart));
        assertEquals("3.99 usd", text(pro, R.id.tvStartBigPrice));
        // The old price must be drawn struck through, which the test checks through the paint flag
        // bit.
        assertTrue((((TextView) pro.findViewById(R.id.tvStartBigPrice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("8.99 usd", text(pro, R.id.tvBasic));
        // This weekly figure is the price divided by 4: 8.99 / 4 is 2.2475, which shows as 2.25.
        assertEquals("2.25 usd", text(pro, R.id.tvBasicPerWeek));
        assertEquals("11.99 usd", text(pro, R.id.tvBasicBigPrice));
        assertEquals("29.99 usd", text(pro, R.id.tvSuper));
        // These weekly figures are the price over 52 weeks, rounded to cents: 29.99 / 52 is about
        // 0.577, which shows as 0.58.
        assertEquals("0.58 usd", text(pro, R.id.tvSuperPerWeek));
        assertEquals("Billed 29.99 usd annually and renewed automatically.", text(pro, R.id.yearDescr));

        // A cancelled purchase leaves the screen open and the flag unset. The same button then
        // succeeds, closes the screen and sets only the weekly flag.
        buy(pro, R.id.llStart, Activity.RESULT_CANCELED, "subscribe_week");
        assertFalse(pro.isFinishing());
        assertFalse(storedUser().isStartBuy());
        buy(pro, R.id.llStart, Activity.RESULT_OK, "subscribe_week");
        assertTrue(pro.isFinishing());
        assertTrue(storedUser().isStartBuy());
        assertFalse(storedUser().isBasicBuy());
    }

    @Test
    public void proBackOpensTheOfferOnceAndTheArrowLeavesOnFirstLaunch() throws Exception {
        ProActivity first = open(ProActivity.class);
        // With a new user, whose firstLaunch starts as true, the back arrow closes the screen and
        // starts nothing.
        click(first.findViewById(R.id.ibBack));
        assertTrue(first.isFinishing());
        assertNull(nextStarted());

        // A second screen, opened after the first in the same test, takes the other path: system
        // back opens the offer and records offerShow.
        ProActivity pro = open(ProActivity.class);
        pro.onBackPressed();
        assertEquals(OfferActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(storedUser().isOfferShow());
        assertTrue(pro.isFinishing());
    }

    @Test
    public void aBillingErrorShowsTheSnackbar() throws Exception {
        ProActivity pro = open(ProActivity.class);
        // The presenter is built by hand with the screen as its view, so the error path can be
        // driven without the screen's own buttons.
        BillingPresenter presenter = new BillingPresenter(pro,
                new RxBillingImpl(new BillingClientFactory(pro, new RepeatConnectionTransformer<>())),
                new RxBillingFlow(pro, new BillingServiceFactory(pro, new RepeatConnectionTransformer<>())));
        // The test expects this SKU to fail. The error has to reach onErrorBilling, which shows
        // the snackbar and starts no store screen.
        presenter.buy(new SkuDetails("{\"productId\":\"subscribe_gone\",\"type\":\"subs\"}"), pro);
        // The snackbar view exists only once it is shown, so the wait ends when it appears.
        idleUntil(() -> pro.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(pro.getString(R.string.error_internet), text(pro, com.google.android.material.R.id.snackbar_text));
        assertNull(shadowOf(pro).getNextStartedActivity());
    }

    @Test
    public void offerShowsItsPriceIgnoresBackAndRecordsAPaidOffer() throws Exception {
        OfferActivity offer = open(OfferActivity.class);
        assertEquals("19.99 usd annually", text(offer, R.id.tvPrice));
        assertEquals("0.38 usd weekly", text(offer, R.id.tvWeek));
        assertEquals("24.99 usd annually", text(offer, R.id.tvOldPrice));
        // Back is ignored on the offer screen; in this test the way out is a successful purchase.
        offer.onBackPressed();
        assertFalse(offer.isFinishing());
        buy(offer, R.id.buttonBuy, Activity.RESULT_OK, "subscribe_offer");
        assertTrue(storedUser().isOfferBuy());
        assertTrue(offer.isFinishing());
    }

    @Test
    public void trialScreensShowThePriceSendEventsAndRecordAPaidTrial() throws Exception {
        // Clears earlier log lines so that only this test's analytics events are compared.
        ShadowLog.clear();
        TrialActivity trial = open(TrialActivity.class);
        assertEquals("29.99 usd annually", text(trial, R.id.tvPrice));
        assertEquals("0.58 usd weekly", text(trial, R.id.tvPricePerWeek));
        assertEquals("39.99 usd annually", text(trial, R.id.tvOldPrice));
        buy(trial, R.id.buttonTrial, Activity.RESULT_OK, "subscribe_year_trial");
        assertTrue(storedUser().isSuperTrialBuy());
        assertTrue(trial.isFinishing());
        // After the trial purchase, a reopened screen still starts an intent from its subscribe
        // button, and its close button finishes the screen and logs a close event.
        TrialActivity paid = open(TrialActivity.class);
        click(paid.findViewById(R.id.buttonSubscribe));
        assertNotNull(shadowOf(paid).getNextStartedActivity());
        click(paid.findViewById(R.id.ibClose));
        assertTrue(paid.isFinishing());

        TrialActivity2 second = open(TrialActivity2.class);
        assertEquals("0.58 usd weekly", text(second, R.id.tvPricePerweek));
        // A cancelled buy logs the click but no success, and the back arrow then logs close_1.
        buy(second, R.id.buttonBuy, Activity.RESULT_CANCELED, "subscribe_year_trial");
        click(second.findViewById(R.id.ibBack));
        TrialActivity3 third = open(TrialActivity3.class);
        buy(third, R.id.buttonSubscribe, Activity.RESULT_OK, "subscribe_year_trial");
        third.onBackPressed();

        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAnalytics")) {
            events.add(item.msg);
        }
        // Order matters: each screen logs open, then clickbuy, then success or close. After a
        // successful purchase, the final back press adds no event.
        assertEquals(List.of("trial_offer_screen_open_0", "trial_offer_screen_clickbuy_0", "trial_offer_screen_success_buy_0",
                "trial_offer_screen_open_0", "trial_offer_screen_clickbuy_0", "trial_offer_screen_close_0",
                "trial_offer_screen_open_1", "trial_offer_screen_clickbuy_1", "trial_offer_screen_close_1",
                "trial_offer_screen_open_2", "trial_offer_screen_clickbuy_2", "trial_offer_screen_success_buy_2"), events);
        assertTrue(third.isFinishing());
    }

    @Test
    public void policyWordsOpenTheirPages() throws Exception {
        TrialActivity trial = open(TrialActivity.class);
        TextView terms = trial.findViewById(R.id.tvAutomaticPay);
        Spanned text = (Spanned) terms.getText();
        // Each pair is a link word as it appears on screen and the URL its span must open.
        String[][] links = {{"Privacy Policy", AppInfoHelper.privacyPolicyUrl},
                {"Terms and Conditions", AppInfoHelper.ourTerms}, {"Cancel", AppInfoHelper.purchaseCancelSite}};
        for (String[] link : links) {
            // The span at the first character of the word's last occurrence must be the link.
            int at = text.toString().lastIndexOf(link[0]);
            // The first ClickableSpan there is clicked directly, as a tap would do, and it must
            // start an intent whose data is the URL.
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(terms);
            assertEquals(link[1], nextStarted().getDataString());
        }
        ProActivity pro = open(ProActivity.class);
        TextView autoPay = pro.findViewById(R.id.tvAutomaticPay);
        Spanned proText = (Spanned) autoPay.getText();
        int cancel = proText.toString().lastIndexOf("Cancel");
        proText.getSpans(cancel, cancel + 1, ClickableSpan.class)[0].onClick(autoPay);
        assertEquals(AppInfoHelper.purchaseCancelSite, nextStarted().getDataString());
    }

    @Test
    public void theConnectionIsOpenWhileTheScreenIsStarted() {
        List<String> calls = new ArrayList<>();
        // A connection that only records its calls, so the lifecycle manager can be checked
        // without a billing service.
        BillingConnection connection = new BillingConnection(null) {
            @Override
            public void connect() {
                calls.add("connect");
            }

            @Override
            public void disconnect() {
                calls.add("disconnect");
            }
        };
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).create();
        // The manager connects once the screen starts or resumes and disconnects on pause or stop;
        // the two checks cannot tell which of the paired events did it.
        screen.get().getLifecycle().addObserver(new BillingConnectionManager(connection));
        screen.start().resume();
        assertEquals(List.of("connect"), calls);
        screen.pause().stop();
        assertEquals(List.of("connect", "disconnect"), calls);
    }
}
