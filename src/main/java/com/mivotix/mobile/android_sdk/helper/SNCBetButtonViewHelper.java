/*
 * Binds bet choices to bet button views by wrapping each choice, with its event and bet, in a
 * betting slip item that carries the event's theme. configureInline fills a row of three buttons
 * from a bet with two or three choices, and setup binds a single choice to one button and shows
 * it.
 */
package com.mivotix.mobile.android_sdk.helper;

import android.view.View;

import com.mivotix.mobile.android_sdk.entity.SNCBet;
import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItem;
import com.mivotix.mobile.android_sdk.entity.SNCChoice;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.view.SNCBetButtonView;

import java.util.List;

/**
 * Class SNCBetButtonViewHelper
 */
public class SNCBetButtonViewHelper {
    /**
     * betButtonViews needs at least three entries when the bet has two or three choices: index 0
     * is left, 1 is centre and 2 is right. Bets with one choice or more than three leave the views
     * untouched.
     */
    public static void configureInline(SNCEvent event, SNCBet bet, List<SNCBetButtonView> betButtonViews
            , int leftRightViewsVisibility) {
        // A missing bet, or one with no choices, disables every button instead of binding any.
        if (bet == null || bet.getChoices().isEmpty()) {
            for (SNCBetButtonView v : betButtonViews)
                v.setEnabled(false);
        } else if (bet.getChoices().size() == 3) {
            SNCBettingSlipItem sncBettingSlipItem = new SNCBettingSlipItem(event,
                    bet,
                    bet.getChoices().get(0));
            sncBettingSlipItem.setTheme(event.getTheme());
            betButtonViews.get(0).bindBSI(sncBettingSlipItem);

            sncBettingSlipItem = new SNCBettingSlipItem(event,
                    bet,
                    bet.getChoices().get(1));
            sncBettingSlipItem.setTheme(event.getTheme());
            betButtonViews.get(1).bindBSI(sncBettingSlipItem);
            betButtonViews.get(1).setVisibility(View.VISIBLE);

            sncBettingSlipItem = new SNCBettingSlipItem(event,
                    bet,
                    bet.getChoices().get(2));
            sncBettingSlipItem.setTheme(event.getTheme());
            betButtonViews.get(2).bindBSI(sncBettingSlipItem);
        } else if (bet.getChoices().size() == 2) {
            //configure left button
            SNCBettingSlipItem sncBettingSlipItem = new SNCBettingSlipItem(event,
                    bet,
                    bet.getChoices().get(0));
            sncBettingSlipItem.setTheme(event.getTheme());
            betButtonViews.get(0).bindBSI(sncBettingSlipItem);

            // No center button is displayed for a bet with 2 results
            betButtonViews.get(1).setVisibility(leftRightViewsVisibility);

            //configure right button
            sncBettingSlipItem = new SNCBettingSlipItem(event,
                    bet,
                    bet.getChoices().get(1));
            sncBettingSlipItem.setTheme(event.getTheme());
            // The second choice goes to index 2, so the pair fills the left and right slots.
            betButtonViews.get(2).bindBSI(sncBettingSlipItem);
        }
    }

    /**
     * Unlike configureInline, this always makes the button visible and does not check the bet or
     * choice.
     */
    public static void setup(SNCEvent event, SNCBet bet, SNCChoice choice, SNCBetButtonView betButtonView) {
        SNCBettingSlipItem sncBettingSlipItem = new SNCBettingSlipItem(event,
                bet,
                choice);
        sncBettingSlipItem.setTheme(event.getTheme());
        betButtonView.bindBSI(sncBettingSlipItem);
        betButtonView.setVisibility(View.VISIBLE);
    }
}
