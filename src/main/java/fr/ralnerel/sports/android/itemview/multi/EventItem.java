/*
 * Pairs a fixed SNCEvent with a mutable expanded flag, so a row's open or closed state can be
 * toggled without touching the event.
 */
package fr.ralnerel.sports.android.itemview.multi;

import com.mivotix.mobile.android_sdk.entity.SNCEvent;

public class EventItem {
    private final SNCEvent event;
    private boolean expanded;

    public EventItem(SNCEvent event, boolean expanded) {
        this.event = event;
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public SNCEvent getEvent() {
        return event;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
