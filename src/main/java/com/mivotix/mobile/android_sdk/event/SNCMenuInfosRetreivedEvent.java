/*
 * Immutable event carrying one SNCMenu object, passed at construction and exposed only through
 * getMenu.
 */
package com.mivotix.mobile.android_sdk.event;

import com.mivotix.mobile.android_sdk.entity.SNCMenu;

public class SNCMenuInfosRetreivedEvent extends SNCBaseEvent {

    private SNCMenu menu;

    public SNCMenuInfosRetreivedEvent(SNCMenu menu) {
        this.menu = menu;
    }

    public SNCMenu getMenu() {
        return menu;
    }
}
