/*
 * Field-less SNCBaseEvent subclass; it names no bet, so receivers act on its class alone.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCBetRemovedEvent extends SNCBaseEvent {
   
}
