/*
 * Describes the limits for one kind of bet: stake, odds, bet-count and winnings bounds kept
 * separately for pre-match and live play, plus a bonus scheme and restrictions, all read from JSON
 * by Gson. The outer constructor builds each part, so every getter returns a non-null object on a
 * freshly built instance. Apart from the two restriction setters on the bonus, only getters are
 * exposed, so the values come from JSON or from those setters.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SNCConfigurationBettingSlipType {
    /**
     * One set of bet limits, used once for pre-match and once for live play; the JSON key for each
     * limit is given in its annotation.
     */
    public class ConfigurationBettingSlipBet {

        @SerializedName("stake")
        private double defaultStake;

        @SerializedName("minimum_stake")
        private double minStake;

        @SerializedName("maximum_stake")
        private double maxStake;

        @SerializedName("minimum_odd")
        private double minOdds;

        @SerializedName("minimum_bet")
        private int minBets;

        @SerializedName("maximum_bet")
        private int maxBets;

        /**
         * Held as a long, so a JSON value with a fractional part, such as 1500.5, fails the parse
         * with a JsonSyntaxException.
         */
        @SerializedName("maximum_winning_amount")
        private long maxWinnings;

        /**
         * Assigns 0 to each limit, the same value Java gives an unset field.
         */
        public ConfigurationBettingSlipBet() {
            defaultStake = 0;
            minStake = 0;
            maxStake = 0;
            minOdds = 0;
            minBets = 0;
            maxBets = 0;
            maxWinnings = 0;
        }

        public double getDefaultStake() {
            return defaultStake;
        }

        public double getMinStake() {
            return minStake;
        }

        public double getMaxStake() {
            return maxStake;
        }

        public double getMinOdds() {
            return minOdds;
        }

        public int getMinBets() {
            return minBets;
        }

        public int getMaxBets() {
            return maxBets;
        }

        public long getMaxWinnings() {
            return maxWinnings;
        }
    }

    /**
     * Describes the bonus: an id, minimum odds, lists of allowed sport, category and competition
     * ids, three restriction flags and the per-selection bonus steps.
     */
    public static class ConfigurationBettingSlipBetBonus {
        @SerializedName("id")
        private int id;

        /**
         * This flag and the two other unannotated flags map to JSON keys equal to their field
         * names, such as "liveBettingRestricted".
         */
        private boolean liveBettingRestricted;

        private boolean prematchBettingRestricted;

        @SerializedName("min_odd")
        private double minOdds;

        @SerializedName("allowed_sports")
        private List<Integer> allowedSportsIds;

        @SerializedName("allowed_categories")
        private List<Integer> allowedCategoriesIds;

        @SerializedName("allowed_competitions")
        private List<Integer> allowedCompetitionsIds;

        private boolean acceptOddsChangeRestricted;

        /**
         * The JSON key "selections" fills this list of steps, each pairing a selection count with
         * a bonus.
         */
        @SerializedName("selections")
        private List<SNCConfigurationBettingSlipBetBonusItem> bonuses;

        /**
         * The flags start true, minimum odds start at 0 and every list starts empty, so a key
         * absent from the JSON leaves its restriction on and its list non-null.
         */
        public ConfigurationBettingSlipBetBonus() {
            liveBettingRestricted = true;
            prematchBettingRestricted = true;
            minOdds = 0;
            allowedSportsIds  = new ArrayList<>();
            allowedCategoriesIds = new ArrayList<>();
            allowedCompetitionsIds = new ArrayList<>();
            acceptOddsChangeRestricted = true;
            bonuses = new ArrayList<>();
        }

        public boolean isLiveBettingRestricted() {
            return liveBettingRestricted;
        }

        public List<Integer> getAllowedSportsIds() {
            return allowedSportsIds;
        }

        public List<Integer> getAllowedCategoriesIds() {
            return allowedCategoriesIds;
        }

        public List<Integer> getAllowedCompetitionsIds() {
            return allowedCompetitionsIds;
        }

        public boolean isAcceptOddsChangeRestricted() {
            return acceptOddsChangeRestricted;
        }

        public void setLiveBettingRestricted(boolean liveBettingRestricted) {
            this.liveBettingRestricted = liveBettingRestricted;
        }

        public boolean isPrematchBettingRestricted() {
            return prematchBettingRestricted;
        }

        public void setPrematchBettingRestricted(boolean prematchBettingRestricted) {
            this.prematchBettingRestricted = prematchBettingRestricted;
        }

        public double getMinOdds() {
            return minOdds;
        }

        public int getId() {
            return id;
        }

        public List<SNCConfigurationBettingSlipBetBonusItem> getBonuses() {
            return bonuses;
        }
    }

    @SerializedName("prematch")
    private ConfigurationBettingSlipBet prematch;

    @SerializedName("live")
    private ConfigurationBettingSlipBet live;

    @SerializedName("bonus")
    private ConfigurationBettingSlipBetBonus bonus;

    @SerializedName("restrictions")
    private SNCConfigurationBettingSlipRestrictions restrictions;

    /**
     * Builds each part up front, so a missing JSON key leaves a default object rather than null.
     */
    public SNCConfigurationBettingSlipType() {
        prematch = new ConfigurationBettingSlipBet();
        live = new ConfigurationBettingSlipBet();
        bonus = new ConfigurationBettingSlipBetBonus();
        restrictions = new SNCConfigurationBettingSlipRestrictions();
    }

    public ConfigurationBettingSlipBet getPrematch() {
        return prematch;
    }

    public ConfigurationBettingSlipBet getLive() {
        return live;
    }

    public ConfigurationBettingSlipBetBonus getBonus() {
        return bonus;
    }

    public SNCConfigurationBettingSlipRestrictions getRestrictions() {
        return restrictions;
    }
}
