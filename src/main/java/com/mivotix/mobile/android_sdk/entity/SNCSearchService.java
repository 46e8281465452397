/*
 * Wraps the results array of a search response, which extract parses from JSON with Gson.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * This class represents search service model on backend API
 */
public class SNCSearchService {

    /**
     * Starts as an empty list, which Gson keeps when the JSON has no results key, because the
     * implicit no-argument constructor runs this initializer.
     */
    @SerializedName("results")
    private List<SNCSearchResult> results = new ArrayList<>();

    /**
     * Gson returns null for a null or empty string instead of an object.
     */
    public static SNCSearchService extract(String json) throws JSONException {
        Gson gson = new Gson();
        SNCSearchService sncSearchService = gson.fromJson(json, SNCSearchService.class);
        return sncSearchService;
    }

    public List<SNCSearchResult> getResults() {
        return results;
    }

    public void setResults(List<SNCSearchResult> results) {
        this.results = results;
    }
}
