/*
 * A single argument-free click hook that each subclass must implement.
 */
package com.mivotix.mobile.android_sdk.callback;

public abstract class SNCSubmissionOnClick {
    public abstract void onClick();
}
