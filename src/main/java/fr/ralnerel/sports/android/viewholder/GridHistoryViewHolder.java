/*
 * Shows one grid stake in a recycled history list: its reference, amount, title made of type label
 * and date, and a button that toggles a details container. A stake whose state is above zero shows
 * its profit, a thumb icon and one row per ranking; any other stake shows its jackpot. The method
 * then rebuilds one history row per grid stake. Every visibility is set in both branches, and
 * dynamically added children are removed before new ones are added, so a recycled holder shows
 * only the current stake.
 */
package fr.ralnerel.sports.android.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mivotix.mobile.android_sdk.entity.SNCBetStake;
import com.mivotix.mobile.android_sdk.entity.SNCGridRanking;
import com.mivotix.mobile.android_sdk.entity.SNCGridStake;
import com.mivotix.mobile.android_sdk.entity.SNCStake;
import com.mivotix.mobile.android_sdk.tools.SNCTools;
import com.mivotix.mobile.android_sdk.view.SNCButtonView;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.application.BWConstants;
import fr.ralnerel.sports.android.view.SNCGridBetHistoryRowLayout;

import java.text.SimpleDateFormat;

/**
 * View Holder for grid stake history item used with RecyclerView.
 */
public class GridHistoryViewHolder extends BaseViewHolder {

    @BindView(R.id.text_grid_title)
    SNCTextView gridTitleText;

    @BindView(R.id.text_grid_stake_amount)
    SNCTextView gridStakeAmountText;

    @BindView(R.id.text_grid_reference)
    SNCTextView gridReferenceText;

    @BindView(R.id.button_see_more)
    SNCButtonView seeMoreBtn;

    @BindView(R.id.container_grid)
    LinearLayout gridContainer;

    @BindView(R.id.icon_grid_result)
    ImageView gridResultIcon;

    @BindView(R.id.layout_grid_results)
    LinearLayout gridResultLayout;

    @BindView(R.id.text_grid_jackpot_amount)
    SNCTextView gridJackpotAmountText;

    @BindView(R.id.layout_grid_jackpot)
    ViewGroup gridJackpotLayout;

    @BindView(R.id.text_grid_profit_amount)
    SNCTextView gridProfitAmountText;

    @BindView(R.id.layout_grid_profit)
    ViewGroup gridProfitLayout;

    @BindView(R.id.container_grid_events)
    LinearLayout gridEventsContainer;

    /**
     * Used for colours and for building history rows; taken after binding, and nothing in the
     * constructor uses it before that.
     */
    private Context context;

