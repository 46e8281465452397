package com.mivotix.mobile.android_sdk.event;

/**
 * An {@link SNCBaseEvent} that describes user session was lost
 */
public class SNCUserSessionLostEvent extends SNCBaseEvent{
    private boolean sessionDestroyed;

    /**
     * Constructor for this event
     * @param sessionDestroyed
     */
    public SNCUserSessionLostEvent(boolean sessionDestroyed) {
        // The flag is mutable after construction through its setter, so a receiver may see a value
        // changed by another handler.
        this.sessionDestroyed = sessionDestroyed;
    }

    public boolean isSessionDestroyed() {
        return sessionDestroyed;
    }

    public void setSessionDestroyed(boolean sessionDestroyed) {
        this.sessionDestroyed = sessionDestroyed;
    }
}
