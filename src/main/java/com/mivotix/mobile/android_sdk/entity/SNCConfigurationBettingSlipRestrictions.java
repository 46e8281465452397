/*
 * Gson model of the id lists excluded from one slip kind, one list per JSON key. The no-argument
 * constructor fills every list, and each getter returns that same list rather than a copy.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Ids excluded from one slip kind: a selection matching any list cannot be played that way.
 */
public class SNCConfigurationBettingSlipRestrictions {

    @SerializedName("bet_types")
    private List<Integer> betTypeIds;

    /**
     * Question and actor ids are Long while the other lists hold Integer, so a lookup must pass a
     * Long: List.contains with an Integer never equals a stored Long.
     */
    @SerializedName("questions")
    private List<Long> questionIds;

    @SerializedName("actors")
    private List<Long> actorIds;

    @SerializedName("events")
    private List<Integer> eventIds;

    @SerializedName("sports")
    private List<Integer> sportIds;

    @SerializedName("categories")
    private List<Integer> categoryIds;

    @SerializedName("competitions")
    private List<Integer> competitionIds;

    /**
     * Gson keeps these empty lists for keys missing from the JSON.
     */
    public SNCConfigurationBettingSlipRestrictions() {
        // Gson builds instances through this constructor, so each list written here is only
        // replaced when its key appears in the JSON.
        betTypeIds = new ArrayList<>();
        questionIds = new ArrayList<>();
        actorIds = new ArrayList<>();
        eventIds = new ArrayList<>();
        sportIds = new ArrayList<>();
        categoryIds = new ArrayList<>();
        competitionIds = new ArrayList<>();
    }

    /**
     * Hands out the live list, so adding to or clearing it changes this restriction object too.
     */
    public List<Integer> getBetTypeIds() {
        return betTypeIds;
    }

    public List<Long> getQuestionIds() {
        return questionIds;
    }

    public List<Long> getActorIds() {
        return actorIds;
    }

    public List<Integer> getEventIds() {
        return eventIds;
    }

    public List<Integer> getSportIds() {
        return sportIds;
    }

    public List<Integer> getCategoryIds() {
        return categoryIds;
    }

    public List<Integer> getCompetitionIds() {
        return competitionIds;
    }
}
