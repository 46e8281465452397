package com.mivotix.mobile.android_sdk.event;

/**
 * Base of the EventBus events: a subscriber marks an event consumed so that the next
 * subscribers skip it.
 */
public class SNCBaseEvent {

    /**
     * Starts false; nothing here resets it once a subscriber sets it.
     */
    private boolean consumed;

    public boolean isConsumed() {
        return consumed;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }
}
