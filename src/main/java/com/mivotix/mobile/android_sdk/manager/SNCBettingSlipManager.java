/*
 * Keeps one process-wide betting slip and its list of selections. A selection is added or removed
 * by toggling, and each change keeps a hand-kept live-bet counter and three cached totals in step
 * and posts EventBus events. The bet type held in typeSelected picks which branch of the
 * SNCConfiguration betting-slip limits (simple, combined or system) the check methods read, with
 * separate prematch and live limits. Combined and system odds and profits are taken from
 * SNCGameManager, so those results depend on its state. With typeSelected at -1 the stake, odds
 * and winnings checks return false, while the max-bets checks compare against zero.
 */
package com.mivotix.mobile.android_sdk.manager;

import android.content.Context;

import com.mivotix.mobile.android_sdk.entity.SNCBettingSlip;
import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItem;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.event.SNCBetAddedEvent;
import com.mivotix.mobile.android_sdk.event.SNCBetRemovedEvent;
import com.mivotix.mobile.android_sdk.event.SNCBettingSlipDataUpdatedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lazily created singleton; every caller shares the one slip and bet type held by the instance
 * from getInstance.
 */
public class SNCBettingSlipManager {
    private static SNCBettingSlipManager instance = null;

    /**
     * The same object is handed out by getBettingSlip and getBSIs, so callers read and change this
     * shared slip directly.
     */
    private final SNCBettingSlip bettingSlip = new SNCBettingSlip();
    private Context mContext;

    // -1: none, 0: simple, 1: combined, 2: system
    private int typeSelected = -1;

    /**
     * Seeds an empty list so that loops over getBettingSlipItemList work before any item is added.
     */
    private SNCBettingSlipManager() {
       bettingSlip.setBettingSlipItemList(new ArrayList<>());
    }

    /**
     * Synchronized so that two first calls racing each other still create only one instance.
     */
    public synchronized static SNCBettingSlipManager getInstance() {
        if (null == instance) {
            instance = new SNCBettingSlipManager();
        }
        return instance;
    }

