/*
 * Computes the combined-bet bonus for the current betting slip from the configured bonus tiers.
 * initBetsAllowedToBonus counts the slip items that qualify by odds or by an allow-listed sport,
 * category or competition. getCurrentBonus picks the tier whose selection count equals that count
 * and records its index in bonusPosition, which getNextBonus, getSelectionCountLeftForNextBonus
 * and isNextBonusExist then read. The count must therefore be refreshed, and getCurrentBonus
 * called, before the next-tier methods give current answers. One shared instance holds all of this
 * state.
 */
package com.mivotix.mobile.android_sdk.helper;

import android.util.Log;

import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItem;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCConfigurationBettingSlipType;
import com.mivotix.mobile.android_sdk.manager.SNCBettingSlipManager;

/**
 * Class SNCBonusCombinedHelper
 */
public class SNCBonusCombinedHelper {
    private static String TAG = SNCBonusCombinedHelper.class.getSimpleName();
    private boolean liveBettingRestricted;
    private static SNCBonusCombinedHelper mInstance;
    private int bonusesLeft = 0;
    /**
     * True when at least one slip item qualified at the last count, or as last set by setEnabled.
     */
    private boolean activated = false;
    private boolean enabled;
    /**
     * Index of the tier matched by the last getCurrentBonus call, or -1 when no tier matched.
     */
    private int bonusPosition = 0;
    private int betsAllowedToBonus = 0;
    /**
     * Read once when the instance is constructed, from the configuration loaded at that time.
     */
    private SNCConfigurationBettingSlipType.ConfigurationBettingSlipBetBonus bonusConfig =
            SNCConfiguration.getInstance().getBettingslip().getCombined().getBonus();

    /**
     * Returns the shared instance without creating it, so the result may be null; setmInstance
     * lets callers replace or clear it.
     */
    public static SNCBonusCombinedHelper getmInstance() {
        return mInstance;
    }

    public static void setmInstance(SNCBonusCombinedHelper mInstance) {
        SNCBonusCombinedHelper.mInstance = mInstance;
    }

    public boolean isActivated() {
        return activated;
    }


    /**
     * Creates the shared instance on first use.
     */
    public static SNCBonusCombinedHelper getInstance() {
        if (mInstance == null) {
            mInstance = new SNCBonusCombinedHelper();
        }
        return mInstance;
    }

    /**
     * Count the betting slip items eligible for the bonus
     */
    public void initBetsAllowedToBonus() {
        // Reset so that repeated calls recount the whole slip rather than adding to the last
        // count.
        betsAllowedToBonus = 0;
        boolean allowed = false;
        for (SNCBettingSlipItem bsi : SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList()) {
            // A selection counts when its odds meet the minimum odds, or its sport, category
            // or competition is in an allow list; any match is enough.
            allowed = bsi.getOdds() >= SNCConfiguration.getInstance().getBettingslip().getCombined().getBonus().getMinOdds();
            //check if sport id is allowed
            if (bonusConfig.getAllowedSportsIds() != null && bonusConfig.getAllowedSportsIds().contains(bsi.getSportId())) {
                allowed = true;
            }

            //check if category id is allowed
            if (bonusConfig.getAllowedCategoriesIds() != null && bonusConfig.getAllowedCategoriesIds().contains(bsi.getCategoryId())) {
                allowed = true;
            }

            //check if competition id is allowed
            if (bonusConfig.getAllowedCompetitionsIds() != null && bonusConfig.getAllowedCompetitionsIds().contains(bsi.getCompetitionId())) {
                allowed = true;
            }

            if (allowed) {
                betsAllowedToBonus++;
            }
        }
        // For example, items with odds 1.1, 1.5 and 2.0 against a minimum of 1.4, with no
        // allow-listed ids, count 2 and activate the bonus.
        activated = betsAllowedToBonus > 0;
    }

    public int getBetsAllowedToBonus() {
        return betsAllowedToBonus;
    }

