/*
 * Holds three process-wide counters (live, user bets, grids) on a lazily created shared instance.
 * Each counter starts at zero and is read and written through plain accessors. No validation is
 * done, so any int, including a negative one, is stored as given.
 */
package com.mivotix.mobile.android_sdk.manager;

public class SNCGlobalDataManager {

    public int getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public int getUserBetCount() {
        return userBetCount;
    }

    public void setUserBetCount(int userBetCount) {
        this.userBetCount = userBetCount;
    }

    public int getGridCount() {
        return gridCount;
    }

    public void setGridCount(int gridCount) {
        this.gridCount = gridCount;
    }

    private static SNCGlobalDataManager instance = null;
    private int liveCount = 0;
    private int userBetCount = 0;
    private int gridCount = 0;

    public static synchronized SNCGlobalDataManager getInstance() {
        if (instance == null) {
            instance = new SNCGlobalDataManager();
        }
        return instance;
    }

}
