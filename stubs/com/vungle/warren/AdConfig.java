package com.vungle.warren;

/**
 * Stand-in for Vungle's play settings.
 */
public class AdConfig {
    private boolean autoRotate;

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }
}
