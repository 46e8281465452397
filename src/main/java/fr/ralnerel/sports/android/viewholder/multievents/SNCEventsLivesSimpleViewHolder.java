/*
 * Binds one live event with a single main score into a list row: subtitle, sport icon, actor
 * names, scores, status, match timer, live bet count and up to three main-bet choice buttons. init
 * runs five update methods in turn, each also callable alone to refresh its part from a newer
 * SNCEvent. Row and go-to-live clicks post a "GoToLive" action event on the default EventBus
 * carrying the event, its match id and both actor names. The choice logic matches the set variant
 * except that labels are written onto the choice objects rather than onto the buttons.
 */
package fr.ralnerel.sports.android.viewholder.multievents;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mivotix.mobile.android_sdk.entity.SNCBet;
import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItem;
import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItemLiveData;
import com.mivotix.mobile.android_sdk.entity.SNCChoice;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.tools.SNCTools;
import com.mivotix.mobile.android_sdk.view.SNCBetButtonView;
import com.mivotix.mobile.android_sdk.view.SNCButtonView;

import fr.ralnerel.sports.android.R;

import org.greenrobot.eventbus.EventBus;

public class SNCEventsLivesSimpleViewHolder extends BaseViewHolder {
    private final String TAG = SNCEventsLivesSimpleViewHolder.class.getSimpleName();

    private final TextView eventSubTitleText;
    private final TextView liveActorHomeText;
    private final TextView liveActorAwayText;
    private final ImageView sportIcon;

    private final ViewGroup scoreboardLayout;
    private final TextView mainScoreHomeText;
    private final TextView mainScoreAwayText;

    private final SNCButtonView goToLiveBtn;
    private final TextView statusText;
    private final TextView timerText;

    private final TextView betNumberText;

    private final ViewGroup choicesLayout;
    private final SNCBetButtonView choiceView1;
    private final SNCBetButtonView choiceView2;
    private final SNCBetButtonView choiceView3;

    /**
     * Missing ids leave null fields; the scoreboard and both score texts are used without null
     * checks and must exist in the layout.
     */
    public SNCEventsLivesSimpleViewHolder(View view) {
        super(view);
        scoreboardLayout = view.findViewById(R.id.layout_scoreboard);
        liveActorHomeText = view.findViewById(R.id.text_event_actor_home);
        liveActorAwayText = view.findViewById(R.id.text_event_actor_away);
        eventSubTitleText = view.findViewById(R.id.text_event_subtitle);
        sportIcon = view.findViewById(R.id.icon_event_sport);
        goToLiveBtn = view.findViewById(R.id.button_go_to_live);
        statusText = view.findViewById(R.id.text_live_status);
        timerText = view.findViewById(R.id.text_live_timer);
        choiceView1 = view.findViewById(R.id.button_choice_1);
        choiceView2 = view.findViewById(R.id.button_choice_2);
        choiceView3 = view.findViewById(R.id.button_choice_3);
        choicesLayout = view.findViewById(R.id.layout_choices);
        mainScoreHomeText = view.findViewById(R.id.text_home_score_main_point);
        mainScoreAwayText = view.findViewById(R.id.text_away_score_main_point);
        betNumberText = view.findViewById(R.id.text_event_bets_number);
    }

    /**
     * Every step dereferences event.getLive() without a check, so the event must carry live data.
     */
    public void init(final SNCEvent event) {
        updateFirstData(event);
        updateMatchInfos(event);
        updateOdds(event);
        updateStatus(event);
        updateTime(event);
    }

