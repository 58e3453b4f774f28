package com.adcolony.sdk;

/**
 * Stand-in for an AdColony zone; the wrapper reads nothing from it.
 */
public class AdColonyZone {
}
