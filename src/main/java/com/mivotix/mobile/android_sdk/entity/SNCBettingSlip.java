/*
 * Keeps the state of a betting slip: its items, the chosen system combination, a stake for each
 * bet mode, odds and profits, and freebet choices. The constructor and the three stake getters
 * read defaults from the SNCConfiguration singleton, so that configuration must be loaded before a
 * slip is built. Odds, profits and totals are only stored here, and whatever computes them must
 * call the setters.
 */
package com.mivotix.mobile.android_sdk.entity;

import java.util.ArrayList;
import java.util.List;

public class SNCBettingSlip {

    /**
     * Returned and replaced by reference. The live counter below is not updated when items are
     * added or removed, so callers must keep both in step.
     */
    private List<SNCBettingSlipItem> bettingSlipItemList = new ArrayList<>();
    private SNCSystemCombination systemCombinationSelected;

    private double totalOdds;
    private double simplePotentialProfit;
    private double combinedPotentialProfit;
    private double simpleTotalStake;

    /**
     * Zero or a negative value means no stake is chosen, and the getters then fall back to the
     * configured prematch default.
     */
    private double stakeSystem = 0;
    private double stakeSimple = 0;
    private double stakeCombined = 0;

    private int betLiveCounter = 0;

    /**
     * freebetActivated and freebetBalanceActivated are independent; turning the first off does not
     * change the second.
     */
    private boolean freebetActivated;
    private boolean freebetBalanceActivated;
    private boolean acceptVariationRating;
    /**
     * Cleared by removeFreebetSelected and by setFreebetActivated(false).
     */
    private SNCUserFreebetV2 freebetSelected;

    private List<SNCUserFreebetV2> freebetAllowedList = new ArrayList<>();

    /**
     * Reset to 0 whenever the freebet is deactivated.
     */
    private double customFreebetStake;

    public List<SNCBettingSlipItem> getBettingSlipItemList() {
        return bettingSlipItemList;
    }

    public int getBSIPrematchCount() {
        // Derived rather than stored: with 5 items and a live counter of 2, this gives 3. The
        // counter is not checked against the list size, so the result is negative if the counter
        // exceeds the item count.
        return bettingSlipItemList.size() - betLiveCounter;
    }

    public int getBSILiveCount() {
        return betLiveCounter;
    }

    public void setBettingSlipItemList(List<SNCBettingSlipItem> bettingSlipItemList) {
        this.bettingSlipItemList = bettingSlipItemList;
    }

    public void setSimpleTotalStake(double simpleTotalStake) {
        this.simpleTotalStake = simpleTotalStake;
    }

    public double getSimplePotentialProfit() {
        return simplePotentialProfit;
    }

    /**
     * Unboxes its argument, so a null Double throws NullPointerException; a primitive double
     * argument picks the other overload. Both overloads and setPotentialProfitSimple write the
     * same field.
     */
    public void setSimplePotentialProfit(Double potentialProfit) {
        this.simplePotentialProfit = potentialProfit;
    }

    public SNCSystemCombination getSystemCombinationSelected() {
        return systemCombinationSelected;
    }

    public void setSystemCombinationSelected(SNCSystemCombination systemCombinationSelected) {
        this.systemCombinationSelected = systemCombinationSelected;
    }

    public void setCombinedPotentialProfit(double combinedPotentialProfit) {
        this.combinedPotentialProfit = combinedPotentialProfit;
    }

    public void setTotalOdds(double totalOdds) {
        this.totalOdds = totalOdds;
    }

    public double getTotalOdds() {
        return this.totalOdds;
    }

    /**
     * @param freebetTicket
     */
    public void setFreebetSelected(SNCUserFreebetV2 freebetTicket) {
        this.freebetSelected = freebetTicket;
    }

    /**
     * Returns the freebet that is selected by user in the betting slip
     *
     * @return
     */
    public SNCUserFreebetV2 getFreebetSelected() {
        return this.freebetSelected;
    }

    /**
     * Removes seleted freebet
     */
    public void removeFreebetSelected() {
        // Only clears the selection; freebetActivated and the custom stake stay as they were.
        freebetSelected = null;
    }

    /**
     * Returns true if user activated the freebet ticket
     *
     * @return
     */
    public boolean isFreebetTicketActivated() {
        return freebetActivated;
    }

    /**
     * @param freebetActivated
     */
    public void setFreebetActivated(boolean freebetActivated) {
        this.freebetActivated = freebetActivated;
        // Deactivating also drops the selected freebet and resets the custom freebet stake to 0;
        // activating leaves both untouched.
        if (!freebetActivated) {
            removeFreebetSelected();
            setCustomFreebetStake(0);
        }
    }

    public boolean isAcceptVariationRating() {
        return acceptVariationRating;
    }

    public void setAcceptVariationRating(boolean acceptVariationRating) {
        this.acceptVariationRating = acceptVariationRating;
    }

    /**
     * Returns the freebet stake value set by user
     *
     * @return double
     */
    public double getCustomFreebetStake() {
        return customFreebetStake;
    }

    /**
     * @param value
     */
    public void setCustomFreebetStake(double value) {
        this.customFreebetStake = value;
    }

