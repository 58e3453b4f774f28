/*
 * Runs the game screen and decides whether video ads start. On a fresh create it checks five
 * in-app products and, when none is owned, opens the sale screen that matches the current
 * orientation and waits for its result. Once that result arrives without a true comeback extra, it
 * loads the app config and builds the out show only if the load succeeds. The lifecycle overrides
 * forward to the show once it exists; until then their null checks skip it.
 */
package com.dramevia.teachergranny.grannybaldis2019;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.brarorio.BaseActivity;
import com.brarorio.Config;
import com.brarorio.SaleActivityL;
import com.brarorio.SaleActivityP;

/**
 * Game screen. The game itself comes from a game engine that is not part of this project, so its
 * screen is one plain placeholder view. A player who owns none of the products is first offered
 * the sale screen and, unless a purchase comes back from it, gets the video ads.
 */
public class GrannyBaldis extends BaseActivity {
    private static final int REQUEST_SALE = 1;
    private AdShowBase mAdShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView game = new TextView(this);
        game.setGravity(Gravity.CENTER);
        game.setText("Game");
        setContentView(game);
        // The savedInstanceState check keeps a rotation or a restore from offering the sale again.
        // Short-circuit evaluation stops the product checks at the first owned product.
        if (savedInstanceState == null && !checkPayIAP(Config.PRODUCT_ID_IAP) && !checkPayIAP(Config.PRODUCT_ID_IAP_2)
                && !checkPayIAP(Config.PRODUCT_ID_IAP_3) && !checkPayIAP(Config.PRODUCT_ID_IAP_4) && !checkPayIAP(Config.PRODUCT_ID_IAP_5)) {
            boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            startActivityForResult(new Intent(this, landscape ? SaleActivityL.class : SaleActivityP.class), REQUEST_SALE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not read, so a cancelled sale screen also starts the ads. A missing
        // intent or a missing extra counts as false; only comeback=true skips the config load and
        // the ads.
        if (requestCode == REQUEST_SALE && (data == null || !data.getBooleanExtra("comeback", false))) {
            ConfigApp.getInstance().initData(this, new ConfigApp.OnListenerInitData() {
                @Override
                public void onComplete() {
                    // The show is built only inside onComplete because the AdShowBase constructor
                    // reads its show lists and network configs from ConfigApp.
                    mAdShow = new VAdShowOut(GrannyBaldis.this);
                }

                @Override
                public void onError() {
                    // No show is built on this path, so mAdShow stays null and the screen runs
                    // without ads.
                    DEBBUGER.d("configapp: load error");
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAdShow != null) {
            mAdShow.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAdShow != null) {
            mAdShow.onStop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdShow != null) {
            mAdShow.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdShow != null) {
            mAdShow.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy so that the show removes its repeating runnable from the
        // main-looper handler; otherwise that runnable would keep firing for a destroyed activity.
        if (mAdShow != null) {
            mAdShow.onDestroy();
        }
        super.onDestroy();
    }
}
