/*
 * Top-level group row for an expandable, multi-type RecyclerView list. It carries a title,
 * subtitle, icon and favorite data, and it holds its events or choices as ChildItemView children
 * through the base class's sub-item list. The adapter reads getLevel to place the group at depth 0
 * and getItemType to choose layouts. The group's viewType and each child's viewType should
 * therefore match layouts registered with that adapter.
 */
package com.mivotix.mobile.android_sdk.itemview;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mivotix.mobile.android_sdk.entity.SNCChoice;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;

import java.util.List;

public class SNCGroupEventsItemView extends AbstractExpandableItem<SNCGroupEventsItemView.ChildItemView> implements MultiItemEntity {

    /**
     * The default of 0 keeps groups apart from children, whose default type is 1.
     */
    private int viewType = 0;
    private long timestamp;

    /**
     * Stays off unless enabled through setFavoriteAvailable.
     */
    private boolean favoriteAvailable = false;

    private String title;
    private String subtitle;
    private String icon;

    private String groupingMode;
    private int favoriteId;

    public SNCGroupEventsItemView() {
    }


    /**
     * The list becomes this group's children, which the adapter shows beneath the group when it is
     * expanded.
     */
    public SNCGroupEventsItemView(String title, String subtitle, String icon, List<ChildItemView> list) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        setSubItems(list);
    }

    public SNCGroupEventsItemView(String title, String icon, List<ChildItemView> list) {
        this.title = title;
        this.icon = icon;
        setSubItems(list);
    }

    /**
     * Leaves subtitle null, so getSubtitle returns null until setSubtitle is called.
     */
    public SNCGroupEventsItemView(String title, List<ChildItemView> list) {
        this.title = title;
        this.icon = icon;
        setSubItems(list);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getViewType() {
        return viewType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFavoriteAvailable() {
        return favoriteAvailable;
    }

    public void setFavoriteAvailable(boolean favoriteAvailable) {
        this.favoriteAvailable = favoriteAvailable;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGroupingMode() {
        return groupingMode;
    }

    public void setGroupingMode(String groupingMode) {
        this.groupingMode = groupingMode;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    /**
     * Fixed at 0, so the adapter always treats these groups as the outermost level.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the value from setViewType, which is 0 by default.
     */
    @Override
    public int getItemType() {
        return viewType;
    }


    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Child row that holds either an event or a choice. Each constructor sets one and leaves the
     * other null, so binding code must check which one is present.
     */
    public static class ChildItemView implements MultiItemEntity {

        private SNCEvent event;
        private SNCChoice choice;
        /**
         * Children report type 1 unless setViewType changes it.
         */
        private int viewType = 1;

        public ChildItemView(SNCChoice choice) {
            this.choice = choice;
        }

        public ChildItemView(SNCEvent event) {
            this.event = event;
        }



        @Override
        public int getItemType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public SNCEvent getEvent() {
            return event;
        }

        public int getViewType() {
            return viewType;
        }

        public void setEvent(SNCEvent event) {
            this.event = event;
        }

        public SNCChoice getChoice() {
            return choice;
        }

        public void setChoice(SNCChoice choice) {
            this.choice = choice;
        }

    }

}
