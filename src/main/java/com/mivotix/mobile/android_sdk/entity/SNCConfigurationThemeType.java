/*
 * Holds the same three integer-keyed section maps as SNCConfigurationTheme, but without the banner
 * map and without SerializedName. When Gson reads it, the JSON keys must therefore match the field
 * names sport, category and competition. The maps start empty, and the setters replace them by
 * reference.
 */
package com.mivotix.mobile.android_sdk.entity;

import java.util.HashMap;

public class SNCConfigurationThemeType {
    private HashMap<Integer, SNCConfigurationThemeSection> sport = new HashMap<>();
    private HashMap<Integer, SNCConfigurationThemeSection> category = new HashMap<>();
    private HashMap<Integer, SNCConfigurationThemeSection> competition = new HashMap<>();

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
