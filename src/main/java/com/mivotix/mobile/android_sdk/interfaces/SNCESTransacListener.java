/*
 * Callbacks reporting whether an event-source transaction succeeded, passing a message on success.
 */
package com.mivotix.mobile.android_sdk.interfaces;

public interface SNCESTransacListener {
    void onEventSourceTransacSuccess(String message);
    void onEventSourceTransacFail();
}
