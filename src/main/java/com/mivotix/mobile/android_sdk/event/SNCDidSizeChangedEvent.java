package com.mivotix.mobile.android_sdk.event;

/**
 * New size of a web content, in dp, as reported by the page.
 */
public class SNCDidSizeChangedEvent extends SNCBaseEvent {

    private int height;
    private int width;

    /**
     * Height comes before width in this constructor, so swapping the arguments goes unnoticed by
     * the compiler.
     */
    public SNCDidSizeChangedEvent(int height, int width) {
        this.height = height;
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
