package com.mivotix.mobile.android_sdk.event;

import android.webkit.WebResourceResponse;

/**
 * An {@link SNCBaseEvent} that determine the current event type of webview
 */
public class SNCWebViewEvent extends SNCBaseEvent {

    /**
     * Constant value for this event's type
     */
    public static final int EVENT_TYPE_PAGE_STARTED = 0;

    /**
     * Constant value for this event's type
     */
    public static final int EVENT_TYPE_PAGE_FINISHED = 1;

    /**
     * Constant value for this event's type
     */
    public static final int EVENT_TYPE_PAGE_ERROR = 2;

    /**
     * Constant value for this event's type
     */
    public static final int EVENT_TYPE_PAGE_LOADING = 3;

    /**
     * Constant value for this event's type
     */
    public static final int EVENT_TYPE_PAGE_OVERRIDE_URL = 4;
    private int eventType;

    private WebResourceResponse webResourceResponse;

    /**
     * Constructor for this event according to the webview's request success
     * @param webResourceResponse
     */
    public SNCWebViewEvent(int type, WebResourceResponse webResourceResponse){
        // The type is not checked against the EVENT_TYPE constants.
        this.eventType = type;
        this.webResourceResponse = webResourceResponse;
    }

    /**
     * Constructor for this event according to the webview's request error/page started/ page loading
     * @param eventType type of this event
     */
    public SNCWebViewEvent(int eventType){
        // Without a response argument, getWebResourceResponse returns null for events built here.
        this.eventType = eventType;
    }

    public WebResourceResponse getWebResourceResponse() {
        return webResourceResponse;
    }

    public int getEventType() {
        return eventType;
    }
}
