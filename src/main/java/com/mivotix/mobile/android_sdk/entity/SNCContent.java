/*
 * Deprecated container for groups, filters and a menu type. The two lists start empty in the
 * instance initializer, while menu stays null until setMenu is called. The setters keep the
 * references they are given.
 */
package com.mivotix.mobile.android_sdk.entity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
@Deprecated
public class SNCContent {
    private List<SNCGroup> groups;
    private List<SNCFilter> filters;
    private SNCMenuType menu;

    {
        groups = new ArrayList<>();
        filters = new ArrayList<>();
    }

    public List<SNCFilter> getFilters() {
        return filters;
    }

    public List<SNCGroup> getGroups() {
        return groups;
    }

    public SNCMenuType getMenu() {
        return menu;
    }

    public void setGroups(List<SNCGroup> groups) {
        this.groups = groups;
    }

    public void setFilters(List<SNCFilter> filters) {
        this.filters = filters;
    }

    public void setMenu(SNCMenuType menu) {
        this.menu = menu;
    }
}
