/*
 * Holds one freebet restriction that Gson fills from the snake_case JSON keys named in the
 * annotations, with a getter and setter for each id. SNCUserFreebetV2 keeps a list of these as its
 * rules. A key missing from the JSON leaves its field at the Java default of 0, so an explicit 0
 * and an absent id look the same here.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

public class SNCUserFreebetRule {

    /**
     * The question id is the only id held as a long. Every other id is an int, so only this one
     * can hold values above Integer.MAX_VALUE.
     */
    @SerializedName("question_id")
    private long questionId;
    @SerializedName("bet_type_id")
    private int betTypeId;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("competition_id")
    private int competitionId;
    @SerializedName("actor_id")
    private int actorId;
    @SerializedName("event_id")
    private int eventId;
    @SerializedName("sport_id")
    private int sportId;


    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public int getBetTypeId() {
        return betTypeId;
    }

    public void setBetTypeId(int betTypeId) {
        this.betTypeId = betTypeId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(int competitionId) {
        this.competitionId = competitionId;
    }

    public int getActorId() {
        return actorId;
    }

    public void setActorId(int actorId) {
        this.actorId = actorId;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }
}
