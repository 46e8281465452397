/*
 * Child row of an expandable grid list, holding a grid's rules text, a nested price map and its
 * list of choices. It always reports item type 1, distinct from the type 0 of the GridsItemView
 * parent, so the adapter can tell the two row kinds apart.
 */
package fr.ralnerel.sports.android.itemview;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mivotix.mobile.android_sdk.entity.SNCGridChoices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GridChildItemView implements MultiItemEntity {
    private String rules;
    private HashMap<String, HashMap<String, Integer>> prices;
    private List<SNCGridChoices> bets;

    public GridChildItemView(String rules, HashMap<String, HashMap<String, Integer>> prices, List<SNCGridChoices> bets) {
        super();
        new ArrayList<>();
        this.rules = rules;
        this.prices = prices;
        this.bets = bets;
    }

    public String getRules() {
        return rules;
    }

    public HashMap<String, HashMap<String, Integer>> getPrices() {
        return prices;
    }

    public List<SNCGridChoices> getBets() {
        return bets;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
