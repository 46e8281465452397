/*
 * Binds one live event with a set-based scoreboard into a list row: subtitle, sport icon, actor
 * names, live bet count, up to three main-bet choice buttons, game and total scores, per-set score
 * columns and which side serves. init runs the update methods in turn, and each public update
 * method can also be called alone to refresh its part from a newer SNCEvent. Views are looked up
 * once in the constructor and kept in final fields. Bet buttons receive betting slip items built
 * from the live main bet. Clicks on the row or on the go-to-live button post a "GoToLive" action
 * event on the default EventBus.
 */
package fr.ralnerel.sports.android.viewholder.multievents;

import android.util.Pair;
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

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SNCEventsLivesSetViewHolder extends BaseViewHolder {
    private final String TAG = SNCEventsLivesSetViewHolder.class.getSimpleName();

    private final TextView eventSubTitleText;
    private final TextView liveActorHomeText;
    private final TextView liveActorAwayText;
    private final ImageView sportIcon;

    private final TextView betNumberText;

    private final SNCButtonView goToLiveBtn;

    private final ViewGroup choicesLayout;
    private final SNCBetButtonView choiceView1;
    private final SNCBetButtonView choiceView2;
    private final SNCBetButtonView choiceView3;

    private final ViewGroup scoreboardLayout;
    private final ViewGroup mainScorePointLayout;
    private final TextView mainScoreHomePointText;
    private final TextView mainScoreAwayPointText;
    private final ViewGroup totalScoreSetLayout;
    private final TextView totalScoreHomeText;
    private final TextView totalScoreAwayText;
    private final ViewGroup serviceActorsLayout;
    private final View serviceHomeIcon;
    private final View serviceAwayIcon;

    /**
     * Any id missing from the inflated layout leaves its field null. Subtitle, icon, actor texts,
     * go-to-live button, bet count and choices layout are null-checked before use, but the
     * scoreboard, score and service views are not, so the layout must contain them whenever
     * updateMatchInfos runs.
     */
    public SNCEventsLivesSetViewHolder(View view) {
        super(view);
        scoreboardLayout = view.findViewById(R.id.layout_scoreboard);
        betNumberText = view.findViewById(R.id.text_event_bets_number);
        liveActorHomeText = view.findViewById(R.id.text_event_actor_home);
        liveActorAwayText = view.findViewById(R.id.text_event_actor_away);
        eventSubTitleText = view.findViewById(R.id.text_event_subtitle);
        sportIcon = view.findViewById(R.id.icon_event_sport);
        goToLiveBtn = view.findViewById(R.id.button_go_to_live);
        choiceView1 = view.findViewById(R.id.button_choice_1);
        choiceView2 = view.findViewById(R.id.button_choice_2);
        choiceView3 = view.findViewById(R.id.button_choice_3);
        choicesLayout = view.findViewById(R.id.layout_choices);
        mainScorePointLayout = view.findViewById(R.id.layout_main_score_column_point);
        mainScoreHomePointText = view.findViewById(R.id.text_home_score_main_point);
        totalScoreHomeText = view.findViewById(R.id.text_total_score_set_home);
        totalScoreAwayText = view.findViewById(R.id.text_total_score_set_away);
        totalScoreSetLayout = view.findViewById(R.id.layout_total_score_set);
        mainScoreAwayPointText = view.findViewById(R.id.text_away_score_main_point);
        serviceActorsLayout = view.findViewById(R.id.layout_actors_services);
        serviceHomeIcon = view.findViewById(R.id.icon_service_home);
        serviceAwayIcon = view.findViewById(R.id.icon_service_away);
    }

    /**
     * Every step reads the same event, and updateMatchInfos and updateOdds dereference
     * event.getLive() without a null check, so the event must carry live data.
     */
    public void init(final SNCEvent event) {
        updateFirstData(event);
        updateMatchInfos(event);
        updateOdds(event);
        updateStatus(event);
        updateTime(event);
    }

    public void updateFirstData(final SNCEvent event) {
        if(eventSubTitleText!=null) {
            // Category "Cup A" and competition "Group B" give the subtitle "Cup A / Group B".
            eventSubTitleText.setText(event.getCategoryTitle() + " / " + event.getCompetitionTitle());
        }

        // The icon call is skipped when the event has no icon or the layout has no icon view; the
        // default name and the true flag are passed through for SNCTools to handle.
        if(event.getIcon()!=null && sportIcon!=null)
            SNCTools.setIcon(itemView.getContext(), sportIcon, event.getIcon(), "ic_sport_default", true);

        // A null actor name leaves the text view unchanged, so it keeps whatever text it held
        // before.
        if(liveActorHomeText!=null && event.getActorHome()!=null)
            liveActorHomeText.setText(event.getActorHome());
        if(liveActorAwayText!=null && event.getActorAway()!=null)
            liveActorAwayText.setText(event.getActorAway());

        // Both listeners capture the event passed to this call; rebinding the holder replaces
        // them, so a click always refers to the last bound event.
        if(goToLiveBtn!=null) {
            goToLiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToLiveActivity(event);
                }
            });
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToLiveActivity(event);
            }
        });
    }

    /**
     * The action carries "GoToLive" and the event's URL key, with the whole event under the
     * "SNCEvent" extra; the bus subscribers decide what the click opens.
     */
    private void goToLiveActivity(SNCEvent event){
        SNCGoToActionEvent actionEvent = new SNCGoToActionEvent("GoToLive", event.getUrlKey());
        actionEvent.getExtras().put("SNCEvent", event);

        EventBus.getDefault().post(actionEvent);
    }

    public void updateStatus(SNCEvent event) {

    }

    public void updateTime(SNCEvent event) {

    }

    public void updateOdds(SNCEvent event) {
        // The braceless outer if owns the whole inner if/else, so the else applies to an empty bet
        // list, not to a missing view. Four live bets show "+4"; zero removes the badge with GONE.
        if(betNumberText!=null)
            if(event.getLive().getLiveBets().size()>0) {
                betNumberText.setText("+" + event.getLive().getLiveBets().size());
                betNumberText.setVisibility(View.VISIBLE);
            }
            else {
                betNumberText.setVisibility(View.GONE);
            }

        // goToLiveBtn is passed without its own null check, so a layout with a choices area must
        // also have the go-to-live button.
        if(choicesLayout!=null)
            setupLiveMainBet(event, goToLiveBtn, choicesLayout);
    }

    public void updateMatchInfos(SNCEvent event) {
        // Each part of the scoreboard is shown only when its data exists; parts whose data is
        // missing keep their previous visibility and text.
        if(event.isScoreboardEnabled()) {
            if (event.getLive().getSportConfig() != null) {
                // Game points are written only when the main score source is exactly "game" and a
                // game score exists. An empty side string is shown as "0", so home "15" and away
                // "" display as 15 and 0.
                if(event.getLive().getSportConfig().getMainScoreSrc().equals("game") &&
                        event.getLive().getGameScore()!=null) {
                    if(!event.getLive().getGameScoreHome().equals(""))
                        mainScoreHomePointText.setText(event.getLive().getGameScoreHome());
                    else
                        mainScoreHomePointText.setText("0");

                    if(!event.getLive().getGameScoreAway().equals(""))
                        mainScoreAwayPointText.setText(event.getLive().getGameScoreAway());
                    else
                        mainScoreAwayPointText.setText("0");
                }
                // The point column is made visible whenever a sport config exists, including when
                // the branch above wrote nothing.
                mainScorePointLayout.setVisibility(View.VISIBLE);
            }

            if (event.getLive().getDefaultScore() !=null) {
                totalScoreHomeText.setText(event.getLive().getDefaultScoreHome());
                totalScoreAwayText.setText(event.getLive().getDefaultScoreAway());
                totalScoreSetLayout.setVisibility(View.VISIBLE);
            }

            scoreboardLayout.setVisibility(View.VISIBLE);

            // Per-set columns are filled only when the sport config displays its score as "sets".
            if(event.getLive().getSportConfig() != null
                    && event.getLive().getSportConfig().getScoreDisplay().equals("sets")) {
                updateScoreSetView(this.itemView, event.getLive().getAllSetScore());
            }
        }
        else {
            // A disabled scoreboard is hidden.
            scoreboardLayout.setVisibility(View.GONE);
        }

        // Service needs a non-negative service value and a set score. A value of 1 marks the home
        // side; any other non-negative value, such as 0 or 2, marks the away side. INVISIBLE keeps
        // the unused icon's space so the row does not shift.
        if (event.getLive().getService() >= 0 && event.getLive().getScoreSet()!=null) {
            serviceActorsLayout.setVisibility(View.VISIBLE);

            if (event.getLive().getService() == 1) {
                serviceHomeIcon.setVisibility(View.VISIBLE);
                serviceAwayIcon.setVisibility(View.INVISIBLE);
            } else {
                serviceAwayIcon.setVisibility(View.VISIBLE);
                serviceHomeIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            // A negative service value or a missing set score removes the whole service area and
            // both icons.
            serviceActorsLayout.setVisibility(View.GONE);
            serviceAwayIcon.setVisibility(View.GONE);
            serviceHomeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses between the go-to-live button and the choice buttons from the live state; a null
     * live object leaves every view as it was.
     */
    private void setupLiveMainBet(final SNCEvent event, SNCButtonView seeLiveBtn, ViewGroup choicesLayout) {
        if (event.getLive()!=null) {
            SNCBet mainBet = event.getLive().getMainBet();
            // An ended live always shows the button. Otherwise choices need an active live and a
            // main bet whose choice count fits its type: type 1 needs exactly 3 choices, type 2
            // exactly 2, any other type any count. Type 2 with 3 choices falls through to the
            // button branch.
            if (event.getLive().isEnded()) {
                seeLiveBtn.setText("Accéder au direct");
                seeLiveBtn.setVisibility(View.VISIBLE);
                choicesLayout.setVisibility(View.GONE);
            }
            else if (event.getLive().isActive() && mainBet != null &&
                    (mainBet.getLiveData().getTypParis()!=1 || mainBet.getChoices().size()==3) &&
                    (mainBet.getLiveData().getTypParis()!=2 || mainBet.getChoices().size()==2)){


                // An empty choice list, possible only for types other than 1 and 2, changes
                // nothing, so the row keeps its previous buttons.
                if (!mainBet.getChoices().isEmpty()) {
                    seeLiveBtn.setVisibility(View.GONE);

                    // All three buttons are hidden first so that a slot matched by no choice does
                    // not keep a bet from a previously bound event.
                    choiceView1.setVisibility(View.GONE);
                    choiceView2.setVisibility(View.GONE);
                    choiceView3.setVisibility(View.GONE);

                    // The custom label type makes the buttons use the labels set below.
                    choiceView1.setLabeLType(SNCBetButtonView.LabelType.LABEL_CUSTOM);
                    choiceView2.setLabeLType(SNCBetButtonView.LabelType.LABEL_CUSTOM);
                    choiceView3.setLabeLType(SNCBetButtonView.LabelType.LABEL_CUSTOM);

                    // The atp value picks the slot: "1" the first button, lowercase "x" the middle
                    // one shown as "X", "2" the third. Other values are ignored, and a second
                    // choice with the same atp rebinds the same button.
                    for (SNCChoice choice : mainBet.getChoices()) {
                        if (choice.getLiveData().getAtp()!=null) {
                            switch (choice.getLiveData().getAtp()) {
                                case "1":
                                    initChoice(event, mainBet, choice, choiceView1);
                                    choiceView1.setCustomLabel("1");
                                    choiceView1.setVisibility(View.VISIBLE);
                                    break;
                                case "x":
                                    choiceView2.setCustomLabel("X");
                                    initChoice(event, mainBet, choice, choiceView2);
                                    choiceView2.setVisibility(View.VISIBLE);
                                    break;
                                case "2":
                                    choiceView3.setCustomLabel("2");
                                    initChoice(event, mainBet, choice, choiceView3);
                                    choiceView3.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                        else {
                            // A choice without atp cannot be placed, so the go-to-live button
                            // comes back next to the buttons already shown.
                            seeLiveBtn.setVisibility(View.VISIBLE);
                        }
                    }

                    choicesLayout.setVisibility(View.VISIBLE);
                }

            } else {
                // An inactive live, a missing main bet or a choice count that does not fit the bet
                // type hides the choices and offers the button instead.
                seeLiveBtn.setVisibility(View.VISIBLE);
                choicesLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The slip item takes the live main bet from the event while its live data uses the bet
     * argument; the only caller passes that same main bet. Match, question and sport ids come with
     * the bet's ha and pid and the choice's cid and id, and the filled item is bound to the
     * button.
     */
    private void initChoice(SNCEvent event, SNCBet bet, SNCChoice choice, SNCBetButtonView choicebtn) {
        SNCBettingSlipItem item = new SNCBettingSlipItem(event, event.getLive().getMainBet(), choice);
        item.setLiveData(new SNCBettingSlipItemLiveData(event.getSNCMatchId(),
                bet.getQuestionId(), event.getSportId(),
                bet.getLiveData().getHa(), bet.getLiveData().getPid(),
                choice.getLiveData().getCid(), choice.getLiveData().getId()));

        choicebtn.bindBSI(item);
    }

    /**
     * Looks up seven score columns and their home and away texts in the row on each call, then
     * maps set index 0 to 6 onto columns 1 to 7.
     */
    private static void updateScoreSetView(View view, ArrayList<Pair> scores) {
        ViewGroup column_1 = view.findViewById(R.id.layout_score_set_column_1);
        ViewGroup column_2 = view.findViewById(R.id.layout_score_set_column_2);
        ViewGroup column_3 = view.findViewById(R.id.layout_score_set_column_3);
        ViewGroup column_4 = view.findViewById(R.id.layout_score_set_column_4);
        ViewGroup column_5 = view.findViewById(R.id.layout_score_set_column_5);
        ViewGroup column_6 = view.findViewById(R.id.layout_score_set_column_6);
        ViewGroup column_7 = view.findViewById(R.id.layout_score_set_column_7);

        TextView set_value_home_1 = view.findViewById(R.id.text_score_set_home_1);
        TextView set_value_home_2 = view.findViewById(R.id.text_score_set_home_2);
        TextView set_value_home_3 = view.findViewById(R.id.text_score_set_home_3);
        TextView set_value_home_4 = view.findViewById(R.id.text_score_set_home_4);
        TextView set_value_home_5 = view.findViewById(R.id.text_score_set_home_5);
        TextView set_value_home_6 = view.findViewById(R.id.text_score_set_home_6);
        TextView set_value_home_7 = view.findViewById(R.id.text_score_set_home_7);

        TextView set_value_away_1 = view.findViewById(R.id.text_score_set_away_1);
        TextView set_value_away_2 = view.findViewById(R.id.text_score_set_away_2);
        TextView set_value_away_3 = view.findViewById(R.id.text_score_set_away_3);
        TextView set_value_away_4 = view.findViewById(R.id.text_score_set_away_4);
        TextView set_value_away_5 = view.findViewById(R.id.text_score_set_away_5);
        TextView set_value_away_6 = view.findViewById(R.id.text_score_set_away_6);
        TextView set_value_away_7 = view.findViewById(R.id.text_score_set_away_7);

        updateScoreSetColumns(scores, 0, column_1, set_value_home_1, set_value_away_1);
        updateScoreSetColumns(scores, 1, column_2, set_value_home_2, set_value_away_2);
        updateScoreSetColumns(scores, 2, column_3, set_value_home_3, set_value_away_3);
        updateScoreSetColumns(scores, 3, column_4, set_value_home_4, set_value_away_4);
        updateScoreSetColumns(scores, 4, column_5, set_value_home_5, set_value_away_5);
        updateScoreSetColumns(scores, 5, column_6, set_value_home_6, set_value_away_6);
        updateScoreSetColumns(scores, 6, column_7, set_value_home_7, set_value_away_7);
    }

    private static void updateScoreSetColumns(ArrayList<Pair> scores, int score_set_index, ViewGroup column, TextView set_value_home, TextView set_value_away) {
        // Set index i is shown only when the list has at least i + 1 entries, so three sets show
        // columns 1 to 3 and remove 4 to 7; a null list removes all seven.
        if(scores!=null && scores.size()>=score_set_index+1) {
            // The raw Pair halves are printed with String.valueOf, so a null half shows as "null".
            set_value_home.setText(String.valueOf(scores.get(score_set_index).first));
            set_value_away.setText(String.valueOf(scores.get(score_set_index).second));
            column.setVisibility(View.VISIBLE);
        }
        else {
            column.setVisibility(View.GONE);
        }
    }
}
