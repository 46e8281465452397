package com.mivotix.mobile.android_sdk.event;

/**
 * {@link SNCOpenInAppBrowserEvent} Notify app that we want to open a URL in an inAppBrowser with a given color
 */

public class SNCOpenInAppBrowserEvent extends SNCBaseEvent {

    private String url;
    private String title;
    /**
     * It stays 0 when the two-argument constructor is used.
     */
    private int colorInt;

    public SNCOpenInAppBrowserEvent(String title, String url) {
        this.url = url;
        this.title = title;
    }

    public SNCOpenInAppBrowserEvent(String title, String url, int colorInt) {
        this.url = url;
        this.title = title;
        this.colorInt = colorInt;
    }

    /**
     * Title is left null with this constructor.
     */
    public SNCOpenInAppBrowserEvent(String url, int colorInt) {
        this.url = url;
        this.colorInt = colorInt;
    }

    public String getTitle() {
        return title;
    }

    public int getColorInt() {
        return colorInt;
    }

    public void setColorInt(int colorInt) {
        this.colorInt = colorInt;
    }

    public String getUrl() {
        return url;
    }


}
