package com.mivotix.mobile.android_sdk.event;

/**
 * An {@link SNCBaseEvent} that describes loading a page
 */
public class SNCWebViewRetryEvent extends SNCBaseEvent {
}