    /**
     * Sets activated as well, so it overrides whatever the last count decided.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.activated = enabled;
        if (enabled) {
            Log.i("BETTINGSLIP", "Bonus enabled");
        } else {
            Log.i("BETTINGSLIP", "Bonus disabled");
        }
    }

    /**
     * Retrieve the bonus corresponding to the number of sport bets
     */
    public double getCurrentBonus() {

        // Needs an exact match on selection count. For example, tiers for 3, 4 and 5 selections
        // worth 5, 10 and 15 percent give 10 and position 1 for 4 bets, while 6 bets match no
        // tier, leave position -1 and return 0. With no tiers the loop never runs, and
        // bonusPosition keeps its old value.
        for (int i = 0; i < bonusConfig.getBonuses().size(); i++) {
            if (betsAllowedToBonus == bonusConfig.getBonuses().get(i).getNbSelections()) {
                bonusPosition = i;
                return bonusConfig.getBonuses().get(i).getBonus();
            }
            bonusPosition = -1;
        }

        return 0;
    }

    /**
     * Additional winnings brought by the bonus for the current stake
     *
     * @return double
     */
    public double getAdditionnalAmounts() {
        double amountToMult = 0.0D;
        // A selected free bet's amount replaces the stake for every bet type.
        if (SNCBettingSlipManager.getInstance().getBettingSlip().getFreebetSelected() != null) {
            amountToMult = SNCBettingSlipManager.getInstance().getBettingSlip().getFreebetSelected().getAmount();
        } else {
            // 0: simple, 1: combined, 2: system
            switch (SNCBettingSlipManager.getInstance().getTypeSelected()) {
                case 0: {
                    amountToMult = SNCBettingSlipManager.getInstance().getBettingSlip().getStakeSimple();
                    break;
                }
                case 1: {
                    amountToMult = SNCBettingSlipManager.getInstance().getBettingSlip().getStakeCombined();
                    break;
                }
                case 2: {
                    amountToMult = SNCBettingSlipManager.getInstance().getBettingSlip().getStakeSystem();
                    break;
                }
                default: {
                    amountToMult = 0.0D;
                }
            }
        }

        // Only the winnings above the stake are boosted: total odds of 3.0, a stake of 10 and a 10
        // percent bonus give (3 - 1) * 10 * 0.10 = 2.0. Calling getCurrentBonus here also updates
        // bonusPosition.
        return (SNCBettingSlipManager.getInstance()
                .getTotalOdds() - 1) * amountToMult * (getCurrentBonus() / 100d);
    }

    public void setBonusPosition(int pos) {
        this.bonusPosition = pos;
    }

    /**
     * Returns the bonus of the tier after bonusPosition, or 0 when there is none; with position -1
     * this is the first tier.
     */
    public double getNextBonus() {
        return bonusConfig.getBonuses() != null &&
                bonusPosition + 1 < bonusConfig.getBonuses().size() ? bonusConfig.getBonuses().get(bonusPosition + 1).getBonus() : 0;
    }

    /**
     * Returns the number of selections between the current tier and the next, for example 1 when
     * tier 0 needs 3 selections and tier 1 needs 4; it returns 0 at the last tier.
     */
    public int getSelectionCountLeftForNextBonus() {
        return bonusConfig.getBonuses() != null &&
                bonusPosition + 1 < bonusConfig.getBonuses().size() ?
                bonusConfig.getBonuses().get(bonusPosition + 1).getNbSelections() -
                        bonusConfig.getBonuses().get(bonusPosition).getNbSelections() : 0;
    }

    public boolean isNextBonusExist() {
        return bonusConfig.getBonuses() != null && bonusPosition + 1 < bonusConfig.getBonuses().size()
                && bonusConfig.getBonuses().get(bonusPosition + 1) != null;
    }

    /**
     * Recounts the slip and enables the bonus when any item qualifies. With none qualifying it
     * returns false, and any exception, including a missing bonus configuration, is logged and
     * gives false.
     */
    public boolean isAllowed() {
        try {
            if (this.bonusConfig == null)
                throw new Exception("Bonus configuration is missing");
            initBetsAllowedToBonus();
            if (betsAllowedToBonus == 0) {
                return false;
            } else {
                setEnabled(true);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
            return false;
        }
        return true;
    }
}
