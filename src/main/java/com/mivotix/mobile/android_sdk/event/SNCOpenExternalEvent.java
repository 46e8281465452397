package com.mivotix.mobile.android_sdk.event;

/**
 * Asks the app to open a URL outside of it (browser or the app handling the link).
 */
public class SNCOpenExternalEvent extends SNCBaseEvent {

    private String title;
    private String url;

    /**
     * Without a title, getTitle returns null, so consumers needing a label must fall back.
     */
    public SNCOpenExternalEvent(String url) {
        this.url = url;
    }

    public SNCOpenExternalEvent(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
