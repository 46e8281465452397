/*
 * Models a category page parsed from JSON by Gson: ids, titles, URL keys, filters, menu sections,
 * a banner, an events map keyed by string, breadcrumbs, a deprecated content block and a free-form
 * custom map. Gson builds instances through the no-argument constructor, so its defaults stay in
 * place for keys the JSON omits, while keys present in the JSON overwrite them, explicit nulls
 * included. getEvents reads events only from the deprecated content block.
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

public class SNCCategory implements Serializable {

    private int sportId;
    private int categoryId;
    private String title;
    private String icon;
    private String sportTitle;
    private String subtitle;
    private String competitionTitle;
    private String themeName;

    private String categoryUrlKey;
    private String sportUrlKey;
    private String competitionUrlKey;

    private List<SNCFilter> filters;
    /**
     * Has no default, so it stays null when the JSON has no menu key.
     */
    private List<SNCSection> menu;

    private SNCBanner banner;

    /**
     * Starts empty; Gson fills it from a JSON object whose values are decoded as
     * SNCCompoKeyEventsData.
     */
    private HashMap<String, SNCCompoKeyEventsData> eventsMap;

    private List<SNCBreadcrumbItem> breadcrumbItems;

    /**
     * Still the only source for getEvents, so removing it changes what that method returns.
     */
    @Deprecated
    private SNCContent content;

    /**
     * Holds whatever JSON object the server sends; Gson decodes untyped values with its defaults,
     * so numbers arrive as Double and nested objects as maps.
     */
    @SerializedName("custom")
    private HashMap<String, Object> custom;

    /**
     * Example: parsing {"title":"X"} leaves filters, custom, eventsMap and breadcrumbs empty and
     * sportTitle, subtitle and competitionTitle as empty strings, while menu, banner, icon,
     * themeName and the URL keys stay null.
     */
    public SNCCategory() {
        this.sportId = 0;
        this.sportTitle = new String("");
        this.subtitle = new String("");
        this.competitionTitle = new String("");
        this.content = new SNCContent();
        this.filters = new ArrayList<>();
        this.custom = new HashMap<>();
        this.eventsMap = new HashMap<>();
        this.breadcrumbItems = new ArrayList<>();
    }

    /**
     * Malformed JSON throws JsonSyntaxException; a null or empty string returns null instead of an
     * instance.
     */
    public static SNCCategory extract(String jsonString) throws JSONException, IllegalStateException, JsonSyntaxException {
        return new Gson().fromJson(jsonString, SNCCategory.class);
    }

    public List<SNCBreadcrumbItem> getBreadcrumbItems() {
        return breadcrumbItems;
    }

    public void setBreadcrumbItems(List<SNCBreadcrumbItem> breadcrumbItems) {
        this.breadcrumbItems = breadcrumbItems;
    }


    /**
     * Returns only the first group's events, or a new empty list when there are no groups or
     * the JSON explicitly set content to null.
     */
    public List<SNCEvent> getEvents() {

        // The returned list is the first group's own list, so changes to it change the content;
        // the fallback empty list is not stored, and each call builds a new one.
        if(getContent() != null && getContent().getGroups() != null && getContent().getGroups().size() > 0) {
            // If that group's events field is null, null is returned.
            return getContent().getGroups().get(0).events;
        }

        return new ArrayList<>();
    }

    public SNCBanner getBanner() {
        return banner;
    }

    public void setBanner(SNCBanner banner) {
        this.banner = banner;
    }

    public String getCompetitionTitle() {
        return competitionTitle;
    }

    public void setCompetitionTitle(String competitionTitle) {
        this.competitionTitle = competitionTitle;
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

    public int getSportId() {
        return sportId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public SNCContent getContent() {
        return content;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getSportTitle() {
        return sportTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getThemeName() {
        return themeName;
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

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setSportTitle(String sportTitle) {
        this.sportTitle = sportTitle;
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

    public List<SNCSection> getMenu() {
        return menu;
    }

    public void setMenu(List<SNCSection> menu) {
        this.menu = menu;
    }

    public HashMap<String, SNCCompoKeyEventsData> getEventsMap() {
        return eventsMap;
    }

    public void setEventsMap(HashMap<String, SNCCompoKeyEventsData> eventsMap) {
        this.eventsMap = eventsMap;
    }

    public List<SNCFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<SNCFilter> filters) {
        this.filters = filters;
    }
}
