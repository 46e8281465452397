/*
 * Argument-free success and error hooks; neither carries a result or a message.
 */
package com.mivotix.mobile.android_sdk.callback;

public abstract class SNCNotificationResultCallback {
    public abstract void onSuccess();
    public abstract void onError();
}
