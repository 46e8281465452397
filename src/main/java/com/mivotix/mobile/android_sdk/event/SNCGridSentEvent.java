/*
 * Empty marker class with an explicit no-argument constructor; it does not extend SNCBaseEvent.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCGridSentEvent {

    public SNCGridSentEvent() {
    }
}
