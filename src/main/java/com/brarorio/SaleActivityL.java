/*
 * Full-screen sale screen that shows one of two background and button image pairs from assets,
 * picked at random on creation with the same index for both arrays. The button starts a random
 * sale purchase through saleClick in BaseActivity. The cancel button and the back key both finish
 * the activity with RESULT_OK and a "comeback" extra holding isPurchased, so the caller learns
 * whether a purchase completed on this screen.
 */
package com.brarorio;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class SaleActivityL extends BaseActivity {
    FrameLayout screenMain;
    ImageView btnTry;
    ImageView btnCancel;

    /**
     * One index is used for both arrayBG and arrayBtn, so the two arrays must stay the same length
     * and in matching order.
     */
    int i;
    String[] arrayBG = new String[]{"bglandscape/bg_sale_2.png", "bglandscape/bg_sale_3.png"};
    String[] arrayBtn = new String[]{"bglandscape/btn_trial.png", "bglandscape/btn_trial_2.png"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i = randomI();
        initView(this, arrayBG[i], arrayBtn[i]);
    }

    private int randomI(){
        Random ran = new Random();
        // The bound is arrayBG.length, which gives 0 or 1 for the two entries.
        return ran.nextInt(arrayBG.length);
    }

    private int size(int dp)
    {
        Resources r = this.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    private void initView(Context context, String path_bg, String patch_btn)
    {
        try
        {
            //Root screen
            screenMain = new FrameLayout(context);
            FrameLayout.LayoutParams paramsRoot = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Drawable drawbanner_billing = Drawable.createFromStream(getAssets().open(path_bg), null);
            screenMain.setBackgroundDrawable(drawbanner_billing);
            screenMain.setLayoutParams(paramsRoot);

            btnTry = new ImageView(context);
            // 230 by 45 dp, anchored to the bottom-right corner.
            FrameLayout.LayoutParams parambtnTry = new FrameLayout.LayoutParams(size(230), size(45), Gravity.BOTTOM|Gravity.RIGHT);
            parambtnTry.setMargins(size(3), size(3),0,0);
            // This second call replaces the margins set just before it, leaving 65 dp from the
            // right edge and 75 dp from the bottom.
            parambtnTry.setMargins(0,0,size(65),size(75));
            btnTry.setLayoutParams(parambtnTry);
            btnTry.setPadding(size(4), size(4), size(4), size(4));
            Drawable drawbtnTry = Drawable.createFromStream(getAssets().open(patch_btn), null);
            btnTry.setBackgroundDrawable(drawbtnTry);
            btnTry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnTryclick();
                }
            });
            screenMain.addView(btnTry);

            //Cancel button
            btnCancel = new ImageView(context);
            FrameLayout.LayoutParams parambtnCancel = new FrameLayout.LayoutParams(size(25), size(25), Gravity.TOP|Gravity.RIGHT);
            parambtnCancel.setMargins(0, size(3), size(3),0);
            btnCancel.setLayoutParams(parambtnCancel);
            btnCancel.setPadding(size(4), size(4), size(4), size(4));
            // btnCancel.png is read from the assets root, not from the landscape folder.
            Drawable drawbtnCancel= Drawable.createFromStream(getAssets().open("btnCancel.png"), null);
            btnCancel.setBackgroundDrawable(drawbtnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeClick();
                }
            });
            screenMain.addView(btnCancel);

            // If any asset fails to open, control lands in the empty catch and this call is
            // skipped.
            setContentView(screenMain);
        }catch (Exception e){}
    }

    //Start a sale purchase
    private void btnTryclick()
    {
        saleClick();
    }

    //Click close
    private void closeClick()
    {
        close();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    //Close activity
    private void close()
    {
        Intent intent = new Intent();
        // Holds true only if onProductPurchased fired during this activity instance.
        intent.putExtra("comeback", isPurchased);
        setResult(RESULT_OK, intent);
        finish();
    }
}
