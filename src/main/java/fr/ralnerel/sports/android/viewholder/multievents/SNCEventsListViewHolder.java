/*
 * Binds a collapsible group row with a title, a date and time, and a vertical list of bet buttons,
 * one for each choice of the first bet. setChoices inflates a fresh button layout for each choice
 * and adds it to choicesLayout. setTitle makes the group header toggle that same container between
 * shown and hidden, swapping the arrow icon. So the toggle always acts on whatever setChoices last
 * built.
 */
package fr.ralnerel.sports.android.viewholder.multievents;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mivotix.mobile.android_sdk.entity.SNCBet;
import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItem;
import com.mivotix.mobile.android_sdk.entity.SNCChoice;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.tools.SNCTools;
import com.mivotix.mobile.android_sdk.view.SNCBetButtonView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.application.BWConstants;

import java.text.SimpleDateFormat;
import java.util.List;

public class SNCEventsListViewHolder extends BaseViewHolder {

    private static final String TAG = SNCEventsListViewHolder.class.getSimpleName();

    private final LinearLayout choicesLayout;
    private final TextView titleText;
    private final TextView dateText;
    private final TextView timeText;
    private final ViewGroup groupLayout;
    private ImageView expandIcon;

    public SNCEventsListViewHolder(View itemView) {
        super(itemView);

        this.choicesLayout = itemView.findViewById(R.id.layout_choices);
        this.titleText = itemView.findViewById(R.id.text_group_title);
        this.dateText = itemView.findViewById(R.id.text_event_date);
        this.timeText = itemView.findViewById(R.id.text_event_time);
        this.expandIcon = itemView.findViewById(R.id.icon_expand);
        this.groupLayout = itemView.findViewById(R.id.layout_group);

    }

    /**
     * Old choice buttons are cleared on every rebind, including one with an empty bet list.
     */
    public void setChoices(SNCEvent event, List<SNCBet> bets) {

        choicesLayout.removeAllViews();
        if (!bets.isEmpty()) {
            SNCBet bet = bets.get(0);
            choicesLayout.removeAllViews();
            // Returning here leaves the container empty, because it was cleared just before.
            if (event == null || bet == null || bet.getChoices().isEmpty()) {
                return;
            }
            // A bet with three choices yields three inflated button layouts, added in the bet's
            // choice order. Each gets its own themed slip item.
            for (SNCChoice choice : bet.getChoices()) {
                SNCBettingSlipItem bsi = new SNCBettingSlipItem(event, bet, choice)
                        .bindTheme(event.getTheme());
                ViewGroup oneChoiceLayout = (ViewGroup) LayoutInflater.from(itemView.getContext())
                        .inflate(R.layout.ope_item_bet_button_list, null, false);
                SNCBetButtonView betButtonView = oneChoiceLayout.findViewById(R.id.button_choice);
                betButtonView.bindBSI(bsi);
                choicesLayout.addView(oneChoiceLayout);
            }
        }

    }

    public void setTitle(String title) {

        if (title != null && titleText != null) {
            titleText.setText(title);
        }
        if (groupLayout != null) {
            // Each call replaces the previous header listener rather than adding another. The
            // listener reads the current visibility on every click, so no separate expanded flag
            // is kept.
            groupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (choicesLayout != null) {
                        // A visible list collapses and shows "arrow_down". A list that is GONE or
                        // INVISIBLE expands and shows "arrow_reduce".
                        if (choicesLayout.getVisibility() == View.VISIBLE) {
                            SNCTools.setIcon(expandIcon.getContext(), expandIcon, "arrow_down", "", false);
                            choicesLayout.setVisibility(View.GONE);
                        } else {
                            SNCTools.setIcon(expandIcon.getContext(), expandIcon, "arrow_reduce", "", false);
                            choicesLayout.setVisibility(View.VISIBLE);
                        }

                    }
                }
            });
        }

    }

    public void setDateTime(long date) {

        // Two formatters are built on each call with the operator locale. The patterns dd/MM and
        // HH:mm give, for example, "03/03" and "14:05", so the time is on a 24-hour clock.
        String formattedDate = SNCTools.formatDate(date, new SimpleDateFormat("dd/MM", BWConstants.OPERATOR_LOCALE_COUNTRY));
        String formattedTime = SNCTools.formatDate(date, new SimpleDateFormat("HH:mm", BWConstants.OPERATOR_LOCALE_COUNTRY));

        // Either text view may be absent from the layout. The other is still filled.
        if (dateText != null) {
            dateText.setText(formattedDate);
        }
        if (timeText != null) {
            timeText.setText(formattedTime);
        }

    }

}
