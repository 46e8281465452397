package com.mivotix.mobile.android_sdk.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains details about a combination of bet in ABP(Pari ou Rien) system
 */
public class SNCStakeSystemCombination {
    /**
     * index identifies the combination within the stake's system and defaults to 0.
     */
    private int index;
    private double amount;
    private double profit;
    /**
     * Holds bet ids, not bet objects. They can be resolved through SNCStake's bet-by-id map.
     */
    private List<Long> bets = new ArrayList<>();
    private double odds;

    /**
     * Returns the index of the combination
     */

    public int getIndex() {
        return index;
    }

    /**
     * Returns the combined picks amount of a combination
     */

    public double getAmount() {
        return amount;
    }

    /**
     * Returns the combined won amount
     */
    public double getProfit() {
        return profit;
    }

    /**
     * Returns the list of bets id of a combination
     *
     * @return A list of bet ids
     */
    public List<Long> getBets() {
        // Returns the stored list itself, so callers edit the same list this object holds.
        return bets;
    }

    /**
     * Returns the combined odds of a combination
     */

    public double getOdds() {
        return odds;
    }

    /**
     * Set system rang
     *
     * @param index system type rang
     */

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Set system amount
     *
     * @param amount system amount
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Set profit
     *
     * @param profit profit
     */
    public void setProfit(double profit) {
        this.profit = profit;
    }

    /**
     * Set odds
     *
     * @param odds odds
     */
    public void setOdds(double odds) {
        this.odds = odds;
    }

    /**
     * Set list of bets id
     *
     * @param bets list of bets
     */
    public void setBets(List<Long> bets) {
        this.bets = bets;
    }
}
