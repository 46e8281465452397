/*
 * Field-less SNCBaseEvent subclass; it carries no result data, only its class.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCBettingSlipSentEvent extends SNCBaseEvent {

    
}
