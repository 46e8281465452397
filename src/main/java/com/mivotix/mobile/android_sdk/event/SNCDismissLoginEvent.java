/*
 * Event carrying an optional follow-up action string, which stays null when the no-argument
 * constructor is used until setFolowingAction is called.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCDismissLoginEvent extends SNCBaseEvent {

    private String folowingAction;

    public SNCDismissLoginEvent() {
    }

    public SNCDismissLoginEvent(String folowingAction) {
        this.folowingAction = folowingAction;
    }

    public String getFolowingAction() {
        return folowingAction;
    }

    public void setFolowingAction(String folowingAction) {
        this.folowingAction = folowingAction;
    }
}
