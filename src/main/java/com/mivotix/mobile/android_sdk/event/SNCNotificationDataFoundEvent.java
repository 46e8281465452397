/*
 * Deprecated event carrying a list of SNCUFMessage. The constructor replaces the initial empty
 * list with its argument, so passing null makes getNotificationList return null.
 */
package com.mivotix.mobile.android_sdk.event;

import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SNCNotificationDataFoundEvent extends SNCBaseEvent {

    private List<SNCUFMessage> notificationList = new ArrayList<>();

    public SNCNotificationDataFoundEvent(List<SNCUFMessage> notificationList) {
        this.notificationList = notificationList;
    }

    public List<SNCUFMessage> getNotificationList() {
        return notificationList;
    }
}
