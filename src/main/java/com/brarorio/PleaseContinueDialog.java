/*
 * Builds a 300 by 471 dp offer dialog entirely in code, with a white panel, a logo from assets, a
 * headline, a note about no charge, a try button and a faded "No thanks" link. The constructor
 * builds all the views, so the dialog is ready to show once it is constructed. Taps go to
 * onClickTryFree and onClickClose, which forward to the Listener set by setListener. Only the
 * close path dismisses the dialog itself, so after a buy tap it stays open for the listener to
 * handle. Every dp size passes through size, which depends on the context field being set before
 * initViewDialog runs.
 */
package com.brarorio;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;

public class PleaseContinueDialog  extends Dialog {

    /**
     * Used by size, so it is assigned in the constructor before the views are built.
     */
    Context context;
    /*Declare layout*/
    RelativeLayout relativeLayoutRoot;
    Button btnTry;
    TextView txtnothanks;
    /*End Declare*/
    public interface Listener
    {
        /**
         * Called after the No thanks link has already dismissed the dialog.
         */
        public void close();
        /**
         * Called from the try button while the dialog is still showing.
         */
        public void buy();
    }
    /**
     * Null until setListener is called; both click handlers check for null, so until then a tap
     * does nothing beyond the dismiss on close.
     */
    Listener listener;
    public void setListener(Listener newListener)
    {
        listener = newListener;
    }



    public PleaseContinueDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        this.context = context;
        initViewDialog(context);
    }

    //Button close
    public void onClickClose()
    {
        // Dismissing first means the listener runs with the dialog already closed.
        dismiss();
        if(listener!=null)
            listener.close();
    }

    //Button Tryfree
    public void onClickTryFree()
    {
        if(listener!=null)
            listener.buy();
    }

    private void initViewDialog(Context context)
    {
        try
        {
            //Please Continue Dialog
            //Frame
            relativeLayoutRoot = new RelativeLayout(context);
            // Converted from dp to pixels for the current screen density.
            ViewGroup.LayoutParams paramsrelativeLayoutRoot = new ViewGroup.LayoutParams(size(300), size(471));
            relativeLayoutRoot.setLayoutParams(paramsrelativeLayoutRoot);

            //BG
            ImageView imageviewBG = new ImageView(context);
            RelativeLayout.LayoutParams paramsimageviewBG = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The 65 dp top margin makes the white panel start below the top of the 158 dp logo,
            // so the logo overlaps the panel's upper edge by 93 dp.
            paramsimageviewBG.setMargins(0,size(65),0,0);
            imageviewBG.setBackgroundColor(Color.parseColor("#ffffffff"));
            imageviewBG.setLayoutParams(paramsimageviewBG);
            relativeLayoutRoot.addView(imageviewBG);


            //Logo
            ImageView imageviewlogo = new ImageView(context);
            RelativeLayout.LayoutParams paramsimageviewlogo = new RelativeLayout.LayoutParams(size(158), size(158));
            paramsimageviewlogo.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
            paramsimageviewlogo.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
            imageviewlogo.setLayoutParams(paramsimageviewlogo);
            // Opens the image from the app's assets folder. If the file is missing, an IOException
            // goes to the outer catch, and setContentView is skipped.
            InputStream inputStream = context.getAssets().open("dialog/free.png");
            Drawable free= Drawable.createFromStream(inputStream, null);
            inputStream.close();
            imageviewlogo.setBackgroundDrawable(free);

            relativeLayoutRoot.addView(imageviewlogo);

            //Button try free
            btnTry = new Button(context);
            RelativeLayout.LayoutParams paramsbtnTry = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(54));
            paramsbtnTry.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
            // The 75 dp bottom margin keeps the button above the No thanks link, which is 24 dp
            // tall and 36 dp from the bottom, so the link ends at 60 dp and leaves a 15 dp gap.
            paramsbtnTry.setMargins(size(30),0,size(30),size(75));
            btnTry.setLayoutParams(paramsbtnTry);
            // Id 1 is the anchor for the question text's ABOVE rule, so the two must match and the
            // id must stay unique in this layout.
            btnTry.setId(1);
            inputStream = context.getAssets().open("dialog/btnTryIt.png");
            Drawable btntry= Drawable.createFromStream(inputStream, null);
            inputStream.close();
            btnTry.setBackgroundDrawable(btntry);
            btnTry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickTryFree();
                }
            });

            relativeLayoutRoot.addView(btnTry);

            //Question
            TextView txtQ = new TextView(context);
            RelativeLayout.LayoutParams paramstxtQ = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Places the text directly above the view with id 1, the try button.
            paramstxtQ.addRule(RelativeLayout.ABOVE, 1);
            paramstxtQ.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
            paramstxtQ.setMargins(size(20),0,size(20),size(15));
            txtQ.setLayoutParams(paramstxtQ);
            txtQ.setGravity(Gravity.CENTER);
            txtQ.setText("During this period, no money will be charged. Cancel anytime you want.");
            txtQ.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            txtQ.setTextColor(Color.parseColor("#ff313239"));
            // Id 2 anchors the headline's ABOVE rule.
            txtQ.setId(2);

            relativeLayoutRoot.addView(txtQ);

            //Special
            TextView txtSpecial = new TextView(context);
            RelativeLayout.LayoutParams paramstxtSpecial = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramstxtSpecial.addRule(RelativeLayout.ABOVE, 2);
            paramstxtSpecial.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
            // With both ALIGN_PARENT_TOP and ABOVE id 2, the headline stretches from its 173 dp
            // top margin down to just above the question text; 173 dp is 15 dp below the bottom of
            // the 158 dp logo.
            paramstxtSpecial.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
            paramstxtSpecial.setMargins(size(20),size(173),size(20),size(15));
            txtSpecial.setLayoutParams(paramstxtSpecial);
            txtSpecial.setGravity(Gravity.CENTER);
            txtSpecial.setText("Special Offer \nJust for You");
            txtSpecial.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            txtSpecial.setTextColor(Color.parseColor("#ff313239"));
            txtSpecial.setTypeface(txtSpecial.getTypeface(), Typeface.BOLD);

            relativeLayoutRoot.addView(txtSpecial);

            //No thanks
            txtnothanks = new TextView(context);
            RelativeLayout.LayoutParams paramstxtnothanks = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size(24));
            paramstxtnothanks.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
            paramstxtnothanks.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
            paramstxtnothanks.setMargins(0,0,0,size(36));
            txtnothanks.setLayoutParams(paramstxtnothanks);
            // Alpha 0.4 draws the link dimmer than the other text.
            txtnothanks.setAlpha(0.4f);
            txtnothanks.setGravity(Gravity.CENTER);
            txtnothanks.setText("No thanks");
            txtnothanks.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            txtnothanks.setTextColor(Color.parseColor("#ff313239"));
            txtnothanks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickClose();
                }
            });

            relativeLayoutRoot.addView(txtnothanks);

            // Reached only when every asset has loaded; any exception above skips it.
            setContentView(relativeLayoutRoot);

        }catch (Exception e){}
    }

    /**
     * Converts dp to whole pixels using the display density; for example, 300 dp gives 600 px at
     * density 2.0 and 450 px at density 1.5.
     */
    private int size(int dp)
    {
        Resources r = this.context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
}
