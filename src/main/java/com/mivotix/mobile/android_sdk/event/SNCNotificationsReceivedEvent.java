/*
 * Event built with a cancel action type, one of CANCEL_ACTION_TYPE_DISMISS (1) or
 * CANCEL_ACTION_TYPE_LOGOUT (0).
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCNotificationsReceivedEvent extends SNCBaseEvent {

    public static int CANCEL_ACTION_TYPE_DISMISS = 1;
    public static int CANCEL_ACTION_TYPE_LOGOUT = 0;

    public SNCNotificationsReceivedEvent(int cancelActionType) {
    }
}
