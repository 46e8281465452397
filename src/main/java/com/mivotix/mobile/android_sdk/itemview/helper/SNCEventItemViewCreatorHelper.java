/*
 * Picks a numeric view type for a sports event from its live state and its first bet, for either a
 * standalone SNCEventItemView or a child row of SNCGroupEventsItemView. Both methods use the same
 * mapping. Live events get 202 when the sport's score display is "sets" and 201 for any other
 * score display. Non-live events get 301 when the first bet displays "inline" and 303 otherwise.
 */
package com.mivotix.mobile.android_sdk.itemview.helper;

import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.itemview.SNCEventItemView;
import com.mivotix.mobile.android_sdk.itemview.SNCGroupEventsItemView;

/**
 * Helper class to create item views for SNCEvent
 */
public class SNCEventItemViewCreatorHelper {

    private static String TAG = "SNCEventItemViewCreatorHelper";

    public static SNCEventItemView createEventItemView(SNCEvent event)
    {
        SNCEventItemView item = new SNCEventItemView(event);

        // A live event with no score display keeps the view type the constructor set. So does a
        // non-live event with no bets or a null first bet.
        if (event.isLive()) {
            if (event.getLive().getSportConfig().getScoreDisplay() != null) {
                if (event.getLive().getSportConfig().getScoreDisplay().equals("sets")) {
                    item.setViewTypeId(202);
                } else {
                    item.setViewTypeId(201);
                }
            }
        } else {
           if (!event.getBets().isEmpty() && event.getBets().get(0) != null) {
                if ("inline".equals(event.getBets().get(0).getDisplay())) {
                    item.setViewTypeId(301);
                } else {
                    item.setViewTypeId(303);
                }
            }
        }

        return item;

    }

    public static SNCGroupEventsItemView.ChildItemView createEventMultiItemEntity(SNCEvent event)
    {
        SNCGroupEventsItemView.ChildItemView item = new SNCGroupEventsItemView.ChildItemView(event);

        // Unlike createEventItemView, this method tolerates a null live object or sport config; a
        // live event missing them keeps the constructor's view type.
        if (event.isLive() && event.getLive() != null) {
            if (event.getLive().getSportConfig() != null && event.getLive().getSportConfig().getScoreDisplay() != null) {
                if (event.getLive().getSportConfig().getScoreDisplay().equals("sets")) {
                    item.setViewType(202);
                } else {
                    item.setViewType(201);
                }
            }
        } else {
            item.setViewType(301);
            // Non-live events always end with 301 or 303. They get 303 when the bet list is empty,
            // the first bet is null or its display is null.
            if (!event.getBets().isEmpty() && event.getBets().get(0) != null && event.getBets().get(0).getDisplay() != null) {
                if (event.getBets().get(0).getDisplay().equals("inline")) {
                    item.setViewType(301);
                } else {
                    item.setViewType(303);
                }
            } else {
                item.setViewType(303);
            }
        }

        return item;

    }


}
