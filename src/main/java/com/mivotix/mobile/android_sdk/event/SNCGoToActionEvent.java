/*
 * Mutable navigation request that holds a target action and its context: an optional row, title,
 * URL key and type, Intent, parent, app target, follow-up action, URL and options. Each of the
 * five constructors sets at most two of these (action, row, action with URL key, or action with
 * options), and everything else is filled through setters. Flags, extras and breadcrumbs start as
 * empty collections, so their getters return a non-null list or map unless a setter replaces it
 * with null.
 */
package com.mivotix.mobile.android_sdk.event;

import android.content.Intent;

import com.mivotix.mobile.android_sdk.entity.SNCOptions;
import com.mivotix.mobile.android_sdk.entity.SNCRow;
import com.mivotix.mobile.android_sdk.model.SNCBreadcrumbItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SNCGoToActionEvent extends SNCBaseEvent {

    private SNCRow row;
    private String title;
    private String action;
    private String urlType;
    private String urlKey;
    private Intent intent;
    private String parent;
    private String appTarget;
    private String followingAction;
    private String url;

    private SNCOptions options;

    /**
     * The getter hands out this list itself, so callers can add entries in place without calling
     * setFlags.
     */
    private List<Integer> flags = new ArrayList<>();

    /**
     * Values are typed Object, so readers must cast each one to the type they expect.
     */
    private Map<String, Object> extras = new HashMap<>();

    /**
     * Replaced as a whole by either setBreadcrumb or setBreadcrumbs; both store the given
     * reference rather than copying its entries.
     */
    private List<SNCBreadcrumbItem> breadcrumbs = new ArrayList<>();

    public SNCGoToActionEvent() {
    }

    public SNCGoToActionEvent(String action) {
        this.action = action;
    }

    public SNCGoToActionEvent(SNCRow row) {
        this.row = row;
    }

    public SNCGoToActionEvent(String action, String urlKey) {
        this.action = action;
        this.urlKey = urlKey;
    }

    public SNCGoToActionEvent(String action, SNCOptions options) {
        this.action = action;
        this.options = options;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getAction() {
        return action;
    }

    public Intent getIntent() {
        return intent;
    }

    public SNCRow getRow() {
        return row;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SNCBreadcrumbItem> getBreadcrumbs() {
        return breadcrumbs;
    }

    /**
     * Does exactly what setBreadcrumbs does; either name can be used.
     */
    public void setBreadcrumb(List<SNCBreadcrumbItem> breadcrumbs) {
        this.breadcrumbs = breadcrumbs;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public void setBreadcrumbs(List<SNCBreadcrumbItem> breadcrumbs) {
        this.breadcrumbs = breadcrumbs;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public String getAppTarget() {
        return appTarget;
    }

    public void setAppTarget(String appTarget) {
        this.appTarget = appTarget;
    }

    public void setRow(SNCRow row) {
        this.row = row;
    }

    public List<Integer> getFlags() {
        return flags;
    }

    public void setFlags(List<Integer> flags) {
        this.flags = flags;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public SNCOptions getOptions() {
        return options;
    }

    public void setOptions(SNCOptions options) {
        this.options = options;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public String getFollowingAction() {
        return followingAction;
    }

    public void setFollowingAction(String followingAction) {
        this.followingAction = followingAction;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
