package com.unity3d.services;

/**
 * Stand-in for Unity Services' constants, which can't be had here: why initialising failed.
 */
public class UnityServices {
    public enum UnityServicesError {
        INVALID_ARGUMENT
    }
}
