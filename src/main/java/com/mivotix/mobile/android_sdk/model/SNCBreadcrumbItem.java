package com.mivotix.mobile.android_sdk.model;

import android.content.Intent;

import java.io.Serializable;

/**
 * One item of a breadcrumb bar. A click starts the intent when there is one, else posts the
 * action with the url as url key. The intent is not serialized.
 */
public class SNCBreadcrumbItem implements Serializable {

    private String title;
    private String url;
    private String urlType;
    private String action;
    /**
     * transient, so a deserialized item has a null intent and falls back to posting its action.
     */
    private transient Intent intent;

    public SNCBreadcrumbItem() {
    }

    public SNCBreadcrumbItem(String title) {
        this.title = title;
    }

    /**
     * An action item posts with url as its key, so set url as well, or the key is null.
     */
    public SNCBreadcrumbItem(String title, String action) {
        this.title = title;
        this.action = action;
    }

    /**
     * An intent item takes precedence on click; action and url stay null here.
     */
    public SNCBreadcrumbItem(String title, Intent intent) {
        this.title = title;
        this.intent = intent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Intent getIntent() {
        return intent;
    }
}
