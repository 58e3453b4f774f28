package com.unity3d.services.monetization.placementcontent.core;

/**
 * Stand-in for Unity Monetization's content of a placement.
 */
public abstract class PlacementContent {
    protected final String placementId;

    protected PlacementContent(String placementId) {
        this.placementId = placementId;
    }

    public abstract String getType();

    public abstract boolean isReady();
}
