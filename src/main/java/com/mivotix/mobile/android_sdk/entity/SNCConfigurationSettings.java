/*
 * Wraps the min_distance_meters configuration value. It stays 0 when the JSON omits it and can be
 * overwritten through the setter.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

public class SNCConfigurationSettings {

    @SerializedName("min_distance_meters")    private int minDistanceMeters = 0;

    public int getMinDistanceMeters() {
        return minDistanceMeters;
    }

    public void setMinDistanceMeters(int minDistanceMeters) {
        this.minDistanceMeters = minDistanceMeters;
    }

}
