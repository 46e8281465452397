/*
 * Shows grid result stakes as rows bound by GridsResultViewHolder, with an empty-state message and
 * no extra footers or paging. A row that fails to bind is logged instead of being thrown.
 */
package fr.ralnerel.sports.android.adapter;

import android.content.Context;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivotix.mobile.android_sdk.entity.SNCStake;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWEmptyLayout;
import fr.ralnerel.sports.android.viewholder.GridsResultViewHolder;

import java.util.List;

public class GridsResultAdapter extends BaseQuickAdapter<SNCStake, GridsResultViewHolder> {

    public GridsResultAdapter(Context context, List<SNCStake> data, boolean useMainScope) {
        super(R.layout.item_row_grid_result, data);
        addCustomParams(context);
    }

    @Override
    protected void convert(GridsResultViewHolder helper, SNCStake item) {
        try {
            // A stake that throws while binding is logged and its row is left as it is;
            // String.valueOf guards against a null exception message.
            helper.setupGridStake(item);
        } catch (Exception ex) {
            Log.e(TAG, String.valueOf(ex.getLocalizedMessage()), ex);
        }
    }

    private void addCustomParams(Context context) {
        setEmptyView(new BWEmptyLayout(context, context.getString(R.string.empty_no_grid_results_found)));

        // With no results, the empty message is shown without headers, and with any footers.
        setHeaderFooterEmpty(false, true);
        openLoadAnimation(3);
        isFirstOnly(true);
    }

}
