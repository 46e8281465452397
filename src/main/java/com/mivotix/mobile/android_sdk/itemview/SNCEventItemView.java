/*
 * List item that wraps one event with a view type and an expanded flag, so an adapter can pick a
 * layout through getType and toggle expansion.
 */
package com.mivotix.mobile.android_sdk.itemview;

import com.mivotix.mobile.android_sdk.entity.SNCEvent;

public class SNCEventItemView extends SNCItemViewAbstract {

    private SNCEvent event;
    /**
     * Stays -1 when built with the one-argument constructor, until setViewTypeId is called.
     */
    private int viewTypeId = -1;
    /**
     * New items start expanded.
     */
    private boolean expanded = true;

    public SNCEventItemView(SNCEvent event) {
        this.event = event;
    }

    public SNCEventItemView(SNCEvent event, int viewTypeId) {
        this.event = event;
        this.viewTypeId = viewTypeId;
    }


    public void setEvent(SNCEvent event) {
        this.event = event;
    }

    public SNCEvent getEvent() {
        return event;
    }

    @Override
    public int getType() {
        return viewTypeId;
    }

    @Override
    public void setViewTypeId(int viewTypeId) {
        this.viewTypeId = viewTypeId;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
