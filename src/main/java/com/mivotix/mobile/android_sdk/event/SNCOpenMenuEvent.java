/*
 * Event naming a menu by one of the four int constants, or -1 when built with no argument.
 */
package com.mivotix.mobile.android_sdk.event;

public class SNCOpenMenuEvent extends SNCBaseEvent {

    public static int MENU_SPORT_BETTING = 0;
    public static int MENU_ACCOUNT = 1;
    public static int MENU_SETTINGS = 2;
    public static int MENU_CUSTOMER_INFORMATION = 3;

    private int menuType = -1;

    public SNCOpenMenuEvent() {
    }

    public SNCOpenMenuEvent(int menuType) {
        this.menuType = menuType;
    }
}
