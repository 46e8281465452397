package com.mivotix.mobile.android_sdk.event;

/**
 * An {@link SNCBaseEvent} describing the end of webpage loading
 */
@Deprecated
public class SNCWebViewLoadingFinishedEvent extends SNCBaseEvent {
}
