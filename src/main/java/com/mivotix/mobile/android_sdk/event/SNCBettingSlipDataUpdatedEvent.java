/*
 * Field-less SNCBaseEvent subclass; it carries no slip data, only its class.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCBettingSlipDataUpdatedEvent extends SNCBaseEvent {
    
}
