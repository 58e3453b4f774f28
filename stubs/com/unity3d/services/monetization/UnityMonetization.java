package com.unity3d.services.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

/**
 * Stand-in for Unity Ads' monetization API, which can't be had here; it reaches no network. It
 * serves one placement, "video", a Unity game's default one. Initialising fills it on the main
 * looper a moment later; once shown, its content is used up until initialize is called again.
 */
public class UnityMonetization {
    private static final String PLACEMENT_ID = "video";
    private static ShowAdPlacementContent content;

    public enum PlacementContentState {
        NOT_AVAILABLE, READY
    }

    public static void initialize(Activity activity, final String gameId, final IUnityMonetizationListener listener, boolean testMode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(gameId)) {
                    listener.onUnityServicesError(UnityServices.UnityServicesError.INVALID_ARGUMENT, "no game id");
                    return;
                }
                content = new ShowAdPlacementContent(PLACEMENT_ID);
                listener.onPlacementContentStateChange(PLACEMENT_ID, content, PlacementContentState.NOT_AVAILABLE, PlacementContentState.READY);
                listener.onPlacementContentReady(PLACEMENT_ID, content);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return PLACEMENT_ID.equals(placementId) && content != null && content.isReady();
    }

    public static PlacementContent getPlacementContent(String placementId) {
        return PLACEMENT_ID.equals(placementId) ? content : null;
    }
}
