/*
 * Field-less SNCBaseEvent subclass; it carries no failure details, only its class.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCApiResponseFailureEvent extends SNCBaseEvent {

    
}