    public GridHistoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    /**
     * Called on each bind. The text fields are null-checked, but the result, jackpot and profit
     * layouts and the events container are used without checks, so the layout must contain them.
     */
    public void setupGridStake(final SNCStake gridStake) {

        // Grid Reference
        if (gridReferenceText != null) {
            // Shows the reference after a fixed "Ref : " prefix.
            gridReferenceText.setText("Ref : " + gridStake.getReference());
        }

        // Grid Mise
        if (gridStakeAmountText != null) {
            gridStakeAmountText.setText(SNCTools.getMoneyFormat(gridStake.getAmount(), "\u20AC", ".", true, true));
        }

        // Grid Date
        if (gridTitleText != null) {
            // Formats the timestamp with the pattern "dd/MM/yyyy - HH:mm" in the operator locale;
            // the title reads as the grid type label, " - ", then that date.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm", BWConstants.OPERATOR_LOCALE_COUNTRY);
            gridTitleText.setText(String.format(gridStake.getGridTypeLabel() + " - " + SNCTools.formatDate(gridStake.getTimestamp(), dateFormat)));
        }

        // See More Button
        if (seeMoreBtn != null) {
            // The label follows the container's current visibility, which this method does not
            // reset, so a recycled row keeps its open or closed state and its matching label.
            if (gridContainer.getVisibility() == View.GONE) {
                seeMoreBtn.setText(itemView.getContext().getString(R.string.button_see_more_on));
            }
            else {
                seeMoreBtn.setText(itemView.getContext().getString(R.string.button_see_more_off));
            }

            // Each click flips the container and its label together, so the two always agree.
            seeMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gridContainer.getVisibility() == View.GONE) {
                        seeMoreBtn.setText(itemView.getContext().getString(R.string.button_see_more_off));
                        gridContainer.setVisibility(View.VISIBLE);
                    }
                    else {
                        seeMoreBtn.setText(itemView.getContext().getString(R.string.button_see_more_on));
                        gridContainer.setVisibility(View.GONE);
                    }
                }
            });

        }

        // A state above zero counts as finished; zero or a negative state takes the jackpot
        // branch.
        boolean gameFinished = (gridStake.getState() > 0);
        if (gameFinished) {

            // Grid Result Profit
            if (gridProfitAmountText != null) {
                // Only a positive profit is shown as money; zero or a loss shows "-".
                if (gridStake.getProfit() > 0) {
                    gridProfitAmountText.setText(SNCTools.getMoneyFormat(gridStake.getProfit(), "\u20AC", ".", true, true));
                }
                else {
                    gridProfitAmountText.setText("-");
                }
            }

            // Result Icon Profit/ LOST
            if (gridStake.getProfit() > 0) {
                // A positive profit gets the thumb-up icon tinted green, and anything else gets
                // the thumb-down icon tinted red.
                SNCTools.setIcon(itemView.getContext(), gridResultIcon, "thumb_up", null, true);
                gridResultIcon.setColorFilter(ContextCompat.getColor(context, R.color.green_dark_pastel));
            }
            else {
                SNCTools.setIcon(itemView.getContext(), gridResultIcon, "thumb_down", null, true);
                gridResultIcon.setColorFilter(ContextCompat.getColor(context, R.color.red_cardinal));
            }

            // Result Icon Visibility
            gridResultIcon.setVisibility(View.VISIBLE);

            // Hide Jackpot
            gridJackpotLayout.setVisibility(View.GONE);

            //Show Profit
            gridProfitLayout.setVisibility(View.VISIBLE);

            // Result Details
            if (gridResultLayout.getChildCount() > 1) {
                // Keeps child 0 and removes the rest; with four children, removeViews(1, 3) leaves
                // one.
                gridResultLayout.removeViews(1, gridResultLayout.getChildCount() - 1);
            }
            // After the trim the count is always at most one, so the ranking rows are rebuilt on
            // every finished bind.
            if (gridResultLayout.getChildCount() <= 1) {
                for (SNCGridRanking ranking : gridStake.getGridRankings()) {

                    // Chaque résultat possible
                    ViewGroup resultView = (ViewGroup) LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_row_grid_rank, null, false);

                    // Type
                    SNCTextView gridExactPronosticText = resultView.findViewById(R.id.text_grid_exact_pronostics);
                    // Each ranking row shows the bet count, the winner count and the prize per
                    // winner in euros.
                    gridExactPronosticText.setText(String.valueOf(ranking.getBetCount()));

                    // Count
                    SNCTextView gridWinnerCountText = resultView.findViewById(R.id.text_grid_winner_count);
                    gridWinnerCountText.setText(String.valueOf(ranking.getWinnerCount()));

                    // Profit
                    SNCTextView gridProfitPerWinnerText = resultView.findViewById(R.id.text_grid_profit_per_winner);
                    gridProfitPerWinnerText.setText(SNCTools.getMoneyFormat(ranking.getWinnerPrize(), "\u20AC", ".", true, true));

                    gridResultLayout.addView(resultView);
                }
            }

            // Show Resultats
            gridResultLayout.setVisibility(View.VISIBLE);

        }
        else {

            // Jackpot
            if (gridJackpotAmountText != null) {
                // Unfinished stakes show the jackpot instead of results, and the profit, icon and
                // results views are hidden below.
                gridJackpotAmountText.setText(SNCTools.getMoneyFormat(gridStake.getJackpot(), "\u20AC", ".", true, true));
            }

            // Show Jackpot
            gridJackpotLayout.setVisibility(View.VISIBLE);

            // Hide Profit
            gridProfitLayout.setVisibility(View.GONE);

            // Hide Result Icon
            gridResultIcon.setVisibility(View.GONE);

            // Hide Resultats
            gridResultLayout.setVisibility(View.GONE);
        }

        // History rows are numbered from 1 in the order of getGridStakes.
        int index = 1;
        // Walks backwards so removing a child does not shift the indices still to be visited;
        // children of any other type stay in the container.
        for (int i = gridEventsContainer.getChildCount() - 1; i >= 0; i--) {
            if (gridEventsContainer.getChildAt(i) instanceof SNCGridBetHistoryRowLayout) {
                gridEventsContainer.removeViewAt(i);
            }
        }
        for (SNCGridStake stake : gridStake.getGridStakes()) {
            SNCGridBetHistoryRowLayout row = new SNCGridBetHistoryRowLayout(context, R.layout.item_row_grid_history_layout);
            // Each grid stake must hold at least three bets, read as SNCBetStake; fewer throws
            // IndexOutOfBoundsException.
            row.initRow(gameFinished, index, (SNCBetStake) stake.getBets().get(0), (SNCBetStake) stake.getBets().get(1), (SNCBetStake) stake.getBets().get(2));
            // Rows from a previous bind are removed above, so rebinding the holder does not
            // duplicate them.
            gridEventsContainer.addView(row);
            // The first row gets 1, the second 2, and so on.
            index++;
        }

    }

}
