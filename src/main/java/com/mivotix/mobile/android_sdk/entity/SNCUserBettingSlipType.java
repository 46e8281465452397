/*
 * Holds the freebet list for one kind of betting slip; SNCUserBettingSlip keeps three of these,
 * for simple, combined and system slips.
 */
package com.mivotix.mobile.android_sdk.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class SNCUserBettingSlipType.
 *
 */
public class SNCUserBettingSlipType {
    private List<SNCUserFreebet> freebets = new ArrayList<>();

    public SNCUserBettingSlipType() {
    }

    /**
     * Gets freebets.
     *
     * @return the freebets
     */
    public List<SNCUserFreebet> getFreebets() {
        // Returns the stored list itself, so changes made by callers alter this object's freebets.
        return freebets;
    }

}
