package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for StartApp's ad, the type that its listeners receive.
 */
public class Ad {
}
