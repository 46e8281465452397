/*
 * Field-less SNCBaseEvent subclass; it carries no error details, only its class.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCMultiplexV2ErrorEvent extends SNCBaseEvent {
    
}
