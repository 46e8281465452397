/*
 * Expandable group of bets under a title, with an optional highlight type, where each bet becomes
 * an EventChildIV child. The group always reports level 0 and type 0. Each child picks an inline
 * or list layout from its bet's display value.
 */
package com.mivotix.mobile.android_sdk.itemview.expandable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mivotix.mobile.android_sdk.entity.SNCBet;

import java.util.List;

public class SNCEventGroupItemView extends AbstractExpandableItem<SNCEventGroupItemView.EventChildIV> implements MultiItemEntity {

    private String title;
    private String highlightType;

    public SNCEventGroupItemView(String title, List<EventChildIV> list) {
        this.title = title;
        setSubItems(list);
    }

    public String getTitle() {
        return title;
    }

    public String getHighlightType() {
        return highlightType;
    }

    public void setHighlightType(String highlightType) {
        this.highlightType = highlightType;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public static class EventChildIV implements MultiItemEntity {

        private SNCBet bet;

        public static final int EVENT_DISPLAY_TYPE_INLINE = 10;
        public static final int EVENT_DISPLAY_TYPE_LIST = 20;

        public static final int EVENT_DISPLAY_TYPE_ALL = 30;

        /**
         * The bet is read on every getItemType call, so a later change to its display value can
         * change the child's layout.
         */
        public EventChildIV(SNCBet bet) {
            this.bet = bet;
        }

        @Override
        public int getItemType() {
            // Only the exact, case-sensitive string "inline" gives 10. A null or any other value
            // gives 20, and a null bet throws.
            if(bet.getDisplay()!=null && bet.getDisplay().equals("inline"))
                return EVENT_DISPLAY_TYPE_INLINE;
            return EVENT_DISPLAY_TYPE_LIST;

        }

        public SNCBet getBet() {
            return bet;
        }
    }
}
