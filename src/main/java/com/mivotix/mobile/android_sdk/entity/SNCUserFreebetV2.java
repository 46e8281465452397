/*
 * Describes one freebet offered to a user as Gson reads it: amount, expiry, live and prematch
 * flags, odds limits and a list of SNCUserFreebetRule restrictions. Every field is a plain bean
 * property with a getter and setter and no checks. Callers therefore get exactly what the JSON
 * held, or Java defaults (0, false, null) for absent keys.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SNCUserFreebetV2 {

    @SerializedName("id")
    private int id;
    /**
     * The JSON key is "name" but the Java property is title, so renaming either side breaks the
     * mapping.
     */
    @SerializedName("name")
    private String title;
    @SerializedName("amount")
    private double amount;
    @SerializedName("expiration_date")
    private long expirationDate;
    @SerializedName("prematch_restricted")
    private boolean prematchRestricted;
    @SerializedName("live_restricted")
    private boolean liveRestricted;
    /**
     * The odds limits default to 0.0 when their keys are absent, which reads the same as an
     * explicit zero limit.
     */
    @SerializedName("min_odds")
    private double minOdds;
    @SerializedName("total_min_odds")
    private double totalMinOdds;
    @SerializedName("total_max_odds")
    private double totalMaxOdds;
    /**
     * The class has an implicit no-arg constructor, so Gson runs this initializer. A payload
     * without "rules" therefore yields an empty list rather than null, though setRules can still
     * replace the list with null.
     */
    @SerializedName("rules")
    private List<SNCUserFreebetRule> rules = new ArrayList<>();



    public int getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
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

    public long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public boolean isPrematchRestricted() {
        return prematchRestricted;
    }

    public void setPrematchRestricted(boolean prematchRestricted) {
        this.prematchRestricted = prematchRestricted;
    }

    public boolean isLiveRestricted() {
        return liveRestricted;
    }

    public void setLiveRestricted(boolean liveRestricted) {
        this.liveRestricted = liveRestricted;
    }

    public double getMinOdds() {
        return minOdds;
    }

    public void setMinOdds(double minOdds) {
        this.minOdds = minOdds;
    }

    public double getTotalMinOdds() {
        return totalMinOdds;
    }

    public void setTotalMinOdds(double totalMinOdds) {
        this.totalMinOdds = totalMinOdds;
    }

    public double getTotalMaxOdds() {
        return totalMaxOdds;
    }

    public void setTotalMaxOdds(double totalMaxOdds) {
        this.totalMaxOdds = totalMaxOdds;
    }

    public List<SNCUserFreebetRule> getRules() {
        return rules;
    }

    public void setRules(List<SNCUserFreebetRule> rules) {
        this.rules = rules;
    }
}
