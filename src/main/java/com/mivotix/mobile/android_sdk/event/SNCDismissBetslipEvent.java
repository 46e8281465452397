/*
 * Field-less SNCBaseEvent subclass; only its class distinguishes it from other events.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCDismissBetslipEvent extends SNCBaseEvent {
    
}
