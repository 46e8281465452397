/*
 * Deprecated event pairing a success flag with a message in one of three forms. Each constructor
 * fills exactly one of messageSNC, messageString or messageList and leaves the other two null, so
 * readers must find out which getter returns a value. For example, new SNCMessageEvent(false, "x")
 * makes getMessageList and getMessageSNC return null.
 */
package com.mivotix.mobile.android_sdk.event;

import com.mivotix.mobile.android_sdk.entity.SNCMessages;

import java.util.List;

@Deprecated
public class SNCMessageEvent extends SNCBaseEvent {

    private SNCMessages messageSNC;

    private String messageString;

    private List<String> messageList;

    private boolean isSuccess;

    public SNCMessageEvent(boolean isSuccess, String messageString) {
        this.isSuccess = isSuccess;
        this.messageString = messageString;
    }

    public SNCMessageEvent(boolean isSuccess, List<String> messageList) {
        this.isSuccess = isSuccess;
        this.messageList = messageList;
    }

    public SNCMessageEvent(boolean isSuccess, SNCMessages messageSNC) {
        this.isSuccess = isSuccess;
        this.messageSNC = messageSNC;
    }

    public SNCMessages getMessageSNC() {
        return messageSNC;
    }

    public String getMessageString() {
        return messageString;
    }

    public List<String> getMessageList() {
        return messageList;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
