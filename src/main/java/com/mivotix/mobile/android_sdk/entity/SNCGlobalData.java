/*
 * Holds two counters, lives and pools, both starting at 0, with plain getters and setters that
 * accept any int, negatives included.
 */
package com.mivotix.mobile.android_sdk.entity;

public class SNCGlobalData {
    private int livesCount = 0;
    private int poolsCount = 0;

    public int getLivesCount() {
        return livesCount;
    }

    public void setLivesCount(int livesCount) {
        this.livesCount = livesCount;
    }

    public int getPoolsCount() {
        return poolsCount;
    }

    public void setPoolsCount(int poolsCount) {
        this.poolsCount = poolsCount;
    }
}
