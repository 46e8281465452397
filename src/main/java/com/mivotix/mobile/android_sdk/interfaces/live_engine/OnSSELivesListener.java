/*
 * Stream callbacks that route status codes, empty messages, and raw odds or match payloads for
 * each event id.
 */
package com.mivotix.mobile.android_sdk.interfaces.live_engine;

public interface OnSSELivesListener {
    public void onStatusMessage(String eventId, int errCode);
    public void onEmptyMessage();
    public void onOddsMessage(String eventId, String message);
    public void onMatchMessage(String eventId, String message);
}
