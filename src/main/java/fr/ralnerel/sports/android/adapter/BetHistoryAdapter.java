/*
 * Binds a list of stakes to StakesViewHolder rows in the bet history screen. At construction it
 * adds an empty message, a footer and load animation. Each bind attaches a callback that forwards
 * cashout submissions and detail requests from the row to the listener set through
 * setOnCashoutCallback, then fills the row from the stake. Rows are marked non-recyclable while
 * shown.
 */
package fr.ralnerel.sports.android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivotix.mobile.android_sdk.entity.SNCStake;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWEmptyLayout;
import fr.ralnerel.sports.android.view.footer.BWOperatorFooterView;
import fr.ralnerel.sports.android.viewholder.StakesViewHolder;

import java.util.List;

public class BetHistoryAdapter extends BaseQuickAdapter<SNCStake, StakesViewHolder> {

    /**
     * Needed callback for StakesViewHolder
     */
    private OnStakeCallback onStakeListener;

    public BetHistoryAdapter(List<SNCStake> data, Context context) {
        super(R.layout.item_row_stake, data);
        addCustomParams(context);
    }

    @Override
    protected void convert(final StakesViewHolder helper, final SNCStake item) {
        try {
            // Keeps this holder out of the RecyclerView pool so it is not rebound to another stake
            // while shown.
            helper.setIsRecyclable(false);

            // Callback for StakesViewHolder
            helper.setOnViewHolderCallback(new StakesViewHolder.ViewHolderCallback() {
                @Override
                public void onCashoutSubmission(View v, String value, String matchValue, String errorMessage) {
                    if (onStakeListener != null) {
                        onStakeListener.onCashoutSubmission(v, value, matchValue, errorMessage);
                    }
                }

                @Override
                public void onStakeDetailsIntent(SNCStake stake) {
                    if (onStakeListener != null) {
                        onStakeListener.onStakeDetailsIntent(stake);
                    }
                }

            });

            // Show data
            helper.setupStake(item);

        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null". A failing row is logged
            // instead of breaking the list.
            Log.e(TAG, String.valueOf(e.getLocalizedMessage()), e);
        }
    }

    /**
     * Add custom parameters: empty state, footer view, behavior...
     *
     * @param context
     */
    private void addCustomParams(Context context) {
        // Empty view
        setEmptyView(new BWEmptyLayout(context, R.layout.ope_item_empty,
                context.getString(R.string.empty_no_bets_found)));
        // Full width and content height, so the empty message does not take the whole list height.
        getEmptyView().setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));

        // Footer view
        setFooterView(new BWOperatorFooterView(context));

        // Show header and footer along with the empty view
        setHeaderFooterEmpty(true, true);

        // Anim
        openLoadAnimation(3);
        // The load animation plays only the first time each item appears, not on every scroll
        // back.
        isFirstOnly(true);

        // Expand
        expandAll();
    }

    /**
     * Needed callback
     *
     * @param listener
     */
    public void setOnCashoutCallback(OnStakeCallback listener) {
        this.onStakeListener = listener;
    }

    /**
     * Both methods are abstract, so a listener has to handle cashouts and detail requests alike.
     */
    public static abstract class OnStakeCallback {

        public abstract void onCashoutSubmission(View v, String value, String matchValue, String errorMessage);

        public abstract void onStakeDetailsIntent(SNCStake stake);

    }
}
