package com.mivotix.mobile.android_sdk.entity;

/**
 * The Class SNCUserBets.
 */
@Deprecated
public class SNCUserBets {
    /**
     * Defaults to 0 when absent, and nothing here keeps it in line with other counts.
     */
    private int countCurrentBets;

    public SNCUserBets() {
    }

    /**
     * Gets count current bets.
     *
     * @return the count current bets
     */
    public int getCountCurrentBets() {
        return countCurrentBets;
    }
}
