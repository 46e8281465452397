/*
 * Wraps a given SNCEvent inside an SNCEvent subclass and defines three integer event type codes:
 * prematch inline, prematch list and live.
 */
package fr.ralnerel.sports.android.itemview;

import com.mivotix.mobile.android_sdk.entity.SNCEvent;

public class EventIV extends SNCEvent {

    public static final int EVENT_TYPE_PREMATCH_INLINE = 0;
    public static final int EVENT_TYPE_PREMATCH_LIST = 1;
    public static final int EVENT_TYPE_LIVE = 2;

    private SNCEvent event;

    public EventIV(SNCEvent event) {
        super();
        this.event = event;
    }

    public SNCEvent getEvent() {
        return event;
    }
}
