/*
 * Holds the application section of the configuration: trees keyed by string, theme, shortcuts,
 * version, feature flags, settings and a session timeout. Gson fills these from the JSON keys
 * named on each field. The constructor gives each of the six object fields a non-null default, so
 * a missing key reads as empty rather than null.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SNCConfigurationApplication {
    @SerializedName("trees")
    private HashMap<String, SNCConfigurationTreeItem> trees;

    @SerializedName("theme")
    private SNCConfigurationTheme theme;

    @SerializedName("shortcuts")
    private List<SNCShortcut> shortcuts;

    /**
     * The JSON key is "version", not the field name.
     */
    @SerializedName("version")
    private SNCConfigurationVersion androidVersion;

    @SerializedName("features")
    private SNCConfigurationFeatures features;

    @SerializedName("settings")
    private SNCConfigurationSettings settings;

    /**
     * Has no annotation, so Gson reads the key "sessionTimeout"; the value is 0 when that key is
     * absent. This class does not fix a unit for it.
     */
    private int sessionTimeout;

    /**
     * Gson runs this before it fills fields, so absent keys keep these defaults, while an explicit
     * JSON null replaces one of them with null.
     */
    public SNCConfigurationApplication() {
        this.androidVersion = new SNCConfigurationVersion();
        this.features = new SNCConfigurationFeatures();
        this.trees = new HashMap<>();
        this.theme = new SNCConfigurationTheme();
        this.shortcuts = new ArrayList<>();
        this.settings = new SNCConfigurationSettings();
    }

    public SNCConfigurationSettings getSettings() {
        return settings;
    }

    public void setSettings(SNCConfigurationSettings settings) {
        this.settings = settings;
    }

    public SNCConfigurationVersion getAndroidVersion() {
        return androidVersion;
    }

    /**
     * Returns the stored map, not a copy, so changes a caller makes show up in this configuration.
     */
    public HashMap<String, SNCConfigurationTreeItem> getTrees() {
        return trees;
    }

    public SNCConfigurationTheme getTheme() {
        return theme;
    }

    public List<SNCShortcut> getShortcuts() {
        return shortcuts;
    }

    public void setTrees(HashMap<String, SNCConfigurationTreeItem> trees) {
        this.trees = trees;
    }

    public void setTheme(SNCConfigurationTheme theme) {
        this.theme = theme;
    }

    public void setShortcuts(List<SNCShortcut> shortcuts) {
        this.shortcuts = shortcuts;
    }

    public void setAndroidVersion(SNCConfigurationVersion androidVersion) {
        this.androidVersion = androidVersion;
    }

    public SNCConfigurationFeatures getFeatures() {
        return features;
    }

    public int getSessionTimeout() {
        return sessionTimeout;
    }

    public void setSessionTimeout(int sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public void setFeatures(SNCConfigurationFeatures features) {
        this.features = features;
    }
}
