/*
 * Adapts Unity monetization placement content to AdVBase, using the config's app id to initialize
 * and its video id as the placement. initAd only calls loadAd, and loadAd initializes
 * UnityMonetization rather than requesting a single ad. Readiness is then polled from the SDK per
 * placement. showAd plays content only when it is ready and of type SHOW_AD. The show listener
 * maps the finish state to completed, error or skipped callbacks, while the monetization listener
 * only logs service errors.
 */
package com.dramevia.teachergranny.grannybaldis2019;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class VAdUnity extends AdVBase {

    public VAdUnity(Activity mActivity, ConfigAdNet mConfigAdNet) {
        super(mActivity, mConfigAdNet);
        // Logs both ids at construction so the configured values can be checked in debug output.
        DEBBUGER.d("id_video_unity:"+mConfigAdNet.getidVideo());
        DEBBUGER.d("id_unity:"+mConfigAdNet.getidApp());
    }

    @Override
    public void initAd() {
        // Initialization and loading are the same step for this network.
        loadAd();
    }

    @Override
    public void loadAd() {
        try {
            // Each call re-runs SDK initialization, and isEnableTest from the config switches test
            // mode.
            UnityMonetization.initialize(mActivity, mConfigAdNet.getidApp(), iUnityMonetizationListener, mConfigAdNet.isEnableTest());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean showAd() {
        try {
            if(isReady()) {
                PlacementContent pc = UnityMonetization.getPlacementContent(mConfigAdNet.getidVideo());
                // Content of any other type is left unshown and the method returns false.
                if (pc.getType().equalsIgnoreCase("SHOW_AD")) {
                    ShowAdPlacementContent p = (ShowAdPlacementContent) pc;
                    p.show(mActivity,iShowAdListener);
                    // True means the show was requested, not that the video finished.
                    return  true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isReady() {
        boolean isR = false;
        try {
            isR =   UnityMonetization.isReady(mConfigAdNet.getidVideo());
        }catch (Exception e){
            e.printStackTrace();
        }
        return isR;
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


    private IShowAdListener iShowAdListener = new IShowAdListener() {
        @Override
        public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
            // A finish state other than these three sends nothing to the listener.
            if(finishState == UnityAds.FinishState.COMPLETED){
                if (mListenerVideoAdNet != null) {
                    mListenerVideoAdNet.onRewardedVideoCompleted();
                }
            }else if(finishState == UnityAds.FinishState.ERROR){
                if (mListenerVideoAdNet != null) {
                    mListenerVideoAdNet.onError();
                }
            }else if(finishState == UnityAds.FinishState.SKIPPED){
                if (mListenerVideoAdNet != null) {
                    mListenerVideoAdNet.onSkipedVideoAd();
                }
            }
        }

        @Override
        public void onAdStarted(String placementId) {
            // adDisPlayed runs when playback starts, before the listener is told.
            adDisPlayed();
            if (mListenerVideoAdNet != null) {
                mListenerVideoAdNet.onRewardedVideoStarted();
            }
        }
    };
    private IUnityMonetizationListener iUnityMonetizationListener = new IUnityMonetizationListener() {
        // Readiness events are ignored; showAd relies on polling isReady instead.
        @Override
        public void onPlacementContentReady(String placementId, PlacementContent placementContent) {

        }

        @Override
        public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState oldState, UnityMonetization.PlacementContentState newState) {

        }

        @Override
        public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
            DEBBUGER.d("onUnityServicesError:"+message);
        }
    };
}
