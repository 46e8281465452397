/*
 * Renders one stake (SNCStake) into a reusable list row. setupStake first sets the header, odds
 * block and see-more toggle by stake type: simple, combined or system. It then fills the title,
 * reference, odds, amount, profit, bonus and cash-out views. Last, it rebuilds the per-event rows
 * and, for system stakes, the per-combination rows from empty. Views are bound once in the
 * constructor and the holder can be filled again for another stake, so most blocks set both the
 * shown and the hidden case. Cash-out clicks go out through an optional ViewHolderCallback set
 * with setOnViewHolderCallback.
 */
package fr.ralnerel.sports.android.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mivotix.mobile.android_sdk.entity.SNCBetStake;
import com.mivotix.mobile.android_sdk.entity.SNCStake;
import com.mivotix.mobile.android_sdk.entity.SNCStakeSystemCombination;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.application.BWConstants;
import fr.ralnerel.sports.android.view.BWButtonIconView;
import fr.ralnerel.sports.android.view.classic.BWButtonView;
import fr.ralnerel.sports.android.view.classic.BWTextView;

import java.text.SimpleDateFormat;
import java.util.Map;

public class StakesViewHolder extends BaseViewHolder {

    @BindView(R.id.text_stake_title)
    BWTextView stakeTitleView;
    @BindView(R.id.text_stake_bonus)
    BWTextView stakeBonusText;
    @BindView(R.id.text_stake_amount)
    BWTextView stakeAmountText;
    /**
     * Total odds block; shown for simple and combined stakes, hidden for system stakes, whose odds
     * are listed per combination.
     */
    @BindView(R.id.layout_stake_odds)
    ViewGroup stakeTotalOddsLayout;
    @BindView(R.id.text_stake_reference)
    BWTextView stakeReferenceText;
    @BindView(R.id.text_stake_odds)
    BWTextView stakeOddsText;
    @BindView(R.id.text_stake_profit)
    BWTextView stakeProfitText;
    @BindView(R.id.text_stake_amount_label)
    BWTextView stakeAmountLabelText;
    @BindView(R.id.text_stake_freebet)
    BWTextView stakeFreebetLabelText;
    @BindView(R.id.text_stake_profit_label)
    BWTextView stakeProfitLabelText;
    /**
     * Cash-out block, shown in place of the profit label only for settled stakes that have a
     * cash-out date.
     */
    @BindView(R.id.layout_stake_cashout)
    ViewGroup stakeCashoutLayout;
    /**
     * Receives one inflated item_stake_event row per bet on each setupStake; it is cleared first
     * so rows do not pile up across binds.
     */
    @BindView(R.id.layout_stake_events)
    LinearLayout stakeEventsContainer;
    @BindView(R.id.button_stake_cashout_submission)
    BWButtonIconView cashoutSubmissionBtn;
    @BindView(R.id.layout_combined_header)
    ViewGroup stakeCombinedHeaderLayout;

    /**
     * Strip of small sport icons with win/loss marks, filled only for combined stakes.
     */
    @BindView(R.id.layout_events_icon)
    LinearLayout eventsIconLayout;
    @BindView(R.id.text_stake_combined_title)
    BWTextView stakeCombinedTitleText;

    @BindView(R.id.button_see_more)
    BWButtonView stakeSeeMorebtn;

    @BindView(R.id.container_system_header)
    LinearLayout stakeSystemHeaderContainer;

    /**
     * Header strip holding one icon row per combination; used only for system stakes.
     */
    @BindView(R.id.container_system_header_combinations)
    LinearLayout stakeSystemHeaderCombinationContainer;
    /**
     * Detailed per-combination rows (odds, amount, profit, events), toggled by the see-more button
     * for system stakes.
     */
    @BindView(R.id.layout_stake_system_combinations)
    LinearLayout stakeSystemCombinationContainer;

    @BindView(R.id.text_stake_system_header_title)
    BWTextView stakeSystemTitleText;

    private Context context;
    /**
     * Shared by the stake title and each event date; "kk" is the 1–24 hour field, so a time just
     * after midnight prints as 24:MM rather than 00:MM.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy - kk:mm", BWConstants.OPERATOR_LOCALE_COUNTRY);
    /**
     * Optional listener; while null, cash-out clicks do nothing.
     */
    private ViewHolderCallback onViewHolderCallback;
    /**
     * Original text colours of the profit view, captured before any tinting, so open stakes can
     * restore them after a reused row was coloured green or grey.
     */
    private ColorStateList defaultProfitColors;

