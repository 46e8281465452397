/*
 * Subclasses implement three argument-free action hooks; onResult receives a boolean success flag.
 */
package com.mivotix.mobile.android_sdk.callback;

public abstract class SNCActionCallback {
    public abstract void onBefore();
    public abstract void onAction();
    public abstract void onResult(boolean successful);
}
