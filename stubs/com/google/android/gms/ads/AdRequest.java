package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request, which can't be had here: it carries no targeting.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
