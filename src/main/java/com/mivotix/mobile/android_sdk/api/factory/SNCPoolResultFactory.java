/*
 * Turns a list of request components into one SNCBetsHistory of pool results. Only components
 * keyed "pool_results" that carry a "grids" array are parsed. Each grid entry becomes an SNCStake
 * that holds one SNCGridStake per event with choices, one SNCBetStake per choice, and one
 * SNCGridRanking per "gamble" value. One filter per grid type is collected alongside. setEventInfo
 * copies the shared event and question labels onto every bet stake. A component with a positive
 * error code, or any exception while parsing, makes the whole call return null rather than a
 * partial history.
 */
package com.mivotix.mobile.android_sdk.api.factory;

import android.util.Log;

import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCBetStake;
import com.mivotix.mobile.android_sdk.entity.SNCBetsHistory;
import com.mivotix.mobile.android_sdk.entity.SNCFilter;
import com.mivotix.mobile.android_sdk.entity.SNCGridRanking;
import com.mivotix.mobile.android_sdk.entity.SNCGridStake;
import com.mivotix.mobile.android_sdk.entity.SNCStake;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SNCPoolResultFactory {
    /**
     * Log tag used for every error line written by create.
     */
    private static final String TAG = "SNCBetsHistoryFactory";

    //region PRIVATE VARIABLE
    private static final String TARGET_KEY = "pool_results";
    //endregion

    //region PUBLIC METHODS

    /**
     * Instance the item list corresponding to the list of components.
     * @param components list of SNCRequestComponent[]
     * @return instance of SNCBetsHistory
     */
    public static SNCBetsHistory create(List<SNCRequestComponent> components) {
        // Any JSONException, ClassCastException or other failure anywhere in the loop is caught
        // below, so callers get either a fully built history or null.
        try {
            SNCBetsHistory stakesHistory = new SNCBetsHistory();
            for(SNCRequestComponent component: components) {
                // A single failing component aborts the whole result, discarding stakes already
                // gathered from earlier components; a code of zero or below counts as success.
                if(component.getErrorCode() > 0) {
                    //Log error
                    Log.e(TAG, "Component key : " + component.getTreeCompoKey());
                    Log.e(TAG, "Component error code : " + String.valueOf(component.getErrorCode()));
                    Log.e(TAG, "Component error message : " + component.getErrorMessage());
                    Log.e(TAG, "Component error description : " + component.getErrorDescription());
                    return null;
                } else {
                    // Single-entry list of accepted tree keys, rebuilt for each component and
                    // checked with contains below.
                    List<String> targetKeys = new ArrayList<>(Arrays.asList(TARGET_KEY));
                    // Created per component, so grid types are deduplicated only within one
                    // component; two "pool_results" components with the same grid type would each
                    // add a filter.
                    HashMap<Integer, SNCFilter> filterHashMap = new HashMap<>();

                    //Parse component data to extract object from
                    if (component.getData() != null) {
                        // The component data is a JSON text; malformed text throws here and ends
                        // in a null result.
                        JSONObject jsonObject = new JSONObject(component.getData());

                        // Components with any other key, or without "grids", are silently ignored
                        // and add nothing.
                        if (targetKeys.contains(component.getTreeCompoKey()) && !jsonObject.isNull("grids")) {
                            JSONArray gridJSONArray = jsonObject.getJSONArray("grids");

                            for (int i = 0; i < gridJSONArray.length(); i++) {
                                // An array entry that is not a JSON object throws
                                // ClassCastException here, which also yields null.
                                JSONObject itemJSONObject = (JSONObject) gridJSONArray.get(i);

                                SNCStake stake = new SNCStake();
                                SNCFilter filter = new SNCFilter();


                                if (!itemJSONObject.isNull("grid")) {
                                    JSONObject detailJsonObject = itemJSONObject.getJSONObject("grid");
                                    if (!detailJsonObject.isNull("id")) {
                                        stake.setId(detailJsonObject.getInt("id"));
                                    }

                                    if (!detailJsonObject.isNull("end_display")) {
                                        // The closing time may arrive as a floating or an integral
                                        // number; a Double is truncated, so 12.7 becomes 12, and
                                        // any other type such as a string leaves the closure
                                        // timestamp unset.
                                        if (detailJsonObject.get("end_display") instanceof Double) {
                                            stake.setClosureTimestamp(((Double) detailJsonObject.get("end_display")).longValue());
                                        } else if (detailJsonObject.get("end_display") instanceof Long || detailJsonObject.get("end_display") instanceof Integer) {
                                            stake.setClosureTimestamp(detailJsonObject.getLong("end_display"));
                                        }
                                    }
                                    if (!detailJsonObject.isNull("start")) {
                                        stake.setTimestamp(detailJsonObject.getLong("start"));
                                    }
                                    if (!detailJsonObject.isNull("label")) {
                                        stake.setTitle(detailJsonObject.getString("label"));
                                    }
                                    if (!detailJsonObject.isNull("entry_ticket")) {
                                        stake.setAmount(detailJsonObject.getDouble("entry_ticket"));
                                    }
                                    if (!detailJsonObject.isNull("division_gain")) {
                                        stake.setDivisionGain(detailJsonObject.getString("division_gain"));
                                    }

                                    if (!detailJsonObject.isNull("grid_type")) {
                                        stake.setGridType(detailJsonObject.getInt("grid_type"));
                                        // The grid type doubles as the filter id and its label as
                                        // the filter title, so filters group stakes by grid type.
                                        filter.setId(stake.getGridType());
                                    }
                                    if (!detailJsonObject.isNull("grid_type_label")) {
                                        stake.setGridTypeLabel(detailJsonObject.getString("grid_type_label"));
                                        filter.setTitle(stake.getGridTypeLabel());
                                    }

                                    if (!detailJsonObject.isNull("jackpot_amount")) {
                                        stake.setJackpot(detailJsonObject.getDouble("jackpot_amount"));
                                    }

                                    if (!detailJsonObject.isNull("grid")) {
                                        // Inside the grid detail, a nested "grid" array lists the
                                        // events of the pool.
                                        JSONArray eventsListJSONArray = detailJsonObject.getJSONArray("grid");
                                        for (int j = 0; j < eventsListJSONArray.length(); j++) {
                                            JSONObject eventJSONObject = (JSONObject) eventsListJSONArray.get(j);
                                            SNCBetStake betStake = new SNCBetStake();
                                            setEventInfo(betStake, eventJSONObject);

                                            // An event without "choices" contributes no
                                            // SNCGridStake, so the count of grid stakes can be
                                            // lower than the event count.
                                            if (!eventJSONObject.isNull("choices")) {
                                                JSONArray choicesJSONArray = eventJSONObject.getJSONArray("choices");
                                                SNCGridStake gridStake = new SNCGridStake();
                                                for (int k = 0; k < choicesJSONArray.length(); k++) {
                                                    // Entries of choices that are not objects are
                                                    // skipped without error.
                                                    if (choicesJSONArray.get(k) instanceof JSONObject) {
                                                        JSONObject choiceJsonObject = choicesJSONArray.getJSONObject(k);
                                                        // Each choice gets its own SNCBetStake, carrying the
                                                        // event and question info plus its choice fields.
                                                        betStake = new SNCBetStake();
                                                        // Rebuilt for each choice so that every stake added
                                                        // to the grid stake carries its own copy of the
                                                        // event and question fields plus its choice fields.
                                                        setEventInfo(betStake, eventJSONObject);

                                                        if (!choiceJsonObject.isNull("id")) {
                                                            // Same number handling as end_display: a Double id
                                                            // is truncated to long, Long or Integer is read
                                                            // directly, and other types leave the id unset.
                                                            if (choiceJsonObject.get("id") instanceof Double) {
                                                                betStake.setId(((Double) choiceJsonObject.get("id")).longValue());
                                                            } else if (choiceJsonObject.get("id") instanceof Long || choiceJsonObject.get("id") instanceof Integer) {
                                                                betStake.setId(choiceJsonObject.getLong("id"));
                                                            }
                                                        }
                                                        if (!choiceJsonObject.isNull("odd")) {
                                                            betStake.setOdds(choiceJsonObject.getDouble("odd"));
                                                        }
                                                        if (!choiceJsonObject.isNull("chosen")) {
                                                            betStake.setSelected(choiceJsonObject.getBoolean("chosen"));
                                                        }
                                                        if (!choiceJsonObject.isNull("winning")) {
                                                            betStake.setCorrect(choiceJsonObject.getBoolean("winning"));
                                                        }

                                                        if (!choiceJsonObject.isNull("status")) {
                                                            betStake.setStatus(choiceJsonObject.getInt("status"));
                                                        }

                                                        if (!choiceJsonObject.isNull("actor")) {
                                                            JSONObject actorJsonObject = choiceJsonObject.getJSONObject("actor");
                                                            if (!actorJsonObject.isNull("label")) {
                                                                betStake.setLabel(actorJsonObject.getString("label"));
                                                            }
                                                        }

                                                        gridStake.getBets().add(betStake);
                                                    }
                                                }
                                                // Added even when no choice was an object, in which
                                                // case the grid stake has an empty bet list.
                                                stake.getGridStakes().add(gridStake);
                                            }
                                        }
                                    }
                                }

                                // "gamble" is an object whose values are ranking objects; its key
                                // names are ignored and only their iteration order matters.
                                if (!itemJSONObject.isNull("gamble")) {

                                    JSONObject gambleJsonObject = itemJSONObject.getJSONObject("gamble");

                                    Iterator<String> keys = gambleJsonObject.keys();
                                    // Counts rankings already read, so only the first ranking the
                                    // iterator returns sets the stake's real jackpot; if that
                                    // first one lacks "jackpot", the real jackpot stays unset even
                                    // when later rankings have one.
                                    int x = 0;
                                    while (keys.hasNext()) {
                                        // A value that is not a JSON object throws
                                        // ClassCastException and makes the whole result null.
                                        JSONObject rankingJsonObject = (JSONObject) gambleJsonObject.get(keys.next());

                                        SNCGridRanking ranking = new SNCGridRanking();

                                        if (!rankingJsonObject.isNull("jackpot")) {
                                            ranking.setJackpot(rankingJsonObject.getDouble("jackpot"));
                                            if(x==0) {
                                                stake.setRealJackpot(rankingJsonObject.getDouble("jackpot"));
                                            }
                                        }
                                        if (!rankingJsonObject.isNull("nb_winner")) {
                                            ranking.setWinnerCount(rankingJsonObject.getInt("nb_winner"));
                                        }
                                        if (!rankingJsonObject.isNull("winner_prize")) {
                                            ranking.setWinnerPrize(rankingJsonObject.getDouble("winner_prize"));
                                        }
                                        if (!rankingJsonObject.isNull("nb_bet")) {
                                            ranking.setBetCount(rankingJsonObject.getInt("nb_bet"));
                                        }

                                        stake.getGridRankings().add(ranking);
                                        x++;
                                    }
                                }

                                // The first filter seen for a grid type wins: with two grids of
                                // type 3, the second one's label is never used.
                                if(!filterHashMap.containsKey(filter.getId())) {
                                    filterHashMap.put(filter.getId(), filter);
                                }

                                // Every grid entry adds a stake, even one with neither "grid" nor
                                // "gamble".
                                stakesHistory.getStakes().add(stake);
                            }
                            // Filters are appended after each component's grids, in HashMap order
                            // rather than the order of the grids.
                            stakesHistory.getFilters().addAll(filterHashMap.values());
                        }
                    }
                }
            }
            return stakesHistory;
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Copies the event labels, start time, competition, category, sport title and icon, and the
     * question label onto a bet stake. Absent or null keys leave the matching field as it was. A
     * nested value that is not an object throws JSONException up to create, which then returns
     * null.
     */
    private static void setEventInfo(SNCBetStake betStake, JSONObject eventJSONObject) throws JSONException {
        if (!eventJSONObject.isNull("event")) {
            JSONObject sourceJSONObject = eventJSONObject.getJSONObject("event");
            if (!sourceJSONObject.isNull("label")) {
                betStake.setEvent(sourceJSONObject.getString("label"));
            }
            if (!sourceJSONObject.isNull("start")) {
                // The event start is read as a long, so a non-numeric value throws JSONException.
                betStake.setTimestamp(sourceJSONObject.getLong("start"));
            }
            if (!sourceJSONObject.isNull("competition")) {
                JSONObject competitionJSONObject = sourceJSONObject.getJSONObject("competition");
                if (!competitionJSONObject.isNull("label")) {
                    betStake.setCompetitionTitle(competitionJSONObject.getString("label"));
                }
            }
            if (!sourceJSONObject.isNull("category")) {
                JSONObject categoryJSONObject = sourceJSONObject.getJSONObject("category");
                if (!categoryJSONObject.isNull("label")) {
                    betStake.setCategoryTitle(categoryJSONObject.getString("label"));
                }
            }
            if (!sourceJSONObject.isNull("sport")) {
                JSONObject sportJSONObject = sourceJSONObject.getJSONObject("sport");
                if (!sportJSONObject.isNull("label")) {
                    betStake.setSportTitle(sportJSONObject.getString("label"));
                }
                if (!sportJSONObject.isNull("icon")) {
                    betStake.setIcon(sportJSONObject.getString("icon"));
                }
            }
        }
        if (!eventJSONObject.isNull("question")) {
            JSONObject questionJSONObject = eventJSONObject.getJSONObject("question");
            if (!questionJSONObject.isNull("label")) {
                betStake.setQuestion(questionJSONObject.getString("label"));
            }
        }
    }
    //endregion
}
