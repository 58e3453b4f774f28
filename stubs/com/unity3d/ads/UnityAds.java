package com.unity3d.ads;

/**
 * Stand-in for Unity Ads' constants, which can't be had here: how a shown ad ended.
 */
public class UnityAds {
    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }
}
