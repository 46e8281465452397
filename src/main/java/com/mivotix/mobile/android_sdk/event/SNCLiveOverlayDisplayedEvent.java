/*
 * Immutable event reporting whether the live overlay is shown, as a boolean fixed at construction.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCLiveOverlayDisplayedEvent extends SNCBaseEvent {
    private boolean overlayDisplayed;

    public SNCLiveOverlayDisplayedEvent(boolean overlayDisplayed) {
        this.overlayDisplayed = overlayDisplayed;
    }

    public boolean isOverlayDisplayed() {
        return overlayDisplayed;
    }
}
