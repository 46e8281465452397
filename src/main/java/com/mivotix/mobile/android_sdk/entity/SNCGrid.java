/*
 * Gson model of a pool grid: header values, the bet rows and the price table. The bets list has no
 * setter, so rows are changed through getBets. The prices list can be swapped whole with
 * setPrices.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A pool grid: one bet per row, and the price table prices[doubles][triples] (prices[0][0] is
 * the base stake).
 */
public class SNCGrid {

    @SerializedName("id")
    private int id;

    @SerializedName("label")
    private String title;

    /**
     * Read from "entry_ticket"; a missing key leaves 0.0.
     */
    @SerializedName("entry_ticket")
    private double stake;

    @SerializedName("grid_type")
    private int type;

    @SerializedName("grid_type_label")
    private String typeLabel;

    @SerializedName("jackpot_amount")
    private double jackpot;

    /**
     * Kept as the raw string from the JSON, not parsed as a number.
     */
    @SerializedName("division_gain")
    private String divisionGain;

    /**
     * Closing date, epoch seconds.
     */
    @SerializedName("end_display")
    private long timestamp;

    /**
     * Starts empty and is only replaced when the JSON has a "grid" key.
     */
    @SerializedName("grid")
    private List<SNCBet> bets = new ArrayList<>();

    /**
     * Outer index is the number of doubles and inner index the number of triples. For example,
     * getPrices().get(1).get(2) is the price with one double and two triples. setPrices may put
     * null here, unlike the initial empty list.
     */
    @SerializedName("prices")
    private List<List<Double>> prices = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getStake() {
        return stake;
    }

    public void setStake(double stake) {
        this.stake = stake;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }

    public double getJackpot() {
        return jackpot;
    }

    public void setJackpot(double jackpot) {
        this.jackpot = jackpot;
    }

    public String getDivisionGain() {
        return divisionGain;
    }

    public void setDivisionGain(String divisionGain) {
        this.divisionGain = divisionGain;
    }

    /**
     * Seconds, so multiply by 1000 before building a java.util.Date.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<SNCBet> getBets() {
        return bets;
    }

    public List<List<Double>> getPrices() {
        return prices;
    }

    public void setPrices(List<List<Double>> prices) {
        this.prices = prices;
    }
}
