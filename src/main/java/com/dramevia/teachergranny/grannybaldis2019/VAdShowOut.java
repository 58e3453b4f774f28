/*
 * Builds an AdShowBase whose one-a-day flag and video type come from ConfigVAD, so callers supply
 * only the activity.
 */
package com.dramevia.teachergranny.grannybaldis2019;

import android.app.Activity;

public class VAdShowOut extends AdShowBase {

    private VAdShowOut(Activity mActivity, boolean show_one_in_day, int mVIDEOTYPE) {
        super(mActivity, show_one_in_day, mVIDEOTYPE);
    }
    public VAdShowOut(Activity mActivity) {
        super(mActivity, ConfigVAD.SHOW_OUT, ConfigVAD.VIDEO_TYPE);
    }
}
