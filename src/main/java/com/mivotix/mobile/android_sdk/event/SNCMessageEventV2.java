package com.mivotix.mobile.android_sdk.event;

/**
 * Message to show to the user, with its outcome.
 */
public class SNCMessageEventV2 extends SNCBaseEvent {

    private boolean success;
    private String message;

    /**
     * The outcome comes first, then the text; the message may be null, and nothing here checks it.
     */
    public SNCMessageEventV2(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
