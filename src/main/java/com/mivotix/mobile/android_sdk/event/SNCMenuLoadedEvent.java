/*
 * Immutable event carrying one SNCMenuV2 object, passed at construction and exposed only through
 * getMenu.
 */
package com.mivotix.mobile.android_sdk.event;

import com.mivotix.mobile.android_sdk.entity.SNCMenuV2;

public class SNCMenuLoadedEvent extends SNCBaseEvent {
    private SNCMenuV2 menu;

    public SNCMenuLoadedEvent(SNCMenuV2 menu) {
        this.menu = menu;
    }

    public SNCMenuV2 getMenu() {
        return menu;
    }
}
