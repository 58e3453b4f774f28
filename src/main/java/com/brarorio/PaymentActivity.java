/*
 * Builds a purchase screen entirely in code, with no XML layout, offering a choice between a
 * three-day free trial and an immediate subscription. onCreate sets the banner type and calls
 * initView once; initView assembles the view tree, keeps the views that later change in fields,
 * and installs the tree as the content view. Taps on the unselected option rows flip visibility
 * between paired selected and unselected rows and between two stacked buy buttons, and each buy
 * button hands off to iAPFreeClick or iAPSubClick from BaseActivity. The cancel button and the
 * back key both open a PleaseContinueDialog, whose close and buy callbacks are implemented here,
 * and the video banner is paused and resumed with the activity when isVideobanner is true.
 */
package com.brarorio;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.dramevia.teachergranny.grannybaldis2019.GrannyBaldis;
import com.dramevia.teachergranny.grannybaldis2019.R;

/**
 * Implements PleaseContinueDialog.Listener so that the dialog created in showDialog can call back
 * into close and buy on this activity.
 */
public class PaymentActivity extends BaseActivity implements PleaseContinueDialog.Listener{
    /**
     * Root of the content view: a FrameLayout that stacks childRoot2 underneath and btnCancel on
     * top in the top-left corner.
     */
    FrameLayout screenMain;
    /**
     * Only one of these two banner fields is assigned, chosen by isVideo in initView; the other
     * stays null for the life of the activity.
     */
    VideoView vbanner_billing;
    ImageView banner_billing;
    ImageView btnCancel, btn_free, btn_sub;
    /**
     * rlbtnFREE and rlbtnSUB hold the two buy buttons, which share the same bottom slot, so
     * exactly one of them is visible at a time.
     */
    RelativeLayout rl_infor, rl_choseiap,rlbtnFREE,rlbtnSUB, childRoot2;
    /**
     * Each option is drawn as a pair of rows in the same slot, a True row that looks selected and
     * a Fail row that looks unselected and is tappable; exactly one row of each pair is visible.
     */
    LinearLayout lnInfo1, lnInfo2, lnInfo3, lnInfo4, lnFree3DayTrue, lnsubTrue, lnFree3DayFail, lnsubFail;
    PleaseContinueDialog dialogContinue;
    /**
     * Read by initView to choose the banner type, and later by onPause and onResume to decide
     * whether there is a video to control.
     */
    boolean isVideobanner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be assigned before initView runs, because the same value picks the banner view
        // and also tells the lifecycle methods that vbanner_billing exists.
        isVideobanner = true;
        initView(this,isVideobanner);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The guard is needed because, with the image banner, vbanner_billing is never created.
        if (isVideobanner) {
            vbanner_billing.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVideobanner) {
            // onResume also runs right after onCreate on first display, so this call starts
            // playback initially as well as after every return to the screen.
            vbanner_billing.start();
        }
    }
    /**
     * Converts density-independent pixels to whole physical pixels: dp times the display density,
     * rounded. For example, at density 2.0 size(220) gives 440, and at density 2.625 size(45)
     * gives 118.125, which rounds to 118.
     */
    private int size(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Suppresses the deprecation warnings from setBackgroundDrawable, which every image and option
     * row below uses.
     */
    @SuppressWarnings("deprecation")
    private void initView(Context context,boolean isVideo) {
        // Any exception, for example an IOException from getAssets().open when an asset is not
        // found, ends construction at that point; because setContentView is the last step in this
        // block, it is then never reached.
        try {
            // The light face is used for the four benefit lines and the bold face for the option
            // labels.
            Typeface type = Typeface.createFromAsset(getAssets(), "font/rubik_light.ttf");
            Typeface typebold = Typeface.createFromAsset(getAssets(), "font/rubik_bold.ttf");

            // Screen Main
            screenMain = new FrameLayout(context);
            FrameLayout.LayoutParams paramsRoot = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            screenMain.setBackgroundColor(Color.parseColor("#fafafa"));
            screenMain.setLayoutParams(paramsRoot);

            // Child Screen 2
            childRoot2 = new RelativeLayout(context);
            // A RelativeLayout is used here so that its children can be stacked with BELOW rules
            // that refer to the numeric ids set on them.
            FrameLayout.LayoutParams paramchildroot2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            childRoot2.setLayoutParams(paramchildroot2);
            // childRoot2 is added before btnCancel, so the cancel button is drawn over the banner.
            screenMain.addView(childRoot2);

            // Banner Top
            if (isVideo) {
                vbanner_billing = new VideoView(context);
                // The banner is a fixed 220dp tall and spans the full width, in either branch.
                FrameLayout.LayoutParams parambanner_billingv = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(220));
                vbanner_billing.setLayoutParams(parambanner_billingv);
                // Hands the view, the raw resource R.raw.banner and the flag true to
                // initBackgroundVideo inherited from BaseActivity.
                initBackgroundVideo(vbanner_billing, R.raw.banner, true);
                // Both branches give their banner the id 21, so rl_infor's BELOW 21 rule places
                // the benefit list under whichever banner was built.
                vbanner_billing.setId(21);
                childRoot2.addView(vbanner_billing);
            } else {
                banner_billing = new ImageView(context);
                FrameLayout.LayoutParams parambanner_billing = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(220));
                banner_billing.setLayoutParams(parambanner_billing);
                // Reads the PNG straight from the assets folder instead of from drawable
                // resources; the null argument is the optional source name.
                Drawable drawbanner_billing = Drawable.createFromStream(getAssets().open("bgsub1.png"), null);
                banner_billing.setBackgroundDrawable(drawbanner_billing);
                banner_billing.setId(21);
                childRoot2.addView(banner_billing);
            }
            // rl_infor - shows the list of benefits
            rl_infor = new RelativeLayout(context);
            // Id 22 is what rl_choseiap's BELOW rule points to, placing the option rows under the
            // benefit list.
            rl_infor.setId(22);
            RelativeLayout.LayoutParams paramrl_infor = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            paramrl_infor.addRule(RelativeLayout.BELOW, 21);
            // A 10dp top margin separates the benefit list from the bottom edge of the banner.
            paramrl_infor.setMargins(0, size(10), 0, 0);
            rl_infor.setLayoutParams(paramrl_infor);
            childRoot2.addView(rl_infor);

            lnInfo1 = new LinearLayout(context);
            // The first row has no BELOW rule, so it sits at the top of rl_infor; rows 222, 223
            // and 224 then chain beneath it one after another.
            lnInfo1.setId(221);
            RelativeLayout.LayoutParams paramrl_lnInfo1 = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(35));
            // The 45dp left margin indents the whole row, icon and text together.
            paramrl_lnInfo1.setMargins(size(45), 0, 0, 0);
            lnInfo1.setLayoutParams(paramrl_lnInfo1);
            lnInfo1.setOrientation(LinearLayout.HORIZONTAL);
            rl_infor.addView(lnInfo1);

            ImageView unlock = new ImageView(context);
            // A 16dp square icon, centered in the 35dp-tall row.
            LinearLayout.LayoutParams paramrl_lnInfo1_unlock = new LinearLayout.LayoutParams(size(16), size(16));
            paramrl_lnInfo1_unlock.gravity = Gravity.CENTER;
            unlock.setLayoutParams(paramrl_lnInfo1_unlock);
            Drawable drawbanner_unlock = Drawable.createFromStream(getAssets().open("cloud.png"), null);
            unlock.setBackgroundDrawable(drawbanner_unlock);
            lnInfo1.addView(unlock);

            LinearLayout lntextIf1 = new LinearLayout(context);
            // The vertical wrapper takes the rest of the row width, so the text is left-aligned
            // next to the icon.
            LinearLayout.LayoutParams paramrl_lnInfo1_lntextIf1 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lntextIf1.setLayoutParams(paramrl_lnInfo1_lntextIf1);
            lntextIf1.setOrientation(LinearLayout.VERTICAL);
            lnInfo1.addView(lntextIf1);

            TextView txt_if_1 = new TextView(context);
            LinearLayout.LayoutParams paramrl_lnInfo1_txt_if_1 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The 8dp left margin is the gap between the icon and its text.
            paramrl_lnInfo1_txt_if_1.setMargins(size(8), 0, 0, 0);
            txt_if_1.setLayoutParams(paramrl_lnInfo1_txt_if_1);
            txt_if_1.setText("Unlock 150 maps & 36 new character.");
            txt_if_1.setGravity(Gravity.CENTER_VERTICAL);
            txt_if_1.setTypeface(type);
            txt_if_1.setTextColor(Color.parseColor("#1D2877"));
            txt_if_1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            lntextIf1.addView(txt_if_1);

            lnInfo2 = new LinearLayout(context);
            lnInfo2.setId(222);
            RelativeLayout.LayoutParams paramrl_lnInfo2 = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(35));
            // Each row is 35dp tall and placed below the previous one, so with four rows rl_infor,
            // whose height is wrap_content, ends up 4 x 35 = 140dp tall.
            paramrl_lnInfo2.addRule(RelativeLayout.BELOW, 221);
            paramrl_lnInfo2.setMargins(size(45), 0, 0, 0);
            lnInfo2.setLayoutParams(paramrl_lnInfo2);
            lnInfo2.setOrientation(LinearLayout.HORIZONTAL);
            rl_infor.addView(lnInfo2);

            ImageView unlock2 = new ImageView(context);
            LinearLayout.LayoutParams paramrl_lnInfo1_unlock2 = new LinearLayout.LayoutParams(size(16), size(16));
            paramrl_lnInfo1_unlock2.gravity = Gravity.CENTER;
            unlock2.setLayoutParams(paramrl_lnInfo1_unlock2);
            Drawable drawbanner_unlock2 = Drawable.createFromStream(getAssets().open("folder.png"), null);
            unlock2.setBackgroundDrawable(drawbanner_unlock2);
            lnInfo2.addView(unlock2);

            LinearLayout lntextIf2 = new LinearLayout(context);
            LinearLayout.LayoutParams paramrl_lnInfo1_lntextIf2 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lntextIf2.setLayoutParams(paramrl_lnInfo1_lntextIf2);
            lntextIf2.setOrientation(LinearLayout.VERTICAL);
            lnInfo2.addView(lntextIf2);

            TextView txt_if_2 = new TextView(context);
            LinearLayout.LayoutParams paramrl_lnInfo1_txt_if_2 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            paramrl_lnInfo1_txt_if_2.setMargins(size(8), 0, 0, 0);
            txt_if_2.setLayoutParams(paramrl_lnInfo1_txt_if_2);
            txt_if_2.setText("Add exciting tournaments.");
            txt_if_2.setGravity(Gravity.CENTER_VERTICAL);
            txt_if_2.setTypeface(type);
            txt_if_2.setTextColor(Color.parseColor("#1D2877"));
            txt_if_2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            lntextIf2.addView(txt_if_2);

            lnInfo3 = new LinearLayout(context);
            lnInfo3.setId(223);
            RelativeLayout.LayoutParams paramrl_lnInfo3 = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(35));
            // Chains the third row below the second by the id 222 set on lnInfo2.
            paramrl_lnInfo3.addRule(RelativeLayout.BELOW, 222);
            paramrl_lnInfo3.setMargins(size(45), 0, 0, 0);
            lnInfo3.setLayoutParams(paramrl_lnInfo3);
            lnInfo3.setOrientation(LinearLayout.HORIZONTAL);
            rl_infor.addView(lnInfo3);

            ImageView unlock3 = new ImageView(context);
            LinearLayout.LayoutParams paramrl_lnInfo1_unlock3 = new LinearLayout.LayoutParams(size(16), size(16));
            paramrl_lnInfo1_unlock3.gravity = Gravity.CENTER;
            unlock3.setLayoutParams(paramrl_lnInfo1_unlock3);
            Drawable drawbanner_unlock3 = Drawable.createFromStream(getAssets().open("newupdate.png"), null);
            unlock3.setBackgroundDrawable(drawbanner_unlock3);
            unlock3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            lnInfo3.addView(unlock3);

            LinearLayout lntextIf3 = new LinearLayout(context);
            LinearLayout.LayoutParams paramrl_lnInfo1_lntextIf3 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lntextIf3.setLayoutParams(paramrl_lnInfo1_lntextIf3);
            lntextIf3.setOrientation(LinearLayout.VERTICAL);
            lnInfo3.addView(lntextIf3);

            TextView txt_if_3 = new TextView(context);
            LinearLayout.LayoutParams paramrl_lnInfo1_txt_if_3 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            paramrl_lnInfo1_txt_if_3.setMargins(size(8), 0, 0, 0);
            txt_if_3.setLayoutParams(paramrl_lnInfo1_txt_if_3);
            txt_if_3.setText("Free update new version Pro.");
            txt_if_3.setGravity(Gravity.CENTER_VERTICAL);
            txt_if_3.setTypeface(type);
            txt_if_3.setTextColor(Color.parseColor("#1D2877"));
            txt_if_3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            lntextIf3.addView(txt_if_3);

            //----------------------------------------------------
            lnInfo4 = new LinearLayout(context);
            lnInfo4.setId(224);
            RelativeLayout.LayoutParams paramrl_lnInfo4 = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(35));
            // Chains the fourth row below the third; together with the rows above it this gives a
            // fixed order of benefits in the list.
            paramrl_lnInfo4.addRule(RelativeLayout.BELOW, 223);
            paramrl_lnInfo4.setMargins(size(45), 0, 0, 0);
            lnInfo4.setLayoutParams(paramrl_lnInfo4);
            lnInfo4.setOrientation(LinearLayout.HORIZONTAL);
            rl_infor.addView(lnInfo4);

            ImageView unlock4 = new ImageView(context);
            LinearLayout.LayoutParams paramrl_lnInfo1_unlock4 = new LinearLayout.LayoutParams(size(16), size(16));
            paramrl_lnInfo1_unlock4.gravity = Gravity.CENTER;
            unlock4.setLayoutParams(paramrl_lnInfo1_unlock4);
            Drawable drawbanner_unlock4 = Drawable.createFromStream(getAssets().open("noads.png"), null);
            unlock4.setBackgroundDrawable(drawbanner_unlock4);
            lnInfo4.addView(unlock4);

            LinearLayout lntextIf4 = new LinearLayout(context);
            LinearLayout.LayoutParams paramrl_lnInfo1_lntextIf4 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lntextIf4.setLayoutParams(paramrl_lnInfo1_lntextIf4);
            lntextIf4.setOrientation(LinearLayout.VERTICAL);
            lnInfo4.addView(lntextIf4);

            TextView txt_if_4 = new TextView(context);
            LinearLayout.LayoutParams paramrl_lnInfo1_txt_if_4 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            paramrl_lnInfo1_txt_if_4.setMargins(size(8), 0, 0, 0);
            txt_if_4.setLayoutParams(paramrl_lnInfo1_txt_if_4);
            txt_if_4.setText("No Ads.");
            txt_if_4.setGravity(Gravity.CENTER_VERTICAL);
            txt_if_4.setTextColor(Color.parseColor("#1D2877"));
            txt_if_4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            txt_if_4.setTypeface(type);
            lntextIf4.addView(txt_if_4);
            // rl_choseiap - choose the iap package

            rl_choseiap = new RelativeLayout(context);
            rl_choseiap.setId(23);
            // The options area has height MATCH_PARENT, so it fills the rest of childRoot2 below
            // the benefit list, and the bottom-aligned buy button container is placed inside that
            // same region.
            RelativeLayout.LayoutParams paramrl_choseiap = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            paramrl_choseiap.addRule(RelativeLayout.BELOW, 22);
            paramrl_choseiap.setMargins(0, size(5), 0, 0);
            rl_choseiap.setLayoutParams(paramrl_choseiap);
            childRoot2.addView(rl_choseiap);

            // The free-trial selected row is left visible at start, while its unselected twin
            // starts GONE, so the free trial is the preselected option.
            lnFree3DayTrue = new LinearLayout(context);
            RelativeLayout.LayoutParams paramrl_lnFree3DayTrue = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(45));
            // The selected and unselected free-trial rows use identical 45dp height and margins,
            // so swapping their visibility keeps the option in exactly the same place. With a 5dp
            // top margin, the row spans 5dp to 50dp from the top of rl_choseiap.
            paramrl_lnFree3DayTrue.setMargins(size(20), size(5), size(20), size(10));
            lnFree3DayTrue.setLayoutParams(paramrl_lnFree3DayTrue);
            lnFree3DayTrue.setOrientation(LinearLayout.HORIZONTAL);
            Drawable drawbanner_lnFree3DayTrue = Drawable.createFromStream(getAssets().open("ct_btn_preminum_3.png"), null);
            lnFree3DayTrue.setBackgroundDrawable(drawbanner_lnFree3DayTrue);
            rl_choseiap.addView(lnFree3DayTrue);

            ImageView ic_radio_on = new ImageView(context);
            LinearLayout.LayoutParams paramic_radio_on = new LinearLayout.LayoutParams(size(18), size(18));
            // The radio icon gets 20dp of horizontal margin on each side, which sets where the
            // label starts inside the row.
            paramic_radio_on.setMargins(size(20), size(5), size(20), size(5));
            paramic_radio_on.gravity = Gravity.CENTER_VERTICAL;
            ic_radio_on.setLayoutParams(paramic_radio_on);
            Drawable draw_ic_radio_on = Drawable.createFromStream(getAssets().open("radiobutton_pink_on.png"), null);
            ic_radio_on.setBackgroundDrawable(draw_ic_radio_on);
            lnFree3DayTrue.addView(ic_radio_on);

            LinearLayout freetrialfor3dayon = new LinearLayout(context);
            LinearLayout.LayoutParams paramfreetrialfor3day = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            freetrialfor3dayon.setLayoutParams(paramfreetrialfor3day);
            freetrialfor3dayon.setOrientation(LinearLayout.VERTICAL);
            lnFree3DayTrue.addView(freetrialfor3dayon);

            TextView txtfreetrialfor3dayon = new TextView(context);
            LinearLayout.LayoutParams paramtxtfreetrialfor3dayon = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            txtfreetrialfor3dayon.setLayoutParams(paramtxtfreetrialfor3dayon);
            txtfreetrialfor3dayon.setText("Free trial for 3 days");
            txtfreetrialfor3dayon.setGravity(Gravity.CENTER_VERTICAL);
            txtfreetrialfor3dayon.setTypeface(typebold);
            // The selected row uses a solid pink label at 17dp, one size larger than the
            // unselected labels.
            txtfreetrialfor3dayon.setTextColor(Color.parseColor("#ff4d73"));
            txtfreetrialfor3dayon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            freetrialfor3dayon.addView(txtfreetrialfor3dayon);

            lnFree3DayFail = new LinearLayout(context);
            RelativeLayout.LayoutParams param_lnFree3DayFail = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(45));
            param_lnFree3DayFail.setMargins(size(20), size(5), size(20), size(10));
            lnFree3DayFail.setLayoutParams(param_lnFree3DayFail);
            lnFree3DayFail.setOrientation(LinearLayout.HORIZONTAL);
            // Hidden at start because the free trial begins as the selected option.
            lnFree3DayFail.setVisibility(View.GONE);
            // Only the unselected rows have click listeners; tapping the row that is already
            // selected does nothing.
            lnFree3DayFail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All three calls are needed to reach a consistent state: show the selected
                    // free-trial row, show the unselected subscription row, and show the
                    // free-trial buy button in place of the subscription one.
                    Free3DayON();
                    subOFF();
                    btnBuyFReeON();
                }
            });
            rl_choseiap.addView(lnFree3DayFail);

            ImageView ic_radio_off = new ImageView(context);
            LinearLayout.LayoutParams paramic_radio_off = new LinearLayout.LayoutParams(size(18), size(18));
            paramic_radio_off.setMargins(size(20), size(5), size(20), size(5));
            paramic_radio_off.gravity = Gravity.CENTER_VERTICAL;
            ic_radio_off.setLayoutParams(paramic_radio_off);
            Drawable draw_ic_radio_off = Drawable.createFromStream(getAssets().open("radiobutton_purple_off.png"), null);
            ic_radio_off.setBackgroundDrawable(draw_ic_radio_off);
            lnFree3DayFail.addView(ic_radio_off);

            LinearLayout freetrialfor3dayoff = new LinearLayout(context);
            LinearLayout.LayoutParams paramfreetrialfor3dayoff = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            freetrialfor3dayoff.setLayoutParams(paramfreetrialfor3dayoff);
            freetrialfor3dayoff.setOrientation(LinearLayout.VERTICAL);
            lnFree3DayFail.addView(freetrialfor3dayoff);

            TextView txtfreetrialfor3dayoff = new TextView(context);
            LinearLayout.LayoutParams paramtxtfreetrialfor3dayoff = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            txtfreetrialfor3dayoff.setLayoutParams(paramtxtfreetrialfor3dayoff);
            txtfreetrialfor3dayoff.setText("Free trial for 3 days");
            txtfreetrialfor3dayoff.setGravity(Gravity.CENTER_VERTICAL);
            txtfreetrialfor3dayoff.setTypeface(typebold);
            // An eight-digit color string is read as alpha first, so 0xaf, which is 175 of 255,
            // about 69 percent opacity, makes this label a dimmed purple.
            txtfreetrialfor3dayoff.setTextColor(Color.parseColor("#af5d66d3"));
            txtfreetrialfor3dayoff.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            freetrialfor3dayoff.addView(txtfreetrialfor3dayoff);

            // The subscription selected row starts GONE, matching the free trial being selected at
            // start.
            lnsubTrue = new LinearLayout(context);
            RelativeLayout.LayoutParams paramrl_lnsubTrue = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(45));
            // The 57dp top margin places this slot below the free-trial slot: that slot ends at 5
            // + 45 = 50dp, leaving a 7dp gap before this row begins.
            paramrl_lnsubTrue.setMargins(size(20), size(57), size(20), size(10));
            lnsubTrue.setLayoutParams(paramrl_lnsubTrue);
            lnsubTrue.setOrientation(LinearLayout.HORIZONTAL);
            Drawable drawbanner_lnsubTrue = Drawable.createFromStream(getAssets().open("ct_btn_preminum.png"), null);
            lnsubTrue.setBackgroundDrawable(drawbanner_lnsubTrue);
            // Kept hidden until the unselected subscription row is tapped.
            lnsubTrue.setVisibility(View.GONE);
            rl_choseiap.addView(lnsubTrue);

            ImageView ic_radio_sub_on = new ImageView(context);
            LinearLayout.LayoutParams paramic_radio_sub_on = new LinearLayout.LayoutParams(size(18), size(18));
            paramic_radio_sub_on.setMargins(size(20), size(5), size(20), size(5));
            paramic_radio_sub_on.gravity = Gravity.CENTER_VERTICAL;
            ic_radio_sub_on.setLayoutParams(paramic_radio_sub_on);
            Drawable draw_ic_radio_sub_on = Drawable.createFromStream(getAssets().open("radiobutton_purple_on.png"), null);
            ic_radio_sub_on.setBackgroundDrawable(draw_ic_radio_sub_on);
            lnsubTrue.addView(ic_radio_sub_on);

            LinearLayout subon = new LinearLayout(context);
            LinearLayout.LayoutParams paramsubon = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            subon.setLayoutParams(paramsubon);
            subon.setOrientation(LinearLayout.VERTICAL);
            lnsubTrue.addView(subon);

            TextView txtsubon = new TextView(context);
            LinearLayout.LayoutParams paramtxtsubon = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            txtsubon.setLayoutParams(paramtxtsubon);
            txtsubon.setText("Subscription right now");
            txtsubon.setGravity(Gravity.CENTER_VERTICAL);
            txtsubon.setTypeface(typebold);
            txtsubon.setTextColor(Color.parseColor("#5D66D3"));
            txtsubon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            subon.addView(txtsubon);

            // The unselected subscription row starts visible, because GONE is never set on it
            // here, and it shares the slot of lnsubTrue.
            lnsubFail = new LinearLayout(context);
            RelativeLayout.LayoutParams paramrl_lnsubFail = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(45));
            paramrl_lnsubFail.setMargins(size(20), size(57), size(20), size(10));
            lnsubFail.setLayoutParams(paramrl_lnsubFail);
            lnsubFail.setOrientation(LinearLayout.HORIZONTAL);
            lnsubFail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirror of the free-trial listener: select the subscription, deselect the
                    // free trial, and swap the bottom button to the subscription one.
                    subON();
                    Free3DayOFF();
                    btnBuySUBON();
                }
            });
            rl_choseiap.addView(lnsubFail);

            ImageView ic_radio_sub_off = new ImageView(context);
            LinearLayout.LayoutParams paramic_radio_sub_off = new LinearLayout.LayoutParams(size(18), size(18));
            paramic_radio_sub_off.setMargins(size(20), size(5), size(20), size(5));
            paramic_radio_sub_off.gravity = Gravity.CENTER_VERTICAL;
            ic_radio_sub_off.setLayoutParams(paramic_radio_sub_off);
            Drawable draw_ic_radio_sub_off = Drawable.createFromStream(getAssets().open("radiobutton_pink_off.png"), null);
            ic_radio_sub_off.setBackgroundDrawable(draw_ic_radio_sub_off);
            lnsubFail.addView(ic_radio_sub_off);

            LinearLayout suboff = new LinearLayout(context);
            LinearLayout.LayoutParams paramsuboff = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            suboff.setLayoutParams(paramsubon);
            suboff.setOrientation(LinearLayout.VERTICAL);
            lnsubFail.addView(suboff);

            TextView txtsuboff = new TextView(context);
            LinearLayout.LayoutParams paramtxtsuboff = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            txtsuboff.setLayoutParams(paramtxtsuboff);
            txtsuboff.setText("Subscription right now");
            txtsuboff.setGravity(Gravity.CENTER_VERTICAL);
            txtsuboff.setTypeface(typebold);
            // With its 0x99 alpha, about 60 percent opacity, this unselected label is dimmer than
            // the selected subscription label.
            txtsuboff.setTextColor(Color.parseColor("#99ff3b65"));
            txtsuboff.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            suboff.addView(txtsuboff);

            // btn BUY
            rlbtnFREE = new RelativeLayout(context);
            // Both buy containers are 60dp tall, aligned to the bottom with a 20dp bottom margin,
            // so they overlap exactly and visibility alone decides which one shows.
            RelativeLayout.LayoutParams param_rlbtnFREE = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(60));
            param_rlbtnFREE.setMargins(0, size(10), 0, size(20));
            param_rlbtnFREE.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlbtnFREE.setLayoutParams(param_rlbtnFREE);
            childRoot2.addView(rlbtnFREE);

            btn_free = new ImageView(context);
            RelativeLayout.LayoutParams param_btn_free = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(40));
            // The 16dp side margins inset the 40dp-tall button image from the screen edges.
            param_btn_free.setMargins(size(16), 0, size(16), 0);
            btn_free.setLayoutParams(param_btn_free);
            Drawable draw_btn_free = Drawable.createFromStream(getAssets().open("btnFreetrial.png"), null);
            btn_free.setBackgroundDrawable(draw_btn_free);
            btn_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through buyFreeClick to iAPFreeClick inherited from BaseActivity.
                    buyFreeClick();
                }
            });
            rlbtnFREE.addView(btn_free);

            //----------------------------------------------
            rlbtnSUB = new RelativeLayout(context);
            RelativeLayout.LayoutParams param_rlbtnSUB = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(60));
            param_rlbtnSUB.setMargins(0, size(10), 0, size(20));
            param_rlbtnSUB.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlbtnSUB.setLayoutParams(param_rlbtnSUB);
            // Hidden at start so that the free-trial button shows, matching the preselected
            // option.
            rlbtnSUB.setVisibility(View.GONE);
            childRoot2.addView(rlbtnSUB);

            btn_sub = new ImageView(context);
            RelativeLayout.LayoutParams param_btn_sub = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(40));
            param_btn_sub.setMargins(size(16), 0, size(16), 0);
            btn_sub.setLayoutParams(param_btn_sub);
            Drawable draw_btn_sub = Drawable.createFromStream(getAssets().open("btnsub.png"), null);
            btn_sub.setBackgroundDrawable(draw_btn_sub);
            btn_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through buySubClick to iAPSubClick inherited from BaseActivity.
                    buySubClick();
                }
            });
            rlbtnSUB.addView(btn_sub);
            // Cancel
            btnCancel = new ImageView(context);
            // Gravity TOP | LEFT pins the 25dp cancel button to the top-left corner of the
            // FrameLayout, over the banner.
            FrameLayout.LayoutParams parambtnCancel = new FrameLayout.LayoutParams(size(25), size(25), Gravity.TOP | Gravity.LEFT);
            parambtnCancel.setMargins(size(3), size(3), 0, 0);
            btnCancel.setLayoutParams(parambtnCancel);
            // The 4dp padding on every side shrinks the content area, though the background
            // drawable still fills the full 25dp box.
            btnCancel.setPadding(size(4), size(4), size(4), size(4));
            Drawable drawbtnCancel = Drawable.createFromStream(getAssets().open("btnCancel.png"), null);
            btnCancel.setBackgroundDrawable(drawbtnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel does not leave the screen directly; it asks through the dialog, whose
                    // close callback performs the exit.
                    showDialog();
                }
            });
            // Added last to screenMain so it is drawn above childRoot2 and stays tappable over the
            // banner.
            screenMain.addView(btnCancel);
            // Installs the finished tree; this only happens when every asset above has loaded
            // without an exception.
            setContentView(screenMain);
        } catch (Exception ignored) {

        }
    }

    /**
     * Each ON and OFF pair sets one row of a pair VISIBLE and the other GONE, so callers never
     * leave both rows of an option visible at once.
     */
    private void Free3DayON() {
        lnFree3DayTrue.setVisibility(View.VISIBLE);
        lnFree3DayFail.setVisibility(View.GONE);
    }

    private void Free3DayOFF() {
        lnFree3DayTrue.setVisibility(View.GONE);
        lnFree3DayFail.setVisibility(View.VISIBLE);
    }

    private void subON() {
        lnsubTrue.setVisibility(View.VISIBLE);
        lnsubFail.setVisibility(View.GONE);
    }

    private void subOFF() {
        lnsubTrue.setVisibility(View.GONE);
        lnsubFail.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the free-trial buy button and hides the subscription one; both containers sit in the
     * same bottom slot.
     */
    private void btnBuyFReeON() {
        rlbtnFREE.setVisibility(View.VISIBLE);
        rlbtnSUB.setVisibility(View.GONE);
    }

    /**
     * The reverse of btnBuyFReeON, used when the subscription option is chosen.
     */
    private void btnBuySUBON() {
        rlbtnFREE.setVisibility(View.GONE);
        rlbtnSUB.setVisibility(View.VISIBLE);
    }

    private void showDialog() {
        // A new dialog is built on every call and the field keeps only the latest one; this
        // activity is registered as its listener.
        dialogContinue = new PleaseContinueDialog(this);
        dialogContinue.setListener(this);
        // The window background is set to transparent before show, so only the dialog's own
        // content is drawn, without the default window frame.
        dialogContinue.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogContinue.show();
    }

    @Override
    public void close() {
        // finish only marks the activity to close and does not stop this method, so the
        // startActivity call below still runs.
        finish();
        Intent intent = new Intent(this, GrannyBaldis.class);
        // setFlags replaces any flags with only FLAG_ACTIVITY_NO_ANIMATION, which suppresses the
        // transition to the GrannyBaldis activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    public void buy() {
        // The dialog's buy callback always takes the subscription purchase path, whichever option
        // is currently selected on screen.
        iAPSubClick();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the activity by default; it opens the
        // same dialog as the cancel button.
        showDialog();
    }

    private void buyFreeClick() {
        // Starts the free-trial purchase through iAPFreeClick from BaseActivity; it is reached
        // only from btn_free.
        iAPFreeClick();
    }

    private void buySubClick() {
        // Starts the subscription purchase through iAPSubClick from BaseActivity, the same call
        // that the dialog's buy callback makes.
        iAPSubClick();
    }
}
