/*
 * Adapts the StartApp SDK's rewarded video to the AdVBase contract and forwards SDK callbacks to
 * mListenerVideoAdNet when it is set. initAd must run first: it creates the StartAppAd and
 * attaches the video listener, and loadAd, showAd and isReady all use that object. loadAd requests
 * a rewarded video with the event listener. showAd uses the display listener and shows only when
 * isReady reports true. Each SDK call is wrapped in a catch that prints the error, so calls made
 * before initAd do nothing or return false instead of throwing.
 */
package com.dramevia.teachergranny.grannybaldis2019;

import android.app.Activity;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class VAdStartapp  extends AdVBase {

    private StartAppAd mStartAppAd;

    /**
     * The end of playback is the only event that reaches the listener as onRewardedVideoCompleted.
     */
    private VideoListener videoListener = new VideoListener() {
        @Override
        public void onVideoCompleted() {
            if (mListenerVideoAdNet != null) {
                mListenerVideoAdNet.onRewardedVideoCompleted();
            }
        }
    };
    /**
     * A received ad is not forwarded; only a failed request reaches the listener, as
     * onRewardedVideoAdFailedToLoad.
     */
    private AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {

        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            if (mListenerVideoAdNet != null) {
                mListenerVideoAdNet.onRewardedVideoAdFailedToLoad();
            }
        }
    };

    private AdDisplayListener adDisplayListener = new AdDisplayListener() {
        @Override
        public void adHidden(Ad ad) {
            if (mListenerVideoAdNet != null) {
                mListenerVideoAdNet.onRewardedVideoAdClosed();
            }
        }
        @Override
        public void adDisplayed(Ad ad) {
           // adDisPlayed runs on every display, even when no listener is set.
           adDisPlayed();
            if (mListenerVideoAdNet != null) {
                mListenerVideoAdNet.onRewardedVideoAdOpened();
            }
        }
        @Override
        public void adClicked(Ad ad) {
            if (mListenerVideoAdNet != null) {
                mListenerVideoAdNet.onRewardedVideoAdLeftApplication();
            }
        }
        // A failed display is reported as the generic onError rather than as a load failure.
        @Override
        public void adNotDisplayed(Ad ad) {
            if (mListenerVideoAdNet != null) {
                mListenerVideoAdNet.onError();
            }
        }
    };

    public VAdStartapp(Activity mActivity, ConfigAdNet mConfigAdNet) {
        super(mActivity, mConfigAdNet);

    }

    @Override
    public void initAd() {
        try {
            mStartAppAd = new StartAppAd(mActivity);
            mStartAppAd.setVideoListener(videoListener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void loadAd() {
        try {
            mStartAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, adEventListener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean showAd() {
        try {
           if(isReady()){
             // Returns the SDK's own result instead of assuming true once the ad is ready.
             return  mStartAppAd.showAd(adDisplayListener);
           }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isReady() {
        // Stays false when mStartAppAd is null or the SDK throws.
        boolean bReady = false;
        try {
           bReady = mStartAppAd.isReady();
        }catch (Exception e){
            e.printStackTrace();
        }
        return bReady;
    }

    @Override
    public void onStartActivity() {


    }

    @Override
    public void onStopActivity() {

    }

    @Override
    public void onPauseActivity() {
        try {
            // The null check skips the SDK call when initAd has not created the ad.
            if(mStartAppAd != null){
                mStartAppAd.onPause();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResumeActivity() {
        try {
            if(mStartAppAd != null){
                mStartAppAd.onResume();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyActivity() {


    }
}
