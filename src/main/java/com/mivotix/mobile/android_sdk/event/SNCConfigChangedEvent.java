/*
 * Field-less SNCBaseEvent subclass; it carries no changed values, only its class.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCConfigChangedEvent extends SNCBaseEvent {
    
}
