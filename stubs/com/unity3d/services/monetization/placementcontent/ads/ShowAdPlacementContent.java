package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

/**
 * Stand-in for Unity Monetization's video ad content: showing it plays nothing but reports the
 * ad started and then finished as completed, and uses the content up.
 */
public class ShowAdPlacementContent extends PlacementContent {
    private boolean ready = true;

    public ShowAdPlacementContent(String placementId) {
        super(placementId);
    }

    @Override
    public String getType() {
        return "SHOW_AD";
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, IShowAdListener listener) {
        ready = false;
        listener.onAdStarted(placementId);
        listener.onAdFinished(placementId, UnityAds.FinishState.COMPLETED);
    }
}
