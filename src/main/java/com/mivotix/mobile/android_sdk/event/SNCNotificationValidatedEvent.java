package com.mivotix.mobile.android_sdk.event;

/**
 * Result of the validation of a mandatory web notification.
 */
public class SNCNotificationValidatedEvent extends SNCBaseEvent {

    private boolean success;

    /**
     * false reports that validating the notification failed.
     */
    public SNCNotificationValidatedEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
