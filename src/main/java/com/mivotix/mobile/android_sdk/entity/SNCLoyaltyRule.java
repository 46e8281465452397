/*
 * Gson model of one loyalty rule with plain getters and setters. Points and freebet amount are
 * doubles, so fractional JSON values keep their decimals.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Loyalty rule: points to collect and the freebet amount they give.
 */
public class SNCLoyaltyRule {

    @SerializedName("id")
    private int id;

    @SerializedName("label")
    private String label;

    @SerializedName("description")
    private String description;

    /**
     * Read from "loyalty_points"; 0.0 when absent.
     */
    @SerializedName("loyalty_points")
    private double points;

    /**
     * The JSON key "freebets" holds the amount here, a single number, not a list of freebets.
     */
    @SerializedName("freebets")
    private double freebetAmount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public double getFreebetAmount() {
        return freebetAmount;
    }

    public void setFreebetAmount(double freebetAmount) {
        this.freebetAmount = freebetAmount;
    }
}
