package com.mivotix.mobile.android_sdk.event;

/**
 * Posted when a response carries the mobile access token (session id).
 */
public class SNCSessionIdReceivedEvent extends SNCBaseEvent {

    private String sessionId;

    /**
     * The id is stored as received; nothing here rejects a null or empty value.
     */
    public SNCSessionIdReceivedEvent(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
