/*
 * One abstract onClick with no arguments; subclasses supply the click behaviour.
 */
package com.mivotix.mobile.android_sdk.callback;

public abstract class SNCViewListener {
    public abstract void onClick();
}
