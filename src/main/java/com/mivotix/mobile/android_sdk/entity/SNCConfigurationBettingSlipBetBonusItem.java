/*
 * One bonus step: a number of selections and the bonus value that goes with it. Both are 0 when
 * absent from the JSON, since the empty constructor sets nothing.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

public class SNCConfigurationBettingSlipBetBonusItem {

    @SerializedName("nb_selections")
    private int nbSelections;

    @SerializedName("bonus")
    private double bonus;

    public SNCConfigurationBettingSlipBetBonusItem() {
    }

    public int getNbSelections() {
        return nbSelections;
    }

    public double getBonus()  {
        return bonus;
    }
}
