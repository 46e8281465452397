/*
 * Carries whether the live overlay is shown, plus a consumed flag that starts false so a receiver
 * can mark the event handled.
 */
package fr.ralnerel.sports.android.event;

public class BWLiveOverlayDisplayedEvent {

    private boolean overlayDisplayed;
    private boolean consumed = false;

    public BWLiveOverlayDisplayedEvent(boolean overlayDisplayed) {
        this.overlayDisplayed = overlayDisplayed;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }

    public boolean isOverlayDisplayed() {
        return overlayDisplayed;
    }
}
