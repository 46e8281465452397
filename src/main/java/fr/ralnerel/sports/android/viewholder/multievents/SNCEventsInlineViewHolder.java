/*
 * Binds one sporting event into an inline row with actor names, subtitle, sport icon, date, a
 * count of extra bets, a top-odds marker and three 1/X/2 buttons for the event's main bet. Views
 * are looked up once in the constructor, and the adapter then calls the setters on each bind.
 * initViewListeners turns clicks on the row, the stats icon and the prematch button into
 * SNCGoToActionEvent posts on the default EventBus, so navigation is left to its subscribers. The
 * actor, subtitle, sport, top-odds and stats views are null-checked, so a layout may omit them.
 */
package fr.ralnerel.sports.android.viewholder.multievents;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mivotix.mobile.android_sdk.entity.SNCBet;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.helper.SNCBetButtonViewHelper;
import com.mivotix.mobile.android_sdk.tools.SNCTools;
import com.mivotix.mobile.android_sdk.view.SNCBetButtonView;
import com.mivotix.mobile.android_sdk.view.SNCButtonView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWDateLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class SNCEventsInlineViewHolder extends BaseViewHolder {

    private static final String TAG = SNCEventsInlineViewHolder.class.getSimpleName();

    private final ImageView eventSportIcon;
    private final BWDateLayout dateLayout;
    private final TextView eventSubtitleText;
    private final TextView eventActorHomeText;
    private final TextView eventActorAwayText;
    private final ImageView eventStatsIcon;
    private final ImageView eventIsTopOdds;
    private final TextView eventBetNumberText;
    private final ViewGroup eventMainBetLayout;
    private final SNCBetButtonView choiceBtn1;
    private final SNCBetButtonView choiceBtn2;
    private final SNCBetButtonView choiceBtn3;
    private final SNCButtonView goToPrematchBtn;

    public SNCEventsInlineViewHolder(View itemView) {
        super(itemView);

        this.dateLayout = itemView.findViewById(R.id.layout_date);
        this.eventSubtitleText = itemView.findViewById(R.id.text_event_subtitle);
        this.eventActorHomeText = itemView.findViewById(R.id.text_event_actor_home);
        this.eventActorAwayText = itemView.findViewById(R.id.text_event_actor_away);
        this.eventSportIcon = itemView.findViewById(R.id.icon_event_sport);
        this.eventBetNumberText = itemView.findViewById(R.id.text_event_bets_number);
        this.choiceBtn1 = itemView.findViewById(R.id.button_choice_1);
        this.choiceBtn2 = itemView.findViewById(R.id.button_choice_2);
        this.choiceBtn3 = itemView.findViewById(R.id.button_choice_3);
        this.goToPrematchBtn = itemView.findViewById(R.id.btn_gotoprematch);
        this.eventIsTopOdds = itemView.findViewById(R.id.icon_top_odds);
        this.eventStatsIcon = itemView.findViewById(R.id.icon_stats);
        this.eventMainBetLayout = itemView.findViewById(R.id.layout_event_main_bet);

    }

    /**
     * A null name leaves the text the view already shows, so each side is updated independently.
     */
    public void setEventActors(String actorHome, String actorAway) {
        if (eventActorHomeText != null && actorHome != null) {
            eventActorHomeText.setText(actorHome);
        }
        if (eventActorAwayText != null && actorAway != null) {
            eventActorAwayText.setText(actorAway);
        }
    }

    public void setEventDateTime(long eventStartDate, boolean isScheduled) {

        // init only runs while the layout reports it is not initialized, so only the first call on
        // this holder sets the date and the scheduled flag. Later calls with another date change
        // nothing.
        if (!dateLayout.isInitialized()) {
            dateLayout.init(isScheduled, eventStartDate);
        }

    }

    public void setEventIcon(String icon) {
        if (eventSportIcon != null) {
            SNCTools.setIcon(eventSportIcon.getContext(), eventSportIcon, icon, "ic_sport_default", true);
        }
    }

    public void setEventBetNumber(int number) {
        // Zero or a negative count hides the label. A count of 12 shows "+12".
        if (number <= 0) {
            eventBetNumberText.setVisibility(View.GONE);
        } else {
            eventBetNumberText.setText("+" + number);
            eventBetNumberText.setVisibility(View.VISIBLE);
        }
    }

    public void setEventIsTopOdds(boolean isTopOdds) {

        if (eventIsTopOdds != null) {
            if (isTopOdds) {
                eventIsTopOdds.setVisibility(View.VISIBLE);
            } else {
                eventIsTopOdds.setVisibility(View.GONE);
            }
        }

    }

    public void setEventIsLive(boolean isLive) {
    }

    /**
     * With no bets at all the bet row is hidden and the prematch button offered, so a recycled
     * holder does not keep the buttons of its previous event.
     */
    public void setEventMainBet(SNCEvent event) {

        if (!event.getBets().isEmpty()) {

            // List order matches the button order, so the helper sees the "1" button first, then
            // "X", then "2".
            ArrayList<SNCBetButtonView> buttons = new ArrayList<>(Arrays.asList(choiceBtn1, choiceBtn2, choiceBtn3));

            // Fixed 1 / X / 2 labels
            choiceBtn1.setLabeLType(SNCBetButtonView.LabelType.LABEL_CUSTOM);
            choiceBtn1.setCustomLabel("1");
            choiceBtn2.setLabeLType(SNCBetButtonView.LabelType.LABEL_CUSTOM);
            choiceBtn2.setCustomLabel("X");
            choiceBtn3.setLabeLType(SNCBetButtonView.LabelType.LABEL_CUSTOM);
            choiceBtn3.setCustomLabel("2");

            int mainBetPosition = event.getMainBetPosition();
            // The position must index an existing, non-null bet. With 2 bets, positions 0 and 1
            // show the bet row, while -1, 2 or a null entry fall back to the prematch button.
            if (mainBetPosition < 0 || mainBetPosition >= event.getBets().size() || event.getBets().get(mainBetPosition) == null) {

                eventMainBetLayout.setVisibility(View.GONE);
                goToPrematchBtn.setVisibility(View.VISIBLE);

            } else {

                // The cast assumes the entries returned by getBets() are SNCBet instances.
                // View.GONE is passed through to the helper together with the three buttons.
                SNCBetButtonViewHelper.configureInline(event, (SNCBet) event.getBets().get(mainBetPosition), buttons, View.GONE);
                // The prematch button and the bet row are always switched as a pair, so exactly
                // one of them is visible after each bind.
                goToPrematchBtn.setVisibility(View.GONE);
                eventMainBetLayout.setVisibility(View.VISIBLE);

            }

        } else {
            eventMainBetLayout.setVisibility(View.GONE);
            goToPrematchBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setEventSubTitle(String subTitle) {

        if (eventSubtitleText != null && subTitle != null) {
            eventSubtitleText.setText(subTitle);
        }

    }

    /**
     * setOnClickListener replaces any earlier listener, so calling this again on a recycled holder
     * retargets all three clicks to the new keys. The row and the prematch button both post
     * "GoToEvent" with urlKey. The stats icon posts the same action name with eventStatsUrl
     * instead.
     */
    public void initViewListeners(String urlKey, String eventStatsUrl) {

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SNCGoToActionEvent("GoToEvent", urlKey));
            }
        });

        if (eventStatsIcon != null) {
            eventStatsIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SNCGoToActionEvent("GoToEvent", eventStatsUrl));
                }
            });
        }

        goToPrematchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SNCGoToActionEvent("GoToEvent", urlKey));
            }
        });

    }

}
