package com.mivotix.mobile.android_sdk.event;

/**
 * Posted when a stake field gains or loses the focus.
 */
public class SNCEditStakeFocusedEvent extends SNCBaseEvent {

    private boolean focused;

    /**
     * false means the stake field has just lost the focus.
     */
    public SNCEditStakeFocusedEvent(boolean focused) {
        this.focused = focused;
    }

    public boolean isFocused() {
        return focused;
    }
}
