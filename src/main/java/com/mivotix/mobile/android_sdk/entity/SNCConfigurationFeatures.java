/*
 * Holds three on/off feature switches. They have no annotations, so Gson fills them from JSON keys
 * equal to the field names, such as "streamingEnabled".
 */
package com.mivotix.mobile.android_sdk.entity;

public class SNCConfigurationFeatures {
    private boolean canRetainBetslip;
    private boolean streamingEnabled;
    private boolean searchEnabled;

    /**
     * Sets the same false values Java gives by default, so a missing key leaves a feature off.
     */
    public SNCConfigurationFeatures() {
        canRetainBetslip = false;
        streamingEnabled = false;
        searchEnabled = false;
    }

    public boolean isCanRetainBetslip() {
        return canRetainBetslip;
    }

    public void setCanRetainBetslip(boolean canRetainBetslip) {
        this.canRetainBetslip = canRetainBetslip;
    }

    public boolean isStreamingEnabled() {
        return streamingEnabled;
    }

    public void setStreamingEnabled(boolean streamingEnabled) {
        this.streamingEnabled = streamingEnabled;
    }

    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }
}
