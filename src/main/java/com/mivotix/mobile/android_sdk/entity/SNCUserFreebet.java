package com.mivotix.mobile.android_sdk.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains informations about a freebet for one user
 */
@Deprecated
public class SNCUserFreebet {
    private String id;
    /**
     * amount is returned by both getStake and getAmount.
     */
    private double amount;
    private String title;
    private long attributionTimestamp;
    private long expirationTimestamp;
    private boolean bettingSlipBonusRestricted;
    private boolean prematchBettingRestricted;
    private boolean liveBettingRestricted;
    private double minOdds;
    /**
     * Allowed-id lists start empty. The code does not say whether an empty list means no
     * restriction.
     */
    private List<Integer> allowedCompetitionsIds = new ArrayList<>();
    private List<Integer> allowedSportsIds = new ArrayList<>();
    private List<Integer> allowedEventsIds = new ArrayList<>();
    private List<Integer> allowedCategoriesIds = new ArrayList<>();
    /**
     * Stays 0 while the JSON omits it, for example before first use.
     */
    private long submissionTimestamp;
    private String platform;
    private boolean canRemove;
    private double profit;

    public SNCUserFreebet() {
    }

    /**
     * Returns the stake of the freebet
     *
     * @return the stake
     */
    public double getStake() {
        // Same field as getAmount; both names return the freebet amount.
        return amount;
    }

    /**
     * Returns to true if the freebet is restricted on the bet bonus
     *
     * @return the betting Slip Bonus Restricted
     */
    public boolean isBettingSlipBonusRestricted() {
        return bettingSlipBonusRestricted;
    }

    /**
     * Returns the min odds of the freebet
     *
     * @return the min odds
     */
    public double getMinOdds() {
        return minOdds;
    }

    /**
     * Returns the allowed competitions' ids of the freebet
     *
     * @return the allowed competitions' ids
     */
    public List<Integer> getAllowedCompetitionsIds() {
        // Returns the live list; changes made by callers affect this object.
        return allowedCompetitionsIds;
    }

    /**
     * Returns the allowed sports ids of the freebet
     *
     * @return the allowed sports ids
     */
    public List<Integer> getAllowedSportsIds() {
        return allowedSportsIds;
    }

    /**
     * Returns the allowed events ids of the freebet
     *
     * @return the allowed events ids
     */
    public List<Integer> getAllowedEventsIds() {
        return allowedEventsIds;
    }

    /**
     * Gets allowed categories ids.
     *
     * @return the allowed categories ids
     */
    public List<Integer> getAllowedCategoriesIds() {
        return allowedCategoriesIds;
    }

    /**
     * Returns the unique identifier of the freebet
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the amount of the freebet
     *
     * @return the amount
     */
    public double getAmount() {
        return amount;
    }

    /**
     * Returns the title of the freebet
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns to true if the freebet is restricted on prematch event
     *
     * @return the prematch betting Restricted
     */
    public boolean isPrematchBettingRestricted() {
        return prematchBettingRestricted;
    }

    /**
     * Returns to true if the freebet is restricted on live event
     *
     * @return the live betting restricted
     */
    public boolean isLiveBettingRestricted() {
        return liveBettingRestricted;
    }

    /**
     * Returns timestamp when the freebet was attributed
     *
     * @return the attribution timestamp
     */
    public long getAttributionTimestamp() {
        return attributionTimestamp;
    }

    /**
     * Returns the timestamp when the freebet will expire
     *
     * @return the expiration timestamp
     */
    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    /**
     * This method returns The timestamp when the freebet was used for the very first time
     *
     * @return the submission timestamp
     */
    public long getSubmissionTimestamp() {
        return submissionTimestamp;
    }

    /**
     * Returns the platform of the freebet
     *
     * @return the platform
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * Returns true if the freebet can be removed
     *
     * @return the can remove
     */
    public boolean isCanRemove() {
        return canRemove;
    }

    /**
     * Returns the profit of the freebet.
     *
     * @return the profit
     */
    public double getProfit() {
        // Defaults to 0.0 when the JSON has no profit.
        return profit;
    }

}
