package com.adcolony.sdk;

/**
 * Stand-in for an AdColony interstitial: showing it plays nothing but reports it opened, the
 * reward of a video watched to the end and its closing. It can be shown once, and never expires.
 */
public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean shown;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isExpired() {
        return false;
    }

    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        listener.onOpened(this);
        if (AdColony.rewardListener != null) {
            AdColony.rewardListener.onReward(new AdColonyReward(true));
        }
        listener.onClosed(this);
        return true;
    }
}
