/*
 * Models one row of a menu as a tree: each row carries display text, an icon, a link with its
 * type, access requirements and a list of child rows of the same type. extract turns a JSON string
 * into a row with Gson, which runs the no-argument constructor first, so keys absent from the JSON
 * keep the defaults set there. Selection, extension and level are plain mutable fields that
 * callers change through setters after parsing. Each accessor reads or replaces one field, except
 * getSubrows, which substitutes an empty list for null.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * This class represents "row" model on backend API
 */
public class SNCRow implements Serializable {
    private int id;
    private String label;
    private String type;
    private String url;
    /**
     * Gson reads the JSON keys url_type and highlight_type into these two fields; every other
     * field uses its own name as the key.
     */
    @SerializedName("url_type")
    private String urlType;
    @SerializedName("highlight_type")
    private String highlightType;

    /**
     * Deprecated, but still filled from an options key and still returned by getOptions.
     */
    @Deprecated
    private SNCOptions options;
    private String icon;
    private String title;
    private boolean requiredUserAuthenticated;
    private boolean requiredUserAnonymous;
    private boolean requiredDeviceBiometrics;
    private boolean unfold;
    private String action;
    private int betsNumber;
    /**
     * Defaults to true, so a row whose JSON lacks this key counts as allowed; the constructor sets
     * it to true again.
     */
    private boolean appAllowed = true;
    /**
     * These integer lists are null only if the JSON sends null or a setter passes null, because
     * the constructor starts them empty.
     */
    private List<Integer> requiredAccountStatus;
    private boolean selected;
    private boolean extended;
    private List<Integer> filters;
    private int level = 0;
    private String identifier;

    /**
     * Child rows of the same type, which lets one parsed row hold a whole nested menu.
     */
    private List<SNCRow> subrows;

    /**
     * Gson uses this constructor and then overwrites only the fields present in the JSON. A row
     * parsed from {"id":3} therefore still has empty lists, appAllowed true, and unfold, selected
     * and extended false.
     */
    public SNCRow() {
        this.unfold = false;
        this.requiredAccountStatus = new ArrayList<>();
        this.subrows = new ArrayList<>();
        this.filters = new ArrayList<Integer>();
        this.selected = false;
        this.extended = false;
        this.appAllowed = true;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String urlPath) {
        this.url = urlPath;
    }

    /**
     * Parses a JSON object into a row, subrows included; Gson returns null for a null or empty
     * string and throws its unchecked JsonSyntaxException on malformed text.
     */
    public static SNCRow extract(String json) throws JSONException {
        Gson gson = new Gson();
        SNCRow sncRow = gson.fromJson(json, SNCRow.class);
        return sncRow;
    }

    public void setExtended(boolean extended) {
        this.extended = extended;
    }

    public boolean isExtended() {
        return extended;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isAppAllowed() {
        return appAllowed;
    }

    public void setAppAllowed(boolean appAllowed) {
        this.appAllowed = appAllowed;
    }

    public boolean isRequiredDeviceBiometrics() {
        return requiredDeviceBiometrics;
    }

    /**
     * Replaces the child list with the one passed in, which may be null; getSubrows then hides
     * that null.
     */
    public void setSubrows(List<SNCRow> subrows) {
        this.subrows = subrows;
    }

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }

    public int getBetsNumber() {
        return betsNumber;
    }

    @Deprecated
    public SNCOptions getOptions() {
        return options;
    }

    public boolean isUnfold() {
        return unfold;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public boolean isRequiredUserAuthenticated() {
        return requiredUserAuthenticated;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBetsNumber(int betsNumber) {
        this.betsNumber = betsNumber;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
    }

    public void setRequiredUserAuthenticated(boolean requiredUserAuthenticated) {
        this.requiredUserAuthenticated = requiredUserAuthenticated;
    }

    public void setRequiredUserAnonymous(boolean requiredUserAnonymous) {
        this.requiredUserAnonymous = requiredUserAnonymous;
    }

    public void setRequiredDeviceBiometrics(boolean requiredDeviceBiometrics) {
        this.requiredDeviceBiometrics = requiredDeviceBiometrics;
    }

    @Deprecated
    public void setOptions(SNCOptions options) {
        this.options = options;
    }

    public void setRequiredAccountStatus(List<Integer> requiredAccountStatus) {
        this.requiredAccountStatus = requiredAccountStatus;
    }

    public void setFilters(List<Integer> filters) {
        this.filters = filters;
    }

    public boolean isRequiredUserAnonymous() {
        return requiredUserAnonymous;
    }

    public List<Integer> getRequiredAccountStatus() {
        return requiredAccountStatus;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    /**
     * Never returns null: when the field is null, a new empty list is returned but not stored, so
     * adding to it does not change the row.
     */
    public List<SNCRow> getSubrows() {
        if (subrows != null) {
            return subrows;
        }
        return new ArrayList<>();
    }

    public String getHighlightType() {
        return highlightType;
    }

    public void setHighlightType(String highlightType) {
        this.highlightType = highlightType;
    }

    public List<Integer> getFilters() {
        return filters;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
