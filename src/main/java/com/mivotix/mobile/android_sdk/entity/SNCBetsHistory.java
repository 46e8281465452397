/*
 * Parses a page of bet history into stakes and filters, post-processing each stake as it is read.
 * A custom deserializer registered for List<SNCStake> takes over the stakes field. It parses each
 * element into an SNCStake, indexes its bets by id and, when the stake has system combinations,
 * groups its bets by combination index.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SNCBetsHistory {

    private boolean moreAvailable;

    /**
     * The stakes
     */
    private List<SNCStake> stakes = new ArrayList<>();

    /**
     * The filters
     */
    private List<SNCFilter> filters = new ArrayList<>();

    /**
     * @return SNCBetsHistory
     *
     * @param jsonContent
     *
     * @throws IllegalStateException
     * @throws JsonSyntaxException
     */
    public static SNCBetsHistory extract(String jsonContent) throws IllegalStateException, JsonSyntaxException {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The token must match the declared type of the stakes field exactly, or Gson would skip
        // the adapter and parse stakes without the indexing below.
        Type typeListStake = new TypeToken<List<SNCStake>>() {
        }.getType();
        JsonDeserializer<List<SNCStake>> deserializer = new JsonDeserializer<List<SNCStake>>() {

            @Override
            public List<SNCStake> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                List<SNCStake> stakesSrcList = new ArrayList<>();
                // Gson throws IllegalStateException when stakes is not a JSON array, and the cast
                // below fails with ClassCastException on any element that is not an object.
                JsonArray jsonStakesArray = json.getAsJsonArray();
                for (int i = 0; i < jsonStakesArray.size(); i++) {
                    // A new map is created for each stake, so combination groups never carry over
                    // from one stake to the next. Insertion order keeps the indexes in the order
                    // they are first seen.
                    LinkedHashMap<Integer, List<SNCBetStake>> betStakesGroupedByCombinations = new LinkedHashMap<>();
                    JsonObject jsonStake = (JsonObject) jsonStakesArray.get(i);
                    // A plain Gson without the adapter parses the single stake, since the adapter
                    // covers only List<SNCStake>.
                    Gson gson = new Gson();
                    SNCStake stake = gson.fromJson(jsonStake.toString(), SNCStake.class);
                    List<SNCBetStake> bets = stake.getBets();
                    for (SNCBetStake betStake : bets) {
                        // Duplicate ids keep the first bet. For example, bets with ids 5, 7, 5 and
                        // combination indexes 0, 1, 0 leave the map holding ids 5 and 7, with the
                        // first id-5 bet stored.
                        if (!stake.getBetStakeByIdMap().containsKey(betStake.getId())) {
                            stake.getBetStakeByIdMap().put(betStake.getId(), betStake);
                        }
                        // Continuing that example, a stake with system combinations gets the
                        // groups {0: first and third bet, 1: second bet}. A stake without any gets
                        // no combinations map from this loop.
                        if (!stake.getSystemCombinations().isEmpty()) {
                            if (betStakesGroupedByCombinations.get(betStake.getSystemCombinationIndex()) == null) {
                                betStakesGroupedByCombinations.put(betStake.getSystemCombinationIndex(), new ArrayList<SNCBetStake>(Arrays.asList(betStake)));
                            } else {
                                betStakesGroupedByCombinations.get(betStake.getSystemCombinationIndex()).add(betStake);
                            }
                            stake.setCombinationsMap(betStakesGroupedByCombinations);
                        }
                    }
                    stakesSrcList.add(stake);
                }
                return stakesSrcList;
            }
        };
        gsonBuilder.registerTypeAdapter(typeListStake, deserializer);
        Gson gson = gsonBuilder.create();
        return gson.fromJson(jsonContent, SNCBetsHistory.class);
    }

    public List<SNCFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<SNCFilter> filters) {
        this.filters = filters;
    }

    public List<SNCStake> getStakes() {
        return stakes != null ? stakes : new ArrayList<SNCStake>();
    }

    public boolean isMoreAvailable() {
        return moreAvailable;
    }

    public void setMoreAvailable(boolean moreAvailable) {
        this.moreAvailable = moreAvailable;
    }

    public void setStakes(List<SNCStake> stakes) {
        this.stakes = stakes;
    }

}
