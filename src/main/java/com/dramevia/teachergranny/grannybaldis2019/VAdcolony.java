/*
 * Adapts AdColony interstitial video to AdVBase for the single zone taken from the config's video
 * id. initAd configures AdColony and installs a reward listener. loadAd requests an interstitial
 * only when none is ready, and the filled ad is held in mAdColonyInterstitial until closing the ad
 * clears it. showAd shows the held ad if it has not expired. The interstitial listener relays
 * open, close, click, leave-application and no-fill events, and it requests a replacement when the
 * held ad is about to expire.
 */
package com.dramevia.teachergranny.grannybaldis2019;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;

public class VAdcolony extends AdVBase {

    /**
     * idApp configures the SDK; zoneId is both the configured zone and the zone every request
     * targets.
     */
    private String idApp,zoneId;
    private AdColonyInterstitial mAdColonyInterstitial;

    public VAdcolony(Activity mActivity, ConfigAdNet mConfigAdNet) {
        super(mActivity, mConfigAdNet);
        idApp = mConfigAdNet.getidApp();
        zoneId = mConfigAdNet.getidVideo();
    }

    @Override
    public void initAd() {

        try {
            // zoneId is passed as the only zone, so requests for any other zone are not
            // configured.
            AdColony.configure(mActivity, idApp, zoneId);
            // A reward is reported as the completion of the video.
            AdColony.setRewardListener(new AdColonyRewardListener() {
                @Override
                public void onReward(AdColonyReward adColonyReward) {
                    if (adColonyReward.success() && mListenerVideoAdNet != null) {
                        mListenerVideoAdNet.onRewardedVideoCompleted();
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void loadAd() {
        try {
            // Skips a new request while the held ad has neither been closed nor expired.
            if(!isReady()) {
                // The filled ad arrives later through onRequestFilled; until then isReady stays
                // false.
                AdColony.requestInterstitial(zoneId,adColonyInterstitialListener);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean showAd() {
        try {
            if(isReady()){
               // Returns the SDK's own show result rather than assuming true.
               return  mAdColonyInterstitial.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Ready means an ad has been filled and has neither been closed nor expired yet; before the
     * first fill it is always false.
     */
    @Override
    public boolean isReady() {
        boolean readyVideo = false;
        try {
           if(mAdColonyInterstitial != null){
               readyVideo = !mAdColonyInterstitial.isExpired();
           }
        }catch (Exception e){
            e.printStackTrace();
        }
        return readyVideo;
    }

    @Override
    public void onStartActivity() {

    }

    @Override
    public void onStopActivity() {

    }

    @Override
    public void onPauseActivity() {

    }

    @Override
    public void onResumeActivity() {

    }

    @Override
    public void onDestroyActivity() {


    }


    /**
     * The same listener instance handles the first request and every re-request made on expiry.
     */
    AdColonyInterstitialListener adColonyInterstitialListener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
            // Overwrites any ad held before, so only the newest fill can be shown.
            mAdColonyInterstitial = adColonyInterstitial;

        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            // The superclass calls keep the SDK's default handling before the event is relayed.
            super.onRequestNotFilled(zone);
            if (mListenerVideoAdNet != null) {
                mListenerVideoAdNet.onRewardedVideoAdFailedToLoad();
            }
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            super.onOpened(ad);
            // adDisPlayed runs on open, even when no listener is set.
            adDisPlayed();
            if (mListenerVideoAdNet != null) {
                mListenerVideoAdNet.onRewardedVideoAdOpened();
            }
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            super.onClosed(ad);
            // Clearing the ad makes isReady false, so the next loadAd requests a fresh
            // interstitial.
            mAdColonyInterstitial = null;
            if (mListenerVideoAdNet != null) {
                mListenerVideoAdNet.onRewardedVideoAdClosed();
            }
        }

        @Override
        public void onLeftApplication(AdColonyInterstitial ad) {
            super.onLeftApplication(ad);
            if (mListenerVideoAdNet != null) {
                mListenerVideoAdNet.onRewardedVideoAdLeftApplication();
            }
        }

        @Override
        public void onClicked(AdColonyInterstitial ad) {
            super.onClicked(ad);
            if (mListenerVideoAdNet != null) {
                // Clicks are relayed as onClicked, apart from leaving the application, which has
                // its own callback.
                mListenerVideoAdNet.onClicked();
            }
        }

        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            super.onExpiring(ad);
            try {

                // Passing this routes the new fill back to onRequestFilled, which then replaces
                // the expiring ad.
                AdColony.requestInterstitial(zoneId, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

}
