/*
 * Serializable live-assistant model whose only state is its list of live-assistant filters, filled
 * from raw JSON by extract.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Object for the live assistant, holding its filters
 */
public class SNCLiveAssistant implements Serializable {

    private List<SNCFilterLiveAssistant> filters = new ArrayList<>();

    public static SNCLiveAssistant extract(String response) throws JSONException, IllegalStateException, JsonSyntaxException  {
        // Unlike SNCHome.extract, no text rewrite happens first, so an empty filters array yields
        // an empty list rather than null.
        SNCLiveAssistant liveAssistant = new Gson().fromJson(response, SNCLiveAssistant.class);

        return liveAssistant;
    }

    public List<SNCFilterLiveAssistant> getFilters() {
        return filters;
    }
}
