/*
 * Event carrying the SNCUFMessage to show; the constructor requires it, and setNotification can
 * swap it for another message afterwards.
 */
package com.mivotix.mobile.android_sdk.event;

import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public class SNCShowWebNotification extends SNCBaseEvent {

    private SNCUFMessage notification;

    public SNCShowWebNotification(SNCUFMessage notification) {
        this.notification = notification;
    }

    public SNCUFMessage getNotification() {
        return notification;
    }

    public void setNotification(SNCUFMessage notification) {
        this.notification = notification;
    }
}
