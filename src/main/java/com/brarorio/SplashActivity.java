/*
 * Splash screen that shows splash.png from assets at full size; a tap decides where to go based on
 * what the user owns. If none of the five configured product ids is owned, it opens
 * PaymentActivity with type 0; otherwise it opens GrannyBaldis. Both are started without a
 * transition animation, and the splash activity does not finish itself, so it stays on the back
 * stack.
 */
package com.brarorio;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dramevia.teachergranny.grannybaldis2019.GrannyBaldis;

import java.io.InputStream;

public class SplashActivity extends BaseActivity {
    LinearLayout screenMain;
    ImageView bgSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(this);
    }

    private void initView(Context context)
    {
        try
        {
            //Root
            screenMain = new LinearLayout(context);
            // The root gets FrameLayout params because setContentView places it in the activity's
            // content frame.
            FrameLayout.LayoutParams paramsRoot = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            screenMain.setLayoutParams(paramsRoot);

            bgSplash = new ImageView(context);
            LinearLayout.LayoutParams paramsbgSplash = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bgSplash.setLayoutParams(paramsbgSplash);
            InputStream inputStream = getAssets().open("splash.png");
            Drawable drawbgSplash = Drawable.createFromStream(inputStream, null);
            inputStream.close();
            bgSplash.setBackgroundDrawable(drawbgSplash);
            bgSplash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    taptoPlay();
                }
            });

            screenMain.addView(bgSplash);

            setContentView(screenMain);
        }catch (Exception e){}
    }

    private void taptoPlay()
    {
        // Ownership comes from the billing processor built in BaseActivity.onCreate; checks stop
        // at the first owned id because of short-circuit evaluation.
        if(!checkPayIAP(Config.PRODUCT_ID_IAP)&&!checkPayIAP(Config.PRODUCT_ID_IAP_2)
                &&!checkPayIAP(Config.PRODUCT_ID_IAP_3)&&!checkPayIAP(Config.PRODUCT_ID_IAP_4)&&!checkPayIAP(Config.PRODUCT_ID_IAP_5)){
            Intent intent = new Intent(this,PaymentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // The type extra is set to 0 for PaymentActivity to read.
            intent.putExtra("type",0);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, GrannyBaldis.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }
}
