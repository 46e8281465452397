/*
 * Wraps a match's live odds and parses an odds message, which is a JSON array, into
 * SNCLiveOddsData objects. It uses Gson's annotation mapping rather than the pid adapter.
 * SNCLiveManager calls extract for each odds message and passes the resulting list on.
 */
package com.mivotix.mobile.android_sdk.entity.eventsource;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SNCLiveOddsEvent implements Serializable {
    @SerializedName("match_id")
    private String matchId;
    private List<SNCLiveOddsData> odds;

    public String getMatchId() {
        return matchId;
    }

    public List<SNCLiveOddsData> getOdds() {
        return odds;
    }

    public static List<SNCLiveOddsData> extract(String s) throws JSONException, IllegalStateException, JsonSyntaxException {
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so each array element is built as
        // SNCLiveOddsData rather than as a map. Each element runs the class's field initializers,
        // so od stays Double.MAX_VALUE when its key is absent.
        Type collectionType = new TypeToken<ArrayList<SNCLiveOddsData>>(){}.getType();
        return gson.fromJson(s, collectionType);

    }
}
