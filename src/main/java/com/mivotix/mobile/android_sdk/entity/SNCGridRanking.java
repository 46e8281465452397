/*
 * Mutable, non-serializable holder for a grid ranking's jackpot, winner count, winner prize and
 * bet count, each read and written only through its own getter and setter.
 */
package com.mivotix.mobile.android_sdk.entity;

public class SNCGridRanking {
    private double jackpot;
    /**
     * These explicit zeros equal Java's defaults, as jackpot's unset value does, so a fresh
     * instance reports 0 for all four figures.
     */
    private int winnerCount = 0;
    private double winnerPrize = 0;
    private int betCount = 0;

    public double getJackpot() {
        return jackpot;
    }

    public void setJackpot(double jackpot) {
        this.jackpot = jackpot;
    }

    public int getWinnerCount() {
        return winnerCount;
    }

    public void setWinnerCount(int winnerCount) {
        this.winnerCount = winnerCount;
    }

    public double getWinnerPrize() {
        return winnerPrize;
    }

    public void setWinnerPrize(double winnerPrize) {
        this.winnerPrize = winnerPrize;
    }

    public int getBetCount() {
        return betCount;
    }

    public void setBetCount(int betCount) {
        this.betCount = betCount;
    }
}
