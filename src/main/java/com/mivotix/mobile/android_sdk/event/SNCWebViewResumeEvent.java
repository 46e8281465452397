package com.mivotix.mobile.android_sdk.event;

import com.mivotix.mobile.android_sdk.entity.SNCRow;

/**
 * An {@link SNCBaseEvent} that describes failure of webpage loading
 */
public class SNCWebViewResumeEvent extends SNCBaseEvent{

    private SNCRow row;

    /**
     * Default constructor for this event
     */
    public SNCWebViewResumeEvent(){
        super();
    }

    /**
     * Constructor that accept a row
     * @param row a row that describes webpage's loading error
     */
    public SNCWebViewResumeEvent(SNCRow row) {
        // The no-argument constructor leaves row null, so getRow must be null-checked.
        this.row = row;
    }

    public SNCRow getRow() {
        return row;
    }

    public void setRow(SNCRow row) {
        this.row = row;
    }
}
