package com.mivotix.mobile.android_sdk.event;

import java.util.List;

/**
 * Permissions a web page asks for, by the short names it sends.
 */
public class SNCRequestPermissionsEvent extends SNCBaseEvent {

    private List<String> permissions;

    /**
     * The list is kept as given, not copied, so later changes by the caller show here.
     */
    public SNCRequestPermissionsEvent(List<String> permissions) {
        this.permissions = permissions;
    }

    public List<String> getPermissions() {
        return permissions;
    }
}
