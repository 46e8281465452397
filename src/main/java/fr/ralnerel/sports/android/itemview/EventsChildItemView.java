package fr.ralnerel.sports.android.itemview;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mivotix.mobile.android_sdk.entity.SNCBet;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;

/**
 * Expandable-list child whose row layout depends on how its first bet is displayed.
 */
public class EventsChildItemView implements MultiItemEntity {
    public static final int TYPE_DISPLAY_INLINE = 0;
    public static final int TYPE_DISPLAY_LIST = 1;
    private SNCEvent event;

    public EventsChildItemView(SNCEvent event) {
        super();
        this.event = event;
    }

    public SNCEvent getEvent() {
        return event;
    }

    @Override
    public int getItemType() {
        // Needs at least one bet, otherwise get(0) throws; display values other than "inline" or
        // "list", or none, give -1.
        if ("inline".equals(((SNCBet) event.getBets().get(0)).getDisplay())){
            return 0;
        }else if ("list".equals(((SNCBet) event.getBets().get(0)).getDisplay())){
            return 1;
        }
        return -1;
    }
}
