/*
 * Groups betting-slip rules by bet kind, single, combined and system, each a
 * SNCConfigurationBettingSlipType built by default, so none of the three is null unless the JSON
 * sets it to null.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

public class SNCConfigurationBettingSlip {

    /**
     * The JSON key "single" fills the field named simple, which is read through getSimple.
     */
    @SerializedName("single")
    private SNCConfigurationBettingSlipType simple;

    @SerializedName("combined")
    private SNCConfigurationBettingSlipType combined;

    @SerializedName("system")
    private SNCConfigurationBettingSlipType system;

    public SNCConfigurationBettingSlip() {
        this.simple = new SNCConfigurationBettingSlipType();
        this.combined = new SNCConfigurationBettingSlipType();
        this.system = new SNCConfigurationBettingSlipType();
    }

    public SNCConfigurationBettingSlipType getSimple() {
        return simple;
    }

    public SNCConfigurationBettingSlipType getCombined() {
        return combined;
    }

    public SNCConfigurationBettingSlipType getSystem() {
        return system;
    }
}
