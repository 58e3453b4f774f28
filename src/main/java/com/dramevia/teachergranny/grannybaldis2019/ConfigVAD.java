package com.dramevia.teachergranny.grannybaldis2019;

/**
 * Settings of the out show that VAdShowOut passes to AdShowBase.
 */
public class ConfigVAD {
    /**
     * true shows at most one ad a day.
     */
    public static final boolean SHOW_OUT = false;
    public static final int VIDEO_TYPE = 0;
}
