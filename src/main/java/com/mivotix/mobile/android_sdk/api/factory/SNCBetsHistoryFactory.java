/*
 * Turns the responses of a bet-history request into one SNCBetsHistory. create walks the request
 * components in order, and the first component reporting an error aborts the whole build. Each
 * component whose tree key names a fixed-odds or pools history list has its JSON "bets" array
 * turned into SNCStake objects, appended to the result in response order. Each stake gathers
 * header fields, bonus, cashout, pools grid data, gains, system combinations and per-selection
 * SNCBetStake entries from nested objects. The page counters decide whether more history can be
 * fetched, and any parse failure is logged and yields null rather than a partial history.
 */
package com.mivotix.mobile.android_sdk.api.factory;

import android.util.Log;

import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCBetStake;
import com.mivotix.mobile.android_sdk.entity.SNCBetsHistory;
import com.mivotix.mobile.android_sdk.entity.SNCGridRanking;
import com.mivotix.mobile.android_sdk.entity.SNCGridStake;
import com.mivotix.mobile.android_sdk.entity.SNCStake;
import com.mivotix.mobile.android_sdk.entity.SNCStakeBonus;
import com.mivotix.mobile.android_sdk.entity.SNCStakeSystemCombination;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no instance state; callers use the static create only.
 */
public class SNCBetsHistoryFactory {

    private static final String TARGET_KEY = "bethistory";
    /**
     * Log tag for every message below, taken from the simple class name.
     */
    private static final String TAG = SNCBetsHistoryFactory.class.getSimpleName();

