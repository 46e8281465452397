/*
 * Fills a result card for a grid bet from an SNCStake. setupGridStake writes the title and closure
 * date, then rebuilds two lists. The first holds one rank row per SNCGridRanking, inflated into
 * gridResultLayout after its first child. The second holds one SNCGridBetHistoryRowLayout per
 * SNCGridStake in gridEventsContainer. Both lists are cleared before refilling, so the method can
 * run again when the holder is recycled.
 */
package fr.ralnerel.sports.android.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mivotix.mobile.android_sdk.entity.SNCGridRanking;
import com.mivotix.mobile.android_sdk.entity.SNCGridStake;
import com.mivotix.mobile.android_sdk.entity.SNCStake;
import com.mivotix.mobile.android_sdk.tools.SNCTools;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.application.BWConstants;
import fr.ralnerel.sports.android.view.SNCGridBetHistoryRowLayout;

import java.text.SimpleDateFormat;

public class GridsResultViewHolder extends BaseViewHolder {


    @Nullable
    @BindView(R.id.text_grid_title)
    SNCTextView gridTitleText;


    @Nullable
    @BindView(R.id.text_grid_date_time)
    SNCTextView gridDateTimeText;


    @Nullable
    @BindView(R.id.container_grid_events)
    LinearLayout gridEventsContainer;


    @Nullable
    @BindView(R.id.container_grid)
    LinearLayout gridContainer;

    @Nullable
    @BindView(R.id.layout_grid_results)
    LinearLayout gridResultLayout;

    /**
     * Context of the item view, captured once and used to build the bet rows.
     */
    private Context context;


    public GridsResultViewHolder(View view) {
        super(view);
        // Binding fills the annotated fields that setupGridStake reads, so it must happen before
        // any call to setupGridStake.
        ButterKnife.bind(this, view);
        context = view.getContext();
    }


    public void setupGridStake(SNCStake gridStake) {

        if (gridTitleText != null) {
            // The jackpot is appended only when it is positive, with any ".00" removed from the
            // formatted amount so that a whole amount shows without cents. A zero or negative
            // jackpot leaves the label on its own.
            if (gridStake.getRealJackpot() > 0) {
                gridTitleText.setText(String.format(gridStake.getGridTypeLabel() + " - " + SNCTools.getMoneyFormat(gridStake.getRealJackpot(), "\u20ac", ".", true, true).replace(".00", "")));
            } else {
                gridTitleText.setText(String.format(gridStake.getGridTypeLabel()));
            }


            // The closure time shows the full weekday, the day, the full month and a 24-hour time
            // in the operator locale. The kk pattern counts hours from 01 to 24.
            gridDateTimeText.setText(SNCTools.formatDate(gridStake.getClosureTimestamp(), new SimpleDateFormat("EEEE d MMMM - kk:mm", BWConstants.OPERATOR_LOCALE_COUNTRY)));
        }

        // Rank rows from a previous binding are removed, keeping only the first child, before the
        // current rankings are added.
        if (gridResultLayout.getChildCount() > 1) {
            gridResultLayout.removeViews(1, gridResultLayout.getChildCount() - 1);
        }
        // After the trim above, this test always holds, so the rankings are added on every call.
        if (gridResultLayout.getChildCount() <= 1) {
            for (SNCGridRanking item : gridStake.getGridRankings()) {
                // Inflating without a parent drops the layout attributes of the row root. addView
                // then gives the row the default layout parameters of the LinearLayout.
                ViewGroup allRankLayout = (ViewGroup) LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_row_grid_rank, null, false);

                SNCTextView stakesCount = allRankLayout.findViewById(R.id.text_grid_exact_pronostics);
                stakesCount.setText(String.valueOf(item.getBetCount()));

                SNCTextView winnerCount = allRankLayout.findViewById(R.id.text_grid_winner_count);
                winnerCount.setText(String.valueOf(item.getWinnerCount()));

                SNCTextView gainPerWinner = allRankLayout.findViewById(R.id.text_grid_profit_per_winner);
                // The prize per winner uses the same money format as the title but keeps its
                // cents.
                gainPerWinner.setText(SNCTools.getMoneyFormat(item.getWinnerPrize(), "\u20ac", ".", true, true));

                gridResultLayout.addView(allRankLayout);
            }
        }

        int gridStakeNumber = 1;
        // Rows are numbered from 1. Each grid stake needs at least three bets, or get(2) throws.
        // The container is cleared first, so rows from a previous binding do not pile up.
        gridEventsContainer.removeAllViews();
        for (SNCGridStake item : gridStake.getGridStakes()) {
            SNCGridBetHistoryRowLayout gridBetRowLayout = new SNCGridBetHistoryRowLayout(context, R.layout.item_row_grid_result_layout);
            // Only the first three bets of each stake are passed to the row. Any further bets are
            // not shown.
            gridBetRowLayout.initResultRow(gridStakeNumber, item.getBets().get(0), item.getBets().get(1), item.getBets().get(2));

            gridEventsContainer.addView(gridBetRowLayout);
            gridStakeNumber++;
        }

    }
}
