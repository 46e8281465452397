/*
 * Event carrying a message string fixed at construction; there is no setter to change it.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCFreebetRemovedEvent extends SNCBaseEvent {

    private String message;

    public SNCFreebetRemovedEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
