/*
 * Models one sport page: its id and titles, URL keys for sport, category and competition, grouped
 * content, event lists, filters, menu sections, a banner, breadcrumb items and a free-form custom
 * map. extract builds it from JSON with Gson, which runs the field initializers first. A missing
 * string key therefore leaves an empty string and a missing list or map key leaves an empty
 * collection, while themeName, menu, banner and the three URL keys stay null. getEventsContent
 * reads the first content group's events; every other accessor reads or replaces one field.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.mivotix.mobile.android_sdk.model.SNCBreadcrumbItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class SNCSport implements Serializable {
    private int sportId = 0;
    private String title = "";
    private String icon = "";
    private String subtitle = "";
    private String themeName;
    private String categoryTitle = "";
    private String competitionTitle = "";
    private SNCContent content = new SNCContent();
    private List<SNCEvent> events = new ArrayList<>();
    private List<SNCFilter> filters = new ArrayList<>();
    /**
     * Gson fills this map with whatever each JSON value is: numbers become Double, nested objects
     * become maps and arrays become lists, so {"limit": 5} yields the value 5.0.
     */
    @SerializedName("custom")
    private HashMap<String, Object> custom = new HashMap<>();
    private List<SNCSection> menu;

    private String competitionUrlKey;
    private String categoryUrlKey;
    private String sportUrlKey;
    private SNCBanner banner;


    public SNCBanner getBanner() {
        return banner;
    }

    public void setBanner(SNCBanner banner) {
        this.banner = banner;
    }

    /**
     * Not transient, so Gson also fills it from an eventsMap key, keyed by string, and Java
     * serialization carries it.
     */
    private HashMap<String, SNCCompoKeyEventsData> eventsMap = new HashMap<>();
    private List<SNCBreadcrumbItem> breadcrumbItems = new ArrayList<>();


    public HashMap<String, SNCCompoKeyEventsData> getEventsMap() {
        return eventsMap;
    }

    public void setEventsMap(HashMap<String, SNCCompoKeyEventsData> eventsMap) {
        this.eventsMap = eventsMap;
    }

    public List<SNCBreadcrumbItem> getBreadcrumbItems() {
        return breadcrumbItems;
    }

    public void setBreadcrumbItems(List<SNCBreadcrumbItem> breadcrumbItems) {
        this.breadcrumbItems = breadcrumbItems;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getCompetitionTitle() {
        return competitionTitle;
    }

    public void setCompetitionTitle(String competitionTitle) {
        this.competitionTitle = competitionTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getCompetitionUrlKey() {
        return competitionUrlKey;
    }

    public void setCompetitionUrlKey(String competitionUrlKey) {
        this.competitionUrlKey = competitionUrlKey;
    }

    public String getCategoryUrlKey() {
        return categoryUrlKey;
    }

    public void setCategoryUrlKey(String categoryUrlKey) {
        this.categoryUrlKey = categoryUrlKey;
    }

    public String getSportUrlKey() {
        return sportUrlKey;
    }

    public void setSportUrlKey(String sportUrlKey) {
        this.sportUrlKey = sportUrlKey;
    }

    public SNCContent getContent() {
        return content;
    }

    public int getSportId() {
        return sportId;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<SNCEvent> getEventsContent() {
        // getContent() can return null when the JSON sets content to null or setContent(null) is
        // called; that case gives an empty list.
        if (getContent() != null && getContent().getGroups() != null && getContent().getGroups().size() > 0) {
            // Returns the first group's own events list, not a copy, and ignores later groups.
            // With groups [A, B] the result is A's events; with no groups, it is a new empty list
            // that is not stored.
            return getContent().getGroups().get(0).events;
        }
        return new ArrayList<>();
    }

    /**
     * The top-level events field, separate from the event lists inside the content groups that
     * getEventsContent reads.
     */
    public List<SNCEvent> getEvents() {
        return events;
    }

    public HashMap<String, Object> getCustom() {
        return custom;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setContent(SNCContent content) {
        this.content = content;
    }

    public void setCustom(HashMap<String, Object> custom) {
        this.custom = custom;
    }

    public void setEvents(List<SNCEvent> events) {
        this.events = events;
    }

    public List<SNCFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<SNCFilter> filters) {
        this.filters = filters;
    }

    public List<SNCSection> getMenu() {
        return menu;
    }

    public void setMenu(List<SNCSection> menu) {
        this.menu = menu;
    }

    /**
     * Parses a whole sport page; malformed JSON raises Gson's unchecked JsonSyntaxException, and a
     * null or empty string yields null rather than an object.
     */
    public static SNCSport extract(String json) throws JSONException, IllegalStateException, JsonSyntaxException {

        Gson gson = new Gson();
        SNCSport sncSport = gson.fromJson(json, SNCSport.class);
        return sncSport;
    }
}
