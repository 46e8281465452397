/*
 * Serializable record of one grid stake: its type, title, reference, state, system and status, the
 * amount, odds and profit, two timestamps, the gamble id, and two child lists of bet stakes and
 * per-grid stats. Every getter and setter passes its value straight through with no checks or
 * conversion. The two list fields are the only mutable objects shared with callers, since they are
 * handed out and accepted by reference.
 */
package com.mivotix.mobile.android_sdk.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SNCGridStake implements Serializable {
    private int type;
    private String title;
    private String reference;
    private int state;
    private long gambleId;
    private String system;
    private String status;
    /**
     * Starts as an empty list, so getBets returns a usable list unless setBets is given null;
     * setBets keeps the caller's list itself, so later changes on either side are seen by both.
     */
    private List<SNCBetStake> bets = new ArrayList<>();
    private double amount;
    private double odds;
    private double profit;
    private long timestamp;
    private long closureTimestamp;
    /**
     * For Java serialization of the stake to succeed, every element here and in bets must itself
     * be Serializable; SNCGridStats is.
     */
    private List<SNCGridStats> stats = new ArrayList<>();

    public List<SNCBetStake> getBets() {
        return bets;
    }

    public void setBets(List<SNCBetStake> bets) {
        this.bets = bets;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getStatus() {
        return status;
    }

    public int getState() {
        return state;
    }

    public double getAmount() {
        return amount;
    }

    public double getOdds() {
        return odds;
    }

    public double getProfit() {
        return profit;
    }

    /**
     * Reads the same closureTimestamp field as getClosureTimestamp and returns that long value,
     * not a boolean.
     */
    public long isClosureTimestamp() {
        return closureTimestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getReference() {
        return reference;
    }

    public List<SNCGridStats> getStats() {
        return stats;
    }

    public long getClosureTimestamp() {
        return closureTimestamp;
    }

    public String getSystem() {
        return system;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setOdds(double odds) {
        this.odds = odds;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setClosureTimestamp(long closureTimestamp) {
        this.closureTimestamp = closureTimestamp;
    }

    public void setStats(List<SNCGridStats> stats) {
        this.stats = stats;
    }

    public long getGambleId() {
        return gambleId;
    }

    public void setGambleId(long gambleId) {
        this.gambleId = gambleId;
    }
}
