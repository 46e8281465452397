/*
 * Models a competition page parsed from JSON by Gson: sport, category and competition ids, titles,
 * URL keys, filters, menu sections, a banner, an events map keyed by string, breadcrumbs, a
 * deprecated content block and a free-form custom map. Gson creates it through the no-argument
 * constructor, so those defaults survive for keys the JSON omits, and keys present in the JSON
 * replace them, explicit nulls included. getEvents takes events only from the first group of the
 * deprecated content.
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

public class SNCCompetition implements Serializable {

    private int sportId;
    private int categoryId;
    private int competitionId;
    private String title;
    private String icon;
    private String sportTitle;
    private String categoryTitle;

    private String sportUrlKey;
    private String categoryUrlKey;
    private String competitionUrlKey;

    private List<SNCFilter> filters;

    /**
     * Has no default, so subtitle stays null when the JSON lacks it, unlike categoryTitle.
     */
    private String subtitle;
    private String themeName;
    private SNCBanner banner;
    private List<SNCSection> menu;
    private HashMap<String, SNCCompoKeyEventsData> eventsMap;

    private List<SNCBreadcrumbItem> breadcrumbItems;

    /**
     * Still the only source read by getEvents.
     */
    @Deprecated
    private SNCContent content;

    /**
     * Gson decodes this untyped map with its defaults, so numbers arrive as Double and nested
     * objects as maps.
     */
    @SerializedName("custom")
    private HashMap<String, Object> custom;

    /**
     * Example: parsing {"title":"X"} gives ids of 0, an empty categoryTitle, empty filters,
     * custom, eventsMap and breadcrumbs, and a fresh content, while sportTitle, subtitle, menu,
     * banner and the URL keys stay null.
     */
    public SNCCompetition() {
        this.sportId = 0;
        this.categoryId = 0;
        this.categoryTitle = new String("");
        this.content = new SNCContent();
        this.filters = new ArrayList<>();
        this.custom = new HashMap<>();
        this.eventsMap = new HashMap<>();
        this.breadcrumbItems = new ArrayList<>();
    }

    /**
     * Malformed JSON throws JsonSyntaxException; a null or empty string yields null.
     */
    public static SNCCompetition extract(String jsonString) throws JSONException, IllegalStateException, JsonSyntaxException {
        return new Gson().fromJson(jsonString, SNCCompetition.class);
    }

    public List<SNCBreadcrumbItem> getBreadcrumbItems() {
        return breadcrumbItems;
    }

    public void setBreadcrumbItems(List<SNCBreadcrumbItem> breadcrumbItems) {
        this.breadcrumbItems = breadcrumbItems;
    }

    public SNCBanner getBanner() {
        return banner;
    }

    public void setBanner(SNCBanner banner) {
        this.banner = banner;
    }

    public int getSportId() {
        return sportId;
    }

    /**
     * Returns the first group's own events list, so edits to it reach the content, and later
     * groups are ignored. With no content, a null group list or no groups, it returns a new empty
     * list that is not stored, so adding to it has no effect on this object.
     */
    public List<SNCEvent> getEvents() {

        if(getContent() != null && getContent().getGroups() != null && getContent().getGroups().size() > 0) {
            // If the first group has no events list, null is returned.
            return getContent().getGroups().get(0).events;
        }

        return new ArrayList<>();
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

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public SNCContent getContent() {
        return content;
    }

    public int getCompetitionId() {
        return competitionId;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setCompetitionId(int competitionId) {
        this.competitionId = competitionId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getSportTitle() {
        return sportTitle;
    }

    public HashMap<String, Object> getCustom() {
        return custom;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setSportTitle(String sportTitle) {
        this.sportTitle = sportTitle;
    }

    public void setContent(SNCContent content) {
        this.content = content;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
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
