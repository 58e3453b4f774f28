package com.adcolony.sdk;

/**
 * Stand-in for AdColony's reward of a watched video; the wrapper reads nothing from it.
 */
public class AdColonyReward {
}
