/*
 * Tests when the game screen offers the sale and when the video ads start, using messages under
 * the "VAd" log tag as the sign that the ad layer ran. Config loading does not finish within
 * settle, so these tests poll the main looper with short real sleeps. Sale results reach the game
 * through the shadow's receiveResult, which calls the game's onActivityResult with the recorded
 * request code.
 */
package com.brarorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dramevia.teachergranny.grannybaldis2019.ConfigApp;
import com.dramevia.teachergranny.grannybaldis2019.GrannyBaldis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest extends AppTest {

    /**
     * Walks the path of a player who owns nothing: splash tap, paywall, cancel, then no thanks,
     * which starts the game.
     */
    private GrannyBaldis openGameFromNoThanks() throws Exception {
        SplashActivity splash = (SplashActivity) launch();
        splash.bgSplash.performClick();
        PaymentActivity paywall = start(PaymentActivity.class, nextStarted(splash));
        paywall.btnCancel.performClick();
        paywall.dialogContinue.txtnothanks.performClick();
        return start(GrannyBaldis.class, nextStarted(paywall));
    }

    private String adLog() {
        StringBuilder log = new StringBuilder();
        // Joins every message under the ad tag, one per line, so that assertions can search for
        // marker substrings.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VAd")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    /**
     * The config loads on a thread of its own and reports back on the main looper.
     */
    private void awaitConfig() throws InterruptedException {
        // A one-element array is used because the anonymous listener can capture only effectively
        // final locals, yet the callback must change the flag.
        final boolean[] loaded = {false};
        ConfigApp.getInstance().initData(app, new ConfigApp.OnListenerInitData() {
            @Override
            public void onComplete() {
                loaded[0] = true;
            }

            @Override
            public void onError() {
            }
        });
        // If loading fails, onError leaves the flag false, so after polling ends the assertion
        // reports the failure.
        idleUntil(() -> loaded[0]);
        assertTrue(loaded[0]);
    }

    private void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds, each a 10 ms real sleep and then running every due looper message:
        // about five seconds in all, ending early once done returns true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void returnFromSale(GrannyBaldis game, boolean comeback) {
        Intent sale = nextStarted(game);
        assertEquals(SaleActivityP.class.getName(), sale.getComponent().getClassName());
        // The recorded start carries REQUEST_SALE, so the game's onActivityResult accepts the
        // result and reads the comeback extra.
        shadowOf(game).receiveResult(sale, Activity.RESULT_OK, new Intent().putExtra("comeback", comeback));
        settle();
    }

    @Test
    public void noThanksOpensGameThatOffersTheSaleThenShowsAds() throws Exception {
        GrannyBaldis game = openGameFromNoThanks();
        Intent sale = nextStarted(game);
        SaleActivityP saleScreen = start(SaleActivityP.class, sale);
        saleScreen.btnCancel.performClick();
        shadowOf(game).receiveResult(sale, shadowOf(saleScreen).getResultCode(), shadowOf(saleScreen).getResultIntent());
        // The marker appears once the ad layer has begun, but no ad opens before the show's delay.
        // Advancing the looper clock two minutes lets the delayed runnable fire. Either event
        // counts, because some networks report opened and others report started.
        idleUntil(() -> adLog().contains("id_unity:"));
        assertTrue(adLog().contains("id_unity:"));
        assertFalse(adLog().contains("onRewardedVideoAdOpened"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(adLog(), adLog().contains("onRewardedVideoStarted") || adLog().contains("onRewardedVideoAdOpened"));
    }

    @Test
    @Config(qualifiers = "land")
    public void gameInLandscapeOffersTheLandscapeSale() {
        // With the land qualifier, nothing owned and no saved state on the first create, the game
        // chooses SaleActivityL.
        GrannyBaldis game = start(GrannyBaldis.class, null);
        assertEquals(SaleActivityL.class.getName(), nextStarted(game).getComponent().getClassName());
    }

    @Test
    public void ownedProductGetsNeitherSaleNorAds() throws Exception {
        play.markOwned("inapp", com.brarorio.Config.PRODUCT_ID_IAP_3);
        SplashActivity splash = (SplashActivity) launch();
        splash.bgSplash.performClick();
        GrannyBaldis game = start(GrannyBaldis.class, nextStarted(splash));
        // An owned product stops the sale from starting, so onActivityResult never runs, no show
        // is built and no marker is logged.
        assertNull(nextStarted(game));
        assertFalse(adLog().contains("id_unity:"));
    }

    @Test
    public void purchaseComingBackFromTheSaleStopsTheAds() throws Exception {
        // The config is loaded beforehand, so each check after a sale result runs after settle
        // alone, with no polling.
        awaitConfig();
        // comeback=true means a purchase came back, so no show is built. A second game screen that
        // gets false builds one, and its marker appears.
        returnFromSale(start(GrannyBaldis.class, null), true);
        assertFalse(adLog().contains("id_unity:"));
        returnFromSale(start(GrannyBaldis.class, null), false);
        assertTrue(adLog().contains("id_unity:"));
    }
}
