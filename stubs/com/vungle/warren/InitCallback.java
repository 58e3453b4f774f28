package com.vungle.warren;

/**
 * Stand-in for Vungle's init callback; the app passes none.
 */
public interface InitCallback {
}
