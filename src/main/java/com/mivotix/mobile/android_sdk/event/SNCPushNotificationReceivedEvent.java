package com.mivotix.mobile.android_sdk.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Push notification received while the app runs; the action event is null when the message
 * carries no navigation data.
 */
public class SNCPushNotificationReceivedEvent extends SNCBaseEvent {

    private String title;
    private String body;
    /**
     * Stays null until setActionEvent is called, so check it before dispatching.
     */
    private SNCGoToActionEvent actionEvent;
    /** The message's data keys, as a tap on its system notification hands them to the launcher. */
    private Map<String, String> data = new HashMap<>();

    public SNCPushNotificationReceivedEvent(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public SNCGoToActionEvent getActionEvent() {
        return actionEvent;
    }

    public void setActionEvent(SNCGoToActionEvent actionEvent) {
        this.actionEvent = actionEvent;
    }

    public Map<String, String> getData() {
        // Returns the live map, so changes by callers alter the event.
        return data;
    }

    /**
     * Replaces the map; passing null makes getData return null, unlike the initial empty map.
     */
    public void setData(Map<String, String> data) {
        this.data = data;
    }
}
