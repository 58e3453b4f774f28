/*
 * Tests the purchase flow from the splash tap through the paywall, the continue dialog and both
 * sale screens. Nothing is owned unless a test first marks a product on the billing service. Each
 * test starts activities through AppTest, clicks views directly, and then checks which activity
 * starts next, which buy requests the service logged and the latest toast. No purchase passes the
 * library's checks, so each buy path tested ends in a "Buy Error" toast.
 */
package com.brarorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dramevia.teachergranny.grannybaldis2019.GrannyBaldis;
import com.dramevia.teachergranny.grannybaldis2019.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BillingTest extends AppTest {

    private PaymentActivity openPaywall() throws Exception {
        SplashActivity splash = (SplashActivity) launch();
        splash.bgSplash.performClick();
        Intent next = nextStarted(splash);
        // The paywall must be opened with type 0 and with exactly the no-animation flag; getFlags
        // is compared whole, so any extra flag fails the test.
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags());
        return start(PaymentActivity.class, next);
    }

    @Test
    public void splashTapWithNothingOwnedOpensPaywall() throws Exception {
        assertNotNull(openPaywall().screenMain);
    }

    @Test
    public void splashTapWithAProductOwnedOpensGame() throws Exception {
        // Product 4 alone is enough: any owned product makes the splash start the game instead of
        // the paywall.
        play.markOwned("inapp", Config.PRODUCT_ID_IAP_4);
        SplashActivity splash = (SplashActivity) launch();
        splash.bgSplash.performClick();
        assertEquals(GrannyBaldis.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void paywallLoopsBannerVideoAndStartsWithFreeTrialSelected() throws Exception {
        PaymentActivity paywall = openPaywall();
        ShadowVideoView video = shadowOf(paywall.vbanner_billing);
        assertEquals("android.resource://" + paywall.getPackageName() + "/" + R.raw.banner, video.getVideoURIString());
        assertNotNull(video.getOnPreparedListener());
        // The free-trial plan starts selected: its selected row, the subscription's unselected row
        // and the free button are shown, and the opposite three views are hidden.
        for (View row : Arrays.asList(paywall.lnInfo1, paywall.lnInfo2, paywall.lnInfo3, paywall.lnInfo4,
                paywall.lnFree3DayTrue, paywall.lnsubFail, paywall.rlbtnFREE)) {
            assertTrue(row.isShown());
        }
        for (View row : Arrays.asList(paywall.lnFree3DayFail, paywall.lnsubTrue, paywall.rlbtnSUB)) {
            assertFalse(row.isShown());
        }
        // Calling onPause and onResume directly checks that the banner video pauses and restarts
        // along with the screen.
        paywall.onPause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        paywall.onResume();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void selectedRowAndBuyButtonStayInStep() throws Exception {
        PaymentActivity paywall = openPaywall();
        // Tapping the unselected row of either plan switches all three pairs of views at once, and
        // tapping back restores the starting state, so both states of a plan are never shown
        // together.
        paywall.lnsubFail.performClick();
        assertTrue(paywall.lnsubTrue.isShown() && paywall.lnFree3DayFail.isShown() && paywall.rlbtnSUB.isShown());
        assertFalse(paywall.lnsubFail.isShown() || paywall.lnFree3DayTrue.isShown() || paywall.rlbtnFREE.isShown());
        paywall.lnFree3DayFail.performClick();
        assertTrue(paywall.lnFree3DayTrue.isShown() && paywall.lnsubFail.isShown() && paywall.rlbtnFREE.isShown());
        assertFalse(paywall.lnFree3DayFail.isShown() || paywall.lnsubTrue.isShown() || paywall.rlbtnSUB.isShown());
    }

    @Test
    public void buyButtonsBuyTheirProductsAndUnpaidShowsBuyError() throws Exception {
        PaymentActivity paywall = openPaywall();
        // With the free trial selected, the free button asks for PRODUCT_ID_IAP and the unpaid
        // result shows "Buy Error". After the switch, the subscription button asks for
        // PRODUCT_ID_IAP_2, and buys keeps both requests in click order.
        paywall.btn_free.performClick();
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        paywall.lnsubFail.performClick();
        paywall.btn_sub.performClick();
        assertEquals(Arrays.asList("inapp:" + Config.PRODUCT_ID_IAP, "inapp:" + Config.PRODUCT_ID_IAP_2), buys);
        assertFalse(paywall.isPurchased);
    }

    @Test
    public void cancelAndBackOpenDialogWhoseAnswersBuyOrLeave() throws Exception {
        PaymentActivity paywall = openPaywall();
        // Cancel and back each create a new dialog, which the reference inequality checks. Try
        // asks for PRODUCT_ID_IAP_2 but leaves both the dialog and the paywall open. No thanks
        // closes the dialog, finishes the paywall and starts the game.
        paywall.btnCancel.performClick();
        PleaseContinueDialog dialog = paywall.dialogContinue;
        assertTrue(dialog.isShowing());
        dialog.btnTry.performClick();
        assertEquals(Collections.singletonList("inapp:" + Config.PRODUCT_ID_IAP_2), buys);
        assertTrue(dialog.isShowing());
        assertFalse(paywall.isFinishing());

        paywall.onBackPressed();
        assertTrue(paywall.dialogContinue.isShowing() && paywall.dialogContinue != dialog);
        paywall.dialogContinue.txtnothanks.performClick();
        assertFalse(paywall.dialogContinue.isShowing());
        assertTrue(paywall.isFinishing());
        assertEquals(GrannyBaldis.class.getName(), nextStarted(paywall).getComponent().getClassName());
    }

    @Test
    public void saleScreensPairBackgroundAndButtonOfOneIndex() {
        // Twelve starts of each screen, each checked separately: the background and button arrays
        // must have the same length, and both views must end up with a background drawable.
        for (int n = 0; n < 12; n++) {
            SaleActivityP portrait = start(SaleActivityP.class, null);
            assertTrue(portrait.i < portrait.arrayBG.length && portrait.arrayBG.length == portrait.arrayBtn.length);
            assertNotNull(portrait.screenMain.getBackground());
            assertNotNull(portrait.btnTryIt.getBackground());
            SaleActivityL landscape = start(SaleActivityL.class, null);
            assertTrue(landscape.i < landscape.arrayBG.length && landscape.arrayBG.length == landscape.arrayBtn.length);
            assertNotNull(landscape.screenMain.getBackground());
            assertNotNull(landscape.btnTry.getBackground());
        }
    }

    @Test
    public void saleButtonBuysASaleProductAndCloseReturnsComeback() {
        SaleActivityP portrait = start(SaleActivityP.class, null);
        portrait.btnTryIt.performClick();
        SaleActivityL landscape = start(SaleActivityL.class, null);
        landscape.btnTry.performClick();
        // Each screen makes exactly one buy request from the four products allowed. The test fixes
        // the count and the set of accepted ids, not which product each screen picks.
        for (String buy : buys) {
            assertTrue(buy, Arrays.asList("inapp:" + Config.PRODUCT_ID_IAP_3, "inapp:" + Config.PRODUCT_ID_IAP_4,
                    "inapp:" + Config.PRODUCT_ID_IAP_2, "inapp:" + Config.PRODUCT_ID_IAP_5).contains(buy));
        }
        assertEquals(2, buys.size());
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());

        // Both ways out must finish the screen with RESULT_OK and comeback=false. The default of
        // true in getBooleanExtra makes a missing extra fail the test, and GrannyBaldis starts the
        // ads on that result.
        portrait.btnCancel.performClick();
        landscape.onBackPressed();
        for (Activity sale : Arrays.asList(portrait, landscape)) {
            assertTrue(sale.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(sale).getResultCode());
            assertFalse(shadowOf(sale).getResultIntent().getBooleanExtra("comeback", true));
        }
    }

    @Test
    public void purchaseResultIsHandedToTheLibraryWhichRejectsItsSignature() throws Exception {
        PaymentActivity paywall = openPaywall();
        // Builds a result intent with response code 0, purchase data naming PRODUCT_ID_IAP and a
        // signature, then passes it to the paywall. The library rejects the signature, so the
        // toast appears and isPurchased stays false.
        Intent result = new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + Config.PRODUCT_ID_IAP + "\",\"purchaseState\":0}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
        paywall.onActivityResult(32459, Activity.RESULT_OK, result);
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        assertFalse(paywall.isPurchased);
    }

    @Test
    public void subscriptionsAreCheckedAndBoughtAsSubscriptions() throws Exception {
        // Ownership is kept per type: a product marked owned as subs is found by checkPaySUB, an
        // unmarked one is not, and paymentSUB requests its product with type subs rather than
        // inapp.
        play.markOwned("subs", Config.PRODUCT_ID_IAP_2);
        PaymentActivity paywall = openPaywall();
        assertTrue(paywall.checkPaySUB(Config.PRODUCT_ID_IAP_2));
        assertFalse(paywall.checkPaySUB(Config.PRODUCT_ID_IAP));
        paywall.paymentSUB(Config.PRODUCT_ID_IAP);
        assertEquals(Collections.singletonList("subs:" + Config.PRODUCT_ID_IAP), buys);
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
    }
}
