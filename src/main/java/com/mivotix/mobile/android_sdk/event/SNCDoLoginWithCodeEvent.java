/*
 * Event carrying an optional follow-up action string; the no-argument constructor leaves it null,
 * and setFollowingAction can fill or replace it later.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCDoLoginWithCodeEvent extends SNCBaseEvent {
    
    private String followingAction;

    public SNCDoLoginWithCodeEvent(String followingAction) {
        this.followingAction = followingAction;
    }

    public SNCDoLoginWithCodeEvent() {
    }

    public String getFollowingAction() {
        return followingAction;
    }

    public void setFollowingAction(String followingAction) {
        this.followingAction = followingAction;
    }
}