    /**
     * Returns null in two cases: a component carrying a positive error code, or any exception
     * while reading JSON (a missing expected type, a non-object array entry, a malformed data
     * string). Otherwise it returns a history whose stakes list may be empty, for example when no
     * component key matches or every "bets" array is empty. A null components list throws inside
     * the try and also ends in null.
     */
    public static SNCBetsHistory create(List<SNCRequestComponent> components) {
        try {
            SNCBetsHistory result = new SNCBetsHistory();

            for (SNCRequestComponent component : components) {
                // An error in any component discards everything parsed so far, even stakes from
                // earlier components, because the method returns at once instead of skipping that
                // component.
                if (component.getErrorCode() > 0) {
                    Log.e(TAG, "Component key : " + component.getTreeCompoKey());
                    Log.e(TAG, "Component error code : " + String.valueOf(component.getErrorCode()));
                    Log.e(TAG, "Component error message : " + component.getErrorMessage());
                    Log.e(TAG, "Component error description : " + component.getErrorDescription());
                    return null;
                }

                // Only components under these tree keys carry bet lists; any other key, and any
                // component with null data, adds nothing to the result.
                List<String> treeCompoKeys = new ArrayList<>(Arrays.asList(new String[]{"bet_history_fixed_odds_opened", "bet_history_pools_opened", "bet_history_fixed_odds_settled",
                        "bet_history_pools_settled", "bet_history_fixed_odds_all", "bet_history_fixed_odds_all", "bet_history_pools_all"}));

                if (component.getData() != null) {
                    // data is parsed before the key test, so a malformed payload throws and turns
                    // the whole result to null even for a key that would otherwise be ignored.
                    JSONObject data = new JSONObject(component.getData());
                    if (treeCompoKeys.contains(component.getTreeCompoKey())) {
                        // A present but null "bets" skips straight to the paging check below.
                        if (!data.isNull("bets")) {
                            JSONArray bets = data.getJSONArray("bets");

                            for (int j = 0; j < bets.length(); j++) {
                                // Each entry must be an object; anything else throws
                                // ClassCastException, caught below, and the whole call returns
                                // null.
                                JSONObject bet = (JSONObject) bets.get(j);
                                // A stake is built for every entry, and every field below is set
                                // only when its JSON key is present and not null, so absent keys
                                // leave the SNCStake defaults in place.
                                SNCStake stake = new SNCStake();

                                if (!bet.isNull("date")) {
                                    stake.setTimestamp(bet.getLong("date"));
                                }
                                if (!bet.isNull("formula_id")) {
                                    // formula_id becomes the stake type; it must be read before
                                    // the selections, since a type of 1 lets a lone selection's
                                    // odd replace the total odds further down.
                                    stake.setType(bet.getInt("formula_id"));
                                }
                                if (!bet.isNull("type_system")) {
                                    stake.setSystem(bet.getString("type_system"));
                                }
                                if (!bet.isNull("reference")) {
                                    stake.setReference(bet.getString("reference"));
                                }
                                if (!bet.isNull("status")) {
                                    // The integer "status" here is the stake state; the string
                                    // status taken from a selection's bet object later is stored
                                    // separately through setStatus.
                                    stake.setState(bet.getInt("status"));
                                }

                                if (!bet.isNull("freebet")) {
                                    JSONObject freebet = bet.getJSONObject("freebet");
                                    if (!freebet.isNull("freebet_id")) {
                                        // Only the id is kept, as a flag: a freebet_id of 7 marks
                                        // the stake as a freebet, while 0 or a negative id sets
                                        // the flag to false.
                                        stake.setFreebets(freebet.getInt("freebet_id") > 0);
                                    }
                                }

                                if (!bet.isNull("combiboost")) {
                                    JSONObject combiboost = bet.getJSONObject("combiboost");
                                    // The bonus object is attached whenever combiboost is present,
                                    // even if both inner keys are absent, so callers can see a
                                    // bonus holding default values.
                                    SNCStakeBonus bonus = new SNCStakeBonus();

                                    if (!combiboost.isNull("bonusPercent")) {
                                        bonus.setPercentage(combiboost.getDouble("bonusPercent"));
                                    }

                                    if (!combiboost.isNull("part")) {
                                        bonus.setAmount(combiboost.getDouble("part"));
                                    }

                                    stake.setBonus(bonus);
                                }

                                // The cashout value and its display value are separate doubles;
                                // either may be missing on its own.
                                if (!bet.isNull("cashout")) {
                                    JSONObject cashout = bet.getJSONObject("cashout");

                                    if (!cashout.isNull("cashoutValue")) {
                                        stake.setCashoutValue(cashout.getDouble("cashoutValue"));
                                    }

                                    if (!cashout.isNull("cashoutValueDisplay")) {
                                        stake.setCashoutValueDisplay(cashout.getDouble("cashoutValueDisplay"));
                                    }
                                }

                                if (!bet.isNull("cashout_date")) {
                                    stake.setCashoutDate(bet.getLong("cashout_date"));
                                }

                                if (!bet.isNull("gamble_id")) {
                                    stake.setGambleId(bet.getLong("gamble_id"));
                                }

                                // Pools bets carry a grid describing the contest; its entry_ticket
                                // becomes the stake amount, but a "stake" array further down
                                // replaces it with stake_pay when that key is present.
                                if (!bet.isNull("grid")) {
                                    JSONObject grid = bet.getJSONObject("grid");

                                    if (!grid.isNull("id")) {
                                        // org.json returns a parsed number as Integer, Long or
                                        // Double depending on its text, so each form is handled: a
                                        // Double such as 4512.0 is cast to 4512 (any fraction is
                                        // truncated, 12.9 giving 12), while an id of another type,
                                        // such as a string, leaves the id unset.
                                        if (grid.get("id") instanceof Double) {
                                            stake.setId((long) ((double) grid.get("id")));
                                        } else if (grid.get("id") instanceof Long || grid.get("id") instanceof Integer) {
                                            stake.setId(grid.getLong("id"));
                                        }
                                    }

                                    if (!grid.isNull("label")) {
                                        stake.setTitle(grid.getString("label"));
                                    }

                                    if (!grid.isNull("entry_ticket")) {
                                        stake.setAmount(grid.getDouble("entry_ticket"));
                                    }

                                    if (!grid.isNull("grid_type")) {
                                        stake.setGridType(grid.getInt("grid_type"));
                                    }

                                    if (!grid.isNull("grid_type_label")) {
                                        stake.setGridTypeLabel(grid.getString("grid_type_label"));
                                    }

                                    if (!grid.isNull("jackpot_amount")) {
                                        stake.setJackpot(grid.getDouble("jackpot_amount"));
                                    }

                                    if (!grid.isNull("division_gain")) {
                                        stake.setDivisionGain(grid.getString("division_gain"));
                                    }

                                    // Same numeric handling as the grid id, so a closure time sent
                                    // as 1.7E12 or as a plain integer becomes a long timestamp
                                    // either way.
                                    if (!grid.isNull("end_display")) {
                                        if (grid.get("end_display") instanceof Double) {
                                            stake.setClosureTimestamp((long) ((double) grid.get("end_display")));
                                        } else if (grid.get("end_display") instanceof Long || grid.get("end_display") instanceof Integer) {
                                            stake.setClosureTimestamp(grid.getLong("end_display"));
                                        }
                                    }

                                    // Every entry of gain_split becomes one SNCGridRanking
                                    // appended in the order keys() yields them; the keys
                                    // themselves are not stored, and a value that is not an object
                                    // throws and nulls the result.
                                    if (!grid.isNull("gain_split")) {
                                        JSONObject gain_split = grid.getJSONObject("gain_split");
                                        Iterator<?> keys = gain_split.keys();

                                        while (keys.hasNext()) {
                                            String key = (String) keys.next();
                                            JSONObject gain_split_element = (JSONObject) gain_split.get(key);
                                            SNCGridRanking ranking = new SNCGridRanking();

                                            if (!gain_split_element.isNull("jackpot")) {
                                                ranking.setJackpot(gain_split_element.getDouble("jackpot"));
                                            }

                                            if (!gain_split_element.isNull("nbWinner")) {
                                                ranking.setWinnerCount(gain_split_element.getInt("nbWinner"));
                                            }

                                            if (!gain_split_element.isNull("winnerPrize")) {
                                                ranking.setWinnerPrize(gain_split_element.getDouble("winnerPrize"));
                                            }

                                            if (!gain_split_element.isNull("nbBet")) {
                                                ranking.setBetCount(gain_split_element.getInt("nbBet"));
                                            }

                                            stake.getGridRankings().add(ranking);
                                        }
                                    }
                                }

                                // The settled balance wins over the potential gain: with solde 0
                                // and potential 25, the profit is 0; potential is used only when
                                // solde is absent or null.
                                if (!bet.isNull("gain")) {
                                    JSONObject gain = bet.getJSONObject("gain");

                                    if (!gain.isNull("solde")) {
                                        stake.setProfit(gain.getDouble("solde"));
                                    } else if (!gain.isNull("potential")) {
                                        stake.setProfit(gain.getDouble("potential"));
                                    }
                                }

                                // Each system combination is appended in array order, with its own
                                // index, amount, profit and odds.
                                if (!bet.isNull("combinations_system")) {
                                    JSONArray combinations_system = bet.getJSONArray("combinations_system");

                                    for (int k = 0; k < combinations_system.length(); k++) {
                                        JSONObject combination_system = (JSONObject) combinations_system.get(k);
                                        SNCStakeSystemCombination systemCombination = new SNCStakeSystemCombination();

                                        if (!combination_system.isNull("index")) {
                                            systemCombination.setIndex(combination_system.getInt("index"));
                                        }

                                        if (!combination_system.isNull("amount")) {
                                            systemCombination.setAmount(combination_system.getDouble("amount"));
                                        }

                                        if (!combination_system.isNull("profit")) {
                                            systemCombination.setProfit(combination_system.getDouble("profit"));
                                        }

                                        if (!combination_system.isNull("odds")) {
                                            systemCombination.setOdds(combination_system.getDouble("odds"));
                                        }

                                        // Bet ids inside a combination go through the same
                                        // Integer/Long/Double check as the grid id; non-numeric
                                        // entries are skipped rather than failing, so the list can
                                        // be shorter than the JSON array.
                                        if (!combination_system.isNull("bets")) {
                                            JSONArray combination_bets = combination_system.getJSONArray("bets");
                                            for (int l = 0; l < combination_bets.length(); l++) {
                                                if (combination_bets.get(l) instanceof Double) {
                                                    systemCombination.getBets().add((long) ((double) combination_bets.get(l)));
                                                } else if (combination_bets.get(l) instanceof Long || combination_bets.get(l) instanceof Integer) {
                                                    systemCombination.getBets().add(((Number) combination_bets.get(l)).longValue());
                                                }
                                            }
                                        }

                                        stake.getSystemCombinations().add(systemCombination);
                                    }
                                }

                                // Each element of "stake" overwrites amount and odds, so with
                                // several elements the last one's stake_pay and total_odds win.
                                if (!bet.isNull("stake")) {
                                    JSONArray stakes = bet.getJSONArray("stake");

                                    for (int k = 0; k < stakes.length(); k++) {
                                        JSONObject stake_object = (JSONObject) stakes.get(k);

                                        if (!stake_object.isNull("stake_pay")) {
                                            stake.setAmount(stake_object.getDouble("stake_pay"));
                                        }

                                        if (!stake_object.isNull("total_odds")) {
                                            stake.setOdds(stake_object.getDouble("total_odds"));
                                        }

                                        if (!stake_object.isNull("stake_choice")) {
                                            JSONArray stake_choices = stake_object.getJSONArray("stake_choice");

                                            // One SNCBetStake is built per stake_choice and filed
                                            // in the stake's id map below; the stake itself also
                                            // picks up status, odds and grid stakes from these
                                            // choices.
                                            for (int l = 0; l < stake_choices.length(); l++) {
                                                JSONObject stake_choice = (JSONObject) stake_choices.get(l);
                                                SNCBetStake choice = new SNCBetStake();

                                                if (!stake_choice.isNull("choice")) {
                                                    JSONObject choice_object = stake_choice.getJSONObject("choice");

                                                    if (!choice_object.isNull("id")) {
                                                        choice.setId(choice_object.getLong("id"));
                                                    }

                                                    if (!choice_object.isNull("odd")) {
                                                        choice.setOdds(choice_object.getDouble("odd"));

                                                        // For a stake of type 1 with exactly one selection,
                                                        // the selection's odd replaces total_odds read
                                                        // above: a single choice at 2.5 gives stake odds 2.5
                                                        // whatever total_odds held.
                                                        if (stake.getType() == 1 && stake_choices.length() == 1) {
                                                            stake.setOdds(choice.getOdds());
                                                        }
                                                    }

                                                    if (!choice_object.isNull("chosen")) {
                                                        choice.setSelected(choice_object.getBoolean("chosen"));
                                                    }

                                                    if (!choice_object.isNull("winning")) {
                                                        choice.setCorrect(choice_object.getBoolean("winning"));
                                                    }

                                                    if (!choice_object.isNull("status")) {
                                                        choice.setStatus(choice_object.getInt("status"));
                                                    }

                                                    // choice.actor gives a first label, but an actor
                                                    // inside the bet object, read later, overrides it.
                                                    if (!choice_object.isNull("actor")) {
                                                        JSONObject actor = choice_object.getJSONObject("actor");

                                                        if (!actor.isNull("label")) {
                                                            choice.setChoice(actor.getString("label"));
                                                        }
                                                    }

                                                    if (!choice_object.isNull("bet")) {
                                                        JSONObject bet_object = (JSONObject) choice_object.get("bet");
                                                        if (!bet_object.isNull("status")) {
                                                            // This string status lands on the stake, not the
                                                            // choice, so the last selection carrying a bet
                                                            // status decides it.
                                                            stake.setStatus(bet_object.getString("status"));
                                                        }

                                                        if (!bet_object.isNull("live_id")) {
                                                            // isNull has already excluded absent and null
                                                            // values, so any present live_id marks the selection
                                                            // live; the id value itself is not kept.
                                                            choice.setLive(bet_object.getString("live_id") != null);
                                                        }

                                                        if (!bet_object.isNull("question")) {
                                                            JSONObject question = bet_object.getJSONObject("question");

                                                            if (!question.isNull("label")) {
                                                                choice.setQuestion(question.getString("label"));
                                                            }
                                                        }

                                                        if (!bet_object.isNull("actor")) {
                                                            JSONObject actor = bet_object.getJSONObject("actor");

                                                            if (!actor.isNull("label")) {
                                                                choice.setChoice(actor.getString("label"));
                                                            }
                                                        }

                                                        // Each bet object with a choices array adds one
                                                        // SNCGridStake to the stake, even when the array is
                                                        // empty; entries that are not objects are skipped.
                                                        if (!bet_object.isNull("choices")) {
                                                            JSONArray grid_choices = bet_object.getJSONArray("choices");
                                                            SNCGridStake gridStake = new SNCGridStake();

                                                            for (int m = 0; m < grid_choices.length(); m++) {
                                                                if (grid_choices.get(m) instanceof JSONObject) {
                                                                    JSONObject grid_choice = grid_choices.getJSONObject(m);
                                                                    SNCBetStake gridBet = new SNCBetStake();

                                                                    if (!grid_choice.isNull("id")) {
                                                                        // Same Integer/Long/Double handling as the grid id;
                                                                        // other id types leave the id unset.
                                                                        if (grid_choice.get("id") instanceof Double) {
                                                                            gridBet.setId((long) ((double) grid_choice.get("id")));
                                                                        } else if (grid_choice.get("id") instanceof Long || grid_choice.get("id") instanceof Integer) {
                                                                            gridBet.setId(grid_choice.getLong("id"));
                                                                        }
                                                                    }

                                                                    if (!grid_choice.isNull("odd")) {
                                                                        gridBet.setOdds(grid_choice.getDouble("odd"));
                                                                    }

                                                                    if (!grid_choice.isNull("chosen")) {
                                                                        gridBet.setSelected(grid_choice.getBoolean("chosen"));
                                                                    }

                                                                    if (!grid_choice.isNull("winning")) {
                                                                        gridBet.setCorrect(grid_choice.getBoolean("winning"));
                                                                    }

                                                                    if (!grid_choice.isNull("status")) {
                                                                        gridBet.setStatus(grid_choice.getInt("status"));
                                                                    }

                                                                    if (!grid_choice.isNull("actor")) {
                                                                        JSONObject actor = grid_choice.getJSONObject("actor");

                                                                        if (!actor.isNull("label")) {
                                                                            // For grid picks the actor label goes to label,
                                                                            // whereas for the selection itself it goes to
                                                                            // choice.
                                                                            gridBet.setLabel(actor.getString("label"));
                                                                        }
                                                                    }

                                                                    gridStake.getBets().add(gridBet);
                                                                }
                                                            }

                                                            stake.getGridStakes().add(gridStake);
                                                        }

                                                        // Event details describe the match the selection
                                                        // belongs to; start becomes the selection's
                                                        // timestamp.
                                                        if (!bet_object.isNull("event")) {
                                                            JSONObject event = bet_object.getJSONObject("event");

                                                            if (!event.isNull("label")) {
                                                                choice.setEvent(event.getString("label"));
                                                            }

                                                            if (!event.isNull("start")) {
                                                                choice.setTimestamp(event.getLong("start"));
                                                            }

                                                            if (!event.isNull("competition")) {
                                                                JSONObject competition = event.getJSONObject("competition");

                                                                if (!competition.isNull("label")) {
                                                                    choice.setCompetitionTitle(competition.getString("label"));
                                                                }
                                                            }

                                                            if (!event.isNull("category")) {
                                                                JSONObject category = event.getJSONObject("category");

                                                                if (!category.isNull("label")) {
                                                                    choice.setCategoryTitle(category.getString("label"));
                                                                }
                                                            }

                                                            if (!event.isNull("sport")) {
                                                                JSONObject sport = event.getJSONObject("sport");

                                                                if (!sport.isNull("label")) {
                                                                    choice.setSportTitle(sport.getString("label"));
                                                                }

                                                                if (!sport.isNull("icon")) {
                                                                    choice.setIcon(sport.getString("icon"));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                // winner sits on the stake_choice itself, outside
                                                // the choice object, and is kept verbatim as the
                                                // outcome.
                                                if (!stake_choice.isNull("winner")) {
                                                    choice.setOutcome(stake_choice.getString("winner"));
                                                }

                                                // The map keeps the first selection per id; a later
                                                // stake_choice whose id is already present is
                                                // dropped along with its fields.
                                                if (!stake.getBetStakeByIdMap().containsKey(choice.getId())) {
                                                    stake.getBetStakeByIdMap().put(choice.getId(), choice);
                                                }
                                            }
                                        }
                                    }
                                }

                                // The stake is appended after all its nested data, even when every
                                // key was absent.
                                result.getStakes().add(stake);
                            }
                        }

                        // Both counters must be present: current_page 2 of total_page 5 sets more
                        // available to true, and 5 of 5 sets it to false. Each matching component
                        // overwrites this flag, so the last one with both counters decides it; if
                        // none has them the flag keeps its default.
                        if (!data.isNull("current_page") && !data.isNull("total_page")) {
                            result.setMoreAvailable(data.getInt("current_page") < data.getInt("total_page"));
                        }
                    }
                }
            }

            // Reached only when no component had an error and nothing threw.
            return result;
        } catch (Exception e) {
            // Logs the exception message and falls through to null.
            Log.e(TAG, e.getLocalizedMessage());
        }

        return null;
    }

}
