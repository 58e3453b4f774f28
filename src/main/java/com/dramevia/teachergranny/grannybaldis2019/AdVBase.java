package com.dramevia.teachergranny.grannybaldis2019;

import android.app.Activity;

/**
 * Base of the video ad wrappers, one per network; AdShowBase drives them and hears their events
 * through the listener.
 */
public abstract class AdVBase {
    protected Activity mActivity;
    protected ConfigAdNet mConfigAdNet;
    /**
     * This stays null until setListenerVideoAdNet is called; AdShowBase sets it before initAd.
     */
    protected OnListenerVideoAdNet mListenerVideoAdNet;
    /**
     * AdShowBase compares this count with the network's numberMaxVideo before it shows an ad.
     */
    protected int numberDisplayed = 0;

    public AdVBase(Activity mActivity, ConfigAdNet mConfigAdNet) {
        this.mActivity = mActivity;
        this.mConfigAdNet = mConfigAdNet;
    }

    public void setListenerVideoAdNet(OnListenerVideoAdNet listenerVideoAdNet) {
        mListenerVideoAdNet = listenerVideoAdNet;
    }

    /**
     * Called by a wrapper when its network displays an ad: counts it and records today as the day
     * an ad was displayed.
     */
    protected void adDisPlayed() {
        // Wrappers must call this on every display, or neither the per-network cap nor the
        // one-a-day rule takes effect.
        numberDisplayed++;
        Constant.saveDayDisplayed(mActivity);
    }

    public abstract void initAd();

    public abstract void loadAd();

    /**
     * Returning false lets AdShowBase try the next ready wrapper in the same run.
     */
    public abstract boolean showAd();

    public abstract boolean isReady();

    public abstract void onStartActivity();

    public abstract void onStopActivity();

    public abstract void onPauseActivity();

    public abstract void onResumeActivity();

    public abstract void onDestroyActivity();

    public interface OnListenerVideoAdNet {
        void onRewardedVideoAdLoaded();

        void onRewardedVideoAdFailedToLoad();

        void onRewardedVideoAdOpened();

        void onRewardedVideoStarted();

        void onRewardedVideoCompleted();

        void onRewardedVideoAdClosed();

        void onRewardedVideoAdLeftApplication();

        void onSkipedVideoAd();

        void onClicked();

        void onError();
    }
}
