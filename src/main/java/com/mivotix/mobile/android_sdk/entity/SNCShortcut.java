/*
 * Holds a shortcut's title, subtitle, deeplink and two icon strings behind getters only; with no
 * setters, the fields are set only by reflection or from within the class, and otherwise stay
 * null.
 */
package com.mivotix.mobile.android_sdk.entity;

/**
 * This class represents Shortcut model on backend API
 */
public class SNCShortcut {
    private String title;
    private String subtitle;
    private String deeplink;
    private String iconSystem;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getIconSystem() {
        return iconSystem;
    }

    public String getIcon() {
        return icon;
    }
}
