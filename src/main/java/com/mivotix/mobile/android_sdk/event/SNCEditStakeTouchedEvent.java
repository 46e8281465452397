/*
 * Immutable event carrying one boolean, fixed at construction and read through isTouched.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCEditStakeTouchedEvent extends SNCBaseEvent {

    private boolean touched;

    public SNCEditStakeTouchedEvent(boolean touched) {
        this.touched = touched;
    }

    public boolean isTouched() {
        return touched;
    }
}
