/*
 * Single callback fired after a live choice has been updated.
 */
package com.mivotix.mobile.android_sdk.interfaces.live_engine;

public interface OnLiveChoiceListener {
    public void afterLiveChoiceUpdated();
}
