/*
 * Decides which bet kinds the current betting slip allows (single, combined, system), lists the
 * system splits for the slip size, and computes total odds and returns. Each check reads the live
 * slip from the SNCBettingSlipManager singleton and the limits from the SNCConfiguration singleton
 * on every call. For system bets, retrieveListOdds builds every k-item subset of slip positions (k
 * taken from the selected combination's "k/n" id) and flattens their odds into one list.
 * getSystemProfit and getSystemRealOdd then walk that list in chunks of k. A system combination
 * must be selected on the slip before calling them.
 */
package com.mivotix.mobile.android_sdk.manager;

import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItem;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCConfigurationBettingSlipRestrictions;
import com.mivotix.mobile.android_sdk.entity.SNCSystemCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SNCGameManager {

    /**
     * Created lazily by getSingletonInstance; the synchronized getter keeps two threads from
     * creating separate instances.
     */
    private static SNCGameManager instance = null;

    /**
     * Only getBSIs and setBSIs touch this list; the checks and odds methods below read the slip
     * from SNCBettingSlipManager instead.
     */
    private List<SNCBettingSlipItem> SNCBettingSlipItems;

    public static synchronized SNCGameManager getSingletonInstance() {
        if (instance == null) {
            instance = new SNCGameManager();
        }
        return instance;
    }

    /*
     * Bets
     */

    public List<SNCBettingSlipItem> getBSIs() {
        return SNCBettingSlipItems;
    }

    public void setBSIs(List<SNCBettingSlipItem> SNCBettingSlipItems) {
        this.SNCBettingSlipItems = SNCBettingSlipItems;
    }

    /**
     * Single bets have no count limits here, so this is true whenever no slip item matches the
     * simple-bet restriction lists, including for an empty slip.
     */
    public boolean isSimplable() {

        if (!this.isRestricted(0)) {
            return true;
        }
        return false;
    }

    public boolean isCombinable() {
        // The count is unboxed in the comparisons below, so a null count would throw a
        // NullPointerException.
        Integer bettingSlipItemCount = SNCBettingSlipManager.getInstance().getBettingSlipItemCount();

        // Both bounds are inclusive, and prematch limits are used whether or not the slip holds
        // live items. All four conditions must hold: count within range, no repeated event, and no
        // restricted item.
        if (bettingSlipItemCount >= SNCConfiguration.getInstance().getBettingslip().getCombined().getPrematch().getMinBets()) {
            if (bettingSlipItemCount <= SNCConfiguration.getInstance().getBettingslip().getCombined().getPrematch().getMaxBets()) {
                if (!hasEqualEvent()) {
                    if (!this.isRestricted(1)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Same sequence as isCombinable, but with the system-bet count limits and restriction lists.
     */
    public boolean isSystemable() {

        Integer bettingSlipItemCount = SNCBettingSlipManager.getInstance().getBettingSlipItemCount();
        if (bettingSlipItemCount >= SNCConfiguration.getInstance().getBettingslip().getSystem().getPrematch().getMinBets()) {
            if (bettingSlipItemCount <= SNCConfiguration.getInstance().getBettingslip().getSystem().getPrematch().getMaxBets()) {
                if (!hasEqualEvent()) {
                    if (!this.isRestricted(2)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    // Check if we have an equal event in an input betting slip list (we need events differents to make a combined bet or a system bet)
    private boolean hasEqualEvent() {
        // Holds the event ids seen so far; the first id that is already present returns true at
        // once. Ids are compared with equals, so two items with null event ids also count as a
        // repeat.
        Set<Object> set = new HashSet<Object>();

        for (SNCBettingSlipItem bsi : SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList()) {
            if (set.contains(bsi.getEventId())) {
                return true;
            }
            set.add(bsi.getEventId());
        }

        return false;
    }

    /**
     * Type selects the restriction set: 0 single, 1 combined, 2 system. The result is true as soon
     * as any one item has any one of its ids in the matching list. Lists are checked in this
     * order: bet type, question, actor, event, sport, category, competition. An empty slip gives
     * false.
     */
    private boolean isRestricted(int type) {
        //simple:0, combined:1, system:2
        SNCConfigurationBettingSlipRestrictions restrictions = new SNCConfigurationBettingSlipRestrictions();

        switch (type) {
            case 0:
                restrictions = SNCConfiguration.getInstance().getBettingslip().getSimple().getRestrictions();
                break;
            case 1:
                restrictions = SNCConfiguration.getInstance().getBettingslip().getCombined().getRestrictions();
                break;
            case 2:
                restrictions = SNCConfiguration.getInstance().getBettingslip().getSystem().getRestrictions();
                break;
        }

        for (SNCBettingSlipItem bsi : SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList()) {

            if (restrictions.getBetTypeIds().contains(bsi.getBetTypeId())) {
                return true;
            }
            if (restrictions.getQuestionIds().contains(bsi.getQuestionId())) {

                return true;
            }
            if (restrictions.getActorIds().contains(bsi.getActorId())) {
                return true;
            }
            if (restrictions.getEventIds().contains(bsi.getEventId())) {
                return true;
            }
            if (restrictions.getSportIds().contains(bsi.getSportId())) {
                return true;
            }
            if (restrictions.getCategoryIds().contains(bsi.getCategoryId())) {
                return true;
            }
            if (restrictions.getCompetitionIds().contains(bsi.getCompetitionId())) {
                return true;
            }
        }
        return false;
    }

    /*
     * Systems
     */
    public ArrayList<SNCSystemCombination> getPossibilitySystem() {
        // Fixed table for slips of 3 to 6 items; any other count returns an empty list. Each entry
        // is "k/n" with the number of k-item subsets of n, for example 3 items out of 5 gives
        // 5!/(3!·2!) = 10.
        ArrayList<SNCSystemCombination> list = new ArrayList<SNCSystemCombination>();

        Integer bettingSlipItemCount = SNCBettingSlipManager.getInstance().getBettingSlipItemCount();
        if (bettingSlipItemCount.compareTo(3) == 0) {
            list.add(new SNCSystemCombination("2/3", 3));
        } else if (bettingSlipItemCount.compareTo(4) == 0) {
            list.add(new SNCSystemCombination("2/4", 6));
            list.add(new SNCSystemCombination("3/4", 4));
        } else if (bettingSlipItemCount.compareTo(5) == 0) {
            list.add(new SNCSystemCombination("2/5", 10));
            list.add(new SNCSystemCombination("3/5", 10));
            list.add(new SNCSystemCombination("4/5", 5));
        } else if (bettingSlipItemCount.compareTo(6) == 0) {
            list.add(new SNCSystemCombination("2/6", 15));
            list.add(new SNCSystemCombination("3/6", 20));
            list.add(new SNCSystemCombination("4/6", 15));
            list.add(new SNCSystemCombination("5/6", 6));
        }

        return list;
    }

    /**
     * Adds stake × product of odds for each k-sized chunk of the flattened list. For odds 2, 3, 4,
     * choice "2/3" (count 3) and stake 10, the list is [2,3,2,4,3,4] and the profit is 10×(6+8+12)
     * = 260. Chunks past the list end are skipped.
     */
    public Double getSystemProfit(Double odds, Double mise) {

        Double profit = 0.0;
        List<Double> listOdds = this.retrieveListOdds();
        int x = this.getSplitterInteger(SNCBettingSlipManager.getInstance().getBettingSlip().getSystemCombinationSelected());

        int compteur = SNCBettingSlipManager.getInstance().getBettingSlip().getSystemCombinationSelected().getCombinationCount();

        for (int i = 0; i < compteur; i++) {

            double combinationProfit = 1;
            if (x <= listOdds.size()) {
                // x marks the end of the current chunk, so j runs over the k positions x-k to x-1.
                for (int j = x - this.getSplitterInteger(SNCBettingSlipManager.getInstance().getBettingSlip().getSystemCombinationSelected()); j < x; j++) {
                    combinationProfit *= listOdds.get(j);
                }
                profit += mise * combinationProfit;
                x += this.getSplitterInteger(SNCBettingSlipManager.getInstance().getBettingSlip().getSystemCombinationSelected());
            }
        }

        // The live and non-live branches apply the same cap: any profit above 30000 becomes
        // 30001.0.
        if (hasLive()) {
            if (profit > 30000) {
                profit = Double.valueOf(String.valueOf(30000)) + 1;
            }

        } else {
            if (profit > 30000) {
                profit = Double.valueOf(String.valueOf(30000)) + 1;
            }
        }

        return profit;
    }

    /**
     * Plain product, for example odds 2.5 and stake 10 give 25.0.
     */
    public Double getCombinedProfit(Double odds, Double mise) {
        return odds * mise;
    }

    /**
     * Parses the part of the id before "/", so "3/5" gives 3. A non-numeric prefix throws
     * NumberFormatException, and a null selection throws NullPointerException.
     */
    private int getSplitterInteger(SNCSystemCombination systemCombinationSelected) {
        return Integer.parseInt(systemCombinationSelected.getId().split("/")[0]);

    }

    /**
     * True when at least one slip item carries non-null live data.
     */
    private boolean hasLive() {
        for (SNCBettingSlipItem bsi : SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList()) {
            if (bsi.getLiveData() != null) {
                return true;
            }
        }

        return false;
    }


    /**
     * For slip odds o0,o1,o2 and k=2, the indices grow from [[0],[1],[2]] to [[0,1],[0,2],[1,2]],
     * which flattens to o0,o1,o0,o2,o1,o2. Indices are kept as Double so addCombination can sort
     * them and compare them with contains and indexOf.
     */
    private List<Double> retrieveListOdds() {

        List<List<Double>> lO = new ArrayList<List<Double>>();

        List<SNCBettingSlipItem> items = SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList();
        for (int i = 0; i < items.size(); i++) {
            List<Double> oddToAdd = new ArrayList<Double>();
            oddToAdd.add(Double.valueOf(i));
            lO.add(oddToAdd);
        }

        Integer nb_choices = this.getSplitterInteger(SNCBettingSlipManager.getInstance().getBettingSlip().getSystemCombinationSelected());
        ArrayList<List<Double>> combinationList = new ArrayList<List<Double>>();

        // With k = 0 no combinations are built and the result is an empty list.
        if (nb_choices != 0) {

            for (int i = 0; i < lO.size(); i++) {
                combinationList.add(lO.get(i));
            }

            // Each round lengthens every combination by one index, so k-1 rounds turn single
            // indices into k-item subsets.
            for (int i = 0; i < nb_choices - 1; i++) {
                combinationList = this.addCombination(combinationList);
            }
        }

        List<Double> oddList = new ArrayList<Double>();

        for (int i = 0; i < combinationList.size(); i++) {
            List<Double> odds = combinationList.get(i);
            for (int j = 0; j < odds.size(); j++) {
                // Maps each stored position back to that slip item's odds, so the list order
                // follows the combination order.
                oddList.add(items.get(odds.get(j).intValue()).getOdds());
            }
        }

        return oddList;

    }

    /**
     * Extends each combination by one item index it does not already hold. Sorting makes
     * {a,b} and {b,a} equal so indexOf drops the repeat. Items are told apart by slip position,
     * so items with equal odds are still paired.
     */
    private ArrayList<List<Double>> addCombination(ArrayList<List<Double>> combinationList) {
        ArrayList<List<Double>> newCombinationList = new ArrayList<List<Double>>();
        // This count must match the number of seed indices made in retrieveListOdds; both read the
        // same slip list.
        int itemCount = SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList().size();
        for (int i = 0; i < itemCount; i++) {
            Double index = Double.valueOf(i);

            for (int j = 0; j < combinationList.size(); j++) {
                if (!combinationList.get(j).contains(index)) {
                    List<Double> toAdd = new ArrayList<Double>();
                    toAdd.add(index);

                    for (int k = 0; k < combinationList.get(j).size(); k++) {
                        toAdd.add(combinationList.get(j).get(k));
                    }
                    Collections.sort(toAdd);
                    if (newCombinationList.indexOf(toAdd) == -1) {
                        newCombinationList.add(toAdd);
                    }
                }
            }
        }

        Set<ArrayList<List<Double>>> set = new HashSet<ArrayList<List<Double>>>();
        set.add(newCombinationList);
        new ArrayList<ArrayList<List<Double>>>(set);
        return newCombinationList;
    }

    /**
     * Same chunk walk as getSystemProfit, without stake or cap. For the 2, 3, 4 example it returns
     * 6+8+12 = 26, so an uncapped system profit equals stake × this value.
     */
    public Double getSystemRealOdd() {

        Double odd = 0d;
        List<Double> listOdds = this.retrieveListOdds();
        int x = this.getSplitterInteger(SNCBettingSlipManager.getInstance().getBettingSlip().getSystemCombinationSelected());


        for (int i = 0; i < SNCBettingSlipManager.getInstance().getBettingSlip().getSystemCombinationSelected().getCombinationCount(); i++) {

            double combinationOdd = 1;
            if (x <= listOdds.size()) {
                for (int j = x - this.getSplitterInteger(SNCBettingSlipManager.getInstance().getBettingSlip().getSystemCombinationSelected()); j < x; j++) {
                    combinationOdd *= listOdds.get(j);
                }
                odd += combinationOdd;
                x += this.getSplitterInteger(SNCBettingSlipManager.getInstance().getBettingSlip().getSystemCombinationSelected());
            }
        }

        return odd;
    }

    /**
     * Product of all item odds; an empty slip gives 1.0.
     */
    public Double getCombinedRealOdd() {
        Double odd = 1d;

        for (SNCBettingSlipItem item :
                SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList()) {
            odd *= item.getOdds();
        }

        return odd;
    }

    /**
     * Sum of all item odds; an empty slip gives 0.0.
     */
    public Double getSimpleTotalOdds() {
        Double odd = 0d;

        for (SNCBettingSlipItem item :
                SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList()) {
            odd = odd + item.getOdds();
        }

        return odd;
    }

}
