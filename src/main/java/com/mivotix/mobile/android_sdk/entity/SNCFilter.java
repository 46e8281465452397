/*
 * Model of one tab or filter, filled by Gson from tab/filter JSON or built in code through its
 * constructors and setters. Most fields map a JSON key; subtitle, type and position carry no
 * serialized name and are set by callers. Instances implement Serializable, so they can be written
 * with Java serialization. Numeric ids left out of the JSON stay 0, and text fields stay null.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Filter shown as a tab (page tabs, sport tabs, market filters, bet history tabs...). Keys are
 * those of the "tabs"/"filters" JSON objects.
 */
public class SNCFilter implements Serializable {

    /**
     * Stays 0 when the JSON has no "id", and also when built with the title-only constructor.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("label")
    private String title;

    @SerializedName("label_short")
    private String shortTitle;

    private String subtitle;

    /**
     * Tree component key of the content shown by this tab.
     */
    @SerializedName("target")
    private String target;

    /**
     * 1 for the A-Z menu tab ("menu_az_sportcatcomp" target), else 0.
     */
    private int type;

    /**
     * The sport, category and competition ids stay 0 when their keys are absent. This lets code
     * test for 0 before using one of them.
     */
    @SerializedName("sport_id")
    private int sportId;

    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("competition_id")
    private int competitonId;

    /**
     * Badge count.
     */
    @SerializedName("number")
    private int count;

    /**
     * Not tied to a JSON key; setPosition is the only way it gets a value other than 0.
     */
    private int position;

    @SerializedName("icon")
    private String icon;

    @SerializedName("highlight_type")
    private String highlightType;

    @SerializedName("grouping_mode")
    private String groupingMode;

    /**
     * Starts from the JSON "default" flag, and setSelected overwrites it afterwards.
     */
    @SerializedName("default")
    private boolean selected;

    /**
     * Gson creates filters through the no-argument constructor, so this initializer runs and a
     * filter stays enabled unless code calls setEnabled(false).
     */
    private boolean enabled = true;

    /**
     * Bet type ids kept by this filter; empty means no restriction.
     */
    @SerializedName("ids")
    private List<Integer> idList = new ArrayList<>();

    public SNCFilter() {
    }

    /**
     * Leaves id 0 and every other field at its default. Only enabled and idList start non-default.
     */
    public SNCFilter(String title) {
        this.title = title;
    }

    public SNCFilter(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCompetitonId() {
        return competitonId;
    }

    public void setCompetitonId(int competitonId) {
        this.competitonId = competitonId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHighlightType() {
        return highlightType;
    }

    public void setHighlightType(String highlightType) {
        this.highlightType = highlightType;
    }

    public String getGroupingMode() {
        return groupingMode;
    }

    public void setGroupingMode(String groupingMode) {
        this.groupingMode = groupingMode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Integer> getIdList() {
        return idList;
    }
}
