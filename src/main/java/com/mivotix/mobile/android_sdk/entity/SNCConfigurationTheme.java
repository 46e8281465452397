/*
 * Groups theme settings from configuration JSON: banners under string keys, and colour sections
 * keyed by sport, category and competition id. Every map starts empty, so lookups still work when
 * a key is absent. An explicit null in the JSON, or a null passed to a setter, replaces the map
 * with null.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class SNCConfigurationTheme {
    @SerializedName("banner")
    private HashMap<String, SNCConfigurationThemeBanner> banner = new HashMap<>();
    /**
     * JSON object keys are always strings, and Gson converts them to Integer for these three maps.
     * A non-numeric key therefore fails parsing with a JsonSyntaxException.
     */
    @SerializedName("sport")
    private HashMap<Integer, SNCConfigurationThemeSection> sport = new HashMap<>();
    @SerializedName("category")
    private HashMap<Integer, SNCConfigurationThemeSection> category = new HashMap<>();
    @SerializedName("competition")
    private HashMap<Integer, SNCConfigurationThemeSection> competition = new HashMap<>();

    public HashMap<String, SNCConfigurationThemeBanner> getBanner() {
        return banner;
    }

    public void setBanner(HashMap<String, SNCConfigurationThemeBanner> banner) {
        this.banner = banner;
    }

    public HashMap<Integer, SNCConfigurationThemeSection> getSport() {
        return sport;
    }

    public void setSport(HashMap<Integer, SNCConfigurationThemeSection> sport) {
        this.sport = sport;
    }

    public HashMap<Integer, SNCConfigurationThemeSection> getCategory() {
        return category;
    }

    public void setCategory(HashMap<Integer, SNCConfigurationThemeSection> category) {
        this.category = category;
    }

    public HashMap<Integer, SNCConfigurationThemeSection> getCompetition() {
        return competition;
    }

    public void setCompetition(HashMap<Integer, SNCConfigurationThemeSection> competition) {
        this.competition = competition;
    }
}
