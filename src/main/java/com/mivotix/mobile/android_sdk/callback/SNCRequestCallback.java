/*
 * Success and error each deliver a plain String rather than a typed object.
 */
package com.mivotix.mobile.android_sdk.callback;

public abstract class SNCRequestCallback {
    public abstract void onSuccess(String response);
    public abstract void onError(String error);
}
