package com.mivotix.mobile.android_sdk.entity;

/**
 * The Class SNCUserBettingSlip.
 *
 */
public class SNCUserBettingSlip {
    /**
     * Each slip type starts non-null. A JSON null can still replace it, so callers should check
     * for null.
     */
    private SNCUserBettingSlipType simple = new SNCUserBettingSlipType();
    private SNCUserBettingSlipType combined = new SNCUserBettingSlipType();
    private SNCUserBettingSlipType system = new SNCUserBettingSlipType();

    public SNCUserBettingSlip() {
    }

    /**
     * Gets simple.
     *
     * @return the simple
     */
    public SNCUserBettingSlipType getSimple() {
        return simple;
    }

    /**
     * Gets combined.
     *
     * @return the combined
     */
    public SNCUserBettingSlipType getCombined() {
        return combined;
    }

    /**
     * Gets system.
     *
     * @return the system
     */
    public SNCUserBettingSlipType getSystem() {
        return system;
    }

}
