/*
 * Field-less SNCBaseEvent subclass; receivers can tell it apart only by its class.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCActivityResumedEvent extends SNCBaseEvent {
    
}
