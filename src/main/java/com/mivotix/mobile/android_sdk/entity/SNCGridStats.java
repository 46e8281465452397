/*
 * Serializable per-grid counts of predictions and winners plus winnings, exposed through getters
 * only, so callers cannot change them and a new instance reads 0 for each.
 */
package com.mivotix.mobile.android_sdk.entity;

import java.io.Serializable;

/**
 * Stats for specific grid
 */
public class SNCGridStats implements Serializable {
    private int predictions;
    private int winners;
    private double winnings;

    public int getPredictions() {
        return predictions;
    }

    public int getWinners() {
        return winners;
    }

    public double getWinnings() {
        return winnings;
    }
}
