/*
 * Per-event callbacks carrying raw message strings or an error code, plus a first-data signal.
 */
package com.mivotix.mobile.android_sdk.interfaces.live_engine;

public interface OnLivesListener {
    public void onOdds(String eventId, String message);
    public void onMatchInfos(String eventId, String message);
    public void onMatchStatus(String eventId, int errorCode);

    public void onFirstData();
}