    /**
     * Return the list of freebet allowed
     *
     * @return List<SNCUserFreebetV2>
     */
    public List<SNCUserFreebetV2> getFreebetAllowedList() {
        return freebetAllowedList;
    }

    /**
     * @param freebetAllowedList
     */
    public void setFreebetAllowedList(List<SNCUserFreebetV2> freebetAllowedList) {
        this.freebetAllowedList = freebetAllowedList;
    }

    /**
     * Writes the same field as setBetLiveCounter.
     */
    public void setLiveBetCounter(int counter) {
        this.betLiveCounter = counter;
    }

    /**
     * @return double
     */
    public double getSimpleTotalStake() {
        return simpleTotalStake;
    }

    /**
     * @param simplePotentialProfit
     */
    public void setPotentialProfitSimple(double simplePotentialProfit) {
        this.simplePotentialProfit = simplePotentialProfit;
    }

    /**
     * @return double
     */
    public double getCombinedPotentialProfit() {
        return combinedPotentialProfit;
    }

    /**
     * @return the stakeSystem
     */
    public double getStakeSystem() {
        // For example, with stakeSystem at 0 and a configured system default of 2.0, this returns
        // 2.0; after setStakeSystem(5) it returns 5. A missing system section gives 0.
        if (stakeSystem > 0) {
            return stakeSystem;
        } else {
            if (SNCConfiguration.getInstance().getBettingslip().getSystem() != null) {
                // Only the system section is null-checked, so it must carry prematch data or this
                // chain throws NullPointerException.
                return SNCConfiguration.getInstance().getBettingslip().getSystem().getPrematch().getDefaultStake();
            } else {
                return 0;
            }
        }
    }

    /**
     * @param stakeSystem the stakeSystem to set
     */
    public void setStakeSystem(double stakeSystem) {
        this.stakeSystem = stakeSystem;
    }

    /**
     * @return the stakeSimple
     */
    public double getStakeSimple() {
        // Same fallback as getStakeSystem, using the simple section: setting 0 cannot force a zero
        // stake while the configured default is positive.
        if (stakeSimple > 0) {
            return stakeSimple;
        } else {
            if (SNCConfiguration.getInstance().getBettingslip().getSimple() != null) {
                return SNCConfiguration.getInstance().getBettingslip().getSimple().getPrematch().getDefaultStake();
            } else {
                return 0;
            }
        }
    }

    /**
     * @param stakeSimple the stakeSimple to set
     */
    public void setStakeSimple(double stakeSimple) {
        this.stakeSimple = stakeSimple;
    }

    /**
     * @return the stakeCombined
     */
    public double getStakeCombined() {
        // Same fallback again, using the combined section.
        if (stakeCombined > 0) {
            return stakeCombined;
        } else {
            if (SNCConfiguration.getInstance().getBettingslip().getCombined() != null) {
                return SNCConfiguration.getInstance().getBettingslip().getCombined().getPrematch().getDefaultStake();
            } else {
                return 0;
            }
        }
    }

    /**
     * @param stakeCombined the stakeCombined to set
     */
    public void setStakeCombined(double stakeCombined) {
        this.stakeCombined = stakeCombined;
    }

    /**
     * @return the betLiveCounter
     */
    public int getBetLiveCounter() {
        return betLiveCounter;
    }

    /**
     * @param betLiveCounter the betLiveCounter to set
     */
    public void setBetLiveCounter(int betLiveCounter) {
        this.betLiveCounter = betLiveCounter;
    }

    /**
     * @param simplePotentialProfit the simplePotentialProfit to set
     */
    public void setSimplePotentialProfit(double simplePotentialProfit) {
        this.simplePotentialProfit = simplePotentialProfit;
    }

    /**
     * @return the freebetBalanceActivated
     */
    public boolean isFreebetBalanceActivated() {
        return freebetBalanceActivated;
    }

    /**
     * @param freebetBalanceActivated the freebetBalanceActivated to set
     */
    public void setFreebetBalanceActivated(boolean freebetBalanceActivated) {
        this.freebetBalanceActivated = freebetBalanceActivated;
    }

    public SNCBettingSlip() {

        // Unlike the getters, the constructor reads the simple, combined and system sections
        // without null checks, so all three must exist in the configuration. Only a positive
        // default is copied; otherwise the field stays 0 and the getter keeps falling back to the
        // configuration.
        if (SNCConfiguration.getInstance().getBettingslip().getSimple().getPrematch().getDefaultStake() > 0) {
            stakeSimple = SNCConfiguration.getInstance().getBettingslip().getSimple().getPrematch().getDefaultStake();
        }

        if (SNCConfiguration.getInstance().getBettingslip().getCombined().getPrematch().getDefaultStake() > 0) {
            stakeCombined = SNCConfiguration.getInstance().getBettingslip().getCombined().getPrematch().getDefaultStake();
        }

        if (SNCConfiguration.getInstance().getBettingslip().getSystem().getPrematch().getDefaultStake() > 0) {
            stakeSystem = SNCConfiguration.getInstance().getBettingslip().getSystem().getPrematch().getDefaultStake();
        }

    }

}
