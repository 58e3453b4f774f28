/*
 * Base activity that connects every subclass to an in-app billing processor and offers helpers for
 * checking ownership, starting purchases, playing a background video and looking up classes by
 * name. onCreate builds the BillingProcessor, and every purchase and ownership helper calls
 * through it, so subclasses may only use them after super.onCreate. Purchase results return
 * through onActivityResult to the processor, which reports to billingHandler. A completed purchase
 * sets isPurchased, which subclasses send back to their caller. saleClick picks one of four
 * product ids at random and starts its purchase flow.
 */
package com.brarorio;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;
import android.widget.VideoView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.Random;

public class BaseActivity extends Activity
{
    protected Activity mActivity;
    private BillingProcessor bp;

    /**
     * Reset to false in every onCreate and set true only in onProductPurchased, so it reflects
     * purchases made during this activity instance; earlier ownership is checked with checkPayIAP
     * instead.
     */
    protected boolean isPurchased = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mActivity = this;
        isPurchased = false;

        initBilling();
    }

    /**
     * The library finishes a purchase only from the result of its buy flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns false for results that did not come from a billing flow,
        // and only those reach the default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initBilling()
    {
        // billingHandler is a field initializer, so it is already set when onCreate reaches this
        // call; passing it here routes purchase, restore and error callbacks to the handler below.
        bp = new BillingProcessor(this, Config.LICENSE_KEY, Config.MERCHANT_ID, billingHandler);
    }

    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler()
    {

        @Override
        public void onBillingInitialized() {

        }

        @Override
        public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
            try {
                isPurchased = true;
            }catch (Exception e){
            }
        }

        @Override
        public void onPurchaseHistoryRestored() {

        }

        @Override
        public void onBillingError(int errorCode, @Nullable Throwable error) {
            // The error code and throwable are dropped, so the user sees only a short generic
            // toast.
            showToastMsg("Buy Error");
        }
    };

    private void showToastMsg(final String msg)
    {
        // Toast must be shown from the UI thread, so posting there lets this method be called from
        // any thread.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean checkPayIAP(String idIAP)
    {
        return bp.isPurchased(idIAP);
    }

    public boolean checkPaySUB(String idSUB)
    {
        return bp.isSubscribed(idSUB);
    }

    public void paymentIAP(String idIAP)
    {
        bp.purchase(mActivity, idIAP);
    }

    public void paymentSUB(String idSUB)
    {
        bp.subscribe(mActivity, idSUB);
    }

    public void initBackgroundVideo(final VideoView videoView, final int idVideo, final boolean loop) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String urlPatch = "android.resource://" + getPackageName() + "/" + idVideo;
                Uri uri = Uri.parse(urlPatch);
                videoView.setVideoURI(uri);
                videoView.requestFocus();
                videoView.start();
                // Looping is set in the prepared callback because the MediaPlayer is only handed
                // over once the VideoView has prepared the video.
                if(loop) {
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.setLooping(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Overloads Object.getClass with a String parameter and returns null when no class has that
     * name; the exception is only printed.
     */
    public Class<?> getClass(String name){
        Class<?> classType = null;
        try {
            classType = Class.forName(name);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return classType;
    }

    public void iAPFreeClick(){
        paymentIAP(Config.PRODUCT_ID_IAP);
    }

    public void iAPSubClick(){
        paymentIAP(Config.PRODUCT_ID_IAP_2);
    }

    public void saleClick()
    {
        Random ran = new Random();
        // nextInt(5) yields 0 to 4. Values 1, 2 and 3 pick their own ids, while 0 and 4 both fall
        // to the default, so PRODUCT_ID_IAP_5 is chosen two times in five.
        int i = ran.nextInt(5);
        switch (i)
        {
            case 1:
                paymentIAP(Config.PRODUCT_ID_IAP_3);
                break;
            case 2:
                paymentIAP(Config.PRODUCT_ID_IAP_4);
                break;
            case 3:
                paymentIAP(Config.PRODUCT_ID_IAP_2);
                break;
            default:
                paymentIAP(Config.PRODUCT_ID_IAP_5);
                break;
        }
    }
}
