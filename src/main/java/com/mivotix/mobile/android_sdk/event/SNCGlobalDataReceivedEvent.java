/*
 * Event wrapping one SNCGlobalData instance; it can be built empty and filled later through
 * setGlobalData, so getGlobalData may return null.
 */
package com.mivotix.mobile.android_sdk.event;

import com.mivotix.mobile.android_sdk.entity.SNCGlobalData;

public class SNCGlobalDataReceivedEvent extends SNCBaseEvent {

    private SNCGlobalData globalData;

    public SNCGlobalDataReceivedEvent() {
    }

    public SNCGlobalDataReceivedEvent(SNCGlobalData globalData) {
        this.globalData = globalData;
    }

    public SNCGlobalData getGlobalData() {
        return globalData;
    }

    public void setGlobalData(SNCGlobalData globalData) {
        this.globalData = globalData;
    }
}
