/*
 * Deprecated immutable event holding two independent boolean choices, newsletter and resultmail,
 * both fixed at construction with no setters.
 */
package com.mivotix.mobile.android_sdk.event;

@Deprecated
public class SNCSubscribeEvent extends SNCBaseEvent {

    private boolean newsletter;
    private boolean resultmail;

    public SNCSubscribeEvent(boolean newsletter, boolean resultmail) {
        this.newsletter = newsletter;
        this.resultmail = resultmail;
    }

    public boolean isNewsletter() {
        return newsletter;
    }

    public boolean isResultmail() {
        return resultmail;
    }
}
