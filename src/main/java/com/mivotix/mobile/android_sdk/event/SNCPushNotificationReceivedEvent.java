package com.mivotix.mobile.android_sdk.event;

/**
 * Push notification received while the app runs; the action event is null when the message
 * carries no navigation data.
 */
public class SNCPushNotificationReceivedEvent extends SNCBaseEvent {

    private String title;
    private String body;
    private SNCGoToActionEvent actionEvent;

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
}
