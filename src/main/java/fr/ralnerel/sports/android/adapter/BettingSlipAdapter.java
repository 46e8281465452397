/*
 * Binds the current betting slip items, taken from the betting slip manager at construction, to
 * BettingSlipViewHolder rows, with an inflated layout shown when there are no items.
 */
package fr.ralnerel.sports.android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItem;
import com.mivotix.mobile.android_sdk.manager.SNCBettingSlipManager;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.viewholder.BettingSlipViewHolder;

public class BettingSlipAdapter extends BaseQuickAdapter<SNCBettingSlipItem, BettingSlipViewHolder> {

    public BettingSlipAdapter(Context context) {
        // The row list is whatever getBettingSlipItemList returns when the adapter is created.
        super(R.layout.item_row_betslip, SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList());
        addCustomParams(context);
    }

    @Override
    protected void convert(final BettingSlipViewHolder helper, final SNCBettingSlipItem item) {
        try {
            // Show data
            helper.setupBSI(item);

        } catch (Exception e) {
            // A row that fails to bind is logged and skipped.
            Log.e(TAG, String.valueOf(e.getLocalizedMessage()), e);
        }
    }

    /**
     * Add custom parameters: empty state
     * @param context
     */
    private void addCustomParams(Context context) {
        // Empty view
        setEmptyView(LayoutInflater.from(context).inflate(R.layout.item_empty_bettingslip, null, false));
    }

}
