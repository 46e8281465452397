/*
 * Holds the id lists that decide where a scoreboard is hidden: by sport, category, competition,
 * match, internal match id or event, in a plain set and in a set for authenticated use. Gson fills
 * all of them from the JSON keys on each field. No method here checks an event against the lists;
 * the class only stores them. The constructor starts all twelve lists empty, and each getter
 * returns the stored list itself, so a change made by one caller is seen by every other reader.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SNCConfigurationEventsCustomization {
    /**
     * These six lists map the plain keys. The lists ending in "_auth" map keys with that suffix,
     * which names them as the authenticated variants. The internal match ids are kept as text,
     * as the events carry them.
     */
    @SerializedName("hide_scoreboard_by_sport_id")
    private List<Long> hideScoreboardBySportIds;

    /**
     * The ids are read as Long, so a JSON number with a fractional part, such as 3.5, fails the
     * whole parse with a JsonSyntaxException. The same applies to each list of Long here.
     */
    @SerializedName("hide_scoreboard_by_category_id")
    private List<Long> hideScoreboardByCategoryIds;

    @SerializedName("hide_scoreboard_by_competition_id")
    private List<Long> hideScoreboardByCompetitionIds;

    @SerializedName("hide_scoreboard_by_match_id")
    private List<Long> hideScoreboardByMatchIds;

    /**
     * Gson's string reading also accepts a JSON number in this list, so 1234 is stored as the text
     * "1234".
     */
    @SerializedName("hide_scoreboard_by_snc_match_id")
    private List<String> hideScoreboardBySNCMatchIds;

    @SerializedName("hide_scoreboard_by_event_id")
    private List<Long> hideScoreboardByEventIds;

    /**
     * The authenticated lists mirror the plain ones key for key; which set applies is left to the
     * callers.
     */
    @SerializedName("hide_scoreboard_by_sport_id_auth")
    private List<Long> hideScoreboardAuthBySportIds;

    @SerializedName("hide_scoreboard_by_category_id_auth")
    private List<Long> hideScoreboardAuthByCategoryIds;

    @SerializedName("hide_scoreboard_by_competition_id_auth")
    private List<Long> hideScoreboardAuthByCompetitionIds;

    @SerializedName("hide_scoreboard_by_match_id_auth")
    private List<Long> hideScoreboardAuthByMatchIds;

    @SerializedName("hide_scoreboard_by_snc_match_id_auth")
    private List<String> hideScoreboardAuthBySNCMatchIds;

    @SerializedName("hide_scoreboard_by_event_id_auth")
    private List<Long> hideScoreboardAuthByEventIds;

    /**
     * Gson calls this before it reads, so a key absent from the JSON leaves its list empty. A key
     * given as null sets the field to null, and the matching getter then returns null.
     */
    public SNCConfigurationEventsCustomization() {
        hideScoreboardBySNCMatchIds = new ArrayList<>();
        hideScoreboardBySportIds = new ArrayList<>();
        hideScoreboardByCategoryIds = new ArrayList<>();
        hideScoreboardByCompetitionIds = new ArrayList<>();
        hideScoreboardByMatchIds = new ArrayList<>();
        hideScoreboardByEventIds = new ArrayList<>();

        hideScoreboardAuthBySportIds = new ArrayList<>();
        hideScoreboardAuthByCategoryIds = new ArrayList<>();
        hideScoreboardAuthByCompetitionIds = new ArrayList<>();
        hideScoreboardAuthByMatchIds = new ArrayList<>();
        hideScoreboardAuthByEventIds = new ArrayList<>();
        hideScoreboardAuthBySNCMatchIds = new ArrayList<>();
    }

    public List<Long> getHideScoreboardBySportIds() {
        return hideScoreboardBySportIds;
    }

    public List<String> getHideScoreboardBySNCMatchIds() {
        return hideScoreboardBySNCMatchIds;
    }

    /**
     * Replaces the stored reference with the list passed in, so later changes to that list show
     * here. Null is accepted. Each setter below works the same way.
     */
    public void setHideScoreboardBySNCMatchIds(List<String> hideScoreboardBySNCMatchIds) {
        this.hideScoreboardBySNCMatchIds = hideScoreboardBySNCMatchIds;
    }

    public List<String> getHideScoreboardAuthBySNCMatchIds() {
        return hideScoreboardAuthBySNCMatchIds;
    }

    public void setHideScoreboardAuthBySNCMatchIds(List<String> hideScoreboardAuthBySNCMatchIds) {
        this.hideScoreboardAuthBySNCMatchIds = hideScoreboardAuthBySNCMatchIds;
    }

    public void setHideScoreboardBySportIds(List<Long> hideScoreboardBySportIds) {
        this.hideScoreboardBySportIds = hideScoreboardBySportIds;
    }

    public List<Long> getHideScoreboardByCategoryIds() {
        return hideScoreboardByCategoryIds;
    }

    public void setHideScoreboardByCategoryIds(List<Long> hideScoreboardByCategoryIds) {
        this.hideScoreboardByCategoryIds = hideScoreboardByCategoryIds;
    }

    public List<Long> getHideScoreboardByCompetitionIds() {
        return hideScoreboardByCompetitionIds;
    }

    public void setHideScoreboardByCompetitionIds(List<Long> hideScoreboardByCompetitionIds) {
        this.hideScoreboardByCompetitionIds = hideScoreboardByCompetitionIds;
    }

    public List<Long> getHideScoreboardByMatchIds() {
        return hideScoreboardByMatchIds;
    }

    public void setHideScoreboardByMatchIds(List<Long> hideScoreboardByMatchIds) {
        this.hideScoreboardByMatchIds = hideScoreboardByMatchIds;
    }

    public List<Long> getHideScoreboardByEventIds() {
        return hideScoreboardByEventIds;
    }

    public void setHideScoreboardByEventIds(List<Long> hideScoreboardByEventIds) {
        this.hideScoreboardByEventIds = hideScoreboardByEventIds;
    }

    public List<Long> getHideScoreboardAuthBySportIds() {
        return hideScoreboardAuthBySportIds;
    }

    public void setHideScoreboardAuthBySportIds(List<Long> hideScoreboardAuthBySportIds) {
        this.hideScoreboardAuthBySportIds = hideScoreboardAuthBySportIds;
    }

    public List<Long> getHideScoreboardAuthByCategoryIds() {
        return hideScoreboardAuthByCategoryIds;
    }

    public void setHideScoreboardAuthByCategoryIds(List<Long> hideScoreboardAuthByCategoryIds) {
        this.hideScoreboardAuthByCategoryIds = hideScoreboardAuthByCategoryIds;
    }

    public List<Long> getHideScoreboardAuthByCompetitionIds() {
        return hideScoreboardAuthByCompetitionIds;
    }

    public void setHideScoreboardAuthByCompetitionIds(List<Long> hideScoreboardAuthByCompetitionIds) {
        this.hideScoreboardAuthByCompetitionIds = hideScoreboardAuthByCompetitionIds;
    }

    public List<Long> getHideScoreboardAuthByMatchIds() {
        return hideScoreboardAuthByMatchIds;
    }

    public void setHideScoreboardAuthByMatchIds(List<Long> hideScoreboardAuthByMatchIds) {
        this.hideScoreboardAuthByMatchIds = hideScoreboardAuthByMatchIds;
    }

    public List<Long> getHideScoreboardAuthByEventIds() {
        return hideScoreboardAuthByEventIds;
    }

    public void setHideScoreboardAuthByEventIds(List<Long> hideScoreboardAuthByEventIds) {
        this.hideScoreboardAuthByEventIds = hideScoreboardAuthByEventIds;
    }
}
