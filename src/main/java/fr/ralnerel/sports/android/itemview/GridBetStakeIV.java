/*
 * Adapter item holding one SNCStake for a multi-type list; it always reports item type 0.
 */
package fr.ralnerel.sports.android.itemview;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mivotix.mobile.android_sdk.entity.SNCStake;

public class GridBetStakeIV implements MultiItemEntity {
    private final SNCStake gridStake;

    public GridBetStakeIV(SNCStake gridStake) {
        this.gridStake = gridStake;
    }

    public SNCStake getGridStake() {
        return gridStake;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
