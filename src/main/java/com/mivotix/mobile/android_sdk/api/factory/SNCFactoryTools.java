/*
 * Turns JSON text and org.json trees returned by the API into SDK entities: a map of request
 * components, menu rows, events with their bets and choices, and filters. extractComponentsMap
 * splits a response into components, extractDataJSONObject then unwraps one component's data, and
 * the list extractors walk arrays and hand each element to a per-object extractor. Events go
 * through extractEventJSONObject, which in turn uses extractBetsByJSONArray and
 * extractBetByJSONObject. All methods are static and keep no state between calls. A key that is
 * missing or JSON null is skipped, so the entity keeps its own default for that field.
 */
package com.mivotix.mobile.android_sdk.api.factory;

import android.util.Log;

import com.mivotix.mobile.android_sdk.api.request.SNCComponentsMap;
import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCBet;
import com.mivotix.mobile.android_sdk.entity.SNCChoice;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.entity.SNCFilter;
import com.mivotix.mobile.android_sdk.entity.SNCRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SNCFactoryTools {

    private static final String TAG = SNCFactoryTools.class.getSimpleName();

    /**
     * Parses the whole response text and indexes each element of its components array by its tree
     * component key. Any exception, such as malformed text or an element that is not an object,
     * stops parsing and is only logged. The caller then gets the map with whatever was added
     * before the failure, and an empty map when the components key is missing or null.
     */
    public static SNCComponentsMap extractComponentsMap(String data) {

        SNCComponentsMap componentsMap = new SNCComponentsMap();

        try {
            JSONObject jsonData = new JSONObject(data);

            if (!jsonData.isNull("components")) {

                JSONArray components = jsonData.getJSONArray("components");

                for (int i = 0; i < components.length(); i++) {

                    // Each element is turned back into text because SNCRequestComponent.extract
                    // takes a string, not a JSONObject.
                    SNCRequestComponent component = SNCRequestComponent.extract(((JSONObject) components.get(i)).toString());

                    componentsMap.put(component.getTreeCompoKey(), component);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return componentsMap;
    }

    public static JSONObject extractDataJSONObject(SNCRequestComponent component) {

        // A positive error code or absent data logs the component's key and error details and
        // yields null, so callers must null-check the result; an error code of zero or below with
        // data present counts as success.
        if (component.getErrorCode() > 0 || component.getData() == null) {
            Log.e(TAG, "Component key : " + component.getTreeCompoKey());
            Log.e(TAG, "Component error code : " + String.valueOf(component.getErrorCode()));
            Log.e(TAG, "Component error message : " + component.getErrorMessage());
            Log.e(TAG, "Component error description : " + component.getErrorDescription());

            return null;
        }

        return new JSONObject(component.getData());
    }

    /**
     * Builds one row per array element and recurses into nested menus, so the result is a tree of
     * rows. An element that is not a JSON object fails the cast with ClassCastException rather
     * than JSONException.
     */
    public static List<SNCRow> extractRowsByJSONArray(JSONArray array) throws JSONException {

        List<SNCRow> list = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {

            JSONObject jsonObject = (JSONObject) array.get(i);

            SNCRow row = new SNCRow();

            if (!jsonObject.isNull("label"))
                row.setTitle(jsonObject.getString("label"));

            if (!jsonObject.isNull("type"))
                row.setType(jsonObject.getString("type"));

            if (!jsonObject.isNull("highlight_type"))
                row.setHighlightType(jsonObject.getString("highlight_type"));

            if (!jsonObject.isNull("icon"))
                row.setIcon(jsonObject.getString("icon"));

            if (!jsonObject.isNull("nb_events"))
                row.setBetsNumber(jsonObject.getInt("nb_events"));

            if (!jsonObject.isNull("url"))
                row.setUrl(jsonObject.getString("url"));

            if (!jsonObject.isNull("url_type"))
                row.setUrlType(jsonObject.getString("url_type"));

            if (!jsonObject.isNull("action"))
                row.setAction(jsonObject.getString("action"));

            if (!jsonObject.isNull("identifier"))
                row.setIdentifier(jsonObject.getString("identifier"));

            // Both flags are seeded from the same value, so a row starts extended exactly when the
            // payload marks it unfolded.
            if (!jsonObject.isNull("unfold")) {
                row.setUnfold(jsonObject.getBoolean("unfold"));

                row.setExtended(jsonObject.getBoolean("unfold"));
            }

            if (!jsonObject.isNull("requiredUserAnonymous"))
                row.setRequiredUserAnonymous(jsonObject.getBoolean("requiredUserAnonymous"));

            if (!jsonObject.isNull("requiredUserAuthenticated"))
                row.setRequiredUserAuthenticated(jsonObject.getBoolean("requiredUserAuthenticated"));

            if (!jsonObject.isNull("app_allowed"))
                row.setAppAllowed(jsonObject.getBoolean("app_allowed"));

            if (!jsonObject.isNull("requiredDeviceBiometrics"))
                row.setRequiredDeviceBiometrics(jsonObject.getBoolean("requiredDeviceBiometrics"));

            // Menu and favorites fill the same subrows slot; when a row carries both, favorites is
            // parsed second and replaces the menu subrows.
            if (jsonObject.has("menu") && !jsonObject.isNull("menu"))
                row.setSubrows(SNCFactoryTools.extractRowsByJSONArray(jsonObject.getJSONArray("menu")));

            if (jsonObject.has("favorites") && !jsonObject.isNull("favorites"))
                row.setSubrows(SNCFactoryTools.extractRowsByJSONArray(jsonObject.getJSONArray("favorites")));

            list.add(row);
        }

        return list;
    }

    /**
     * Hands each element to extractEventJSONObject and keeps the array order; a JSONException from
     * any element aborts the whole list.
     */
    public static List<SNCEvent> extractEventListJSONArray(JSONArray array) throws JSONException {

        List<SNCEvent> list = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {

            JSONObject jsonObject = (JSONObject) array.get(i);

            SNCEvent event = extractEventJSONObject(jsonObject);

            list.add(event);
        }

        return list;
    }

    /**
     * Copies the flat fields first, then the nested sport, category, competition, actors, live and
     * bets blocks, and last derives the live flag from what was read. A nested block that is
     * present but is not an object makes getJSONObject throw JSONException to the caller.
     */
    public static SNCEvent extractEventJSONObject(JSONObject jsonObject) throws JSONException {

        SNCEvent event = new SNCEvent();

        if (!jsonObject.isNull("url"))
            event.setUrlKey(jsonObject.getString("url"));

        if (!jsonObject.isNull("id"))
            event.setId(jsonObject.getInt("id"));

        if (!jsonObject.isNull("main_bet_index"))
            event.setMainBetPosition(jsonObject.getInt("main_bet_index"));

        if (!jsonObject.isNull("label"))
            event.setTitle(jsonObject.getString("label"));

        if (!jsonObject.isNull("is_cashoutable"))
            event.setCashoutAvailable(jsonObject.getBoolean("is_cashoutable"));

        if (!jsonObject.isNull("will_live"))
            event.setLiveAvailable(jsonObject.getBoolean("will_live"));

        if (!jsonObject.isNull("statistics_url"))
            event.setStatsUrl(jsonObject.getString("statistics_url"));

        if (!jsonObject.isNull("start"))
            event.setTimestamp(jsonObject.getLong("start"));

        if (!jsonObject.isNull("nb_active_bets"))
            event.setBetsNumber(jsonObject.getInt("nb_active_bets"));

        if (!jsonObject.isNull("sport")) {

            JSONObject sportJsonObject = jsonObject.getJSONObject("sport");

            if (!sportJsonObject.isNull("id"))
                event.setSportId(sportJsonObject.getInt("id"));

            if (!sportJsonObject.isNull("label"))
                event.setSportTitle(sportJsonObject.getString("label"));

            if (!sportJsonObject.isNull("icon"))
                event.setIcon(sportJsonObject.getString("icon"));

            if (!sportJsonObject.isNull("url"))
                event.setSportUrlKey(sportJsonObject.getString("url"));
        }

        if (!jsonObject.isNull("category")) {

            JSONObject categoryJsonObject = jsonObject.getJSONObject("category");

            if (!categoryJsonObject.isNull("id"))
                event.setCategoryId(categoryJsonObject.getInt("id"));

            if (!categoryJsonObject.isNull("label"))
                event.setCategoryTitle(categoryJsonObject.getString("label"));

            if (!categoryJsonObject.isNull("url"))
                event.setCategoryUrlKey(categoryJsonObject.getString("url"));
        }

        if (!jsonObject.isNull("competition")) {

            JSONObject competitionJsonObject = jsonObject.getJSONObject("competition");

            if (!competitionJsonObject.isNull("id"))
                event.setCompetitionId(competitionJsonObject.getInt("id"));

            if (!competitionJsonObject.isNull("label"))
                event.setCompetitionTitle(competitionJsonObject.getString("label"));

            if (!competitionJsonObject.isNull("url"))
                event.setCompetitionUrlKey(competitionJsonObject.getString("url"));
        }

        if (!jsonObject.isNull("actors")) {

            JSONArray actorsJsonArray = jsonObject.getJSONArray("actors");

            for (int i = 0; i < actorsJsonArray.length(); i++) {
                JSONObject actorJsonObject = actorsJsonArray.getJSONObject(i);

                // An actor entry is used only when it has both a type and a nested actor name:
                // type 1 sets the home actor and type 2 the away actor. Any other type is ignored,
                // and a later entry of the same type overwrites an earlier one.
                if (!actorJsonObject.isNull("actor")) {
                    JSONObject actorDetailsJsonObject = actorJsonObject.getJSONObject("actor");
                    if (!actorJsonObject.isNull("type")) {

                        int type = actorJsonObject.getInt("type");

                        if (!actorDetailsJsonObject.isNull("actor")) {

                            if (type == 1) {
                                event.setActorHome(actorDetailsJsonObject.getString("actor"));

                            } else if (type == 2) {
                                event.setActorAway(actorDetailsJsonObject.getString("actor"));
                            }
                        }
                    }
                }
            }

            // The competition is read again here only when the event has one.
            if (!jsonObject.isNull("competition")) {
                JSONObject competitionJsonObject = jsonObject.getJSONObject("competition");

                if (!competitionJsonObject.isNull("id"))
                    event.setCompetitionId(competitionJsonObject.getInt("id"));

                if (!competitionJsonObject.isNull("label"))
                    event.setCompetitionTitle(competitionJsonObject.getString("label"));

                if (!competitionJsonObject.isNull("url"))
                    event.setCompetitionUrlKey(competitionJsonObject.getString("url"));
            }

        }

        if (!jsonObject.isNull("live")) {

            JSONObject liveJsonObject = jsonObject.getJSONObject("live");

            // snc_match_id wins when both keys are present; otherwise a numeric match_id is stored
            // as text, so 4521 becomes "4521".
            if (!liveJsonObject.isNull("snc_match_id"))
                event.setSNCMatchId(liveJsonObject.getString("snc_match_id"));
            else if (!liveJsonObject.isNull("match_id"))
                event.setSNCMatchId(String.valueOf(liveJsonObject.getInt("match_id")));

            if (!liveJsonObject.isNull("odds_provider_id"))
                event.setOddsProviderId(liveJsonObject.getString("odds_provider_id"));

            if (!liveJsonObject.isNull("streaming_id"))
                event.setStreamingId(liveJsonObject.getInt("streaming_id"));

            // This runs after the top-level statistics_url was read, so a live statistics_url
            // replaces it.
            if (!liveJsonObject.isNull("statistics_url"))
                event.setStatsUrl(liveJsonObject.getString("statistics_url"));
        }

        if (!jsonObject.isNull("bets")) {

            // Starts empty, so a bets value that is neither an array nor an object still gives the
            // event an empty map and an empty list.
            LinkedHashMap<Long, SNCBet> betMapById = new LinkedHashMap<>();

            if (jsonObject.get("bets") instanceof JSONArray) {

                betMapById = extractBetsByJSONArray(jsonObject.getJSONArray("bets"));
            }

            // Bets may also arrive as an object whose values are bets. Its keys are ignored,
            // values that are not objects are skipped, and each bet is keyed again by its own id.
            if (jsonObject.get("bets") instanceof JSONObject) {

                JSONObject betsJsonObject = jsonObject.getJSONObject("bets");

                Iterator<String> betKeys = betsJsonObject.keys();

                while (betKeys.hasNext()) {
                    String betKey = betKeys.next();

                    if (betsJsonObject.get(betKey) instanceof JSONObject) {

                        SNCBet bet = extractBetByJSONObject((JSONObject) betsJsonObject.get(betKey));

                        // Keying by id means a repeated id keeps the later bet, which in a
                        // LinkedHashMap stays at the position of the first one.
                        betMapById.put(bet.getId(), bet);

                    }
                }
            }

            event.setBetMapById(betMapById);

            // The list is built from the map values in insertion order, so the list and the map
            // hold the same bet instances.
            event.setBets(new ArrayList<>(betMapById.values()));
        }

        // An event counts as live only when its bet list is empty and the live block supplied both
        // a match id and an odds provider id. For example, an event with a match id, a provider id
        // and two bets is not live.
        event.setLiveEvent(event.getBets().isEmpty() && event.getSNCMatchId() != null && event.getOddsProviderId() != null);

        return event;
    }

    /**
     * A JSONException stops parsing and is printed, and the bet is returned with only the fields
     * read before the failure. For example, a question without an id throws at getLong, so
     * cashout, type and all choices stay unset.
     */
    public static SNCBet extractBetByJSONObject(JSONObject betJsonObject) {

        SNCBet bet = new SNCBet();

        try {

            if (!betJsonObject.isNull("id"))
                bet.setId(betJsonObject.getLong("id"));

            if (!betJsonObject.isNull("question")) {

                JSONObject questionJsonObject = (JSONObject) betJsonObject.get("question");

                bet.setQuestionId(questionJsonObject.getLong("id"));

                bet.setQuestion(questionJsonObject.getString("label"));
            }

            if (!betJsonObject.isNull("is_cashoutable"))
                bet.setCashoutAvailable(betJsonObject.getBoolean("is_cashoutable"));

            if (!betJsonObject.isNull("type")) {

                JSONObject typeJsonObject = (JSONObject) betJsonObject.get("type");

                if (!typeJsonObject.isNull("id"))
                    bet.setTypeId(typeJsonObject.getInt("id"));

                if (!typeJsonObject.isNull("label"))
                    bet.setTypeTitle(typeJsonObject.getString("label"));

                if (!typeJsonObject.isNull("display"))
                    bet.setDisplay(typeJsonObject.getString("display"));

                if (!typeJsonObject.isNull("filters")) {

                    JSONArray filterJsonArray = typeJsonObject.getJSONArray("filters");

                    for (int i = 0; i < filterJsonArray.length(); i++) {

                        // Filter values may decode as Integer or Double. Doubles are truncated
                        // toward zero, so 3.0 and 3.9 both add 3, and any other type, such as a
                        // string or a Long, is skipped.
                        if (filterJsonArray.get(i) instanceof Integer)
                            bet.getFilters().add((Integer) filterJsonArray.get(i));
                        if (filterJsonArray.get(i) instanceof Double)
                            bet.getFilters().add(((Double) filterJsonArray.get(i)).intValue());
                    }
                }
            }

            // choices is required: if it is missing or not an array, getJSONArray throws and the
            // bet gets no choices. Each choice needs id, odd and an actor object with label and
            // id; a missing one ends the loop, and the choices added so far are kept.
            JSONArray choicesJsonArray = betJsonObject.getJSONArray("choices");

            for (int i = 0; i < choicesJsonArray.length(); i++) {

                // Entries that are not objects are skipped without error.
                if (choicesJsonArray.get(i) instanceof JSONObject) {

                    JSONObject choiceJsonObject = (JSONObject) choicesJsonArray.get(i);

                    SNCChoice choice = new SNCChoice();

                    choice.setId(choiceJsonObject.getLong("id"));

                    choice.setOdds(choiceJsonObject.getDouble("odd"));

                    JSONObject actorJsonObject = (JSONObject) choiceJsonObject.get("actor");

                    choice.setLabel(actorJsonObject.getString("label"));

                    choice.setActorId(actorJsonObject.getLong("id"));

                    bet.getChoices().add(choice);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bet;
    }

    /**
     * Builds an id-keyed map in array order by passing each element to extractBetByJSONObject. A
     * duplicate id keeps the last bet at the first bet's position, and an element that is not an
     * object throws ClassCastException.
     */
    public static LinkedHashMap<Long, SNCBet> extractBetsByJSONArray(JSONArray betsJsonArray) throws JSONException {

        LinkedHashMap<Long, SNCBet> betMapById = new LinkedHashMap<>();

        for (int i = 0; i < betsJsonArray.length(); i++) {

            JSONObject betJsonObject = (JSONObject) betsJsonArray.get(i);

            SNCBet bet = extractBetByJSONObject(betJsonObject);

            betMapById.put(bet.getId(), bet);
        }

        return betMapById;
    }


    /**
     * Collects events from each top-level value that is an object with an events key, joined in
     * the order keys() yields them. Top-level values that are not objects are skipped, and an
     * events value that is not an array fails the cast.
     */
    public static List<SNCEvent> extractEventListJSONObject(JSONObject jsonObject) throws JSONException {

        List<SNCEvent> events = new ArrayList<>();

        Iterator<String> keys = jsonObject.keys();

        while (keys.hasNext()) {
            String key = keys.next();

            if (jsonObject.get(key) instanceof JSONObject) {

                JSONObject objectAtKey = (JSONObject) jsonObject.get(key);

                if (objectAtKey.has("events")) {

                    events.addAll(extractEventListJSONArray((JSONArray) objectAtKey.get("events")));
                }
            }
        }

        return events;
    }

    /**
     * Creates one filter per element and records its array index as the position.
     */
    public static List<SNCFilter> extractFiltersJSONArray(JSONArray jsonArray) throws JSONException {

        List<SNCFilter> filters = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject jsonObject = (JSONObject) jsonArray.get(i);

            SNCFilter filter = new SNCFilter();

            filter.setPosition(i);

            // Only one id source is used, tried in the order id, sport_id, competition_id,
            // category_id. For example, {"sport_id":5,"competition_id":9} gives id 5 and sport id
            // 5 while the competition id stays unset, and an explicit id sets none of the three
            // specific ids.
            if (!jsonObject.isNull("id"))
                filter.setId(jsonObject.getInt("id"));
            else if (!jsonObject.isNull("sport_id")) {
                filter.setId(jsonObject.getInt("sport_id"));
                filter.setSportId(jsonObject.getInt("sport_id"));
            } else if (!jsonObject.isNull("competition_id")) {
                filter.setId(jsonObject.getInt("competition_id"));
                filter.setCompetitonId(jsonObject.getInt("competition_id"));
            } else if (!jsonObject.isNull("category_id")) {
                filter.setId(jsonObject.getInt("category_id"));
                filter.setCategoryId(jsonObject.getInt("category_id"));
            }

            if (!jsonObject.isNull("label"))
                filter.setTitle(jsonObject.getString("label"));

            if (!jsonObject.isNull("label_short"))
                filter.setShortTitle(jsonObject.getString("label_short"));

            if (!jsonObject.isNull("icon"))
                filter.setIcon(jsonObject.getString("icon"));

            if (!jsonObject.isNull("number"))
                filter.setCount(jsonObject.getInt("number"));

            if (!jsonObject.isNull("default"))
                filter.setSelected(jsonObject.getBoolean("default"));

            if (!jsonObject.isNull("target")) {
                filter.setTarget(jsonObject.getString("target"));

                // The target menu_az_sportcatcomp is the only value that sets a type, 1; other
                // targets leave the type at its default.
                if (jsonObject.getString("target").equals("menu_az_sportcatcomp")) {
                    filter.setType(1);
                }
            }

            if (!jsonObject.isNull("highlight_type"))
                filter.setHighlightType(jsonObject.getString("highlight_type"));

            if (!jsonObject.isNull("grouping_mode"))
                filter.setGroupingMode(jsonObject.getString("grouping_mode"));

            filters.add(filter);
        }

        return filters;
    }

}
