/*
 * Tracks which combined-bet bonus tier applies to the current betting slip. getBetsCount, also run
 * by isBonusAllowed, counts the slip items that pass the bonus configuration's minimum odds,
 * sport/category/competition filters and live/prematch restrictions, and caches the result in
 * betsAllowedCount. initBonusIfExist reads that cached count to activate the tier whose selection
 * count matches it exactly. The active tier's percentage drives getAdditionnalAmounts, and the
 * look-ahead methods find the next nonzero tier. Counting must therefore run before activation or
 * selection-left queries.
 */
package com.mivotix.mobile.android_sdk.manager;

import android.util.Log;

import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItem;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCConfigurationBettingSlipBetBonusItem;
import com.mivotix.mobile.android_sdk.entity.SNCConfigurationBettingSlipType;

public class SNCBettingslipBonusManager {
    private static SNCBettingslipBonusManager mInstance;
    private SNCConfigurationBettingSlipBetBonusItem bonusActivated;
    private SNCConfigurationBettingSlipType.ConfigurationBettingSlipBetBonus bonusConfig;
    /**
     * -1 means no tier is active; it is kept in step with bonusActivated by setBonusActivated.
     */
    private int bonusActivatedPosition = -1;
    /**
     * Cached result of the last getBetsCount call; only getBetsCount and disableBonus change it.
     */
    private int betsAllowedCount = 0;

    public SNCBettingslipBonusManager(){
        // The bonus configuration is read once here, so later configuration changes are not seen
        // by this instance.
        this.bonusConfig = SNCConfiguration.getInstance().getBettingslip().getCombined().getBonus();
    }


    public static SNCBettingslipBonusManager getmInstance() {
        return mInstance;
    }

    public static void setInstance(SNCBettingslipBonusManager mInstance) {
        SNCBettingslipBonusManager.mInstance = mInstance;
    }

    public boolean isBonusActivated() {
        return bonusActivated != null && this.bonusActivatedPosition >= 0;
    }

    public static SNCBettingslipBonusManager getInstance() {
        if (mInstance == null) {
            mInstance = new SNCBettingslipBonusManager();
        }
        return mInstance;
    }

    public int getBetsCount() {
        // Reset so each call recounts from scratch instead of adding to the previous total.
        betsAllowedCount = 0;

        for (SNCBettingSlipItem i : SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList()) {
            boolean isMinOddOk = (i.getOdds() >= SNCConfiguration.getInstance().getBettingslip().getCombined().getBonus().getMinOdds());
            boolean isAccepted;
            // Accepted when the odds meet the minimum and either all three filter lists are null
            // or empty, or the item matches any non-empty list; e.g. sports [1] with empty
            // categories and competitions accepts sport 1 and rejects sport 2.
            isAccepted = isMinOddOk && (((bonusConfig.getAllowedSportsIds() == null || (bonusConfig.getAllowedSportsIds().isEmpty())) &&
                    (bonusConfig.getAllowedCategoriesIds() == null || bonusConfig.getAllowedCategoriesIds().isEmpty()) &&
                    (bonusConfig.getAllowedCompetitionsIds() == null || bonusConfig.getAllowedCompetitionsIds().isEmpty())) || (bonusConfig.getAllowedSportsIds() != null && !bonusConfig.getAllowedSportsIds().isEmpty() && bonusConfig.getAllowedSportsIds().contains(i.getSportId())) ||
                    (bonusConfig.getAllowedCategoriesIds() != null && !bonusConfig.getAllowedCategoriesIds().isEmpty() && bonusConfig.getAllowedCategoriesIds().contains(i.getCategoryId())) ||
                    (bonusConfig.getAllowedCompetitionsIds() != null && !bonusConfig.getAllowedCompetitionsIds().isEmpty() && bonusConfig.getAllowedCompetitionsIds().contains(i.getCompetitionId())));

            // If both live and prematch betting are restricted, every item is rejected by one
            // branch or the other.
            if (bonusConfig.isLiveBettingRestricted() && i.isBetLive()) {
                isAccepted = false;
            } else if (bonusConfig.isPrematchBettingRestricted() && !i.isBetLive()) {
                isAccepted = false;
            }
            if (isAccepted) {
                betsAllowedCount++;
            }

        }
        return betsAllowedCount;
    }

    public int getBetsAllowedCount() {
        return betsAllowedCount;
    }

