package com.dramevia.teachergranny.grannybaldis2019;

import android.util.Log;

/**
 * Debug log of the ad layer.
 */
public class DEBBUGER {
    private static final String TAG = "VAd";

    public static void d(String msg) {
        // Tests read these logs by the "VAd" tag, so changing the tag breaks their checks.
        Log.d(TAG, msg);
    }
}
