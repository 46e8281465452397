/*
 * Read-only model of one freebet with its identifiers, title and status text, amount, profit and
 * minimum odds, restriction flags and platform. It also holds three timestamps and lists of
 * allowed competition, sport, category and event ids. It has only getters, so its fields are set
 * by reflection, as when Gson builds freebets inside SNCFreebets.extract. Nothing here checks or
 * combines the values.
 */
package com.mivotix.mobile.android_sdk.entity;

import java.util.ArrayList;
import java.util.List;

public class SNCFreebet {

    /**
     * Named level codes from -1 to 3 for callers to compare with; no field or method of this class
     * uses them.
     */
    public static final int FREEBET_VALUE_TYPE_LEVEL_EMPTY = -1;
    public static final int FREEBET_VALUE_TYPE_LEVEL_GROUP = 0;
    public static final int FREEBET_VALUE_TYPE_LEVEL_WAITING = 1;
    public static final int FREEBET_VALUE_TYPE_LEVEL_CLOSED = 2;
    public static final int FREEBET_VALUE_TYPE_LEVEL_CURRENT = 3;

    /**
     * freebetId and id come from separate JSON keys, and nothing here ties one to the other.
     */
    private String freebetId;
    private String id;
    private String title;
    private String statusMessage;
    private double amount;
    private double profit;
    private double minOdds;
    private boolean bettingSlipBonusRestricted;
    private boolean liveBettingRestricted;
    private boolean prematchBettingRestricted;
    private String platform;
    private long submissionTimestamp;
    private long expirationTimestamp; // timestamp où le freebet expire
    private long attributionTimestamp; // timestamp d'attribution du freebet
    private boolean canRemove;

    /**
     * Start empty, so the getters return a list when the JSON omits these keys; an explicit JSON
     * null still replaces them with null.
     */
    private List<Integer> allowedCompetitionsIds = new ArrayList<>();
    private List<Integer> allowedSportsIds = new ArrayList<>();
    private List<Integer> allowedCategoriesIds = new ArrayList<>();
    private List<Integer> allowedEventsIds = new ArrayList<>();

    public String getId() {
        return id;
    }

    public boolean isBettingSlipBonusRestricted() {
        return bettingSlipBonusRestricted;
    }

    public double getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getFreebetId() {
        return freebetId;
    }

    public boolean isPrematchBettingRestricted() {
        return prematchBettingRestricted;
    }

    public boolean isLiveBettingRestricted() {
        return liveBettingRestricted;
    }

    public long getAttributionTimestamp() {
        return attributionTimestamp;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public long getSubmissionTimestamp() {
        return submissionTimestamp;
    }

    public String getPlatform() {
        return platform;
    }

    public boolean isCanRemove() {
        return canRemove;
    }

    public double getMinOdds() {
        return minOdds;
    }

    public List<Integer> getAllowedCompetitionsIds() {
        return allowedCompetitionsIds;
    }

    public List<Integer> getAllowedSportsIds() {
        return allowedSportsIds;
    }

    public List<Integer> getAllowedCategoriesIds() {
        return allowedCategoriesIds;
    }

    public List<Integer> getAllowedEventsIds() {
        return allowedEventsIds;
    }

    public double getProfit() {
        return profit;
    }
}