    public SNCConfigurationBettingSlipBetBonusItem getBonusActivated() {
        // Looks the tier up by stored position rather than returning bonusActivated, so it is only
        // meaningful after isBonusActivated is true.
        return (SNCConfigurationBettingSlipBetBonusItem) this.bonusConfig.getBonuses().get(bonusActivatedPosition);
    }

    public double getAdditionnalAmounts() {
        if (isBonusActivated()) {

            double baseAmount = 0.0D;
            // Type 0 uses the simple stake, 1 the combined and 2 the system stake; any other value
            // leaves the base at zero.
            switch (SNCBettingSlipManager.getInstance().getTypeSelected()) {
                case 0:
                    baseAmount = SNCBettingSlipManager.getInstance().getBettingSlip().getStakeSimple();
                    break;
                case 1:
                    baseAmount = SNCBettingSlipManager.getInstance().getBettingSlip().getStakeCombined();
                    break;
                case 2:
                    baseAmount = SNCBettingSlipManager.getInstance().getBettingSlip().getStakeSystem();
            }
            // A selected freebet replaces the stake as the base amount.
            if (SNCBettingSlipManager.getInstance().getBettingSlip().getFreebetSelected() != null) {
                baseAmount = SNCBettingSlipManager.getInstance().getBettingSlip().getFreebetSelected().getAmount();
            }
            double odds = SNCBettingSlipManager.getInstance().getTotalOdds() - 1.0D;


            // Bonus applies to the net winnings; e.g. stake 10, total odds 3.5 and a 20 percent
            // tier give 10 * 2.5 * 0.2 = 5.
            return baseAmount * odds * (getBonusActivated().getBonus() / 100.0D);
        }

        return 0.0D;
    }

    public void setBonusActivated(SNCConfigurationBettingSlipBetBonusItem bonusActivated, int bonusActivatedPosition) {
        this.bonusActivated = bonusActivated;
        this.bonusActivatedPosition = bonusActivatedPosition;
    }

    public SNCConfigurationBettingSlipBetBonusItem getNextBonusItem() {
        if ((this.bonusConfig != null) &&
                (this.bonusConfig.getBonuses() != null) && isBonusActivated()) {
            // Scans only the tiers after the active one and skips tiers with a zero percentage.
            for (int i = this.bonusActivatedPosition + 1; i < this.bonusConfig.getBonuses().size(); i++) {
                SNCConfigurationBettingSlipBetBonusItem item = (SNCConfigurationBettingSlipBetBonusItem) this.bonusConfig.getBonuses().get(i);
                if (item.getBonus() != 0.0D) {
                    return item;
                }
            }
        }
        return null;
    }

    public int getSelectionLeftForNextBonusItem() {
        if ((this.bonusConfig != null) && (this.bonusConfig.getBonuses() != null)) {
            SNCConfigurationBettingSlipBetBonusItem nextItem = getNextBonusItem();
            if (nextItem != null) {
                // Uses the cached count; e.g. a next tier needing 5 selections with 3 counted
                // returns 2.
                return nextItem.getNbSelections() - betsAllowedCount;
            }
        }
        return 0;
    }

    public boolean isBonusAllowed() {
        if (this.bonusConfig != null) {
            // Calling getBetsCount also refreshes the cached count that initBonusIfExist and
            // getSelectionLeftForNextBonusItem read.
            int betCount = getBetsCount();
            boolean isAllowed = betCount > 0;
            return isAllowed;
        }
        return false;
    }

    public void initBonusIfExist() {
        if (this.bonusConfig != null) {

            // Cleared first so a count that matches no tier leaves no bonus active.
            removeBonusActivated();
            if (this.betsAllowedCount > 0) {
                for (int i = 0; i < this.bonusConfig.getBonuses().size(); i++) {
                    // Only an exact selection-count match activates a tier, and the first matching
                    // tier wins.
                    if (this.betsAllowedCount == ((SNCConfigurationBettingSlipBetBonusItem) this.bonusConfig.getBonuses().get(i)).getNbSelections()) {
                        setBonusActivated((SNCConfigurationBettingSlipBetBonusItem) this.bonusConfig.getBonuses().get(i), i);
                        Log.i("BETTINGSLIP", "Bettingslip allowed for combined bonus configuration");
                        break;
                    }
                }
            }
        }
    }

    public void removeBonusActivated() {
        setBonusActivated(null, -1);
    }

    public void disableBonus() {
        removeBonusActivated();
        // Zeroing the count as well keeps initBonusIfExist from reactivating a tier until
        // getBetsCount runs again.
        this.betsAllowedCount = 0;
    }
}
