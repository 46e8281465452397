/*
 * Event carrying a single SNCUFMessage rather than a list; the message stays null when the
 * no-argument constructor is used and setNotificationV2 is never called.
 */
package com.mivotix.mobile.android_sdk.event;

import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public class SNCNotificationDataFoundEventV2 extends SNCBaseEvent {

    private SNCUFMessage notificationV2;

    public SNCNotificationDataFoundEventV2() {
    }

    public SNCNotificationDataFoundEventV2(SNCUFMessage notificationV2) {
        this.notificationV2 = notificationV2;
    }

    public SNCUFMessage getNotificationV2() {
        return notificationV2;
    }

    public void setNotificationV2(SNCUFMessage notificationV2) {
        this.notificationV2 = notificationV2;
    }
}
