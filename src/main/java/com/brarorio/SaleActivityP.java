/*
 * Portrait sale screen that picks one of three background and button image pairs at random and
 * loads them into drawables before building the layout. The button is a LinearLayout used as a
 * clickable image, and it starts a random sale purchase through saleClick. The cancel button and
 * the back key finish the activity with RESULT_OK and a "comeback" extra carrying isPurchased.
 * Because the images are loaded up front, a missing background or button image produces a null
 * drawable instead of stopping the layout.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Random;

public class SaleActivityP extends BaseActivity {
    FrameLayout screenMain;
    RelativeLayout mRelativeLayout;
    LinearLayout btnTryIt;
    ImageView btnCancel;

    /**
     * Index into both arrays. randomJ uses a fixed bound of 3 and returns 0 to 2, so each array
     * must keep exactly three entries.
     */
    int i;
    String[] arrayBG = new String[]{"sale/bgsale.png", "sale/bg_sale_2.png", "sale/bg_sale_3.png"};
    String[] arrayBtn = new String[]{"sale/button_7_day.png", "sale/btn_TryIt_2.png", "sale/btn_TryIt_3.png"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i = randomJ();
        initView(this, getBackground(arrayBG[i]), getButton(arrayBtn[i]));
    }

    private int size(int dp)
    {
        Resources r = this.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Returns null if the asset cannot be opened or decoded; setBackgroundDrawable(null) then
     * leaves the view without a background.
     */
    private Drawable getBackground(String patchBG){
        Drawable background = null;
        try {
            background = Drawable.createFromStream(getAssets().open(patchBG), null);
        }catch (Exception e){

        }
        return background;
    }

    /**
     * Same null-on-failure rule as getBackground, so a missing button image leaves the bar
     * invisible but still clickable.
     */
    private Drawable getButton(String patchBtn){
        Drawable button = null;
        try {
            button = Drawable.createFromStream(getAssets().open(patchBtn), null);
        }catch (Exception e){

        }
        return button;
    }

    private int randomJ(){
        return new Random().nextInt(3);
    }

    private void initView(Context context, Drawable bg, Drawable btn)
    {
        try {
            //Root
            screenMain = new FrameLayout(context);
            FrameLayout.LayoutParams paramsRoot = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            screenMain.setBackgroundDrawable(bg);
            screenMain.setLayoutParams(paramsRoot);

            // A RelativeLayout fills the frame so the button can use ALIGN_PARENT_BOTTOM, a rule
            // that FrameLayout params do not support.
            mRelativeLayout = new RelativeLayout(context);
            FrameLayout.LayoutParams paramsmRelativeLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mRelativeLayout.setLayoutParams(paramsmRelativeLayout);
            screenMain.addView(mRelativeLayout);


            btnTryIt = new LinearLayout(context);
            RelativeLayout.LayoutParams paramsbtnTryIt = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(40));
            // Full width less 25 dp on each side and 40 dp tall, with its bottom edge 90 dp above
            // the bottom of the screen.
            paramsbtnTryIt.setMargins(size(25), 0, size(25), size(90));
            paramsbtnTryIt.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            btnTryIt.setLayoutParams(paramsbtnTryIt);
            btnTryIt.setBackgroundDrawable(btn);
            btnTryIt.setOrientation(LinearLayout.VERTICAL);
            // A LinearLayout is not clickable by default, so these flags make it respond to taps
            // like a button.
            btnTryIt.setFocusable(true);
            btnTryIt.setClickable(true);
            btnTryIt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Pay7day();
                }
            });
            mRelativeLayout.addView(btnTryIt);


            //Cancel button
            btnCancel = new ImageView(context);
            FrameLayout.LayoutParams parambtnCancel = new FrameLayout.LayoutParams(size(25), size(25), Gravity.TOP|Gravity.RIGHT);
            parambtnCancel.setMargins(0, size(3), size(3),0);
            btnCancel.setLayoutParams(parambtnCancel);
            btnCancel.setPadding(size(4), size(4), size(4), size(4));
            // Unlike the two image pairs, this asset is opened inside initView, so a failure here
            // reaches the catch and skips setContentView.
            Drawable drawbtnCancel= Drawable.createFromStream(getAssets().open("btnCancel.png"), null);
            btnCancel.setBackgroundDrawable(drawbtnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                closeClick();
                }
            });
            screenMain.addView(btnCancel);

            setContentView(screenMain);
        }catch (Exception e){}
    }

    //Start a sale purchase
    private void Pay7day()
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
        // The caller reads this extra to learn whether a purchase finished on this screen.
        intent.putExtra("comeback", isPurchased);
        setResult(RESULT_OK, intent);
        finish();
    }
}
