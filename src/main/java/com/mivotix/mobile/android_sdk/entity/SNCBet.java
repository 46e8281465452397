/*
 * Describes one bet with its choices, filter ids, live data and display strings, and can cross
 * process boundaries both as Serializable and as an Android Parcelable. Only five fields travel
 * through a Parcel: writeToParcel and the Parcel constructor must write and read id, display,
 * question, choices and questionId in the same order. Every other field comes back at its default
 * after a round trip.
 */
package com.mivotix.mobile.android_sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SNCBet implements Serializable, Parcelable {

    public static final String HIGHLIGHT_TYPE_TOP_OODS = "topOdds";

    private String typeTitle;

    /**
     * Starts at -1, so an SNCBet built with the no-argument constructor keeps that id until setId
     * or a Parcel read replaces it.
     */
    private long id = -1L;

    private int typeId;

    /**
     * Both lists start empty, but setChoices and setFilters accept any list, including null. The
     * getters hand back the stored list itself, so changes made through it alter this bet.
     */
    private List<SNCChoice> choices = new ArrayList<>();

    private List<Integer> filters = new ArrayList<>();

    private String display;

    private String question;

    private boolean cashoutAvailable;

    private SNCBetLiveData liveData;


    private long questionId;

    /**
     * Gson maps this field from the key highlight_type; the other fields lack the annotation and
     * would use their own names as keys.
     */
    @SerializedName("highlight_type")
    private String highlightType;


    /**
     * Constructor
     */
    public SNCBet() {
    }

    /**
     * Constructor
     *
     * @param in
     */
    protected SNCBet(Parcel in) {
        // Field initializers run before this body, so after a Parcel round trip filters is an
        // empty list, typeId is 0, cashoutAvailable is false and typeTitle, liveData and
        // highlightType are null.
        id = in.readLong();
        display = in.readString();
        question = in.readString();
        // Rebuilds choices with SNCChoice.CREATOR, so SNCChoice must be Parcelable and read back
        // what it writes; a list written as null comes back null.
        choices = in.createTypedArrayList(SNCChoice.CREATOR);
        questionId = in.readLong();
    }

    /**
     * @param in
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel in, int flags) {
        in.writeLong(id);
        in.writeString(display);
        in.writeString(question);
        in.writeTypedList(choices);
        in.writeLong(questionId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return String
     */
    public String getDisplay() {
        return display;
    }

    /**
     * @param display
     */
    public void setDisplay(String display) {
        this.display = display;
    }

    /**
     * @return String
     */
    public String getQuestion() {
        return question;
    }

    /**
     * @param question
     */
    public void setQuestion(String question) {
        this.question = question;
    }

    public boolean isCashoutAvailable() {
        return cashoutAvailable;
    }

    public List<SNCChoice> getChoices() {
        return choices;
    }

    public void setChoices(List<SNCChoice> choices) {
        this.choices = choices;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public SNCBetLiveData getLiveData() {
        return liveData;
    }

    /**
     * Writes the same field as setLiveData, so either name may be used.
     */
    public void setBetLiveData(SNCBetLiveData liveData) {
        this.liveData = liveData;
    }

    /**
     * Returns the filters
     *
     * @return
     */
    public List<Integer> getFilters() {
        return filters;
    }

    /**
     * Sets the filters
     *
     * @param filters
     */
    public void setFilters(List<Integer> filters) {
        this.filters = filters;
    }

    /**
     * Returns the questionId
     *
     * @return
     */
    public long getQuestionId() {
        return questionId;
    }

    /**
     * Sets the question id
     *
     * @param questionId
     */
    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getHighlightType() {
        return highlightType;
    }

    /**
     * The CREATOR
     */
    public static final Creator<SNCBet> CREATOR = new Creator<SNCBet>() {
        /**
         * {@inheritDoc}
         */
        @Override
        public SNCBet createFromParcel(Parcel in) {
            return new SNCBet(in);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public SNCBet[] newArray(int size) {
            return new SNCBet[size];
        }
    };

    public void setLiveData(SNCBetLiveData liveData) {
        this.liveData = liveData;
    }

    public void setCashoutAvailable(boolean cashoutAvailable) {
        this.cashoutAvailable = cashoutAvailable;
    }

    public void setHighlightType(String highlightType) {
        this.highlightType = highlightType;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
