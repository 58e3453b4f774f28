package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Vungle SDK, which can't be had here; it reaches no network. init takes effect
 * at once. A load of a placement is filled on the main looper a moment later; playing it plays
 * nothing but reports the ad started and then ended, as completed unless a test skips it, and uses
 * the placement up until it is loaded again.
 */
public class Vungle {
    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();
    private static boolean skipNext;

    /**
     * The next ad played is closed by the user before its end. Only tests call this.
     */
    public static void skipNextAd() {
        skipNext = true;
    }

    public static void init(String appId, Context context, InitCallback callback) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    callback.onError(placementId, new VungleException(VungleException.VUNGLE_NOT_INTIALIZED));
                    return;
                }
                loaded.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig adConfig, PlayAdCallback callback) {
        // Playing an unloaded placement reports nothing here, whereas Vungle's SDK calls onError.
        if (!loaded.remove(placementId)) {
            return;
        }
        callback.onAdStart(placementId);
        callback.onAdEnd(placementId, !skipNext, false);
        skipNext = false;
    }
}
