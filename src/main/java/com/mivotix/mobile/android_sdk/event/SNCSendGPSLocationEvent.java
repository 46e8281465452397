/*
 * Field-less SNCBaseEvent subclass; it carries no coordinates, only its class.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCSendGPSLocationEvent extends SNCBaseEvent {
    
}
