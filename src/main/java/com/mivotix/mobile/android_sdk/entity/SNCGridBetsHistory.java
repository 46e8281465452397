/*
 * Parses one page of bet history from JSON: a list of SNCGridBet stakes plus a moreAvailable flag.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SNCGridBetsHistory {

    private List<SNCGridBet> stakes = new ArrayList<>();
    private boolean moreAvailable;

    public static SNCGridBetsHistory extract(String json) throws JSONException, IllegalStateException, JsonSyntaxException {
        Gson gson = new Gson();
        return gson.fromJson(json, SNCGridBetsHistory.class);
    }

    public List<SNCGridBet> getStakes() {
        // Returns a new empty list when stakes is null, for example after a JSON null; that list
        // is not stored, so adding to it does not change this object.
        return stakes != null ? stakes : new ArrayList<>();
    }

    public boolean isMoreAvailable() {
        return moreAvailable;
    }
}
