/*
 * Field-less SNCBaseEvent subclass; it carries no configuration object, only its class.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCConfigurationFoundEvent extends SNCBaseEvent {
    
}
