package com.adcolony.sdk;

/**
 * Stand-in for AdColony's reward of a video; it succeeds when the video was watched to the end.
 */
public class AdColonyReward {
    private final boolean success;

    AdColonyReward(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
