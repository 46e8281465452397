/*
 * Event carrying a CSRF token string that is set by the constructor and can be replaced through
 * setCSRFToken.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCSessionTokenReceivedEvent extends SNCBaseEvent {
    
    private String CSRFToken;

    public SNCSessionTokenReceivedEvent(String s) {
        CSRFToken = s;
    }

    public String getCSRFToken() {
        return CSRFToken;
    }

    public void setCSRFToken(String CSRFToken) {
        this.CSRFToken = CSRFToken;
    }
}
