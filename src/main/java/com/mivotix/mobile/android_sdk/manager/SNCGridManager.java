/*
 * Tracks a player's picks on a grid of bets, each bet row holding choices. A pick sets the
 * choice's selected flag on the grid and records an item in choiceSelectedList. After every
 * change, the rows with exactly two and exactly three selections are recounted; those counts
 * decide whether a price exists and scale the stake. setGrid must be called before the other
 * methods, since they dereference grid.
 */
package com.mivotix.mobile.android_sdk.manager;

import com.mivotix.mobile.android_sdk.entity.SNCBet;
import com.mivotix.mobile.android_sdk.entity.SNCChoice;
import com.mivotix.mobile.android_sdk.entity.SNCGrid;
import com.mivotix.mobile.android_sdk.entity.SNCGridItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SNCGridManager {

    /**
     * Created eagerly; the private constructor leaves this as the only instance.
     */
    private static final SNCGridManager instance = new SNCGridManager();

    public static SNCGridManager getInstance() {
        return instance;
    }

    private int doubleStakeCount = 0;
    private int tripleStakeCount = 0;

    /**
     * Entries are matched by choice id in isGIPresent and removeGI, not by object identity.
     */
    private List<SNCGridItem> choiceSelectedList = new ArrayList<>();


    private SNCGrid grid;

    private SNCGridManager() {

    }

    /**
     * Resets the counters and the pick list but leaves the new grid's selection flags as they
     * arrive.
     */
    public void setGrid(SNCGrid grid) {
        doubleStakeCount = 0;
        tripleStakeCount = 0;
        choiceSelectedList.clear();
        this.grid = grid;
    }

    /**
     * Toggles a pick. An absent item is selected on a trial basis and kept only if prices has a
     * row at the new double count and that row has an entry at the triple count. An item that is
     * present, or has no price, is removed and unflagged. Returns the final state.
     */
    public boolean addOrRemoveGI(SNCGridItem item) {
        boolean found = isGIPresent(item);
        boolean selected = false;

        if (!found) {
            grid
                    .getBets()
                    .get(item.getRowPosition())
                    .getChoices()
                    .get(item.getPosition())
                    .setSelected(true);
            initDoubleTripleChoices();

            List<List<Double>> prices = grid.getPrices();

            // Only keep the selection if a price exists for the resulting double/triple combination
            if (prices.size() > getDoubleStakeCount() && prices.get(getDoubleStakeCount()).size() > getTripleStakeCount()) {
                selected = true;
            }
        }

        if (selected)
            addGI(item);
        else
            removeGI(item);

        grid
                .getBets()
                .get(item.getRowPosition())
                .getChoices()
                .get(item.getPosition())
                .setSelected(selected);

        // The recount runs after the final flag is written, so the counters match the grid even
        // when a trial selection was undone.
        initDoubleTripleChoices();
        return selected;
    }

    public double getGridStake() {
        // Base price prices[0][0] × 2^doubles × 3^triples, for example base 1.0, two double rows
        // and one triple row give 1×4×3 = 12.0.
        return grid.getPrices().get(0).get(0) * Math.pow(2, getDoubleStakeCount()) * Math.pow(3, getTripleStakeCount());
    }

    public List<SNCGridItem> getChoiceSelectedList() {
        return choiceSelectedList;
    }


    /**
     * Rows with one selection, or with four or more, count toward neither total.
     */
    private void initDoubleTripleChoices() {
        int doubleStake = 0;
        int tripleStake = 0;

        for (SNCBet bet : grid.getBets()) {
            int selectedCount = 0;

            for (SNCChoice choice : bet.getChoices()) {
                if (choice.isSelected())
                    selectedCount++;
            }

            if (selectedCount == 3) {
                tripleStake++;
            } else if (selectedCount == 2) {
                doubleStake++;
            }
        }

        setDoubleStakeCount(doubleStake);
        setTripleStakeCount(tripleStake);
    }

    private void setDoubleStakeCount(int doubleStakeCount) {
        this.doubleStakeCount = doubleStakeCount;
    }

    private int getTripleStakeCount() {
        return tripleStakeCount;
    }

    private void setTripleStakeCount(int tripleStakeCount) {
        this.tripleStakeCount = tripleStakeCount;
    }

    public SNCGrid getGrid() {
        return grid;
    }

    private int getDoubleStakeCount() {
        return doubleStakeCount;
    }

    /**
     * Valid when every row has at least one selection; a grid with no bets counts as valid.
     */
    public boolean isGridValid() {
        for (SNCBet bet : grid.getBets()) {
            int selectedCount = 0;
            for (SNCChoice choice : bet.getChoices()) {
                if (choice.isSelected()) {
                    selectedCount++;
                }
            }
            if (selectedCount == 0) {
                return false;
            }
        }

        return true;
    }

    public void clearSelections() {
        for (SNCBet bet : grid.getBets()) {
            for (SNCChoice choice : bet.getChoices()) {
                choice.setSelected(false);
            }
        }

        choiceSelectedList.clear();
        initDoubleTripleChoices();
    }

    /**
     * Picks one random choice per row through addOrRemoveGI, so the same price check applies. A
     * row with no choices makes nextInt(0) throw IllegalArgumentException.
     */
    public void randomizeSelections() {
        clearSelections();

        int rowPosition = 0;

        for (SNCBet bet : grid.getBets()) {
            int randomPosition = ((new Random()).nextInt(bet.getChoices().size()));
            SNCChoice choice = bet.getChoices().get(randomPosition);

            // rowPosition follows iteration order, so it equals the row's index in getBets, as
            // addOrRemoveGI expects.
            addOrRemoveGI(new SNCGridItem(choice, rowPosition, randomPosition));
            rowPosition++;
        }
    }

    public boolean isGIPresent(SNCGridItem gi) {
        for (SNCGridItem gridItem : choiceSelectedList) {
            if (gridItem.getChoice().getId().equals(gi.getChoice().getId())) {
                return true;
            }
        }


        return false;
    }

    /**
     * Removes list entries whose choice id equals the given one; the grid's selected flag is not
     * changed here.
     */
    public void removeGI(SNCGridItem gi) {
        for (int i = 0; i < choiceSelectedList.size(); i++) {
            if (choiceSelectedList.get(i).getChoice().getId().equals(gi.getChoice().getId())) {
                choiceSelectedList.remove(i);
            }
        }
    }

    /**
     * Appends without a duplicate check; addOrRemoveGI calls it only after isGIPresent returned
     * false.
     */
    public void addGI(SNCGridItem gi) {
        choiceSelectedList.add(gi);
    }

}
