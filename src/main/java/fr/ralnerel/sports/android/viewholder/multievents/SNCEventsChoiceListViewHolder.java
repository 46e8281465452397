/*
 * Shows one choice of an event in a single bet button. setChoice wraps the event, its first bet
 * and the choice into an SNCBettingSlipItem themed with the event's theme, and hands it to the
 * button.
 */
package fr.ralnerel.sports.android.viewholder.multievents;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mivotix.mobile.android_sdk.entity.SNCBet;
import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItem;
import com.mivotix.mobile.android_sdk.entity.SNCChoice;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.view.SNCBetButtonView;

import fr.ralnerel.sports.android.R;

public class SNCEventsChoiceListViewHolder extends BaseViewHolder {

    private static final String TAG = SNCEventsChoiceListViewHolder.class.getSimpleName();

    private final SNCBetButtonView betButtonView;

    public SNCEventsChoiceListViewHolder(View itemView) {
        super(itemView);

        this.betButtonView = itemView.findViewById(R.id.button_choice);

    }

    public void setChoice(SNCEvent event, SNCChoice choice) {

        // A null event or choice, an empty bet list, or a null first bet returns before the button
        // is touched, so the button keeps whatever it was bound to before.
        if (event == null || choice == null
                || event.getBets().isEmpty()
                || event.getBets().get(0) == null) {
            return;
        }
        // Only bet index 0 is used, whatever the event's main bet position is.
        SNCBettingSlipItem bsi = new SNCBettingSlipItem(event, (SNCBet) event.getBets().get(0), choice)
                .bindTheme(event.getTheme());
        betButtonView.bindBSI(bsi);

    }

}