    private Context getContext() {
        if (mContext != null) {
            return mContext;
        } else {
            return null;
        }
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Linear scan that matches on choiceId alone and returns at the first hit; addOrRemoveBSI uses
     * it only for items without live data.
     */
    public boolean isBSIPresent(long choiceId) {
        for(SNCBettingSlipItem bsi : bettingSlip.getBettingSlipItemList()){
            if(bsi.getChoiceId() == choiceId)
                return true;
        }
        return false;
    }

    /**
     * Live items are identified by the pid and cid pair, compared with equals, not by choiceId.
     * The argument's live data is dereferenced as soon as any live item exists, so it must be
     * non-null.
     */
    public boolean isBSILivePresent(SNCBettingSlipItem bettingSlipItem) {
        for(SNCBettingSlipItem bsi : getListLiveBSI()){
            if(bsi.getLiveData().getPid().equals(bettingSlipItem.getLiveData().getPid()) &&
                    bsi.getLiveData().getCid().equals(bettingSlipItem.getLiveData().getCid())
            )
                return true;
        }
        return false;
    }

    public SNCBettingSlip getBettingSlip() {
        return bettingSlip;
    }

    /**
     * An odd is valid when it is not below the minimum for the selected type; with typeSelected
     * -1, isOddMin returns false, so every odd passes.
     */
    private boolean isOddValid(Double odd){
        return !isOddMin(odd);
    }

    /**
     * Stops at the first item below the minimum; an empty slip returns true.
     */
    public boolean isAllOddsValid(){
        boolean result = true;
        List<SNCBettingSlipItem> bsiList = getBettingSlip().getBettingSlipItemList();
        for (SNCBettingSlipItem bsi: bsiList) {
            if(!isOddValid(bsi.getOdds())){
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Takes the bet type as a parameter instead of reading typeSelected, and always uses the
     * prematch maxBets limit. The test is strict, so with maxBets 10 a slip of 10 items gives
     * false and 11 gives true. Any other betType gives false.
     */
    public boolean isMaxBetsReached(int betType) {
        boolean isMaxBets = false;
        switch (betType) {
            case 0:
                if(bettingSlip.getBettingSlipItemList().size() >
                        SNCConfiguration.getInstance().getBettingslip().getSimple().getPrematch().getMaxBets()
                ){
                    isMaxBets = true;
                }
                break;
            case 1:
                if(bettingSlip.getBettingSlipItemList().size() >
                        SNCConfiguration.getInstance().getBettingslip().getCombined().getPrematch().getMaxBets()
                ){
                    isMaxBets = true;
                }
                break;
            case 2:
                if(bettingSlip.getBettingSlipItemList().size() >
                        SNCConfiguration.getInstance().getBettingslip().getSystem().getPrematch().getMaxBets()
                ){
                    isMaxBets = true;
                }
                break;
        }
        return isMaxBets;
    }

    public boolean isAllRealOddsValid(){
        // The odds of all items are multiplied, and the product is checked against the
        // combined prematch minimum. An empty slip gives a product of 1.
        double realOdd = 1.;
        List<SNCBettingSlipItem> bsiList = getBettingSlip().getBettingSlipItemList();
        for (SNCBettingSlipItem bsi: bsiList) {
            realOdd *= bsi.getOdds();
        }
        // The comparison is inclusive: odds of 1.5 and 2.0 give 3.0, which passes a minimum of
        // 3.0. The combined limit is used whatever typeSelected holds.
        if(realOdd >= SNCConfiguration.getInstance().getBettingslip().getCombined().getPrematch().getMinOdds()){
            return true;
        }
        return false;
    }

    /**
     * Counts live and prematch items together.
     */
    public int getBettingSlipItemCount() {
        return bettingSlip.getBettingSlipItemList().size();
    }

    public SNCBettingSlip getBSIs() {
        return bettingSlip;
    }

    /**
     * Toggles the item and returns true when it was added, false when the remove path ran. A live
     * item is added only if no item has the same pid and cid and its odds are above 1. A live item
     * with odds 1.0 that is not on the slip goes down the remove path, which matches nothing, and
     * the method returns false.
     */
    public boolean addOrRemoveBSI(final SNCBettingSlipItem bettingSlipItem) {

        boolean isBetAdded;

        if(bettingSlipItem.getLiveData() != null) {
            isBetAdded = !isBSILivePresent(bettingSlipItem) && bettingSlipItem.getOdds() > 1.;
        }else{
            isBetAdded = !isBSIPresent(bettingSlipItem.getChoiceId());
        }

        if (isBetAdded) {
            addBSI(bettingSlipItem);
        } else {
            removeBSI(bettingSlipItem);
        }

        // Posted after either branch, so listeners get it after the SNCBetAddedEvent or
        // SNCBetRemovedEvent posted inside addBSI or removeBSI.
        EventBus.getDefault().post(new SNCBettingSlipDataUpdatedEvent());
        return isBetAdded;
    }

    /**
     * When both the argument and a list item carry live data, they match on pid and cid and the
     * live counter drops by one for each removal. Otherwise they match on choiceId, and only when
     * the argument's choiceId is above 0. Totals are recomputed and SNCBetRemovedEvent is posted
     * even when nothing matched.
     */
    public void removeBSI(final SNCBettingSlipItem bettingSlipItem) {
        for (int i = 0; i < bettingSlip.getBettingSlipItemList().size(); i++) {
            if(bettingSlipItem.getLiveData() != null && bettingSlip.getBettingSlipItemList().get(i).getLiveData() != null) {
                if(bettingSlip.getBettingSlipItemList().get(i).getLiveData().getPid().equals(bettingSlipItem.getLiveData().getPid()) &&
                    bettingSlip.getBettingSlipItemList().get(i).getLiveData().getCid().equals(bettingSlipItem.getLiveData().getCid())
                ) {
                    bettingSlip.getBettingSlipItemList().remove(i);
                    // The live counter is kept by hand: it goes down here, goes up in addBSI and
                    // is set to zero in removeAllBSI.
                    bettingSlip.setLiveBetCounter(bettingSlip.getBSILiveCount() - 1);
                }
            }else {
                if (bettingSlipItem.getChoiceId() > 0 && bettingSlip.getBettingSlipItemList().get(i).getChoiceId() == bettingSlipItem.getChoiceId())
                    bettingSlip.getBettingSlipItemList().remove(i);
            }
        }
        updateBettingSlip();
        EventBus.getDefault().post(new SNCBetRemovedEvent());
    }

    /**
     * The three type stakes are set to zero before the removal, so the remove event is posted with
     * stakes already at zero.
     */
    public void removeBSI(final SNCBettingSlipItem bettingSlipItem, boolean hasToFlushBettingslip) {
        if (hasToFlushBettingslip) {
            flushBettingslipStake();
        }
        removeBSI(bettingSlipItem);
    }

    /**
     * Same order as the single-item overload; the no-argument removeAllBSI posts no event.
     */
    public void removeAllBSI(boolean hasToFlushBettingslip) {
        if (hasToFlushBettingslip) {
            flushBettingslipStake();
        }
        removeAllBSI();
    }

    /**
     * The cached total odds depend on typeSelected, and setTypeSelected does not call this, so
     * after a type change the cache updates only on the next add or remove.
     */
    private void updateBettingSlip() {
        getBettingSlip().setSimpleTotalStake(getSimpleTotalStake());
        getBettingSlip().setPotentialProfitSimple(getSimpleTotalPotentialProfit());
        getBettingSlip().setTotalOdds(getTotalOdds());
    }

    /**
     * The counter grows only when isBetLive() is true, whereas addOrRemoveBSI and removeBSI tell
     * live items apart by non-null live data.
     */
    private void addBSI(SNCBettingSlipItem bettingSlipItem) {
        bettingSlip.getBettingSlipItemList().add(bettingSlipItem);

        if(bettingSlipItem.isBetLive()){
            bettingSlip.setLiveBetCounter(bettingSlip.getBSILiveCount() + 1);
        }

        // Posted before updateBettingSlip, so a subscriber that runs on the posting thread sees
        // the totals from before this add.
        EventBus.getDefault().post(new SNCBetAddedEvent());

        // This recomputes the cached simple stake, simple profit and total odds after every add.
        // removeAllBSI and removeBSI do the same.
        updateBettingSlip();
    }

    /**
     * Clears the list and sets the counter to zero only when the list is not empty; totals are
     * recomputed either way, and no event is posted.
     */
    public void removeAllBSI(){
        if(!bettingSlip.getBettingSlipItemList().isEmpty()) {
            bettingSlip.getBettingSlipItemList().clear();
            bettingSlip.setLiveBetCounter(0);
        }

        updateBettingSlip();
    }

    public void clear() {

    }

    /**
     * Sets only the three slip-level stakes to zero; item stakes are left alone, so
     * getSimpleTotalStake still returns their sum.
     */
    public void flushBettingslipStake() {
        bettingSlip.setStakeCombined(0);
        bettingSlip.setStakeSimple(0);
        bettingSlip.setStakeSystem(0);
    }

    /**
     * Sums the stake of every item, live and prematch; an empty list gives 0.
     */
    public double getSimpleTotalStake() {
        double stake = 0.;
        for(SNCBettingSlipItem bettingSlipItem : getBettingSlip().getBettingSlipItemList()){
            stake += bettingSlipItem.getStake();
        }
        return stake;
    }

    /**
     * With exactly one item, a freebet ticket (with a selected freebet) comes first, then a
     * positive custom freebet-balance stake, then the item's own stake. The freebet branches
     * subtract the stake: odds 2.5 with a freebet of 10 give 25 - 10 = 15. The plain branch does
     * not: odds 2.5 with a stake of 10 give 25. With several items, freebets are ignored: (2.0, 5)
     * and (3.0, 4) give 10 + 12 = 22. An empty list gives 0.
     */
    public double getSimpleTotalPotentialProfit() {
        double potentialProfit = 0.;
        if (bettingSlip.getBettingSlipItemList().size() == 1) {
            final SNCBettingSlipItem bettingSlipItem = getBettingSlip().getBettingSlipItemList().get(0);
            if(bettingSlip.isFreebetTicketActivated() && bettingSlip.getFreebetSelected() != null){
                potentialProfit = bettingSlipItem.getOdds() * bettingSlip.getFreebetSelected().getAmount() - bettingSlip.getFreebetSelected().getAmount();
            } else if (bettingSlip.isFreebetBalanceActivated() && bettingSlip.getCustomFreebetStake() > 0) {
                potentialProfit = bettingSlipItem.getOdds() * bettingSlip.getCustomFreebetStake() - bettingSlip.getCustomFreebetStake();
            } else {
                potentialProfit = bettingSlipItem.getOdds() * bettingSlipItem.getStake();
            }
        } else {
            for (final SNCBettingSlipItem bettingSlipItem : getBettingSlip().getBettingSlipItemList()) {
                bettingSlipItem.getStake();
                potentialProfit += bettingSlipItem.getOdds() * bettingSlipItem.getStake();
            }
        }
        return potentialProfit;
    }

    /**
     * Cote totale selon le type de pari sélectionné, 0 si aucun type n'est défini.
     * @return Double.
     */
    public double getTotalOdds() {
        // Each type reads a different SNCGameManager value; any typeSelected outside 0 to 2 falls
        // through to 0.
        if(typeSelected == 0)
            return SNCGameManager.getSingletonInstance().getSimpleTotalOdds();
        else if(typeSelected == 1)
            return SNCGameManager.getSingletonInstance().getCombinedRealOdd();
        else if(typeSelected == 2)
            return SNCGameManager.getSingletonInstance().getSystemRealOdd();
        return 0;
    }

    /**
     * Same freebet order as the simple profit. The freebet branches subtract the freebet amount
     * from the SNCGameManager profit, and the plain branch uses stakeCombined with nothing
     * subtracted.
     */
    public double getCombinedPotentialProfit() {
        if(bettingSlip.isFreebetTicketActivated() && bettingSlip.getFreebetSelected() != null){
            return SNCGameManager.getSingletonInstance().getCombinedProfit(SNCGameManager.getSingletonInstance().getCombinedRealOdd(), bettingSlip.getFreebetSelected().getAmount()) - bettingSlip.getFreebetSelected().getAmount();
        } else if (bettingSlip.isFreebetBalanceActivated() && bettingSlip.getCustomFreebetStake() > 0){
            return SNCGameManager.getSingletonInstance().getCombinedProfit(SNCGameManager.getSingletonInstance().getCombinedRealOdd(), bettingSlip.getCustomFreebetStake()) - bettingSlip.getCustomFreebetStake();
        } else {
            return SNCGameManager.getSingletonInstance().getCombinedProfit(SNCGameManager.getSingletonInstance().getCombinedRealOdd(), bettingSlip.getStakeCombined());
        }
    }

    /**
     * Unlike the simple and combined profits, this takes no freebet into account; it always uses
     * stakeSystem.
     */
    public double getSystemPotentialProfit() {
        return SNCGameManager.getSingletonInstance().getSystemProfit(SNCGameManager.getSingletonInstance().getSystemRealOdd(), bettingSlip.getStakeSystem());
    }

    /**
     * The stake is per combination: a stake of 2 over 10 combinations gives 20. A system
     * combination must be selected, since its count is read without a check.
     */
    public double getSystemTotalStake() {
        return bettingSlip.getStakeSystem() * bettingSlip.getSystemCombinationSelected().getCombinationCount();
    }

    public int getTypeSelected() {
        return typeSelected;
    }

    /**
     * Accepts any int; values outside -1 to 2 make the type-based checks behave as for no type.
     */
    public void setTypeSelected(int typeSelected) {
        this.typeSelected = typeSelected;
    }

    /**
     * An item counts as live if its liveId is above 0 or it has live data, a wider test than
     * getListLiveBSI uses. Stops at the first such item.
     */
    public boolean hasLive(){
        boolean result = false;
        for(SNCBettingSlipItem bettingSlipItem : getBettingSlip().getBettingSlipItemList()){
            if(bettingSlipItem.getLiveId() > 0 || bettingSlipItem.getLiveData() != null){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * True when a stake falls below the prematch minimum. For simple bets each non-live item's own
     * stake is checked, stopping at the first one under; for combined and system the single slip
     * stake is checked. For example, a minimum of 1.0 with a stake of 0.5 gives true.
     */
    public boolean isMinStakePrematchReached(){
        boolean result = false;
        // SIMPLE
        if(typeSelected == 0){
            double minStakeSimplePrematch = SNCConfiguration.getInstance().getBettingslip().getSimple().getPrematch().getMinStake();

            for(SNCBettingSlipItem bsi : bettingSlip.getBettingSlipItemList()){
                if(!bsi.isBetLive() && bsi.getStake() < minStakeSimplePrematch) {
                    result = true;
                    break;
                }
            }
        }else

        // COMBINED
        if(typeSelected == 1){
            double minStakeCombinedPrematch = SNCConfiguration.getInstance().getBettingslip().getCombined().getPrematch().getMinStake();
            // getInstance() returns this same singleton, so this reads the same slip as the
            // bettingSlip field.
            if(getInstance().getBettingSlip().getStakeCombined() < minStakeCombinedPrematch) {
                result = true;
            }
        }else

        // SYSTEM
        if(typeSelected == 2){
            double minStakeSystemPrematch = SNCConfiguration.getInstance().getBettingslip().getSystem().getPrematch().getMinStake();
            if(getInstance().getBettingSlip().getStakeSystem() < minStakeSystemPrematch) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Runs only when the live counter is above 0. For simple bets each live item is checked; the
     * loop does not stop early, but any stake under the minimum still gives true.
     */
    public boolean isMinStakeLiveReached(){
        boolean result = false;
        if(bettingSlip.getBSILiveCount() > 0) {
            // SIMPLE
            if(typeSelected == 0){
                double minStakeSimpleLive = SNCConfiguration.getInstance().getBettingslip().getSimple().getLive().getMinStake();
                for(SNCBettingSlipItem bsi : bettingSlip.getBettingSlipItemList()){
                    if(bsi.isBetLive() && bsi.getStake() < minStakeSimpleLive) {
                        result = true;
                    }
                }
            }else

            // COMBINED
            if(typeSelected == 1){
                double minStakeCombinedLive = SNCConfiguration.getInstance().getBettingslip().getCombined().getLive().getMinStake();

                if(getInstance().getBettingSlip().getStakeCombined() < minStakeCombinedLive)
                    result = true;
            }else

            // SYSTEM
            if(typeSelected == 2){
                double minStakeSystemLive = SNCConfiguration.getInstance().getBettingslip().getSystem().getLive().getMinStake();

                if(getInstance().getBettingSlip().getStakeSystem() < minStakeSystemLive)
                    result = true;
            }
        }
        return result;
    }

    /**
     * True when a stake is above the prematch maximum; a stake equal to the maximum passes. With a
     * maximum of 100, a stake of 100 gives false and 100.01 gives true.
     */
    public boolean isMaxStakePrematchReached(){
        boolean result = false;
        // SIMPLE
        if(typeSelected == 0){
            double maxStakeSimplePrematch = SNCConfiguration.getInstance().getBettingslip().getSimple().getPrematch().getMaxStake();

            for(SNCBettingSlipItem bsi : bettingSlip.getBettingSlipItemList()){
                if(!bsi.isBetLive() && bsi.getStake() > maxStakeSimplePrematch) {
                    result = true;
                    break;
                }
            }
        }else
            // COMBINED
        if(typeSelected == 1){
            double maxStakeCombinedPrematch = SNCConfiguration.getInstance().getBettingslip().getCombined().getPrematch().getMaxStake();

            if(maxStakeCombinedPrematch < getInstance().getBettingSlip().getStakeCombined())
                result = true;

        }else

            // SYSTEM
        if(typeSelected == 2){
            double maxStakeSystemPrematch = SNCConfiguration.getInstance().getBettingslip().getSystem().getPrematch().getMaxStake();

            if(maxStakeSystemPrematch < getInstance().getBettingSlip().getStakeSystem())
                result = true;

        }
        return result;
    }

    /**
     * Live version of the stake-maximum check, gated on the live counter; as in the minimum check,
     * the simple loop runs over every item.
     */
    public boolean isMaxStakeLiveReached(){
        boolean result = false;

        if(bettingSlip.getBSILiveCount() > 0) {
            // SIMPLE
            if(typeSelected == 0){
                double maxStakeSimpleLive = SNCConfiguration.getInstance().getBettingslip().getSimple().getLive().getMaxStake();

                for(SNCBettingSlipItem bsi : bettingSlip.getBettingSlipItemList()) {
                    if (bsi.isBetLive() && bsi.getStake() > maxStakeSimpleLive) {
                        result = true;
                    }
                }
            }else
                // COMBINED
            if(typeSelected == 1){
                double maxStakeCombinedLive = SNCConfiguration.getInstance().getBettingslip().getCombined().getLive().getMaxStake();

                if(maxStakeCombinedLive < getInstance().getBettingSlip().getStakeCombined())
                    result = true;

            }else

                // SYSTEM
            if(typeSelected == 2){
                double maxStakeSystemLive = SNCConfiguration.getInstance().getBettingslip().getSystem().getLive().getMaxStake();

                if(maxStakeSystemLive < getInstance().getBettingSlip().getStakeSystem())
                    result = true;

            }
        }
        return result;
    }

    /**
     * Returns false when there are no prematch items, even if the minimum is above zero. With a
     * combined minimum of 2 and one prematch item it gives true; with typeSelected -1 the minimum
     * stays 0 and it gives false.
     */
    public boolean isMinBetsPrematchReached(){
        boolean result = false;
        if(bettingSlip.getBSIPrematchCount() > 0) {
            double minBets = 0.;
            if(typeSelected == 0) {
                minBets = SNCConfiguration.getInstance().getBettingslip().getSimple().getPrematch().getMinBets();
            }else if(typeSelected == 1){
                minBets = SNCConfiguration.getInstance().getBettingslip().getCombined().getPrematch().getMinBets();
            }else if(typeSelected == 2){
                minBets = SNCConfiguration.getInstance().getBettingslip().getSystem().getPrematch().getMinBets();
            }
            if(bettingSlip.getBSIPrematchCount() < minBets) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Uses the hand-kept live counter both as the gate and as the count compared with the minimum.
     */
    public boolean isMinBetsLiveReached(){
        boolean result = false;

        if(bettingSlip.getBSILiveCount() > 0) {
            double minBets = 0.;

            if(typeSelected == 0) {
                minBets = SNCConfiguration.getInstance().getBettingslip().getSimple().getLive().getMinBets();
            }else if(typeSelected == 1){
                minBets = SNCConfiguration.getInstance().getBettingslip().getCombined().getLive().getMinBets();
            }else if(typeSelected == 2){
                minBets = SNCConfiguration.getInstance().getBettingslip().getSystem().getLive().getMinBets();
            }
            if(bettingSlip.getBSILiveCount() < minBets) {
                result = true;
            }
        }
        return result;

    }

    /**
     * With typeSelected -1, maxBets stays 0, so any prematch item makes this true. With a simple
     * maximum of 10, 11 prematch items give true.
     */
    public boolean isMaxBetsPrematchReached(){
        boolean result = false;
        if(bettingSlip.getBSIPrematchCount() > 0) {
            double maxBets = 0.;
            if(typeSelected == 0) {
                maxBets = SNCConfiguration.getInstance().getBettingslip().getSimple().getPrematch().getMaxBets();
            }else if(typeSelected == 1){
                maxBets = SNCConfiguration.getInstance().getBettingslip().getCombined().getPrematch().getMaxBets();
            }else if(typeSelected == 2){
                maxBets = SNCConfiguration.getInstance().getBettingslip().getSystem().getPrematch().getMaxBets();
            }
            if(bettingSlip.getBSIPrematchCount() > maxBets) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Same as the prematch version but counts live items through the live counter; with
     * typeSelected -1, one live item already gives true.
     */
    public boolean isMaxBetsLiveReached(){
        boolean result = false;

        if(bettingSlip.getBSILiveCount() > 0) {
            double maxBets = 0.;
            if(typeSelected == 0) {
                maxBets = SNCConfiguration.getInstance().getBettingslip().getSimple().getLive().getMaxBets();
            }else if(typeSelected == 1){
                maxBets = SNCConfiguration.getInstance().getBettingslip().getCombined().getLive().getMaxBets();
            }else if(typeSelected == 2){
                maxBets = SNCConfiguration.getInstance().getBettingslip().getSystem().getLive().getMaxBets();
            }
            if(bettingSlip.getBSILiveCount() > maxBets) {
                result = true;
            }
        }
        return result;

    }

    /**
     * Runs only with live items, but the profit compared is the whole slip's potential profit for
     * the selected type, prematch items included. A profit equal to the maximum passes.
     */
    public boolean isMaxWinningLiveReached(){
        boolean result = false;
        if(bettingSlip.getBSILiveCount() > 0) {
            double maxWinning = 0.;
            double prematchProfit = 0.;
            if(typeSelected == 0) {
                maxWinning = SNCConfiguration.getInstance().getBettingslip().getSimple().getLive().getMaxWinnings();
                prematchProfit = getSimpleTotalPotentialProfit();
            }else if(typeSelected == 1){
                maxWinning = SNCConfiguration.getInstance().getBettingslip().getCombined().getLive().getMaxWinnings();
                prematchProfit = getCombinedPotentialProfit();
            }else if(typeSelected == 2){
                maxWinning = SNCConfiguration.getInstance().getBettingslip().getSystem().getLive().getMaxWinnings();
                prematchProfit = getSystemPotentialProfit();
            }
            if(prematchProfit > maxWinning) {
                result = true;
            }
        }
        return result;

    }

    /**
     * Gated on prematch items, and compares the whole slip's profit for the selected type with the
     * prematch maximum winnings; with typeSelected -1 both stay 0 and the result is false.
     */
    public boolean isMaxWinningPrematchReached(){
        boolean result = false;
        if(bettingSlip.getBSIPrematchCount() > 0) {
            double maxWinning = 0.;
            double prematchProfit = 0.;

            if(typeSelected == 0) {
                maxWinning = SNCConfiguration.getInstance().getBettingslip().getSimple().getPrematch().getMaxWinnings();
                prematchProfit = getSimpleTotalPotentialProfit();
            }else if(typeSelected == 1){
                maxWinning = SNCConfiguration.getInstance().getBettingslip().getCombined().getPrematch().getMaxWinnings();
                prematchProfit = getCombinedPotentialProfit();
            }else if(typeSelected == 2){
                maxWinning = SNCConfiguration.getInstance().getBettingslip().getSystem().getPrematch().getMaxWinnings();
                prematchProfit = getSystemPotentialProfit();
            }

            if(prematchProfit > maxWinning) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Builds a new list on each call, so changing it leaves the slip alone, though the items are
     * the same objects.
     */
    public List<SNCBettingSlipItem> getListLiveBSI(){
        List<SNCBettingSlipItem> result = new ArrayList<>();
        for(SNCBettingSlipItem bsi : bettingSlip.getBettingSlipItemList()) {
            if (bsi.getLiveData() != null) {
                result.add(bsi);
            }
        }

        return result;
    }

    /**
     * Collects each distinct match id once, in the order the live items appear; contains makes
     * this a quadratic scan.
     */
    public ArrayList<String> getSNCMatchIdList(){
        ArrayList<String> sncMatchId = new ArrayList<>();

        for(SNCBettingSlipItem bsi : getListLiveBSI()) {
            if (!sncMatchId.contains(bsi.getLiveData().getSNCMatchId())) {
                sncMatchId.add(bsi.getLiveData().getSNCMatchId());
            }
        }
        return sncMatchId;
    }

    /**
     * Returns the first live item whose match id equals the argument, or null if none does; each
     * live item's match id must be non-null, since equals is called on it.
     */
    public SNCBettingSlipItem getLiveBSIBySNCMatchId(String sncMatchId){

        for(SNCBettingSlipItem bsi : getListLiveBSI()) {
            if (bsi.getLiveData().getSNCMatchId().equals(sncMatchId)) {
                return bsi;
            }
        }
        return null;
    }

    /**
     * The test is strict: with a minimum of 1.2, odds of 1.15 give true and 1.2 gives false. Any
     * type outside 0 to 2 gives false.
     */
    public boolean isOddMin(double realOdds) {
        boolean isOddMin = false;
        switch (SNCBettingSlipManager.getInstance().getTypeSelected()) {
            case 0:
                if(realOdds < SNCConfiguration.getInstance().getBettingslip().getSimple().getPrematch().getMinOdds()){
                    isOddMin = true;
                }
                break;
            case 1:
                if(realOdds < SNCConfiguration.getInstance().getBettingslip().getCombined().getPrematch().getMinOdds()){
                    isOddMin = true;
                }
                break;
            case 2:
                if(realOdds < SNCConfiguration.getInstance().getBettingslip().getSystem().getPrematch().getMinOdds()){
                    isOddMin = true;
                }
                break;
        }
        return isOddMin;
    }
}
