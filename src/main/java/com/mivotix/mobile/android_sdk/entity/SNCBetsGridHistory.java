/*
 * Holds one page of grid stakes plus a flag for whether more exist. Gson parses it from JSON using
 * the field names moreAvailable and stakes as keys.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SNCBetsGridHistory {

    private boolean moreAvailable;

    private List<SNCGridStake> stakes = new ArrayList<>();


    /**
     * @return SNCBetsGridHistory
     *
     * @param jsonContent
     *
     * @throws JSONException
     * @throws IllegalStateException
     * @throws JsonSyntaxException
     */
    public static SNCBetsGridHistory extract(String jsonContent) throws JSONException, IllegalStateException, JsonSyntaxException {
        Gson gson = new Gson();
        return gson.fromJson(jsonContent, SNCBetsGridHistory.class);
    }

    public List<SNCGridStake> getGridStakes() {
        // Returns a fresh empty list when stakes is null, whether from setStakes or an explicit
        // JSON null. Items added to that fresh list are not kept.
        return this.stakes != null ? stakes : new ArrayList<SNCGridStake>();
    }

    public boolean isMoreAvailable() {
        return moreAvailable;
    }

    public void setMoreAvailable(boolean moreAvailable) {
        this.moreAvailable = moreAvailable;
    }

    public void setStakes(List<SNCGridStake> stakes) {
        this.stakes = stakes;
    }

}