    public void updateFirstData(final SNCEvent event) {
        if(eventSubTitleText!=null)
            eventSubTitleText.setText(event.getCategoryTitle() + " / " + event.getCompetitionTitle());

        if(event.getIcon()!=null && sportIcon!=null)
            SNCTools.setIcon(itemView.getContext(), sportIcon, event.getIcon(), "ic_sport_default", true);

        // Both listeners build identical actions, and each click creates a new one from the event
        // captured at this bind.
        if(goToLiveBtn!=null)
            goToLiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SNCGoToActionEvent actionEvent = new SNCGoToActionEvent("GoToLive", event.getUrlKey());
                    actionEvent.getExtras().put("SNCEvent", event);
                    actionEvent.getExtras().put("matchId", event.getSNCMatchId());
                    actionEvent.getExtras().put("actorHome", event.getActorHome());
                    actionEvent.getExtras().put("actorAway", event.getActorAway());

                    EventBus.getDefault().post(actionEvent);
                }
            });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SNCGoToActionEvent actionEvent = new SNCGoToActionEvent("GoToLive", event.getUrlKey());
                actionEvent.getExtras().put("SNCEvent", event);
                actionEvent.getExtras().put("matchId", event.getSNCMatchId());
                actionEvent.getExtras().put("actorHome", event.getActorHome());
                actionEvent.getExtras().put("actorAway", event.getActorAway());

                EventBus.getDefault().post(actionEvent);
            }
        });
    }

    public void updateStatus(SNCEvent event) {
        // The braceless outer if owns the whole inner if/else. An empty or null status uses
        // INVISIBLE, so the status space stays reserved.
        if (statusText!=null)
            if(event.getLive().getStatusSNC()!=null && event.getLive().getStatusSNC().length()>0) {
                statusText.setText(event.getLive().getStatusSNC());
                statusText.setVisibility(View.VISIBLE);
            }
            else {
                statusText.setVisibility(View.INVISIBLE);
            }
    }

    public void updateTime(SNCEvent event) {
        // Only a match time longer than one character is shown: "45" passes, "5" or "" hides the
        // timer with GONE. The suffix comes from the sport config, which must then be non-null.
        if (timerText!=null)
            if (event.getLive().getMatchTime()!=null && event.getLive().getMatchTime().length()>1) {
                timerText.setText(event.getLive().getTimeDisplayed(null) +
                        " " + event.getLive().getSportConfig().getTimerSuffix());
                timerText.setVisibility(View.VISIBLE);
            } else {
                timerText.setVisibility(View.GONE);
            }
    }

    public void updateOdds(SNCEvent event) {
        if(betNumberText!=null) {
            if (event.getLive().getLiveBets().size() > 0) {
                betNumberText.setText("+" + event.getLive().getLiveBets().size());
                betNumberText.setVisibility(View.VISIBLE);
            } else {
                betNumberText.setVisibility(View.GONE);
            }
        }
        // goToLiveBtn is passed without its own null check, so a layout with choices must also
        // have the go-to-live button.
        if(choicesLayout!=null)
            setupLiveMainBet(event, goToLiveBtn, choicesLayout);
    }

    public void updateMatchInfos(SNCEvent event) {
        if(liveActorHomeText!=null && event.getActorHome()!=null)
            liveActorHomeText.setText(event.getActorHome());
        if(liveActorAwayText!=null && event.getActorAway()!=null)
            liveActorAwayText.setText(event.getActorAway());

        // Actor names are refreshed here, unlike the set variant, where they are written with the
        // other static data.
        if(event.isScoreboardEnabled()){
            // This test is true unless the event is both not started and paused, so in practice it
            // rarely skips the update. Scores are written only for sports whose main score comes
            // from "default".
            if(!event.getLive().isNotStarted() || !event.getLive().isPaused()){
                // The sport config is read without a null check, so an enabled scoreboard requires
                // one. When the source is not "default" or no default score exists, both texts
                // keep their previous values.
                if (event.getLive().getSportConfig().getMainScoreSrc().equals("default") &&
                        event.getLive().getDefaultScore() != null) {
                    mainScoreHomeText.setText(event.getLive().getDefaultScoreHome());
                    mainScoreAwayText.setText(event.getLive().getDefaultScoreAway());
                }
            }

            scoreboardLayout.setVisibility(View.VISIBLE);
        }
        else {
            scoreboardLayout.setVisibility(View.GONE);
        }
    }

    private void setupLiveMainBet(final SNCEvent event, SNCButtonView seeLiveBtn, ViewGroup choicesLayout) {
        if (event.getLive()!=null) {
            SNCBet mainBet = event.getLive().getMainBet();
            // Same decision as the set variant: ended shows the button, and an active live needs a
            // main bet whose choice count fits its type (type 1 exactly 3, type 2 exactly 2).
            if (event.getLive().isEnded()) {
                seeLiveBtn.setText("Accéder au direct");
                seeLiveBtn.setVisibility(View.VISIBLE);
                choicesLayout.setVisibility(View.GONE);
            } else if (event.getLive().isActive() && mainBet != null &&
                    (mainBet.getLiveData().getTypParis()!=1 || mainBet.getChoices().size()==3) &&
                    (mainBet.getLiveData().getTypParis()!=2 || mainBet.getChoices().size()==2)){


                if (!mainBet.getChoices().isEmpty()) {
                    seeLiveBtn.setVisibility(View.GONE);

                    // Hiding all three first keeps slots from a previously bound event from
                    // staying visible.
                    choiceView1.setVisibility(View.GONE);
                    choiceView2.setVisibility(View.GONE);
                    choiceView3.setVisibility(View.GONE);

                    // Choices with atp "1", "x" and "2" fill the first, middle and third buttons.
                    // Setting the label on the SNCChoice changes the event data itself, and the
                    // label is set before the slip item is built from that choice.
                    for (SNCChoice choice : mainBet.getChoices()) {
                        if (choice.getLiveData().getAtp()!=null) {
                            switch (choice.getLiveData().getAtp()) {
                                case "1":
                                    choice.setLabel("1");
                                    initChoice(event, mainBet, choice, choiceView1);
                                    choiceView1.setVisibility(View.VISIBLE);
                                    break;
                                case "x":
                                    choice.setLabel("X");
                                    initChoice(event, mainBet, choice, choiceView2);
                                    choiceView2.setVisibility(View.VISIBLE);
                                    break;
                                case "2":
                                    choice.setLabel("2");
                                    initChoice(event, mainBet, choice, choiceView3);
                                    choiceView3.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                        else {
                            // A choice without atp brings back the go-to-live button next to any
                            // buttons already shown.
                            seeLiveBtn.setVisibility(View.VISIBLE);
                        }
                    }

                    choicesLayout.setVisibility(View.VISIBLE);
                }

            } else {
                seeLiveBtn.setVisibility(View.VISIBLE);
                choicesLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The slip item takes the event's live main bet, while its live data uses the bet argument,
     * which the caller passes as that same main bet.
     */
    private void initChoice(SNCEvent event, SNCBet bet, SNCChoice choice, SNCBetButtonView choicebtn) {
        SNCBettingSlipItem item = new SNCBettingSlipItem(event, event.getLive().getMainBet(), choice);
        item.setLiveData(new SNCBettingSlipItemLiveData(event.getSNCMatchId(),
                bet.getQuestionId(), event.getSportId(),
                bet.getLiveData().getHa(), bet.getLiveData().getPid(),
                choice.getLiveData().getCid(), choice.getLiveData().getId()));

        choicebtn.bindBSI(item);
    }
}