    public StakesViewHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();
        // Binding must come before the next line, which reads stakeProfitText; until bind runs
        // that field is still null.
        ButterKnife.bind(this, itemView);
        defaultProfitColors = stakeProfitText.getTextColors();
    }


    /**
     * Fills the whole row from stake; getType selects 1 simple, 2 combined or 3 system, and any
     * other type leaves the type label empty and the header visibilities as an earlier bind left
     * them. Relies on getBetStakeByIdMap being non-null, and for type 3 on getSystemCombinations
     * as well.
     */
    public void setupStake(SNCStake stake) {
        // Stays empty for unknown types, so the title then starts with " - ".
        String type = "";

        // Stake type: 1 simple, 2 combined, 3 system
        switch (stake.getType()) {
            case 1:
                type = context.getString(R.string.bettingslip_simple);
                stakeSystemHeaderContainer.setVisibility(View.GONE);
                stakeCombinedHeaderLayout.setVisibility(View.GONE);
                stakeSeeMorebtn.setVisibility(View.GONE);
                stakeEventsContainer.setVisibility(View.VISIBLE);
                stakeTotalOddsLayout.setVisibility(View.VISIBLE);
                break;
            // Combined: the event list starts collapsed behind the see-more button, and the header
            // counts the bets, e.g. a map of three entries gives "Combinés (3)".
            case 2:
                type = context.getString(R.string.bettingslip_combined);
                stakeEventsContainer.setVisibility(View.GONE);
                stakeSystemHeaderContainer.setVisibility(View.GONE);
                stakeCombinedTitleText.setText("Combinés (" + stake.getBetStakeByIdMap().size() + ")");
                stakeCombinedHeaderLayout.setVisibility(View.VISIBLE);
                stakeTotalOddsLayout.setVisibility(View.VISIBLE);
                stakeSeeMorebtn.setVisibility(View.VISIBLE);

                // This listener replaces any listener an earlier bind set; it only flips the event
                // list between shown and hidden and swaps the button text to match.
                stakeSeeMorebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (stakeEventsContainer.getVisibility() == View.VISIBLE) {
                            stakeEventsContainer.setVisibility(View.GONE);
                            stakeSeeMorebtn.setText("Voir les détails");
                        } else {
                            stakeEventsContainer.setVisibility(View.VISIBLE);
                            stakeSeeMorebtn.setText("Masquer les détails");
                        }
                    }
                });

                break;
            // System: both the event list and the combination list start collapsed, and the global
            // odds block is hidden.
            case 3:
                type = context.getString(R.string.bettingslip_system);
                stakeCombinedHeaderLayout.setVisibility(View.GONE);
                stakeEventsContainer.setVisibility(View.GONE);
                stakeSystemCombinationContainer.setVisibility(View.GONE);
                stakeSeeMorebtn.setVisibility(View.GONE);
                stakeSystemTitleText.setText("Système " + stake.getSystem());
                stakeSystemHeaderContainer.setVisibility(View.VISIBLE);
                stakeTotalOddsLayout.setVisibility(View.GONE);
                stakeSeeMorebtn.setVisibility(View.VISIBLE);


                // The toggle is decided by the combination list alone; the event list is forced to
                // follow it, so both open and close together.
                stakeSeeMorebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (stakeSystemCombinationContainer.getVisibility() == View.VISIBLE) {
                            stakeEventsContainer.setVisibility(View.GONE);
                            stakeSystemCombinationContainer.setVisibility(View.GONE);
                            stakeSeeMorebtn.setText("Voir les détails");
                        } else {
                            stakeEventsContainer.setVisibility(View.VISIBLE);
                            stakeSystemCombinationContainer.setVisibility(View.VISIBLE);
                            stakeSeeMorebtn.setText("Masquer les détails");
                        }
                    }
                });


                break;
        }

        // Title is the type label, a dash, and the stake time formatted with sdf.
        stakeTitleView.setText(type + " - " + SNCTools.formatDate(stake.getTimestamp(), sdf));

        // Reference
        stakeReferenceText.setText("Réf: " + stake.getReference());

        // Non-positive odds show "-"; otherwise commas in the formatter output become dots, so a
        // formatted "2,50" is shown as "2.50".
        if (stake.getOdds() > 0.0) {
            String formattedOdds = SNCTools.getDecimalFormat().format(stake.getOdds()).replace(",", ".");
            stakeOddsText.setText(formattedOdds);
        } else {
            stakeOddsText.setText("-");
        }

        // Stake amount in euros through SNCTools.getMoneyFormat; the same call formats the profit,
        // bonus and combination amounts below.
        String formattedMoneyAmount = SNCTools.getMoneyFormat(stake.getAmount(), "€", ".", true, true);
        stakeAmountText.setText(formattedMoneyAmount);

        // Freebet label
        if (stake.isFreebets()) {
            // Exactly one of the two amount labels is visible, chosen by isFreebets, so a reused
            // row never shows both.
            stakeAmountLabelText.setVisibility(View.GONE);
            stakeFreebetLabelText.setVisibility(View.VISIBLE);
        } else {
            stakeFreebetLabelText.setVisibility(View.GONE);
            stakeAmountLabelText.setVisibility(View.VISIBLE);
        }


        // Potential gain/ profit
        switch (stake.getState()) {
            // States 0 and 1 show the potential gain in the default colours, and state 2 shows the
            // settled result. Any other state hides only the amount, leaving the label and
            // cash-out block as previously set.
            case 0:
            case 1:
                stakeProfitLabelText.setText("Gain potentiel :");
                // Restores the colours saved in the constructor, undoing green or grey left by an
                // earlier settled stake.
                stakeProfitText.setTextColor(defaultProfitColors);
                stakeProfitText.setText(SNCTools.getMoneyFormat(stake.getProfit(), "€", ".", true, true));
                stakeCashoutLayout.setVisibility(View.GONE);
                stakeProfitLabelText.setVisibility(View.VISIBLE);
                stakeProfitText.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Got Profit
                stakeProfitLabelText.setText("Gain");
                // A settled stake counts as won when it has profit or was cashed out, e.g. profit
                // 0 with a cash-out date still takes this green branch.
                if (stake.getProfit() > 0 || stake.getCashoutDate() > 0) {
                    stakeProfitText.setTextColor(ContextCompat.getColor(context, R.color.green_dark_pastel));
                    stakeProfitText.setText(SNCTools.getMoneyFormat(stake.getProfit(), "€", ".", true, true));

                    // A cashed-out stake shows the cash-out block instead of the "Gain" label; the
                    // amount stays visible either way.
                    if (stake.getCashoutDate() > 0) {
                        stakeProfitText.setTextColor(ContextCompat.getColor(context, R.color.green_dark_pastel));
                        stakeCashoutLayout.setVisibility(View.VISIBLE);
                        stakeProfitLabelText.setVisibility(View.GONE);
                    } else {
                        stakeCashoutLayout.setVisibility(View.GONE);
                        stakeProfitLabelText.setVisibility(View.VISIBLE);
                    }

                    stakeProfitText.setVisibility(View.VISIBLE);
                } else {
                    // Lost
                    stakeProfitText.setTextColor(ContextCompat.getColor(context, R.color.grey_eclipse));
                    // Lost stake: a grey dash and no cash-out block.
                    stakeProfitText.setText("-");
                    stakeCashoutLayout.setVisibility(View.GONE);
                    stakeProfitLabelText.setVisibility(View.VISIBLE);
                    stakeProfitText.setVisibility(View.VISIBLE);
                }
                break;
            default:
                stakeProfitText.setVisibility(View.GONE);
                break;
        }

        // Show bonus
        if (stake.getBonus() != null && stake.getBonus().getAmount() >= 0 && stake.getBonus().getPercentage() > 0) {
            // Shown only for a bonus with a positive percentage and a non-negative amount. The
            // template receives the formatted amount and the percentage with a "%" suffix, e.g.
            // percentage 10 gives "10%".
            stakeBonusText.setText(context.getString(R.string.label_stake_bonus_multiboost_params, SNCTools.getMoneyFormat(stake.getBonus().getAmount(), "€", ".", true, true), stake.getBonus().getPercentage() + "%"));
            stakeBonusText.setVisibility(View.VISIBLE);
        } else {
            stakeBonusText.setVisibility(View.GONE);
        }

        // Initialise Cashout Layout
        if (stake.getCashoutValue() > 0) {
            // The button appears only when getCashoutValue is positive; its label uses
            // getCashoutValueDisplay, while the callback receives getCashoutValue.
            String cashoutLabel = "CashOut " + SNCTools.getMoneyFormat(stake.getCashoutValueDisplay(), "€", ",", true, true);
            cashoutSubmissionBtn.getTextView().setText(cashoutLabel);
            cashoutSubmissionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewHolderCallback != null) {
                        // The listener captures this stake, so a click reports the gamble id, raw
                        // cash-out value (both turned into strings) and reference of the stake
                        // bound when the listener was set.
                        onViewHolderCallback.onCashoutSubmission(v, String.valueOf(stake.getGambleId()), String.valueOf(stake.getCashoutValue()), stake.getReference());
                    }
                }
            });
            cashoutSubmissionBtn.setVisibility(View.VISIBLE);
        } else {
            cashoutSubmissionBtn.setVisibility(View.GONE);
        }

        // Both dynamic containers are emptied first; otherwise a reused row would keep the
        // previous stake's event rows and icons.
        stakeEventsContainer.removeAllViews();
        eventsIconLayout.removeAllViews();
        // Builds one event row per bet in the map's iteration order; rows are built for all types,
        // and the container's visibility alone decides whether they show.
        for (Map.Entry<Long, SNCBetStake> eventSet : stake.getBetStakeByIdMap().entrySet()) {

            SNCBetStake betStake = eventSet.getValue();
            // Inflated with a null parent, so root layout_ attributes of item_stake_event are not
            // applied.
            ViewGroup stakeItemView = (ViewGroup) LayoutInflater.from(stakeEventsContainer.getContext()).inflate(R.layout.item_stake_event, null);

            BWTextView stakeEventText = stakeItemView.findViewById(R.id.text_stake_event_label);
            BWTextView stakeEventLeagueText = stakeItemView.findViewById(R.id.text_stake_event_category);
            BWTextView stakeEventQuestionText = stakeItemView.findViewById(R.id.text_stake_question);
            BWTextView stakeUserChoiceText = stakeItemView.findViewById(R.id.text_stake_user_choice);
            View stakeEventLiveLayout = stakeItemView.findViewById(R.id.text_stake_event_live);

            BWTextView stakeEventDateText = stakeItemView.findViewById(R.id.text_stake_date_time);
            ImageView stakeEventSportIcon = stakeItemView.findViewById(R.id.icon_stake_sport);
            ViewGroup stakeResultLayout = stakeItemView.findViewById(R.id.layout_stake_result);
            BWTextView stakeUserResultOdds = stakeItemView.findViewById(R.id.text_stake_event_result);

            // Default tint for statuses without their own colour, which is status 4 and any
            // unknown status.
            int colorRes = R.color.grey_eclipse;
            SNCTools.setIcon(stakeEventSportIcon.getContext(), stakeEventSportIcon, betStake.getIcon(), "ic_sport_default", true);

            stakeEventText.setText(betStake.getEvent());
            stakeEventLeagueText.setText(betStake.getCategoryTitle() + ", " + betStake.getCompetitionTitle());
            stakeEventQuestionText.setText(betStake.getQuestion());
            stakeUserChoiceText.setText(betStake.getChoice());

            stakeEventDateText.setText(SNCTools.formatDate(betStake.getTimestamp(), sdf));
            // Maps status to tint: 0, 2 and 5 give grey_dim, 1 gives grey_eclipse and 3 gives
            // green_dark_pastel. The colour goes to both the sport icon and the result text.
            switch (betStake.getStatus()) {
                case 0:
                    colorRes = R.color.grey_dim;
                    break;
                case 1:
                    colorRes = R.color.grey_eclipse;
                    break;
                case 2:
                    colorRes = R.color.grey_dim;
                    break;
                case 3:
                    colorRes = R.color.green_dark_pastel;
                    break;
                case 4:
                    break;
                case 5:
                    colorRes = R.color.grey_dim;
                    break;
                default:
                    break;
            }

            stakeEventSportIcon.setColorFilter(ContextCompat.getColor(context, colorRes));
            stakeUserResultOdds.setTextColor(ContextCompat.getColor(context, colorRes));


            stakeUserResultOdds.setTextColor(ContextCompat.getColor(context, colorRes));

            // The result block appears only when the bet has an outcome.
            if (betStake.getOutcome() != null) {
                stakeUserResultOdds.setText(betStake.getOutcome());

                stakeResultLayout.setVisibility(View.VISIBLE);

            } else {
                stakeResultLayout.setVisibility(View.GONE);
            }

            if (betStake.isLive()) {
                stakeEventLiveLayout.setVisibility(View.VISIBLE);
            } else {
                stakeEventLiveLayout.setVisibility(View.GONE);
            }

            // Combined stakes also add a sport icon to the header strip and show each bet's own
            // odds in its row.
            if (stake.getType() == 2) {
                ViewGroup iconEvent = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_stake_event_icon, null, false);
                ImageView eventIcon = iconEvent.findViewById(R.id.icon);
                ImageView betState = iconEvent.findViewById(R.id.icon_positive);
                ImageView betDefeat = iconEvent.findViewById(R.id.icon_negative);


                // Status 3 shows the positive mark, statuses 1 and 4 hide the negative mark, and
                // unknown statuses hide both. Statuses 0, 2 and 5 keep the visibilities from the
                // icon layout.
                switch (betStake.getStatus()) {
                    case 0:
                        break;
                    case 1:
                        betDefeat.setVisibility(View.GONE);
                        break;
                    case 2:
                        break;
                    case 3:
                        betState.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        betDefeat.setVisibility(View.GONE);
                        break;
                    case 5:
                        break;
                    default:
                        betState.setVisibility(View.GONE);
                        betDefeat.setVisibility(View.GONE);
                        break;
                }

                SNCTools.setIcon(context, eventIcon, betStake.getIcon(), "ic_sport_default", true);
                eventsIconLayout.addView(iconEvent);


                ViewGroup oddsLayout = stakeItemView.findViewById(R.id.layout_stake_event_odds);
                BWTextView oddsText = stakeItemView.findViewById(R.id.text_stake_event_odds);


                // Same comma-to-dot formatting as the stake odds.
                oddsText.setText(SNCTools.getDecimalFormat().format(betStake.getOdds()).replace(",", "."));
                oddsLayout.setVisibility(View.VISIBLE);
            }

            stakeEventsContainer.addView(stakeItemView);
        }


        // System combinations

        if (stake.getType() == 3) {
            // System stakes rebuild both combination containers from empty on each bind.
            stakeSystemHeaderCombinationContainer.removeAllViews();
            stakeSystemCombinationContainer.removeAllViews();

            // Numbers only combinations that have bets, so combinations with 2, 0 and 1 bets get
            // the titles "Combiné 1" and "Combiné 2".
            int counter = 1;
            for (SNCStakeSystemCombination systemCombination : stake.getSystemCombinations()) {

                // Header row for this combination; it gets one icon per bet below and is attached
                // only if the combination has bets.
                LinearLayout eventHeaderCombination = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_stake_header_system_combinations, null);

                BWTextView eventCombinationTitle = eventHeaderCombination.findViewById(R.id.text_system_combination_title);
                eventCombinationTitle.setText("Combiné " + counter + " : ");

                ViewGroup systemCombinationView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_stake_system_combination, null);
                BWTextView systemHeaderCombinationText = systemCombinationView.findViewById(R.id.text_system_combination_title);
                systemHeaderCombinationText.setText("Combiné " + counter + " :");

                BWTextView systemHeaderCombinationOddsText = systemCombinationView.findViewById(R.id.text_combination_odds);
                String formattedOdds = SNCTools.getDecimalFormat().format(systemCombination.getOdds()).replace(",", ".");
                systemHeaderCombinationOddsText.setText(formattedOdds);

                BWTextView systemHeaderCombinationAmountText = systemCombinationView.findViewById(R.id.text_combination_amount);
                String formattedMoneyAmountCombination = SNCTools.getMoneyFormat(systemCombination.getAmount(), "€", ".", true, true);
                systemHeaderCombinationAmountText.setText(formattedMoneyAmountCombination);

                // Potential System Combination Profit
                BWTextView systemHeaderCombinationProfitText = systemCombinationView.findViewById(R.id.text_combination_profit);
                BWTextView systemHeaderCombinationProfitLabelText = systemCombinationView.findViewById(R.id.text_combination_profit_label);


                LinearLayout stakeSystemHeaderCombinationEvents = systemCombinationView.findViewById(R.id.container_combination_events);

                // A combination with no bets adds nothing and does not advance counter.
                if (!systemCombination.getBets().isEmpty()) {
                    for (Long betId : systemCombination.getBets()) {
                        // Each bet id is expected to be a key of getBetStakeByIdMap; a missing id
                        // yields null and the next lines throw NullPointerException.
                        SNCBetStake betStake = stake.getBetStakeByIdMap().get(betId);

                        LinearLayout iconEvent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_stake_event_icon, null);
                        ImageView eventIcon = iconEvent.findViewById(R.id.icon);
                        ImageView betState = iconEvent.findViewById(R.id.icon_positive);
                        ImageView betDefeat = iconEvent.findViewById(R.id.icon_negative);

                        SNCTools.setIcon(context, eventIcon, betStake.getIcon(), "ic_sport_default", true);

                        // Both marks start hidden so each icon shows at most one. Status 3 shows
                        // the positive mark, and status 5 shows neither mark with a
                        // half-transparent icon. Any other status shows the negative mark with a
                        // half-transparent icon.
                        betState.setVisibility(View.GONE);
                        betDefeat.setVisibility(View.GONE);
                        switch (betStake.getStatus()) {
                            case 3:
                                betState.setVisibility(View.VISIBLE);
                                eventIcon.setAlpha(0.f);
                                break;
                            case 5:
                                eventIcon.setAlpha(0.5f);
                                break;
                            default:
                                betDefeat.setVisibility(View.VISIBLE);
                                eventIcon.setAlpha(0.5f);
                                break;
                        }

                        // Add events icon
                        eventHeaderCombination.addView(iconEvent);


                        // Add system combination events
                        ViewGroup combinationEventItem = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_stake_system_combination_event, null);
                        ImageView iconEventSport = combinationEventItem.findViewById(R.id.icon_event_sport);
                        BWTextView eventTitleForCombination = combinationEventItem.findViewById(R.id.text_event_title);
                        eventTitleForCombination.setText(betStake.getEvent());
                        SNCTools.setIcon(context, iconEventSport, betStake.getIcon(), "ic_sport_default", true);

                        // Label and profit are rewritten for each bet, so the last bet of the
                        // combination decides: status 3 gives "Gain :" and anything else "Gain
                        // potentiel :". The amount is the combination profit either way.
                        if (betStake.getStatus() != 3) {
                            systemHeaderCombinationProfitLabelText.setText("Gain potentiel :");
                            systemHeaderCombinationProfitText.setText(SNCTools.getMoneyFormat(systemCombination.getProfit(), "€", ".", true, true));
                            iconEventSport.setColorFilter(ContextCompat.getColor(context, R.color.grey_eclipse));

                        } else {
                            systemHeaderCombinationProfitLabelText.setText("Gain :");
                            systemHeaderCombinationProfitText.setText(SNCTools.getMoneyFormat(systemCombination.getProfit(), "€", ".", true, true));
                            iconEventSport.setColorFilter(ContextCompat.getColor(context, R.color.green_dark_pastel));
                        }
                        stakeSystemHeaderCombinationEvents.addView(combinationEventItem);
                    }
                                        // Both rows are attached only after all of the
                                        // combination's bets are added, in the same order in the
                                        // two containers.
                                        stakeSystemHeaderCombinationContainer.addView(eventHeaderCombination);
                    stakeSystemCombinationContainer.addView(systemCombinationView);
                    counter++;
                }
            }
        }
    }

    /**
     * Can be called before or after setupStake, since the cash-out listener reads this field only
     * when clicked.
     */
    public void setOnViewHolderCallback(ViewHolderCallback onViewHolderCallback) {
        this.onViewHolderCallback = onViewHolderCallback;
    }

    /**
     * Host-side hooks for this row; a subclass must implement both methods.
     */
    public static abstract class ViewHolderCallback {
        /**
         * Receives the clicked view and the stake's gamble id, cash-out value and reference, all
         * as strings.
         */
        public abstract void onCashoutSubmission(View sourceView, String gambleId, String cashoutValue, String reference);
        public abstract void onStakeDetailsIntent(SNCStake stake);
    }

}
