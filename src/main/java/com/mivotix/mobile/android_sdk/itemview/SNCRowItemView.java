/*
 * Row item for an expandable multi-type list whose children are rows of the same type, so rows can
 * nest to the depth that getLevel reports. getItemType combines the row's permission check, the
 * stored view type and the expanded state into the layout id the adapter uses.
 */
package com.mivotix.mobile.android_sdk.itemview;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mivotix.mobile.android_sdk.entity.SNCRow;
import com.mivotix.mobile.android_sdk.itemview.helper.SNCRowItemViewCreatorHelper;

public class SNCRowItemView extends AbstractExpandableItem<SNCRowItemView> implements MultiItemEntity {

    public SNCRowItemView() {

    }

    private SNCRow row;

    private int viewTypeId = 0;
    private boolean isLast = false;
    private boolean isChild = false;
    /**
     * Depth reported through getLevel. Callers set it with setLevel when nesting rows, and it
     * defaults to 0.
     */
    private int level = 0;

    public SNCRowItemView(SNCRow row) {
        this.row = row;
    }

    public SNCRowItemView(SNCRow row, int viewTypeId) {
        this.row = row;
        this.setViewTypeId(viewTypeId);
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean isLast) {
        this.isLast = isLast;
    }

    public int getViewTypeId() {
        return viewTypeId;
    }

    public void setViewTypeId(int viewTypeId) {
        this.viewTypeId = viewTypeId;

    }


    public SNCRow getRow() {
        return row;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public int getItemType() {

        // Rows rejected by the helper always get type 100, whatever their stored type or expansion
        // state.
        if(!SNCRowItemViewCreatorHelper.isRowAllowed(row))
            return 100;

        // Zero or negative types and collapsed rows keep their stored type.
        if(viewTypeId<=0 || !isExpanded()) {
            return viewTypeId;
        }

        // Expanded rows of these types use the next view type
        switch (this.viewTypeId) {
            // For example, an expanded row of type 80 reports 81, and reports 80 again once
            // collapsed.
            case 80:
                return 81;
            case 60:
                return 61;
            case 40:
                return 41;
            default:
                return viewTypeId;
        }


    }

    public void setRow(SNCRow row) {
        this.row = row;
    }


    public boolean isChild() {
        return isChild;
    }

    public void setChild(boolean child) {
        isChild = child;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
