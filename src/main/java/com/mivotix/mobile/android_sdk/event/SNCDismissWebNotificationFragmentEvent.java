/*
 * Empty marker class that, unlike most classes here, does not extend SNCBaseEvent.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCDismissWebNotificationFragmentEvent {
}
